/*
 * Reads a process's standard output on its own thread, decoding with the given charset name or the
 * platform default when it is null, and passes each line to addOutputMessage. I/O errors are added
 * as messages too, and the reader is closed on every path once setup succeeds.
 */
package com.ixdaria.ani.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the standard output of a process into the output.
 */
final class LineCommand$2 extends Thread
{
	final Process process;
	final String charsetName;
	final LineCommand$Output output;

	LineCommand$2(String name, Process process, String charsetName, LineCommand$Output output)
	{
		super(name);
		this.process = process;
		this.charsetName = charsetName;
		this.output = output;
	}

	@Override
	public void run()
	{
		InputStream out = process.getInputStream();
		if (out == null) // shold not run to be null, pending handle it.
		{
			return;
		}

		BufferedReader in;
		try
		{
			if (charsetName != null)
			{
				in = new BufferedReader(new InputStreamReader(out, charsetName));
			}
			else
			{
				in = new BufferedReader(new InputStreamReader(out));
			}
			try
			{
				String msg;
				// readLine runs before the interrupt check, so a line read after an interrupt is
				// dropped rather than added.
				while ((msg = in.readLine()) != null && !isInterrupted())
				{
					output.addOutputMessage(msg);
				}
			}
			catch (IOException e)
			{
				output.addOutputMessage(e.getMessage());
			}
			finally
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					output.addOutputMessage(e.getMessage());
				}
			}
		}
		catch (Throwable th)
		{
			// Setup failures, such as an unsupported charset name, are only printed here and never
			// reach the output.
			th.printStackTrace();
		}
	}
}
