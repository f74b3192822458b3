package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LogMessage;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event hub of one backup (or restore, migration, space free-up) job, stamped with the time
 * the job started. Callers log through it and report progress; every registered
 * {@link GeneralEventListener} gets each message as an {@link AppEvent} whose payload is the
 * message (a String, a LogMessage, a PathInfo, ...) and whose source is this object. Listeners
 * that are no GeneralEventListener are kept but get no calls. A stop request is kept and read
 * through isStopped/isCancelled.
 */
public class BackupTimestamp implements EventSource
{
	/**
	 * Read once when the class loads; only "true", in any letter case, turns it on.
	 */
	public static boolean enabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.event.BackupSetEvent.debug"));

	/** Job time format, as in the job names of the index ("1970-01-02-00-00-00"). */
	private static final String BACKUP_TIME_FORMAT = "yyyy-MM-dd-HH-mm-ss";

	private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();

	private final long startTime;

	private volatile boolean stopped = false;

	private volatile String message = null;

	private volatile long speed = 0;

	private volatile ByteCounters byteCounters = null;

	private volatile int workPercent = 0;

	private volatile int progressPercent = 0;

	private volatile SizeInfo sizeInfo = null;

	public BackupTimestamp()
	{
		this(System.currentTimeMillis());
	}

	private BackupTimestamp(long startTime)
	{
		this.startTime = startTime;
	}

	/**
	 * A new hub for a part of the job: same start time, the same listeners (shared, not copied),
	 * and its own stop state.
	 */
	public BackupTimestamp fork()
	{
		BackupTimestamp child = new BackupTimestamp(startTime);
		child.listeners.addAll(listeners);
		return child;
	}

	/** The job start time in the job-name format. */
	public String getBackupTime()
	{
		return new SimpleDateFormat(BACKUP_TIME_FORMAT).format(new Date(startTime));
	}

	// ---- listeners --------------------------------------------------------------------------

