package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.GoogleWorkspaceProfile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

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
}
