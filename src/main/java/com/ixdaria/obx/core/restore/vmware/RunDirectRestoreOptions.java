/*
 * Immutable bundle of the choices for a run-direct restore: the RunDirectManager and
 * DiskCacheSizes objects, the power-on, UUID and skip flags, the target path, the VM name and the
 * confirm controller. Every value is set once in the constructor and is only read back through
 * getters.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.obx.core.restore.vmware.rundirect.DiskCacheSizes;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectManager;
import com.ixdaria.obx.ui.AdvancedConfirmController; // ConfirmDialogController (in no file): the restore's confirm dialog, the built controller RestoreContext holds (advancedConfirm)

public class RunDirectRestoreOptions
{
	private final RunDirectManager hostInfo;
	private final DiskCacheSizes datastoreInfo;
	private final boolean powerOnVm;
	private final boolean keepUuid;
	private final boolean skipExisting;
	private final String targetPath;
	private final String vmName;
	private final AdvancedConfirmController uiController;

	/**
	 * No argument is checked or copied; nulls and the caller's objects are kept as given, so a
	 * caller that later changes the passed manager, sizes or controller changes what this object
	 * returns.
	 */
	public RunDirectRestoreOptions(
		RunDirectManager hostInfo,
		DiskCacheSizes datastoreInfo,
		boolean powerOnVm,
		boolean keepUuid,
		boolean skipExisting,
		String targetPath,
		String vmName,
		AdvancedConfirmController uiController )
	{
        this.hostInfo = hostInfo;
        this.datastoreInfo = datastoreInfo;
        this.powerOnVm = powerOnVm;
        this.keepUuid = keepUuid;
        this.skipExisting = skipExisting;
        this.targetPath = targetPath;
        this.vmName = vmName;
        this.uiController = uiController;
	}

    public RunDirectManager getHostInfo()
    {
        return hostInfo;
    }

    public DiskCacheSizes getDatastoreInfo()
    {
        return datastoreInfo;
    }

    public boolean isPowerOnVm()
    {
        return powerOnVm;
    }

    public boolean isKeepUuid()
    {
        return keepUuid;
    }

    public boolean isSkipExisting()
    {
        return skipExisting;
    }

    public String getTargetPath()
    {
        return targetPath;
    }

    public String getVmName()
    {
        return vmName;
    }

    public AdvancedConfirmController getUiController()
    {
        return uiController;
    }
}
