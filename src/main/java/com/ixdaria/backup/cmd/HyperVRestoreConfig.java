package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Restore location of a Hyper-V (Microsoft Windows Virtualization) backup set; one class for the
 * names HyperVRestoreConfig (restore wizard) and HyperVRestoreLocation (restore panels). Besides
 * the RestoreLocation type/path it holds the VM chosen for the restore (shown by
 * RestoreLocationPanel) and the optional conversion of the restored VM files, which the wizard
 * clears and sets from the destination page (setConversion).
 */
public class HyperVRestoreConfig extends RestoreLocation implements ConvertibleRestoreConfig
{
	protected HyperVVmHolder selectedVm = null;

	/**
	 * The VM chosen for the restore, or null when none is chosen (the panels then show the backup
	 * set name).
	 */
	public HyperVVmHolder getSelectedVm()
	{
		return selectedVm;
	}

	public void setSelectedVm(HyperVVmHolder selectedVm)
	{
		this.selectedVm = selectedVm;
	}

	/** The VMs of the restore by id (GUID), in the order they were first asked for. */
	protected final Map<String, HyperVVmNode> vmNodes = new LinkedHashMap<String, HyperVVmNode>();

	/** VM start-up choices of the destination page (RUN_DIRECT / RUN_DIRECT_WITH_POWER_ON -> "true"/"false"). */
	protected Map<String, String> startupOptions = new HashMap<String, String>();

	/**
	 * The VM node of the given id; made (empty) the first time, as the alternate-location page
	 * fills it with setVmInfo before reading its path entries.
	 */
	public HyperVVmNode getVmNode(String vmId)
	{
		HyperVVmNode node = vmNodes.get(vmId);
		if (node == null)
		{
			node = new HyperVVmNode();
			node.setGuid(vmId);
			vmNodes.put(vmId, node);
		}
		return node;
	}

	/**
	 * True while no VM has its files mapped on the alternate-location page (getVmNode(id)): the restore
	 * start message then names the virtual machine only (ObcRestoreFileCmd).
	 */
	public boolean isSingleVm()
	{
		return vmNodes.isEmpty();
	}

	/** The first VM mapped on the alternate-location page, whose files the restore start message lists. */
	public HyperVVmNode getVmNode()
	{
		return vmNodes.isEmpty() ? null : vmNodes.values().iterator().next();
	}

	public Map<String, String> getStartupOptions()
	{
		return startupOptions;
	}

	public void setStartupOptions(Map<String, String> startupOptions)
	{
		this.startupOptions = startupOptions == null ? new HashMap<String, String>() : startupOptions;
	}
}
