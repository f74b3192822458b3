package unnamed;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.LogEventAdapter;
import com.ixdaria.cbs.LogMessage;

import java.util.Locale;

/**
 * Written for this build (in no file): the console log of the client's utility job processes (RunDataIntegrityCheck,
 * RunSpaceFreeUp), in the line form of the server's (the log time, " [type] ", the text; hidden messages skipped).
 * Errors go to the error stream, where the launching panel (JobController) counts them, by their type, as a failed run.
 * Where the panel runs the job in its own process (the free edition), the lines go to the panel's dispatcher instead.
 */
class JobConsoleListener extends LogEventAdapter
{
	private final Locale locale;

	private final JobEventDispatcher dispatcher;

	JobConsoleListener(Locale locale, JobEventDispatcher dispatcher)
	{
		this.locale = locale;
		this.dispatcher = dispatcher;
	}

	@Override
	public void onStart(ModelObject<?> mo) { log(mo, "info"); }

	@Override
	public void onEnd(ModelObject<?> mo) { log(mo, "info"); }

	@Override
	public void onInterrupt(ModelObject<?> mo) { log(mo, "info"); }

	@Override
	public void onLogProgress(ModelObject<?> mo) { log(mo, "info"); }

	@Override
	public void doInfo(ModelObject<?> mo) { log(mo, "info"); }

	@Override
	public void doWarn(ModelObject<?> mo) { log(mo, "warn"); }

	@Override
	public void doError(ModelObject<?> mo) { log(mo, "erro"); }

	private void log(ModelObject<?> mo, String type)
	{
		Object o = mo.getObject();
		if (o instanceof LogMessage && ((LogMessage) o).isHidden())
		{
			return;
		}
		o = o instanceof LogMessage ? ((LogMessage) o).getContent() : o;
		String line = DateUtil.getLogTime(locale, true) + " [" + type + "] " + (o instanceof Exception ? ((Exception) o).getMessage() : mo.toString());
		if (dispatcher != null)
		{
			if (type.equals("erro")) dispatcher.fireError(line); else dispatcher.fireOutput(line);
		}
		else
		{
			(type.equals("erro") ? System.err : System.out).println(line);
		}
	}
}
