package com.ixdaria.afc.vssdatabase;

import com.ixdaria.backup.cmd.LogMessage2;

/**
 * A {@link RestoreEventListener} that ignores every step; a subclass overrides the steps it
 * reports.
 */
public abstract class RestoreEventAdapter implements RestoreEventListener
{
	@Override
	public void onRestoreStart(LogMessage2<?> msg)
	{
	}

	@Override
	public void onRestoreTo(LogMessage2<?> msg)
	{
	}

	@Override
	public void onRestoreEnd(LogMessage2<?> msg)
	{
	}
}
