/*
 * Narrows the general restore set to this product by treating the inherited commandInfo as a
 * ProjectInfo. Through that, it exposes the project info and finds the matching backup set in the
 * user profile. The getters cast without a check, so commandInfo must be a ProjectInfo.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.restore.file.RestoreFile;

public class RestoreSet extends com.ixdaria.obx.core.profile.RestoreSet
{
	/**
	 * Empty instance used only as the target that clone fills.
	 */
	protected RestoreSet() {}
	
	public RestoreSet(ProjectInfo cmdI, RestoreFile restoreFile, String dataSize, String displayText, String tempPath)
	{
		// Delegates with a null ProgressInfo.
		this(cmdI, restoreFile, dataSize, displayText, tempPath, null);
	}
	
	public RestoreSet(ProjectInfo cmdI, RestoreFile restoreFile, String dataSize, String displayText, String tempPath, ProgressInfo progressInfo)
	{
		super(cmdI, restoreFile, dataSize, displayText, tempPath, progressInfo);
	}
	
	/**
	 * Hands a fresh instance of this subclass to the inherited clone(...) and casts the result, so
	 * the copy keeps this type.
	 */
	public RestoreSet clone()
	{
		return (RestoreSet)clone(new RestoreSet());
	}

	/**
	 * Looks up the backup set whose ID matches getBackupSetID() in the profile reached through the
	 * ProjectInfo.
	 */
	public BackupSet getBackupSet()
	{
		return ((ProjectInfo)commandInfo).getUserProfile().getBackupSet(getBackupSetID());
	}
	
	public ProjectInfo getCommandInfo()
	{
		return (ProjectInfo)commandInfo;
	}
}
