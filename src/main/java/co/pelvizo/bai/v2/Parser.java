/*
 * Parses BAI2 text into a FileEnvelope by consuming lines from the front of one deque in nested
 * loops: the file header, then groups, each holding accounts, each holding transaction details.
 * Continuation lines are gathered after headers, details and group and account trailers. Each
 * level adds up the lines it consumed, continuations included, and compares that sum with the
 * count its trailer declares; group and file levels also compare their child counts. The builder
 * methods share only the deque, so their call order is the record order. Any failure is rethrown
 * with the number of lines consumed so far.
 */
package co.pelvizo.bai.v2;

import co.pelvizo.bai.v2.domain.AbstractEnvelope;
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
import org.apache.commons.lang3.tuple.Pair;
import org.jspecify.annotations.Nullable;

public final class Parser {

    /**
     * Checked against the raw line count, blank lines included, before any parsing starts.
     */
    private static final int MINIMUM_NUMBER_OF_RECORDS = 6;
    /**
     * Passed to toArray so that an empty continuation list returns this shared zero-length array;
     * a non-empty list gets a new array of exactly its size.
     */
    private static final ContinuationRecord[] EMPTY_CONTINUATION_RECORD_ARRAY = new ContinuationRecord[0];

    /**
     * Only static methods are offered, so instances are never created.
     */
    private Parser() {}

    /**
     * Loads the whole file into memory, one deque element per line, decoded as UTF-8; a read or
     * decoding failure is wrapped as a Bai2ParseException.
     */
    public static FileEnvelope parse(Path file) {
        Deque<String> records;
        try {
            records = new ArrayDeque<>(Files.readAllLines(file));
        } catch (IOException e) {
            throw new Bai2ParseException("Error parsing file", e);
        }

        return parse(records);
    }

    /**
     * Parses lines the caller already holds, consuming them from the front of the deque.
     */
    public static FileEnvelope parse(Deque<String> records) {
        // Captured before parsing so the catch block can turn the shrunken deque size into the
        // line reached.
        int totalRecordCount = records.size();

        if (totalRecordCount < MINIMUM_NUMBER_OF_RECORDS) {
            throw new Bai2ParseException("Invalid file format; there must be at least 6 records to be a valid BAI2 file");
        }

        try {
            var fileEnvelope = createFileEnvelope(records);

            // Lines left after the file trailer may only be blank; any non-blank line rejects the
            // file, including a continuation line that follows the trailer.
            if (records.stream().anyMatch(StringUtils::isNotBlank)) {
                throw new Bai2ParseException("Invalid file format; expected EOF but found additional records");
            }

            // File-level totals are checked only after the whole structure is consumed; group and
            // account totals were checked while they were built.
            validateFileEnvelope(fileEnvelope);

            return fileEnvelope;
        } catch (Bai2ParseException | NoSuchElementException e) {
            var exceptionLineNumber = totalRecordCount - records.size();
            throw new Bai2ParseException("There was an error parsing the record on line %s (if it is continued, the error could actually be in one of the continuation records"
                    .formatted(exceptionLineNumber), e);
        }
    }

    private static FileEnvelope createFileEnvelope(Deque<String> records) {
        // The first line is taken as the file header without any record-code check in this method.
        var fileHeader = records.pop();
        var fileHeaderContinuationRecords = createContinuation(records);
        var fileHeaderRecord = FileHeaderRecord.create(fileHeader, fileHeaderContinuationRecords);
        // Starts the file tally with the header line plus its continuation lines.
        var recordCount = 1 + fileHeaderContinuationRecords.length;

        // Stops at the first line that is not a group header, leaving the file trailer at the
        // front of the deque.
        var groupEnvelopes = createGroupEnvelops(records);
        recordCount += groupEnvelopes.stream().mapToInt(AbstractEnvelope::getRecordCount).sum();

        // The file trailer takes no continuation lines; any that follow it are left for the EOF
        // check in parse. Worked tally: a header without continuations, one group of four lines
        // and the trailer give 1 + 4 + 1 = 6.
        var fileTrailer = records.pop();
        var fileTrailerRecord = FileTrailerRecord.create(fileTrailer);
        recordCount++;

        return new FileEnvelope(fileHeaderRecord, groupEnvelopes, fileTrailerRecord, recordCount);
    }

