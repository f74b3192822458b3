/*
 * Makes GDriveFolderIterator nodes for the cloud cache. createNode forwards each request to
 * createIterator, which calls GDriveManager.createFolderIterator with the parent path, the file
 * and folder flags, the initial-cache flag, the prefix and the filter.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

class GDriveFolderIteratorFactory extends CloudCache
{
    GDriveFolderIteratorFactory(GDriveManager manager, AbstractCachedCloudManager deleted, Class cls)
    {
        super(deleted, cls);
        this.manager = manager;
    }

    protected GDriveFolderIterator createIterator(String sParentFileID,
            String sParentFilePath, boolean getFile, boolean getFolder, boolean initialCache, String sPrefix, FileListOption filter)
    {
        // The two arguments after getFolder are always passed as true, whatever the cache
        // requests.
        return manager.createFolderIterator(sParentFilePath, getFile, getFolder, true, true, sParentFileID, initialCache, sPrefix, filter);
    }

    @Override
    protected FileAttributeIterator createNode(String sPendingParentFileID,
            String sPendingPath, boolean pendingGetFile, boolean pendingGetFolder, boolean b, String p, FileListOption filter)
    {
        return createIterator(sPendingParentFileID, sPendingPath, pendingGetFile, pendingGetFolder, b, p, filter);
    }

    final GDriveManager manager;
}
