package com.ixdaria.afc.mail;

import jakarta.mail.Message;

public interface MailTransport {
    /**
     * When this returns false, MailServer.sendMessage never calls send.
     */
    public boolean isSupportSendEmail();

    public void send(Message message) throws Exception;

    /**
     * Use to sign user for oauth login
     * 
     * @return String access token that will used to login mail server in oauth email account
     */

    public String getAccessToken();
}
