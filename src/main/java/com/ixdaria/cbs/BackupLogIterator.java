package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Iterator;

/**
 * Log iterator that acts on a single backup log.
 */
public class BackupLogIterator implements Iterator
{
	/**
	 * Reads one log line per hasNext call. Each call yields a fresh BackupJobStats built from that
	 * single line with a list limit of 1.
	 */
	private String logPath = null;

	private Reader reader = null;

	private CsvReader parser = null;

	private InputStream is = null;

	private FileStorage fileSystem;

	private BackupJobStats current;

	private File file;

	/**
	 * <code>true</code> if this is a CDP (continuous data protection) backup set,
	 * <code>false</code> otherwise.
	 */
	private boolean includeCdp;

	private User user = null;

	private String backupSet;

	private String backupJob;


	/**
	 * Constructor, creates the log iterator from the specified backup log.
	 *
	 * @param logPath The path of the backup log to be iterated.
	 */
	public BackupLogIterator(String logPath, FileStorage fileSystem, User user, String backupSet, String backupJob, boolean includeCdp)
	{
		this.logPath = logPath;
		this.fileSystem = fileSystem;
		this.user = user;
		this.includeCdp = includeCdp;
		this.backupSet = backupSet;
		this.backupJob = backupJob;
	}//public BackupLogIterator(String logPath, LogFileSystem fileSystem, User user, String backupSet, String backupJob, boolean includeCdp)

	/**
	 * Each call consumes one record, so call it exactly once per element. next and getCurrent only
	 * return what it read.
	 */
	@Override
	public boolean hasNext()
	{
		try
		{
			// The file is opened lazily on the first call. An open failure is caught below and
			// ends the iteration.
			if (is == null)
			{
				file = new File(logPath);
				is = fileSystem.openInput(logPath);

				reader = new InputStreamReader(is, "UTF8");
				parser = new CsvReader(reader);
				parser.setQuote("#;!");
				parser.setSeparators("nrtf", "\n\r\t\f");
			}//if (is == null)

			boolean goBack = true;
			// New stats per line, so counters and status describe only that line.
			current = new BackupJobStats();

			String[] columns;
			if ((columns = parser.nextRecord()) != null)
			{
				LogLine log = new LogLine(file, columns);
				BackupLog.applyLogLine(user.getTimezone(), current, log, 1L, includeCdp);

				goBack = false;
			}//if ((columns = parser.nextRecord()) != null)

			if (goBack)
				current = null;

			// End of input closes the streams.
			if (current == null)
			{
				if (reader != null && parser != null)
					closeStreams();
			}//if (current == null)
		}//try
		catch(Throwable e)
		{
			// A bad record or open failure ends the iteration. It is logged with the same message
			// loadReport uses.
			current = null;
			String message = MessageFormat.format(
					"''{0}'' One entry on Backup log is corrupted of " +
					"User=''{1}'' BackupSet=''{2}'' BackupJob=''{3}'', " +
					"and it will not be appended to the report. Detail Message=''{4}''",
					Thread.currentThread().getName(),
					user.getName(),
					backupSet,
					backupJob,
					e.getMessage());
			ServerConfig.getSystemLogger().logEvent(message, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
		}//catch(Throwable e)

		return (current != null);
	}//public boolean hasNext()

	/**
	 * Returns the last requested element.
	 *
	 * @return The last requested element.
	 */
	public BackupJobStats getCurrent()
	{
		return current;
	}//public BackupJobStats getCurrent()

	@Override
	public void remove()
	{
		// Not supported; does nothing.
	}//public void remove()

	@Override
	public Object next()
	{
		// Does not advance and returns null after the end.
		return getCurrent();
	}//public Object next()

	public void closeStreams()
	{
		if (reader != null)
		{
			try
			{
				reader.close();
				reader = null;
			}//try
			catch(Exception e)
			{
				e.printStackTrace();
			}//catch(Exception e)
		}//if (reader != null)

		if (parser != null)
		{
			try
			{
				parser.close();
				parser = null;
			}//try
			catch(Exception e)
			{
				e.printStackTrace();
			}//catch(Exception e)
		}//if (parser != null)
	}//public void closeStreams()

}//public class BackupLogIterator implements Iterator
