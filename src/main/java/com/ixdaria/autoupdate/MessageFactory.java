package com.ixdaria.autoupdate;

/**
 * Factory for creating {@code UpdateMessage} objects.
 *
 */
public class MessageFactory
{
    /**
     * Creates a new {@code UpdateMessage} object to indicate the
     * software has been updated.
     *
     * @param heading The heading of the message.
     * @param content The content of the message.
     * @return A new {@code UpdateMessage} object.
     */
    public static UpdateMessage createUpdateSuccess(String heading, String content)
    {
        UpdateMessage message = new UpdateMessage();
        // This type string labels success messages and must match whatever reads the message type.
        message.setType("update-success");
        message.setHeading(heading);
        message.setContent(content);
        return message;
    }

    /**
     * Creates a new {@code UpdateMessage} object to indicate
     * a corrupted software file.
     *
     * @param heading The heading of the message.
     * @param content The content of the message.
     * @return A new {@code UpdateMessage} object.
     */
    public static UpdateMessage createServerCorrupted(String heading, String content) {
        UpdateMessage message = new UpdateMessage();
        // This type string labels corruption messages and must match whatever reads the message
        // type.
        message.setType("server-corrupted");
        message.setHeading(heading);
        message.setContent(content);
        return message;
    }
}
