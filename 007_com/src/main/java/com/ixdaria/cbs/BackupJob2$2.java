/*
 * Turns cloud events from an Exchange mailbox listing into backup job output. Progress, retry and
 * log info events become messages that are shown once in the GUI and written once to the file log.
 * Warnings, errors and hidden info go to the job's reporter as their string form.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.cache.RetryEvent;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeListProgress;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.ObxMessages;

class BackupJob2$2 extends CloudEventAdapter {
	final BackupJob2 owner;

	BackupJob2$2(final BackupJob2 job) {
		super();
		owner = job;
	}

	@Override
	public void doInfo(final EventModel.ModelObject<?> object) {
		String msg;

		// Mailbox progress is prefixed with its source path in brackets. The source path is also
		// passed as the last format argument, after the percentage, the counts and the item type
		// name.
		if (object instanceof ExchangeListProgress) {
			final ExchangeListProgress listProgress = (ExchangeListProgress) object;

			msg = "[" + listProgress.getSourcePath() + "] " + ObxMessages.bundle.getMessage("LIST_MAILBOX_PROGRESS", owner.cmdInfo.getLocale(), new Object[] { listProgress.getPercentage(), listProgress.getCount(), listProgress.getTotalCount(), listProgress.getItemTypeName(), listProgress.getSourcePath() });
		} else if (object instanceof RetryEvent) {
			final RetryEvent retry = (RetryEvent) object;

			final String prefix = retry.getPrefix();
			// The full retry detail goes out as a raw event carrying the same prefix, separately
			// from the shorter message built next. The delay is divided by 1000 before formatting,
			// so a delay of 5000 is reported as 5.
			owner.backupReporter.fireRawEvent(prefix + retry.getDetail());
			msg = prefix + ObxMessages.bundle.getMessage("RETRY", owner.cmdInfo.getLocale(), new Object[] { retry.getRetryDelay() / 1000 });
		} else if (object instanceof LogEventObject) {
			msg = object.toString();
		} else {
			// Any other info event produces no GUI entry and no log line.
			return;
		}

		// Display on GUI
		final DisplayItem displayItem = new DisplayItem();
		displayItem.name = msg;
		displayItem.description = "";
		displayItem.index = -1;
		owner.backupReporter.fireLogBackup(displayItem);

		// Write to file log system
		owner.backupReporter.fireLogInfoIfChanged(msg);
	}

	@Override
	public void doWarn(final EventModel.ModelObject<?> object) {
		owner.backupReporter.fireWarnEvent(object.toString());
	}

	@Override
	public void doError(final EventModel.ModelObject<?> object) {
		owner.backupReporter.fireErrorEvent(object.toString());
	}

	@Override
	public void doHideInfo(final EventModel.ModelObject<?> object) {
		owner.backupReporter.fireHideInfoEvent(object.toString());
	}

}
