package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

/**
 * Single log line.
 */
public class LogLine implements LogEntry
{
	private File file;

	private Date timestamp;

	private String type;

	private String name;

	private long count;

	private String stopCode;

	/**
	 * Either yyyyMMddHHmmssSSS text or decimal epoch milliseconds; applyLogLine tells them apart.
	 */
	private String dateText;

	private String subject = "- No Subject Found -";

	private long size;

	private String remark;

	/**
	 * Constructor.
	 */
	public LogLine() {}

	/**
	 * Constructor.
	 *
	 * @param file The file of the log.
	 * @param columns The columns of the log.
	 */
	public LogLine(File file, String[] columns)
	{
		// Column order: 0 timestamp in ms, 1 type, 2 name, 3 count, 4 stopCode, 5 dateText, then
		// optional subject, size and remark. Fewer than six columns throws
		// ArrayIndexOutOfBoundsException. Non-numeric column 0, 3 or 7 throws
		// NumberFormatException. Missing optional columns default to "", 0 and "".
		this(file, new Date(Long.parseLong(columns[0])),
				columns[1],
				columns[2],
				Long.parseLong(columns[3]),
				columns[4],
				columns[5],
				columns.length > 6 ? columns[6] : "",
				columns.length > 7 ? Long.parseLong(columns[7]) : 0,
				columns.length > 8 ? columns[8] : "");
	}//public LogLine(File file, String[] columns)

	/**
	 * Constructor, with the timestamp default to the current time.
	 *
	 * @param file The file of the log.
	 * @param type The type of the log line.
	 * @param name The name of the file.
	 * @param count The count of the file.
	 * @param stopCode The stop code or message of the log line.
	 * @param dateText The file modify date.
	 * @param subject The subject of the log line.
	 * @param size The size of the file.
	 * @param remark The remark of the log line.
	 */
	public LogLine(File file, String type, String name, long count, String stopCode, String dateText, String subject, long size, String remark)
	{
		// Used by every write method except a CDP writeEnd with an explicit timestamp.
		this(file, new Date(), type, name, count, stopCode, dateText, subject, size, remark);
	}//public LogLine(File file, String type, String name, long count, String stopCode, String dateText, String subject, long size, String remark)

	/**
	 * Constructor.
	 *
	 * @param file The file of the log.
	 * @param timestamp The time stamp of the log line.
	 * @param type The type of the log line.
	 * @param name The name of the file.
	 * @param count The count of the file.
	 * @param stopCode The stop code or message of the log line.
	 * @param dateText The file modify date.
	 * @param subject The subject of the log line.
	 * @param size The size of the file.
	 * @param remark The remark of the log line.
	 */
	public LogLine(File file, Date timestamp, String type, String name, long count, String stopCode, String dateText, String subject, long size, String remark)
	{
		this.file = file;
		this.timestamp = timestamp;
		this.type = type;
		this.name = name;
		this.count = count;
		this.stopCode = stopCode;
		this.dateText = dateText;
		this.subject = subject;
		this.size = size;
		this.remark = remark;
	}//public LogLine(File file, Date timestamp, String type, String name, long count, String stopCode, String dateText, String subject, long size, String remark)

	/**
	 * Returns the log line columns.
	 *
	 * @return Log line columns.
	 */
	@Override
	public String[] getColumns()
	{
		// Same order as the columns constructor, so a written line reads back with all nine
		// columns. timestamp must be set; the no-argument constructor leaves it null.
		return new String[] {Long.toString(timestamp.getTime()),
				type,
				name,
				Long.toString(count),
				stopCode,
				dateText,
				subject,
				Long.toString(size),
				remark};
	}//public String[] getColumns()

	/**
	 * Returns the size of the file.
	 *
	 * @return The size of the file.
	 */
	public long getSize()
	{
		return size;
	}//public long getSize()

	/**
	 * Returns the timestamp of this log line.
	 *
	 * @return The timestamp of this log line.
	 */
	@Override
	public Date getTimestamp()
	{
		return timestamp;
	}//public Date getTimestamp()

	/**
	 * Returns the file of this log line.
	 *
	 * @return The file of this log line.
	 */
	@Override
	public File getFile()
	{
		return file;
	}//public File getFile()

	/**
	 * Returns the name of the file associated with this log line.
	 *
	 * @return The name of the file associated with this log line.
	 */
	public String getName()
	{
		return name;
	}//public String getName()

	/**
	 * Returns the type of this log line.
	 *
	 * @return The type of this log line.
	 */
	public String getType()
	{
		return type;
	}//public String getType()

	/**
	 * Returns the count of the file associated with this log line.
	 *
	 * @return The count of the file associated with this log line.
	 */
	public long getCount()
	{
		return count;
	}//public long getCount()

	/**
	 * Returns the stop code or message of this log line.
	 *
	 * @return The stop code or message of this log line.
	 */
	public String getStopCode()
	{
		return stopCode;
	}//public String getStopCode()

	/**
	 * Returns the date processed.
	 *
	 * @return The date processed.
	 */
	public String getDateText()
	{
		return dateText;
	}//public String getDateText()

	/**
	 * Returns the subject of the log line.
	 *
	 * @return The subject of the log line.
	 */
	public String getSubject()
	{
		return subject;
	}//public String getSubject()

	/**
	 * Returns the remark of the log line.
	 *
	 * @return The remark of the log line.
	 */
	public String getRemark()
	{
		return remark;
	}//public String getRemark()
}//public class LogLine
