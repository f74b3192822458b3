/*
 * Mailbox entry with no display name that reports itself as the root folder.
 */
package com.ixdaria.sharepoint;

public class RootEntry extends MailboxEntry
{
    public RootEntry(ContainerFolder folder, String name)
    {
        super(folder, name, null);
    }

    @Override
    public boolean isRoot()
    {
        return true;
    }
}
