package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.LogEventAdapter;
import com.ixdaria.cbs.LogEventObject;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;

/**
 * Listener of the periodic data integrity check run inside a backup job: passes the check's
 * events to the job's backup set event. When convertErrors is set, errors are logged as info.
 * <p>
 * Written for this build (in no file) from the 007 twin IntegrityCheckEventHandler at the same
 * call (new IntegrityCheckEventHandler(backupReporter, !pdicForceRebuild)) and its base, the 007
 * class cbs.LogEventListener (dispatcher forwarding); the built cbs.LogEventListener is an
 * interface, so this one implements the LogEventListener2 role through LogEventAdapter and
 * forwards to the 008 afc BackupSetEvent the command has.
 */
class RemoteReporter extends LogEventAdapter
{
	protected final BackupSetEvent logger;

	private final boolean convertErrors;

	private boolean warned = false;

	private boolean errored = false;

	protected RemoteReporter(BackupSetEvent logger, boolean convertErrors)
	{
		this.logger = logger;
		this.convertErrors = convertErrors;
	}

	public boolean isWarned()
	{
		return warned;
	}

	public boolean isErrored()
	{
		return errored;
	}

	@Override
	public void doInfo(ModelObject<?> event)
	{
		// Info events pass through the integrity check converter first.
		logInfo(IntegrityCheckManager.doInfoConverter(event));
	}

	@Override
	public void doHideInfo(ModelObject<?> event)
	{
		if (logger != null)
		{
			logger.fireLogHideInfoEvent(event.toString());
		}
	}

	@Override
	public void doWarn(ModelObject<?> event)
	{
		warned = true;
		if (logger != null)
		{
			logger.fireLogWarnEvent(event.toString());
		}
	}

	@Override
	public void doError(ModelObject<?> event)
	{
		// errored is set even when the error is logged as info, so the flag keeps the original
		// severity.
		errored = true;
		if (convertErrors)
		{
			logInfo(event);
		}
		else if (logger != null)
		{
			logger.fireLogErrorEvent(event.toString());
		}
	}

	@Override
	public void onStart(ModelObject<?> event)
	{
		logInfo(event);
	}

	@Override
	public void onEnd(ModelObject<?> event)
	{
		// Without a logger the end event is dropped.
		if (logger == null)
		{
			return;
		}
		LogEventObject logEvent = (LogEventObject) event;
		String label = logEvent.getLabel();
		// errors are reported as info when conversion is enabled
		if (convertErrors && "ERROR".equals(label))
		{
			event = new LogEventObject((EventModel) logEvent.getSource(), logEvent.getObject(), "INFO", logEvent.getCategory());
			label = "INFO";
		}
		if ("WARN".equals(label))
		{
			logger.fireLogWarnEvent(event.toString());
		}
		else if ("ERROR".equals(label))
		{
			logger.fireInterruptedByErrorEvent(event.toString());
		}
		else
		{
			logger.fireLogInfoEvent(event.toString());
		}
	}

	@Override
	public void onInterrupt(ModelObject<?> event)
	{
		if (logger != null)
		{
			logger.fireInterruptedByErrorEvent(event.toString());
		}
	}

	@Override
	public void onDetailInfo(ModelObject<?> event)
	{
		logInfo(event);
	}

	@Override
	public void onLogProgress(ModelObject<?> event)
	{
		if (logger != null)
		{
			LogEvent<Object> logEvent = new LogEvent<Object>();
			logEvent.message = event.toString();
			logEvent.detail = "";
			logEvent.code = -1;
			logger.fireLogBackupEvent(logEvent);
		}
	}

	private void logInfo(ModelObject<?> event)
	{
		if (logger != null)
		{
			logger.fireLogInfoEvent(event.toString());
		}
	}
}
