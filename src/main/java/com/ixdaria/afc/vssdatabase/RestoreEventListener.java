package com.ixdaria.afc.vssdatabase;

import com.ixdaria.backup.cmd.LogMessage2;

import java.util.EventListener;

/**
 * Hears the steps of restoring one database: its start, the target it is restored to, and its
 * end. Each message carries the database (or target) name.
 */
public interface RestoreEventListener extends EventListener
{
	public void onRestoreStart(LogMessage2<?> msg);

	public void onRestoreTo(LogMessage2<?> msg);

	public void onRestoreEnd(LogMessage2<?> msg);
}
