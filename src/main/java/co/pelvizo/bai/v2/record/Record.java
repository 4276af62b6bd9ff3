package co.pelvizo.bai.v2.record;

import co.pelvizo.bai.v2.domain.RecordCode;

/**
 * One parsed BAI2 record, with the continuation lines that extend it joined in.
 */
public interface Record {

    RecordCode getRecordCode();
}
