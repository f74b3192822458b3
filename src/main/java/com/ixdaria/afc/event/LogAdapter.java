package com.ixdaria.afc.event;

import com.ixdaria.backup.cmd.LogMessage2;

/**
 * A log listener with one callback per level, for both kinds of event source the restore
 * listeners are added to (RestoreSetClosure on a BackupSetEvent, RestoreLogListener on a
 * GeneralEvent). A GeneralEvent's events go to doDebug ... doSystemError; those and a
 * BackupSetEvent's log lines end in onDebug, onHideInfo, onInfo, onWarn and onError (the system
 * lines in onGeneralInfo and onGeneralError). Every callback does nothing unless overridden.
 */
public class LogAdapter extends LogEventAdapter implements GeneralEventListener, LogListener
{
	public void onDebug(LogMessage2 message)
	{
	}

	public void onHideInfo(LogMessage2 message)
	{
	}

	// ------------------------------------------------------------ BackupSetEvent

	@Override
	public void onLogDebug(LogEvent e)
	{
		onDebug(e);
	}

	@Override
	public void onHide(LogMessage2 message)
	{
		onHideInfo(message);
	}

	// ------------------------------------------------------------ LogListener

	@Override
	public void doDebug(LogMessage2<?> message)
	{
		onDebug(message);
	}

	@Override
	public void doHideInfo(LogMessage2<?> message)
	{
		onHideInfo(message);
	}

	@Override
	public void doInfo(LogMessage2<?> message)
	{
		onInfo(message);
	}

	@Override
	public void doWarn(LogMessage2<?> message)
	{
		onWarn(message);
	}

	@Override
	public void doError(LogMessage2<?> message)
	{
		onError(message);
	}

	@Override
	public void doSystemInfo(LogMessage2<?> message)
	{
		onGeneralInfo(message);
	}

	@Override
	public void doSystemError(LogMessage2<?> message)
	{
		onGeneralError(message);
	}

	// ------------------------------------------------------------ GeneralEvent

	@Override
	public void onDebugEvent(LogEvent e)
	{
		doDebug(e);
	}

	@Override
	public void onHideInfoEvent(LogEvent e)
	{
		doHideInfo(e);
	}

	@Override
	public void onInfoEvent(LogEvent e)
	{
		doInfo(e);
	}

	@Override
	public void onWarnEvent(LogEvent e)
	{
		doWarn(e);
	}

	@Override
	public void onErrorEvent(LogEvent e)
	{
		doError(e);
	}

	@Override
	public void onSystemInfoEvent(LogEvent e)
	{
		doSystemInfo(e);
	}

	@Override
	public void onSystemErrorEvent(LogEvent e)
	{
		doSystemError(e);
	}
}
