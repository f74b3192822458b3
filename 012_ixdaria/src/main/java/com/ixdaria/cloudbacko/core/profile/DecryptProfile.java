/*
 * A backup profile used only for decrypting: getMode always reports DECRYPT, and building a backup
 * file from it throws. Each accessor that hands out a profile, settings, options or a clone
 * returns a new copy made by create.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.sharepoint.RestoreSet;
import com.ixdaria.sharepoint.ProgressInfo;
import com.ixdaria.sharepoint.JobOperation;
import com.ixdaria.sharepoint.CloudBackupProfile;
import com.ixdaria.afc.bfs.BackupFile;

public class DecryptProfile extends BaseProfile implements CloudBackupProfile
{

	protected DecryptProfile()
	{
	}

	@Override
	protected BackupFile createFileBackup(String parent, ProgressInfo counter, String count)
	{
		throw new UnsupportedOperationException("Operation not supported");
	}

	@Override
	public BackupSet getBackupSet()
	{
		return (BackupSet) backupSetHolder.getBackupSet();
	}

	@Override
	public JobOperation getMode()
	{
		return JobOperation.DECRYPT;
	}

	@Override
	public BaseProfile getProfile()
	{
		return create();
	}

	@Override
	public RestoreSet getSettings()
	{
		return create();
	}

	@Override
	public Object clone()
	{
		return create();
	}

	public DecryptProfile create()
	{
		// copyInto fills the new instance from this one, so callers can change the returned copy
		// without affecting this profile.
		return (DecryptProfile) copyInto(new DecryptProfile());
	}

	@Override
	public com.ixdaria.obx.cxp.cloud.BackupSet getCloudBackupSet()
	{
		return getBackupSet();
	}

	@Override
	public ProfileOptions getOptions()
	{
		return create();
	}

}
