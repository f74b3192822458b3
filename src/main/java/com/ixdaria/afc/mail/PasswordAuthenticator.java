package com.ixdaria.afc.mail;

import jakarta.mail.Authenticator;
import jakarta.mail.PasswordAuthentication;

/**
 * Signs in to the mail server with a user name and password.
 */
public class PasswordAuthenticator extends Authenticator {
    private final String user;

    private final String password;

    public PasswordAuthenticator(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }
}
