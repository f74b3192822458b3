/*
 * Describes the full product edition with eighteen backup modules, unlimited backup sets, multiple
 * users, local destinations allowed and no automatic updates. It keeps the inherited OS check
 * unchanged and takes its names from branding resources the same way the other edition does.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.Branding;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$Module;

import java.awt.Color;

public class ObmProduct extends ProductBase
{
	/**
	 * getBackupModules returns this same static array on every call, in this order.
	 */
	private static final BackupSet$Module[] modules =
	{
		BackupSet.FILE_MODULE,
		BackupSet.cloudFileModule,
		BackupSet.office365ExchangeOnlineModule,
		BackupSet.msSqlServerModule,
		BackupSet.msExchangeServerModule,
		BackupSet.msExchangeMailModule,
		BackupSet.oracleDatabaseModule,
		BackupSet.systemStateModule,
		BackupSet.mySqlModule,
		BackupSet.lotusDominoModule,
		BackupSet.lotusNotesModule,
		BackupSet.MODULE_SHAREPOINT,
		BackupSet.msWindowsSystemBackupModule,
		BackupSet.vmwareVirtualizationModule,
		BackupSet.msWindowsVirtualizationModule,
		BackupSet.mariaDbModule,
		BackupSet.MODULE_NAS,
		BackupSet.shadowProtectBareMetalModule
	};

	/**
	 * Only customized branding consults the resources, with the system-name key serving getCode
	 * and the plain key serving getInstallDir. Null or blank text falls back to the built-in
	 * default, and every path returns the trimmed value.
	 */
	public static String getEditionName(boolean isSystem)
    {
        String sName = "";

        if (Branding.isCustomized())
        {
            sName = isSystem ? ObcRes.resources.getMessage("OBM_EDITION_NAME_SYSTEM") : ObcRes.resources.getMessage("OBM_EDITION_NAME");
        }

        if (sName == null || "".equals(sName.trim()))
        {
            sName = "BrightvaultOBM";
        }

        return sName.trim();
    }

	@Override
	public String getInstallDir()
	{
		return getEditionName(false);
	}

	@Override
	public String getCode()
	{
		return getEditionName(true);
	}

	@Override
	public String getDataDir()
	{
		return "obm";
	}

	@Override
	protected Color getDefaultColor()
	{
		return ColorUtil.fromHex("0076C0");
	}

	@Override
	public BackupSet$Module[] getBackupModules()
	{
		return modules;
	}

	@Override
	public boolean isLocalAllowed()
	{
		return true;
	}

	@Override
	public boolean isServer()
	{
		return true;
	}

	@Override
	public boolean isAutoUpdate()
	{
		return false;
	}

	@Override
	public boolean isMultiUser()
	{
		return true;
	}

	@Override
	public int getMaxBackupSets()
	{
		// Integer.MAX_VALUE lifts the backup-set cap, so a count compared against it stays below,
		// unlike the cap of 2 in the other edition.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isWindowsOnly()
	{
		return true;
	}

	@Override
	public boolean isLinuxOnly()
	{
		return true;
	}
}
