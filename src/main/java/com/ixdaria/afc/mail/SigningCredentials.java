package com.ixdaria.afc.mail;

import java.security.Key;
import java.security.cert.Certificate;

/**
 * The certificate chain and private key that sign (and encrypt) an outgoing mail.
 */
public class SigningCredentials {
    private final Certificate[] certificates;

    private final Key key;

    public SigningCredentials(Certificate[] certificates, Key key) {
        this.certificates = certificates;
        this.key = key;
    }

    public Certificate[] getCertificates() {
        return certificates;
    }

    public Key getKey() {
        return key;
    }
}
