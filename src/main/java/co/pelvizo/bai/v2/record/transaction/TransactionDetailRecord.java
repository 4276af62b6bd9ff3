/*
 * Parses a transaction detail line whose length depends on its type code and funds type. unify
 * merges continuation records into one line, joining them with commas until the free-text field is
 * reached and appending raw text after that. processRecordString splits a line into the count that
 * expectedNumberOfFields derives, so commas inside the text stay part of the last field. The
 * constructor walks the resulting array with a moving index, and the funds availability sub-record
 * takes a variable number of positions before the reference and text fields.
 */
package co.pelvizo.bai.v2.record.transaction;

import co.pelvizo.bai.v2.InvalidFieldValueException;
import co.pelvizo.bai.v2.domain.FundsType;
import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.domain.TypeCode;
import co.pelvizo.bai.v2.record.AbstractRecord;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;
import co.pelvizo.bai.v2.record.fundsavailability.FundsAvailabilitySubRecord;
import co.pelvizo.bai.v2.record.fundsavailability.FundsAvailabilitySubRecordFactory;

import java.util.Map;
import java.util.Objects;
import java.util.function.BiPredicate;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.jspecify.annotations.Nullable;

public final class TransactionDetailRecord extends AbstractRecord {
    private final TypeCode typeCode;
    /**
     * Null for non-monetary detail records, and also when the amount field is blank.
     */
    private final @Nullable Long amount;
    /**
     * Present only when a funds type was given. It spans the positions after the funds type field.
     */
    private final @Nullable FundsAvailabilitySubRecord fundsAvailabilitySubRecord;
    private final @Nullable String bankReferenceNumber;
    private final @Nullable String customerReferenceNumber;
    private final @Nullable String text;

    private TransactionDetailRecord(final String recordString, final ContinuationRecord... continuationRecords) {
        super(recordString, continuationRecords);
        // Moving cursor. It starts after the record code, advances by one per fixed field, and
        // also skips however many positions the funds availability sub-record spans.
        int index = 1;
        typeCode = requiredValueIsDetailTypeCode(fields[index++]);
        // For the non-monetary type, the amount and funds type positions must be empty. They are
        // still consumed so that later fields stay aligned.
        if (TypeCode.NON_MONETARY_DETAIL_INFO == typeCode) {
            ValueUtils.valueIsNotProvided("amount", fields[index++]);
            ValueUtils.valueIsNotProvided("fundsType", fields[index++]);
            amount = null;
            fundsAvailabilitySubRecord = null;
        } else {
            amount = ValueUtils.optionalValueIsNonNegativeLong("amount", fields[index++]);
            final var fundsType = ValueUtils.optionalValueIsFundsType(fields[index++]);
            if (fundsType == null) {
                fundsAvailabilitySubRecord = null;
            } else {
                // The factory reads from the current index, which now points just past the funds
                // type field.
                fundsAvailabilitySubRecord = FundsAvailabilitySubRecordFactory.create(fundsType, index, fields);
                // Skipping the sub-record's positions leaves the cursor on the bank reference.
                index += fundsAvailabilitySubRecord.numberOfFieldsEncompassed();
            }
        }
        bankReferenceNumber = ValueUtils.optionalValueIsAlphanumericHyphenUnderscore("bankReferenceNumber", fields[index++]);
        customerReferenceNumber = ValueUtils.optionalValueIsCustomerReference("customerReferenceNumber", fields[index++]);
        // Text is the last position, so it is read without advancing.
        text = ValueUtils.optionalValueIsText("text", fields[index]);
    }

