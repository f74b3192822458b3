/*
 * Folder entry that can create messages whose context is this entry.
 */
package com.ixdaria.sharepoint;

public class MailboxEntry extends FolderEntry
{
    public MailboxEntry(Folder folder, String name, String displayName)
    {
        super(folder, name, displayName);
    }

    public Message2 createMessage()
    {
        return new Message2(this);
    }
}
