package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.AbstractLogFile;
import com.ixdaria.cbs.EventModelLogger;
import com.ixdaria.cbs.LogManager2;

/**
 * Written from its callers (IntegrityCheckManager.runCheck and its two siblings add it as
 * new IntegrityLogListener(this, null, log, "Utilities")) in the pattern of the other job
 * listeners on EventModelLogger (cbs.ErrorFlagListener for SpaceFreeUpManager,
 * restoredrill.DrillEventListener): a warning or error sets the manager's hasWarning or hasError
 * flag, which getJobStatus reads and nothing else sets, before the entry is logged.
 */
public class IntegrityLogListener extends EventModelLogger
{
	final IntegrityCheckManager owner;

	public IntegrityLogListener(IntegrityCheckManager owner, LogManager2 logManager, AbstractLogFile logFile, String logName)
	{
		super(logManager, logFile, logName);
		this.owner = owner;
	}

	@Override
	public void doWarn(EventModel.ModelObject<?> obj)
	{
		owner.hasWarning = true;
		super.doWarn(obj);
	}

	@Override
	public void doError(EventModel.ModelObject<?> obj)
	{
		owner.hasError = true;
		super.doError(obj);
	}
}
