/*
 * IPC handler for the scheduler, rooted at baseDir/ipc/Scheduler with the English locale and no
 * backup set or listener. On macOS, isRunning adds a check on this JVM's parent process. It takes
 * this process id from the runtime name, asks ps for the parent id, then checks whether ps still
 * lists that parent.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;

import java.io.File;
import java.lang.management.ManagementFactory;

public class SchedulerIpcThread extends IpcHandler {
	private static final String SCHEDULER_PATH = "ipc" + File.separator + "Scheduler";
	
	/**
	 * The third element is filled with the ps-and-grep pipeline on first use and then reused; sh
	 * -c is needed so that a shell runs the pipe.
	 */
	private final String[] macCommand = { "sh", "-c", "" };
	
	public SchedulerIpcThread(File baseDir) {
		super("[SchedulerIpcThread]", new File(baseDir, SCHEDULER_PATH), null, LocaleResourceBundle.ENGLISH, null);
	}
	
	@Override
	protected boolean isRunning() {
		if(super.isRunning())
			return true;
		
		if (SystemInfo.IS_MAC) { // mac
			return isMacProcessGone();
		}
		
		return false;
	}
	
	private boolean isMacProcessGone() {
		CommandOutput result;
		try {
			if ("".equals(macCommand[2])) {
				String ppid = getMacParentPid();
				if (ppid == null)
					return false;
				// a parent pid of 1 means the original parent has already exited
				if ("1".equals(ppid))
					return true;
				macCommand[2] = "ps -p " + ppid + " | grep " + ppid;
			}
			
			result = ExternalCommandRunner.execute(macCommand, null, null, true); // run(cmd,null,null) -> built execute(cmd,envp,workDir,waitForExit): the output is read below, so wait for it
		} catch (Throwable t) {
			return false;
		}
		// A failed lookup, a thrown error and a null result all give false.
		if (result == null)
			return false;
		
		// no output from ps means the parent process no longer exists
		String output = result.getOutputText();
		if (output != null)
			output = output.trim();
		return (output == null || "".equals(output)) ? true : false;
	}
	
	private static String getMacPid() {
		if (!SystemInfo.IS_MAC)
			throw new RuntimeException("[SchedulerIpcThread.getMacPID] This method support macOS only.");
		
		String pid = ManagementFactory.getRuntimeMXBean().getName();
		// The runtime name is usually "pid@host", so "4711@host" gives "4711"; a name with no '@',
		// or with nothing before it, gives null.
		int i = pid.indexOf('@');
		if (i < 1)
			return null;
		
		try {
			return Long.toString(Long.parseLong(pid.substring(0, i)));
		} catch (NumberFormatException nfe) {
			return null;
		}
	}
	
	private static String getMacParentPid() {
		if (!SystemInfo.IS_MAC)
			throw new RuntimeException("[SchedulerIpcThread.getMacParentPID] This method support macOS only.");
		
		String[] cw = { "ps", "-p", getMacPid(), "-o", "ppid=" };
		CommandOutput result = null;
		try {
			result = ExternalCommandRunner.execute(cw, null, null, true); // run(cmd,null,null) -> built execute(..., waitForExit): the ppid line is read below
		} catch (Throwable t) {
			return null;
		}
		
		// With "ppid=" ps prints no header, so the first non-blank trimmed line is the parent id.
		for (String line : result.getLines()) {
			if ("".equals(line = line.trim()))
				continue;
			return line;
		}
		return null;
	}
}
