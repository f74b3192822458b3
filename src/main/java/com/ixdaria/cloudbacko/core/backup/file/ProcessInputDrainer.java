/*
 * Reads the standard output of a process that a ProcessOutputStream writes to. Each line is stored
 * in the owner's inputBuffer and echoed as a hidden info event tagged with the process name. Read
 * and close failures go into the owner's errorBuffer, so they make the owner's close fail.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.ReportLogger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class ProcessInputDrainer implements Runnable
{
	final Process process;

	final ReportLogger eventSink;

	final String processName;

	final ProcessOutputStream owner;

	ProcessInputDrainer(ProcessOutputStream owner, Process process, ReportLogger eventSink, String processName)
	{
		this.owner = owner;
		this.process = process;
		this.eventSink = eventSink;
		this.processName = processName;
	}

	@Override
	synchronized public void run()
	{
		InputStream is = this.process.getInputStream();
		if (is == null)
			return;
		BufferedInputStream bis = new BufferedInputStream(is, 2048);
		BufferedReader reader = new BufferedReader(new InputStreamReader(bis));
		try
		{
			try
			{
				String line = null;
				while ((line = reader.readLine()) != null)
				{
					this.owner.inputBuffer.append(line);
					// With process name "dump" and output line "OK", the event text is "[dump]
					// OK".
					this.eventSink.fireHideInfoEvent("[" + this.processName + "] " + line);
				}
			}
			catch (IOException ioe)
			{
				// Only the exception message is kept here, whereas a close failure records the
				// fully formatted exception.
				this.owner.errorBuffer.append("Fail to read input stream: " + ioe.getMessage());
			}

		}
		finally
		{
			try
			{
				reader.close();
			}
			catch (IOException ioe)
			{
				this.owner.errorBuffer.append("Fail to close input stream: " + DebugLog.formatException(ioe, true));
			}
		}
	}
}
