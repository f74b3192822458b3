/*
 * Runs the extra restore step for restore sets whose application name is "ShadowProtect Bare
 * Metal". needsPostRestore decides which directory file sets get this task. dependsOn makes the
 * task wait for file restorers, other post-restore and merge tasks that write under its path, and
 * for every other task of this type. run then passes the directory file set to LogFilter2.restore
 * and finally deletes the temporary file that was handed in.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.MergeRestoreTask;
import com.ixdaria.obx.core.restore.file.PostRestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;

public class PostRestoreShadowProtectTask implements PathTask, RestoreFileConstants
{
    protected final RestoreContext context;
    protected DownloadFileSet fileSet;
    protected String path;
    /**
     * Deleted in run's finally block once the filter pass has been tried, whether it succeeded or
     * failed.
     */
    protected File tempFile;

    public PostRestoreShadowProtectTask(RestoreContext context, DownloadFileSet fileset, String path, File tempFile)
    {
        this.context = context;
        this.fileSet = fileset;
        this.path = path;
        this.tempFile = tempFile;
    }

    /**
     * True only when all of these hold: the application name matches, the location is original or
     * alternate, the file set is a directory but not the start directory, and LogFilter2 supports
     * its extension type. Everything else, including file entries, gets no task.
     */
    public static boolean needsPostRestore(RestoreContext context, DownloadFileSet fileSet) {
        String value = context.restoreSet.getAppName();
        if("ShadowProtect Bare Metal".equals(value)) {
            RestoreLocation location = context.getLocation();

            if ((location.isOriginal() || location.isAlternate()) &&
                    fileSet.isDirectory() &&
                    !fileSet.isStartDir() &&
                    LogFilter2.isSupportedType(fileSet.getExtType())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public boolean dependsOn(Task2 task) {
        // Only the four listed task types can be dependencies; any other task type returns false
        // straight away.
        if (task instanceof FileRestorer2
                || task instanceof PostRestoreFileTask
                || task instanceof MergeRestoreTask
                || task instanceof PostRestoreShadowProtectTask
                ) {
            // Any two tasks of this type are ordered against each other, whatever their paths.
            if(task instanceof PostRestoreShadowProtectTask) {
                return true;
            }

            boolean isTargetSame = false;
            // This cast needs each of the other three task types to implement PathTask.
            String taskPath = ((PathTask) task).getPath();
            String tailPath;
            // A file set waits only for a task whose path equals its own exactly.
            if(this.fileSet.isFile()) {
                return this.path.equals(taskPath);
            } else {
                tailPath = "";
                // For a directory, the walk starts at the parent of the task's path, not at the
                // path itself. For example, with this.path "/a/b" and task path "/a/b/c/d", the
                // walk goes "/a/b/c" then "/a/b", which matches and returns true. Task path
                // "/a/x/y" gives "/a/x", which fails the prefix test and returns false. A task
                // whose path is "/a/b" itself does not match here.
                String targetPath = FileUtil.getParent(taskPath);

                while(true) {
                    if(targetPath == null) {
                        break;
                    }

                    if(targetPath.equals(this.path)) {
                        isTargetSame = true;
                        break;
                    }

                    // Stops once the ancestor no longer lies under this path.
                    if(!targetPath.startsWith(this.path) || targetPath.length() < this.path.length()) {
                        break;
                    }

                    targetPath = FileUtil.getParent(targetPath);
                }
            }

            return isTargetSame;
        } else {
            return false;
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void run() {
        // These early returns happen before the try block, so on them tempFile is not deleted.
        if(context.isInterrupted()) {
            return;
        }

        if(!this.fileSet.isDirectory()) {
            return;
        }

        String msg;
        String restoreRootPath = context.restoreSet.getRestoreDir().getAbsolutePath();

        try {
            // The cast to CloudRestoreSet sits inside the try, so a restore set of another type is
            // caught and logged like any other error.
            LogFilter2 flt = new LogFilter2(
                    (CloudRestoreSet) context.restoreSet,
                    context.getLocation(),
                    restoreRootPath,
                    context.logger
            );

            flt.restore(fileSet);

            DebugLog.debugLog("PostRestoreShadowProtectTask output", tempFile.getAbsolutePath());

        } catch (Throwable t) {
            // Each error is logged with the task path and the task then ends, so one failed
            // directory does not stop other tasks.
            msg = "[PostRestoreShadowProtectTask.run()] Path=" + path + " Error= " + t.getMessage();
            context.logger.logError(msg);
        } finally {
            // Runs on success and on every caught error, so the temporary output never outlives
            // the attempt.
            FileUtil.deleteTree(tempFile);
        }
    }

    @Override
    public String getPath() {
        return this.path;
    }
}
