package co.pelvizo.bai.v2.domain.fundsavailability;

import co.pelvizo.bai.v2.record.fundsavailability.FundsAvailabilitySubRecord;

import java.util.Currency;

/**
 * Builds the funds availability that a transaction or summary hands to callers.
 */
public final class FundsAvailabilityFactory {

    private FundsAvailabilityFactory() {
        // Don't instantiate me!
    }

    /**
     * Amounts are converted with the given currency, the account's.
     */
    public static FundsAvailability create(FundsAvailabilitySubRecord subRecord, Currency currency) {
        return new FundsAvailability(subRecord, currency);
    }
}
