/*
 * Reports generic cloud listing progress and retry events from a backup job as localized messages,
 * each prefixed by its source path. Each message is shown once in the GUI and logged once through
 * the reporter as a LogMessage. Warnings, errors and hidden info go straight to the reporter as
 * strings.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.FileAttributeIterator.ListProgress;
import com.ixdaria.afc.cloud.cache.RetryEvent;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.ObxMessages;

class BackupJob2$3 extends CloudEventAdapter {
	final BackupJob2 owner;

	BackupJob2$3(final BackupJob2 job) {
		super();
		owner = job;
	}

	@Override
	public void doInfo(final EventModel.ModelObject<?> object) {
		String msg;

		if (object instanceof ListProgress) {
			final ListProgress lProgress = (ListProgress) object;
			// The item type's enum name is itself used as the message key, so each item type needs
			// an entry in the bundle.
			final String type = ObxMessages.bundle.getMessage(lProgress.getItemType().name(), owner.cmdInfo.getLocale());

			final String prefix = "[" + lProgress.getSourcePath() + "] ";
			// When the total is known, the message carries the percentage, count and total.
			// Otherwise it carries only the count, with the type passed twice to fill the
			// unknown-total pattern.
			if (lProgress.isTotalCountKnown()) {
				msg = prefix + ObxMessages.bundle.getMessage("LIST_ITEM_PROGRESS", owner.cmdInfo.getLocale(), new Object[] { lProgress.getPercentage(), lProgress.getCount(), lProgress.getTotalCount(), type, lProgress.getSourcePath() });
			} else {
				msg = prefix + ObxMessages.bundle.getMessage("LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN", owner.cmdInfo.getLocale(), new Object[] { lProgress.getCount(), type, type, lProgress.getSourcePath() });
			}
		} else if (object instanceof RetryEvent) {
			final RetryEvent retry = (RetryEvent) object;

			final String prefix = retry.getPrefix();
			// The raw detail keeps the same prefix as the displayed retry message. The delay is
			// divided by 1000, so 3000 appears as 3.
			owner.backupReporter.fireRawEvent(prefix + retry.getDetail());
			msg = prefix + ObxMessages.bundle.getMessage("RETRY", owner.cmdInfo.getLocale(), new Object[] { retry.getRetryDelay() / 1000 });
		} else {
			// Events other than list progress and retries reach neither the GUI nor the log.
			return;
		}

		// Display on GUI
		final DisplayItem displayItem = new DisplayItem();
		displayItem.name = msg;
		displayItem.description = "";
		displayItem.index = -1;
		owner.backupReporter.fireLogBackup(displayItem);

		// Write to file log system
		owner.backupReporter.fireLogInfoIfChanged(new LogMessage(msg, true, false));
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
