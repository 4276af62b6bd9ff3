/*
 * Holds one parsed account: its identifier record, transactions and trailer, plus a currency the
 * parser resolved. At construction the identifier's summary-or-status entries are split into
 * Status and Summary objects whose amounts are scaled with that currency by ValueUtils, and these
 * lists are not changed afterwards. Getters hand out copies, and the control total is converted to
 * a double with the same currency.
 */
package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.domain.fundsavailability.FundsAvailability;
import co.pelvizo.bai.v2.domain.fundsavailability.FundsAvailabilityFactory;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.account.AccountIdentifierAndSummaryStatusRecord;
import co.pelvizo.bai.v2.record.account.AccountIdentifierAndSummaryStatusRecord.SummaryOrStatus;
import co.pelvizo.bai.v2.record.account.AccountTrailerRecord;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Validate;
import org.jspecify.annotations.Nullable;

public final class AccountEnvelope extends AbstractEnvelope implements Envelope<List<Transaction>> {

    private final AccountIdentifierAndSummaryStatusRecord accountIdentifer;
    /**
     * Filled once in the constructor from the identifier record; summaries below likewise.
     */
    private final List<Status> statuses = new ArrayList<>();
    private final List<Summary> summaries = new ArrayList<>();
    private final List<Transaction> transactions;
    private final AccountTrailerRecord accountTrailer;
    private final Currency currency;

    public AccountEnvelope(AccountIdentifierAndSummaryStatusRecord accountIdentifer, List<Transaction> transactions, AccountTrailerRecord accountTrailer, Currency currency, int recordCount) {
        // super must come first, so the record count is stored before the null checks; each failed
        // check throws IllegalArgumentException from Validate.
        super(recordCount);
        Validate.isTrue(accountIdentifer != null, "AccountIdentifier cannot be null");
        Validate.isTrue(transactions != null, "Transactions list cannot be null");
        Validate.isTrue(accountTrailer != null, "AccountTrailer cannot be null");
        Validate.isTrue(currency != null, "Currency cannot be null");

        this.accountIdentifer = accountIdentifer;
        // Assigned before the extraction calls, because Status and Summary amounts are scaled with
        // this currency.
        this.currency = currency;
        this.statuses.addAll(extractStatuses(accountIdentifer.getSummaryOrStatuses(), this.currency));
        this.summaries.addAll(extractSummaries(accountIdentifer.getSummaryOrStatuses(), this.currency));
        // An immutable copy, so later changes to the caller's list do not reach this envelope.
        this.transactions = List.copyOf(transactions);
        this.accountTrailer = accountTrailer;
    }

    /**
     * Keeps entries whose type code reports itself a status; an entry whose code is neither status
     * nor summary ends up in neither list.
     */
    private static List<Status> extractStatuses(List<SummaryOrStatus> summariesOrStatuses, Currency currency) {
        return summariesOrStatuses.stream()
                .filter(sos -> sos.getTypeCode().isStatus())
                .map(sos -> new Status(sos, currency))
                .collect(Collectors.toList());
    }

    private static List<Summary> extractSummaries(List<SummaryOrStatus> summariesOrStatuses, Currency currency) {
        return summariesOrStatuses.stream()
                .filter(sos -> sos.getTypeCode().isSummary())
                .map(sos -> new Summary(sos, currency))
                .collect(Collectors.toList());
    }

    /**
     * Equality covers only the three parsed records; currency, statuses and summaries are left
     * out, and hashCode uses the same three fields so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AccountEnvelope that)) {
            return false;
        }
        return Objects.equals(accountIdentifer, that.accountIdentifer) &&
                Objects.equals(transactions, that.transactions) &&
                Objects.equals(accountTrailer, that.accountTrailer);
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

    /**
     * Optional in Record 03
     * Inherits from Record 02
     */
    public Currency getCurrency() {
        return currency;
    }

    public List<Status> getStatuses() {
        // Returns a new unmodifiable copy on each call.
        return List.copyOf(statuses);
    }

    public List<Summary> getSummaries() {
        return List.copyOf(summaries);
    }

    public double getAccountControlTotal() {
        // The trailer stores the total as a long; ValueUtils scales it with the account currency.
        return ValueUtils.convertLongToDoubleWithCurrency(accountTrailer.getAccountControlTotal(), currency);
    }

    /**
     * This is on Record 49 (Trailer)
     */
    public long getNumberOfRecords() {
        // The parser compares this declared count with getRecordCount and rejects the file on a
        // mismatch.
        return accountTrailer.getNumberOfRecords();
    }

    @Override
    public List<Transaction> getContents() {
        return List.copyOf(transactions);
    }

    /**
     * The records counted while parsing this account, the same count as getRecordCount().
     */
    public int getProcessedRecords() {
        return getRecordCount();
    }

    /**
     * One summary entry with optional amount, item count and funds availability; absent values are
     * held as null and surface as empty Optionals.
     */
    public static final class Summary {

        private final TypeCode typeCode;
        private final @Nullable Double amount;
        private final @Nullable Integer itemCount;
        private final @Nullable FundsAvailability fundsAvailability;

        private Summary(SummaryOrStatus summaryOrStatus, Currency currency) {
            this.typeCode = summaryOrStatus.getTypeCode();
            // A missing amount stays null instead of being converted; a present long is scaled
            // with the account currency.
            this.amount = Optional.ofNullable(summaryOrStatus.getAmount())
                    .map(l -> ValueUtils.convertLongToDoubleWithCurrency(l, currency))
                    .orElse(null);
            this.itemCount = summaryOrStatus.getItemCount();
            // Funds availability is built only when the sub-record exists, using the same currency
            // as the amount.
            this.fundsAvailability = Optional.ofNullable(summaryOrStatus.getFundsAvailabilitySubRecord())
                    .map(subRecord -> FundsAvailabilityFactory.create(subRecord, currency))
                    .orElse(null);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Summary summary)) {
                return false;
            }
            // Type codes are compared by reference, the other fields null-safely.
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
     * A status entry keeps only type code and amount from its source entry; item count and funds
     * availability are not carried over.
     */
    public static final class Status {

        private final TypeCode typeCode;
        private final @Nullable Double amount;

        private Status(SummaryOrStatus summaryOrStatus, Currency currency) {
            this.typeCode = summaryOrStatus.getTypeCode();
            this.amount = Optional.ofNullable(summaryOrStatus.getAmount())
                    .map(l -> ValueUtils.convertLongToDoubleWithCurrency(l, currency))
                    .orElse(null);
        }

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
