/*
 * A log row with an extra level column. It is parsed from, and turned back into, five string
 * columns: time in milliseconds, category, user, level and message.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class LogRow2 extends LogRow
{

	private String level;

	public LogRow2(File file, String[] ss, Locale locale)
	{
		super(file, ss, locale);
	}

	public LogRow2(File file, Date timestamp, String username, String type, String level, String msg)
	{
		super(file, timestamp, username, type, msg);
		this.level = level;
	}

	@Override
	public void parse(String[] ss, Locale locale)
	{
		if (ss == null)
		{
			System.out.println("[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line is null'");
			timestamp = new Date(-1);
			return;
		}
		// A null or short row gets time -1 and leaves every other field unset.
		if (ss.length < 5)
		{
			System.out.println("[Row.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'");
			timestamp = new Date(-1);
			return;
		}
		try
		{
			// The time is parsed first, so a bad time column leaves category, user and level
			// unset; the message is then replaced with the error text.
			timestamp = new Date(Long.parseLong(ss[0]));
			category = ss[1];
			user = ss[2];
			level = ss[3];
			message = ss[4];
		}
		catch (Exception e)
		{
			timestamp = new Date(-1);
			message = "[Row.parse] Error in parsing a log row: '" + e.getMessage() + "'";
		}
	}

	@Override
	public String[] getColumns()
	{
		// A row that failed to parse has time -1, so its first column reads "-1".
		return new String[] { Long.toString(timestamp.getTime()), category, user, level, message };
	}
}
