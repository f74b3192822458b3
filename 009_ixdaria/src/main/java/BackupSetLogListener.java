/*
 * Prints backup events to standard output, one line each: a timestamp in the owning run's locale,
 * a lower-case level tag, then a bracketed label and the message. Set-specific callbacks use the
 * label given at construction and general callbacks use "-". All six handlers are synchronized on
 * the listener, so one listener formats and prints one event at a time. Nothing is printed while
 * the file backup action's static quiet flag is on.
 */
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.BackupEventAdapter;
import com.ixdaria.cbs.EventWrapper;

class BackupSetLogListener extends BackupEventAdapter
{
	private String label;

	final RunBackupSet owner;

	BackupSetLogListener(RunBackupSet backupSet, String label)
	{

		this.owner = backupSet;
		this.label = label;
	}

	@Override
	public synchronized void onInfo(EventModel.ModelObject event)
	{
		logEvent(event, this.label, "info");
	}

	@Override
	public synchronized void onWarning(EventModel.ModelObject event)
	{
		logEvent(event, this.label, "warn");
	}

	@Override
	public synchronized void onError(EventModel.ModelObject event)
	{
		logEvent(event, this.label, "erro");
	}

	@Override
	public synchronized void onGeneralInfo(EventModel.ModelObject event)
	{
		logEvent(event, "-", "info");
	}

	@Override
	public synchronized void onGeneralWarning(EventModel.ModelObject event)
	{
		logEvent(event, "-", "warn");
	}

	@Override
	public synchronized void onGeneralError(EventModel.ModelObject event)
	{
		logEvent(event, "-", "erro");
	}

	private void logEvent(EventModel.ModelObject event, String label, String level)
	{
		// This static flag is checked before anything else, so while it is set no event is read or
		// printed.
		if (com.ixdaria.obx.core.action.backup.file.FileBackupAction.quietMode) {
			return;
		}
		// Events whose wrapper is marked suppressed are dropped before the payload is unwrapped.
		if (((event.getObject() instanceof EventWrapper)) && (((EventWrapper)event.getObject()).isSuppressed())) {
			return;
		}
		Object payload = event.getObject();

		if ((payload instanceof EventWrapper)) {
			payload = ((EventWrapper)payload).getWrappedObject();
		}

		// An exception payload contributes only its message; any other payload falls back to the
		// event's own string form. For example, a wrapper around an IOException with message "disk
		// full" prints "disk full".
		String message = (payload instanceof Exception) ? ((Exception)payload).getMessage() : event.toString();

		String line = "".equals(label) ? "" : new StringBuilder().append("[").append(label).append("] ").append(message).toString();

		// The timestamp uses the owner's locale field each time an event is printed.
		String logTime = DateUtil.getLogTime(this.owner.locale, true);
		System.out.println(logTime + " [" + level + "] " + line);
	}
}