    @Override
    protected String unify(final String primaryRecordString, final ContinuationRecord... continuationRecords) {
        // With no continuations, the line is returned unchanged.
        if (ArrayUtils.isEmpty(continuationRecords)) {
            return primaryRecordString;
        }
        // The text field counts as reached once the line has at least as many comma-separated
        // parts as the type and funds type call for.
        BiPredicate<Integer, Integer> reachesTextField = (actual, expected) -> actual >= expected;
        var theTextFieldHasBeenReached = checkIfWeAreInTheTextField(primaryRecordString, reachesTextField);
        if (!theTextFieldHasBeenReached) {
            // if there isn't a slash terminator, then there can't be any continuations
            validateLineTermination(primaryRecordString);
        }
        // The slash is dropped before appending, so the merged line carries at most one
        // terminator. It is re-added at the end only if text was never reached.
        var primaryRecordStringWithoutTerminatingSlash = StringUtils.removeEnd(primaryRecordString, "/");
        var unifiedRecordString = new StringBuilder(primaryRecordStringWithoutTerminatingSlash);
        for (var continuationRecord : continuationRecords) {
            var additionalFields = continuationRecord.getAdditionalFields();
            // Within two parts of the expected count, the next continuation can supply the
            // customer reference and the text, so it may end without a slash.
            BiPredicate<Integer, Integer> continuingText = (actual, expected) -> actual >= expected - 2;
            var continuationIsText = checkIfWeAreInTheTextField(unifiedRecordString.toString(), continuingText);
            if (!theTextFieldHasBeenReached && !continuationIsText) {
                // there's always going to be a slash terminator, even for continuations
                // (when the text field is reached, continuations drop the terminator)
                validateLineTermination(additionalFields);
            }
            var additionalFieldStringWithoutTerminatingSlash = StringUtils.removeEnd(additionalFields, "/");
            // Once inside text, continuation content is appended directly with no comma, so any
            // separator must come from the continuation itself.
            if (!theTextFieldHasBeenReached) {
                unifiedRecordString.append(",");
            }
            unifiedRecordString.append(additionalFieldStringWithoutTerminatingSlash);
            // if we're not already in the textField, check to see if we are now
            if (!theTextFieldHasBeenReached) {
                theTextFieldHasBeenReached = checkIfWeAreInTheTextField(unifiedRecordString.toString(), reachesTextField);
            }
        }
        // Restores the terminator removed earlier when the merged line never reached text.
        if (!theTextFieldHasBeenReached) {
            unifiedRecordString.append("/");
        }
        return unifiedRecordString.toString();
    }

    /**
     * Splits without a limit, so trailing empty parts are discarded and only populated parts
     * count. The type, funds type and distribution count have their slashes stripped because the
     * part being read may be the end of the line.
     */
    private static boolean checkIfWeAreInTheTextField(final String primaryRecordString, final BiPredicate<Integer, Integer> predicate) {
        final int fundsTypeIndex = 3; // index that helps us calculate the expected field count
        var localFields = primaryRecordString.split(",");
        if (localFields.length >= fundsTypeIndex) {
            try {
                // Throws ArrayIndexOutOfBoundsException when the funds type or distribution count
                // part is not there yet. For example, three parts cannot supply index 3.
                var expectedNumberOfFields = expectedNumberOfFields(localFields, true);
                return predicate.test(localFields.length, expectedNumberOfFields);
            } catch (ArrayIndexOutOfBoundsException e) {
                // there's no way we're in the text field, it will be in the index of the expected number of fields
                return false;
            }
        }
        return false;
    }

    @Override
    protected String[] processRecordString() {
        // -1 so that terminating commas are preserved, which allows optional fields
        // like fundsType to be represented, which then allows them to be validated
        var localFields = recordString.split(",", -1);
        // The count comes from a split that keeps empty parts. For example, a detailed distributed
        // funds type with a distribution count of 2 expects 7 + 1 + 4 = 13 fields.
        var expectedNumberOfFields = expectedNumberOfFields(localFields);
        var thereAreMoreFieldsThanExpected = localFields.length > expectedNumberOfFields;
        if (thereAreMoreFieldsThanExpected) {
            // known fields are handled by field count and the remaining
            // characters, commas included, are set aside as text
            return recordString.split(",", expectedNumberOfFields);
        }
        var expectedNumberOfFieldsArePresent = localFields.length == expectedNumberOfFields;
        if (expectedNumberOfFieldsArePresent) {
            // With an exact count, the last element is the text position, so it is checked for the
            // terminator.
            var textField = localFields[localFields.length - 1];
            // An empty text means the line ended in a comma.
            if (StringUtils.isEmpty(textField)) {
                // slash terminator check
                validateSlashTerminatesTheRecord(localFields);
            } else if (StringUtils.equals(textField, "/")) {
                // A text of only a slash is the terminator after an empty text field, so it is
                // stripped rather than kept as text.
                stripTerminatingSlash(localFields);
            }
        }
        // Arrays shorter than expected are returned exactly as split.
        return localFields;
    }

    public static TransactionDetailRecord create(final String recordString, final ContinuationRecord... continuationRecords) {
        return new TransactionDetailRecord(recordString, continuationRecords);
    }

