/**
 * Makes JSpecify non-null the default for this package's types.
 */
@NullMarked
package co.pelvizo.bai.v2.record.transaction;

import org.jspecify.annotations.NullMarked;
