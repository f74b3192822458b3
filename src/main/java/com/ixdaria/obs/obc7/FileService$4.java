/*
 * Adapts one CloudStorage to CloudDestinations. The count is fixed at 1, both index lookups give
 * 0, and any requested index returns the same manager. isCBSDestination is false, and
 * temporary-table and temp-file requests are delegated to the manager. The FileService passed to
 * the constructor is not stored.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.CloudDestinations;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;

import java.io.File;

class FileService$4 implements CloudDestinations {

    final CloudStorage cloudManager;

    FileService$4(FileService fileService, CloudStorage manager) {
        cloudManager = manager;
    }

    @Override
    public CloudStorage<? extends FileAttribute, ?> getCloudManager(int index) {
        return cloudManager;
    }

    @Override
    public int getDestIdx(long destinationId) {
        return 0;
    }

    @Override
    public int getCloudManagerCount() {
        return 1;
    }

    @Override
    public boolean isCBSDestination() {
        return false;
    }

    public long getDestinationId(int index) {
        return 0;
    }

    public TemporaryTableManager getTempStore() {

        return cloudManager.getTempStorage();
    }

    @Override
    public File getTempStoreFile() {

        return cloudManager.getTempFile();
    }
}
