/*
 * Holds one row of a log file and adds a severity level to the fields that LogRowBase keeps. A row
 * is built in one of two ways: from a line already split into columns, which parse reads as five
 * columns, or directly from values when a new entry is written. toColumns returns the same
 * five-column order that parse reads, so a row that has been written can be parsed back.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Log file content
 */
public class LogRow extends LogRowBase
{
	private String level;

	/**
	 * Construct
	 */
	public LogRow(File log, String[] line, Locale locale)
	{
		super(log, line, locale);
	}

	/**
	 * Construct
	 */
	public LogRow(File log, Date iDate, String dateFormat, String iCategory, String iLevel, String iDetail)
	{
		super(log, iDate, dateFormat, iCategory, iDetail);
		level = iLevel;
	}

	@Override
	public void parse(String[] line, Locale locale)
	{
		if (line == null)
		{
			System.out.println("[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line is null'");
			return;
		}

		// With fewer than five columns, no field is set and only a notice is printed. Columns
		// after the fifth are ignored.
		if (line.length < 5)
		{
			System.out.println("[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'");
			return;
		}

		try
		{
			// File Date
			date = new Date(Long.parseLong(line[0])); // Long date

			// Entry category
			source = line[1];
			category = line[2];
			level = line[3];

			// Entry message
			message = line[4];

		}
		catch (Exception e)
		{
			// When the first column is not a number, the date becomes -1 ms and the message holds
			// the error text. The other fields keep whatever values they had before.
			date = new Date(-1);
			message = "[Row.parse] Error in parsing a log row: '" + e.getMessage() + "'";
		}
	}

	@Override
	public String[] toColumns()
	{
		// This order must match parse: epoch milliseconds, source, category, level, message.
		return new String[] { Long.toString(date.getTime()), source, category, level, message };
	}
}
