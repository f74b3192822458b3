/*
 * Root of the Outlook tree whose children are fixed entries, not fetched ones. The PathFormatter
 * passed in acts as the cache and also supplies the account region checked in listChildren.
 * copyEntry returns a copy of the given item, and createFolder returns a fresh root folder without
 * using the row cursor.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.FileAttributeIterator;

/**
 * Root folder which holds the standard containers (Mail, Calendar, Contact, Task) of the mailbox.
 */
public class OutlookRootFolder extends OutlookFolderBase
{
    final PathFormatter owner;

    public OutlookRootFolder(PathFormatter owner)
    {
        // Name, path and root id are all empty strings.
        super("", "", "", owner, OutlookItem.class);
        this.owner = owner;
    }

    protected OutlookRootFolder newFolder(RowCursor records)
    {
        return new OutlookRootFolder(owner);
    }

    /**
     * Adds the standard containers; Task is skipped for the China region.
     */
    @Override
    protected void listChildren()
    {
        // Each entry's name and id are the same string, which is also what OutlookRoute matches as
        // a path's first segment.
        childItems.add(new OutlookItem("Mail", FileType2.DIRECTORY, "Mail", Office365FolderType.OUTLOOK_MAIL));

        childItems.add(new OutlookItem("Calendar", FileType2.DIRECTORY, "Calendar", StandardFolder.CALENDAR));

        childItems.add(new OutlookItem("Contact", FileType2.DIRECTORY, "Contact", StandardFolder.CONTACTS));

        // A null region does not equal CHINA, so the Task entry is still added.
        if (!CloudRegion.CHINA.equals(owner.accountInfo.getRegion()))
        {
            childItems.add(new OutlookItem("Task", FileType2.DIRECTORY, "Task", StandardFolder.TASKS));
        }
    }

    public OutlookItem copyItem(OutlookItem source)
    {
        return (OutlookItem) source.copy();
    }

    @Override
    public RemoteFile copyEntry(RemoteFile subtree)
    {
        // A non-null entry that is not an OutlookItem raises ClassCastException.
        OutlookItem record = copyItem((OutlookItem) subtree);
        return record;
    }

    @Override
    protected FileAttributeIterator createFolder(RowCursor records)
    {
        return newFolder(records);
    }

}
