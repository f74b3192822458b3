/*
 * Checked exception that TotpVerifier throws when a submitted one-time code does not match.
 */
package com.ixdaria.cbs;

public class InvalidCodeException extends Exception {
    public InvalidCodeException() {
        super();
    }

    public InvalidCodeException(String message) {
        super(message);
    }
}
