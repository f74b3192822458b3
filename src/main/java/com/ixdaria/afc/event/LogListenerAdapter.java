package com.ixdaria.afc.event;

import com.ixdaria.backup.cmd.LogMessage2;

/**
 * A {@link LogListener} that ignores every level; a subclass overrides the levels it handles.
 */
public abstract class LogListenerAdapter implements LogListener
{
	@Override
	public void doDebug(LogMessage2<?> message)
	{
	}

	@Override
	public void doHideInfo(LogMessage2<?> message)
	{
	}

	@Override
	public void doInfo(LogMessage2<?> message)
	{
	}

	@Override
	public void doWarn(LogMessage2<?> message)
	{
	}

	@Override
	public void doError(LogMessage2<?> message)
	{
	}

	@Override
	public void doSystemInfo(LogMessage2<?> message)
	{
	}

	@Override
	public void doSystemError(LogMessage2<?> message)
	{
	}
}
