package com.ixdaria.cloudbacko.core.bset.tiberodb;

/**
 * Log sink of the Tibero backup module. A backup command hands its own logger to the module's log
 * manager (MultiLogger), which passes each line on once per logger id.
 */
public abstract class Logger
{
	/**
	 * How much a caller wants to write: NORMAL lines are written in a normal run, ALL lines (one
	 * per backup file) only when everything is asked for.
	 */
	public static enum LogCtrl
	{
		NORMAL, ALL
	}

	/**
	 * Loggers with the same id write to the same place, so MultiLogger writes a line to only one of
	 * them.
	 */
	public abstract int getId();

	public abstract void log(String message);

	public abstract void debug(String message);

	public abstract boolean isEnabled(LogCtrl logCtrl);

	/**
	 * Same as log(message), under the name the backup command uses.
	 */
	public void logInfo(String message)
	{
		log(message);
	}
}
