// Written for this build (in no file): holds only what its callers use (CloudFileRestoreJob's notification mail,
// sent by ExchangeOnlineManager.sendMail).
package com.renronor.exchange;

import java.util.ArrayList;
import java.util.List;

/**
 * A mail message: its subject (set when made), its recipients (addRecipients) and its body (setBody).
 */
public class EmailMessage {

    private final String subject;
    private final List<EmailAddress> recipients = new ArrayList<>();
    private MessageBody body;

    public EmailMessage(String subject) {
        this.subject = subject;
    }

    /** Adds the recipients. */
    public void addRecipients(List<EmailAddress> recipients) {
        this.recipients.addAll(recipients);
    }

    /** Sets the body. */
    public void setBody(MessageBody body) {
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public List<EmailAddress> getRecipients() {
        return recipients;
    }

    public MessageBody getBody() {
        return body;
    }
}
