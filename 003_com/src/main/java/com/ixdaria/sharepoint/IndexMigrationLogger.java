/*
 * Writes an index-migration log to "<home>/Migration/IndexMigration_<job>.log" in UTF-8. Each line
 * carries the LogPrefixProvider prefix, a tag and CRLF. Callers in the package fill in the file
 * and byte counters, and summary() turns them into one line. Write and close errors are swallowed
 * and printed only in debug mode. close() must be called for the buffered text to reach the file.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.LongByteConverter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

class IndexMigrationLogger
{
	/**
	 * Member variables for the migration returned statistical data
	 */
	int  currentFileCount   = 0;
	/**
	 * The current and retention counters are package-visible so callers can set them directly. The
	 * totals are private and are derived only in summary().
	 */
	int  retentionFileCount = 0;
	private int  totalFileCount = 0;
	long currentFileBytes   = 0;
	long retentionFileBytes = 0;
	private long totalFileBytes   = 0;

	// Logger in UTF-8 form
	private BufferedWriter writer;

	/**
	 * Opening the FileOutputStream truncates any earlier log for the same job. An empty job name
	 * is rejected just like null.
	 */
	IndexMigrationLogger(File fHome, String sBackupJob) throws FileNotFoundException, UnsupportedEncodingException
	{
		if (fHome == null)
		{
			throw new RuntimeException("[IndexMigrationLogger.init] fHome cannot be NULL.");
		}

		if ((sBackupJob == null) || "".equals(sBackupJob))
		{
			throw new RuntimeException("[IndexMigrationLogger.init] sBackupJob cannot be NULL.");
		}

		File fMigration = new File(fHome, "Migration");
		FileUtil.mkdirs(fMigration, true);
		File fLog = new File(fMigration, "IndexMigration_" + sBackupJob + ".log");
		writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fLog.getPath()), "UTF-8"));
	}

	final void info(String sMessage)
	{
		write("info", sMessage);
	}

	final void error(String sMessage)
	{
		// The tag "erro" has four letters, like "info", so both tags line up.
		write("erro", sMessage);
	}

	private void write(String sTag, String sMessage)
	{
		if (writer == null)
		{
			return;
		}

		try
		{
			// Lines always end in CRLF, whatever the platform.
			writer.write(LogPrefixProvider.getPrefix() + " [" + sTag + "] " + sMessage + "\r\n");
		}
		catch (IOException e)
		{
			if (IndexMigrationFlags.debug)
			{
				e.printStackTrace();
			}
		}
	}

	final void close()
	{
		if (writer == null)
		{
			return;
		}

		try
		{
			// After close() the writer field stays set. Later info or error calls then hit the
			// closed stream's IOException, which write() swallows.
			writer.close();
		}
		catch (IOException e)
		{
			if (IndexMigrationFlags.debug)
			{
				e.printStackTrace();
			}
		}
	}

	final String summary()
	{
		// The totals are recomputed on every call. Example: 3 current files of 1000 bytes plus 2
		// retention files of 500 bytes give 5 files and 1500 bytes. MessageFormat formats the
		// counts with the locale's number grouping.
		totalFileCount = currentFileCount + retentionFileCount;
		totalFileBytes = currentFileBytes + retentionFileBytes;

		return MessageFormat.format(
						"Total no. of migrated files: {0}({1}) ; " +
										"Current file: {2}({3}) ; " +
										"Retention file: {4}({5}).",
						totalFileCount, LongByteConverter.toSizeString(totalFileBytes) + "B",
						currentFileCount, LongByteConverter.toSizeString(currentFileBytes) + "B",
						retentionFileCount, LongByteConverter.toSizeString(retentionFileBytes) + "B");
	}
}
