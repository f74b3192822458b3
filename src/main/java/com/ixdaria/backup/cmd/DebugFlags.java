// Written for this build: the 008 client's debug switches (in no file); members taken from its callers, as plain flags like obx.core.DebugFlags (off unless set).
package com.ixdaria.backup.cmd;

/**
 * Special flags for debugging purposes. Global and mutable, defaulting to off.
 */
public class DebugFlags
{
	/** General debug output (restore set listing, Proxmox VE panels and change tracking). */
	public static boolean debug = false;

	/** Debug output of decrypt jobs. */
	public static boolean decryptDebugEnabled = false;

	/** Debug mode of the reminders: the restore drill report runs once at once, then on its schedule. */
	public static boolean reminderDebug = false;

	/** Debug mode of the restore drill scheduler. */
	public static boolean restoreDrillDebug = false;

	/** Count the restore drill interval in days instead of months. */
	public static boolean restoreDrillDailyInterval = false;

	/** Start the first restore drill without the initial wait. */
	public static boolean restoreDrillSkipInitialWait = false;
}
