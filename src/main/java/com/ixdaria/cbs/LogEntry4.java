package com.ixdaria.cbs;

import java.util.Date;

/**
 * Report entry built by applyLogLine. The file or message name is stored in description.
 */
public class LogEntry4
{
	public long count;

	public Date timestamp;

	public String stopCode;

	/**
	 * Always replaced, because both constructors assign subject.
	 */
	public String subject = "- No Subject Found -";

	public String description;

	/**
	 * Holds the user's time zone for file, start and end entries, or the line type for info,
	 * warning and error entries.
	 */
	public String action;

	public long size;

	public String remark;

	/**
	 * Constructor.
	 *
	 * @param name The name of the file.
	 * @param count The count of the file.
	 * @param timestamp The file modify date.
	 * @param stopCode The stop code or message of the log line.
	 * @param action The description field of this log entry.
	 * @param size The size of the file.
	 * @param remark The remark of the backup log line.
	 */
	public LogEntry4(String name, long count, Date timestamp, String stopCode, String action, long size, String remark)
	{
		// Message entries get an empty subject.
		this(name, count, timestamp, stopCode, action, "", size,  remark);
	}//public LogEntry4(String name, long count, Date timestamp, String stopCode, String action, long size, String remark)

	/**
	 * Constructor.
	 *
	 * @param name The name of the file.
	 * @param count The count of the file.
	 * @param timestamp The file modify date.
	 * @param stopCode The stop code or message of the log line.
	 * @param action The description field or the timezone of this log entry.
	 * @param subject The subject of the log line.
	 * @param size The size of the file.
	 * @param remark The remark of the backup log line.
	 */
	public LogEntry4(String name, long count, Date timestamp,
					 String stopCode,
					 String action,
					 String subject,
					 long size,
					 String remark)
	{
		this.description = name;
		this.count = count;
		this.timestamp = timestamp;
		this.stopCode = stopCode;
		this.action = action;
		this.subject = subject;
		this.size = size;
		this.remark = remark;
	}//public LogEntry4(String name, long count, Date timestamp, String stopCode, String action, String subject, long size, String remark)

}//public class LogEntry4
