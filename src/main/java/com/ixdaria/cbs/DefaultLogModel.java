package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

/**
 * The log model of the 007 utility jobs (integrity check and the like): LogEventBroadcaster's events
 * under the names those jobs call.
 */
public class DefaultLogModel extends LogEventBroadcaster
{
	public void logInfo(String category, Object object) { fireInfoEvent(category, object); }
	public void logWarning(String category, Object object) { fireWarnEvent(category, object); }
	public void logError(String category, Object object) { fireErrorEvent(category, object); }
	public void fireInfo(Object object) { fireInfoEvent(object); }
	public void fireWarning(Object object) { fireWarnEvent(object); }
	public void fireError(Object object) { fireErrorEvent(object); }
	public void fireDetail(Object object) { fireDetailInfoEvent(object); }
	/** A line for the job log (the listeners' onLogProgress). */
	public void fireLog(Object object) { fireLogProgressEvent(object); }
	/**
	 * An error another source reported, as a line for the job log: the delete commands pass their cloud's errors
	 * here, while their listener of this model's error events passes those to the cloud (an error event would
	 * go round between the two).
	 */
	@Override
	public void logError(Object object) { fireLogProgressEvent(object); }
	/** The current step, shown and not logged. */
	public void fireProgress(Object object) { fireInfoEvent(object); }
	/*
	 * The BackupSetEventDispatcher events relayed under their listener names (007 RestoreDrillManager):
	 * load is its raw/hidden line (the current step), group its warning, hash its error, merge its
	 * per-file backup log line.
	 */
	public void fireLoadEvent(Object object) { fireProgress(object); }
	public void fireGroupEvent(Object object) { fireWarnEvent(object); }
	public void fireHashEvent(Object object) { fireErrorEvent(object); }
	public void fireMergeEvent(Object object) { fireLog(object); }
	public void logJobStart(String category, Object object) { fireStartEvent(category, object); }
	public void logJobEnd(String category, Object object, String status) { fireEndEvent(category, object, status); }

	// A job's dispatcher events (BackupSetEventDispatcher's callbacks) written to this log, by the callback's role:
	// onLoadEvent hidden info, onDebugEvent info, onGroupEvent warning, onHashEvent error, onMergeEvent a log line,
	// onNotifyEvent the interruption by another process (IPC).
	public void logLoadEvent(EventModel.ModelObject event) { fireDetailInfoEvent(event.getObject()); }
	public void logDebugEvent(EventModel.ModelObject event) { fireInfoEvent(event.getObject()); }
	public void logGroupEvent(EventModel.ModelObject event) { fireWarnEvent(event.getObject()); }
	public void logHashEvent(EventModel.ModelObject event) { fireErrorEvent(event.getObject()); }
	public void logMergeEvent(EventModel.ModelObject event) { fireLogProgressEvent(event.getObject()); }
	public void logNotifyEvent(EventModel.ModelObject event) { fireInterruptEventSimple(event.getObject()); }
}
