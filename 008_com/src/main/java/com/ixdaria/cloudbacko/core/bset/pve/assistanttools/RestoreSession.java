/*
 * Wraps a RestoreSet for one backup set and destination of the loaded user profile. The
 * constructor checks that the profile, backup set and destination exist, creates the working
 * directory if needed, and throws otherwise. listRestoreFiles builds the restore list and returns
 * its backup versions. restoreFiles selects a version and collects matching files into the
 * caller's list. close cleans up the restore set and only prints any error. The isSame methods
 * compare names to tell whether a request targets this session.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.bfs.BackupVersion;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.List;

public class                               RestoreSession
{
	private final RestoreSet restoreSet;
	private final String backupSetName;
	private final String destinationName;

	protected RestoreSession(ProjectInfo projectInfo, String backupSetName, String destinationName) throws Exception
	{

		UserProfile profile = (projectInfo != null)? projectInfo.getUserProfile() : null;
		if(profile == null) throw new Exception("User profile not found");

		BackupSet backupSet = profile.getBackupSet(backupSetName);
		if(backupSet == null) throw new Exception("BackupSet '" + backupSetName + "' not found");

		// Only existence is checked here; the RestoreSet receives the destination by name.
		if(backupSet.getDestination(destinationName) == null) throw new Exception("Destination '" + destinationName + "' not found");

		File workingDir = new File(backupSet.getWorkingDir());
		if(!FileUtil.exists(workingDir)) FileUtil.mkdirs(workingDir);

		this.backupSetName = backupSetName;
		this.destinationName = destinationName;
		this.restoreSet = new RestoreSet(projectInfo, new RestoreSourceSettings(backupSet, ""), destinationName, "restore", workingDir.getAbsolutePath());
	}

	protected void close()
	{

		try
		{
			restoreSet.cleanup(false);
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}

	protected String getBackupSetName()
	{

		return backupSetName;
	}

	protected String getDestinationName()
	{

		return destinationName;
	}

	protected List<BackupVersion> listRestoreFiles(boolean reloadCache)
	{

		RestoreListUtil restoreListUtil = restoreSet.getRestoreListUtil();
		restoreListUtil.buildRestoreList(reloadCache);

		return restoreListUtil.listBackupVersions();
	}

	/**
	 * Appends to files and returns the result of collectRestoreFiles. An empty versionId passes
	 * "ALL" as the last argument; any other versionId passes "".
	 */
	protected int restoreFiles(String versionId, String pathSelection, String pathFilter, int fileSkipped, int fileCountMax, List<RestoreFile> files)
	{

		restoreSet.selectVersion(versionId);

		return restoreSet.getRestoreListUtil().collectRestoreFiles(versionId, files, pathSelection, pathFilter, fileSkipped, fileCountMax, "ALL", null, "", ("".equals(versionId))? "ALL" : "");
	}

	protected boolean isSameTarget(String backupSetName, String destinationName)
	{
		// A null argument gives false rather than an exception.
		return isSameBackupSet(backupSetName) && destinationName != null && this.destinationName.equals(destinationName);
	}

	protected boolean isSameBackupSet(String backupSetName)
	{

		return backupSetName != null && this.backupSetName.equals(backupSetName);
	}
}
