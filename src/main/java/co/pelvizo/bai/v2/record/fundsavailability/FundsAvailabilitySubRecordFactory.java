package co.pelvizo.bai.v2.record.fundsavailability;

import co.pelvizo.bai.v2.domain.FundsType;
import co.pelvizo.bai.v2.record.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Reads the funds-availability fields that follow a funds type in a transaction detail record or
 * an account identifier entry.
 */
public final class FundsAvailabilitySubRecordFactory {

    private FundsAvailabilitySubRecordFactory() {
        // Don't instantiate me!
    }

    /**
     * Reads from index, the field just after the funds type: value date and time for V, three
     * amounts for S, a distribution count then that many days/amount pairs for D, nothing for the
     * other funds types.
     */
    public static FundsAvailabilitySubRecord create(FundsType fundsType, int index, String[] fields) {
        return switch (fundsType) {
            case VALUE_DATED -> new FundsAvailabilitySubRecord(fundsType,
                    ValueUtils.requiredValueIsLocalDate("valueDate", fields[index]),
                    ValueUtils.optionalValueIsLocalTime("valueTime", fields[index + 1]),
                    null, null, null, List.of());
            case SIMPLE_DISTRIBUTED_AVAILABILITY -> new FundsAvailabilitySubRecord(fundsType, null, null,
                    ValueUtils.requiredValueIsNonNegativeLong("immediateAmount", fields[index]),
                    ValueUtils.requiredValueIsNonNegativeLong("oneDayAmount", fields[index + 1]),
                    ValueUtils.requiredValueIsNonNegativeLong("moreThanOneDayAmount", fields[index + 2]),
                    List.of());
            case DETAILED_DISTRIBUTED_AVAILABILITY -> new FundsAvailabilitySubRecord(fundsType, null, null, null, null, null,
                    distributions(index, fields));
            default -> new FundsAvailabilitySubRecord(fundsType, null, null, null, null, null, List.of());
        };
    }

    private static List<Pair<Integer, Long>> distributions(int index, String[] fields) {
        final int distributionCount = ValueUtils.requiredValueIsNonNegativeInteger("distributionCount", fields[index]);
        final List<Pair<Integer, Long>> distributions = new ArrayList<>();
        // Each distribution is a pair: days of availability, then the amount available after them.
        for (int pairIndex = index + 1; distributions.size() < distributionCount; pairIndex += 2) {
            distributions.add(Pair.of(
                    ValueUtils.requiredValueIsNonNegativeInteger("availabilityInDays", fields[pairIndex]),
                    ValueUtils.requiredValueIsNonNegativeLong("availableAmount", fields[pairIndex + 1])));
        }
        return List.copyOf(distributions);
    }
}
