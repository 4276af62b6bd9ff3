/*
 * Unchecked base exception for parse failures, optionally wrapping an underlying cause.
 */
package co.pelvizo.bai.v2;

public class Bai2ParseException extends RuntimeException {
    public Bai2ParseException(String message) {
        super(message);
    }

    public Bai2ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
