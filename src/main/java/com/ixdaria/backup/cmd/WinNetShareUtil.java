/*
 * Joins the single WinUncProtocol and a WinNetShareManager over the given WinFileUtil into the
 * generic share utility, and states which backup-set settings may use UNC shares.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareUtil;

/**
 * This class manages the mapped network drive under Window's machine by referencing netshare
 * manager to fullfill the need.
 */
public class WinNetShareUtil extends NetShareUtil<WinUncMountedShare, WinNetShareManager>
{
	public WinNetShareUtil(com.ixdaria.afc.util.WinFileUtil winFileUtil)
	{
		super(new WinUncProtocol[] {
			new WinUncProtocol()
		}, createManager(winFileUtil));
	}

	@Override
	protected String getUtilName()
	{
		return "WinNetShareUtil";
	}

	@Override
	public boolean isSupported(String string, NetShareConstants$BSetSettings settings)
	{
		// The path string is ignored; only these four settings are supported.
		return settings == NetShareConstants$BSetSettings.BackupSource || settings == NetShareConstants$BSetSettings.BackupSourceFilter
				|| settings == NetShareConstants$BSetSettings.Destination || settings == NetShareConstants$BSetSettings.RestoreAlternate;
	}

	private static WinNetShareManager createManager(com.ixdaria.afc.util.WinFileUtil winFileUtil)
	{
		// A null WinFileUtil yields no manager, so list, mount and unmount calls through
		// WinUncProtocol then throw NetShareInvalidPlatformException.
		if (winFileUtil != null)
			return new WinNetShareManager(winFileUtil);
		else
			return null;
	}
}
