/*
 * Pulls sub-commands from the owner's listener and submits them to the owner's task queue, polling
 * every two seconds when none is ready. It stops when the owner is interrupted, or when breakdown
 * is done and the listener will not continue. It then waits for queued work and sets
 * breakDownAcknowledged.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.NoSubCmdException;

class ProcessQueueWorker implements Runnable {

    final BackupOffice365Cmd owner;

    ProcessQueueWorker(BackupOffice365Cmd owner) {
        this.owner = owner;
    }

    public void run() {
        label33:
        while(true) {
            while(true) {
                // && binds tighter than ||, so an interrupt alone ends the loop, while breakdown
                // completion ends it only together with a refusal from the listener.
                if (this.owner.isInterrupted() || this.owner.breakDownDone && !this.owner.listener.canContinue(this.owner)) {
                    label36: {
                        try {
                            this.owner.taskQueue.awaitCompletion((Object) this.owner);
                            break label36;
                        } catch (InterruptedException interrupted) {
                            // An interrupted wait still falls through to the acknowledgement
                            // below.
                            break label36;
                        }
                    }

                    this.owner.breakDownAcknowledged = true;
                    return;
                }

                try {
                    if (this.owner.listener.hasTask(this.owner)) {
                        BackupSubCommand subCmd = this.owner.listener.nextTask(this.owner);

                        // A null task while hasTask is true means wait two seconds and ask again.
                        if (subCmd == null) {
                            Thread.sleep(2000L);
                        } else {
                            this.owner.taskQueue.submit(subCmd, "");
                        }
                        continue;
                    }

                    Thread.sleep(2000L);
                } catch (NoSubCmdException ignored) {
                    // This breaks only the inner loop, and the outer loop starts it again, so
                    // NoSubCmdException does not end the worker.
                    break;
                } catch (Exception e) {
                    // Any other failure is logged and polling resumes at once, without the
                    // two-second pause.
                    this.owner.statusLogger.logInfo(DebugLog.formatError(e, DebugSettings.DEBUG));
                }
            }
        }
    }

}
