/*
 * Provides Linux network-share support with CIFS as its only protocol manager, paired with mount
 * settings chosen by distro family.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareManager;
import com.ixdaria.obx.util.netshare.NetShareSettings;
import com.ixdaria.obx.util.netshare.ProtocolManager;

public class LinuxNetShareProvider extends NetShareManager
{
	public LinuxNetShareProvider(LinuxUtil linuxUtil)
	{
		super(new ProtocolManager[] {
			new LinuxCifsManager(),
		}, createMountUtil(linuxUtil));
	}

	@Override
	protected String getLogTag()
	{
		return "LinuxNetShareUtil";
	}

	@Override
	public boolean supportsBackupSet(String backupDest, NetShareConstants.BSetSettings setting)
	{
		//noinspection SimplifiableIfStatement
		if (setting == NetShareConstants.BSetSettings.Destination)
		{
			// Only the Destination setting is supported.
			return true;
		}
		return false;
	}

	/**
	 * No LinuxUtil gives null settings; Debian-family systems get LinuxDebianInstaller, every
	 * other family LinuxCifsMountManager.
	 */
	private static NetShareSettings createMountUtil(LinuxUtil linuxUtil)
	{
		if (linuxUtil == null)
		{
			return null;
		}

		LinuxDistro.Family family = LinuxDistro.detectFamily();
		if (family == LinuxDistro.Family.DEBIAN)
		{
			return new LinuxDebianInstaller(linuxUtil);
		}
		else
		{
			return new LinuxCifsMountManager(linuxUtil);
		}
	}
}
