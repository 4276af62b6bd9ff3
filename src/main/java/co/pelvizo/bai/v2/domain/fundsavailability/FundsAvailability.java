package co.pelvizo.bai.v2.domain.fundsavailability;

import co.pelvizo.bai.v2.domain.FundsType;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.fundsavailability.FundsAvailabilitySubRecord;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;
import org.jspecify.annotations.Nullable;

/**
 * When the funds of a transaction or summary become available. Each getter is empty, or the list
 * empty, unless the funds type's layout carries it: value date and time for V, the three amounts for
 * S, the distributions for D. Amounts are in the account's currency.
 */
public final class FundsAvailability {

    private final FundsAvailabilitySubRecord subRecord;
    private final Currency currency;

    FundsAvailability(FundsAvailabilitySubRecord subRecord, Currency currency) {
        this.subRecord = subRecord;
        this.currency = currency;
    }

    private Optional<Double> convert(@Nullable Long amount) {
        return Optional.ofNullable(amount).map(l -> ValueUtils.convertLongToDoubleWithCurrency(l, currency));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FundsAvailability that)) {
            return false;
        }
        return Objects.equals(subRecord, that.subRecord) &&
                Objects.equals(currency, that.currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(subRecord, currency);
    }

    @Override
    public String toString() {
        return "FundsAvailability{" +
                "subRecord=" + subRecord +
                ", currency=" + currency +
                '}';
    }

    public FundsType getFundsType() {
        return subRecord.getFundsType();
    }

    public Optional<LocalDate> getValueDate() {
        return Optional.ofNullable(subRecord.getValueDate());
    }

    public Optional<LocalTime> getValueTime() {
        return Optional.ofNullable(subRecord.getValueTime());
    }

    public Optional<Double> getImmediateAmount() {
        return convert(subRecord.getImmediateAmount());
    }

    public Optional<Double> getOneDayAmount() {
        return convert(subRecord.getOneDayAmount());
    }

    public Optional<Double> getMoreThanOneDayAmount() {
        return convert(subRecord.getMoreThanOneDayAmount());
    }

    /**
     * Days of availability paired with the amount available after them, in the order of the
     * record.
     */
    public List<Pair<Integer, Double>> getDistributions() {
        return subRecord.getDistributions().stream()
                .map(distribution -> Pair.of(distribution.getLeft(),
                        ValueUtils.convertLongToDoubleWithCurrency(distribution.getRight(), currency)))
                .toList();
    }
}
