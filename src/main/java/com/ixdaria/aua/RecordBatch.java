/*
 * Collects the records bound for one file and writes them in a single pass. RecordBatchQueue keeps
 * batches ordered by absolute path and hands them to RecordFileManager.flush. This flush takes the
 * owner's path lock through openOutputStream, writes each record's fields as one CSV line, and
 * releases the lock in closeStream. Once flush has run, add refuses new records until the manager
 * reopens the batch for a retry.
 */
package com.ixdaria.aua;

import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.cbs.CsvWriter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

class RecordBatch implements Comparable
{
	final RecordFileManager owner;
	volatile boolean flushed;

	private final File file;
	private final ArrayList records;

	/**
	 * Holds no record list; RecordBatchQueue.add uses it only as a path key for set lookups.
	 */
	public RecordBatch(RecordFileManager owner, File file)
	{
		this.owner = owner;
		this.flushed = false;
		this.file = file;
		records = null;
	}

	public RecordBatch(RecordFileManager owner, Record record)
	{
		this.owner = owner;
		this.flushed = false;
		file = record.getFile();
		records = new ArrayList(64);
		records.add(record);
	}

	public int compareByPath(RecordBatch other)
	{
		return file.getAbsolutePath().compareTo(other.file.getAbsolutePath());
	}

	public File getFile()
	{
		return file;
	}

	public synchronized void merge(RecordBatch other)
	{
		// Prepends, so a retried batch's older records are written before newer ones.
		records.addAll(0, other.records);
	}

	public synchronized void add(Record record) throws WriteClosedException
	{
		if (flushed)
		{
			throw new WriteClosedException();
		}
		records.add(record);
	}

	public synchronized void flush() throws IOException
	{
		try
		{
			if (records.isEmpty())
			{
				return;
			}

			owner.onFileReady(file);
			BufferedOutput out = null;
			int index = 0;
			try
			{
				out = new BufferedOutput(owner.openOutputStream(file), 65536);
				OutputStreamWriter charWriter = new OutputStreamWriter(out, owner.charset);
				CsvWriter writer = new CsvWriter(charWriter, '#');
				try
				{
					while (index < records.size())
					{
						Record record = (Record)records.get(index);
						writer.writeNext(record.getFields());
						index++;
					}
				}
				finally
				{
					writer.close();
				}
				records.clear();
			}
			catch (IOException expt)
			{
				// drop the records already written, keep the rest for a retry
				records.subList(0, index).clear();
				throw expt;
			}
			finally
			{
				owner.closeStream(out, file);
			}
		}
		finally
		{
			// Set even on early return or failure, so a concurrent add throws WriteClosedException
			// and the queue starts a new batch.
			flushed = true;
		}
	}

	public int compareTo(Object obj)
	{
		return compareByPath((RecordBatch)obj);
	}
}
