/*
 * Extends the backup state so that each file added or removed during a backup is also reported to
 * an optional change tracker before the base class handles it. The subclass decides through
 * isFolderItem which entries are folders; folders are tracked by the key the tracker derives from
 * them, and other items through updateFile with the shared destination and file store. isSameFile
 * decides whether a local and a remote entry match by comparing display path, mail id and
 * last-modified text.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.core.backup.file.FileStore;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

public abstract class AbstractOffice365ChangeFile extends BackupState implements CloudFileConstants

{
	protected FileStore fileStore;
	/**
	 * May be null; every tracker call below is guarded, so without a tracker the class behaves
	 * like the plain backup state.
	 */
	protected BaseBackupManager changeTracker = null;
	protected AbstractDestination destination = null;

    protected AbstractOffice365ChangeFile(AbstractCommandInfo cmdInfo, BackupSet backupSet, RemoteBdbIndex remoteBdbIdx,
    		BackupTimestamp timestamp, RequestGenerator requestGenerator, FileStore fileStore,
            BaseBackupManager changeTracker, AbstractDestination destination, String sBackupDataName)
    {
        super(cmdInfo, backupSet, remoteBdbIdx, timestamp, true, requestGenerator, sBackupDataName);
        this.fileStore = fileStore;
        this.changeTracker = changeTracker;
        this.destination = destination;
    }

	protected abstract boolean isFolderItem(BackupFile2 backupFile2);

    @Override
    protected boolean isSameFile(BackupFileLocal localFile, BackupFileLocal remoteFile)
    {
        boolean bRet = false;

        // If either side is null the result stays false, so the pair is treated as not the same.
        if (localFile != null && remoteFile != null)
        {   
            // Anything that is not a file counts as matching without any further comparison.
            if (!localFile.isFile())
            {
                // must be folder
                bRet = true;
            }
            else
            {
                // The type check is made against the remote entry only.
                if (!(isSameType(remoteFile)))
                {
                    // must be same type
                    bRet = false;
                }
                else
                {
                    // All three values must be equal for a match; for example, the same path and
                    // mail id with last-modified strings that differ by one second yield false.
                    String sLocalName        = localFile.getDisplayPath();
                    String sRemoteName       = remoteFile.getDisplayPath();
                    String sLocalExMailId    = localFile.getEmailId();
                    String sRemoteExMailId   = remoteFile.getEmailId();
                    String sLocalLastModified    = localFile.getLastTimeString();
                    String sRemoteLastModified   = remoteFile.getLastTimeString();

                    if (AbstractCloudBackupMgr.debug)
                    {
                        System.out.println("[AbstractOffice365ChangeFile] sLocalName:" + sLocalName);
                        System.out.println("                             sRemoteName:" + sRemoteName);
                        System.out.println("                          sLocalExMailId:" + sLocalExMailId);
                        System.out.println("                         sRemoteExMailId:" + sRemoteExMailId);
                        System.out.println("                      sLocalLastModified:" + sLocalLastModified);
                        System.out.println("                     sRemoteLastModified:" + sRemoteLastModified);
                    }

                    // object name and msg id
                    bRet =  (StringUtil.isEqual(sLocalName, sRemoteName) && // Object name
                            StringUtil.isEqual(sLocalExMailId, sRemoteExMailId) && // Object id
                            StringUtil.isEqual(sLocalLastModified, sRemoteLastModified)); // LastModified

                    if (AbstractCloudBackupMgr.debug)
                    {
                        System.out.println("[AbstractOffice365ChangeFile] is Same:" + bRet);
                    }
                }
            }
        }

        return bRet;
    }

    protected void handleFileChange(AbstractDestination destination, BackupFileLocal file, FileStore fileStore)
    {
        // Folder items are recorded by key, while other items are passed whole so the tracker can
        // update its own record of them.
        if (isFolderItem(file))
        {
            BackupMarker marker = null;
            if (changeTracker != null)
            {
                changeTracker.addFolderKey(destination, changeTracker.getFolderKey(file));
            }
        }
        else
        {
            if (changeTracker != null)
            {
                changeTracker.updateFile(destination, file, fileStore);
            }
        }
    }

    @Override
    public void addFile(BackupFileLocal file,
            ArrayList backupSetPathRootList)
    {
        // The tracker is told first, so it already holds the change when the base state records
        // the file.
        handleFileChange(destination, file, fileStore);

        super.addFile(file, backupSetPathRootList);
    }

    @Override
    public void addFileWithInfo(BackupFileLocal fileLocal,
            ArrayList backupSetPathRootList, BackupFile2 fileRemote,
            boolean removeFromMonitorTable)
    {
        handleFileChange(destination, fileLocal, fileStore);

        super.addFileWithInfo(fileLocal, backupSetPathRootList, fileRemote, removeFromMonitorTable);
    }

	@Override
	public boolean removeFile(BackupFileLocal file,
			ArrayList backupSetPathRootList)
	{
    	// A folder whose key the tracker reports as removed stops here with false and never
    	// reaches the superclass; with no tracker, a folder falls into the else branch, skips the
    	// guarded call and goes on to super.removeFile.
    	if (isFolderItem(file) && changeTracker != null)
    	{
	        if (changeTracker.removeFolderKey(destination.getID(), changeTracker.getFolderKey(file)))
	        {
	            return false;
	        }
    	} else {
	        if (changeTracker != null)
	        {
	            // Removed non-folder items go through the same updateFile call that is used for
	            // additions.
	            changeTracker.updateFile(destination, file, fileStore);
	        }
    	}

		return super.removeFile(file, backupSetPathRootList);
	}
}
