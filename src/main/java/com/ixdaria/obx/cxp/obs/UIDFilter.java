package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps the AVM names (node hosts, ProxmoxVESettings.getAvmList) of a Proxmox VE backup set whose server entry
 * carries an AVM UID, i.e. whose AVM has registered (getIDList gives "" for one that has not). Written from its
 * caller, BackupSet.getUIDs: the AVMs the set's jobs and shutdown/restart requests go to.
 */
public class UIDFilter implements Predicate<String>
{
	/** AVM UID by node host; the first server of a host counts, as getAvmList lists them in server order. */
	private final Map<String, String> uidByHost = new HashMap<String, String>();

	public UIDFilter(BackupSet backupSet)
	{
		if (backupSet != null && backupSet.getApplicationSettings() instanceof ProxmoxVESettings)
		{
			for (ProxmoxVEServer server : ((ProxmoxVESettings) backupSet.getApplicationSettings()).getServerList())
			{
				uidByHost.putIfAbsent(server.getNodeHost(), server.getAvmUID());
			}
		}
	}

	@Override
	public boolean test(String avmName)
	{
		return avmName != null && !StringUtil.isEmpty(uidByHost.get(avmName));
	}
}
