/*
 * Runnable feeding an Office 365 backup's task queue. It pulls commands from the owner's pending
 * slots, polling every two seconds while nothing is ready. When the loop ends it drains the queue
 * and marks the owner finished.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupResourceException;
import com.ixdaria.afc.util.ExceptionUtil;

class SubThreadLoop implements Runnable {
    final Office365BackupCmd owner;

    SubThreadLoop(Office365BackupCmd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Keeps polling until stopped, or until owner.running is true and no pending slot remains.
        while(!this.owner.isStopped() && (!this.owner.running || this.owner.pendingSlots.hasMore(this.owner))) {
            try {
                if (!this.owner.pendingSlots.isReady(this.owner)) {
                    Thread.sleep(2000L);
                    continue;
                }

                AbstractSharedPoolCommand cmd = this.owner.pendingSlots.next(this.owner);
                if (cmd == null) {
                    Thread.sleep(2000L);
                    continue;
                }

                // The error branches skip the sleep, so a failing next() is retried immediately;
                // resource exceptions are ignored silently while others are logged.
                this.owner.taskQueue.submit(cmd, "");
            } catch (BackupResourceException e) {
            } catch (Exception e) {
                String errMsg = ExceptionUtil.toMessage(e, BackupEngine.errorKey);
                this.owner.logger.logMessage(errMsg);
            }
        }

        try {
            // finished is set even when waiting for the queue is interrupted.
            this.owner.taskQueue.finish(this.owner);
        } catch (InterruptedException e) {
        }

        this.owner.finished = true;
    }
}
