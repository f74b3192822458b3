package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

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
}
