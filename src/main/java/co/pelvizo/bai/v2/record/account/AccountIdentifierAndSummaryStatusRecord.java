/*
 * Parses an account identifier line into the account number, a currency that may be null, and the
 * status or summary entries that follow them. The constructor walks the fields after the currency
 * one entry at a time. Each entry has four fields, then as many more as its funds type's
 * sub-record says it took, as reported by FundsAvailabilitySubRecordFactory.
 * expectedNumberOfFields repeats the same walk over a raw field array, so a change to the entry
 * layout must be made in both walks. Entries are kept in record order as immutable SummaryOrStatus
 * values.
 */
package co.pelvizo.bai.v2.record.account;

import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.domain.TypeCode;
import co.pelvizo.bai.v2.record.AbstractRecord;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;
import co.pelvizo.bai.v2.record.fundsavailability.FundsAvailabilitySubRecord;
import co.pelvizo.bai.v2.record.fundsavailability.FundsAvailabilitySubRecordFactory;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.jspecify.annotations.Nullable;

/**
 * Account identifier record whose field count varies: record code, customer account number and
 * currency, then any number of status or summary entries. Each entry is type code, amount, item
 * count and funds type, plus whatever the funds type adds.
 */
public final class AccountIdentifierAndSummaryStatusRecord extends AbstractRecord {
    /**
     * Positions within fields, with the record code at 0. Entries start at 3. The funds type sits
     * three fields into each entry, after the type code, amount and item count.
     */
    private static final int INDEX_CUSTOMER_ACCOUNT_NUMBER = 1;
    private static final int INDEX_CURRENCY_CODE = 2;
    private static final int INDEX_FIRST_ENTRY = 3;
    private static final int OFFSET_FUNDS_TYPE = 3;
    private final String customerAccountNumber;
    /**
     * May be null: currency is not in the required-field mapping below, so the field may be empty.
     */
    private final @Nullable Currency currency;
    /**
     * Immutable copy in record order. It is empty when no entry has a non-blank field, as for
     * 03,123,USD,,,,/.
     */
    private final List<SummaryOrStatus> summaryOrStatuses;

    private AccountIdentifierAndSummaryStatusRecord(final String recordString, final ContinuationRecord... continuationRecords) {
        super(recordString, continuationRecords);
        customerAccountNumber = ValueUtils.requiredValueIsAlphanumericHyphenUnderscore("customerAccountNumber", fields[INDEX_CUSTOMER_ACCOUNT_NUMBER]);
        currency = ValueUtils.optionalValueIsCurrency("currencyCode", fields[INDEX_CURRENCY_CODE]);
        final List<SummaryOrStatus> entries = new ArrayList<>();
        // index moves one entry per pass. For an entry 100,150000,3,S,100000,50000,0 starting at
        // 3, the funds type is at 6. S takes the 3 fields from 7, so the next entry starts at 10;
        // with V instead it would start at 9.
        var index = INDEX_FIRST_ENTRY;
        while (index < fields.length) {
            final var fundsTypeIndex = index + OFFSET_FUNDS_TYPE;
            final var fundsType = ValueUtils.optionalValueIsFundsType(fields[fundsTypeIndex]);
            // The sub-record is built before the blank check, so even a skipped entry moves index
            // past the fields its funds type takes.
            final var fundsAvailabilitySubRecord = FundsAvailabilitySubRecordFactory.create(fundsType, fundsTypeIndex + 1, fields);
            // An entry whose fields are all empty, such as a trailing ",,,", carries no entry.
            if (!StringUtils.isAllBlank(fields[index], fields[index + 1], fields[index + 2], fields[fundsTypeIndex])) {
                // SummaryOrStatus parses the raw strings, so a bad type code or amount makes this
                // constructor throw for the whole record.
                entries.add(new SummaryOrStatus(fields[index], fields[index + 1], fields[index + 2], fundsAvailabilitySubRecord));
            }
            index = fundsTypeIndex + 1 + fundsAvailabilitySubRecord.numberOfFieldsEncompassed();
        }
        summaryOrStatuses = List.copyOf(entries);
    }

    public static AccountIdentifierAndSummaryStatusRecord create(final String recordString, final ContinuationRecord... continuationRecords) {
        return new AccountIdentifierAndSummaryStatusRecord(recordString, continuationRecords);
    }

