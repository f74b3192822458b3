/*
 * A VMware debug logger tied to one run direct command; its isStopRequested forwards to that
 * command, so a stop requested on the restore is seen by anything polling the logger.
 */
package com.ixdaria.obcs;

import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.vmware.VMwareDebugLogger;

import java.util.Locale;

class RunDirectDebugLogger extends VMwareDebugLogger {
	final RestoreVMwareRunDirectCmd runDirect;

	RunDirectDebugLogger(RestoreVMwareRunDirectCmd runDirect, RestoreContext context, Locale locale) {
		super(context, locale);
		this.runDirect = runDirect;
	}

	@Override
	public boolean isStopRequested() {
		return this.runDirect.isStopRequested();
	}
}
