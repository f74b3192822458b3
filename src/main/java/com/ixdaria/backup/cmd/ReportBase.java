// Written for this build (in no file): the base of the 008 client's reminder run stores (StorageAlert,
// RestoreDrillReport, BackupAlertMailer, MissedBackupMailer), with the members they and their reporters
// use. Each keeps the run records of one reminder in <log dir>/<name>/, one file of the latest run, on
// the built cbs.AbstractRecordFile. Records are queued as they are added and written by stop(), which
// ReminderManager.writeLogs calls after each send (the task log's "Reminder" flush).
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.AbstractRecordFile;
import com.ixdaria.cbs.RecordEntry;
import com.ixdaria.cbs.RecordParseException;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;
import java.util.Calendar;

public abstract class ReportBase extends AbstractRecordFile<RecordEntry>
{
	protected AbstractCommandInfo commandInfo;

	protected EventDispatcher logger;

	private final String name;

	private final File folder;

	private final RecordTable recordTable = new RecordTable(this);

	private boolean loaded = false;

	/**
	 * @param dir the log folder of the task log; the records are kept in its sub-folder of the name
	 */
	public ReportBase(AbstractCommandInfo cmdInfo, File dir, String name, EventDispatcher logger)
	{
		this.commandInfo = cmdInfo;
		this.name = name;
		this.logger = logger;
		this.folder = ReportFiles.getFolder(dir, name);
	}

	/** A run record from the fields of a stored line. */
	protected abstract RecordEntry createRecord(File f, String[] fields) throws RecordParseException;

	/** The name of the run records, for the log lines. */
	public abstract String getSummaryName();

	@Override
	protected RecordEntry parseRecord(File f, String[] values) throws RecordParseException
	{
		return createRecord(f, values);
	}

	public String getName()
	{
		return name;
	}

	/** The folder of the run records. */
	public File getFolder()
	{
		return folder;
	}

	/** The run records; the latest stored run is read in on the first call. */
	public RecordTable getRecordTable()
	{
		synchronized (recordTable)
		{
			if (!loaded)
			{
				loaded = true;
				if (recordTable.getLatest() == null)
					recordTable.setLatest(readLatest());
			}
		}
		return recordTable;
	}

	/**
	 * The stored run of the folder: the record file there, or null when there is none or it cannot be
	 * read (the failure is logged).
	 */
	private SummaryRecordBase readLatest()
	{
		File[] files = folder.listFiles();
		if (files == null)
			return null;
		SummaryRecordBase latest = null;
		for (File f : files)
		{
			if (!f.isFile() || !f.getName().endsWith(DB_FILE_EXT))
				continue;
			try
			{
				RecordEntry entry = read(f);
				if (entry instanceof SummaryRecordBase && (latest == null || ((SummaryRecordBase) entry).getJobTime() > latest.getJobTime()))
					latest = (SummaryRecordBase) entry;
			}
			catch (Exception e)
			{
				if (logger != null)
					logger.warn(getSummaryName() + ".read", "[" + getSummaryName() + "] Failed to read " + f.getAbsolutePath() + ", error = " + e.getMessage());
			}
		}
		return latest;
	}

	/** The run time of the latest run, or -1 when there has been none. */
	public long getLastRecordTime()
	{
		SummaryRecordBase latest = getRecordTable().getLatest();
		return latest != null ? latest.getJobTime() : -1L;
	}

	/**
	 * The milliseconds until the next scheduled run, at hour:minute (local time) of the day that is
	 * the given number of days after the day of the last run; 0 when there has been no run or the time
	 * has come.
	 */
	public long getScheduledDelay(int hour, int minute, int days)
	{
		long last = getLastRecordTime();
		if (last < 0)
			return 0L;
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(last);
		next.add(Calendar.DAY_OF_MONTH, days);
		next.set(Calendar.HOUR_OF_DAY, hour);
		next.set(Calendar.MINUTE, minute);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		long remaining = next.getTimeInMillis() - System.currentTimeMillis();
		return remaining > 0 ? remaining : 0L;
	}

	/** Writes the queued run records out. */
	@Override
	public void stop()
	{
		super.stop();
		flushLog();
	}
}
