/*
 * Holds the pending records for one target file and writes them out on flush. Records arrive
 * through add, and flush drains them through poll into a CSV writer. The output stream comes from
 * the owning AbstractRecordFile, which serializes access per path.
 */
package com.ixdaria.cbs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;

class LogFileQueue2
{
	private final File file;

	private final LogEntryQueue records;

	final AbstractRecordFile owner;

	public LogFileQueue2(AbstractRecordFile owner, LogRecord record)
	{
		this.owner = owner;

		this.file = record.getFile();

		this.records = new DefaultLogEntryQueue();

		add(record);
	}

	public File getFile()
	{
		return this.file;
	}

	public synchronized void add(LogRecord record)
	{
		this.records.add(record);
	}

	public synchronized LogRecord poll()
	{
		return (LogRecord)this.records.poll();
	}

	public void flush() throws IOException
	{
		// The caller should have handled any exception and set itself up to try flushing
		// us again if we throw an exception

		if(this.records.isEmpty())
		{
			return;
		}
		owner.prepareFile(file);

		// openOutput claims the path and closeOutput releases it. The outer finally makes sure the
		// claim is released even when writing throws, so other readers and writers of the file are
		// not left waiting.
		BufferedOutputStream stream = new BufferedOutputStream(owner.openOutput(file), 65536);
		try
		{
			OutputStreamWriter writer = new OutputStreamWriter(stream, owner.charset);

			CsvWriter csvWriter = new CsvWriter(writer, '#');

			LogRecord record;
			try
			{
				while ((record = poll()) != null)
				{
					csvWriter.writeRecord(record.getLines());
				}
			}
			finally
			{
				csvWriter.close();
			}
		}
		finally
		{
			owner.closeOutput(stream, file);
		}
	}
}
