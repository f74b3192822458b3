package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.vmware.VmRestoreLogger;

import java.util.Locale;

class RunDirectVMwareSession extends VmRestoreLogger
{
	final VMwareRunDirectRestoreCmd owner;

	RunDirectVMwareSession(VMwareRunDirectRestoreCmd owner, RestoreContext restoreOption, Locale locale) // FileRestoreOption -> the built RestoreContext the command holds
	{
		super(restoreOption, locale);

		this.owner = owner;
	}

	// no @Override: neither VmRestoreLogger nor the built LevelLogger / RestoreLogger declares isAborted
	public boolean isAborted()
	{
		// Aborted as soon as the owning command has a stop requested.
		return owner.isAborted(); // isStopRequested (in no file) -> the built RestoreDestinationCmd.isAborted (the command is stopped)
	}
}
