/*
 * Attachment whose property context is a fresh DefaultContactPropertyBase; StandardMessage creates
 * one for each new attachment.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.cbs.DefaultContactPropertyBase;

public class DefaultAttachment extends AttachmentObject<Message<?, ?>, DefaultContactPropertyBase>
{
    public DefaultAttachment(Message<?, ?> message) {
        super(message, new DefaultContactPropertyBase());
    }
}
