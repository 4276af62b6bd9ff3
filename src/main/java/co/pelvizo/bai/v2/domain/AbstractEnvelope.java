package co.pelvizo.bai.v2.domain;

/**
 * Base for envelopes; it holds the line count the parser measured, including all children.
 */
public abstract class AbstractEnvelope {
    private Integer fileRecordCount;

    /**
     * @param recordCount the number of records counted while parsing this envelope, including its children
     */
    public AbstractEnvelope(int recordCount) {
        this.fileRecordCount = recordCount;
    }

    public Integer getRecordCount() {
        return fileRecordCount;
    }
}
