/*
 * IPC thread for the Scheduler directory under homeDir that, on macOS, also counts as stopped once
 * its parent process is gone. The parent PID is read while no command is cached, and the resulting
 * ps pipeline is kept in commandArgs for later checks.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Collection;

public class MacSchedulerIpcThread extends IpcThread
{
	private final static String ipcDirName = "ipc" + File.separator + "Scheduler";

	private final String[] commandArgs = new String[] { "sh", "-c", "" };

	public MacSchedulerIpcThread(File homeDir)
	{
		super("[SchedulerIpcThread]", new File(homeDir, ipcDirName), null, Resource.LOCALE_EN, (BackupTimestamp) null);
	}

	protected boolean isStopped2()
	{
		if (super.isStopped2())
			return true;

		if (SystemInfo.isMacOs)
			return checkProcessAlive();

		return false;
	}

	/**
	 * Returns true, meaning stopped, when the parent PID is 1 or the ps pipeline prints nothing.
	 * Any failure returns false, so the thread is not stopped.
	 */
	private boolean checkProcessAlive()
	{
		ProcessResult pr;

		try {
			if ("".equals(commandArgs[2])) {
				
				String sParamPID = getMacParentPid();
				if (sParamPID == null)
					return false;
			
				if ("1".equals(sParamPID))
					return true;
				// For parent 812 the shell runs "ps -p 812 | grep 812", which prints nothing once
				// 812 has exited.
				commandArgs[2] = "ps -p " + sParamPID + " | grep " + sParamPID;
			}
			pr = ProcessRunner.run(commandArgs, null, null);
		} catch (Throwable e) {
			return false;
		}

		if (pr == null)
			return false;

		String sOutputLine = pr.getOutputText();

		if (sOutputLine != null)
			sOutputLine = sOutputLine.trim();

		if (sOutputLine == null || "".equals(sOutputLine))
			return true;

		return false;
	}

	private static String getMacPid()
	{
		if (!SystemInfo.isMacOs)
			throw new RuntimeException("[SchedulerIpcThread.getMacPID] " + "This method support macOS only.");

		// getName() returns "<pid>@<hostname>"
		String sPID = ManagementFactory.getRuntimeMXBean().getName();

		// RuntimeMXBean names look like 4321@host. No '@', or an '@' at index 0, gives null, and
		// parsing rejects a non-numeric prefix.
		int indx = sPID.indexOf('@');
		if (indx < 1) {
			return null;
		}

		try {
			return Long.toString(Long.parseLong(sPID.substring(0, indx)));
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	private static String getMacParentPid()
	{
		if (!SystemInfo.isMacOs)
			throw new RuntimeException("[SchedulerIpcThread.getMacParentPID] " + "This method support macOS only.");

		ProcessResult pr;
		final String[] cmdArgs = new String[] { "ps", "-p", getMacPid(), "-o",
			"ppid=" };

		try {
			pr = ProcessRunner.run(cmdArgs, null, null);
		} catch (Throwable e) {
			return null;
		}

		// ps -o ppid= prints no header, so the first non-blank line, trimmed, is the parent PID.
		for (String s : (Collection<String>) pr.getLines()) {
			s = s.trim();
			if ("".equals(s))
				continue;
			return s;
		}

		return null;
	}
}
