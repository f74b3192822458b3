/*
 * Post-restore step for ShadowProtect Bare Metal restores. isPostRestoreRequired decides whether a
 * restored item needs this step. run hands the item to a ShadowProtectBackupMgr built from the
 * restore profile, restore location, session directory and logger. appliesTo links this task to
 * restore tasks on the same file or beneath the same directory, and to every other task of this
 * type. Errors in run are logged rather than thrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;

import java.io.File;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class PostRestoreShadowProtectTask implements PathTask, Cancellable
{
    protected final RestoreContext context;
    protected BackupSetInfo2 item = null;
    protected String path = null;
    protected File tempFile = null;

    public PostRestoreShadowProtectTask(RestoreContext context, BackupSetInfo2 aItem, String aPath, File aTempFile)
    {
        this.context = context;
        this.item = aItem;
        this.path = aPath;
        this.tempFile = aTempFile;
    }

    /**
     * Returns true only when all of these hold: the profile type is ShadowProtect Bare Metal, the
     * restore goes to the original or an alternate location, the item was restored and is not a
     * directory, and its extension type is an encryption code.
     */
    public static boolean isPostRestoreRequired(RestoreContext context, BackupSetInfo2 item)
    {
        if ("ShadowProtect Bare Metal".equals(context.profile.getProfileType()) == true)
        {
            RestoreLocation3 restoreTarget = context.getRestoreLocation();
            if ((restoreTarget.isOriginalLocation() == true) || (restoreTarget.isAlternateLocation() == true))
            {
                if ((item.isRestored() == true) && (item.isDirectory() == false))
                {
                    if (ShadowProtectBackupMgr.isEncryptionCode(item.getExtType()) == true)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isRunnable()
    {
        return true;
    }

    @Override
    public boolean appliesTo(ManagedTask aTask)
    {
        if ((aTask instanceof FileRestoreTask) || (aTask instanceof PostRestoreTask) || (aTask instanceof MergeRestoreTask) || (aTask instanceof PostRestoreShadowProtectTask))
        {
            // Any other task of this type matches regardless of its path.
            if (aTask instanceof PostRestoreShadowProtectTask)
            {
                return true;
            }

            String thisPath = "";
            String thatPath = ((PathTask) aTask).getPath();
            // For a file item, only an exact path match counts.
            if (this.item.isFile() == true)
            {
                thisPath = this.path;

                if (this.path.equals(thatPath) == true)
                {
                    return true;
                }
            }
            else
            {
                // For a directory, walk up the other task's ancestors looking for this.path. The
                // loop only goes on while the ancestor still starts with this.path and is not
                // shorter than this.path.
                thisPath = FileUtil.getParentPath(thatPath);
                // Example: with this.path X and another task on X/a/b, the walk checks X/a, then
                // X, and matches. A path outside X fails the startsWith test on its first parent
                // and stops the walk.
                while (thisPath != null)
                {
                    if (thisPath.equals(this.path) == true)
                    {
                        return true;
                    }

                    if (thisPath.startsWith(this.path) && (thisPath.length() >= this.path.length()))
                    {
                        thisPath = FileUtil.getParentPath(thisPath);
                    }
                    else
                    {
                        break;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void cancel()
    {
    }

    @Override
    public void run()
    {
        // These early returns happen before the try block, so tempFile is deleted only by runs
        // that reach it.
        if (this.context.isAborted() == true)
        {
            return;
        }

        if (this.item.isRestored() == false)
        {
            return;
        }

        String sessionPath = this.context.profile.getSessionDir().getAbsolutePath();

        try
        {
            ShadowProtectBackupMgr mgr = new ShadowProtectBackupMgr((RestoreProfile) this.context.profile, this.context.getRestoreLocation(), sessionPath, this.context.logger);
            mgr.restore(this.item);
            ExceptionUtil.dumpFile("PostRestoreShadowProtectTask output", this.tempFile.getAbsolutePath());
        }
        catch (Throwable t)
        {
            String msg = "[PostRestoreShadowProtectTask.run()] Path=" + this.path + " Error= " + t.getMessage();
            // Any Throwable is logged with the path and swallowed, so run never throws.
            this.context.logger.logError(msg);
        }
        finally
        {
            FileUtil.deleteAll(this.tempFile);
        }
    }

    @Override
    public String getPath()
    {
        return this.path;
    }
}
