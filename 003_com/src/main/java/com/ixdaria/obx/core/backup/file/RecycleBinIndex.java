/*
 * A remote index variant that holds a second index and reports itself ready only when that index's
 * bdbIndex is ready; all other behaviour comes from RemoteBDB$Cloud.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.IOException;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupProgress;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ProgressListener2;

class RecycleBinIndex extends RemoteBDB$Cloud {
    final RemoteBDB$Cloud fileIndex;

    RecycleBinIndex(RemoteBDB$Cloud fi, RemoteBDB$Cloud parent, String dir, AbstractCommandInfo commandInfo, BackupSet backupSet,
            String username, String password, BackupTimestamp bid, String destination, String bType,
            String jobName, ProgressListener2 listener, BackupProgress bkupProgress, IndexTemplate template, boolean forceRebuild, boolean skipDownload, boolean toUpload)
            throws IOException {
        super(parent, dir, commandInfo, backupSet, username, password, bid, destination, bType, jobName, listener, bkupProgress, template, forceRebuild, skipDownload, toUpload);
        this.fileIndex = fi;
    }

    @Override
    protected boolean isBdbReady() {
        return fileIndex.bdbIndex.isReady();
    }
}
