package co.pelvizo.bai.v2;

import co.pelvizo.bai.v2.domain.AccountEnvelope;
import co.pelvizo.bai.v2.domain.FileEnvelope;
import co.pelvizo.bai.v2.domain.GroupEnvelope;
import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.domain.Transaction;
import co.pelvizo.bai.v2.record.account.AccountIdentifierAndSummaryStatusRecord;
import co.pelvizo.bai.v2.record.account.AccountTrailerRecord;
import co.pelvizo.bai.v2.record.continuation.ContinuationRecord;
import co.pelvizo.bai.v2.record.file.FileHeaderRecord;
import co.pelvizo.bai.v2.record.file.FileTrailerRecord;
import co.pelvizo.bai.v2.record.group.GroupHeaderRecord;
import co.pelvizo.bai.v2.record.group.GroupTrailerRecord;
import co.pelvizo.bai.v2.record.transaction.TransactionDetailRecord;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Deque;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.jspecify.annotations.Nullable;

/**
 * Parses top-down from a deque of lines. Each create method pops only the records it owns and
 * leaves the next unconsumed line at the head for its caller.
 */
public final class Parser {
    private Parser() {
    }

    /**
     * Compared against the raw line count, with blank lines included.
     */
    private static final int MINIMUM_NUMBER_OF_RECORDS = 6; // minimum number of lines for a valid file
    private static final ContinuationRecord[] EMPTY_CONTINUATION_RECORD_ARRAY = new ContinuationRecord[0];

    public static FileEnvelope parse(Path file) {
        final Deque<String> records;
        try {
            // Files.readAllLines decodes as UTF-8, and an undecodable byte sequence surfaces as an
            // IOException that is wrapped below.
            records = new ArrayDeque<>(Files.readAllLines(file));
        } catch (IOException e) {
            throw new Bai2ParseException("Error parsing file", e);
        }

        return parse(records);
    }

    public static FileEnvelope parse(Deque<String> records) {
        final int totalRecordCount = records.size();

        if (totalRecordCount < MINIMUM_NUMBER_OF_RECORDS) {
            throw new Bai2ParseException("Invalid file format; there must be at least " + MINIMUM_NUMBER_OF_RECORDS
                    + " records to be a valid BAI2 file");
        }

        try {
            final FileEnvelope fileEnvelope = createFileEnvelope(records);

            // Blank lines after the file trailer are tolerated, but any non-blank leftover line
            // fails the parse.
            if (records.stream().anyMatch(StringUtils::isNotBlank)) {
                throw new Bai2ParseException("Invalid file format; expected EOF but found additional records");
            }

            return fileEnvelope;
        } catch (Bai2ParseException | NoSuchElementException e) {
            // This is the count of lines consumed so far, e.g. 20 lines with 7 left gives line 13.
            // That count already includes any continuations popped with the failing record, hence
            // the caveat in the message.
            int exceptionLineNumber = totalRecordCount - records.size();
            throw new Bai2ParseException("There was an error parsing the record on line %s (if it is continued, the error could actually be in one of the continuation records".formatted(exceptionLineNumber), e);
        }
    }

    private static FileEnvelope createFileEnvelope(Deque<String> records) {
        // file header
        final String fileHeader = records.pop();
        // Continuations must be popped before the record is built, because they are passed into
        // create.
        final ContinuationRecord[] fileHeaderContinuationRecords = createContinuation(records);
        final FileHeaderRecord fileHeaderRecord = FileHeaderRecord.create(fileHeader, fileHeaderContinuationRecords);

        // groups
        final List<GroupEnvelope> groupEnvelopes = createGroupEnvelops(records);

        // file trailer
        final String fileTrailer = records.pop();
        // This is whatever line followed the last group. Its record code is not checked here
        // before it is handed to FileTrailerRecord.create.
        final FileTrailerRecord fileTrailerRecord = FileTrailerRecord.create(fileTrailer);

        return new FileEnvelope(fileHeaderRecord, groupEnvelopes, fileTrailerRecord);
    }

    /**
     * Consumes consecutive group headers and their contents. Zero groups is allowed here; the
     * group count is checked later against the file trailer.
     */
    private static List<GroupEnvelope> createGroupEnvelops(Deque<String> records) {
        final List<GroupEnvelope> groupEnvelopes = new ArrayList<>();

        String nextRecord = records.peek();
        // extractRecordCode gives null for a null or blank line, and that ends the loop.
        while (RecordCode.GROUP_HEADER == extractRecordCode(nextRecord)) {
            nextRecord = records.pop();

            ContinuationRecord[] groupHeaderContinuationRecords = createContinuation(records);
            final GroupHeaderRecord groupHeaderRecord = GroupHeaderRecord.create(nextRecord, groupHeaderContinuationRecords);

            // USD is used when the group header gives no currency. This currency is then passed
            // down to the accounts and transactions.
            final Currency groupCurrency = Optional.ofNullable(groupHeaderRecord.getCurrency())
                    .orElse(Currency.getInstance("USD")); // default to USD

            final List<AccountEnvelope> accountEnvelopes = createAccountEnvelopesForGroup(records, groupCurrency);

            // The deque is non-empty here, because createAccountEnvelopesForGroup throws when it
            // reaches EOF.
            final String groupTrailer = records.pop();
            ContinuationRecord[] groupTrailerContinuationRecords = createContinuation(records);
            final GroupTrailerRecord groupTrailerRecord = GroupTrailerRecord.create(groupTrailer, groupTrailerContinuationRecords);

            final GroupEnvelope groupEnvelope = new GroupEnvelope(groupHeaderRecord, accountEnvelopes, groupTrailerRecord, groupCurrency);
            groupEnvelopes.add(groupEnvelope);

            nextRecord = records.peek();
        }

        // peek() returns null only on an empty deque. A blank line is not null, so it would be
        // popped as the file trailer.
        if (nextRecord == null) {
            throw new Bai2ParseException("Invalid file format; expected a FILE_TRAILER record but found EOF");
        }

        // the FILE TRAILER is not consumed here; the caller pops it

        return groupEnvelopes;
    }

