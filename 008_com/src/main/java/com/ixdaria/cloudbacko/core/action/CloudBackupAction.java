/*
 * Exposes an ExchangeServerMailQuota profile as this action's profile. The cloud, backup-set and
 * action profile getters each return that same object through one cast, so the profile must fit
 * all three types.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ExchangeServerMailQuota;
import com.ixdaria.backup.cmd.AbstractBackupAction;
import com.ixdaria.obx.core.profile.ActionProfile;
import com.ixdaria.obx.core.profile.BackupSetProfile;
import com.ixdaria.obx.core.profile.CloudProfile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;

public class CloudBackupAction extends AbstractBackupAction
{
	public CloudBackupAction(ExchangeServerMailQuota profile, BackupSet backupSet, ArrayList<AbstractDestination> destinationList, String hostName)
	{
		// The project info handed to the parent comes from the backup set, so the backup set must
		// be given before anything else is set up.
		super(backupSet.getProjectInfo(), profile, backupSet, destinationList, hostName);
	}

	public ExchangeServerMailQuota getProfile() { return (ExchangeServerMailQuota)profile; }

	@Override
	public CloudProfile getCloudProfile()
	{
		return this.getProfile();
	}

	@Override
	public BackupSetProfile getBackupSetProfile()
	{
		return this.getProfile();
	}
	
	@Override
	public ActionProfile getActionProfile()
	{
		return this.getProfile();
	}
}
