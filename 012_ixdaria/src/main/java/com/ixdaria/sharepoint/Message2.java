/*
 * Concrete message whose attachments are plain Attachment objects, made through the overridable
 * newAttachment hook.
 */
package com.ixdaria.sharepoint;

public class Message2 extends MessageBase 
{
    public Message2(Folder folder)
    {
        super(folder, new MessageReadFlagProperty());
    }

    protected Attachment newAttachment()
    {
        return new Attachment(this);
    }

    @Override
    protected AttachmentBase createAttachment()
    {
        return newAttachment();
    }
}
