/*
 * Handles listing progress and retry events for a backup job without a source-path prefix on the
 * messages. Each message is shown in the GUI and logged once through the reporter as a LogMessage.
 * Only doInfo and doHideInfo are overridden here, so hidden info is forwarded as a string.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.FileAttributeIterator.ListProgress;
import com.ixdaria.afc.cloud.cache.RetryEvent;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.ObxMessages;

class BackupJob2$8 extends CloudEventAdapter {
	final BackupJob2 owner;

	BackupJob2$8(final BackupJob2 job) {
		super();
		owner = job;
	}

	@Override
	public void doInfo(final EventModel.ModelObject<?> object) {
		String msg;
		if (object instanceof ListProgress) {
			final ListProgress lProgress = (ListProgress) object;
			final String type = ObxMessages.bundle.getMessage(lProgress.getItemType().name(), owner.cmdInfo.getLocale());

			// With a known total, the message carries percentage, count and total. With an unknown
			// total, only the count is given, and the type fills two slots.
			if (lProgress.isTotalCountKnown()) {
				msg = ObxMessages.bundle.getMessage("LIST_ITEM_PROGRESS", owner.cmdInfo.getLocale(), new Object[] { lProgress.getPercentage(), lProgress.getCount(), lProgress.getTotalCount(), type, lProgress.getSourcePath() });
			} else {
				msg = ObxMessages.bundle.getMessage("LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN", owner.cmdInfo.getLocale(), new Object[] { lProgress.getCount(), type, type, lProgress.getSourcePath() });
			}
		} else if (object instanceof RetryEvent) {
			final RetryEvent retry = (RetryEvent) object;

			// The raw retry detail is sent with no prefix. The delay shown is divided by 1000, so
			// 10000 appears as 10.
			owner.backupReporter.fireRawEvent(retry.getDetail());
			msg = ObxMessages.bundle.getMessage("RETRY", owner.cmdInfo.getLocale(), new Object[] { retry.getRetryDelay() / 1000 });
		} else {
			// Any other info event is dropped without GUI or log output.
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
	public void doHideInfo(final EventModel.ModelObject<?> object) {
		owner.backupReporter.fireHideInfoEvent(object.toString());
	}

}
