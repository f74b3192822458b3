/*
 * Lists the restore's jobs for a RestoreDestinationCmd, reports listing progress into the
 * command's progress manager, and ends the fetch early once the restore context is interrupted.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;

class RestoreDestinationCmd$4 extends RestoreJobListUtil {
    final RestoreDestinationCmd cmd;

    RestoreDestinationCmd$4(RestoreDestinationCmd cmd, RestoreContext option, TemporaryTableManager tableManager) {
        this.cmd = cmd; // before super: the listing super starts calls hasFetched/onProgress, which read it
        super(option, tableManager);
    }

    @Override
    public boolean hasFetched() {
        return super.hasFetched() || this.cmd.restoreContext.isInterrupted();
    }

    @Override
    protected void onProgress(long count, long total) {
        // Both values are applied with ADD, so each call raises the queued and total counts by its
        // arguments instead of replacing them.
        this.cmd.restoreContext.progressManager.updateQueued(RestoreProgressManager$CTRL.ADD, count);
        this.cmd.restoreContext.progressManager.updateTotal(RestoreProgressManager$CTRL.ADD, total);
    }
}