    /**
     * Same pattern one level down: identifier, its transactions, then the trailer that the loop's
     * own pop consumes.
     */
    private static List<AccountEnvelope> createAccountEnvelopesForGroup(Deque<String> records, Currency groupCurrency) {
        final List<AccountEnvelope> accountEnvelopes = new ArrayList<>();

        String nextRecord = records.peek();
        while (RecordCode.ACCOUNT_IDENTIFIER == extractRecordCode(nextRecord)) {
            nextRecord = records.pop();

            final ContinuationRecord[] accountHeaderContinuationRecords = createContinuation(records);
            final AccountIdentifierAndSummaryStatusRecord accountIdentifierAndSummaryStatusRecord = AccountIdentifierAndSummaryStatusRecord.create(nextRecord,
                    accountHeaderContinuationRecords);

            final List<Transaction> transactions = createTransactionsForAccount(records, groupCurrency);

            final String accountTrailer = records.pop();
            final ContinuationRecord[] accountTrailerContinuationRecords = createContinuation(records);
            final AccountTrailerRecord accountTrailerRecord = AccountTrailerRecord.create(accountTrailer, accountTrailerContinuationRecords);

            // An account without its own currency inherits the group currency.
            final Currency accountCurrency = Optional.ofNullable(accountIdentifierAndSummaryStatusRecord.getCurrency())
                    .orElse(groupCurrency);

            final AccountEnvelope accountEnvelope = new AccountEnvelope(accountIdentifierAndSummaryStatusRecord, transactions, accountTrailerRecord, accountCurrency);
            accountEnvelopes.add(accountEnvelope);

            nextRecord = records.peek();
        }

        if (nextRecord == null) {
            throw new Bai2ParseException("Invalid file format; expected an GROUP_TRAILER record but found EOF");
        }

        // the GROUP TRAILER is not consumed here; the caller pops it

        return accountEnvelopes;
    }

    /**
     * Each transaction detail is followed by its own continuations.
     */
    private static List<Transaction> createTransactionsForAccount(Deque<String> records, Currency currency) {
        final List<Transaction> transactions = new ArrayList<>();

        String nextRecord = records.peek();

        while (RecordCode.TRANSACTION_DETAIL == extractRecordCode(nextRecord)) {
            nextRecord = records.pop();

            final ContinuationRecord[] transactionDetailContinuationRecords = createContinuation(records);
            final TransactionDetailRecord transactionDetailRecord = TransactionDetailRecord.create(nextRecord,
                    transactionDetailContinuationRecords);

            final Transaction transaction = new Transaction(transactionDetailRecord, currency);
            transactions.add(transaction);

            nextRecord = records.peek();
        }

        // Only EOF fails here. Any other non-detail line is left for the caller to pop as the
        // account trailer.
        if (nextRecord == null) {
            throw new Bai2ParseException("Invalid file format; expected an ACCOUNT_TRAILER record but found EOF");
        }

        // the ACCOUNT TRAILER is not consumed here; the caller pops it

        return transactions;
    }

    /**
     * Returns the continuation lines that follow the current record, or an empty array when there
     * are none.
     */
    private static ContinuationRecord[] createContinuation(Deque<String> records) {
        final List<ContinuationRecord> continuationRecords = new ArrayList<>();

        String nextRecord = records.peek();
        while (RecordCode.CONTINUATION == extractRecordCode(nextRecord)) {
            nextRecord = records.pop();

            final ContinuationRecord continuationRecord = ContinuationRecord.create(nextRecord);
            continuationRecords.add(continuationRecord);

            nextRecord = records.peek();
        }

        if (nextRecord == null) {
            // EOF is never valid here, since at least one trailer must still follow any record
            // that takes continuations.
            throw new Bai2ParseException("Invalid file format; expected another record but found EOF");
        }

        // A zero-length typed array lets toArray allocate the right size. The shared constant
        // avoids a new allocation on every call.
        return continuationRecords.toArray(EMPTY_CONTINUATION_RECORD_ARRAY);
    }

    private static @Nullable RecordCode extractRecordCode(@Nullable String record) {
        // Empty or whitespace-only lines count as no record code.
        if (StringUtils.isBlank(record)) {
            return null;
        }

        // The record code is the first two characters of the line.
        final String recordCode = record.substring(0, 2);
        return RecordCode.get(recordCode);
    }
}
