package co.pelvizo.bai.v2.record.continuation;

import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.record.Record;

import org.apache.commons.lang3.StringUtils;

/**
 * Continuation record (88). It carries no fields of its own: what follows "88," continues the
 * record before it, whose create joins it in.
 */
public final class ContinuationRecord implements Record {
    private final String additionalFields;

    private ContinuationRecord(final String recordString) {
        additionalFields = StringUtils.substringAfter(recordString, ",");
    }

    public static ContinuationRecord create(final String recordString) {
        return new ContinuationRecord(recordString);
    }

    @Override
    public RecordCode getRecordCode() {
        return RecordCode.CONTINUATION;
    }

    /**
     * The line after its "88,", e.g. "CREF,SOME TEXT" for "88,CREF,SOME TEXT".
     */
    public String getAdditionalFields() {
        return additionalFields;
    }
}
