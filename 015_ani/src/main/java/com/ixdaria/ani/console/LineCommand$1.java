package com.ixdaria.ani.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the error stream of a process into the output.
 */
final class LineCommand$1 extends Thread
{
	final Process process;
	final String charsetName;
	final LineCommand$Output output;

	LineCommand$1(String name, Process process, String charsetName, LineCommand$Output output)
	{
		super(name);
		this.process = process;
		this.charsetName = charsetName;
		this.output = output;
	}

	@Override
	public void run()
	{
		InputStream errStre = process.getErrorStream();
		if (errStre == null) // shold not run to be null, pending handle it.
		{
			return;
		}

		BufferedReader err;
		try
		{
			if (charsetName != null)
			{
				err = new BufferedReader(new InputStreamReader(errStre, charsetName));
			}
			else
			{
				err = new BufferedReader(new InputStreamReader(errStre));
			}
			try
			{
				String msg;
				// Interruption is only checked after readLine returns, so a blocked read is not
				// stopped by interrupt. Remaining lines are then dropped.
				while ((msg = err.readLine()) != null && !isInterrupted())
				{
					output.addErrorMessage(msg);
				}
			}
			catch (IOException e)
			{
				// Read failures are added to the error messages as text, so the message may be
				// null.
				output.addErrorMessage(e.getMessage());
			}
			finally
			{
				try
				{
					err.close();
				}
				catch (IOException e)
				{
					output.addErrorMessage(e.getMessage());
				}
			}
		}
		catch (Throwable th)
		{
			// Catches failures such as an unsupported charset name and reports them to the
			// output.
			th.printStackTrace();
			try
			{
				errStre.close();
			}
			catch (IOException e)
			{
				output.addErrorMessage(e.getMessage());
			}
			output.addErrorMessage(th.toString());
		}
	}
}
