/*
 * Wraps one parsed transaction detail record and exposes its fields as Optionals, so callers test
 * for absence instead of null. Funds availability is the one derived value: it is built once in
 * the constructor from the record's sub-record and the currency passed in. The other getters read
 * straight through to the record.
 */
package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.domain.fundsavailability.FundsAvailability;
import co.pelvizo.bai.v2.domain.fundsavailability.FundsAvailabilityFactory;
import co.pelvizo.bai.v2.record.transaction.TransactionDetailRecord;

import java.util.Currency;
import java.util.Objects;
import java.util.Optional;

import org.jspecify.annotations.Nullable;

public final class Transaction {

    private final TransactionDetailRecord transactionDetailRecord;

    private final @Nullable FundsAvailability fundsAvailability;

    public Transaction(TransactionDetailRecord transactionDetailRecord, Currency currency) {
        this.transactionDetailRecord = transactionDetailRecord;

        // Built eagerly, so a sub-record the factory cannot handle fails construction here rather
        // than on the first getter call; with no sub-record the field stays null.
        this.fundsAvailability = Optional.ofNullable(transactionDetailRecord.getFundsAvailability())
                .map(subRecord -> FundsAvailabilityFactory.create(subRecord, currency))
                .orElse(null);
    }

    /**
     * Equality and hash use only the wrapped record, so two transactions over equal records are
     * equal even if built with different currencies and so different funds availability.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Transaction that)) {
            return false;
        }
        return Objects.equals(this.transactionDetailRecord, that.transactionDetailRecord);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(transactionDetailRecord);
    }

    @Override
    public String toString() {
        return "Transaction{" + "transactionDetailRecord=" + transactionDetailRecord + '}';
    }

    public TypeCode getTypeCode() {
        return this.transactionDetailRecord.getTypeCode();
    }

    /**
     * Absent when the record holds no amount; the value is the raw long from the record, with no
     * currency scaling applied here.
     */
    public Optional<Long> getAmount() {
        return Optional.ofNullable(this.transactionDetailRecord.getAmount());
    }

    public Optional<FundsAvailability> getFundsAvailability() {
        return Optional.ofNullable(this.fundsAvailability);
    }

    public Optional<String> getBankReferenceNumber() {
        return Optional.ofNullable(this.transactionDetailRecord.getBankReferenceNumber());
    }

    public Optional<String> getCustomerReferenceNumber() {
        return Optional.ofNullable(this.transactionDetailRecord.getCustomerReferenceNumber());
    }

    public Optional<String> getText() {
        return Optional.ofNullable(this.transactionDetailRecord.getText());
    }

}
