/*
 * Holds the funds-availability values read after a funds type. It also reports how many fields
 * those values took, so the caller's index can move past them. Instances come only from code in
 * this package, where the factory builds one per funds type. Values that don't belong to the type
 * stay null, and the distributions stay an empty list. Equality covers every value, so an S
 * availability read from a transaction equals one with the same amounts read from an account
 * summary.
 */
package co.pelvizo.bai.v2.record.fundsavailability;

import co.pelvizo.bai.v2.domain.FundsType;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.tuple.Pair;
import org.jspecify.annotations.Nullable;

/**
 * The funds-availability fields of one funds type, amounts in minor units. Only the values of its
 * own layout are set: value date and time for V, the three amounts for S, the distributions for D.
 */
public final class FundsAvailabilitySubRecord {
    private final FundsType fundsType;
    private final @Nullable LocalDate valueDate;
    private final @Nullable LocalTime valueTime;
    private final @Nullable Long immediateAmount;
    private final @Nullable Long oneDayAmount;
    private final @Nullable Long moreThanOneDayAmount;
    private final List<Pair<Integer, Long>> distributions;

    /**
     * Package-private, so the factory's create is the way to build one. The list is stored as
     * passed, and the factory passes either List.of() or a List.copyOf result.
     */
    FundsAvailabilitySubRecord(final FundsType fundsType,
                               final @Nullable LocalDate valueDate,
                               final @Nullable LocalTime valueTime,
                               final @Nullable Long immediateAmount,
                               final @Nullable Long oneDayAmount,
                               final @Nullable Long moreThanOneDayAmount,
                               final List<Pair<Integer, Long>> distributions) {
        this.fundsType = fundsType;
        this.valueDate = valueDate;
        this.valueTime = valueTime;
        this.immediateAmount = immediateAmount;
        this.oneDayAmount = oneDayAmount;
        this.moreThanOneDayAmount = moreThanOneDayAmount;
        this.distributions = distributions;
    }

    /**
     * How many fields follow the funds type, so the caller can skip past them.
     */
    public int numberOfFieldsEncompassed() {
        // Must match what the factory read. V takes a date and a time, and S takes three amounts.
        // D takes its count field plus two per pair: D with 2 pairs reads 2,0,100000,1,50000,
        // which is 5 fields. Any other type takes none, so the next field follows the funds type
        // directly.
        return switch (fundsType) {
            case VALUE_DATED -> 2;
            case SIMPLE_DISTRIBUTED_AVAILABILITY -> 3;
            case DETAILED_DISTRIBUTED_AVAILABILITY -> 1 + 2 * distributions.size();
            default -> 0;
        };
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof final FundsAvailabilitySubRecord that)) {
            return false;
        }
        return fundsType == that.fundsType
                && Objects.equals(valueDate, that.valueDate)
                && Objects.equals(valueTime, that.valueTime)
                && Objects.equals(immediateAmount, that.immediateAmount)
                && Objects.equals(oneDayAmount, that.oneDayAmount)
                && Objects.equals(moreThanOneDayAmount, that.moreThanOneDayAmount)
                && Objects.equals(distributions, that.distributions);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven values that equals compares.
        return Objects.hash(fundsType, valueDate, valueTime, immediateAmount, oneDayAmount, moreThanOneDayAmount, distributions);
    }

    @Override
    public String toString() {
        return "FundsAvailabilitySubRecord{" +
                "fundsType=" + fundsType +
                ", valueDate=" + valueDate +
                ", valueTime=" + valueTime +
                ", immediateAmount=" + immediateAmount +
                ", oneDayAmount=" + oneDayAmount +
                ", moreThanOneDayAmount=" + moreThanOneDayAmount +
                ", distributions=" + distributions +
                '}';
    }

    public FundsType getFundsType() {
        return fundsType;
    }

    public @Nullable LocalDate getValueDate() {
        return valueDate;
    }

    public @Nullable LocalTime getValueTime() {
        return valueTime;
    }

    public @Nullable Long getImmediateAmount() {
        return immediateAmount;
    }

    public @Nullable Long getOneDayAmount() {
        return oneDayAmount;
    }

    public @Nullable Long getMoreThanOneDayAmount() {
        return moreThanOneDayAmount;
    }

    /**
     * Days of availability paired with the amount, in the order of the record.
     */
    public List<Pair<Integer, Long>> getDistributions() {
        return distributions;
    }
}
