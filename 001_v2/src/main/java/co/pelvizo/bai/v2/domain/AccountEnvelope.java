package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.Bai2ParseException;
import co.pelvizo.bai.v2.domain.fundsavailability.FundsAvailability;
import co.pelvizo.bai.v2.domain.fundsavailability.FundsAvailabilityFactory;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.account.AccountIdentifierAndSummaryStatusRecord;
import co.pelvizo.bai.v2.record.account.AccountTrailerRecord;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Validate;
import org.jspecify.annotations.Nullable;

/**
 * Built from one account's parsed records. Construction fails unless the trailer's record count
 * matches the records actually consumed.
 */
public final class AccountEnvelope implements Envelope<Transaction> {
    private final AccountIdentifierAndSummaryStatusRecord accountIdentifer;
    private final List<Status> statuses = new ArrayList<>();
    private final List<Summary> summaries = new ArrayList<>();
    private final List<Transaction> transactions;
    private final AccountTrailerRecord accountTrailer;
    private final Currency currency;
    private final int processedRecords;

    public AccountEnvelope(
            AccountIdentifierAndSummaryStatusRecord accountIdentifer,
            List<Transaction> transactions,
            AccountTrailerRecord accountTrailer,
            Currency currency
        ) {
        Validate.isTrue(accountIdentifer != null, "AccountIdentifier cannot be null");
        Validate.isTrue(transactions != null, "Transactions list cannot be null");
        Validate.isTrue(accountTrailer != null, "AccountTrailer cannot be null");
        Validate.isTrue(currency != null, "Currency cannot be null");

        this.accountIdentifer = accountIdentifer;
        // List.copyOf detaches the stored list from the caller's list and rejects null elements.
        this.transactions = List.copyOf(transactions);
        this.accountTrailer = accountTrailer;
        this.currency = currency;

        // Each entry goes to statuses or summaries by its type code. An entry whose type code is
        // neither is kept in neither list.
        statuses.addAll(extractStatuses(accountIdentifer.getSummaryOrStatuses(), this.currency));
        summaries.addAll(extractSummaries(accountIdentifer.getSummaryOrStatuses(), this.currency));

        // remember, the summaries and statuses are not part of this calc, since they are part of the account identifier and summary status record
        this.processedRecords = accountIdentifer.getRecordCount() + transactions.stream().mapToInt(Transaction::getRecordCount).sum()
                + accountTrailer.getRecordCount();
        // For example, getRecordCount values of 2 for the identifier, 1 for each of three
        // transactions and 1 for the trailer give 6. That total must equal the trailer's number of
        // records.
        validate(this.processedRecords);
    }

    private static List<Status> extractStatuses(List<AccountIdentifierAndSummaryStatusRecord.SummaryOrStatus> summariesOrStatuses, Currency currency) {
        return summariesOrStatuses.stream()
                .filter(sos -> sos.getTypeCode().isStatus())
                .map(sos -> new Status(sos, currency))
                .collect(Collectors.toList());
    }

    private static List<Summary> extractSummaries(List<AccountIdentifierAndSummaryStatusRecord.SummaryOrStatus> summariesOrStatuses, Currency currency) {
        return summariesOrStatuses.stream()
                .filter(sos -> sos.getTypeCode().isSummary())
                .map(sos -> new Summary(sos, currency))
                .collect(Collectors.toList());
    }

    /**
     * Equality uses only the three parsed inputs. Statuses and summaries are derived from the
     * identifier, and currency is not compared.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AccountEnvelope that)) {
            return false;
        }

        return Objects.equals(accountIdentifer, that.accountIdentifer)
                && Objects.equals(transactions, that.transactions)
                && Objects.equals(accountTrailer, that.accountTrailer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountIdentifer, transactions, accountTrailer);
    }

    @Override
    public String toString() {
        return "AccountEnvelope{" +
                "accountIdentifer=" + accountIdentifer +
                ", statuses=" + statuses +
                ", summaries=" + summaries +
                ", transactions=" + transactions +
                ", accountTrailer=" + accountTrailer +
                ", currency=" + currency +
                '}';
    }

    public String getCustomerAccountNumber() {
        return accountIdentifer.getCustomerAccountNumber();
    }

    public Currency getCurrency() {
        return currency;
    }

    public List<Status> getStatuses() {
        // Returns a copy, so callers cannot alter the envelope's lists.
        return List.copyOf(statuses);
    }

    public List<Summary> getSummaries() {
        return List.copyOf(summaries);
    }

    public double getAccountControlTotal() {
        // Uses this envelope's currency, which may be inherited from the group or be the USD
        // default.
        return ValueUtils.convertLongToDoubleWithCurrency(accountTrailer.getAccountControlTotal(), currency);
    }

    @Override
    public List<Transaction> getContents() {
        return List.copyOf(transactions);
    }

    public int getProcessedRecords() {
        return processedRecords;
    }

    /**
     * A mismatch throws, and Parser turns it into a line-numbered error for the whole file.
     */
    private void validate(int processedRecords) {
        if (accountTrailer.getNumberOfRecords() != processedRecords) {
            throw new Bai2ParseException(
                    "Invalid file format; the number of records in Account Envelope does not match the expected count: Expected "
                            + accountTrailer.getNumberOfRecords() + " but found " + processedRecords);
        }
    }

