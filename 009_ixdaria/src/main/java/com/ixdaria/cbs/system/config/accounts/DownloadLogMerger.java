/*
 * Builds one combined download log for an account and log id from its per-version log files. When
 * run, it first deletes any existing combined file. If only the previous-version log exists, that
 * log is copied. If both exist, they are zipped together as two entries named by version. In every
 * other case the current-version log is copied. IO failures come out unchecked.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.ProductVersion;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.core.util.LogZipEntry;
import com.ixdaria.cbs.core.util.ZipFileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

public class DownloadLogMerger implements Runnable
{
	private final String accountName;

	private final String logId;

	public DownloadLogMerger(String accountName, String logId)
	{
		this.accountName = accountName;
		this.logId = logId;
	}

	@Override
	public void run()
	{
		try
		{
			File previousVersionLog = DownloadLog.getLogFile(accountName, logId, ProductVersion.PREVIOUS_VERSION);
			File currentVersionLog = DownloadLog.getLogFile(accountName, logId, ProductVersion.CURRENT_VERSION);
			// The combined file's path comes from the same lookup, called with an empty version
			// string.
			File obclog = DownloadLog.getLogFile(accountName, logId, "");

			// This runs before any branch, so each branch writes the combined file from scratch.
			FileUtil.delete(obclog);

			if (FileUtil.exists(previousVersionLog) && !FileUtil.exists(currentVersionLog))
			{
				// Only the previous version log found, copy it to the OBC Log
				FileUtil.copy(previousVersionLog, obclog);
			}
			else if (FileUtil.exists(currentVersionLog) && FileUtil.exists(previousVersionLog))
			{
				// Both version logs found, merge them together
				ArrayList entryList = new ArrayList<>();
				entryList.add(createLogZipEntry(previousVersionLog, "obc-log-v" + ProductVersion.PREVIOUS_VERSION + ".zip"));
				entryList.add(createLogZipEntry(currentVersionLog, "obc-log-v" + ProductVersion.CURRENT_VERSION + ".zip"));

				// Generate the OBC Log
				ZipFileUtil.zip(entryList, Files.newOutputStream(obclog.toPath()));
			}
			else
				// Otherwise copy the current version log to the OBC Log
				FileUtil.copy(currentVersionLog, obclog);
		}
		catch (IOException ex)
		{
			// run() cannot declare checked exceptions, so IOException is wrapped and ends the task
			// on the running thread.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Opens a stream on the file and wraps it as a zip entry under the given name. A null or empty
	 * name returns null instead of an entry.
	 */
	private static LogZipEntry createLogZipEntry(File file, String entryName) throws IOException
	{
		InputStream is = Files.newInputStream(file.toPath());
		if (entryName == null || "".equals(entryName))
		{
			return null;
		}

		LogZipEntry entry = new LogZipEntry();
		entry.setInputStream(is);
		entry.setEntryName(entryName);

		return entry;
	}
}
