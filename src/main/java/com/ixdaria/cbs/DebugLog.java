package com.ixdaria.cbs;

/**
 * The logged file system's debug output (the 007 LogFileSystem opens its file systems as this
 * class; the 010 logged file system keeps the same static log members). Messages go to the
 * console as given.
 */
public class DebugLog
{
	/** A trace line of the logged file system: written while the lfs debug switch is on. */
	public static synchronized void l(String s)
	{
		if (IoDebugFlags.lfsDebug)
			System.out.println(s);
	}

	/** Like l, but the write token debug switch alone is also enough. */
	public static synchronized void logDebug(String s)
	{
		if (IoDebugFlags.lfsDebug || IoDebugFlags.lfsTokenDebug)
			System.out.println(s);
	}

	/** A message about the state of the file system (freezing): always written. */
	public static synchronized void logInfo(String s)
	{
		System.out.println(s);
	}
}
