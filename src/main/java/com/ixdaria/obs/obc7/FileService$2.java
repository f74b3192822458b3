/*
 * Presents a single CloudStorage as a CloudDestinations set of exactly one. Any destination id
 * maps to index 0, and every index returns the wrapped manager. It never reports a CBS
 * destination, and the temporary-store calls are forwarded to the manager. The FileService
 * argument is accepted but not kept.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.CloudDestinations;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;

import java.io.File;

class FileService$2 implements CloudDestinations {

    final CloudStorage cloudManager;

    FileService$2(FileService fileService, CloudStorage manager) {
        cloudManager = manager;
    }

    @Override
    public int getDestIdx(long destinationId) {
        return 0;
    }

    @Override
    public CloudStorage<? extends FileAttribute, ?> getCloudManager(int index) {
        return cloudManager;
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
