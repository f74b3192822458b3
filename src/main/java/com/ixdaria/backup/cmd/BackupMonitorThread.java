// Written for this build (in no file): the 008 client's monitor of a backup set's IPC folder (the
// scheduler's AbstractBSetScheduler, CDP, restore, restore drill, destination delete, VMware IPC), by the
// names AbstractBSetScheduler calls. It is the built IPC guard IpcHandler (sharepoint.IpcThread) with the
// job's event for its messages: the running status it writes is the [BSET_NAME=][BSET_TYPE=][ACTION=]
// [RUN_BY=] header of cbs.DiagnosticIpcThread.buildLogHeader, and it reads the header another run wrote.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cbs.DiagnosticIpcThread;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class BackupMonitorThread extends IpcHandler
{
	/** The job's event that gets this monitor's messages; may be null (then they go to the console). */
	protected final BackupSetEvent event;

	public BackupMonitorThread(File ipcDir, String runningStatus, Locale locale, BackupSetEvent event)
	{
		super("[BackupMonitorThread] " + ipcDir.getName(), ipcDir, runningStatus, locale, null);
		this.event = event;
	}

	/** The running status header of a run: [BSET_NAME=name][BSET_TYPE=type][ACTION=action][RUN_BY=runBy]. */
	public static String createIpcName(String type, String name, String action, String runBy)
	{
		return DiagnosticIpcThread.buildLogHeader(type, name, action, runBy);
	}

	/** The running status header of a run with no RUN_BY: [BSET_NAME=name][BSET_TYPE=type][ACTION=action][RUN_BY=]. */
	public static String getThreadName(String type, String name, String action)
	{
		return DiagnosticIpcThread.buildLogHeader(type, name, action);
	}

	/** The value after label (up to the next ']') in a running status header; "" when absent. */
	public static String extractValue(String content, String label)
	{
		return extractField(content, label);
	}

	/** The running status header written by the run that holds the set. */
	public String readContent() throws IOException
	{
		return readRunningStatus();
	}

	/** Sets up the IPC status before start(): stale running/stop files removed and the running status written (run() does
	 *  the same when the thread starts); a failure is logged, the thread still starts. */
	public void initStatus()
	{
		try
		{
			initLocks(runningMessage);
		}
		catch (IOException e)
		{
			log("[BackupMonitorThread.initStatus] " + e.getMessage());
		}
	}

	/** The running status file. */
	public File getFile()
	{
		return getRunningFile();
	}

	/** Asks the run that holds the set to stop: writes the stop status file with who asked. */
	public void requestStop(String requestedBy) throws IOException
	{
		writeStopStatus(requestedBy);
	}

	/** The ACTION of the run that holds the set (BACKUP, RESTORE, ...). */
	public String getRunningOperation() throws IOException
	{
		return extractField(readRunningStatus(), "ACTION=");
	}

	/** The RUN_BY of the run that holds the set (SCHEDULER, CDP, ...). */
	public String getRunningBackupType() throws IOException
	{
		return extractField(readRunningStatus(), "RUN_BY=");
	}

	/** Name of the running status file in the IPC folder; a subclass of another task gives its own. */
	protected String getRunningName()
	{
		return super.getRunningFileName();
	}

	/** Name of the stop status file in the IPC folder; a subclass of another task gives its own. */
	protected String getStopName()
	{
		return super.getStopFileName();
	}

	@Override
	protected String getRunningFileName()
	{
		return getRunningName();
	}

	@Override
	protected String getStopFileName()
	{
		return getStopName();
	}

	@Override
	protected void log(String message)
	{
		if (event != null)
			event.fireLogDebugEvent(message);
		else
			super.log(message);
	}
}
