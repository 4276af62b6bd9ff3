/*
 * Static parsers that turn one raw field string into a typed value or throw
 * InvalidFieldValueException naming the field. Most come in required and optional pairs: the
 * optional form returns null for a blank value and otherwise delegates to the required form.
 * Nearly all trim before checking, while error messages quote the untrimmed input.
 */
package co.pelvizo.bai.v2.record;

import co.pelvizo.bai.v2.InvalidFieldValueException;
import co.pelvizo.bai.v2.domain.FundsType;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.jspecify.annotations.Nullable;

public final class ValueUtils {

    /**
     * The two-digit "yy" pattern reads years 2000 to 2099, so "991231" parses to 2099-12-31.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyMMdd", Locale.US);

    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HHmm", Locale.US);

    private static final Pattern ALPHANUMERIC_IDENTIFIER_PATTERN = Pattern.compile("[A-Za-z0-9\\-_]+");

    private static final Pattern CUSTOMER_REFERENCE_PATTERN = Pattern.compile("[A-Za-z0-9\\-_.:()]+");

    /**
     * The lookahead rejects text that starts with '/' or ','; both are allowed later. Example:
     * "/AB" fails, "AB/CD" passes. Space is in the class, so leading spaces pass.
     */
    private static final Pattern TEXT_PATTERN = Pattern.compile("^(?![\\/,])[A-Za-z0-9 .\\-_:\\(\\)*,\\/]+$");

    private ValueUtils() {
        // Don't instantiate me!
    }

    /**
     * Blank, including all spaces, is a valid "no funds type" and maps to UNKNOWN; otherwise the
     * trimmed code goes to FundsType.get.
     */
    public static @Nullable FundsType optionalValueIsFundsType(String fieldValue) {
        if (fieldValue.isBlank()) {
            // Value is valid, just no Funds Type known
            return FundsType.UNKNOWN;
        }

        String trimmedFieldValue = fieldValue.trim();
        // Value is not blank -- try to parse it
        return FundsType.get(trimmedFieldValue);
    }

    /**
     * Currency.getInstance needs an ISO 4217 code in upper case, so "USD" parses while "usd" or
     * "US" throws and is rewrapped with the field name.
     */
    public static @Nullable Currency optionalValueIsCurrency(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        try {
            String trimmedFieldValue = fieldValue.trim();
            return Currency.getInstance(trimmedFieldValue);
        } catch (IllegalArgumentException e) {
            throw new InvalidFieldValueException("%s must be a valid currency code: %s", fieldName, fieldValue, e);
        }
    }

    /**
     * Values outside int range, such as "2147483648", raise NumberFormatException and are
     * rewrapped like any other bad number.
     */
    private static Integer requiredValueIsInteger(String fieldName, String fieldValue) {
        try {
            String trimmedFieldValue = fieldValue.trim();
            return Integer.valueOf(trimmedFieldValue);
        } catch (NumberFormatException e) {
            throw new InvalidFieldValueException("%s must be a valid integer: %s", fieldName, fieldValue, e);
        }
    }

    /**
     * Zero passes here but fails requiredValueIsPositiveInteger below.
     */
    public static Integer requiredValueIsNonNegativeInteger(String fieldName, String fieldValue) {
        Integer value = requiredValueIsInteger(fieldName, fieldValue);
        if (value < 0) {
            throw new InvalidFieldValueException("%s must be a non-negative integer: %s", fieldName, fieldValue);
        }

        return value;
    }

    public static @Nullable Integer optionalValueIsNonNegativeInteger(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        return requiredValueIsNonNegativeInteger(fieldName, fieldValue);
    }

    public static Integer requiredValueIsPositiveInteger(String fieldName, String fieldValue) {
        Integer value = requiredValueIsInteger(fieldName, fieldValue);
        if (value <= 0) {
            throw new InvalidFieldValueException("%s must be a positive integer: %s", fieldName, fieldValue);
        }

        return value;
    }

    /**
     * StringUtils.isAlphanumeric accepts any Unicode letter or digit but is false for an empty
     * string, so a blank required value throws.
     */
    public static String requiredValueIsAlphanumeric(String fieldName, String fieldValue) {
        String trimmedFieldValue = fieldValue.trim();
        if (StringUtils.isAlphanumeric(trimmedFieldValue)) {
            return trimmedFieldValue;
        }

        throw new InvalidFieldValueException("%s must be alphanumeric: %s", fieldName, fieldValue);
    }

    /**
     * Unlike requiredValueIsAlphanumeric, the pattern allows only ASCII letters and digits, plus
     * '-' and '_'.
     */
    public static String requiredValueIsAlphanumericHyphenUnderscore(String fieldName, String fieldValue) {
        String trimmedFieldValue = fieldValue.trim();
        if (ALPHANUMERIC_IDENTIFIER_PATTERN.matcher(trimmedFieldValue).matches()) {
            return trimmedFieldValue;
        }

        throw new InvalidFieldValueException("%s must be alphanumeric, '-', or '_': %s", fieldName, fieldValue);
    }

