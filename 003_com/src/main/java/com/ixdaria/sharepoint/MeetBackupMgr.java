/*
 * Backs up Google Meet data by plugging Meet-specific pieces into the shared Workspace app backup
 * flow. createManager builds a MeetManager with credentials for the user named in the resource
 * path. createInstance wraps that manager in a MeetBackupFile for one root path.
 * convertToBackupFile turns each MeetAttribute into a BackupFileLocal record and appends it to
 * backupFileList. buildDisplayPath rewrites the internal path into a readable one.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

/**
 * This package is used to perform the Google Meet backup and restore
 */
public class MeetBackupMgr extends AbstractGwsAppBackupMgr implements CloudConfig2, Attributed, BackupMgrMarker
{
	protected MeetBackupMgr(BackupSet bs, com.ixdaria.obx.core.backup.file.AppSettings appSet, GwsBackupMgr manager) throws IOException
	{
		super(bs, appSet, manager);
	}

	@Override
	protected String rootPathFor(String rootPathFor)
	{
		return com.ixdaria.afc.cloud.google.workspace.PathUtil.toRootPath(rootPathFor);
	}

	protected MeetManager createDriveFile(String resourcePath, File tempDir, com.ixdaria.afc.util.PropertyList property, ProgressListener2 progressListener_p, com.ixdaria.afc.io.ResultWriter resultWriter, boolean isRetry, CloudSettings account) throws CloudException2
	{
		// The impersonated user comes from the resource path, so each root path is read with that
		// user's Google credentials.
		String impersonateUser = com.ixdaria.afc.cloud.google.workspace.PathUtil.getImpersonateUser(resourcePath);
		GoogleCredentials credentials = ((CloudSession2) appContext.getSession()).getCredentials(impersonateUser);
		// Shortcuts are switched off for the manager whenever the Drive service's shortcut setting
		// is not enabled.
		boolean disableGwsShortcut = !appSet.getGwsShortcutSettings().isEnabled(com.ixdaria.obx.cxp.cloud.GwsService.DRIVE);

		return new MeetManager(account, credentials, tempDir, property, progressListener_p, resultWriter, isRetry, disableGwsShortcut);
	}

	protected MeetBackupFile newBackupFolder(String rootPath, MeetManager ttm)
	{
		return new MeetBackupFile(this, rootPath, ttm);
	}

	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject cfo, String rootPathName, String relativePathName, BackupFileSet bfs)
	{
		// The cast assumes every object handed to this manager carries a MeetAttribute; any other
		// type throws ClassCastException.
		MeetAttribute fa = (MeetAttribute) cfo.getFileObject();
		long currentTime = fa.getModifiedTime();
		String id = fa.getId();
		String name = fa.getName();
		long fileId = fa.getFileId();
		String microsoftType = fa.getType();
		boolean isDir = cfo.isDir();

		// 0 = directory, 2 = regular file
		int type = isDir ? 0 : 2;

		// The modified time is used both for the created and modified fields, and again as the
		// string form of the modified time.
		BackupFileLocal bf = new BackupFileLocal(isDir ? "T" : "F", "", relativePathName, Long.toString(fileId), -1, "", false, "",
												 currentTime, currentTime, "", -1, -1, "", id, "", "", name, "", "", "", "", "", "",
												 microsoftType, String.valueOf(currentTime), "", name, rootPathName, "");

		// Parent info and the folder reference are only filled in for types that Attributed
		// accepts; for a directory the reference is its folder id.
		if(Attributed.isSupportedType(microsoftType))
		{
			bf.setParentInfo(fa.getParentInfo());

			if(isDir)
			{
				bf.setReference(fa.getFolder().getId());
				bf.setModifiedTime(String.valueOf(currentTime));
			}

		}

		bf.setFileType((byte) type);

		if(DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile ", bf.toString());
		}

		// Each converted record is also kept in backupFileList, so a call both returns the record
		// and adds it there.
		backupFileList.add(bf);
		return bf;
	}

	protected String getDisplayPath(MeetManager ttm, String displayId, String fileName)
	{
		try
		{
			// For a five-segment path "a/b/c/d/e", segment 2 is encoded and the last segment
			// becomes fileName; with six or more segments, segment 4 is also converted to a
			// display name.
			String fld[] = StringUtil.split(displayId, "/");
			int size = fld.length;

			//Encode name
			fld[2] = encodeName(fld[2]);

			if(size >= 5)
			{
				if(size > 5)
				{
					fld[4] = CloudManager.toDisplayName(fld[4]);
				}

				//file name
				fld[size - 1] = fileName;
			}

			// Paths with fewer than three segments fail on the index access and surface as a
			// RuntimeException carrying the original message.
			return joinPath(fld);
		}
		catch(Throwable t)
		{
			throw new RuntimeException("[MeetBackupMgr.getDisplayPath]" + t.getMessage());
		}

	}

	@Override
	protected String buildDisplayPath(ServiceCloud cloudManager, String rootPathName, String entryName)
	{
		return getDisplayPath((MeetManager) cloudManager, rootPathName, entryName);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance(String rootPathName, ServiceCloud cloudManager)
	{
		return newBackupFolder(rootPathName, (MeetManager) cloudManager);
	}

	@Override
	protected ServiceCloud createManager(String rootPath, File destDir, com.ixdaria.afc.util.PropertyList property, ProgressListener2 progressListener, com.ixdaria.afc.io.ResultWriter resultWriter, boolean isCreate, CloudSettings account) throws CloudException2
	{
		return createDriveFile(rootPath, destDir, property, progressListener, resultWriter, isCreate, account);
	}
}