    /**
     * Amount, item count and funds availability are each null when absent from the record. The
     * getters expose them as Optional.
     */
    @SuppressWarnings("ClassCanBeRecord")
    public static final class Summary {
        private final TypeCode typeCode;
        private final @Nullable Double amount;
        private final @Nullable Integer itemCount;
        private final @Nullable FundsAvailability fundsAvailability;

        private Summary(AccountIdentifierAndSummaryStatusRecord.SummaryOrStatus summaryOrStatus, Currency currency) {
            this.typeCode = summaryOrStatus.getTypeCode();

            // The amount is converted with the account's currency, not the group's.
            this.amount = Optional.ofNullable(summaryOrStatus.getAmount())
                    .map(l -> ValueUtils.convertLongToDoubleWithCurrency(l, currency))
                    .orElse(null);

            this.itemCount = summaryOrStatus.getItemCount();

            this.fundsAvailability = Optional.ofNullable(summaryOrStatus.getFundsAvailabilitySubRecord())
                    .map(subRecord -> FundsAvailabilityFactory.create(subRecord, currency))
                    .orElse(null);
        }

        @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "NonFinalFieldReferenceInEquals"})
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Summary summary)) {
                return false;
            }

            return typeCode == summary.typeCode
                    && Objects.equals(amount, summary.amount)
                    && Objects.equals(itemCount, summary.itemCount)
                    && Objects.equals(fundsAvailability, summary.fundsAvailability);
        }

        @Override
        public int hashCode() {
            return Objects.hash(typeCode, amount, itemCount, fundsAvailability);
        }

        @Override
        public String toString() {
            return "Summary{" +
                    "typeCode=" + typeCode +
                    ", amount=" + amount +
                    ", itemCount=" + itemCount +
                    ", fundsAvailability=" + fundsAvailability +
                    '}';
        }

        public TypeCode getTypeCode() {
            return typeCode;
        }

        public Optional<Double> getAmount() {
            return Optional.ofNullable(amount);
        }

        public Optional<Integer> getItemCount() {
            return Optional.ofNullable(itemCount);
        }

        public Optional<FundsAvailability> getFundsAvailability() {
            return Optional.ofNullable(fundsAvailability);
        }
    }

    /**
     * Unlike Summary, a status carries only a type code and an amount.
     */
    @SuppressWarnings("ClassCanBeRecord")
    public static final class Status {
        private final TypeCode typeCode;
        private final @Nullable Double amount;

        private Status(AccountIdentifierAndSummaryStatusRecord.SummaryOrStatus summaryOrStatus, Currency currency) {
            this.typeCode = summaryOrStatus.getTypeCode();

            this.amount = Optional.ofNullable(summaryOrStatus.getAmount())
                    .map(l -> ValueUtils.convertLongToDoubleWithCurrency(l, currency))
                    .orElse(null);
        }

        @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "NonFinalFieldReferenceInEquals"})
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Status status)) {
                return false;
            }

            return typeCode == status.typeCode
                    && Objects.equals(amount, status.amount);
        }

        @Override
        public int hashCode() {
            return Objects.hash(typeCode, amount);
        }

        @Override
        public String toString() {
            return "Status{" +
                    "typeCode=" + typeCode +
                    ", amount=" + amount +
                    '}';
        }

        public TypeCode getTypeCode() {
            return typeCode;
        }

        public Optional<Double> getAmount() {
            return Optional.ofNullable(amount);
        }
    }
}
