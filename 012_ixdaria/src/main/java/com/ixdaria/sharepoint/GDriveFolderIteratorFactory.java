package com.ixdaria.sharepoint;

class GDriveFolderIteratorFactory extends CloudCache
{
    GDriveFolderIteratorFactory(GDriveManager manager, AbstractObsStorage deleted, Class cls)
    {
        super(deleted, cls);
        this.manager = manager;
    }

    /**
     * The two trues passed to createFolderIterator are fixed for every node this cache creates.
     * The other values come from the caller.
     */
    protected GDriveFolderIterator createIterator(String sParentFileID,
            String sParentFilePath, boolean getFile, boolean getFolder, boolean initialCache, String sPrefix, ItemFilter3 filter)
    {
        return manager.createFolderIterator(sParentFilePath, getFile, getFolder, true, true, sParentFileID, initialCache, sPrefix, filter);
    }

    @Override
    protected AbstractFolder createNode(String sPendingParentFileID,
            String sPendingPath, boolean pendingGetFile, boolean pendingGetFolder, boolean b, String p, ItemFilter3 filter)
    {
        return createIterator(sPendingParentFileID, sPendingPath, pendingGetFile, pendingGetFolder, b, p, filter);
    }

    final GDriveManager manager;
}
