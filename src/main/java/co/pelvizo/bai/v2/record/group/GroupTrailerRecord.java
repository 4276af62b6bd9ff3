/*
 * Parses a group trailer line into a control total and two counts. After super returns, the
 * constructor converts positions 1 to 3 of the inherited field array, and any invalid value fails
 * construction. All four positions are required and the record has no variable part, so its field
 * count is fixed.
 */
package co.pelvizo.bai.v2.record.group;

import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.record.AbstractRecord;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;

import java.util.Map;
import java.util.Objects;

public final class GroupTrailerRecord extends AbstractRecord {
    /**
     * Position 0 is the record code. These are the three numeric positions that follow it.
     */
    private static final int INDEX_GROUP_CONTROL_TOTAL = 1;
    private static final int INDEX_NUMBER_OF_ACCOUNTS = 2;
    private static final int INDEX_NUMBER_OF_RECORDS = 3;

    /**
     * Read with the signed-long helper, so a negative total is accepted. The two counts instead go
     * through the positive-integer helper.
     */
    private final long groupControlTotal;
    private final int numberOfAccounts;
    private final int numberOfRecords;

    private GroupTrailerRecord(final String recordString, final ContinuationRecord... continuationRecords) {
        super(recordString, continuationRecords);
        groupControlTotal = ValueUtils.requiredValueIsLong("groupControlTotal", fields[INDEX_GROUP_CONTROL_TOTAL]);
        numberOfAccounts = ValueUtils.requiredValueIsPositiveInteger("numberOfAccounts", fields[INDEX_NUMBER_OF_ACCOUNTS]);
        numberOfRecords = ValueUtils.requiredValueIsPositiveInteger("numberOfRecords", fields[INDEX_NUMBER_OF_RECORDS]);
    }

    public static GroupTrailerRecord create(final String recordString, final ContinuationRecord... continuationRecords) {
        return new GroupTrailerRecord(recordString, continuationRecords);
    }

    /**
     * Always four: record code, control total, account count and record count.
     */
    @Override
    public int expectedNumberOfFields(final String[] localFields) {
        return 4;
    }

    /**
     * Every position is required, so the map covers all four entries.
     */
    @Override
    public Map<String, Integer> getRequiredFieldsNameToIndexMapping() {
        return Map.ofEntries(Map.entry("recordCode", 0),
                Map.entry("groupControlTotal", INDEX_GROUP_CONTROL_TOTAL),
                Map.entry("numberOfAccounts", INDEX_NUMBER_OF_ACCOUNTS),
                Map.entry("numberOfRecords", INDEX_NUMBER_OF_RECORDS));
    }

    /**
     * Compares only the three parsed numbers, not the raw line or the continuation records.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof final GroupTrailerRecord that)) {
            return false;
        }
        return groupControlTotal == that.groupControlTotal
                && numberOfAccounts == that.numberOfAccounts
                && numberOfRecords == that.numberOfRecords;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares.
        return Objects.hash(groupControlTotal, numberOfAccounts, numberOfRecords);
    }

    @Override
    public String toString() {
        return "GroupTrailerRecord{" +
                "groupControlTotal=" + groupControlTotal +
                ", numberOfAccounts=" + numberOfAccounts +
                ", numberOfRecords=" + numberOfRecords +
                '}';
    }

    @Override
    public RecordCode getRecordCode() {
        return RecordCode.GROUP_TRAILER;
    }

    public long getGroupControlTotal() {
        return groupControlTotal;
    }

    public int getNumberOfAccounts() {
        return numberOfAccounts;
    }

    public int getNumberOfRecords() {
        return numberOfRecords;
    }
}
