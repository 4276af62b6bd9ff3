package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.InvalidFieldValueException;

/**
 * The two-character code that starts every line and names the kind of record it holds.
 */
public enum RecordCode {

    FILE_HEADER("01"),

    GROUP_HEADER("02"),

    ACCOUNT_IDENTIFIER("03"),

    TRANSACTION_DETAIL("16"),

    CONTINUATION("88"),

    ACCOUNT_TRAILER("49"),

    GROUP_TRAILER("98"),

    FILE_TRAILER("99");

    private final String code;

    private RecordCode(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matches the code exactly, with no trimming, so " 01" or null is rejected with
     * InvalidFieldValueException.
     */
    public static RecordCode get(String code) {
        for (RecordCode recordCode : values()) {
            if (recordCode.code.equals(code)) {
                return recordCode;
            }
        }
        throw new InvalidFieldValueException("%s must be a valid RecordCode: %s", "recordCode", code);
    }

}
