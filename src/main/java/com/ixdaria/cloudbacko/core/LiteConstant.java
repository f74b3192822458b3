// Written for this build from its callers (ProjectInfo, ProjectConstant.createForType): the values of the
// 003 twin sharepoint.LiteProduct.
package com.ixdaria.cloudbacko.core;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.awt.Color;

/** The "cbl" (lite) edition: five backup set types, at most two backup sets and a single user. */
public class LiteConstant extends CloudBackupConstant
{
	private static final BackupSetTypeOption[] modules =
	{
		BackupSet.FILE_MODULE, BackupSet.cloudFileModule, BackupSet.googleWorkspaceModule, BackupSet.msWindowsSystemBackupModule, BackupSet.office365ExchangeOnlineModule
	};

	@Override
	protected String getToken()
	{
		return "cbl";
	}

	@Override
	protected Color getDefaultColor()
	{
		return ColorUtil.fromHex("991122");
	}

	@Override
	public BackupSetTypeOption[] getBackupModules()
	{
		return modules;
	}

	@Override
	public boolean isCloudEnabled()
	{
		return true;
	}

	@Override
	public boolean isMultiUser()
	{
		return false;
	}

	@Override
	public int getMaxBackupSets()
	{
		return 2;
	}
}
