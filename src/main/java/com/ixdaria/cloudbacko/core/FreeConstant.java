// Written for this build from its callers (ProjectInfo, ProjectConstant.createForType): the values of the
// 003 twin sharepoint.FreeEditionProduct (those of its base HomeEditionProduct).
package com.ixdaria.cloudbacko.core;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.awt.Color;

/**
 * The "cbf" (free) edition: the file backup set type only, no cloud, no schedule, a single user; it
 * has no licence manager ("License manager is not supported for cbf"), so no licence check asks one.
 */
public class FreeConstant extends CloudBackupConstant
{
	private static final BackupSetTypeOption[] modules = { BackupSet.FILE_MODULE };

	@Override
	protected String getToken()
	{
		return "cbf";
	}

	@Override
	protected Color getDefaultColor()
	{
		return ColorUtil.fromHex("004F26");
	}

	@Override
	public BackupSetTypeOption[] getBackupModules()
	{
		return modules;
	}

	@Override
	public boolean isCloudEnabled()
	{
		return false;
	}

	@Override
	public boolean isMultiUser()
	{
		return false;
	}

	@Override
	public int getMaxBackupSets()
	{
		return 0;
	}

	@Override
	public boolean isScheduleSupported()
	{
		return false;
	}

	@Override
	public boolean isLicensed()
	{
		return false;
	}
}
