/*
 * Wraps the parsed file header, the group envelopes and the file trailer, exposing header fields
 * and trailer totals. The parser checks the trailer's declared group and line counts against
 * getContents().size() and getRecordCount().
 */
package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.file.FileHeaderRecord;
import co.pelvizo.bai.v2.record.file.FileTrailerRecord;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Currency;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public final class FileEnvelope extends AbstractEnvelope implements Envelope<List<GroupEnvelope>> {

    private final FileHeaderRecord fileHeader;
    private final List<GroupEnvelope> groupEnvelopes;
    private final FileTrailerRecord fileTrailer;

    public FileEnvelope(FileHeaderRecord fileHeader,
                        List<GroupEnvelope> groupEnvelopes,
                        FileTrailerRecord fileTrailer,
                        int recordCount) {
        super(recordCount);
        // Each failed check throws IllegalArgumentException from Validate; the group list is then
        // held as an immutable copy.
        Validate.isTrue(fileHeader != null, "FileHeader cannot be null");
        Validate.isTrue(groupEnvelopes != null, "GroupEnvelopes list cannot be null");
        Validate.isTrue(fileTrailer != null, "FileTrailer cannot be null");

        this.fileHeader = fileHeader;
        this.groupEnvelopes = List.copyOf(groupEnvelopes);
        this.fileTrailer = fileTrailer;
    }

    /**
     * Equality and hashCode use only header, groups and trailer; the record count is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FileEnvelope that)) {
            return false;
        }
        return Objects.equals(fileHeader, that.fileHeader) &&
                Objects.equals(groupEnvelopes, that.groupEnvelopes) &&
                Objects.equals(fileTrailer, that.fileTrailer);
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
        // Scaled with USD whatever currencies the groups use.
        return ValueUtils.convertLongToDoubleWithCurrency(fileTrailer.getFileControlTotal(), Currency.getInstance("USD"));
    }

    /**
     * This is on Record 99 (aka the File Trailer)
     */
    public long getNumberOfGroups() {
        // Declared by the trailer; the parser compares it with the number of groups actually
        // parsed.
        return fileTrailer.getNumberOfGroups();
    }

    /**
     * This is on Record 99 (aka the File Trailer)
     */
    public long getNumberOfRecords() {
        return fileTrailer.getNumberOfRecords();
    }

    @Override
    public List<GroupEnvelope> getContents() {
        // Returns a new unmodifiable copy on each call, with the same elements as the stored list.
        return List.copyOf(groupEnvelopes);
    }
}
