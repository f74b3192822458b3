/*
 * Attachment object stored under a message. It writes into the message's attachment table and
 * hands its open-state checks and pending-size accounting to that message.
 */
package com.ixdaria.sharepoint;

public abstract class AttachmentBase extends SubObjectBase
{
    protected AttachmentBase(MessageBase message, EmptyMessageProperties properties)
    {
        super(NidType.NID_TYPE_ATTACHMENT, message, properties);
    }

    @Override
    protected NidType getTableType()
    {
        return NidType.NID_TYPE_ATTACHMENT_TABLE;
    }

    @Override
    public boolean isOpen()
    {
        return ((MessageBase)context).isOpen();
    }

    /**
     * Sizes add up on the message, so attachment data counts toward the message's flush threshold.
     */
    @Override
    public void setCount(long value)
    {
        ((MessageBase)context).setCount(value);
    }
}
