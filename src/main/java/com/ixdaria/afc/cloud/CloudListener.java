package com.ixdaria.afc.cloud;

import com.ixdaria.backup.cmd.LogMessage2;

/**
 * A listener that the v10 engine adds to a storage's CloudOptions (addListener) to hear of the
 * errors, warnings and failures of the work it runs; each event carries the reported object
 * (an ErrorInfo for the transfer errors). The hooks do nothing here; a subclass overrides those
 * it handles (FailureFlagListener records a failure, the transfer closures keep the error).
 */
public class CloudListener extends CloudOptions implements ChangeListener2
{
	public CloudListener()
	{
	}

	public void onError(LogMessage2 msg)
	{
	}

	public void onWarning(LogMessage2 msg)
	{
	}

	public void onFailure(LogMessage2 msg)
	{
	}

	/*
	 * The level hooks of the v10 listeners (008 BackupFileCmdClosure, ZUClosure2/3/8 override
	 * them, as a LogListener does): each message this listener is handed is passed on to the
	 * hook of its level, with this listener as the source; a progress value goes to doProgress.
	 */
	@Override
	public void fireDebugEvent(String msg)
	{
		super.fireDebugEvent(msg);
		doDebug(new LogMessage2<>(this, msg));
	}

	@Override
	public void fireHideInfoEvent(String msg)
	{
		super.fireHideInfoEvent(msg);
		doHideInfo(new LogMessage2<>(this, msg));
	}

	@Override
	public void fireInfoEvent(String msg)
	{
		super.fireInfoEvent(msg);
		doInfo(new LogMessage2<>(this, msg));
	}

	@Override
	public void fireWarnEvent(String msg)
	{
		super.fireWarnEvent(msg);
		doWarn(new LogMessage2<>(this, msg));
	}

	@Override
	public void fireErrorEvent(String msg)
	{
		super.fireErrorEvent(msg);
		doError(new LogMessage2<>(this, msg));
	}

	@Override
	public void fireProgressEvent(Object progress)
	{
		super.fireProgressEvent(progress);
		doProgress(new LogMessage2<>(this, progress));
	}

	public void doProgress(LogMessage2<?> msg)
	{
	}

	public void doDebug(LogMessage2<?> msg)
	{
	}

	public void doHideInfo(LogMessage2<?> msg)
	{
	}

	public void doInfo(LogMessage2<?> msg)
	{
	}

	public void doWarn(LogMessage2<?> msg)
	{
	}

	public void doError(LogMessage2<?> msg)
	{
	}

	public void doSystemInfo(LogMessage2<?> msg)
	{
	}

	public void doSystemError(LogMessage2<?> msg)
	{
	}
}
