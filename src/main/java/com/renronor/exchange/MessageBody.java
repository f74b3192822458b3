// Written for this build (in no file): holds only what its callers use (CloudFileRestoreJob's mail body,
// read by ExchangeOnlineManager.sendMail).
package com.renronor.exchange;

/**
 * A message body: its text and the text's format.
 */
public class MessageBody {

    private final String text;
    private final BodyType bodyType;

    public MessageBody(String text, BodyType bodyType) {
        this.text = text;
        this.bodyType = bodyType;
    }

    public String getText() {
        return text;
    }

    public BodyType getBodyType() {
        return bodyType;
    }
}