	public void addListener(EventListener listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(EventListener listener)
	{
		listeners.remove(listener);
	}

	private static final int INFO = 0, WARN = 1, ERROR = 2, DEBUG = 3, DETAIL = 4, PROGRESS = 5, START = 6, END = 7, INTERRUPT = 8;

	private void fire(int kind, Object payload)
	{
		if (enabled)
			System.out.println("[BackupTimestamp] " + kind + ": " + payload);
		AppEvent evt = new AppEvent(this, payload);
		for (EventListener l : listeners)
		{
			if (!(l instanceof GeneralEventListener))
				continue;
			GeneralEventListener g = (GeneralEventListener) l;
			switch (kind)
			{
				case INFO: g.onInfo(evt); break;
				case WARN: g.onWarn(evt); break;
				case ERROR: g.onError(evt); break;
				case DEBUG: g.onDebug(evt); break;
				case DETAIL: g.onDetailInfo(evt); break;
				case PROGRESS: g.onProgress(evt); break;
				case START: g.onStart(evt); break;
				case END: g.onEnd(evt); break;
				default: g.onInterrupt(evt); break;
			}
		}
	}

	// ---- information ------------------------------------------------------------------------

	public void info(String msg) { fire(INFO, msg); }

	public void logInfo(String msg) { fire(INFO, msg); }

	public void logInfo(LogMessage msg) { fire(INFO, msg); }

	public void logMessage(String msg) { fire(INFO, msg); }

	public void logMessage(LogMessage msg) { fire(INFO, msg); }

	public void log(String msg) { fire(INFO, msg); }

	public void log(LogMessage msg) { fire(INFO, msg); }

	/** A hidden message goes out as detail information, the others as information. */
	public void log(String msg, boolean hidden) { fire(hidden ? DETAIL : INFO, msg); }

	public void logText(String msg) { fire(INFO, msg); }

	public void notice(String msg) { fire(INFO, msg); }

	public void logNotice(String msg) { fire(INFO, msg); }

	public void notifyMessage(String msg) { fire(INFO, msg); }

	public void printOutput(String msg) { fire(INFO, msg); }

	public void record(String msg) { fire(INFO, msg); }

	public void record(LogMessage msg) { fire(INFO, msg); }

	public void reply(String msg) { fire(INFO, msg); }

	public void skip(String msg) { fire(INFO, msg); }

	public void discard(String path) { fire(INFO, path); }

	public void logDeletion(String msg) { fire(INFO, msg); }

	public void addInfo(LogMessage msg) { fire(INFO, msg); }

	public void fireInfo(LogMessage msg) { fire(INFO, msg); }

	public void showMessage(LogMessage msg) { fire(INFO, msg); }

	public void addProgress(String msg) { fire(INFO, msg); }

	/** Keeps the message as the job's current message and sends it as information. */
	public void setMessage(String msg)
	{
		message = msg;
		fire(INFO, msg);
	}

	// ---- warnings, errors, debug ------------------------------------------------------------

	public void warn(String msg) { fire(WARN, msg); }

	public void logWarn(String msg) { fire(WARN, msg); }

	public void logWarning(String msg) { fire(WARN, msg); }

	public void error(String msg) { fire(ERROR, msg); }

	public void logError(String msg) { fire(ERROR, msg); }

	public void logFailure(String msg) { fire(ERROR, msg); }

	public void severe(String msg) { fire(ERROR, msg); }

	public void critical(String msg) { fire(ERROR, msg); }

	public void printError(String msg) { fire(ERROR, msg); }

	public void addError(LogMessage msg) { fire(ERROR, msg); }

	public void fireError(LogMessage msg) { fire(ERROR, msg); }

	public void addFailedPath(String path) { fire(ERROR, path); }

	public void addFailedFile(String path) { fire(ERROR, path); }

	public void addFailedItem(String key) { fire(ERROR, key); }

	public void addErrorEntry(PathInfo info) { fire(ERROR, info); }

	public void debug(String msg) { fire(DEBUG, msg); }

	public void logDebug(String msg) { fire(DEBUG, msg); }

	public void detail(String msg) { fire(DETAIL, msg); }

	public void logDetail(String msg) { fire(DETAIL, msg); }

	// ---- progress ---------------------------------------------------------------------------

	public void updateProgress(PathInfo info) { fire(PROGRESS, info); }

	public void setProgress(PathInfo info) { fire(PROGRESS, info); }

	public void setProgressPath(PathInfo info) { fire(PROGRESS, info); }

	public void progress(PathInfo info) { fire(PROGRESS, info); }

	public void logProgress(PathInfo info) { fire(PROGRESS, info); }

	public void updateStatus(PathInfo info) { fire(PROGRESS, info); }

	public void addInfo(PathInfo info) { fire(PROGRESS, info); }

	public void firePathInfo(PathInfo info) { fire(PROGRESS, info); }

	public void reportDeletion(PathInfo info) { fire(PROGRESS, info); }

	public void publish(FileRangeInfo range) { fire(PROGRESS, range); }

	public void logTransfer(FileRangeInfo range) { fire(PROGRESS, range); }

	public void reportRange(FileRangeInfo range) { fire(PROGRESS, range); }

	public void addEvent(Object result) { fire(PROGRESS, result); }

	public void setSpeed(long bytesPerSecond)
	{
		speed = bytesPerSecond;
		fire(PROGRESS, Long.valueOf(bytesPerSecond));
	}

	public void setByteCounters(ByteCounters counters)
	{
		byteCounters = counters;
		fire(PROGRESS, counters);
	}

	public void setSizeInfo(SizeInfo info)
	{
		sizeInfo = info;
		fire(PROGRESS, info);
	}

	public void setWorkPercent(int percent)
	{
		workPercent = percent;
		fire(PROGRESS, Integer.valueOf(percent));
	}

	public void setProgressPercent(int percent)
	{
		progressPercent = percent;
		fire(PROGRESS, Integer.valueOf(percent));
	}

	public void setProgressPercent(Integer percent)
	{
		setProgressPercent(percent != null ? percent.intValue() : 0);
	}

	// ---- forwarded events -------------------------------------------------------------------

	public void logEvent(AppEvent evt) { fire(INFO, evt.getPayload()); }

	public void onEvent(AppEvent evt) { fire(INFO, evt.getPayload()); }

	public void onProgress(AppEvent evt) { fire(PROGRESS, evt.getPayload()); }

	public void onComplete(AppEvent evt) { fire(END, evt.getPayload()); }

	public void onFailure(AppEvent evt) { fire(ERROR, evt.getPayload()); }

	public void onCancel(AppEvent evt) { fire(INTERRUPT, evt.getPayload()); }

	// ---- start and stop ---------------------------------------------------------------------

	public void onStarted(String msg) { fire(START, msg); }

	public void onFailed(String msg) { fire(ERROR, msg); }

	/** Marks the job stopped and tells the listeners, with the reason as payload. */
	public void stop(String reason)
	{
		stopped = true;
		fire(INTERRUPT, reason);
	}

	public void notifyStopped(String reason)
	{
		stop(reason);
	}

	public boolean isStopped()
	{
		return stopped;
	}

	public boolean isCancelled()
	{
		return stopped;
	}

	/** The v9 callers' names for stop and isStopped. */
	public void cancel(String reason) { stop(reason); }

	public void abort(String reason) { stop(reason); }

	public boolean isAborted() { return stopped; }

	public boolean isStopRequested() { return stopped; }

	/**
	 * Writes one line with the job time and the current state (message, percentages, speed,
	 * counters, sizes) to the listing log file; append keeps what the file holds.
	 */
	public void writeListingLog(String logFilePath, boolean append)
	{
		try (PrintWriter out = new PrintWriter(new FileWriter(logFilePath, append)))
		{
			out.println(getBackupTime() + " [" + new SimpleDateFormat(BACKUP_TIME_FORMAT).format(new Date())
				+ "] work=" + workPercent + "% progress=" + progressPercent + "% speed=" + speed
				+ " counters=" + byteCounters + " size=" + sizeInfo + (message != null ? " " + message : ""));
		}
		catch (IOException e)
		{
			fire(WARN, "Cannot write listing log \"" + logFilePath + "\": " + e.getMessage());
		}
	}
}
