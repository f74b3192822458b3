package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLoggerBase;

import java.util.Locale;

public class RestoreProgressMessageHandler extends RestoreLoggerBase
{
	final VMwareRunDirectRestoreCmd owner;

	protected RestoreProgressMessageHandler(VMwareRunDirectRestoreCmd owner, FileRestoreOption restoreOption)
	{
		super(restoreOption);

		this.owner = owner;
	}

	@Override
	public void handleMessage(Object message)
	{
		// Source and counter progress become localized "loading" or "merging" lines with path and
		// percent; other messages fall through to the base handler.
		if (message instanceof SourceProgress) {
			logMessage(getLoadingMessage(), ((SourceProgress) message).getSource().getPath(), ((SourceProgress) message).getPercent());
			return;
		}
		if (message instanceof CounterProgress) {
			logMessage(getMergingMessage(), ((CounterProgress) message).getCounter().getPath(), ((CounterProgress) message).getPercent());
			return;
		}
		super.handleMessage(message);
	}

	private String getLoadingMessage()
	{
		// The locale is read from the owner on every message rather than captured once.
		Locale locale = owner.tagHandlerPool18.getLocale();
		return com.ixdaria.obx.core.Messages.resource.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] {
				com.ixdaria.obx.core.Messages.resource.getMessage("LOADING_INFO", locale)
		});
	}

	private String getMergingMessage()
	{
		Locale locale = owner.tagHandlerPool18.getLocale();
		return com.ixdaria.obx.core.Messages.resource.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] {
				com.ixdaria.obx.core.Messages.resource.getMessage("MERGE_RESTORE_FILE", locale)
		});
	}
}
