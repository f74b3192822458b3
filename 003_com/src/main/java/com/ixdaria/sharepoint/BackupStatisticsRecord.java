package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Statistics record of one backup job, stored as three columns: creation time in milliseconds, job
 * ID and end time. On parse, category and name come from the file path rather than from the
 * columns.
 */
public class BackupStatisticsRecord extends CachedRecord
{
	private File file;
	private boolean written = false;
	private long writtenAt = 0;
	private Date createTime;

	/**
	 * Used when reading from file; parse fills every field, and the record starts unwritten, so it
	 * is not flushed again until marked.
	 */
	BackupStatisticsRecord(File file, String[] data, Locale locale) throws RecordParseException
	{
		parse(file, data, locale);
	}

	/**
	 * Constructs the <code>BackupStatisticsRecord</code> instance with the following field
	 * parameters:
	 * 
	 * @param file File; the statistics file of the record
	 * @param createTime Date; the date/time the record is being created
	 * @param bsetId String; the backup set ID of the record
	 * @param destName String; the destination of the record
	 * @param jobId String; the job ID of the record
	 * @param owner LogEventFirer; the owner of the record
	 * @param endTime long; the stamp of the time when the job has ended
	 */
	public BackupStatisticsRecord(File file, Date createTime, String bsetId, String destName,
			String jobId, LogEventFirer owner, long endTime)
	{

		category = bsetId;
		name = destName;
		this.jobId = jobId;
		this.file = resolveFile(file);
		this.createTime = createTime;
		this.setOwner(owner);
		// A record built in code is flagged written at once, so the next flush stores it.
		markWritten();

		// For this record the value holds the job end time.
		value = endTime;
	}

	@Override
	public File getFile()
	{
		return file;
	}

	@Override
	public Date getDate()
	{
		return createTime;
	}

	/**
	 * @return boolean; <code>true</code> if the Report Record is ready for flushing.
	 */
	@Override
	public boolean needsFlush()
	{
		return this.written;
	}

	@Override
	public void setUpdated(boolean updated)
	{
		this.written = updated;
	}

	@Override
	public long getTimestamp()
	{
		return writtenAt;
	}

	/**
	 * Flags the record as updated and stamps the time of the update.
	 */
	public void markWritten()
	{
		this.written = true;
		this.writtenAt = System.currentTimeMillis();
	}

	/**
	 * Returns the field data of <code>BackupStatisticsRecord</code> object being grouped into an
	 * array of Strings.
	 */
	@Override
	public String[] getFields()
	{
		// Column order must match parse. For example, creation time 1000, job J1 and end time 5000
		// give {"1000", "J1", "5000"}.
		return new String[] { Long.toString(createTime.getTime()), jobId, Long.toString(value) };
	}

	/**
	 * Parses the file and field values into this <code>BackupStatisticsRecord</code> object.
	 * 
	 * @param file File; represents {@link #file} of the object
	 * @param data String[]; the field values of the record
	 * @param locale Locale; the locale used for the error messages
	 * 
	 * @throws RecordParseException This Exception is thrown when failed to parse the
	 *             BackupStatisticsRecord object.
	 */
	public void parse(File file, String[] data, Locale locale) throws RecordParseException
	{
		this.file = file;
		if (data == null)
		{
			throw new RecordParseException(
					"[BackupStatisticsRecord.parse]"
							+ ObxResources.resources.getMessage("REPORT_PARSE_LINE_NULL", locale,
									file.getAbsolutePath()));
		}

		// Two columns are the minimum; the third is optional.
		if (data.length < 2)
		{
			throw new RecordParseException(
					"[BackupStatisticsRecord.parse]"
							+ ObxResources.resources.getMessage("REPORT_COLUMNS_LESS_ERROR", locale,
									file.getAbsolutePath()));
		}

		try
		{
			createTime = new Date(Long.parseLong(data[0]));
			jobId = data[1];
			// With only two columns, value is left as it was.
			if (data.length > 2)
			{
				this.value = Long.parseLong(data[2]);
			}

			// Category and name are taken from the file path, not from the data.
			String[] paths = splitPath(file);

			category = paths[0];
			name = paths[1];
		}
		catch (Exception e)
		{
			// Any failure here, such as a malformed number, is rethrown as RecordParseException
			// with the file path.
			throw new RecordParseException(
					"[BackupStatisticsRecord.parse]"
							+ ObxResources.resources.getMessage("REPORT_UNKNOWN_ERROR", locale,
									file.getAbsolutePath(), e.getMessage()));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality ignores createTime and file; it compares category, job ID, name and value.
		if (!(obj instanceof BackupStatisticsRecord))
		{
			return false;
		}
		BackupStatisticsRecord entry = (BackupStatisticsRecord) obj;
		return category.equals(entry.getCategory()) && jobId.equals(entry.getJobId())
				&& name.equals(entry.getName()) && value == entry.getValue();
	}

	@Override
	public String toString()
	{
		return "Create Log Time = " + BackupDateUtil.formatTimestampOf(createTime) + ", BSet ID = " + category
				+ ", Destination ID = " + name + ", Job = " + jobId + ", End Time = " + value;

	}
}
