/*
 * Drains a process's error stream on its own thread and appends each line to the owning
 * ProcessInputStream's errorOutput buffer, so the stream can report it.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import com.ixdaria.afc.util.ExceptionUtil;

class ProcessErrorReader implements Runnable
{
	final Process process;
	final ProcessInputStream owner;

	ProcessErrorReader(ProcessInputStream istream, Process process)
	{
		owner = istream;
		this.process = process;
	}

	@Override
	public void run()
	{
		InputStream in = process.getErrorStream();
		if(in == null)
		{
			return;
		}

		BufferedInputStream bis = new BufferedInputStream(in, 2048);
		BufferedReader br = new BufferedReader(new InputStreamReader(bis));
		String line;

		try
		{
			// readLine drops line ends and nothing is inserted between lines, so "a" followed by
			// "b" is stored as "ab".
			while((line = br.readLine()) != null)
			{
				owner.errorOutput.append(line);
			}
		}
		catch(IOException e1)
		{
			// Read and close failures are appended as text, so they surface through the same
			// buffer as the process's own errors.
			owner.errorOutput.append("Fail to read error: " + ExceptionUtil.describe(e1, true));
		}
		finally
		{
			try
			{
				br.close();
			}
			catch(IOException e1)
			{
				owner.errorOutput.append("Fail to close error stream: " + ExceptionUtil.describe(e1, true));
			}
		}
	}
}
