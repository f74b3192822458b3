/*
 * Inserts a downloaded MAPI item into the parent folder of its restore path as a message, then
 * deletes the local file. dependsOn reports a dependency on any FileRestorer2 whose path equals
 * this task's relative path. An interrupt, a missing local file or a missing mail ID skips the
 * insert. Insert failures are logged as errors and never thrown.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes; // exchange.mapi.MAPINodes = the built afc.microsoft.MAPINodes
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.PostRestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class MapiPostRestoreTask extends PostRestoreFileTask {
    private MAPIExMessageBackupManager backupManager;
    private String restorePath;

    public MapiPostRestoreTask(RestoreContext context, DownloadFileSet fileSet, String relativePath, File localfile, MAPIExMessageBackupManager backupManager, String restorePath) {
        super(context, fileSet, relativePath, localfile, null);
        this.backupManager = backupManager;
        this.restorePath = restorePath;
    }

    @Override
    public boolean dependsOn(Task2 t) { // matches = the built task's dependsOn (the same path test)
        if (t instanceof FileRestorer2 rr) {
            String p = rr.getPath(); // getRelativePath = PathTask.getPath
            return relativePath.equals(p);
        } else {
            return false;
        }
    }

    @Override
    public void run() {
        if (fileSet.getMailID() == null || "".equals(fileSet.getMailID())) { // Skip entries without a mail ID
            return;
        }

        // An interrupted restore skips the insert and leaves the local file in place.
        if (context.isInterrupted()) return;

        // A missing download produces only a warning.
        if (!localFile.exists()) {
            String message = "[PostRestoreMailTask.run] Skip restore non-exist mail \"" + this.localFile.getAbsolutePath() + "\". Path=" + this.getDisplayName();
            this.context.log.warn(message);
        } else {
            // The message goes into the folder above the restore path. For example, "A\B\Mail"
            // gives "A\B" when File.separator is a backslash.
            String path = this.restorePath.substring(0, this.restorePath.lastIndexOf(File.separator));

            try {
                DebugLog.debugLog("RestoreFileBackupSet output", this.localFile.getAbsolutePath());
                backupManager.restoreMessage(path, this.localFile.getAbsolutePath(), this.fileSet.getMailFrom(), this.fileSet.getMailTo(), this.fileSet.getFilePermission(), this.fileSet.getMailID());
                // The local copy is deleted only after restoreMessage returns normally.
                localFile.delete();
            } catch (Throwable e) {
                String message = "[PostRestoreMailTask.run] Path=" + this.getDisplayName() + " RestorePath=" + this.restorePath + " FilePath=" + this.localFile.getAbsolutePath() + " Throwable= " + DebugLog.getErrorMessage(e, true);
                // The error log carries the display path, restore path and local file; the local
                // file is kept.
                this.context.log.error(message);
            }
        }
    }

    /**
     * Uses the same type rule as MapiRestoreFileSet.toDisplayPath, but builds from the file set's
     * name and has no file-system target override.
     */
    protected String getDisplayName() {
        if ("T".equals(this.fileSet.getType())) {
            return MAPINodes.getDisplayPath(this.fileSet.getName(), backupManager);
        } else {
            return MAPINodes.getDisplayPath(this.fileSet.getName(), this.fileSet.getMailSubject(), backupManager);
        }
    }
}
