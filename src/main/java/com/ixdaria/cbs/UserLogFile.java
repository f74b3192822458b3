// Written for this build: the reader of the per-user log that obs.core.dbs.UserLogWriter writes;
// members taken from its callers (SettingChangesActivitiesReport readDayRows,
// UserSettingsChangedAlertReport readRangeRows; the 006 SettingChangeActivitiesReport readDay twin).
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.RowBatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Reads a user's log: the daily files db/UserLog/yyyy-MM-dd.log under the user's home, one line per
 * entry as UserLogWriter writes it (time, IP address, type, "Y"/"N" for success, comment and
 * message, tab separated). Rows are added to the batch as UserLogRow (time, type name, message,
 * client IP); a missing file adds none. The batch is marked complete when the read ends.
 */
public class UserLogFile
{
	public UserLogFile()
	{
	}

	/** Adds the rows of the day of {@code day} whose type name is {@code type} (any type when null). */
	public void readDayRows(String homeDir, Date day, RowBatch batch, String type) throws IOException
	{
		readFile(homeDir, day, null, null, batch, type);
		batch.complete = true;
	}

	/**
	 * Adds the rows stamped from {@code start} to {@code end} (both included) whose type name is
	 * {@code type} (any type when null), reading every daily file the range touches.
	 */
	public void readRangeRows(String homeDir, Date start, Date end, RowBatch batch, String type) throws IOException
	{
		Calendar c = Calendar.getInstance();
		c.setTime(start);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		while (!c.getTime().after(end))
		{
			readFile(homeDir, c.getTime(), start, end, batch, type);
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		batch.complete = true;
	}

	/** The daily log file of the day, as UserLogWriter names it. */
	public static File getLogFile(String homeDir, Date day)
	{
		File dir = new File(new File(homeDir, "db"), "UserLog");
		return new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(day) + ".log");
	}

	private void readFile(String homeDir, Date day, Date start, Date end, RowBatch batch, String type) throws IOException
	{
		File file = getLogFile(homeDir, day);
		if (!file.isFile())
			return;

		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				String[] cols = line.split("\t", -1);
				if (cols.length < 6)
					continue;
				if (type != null && !type.equals(cols[2]))
					continue;

				Date time;
				try
				{
					time = timeFormat.parse(cols[0]);
				}
				catch (ParseException e)
				{
					continue; // not a line UserLogWriter wrote
				}
				if (start != null && time.before(start))
					continue;
				if (end != null && time.after(end))
					continue;

				batch.rows.add(new UserLogRow(time, cols[2], cols[5], cols[1]));
			}
		}
	}
}
