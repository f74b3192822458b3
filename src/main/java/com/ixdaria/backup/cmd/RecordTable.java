// Written for this build (in no file): the run records of one 008 reminder (ReportBase.getRecordTable),
// keyed by the run time text. Callers lock it while they add; an added record is the reminder's latest
// run and is queued to its file, which the reminder's flush writes.
package com.ixdaria.backup.cmd;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecordTable
{
	private final ReportBase owner;

	private final Map<String, SummaryRecordBase> records = new LinkedHashMap<String, SummaryRecordBase>();

	private SummaryRecordBase latest;

	RecordTable(ReportBase owner)
	{
		this.owner = owner;
	}

	public synchronized void addRecord(String key, SummaryRecordBase record)
	{
		records.put(key, record);
		latest = record;
		owner.write(record);
	}

	public synchronized SummaryRecordBase getRecord(String key)
	{
		return records.get(key);
	}

	/** The record added last, or the one read from the file; null when there is none. */
	public synchronized SummaryRecordBase getLatest()
	{
		return latest;
	}

	synchronized void setLatest(SummaryRecordBase record)
	{
		latest = record;
	}
}
