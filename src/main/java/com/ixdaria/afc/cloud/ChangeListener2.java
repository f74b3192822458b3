package com.ixdaria.afc.cloud;

import com.ixdaria.backup.cmd.LogMessage2;

import java.util.EventListener;

/**
 * The listener a command adds to a cloud manager's listeners (as an EventListener) to hear the
 * manager's log events by level and pass them on to its own log (CloudFileRestoreCmd, FileBackupCmd).
 * CloudListener is the class that implements it: its fire methods hand each event to these hooks.
 */
public interface ChangeListener2 extends EventListener
{
	void doHideInfo(LogMessage2<?> msg);

	void doInfo(LogMessage2<?> msg);

	void doWarn(LogMessage2<?> msg);

	void doError(LogMessage2<?> msg);
}
