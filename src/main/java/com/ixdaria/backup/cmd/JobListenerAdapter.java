package com.ixdaria.backup.cmd;

/**
 * Listener of a job's events as a {@link JobEventDispatcher} sends them: each line an external
 * command prints on its standard output comes as {@link #onOutput}, each line on its standard
 * error as {@link #onError}; the message's content is the line. The hooks do nothing here; a
 * subclass overrides those it handles.
 */
public class JobListenerAdapter
{
	public JobListenerAdapter()
	{
	}

	/** A line the command printed on its standard output. */
	public void onOutput(LogMessage2 msg)
	{
	}

	/** A line the command printed on its standard error. */
	public void onError(LogMessage2 msg)
	{
	}

	/** The command has ended; the message's content tells its exit code. */
	public void onEnd(LogMessage2 msg)
	{
	}
}
