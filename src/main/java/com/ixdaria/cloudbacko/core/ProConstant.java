// Written for this build from its callers (ProjectInfo, ProjectConstant.createForType): the values of the
// 003 twin sharepoint.ProProduct.
package com.ixdaria.cloudbacko.core;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.awt.Color;

/** The "cbp" (pro) edition: seventeen backup set types, multiple users and no practical limit on backup sets. */
public class ProConstant extends CloudBackupConstant
{
	private static final BackupSetTypeOption[] modules =
	{
		BackupSet.FILE_MODULE, BackupSet.cloudFileModule, BackupSet.googleWorkspaceModule, BackupSet.linuxBareMetalModule, BackupSet.msExchangeServerModule, BackupSet.msExchangeMapiMailModule, BackupSet.msSqlServerModule, BackupSet.msWindowsSystemBackupModule, BackupSet.systemStateModule, BackupSet.msWindowsVirtualizationModule, BackupSet.mySqlModule, BackupSet.mariaDbModule, BackupSet.office365ExchangeOnlineModule, BackupSet.oracleDatabaseModule, BackupSet.postgreSqlModule, BackupSet.teberoDatabaseModule, BackupSet.vmwareVirtualizationModule
	};

	@Override
	protected String getToken()
	{
		return "cbp";
	}

	@Override
	protected Color getDefaultColor()
	{
		return ColorUtil.fromHex("1A5085");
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
		return true;
	}

	@Override
	public int getMaxBackupSets()
	{
		return Integer.MAX_VALUE;
	}
}
