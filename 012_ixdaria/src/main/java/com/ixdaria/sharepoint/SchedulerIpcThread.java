package com.ixdaria.sharepoint;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Collection;

public class SchedulerIpcThread extends CbtStopDetector
{

	private static final String SCHEDULER_PATH = "ipc" + File.separator + "Scheduler";

	/**
	 * The third element holds the shell command. It stays empty until the first check on macOS
	 * builds it, and later checks reuse it.
	 */
	private final String[] shellCommand = new String[] { "sh", "-c", ""};

	public SchedulerIpcThread(File ipcDir)
	{
		super("[SchedulerIpcThread]", new File(ipcDir, SCHEDULER_PATH), null, Resource.LOCALE_EN, null);
	}

	/**
	 * Checks whether the monitored process is being terminated or already dead.
	 * @return true, if the process is being terminated or already dead, else return false.
	 */
	@Override
	protected boolean checkRunning()
	{
		// Off macOS, only the superclass check applies; on macOS a dead parent process also
		// counts.
		if (super.checkRunning())
		{
			return true;
		}
		
		if (SystemInfo.IS_MAC)
		{
			return isProcessDead();
		}
		else
		{
			return false;
		}
	}

	private boolean isProcessDead()
	{
		final ProcessResult result;
		try
		{
			// The parent pid is looked up once. A parent pid of 1 means the process was
			// re-parented to init, so the original parent is gone.
			if ("".equals(this.shellCommand[2]))
			{
				final String ppid = getMacParentPid();
				if (ppid == null)
				{
					return false;
				}
				if ("1".equals(ppid))
				{
					return true;
				}
				this.shellCommand[2] = "ps -p " + ppid + " | grep " + ppid;
			}

			// Any failure or a null result counts as not dead, so the monitor keeps running rather
			// than stopping on an error.
			result = CmdLineRunner.run(shellCommand, null, null);
		}
		catch(final Throwable t)
		{
			return false;
		}
			
		if (result == null)
		{
			return false;
		}

		String output = result.getOutput();

		if (output != null)
		{
			output = output.trim();
		}

		// When ps | grep prints nothing, the parent pid no longer exists.
		if (output == null || "".equals(output))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * This method should be used only for macOS. Get PID of current process.
	 */
	private static String getMacPid()
	{
		if (!SystemInfo.IS_MAC)
		{
			throw new RuntimeException("[SchedulerIpcThread.getMacPID] This method support macOS only.");
		}

		// Reads the pid from the runtime name before '@'. A missing '@', a leading '@' or a
		// non-numeric prefix gives null.
		String name = ManagementFactory.getRuntimeMXBean().getName();
		int pos = name.indexOf('@');
		if (pos < 1)
		{
			return null;
		}

		try
		{
			long pid = Long.parseLong(name.substring(0, pos));
			return Long.toString(pid);
		}
		catch(NumberFormatException e)
		{
			return null;
		}
	}
	
	/**
	 * This method should be used only for macOS. Get PID of current parent process.
	 */
	private static String getMacParentPid()
	{
		if (!SystemInfo.IS_MAC)
		{
			throw new RuntimeException("[SchedulerIpcThread.getMacParentPID] This method support macOS only.");
		}
		
		// If getMacPid returns null, the null goes into the command array. Only the first
		// non-blank output line is returned.
		String[] cmd = new String[] {"ps", "-p", getMacPid(), "-o", "ppid="};
		final ProcessResult result;
		try
		{
			result = CmdLineRunner.run(cmd, null, null);
		}
		catch (final Throwable t)
		{
			return null;
		}
		for (String t : (Collection<String>) result.getOutputLines())
		{
			t = t.trim();
			if ("".equals(t))
			{
				continue;
			}
			else
			{
				return t;
			}
		}
		return null;
	}

}
