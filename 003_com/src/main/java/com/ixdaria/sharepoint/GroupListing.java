/*
 * Lists groups as directory entries. load walks the supplied iterator of GroupInfo objects and
 * inserts one CloudItem into the inherited table for each group with a non-empty id, named by the
 * group's display name and carrying a GroupItemInfo. wrapDelegate hands out copies through
 * copyWith that share table, store, iterator and container type and differ only in the RowCursor.
 * The iterator is shared and not reset, so it can be drained only once across all copies.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class GroupListing extends ItemListing {

    private final boolean verbose;
    /**
     * Attached to each created item as its container type.
     */
    private final Office365Folder containerType;
    /**
     * Source of groups. Each element is cast to GroupInfo in load.
     */
    private final Iterator groups;

    public GroupListing(
            String rootPath,
            TeamsStore store,
            Iterator groups,
            Office365Folder containerType,
            boolean verbose
    ) {
        super(rootPath, store, false, false, CloudItem.class);
        this.groups = groups;
        this.containerType = containerType;
        this.verbose = verbose;
    }

    private GroupListing(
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
            Iterator groups,
            Office365Folder containerType,
            boolean verbose
    ) {
        super(rootPath, path, relativePath, store, clazz, fRecursive, fMetaNeeded, table, cursor, refreshed);
        this.groups = groups;
        this.containerType = containerType;
        this.verbose = verbose;
    }

    protected GroupListing copyWith(RowCursor cursor) {
        return new GroupListing(getStore(), super.rootPath2, super.path, super.relativePath, super.itemClass, super.includeFiles,
                                super.recursive, super.table, cursor,
                                super.loaded, this.groups, this.containerType, this.verbose
        );
    }

    public TeamsStore getStore() {
        // The store is held in cloudManager. The cast holds because only a TeamsStore is ever
        // passed in.
        return (TeamsStore) cloudManager;
    }

    /**
     * The display name is used when it is non-empty, otherwise the id. A group named "Sales" with
     * id "g1" becomes "Sales"; one with a null or empty name becomes "g1".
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

        // A null iterator yields an empty listing.
        if (groups == null) return;

        while (groups.hasNext()) {
            GroupInfo group = (GroupInfo) groups.next();
            // Null groups and groups with a null or empty id are skipped.
            String id = group != null ? group.getId() : null;
            if (id != null && !id.isEmpty()) {
                if (verbose)
                    System.out.println("Display Name: " + group.getDisplayName() + ", Mail: " + group.getMail() + ", ID: " + id);
                GroupItemInfo groupInfo = new GroupItemInfo(group);
                table.insert(createItem(id, group.getDisplayName(), groupInfo));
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
