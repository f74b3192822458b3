/*
 * Plugs one NetworkShareFactory and a Windows share manager into the generic NetShareUtil, and
 * declares which backup set settings can use network shares.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareUtil;

public class WinNetShareUtil extends NetShareUtil<WinNetShareMount, WinNetShareManager>
{
	public WinNetShareUtil(WindowsFileUtil wfu)
	{
		super(new NetworkShareFactory[] { new NetworkShareFactory() }, createNetShare(wfu));
	}

	@Override
	protected String getUtilName()
	{
		return "WinNetShareUtil";
	}

	@Override
	public boolean isSupported(String bsetHandlerId, BSetSettings type)
	{
		// Only these four setting types are supported; every other type returns false.
		return (type == BSetSettings.BackupSource ||
						type == BSetSettings.BackupSourceFilter ||
						type == BSetSettings.Destination ||
						type == BSetSettings.RestoreAlternate);
	}

	private static WinNetShareManager createNetShare(WindowsFileUtil wfu)
	{
		// A null WindowsFileUtil hands the superclass a null manager.
		return wfu == null ? null : new WinNetShareManager(wfu);
	}
}
