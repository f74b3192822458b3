/*
 * A progress listener for run direct restores that gives loading and merge events their own
 * localized messages and hands every other event to the standard listener.
 */
package com.ixdaria.obcs;

import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.RestoreProgressListener;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.util.Locale;

public class RunDirectRestoreLogger extends RestoreProgressListener {
	final RestoreVMwareRunDirectCmd runDirect;

	protected RunDirectRestoreLogger(RestoreVMwareRunDirectCmd runDirect, RestoreContext context) {
		super(runDirect, context);
		this.runDirect = runDirect;
	}

	@Override
	public void log(Object event) {
		// LoadingInfoEvent and MergeRestoreFileEvent are logged with their progress name at the
		// event's own level; any other event goes to super.log.
		if (event instanceof LoadingInfoEvent) {
			this.logWithLevel(this.loadingMessage(), ((LoadingInfoEvent) event).getProgress().getName(),
					((LoadingInfoEvent) event).getLevel());
		} else if (event instanceof MergeRestoreFileEvent) {
			this.logWithLevel(this.mergeMessage(), ((MergeRestoreFileEvent) event).getProgress().getName(),
					((MergeRestoreFileEvent) event).getLevel());
		} else {
			super.log(event);
		}

	}

	/**
	 * Wraps the localized LOADING_INFO text in the BS_GENERAL_MSG_WITH_SYMBOL pattern in the
	 * command's locale; mergeMessage does the same with MERGE_RESTORE_FILE.
	 */
	private String loadingMessage() {
		Locale locale = this.runDirect.settings.getLocale();
		return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale,
				new Object[] { ObxResources.resources.getMessage("LOADING_INFO", locale) });
	}

	private String mergeMessage() {
		Locale locale = this.runDirect.settings.getLocale();
		return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale,
				new Object[] { ObxResources.resources.getMessage("MERGE_RESTORE_FILE", locale) });
	}
}
