/*
 * Reads a child process's standard error line by line into the owning ProcessInputStream's
 * errorBuffer. The owner checks that buffer for errors, and reading the stream keeps the process
 * from stalling on a full error pipe.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.backup.cmd.DebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class ProcessErrorDrainer implements Runnable
{
	final Process process;
	final ProcessInputStream owner;

	ProcessErrorDrainer(ProcessInputStream owner, Process process)
	{
		this.owner = owner;
		this.process = process;
	}

	@Override
	public void run()
	{
		InputStream is = this.process.getErrorStream();
		if (is == null)
			return;
		BufferedInputStream bis = new BufferedInputStream(is, 2048);
		BufferedReader reader = new BufferedReader(new InputStreamReader(bis));
		try
		{
			try
			{
				String line = null;
				// Lines are appended without separators, so lines "a" and "b" become "ab". The
				// owner treats any non-empty buffer as an error.
				while ((line = reader.readLine()) != null)
				{
					this.owner.errorBuffer.append(line);
				}
			}
			catch (IOException ioe)
			{
				this.owner.errorBuffer.append("Fail to read error: " + DebugLog.formatException(ioe, true));
			}
		}
		finally
		{
			try
			{
				// Closing the reader also closes the process error stream; a failure here is
				// recorded in the buffer as an error too.
				reader.close();
			}
			catch (IOException ioe)
			{
				this.owner.errorBuffer.append("Fail to close error stream: " + DebugLog.formatException(ioe, true));
			}
		}
	}
}
