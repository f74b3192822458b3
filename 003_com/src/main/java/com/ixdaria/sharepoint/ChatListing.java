/*
 * Lists Teams chats as directory entries. load drains an iterator of ExchangeChatInfo objects and
 * inserts a CloudItem for each chat that has a non-empty id, wrapping the chat in a ChatItemInfo
 * as its attributes. Each item is named by its id. wrapDelegate hands out copies through copyWith;
 * each copy keeps the same table, store, iterator and container type and takes only a new cursor.
 * The iterator is consumed once, so copies made after loading see it exhausted.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class ChatListing extends ItemListing {

    private final boolean verbose;
    /**
     * Elements must be ExchangeChatInfo, because load casts each one to that type.
     */
    private final Iterator chats;
    /**
     * Passed to each created item as its container type.
     */
    private final Office365Folder containerType;

    public ChatListing(
            String rootPath,
            TeamsStore store,
            Iterator chats,
            Office365Folder containerType,
            boolean verbose
    ) {

        super(rootPath, store, false, false, CloudItem.class);
        this.chats = chats;
        this.containerType = containerType;
        this.verbose = verbose;
    }

    private ChatListing(
            TeamsStore store,
            String rootPath,
            String path,
            String relativePath,
            Class clazz,
            boolean fRecursive,
            boolean fMetaNeeded,
            TemporaryTable table,
            RowCursor cursor,
            boolean refreshed,
            Iterator chats,
            Office365Folder containerType,
            boolean verbose
    ) {
        super(rootPath, path, relativePath, store, clazz, fRecursive, fMetaNeeded, table, cursor, refreshed);
        this.chats = chats;
        this.containerType = containerType;
        this.verbose = verbose;
    }

    /**
     * The return type narrows to ChatListing. The includeFiles and recursive flags and the loaded
     * state are carried over so the copy continues over the same table.
     */
    protected ChatListing copyWith(RowCursor cursor) {
        return new ChatListing(getStore(), super.rootPath2, super.path, super.relativePath,
                               super.itemClass, super.includeFiles, super.recursive, super.table,
                               cursor, super.loaded, this.chats, this.containerType, this.verbose
        );
    }

    public TeamsStore getStore() {
        // The cast holds because both constructors accept only a TeamsStore.
        return (TeamsStore) cloudManager;
    }

    /**
     * A null or empty label is replaced by the id. load passes "", so chat "x1" becomes an item
     * named "x1".
     */
    private CloudItem createItem(String id, String label, FolderInfo attributes) {
        return new CloudItem(
                id,
                label != null && !label.isEmpty() ? label : id,
                attributes,
                this.containerType,
                FileType2.DIRECTORY
        );

    }

    @Override
    protected void load() {

        // Requires a non-null chats iterator. A null one throws NullPointerException here.
        while (chats.hasNext()) {
            ExchangeChatInfo chat = (ExchangeChatInfo) chats.next();
            // Null chats and chats with a null or empty id are left out of the table.
            String id = chat != null ? chat.getId() : null;
            if (id != null && !id.isEmpty()) {
                if (verbose)
                    System.out.println("Chat ID: " + chat.getId());
                ChatItemInfo chatInfo = new ChatItemInfo(chat);
                table.insert(createItem(id, "", chatInfo));
            }
        }
    }

    @Override
    public CloudManager getCloudManager() {
        return getStore();
    }

    @Override
    protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
        return copyWith(cursor);
    }

}
