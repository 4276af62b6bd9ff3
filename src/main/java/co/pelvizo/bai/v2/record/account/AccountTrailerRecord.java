/*
 * Parses an account trailer line into its signed control total and record count. The field count
 * is fixed at three and both values are required, so neither may be empty. In ParserTest an
 * account made of 03,123,/ is closed by 49,+1000,2/, the 2 counting the identifier line and the
 * trailer.
 */
package co.pelvizo.bai.v2.record.account;

import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.record.AbstractRecord;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;

import java.util.Map;
import java.util.Objects;

/**
 * Account trailer record with exactly three fields: record code, control total and record count.
 */
public final class AccountTrailerRecord extends AbstractRecord {
    private static final int INDEX_ACCOUNT_CONTROL_TOTAL = 1;
    private static final int INDEX_NUMBER_OF_RECORDS = 2;

    private final long accountControlTotal;
    private final int numberOfRecords;

    private AccountTrailerRecord(final String recordString, final ContinuationRecord... continuationRecords) {
        super(recordString, continuationRecords);
        // Accepts a leading sign, as in +1000, and may be negative. The record count goes through
        // the positive-integer check, so 0 does not pass it.
        accountControlTotal = ValueUtils.requiredValueIsLong("accountControlTotal", fields[INDEX_ACCOUNT_CONTROL_TOTAL]);
        numberOfRecords = ValueUtils.requiredValueIsPositiveInteger("numberOfRecords", fields[INDEX_NUMBER_OF_RECORDS]);
    }

    public static AccountTrailerRecord create(final String recordString, final ContinuationRecord... continuationRecords) {
        return new AccountTrailerRecord(recordString, continuationRecords);
    }

    @Override
    public int expectedNumberOfFields(final String[] localFields) {
        // Fixed at three whatever the line holds, so a fourth field or a missing count gives a
        // mismatch.
        return 3;
    }

    @Override
    public Map<String, Integer> getRequiredFieldsNameToIndexMapping() {
        return Map.ofEntries(Map.entry("recordCode", 0),
                Map.entry("accountControlTotal", INDEX_ACCOUNT_CONTROL_TOTAL),
                Map.entry("numberOfRecords", INDEX_NUMBER_OF_RECORDS));
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof final AccountTrailerRecord that)) {
            return false;
        }
        // Compares only the two parsed numbers, not the raw line or its continuations.
        return accountControlTotal == that.accountControlTotal
                && numberOfRecords == that.numberOfRecords;
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountControlTotal, numberOfRecords);
    }

    @Override
    public String toString() {
        return "AccountTrailerRecord{" +
                "accountControlTotal=" + accountControlTotal +
                ", numberOfRecords=" + numberOfRecords +
                '}';
    }

    @Override
    public RecordCode getRecordCode() {
        return RecordCode.ACCOUNT_TRAILER;
    }

    public long getAccountControlTotal() {
        return accountControlTotal;
    }

    public int getNumberOfRecords() {
        return numberOfRecords;
    }
}
