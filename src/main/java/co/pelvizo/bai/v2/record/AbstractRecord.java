/*
 * Base for every fixed-layout record: it joins a primary line with any continuation lines, splits
 * the result on commas into fields, strips the closing slash and validates in a fixed order.
 * Subclasses supply the record code, the expected field count and the indexes of required fields,
 * and can add their own checks. All of this runs inside the constructor, so the overridden methods
 * run before any subclass field initialisers and must work from fields and recordString alone.
 */
package co.pelvizo.bai.v2.record;

import co.pelvizo.bai.v2.Bai2ParseException;
import co.pelvizo.bai.v2.InvalidFieldValueException;
import co.pelvizo.bai.v2.RequiredFieldMissingException;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;

import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class AbstractRecord implements Record {

    protected final String recordString;

    protected final String[] fields;

    /**
     * unify must run before processRecordString, which splits the already joined string, and
     * validate needs the finished fields array.
     */
    protected AbstractRecord(String recordString, ContinuationRecord... continuationRecords) {
        this.recordString = unify(recordString, continuationRecords);
        this.fields = processRecordString();

        validate(fields);
    }

    /**
     * Drops the slash from the primary line and from each continuation's fields, joins them with
     * commas and adds one slash back. Example: "16,100,5/" plus continuation fields "ABC,DEF/"
     * gives "16,100,5,ABC,DEF/". With no continuations the primary string is returned unchecked;
     * its slash is checked later in validateSlashTerminatesTheRecord.
     */
    protected String unify(String primaryRecordString, ContinuationRecord... continuationRecords) {
        if (ArrayUtils.isEmpty(continuationRecords)) {
            return primaryRecordString;
        }

        validateLineTermination(primaryRecordString);

        String primaryRecordStringWithoutTerminatingSlash = StringUtils.removeEnd(primaryRecordString, "/");

        StringBuilder unifiedRecordString = new StringBuilder(primaryRecordStringWithoutTerminatingSlash);

        for (ContinuationRecord continuationRecord : continuationRecords) {
            String additionalFields = continuationRecord.getAdditionalFields();
            validateLineTermination(additionalFields);

            String additionalFieldStringWithoutTerminatingSlash = StringUtils.removeEnd(additionalFields, "/");

            unifiedRecordString
                    .append(",")
                    .append(additionalFieldStringWithoutTerminatingSlash);
        }

        unifiedRecordString.append("/");

        return unifiedRecordString.toString();
    }

    protected static void validateLineTermination(String recordComponentString) {
        if (!recordComponentString.endsWith("/")) {
            throw new Bai2ParseException("recordComponentString must end with a '/' -- " + recordComponentString);
        }
    }

    protected String[] processRecordString() {
        // The -1 limit keeps trailing empty fields, so "03,A," yields a last field "" that fails
        // the slash check, and empty fields still count toward the field count.
        String[] localFields = recordString.split(",", -1);
        validateSlashTerminatesTheRecord(localFields);
        stripTerminatingSlash(localFields);

        return localFields;
    }

    protected void validateSlashTerminatesTheRecord(String[] localFields) {
        int lastFieldIndex = localFields.length - 1;
        String lastField = localFields[lastFieldIndex];
        if (!lastField.endsWith("/")) {
            throw new Bai2ParseException("The last field must end with a slash ('/'): " + recordString);
        }
    }

    /**
     * Edits the array in place and removes only one trailing slash, so "AB//" becomes "AB/".
     */
    protected static void stripTerminatingSlash(String[] localFields) {
        int lastFieldIndex = localFields.length - 1;
        String lastField = localFields[lastFieldIndex];
        localFields[lastFieldIndex] = StringUtils.removeEnd(lastField, "/");
    }

    /**
     * Order matters: the field count is checked before required fields, so every index from the
     * required-field map is known to exist when fields[index] is read.
     */
    private void validate(String[] localFields) {
        // Validation Step 1 - Validate the record code
        validateRecordCode();

        // Validation Step 2 - Validate the number of fields
        validateNumberOfFields(localFields);

        // Validation Step 3 - Validate that all required fields are present
        validateRequiredFieldsArePresent();

        // Validation Step 4 - Any record-specific validation
        recordSpecificValidation();
    }

    protected void recordSpecificValidation() {
        // Deliberately empty. Override as necessary.
    }

    private void validateRecordCode() {
        String recordCode = fields[0];

        if (!this.getRecordCode().getCode().equals(recordCode)) {
            throw new InvalidFieldValueException("%s must be " + this.getRecordCode().getCode() + ": %s", "recordCode", recordCode);
        }
    }

    /**
     * Takes the fields so a subclass whose layout varies can derive the expected count from the
     * data.
     */
    protected abstract int expectedNumberOfFields(String[] localFields);

    protected void validateNumberOfFields(String[] localFields) {
        int expectedNumberOfFields = this.expectedNumberOfFields(localFields);

        if (localFields.length != expectedNumberOfFields) {
            throw new Bai2ParseException("Incorrect number of fields (" + localFields.length + ") for record; expected " + expectedNumberOfFields + " -- " + this.recordString);
        }
    }

    protected abstract Map<String,Integer> getRequiredFieldsNameToIndexMapping();

    /**
     * Blank, including whitespace only, counts as missing. If several required fields are blank,
     * findAny picks which name is reported, so the choice is not tied to field order.
     */
    private void validateRequiredFieldsArePresent() {
        getRequiredFieldsNameToIndexMapping()
                .entrySet()
                .stream()
                .filter(entry -> StringUtils.isBlank(fields[entry.getValue()]))
                .findAny()
                .ifPresent(entry -> {
                    throw new RequiredFieldMissingException(entry.getKey());
                });
    }

}
