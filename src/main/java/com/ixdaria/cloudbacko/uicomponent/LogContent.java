package com.ixdaria.cloudbacko.uicomponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A message with the log lines behind it, as the log dialog shows it: the summary first, the
 * lines on "show details", and the name as the start of the exported file's name. It travels as
 * text (an exception message): {@link #toString()} writes the summary, then, when there are
 * lines, a header line with the name and the lines; {@link #LogContent(String)} reads that text
 * back, and takes any other text as its own summary and lines.
 */
public class LogContent
{
	/** Name of a log read from text that carries no header (the export file's prefix). */
	public static final String DEFAULT_NAME = "Log";

	private static final String HEADER_START = "\n\n--- ";
	private static final String HEADER_END = " ---\n";

	private String name;
	private String summary;
	private List<String> logs = new ArrayList<String>();

	public LogContent(String name, String summary)
	{
		this.name = name;
		this.summary = summary == null ? "" : summary;
	}

	/** The content of a text written by {@link #toString()}, or of a plain message. */
	public LogContent(String text)
	{
		String s = text == null ? "" : text;
		int iStart = s.indexOf(HEADER_START);
		int iEnd = iStart < 0 ? -1 : s.indexOf(HEADER_END, iStart + HEADER_START.length());
		if (iStart >= 0 && iEnd >= 0 && s.lastIndexOf('\n', iEnd - 1) < iStart + HEADER_START.length())
		{
			this.name = s.substring(iStart + HEADER_START.length(), iEnd);
			this.summary = s.substring(0, iStart);
			this.logs = new ArrayList<String>(Arrays.asList(s.substring(iEnd + HEADER_END.length()).split("\n", -1)));
		}
		else
		{
			this.name = DEFAULT_NAME;
			this.summary = s;
			this.logs = new ArrayList<String>(Arrays.asList(s.split("\n", -1)));
		}
	}

	public String getName()
	{
		return name;
	}

	public String getSummary()
	{
		return summary;
	}

	public List<String> getLines()
	{
		return logs;
	}

	public void setLogs(List<String> logs)
	{
		this.logs = logs == null ? new ArrayList<String>() : logs;
	}

	@Override
	public String toString()
	{
		if (logs.isEmpty())
			return summary;
		return summary + HEADER_START + name + HEADER_END + String.join("\n", logs);
	}
}
