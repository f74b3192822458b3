/*
 * Listener that forwards a process's output and error events to the outer command, prefixing each
 * with the tag given at construction.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;

class BackupSetCmd$3 extends ProcessOutputListenerAdapter {
    final BackupSetCmd this$0;
    final String val$tag;
    final boolean val$asWarning;

    BackupSetCmd$3(BackupSetCmd pAbstractBackupFileCmd, String pTag, boolean pAsWarning) {
        this.this$0 = pAbstractBackupFileCmd;
        this.val$tag = pTag;
        this.val$asWarning = pAsWarning;
    }

    /**
     * Output is formatted as "[tag] object" and logged as info, but only while the outer command
     * has a backupReporter; otherwise it is dropped.
     */
    @Override
    public void onOutput(EventModel.ModelObject pObect) {
            String message = this.this$0.formatMessage("[{0}] {1}", new Object[] { this.val$tag, pObect });
            if (this.this$0.backupReporter != null) {
                this.this$0.logInfo((Object) message);
            }
        }

    /**
     * Errors become warnings when asWarning is set and are otherwise printed to standard output;
     * nothing happens when backupReporter is null.
     */
    @Override
    public void onError(EventModel.ModelObject pObect) {
        String message = this.this$0.formatMessage("[{0}] {1}", new Object[] { this.val$tag, pObect });
        if (this.this$0.backupReporter != null) {
            if (this.val$asWarning) {
                this.this$0.logWarning(message);
            } else {
                System.out.println(message);
            }
        }

    }

    @Override
    public void onExit(EventModel.ModelObject pEvent) {
    }
}
