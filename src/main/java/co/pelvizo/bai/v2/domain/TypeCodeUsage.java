package co.pelvizo.bai.v2.domain;

/**
 * Where a type code may appear. Package-private: callers ask TypeCode's isStatus, isSummary and
 * isDetail instead.
 */
enum TypeCodeUsage {

    STATUS,

    SUMMARY,

    DETAIL
}
