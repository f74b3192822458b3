package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import java.io.File;

/**
 * Cache whose folder iterators list folders through the given CloudDriveManager.
 */
class CClosure2
extends CloudCache {
    final CloudDriveManager manager;

    CClosure2(CloudDriveManager cloudDriveManager, CloudOperations cloudOperations, Class clazz, File file) {
        super(cloudOperations, clazz, file);
        this.manager = cloudDriveManager;
    }

    @Override
    protected CacheFolderIterator createIterator(CloudOperations ops, String folder, boolean checkAll, boolean folderOnly) {
        // Every iterator gets the same manager that was passed to this cache.
        return new CloudDriveCacheFolderIterator(this.manager, folder, checkAll, folderOnly);
    }
}
