/*
 * Binds a HyperVProfile to a backup set and host name. Callers use it to ask the profile for
 * per-file and per-node backup states, and to log the configured backup host. The state queries
 * pass the stored backup set, cast to BackupSet, and the host name on to the profile.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.HyperVProfile;
import com.ixdaria.obx.core.profile.ActionProfile;
import com.ixdaria.obx.core.profile.BackupItemState;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;

public class HyperVBackupAction extends ProfileAction
{
	public HyperVBackupAction(HyperVProfile profile, BackupSet backupSet, ArrayList<AbstractDestination> destinationList, String hostName)
	{
		super(profile, backupSet, destinationList, hostName);
	}

	public HyperVProfile getProfile() { return (HyperVProfile)profile; }
	
	public void logHost(BackupSetEvent event) 
	{
		// With no event sink, or with no configured backup host (null or empty), nothing is
		// logged. The message text comes from the VMWARE_BACKUP_HOST resource.
		if (event == null)
			return;
		
		String host = getProfile().getBackupHost();
		if (host == null || "".equals(host))
			return;
		
		String msg = ObcRes.resources.getMessage("VMWARE_BACKUP_HOST") + ": " + host;
		event.fireLogInfoEvent(msg);
	}
	
	public BackupItemState getFileState(BackupFile backupFile)
	{
		return getProfile().getFileState((BackupSet)backupSet, backupFile, hostName);
	}
	
	public BackupItemState getNodeState(MSVMManager.Node node)
	{
		return getProfile().getNodeState((BackupSet)backupSet, node, hostName);
	}

	@Override
	public ActionProfile getActionProfile()
	{
		return this.getProfile();
	}
}