    /**
     * Walks the entries as the constructor does. An entry whose funds availability runs past the
     * last field gives a count that cannot match.
     */
    @Override
    public int expectedNumberOfFields(final String[] localFields) {
        // Starts at 3 for the record code, account number and currency. Each pass counts an
        // entry's four fields, then the funds-availability fields if the funds type lies within
        // the array.
        var expectedRecordLength = INDEX_FIRST_ENTRY;
        while (expectedRecordLength < localFields.length) {
            final var fundsTypeIndex = expectedRecordLength + OFFSET_FUNDS_TYPE;
            expectedRecordLength = fundsTypeIndex + 1;
            // When the funds type index is past the end, the loop stops with a count larger than
            // the array. For example, 5 fields give 3, then 7, so the count cannot equal the
            // length.
            if (fundsTypeIndex < localFields.length) {
                final var fundsType = ValueUtils.optionalValueIsFundsType(localFields[fundsTypeIndex]);
                try {
                    expectedRecordLength += FundsAvailabilitySubRecordFactory.create(fundsType, expectedRecordLength, localFields)
                            .numberOfFieldsEncompassed();
                } catch (ArrayIndexOutOfBoundsException e) {
                    // length + 1 never equals the length. This is reached when the factory reads
                    // past the last field, as for an entry ending on a V date with no time after
                    // it.
                    return localFields.length + 1;
                }
            }
        }
        return expectedRecordLength;
    }

    @Override
    public Map<String, Integer> getRequiredFieldsNameToIndexMapping() {
        // Only the record code and account number are required; the currency and every entry field
        // may be empty.
        return Map.ofEntries(Map.entry("recordCode", 0),
                Map.entry("customerAccountNumber", INDEX_CUSTOMER_ACCOUNT_NUMBER));
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof final AccountIdentifierAndSummaryStatusRecord that)) {
            return false;
        }
        // currency is compared with ==, which works because Currency keeps one instance per
        // currency code; two nulls also match.
        return Objects.equals(customerAccountNumber, that.customerAccountNumber)
                && currency == that.currency
                && Objects.equals(summaryOrStatuses, that.summaryOrStatuses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerAccountNumber, currency, summaryOrStatuses);
    }

    @Override
    public String toString() {
        return "AccountIdentifierAndSummaryStatusRecord{" +
                "customerAccountNumber='" + customerAccountNumber + '\'' +
                ", currencyCode=" + currency +
                ", summaryOrStatuses=" + summaryOrStatuses +
                '}';
    }

    @Override
    public RecordCode getRecordCode() {
        return RecordCode.ACCOUNT_IDENTIFIER;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public @Nullable Currency getCurrency() {
        return currency;
    }

    public List<SummaryOrStatus> getSummaryOrStatuses() {
        return summaryOrStatuses;
    }

    /**
     * One status or summary entry. Amount and item count are null when empty; a status amount is
     * a balance and may be negative.
     */
    public static final class SummaryOrStatus {
        private final TypeCode typeCode;
        private final @Nullable Long amount;
        private final @Nullable Integer itemCount;
        private final FundsAvailabilitySubRecord fundsAvailabilitySubRecord;

        private SummaryOrStatus(final String typeCodeField, final String amountField, final String itemCountField,
                                final FundsAvailabilitySubRecord fundsAvailabilitySubRecord) {
            // TypeCode.get throws InvalidFieldValueException for an unknown code, such as 999.
            typeCode = TypeCode.get(typeCodeField);
            // Status codes are balances and may be negative, e.g. 015,-5000. Summary amounts go
            // through the non-negative check instead.
            amount = typeCode.isStatus()
                    ? ValueUtils.optionalValueIsLong("amount", amountField)
                    : ValueUtils.optionalValueIsNonNegativeLong("amount", amountField);
            itemCount = ValueUtils.optionalValueIsNonNegativeInteger("itemCount", itemCountField);
            this.fundsAvailabilitySubRecord = fundsAvailabilitySubRecord;
        }

        @Override
        public boolean equals(final Object obj) {
            if (!(obj instanceof final SummaryOrStatus that)) {
                return false;
            }
            return typeCode == that.typeCode
                    && Objects.equals(amount, that.amount)
                    && Objects.equals(itemCount, that.itemCount)
                    && Objects.equals(fundsAvailabilitySubRecord, that.fundsAvailabilitySubRecord);
        }

        @Override
        public int hashCode() {
            return Objects.hash(typeCode, amount, itemCount, fundsAvailabilitySubRecord);
        }

        @Override
        public String toString() {
            return "SummaryOrStatus{" +
                    "typeCode=" + typeCode +
                    ", amount=" + amount +
                    ", itemCount=" + itemCount +
                    ", fundsAvailabilitySubRecord=" + fundsAvailabilitySubRecord +
                    '}';
        }

        public TypeCode getTypeCode() {
            return typeCode;
        }

        public @Nullable Long getAmount() {
            return amount;
        }

        public @Nullable Integer getItemCount() {
            return itemCount;
        }

        public FundsAvailabilitySubRecord getFundsAvailabilitySubRecord() {
            return fundsAvailabilitySubRecord;
        }
    }
}
