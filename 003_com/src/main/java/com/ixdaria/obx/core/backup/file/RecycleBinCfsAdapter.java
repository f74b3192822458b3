/*
 * Gives a recycle bin the cloud file system to use for a parent node id. The id is resolved to the
 * main index or to one of its child indexes, and that index's file system is returned; a child
 * index as the owner, an unknown key or a null file system each raise a RuntimeException.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CloudBfs;
import com.ixdaria.sharepoint.CloudFileSystem;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.RecycleBin;

class RecycleBinCfsAdapter extends RecycleBin {
    final RemoteBDB$Cloud fileIndex;

    RecycleBinCfsAdapter(RemoteBDB$Cloud fi, CloudStorage parent, BackupTimestamp bid, long version, long period, boolean enabled,
            int cutoffDays, int dayEnd) {

        super(parent, bid, version, period, enabled, cutoffDays, dayEnd);
        this.fileIndex = fi;
    }

    @Override
    protected CloudFileSystem getIndex(String parentNodeId) {
        RemoteBDB$Cloud parentIndex = fileIndex;
        // The lookup below goes through this index's childIndexes, so it has to start from a main
        // index.
        if (fileIndex.isChildIndex()) {
            throw new RuntimeException("[RecycleBin.getCfs] Recycle bin expect to bond with main index");
        }

        // For a multiple-host set, a null or empty id falls back to defaultIndexKey, so the lookup
        // targets a child index; in other sets an empty id keeps the main index.
        if (fileIndex.isMultipleHostBackupSet() && (parentNodeId == null || "".equals(parentNodeId))) {
            parentNodeId = fileIndex.defaultIndexKey;
        }

        if (parentNodeId != null && !"".equals(parentNodeId)) {
            parentIndex = (RemoteBDB$Cloud) fileIndex.childIndexes.get(parentNodeId);
            // An unknown key fails here instead of quietly using the main index.
            if (parentIndex == null) {
                throw new RuntimeException("[RecycleBin.getCfs] Failed to find child of index key " + parentNodeId);
            }
        }
        CloudBfs cfs = parentIndex.getCfs();
        if (cfs == null) {
            throw new RuntimeException("[RecycleBin.getCfs] null");
        }
        return cfs;
    }
}
