package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetVMwarePanel;

class VMwareHostPanel
extends BackupSetVMwarePanel
{
	final VMwareAlternateHostPanel owner;
	
	VMwareHostPanel(VMwareAlternateHostPanel owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * isABMS is always forced to false, and the host type must also be a supported host type.
	 */
	@Override
	protected boolean isTypeSelectable(VMHost.Type type, boolean isABMS)
	{
		return super.isTypeSelectable(type, false) && VMHost.isSupportedHostType(type);
	}

	/**
	 * Always treated as a new backup set, so the form acts as it does when a set is being created.
	 */
	@Override
	protected boolean isNewBackupSet()
	{
		return true;
	}
}
