package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Statistics record of one restore job, using the same three columns as BackupStatisticsRecord:
 * creation time in milliseconds, job ID and value.
 */
public class RestoreStatisticsRecord extends CachedRecord
{
	private File file;
	private boolean written = false;
	private long writtenAt = 0;
	private Date createTime;

	/**
	 * Only built by parsing; the written flag starts false, so a record just read is not flushed
	 * until marked.
	 */
	RestoreStatisticsRecord(File file, String[] data, Locale locale) throws RecordParseException
	{
		parse(file, data, locale);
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
	 * Returns the field data of <code>RestoreStatisticsRecord</code> object being grouped into an
	 * array of Strings.
	 */
	@Override
	public String[] getFields()
	{
		// Column order must match parse: time, then job ID, then value.
		return new String[] { Long.toString(createTime.getTime()), jobId, Long.toString(value) };
	}

	/**
	 * Parses the file and field values into this <code>RestoreStatisticsRecord</code> object.
	 * 
	 * @param file File; represents {@link #file} of the object
	 * @param data String[]; the field values of the record
	 * @param locale Locale; the locale used for the error messages
	 * 
	 * @throws RecordParseException This Exception is thrown when failed to parse the
	 *             RestoreStatisticsRecord object.
	 */
	public void parse(File file, String[] data, Locale locale) throws RecordParseException
	{
		this.file = file;
		if (data == null)
		{
			throw new RecordParseException(
					"[RestoreStatisticsRecord.parse]"
							+ ObxResources.resources.getMessage("REPORT_PARSE_LINE_NULL", locale,
									file.getAbsolutePath()));
		}

		// Two columns are the minimum; the third is optional.
		if (data.length < 2)
		{
			throw new RecordParseException(
					"[RestoreStatisticsRecord.parse]"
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

			// Category and name come from the file path, not from the data.
			String[] paths = splitPath(file);

			category = paths[0];
			name = paths[1];
		}
		catch (Exception e)
		{
			// Any failure, including a malformed number, becomes RecordParseException carrying the
			// file path.
			throw new RecordParseException(
					"[RestoreStatisticsRecord.parse]"
							+ ObxResources.resources.getMessage("REPORT_UNKNOWN_ERROR", locale,
									file.getAbsolutePath(), e.getMessage()));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality ignores createTime and file.
		if (!(obj instanceof RestoreStatisticsRecord))
		{
			return false;
		}
		RestoreStatisticsRecord rec = (RestoreStatisticsRecord) obj;
		return category.equals(rec.getCategory()) && jobId.equals(rec.getJobId())
				&& name.equals(rec.getName()) && value == rec.value;
	}

	@Override
	public String toString()
	{
		return "Create Log Time = " + BackupDateUtil.formatTimestampOf(createTime) + ", BSet ID = " + category
				+ ", Destination ID = " + name + ", Job = " + jobId + ", End Time = " + value;

	}
}
