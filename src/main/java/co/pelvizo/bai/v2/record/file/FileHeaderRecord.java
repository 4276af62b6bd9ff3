/*
 * Parses the file header line into sender and receiver identifications, creation date and time, a
 * file identification number, two optional sizes and a version number. Each value is read from a
 * fixed position through ValueUtils. That validation throws on a bad value, so a header that is
 * built holds every required value. The count is fixed at nine, so empty sizes still need their
 * commas, as in 01,SENDER,RECEIVER,060321,0829,7,,,2/.
 */
package co.pelvizo.bai.v2.record.file;

import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.record.AbstractRecord;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Map;
import java.util.Objects;

import org.jspecify.annotations.Nullable;

/**
 * File header record with exactly nine fields: record code, sender, receiver, creation date and
 * time, file identification number, physical record length, block size and version number.
 */
public final class FileHeaderRecord extends AbstractRecord {
    /**
     * Positions after the record code at 0, in the order the header lists them.
     */
    private static final int INDEX_SENDER_IDENTIFICATION = 1;
    private static final int INDEX_RECEIVER_IDENTIFICATION = 2;
    private static final int INDEX_CREATION_DATE = 3;
    private static final int INDEX_CREATION_TIME = 4;
    private static final int INDEX_FILE_IDENTIFICATION_NUMBER = 5;
    private static final int INDEX_PHYSICAL_RECORD_LENGTH = 6;
    private static final int INDEX_BLOCK_SIZE = 7;
    private static final int INDEX_VERSION_NUMBER = 8;
    private final String senderIdentification;
    private final String receiverIdentification;
    private final LocalDate creationDate;
    private final LocalTime creationTime;
    private final int fileIdentificationNumber;
    /**
     * The two sizes are boxed so that an empty field can stay null.
     */
    private final @Nullable Integer physicalRecordLength;
    private final @Nullable Integer blockSize;
    private final int versionNumber;

    private FileHeaderRecord(final String recordString, final ContinuationRecord... continuationRecords) {
        super(recordString, continuationRecords);
        senderIdentification = ValueUtils.requiredValueIsAlphanumericHyphenUnderscore("senderIdentification", fields[INDEX_SENDER_IDENTIFICATION]);
        receiverIdentification = ValueUtils.requiredValueIsAlphanumericHyphenUnderscore("receiverIdentification", fields[INDEX_RECEIVER_IDENTIFICATION]);
        // A date such as 061399 is rejected, and the exception carries creationDate as the field
        // name and 061399 as the value.
        creationDate = ValueUtils.requiredValueIsLocalDate("creationDate", fields[INDEX_CREATION_DATE]);
        creationTime = ValueUtils.requiredValueIsLocalTime("creationTime", fields[INDEX_CREATION_TIME]);
        // Zero passes this check, unlike the version number below, which goes through the
        // positive-integer check.
        fileIdentificationNumber = ValueUtils.requiredValueIsNonNegativeInteger("fileIdentificationNumber", fields[INDEX_FILE_IDENTIFICATION_NUMBER]);
        // The physical record length and block size may be empty and then stay null.
        physicalRecordLength = ValueUtils.optionalValueIsNonNegativeInteger("physicalRecordLength", fields[INDEX_PHYSICAL_RECORD_LENGTH]);
        blockSize = ValueUtils.optionalValueIsNonNegativeInteger("blockSize", fields[INDEX_BLOCK_SIZE]);
        versionNumber = ValueUtils.requiredValueIsPositiveInteger("versionNumber", fields[INDEX_VERSION_NUMBER]);
    }

    public static FileHeaderRecord create(final String recordString, final ContinuationRecord... continuationRecords) {
        return new FileHeaderRecord(recordString, continuationRecords);
    }

    @Override
    public int expectedNumberOfFields(final String[] localFields) {
        // Fixed at nine whatever the line holds, so omitting the empty size fields gives a
        // mismatch.
        return 9;
    }

    @Override
    public Map<String, Integer> getRequiredFieldsNameToIndexMapping() {
        // The physical record length and block size are left out, so they alone among the header's
        // fields may be empty.
        return Map.ofEntries(Map.entry("recordCode", 0),
                Map.entry("senderIdentification", INDEX_SENDER_IDENTIFICATION),
                Map.entry("receiverIdentification", INDEX_RECEIVER_IDENTIFICATION),
                Map.entry("creationDate", INDEX_CREATION_DATE),
                Map.entry("creationTime", INDEX_CREATION_TIME),
                Map.entry("fileIdentificationNumber", INDEX_FILE_IDENTIFICATION_NUMBER),
                Map.entry("versionNumber", INDEX_VERSION_NUMBER));
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof final FileHeaderRecord that)) {
            return false;
        }
        // The boxed sizes use Objects.equals, so two null sizes match.
        return Objects.equals(senderIdentification, that.senderIdentification)
                && Objects.equals(receiverIdentification, that.receiverIdentification)
                && Objects.equals(creationDate, that.creationDate)
                && Objects.equals(creationTime, that.creationTime)
                && fileIdentificationNumber == that.fileIdentificationNumber
                && Objects.equals(physicalRecordLength, that.physicalRecordLength)
                && Objects.equals(blockSize, that.blockSize)
                && versionNumber == that.versionNumber;
    }

    @Override
    public int hashCode() {
        // Uses the same eight values as equals, so equal headers hash alike.
        return Objects.hash(senderIdentification, receiverIdentification, creationDate, creationTime, fileIdentificationNumber, physicalRecordLength, blockSize, versionNumber);
    }

    @Override
    public String toString() {
        return "FileHeaderRecord{" +
                "senderIdentification='" + senderIdentification + '\'' +
                ", receiverIdentification='" + receiverIdentification + '\'' +
                ", creationDate=" + creationDate +
                ", creationTime=" + creationTime +
                ", fileIdentificationNumber=" + fileIdentificationNumber +
                ", physicalRecordLength=" + physicalRecordLength +
                ", blockSize=" + blockSize +
                ", versionNumber=" + versionNumber +
                '}';
    }

    @Override
    public RecordCode getRecordCode() {
        return RecordCode.FILE_HEADER;
    }

    public String getSenderIdentification() {
        return senderIdentification;
    }

    public String getReceiverIdentification() {
        return receiverIdentification;
    }

    public LocalDate getCreationDate() {
        return creationDate;
    }

    public LocalTime getCreationTime() {
        return creationTime;
    }

    public int getFileIdentificationNumber() {
        return fileIdentificationNumber;
    }
}
