/*
 * Parses the file trailer line into the file control total and the counts of groups and records.
 * All three values are required and the count is fixed at four, as in 99,+1000,1,6/. In
 * ParserTest's smallest file the record count of 6 spans every line from the 01 header through
 * this trailer, and the group count is 1.
 */
package co.pelvizo.bai.v2.record.file;

import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.record.AbstractRecord;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;

import java.util.Map;
import java.util.Objects;

/**
 * File trailer record with exactly four fields: record code, control total, group count and
 * record count.
 */
public final class FileTrailerRecord extends AbstractRecord {
    private static final int INDEX_FILE_CONTROL_TOTAL = 1;
    private static final int INDEX_NUMBER_OF_GROUPS = 2;
    private static final int INDEX_NUMBER_OF_RECORDS = 3;

    private final long fileControlTotal;
    private final int numberOfGroups;
    private final int numberOfRecords;

    private FileTrailerRecord(final String recordString, final ContinuationRecord... continuationRecords) {
        super(recordString, continuationRecords);
        // The total is a signed long, so it may carry a plus sign or be negative.
        fileControlTotal = ValueUtils.requiredValueIsLong("fileControlTotal", fields[INDEX_FILE_CONTROL_TOTAL]);
        // Both counts go through the positive-integer check, so a zero count does not pass it.
        numberOfGroups = ValueUtils.requiredValueIsPositiveInteger("numberOfGroups", fields[INDEX_NUMBER_OF_GROUPS]);
        numberOfRecords = ValueUtils.requiredValueIsPositiveInteger("numberOfRecords", fields[INDEX_NUMBER_OF_RECORDS]);
    }

    public static FileTrailerRecord create(final String recordString, final ContinuationRecord... continuationRecords) {
        return new FileTrailerRecord(recordString, continuationRecords);
    }

    @Override
    public int expectedNumberOfFields(final String[] localFields) {
        // Fixed at four whatever the line holds, so a missing count or an extra field gives a
        // mismatch.
        return 4;
    }

    @Override
    public Map<String, Integer> getRequiredFieldsNameToIndexMapping() {
        return Map.ofEntries(Map.entry("recordCode", 0),
                Map.entry("fileControlTotal", INDEX_FILE_CONTROL_TOTAL),
                Map.entry("numberOfGroups", INDEX_NUMBER_OF_GROUPS),
                Map.entry("numberOfRecords", INDEX_NUMBER_OF_RECORDS));
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof final FileTrailerRecord that)) {
            return false;
        }
        // Compares only the three parsed numbers, not the raw line.
        return fileControlTotal == that.fileControlTotal
                && numberOfGroups == that.numberOfGroups
                && numberOfRecords == that.numberOfRecords;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares.
        return Objects.hash(fileControlTotal, numberOfGroups, numberOfRecords);
    }

    @Override
    public String toString() {
        return "FileTrailerRecord{" +
                "fileControlTotal=" + fileControlTotal +
                ", numberOfGroups=" + numberOfGroups +
                ", numberOfRecords=" + numberOfRecords +
                '}';
    }

    @Override
    public RecordCode getRecordCode() {
        return RecordCode.FILE_TRAILER;
    }

    public long getFileControlTotal() {
        return fileControlTotal;
    }

    public int getNumberOfGroups() {
        return numberOfGroups;
    }

    public int getNumberOfRecords() {
        return numberOfRecords;
    }
}
