/*
 * Maps the codes "1" to "4" to as-of-date modifiers and rejects any other code.
 */
package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.InvalidFieldValueException;

public enum AsOfDateModifier {
    INTERIM_PREVIOUS_DAY_DATA("1"),
    FINAL_PREVIOUS_DAY_DATA("2"),
    INTERIM_SAME_DAY_DATA("3"),
    FINAL_SAME_DAY_DATA("4");

    private final String code;

    AsOfDateModifier(final String code) {
        this.code = code;
    }

    /**
     * Scans every constant and compares codes by exact string equality. A code with no match, a
     * null code included, throws InvalidFieldValueException under the field name asOfDateModifier.
     */
    public static AsOfDateModifier get(String code) {
        for (AsOfDateModifier asOfDateModifier : AsOfDateModifier.values()) {
            if (asOfDateModifier.code.equals(code)) {
                return asOfDateModifier;
            }
        }

        throw new InvalidFieldValueException("%s must be a valid AsOfDateModifier: %s", "asOfDateModifier", code);
    }
}
