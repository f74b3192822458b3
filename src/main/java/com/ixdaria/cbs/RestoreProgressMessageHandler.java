package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLoggerBase;

import java.util.Locale;

public class RestoreProgressMessageHandler extends RestoreLoggerBase
{
	final VMwareRunDirectRestoreCmd owner;

	protected RestoreProgressMessageHandler(VMwareRunDirectRestoreCmd owner, RestoreContext restoreOption) // FileRestoreOption (other restore generation) -> the built RestoreContext the command holds
	{
		super(restoreOption);

		this.owner = owner;
	}

	// handleMessage (no such member in RestoreLoggerBase) -> its logStatus(Object), the status hook it fires messages from
	@Override
	public void logStatus(Object message)
	{
		// (getPath / getCounter, in no file -> the held source's built getName; AbstractProgress is a SourceHolder)
		// Source and counter progress become localized "loading" or "merging" lines with path and
		// percent; other messages fall through to the base handler.
		if (message instanceof SourceProgress) {
			logMessage(getLoadingMessage(), ((SourceProgress) message).getSource().getName(), ((SourceProgress) message).getPercent());
			return;
		}
		if (message instanceof CounterProgress) {
			logMessage(getMergingMessage(), ((CounterProgress) message).getSource().getName(), ((CounterProgress) message).getPercent());
			return;
		}
		super.logStatus(message);
	}

	private String getLoadingMessage()
	{
		// The locale is read from the owner on every message rather than captured once.
		Locale locale = owner.restoreJob.getOwner().getLocale();
		return com.ixdaria.obx.core.Messages.resource.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] {
				com.ixdaria.obx.core.Messages.resource.getMessage("LOADING_INFO", locale)
		});
	}

	private String getMergingMessage()
	{
		Locale locale = owner.restoreJob.getOwner().getLocale();
		return com.ixdaria.obx.core.Messages.resource.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] {
				com.ixdaria.obx.core.Messages.resource.getMessage("MERGE_RESTORE_FILE", locale)
		});
	}
}
