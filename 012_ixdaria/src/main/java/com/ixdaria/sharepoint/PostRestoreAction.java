/*
 * Named task that, when run, applies a post-restore step for a restore entry at a timestamp and
 * then commits that entry through the restore handler. A failure is reported to the event
 * dispatcher rather than thrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.NamedTask;

public class PostRestoreAction implements NamedTask, Cancellable
{
    protected String name;

	protected RestoreEntry backupSet;

	protected RestoreFileHandler restoreAction;

	protected long timestamp;

	protected RestoreEventDispatcher logger;

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public boolean matches(ManagedTask mt) {
		boolean result = false;
		// Only these three task types are compared, by name; any other task never matches. The
		// comparison throws NullPointerException if the other task's name is null.
		if (mt instanceof FileRestoreTask || mt instanceof PostRestoreAction || mt instanceof MergeRestoreTask) {
			String thisName = "";
			String tName = ((NamedTask) mt).getName();
			result = (tName.equals(name));
		}
		return result;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void run() {
		try {
			// commit runs only if applyPostRestore returns normally.
			this.restoreAction.applyPostRestore(this.backupSet, this.timestamp);
			this.restoreAction.commit(this.backupSet);
		} catch (Throwable t) {
			this.logger.fireError("Fail to apply post restore action to '" + getName() + "'. Reason="
					+ t.getMessage());
		}
	}

	@Override
	public String getName() {
		return name;
	}
}
