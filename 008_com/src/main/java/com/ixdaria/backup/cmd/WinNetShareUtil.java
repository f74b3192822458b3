package com.ixdaria.backup.cmd;

import com.ixdaria.obx.util.netshare.NetShareConstants.BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareManager;
import com.ixdaria.obx.util.netshare.NetShareSettings;
import com.ixdaria.obx.util.netshare.ProtocolManager;

/**
 * This class manages the mapped network drive under Window's machine by referencing netshare
 * manager to fullfill the need.
 */
public class WinNetShareUtil extends NetShareManager
{
	public WinNetShareUtil(com.ixdaria.afc.util.WinFileUtil winFileUtil)
	{
		super(new ProtocolManager[] {
			new WinUncProtocol()
		}, createManager(winFileUtil));
	}

	@Override
	protected String getName()
	{
		return "WinNetShareUtil";
	}

	@Override
	public boolean supportsBackupSet(String string, BSetSettings settings)
	{
		return settings == BSetSettings.BackupSource || settings == BSetSettings.BackupSourceFilter
				|| settings == BSetSettings.Destination || settings == BSetSettings.RestoreAlternate;
	}

	private static NetShareSettings createManager(com.ixdaria.afc.util.WinFileUtil winFileUtil)
	{
		if (winFileUtil != null)
			return new WinNetShareManager(winFileUtil);
		else
			return null;
	}
}
