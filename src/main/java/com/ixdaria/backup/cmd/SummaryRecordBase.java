// Written for this build (in no file): the base of the 008 client's reminder run records
// (StorageAlertSummary, RestoreDrillSummary, ReportRunSummary), with the members they use. A record is
// one run of a reminder, keyed by its run time (jobTime); it is stored as one line of fields in the
// file of its reminder type under the reminder's folder (the built cbs.AbstractRecordFile writes it).
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.AbstractRecordFile;
import com.ixdaria.cbs.RecordEntry;

import java.io.File;
import java.util.Date;

public abstract class SummaryRecordBase implements RecordEntry
{
	/** The reminder type of the record, which names its file. */
	protected String type;

	/** The run time of the record (epoch millis), its key. */
	protected long jobTime;

	protected EventDispatcher logger;

	public abstract Date getCreateTime();

	public abstract boolean isDone();

	public abstract void setDone(boolean done);

	public abstract long getLastRunTime();

	/** The fields of the stored line, in the order the record parses them. */
	public abstract String[] toFields();

	@Override
	public Date getDate()
	{
		return getCreateTime();
	}

	@Override
	public String[] getFields()
	{
		return toFields();
	}

	public String getType()
	{
		return type;
	}

	public long getJobTime()
	{
		return jobTime;
	}

	public void setLogger(EventDispatcher logger)
	{
		this.logger = logger;
	}

	/** The file of the record under the reminder's folder: <folder>/<type>.log. */
	protected File getRecordFile(File folder)
	{
		return new File(folder, type + AbstractRecordFile.DB_FILE_EXT);
	}
}
