/*
 * Turns an iterator of HostedContent objects for one Teams chat path into file-type CloudItems in
 * the temporary table. Each item is keyed and named by its content id and carries a
 * HostedContentItem built from the content. load() drains the iterator once, skips null entries
 * and entries without an id, and inserts nothing when teamsSkipHostedContentDebug is set. Copies
 * made through wrapDelegate share the table, container and the same iterator, so entries consumed
 * by one are gone for the others.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class HostedContentIterator extends ItemListing
{
    /**
     * When set, every inserted id is printed to standard output.
     */
    private final boolean printIds;
    /**
     * Consumed by load; it is not reset or copied.
     */
    private final Iterator messages;
    /**
     * Container handed to every CloudItem; this is not the TeamsStore returned by getStore.
     */
    private final Office365Folder store;

    public HostedContentIterator(String chatPath, TeamsStore store, Iterator messages, Office365Folder container, boolean printIds)
    {
        super(chatPath, store, false, false, CloudItem.class);
        this.messages = messages;
        this.store = container;
        this.printIds = printIds;
    }

    private HostedContentIterator(TeamsStore store, String rootPath, String chatPath, String relativePath, @SuppressWarnings("rawtypes") Class itemClass, boolean getFiles, boolean listRecursively, TemporaryTable table, RowCursor cursor, boolean useLiveFeed, Iterator messages, Office365Folder container, boolean printIds)
    {
        super(rootPath, chatPath, relativePath, store, itemClass, getFiles, listRecursively, table, cursor, useLiveFeed);
        this.messages = messages;
        this.store = container;
        this.printIds = printIds;
    }

    @SuppressWarnings("unchecked")
    protected HostedContentIterator copyWith(RowCursor delegate)
    {
        // Call private constructor directly
        return new HostedContentIterator(getStore(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, delegate, loaded, messages, store, printIds);
    }

    public TeamsStore getStore()
    {
        return (TeamsStore) cloudManager;
    }

    private CloudItem newFile(String id, String displayName, FolderInfo itemInfo)
    {
        @SuppressWarnings({"unchecked", "rawtypes"})
        CloudItem result = new CloudItem(id, (displayName != null && !displayName.isEmpty()) ? displayName : id, itemInfo, store, FileType2.FILE);
        return result;
    }

    @Override
    protected void load()
    {
        // With the flag set, the iterator is left unread and the table stays empty.
        if (teamsSkipHostedContentDebug)
        {
            return;
        }

        while (messages.hasNext())
        {
            HostedContent message = ((HostedContent) messages.next());
            // Null entries are tolerated and skipped, as are entries with an empty id.
            String id = (message != null) ? message.getId() : null;
            if ((id != null) && !id.isEmpty())
            {
                if (printIds)
                {
                    System.out.println("Teams Message Hosted Content ID: " + message.getId());
                }
                HostedContentItem itemInfo = new HostedContentItem(message);
                // The empty name makes newFile use the id as the display name.
                table.insert(newFile(id, "", itemInfo));
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractFileIterator#getCloudManager()
     */
    @Override
    public CloudStorage getCloudManager()
    {
        // The TeamsStore, that is, cloudManager.
        return getStore();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected AbstractFileIterator wrapDelegate(RowCursor delegate)
    {
        return copyWith(delegate);
    }
}
