/*
 * Wraps one parsed group: header, account envelopes, trailer, and the group currency the parser
 * resolved from the header or the USD default. Header fields are passed through, and optional ones
 * are wrapped in Optional. The control total is scaled with the group currency. The parser
 * compares the trailer's declared account and record counts with getContents().size() and
 * getRecordCount().
 */
package co.pelvizo.bai.v2.domain;

import co.pelvizo.bai.v2.record.ValueUtils;
import co.pelvizo.bai.v2.record.group.GroupHeaderRecord;
import co.pelvizo.bai.v2.record.group.GroupTrailerRecord;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.jspecify.annotations.Nullable;

public final class GroupEnvelope extends AbstractEnvelope implements Envelope<List<AccountEnvelope>> {

    private final GroupHeaderRecord groupHeader;
    private final List<AccountEnvelope> accountEnvelopes;
    private final GroupTrailerRecord groupTrailer;
    private final Currency currency;

    public GroupEnvelope(GroupHeaderRecord groupHeader, List<AccountEnvelope> accountEnvelopes, GroupTrailerRecord groupTrailer, Currency currency, int recordCount) {
        super(recordCount);

        this.groupHeader = groupHeader;
        // List.copyOf gives an immutable copy and throws NullPointerException for a null list or a
        // null element.
        this.accountEnvelopes = List.copyOf(accountEnvelopes);
        this.groupTrailer = groupTrailer;
        // Supplied by the parser rather than read from the header here, so it already includes the
        // USD fallback.
        this.currency = currency;
    }

    /**
     * Equality and hashCode use header, accounts and trailer; currency and record count are not
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GroupEnvelope that)) {
            return false;
        }
        return Objects.equals(groupHeader, that.groupHeader) &&
                Objects.equals(accountEnvelopes, that.accountEnvelopes) &&
                Objects.equals(groupTrailer, that.groupTrailer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupHeader, accountEnvelopes, groupTrailer);
    }

    @Override
    public String toString() {
        return "GroupEnvelope{" +
                "groupHeader=" + groupHeader +
                ", accountEnvelopes=" + accountEnvelopes +
                ", groupTrailer=" + groupTrailer +
                ", currency=" + currency +
                '}';
    }

    /**
     * May return null directly, unlike getAsOfTime and getAsOfDateModifier, which wrap their
     * values in Optional.
     */
    public @Nullable String getUltimateReceiverIdentification() {
        return groupHeader.getUltimateReceiverIdentification();
    }

    public String getOriginatorIdentification() {
        return groupHeader.getOriginatorIdentification();
    }

    public GroupStatus getGroupStatus() {
        return groupHeader.getGroupStatus();
    }

    public LocalDate getAsOfDate() {
        return groupHeader.getAsOfDate();
    }

    public Optional<LocalTime> getAsOfTime() {
        return Optional.ofNullable(groupHeader.getAsOfTime());
    }

    public Currency getCurrency() {
        return currency;
    }

    public Optional<AsOfDateModifier> getAsOfDateModifier() {
        return Optional.ofNullable(groupHeader.getAsOfDateModifier());
    }

    public double getGroupControlTotal() {
        // The trailer's long total scaled with the group currency, the same currency inherited by
        // accounts that name none.
        return ValueUtils.convertLongToDoubleWithCurrency(groupTrailer.getGroupControlTotal(), currency);
    }

    /**
     * This is on Record 98 (aka the Group Trailer)
     */
    public long getNumberOfAccounts() {
        // Declared by the trailer; the parser compares it with the number of account envelopes
        // parsed.
        return groupTrailer.getNumberOfAccounts();
    }

    /**
     * This is on Record 98 (aka the Group Trailer)
     */
    public long getNumberOfRecords() {
        return groupTrailer.getNumberOfRecords();
    }

    @Override
    public List<AccountEnvelope> getContents() {
        return List.copyOf(accountEnvelopes);
    }
}
