/*
 * Builds a log event of kind "file" whose message is the file name, with a type tag in front for
 * some types, plus start time, sizes and times.
 */
package com.ixdaria.sharepoint;

public class ProgressEvent extends LogEvent
{
	// file event
	public ProgressEvent(String type, String fileName, long compressTotalSize, long totalSize, long startTime, long progressStartTime, long endTime)
	{
		super("file");

		setMessage(type, fileName);
		this.startTime = startTime;

		setSizes(compressTotalSize, totalSize);
		setTimes(progressStartTime, endTime);
	}

	public void setMessage(String type, String fileName)
	{
		String prefix = "";

		// Only types D, I, C and CD get a prefix. For example, type "D" with "a.txt" gives "[D]
		// a.txt", while any other type or null gives plain "a.txt".
		if ("D".equals(type) || "I".equals(type) || "C".equals(type) || "CD".equals(type))
		{
			prefix = "[" + type + "] ";
		}

		message = prefix + fileName;
	}
}