    private static List<GroupEnvelope> createGroupEnvelops(Deque<String> records) {
        List<GroupEnvelope> groupEnvelopes = new ArrayList<>();
        var nextRecord = records.peek();

        // extractRecordCode turns end of input and blank lines into null, so the loop ends on
        // either.
        while (RecordCode.GROUP_HEADER == extractRecordCode(nextRecord)) {
            nextRecord = records.pop();
            var groupHeaderContinuationRecords = createContinuation(records);
            var groupHeaderRecord = GroupHeaderRecord.create(nextRecord, groupHeaderContinuationRecords);
            var recordCount = 1 + groupHeaderContinuationRecords.length;
            // A group header without a currency falls back to USD, and this value is inherited by
            // accounts that name none.
            var groupCurrency = Optional.ofNullable(groupHeaderRecord.getCurrency()).orElse(Currency.getInstance("USD"));

            var accountEnvelopes = createAccountEnvelopesForGroup(records, groupCurrency);
            // Group tally is header plus continuations, each account's tally, then trailer plus
            // continuations; two accounts of four and three lines give 1 + 0 + 4 + 3 + 1 + 0 = 9.
            recordCount += accountEnvelopes.stream().mapToInt(AbstractEnvelope::getRecordCount).sum();

            // Whichever line ended the account loop is popped as the group trailer.
            var groupTrailer = records.pop();
            // Because createContinuation rejects EOF, some line must follow every group trailer.
            var groupTrailerContinuationRecords = createContinuation(records);
            var groupTrailerRecord = GroupTrailerRecord.create(groupTrailer, groupTrailerContinuationRecords);
            recordCount += 1 + groupTrailerContinuationRecords.length;

            var groupEnvelope = new GroupEnvelope(groupHeaderRecord, accountEnvelopes, groupTrailerRecord, groupCurrency, recordCount);

            // Validated as soon as it is built, so a bad group fails before later groups are read.
            validateGroupEnvelope(groupEnvelope);

            groupEnvelopes.add(groupEnvelope);

            nextRecord = records.peek();
        }

        if (nextRecord == null) {
            throw new Bai2ParseException("Invalid file format; expected a FILE_TRAILER record but found EOF");
        }

        return groupEnvelopes;
    }

    private static List<AccountEnvelope> createAccountEnvelopesForGroup(Deque<String> records, Currency groupCurrency) {
        List<AccountEnvelope> accountEnvelopes = new ArrayList<>();
        var nextRecord = records.peek();

        while (RecordCode.ACCOUNT_IDENTIFIER == extractRecordCode(nextRecord)) {
            nextRecord = records.pop();
            // The account tally starts at zero and first takes the header line plus its
            // continuations.
            var recordCount = 0;
            var accountHeaderContinuationRecords = createContinuation(records);
            var accountIdentifierAndSummaryStatusRecord = AccountIdentifierAndSummaryStatusRecord.create(nextRecord, accountHeaderContinuationRecords);
            recordCount += 1 + accountHeaderContinuationRecords.length;

            // The account's own currency wins; otherwise it inherits the group currency.
            var accountCurrency = Optional.ofNullable(accountIdentifierAndSummaryStatusRecord.getCurrency())
                    .orElse(groupCurrency);

            // Transactions do not carry a line count, so the helper returns it alongside the list.
            var transactionsPair = createTransactionsForAccount(records, accountCurrency);
            var transactions = transactionsPair.getLeft();
            recordCount += transactionsPair.getRight();

            // Whichever line ended the transaction loop is popped as the account trailer.
            var accountTrailer = records.pop();
            var accountTrailerContinuationRecords = createContinuation(records);
            var accountTrailerRecord = AccountTrailerRecord.create(accountTrailer, accountTrailerContinuationRecords);
            recordCount += 1 + accountTrailerContinuationRecords.length;

            var accountEnvelope = new AccountEnvelope(accountIdentifierAndSummaryStatusRecord, transactions, accountTrailerRecord, accountCurrency, recordCount);

            // Only the line count is checked at account level; the number of transactions is not
            // compared with anything.
            validateAccountEnvelope(accountEnvelope);

            accountEnvelopes.add(accountEnvelope);

            nextRecord = records.peek();
        }

        if (nextRecord == null) {
            throw new Bai2ParseException("Invalid file format; expected an GROUP_TRAILER record but found EOF");
        }

        return accountEnvelopes;
    }

