/*
 * Unchecked parse failure for an unacceptable field value, keeping the field name and the rejected
 * value for callers that catch it.
 */
package co.pelvizo.bai.v2;

public final class InvalidFieldValueException extends Bai2ParseException {

    private final String fieldName;
    private final String fieldValue;

    public InvalidFieldValueException(String messageTemplate,
                                      String fieldName,
                                      String fieldValue) {
        this(messageTemplate, fieldName, fieldValue, null);
    }

    public InvalidFieldValueException(String messageTemplate,
                                      String fieldName,
                                      String fieldValue,
                                      Throwable cause) {
        // The template gets the field name first and the value second, so "%s must be a valid
        // FundsType: %s" with fundsType and X gives "fundsType must be a valid FundsType: X".
        super(String.format(messageTemplate, fieldName, fieldValue), cause);

        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
