// Written for this build (in no file): the client's IPC handle on a backup set's ipc folder, by
// the names the v10 backup set and GUI call. It is the built IpcThread (the flattened
// cloudbacko.core.ipc.IpcThread): while started it holds the "running" file with its title, and
// a "stop" file asks the holder of the running file to stop.
package com.ixdaria.cloudbacko;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.IpcThread;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class BackupSetDeleter extends IpcThread
{
	public BackupSetDeleter(File ipcHome, String title, Locale locale, BackupTimestamp logger)
	{
		super(title, ipcHome, title, locale, logger);
	}

	/**
	 * The running status a job writes: the set's name and type, the action and who runs it, each
	 * as [LABEL=value] as getValue reads them.
	 */
	public static String buildTitle(String bsetType, String bsetName, String action)
	{
		return "[BSET_NAME=" + bsetName + "]" +
			"[BSET_TYPE=" + bsetType + "]" +
			"[ACTION=" + action + "]" +
			"[RUN_BY=]";
	}

	public static String getValue(String content, String label)
	{
		return extractField(content, label);
	}

	/** True while some job holds the running file of this ipc folder. */
	public boolean isRunning()
	{
		return isRunning2();
	}

	/** Another job holds the running file, so this one may not start. */
	public boolean isBlocked()
	{
		return isRunning2();
	}

	/** The backup set name in the running status of the job holding the folder; "" if unreadable. */
	public String getBlockingName()
	{
		try
		{
			return extractField(readRunningStatus(), "BSET_NAME=");
		}
		catch (IOException e)
		{
			return "";
		}
	}

	public String readContent() throws IOException
	{
		return readRunningStatus();
	}

	/** Asks the job holding the running file to stop; the message says who asks. */
	public void requestStop(String message) throws IOException
	{
		writeStopStatus(message);
	}

	/** Ends this handle's run; it gives up its running and stop files. */
	public void release()
	{
		stopRunning2();
	}

	public void terminate()
	{
		stopRunning2();
	}
}
