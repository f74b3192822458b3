/*
 * Attachment child of a message, created with the attachment NID type, whose properties go to the
 * parent message's attachment table. Capacity checks and byte reservations are passed to the
 * parent message, so attachment data counts against the message's own limit.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.sharepoint.NidType;
import com.ixdaria.cbs.DefaultContactPropertyBase;

public abstract class AttachmentObject<O extends Message<?,?>,P extends DefaultContactPropertyBase>
                           extends MessageChildObject<O,P>
{
    protected AttachmentObject(O message,P props)
    {
        super(NidType.NID_TYPE_ATTACHMENT, message, props);
    }

    @Override
    protected NidType getNidType() {
        return NidType.NID_TYPE_ATTACHMENT_TABLE;
    }
    @Override
    public boolean hasCapacity()
    {
        return base.hasCapacity();
    }
    @Override
    public void reserve(long bytes) {
        base.reserve(bytes);
    }
}
