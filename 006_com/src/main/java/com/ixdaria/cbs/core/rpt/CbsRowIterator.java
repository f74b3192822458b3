/*
 * Turns restore log lines or restore reports into ColoredText table rows for a generated report.
 * hasNext does all the work. It advances the log iterator when one was given, or otherwise the
 * report iterator, until it finds a record that fits the mode. It then builds a JSONObject from
 * that record and renders it into currentRow. next only hands that row over, clears it and raises
 * the row number, so callers must call hasNext once before each next, since every hasNext call
 * consumes input.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.ColoredText;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreReport2;
import com.ixdaria.cbs.TimedRecord;
import com.ixdaria.obx.rpt.LogEntry;

import java.awt.Color;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

class CbsRowIterator implements Iterator
{
	private Iterator<LogEntry> logIterator;
	private Iterator<RestoreReport2> fileIterator;
	/**
	 * Row built by the last successful hasNext; next returns it and then sets it to null.
	 */
	private ColoredText[] currentRow;
	/**
	 * True selects six-column file rows; false selects four-column log rows with colouring by log
	 * type.
	 */
	private boolean fileMode;
	/**
	 * Label for the next row; it starts at 1 and rises on each next call, so the first row shown
	 * is numbered 1.
	 */
	private int rowNumber;
	/**
	 * Zone used only when reading timestamps written in the yyyyMMddHHmmssSSS form.
	 */
	private String timeZoneId;

	public CbsRowIterator(Iterator<LogEntry> logIterator, Iterator<RestoreReport2> fileIterator, boolean fileMode, String timeZoneId)
	{
		this.logIterator = logIterator;
		this.fileIterator = fileIterator;
		this.fileMode = fileMode;
		this.timeZoneId = timeZoneId;
		rowNumber = 1;
	}

	/**
	 * Does nothing; rows cannot be removed.
	 */
	@Override
	public void remove()
	{
	}

	@Override
	public boolean hasNext()
	{
		JSONObject json = null;

		// The log iterator takes precedence, and the report iterator is read only when no log
		// iterator was given.
		if (logIterator != null)
		{
			while (logIterator.hasNext())
			{
				try
				{
					LogEntry entry = logIterator.next();
					// Only lines at level cbs carry records; other lines leave json null and the
					// loop reads on.
					if ("cbs".equals(entry.level))
					{
						TimedRecord rec = TimedRecord.parseRecord(entry.message);
						String type = rec.getType();
						String message = rec.getMessage();

						if ("file".equals(type))
						{
							// File records belong to file mode only, so log mode passes over them.
							if (!fileMode)
							{
								continue;
							}
							json = new JSONObject();
							json.put("Type", type);
							json.put("StartTime", rec.getStartTime());
							json.put("EndTime", rec.getEndTime());
							json.put("Name", rec.getMessage());
							json.put("FileSize", rec.getFileSize());
							json.put("UncompressedSize", rec.getUncompressedSize());
							json.put("LastModified", rec.getLastModified());
						}
						else if ("info".equals(type) || "warn".equals(type) || "erro".equals(type) || "start".equals(type))
						{
							// The four log types belong to log mode only; any other type builds
							// nothing and the loop reads on.
							if (fileMode)
							{
								continue;
							}
							json = new JSONObject();
							json.put("Type", type);
							json.put("LogType", type);
							json.put("Timestamp", entry.time);
							json.put("Message", ReportGenerator.truncate(message));
						}
					}

					if (json != null)
					{
						break;
					}
				}
				catch (JSONException e)
				{
					// A record that cannot be written as JSON ends the whole iteration rather than
					// skipping the line.
					return false;
				}
			}
		}
		else if (fileIterator != null)
		{
			while (fileIterator.hasNext())
			{
				RestoreReport2 report = fileIterator.next();
				// only the first entry of each report is examined
				Iterator iter = report.entries.iterator();
				if (iter.hasNext())
				{
					RestoreLogEntry entry = (RestoreLogEntry)iter.next();
					// Start and end markers describe no file and are passed over.
					if ("start".equals(entry.getType()) || "end".equals(entry.getType()))
					{
						continue;
					}

					json = new JSONObject();

					long uncompressedSize = entry.getUncompressedSize();
					long startTime = entry.getStartTime();
					long endTime = entry.getEndTime();

					String timestamp = entry.getTimestamp();
					// 20130806180313000 or 1375930545064
					long lastModified1 = Long.parseLong(timestamp);
					Date lastModifiedDate;
					// A 17-digit date-time such as 20130806180313000 exceeds this threshold and is
					// parsed by pattern in the configured zone, while 1375930545064 stays below it
					// and is taken as milliseconds since the epoch.
					if (lastModified1 > 19700000000000000L)
					{
						TimeZone timeZone = DateUtil.getTimeZone(timeZoneId);
						lastModifiedDate = DateUtil.parseDate(timestamp, "yyyyMMddHHmmssSSS", Locale.US, timeZone);
					}
					else
					{
						lastModifiedDate = new Date(lastModified1);
					}

					long fileSize = entry.getFileSize();
					String fileName = entry.getName();

					json.put("Type", "file");
					json.put("StartTime", startTime);
					json.put("EndTime", endTime);
					json.put("Name", fileName);
					json.put("FileSize", fileSize);
					json.put("UncompressedSize", uncompressedSize);
					// When parsing gives no date, the string "0" is stored in place of
					// milliseconds.
					json.put("LastModified", lastModifiedDate == null ? "0" : lastModifiedDate.getTime());
				}

				if (json != null)
				{
					break;
				}
			}
		}

		if (json != null)
		{
			if (fileMode)
			{
				String type = json.getString("Type");
				if ("file".equals(type))
				{
					currentRow = new ColoredText[6];
					currentRow[0] = new ColoredText(rowNumber + "");
					currentRow[1] = new ColoredText(ReportGenerator.truncate(json.getString("Name")));
					currentRow[2] = new ColoredText(NumberUtil.formatSize(json.getLong("UncompressedSize")));
					currentRow[3] = new ColoredText(DateUtil.formatDate(new Date(json.getLong("LastModified")), "yyyy-MM-dd HH:mm"));
					currentRow[4] = new ColoredText(DateUtil.formatDate(new Date(json.getLong("EndTime")), "yyyy-MM-dd HH:mm"));
					// The duration passed on is EndTime minus StartTime, both as read from the
					// record.
					currentRow[5] = new ColoredText(ReportGenerator.formatDuration(json.getLong("EndTime") - json.getLong("StartTime")));
				}
			}
			else
			{
				String logType = json.getString("LogType");

				currentRow = new ColoredText[4];
				Color color = null;
				// Warnings show in blue, errors written as erro or err use the report's error
				// colour, and other types keep a null colour.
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
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public Object next()
	{
		// Raises the label for the following row, returns the row hasNext built, and clears it, so
		// a second next without hasNext returns null.
		rowNumber++;

		ColoredText[] rows = currentRow;
		currentRow = null;
		return rows;
	}
}
