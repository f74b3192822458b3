package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.GoogleWorkspaceProfile;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.directory.model.User;

import java.util.ArrayList;

/**
 * Quota record of a Google Workspace backup job (quota profile GoogleWorkspaceProfile).
 */
public class GoogleWorkspaceBackupQuotaUtil extends BackupQuotaUtil
{
	public GoogleWorkspaceBackupQuotaUtil(AbstractCommandInfo commandInfo, GoogleWorkspaceProfile profile, BackupSet backupSet, ArrayList<AbstractDestination> destinations, String sslVerType)
	{
		super(commandInfo, profile, backupSet, destinations, sslVerType);
	}

	/** The quota item of a directory user, tagged with this record's label (003 twin UserBackupManager.newUserTask). */
	public ProfileItem createProfile(User user)
	{
		return ((GoogleWorkspaceProfile) quotaUtil).createUserItem(user, sslVerType);
	}

	/** Whether the user was refused for the destination in this run (003 twin isUserSkipped). */
	public boolean isExcluded(String destinationId, String userId)
	{
		return isSkippedPath(destinationId, userId);
	}
}
