/*
 * Binds a VmwareProfile to a backup set and host name. State lookups for a VM or a VM attribute
 * are forwarded to the profile together with the stored host name. The two logging methods write
 * the chosen backup host as an info event.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMInfo;
import com.ixdaria.afc.vmware.VirtualMachine;
import com.ixdaria.afc.vmware.attrib.VMAttribute;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.VmwareProfile;
import com.ixdaria.obx.core.profile.ActionProfile;
import com.ixdaria.obx.core.profile.BackupItemState;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;

public class VmwareBackupAction extends ProfileAction
{
	public VmwareBackupAction(VmwareProfile profile, BackupSet backupSet, ArrayList<AbstractDestination> destinationList, String hostName)
	{
		super(profile, backupSet, destinationList, hostName);
	}

	public VmwareProfile getProfile() { return (VmwareProfile)profile; }
	
	public void logVmHost(VMHost vmHost, VMInfo vm, BackupSetEvent event)
	{
		// A null event, or a null or empty backup host, means nothing is logged.
		if (event == null)
			return;
		
		String host = getProfile().getBackupHost(vmHost, vm);
		if (host == null || "".equals(host))
			return;
		
		String msg = ObcRes.resources.getMessage("VMWARE_BACKUP_HOST") + ": " + host;
		event.fireLogInfoEvent(msg);
	}

	public BackupItemState getVmState(VMHost vmHost, VMInfo vm)
	{
		return getProfile().getVmState(vmHost, vm, hostName);
	}
	
	public void logVmEvent(VirtualMachine vm, BackupSetEvent event)
	{
		// Unlike logVmHost, an empty host configured in the profile does not stop the log here;
		// instead the VM's own host name is used.
		if (event == null || profile == null)
			return;
		
		String s = getProfile().getVmBackupHost(vm);
		if (s == null || "".equals(s))
		{
			s = vm.getHostName();
		}
		String msg = ObcRes.resources.getMessage("VMWARE_BACKUP_HOST") + ": " + s;
		event.fireLogInfoEvent(msg);
	}
	
	public BackupItemState getVmAttribState(VirtualMachine vm, VMAttribute attrib)
	{
		return getProfile().getVmAttribState(vm, attrib, hostName);
	}
	
	@Override
	public ActionProfile getActionProfile()
	{
		return this.getProfile();
	}
}
