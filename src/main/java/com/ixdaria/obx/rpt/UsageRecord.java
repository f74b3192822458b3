/*
 * Parses, builds and changes usage rows. Rows come from a log line through parse, or are built
 * from values when a report needs a new or carried-over day. Amounts are read and changed by type
 * name. Every change goes through setUsage to markProcessed, which sets the completion flag and
 * stamps createdTime for getLastModified. getColumns writes the row back in parse's column order.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.ParseException2;

import java.io.File;
import java.util.Date;

/**
 * One day's usage for a backup set and destination. The day comes from the log file name, and the
 * row has 13 columns from index 0 to 12 (rows of 11 still read).
 */
public class UsageRecord extends ReportRecord
{
	private File                file       = null;
	private boolean             processed  = false;
	/**
	 * Wall-clock millis of the latest markProcessed call, returned by getLastModified; it stays 0
	 * for a parsed record until a usage is set.
	 */
	private long                createdTime = 0L;

	private Date                timestamp       = null;
	private String              bsetId          = "";
	private String              bsetName        = "";
	private String              bsetType        = "";
	private String              destinationId   = "";
	private String              destinationName = "";
	private String              destinationType = "";
	private long                totalSize       = 0L;
	private long                backupTransfer  = 0L;
	private long                restoreTransfer = 0L;
	private long                utilitiesTransfer = 0L;
	private long                openDirectTransfer = 0L;
	private long                recycleBinSize = 0L;

	public UsageRecord(File file, String[] line) throws ParseException2
	{
		// Set before parsing so that parse errors can report the file path
		this.file = file;
		parse(line);
	}

	/**
	 * The file comes from getDailyLogFile with fileName, and the timestamp is the current time
	 * rather than the day. markProcessed runs, so the record starts completed with createdTime
	 * set. OpenDirect and recycle bin stay 0.
	 */
	UsageRecord(File parentDir, String bsetId, String bsetName, String bsetType, String fileName,
			    String destinationId, String destinationName, String destinationType, long totalSize,
			    long backupTransfer, long restoreTransfer, long utilitiesTransfer, LogEventBroadcaster settings)
	{
		this.file = getDailyLogFile(parentDir, fileName);

		this.timestamp       = new Date();
		this.bsetId          = bsetId;
		this.bsetName        = bsetName;
		this.bsetType        = bsetType;
		this.destinationId   = destinationId;
		this.destinationName = destinationName;
		this.destinationType = destinationType;
		this.totalSize       = totalSize;
		this.backupTransfer  = backupTransfer;
		this.restoreTransfer = restoreTransfer;
		this.utilitiesTransfer = utilitiesTransfer;
		this.setSettings(settings);
		this.markProcessed();
	}

	/**
	 * The same with the OpenDirect transfer and the recycle bin size (v10 columns 11 and 12).
	 */
	public UsageRecord(File parentDir, String bsetId, String bsetName, String bsetType, String fileName,
			    String destinationId, String destinationName, String destinationType, long totalSize,
			    long backupTransfer, long restoreTransfer, long utilitiesTransfer, long openDirectTransfer,
			    long recycleBinSize, LogEventBroadcaster settings)
	{
		this(parentDir, bsetId, bsetName, bsetType, fileName, destinationId, destinationName, destinationType,
				totalSize, backupTransfer, restoreTransfer, utilitiesTransfer, settings);
		// Set after the chained constructor, so they leave the createdTime it already stamped
		// unchanged.
		this.openDirectTransfer = openDirectTransfer;
		this.recycleBinSize = recycleBinSize;
	}

	@Override
	public File getFile()
	{
		return file;
	}

	@Override
	public Date getTimestamp()
	{
		return timestamp;
	}

	/** The 007 UsageReport carries an earlier record's time over to the record built from it. */
	public void setTimestamp(Date timestamp)
	{
		this.timestamp = timestamp;
	}

	@Override
	public boolean isCompleted()
	{
		return processed;
	}

	@Override
	public void setCompleted(boolean processed)
	{
		this.processed = processed;
	}

	/**
	 * The day of the daily log the record belongs to (yyyy-MM-dd), the day getKey keys it by;
	 * null when the file is not a daily log.
	 */
	public String getDate()
	{
		return CalendarUtil.getDay(file);
	}

	@Override
	public String getKey()
	{
		// Keys by the file's day, destination id and backup set id through UsageReport.buildKey,
		// so the timestamp field plays no part in the key.
		return UsageReport.buildKey(CalendarUtil.getDay(file), destinationId, bsetId);
	}

	@Override
	public String[] getColumns()
	{
		// Always 13 columns in parse's order, so an 11-column row that was read in is written back
		// with 0 in columns 11 and 12.
		return new String[] {
				Long.toString(timestamp.getTime()), bsetId, bsetName, bsetType, destinationId, destinationName,
				destinationType, Long.toString(totalSize), Long.toString(backupTransfer), Long.toString(restoreTransfer),
				Long.toString(utilitiesTransfer), Long.toString(openDirectTransfer), Long.toString(recycleBinSize)
		};
	}

