/*
 * Wraps a started Process so its command line stays with it. Stream, wait, exit-value and destroy
 * calls pass straight to the wrapped process, while cmd holds the command string, given directly
 * or built from an argument array.
 */
package com.ixdaria.ani.console;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A {@link Process} wrapper that keeps the command line string of the process.
 */
class LineCommand$ProcessWithCmd extends Process
{
	final String cmd;// used in terminate method

	final Process process;

	public LineCommand$ProcessWithCmd(Process p, String cmdstr)
	{
		this.process = p;
		this.cmd = cmdstr;
	}

	public LineCommand$ProcessWithCmd(Process p, String cmdarray[])
	{
		// ProcessImplUtil.getCmdstr turns the array into a single string before this delegates to
		// the string constructor.
		this(p, ProcessImplUtil.getCmdstr(cmdarray));
	}

	@Override
	public OutputStream getOutputStream()
	{
		return process.getOutputStream();
	}

	@Override
	public InputStream getInputStream()
	{
		return process.getInputStream();
	}

	@Override
	public InputStream getErrorStream()
	{
		return process.getErrorStream();
	}

	@Override
	public int waitFor() throws InterruptedException
	{
		return process.waitFor();
	}

	@Override
	public int exitValue()
	{
		return process.exitValue();
	}

	@Override
	public void destroy()
	{
		process.destroy();
	}
}
