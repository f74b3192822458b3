/*
 * Adapts CloudCache to CloudDrive attributes by sending every folder listing the cache needs to
 * the manager's listByFileId.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.CloudCache;

/**
 * Cache whose folders are listed through the given CloudDriveManager.
 */
class CClosure2
extends CloudCache<CloudDriveFileAttribute, FileAttributeIterator> {
    /**
     * Kept as the concrete manager type so listByFileId can be called; the same object also goes
     * to the superclass.
     */
    final CloudDriveManager manager;

    CClosure2(CloudDriveManager cloudDriveManager, Class<CloudDriveFileAttribute> clazz) {
        super(cloudDriveManager, clazz);
        this.manager = cloudDriveManager;
    }

    @Override
    protected FileAttributeIterator list(String folderId, String path, boolean isGZip, boolean isEncrypt, boolean forceUpdate, String userFilter, SyncOptions options) throws CloudException {
        // listByFileId takes the path before the folder id, the reverse of this method's parameter
        // order.
        return this.manager.listByFileId(path, folderId, isGZip, isEncrypt);
    }
}
