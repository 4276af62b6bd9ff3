package co.pelvizo.bai.v2.domain;

/**
 * Base for envelopes; it holds the line count the parser measured, including all children.
 */
public abstract class AbstractEnvelope {
    private Integer recordCount;

    /**
     * @param recordCount the number of records counted while parsing this envelope, including its children
     */
    public AbstractEnvelope(int recordCount) {
        this.recordCount = recordCount;
    }

    public Integer getRecordCount() {
        return recordCount;
    }
}