    /**
     * Reads consecutive transaction-detail lines with their continuations and returns them with
     * the lines consumed; two details, the second with one continuation, give 1 + 0 + 1 + 1 = 3.
     */
    private static Pair<List<Transaction>, Integer> createTransactionsForAccount(Deque<String> records, Currency currency) {
        List<Transaction> transactions = new ArrayList<>();
        var recordCount = 0;

        var nextRecord = records.peek();
        while (RecordCode.TRANSACTION_DETAIL == extractRecordCode(nextRecord)) {
            nextRecord = records.pop();
            var transactionDetailContinuationRecords = createContinuation(records);
            var transactionDetailRecord = TransactionDetailRecord.create(nextRecord, transactionDetailContinuationRecords);
            recordCount += 1 + transactionDetailContinuationRecords.length;

            // Every transaction gets the account's resolved currency, which may itself come from
            // the group or the USD default.
            var transaction = new Transaction(transactionDetailRecord, currency);
            transactions.add(transaction);

            nextRecord = records.peek();
        }

        if (nextRecord == null) {
            throw new Bai2ParseException("Invalid file format; expected an ACCOUNT_TRAILER record but found EOF");
        }

        return Pair.of(transactions, recordCount);
    }

    /**
     * Collects the continuation lines directly after the record just popped. Even when there are
     * none it requires another line to exist, so the record it follows can never be the last line
     * of input.
     */
    private static ContinuationRecord[] createContinuation(Deque<String> records) {
        List<ContinuationRecord> continuationRecords = new ArrayList<>();
        var nextRecord = records.peek();

        while (RecordCode.CONTINUATION == extractRecordCode(nextRecord)) {
            nextRecord = records.pop();
            ContinuationRecord continuationRecord = ContinuationRecord.create(nextRecord);
            continuationRecords.add(continuationRecord);
            nextRecord = records.peek();
        }

        if (nextRecord == null) {
            throw new Bai2ParseException("Invalid file format; expected another record but found EOF");
        }

        return continuationRecords.toArray(EMPTY_CONTINUATION_RECORD_ARRAY);
    }

    /**
     * Uses the first two characters as the record code; null or blank input yields null, and a
     * line shorter than two characters is looked up whole.
     */
    private static @Nullable RecordCode extractRecordCode(@Nullable String record) {
        if (StringUtils.isBlank(record)) {
            return null;
        }
        String recordCode = StringUtils.left(record, 2);
        return RecordCode.get(recordCode);
    }

    /**
     * Compares the trailer's declared group and line counts, which are longs, with the parsed
     * counts, which are widened ints.
     */
    private static void validateFileEnvelope(FileEnvelope fileEnvelope) {
        if (fileEnvelope.getNumberOfGroups() != fileEnvelope.getContents().size()) {
            throw new Bai2ParseException("Invalid file format; the number of groups in File Envelope does not match the expected count: Expected %s but found %s"
                    .formatted(fileEnvelope.getNumberOfGroups(), fileEnvelope.getContents().size()));
        }
        if (fileEnvelope.getNumberOfRecords() != fileEnvelope.getRecordCount()) {
            throw new Bai2ParseException("Invalid file format; the number of records in File Envelope does not match the expected count: Expected %s but found %s"
                    .formatted(fileEnvelope.getNumberOfRecords(), fileEnvelope.getRecordCount()));
        }
    }

    private static void validateGroupEnvelope(GroupEnvelope groupEnvelope) {
        if (groupEnvelope.getNumberOfAccounts() != groupEnvelope.getContents().size()) {
            throw new Bai2ParseException("Invalid file format; the number of accounts in Group Envelope does not match the expected count: Expected %s but found %s"
                    .formatted(groupEnvelope.getNumberOfAccounts(), groupEnvelope.getContents().size()));
        }
        if (groupEnvelope.getNumberOfRecords() != groupEnvelope.getRecordCount()) {
            throw new Bai2ParseException("Invalid file format; the number of records in Group Envelope does not match the expected count: Expected %s but found %s"
                    .formatted(groupEnvelope.getNumberOfRecords(), groupEnvelope.getRecordCount()));
        }
    }

    /**
     * Account trailers declare only a line count, so that is the only check here.
     */
    private static void validateAccountEnvelope(AccountEnvelope accountEnvelope) {
        if (accountEnvelope.getNumberOfRecords() != accountEnvelope.getRecordCount()) {
            throw new Bai2ParseException("Invalid file format; the number of records in Account Envelope does not match the expected count: Expected %s but found %s"
                    .formatted(accountEnvelope.getNumberOfRecords(), accountEnvelope.getRecordCount()));
        }
    }
}
