/*
 * Lists Teams channels as directory entries. load drains the supplied iterator of ChannelInfo
 * objects once and inserts one CloudItem into the inherited temporary table for each channel that
 * has a non-empty id. Moving over that table goes through wrapDelegate, which calls copyWith to
 * build a sibling listing with a new RowCursor. The sibling shares the same table, store, iterator
 * and container type. Because the iterator is shared and never reset, a later load on any copy
 * finds it already used up.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class ChannelListing extends ItemListing {

    private final boolean verbose;
    /**
     * Source of channels. Each element is cast to ChannelInfo in load, so an element of any other
     * type fails with ClassCastException.
     */
    private final Iterator channels;
    /**
     * Passed to each CloudItem built by createItem as its container type.
     */
    private final Office365Folder containerType;

    public ChannelListing(
            String rootPath,
            TeamsStore store,
            Iterator channels,
            Office365Folder containerType,
            boolean verbose
    ) {

        // A fresh listing starts without recursion or metadata, with CloudItem as the item class.
        super(rootPath, store, false, false, CloudItem.class);
        this.channels = channels;
        this.containerType = containerType;
        this.verbose = verbose;
    }

    private ChannelListing(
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
            Iterator channels,
            Office365Folder containerType,
            boolean verbose
    ) {
        super(rootPath, path, relativePath, store, clazz, fRecursive, fMetaNeeded, table, cursor, refreshed);
        this.channels = channels;
        this.containerType = containerType;
        this.verbose = verbose;
    }

    protected ItemListing copyWith(RowCursor cursor) {
        return new ChannelListing(getStore(), super.rootPath2, super.path, super.relativePath, super.itemClass, super.includeFiles,
                                  super.recursive, super.table, cursor,
                                  super.loaded, this.channels, this.containerType, this.verbose
        );
    }

    public TeamsStore getStore() {
        // The store lives in the inherited cloudManager field. The cast holds because both
        // constructors receive a TeamsStore.
        return (TeamsStore) cloudManager;
    }

    /**
     * The label falls back to the id when it is null or empty. load always passes "", so each
     * channel item is named by its id: id "c1" gives the name "c1".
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

        // A null iterator leaves the table empty instead of failing.
        if (channels == null) return;

        while (channels.hasNext()) {
            ChannelInfo channel = (ChannelInfo) channels.next();
            // Null elements are skipped. So are channels whose id is null or empty, because such
            // an item would have no usable key or name.
            String id = channel != null ? channel.getId() : null;
            if (id != null && !id.isEmpty()) {
                if (verbose)
                    System.out.println("Channel ID: " + channel.getId());
                ChannelItemInfo channelInfo = new ChannelItemInfo(channel);
                table.insert(createItem(id, "", channelInfo));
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
