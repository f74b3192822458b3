/*
 * Fits Meet data into the abstract workspace backup manager. createCloudMgr builds a MeetManager
 * for the user named in a backup path, and newSingleInstance wraps that manager.
 * convertToBackupFile turns each listed entry into a BackupFileLocal record, and getDisplayPath
 * turns a stored path into a readable one. The typed overrides cast the AbstractCachedCloudManager
 * they receive to MeetManager, so any manager handed back here must be one this class created, or
 * a ClassCastException follows.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetAttribute;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetConstants;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetManager;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;

public class MeetBackupMgr extends AbstractGwsBackupMgr implements IConstant, NonRetryableErrors, MeetConstants
{
    protected MeetBackupMgr(BackupSet backupSet, CloudInitInfo accessParams, GoogleWorkspaceBackupMgr backupMgr)
    {
        super(backupSet, accessParams, backupMgr);
    }

    @Override
    protected String getRootPath(String gwsFolder)
    {
        return PathUtil.getUserAppSubPath(gwsFolder);
    }

    /**
     * The user id is taken from the backup path and used to fetch that user's credentials from the
     * shared workspace manager, which must be a GwsManager for the cast to hold.
     */
    protected MeetManager createMeetMgr(String backupPath, File commonRootFile, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, boolean isSkipNonRetryableErrors, CloudSettings cloudSettings)
            throws CloudException
    {
        String userEmail = PathUtil.getUserId(backupPath);
        GoogleCredentials credential = ((GwsManager)gwsMgr.getCloudMgr()).getUserCredentials(userEmail);
        // Drive shortcuts are skipped unless the backup set's shortcut settings include the DRIVE
        // type.
        boolean skipDriveShortcut = !backupSet.getGwsShortcutSettings().isIncluded(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE);
        MeetManager meetMgr = new MeetManager(cloudSettings, credential, commonRootFile, context, options, throttle, isSkipNonRetryableErrors, skipDriveShortcut);

        return meetMgr;
    }

    protected MeetSingleInstanceBackupMgr createSingleInstanceMgr(String gwsFolder, MeetManager meetMgr)
    {
        return new MeetSingleInstanceBackupMgr(this, gwsFolder, meetMgr);
    }

    @Override
    public BackupFileLocal convertToBackupFile(FileEntry file, String gwsObjectId, String path, BackupSetEventDispatcher backupSetEvent)
    {
        // The entry's attribute must be a MeetAttribute; any other attribute type makes this cast
        // throw.
        MeetAttribute fa = (MeetAttribute)file.getFileAttribute();
        long fileXref = fa.getLastModified();
        String extensionFileName = fa.getName();
        String subject = fa.getDisplayName();
        long fileSize = fa.getSize();
        String extType = fa.getExtType();
        boolean isDir = file.isDir();
        // Directories get object type 0 and source type "T"; everything else gets 2 and "F".
        int fileSystemObjectType = isDir ? 0 : 2;
        String srcFileType = isDir ? "T" : "F";
        // The last-modified time is stored as a string. The size fills two numeric positions and
        // one string position, and the display name is passed in two places.
        BackupFileLocal bf =
            new BackupFileLocal(srcFileType, "", path, Long.toString(fileXref), -1L, "", false, "", fileSize, fileSize, "", -1, -1, "", extensionFileName, "", "", subject, "", "", "", "", "", "", extType, String.valueOf(fileSize), "", subject,
                                gwsObjectId, "");

        // Only extension types that MeetConstants.isExtType accepts record their output file name;
        // directories of such a type also record the underlying file id and their size as a
        // string.
        if (MeetConstants.isExtType(extType))
        {
            bf.setExMailFrom(fa.getOutputFileName());
            if (isDir)
            {
                bf.setExMailTo(fa.getFile().getId());
                bf.setExMailCCs(String.valueOf(fileSize));
            }
        }
        bf.setFileSystemObjectType((byte)fileSystemObjectType);
        if (DebugLog.debugEnabled)
            DebugLog.debugLog("convertFileAttributeToBackupFile ", bf.toString());

        // Listeners receive the same object that is returned, so anything they change is visible
        // to the caller.
        this.eventListeners.notifyListeners(bf);
        return bf;
    }

    /**
     * The path is split on "/" and segments are rewritten in place. Index 2 becomes the user's
     * display name, and with five or more segments the last one becomes dispName. Index 4 is
     * unescaped only when there are more than five segments; with exactly five, index 4 is the
     * last segment and is simply replaced. Fewer than three segments make dirs[2] throw, and every
     * failure is rethrown as a RuntimeException that carries only the tagged message, not the
     * original exception.
     */
    protected String getDisplayPath(MeetManager meetMgr, String dsPath, String dispName)
    {
        try
        {
            String[] dirs = StringUtil.split(dsPath, "/");
            int n = dirs.length;
            dirs[2] = getUserDisplayName(dirs[2]);

            if (n >= 5)
            {
                if (n > 5)
                    dirs[4] = CloudStorage.unescapeFileName(dirs[4]); // CloudPathUtil.toDisplayName -> unescapeFileName
                dirs[n - 1] = dispName;
            }

            return joinPath(dirs);
        }
        catch (Throwable t)
        {
            throw new RuntimeException("[MeetBackupMgr.getDisplayPath]" + t.getMessage());
        }
    }

    @Override
    protected String getDisplayPath(AbstractCachedCloudManager cloudMgr, String dsPath, String dispName)
    {
        return getDisplayPath((MeetManager)cloudMgr, dsPath, dispName);
    }

    @Override
    protected SingleInstanceBackupMgr newSingleInstance(String gwsFolder, AbstractCachedCloudManager cloudMgr)
    {
        return createSingleInstanceMgr(gwsFolder, (MeetManager)cloudMgr);
    }

    @Override
    protected AbstractCachedCloudManager createCloudMgr(String backupPath, File commonRootFile, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, boolean isSkipNonRetryableErrors, CloudSettings cloudSettings)
            throws CloudException
    {
        return createMeetMgr(backupPath, commonRootFile, context, options, throttle, isSkipNonRetryableErrors, cloudSettings);
    }
}
