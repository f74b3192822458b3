/*
 * Computes VMware quota items for a backup set, counting either virtual machines or CPU sockets as
 * the profile's quota type selects. buildQuotaItems finds the VMs a backup set covers, either by
 * walking a vCenter inventory or by reading VM uuid segments from the selected source paths, and
 * turns each VM into a VmQuotaItem through the createItem overloads. The item classes call back
 * into isSocketQuota for usage, labels and exclusion, so the mode fixed in the constructor governs
 * every item this instance creates.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.sharepoint.BackupJobException;
import com.ixdaria.sharepoint.ConfigEntry;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.sharepoint.VCenterAgent;
import com.ixdaria.sharepoint.VMwareBackupSource;
import com.ixdaria.sharepoint.VMwareSetChecker;
import com.ixdaria.sharepoint.VmConfig;
import com.ixdaria.sharepoint.VmException;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class VMwareQuotaUtil extends HostLicenseQuota implements IConstants
{
	private int quotaMode = MODE_VM;
	private static int MODE_VM = 0;
	private static int MODE_SOCKET = 1;
	public VMwareQuotaUtil(ProjectInfo projectInfo) throws BackupJobException
	{
		super(projectInfo, projectInfo.getProfile().getVMwareVMQuota());

		// Only the exact text "SOCKET" selects socket counting; any other value, including null,
		// counts VMs.
		if ("SOCKET".equals(projectInfo.getProfile().getVMwareVMQuotaType()))
		{
			quotaMode = MODE_SOCKET;
		}
		else
		{
			quotaMode = MODE_VM;
		}
	}

	final boolean isSocketQuota()
	{
		return quotaMode == MODE_SOCKET;
	}

	@Override
	protected boolean isSupportedSet(com.ixdaria.obx.cxp.cloud.BackupSet bset)
	{
		return isVMwareType(bset.getType());
	}

	public static boolean isVMwareType(String bType)
	{
		return "VMware Virtualization".equals(bType);
	}

	@Override
	protected boolean isFileInScope(com.ixdaria.obx.cxp.cloud.BackupSet bset, RestoreFile node)
	{
		// Within a VMware set only the node whose normalized path equals the hidden VM folder path
		// is in scope; other set types treat every directory as in scope.
		if (VMwareSetChecker.isVMwareSet(bset))
		{
			String rpath = FileUtil.normalizeSeparators(node.getNodePath());
			return rpath != null ? rpath.equals(VCenterAgent.getVmHiddenFolderPath()) : false;
		}
		else
		{
			return node.isDir();
		}
	}

	@Override
	protected boolean isGroupFile(com.ixdaria.obx.cxp.cloud.BackupSet bset, RestoreFile node)
	{
		if (VMwareSetChecker.isVMwareSet(bset))
		{
			// Matches by prefix, so any node inside the hidden VM folder belongs to the group.
			return node.getNodePath().startsWith(VCenterAgent.getVmHiddenFolderPath());
		}
		else
		{
			return true;
		}
	}

	@Override
	protected QuotaItem createItemFromQuotaInfo(String itemId)
	{
		// The string goes to the VmQuotaItem constructor that rebuilds an item, host entries
		// included, from its serialized form.
		return new VmQuotaItem(this, itemId);
	}

	public QuotaItem createItem(String itemId, VMHost vHost, com.ixdaria.afc.vmware.ConfigEntry vm, String extraInfo)
	{
		return VmQuotaItem.createFromVmHost(this, itemId, vHost, vm, extraInfo);
	}

	public QuotaItem createItem(String itemId, VCenterAgent vAgent, VmConfig vmConfig, String extraInfo)
	{
		return VmQuotaItem.createFromVm(this, itemId, vAgent, vmConfig, extraInfo);
	}

	@Override
	public String getTypeName()
	{
		return Messages.MESSAGES.getMessage("VIRTUAL_MACHINE");
	}

	@Override
	public String getDisplayName()
	{
		String key = isSocketQuota() ? "CPU_SOCKET" : "VIRTUAL_MACHINE";
		return Messages.MESSAGES.getMessage(key);
	}

	public QuotaItem createItem(VMHost vHost, com.ixdaria.afc.vmware.ConfigEntry vm, String extraInfo)
	{
		// Items built straight from a host are keyed by the VM's uuid, while vCenter items below
		// are keyed by VM name.
		return createItem(vm.getUuid2(), vHost, vm, extraInfo);
	}

	public QuotaItem createItem(VCenterAgent vAgent, VmConfig vmConfig, String extraInfo)
	{
		return createItem(vmConfig.getVmName(), vAgent, vmConfig, extraInfo);
	}

	/**
	 * Walks the inventory depth first: only non-system entries related to the backup set are
	 * visited, connected VMs are collected, and any other entry is treated as a folder and
	 * descended into; a null collection ends that branch.
	 */
	private void collectVmItems(BackupSet bset, Collection rootFolders, ArrayList retVms) throws VmException
	{
		if (rootFolders == null)
		{
			return;
		}
		Iterator iter = rootFolders.iterator();
		while (iter.hasNext())
		{
			ConfigEntry ce = (ConfigEntry)iter.next();
			if (VCenterAgent.isNonSystemFolder(ce) && bset.isRelated(new SourcePath(ce.getRelativePath(), ce.isVisible()), false))
			{
				if (ce instanceof VmConfig)
				{
					// Disconnected VMs are left out and so take no quota.
					if (ce.isConnected())
					{
						retVms.add((VmConfig)ce);
					}
				}
				else
				{
					collectVmItems(bset, ce.listEntities(), retVms);
				}
			}
		}
	}

	protected ArrayList buildQuotaItems(com.ixdaria.obx.cxp.cloud.BackupSet bset, BackupApplicationManager bmgr, String extraInfo) throws VmException
	{
		if (bset == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.VMware.getQuotaItemFromSelectedSource] Backup set cannot be NULL.");
		}
		if (! (bmgr instanceof VMwareBackupSource))
		{
			throw new IllegalArgumentException("[QuotaUtil.VMware.getQuotaItemFromSelectedSource] VMwareBackupManager is required.");
		}

		ArrayList items = new ArrayList();
		VMHost vHost = ((VMwareBackupSource)bmgr).getConnection();
		// A vCenter connection exposes the inventory tree, so the set's selections are matched
		// against it rather than against path segments.
		if (vHost instanceof VCenterAgent)
		{
			ArrayList vms = new ArrayList();
			collectVmItems((BackupSet)bset, ((VCenterAgent)vHost).listRootEntities(false), vms);

			Iterator iter2 = vms.iterator();
			while (iter2.hasNext())
			{
				items.add(createItem((VCenterAgent)vHost, (VmConfig)iter2.next(), extraInfo));
			}
		}
		else
		{
			ArrayList vNames = new ArrayList();
			Iterator iter2 = bset.getSelectedSourceList().iterator();
			while (iter2.hasNext())
			{
				String rname = (String)iter2.next();
				// Several selected paths under one VM give the same segment and the list keeps
				// only the first, so two files of one VM yield one item; paths without a uuid
				// segment give "" and are skipped.
				String viName = com.ixdaria.afc.vmware.ConfigEntry.findUuidSegment(rname);
				if (!"".equals(viName) && !vNames.contains(viName))
				{
					vNames.add(viName);
				}
			}

			iter2 = vNames.iterator();
			while (iter2.hasNext())
			{
				String vn = (String)iter2.next();
				com.ixdaria.afc.vmware.ConfigEntry vm = vHost.findEntry(vn);
				// VMs no longer found on the host are dropped without an item.
				if (vm != null)
				{
					items.add(createItem(vHost, vm, extraInfo));
				}
			}
		}
		return items;
	}

	@Override
	protected List getQuotaItemsFromSource(com.ixdaria.obx.cxp.cloud.BackupSet bset, BackupApplicationManager bmgr, String extraInfo) throws VmException
	{
		return buildQuotaItems(bset, bmgr, extraInfo);
	}

}