    public static @Nullable String optionalValueIsAlphanumericHyphenUnderscore(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        return requiredValueIsAlphanumericHyphenUnderscore(fieldName, fieldValue);
    }

    public static @Nullable String optionalValueIsCustomerReference(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        String trimmedFieldValue = fieldValue.trim();
        if (CUSTOMER_REFERENCE_PATTERN.matcher(trimmedFieldValue).matches()) {
            return trimmedFieldValue;
        }

        throw new InvalidFieldValueException("%s must be alphanumeric, '-', '_', '.', ':', '(', or ')': %s", fieldName, fieldValue);
    }

    public static @Nullable String optionalValueIsAlphanumeric(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        return requiredValueIsAlphanumeric(fieldName, fieldValue);
    }

    /**
     * Spaces inside the value are kept; only the ends are trimmed.
     */
    public static @Nullable String optionalValueIsAlphanumericSpace(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        String trimmedFieldValue = fieldValue.trim();
        if (StringUtils.isAlphanumericSpace(trimmedFieldValue)) {
            return trimmedFieldValue;
        }

        throw new InvalidFieldValueException("%s must be alphanumeric/space: %s", fieldName, fieldValue);
    }

    /**
     * Smart resolution clamps an overlarge day to the month's last day, so "230231" gives
     * 2023-02-28, while "230232" is out of range and throws.
     */
    public static LocalDate requiredValueIsLocalDate(String fieldName, String fieldValue) {
        try {
            String trimmedFieldValue = fieldValue.trim();
            return LocalDate.parse(trimmedFieldValue, DATE_FORMAT);
        } catch (DateTimeParseException e) {
            throw new InvalidFieldValueException("%s must be a valid date in YYMMDD format: %s", fieldName, fieldValue, e);
        }
    }

    public static LocalTime requiredValueIsLocalTime(String fieldName, String fieldValue) {
        try {
            String trimmedFieldValue = fieldValue.trim();
            // "9999" becomes "2400"; with the formatter's default smart resolution, hour 24 with
            // zero minutes is accepted and the LocalTime returned is midnight.
            String actualValue = "9999".equals(trimmedFieldValue) ? "2400" : trimmedFieldValue;
            return LocalTime.parse(actualValue, TIME_FORMAT);
        } catch (DateTimeParseException e) {
            throw new InvalidFieldValueException("%s must be a valid time in HHMM 24-hour/military format: %s", fieldName, fieldValue, e);
        }
    }

    public @Nullable static LocalTime optionalValueIsLocalTime(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        return requiredValueIsLocalTime(fieldName, fieldValue);
    }

    /**
     * Used for amounts in minor units; a sign is accepted, and overflow beyond the long range
     * throws like any other bad number.
     */
    public static Long requiredValueIsLong(String fieldName, String fieldValue) {
        try {
            String trimmedFieldValue = fieldValue.trim();
            return Long.parseLong(trimmedFieldValue);
        } catch (NumberFormatException e) {
            throw new InvalidFieldValueException("%s must be a valid long: %s", fieldName, fieldValue, e);
        }
    }

    public static @Nullable Long optionalValueIsLong(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        return requiredValueIsLong(fieldName, fieldValue);
    }

    public static Long requiredValueIsNonNegativeLong(String fieldName, String fieldValue) {
        Long value = requiredValueIsLong(fieldName, fieldValue);
        if (value < 0) {
            throw new InvalidFieldValueException("%s must be a non-negative long: %s", fieldName, fieldValue);
        }

        return value;
    }

    public static @Nullable Long optionalValueIsNonNegativeLong(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        return requiredValueIsNonNegativeLong(fieldName, fieldValue);
    }

    public static Long requiredValueIsPositiveLong(String fieldName, String fieldValue) {
        Long value = requiredValueIsLong(fieldName, fieldValue);
        if (value <= 0) {
            throw new InvalidFieldValueException("%s must be a positive long: %s", fieldName, fieldValue);
        }

        return value;
    }

    public static @Nullable Long optionalValueIsPositiveLong(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        return requiredValueIsPositiveLong(fieldName, fieldValue);
    }

    /**
     * Blank or whitespace-only input counts as not provided; any other content throws.
     */
    public static void valueIsNotProvided(String fieldName, String fieldValue) {
        if (StringUtils.isNotBlank(fieldValue)) {
            throw new InvalidFieldValueException("%s must not be provided in this scenario: %s",  fieldName, fieldValue);
        }
    }

    /**
     * Scales by the currency's default fraction digits: 12345 with two digits gives 123.45, and
     * with zero digits gives 12345.0.
     */
    public static double convertLongToDoubleWithCurrency(long value, Currency currency) {
        return value / Math.pow(10, currency.getDefaultFractionDigits());
    }

    /**
     * Unlike the other parsers this one does not trim, so the value is checked and returned with
     * its spaces.
     */
    public static @Nullable String optionalValueIsText(String fieldName, String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }

        if (TEXT_PATTERN.matcher(fieldValue).matches()) {
            return fieldValue;
        }

        throw new InvalidFieldValueException("%s must be alphanumeric, '-', '_', '.', ':', '(', ')', '*', ',', or '/': %s", fieldName, fieldValue);
    }

}
