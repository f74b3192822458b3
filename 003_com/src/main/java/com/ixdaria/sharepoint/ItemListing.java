/*
 * Abstract base for the Teams listings, built on AbstractFileIterator. One constructor resumes a
 * listing around an existing table and cursor; the other starts a fresh one. createAttributes
 * duplicates a row through the CloudItem copy constructor.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudStorage;

public abstract class ItemListing extends AbstractFileIterator implements ItemInfo {

    public ItemListing(
            String rootPath,
            String path,
            String relativePath,
            CloudStorage manager,
            Class clazz,
            boolean recursive,
            boolean metaNeeded,
            TemporaryTable handle,
            RowCursor cursor,
            boolean refreshed
    ) {
        super(rootPath, path, relativePath, manager, clazz, recursive, metaNeeded, handle, cursor, refreshed);
    }

    public ItemListing(
            String rootPath,
            CloudStorage store,
            boolean recursive,
            boolean metaNeeded,
            Class clazz
    ) {
        // A fresh listing hands TeamsStore.noRetryStatusCodes to the base iterator along with its
        // flags.
        super(rootPath, store, recursive, metaNeeded, clazz, TeamsStore.noRetryStatusCodes);
    }

    public CloudItem copyItem(CloudItem o) {
        return new CloudItem(o);
    }

    @Override
    public FileAttribute createAttributes(FileAttribute o) {
        // The argument must be a CloudItem. Any other FileAttribute throws ClassCastException.
        return copyItem((CloudItem) o);
    }

}
