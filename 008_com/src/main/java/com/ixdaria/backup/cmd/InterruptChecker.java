/*
 * Lets a VMware restore continue only while the owning RestoreVMwareCmd is running; each
 * shouldContinue call reads owner.isRunning() afresh, so stopping the command halts the restore at
 * its next check.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.vmware.RestoreContinueChecker;

import java.util.Locale;

class InterruptChecker extends RestoreContinueChecker
{
	final RestoreVMwareCmd owner;

	InterruptChecker(RestoreVMwareCmd owner, RestoreContext restoreContext, Locale locale)
	{
		super(restoreContext, locale);
		this.owner = owner;
	}

	@Override
	public boolean shouldContinue()
	{
		return owner.isRunning();
	}
}
