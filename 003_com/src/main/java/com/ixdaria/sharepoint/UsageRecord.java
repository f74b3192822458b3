/*
 * Holds one backup set's usage figures for one destination, tied to a log file: total used size,
 * transfer amounts by kind and recycle bin size. A record is built either by parse from a token
 * row or from explicit values, and getFileNames writes the columns in the order parse reads them.
 * Every setter, adder and subtracter calls touch, which sets the flag isFinished reports and the
 * time getLastUpdateTime reports. equals compares only the backup set and destination IDs.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

public class UsageRecord extends ReportRecord
{
	private File file;

	/**
	 * Set true by touch and set by setFinished; isFinished returns it.
	 */
	private boolean modified = false;
	/**
	 * Millisecond time of the last touch; 0 before the first.
	 */
	private long modifiedTime = 0L;
	/**
	 * Written as the first column, returned by getModified and replaced by setLastUpdateTime.
	 */
	private Date createTime;

	private String bsetId = "";
	private String bsetName = "";
	private String bsetType = "";
	private String destId = "";
	private String destName = "";
	private String destType = "";
	private long totalUsed = 0;
	private long backupTransfer = 0;
	private long restoreTransfer = 0;
	private long utilitiesTransfer = 0;
	private long openDirectTransfer = 0;
	private long recycleBinSize = 0;

	/**
	 * Throws LogParseException when the tokens are null, too few, or not numbers where numbers are
	 * expected.
	 */
	public UsageRecord(File file, String[] bsetToken) throws LogParseException
	{
		this.file = file;
		parse(bsetToken);
	}

	public UsageRecord(File backupLogDir, String bsetId, String bsetName, String bsetType, String logTimestamp, String destId, String destName, String destType, long totalUsed, long backupTransfer, long restoreTransfer, long utilitiesTransfer, long openDirectTransfer, long recycleBinSize, LogListener logger)
	{
		// The file comes from getLogFile with the log timestamp, createTime is now, and touch
		// marks the new record modified.
		this.file = getLogFile(backupLogDir, logTimestamp);
		this.createTime = new Date();
		this.bsetId = bsetId;
		this.bsetName = bsetName;
		this.bsetType = bsetType;
		this.destId = destId;
		this.destName = destName;
		this.destType = destType;
		this.totalUsed = totalUsed;
		this.backupTransfer = backupTransfer;
		this.restoreTransfer = restoreTransfer;
		this.utilitiesTransfer = utilitiesTransfer;
		this.openDirectTransfer = openDirectTransfer;
		this.recycleBinSize = recycleBinSize;
		this.setLogger(logger);
		touch();
	}

	@Override
	public File getFile()
	{
		return file;
	}

	@Override
	public Date getModified()
	{
		return createTime;
	}

	@Override
	public boolean isFinished()
	{
		return modified;
	}

	@Override
	public void setFinished(boolean finished)
	{
		modified = finished;
	}

	@Override
	public String getRecordKey()
	{
		// Joins the log file's base name with the set and destination IDs.
		return UsageReport.joinKey(BackupDateUtil.logFileBaseName(file), bsetId, destId);
	}

	@Override
	public String[] getFileNames()
	{
		// Columns match parse indexes 0 to 12: creation time in milliseconds, three set fields,
		// three destination fields, then six amounts.
		return new String[]
		{
			Long.toString(createTime.getTime()),
			bsetId, bsetName, bsetType,
			destId, destName, destType,
			Long.toString(totalUsed),
			Long.toString(backupTransfer),
			Long.toString(restoreTransfer),
			Long.toString(utilitiesTransfer),
			Long.toString(openDirectTransfer),
			Long.toString(recycleBinSize)
		};
	}

	public void parse(String[] bsetToken) throws LogParseException
	{
		if (bsetToken == null)
		{
			throw new LogParseException("[UsageRecord.parse]Parse error, file = '" + file.getAbsolutePath() + " and error = 'Parse line is null'");
		}

		// Eleven columns are required and the twelfth and thirteenth are optional. An 11-token row
		// leaves openDirectTransfer and recycleBinSize as they were, which is 0 for a new record.
		if (bsetToken.length < 11)
		{
			throw new LogParseException("[UsageRecord.parse]Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'");
		}
		try
		{
			createTime = new Date(Long.parseLong(bsetToken[0]));
			bsetId = bsetToken[1];
			bsetName = bsetToken[2];
			bsetType = bsetToken[3];
			destId = bsetToken[4];
			destName = bsetToken[5];
			destType = bsetToken[6];
			totalUsed = Long.parseLong(bsetToken[7]);
			backupTransfer = Long.parseLong(bsetToken[8]);
			restoreTransfer = Long.parseLong(bsetToken[9]);
			utilitiesTransfer = Long.parseLong(bsetToken[10]);
			if (bsetToken.length > 11)
			{
				openDirectTransfer = Long.parseLong(bsetToken[11]);
			}

			if (bsetToken.length > 12)
			{
				recycleBinSize = Long.parseLong(bsetToken[12]);
			}
		}
		catch (Exception ex)
		{
			// Any failure while reading the columns, such as a non-numeric amount, is rethrown as
			// LogParseException with its message.
			throw new LogParseException("[UsageRecord.parse]Parse error, file = '" + file.getAbsolutePath() + "' and error = '" + ex.getMessage() + "'");
		}
	}

	public String getBsetId()
	{
		return bsetId;
	}

	public String getDestId()
	{
		return destId;
	}

	@Override
	public void setLastUpdateTime(Date creationTime)
	{
		createTime = creationTime;
	}

	/**
	 * Type names must match exactly, with case; an unknown name returns 0.
	 */
	public long getTransfer(String backupsetType)
	{
		if ("TOTAL".equals(backupsetType))
		{
			return totalUsed;
		}
		else if ("Backup".equals(backupsetType))
		{
			return backupTransfer;
		}
		else if ("Restore".equals(backupsetType))
		{
			return restoreTransfer;
		}
		else if ("Utilities".equals(backupsetType))
		{
			return utilitiesTransfer;
		}
		else if ("OpenDirect".equals(backupsetType))
		{
			return openDirectTransfer;
		}
		else if ("RecycleBin".equals(backupsetType))
		{
			return recycleBinSize;
		}

		return 0L;
	}

	public void setTransfer(String backupsetType, long value)
	{
		// touch runs even when no type matches, so an unknown name still marks the record
		// modified.
		touch();
		if ("TOTAL".equals(backupsetType))
		{
			totalUsed = value;
		}
		else if ("Backup".equals(backupsetType))
		{
			backupTransfer = value;
		}
		else if ("Restore".equals(backupsetType))
		{
			restoreTransfer = value;
		}
		else if ("Utilities".equals(backupsetType))
		{
			utilitiesTransfer = value;
		}
		else if ("OpenDirect".equals(backupsetType))
		{
			openDirectTransfer = value;
		}
		else if ("RecycleBin".equals(backupsetType))
		{
			recycleBinSize = value;
		}
		touch();
	}

	public void addTransfer(String backupsetType, long value)
	{
		// Adds value to the amount named as in getTransfer, with no bound.
		touch();
		if ("TOTAL".equals(backupsetType))
		{
			totalUsed += value;
		}
		else if ("Backup".equals(backupsetType))
		{
			backupTransfer += value;
		}
		else if ("Restore".equals(backupsetType))
		{
			restoreTransfer += value;
		}
		else if ("Utilities".equals(backupsetType))
		{
			utilitiesTransfer += value;
		}
		else if ("OpenDirect".equals(backupsetType))
		{
			openDirectTransfer += value;
		}
		else if ("RecycleBin".equals(backupsetType))
		{
			recycleBinSize += value;
		}
		touch();
	}

	public void subtractTransfer(String backupSetType, long value)
	{
		// Subtracts but never goes below 0: 100 minus 250 leaves 0.
		touch();
		if ("TOTAL".equals(backupSetType))
		{
			totalUsed = subtractNonNegative(totalUsed, value);
		}
		else if ("Backup".equals(backupSetType))
		{
			backupTransfer = subtractNonNegative(backupTransfer, value);
		}
		else if ("Restore".equals(backupSetType))
		{
			restoreTransfer = subtractNonNegative(restoreTransfer, value);
		}
		else if ("Utilities".equals(backupSetType))
		{
			utilitiesTransfer = subtractNonNegative(utilitiesTransfer, value);
		}
		else if ("OpenDirect".equals(backupSetType))
		{
			openDirectTransfer = subtractNonNegative(openDirectTransfer, value);
		}
		else if ("RecycleBin".equals(backupSetType))
		{
			recycleBinSize = subtractNonNegative(recycleBinSize, value);
		}
		touch();
	}

	private long subtractNonNegative(long base, long value)
	{
		long _value = base - value;
		return _value < 0 ? 0 : _value;
	}

	@Override
	public long getLastUpdateTime()
	{
		return modifiedTime;
	}

	/**
	 * Marks the record modified and stamps the current time in milliseconds.
	 */
	public void touch()
	{
		modified = true;
		modifiedTime = System.currentTimeMillis();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Records are equal when backup set ID and destination ID match; names, times and amounts
		// are ignored.
		if (!(obj instanceof UsageRecord))
		{
			return false;
		}

		UsageRecord r = (UsageRecord) obj;
		return bsetId.equals(r.getBsetId()) && destId.equals(r.getDestId());
	}

	@Override
	public String toString()
	{
		StringBuilder toString = new StringBuilder();
		toString.append("Create Log Time = ").append(BackupDateUtil.formatTimestampOf(createTime));
		toString.append(", BSet ID = ").append(bsetId);
		toString.append(", BSet Name = ").append(bsetName);
		toString.append(", BSet Type = ").append(bsetType);
		toString.append(", Destination ID = ").append(destId);
		toString.append(", Destination Name = ").append(destName);
		toString.append(", Destination Type = ").append(destType);
		toString.append(", Total Used Size = ").append(totalUsed);
		toString.append(", Backup Data Transfer = ").append(backupTransfer);
		toString.append(", Restore Data Transfer = ").append(restoreTransfer);
		toString.append(", Utilities Data Transfer = ").append(utilitiesTransfer);
		toString.append(", OpenDirect Data Transfer = ").append(openDirectTransfer);
		toString.append(", Recycle Bin Size = ").append(recycleBinSize);

		return toString.toString();
	}
}
