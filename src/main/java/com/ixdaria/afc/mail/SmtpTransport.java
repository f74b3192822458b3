package com.ixdaria.afc.mail;

import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.URLName;
import jakarta.mail.event.TransportEvent;

import org.eclipse.angus.mail.smtp.SMTPTransport;

/**
 * An SMTP (or SMTPS) transport that flags a delivered message in the given buffer: when the
 * server has taken the message, a mark is appended to it and the threads waiting on it are woken.
 * SMTPMailer waits on that buffer after sending.
 */
public class SmtpTransport extends SMTPTransport {
    private final StringBuffer delivered;

    public SmtpTransport(Session session, URLName urlname, String name, boolean isSSL, StringBuffer delivered) {
        super(session, urlname, name, isSSL);
        this.delivered = delivered;
    }

    @Override
    protected void notifyTransportListeners(int type, Address[] validSent, Address[] validUnsent, Address[] invalid,
                                            Message msg) {
        super.notifyTransportListeners(type, validSent, validUnsent, invalid, msg);
        if(type == TransportEvent.MESSAGE_DELIVERED && delivered != null) {
            synchronized(delivered) {
                delivered.append('1');
                delivered.notifyAll();
            }
        }
    }
}
