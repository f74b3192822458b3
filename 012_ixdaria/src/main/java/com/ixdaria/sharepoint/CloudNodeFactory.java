package com.ixdaria.sharepoint;

/**
 * Store whose cache nodes carry the service name taken from the EwsManager.
 */
public class CloudNodeFactory extends AliyunStore
{

    public CloudNodeFactory(EwsManager service, BackupSession sign, boolean nextKey)
    {
        super(service, sign, nextKey);
    }

    /**
     * Creates a node that carries the service name of the manager.
     */
    @Override
    protected CacheNode newCacheNode(FolderNode parent, String fileId, long handle)
    {
        // The manager is cast to EwsManager, so this store must be built with one.
        return new CacheNode(parent, fileId, handle, ((EwsManager) manager).getServiceName());
    }
}
