/*
 * Feeds sub-commands to the runner until the owner is interrupted, or until all sources are queued
 * and the controller reports no remaining work. When no sub-command can start or none is returned,
 * it sleeps 2000 ms and checks again. After the loop it waits for every started sub-command and
 * then marks the owner's sources done.
 */
package com.ixdaria.sharepoint;

class QueueWorker implements Runnable {
    final BackupGwsCmd owner;

    QueueWorker(BackupGwsCmd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (!this.owner.isInterrupted()
                && (!this.owner.sourcesQueued || this.owner.subCmdController.hasRemainingWork(this.owner))) {
            try {
                if (!this.owner.subCmdController.canStartSubCmd(this.owner)) {
                    Thread.sleep(2000L);
                    continue;
                }
                BackupSubCmd subCmd = this.owner.subCmdController.takeSubCmd(this.owner);
                if (subCmd == null) {
                    Thread.sleep(2000L);
                    continue;
                }
                this.owner.subCmdRunner.start(subCmd, "");
                this.owner.subCmdController.onSubCmdStarted();
            } catch (com.ixdaria.obx.core.backup.file.SlotUnavailableException e) {
                // Retried on the next pass
            } catch (Exception e) {
                // Any other failure is logged with its stack trace, and the loop keeps running.
                this.owner.statusLogger.logError(DebugLog.getStackTrace(e, DebugSettings.DEBUG));
            }
        }

        try {
            this.owner.subCmdRunner.waitForAll(this.owner);
        } catch (InterruptedException e) {
        }

        // Set after the wait, even when that wait was interrupted.
        this.owner.sourcesDone = true;
    }
}