    /**
     * Any code whose isDetail is false is rejected with InvalidFieldValueException naming the
     * typeCode field.
     */
    private static TypeCode requiredValueIsDetailTypeCode(final String fieldValue) {
        var typeCode = TypeCode.get(fieldValue);
        if (typeCode.isDetail()) {
            return typeCode;
        }
        throw new InvalidFieldValueException("%s must be a Detail TypeCode: %s", "typeCode", fieldValue);
    }

    @Override
    public int expectedNumberOfFields(final String[] localFields) {
        // The public form works on fields that are already split, so no trailing slash is
        // stripped.
        return expectedNumberOfFields(localFields, false);
    }

    private static int expectedNumberOfFields(final String[] localFields, boolean stripTrailingSlashFromFields) {
        // Seven positions: record code, type code, amount, funds type, bank reference, customer
        // reference and text. This is also the full length for the non-monetary type.
        var expectedRecordLength = 7;
        var typeCodeField = stripTrailingSlashFromFields ? StringUtils.removeEnd(localFields[1], "/") : localFields[1];
        if (TypeCode.NON_MONETARY_DETAIL_INFO.getCode().equals(typeCodeField)) {
            return expectedRecordLength;
        }
        var fundsTypeField = stripTrailingSlashFromFields ? StringUtils.removeEnd(localFields[3], "/") : localFields[3];
        var fundsType = ValueUtils.optionalValueIsFundsType(fundsTypeField);
        // Value-dated adds two positions and simple distributed availability adds three.
        if (fundsType == FundsType.VALUE_DATED) {
            expectedRecordLength += 2;
        } else if (fundsType == FundsType.SIMPLE_DISTRIBUTED_AVAILABILITY) {
            expectedRecordLength += 3;
        } else if (fundsType == FundsType.DETAILED_DISTRIBUTED_AVAILABILITY) {
            // Detailed availability adds the count field plus two positions per distribution. A
            // count of 3 gives 7 + 1 + 6 = 14. The count must pass the required non-negative
            // integer check, or this method throws.
            var distributionCountField = stripTrailingSlashFromFields ? StringUtils.removeEnd(localFields[4], "/") : localFields[4];
            var distributionCount = ValueUtils.requiredValueIsNonNegativeInteger("distributionCount", distributionCountField);
            var distributionFieldCount = distributionCount * 2;
            expectedRecordLength += 1 + distributionFieldCount; // the distribution count field plus its pairs
        } // else it's one of the other funds types and we're appropriately already at 7
        return expectedRecordLength;
    }

    @Override
    public Map<String, Integer> getRequiredFieldsNameToIndexMapping() {
        // Only the record code and type code are always required, because which later fields exist
        // depends on the type.
        return Map.of("recordCode", 0, "typeCode", 1);
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares parsed values only, ignoring the raw line and continuations. The sub-record is
        // compared through its own equals.
        if (!(obj instanceof final TransactionDetailRecord that)) {
            return false;
        }
        return Objects.equals(amount, that.amount)
                && typeCode == that.typeCode
                && Objects.equals(fundsAvailabilitySubRecord, that.fundsAvailabilitySubRecord)
                && Objects.equals(bankReferenceNumber, that.bankReferenceNumber)
                && Objects.equals(customerReferenceNumber, that.customerReferenceNumber)
                && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        // Hashes the same six values that equals compares.
        return Objects.hash(typeCode, amount, fundsAvailabilitySubRecord, bankReferenceNumber, customerReferenceNumber, text);
    }

    @Override
    public String toString() {
        return "TransactionDetailRecord{" +
                "typeCode=" + typeCode +
                ", amount=" + amount +
                ", fundsAvailabilitySubRecord=" + fundsAvailabilitySubRecord +
                ", bankReferenceNumber='" + bankReferenceNumber + '\'' +
                ", customerReferenceNumber='" + customerReferenceNumber + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    @Override
    public RecordCode getRecordCode() {
        return RecordCode.TRANSACTION_DETAIL;
    }

    public TypeCode getTypeCode() {
        return typeCode;
    }

    public @Nullable Long getAmount() {
        return amount;
    }

    public @Nullable FundsAvailabilitySubRecord getFundsAvailability() {
        return fundsAvailabilitySubRecord;
    }

    public @Nullable String getBankReferenceNumber() {
        return bankReferenceNumber;
    }

    public @Nullable String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public @Nullable String getText() {
        return text;
    }
}
