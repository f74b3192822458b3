/*
 * Stops a running command when an interrupt event arrives by passing both reader threads and the
 * process to LineCommand.terminateProcess, and destroys the process directly if that throws
 * IOException.
 */
package com.ixdaria.ani.console;

import java.io.IOException;

/**
 * Terminates the process and its reader threads on interrupt.
 */
final class LineCommand$3 implements LineCommandEvent$Listener
{
	final Thread errorThread;

	final Thread outputThread;

	final Process process;

	LineCommand$3(Thread errorThread, Thread outputThread, Process process)
	{
		this.errorThread = errorThread;
		this.outputThread = outputThread;
		this.process = process;
	}

	@Override
	public void doInterrupt()
	{
		try
		{
			LineCommand.terminateProcess(errorThread, outputThread, process, true);
		}
		catch (IOException e)
		{
			process.destroy();
		}
	}
}
