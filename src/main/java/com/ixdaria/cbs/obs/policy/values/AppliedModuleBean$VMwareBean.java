package com.ixdaria.cbs.obs.policy.values;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

/**
 * VMware part of the applied module: the VMware version (a version bean, as the Exchange one) and
 * whether that version takes snapshots (BackupSet.isVMwareSnapshotSupported).
 */
public class AppliedModuleBean$VMwareBean extends AppliedModuleBean$VersionBean
{
	public AppliedModuleBean$VMwareBean()
	{
		super();
	}

	public AppliedModuleBean$VMwareBean(String version, ArrayList<SelectOption> versionList)
	{
		super(version, versionList);
	}

	/** Computed on each call, so it follows any later setVersion. */
	public boolean isSnapshotSupported()
	{
		return BackupSet.isVMwareSnapshotSupported(getVersion());
	}

	@Override
	public AppliedModuleBean$VMwareBean clone()
	{
		return clone(new AppliedModuleBean$VMwareBean());
	}

	public AppliedModuleBean$VMwareBean clone(AppliedModuleBean$VMwareBean obj)
	{
		if (obj == null)
		{
			return clone();
		}
		super.clone(obj);
		return obj;
	}
}
