/*
 * Holds one restore job row from a report log. The constructor takes the log file and a split
 * line, parse fills the fields from columns 0 to 12, and getColumns writes them back in the same
 * order. getKey, equals and the RestoreReport filters read the backup set and job ids, and copy
 * and clone produce a field-for-field duplicate.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.DateUtil;
import com.ixdaria.cbs.ParseException2;

import java.io.File;
import java.util.Date;

public class RestoreRecord extends ReportRecord
{
	/**
	 * Parent directory of the log file, taken after a successful parse; in the code here only copy
	 * reads it.
	 */
	private File                parentDir  = null;
	private File                file       = null;
	private boolean             processed  = false;
	private long                duration   = 0L;

	protected Date              timestamp  = null;
	protected String            bsetId     = "";
	protected String            bsetName   = "";
	protected String            jobType    = "";
	protected String            jobId      = "";
	protected long              startTime  = 0L;
	protected long              endTime    = 0L;

	private String              sourceId   = "";
	private String              sourceName = "";
	private String              sourceType = "";
	private long                downloadSize  = 0L;
	private long                downloadFiles = 0L;
	private AbstractReport.Status status      = AbstractReport.Status.UNKNOWN;

	RestoreRecord()
	{
	}

	/**
	 * Parses first and records the parent directory only afterwards, so a ParseException2 leaves
	 * no object behind.
	 */
	RestoreRecord(File file, String[] line) throws ParseException2
	{
		// Set before parsing so that parse errors can report the file path
		this.file = file;
		parse(line);
		this.parentDir = file.getParentFile();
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
		return processed;
	}

	@Override
	public void setCompleted(boolean processed)
	{
		this.processed = processed;
	}

	@Override
	public String getKey()
	{
		// Builds the key as truncateToDate(jobId) + "+" + bsetId + "+" + jobId through
		// RestoreReport.joinKey, so the job id appears both truncated and whole.
		return RestoreReport.joinKey(DateUtil.truncateToDate(jobId), bsetId, jobId);
	}

	@Override
	public String[] getColumns() 
	{
		// Emits 13 columns in the exact order parse reads them, with the timestamp as epoch
		// milliseconds and the status as its enum name.
		return new String[] {
				Long.toString(timestamp.getTime()), bsetId, bsetName, jobType, jobId, Long.toString(startTime), Long.toString(endTime),
				sourceId, sourceName, sourceType, Long.toString(downloadSize), Long.toString(downloadFiles), status.name()
		};
	}

	/**
	 * Public, so it can run on an existing record. Fields are assigned one at a time, so a failure
	 * partway, such as a non-numeric column 5, leaves columns 0 to 4 already overwritten when the
	 * ParseException2 is thrown.
	 */
	public void parse(String[] line) throws ParseException2
	{
		// Check null line string
		if (line == null)
			throw new ParseException2("[RestoreRecord.parse]" + "Parse error, " + "file = '" + file.getAbsolutePath() + "' and error = '" + "Parse line is null'");

		// Fewer columns than expected
		if (line.length < 13)
			throw new ParseException2("[RestoreRecord.parse]" + "Parse error, " + "file = '" + file.getAbsolutePath() + "' and error = '" + "Parse line has less columns than expected.'");

		// Valid string array
		try
		{
			// At least 13 columns are guaranteed here, and any columns beyond index 12 are
			// ignored.
			timestamp  = new Date(Long.parseLong(line[0]));
			bsetId     = line[1];
			bsetName   = line[2];
			jobType    = line[3];
			jobId      = line[4];
			startTime  = Long.parseLong(line[5]);
			endTime    = Long.parseLong(line[6]);
			sourceId   = line[7];
			sourceName = line[8];
			sourceType = line[9];
			downloadSize  = Long.parseLong(line[10]);
			downloadFiles = Long.parseLong(line[11]);

			// Status text is mapped by AbstractReport.Status.getStatus, and any exception it
			// throws is wrapped below like a number error.
			status     = AbstractReport.Status.getStatus(line[12]);
		}
		catch (Exception e)
		{
			// Wraps every exception from the column reads, for example a NumberFormatException for
			// "12a" in column 10, keeping only its message plus the file path.
			throw new ParseException2("[RestoreRecord.parse]" + "Parse error, " + "file = '" + file.getAbsolutePath() + "' and error = '" + e.getMessage() + "'");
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

	public String getJobType()
	{
		return jobType;
	}

	public String getJobId()
	{
		return jobId;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public String getSourceId()
	{
		return sourceId;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	public String getSourceType()
	{
		return sourceType;
	}

	public long getDownloadSize()
	{
		return downloadSize;
	}

	public long getDownloadFiles()
	{
		return downloadFiles;
	}

	public AbstractReport.Status getStatus()
	{
		return status;
	}

	@Override
	public long getLastModified()
	{
		return duration;
	}

	protected RestoreRecord copy()
	{
		// Shallow copy: Strings are immutable, but the timestamp Date and the File objects are
		// shared with the original, so changing the Date affects both records.
		RestoreRecord record = new RestoreRecord();
		record.parentDir  = this.parentDir;
		record.file       = this.file;
		record.processed  = this.processed;
		record.duration   = this.duration;

		record.timestamp  = this.timestamp;
		record.bsetId    = this.bsetId;
		record.bsetName  = this.bsetName;
		record.jobType   = this.jobType;
		record.jobId   = this.jobId;
		record.startTime = this.startTime;
		record.endTime = this.endTime;

		record.sourceId = this.sourceId;
		record.sourceName = this.sourceName;
		record.sourceType = this.sourceType;
		record.downloadSize = this.downloadSize;
		record.downloadFiles = this.downloadFiles;
		record.status   = this.status;

		return record;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof RestoreRecord))
			return false;
		else
		{
			RestoreRecord record = (RestoreRecord)o;
			// Equality uses only bsetId and jobId, so two rows for the same job with different
			// status or sizes compare equal.
			return bsetId.equals(record.getBsetId()) && jobId.equals(record.getJobId());
		}
	}

	@Override
	public String toString()
	{
		return "Create Log Time = " + DateUtil.formatDateTime(timestamp) +
				", " + "BSet ID = " + bsetId + ", " + "BSet Name = " + bsetName + ", " + "Type = " + jobType + ", " +
				"Job ID = " + jobId + ", " + "Start = " + DateUtil.formatMillis(startTime) + "(" + startTime + ")" + ", " +
				"End = " + DateUtil.formatMillis(endTime) + "(" + endTime + ")" + ", " +
				"Source ID = " + sourceId + ", " + "Source Name = " + sourceName + ", " + "Source Type = " + sourceType +
				", " + "Download Size = " + downloadSize + ", " + "Download Files = " + downloadFiles + ", " +
				"Status = " + status.name();
	}

	@Override
	protected Object clone()
	{
		// Delegates to copy rather than Object.clone.
		return copy();
	}
}
