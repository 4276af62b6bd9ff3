package co.pelvizo.bai.v2.domain;

/**
 * The direction of a type code: money in, money out, or neither.
 */
public enum TransactionType {

    CREDIT,

    DEBIT,

    NA
}
