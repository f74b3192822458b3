/*
 * Writes timestamped, severity-tagged lines to a UTF-8 log file named after the backup job, inside
 * a Migration folder under the given home directory. The migration code also increments the count
 * and byte fields directly, and getSummary adds them up into a one-line report. Lines stay
 * buffered until close, which must be called for them to reach the file.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.afc.util.TimeUtil;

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
	private BufferedWriter writer;

	int migratedFileCount = 0;

	int retentionFileCount = 0;

	private int totalFileCount = 0;

	long currentFileBytes = 0;

	long retentionFileBytes = 0;

	private long totalFileBytes = 0;

	/**
	 * Both arguments are required. An existing log for the same job name is overwritten, because
	 * the output stream is not opened in append mode.
	 */
	IndexMigrationLogger(File fHome, String sBackupJob) throws FileNotFoundException, UnsupportedEncodingException
	{
		if (fHome == null)
		{
			throw new RuntimeException("[IndexMigrationLogger.init] fHome cannot be NULL.");
		}

		if (sBackupJob == null || "".equals(sBackupJob))
		{
			throw new RuntimeException("[IndexMigrationLogger.init] sBackupJob cannot be NULL.");
		}

		File fLogPath = new File(fHome, "Migration");
		// The Migration directory is created first so that opening the log file below does not
		// fail.
		FileUtil.createDirectory(fLogPath, true);
		File fLog = new File(fLogPath, "IndexMigration_" + sBackupJob + ".log");
		writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fLog.getPath()), "UTF-8")); // utf-8 encoding
	}

	final void info(String sMessage)
	{
		write("info", sMessage);
	}

	final void error(String sMessage)
	{
		write("erro", sMessage);
	}

	/**
	 * Each line is "timestamp [severity] message" followed by CRLF. A write failure is dropped and
	 * printed only when MigrateV6Index.DEBUG is on, so logging never stops a migration.
	 */
	private void write(String sSeverity, String sMessage)
	{
		if (writer == null)
		{
			return;
		}

		try
		{
			writer.write((TimeUtil.getTimestamp()) + " [" + sSeverity + "] " + sMessage + "\r\n");
		}
		catch (IOException e)
		{
			if (MigrateV6Index.DEBUG) e.printStackTrace();
		}
	}

	/**
	 * Closing flushes the buffered lines; an IOException is swallowed in the same way as in write.
	 */
	final void close()
	{
		if (writer == null)
		{
			return;
		}

		try
		{
			writer.close();
		}
		catch (IOException e)
		{
			if (MigrateV6Index.DEBUG) e.printStackTrace();
		}
	}

	/**
	 * Recomputes the totals on every call from the counters the caller has updated. For example, 3
	 * current files of 300 bytes and 2 retention files of 200 bytes give a total of 5 files and
	 * 500 bytes.
	 */
	final String getSummary()
	{
		this.totalFileCount = this.migratedFileCount + this.retentionFileCount;
		this.totalFileBytes = this.currentFileBytes + this.retentionFileBytes;

		return MessageFormat.format("Total no. of migrated files: {0}({1}) ; Current file: {2}({3}) ; Retention file: {4}({5}).", new Object[] {
				this.totalFileCount,
				SizeFormat.format(totalFileBytes) + "B",
				this.migratedFileCount,
				SizeFormat.format(currentFileBytes) + "B",
				this.retentionFileCount,
				SizeFormat.format(retentionFileBytes) + "B"
		});
	}

}
