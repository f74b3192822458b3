/*
 * Concrete attachment of a message, built with empty message properties.
 */
package com.ixdaria.sharepoint;

public class Attachment extends AttachmentBase
{
    public Attachment(MessageBase message)
    {
        super(message, new EmptyMessageProperties());
    }
}
