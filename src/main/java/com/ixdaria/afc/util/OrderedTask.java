package com.ixdaria.afc.util;

/**
 * A pool task that can be stopped and that knows its key (e.g. the full path it works on), which
 * tasks it is the parent of, and whether it can run now; the cloud engine's DeleteFileTask is one.
 */
public interface OrderedTask extends Task2, Interruptible
{
	String getKey();

	boolean isParentOf(Task2 task);

	boolean canRun();
}
