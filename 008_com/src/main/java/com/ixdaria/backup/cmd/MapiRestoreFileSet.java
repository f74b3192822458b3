/*
 * Restores a backed-up MAPI item from a download set into an Exchange store through
 * MAPIExMessageBackupManager. The target path is computed once in the constructor and reused for
 * display, folder checks, folder creation and the post-restore task. prepareDownloads creates
 * folders for start directories. needsRestore compares the stored message's modification time with
 * the backed-up one. postRestore hands the downloaded local file to MapiPostRestoreTask. Exchange
 * user-not-found and server-not-found errors pass through with their own type; other failures are
 * wrapped with the restore path in the message.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes; // exchange.mapi.MAPINodes = the built afc.microsoft class
import com.ixdaria.afc.microsoft.MSExMessageExpt; // exchange.mapi.MSExMessageExpt = the built afc.microsoft class
import com.ixdaria.afc.microsoft.MSExMessageExpt$ServerNotFoundExpt; // exchange.mapi.MSExMessageExpt$ServerNotFoundExpt = the built afc.microsoft class
import com.ixdaria.afc.microsoft.MSExMessageExpt$UserNotFoundExpt; // exchange.mapi.MSExMessageExpt$UserNotFoundExpt = the built afc.microsoft class
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)

public class MapiRestoreFileSet extends FileRestorer {
    private MAPIExMessageBackupManager backupManager;
    /**
     * The target path inside the store, fixed at construction; it is null when the file set is
     * null.
     */
    private String restorePath;

    public MapiRestoreFileSet(RestoreContext context, DownloadFileSet fileSet, File localFile, String relativePath, MAPIExMessageBackupManager backupManager) {
        super(context, fileSet, localFile, relativePath);
        this.backupManager = backupManager;
        // This must run after backupManager is assigned, because computeRestorePath reads it
        // together with the inherited fileSet and context.
        restorePath = computeRestorePath();
    }

    @Override
    public String getDisplayPath() {
        return toDisplayPath(restorePath);
    }

    /**
     * A file-system target path on the file set takes priority. Only when that path is the empty
     * string is a display path built from MAPI nodes: items of type "T" get no mail subject, and
     * all other items include one.
     */
    protected String toDisplayPath(String restorePath) {
        if ("".equals(fileSet.getFileSystemObjectTargetPath())) {
            if ("T".equals(fileSet.getType())) {
                return MAPINodes.getDisplayPath(restorePath, backupManager);
            } else {
                return MAPINodes.getDisplayPath(restorePath, fileSet.getMailSubject(), backupManager);
            }
        } else {
            return fileSet.getFileSystemObjectTargetPath();
        }
    }

    @Override
    public String getName() {
        // The name is the display path, so log and report messages show the target location.
        return getDisplayPath();
    }

    protected String computeRestorePath() {
        if (fileSet == null) return null;

        RestoreLocation restoreLocation = context.getRestoreLocation();
        if (restoreLocation.isOriginal()) {
            // For the original location, the manager maps the backed-up full path straight to a
            // store path.
            return backupManager.getRestorePath(fileSet.getFullPath(), fileSet.getExtType());
        } else {
            // Keeps the destination as it is and appends the display path's components past the
            // destination's own component count. For example, destination "A\B" (two parts) and
            // display path "S\U\Inbox\Mail" (four parts) give "A\B\Inbox\Mail". A destination with
            // as many parts or more gets nothing appended.
            String[] path = StringUtil.split(toDisplayPath(fileSet.getFullPath()), "\\");
            String dest = restoreLocation.getPath();
            int i = StringUtil.split(dest, "\\").length;

            while (i < path.length) {
                dest = dest + "\\";
                dest = dest + path[i];
                i++;
            }

            return backupManager.getRestorePath(dest, fileSet.getExtType());
        }
    }

    @Override
    protected boolean folderExists(RestoreFile file) throws MSExMessageExpt$ServerNotFoundExpt, MSExMessageExpt$UserNotFoundExpt, IOException {
        try {
            return backupManager.isFolderExist(restorePath);
        } catch (Throwable e) {
            if (e instanceof MSExMessageExpt$UserNotFoundExpt expt) {
                throw expt;
            } else if (e instanceof MSExMessageExpt$ServerNotFoundExpt expt) {
                throw expt;
            } else {
                throw new IOException("[MAPIRestoreFileSet.isFolderExist] Failed to check existence of folder \"" + this.restorePath + "\". Error=" + DebugLog.getErrorMessage(e, true), e);
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean needsRestore() {
        try {
            // The restore path must contain File.separator; the parent folder is everything before
            // its last occurrence.
            String folderPath = this.restorePath.substring(0, this.restorePath.lastIndexOf(File.separator));
            long lastmod = this.backupManager.getLastModified(folderPath, this.fileSet.getMailID());

            // A zero timestamp is treated as the message being absent, so it is always restored.
            if (lastmod == 0L) {
                return true;
            }

            // Equal timestamps mean the same mail is already present, so it is logged, reported
            // and skipped.
            if (this.fileSet.getLastModified().getTime() == lastmod) {
                String message = ObcRes.resources.getMessage("MAIL_SAME_MAIL_MSG", this.getName());
                this.context.log.info(message);
                this.context.log.report(message, "", -1);
                return false;
            }

            // Otherwise the usual overwrite decision applies, keyed by the display name.
            return this.shouldOverwrite(this.getName());
        } catch (MSExMessageExpt expt) {
            // Only the user-not-found and server-not-found errors keep their type. @SneakyThrows
            // lets the checked IOException leave a method that declares none.
            if (!(expt instanceof MSExMessageExpt$UserNotFoundExpt) && !(expt instanceof MSExMessageExpt$ServerNotFoundExpt)) {
                throw new IOException("[MAPIRestoreFileSet.isRestore] Failed to check restore of path \"" + this.restorePath + "\". Error=" + DebugLog.getErrorMessage(expt, true), expt);
            }

            throw expt;
        }
    }

    @Override
    protected void createFolder(RestoreFile file) {
        try {
            // Private store, public store, server and user container types are never created here;
            // the method returns before mkdirs.
            if (fileSet.getExtType().equals("PRIVATE_STORE_TYPE") || fileSet.getExtType().equals("PUBLIC_STORE_TYPE") || fileSet.getExtType().equals("SERVER_TYPE") || fileSet.getExtType().equals("USER_TYPE")) {
                return;
            }

            String path = restorePath;
            backupManager.mkdirs(path, fileSet.getExtType());
        } catch (Throwable e) {
            // Every failure, checked or not, is rethrown as the unchecked SecurityException, since
            // this method declares no checked exceptions.
            throw new SecurityException("[MAPIRestoreFileSet.mkdirs] Failed to create folder \"" + restorePath + "\" of type \"" + fileSet.getExtType() + "\". Error=" + DebugLog.getErrorMessage(e, true), e);
        }
    }

    @Override
    @SneakyThrows
    protected void postRestore() {
        try {
            // Runs the insertion at once, on this thread, with the same context, relative path,
            // local file, manager and precomputed restore path.
            MapiPostRestoreTask task = new MapiPostRestoreTask(this.context, this.fileSet, this.relativePath, this.localFile, backupManager, this.restorePath);
            task.run();
        } catch (Throwable e) {
            throw new IOException("[MAPIRestoreFileSet.postRestore] Unexpected error: " + DebugLog.getErrorMessage(e, true), e);
        }
    }

    @Override
    @SneakyThrows
    protected void prepareDownloads() {
        // Only a start directory's download list is walked; for any other file set nothing is
        // prepared.
        if (fileSet.isStartDir()) {
            Iterator it = fileSet.getDownloadList().iterator();

            RestoreFile rf;
            String info;
            while (it.hasNext()) {
                rf = (RestoreFile) it.next();
                // The interrupt flag is checked before each entry, so a stop takes effect between
                // folder creations.
                if (context.isInterrupted()) {
                    throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED"));
                }

                // The creation message is logged only when the folder is missing, but createFolder
                // runs for every entry. Both calls use the one restorePath, so each entry checks
                // and creates the same folder.
                if (!this.folderExists(rf)) {
                    info = ObxResources.resources.getMessage("RESTORE_MGR_CREATE_DIR", this.getName());
                    context.log.info(info);
                    context.log.report(info, "", -1);
                }

                this.createFolder(rf);
            }
        }
    }
}
