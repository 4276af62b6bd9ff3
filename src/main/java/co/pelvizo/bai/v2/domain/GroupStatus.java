/*
 * Maps the one-character group status code read from a record field to one of four constants, and
 * rejects any other code with a field-value error.
 */
package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.InvalidFieldValueException;

/**
 * Code that identifies the business or purpose of the record.
 */
public enum GroupStatus {

    UPDATE("1"),

    DELETION("2"),

    CORRECTION("3"),

    TEST_ONLY("4");

    private final String code;

    private GroupStatus(final String code) {
        this.code = code;
    }

    /**
     * Linear search over all constants comparing exact strings, so " 1" or a null code matches
     * nothing and reaches the throw below.
     */
    public static GroupStatus get(String code) {
        for (GroupStatus groupStatus : values()) {
            if (groupStatus.code.equals(code)) {
                return groupStatus;
            }
        }
        throw new InvalidFieldValueException("%s must be a valid GroupStatus: %s", "groupStatus", code);
    }

}
