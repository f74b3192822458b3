package com.ixdaria.cloudbacko.core.bset.nixbaremetal;

/**
 * Where the Linux bare-metal restore steps report: progress lines, debug lines and errors. The
 * restore command supplies one that writes to its job log; it also tells the steps whether the job
 * was cancelled and translates prompts.
 */
public abstract class Logger
{
	/**
	 * Detail levels a step asks for. A logger set to a level writes the lines of that level and of
	 * the levels before it.
	 */
	public static enum LogCtrl
	{
		NORMAL
	}

	public abstract void info(String msg);

	public abstract void debug(String msg);

	public abstract void error(Throwable ex);

	public abstract boolean isEnabled(LogCtrl ctrl);

	public abstract boolean isCancelled();

	public abstract String localize(String prompt);

	/**
	 * Same as info(msg), under the name the disk planner uses.
	 */
	public void log(String msg)
	{
		info(msg);
	}

	/**
	 * Whether a line of level ctrl is written by a logger set to level.
	 */
	protected boolean isAllowed(LogCtrl ctrl, LogCtrl level)
	{
		return ctrl != null && level != null && ctrl.compareTo(level) <= 0;
	}
}
