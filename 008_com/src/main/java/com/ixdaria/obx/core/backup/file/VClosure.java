/*
 * Listens for log messages and marks the given session as having a problem whenever an error,
 * warning, critical or failure message arrives.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.LogMessageAdapter;
import com.ixdaria.backup.cmd.LogMessage2;

class VClosure extends LogMessageAdapter
{
	final BackupSetChangeFile session;

	VClosure(BackupSetChangeFile session)
	{
		super();
		this.session = session;
	}

	@Override
	public void onErrorMessage(LogMessage2 message)
	{
		// This class only ever sets the flag and never clears it, so a single such message marks
		// the whole session.
		this.session.problemReported = true;
	}

	@Override
	public void onWarningMessage(LogMessage2 message)
	{
		this.session.problemReported = true;
	}

	@Override
	public void onCriticalMessage(LogMessage2 message)
	{
		this.session.problemReported = true;
	}

	@Override
	public void onFailureMessage(LogMessage2 message)
	{
		this.session.problemReported = true;
	}
}
