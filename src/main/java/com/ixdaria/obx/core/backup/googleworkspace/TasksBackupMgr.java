/*
 * Fits Tasks data into the abstract workspace backup manager. createCloudMgr builds a TasksManager
 * from the user's credentials, and newSingleInstance wraps it. convertToBackupFile maps each task
 * list, task or positions record to a BackupFileLocal, and getDisplayPath looks up task list names
 * through the manager. The typed overrides cast the incoming manager to TasksManager, so only
 * managers built here may be passed back.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.tasks.TasksAttribute;
import com.ixdaria.afc.cloud.google.workspace.tasks.TasksManager;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.client.util.DateTime;
import com.google.api.services.tasks.model.Task;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.time.Instant;

public class TasksBackupMgr extends AbstractGwsBackupMgr
{
    protected TasksBackupMgr(BackupSet backupSet, CloudInitInfo accessParams, GoogleWorkspaceBackupMgr backupMgr)
    {
        super(backupSet, accessParams, backupMgr);
    }

    @Override
    protected String getRootPath(String gwsFolder)
    {
        return PathUtil.getUserAppSubPath(gwsFolder);
    }

    /**
     * The user's credentials come from the shared manager, cast to GwsManager, keyed by the user
     * id in the backup path; no shortcut setting is involved for Tasks.
     */
    protected TasksManager createTasksMgr(String backupPath, File commonRootFile, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, boolean isSkipNonRetryableErrors, CloudSettings cloudSettings)
            throws CloudException
    {
        String userEmail = PathUtil.getUserId(backupPath);
        GoogleCredentials credential = ((GwsManager)gwsMgr.getCloudMgr()).getUserCredentials(userEmail);
        TasksManager tasksMgr = new TasksManager(cloudSettings, credential, commonRootFile, context, options, throttle, isSkipNonRetryableErrors);

        return tasksMgr;
    }

    protected TasksSingleInstanceBackupMgr createSingleInstanceMgr(String gwsFolder, TasksManager tasksMgr)
    {
        return new TasksSingleInstanceBackupMgr(this, gwsFolder, tasksMgr);
    }

    @Override
    public BackupFileLocal convertToBackupFile(FileEntry file, String gwsObjectId, String path, BackupSetEventDispatcher backupSetEvent)
    {
        TasksAttribute fa = (TasksAttribute)file.getFileAttribute();
        long fileXref = fa.getLastModified();
        String subject = fa.getDisplayName();
        long fileSize = fa.getSize();
        String extType = fa.getExtType();
        boolean isDir = file.isDir();
        int fileSystemObjectType = isDir ? 0 : 2;
        String srcFileType = isDir ? "T" : "F";
        // The name position stays empty in this constructor call; the name and subject are set
        // below for every type.
        BackupFileLocal bf =
            new BackupFileLocal(srcFileType, "", path, Long.toString(fileXref), -1L, "", false, "", fileSize, fileSize, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", extType, String.valueOf(fileSize), "", subject,
                                gwsObjectId, "");

        // extType decides which extra fields are filled. A task list stores its string form, a
        // task stores its due date, parent, position, status and raw form, and both positions
        // types store a hash. Any other type gets none of these.
        if ("TASK_TASKLIST".equals(extType))
        {
            bf.setExMailBCCs(fa.getTaskList().toString());
        }
        else if ("TASK_TASK".equals(extType))
        {
            Task task = fa.getTask();
            String due = task.getDue();
            // The due date is stored in epoch milliseconds; a null or empty due date gives "".
            if (due != null && !due.isEmpty())
            {
                // The RFC 3339 due string is parsed to epoch milliseconds; a string that does not
                // parse throws, and nothing here catches it.
                bf.setExMailSentDate(String.valueOf(DateTime.parseRfc3339(due).getValue()));
            }
            else
            {
                bf.setExMailSentDate("");
            }

            String parent = task.getParent();
            // A task without a parent stores "" rather than null.
            bf.setExMailFrom(parent != null ? parent : "");
            bf.setExMailTo(task.getPosition());
            bf.setExMailClass(task.getStatus());
            bf.setRawData(fa.getTask().toString());
        }
        else if ("TASK_TASK_POSITIONS".equals(extType) ||
                 "TASK_TASKLIST_POSITIONS".equals(extType))
        {
            bf.setExMailFrom(String.valueOf(fa.getPositionsHash()));
        }
        // These are set after the type branch, so every record carries its name and subject
        // whatever its type.
        bf.setExMailId(fa.getName());
        bf.setExMailSubject(subject);
        bf.setFileSystemObjectType((byte)fileSystemObjectType);

        if (DebugLog.debugEnabled)
            DebugLog.debugLog("convertFileAttributeToBackupFile ", bf.toString());

        this.eventListeners.notifyListeners(bf);
        return bf;
    }

    /**
     * The path is split on "/", and index 2 becomes the user's display name. With more than four
     * segments, the last one becomes "dispName (ID=last)" unless it is "Task Positions". With
     * exactly six segments, index 4 is also looked up through tasksMgr and rendered the same way.
     * For example, six segments ending in L and T with dispName "Buy milk" give ".../<name of L>
     * (ID=L)/Buy milk (ID=T)". Failures are rethrown as a RuntimeException with the tagged
     * message.
     */
    protected String getDisplayPath(TasksManager tasksMgr, String dsPath, String dispName)
    {
        try
        {
            String[] dirs = StringUtil.split(dsPath, "/");
            int n = dirs.length;

            dirs[2] = getUserDisplayName(dirs[2]);
            if (n > 4 && !"Task Positions".equals(dirs[n - 1]))
                dirs[n - 1] = dispName + " (ID=" + dirs[n - 1] + ")";
            if (n == 6)
            {
                TasksAttribute fa = (TasksAttribute)tasksMgr.getAttribute(dirs[4]);
                dirs[4] = fa.getDisplayName() + " (ID=" + dirs[4] + ")";
            }
            return joinPath(dirs);
        }
        catch (Throwable t)
        {
            throw new RuntimeException("[TasksBackupMgr.getDisplayPath]" + t.getMessage());
        }
    }

    @Override
    protected String getDisplayPath(AbstractCachedCloudManager cloudMgr, String dsPath, String dispName)
    {
        return getDisplayPath((TasksManager)cloudMgr, dsPath, dispName);
    }

    @Override
    protected SingleInstanceBackupMgr newSingleInstance(String gwsFolder, AbstractCachedCloudManager cloudMgr)
    {
        return createSingleInstanceMgr(gwsFolder, (TasksManager)cloudMgr);
    }

    @Override
    protected AbstractCachedCloudManager createCloudMgr(String backupPath, File commonRootFile, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, boolean isSkipNonRetryableErrors, CloudSettings cloudSettings)
            throws CloudException
    {
        return createTasksMgr(backupPath, commonRootFile, context, options, throttle, isSkipNonRetryableErrors, cloudSettings);
    }
}
