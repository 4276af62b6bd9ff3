/**
 * Declares, through JSpecify, that types in this package are non-null unless annotated otherwise.
 */
@NullMarked
package co.pelvizo.bai.v2;

import org.jspecify.annotations.NullMarked;
