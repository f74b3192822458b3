/*
 * Receives each entry that the directory-listing parser reports and builds an ObsFileAttribute for
 * it. The remote name is built by the owner's storage from the parent path and the name, and the
 * entry is handed both to the owning iterator and to its cache table.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.sql.SQLException;

class FileListingListener implements TransferCallback {

    final ObsFolderIterator owner;

    FileListingListener(ObsFolderIterator owner) {
        this.owner = owner;
    }

    @Override
    public void onTransfer(String parentPath, String name, FileType2 type, long timestamp, long lastModified, int interval, boolean status,boolean readable)
    throws IOException {
        /* Inserts files into cache */
        try {
            FileAttribute attr = new FileAttribute(name, type, timestamp, lastModified, interval, status, readable);
            ObsFileAttribute oaf = new ObsFileAttribute(
                owner.cloudStorage.getRemoteName(parentPath, name), name, attr);
            owner.addEntry(oaf);
            owner.cache.insert(oaf);
        } catch (SQLException sqle) {
        	// Cache failures surface as IOException so they fit the callback's signature. By this
        	// point addEntry has already run, so the owner holds an entry that the cache lacks.
        	throw new IOException("[IListFileEvent.process] Failed to insert into cache, sPathPrefix=" + parentPath + " name=" + name + " fsoType=" + type, sqle);
        }
    }
}
