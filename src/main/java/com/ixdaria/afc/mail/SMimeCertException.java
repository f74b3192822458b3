package com.ixdaria.afc.mail;

/**
 * Thrown by SMimeCertManager when the S/MIME key store is not loaded or its certificate does
 * not fit the sender's e-mail address.
 */
public class SMimeCertException extends Exception {
    public SMimeCertException(String message) {
        super(message);
    }
}
