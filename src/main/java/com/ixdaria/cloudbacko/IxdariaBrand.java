// Written for this build from its callers (ProjectInfo, ProjectConstant.createForType). IN-FORCE holder:
// no modules, limits 0, flags false; name, version and cloud lists from backup.cmd.ProductBase.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.backup.cmd.ProductBase;

import java.awt.Color;

/** the "obc" product (ProjectInfo.isOBC()), which ProjectConstant.createForType gives for any other token. */
public class IxdariaBrand extends ProductBase
{
	@Override
	public String getDataDir()
	{
		return "obc";
	}

	@Override
	public String getInstallDir()
	{
		return getName();
	}

	@Override
	public String getCode()
	{
		return "obc";
	}

	@Override
	protected Color getDefaultColor()
	{
		return Color.BLACK;
	}

	@Override
	public BackupSetTypeOption[] getBackupModules()
	{
		return new BackupSetTypeOption[0];
	}

	@Override
	public boolean isLocalAllowed()
	{
		return false;
	}

	@Override
	public boolean isServer()
	{
		return false;
	}

	@Override
	public boolean isAutoUpdate()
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
	public boolean isWindowsOnly()
	{
		return false;
	}

	@Override
	public boolean isLinuxOnly()
	{
		return false;
	}

	/** No schedule, as the default edition of the 003 twin family (HomeEditionProduct) answers. */
	@Override
	public boolean isScheduleSupported()
	{
		return false;
	}
}
