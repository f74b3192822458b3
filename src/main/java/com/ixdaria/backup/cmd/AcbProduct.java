/*
 * Describes a narrower product edition on top of the shared ProductBase settings. It has five
 * backup modules, at most two backup sets, a single user, no local destinations and automatic
 * updates. Its names come from branding resources with a built-in fallback, and OS support narrows
 * the inherited check.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.Branding;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$Module;

import java.awt.Color;

public class AcbProduct extends ProductBase
{
	/**
	 * getBackupModules hands out this same static array on every call, so its order is the order
	 * callers see.
	 */
	private static final BackupSet$Module[] modules =
	{
		BackupSet.FILE_MODULE, // the MODULE_* names are the built set's modules, as ObmProduct names them
		BackupSet.cloudFileModule,
		BackupSet.office365ExchangeOnlineModule,
		BackupSet.systemStateModule,
		BackupSet.msWindowsSystemBackupModule
	};

	/**
	 * Resources are read only under customized branding, and isSystem picks the system-name key
	 * that getCode uses, while getInstallDir uses the plain one. Null or blank text falls back to
	 * the built-in default. The result is always trimmed, so "  Team Edition " becomes "Team
	 * Edition".
	 */
	public static String getEditionName(boolean isSystem)
    {
        String sName = "";

        if (Branding.isCustomized())
        {
            sName = isSystem ? ObcRes.resources.getMessage("ACB_EDITION_NAME_SYSTEM") : ObcRes.resources.getMessage("ACB_EDITION_NAME");
        }

        if (sName == null || "".equals(sName.trim()))
        {
            sName = "BrightvaultACB";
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
		return "acb";
	}

	@Override
	protected Color getDefaultColor()
	{
		return ColorUtil.fromHex("8B0F04");
	}

	@Override
	public BackupSet$Module[] getBackupModules()
	{
		return modules;
	}

	@Override
	public boolean isOsSupported()
	{
		 // Windows defers to the inherited check, macOS does so only on 64-bit, and every other OS
		 // is refused.
		 if (SystemInfo.IS_WINDOWS)
         {
             return super.isOsSupported();
         }
         else if (SystemInfo.IS_MAC)
         {
             if (!SystemInfo.IS_64BIT)
             {
                 return false;
             }
             else
             {
                 return super.isOsSupported();
             }
         }
         return false;
	}

	@Override
	public boolean isLocalAllowed()
	{
		return false;
	}

	@Override
	public boolean isServer()
	{
		return true;
	}

	@Override
	public boolean isAutoUpdate()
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
