/*
 * Maps funds-type codes, the digits 0 to 2 and the letters S, V, D and Z, to constants, and
 * getCode turns a constant back into its code.
 */
package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.InvalidFieldValueException;

public enum FundsType {
    IMMEDIATE_AVAILABILITY("0"),
    ONE_DAY_AVAILABILITY("1"),
    TWO_OR_MORE_DAYS_AVAILABILITY("2"),
    SIMPLE_DISTRIBUTED_AVAILABILITY("S"),
    VALUE_DATED("V"),
    DETAILED_DISTRIBUTED_AVAILABILITY("D"),
    UNKNOWN("Z");

    private final String code;

    FundsType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Matching is exact and case-sensitive, so "s" or " S" fails. An unmatched or null code throws
     * InvalidFieldValueException under the field name fundsType.
     */
    public static FundsType get(String code) {
        for (FundsType fundsType : FundsType.values()) {
            if (fundsType.code.equals(code)) {
                return fundsType;
            }
        }

        throw new InvalidFieldValueException("%s must be a valid FundsType: %s", "fundsType", code);
    }
}
