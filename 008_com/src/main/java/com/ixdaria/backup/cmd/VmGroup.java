/*
 * Groups VMs restored under one cloud restore-set profile so `RunDirectRedirector` can destroy or
 * detach them one at a time. The constructor copies the VM list, so removals here never touch the
 * caller's list. `destroyVm` and `detachVm` each build a fresh `HyperVHelper` from the profile and
 * the given context. `equals` compares profile and VM list, and `RunDirectRedirector` relies on it
 * when it removes a group from `vmGroups`.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.microsoft.MSClusterManager.ClusterGroup;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class VmGroup
{
	private CloudRestoreSet profile;
	private ArrayList<HyperVVm> vms;

	public VmGroup(CloudRestoreSet profile, ArrayList<HyperVVm> vms)
	{
		this.profile = profile;
		this.vms = new ArrayList<HyperVVm>(vms);
	}

	public ArrayList<HyperVVm> getVms()
	{
		return vms;
	}

	public CloudRestoreSet getProfileConfig()
	{
		return profile;
	}

	/**
	 * Returns the paths of the VM's disks after closing and deleting them, so the caller can
	 * unregister and delete them on the host. The VM stays in this group's list.
	 */
	public ArrayList<String> destroyVm(HyperVVm vm, RestoreContext context)
		throws MSVMExpt, IOException, InterruptedException
	{
		ArrayList<String> files = new ArrayList<String>();

		HyperVHelper vManager = HyperVHelper.createHelper(profile, context);
		if (context != null)
		{
			String stopMsg = ObcRes.messages.getMessage("HYPERV_REMOVE_VM", vm.getVmName());
			context.listener.logMessage(stopMsg);
			context.listener.updateStatus(stopMsg, "", 0);
		}
		// The VM is prepared before any cluster work.
		vManager.prepareVm(vm.getVmId());
		// see if there a need to destroy the cluster group
		if (vManager.hasCluster())
		{
			// The local node ID is taken from the host name and released in `finally`, even if
			// finding or destroying the cluster group throws.
			long nodeId = vManager.getClusterNodeId(SystemInfo.getLocalhostName());
			try
			{
				ClusterGroup group = vManager.findClusterGroup(vm.getVmId());
				if(context != null)
				{
					context.listener.logMessage(ObcRes.messages.getMessage("DESTROY_CLUSTER_GROUP", group.getName()));
					context.listener.updateStatus(ObcRes.messages.getMessage("DESTROY_CLUSTER_GROUP", group.getName()), "", 0);
				}
				vManager.destroyGroup(nodeId, group);
			} finally
			{
				vManager.release(nodeId);
			}
		}

		ArrayList<HyperVRestoreDisk> disks = vm.getDisks();
		for (Iterator<HyperVRestoreDisk> i = disks.iterator(); i.hasNext();)
		{
			HyperVRestoreDisk disk = i.next();
			// Each temp file is closed before its disk file is deleted.
			disk.closeTempFile();
			disk.deleteFile();
			files.add(disk.getFilePath());
		}
		return files;
	}

	public boolean detachVm(HyperVVm vm, RestoreContext context, ArrayList<HyperVRestoreDisk> disks, String vmMode) throws MSVMExpt
	{
		HyperVHelper helper = HyperVHelper.createHelper(this.profile, context);
		boolean complete = vm.mergeDisks(helper, context, disks, vmMode);
		// The VM is removed even when the merge did not complete. The boolean tells the caller
		// whether to resume or discard it.
		vms.remove(vm);
		return complete;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof VmGroup))
		{
			return false;
		}
		// same profile and same vms
		return
			profile.equals(((VmGroup) obj).getProfileConfig()) &&
			vms.equals(((VmGroup) obj).getVms());
	}
};