	/**
	 * Fields are set in column order, so an error at column 9 leaves columns 0 to 8 already
	 * replaced on a reused record.
	 */
	public void parse(String[] line) throws ParseException2
	{
		// Check null line string
		if (line == null)
			throw new ParseException2("[UsageRecord.parse]" + "Parse error, " + "file = '" + file.getAbsolutePath() + " and error = '" + "Parse line is null'");

		// Fewer columns than expected
		if (line.length < 11)
			throw new ParseException2("[UsageRecord.parse]" + "Parse error, " + "file = '" + file.getAbsolutePath() + "' and error = '" + "Parse line has less columns than expected.'");

		// Valid string array
		try
		{
			timestamp       = new Date(Long.parseLong(line[0]));
			bsetId          = line[1];
			bsetName        = line[2];
			bsetType        = line[3];
			destinationId   = line[4];
			destinationName = line[5];
			destinationType = line[6];
			totalSize       = Long.parseLong(line[7]);
			backupTransfer  = Long.parseLong(line[8]);
			restoreTransfer = Long.parseLong(line[9]);
			utilitiesTransfer = Long.parseLong(line[10]);
			// Rows written before the OpenDirect and recycle bin columns keep 0 for them.
			if (line.length > 11)
				openDirectTransfer = Long.parseLong(line[11]);
			if (line.length > 12)
				recycleBinSize = Long.parseLong(line[12]);
		}
		catch (Exception e)
		{
			// Number errors, such as a blank size column, surface as ParseException2 carrying the
			// file path and the original message.
			throw new ParseException2("[UsageRecord.parse]" + "Parse error, " + "file = '" + file.getAbsolutePath() + "' and error = '" + e.getMessage() + "'");
		}
	}

	public String getBsetId()
	{
		return bsetId;
	}

	public String getBsetName()
	{
		return bsetName;
	}

	public String getBsetType()
	{
		return bsetType;
	}

	public String getDestinationId()
	{
		return destinationId;
	}

	public String getDestinationName()
	{
		return destinationName;
	}

	public String getDestinationType()
	{
		return destinationType;
	}

	/**
	 * Type names are matched exactly and case-sensitively; "total" or any unknown name yields 0
	 * rather than an error.
	 */
	public long getUsage(String usageType) 
	{
		if("TOTAL".equals(usageType))
			return totalSize;

		if("Backup".equals(usageType))
			return backupTransfer;

		if("Restore".equals(usageType))
			return restoreTransfer;

		if("Utilities".equals(usageType))
			return utilitiesTransfer;

		if("OpenDirect".equals(usageType))
			return openDirectTransfer;

		if("RecycleBin".equals(usageType))
			return recycleBinSize;

		return 0L;
		
	}

	/**
	 * Sets one usage by the getUsage type name; an unknown name changes no value. Any call marks
	 * the record processed now.
	 */
	public void setUsage(String usageType, long value)
	{
		if ("TOTAL".equals(usageType))
			totalSize = value;
		else if ("Backup".equals(usageType))
			backupTransfer = value;
		else if ("Restore".equals(usageType))
			restoreTransfer = value;
		else if ("Utilities".equals(usageType))
			utilitiesTransfer = value;
		else if ("OpenDirect".equals(usageType))
			openDirectTransfer = value;
		else if ("RecycleBin".equals(usageType))
			recycleBinSize = value;
		markProcessed();
	}

	public void addUsage(String usageType, long value)
	{
		// Reads and then writes through setUsage, so an unknown type reads 0, changes nothing and
		// still marks the record processed. Adding 50 to a backup of 100 stores 150.
		setUsage(usageType, getUsage(usageType) + value);
	}

	/**
	 * Subtracts and clamps at zero: 100 minus 250 gives 0.
	 */
	public void reduceUsage(String usageType, long value)
	{
		setUsage(usageType, Math.max(0L, getUsage(usageType) - value));
	}

	@Override
	public long getLastModified()
	{
		return createdTime;
	}

	/**
	 * The only place createdTime changes; setCompleted(false) clears the flag but leaves the time
	 * as it was.
	 */
	public void markProcessed()
	{
		this.processed = true;
		this.createdTime = System.currentTimeMillis();
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof UsageRecord))
			return false;
		else
		{
			UsageRecord record = (UsageRecord)o;
			// Equal on bsetId and destinationId only, so the same set and destination on two
			// different days compare equal.
			return bsetId.equals(record.getBsetId()) && destinationId.equals(record.getDestinationId());
		}
	}

	@Override
	public String toString()
	{
		// Prints only the first four usage amounts and leaves out the OpenDirect transfer and
		// recycle bin size.
		return "Create Log Time = " + CalendarUtil.formatDateTime(timestamp) +
				", " + "BSet ID = " + bsetId + ", " + "BSet Name = " + bsetName + ", " + "BSet Type = " + bsetType + ", " +
				"Destination ID = " + destinationId + ", " + "Destination Name = " + destinationName + ", " + "Destination Type = " + destinationType +
				", " + "Total Used Size = " + totalSize + ", " + "Backup Data Transfer = " + backupTransfer + ", " + "Restore Data Transfer = " + restoreTransfer +
				", " + "Utilities Data Transfer = " + utilitiesTransfer;

	}
}
