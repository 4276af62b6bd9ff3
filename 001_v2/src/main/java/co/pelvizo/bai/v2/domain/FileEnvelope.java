package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.Bai2ParseException;
import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.file.FileHeaderRecord;
import co.pelvizo.bai.v2.record.file.FileTrailerRecord;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Currency;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public final class FileEnvelope implements Envelope<GroupEnvelope> {
    private final FileHeaderRecord fileHeader;
    private final List<GroupEnvelope> groupEnvelopes;
    private final FileTrailerRecord fileTrailer;

    public FileEnvelope(
            FileHeaderRecord fileHeader,
            List<GroupEnvelope> groupEnvelopes,
            FileTrailerRecord fileTrailer
    ) {
        Validate.isTrue(fileHeader != null, "FileHeader cannot be null");
        Validate.isTrue(groupEnvelopes != null, "GroupEnvelopes list cannot be null");
        Validate.isTrue(fileTrailer != null, "FileTrailer cannot be null");

        this.fileHeader = fileHeader;
        this.groupEnvelopes = List.copyOf(groupEnvelopes);
        this.fileTrailer = fileTrailer;

        // Summed as long, e.g. header 1, groups of 10 and 8, and trailer 1 give 20. That total
        // must equal the trailer's number of records.
        final long localProcessedRecords = fileHeader.getRecordCount() + groupEnvelopes.stream()
                .mapToLong(GroupEnvelope::getProcessedRecords)
                .sum() + fileTrailer.getRecordCount();
        validate(localProcessedRecords);
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "NonFinalFieldReferenceInEquals"})
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FileEnvelope that)) {
            return false;
        }

        return Objects.equals(fileHeader, that.fileHeader)
                && Objects.equals(groupEnvelopes, that.groupEnvelopes)
                && Objects.equals(fileTrailer, that.fileTrailer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileHeader, groupEnvelopes, fileTrailer);
    }

    @Override
    public String toString() {
        return "FileEnvelope{" +
                "fileHeader=" + fileHeader +
                ", groupEnvelopes=" + groupEnvelopes +
                ", fileTrailer=" + fileTrailer +
                '}';
    }

    public String getSenderIdentification() {
        return fileHeader.getSenderIdentification();
    }

    public String getReceiverIdentification() {
        return fileHeader.getReceiverIdentification();
    }

    public LocalDate getCreationDate() {
        return fileHeader.getCreationDate();
    }

    public LocalTime getCreationTime() {
        return fileHeader.getCreationTime();
    }

    public int getFileIdentificationNumber() {
        return fileHeader.getFileIdentificationNumber();
    }

    public double getFileControlTotal() {
        // Always converted as USD, whatever currencies the groups declare.
        return ValueUtils.convertLongToDoubleWithCurrency(fileTrailer.getFileControlTotal(), Currency.getInstance("USD"));
    }

    @Override
    public List<GroupEnvelope> getContents() {
        return List.copyOf(groupEnvelopes);
    }

    private void validate(long processedRecords) {
        // The group count is checked first, so a file wrong in both counts reports the group
        // mismatch.
        if (fileTrailer.getNumberOfGroups() != getContents().size()) {
            throw new Bai2ParseException(
                    "Invalid file format; the number of groups in File Envelope does not match the expected count: Expected "
                            + fileTrailer.getNumberOfGroups() + " but found " + getContents().size());
        }

        if (fileTrailer.getNumberOfRecords() != processedRecords) {
            throw new Bai2ParseException(
                    "Invalid file format; the number of records in File Envelope does not match the expected count: Expected "
                            + fileTrailer.getNumberOfRecords() + " but found " + processedRecords);
        }
    }
}
