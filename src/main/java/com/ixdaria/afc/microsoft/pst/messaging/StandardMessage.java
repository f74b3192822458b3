/*
 * Concrete message with a new MessageReadStatus context, whose attachments are DefaultAttachment
 * objects made through the overridable createDefaultAttachment hook.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.cbs.MessageReadStatus;

public class StandardMessage extends Message {
    public StandardMessage(FolderBase<?> folder) {
        super(folder, new MessageReadStatus());
    }

    protected DefaultAttachment createDefaultAttachment() {
        return new DefaultAttachment(this);
    }
    @Override
    protected AttachmentObject createAttachment() {
        return createDefaultAttachment();
    }
}
