package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.ReportException;
import com.ixdaria.cbs.LogEventBroadcaster;

import java.io.File;
import java.util.Date;

/**
 * One capacity row per destination, written as four columns: timestamp in epoch milliseconds,
 * destination id, total capacity and used capacity.
 */
public class StorageRecord extends ReportRecord
{		
	private File file;
	
	private boolean dirty = false;
	
	private Date timestamp;
	
	private String destinationId = "";
	
	private long totalCapacity = 0;
	
	private long usedCapacity = 0;
	
	private long updateTime = 0;
	
	StorageRecord(File file, String[] columns) throws ReportException
	{
		this.file = file;
		parse(columns);
	}
	
	/**
	 * Stamps the record with the current time.
	 */
	StorageRecord(File path, String file, String destinationId, long totalCapacity, long usedCapacity, LogEventBroadcaster rs)
	{
		this(path, new Date(), file, destinationId, totalCapacity, usedCapacity, rs);
	}
	
	StorageRecord(File path, Date timestamp, String file, String destinationId, long totalCapacity, long usedCapacity, LogEventBroadcaster rs)
	{
		this.file = getDailyLogFile(path, file);
		this.timestamp = timestamp;
		this.destinationId = destinationId;
		this.totalCapacity = totalCapacity;
		this.usedCapacity  = usedCapacity;
		
		setSettings(rs);
		
		// Set dirty so that new record can be created in report statistics file.
		touch();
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
	
	@Override
	public boolean isCompleted()
	{
		return dirty;
	}
	
	@Override
	public void setCompleted(boolean dirty)
	{
		this.dirty = dirty;
	}
	
	@Override
	public String getKey()
	{
		// The day comes from the file the record belongs to, not from its timestamp. A destination
		// therefore gets a separate key in each daily file.
		return StorageReport.buildKey(CalendarUtil.getDay(file), destinationId);
	}

	@Override
	public String[] getColumns()
	{
		// The order must match parse(), which reads the same four positions back.
		String[] columns = new String[4];
		
		columns[0] = Long.toString(timestamp.getTime());
		columns[1] = destinationId;
		columns[2] = Long.toString(totalCapacity);
		columns[3] = Long.toString(usedCapacity);
		
		return columns;
	}

	public void parse(String[] parseLine) throws ReportException
	{
		// Columns beyond the fourth are ignored.
		if (parseLine == null)
			throw new ReportException("[StorageRecord.parse]" +
					"Parse error, file = '" + file.getAbsolutePath() + 
					" and error = 'Parse line is null'");
		else if (parseLine.length < 4)
			throw new ReportException("[StorageRecord.parse]" +
					"Parse error, file = '" + file.getAbsolutePath() + 
					"' and error = 'Parse line has less columns than expected.'");

		try
		{
			// Fields are assigned one by one. If a later column fails to parse, the earlier fields
			// are left changed before the exception is thrown.
			this.timestamp = new Date(Long.parseLong(parseLine[0]));
			this.destinationId = parseLine[1];
			this.totalCapacity = Long.parseLong(parseLine[2]);
			this.usedCapacity  = Long.parseLong(parseLine[3]);
		}
		catch (Exception e)
		{
			throw new ReportException("[StorageRecord.parse]" +
					"Parse error, file = '" + file.getAbsolutePath() + "'" +
					"and error = '" + e.getMessage() + "'");
		}
	}	

	/**
	 * Sets value for timestamp field.
	 * @param timestamp {@link Date} instance.
	 */
	public void setTimestamp(Date timestamp)
	{
		// Unlike the capacity setters, this does not call touch(), so the record is not marked for
		// writing.
		this.timestamp = timestamp;
	}

	public String getDestinationId()
	{
		return destinationId;
	}
	
	/**
	 * Sets total capacity field value.
	 * @param totalCapacity total capacity value to set to.
	 */
	public void setTotalCapacity(long totalCapacity)
	{
		touch();
		this.totalCapacity = totalCapacity;
	}

	/** The destination's total capacity recorded for the day (StorageReport.recordSize totalSpace). */
	public long getTotalSpace()
	{
		return totalCapacity;
	}

	/** The destination's used space recorded for the day (StorageReport.recordSize usedSpace). */
	public long getUsedSpace()
	{
		return usedCapacity;
	}

	/** The size of the data held on the destination that day: its used space. */
	public long getDataSize()
	{
		return usedCapacity;
	}

	/**
	 * Sets used capacity field value.
	 * @param usedCapacity used capacity value to set to.
	 */
	public void setUsedCapacity(long usedCapacity)
	{
		touch();
		this.usedCapacity = usedCapacity;
	}
	
	@Override
	public long getLastModified()
	{
		return updateTime;
	}
	
	public void touch()
	{
		dirty = true;
		updateTime = System.currentTimeMillis();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Only the destination id is compared, so records for the same destination from different
		// days count as equal. removeDuplicates relies on this through indexOf.
		if (!(obj instanceof StorageRecord)) return false;
		
		StorageRecord record = (StorageRecord)obj;
		return destinationId.equals(record.getDestinationId());
	}
	
	@Override
	public String toString()
	{
		return "Create Log Time = " + CalendarUtil.formatTimestamp(timestamp) +
			   ", Destination ID = " + destinationId +
			   ", Total Capacity = " + totalCapacity +
			   ", Used Capacity = " 	+ usedCapacity;
	}
}
