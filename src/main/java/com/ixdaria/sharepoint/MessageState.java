/*
 * Routing states MessageBase uses to send incoming properties to its own table, its recipient
 * table or its attachment.
 */
package com.ixdaria.sharepoint;

enum MessageState
{
    Normal, Recipient, Attachment;

    private MessageState()
    {
    }
}
