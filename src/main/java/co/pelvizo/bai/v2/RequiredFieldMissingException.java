/*
 * Parse failure for an absent required field, built from the field name alone: name X gives the
 * message "X is required".
 */
package co.pelvizo.bai.v2;

public final class RequiredFieldMissingException extends Bai2ParseException {

    private final String fieldName;

    public RequiredFieldMissingException(String fieldName) {
        super(fieldName + " is required");

        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
