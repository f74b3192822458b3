/*
 * Turns an iterator of DirectoryEntry objects into directory rows. load drains the iterator
 * through hasNextItem and nextItem and inserts every entry as a CloudItem built from its id, name
 * and info. Copies made by copyWith for wrapDelegate share the table and iterator and differ only
 * in cursor.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.afc.cloud.CloudStorage;

public class DirectoryListing extends ItemListing {

    /**
     * Read once by load. Every element must be a DirectoryEntry.
     */
    private Iterator items;

    public DirectoryListing(
            String rootPath,
            TeamsStore store,
            Iterator items
    ) {
        super(rootPath, store, false, false, CloudItem.class);
        this.items = items;
    }

    /**
     * Rebuilds a listing around an existing table and cursor. copyWith uses it to position over
     * rows that are already loaded.
     */
    public DirectoryListing(
            String rootPath,
            String path,
            String relativePath,
            TeamsStore store,
            Class clazz,
            boolean fRecursive,
            boolean fMetaNeeded,
            TemporaryTable table,
            RowCursor cursor,
            boolean refreshed,
            Iterator items
    ) {
        super(rootPath, path, relativePath, store, clazz, fRecursive, fMetaNeeded, table, cursor, refreshed);
        this.items = items;
    }

    protected DirectoryListing copyWith(RowCursor cursor) {
        return new DirectoryListing(super.rootPath2, super.path, super.relativePath, getStore(), super.itemClass, super.includeFiles,
                                    super.recursive, super.table, cursor,
                                    super.loaded, this.items
        );
    }

    public TeamsStore getStore() {
        return (TeamsStore) cloudManager;
    }

    @Override
    protected void load() {
        // Drains the iterator completely. There is no filtering, so each entry becomes one row.
        while (hasNextItem()) {
            CloudItem item = nextItem();
            table.insert(item);
        }
    }

    private boolean hasNextItem() {
        return items.hasNext();
    }

    private CloudItem nextItem() {
        // No null or empty-id check is made. Every entry is typed DIRECTORY, whatever its info
        // holds, and no container type is attached.
        DirectoryEntry directoryEntry = (DirectoryEntry) items.next();
        CloudItem item = new CloudItem(
                directoryEntry.getId(),
                directoryEntry.getName(),
                directoryEntry.getInfo(),
                FileType2.DIRECTORY
        );
        return item;
    }

    @Override
    public CloudStorage getCloudManager() {
        return getStore();
    }

    @Override
    protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
        return copyWith(cursor);
    }

}
