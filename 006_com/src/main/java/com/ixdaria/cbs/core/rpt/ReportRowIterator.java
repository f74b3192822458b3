/*
 * Turns backup log lines or backup job reports into ColoredText table rows: five-column file rows
 * or four-column coloured log rows. hasNext advances the log iterator when one was given, or
 * otherwise the report iterator. It builds a JSONObject for the next fitting record and renders it
 * into currentRow. next hands that row over, clears it and raises the row number. Report entries
 * pass through the pending queue, which is filled from one report at a time and drained one entry
 * per hasNext call. Callers must call hasNext once before each next.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BackupReport2;
import com.ixdaria.cbs.CategorizedRecord;
import com.ixdaria.cbs.ColoredText;
import com.ixdaria.cbs.ReportEntry2;
import com.ixdaria.obs.api.json.report.GetBackupJobReport;
import com.ixdaria.obx.rpt.LogEntry;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

class ReportRowIterator implements Iterator
{
	private Iterator<LogEntry> logIterator;
	private Iterator<BackupReport2> jobIterator;
	/**
	 * Row built by the last successful hasNext; next returns it and sets it to null.
	 */
	private ColoredText[] currentRow;
	/**
	 * Records from the current report still waiting to be shown, oldest first; a new report is
	 * read only when this is empty.
	 */
	private Vector<JSONObject> pending = new Vector<JSONObject>();
	/**
	 * Label for the next row, starting at 1 and raised by each next call.
	 */
	int rowNumber;
	boolean fileMode;

	public ReportRowIterator(Iterator<LogEntry> logIterator, Iterator<BackupReport2> jobIterator, boolean fileMode)
	{
		this.logIterator = logIterator;
		this.jobIterator = jobIterator;
		this.fileMode = fileMode;

		rowNumber = 1;
	}

	@Override
	public void remove()
	{
	}

	@Override
	public boolean hasNext()
	{
		JSONObject json = null;
		if (logIterator != null)
		{
			while (logIterator.hasNext())
			{
				LogEntry entry = logIterator.next();
				// A file record comes back as JSON. Null means the line is not one: in log mode it
				// is then read as a plain log line, and in file mode the loop simply reads on.
				json = GetBackupJobReport.getFileRecord(entry, new GetBackupJobReport.FileTypeCount());

				if (json != null)
				{
					String type = json.getString("Type");
					// file mode skips info records, log mode keeps only them
					if (fileMode ? "info".equals(type) : !"info".equals(type))
					{
						continue;
					}
					break;
				}
				else if (!fileMode)
				{
					CategorizedRecord rec = CategorizedRecord.parseRecord(entry.message);
					String logType = rec.getCategory();
					// End markers produce no row; every other category becomes a row that carries
					// the category as its LogType.
					if ("end".equals(logType))
					{
						continue;
					}
					String message = rec.getComment();

					json = new JSONObject();
					json.put("Type", "info");
					json.put("LogType", logType);
					json.put("Timestamp", entry.time);
					json.put("Message", ReportGenerator.truncate(message));
					break;
				}
			}
		}
		else if (jobIterator != null)
		{
			// Loops until a report queues at least one record or the reports run out. A record
			// left over from an earlier report is served before any new report is read.
			while (pending.isEmpty() && jobIterator.hasNext())
			{
				BackupReport2 report = jobIterator.next();
				if (fileMode)
				{
					// Each loop queues its entries, so every entry of the report yields a row in
					// turn. Entries of a type that builds no row are left out.
					for (ReportEntry2 entry : (Vector<ReportEntry2>)report.newEntries)
					{
						queue(GetBackupJobReport.getBkpLogJSONObject(entry, "new"));
					}
					for (ReportEntry2 entry : (Vector<ReportEntry2>)report.updatedEntries)
					{
						queue(GetBackupJobReport.getBkpLogJSONObject(entry, "upd"));
					}
					for (ReportEntry2 entry : (Vector<ReportEntry2>)report.permissionEntries)
					{
						queue(GetBackupJobReport.getBkpLogJSONObject(entry, "pmt"));
					}
					for (ReportEntry2 entry : (Vector<ReportEntry2>)report.deletedEntries)
					{
						queue(GetBackupJobReport.getBkpLogJSONObject(entry, "del"));
					}
					for (ReportEntry2 entry : (Vector<ReportEntry2>)report.movedEntries)
					{
						queue(GetBackupJobReport.getBkpLogJSONObject(entry, "mov"));
					}
					for (ReportEntry2 entry : (Vector<ReportEntry2>)report.copiedEntries)
					{
						queue(GetBackupJobReport.getBkpLogJSONObject(entry, "cpy"));
					}
				}
				else
				{
					// Log mode reads only the report's log entries, each tagged info.
					for (ReportEntry2 entry : (Vector<ReportEntry2>)report.logEntries)
					{
						queue(GetBackupJobReport.getBkpLogJSONObject(entry, "info"));
					}
				}

				// A report with no entries of the selected kind queues nothing and the loop
				// moves on to the next report.
				if (!pending.isEmpty())
				{
					break;
				}
			}
			if (!pending.isEmpty())
			{
				// Takes the oldest queued record. For example, a report that queues three records
				// serves three hasNext calls before the next report is read.
				json = pending.remove(0);
			}
		}

		if (json != null)
		{
			try
			{
				String type = json.getString("Type");
				// Each kept file type builds the same five columns: number, type, truncated name,
				// packed and unpacked size with ratio, and last-modified time. Only mov differs,
				// showing source and target joined by an arrow in the name column.
				if (fileMode)
				{
					if ("new".equals(type))
					{
						currentRow = new ColoredText[5];
						currentRow[0] = new ColoredText(rowNumber + "");
						currentRow[1] = new ColoredText(type);
						currentRow[2] = new ColoredText(ReportGenerator.truncate(json.getString("Name")));
						currentRow[3] = new ColoredText(NumberUtil.formatSize(json.getLong("FileSize")) + " / " + NumberUtil.formatSize(json.getLong("UnzipFilesSize")) + " (" + json.getString("Ratio") + ")");
						currentRow[4] = new ColoredText(formatTimestamp(json.getString("LastModified")));
					}
					else if ("upd".equals(type))
					{
						currentRow = new ColoredText[5];
						currentRow[0] = new ColoredText(rowNumber + "");
						currentRow[1] = new ColoredText(type);
						currentRow[2] = new ColoredText(ReportGenerator.truncate(json.getString("Name")));
						currentRow[3] = new ColoredText(NumberUtil.formatSize(json.getLong("FileSize")) + " / " + NumberUtil.formatSize(json.getLong("UnzipFilesSize")) + " (" + json.getString("Ratio") + ")");
						currentRow[4] = new ColoredText(formatTimestamp(json.getString("LastModified")));
					}
					else if ("pmt".equals(type))
					{
						currentRow = new ColoredText[5];
						currentRow[0] = new ColoredText(rowNumber + "");
						currentRow[1] = new ColoredText(type);
						currentRow[2] = new ColoredText(ReportGenerator.truncate(json.getString("Name")));
						currentRow[3] = new ColoredText(NumberUtil.formatSize(json.getLong("FileSize")) + " / " + NumberUtil.formatSize(json.getLong("UnzipFilesSize")) + " (" + json.getString("Ratio") + ")");
						currentRow[4] = new ColoredText(formatTimestamp(json.getString("LastModified")));
					}
					else if ("del".equals(type))
					{
						currentRow = new ColoredText[5];
						currentRow[0] = new ColoredText(rowNumber + "");
						currentRow[1] = new ColoredText(type);
						currentRow[2] = new ColoredText(ReportGenerator.truncate(json.getString("Name")));
						currentRow[3] = new ColoredText(NumberUtil.formatSize(json.getLong("FileSize")) + " / " + NumberUtil.formatSize(json.getLong("UnzipFilesSize")) + " (" + json.getString("Ratio") + ")");
						currentRow[4] = new ColoredText(formatTimestamp(json.getString("LastModified")));
					}
					else if ("mov".equals(type))
					{
						currentRow = new ColoredText[5];
						currentRow[0] = new ColoredText(rowNumber + "");
						currentRow[1] = new ColoredText(type);
						currentRow[2] = new ColoredText(ReportGenerator.truncate(json.getString("FromFile") + " -> " + json.getString("ToFile")));;
						currentRow[3] = new ColoredText(NumberUtil.formatSize(json.getLong("FileSize")) + " / " + NumberUtil.formatSize(json.getLong("UnzipFilesSize")) + " (" + json.getString("Ratio") + ")");
						currentRow[4] = new ColoredText(formatTimestamp(json.getString("LastModified")));
					}
				}
				else
				{
					String logType = json.getString("LogType");

					currentRow = new ColoredText[4];
					Color color = null;
					// Warnings show in blue, errors written as erro or err use the report's error
					// colour, and other log types keep a null colour.
					if ("warn".equals(logType))
					{
						color = Color.BLUE;
					}
					else if ("erro".equals(logType) || "err".equals(logType))
					{
						color = ReportGenerator.errorColor;
					}
					currentRow[0] = new ColoredText(rowNumber + "", color);
					currentRow[1] = new ColoredText(logType, color);
					currentRow[2] = new ColoredText(json.getString("Timestamp"), color);
					currentRow[3] = new ColoredText(json.getString("Message"), color);
				}

				// A type outside the five file branches builds no row, and hasNext then reports
				// false.
				if (currentRow != null)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (JSONException e)
			{
				// A missing or malformed field ends the iteration.
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Queues a row source, leaving out those that build no row.
	 */
	private void queue(JSONObject json)
	{
		// Null records are dropped. In file mode only the five types that hasNext can render are
		// kept, while log mode keeps every record.
		if (json == null)
		{
			return;
		}
		String type = json.optString("Type");
		if (!fileMode || "new".equals(type) || "upd".equals(type) || "pmt".equals(type) || "del".equals(type) || "mov".equals(type))
		{
			pending.add(json);
		}
	}

	/**
	 * Reparses a timestamp with seconds and cuts it to minutes, so 2013-08-06 18:03:13 becomes
	 * 2013-08-06 18:03.
	 */
	private String formatTimestamp(String timestamp)
	{
		return DateUtil.formatDate(DateUtil.parseDate(timestamp, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
	}

	@Override
	public Object next()
	{
		// Raises the label for the following row, returns the row hasNext built, and clears it.
		rowNumber++;

		ColoredText[] rows = currentRow;
		currentRow = null;

		return rows;
	}
}
