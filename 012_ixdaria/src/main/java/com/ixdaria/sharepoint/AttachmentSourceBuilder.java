/*
 * Restore factory whose handlers come from the owner's createWriter, which yields null once the
 * owner is stopped.
 */
package com.ixdaria.sharepoint;

class AttachmentSourceBuilder extends RestoreFactory {
    final AttachmentSource owner;

    AttachmentSourceBuilder(AttachmentSource owner) {
        this.owner = owner;
    }

    @Override
    protected MessageHandler createHandler(FileNode drv2) {
        return owner.createWriter(drv2);
    }
}
