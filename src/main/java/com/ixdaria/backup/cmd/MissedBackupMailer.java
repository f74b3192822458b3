// Written for this build (in no file): the run store of the missed backup reminder, made and
// stopped by ReminderManager, in the form of StorageAlert: the runs are keyed by their run time.
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.RecordEntry;
import com.ixdaria.cbs.RecordParseException;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;
import java.util.Date;

public class MissedBackupMailer extends ReportBase
{
	public MissedBackupMailer(AbstractCommandInfo cmdInfo, File file, EventDispatcher logger)
	{
		super(cmdInfo, file, "MissedBackup", logger);
	}

	@Override
	protected RecordEntry createRecord(File f, String[] fields) throws RecordParseException
	{
		ReportRunSummary summary = new ReportRunSummary(commandInfo, "MissedBackup", f, fields);
		summary.setLogger(logger);
		return summary;
	}

	@Override
	public String getSummaryName()
	{
		return "MissedBackupSummary";
	}

	public static String toText(long time)
	{
		return Long.toString(time);
	}

	/** Records a run at the time; the records table is locked so that writers do not interleave. */
	public void writeRecord(long time)
	{
		synchronized (getRecordTable())
		{
			getRecordTable().addRecord(toText(time), new ReportRunSummary(commandInfo, "MissedBackup", getFolder(), new Date(), time, logger));
		}
	}
}
