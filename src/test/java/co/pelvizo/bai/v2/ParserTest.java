/*
 * Runs Parser over small line lists built in memory and over examples/sample.bai, checking what it
 * reads at each level and how it rejects bad input. The helpers wrap the lines a test supplies in
 * a file of one group and one account, with trailer counts computed to match. A test therefore
 * writes only the lines it cares about. Failure tests start from MINIMAL, swap one line, and check
 * that the Bai2ParseException names that line and wraps the expected cause.
 */
package co.pelvizo.bai.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.pelvizo.bai.v2.domain.AccountEnvelope;
import co.pelvizo.bai.v2.domain.AsOfDateModifier;
import co.pelvizo.bai.v2.domain.FundsType;
import co.pelvizo.bai.v2.domain.GroupEnvelope;
import co.pelvizo.bai.v2.domain.GroupStatus;
import co.pelvizo.bai.v2.domain.RecordCode;
import co.pelvizo.bai.v2.domain.Transaction;
import co.pelvizo.bai.v2.domain.TransactionType;
import co.pelvizo.bai.v2.domain.TypeCode;
import co.pelvizo.bai.v2.domain.fundsavailability.FundsAvailability;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ParserTest {

    /**
     * A relative path, resolved against the working directory, so these tests expect to run from
     * the project root.
     */
    private static final Path SAMPLE = Path.of("examples/sample.bai");
    /**
     * Used wherever the group's own values don't matter.
     */
    private static final String USD_GROUP = "02,RECEIVER,SENDER,1,060320,0800,USD,2/";
    /** The smallest valid file: six lines, one group of one account with no transactions. */
    private static final List<String> MINIMAL = List.of(
            "01,SENDER,RECEIVER,060321,0829,7,,,2/",
            USD_GROUP,
            "03,123,/",
            "49,+1000,2/",
            "98,+1000,1,4/",
            "99,+1000,1,6/");

    /** One file of one group of one account, whose trailers count the lines given. */
    private static Deque<String> file(String groupHeader, String... accountLines) {
        // Splitting on a newline lets a test pass a group header together with its 88
        // continuation. Each of those lines then counts toward the group's record count.
        var groupHeaderLines = List.of(groupHeader.split("\n"));
        var lines = new ArrayDeque<>(List.of("01,SENDER,RECEIVER,060321,0829,7,,,2/"));
        lines.addAll(groupHeaderLines);
        lines.addAll(List.of(accountLines));
        // For file(USD_GROUP, "03,123,/"), the 49 gets 2, for the 03 line and itself. The 98 gets
        // 1 + 1 + 2 = 4, adding the 02 line and itself.
        lines.add("49,+1000," + (accountLines.length + 1) + "/");
        lines.add("98,+1000,1," + (groupHeaderLines.size() + accountLines.length + 2) + "/");
        // lines.size() is read before the add, so + 1 counts the 99 itself. The example above
        // gives 5 + 1 = 6, which reproduces MINIMAL exactly.
        lines.add("99,+1000,1," + (lines.size() + 1) + "/");
        return lines;
    }

    private static GroupEnvelope group(String groupHeader, String... accountLines) {
        // file() makes one group, so the first is the only one.
        return Parser.parse(file(groupHeader, accountLines)).getContents().get(0);
    }

    private static AccountEnvelope account(String groupHeader, String... accountLines) {
        return group(groupHeader, accountLines).getContents().get(0);
    }

    private static List<Transaction> transactions(String... detailLines) {
        // Transaction lines need an account around them. 03,123,USD/ has no entries, so every line
        // given becomes a transaction of that account.
        var accountLines = new ArrayList<>(List.of("03,123,USD/"));
        accountLines.addAll(List.of(detailLines));
        return account(USD_GROUP, accountLines.toArray(String[]::new)).getContents();
    }

    private static FundsAvailability funds(Transaction transaction) {
        return transaction.getFundsAvailability().orElseThrow();
    }

    /** The parse fails at the line given, with a cause of the type given. */
    private static <T extends Throwable> T rejectedAt(int line, Class<T> causeType, Deque<String> lines) {
        var exception = assertThrows(Bai2ParseException.class, () -> Parser.parse(lines));
        assertTrue(exception.getMessage().contains("on line " + line + " "), exception.getMessage());
        // Returns the cause as its own type so the test can read its fields.
        return assertInstanceOf(causeType, exception.getCause());
    }

    /** MINIMAL with line number {@code line} replaced. */
    private static Deque<String> minimalWith(int line, String replacement) {
        var lines = new ArrayList<>(MINIMAL);
        // Line numbers are counted from 1, like the parser's messages.
        lines.set(line - 1, replacement);
        return new ArrayDeque<>(lines);
    }

    private static void assertRecordRejected(String message, Executable parse) {
        // Matches the cause's message, so the text checked is the record's own complaint.
        var cause = assertThrows(Bai2ParseException.class, parse).getCause();
        assertTrue(cause.getMessage().contains(message), cause.getMessage());
    }

    // One test a job

    @Test
    void parsesAFileFromDisk() {
        var file = Parser.parse(SAMPLE);

        assertEquals("0004", file.getSenderIdentification());
        assertEquals("12345", file.getReceiverIdentification());
        assertEquals(LocalDate.of(2006, 3, 21), file.getCreationDate());
        assertEquals(LocalTime.of(8, 29), file.getCreationTime());
        assertEquals(1, file.getFileIdentificationNumber());
        assertEquals(4000.0, file.getFileControlTotal());
        assertEquals(1, file.getContents().size());
    }

    @Test
    void parsesLinesInMemoryAsItParsesTheFile() throws IOException {
        var lines = new ArrayDeque<>(Files.readAllLines(SAMPLE));

        // The two results compare equal only if the envelopes compare their contents, so reading
        // by path and passing the same lines must build the same tree.
        assertEquals(Parser.parse(SAMPLE), Parser.parse(lines));
    }

    @Test
    void readsAGroup() {
        // Group status 3 reads as CORRECTION and modifier 2 as FINAL_PREVIOUS_DAY_DATA. The group
        // total +1000 reads as 10.0 because CAD amounts are kept in hundredths.
        var group = group("02,RECEIVER,SENDER,3,060320,0800,CAD,2/", "03,123,/");

        assertEquals("RECEIVER", group.getUltimateReceiverIdentification());
        assertEquals("SENDER", group.getOriginatorIdentification());
        assertEquals(GroupStatus.CORRECTION, group.getGroupStatus());
        assertEquals(LocalDate.of(2006, 3, 20), group.getAsOfDate());
        assertEquals(Optional.of(LocalTime.of(8, 0)), group.getAsOfTime());
        assertEquals(Optional.of(AsOfDateModifier.FINAL_PREVIOUS_DAY_DATA), group.getAsOfDateModifier());
        assertEquals(Currency.getInstance("CAD"), group.getCurrency());
        assertEquals(10.0, group.getGroupControlTotal());
        assertEquals(1, group.getNumberOfAccounts());
        // Four records: the 02, 03, 49 and 98 lines.
        assertEquals(4, group.getNumberOfRecords());
        assertEquals("123", group.getContents().get(0).getCustomerAccountNumber());
    }

    @Test
    void readsAnAccount() {
        // The status entry 015,-5000 keeps its sign and reads as -50.0. The summary 100,150000,3
        // reads as 1500.0 with 3 items; its funds type was left empty and reads as UNKNOWN.
        var account = account(USD_GROUP, "03,0975312468,CAD,015,-5000,,,100,150000,3,/", "16,115,100,0,,,/");

        assertEquals("0975312468", account.getCustomerAccountNumber());
        assertEquals(Currency.getInstance("CAD"), account.getCurrency());
        var status = account.getStatuses().get(0);
        assertEquals(TypeCode.CLOSING_LEDGER, status.getTypeCode());
        assertEquals(Optional.of(-50.0), status.getAmount());
        var summary = account.getSummaries().get(0);
        assertEquals(TypeCode.TOTAL_CREDITS, summary.getTypeCode());
        assertEquals(Optional.of(1500.0), summary.getAmount());
        assertEquals(Optional.of(3), summary.getItemCount());
        assertEquals(FundsType.UNKNOWN, summary.getFundsAvailability().orElseThrow().getFundsType());
        assertEquals(10.0, account.getAccountControlTotal());
        assertEquals(1, account.getContents().size());
    }

    @Test
    void readsATransaction() {
        // The first line has no closing slash, and its text keeps the comma in PAYROLL, MARCH.
        // Type 890 carries neither an amount nor a funds type.
        var transactions = transactions("16,165,150000,0,BREF-1,CREF.1,PAYROLL, MARCH", "16,475,2500,,,,/", "16,890,,,BREF,,NOTE");

        var credit = transactions.get(0);
        assertEquals(TypeCode.PREAUTHORIZED_ACH_CREDIT, credit.getTypeCode());
        assertEquals(TransactionType.CREDIT, credit.getTypeCode().getTransactionType());
        assertEquals(Optional.of(150000L), credit.getAmount());
        assertEquals(FundsType.IMMEDIATE_AVAILABILITY, funds(credit).getFundsType());
        assertEquals(Optional.of("BREF-1"), credit.getBankReferenceNumber());
        assertEquals(Optional.of("CREF.1"), credit.getCustomerReferenceNumber());
        assertEquals(Optional.of("PAYROLL, MARCH"), credit.getText());
        // Type 475 reads as a debit, where 165 above reads as a credit.
        assertEquals(TransactionType.DEBIT, transactions.get(1).getTypeCode().getTransactionType());
        var nonMonetary = transactions.get(2);
        assertEquals(TypeCode.NON_MONETARY_DETAIL_INFO, nonMonetary.getTypeCode());
        assertEquals(Optional.empty(), nonMonetary.getAmount());
        assertEquals(Optional.empty(), nonMonetary.getFundsAvailability());
        assertEquals(Optional.of("NOTE"), nonMonetary.getText());
    }

    @Test
    void readsContinuedRecordsAsOne() {
        // The 02 line stops after the originator, and its 88 brings the rest of the header. The 03
        // line's two 88s add the 100 and 400 summaries. The 16 line's 88s bring the customer
        // reference and the text.
        var group = group("02,RECEIVER,SENDER,1/\n88,060320,0800,CAD,2/",
                "03,123,USD,015,-5000,,/", "88,100,150000,3,/", "88,400,2500,1,/",
                "16,115,10000,0,BREF/", "88,CREF,SOME TEXT, WITH COMMAS", "88, AND MORE");

        assertEquals(Currency.getInstance("CAD"), group.getCurrency());
        var account = group.getContents().get(0);
        assertEquals(1, account.getStatuses().size());
        assertEquals(List.of(TypeCode.TOTAL_CREDITS, TypeCode.TOTAL_DEBITS),
                account.getSummaries().stream().map(AccountEnvelope.Summary::getTypeCode).toList());
        var transaction = account.getContents().get(0);
        assertEquals(Optional.of("CREF"), transaction.getCustomerReferenceNumber());
        // Continued text is joined as written: the second 88 begins with a space, which separates
        // AND MORE from COMMAS.
        assertEquals(Optional.of("SOME TEXT, WITH COMMAS AND MORE"), transaction.getText());
    }

    @Test
    void readsFundsAvailability() {
        // One line per layout: funds type 1 takes no fields, V a date and time, S three amounts,
        // and D a count then pairs.
        var transactions = transactions(
                "16,165,150000,1,,,/",
                "16,409,2500,V,060316,1200,,,TEXT",
                "16,165,150000,S,100000,50000,0,BREF,CREF,/",
                "16,165,150000,D,2,0,100000,1,50000,BREF,,/");

        assertEquals(FundsType.ONE_DAY_AVAILABILITY, funds(transactions.get(0)).getFundsType());
        var valueDated = funds(transactions.get(1));
        assertEquals(Optional.of(LocalDate.of(2006, 3, 16)), valueDated.getValueDate());
        assertEquals(Optional.of(LocalTime.of(12, 0)), valueDated.getValueTime());
        var simple = funds(transactions.get(2));
        // In USD, 100000, 50000 and 0 read as 1000.0, 500.0 and 0.0.
        assertEquals(List.of(1000.0, 500.0, 0.0), List.of(simple.getImmediateAmount().orElseThrow(),
                simple.getOneDayAmount().orElseThrow(), simple.getMoreThanOneDayAmount().orElseThrow()));
        assertEquals(List.of(Pair.of(0, 1000.0), Pair.of(1, 500.0)), funds(transactions.get(3)).getDistributions());
        assertEquals(Optional.of("BREF"), transactions.get(3).getBankReferenceNumber());

        // The same S fields in an account summary give an equal availability. The account's
        // currency is empty here, so the group's USD applies.
        var summary = account(USD_GROUP, "03,123,,100,150000,3,S,100000,50000,0/").getSummaries().get(0);
        assertEquals(Optional.of(3), summary.getItemCount());
        assertEquals(simple, summary.getFundsAvailability().orElseThrow());
    }

    @Test
    void rejectsAMalformedFileNamingTheLine() {
        rejectedAt(4, Bai2ParseException.class, minimalWith(4, "49,+1000,3/"));
    }

    @Test
    void looksUpCodes() {
        assertEquals(TypeCode.CHECK_PAID, TypeCode.get("475"));
        assertTrue(TypeCode.get("400").isSummary());
        assertTrue(TypeCode.get("015").isStatus());
        assertEquals(FundsType.VALUE_DATED, FundsType.get("V"));
        assertEquals(GroupStatus.TEST_ONLY, GroupStatus.get("4"));
        assertEquals(AsOfDateModifier.INTERIM_SAME_DAY_DATA, AsOfDateModifier.get("3"));
        assertEquals(RecordCode.ACCOUNT_TRAILER, RecordCode.get("49"));
        // Each unknown code throws InvalidFieldValueException. FundsType.get("s") failing where V
        // succeeds shows that the lookup is case-sensitive.
        for (Executable lookup : List.<Executable>of(() -> TypeCode.get("999"), () -> FundsType.get("s"),
                () -> GroupStatus.get("5"), () -> AsOfDateModifier.get("0"), () -> RecordCode.get("77"))) {
            assertThrows(InvalidFieldValueException.class, lookup);
        }
    }

    // The rules the jobs rest on

    @Test
    void checksEachLevelsCountsAgainstItsTrailer() {
        var groupRecords = rejectedAt(5, Bai2ParseException.class, minimalWith(5, "98,+1000,1,5/"));
        assertTrue(groupRecords.getMessage().contains("number of records in Group Envelope"));
        var accounts = rejectedAt(5, Bai2ParseException.class, minimalWith(5, "98,+1000,2,4/"));
        assertTrue(accounts.getMessage().contains("number of accounts"));
        var fileRecords = rejectedAt(6, Bai2ParseException.class, minimalWith(6, "99,+1000,1,7/"));
        assertTrue(fileRecords.getMessage().contains("number of records in File Envelope"));
        var groups = rejectedAt(6, Bai2ParseException.class, minimalWith(6, "99,+1000,2,6/"));
        assertTrue(groups.getMessage().contains("number of groups"));
    }

    @Test
    void reportsTheInvalidFieldByNameAndValue() {
        // The exception carries both the field name and the raw value that failed.
        var invalid = rejectedAt(1, InvalidFieldValueException.class, minimalWith(1, "01,SENDER,RECEIVER,061399,0829,7,,,2/"));

        assertEquals("creationDate", invalid.getFieldName());
        assertEquals("061399", invalid.getFieldValue());
    }

    @Test
    void reportsTheMissingField() {
        // An empty originator raises RequiredFieldMissingException rather than an invalid-value
        // error.
        var missing = rejectedAt(2, RequiredFieldMissingException.class, minimalWith(2, "02,RECEIVER,,1,060320,0800,USD,2/"));

        assertEquals("originatorIdentification", missing.getFieldName());
    }

    @Test
    void rejectsTooFewLinesAndWhatFollowsTheTrailerButBlankLines() {
        // Five lines, one short of the six the smallest file needs.
        var tooFew = new ArrayDeque<>(MINIMAL.subList(0, 5));
        assertTrue(assertThrows(Bai2ParseException.class, () -> Parser.parse(tooFew)).getMessage().contains("at least 6"));

        // Empty and space-only lines after the 99 are ignored.
        var blankAfter = new ArrayDeque<>(MINIMAL);
        blankAfter.addAll(List.of("", "   "));
        assertEquals(1, Parser.parse(blankAfter).getContents().size());

        var recordAfter = new ArrayDeque<>(MINIMAL);
        recordAfter.add("99,+1000,1,6/");
        assertTrue(rejectedAt(6, Bai2ParseException.class, recordAfter).getMessage().contains("expected EOF"));
    }

    @Test
    void rejectsAPathThatCannotBeRead() {
        // An unreadable path surfaces as Bai2ParseException with the IOException as its cause.
        var exception = assertThrows(Bai2ParseException.class, () -> Parser.parse(Path.of("examples/missing.bai")));

        assertInstanceOf(IOException.class, exception.getCause());
    }

    @Test
    void countsTheFieldsThatEachFundsTypeAndTheNonMonetaryCodeBring() {
        // A V without its time, an S with two amounts and a D one pair short each leave the field
        // count off. An account entry whose V lacks a time does the same.
        assertRecordRejected("Incorrect number of fields", () -> transactions("16,409,2500,V,060316,BREF,CREF,TEXT"));
        assertRecordRejected("Incorrect number of fields", () -> transactions("16,165,150000,S,100000,50000,BREF,,/"));
        assertRecordRejected("Incorrect number of fields", () -> transactions("16,165,150000,D,2,0,100000,BREF,,/"));
        assertRecordRejected("Incorrect number of fields", () -> account(USD_GROUP, "03,123,USD,100,150000,3,V,060316/"));
        // Type 890 rejects any amount or funds type it is given.
        assertRecordRejected("amount must not be provided", () -> transactions("16,890,100,,BREF,,NOTE"));
        assertRecordRejected("fundsType must not be provided", () -> transactions("16,890,,0,BREF,,NOTE"));

        // An account entry of four empty fields is skipped, leaving no summaries.
        assertEquals(List.of(), account(USD_GROUP, "03,123,USD,,,,/").getSummaries());
    }

    @Test
    void requiresTheSlashesThatEndRecordsAndTheirContinuations() {
        // The cases that involve an 88 give must end with a '/', and the single lines give must
        // end with a slash. A 16 line that ends on an empty text field after a comma is rejected.
        // The same line closed by a slash reads as having no text.
        assertRecordRejected("must end with a slash", () -> Parser.parse(minimalWith(4, "49,+1000,2")));
        assertRecordRejected("must end with a '/'", () -> account(USD_GROUP, "03,123,USD", "88,015,100,,/"));
        assertRecordRejected("must end with a '/'", () -> account(USD_GROUP, "03,123,USD/", "88,015,100,,"));
        assertRecordRejected("must end with a slash", () -> transactions("16,115,100,0,BREF,CREF,"));
        assertRecordRejected("must end with a '/'", () -> transactions("16,115,100,0,BREF", "88,CREF,TEXT"));

        assertEquals(Optional.empty(), transactions("16,115,100,0,BREF,CREF,/").get(0).getText());
    }

    @Test
    void takesTheCurrencyFromTheAccountElseTheGroupElseUsd() {
        // A group with an empty currency falls back to USD, and an account with none takes its
        // group's CAD.
        assertEquals(Currency.getInstance("USD"), group("02,RECEIVER,SENDER,1,060320,0800,,2/", "03,123,/").getCurrency());
        assertEquals(Currency.getInstance("CAD"), account("02,RECEIVER,SENDER,1,060320,0800,CAD,2/", "03,123,/").getCurrency());

        // JPY has no minor unit, so 150000 stays 150000.0. The +1000 control total reads as
        // 1000.0, where CAD gave 10.0.
        var yen = account(USD_GROUP, "03,123,JPY,100,150000,3,S,100000,50000,0/", "16,165,150000,S,100000,50000,0,,,/");
        assertEquals(Optional.of(150000.0), yen.getSummaries().get(0).getAmount());
        assertEquals(Optional.of(100000.0), funds(yen.getContents().get(0)).getImmediateAmount());
        assertEquals(1000.0, yen.getAccountControlTotal());
    }
}
