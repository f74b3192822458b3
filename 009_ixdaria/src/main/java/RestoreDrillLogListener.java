/*
 * Prints restore events to standard output, one line each: a timestamp in the drill's locale, an
 * upper-case level, and the construction label with the message. Suppressed wrapped events are
 * skipped, wrapped payloads are unwrapped, and exceptions contribute only their message. Unlike
 * the backup listener it has no quiet-mode check and its handlers are not synchronized.
 */
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.EventWrapper;
import com.ixdaria.cbs.RestoreEventAdapter;

class RestoreDrillLogListener extends RestoreEventAdapter
{
	private String label;

	final RunRestoreDrill drill;

	RestoreDrillLogListener(RunRestoreDrill drill, String label)
	{
		this.drill = drill;
		this.label = label;
	}

	@Override
	public void doInfo(EventModel.ModelObject event)
	{
		logEvent(event, this.label, "INFO");
	}

	@Override
	public void doWarn(EventModel.ModelObject event)
	{
		logEvent(event, this.label, "WARN");
	}

	@Override
	public void doError(EventModel.ModelObject event)
	{
		logEvent(event, this.label, "ERROR");
	}

	private void logEvent(EventModel.ModelObject event, String label, String level)
	{
		if (((event.getObject() instanceof EventWrapper)) && (((EventWrapper)event.getObject()).isSuppressed())) {
			return;
		}
		Object payload = event.getObject();

		if ((payload instanceof EventWrapper)) {
			payload = ((EventWrapper)payload).getWrappedObject();
		}

		// For example, an exception payload with message "timeout" yields "timeout"; any other
		// payload uses the event's string form.
		String message = (payload instanceof Exception) ? ((Exception)payload).getMessage() : event.toString();

		String line = "".equals(label) ? "" : new StringBuilder().append("[").append(label).append("] ").append(message).toString();

		String logTime = DateUtil.getLogTime(this.drill.locale, true);
		System.out.println(logTime + " [" + level + "] " + line);
	}
}
