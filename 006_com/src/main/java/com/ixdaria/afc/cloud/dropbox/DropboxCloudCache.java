/*
 * Gives CloudCache its Dropbox folder iterators, so listings read back from the cache pass through
 * their name parsing.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import java.io.File;

class DropboxCloudCache extends CloudCache
{
    final DropboxManager owner;

    DropboxCloudCache(DropboxManager owner, CloudOperations cloudOperations, Class folderNodeClass, File remoteFolder, boolean caseSensitive)
    {
        super(cloudOperations, folderNodeClass, remoteFolder, caseSensitive);
        this.owner = owner;
    }

    @Override
    protected CacheFolderIterator createIterator(CloudOperations cloudOperations, String folder, boolean recursive, boolean caseSensitive)
    {
        // The owning manager is passed both as the owner and as the service the iterator reads
        // from.
        DropboxCacheFolderIterator it = new DropboxCacheFolderIterator(owner, owner, folder, recursive, caseSensitive);
        return it;
    }
}
