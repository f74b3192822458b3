/*
 * Folder that creates StandardMessage objects for itself; each new message locks this folder in
 * its constructor.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

public class FolderNode extends AbstractFolder
{
    public FolderNode(FolderBase<?> parent, String name, String displayName) {
        super(parent, name, displayName);
    }
    public StandardMessage createMessage() {
        return new StandardMessage(this);
    }
}
