/*
 * Parses one group header line into typed, immutable values. The constructor reads positions 1 to
 * 7 of the inherited field array through ValueUtils validators, so a malformed value fails
 * construction instead of producing a partial record. The originator, group status and as-of date
 * are required. The receiver, time, currency and modifier may be blank, and then come back as
 * null. Instances come only from create, and equality compares only the parsed values, never the
 * raw text.
 */
package co.pelvizo.bai.v2.record.group;

import co.pelvizo.bai.v2.domain.AsOfDateModifier;
import co.pelvizo.bai.v2.domain.GroupStatus;
import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.record.AbstractRecord;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Currency;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.jspecify.annotations.Nullable;

public final class GroupHeaderRecord extends AbstractRecord {
    /**
     * Positions in the split field array. Position 0 holds the record code, so the first data
     * field starts at 1.
     */
    private static final int INDEX_ULTIMATE_RECEIVER_IDENTIFICATION = 1;
    private static final int INDEX_ORIGINATOR_IDENTIFICATION = 2;
    private static final int INDEX_GROUP_STATUS = 3;
    private static final int INDEX_AS_OF_DATE = 4;
    private static final int INDEX_AS_OF_TIME = 5;
    private static final int INDEX_CURRENCY_CODE = 6;
    private static final int INDEX_AS_OF_DATE_MODIFIER = 7;
    /**
     * Null when the receiver field is blank. The other nullable fields below follow the same rule:
     * a blank value becomes null.
     */
    private final @Nullable String ultimateReceiverIdentification;
    private final String originatorIdentification;
    private final GroupStatus groupStatus;
    private final LocalDate asOfDate;
    private final @Nullable LocalTime asOfTime;
    private final @Nullable Currency currency;
    private final @Nullable AsOfDateModifier asOfDateModifier;

    /**
     * The fields array is already filled when super returns. Each validator receives the field
     * name so its error message can say which value was rejected.
     */
    private GroupHeaderRecord(final String recordString, final ContinuationRecord... continuationRecords) {
        super(recordString, continuationRecords);
        ultimateReceiverIdentification = ValueUtils.optionalValueIsAlphanumeric("ultimateReceiverIdentification", fields[INDEX_ULTIMATE_RECEIVER_IDENTIFICATION]);
        originatorIdentification = ValueUtils.requiredValueIsAlphanumericHyphenUnderscore("originatorIdentification", fields[INDEX_ORIGINATOR_IDENTIFICATION]);
        // Group status has no optional wrapper, so even a blank value goes straight to
        // GroupStatus.get.
        groupStatus = GroupStatus.get(fields[INDEX_GROUP_STATUS]);
        asOfDate = ValueUtils.requiredValueIsLocalDate("asOfDate", fields[INDEX_AS_OF_DATE]);
        asOfTime = ValueUtils.optionalValueIsLocalTime("asOfTime", fields[INDEX_AS_OF_TIME]);
        currency = ValueUtils.optionalValueIsCurrency("currencyCode", fields[INDEX_CURRENCY_CODE]);
        asOfDateModifier = optionalValueIsAsOfDateModifier(fields[INDEX_AS_OF_DATE_MODIFIER]);
    }

    public static GroupHeaderRecord create(final String recordString, final ContinuationRecord... continuationRecords) {
        return new GroupHeaderRecord(recordString, continuationRecords);
    }

    /**
     * Blank covers empty and whitespace-only text, and both map to null. Any other value must be
     * recognised by AsOfDateModifier.get.
     */
    private static @Nullable AsOfDateModifier optionalValueIsAsOfDateModifier(final String fieldValue) {
        if (StringUtils.isBlank(fieldValue)) {
            return null;
        }
        return AsOfDateModifier.get(fieldValue);
    }

    /**
     * Fixed at eight, the record code plus seven values, whatever array is passed in, because a
     * header has no variable-length part.
     */
    @Override
    public int expectedNumberOfFields(final String[] localFields) {
        return 8;
    }

    /**
     * Lists only the fields that must be non-blank. Positions 1, 5, 6 and 7 are left out because
     * they are optional. A new immutable map is built on each call.
     */
    @Override
    public Map<String, Integer> getRequiredFieldsNameToIndexMapping() {
        return Map.ofEntries(Map.entry("recordCode", 0),
                Map.entry("originatorIdentification", INDEX_ORIGINATOR_IDENTIFICATION),
                Map.entry("groupStatus", INDEX_GROUP_STATUS),
                Map.entry("asOfDate", INDEX_AS_OF_DATE));
    }

    /**
     * The raw record string and continuation records take no part, so the same values split across
     * different lines compare equal. Currency and the enums are compared by identity, which
     * Currency allows because it keeps one instance per currency.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof final GroupHeaderRecord that)) {
            return false;
        }
        return Objects.equals(ultimateReceiverIdentification, that.ultimateReceiverIdentification)
                && Objects.equals(originatorIdentification, that.originatorIdentification)
                && groupStatus == that.groupStatus
                && Objects.equals(asOfDate, that.asOfDate)
                && Objects.equals(asOfTime, that.asOfTime)
                && currency == that.currency
                && asOfDateModifier == that.asOfDateModifier;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven values that equals compares, which keeps the two consistent.
        return Objects.hash(ultimateReceiverIdentification, originatorIdentification, groupStatus, asOfDate, asOfTime, currency, asOfDateModifier);
    }

    @Override
    public String toString() {
        return "GroupHeaderRecord{" +
                "ultimateReceiverIdentification='" + ultimateReceiverIdentification + '\'' +
                ", originatorIdentification='" + originatorIdentification + '\'' +
                ", groupStatus=" + groupStatus +
                ", asOfDate=" + asOfDate +
                ", asOfTime=" + asOfTime +
                ", currencyCode=" + currency +
                ", asOfDateModifier=" + asOfDateModifier +
                '}';
    }

    @Override
    public RecordCode getRecordCode() {
        return RecordCode.GROUP_HEADER;
    }

    public @Nullable String getUltimateReceiverIdentification() {
        return ultimateReceiverIdentification;
    }

    public String getOriginatorIdentification() {
        return originatorIdentification;
    }

    public GroupStatus getGroupStatus() {
        return groupStatus;
    }

    public LocalDate getAsOfDate() {
        return asOfDate;
    }

    public @Nullable LocalTime getAsOfTime() {
        return asOfTime;
    }

    public @Nullable Currency getCurrency() {
        return currency;
    }

    public @Nullable AsOfDateModifier getAsOfDateModifier() {
        return asOfDateModifier;
    }
}
