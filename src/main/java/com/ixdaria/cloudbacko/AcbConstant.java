// Written for this build from its callers (ProjectInfo, ProjectConstant.createForType). IN-FORCE holder:
// no modules, limits 0, flags false; name, version and cloud lists from backup.cmd.ProductBase.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.backup.cmd.ProductBase;

import java.awt.Color;

/** the "acb" edition (ProjectInfo.isACB()). */
public class AcbConstant extends ProductBase
{
	@Override
	public String getDataDir()
	{
		return "acb";
	}

	@Override
	public String getInstallDir()
	{
		return getName();
	}

	@Override
	public String getCode()
	{
		return "acb";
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
}
