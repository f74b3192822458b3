package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;

class RestoreDestinationCmd$4 extends RestoreJobListUtil {
    final RestoreDestinationCmd cmd;

    RestoreDestinationCmd$4(RestoreDestinationCmd cmd, FileRestoreOption option, TemporaryTableManager tableManager) {
        super(option, tableManager);
        this.cmd = cmd;
    }

    /**
     * Listing also ends once the restore job is stopping, so a stop cuts the walk short.
     */
    @Override
    public boolean isDone() {
        return super.isDone() || this.cmd.restoreJob.isStopping();
    }

    @Override
    protected void onProgress(long paramLong1, long paramLong2) {
        this.cmd.restoreJob.progressManager.updateQueued(RestoreProgressManager$CTRL.ADD, paramLong1);
        this.cmd.restoreJob.progressManager.updateTotal(RestoreProgressManager$CTRL.ADD, paramLong2);
    }
}
