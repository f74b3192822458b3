package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * Attribute cache whose listings go through the ContactManager. The manager is kept here as its
 * concrete type, alongside the base manager passed to super.
 */
class ContactAttributeCache extends com.ixdaria.afc.cloud.cache.CloudCache<ContactAttribute, ContactAttributeIterator>
{
    final ContactManager manager;

    ContactAttributeCache(ContactManager pManager, AbstractCachedCloudManager pCloudMgr, Class pAttrClass, int pInitCapacity)
    {
        super(pCloudMgr, pAttrClass, pInitCapacity);
        manager = pManager;
    }

    protected ContactAttributeIterator listDirect(String pId, String pPath, boolean pRecursive, boolean pTreeLayout,
                                               boolean pListFilesWithoutPermission, String pParentId, SyncOptions pSyncOption) throws CloudException
    {
        try
        {
            // Always asks for both files and folders. Any Throwable is wrapped in CloudException.
            return manager.newContactIterator(pPath, pRecursive, pTreeLayout, true, true, pId, pListFilesWithoutPermission, pParentId, pSyncOption);
        }
        catch (Throwable t)
        {
            String msg = "[ContactManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage();
            throw new CloudException(msg, t);
        }
    }

    @Override
    protected FileAttributeIterator listFromCloud(String pId, String pPath, boolean pRecursive, boolean pTreeLayout, boolean pListFilesWithoutPermission, String pParentId, SyncOptions pSyncOption) throws CloudException
    {
        return listDirect(pId, pPath, pRecursive, pTreeLayout, pListFilesWithoutPermission, pParentId, pSyncOption);
    }
}
