/*
 * Coordinates one job across several hosts through files in a shared cloud directory: a per-host
 * file under the running-file prefix, a matching file under the stop-file prefix, and one "status"
 * file carrying JOB_ID, HOST_NAME and STATUS. checkRunningOnHost lists the directory and treats
 * either a "status" file with this jobId or another host's file that passes isStale as a sign that
 * the job runs elsewhere, keeping that host in runningHost, runningHostStatus and running.
 * isHeartbeatDue uses this check to stop a local integrity check through the CfsManager given by
 * setStatusTask, and waitForCheckComplete polls it until the other host is done. The heartbeat
 * overrides share the CloudIpc objects held in runningLock and stopLock.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudIpc;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.ObxMessages;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Random;
import com.ixdaria.sharepoint.IpcStatus;
import com.ixdaria.sharepoint.IpcThread;

/**
 * Coordinates a job between hosts through status files kept in cloud storage.
 */
public class CloudIpcThread extends IpcThread
{
	private long createTime = System.currentTimeMillis();
	/**
	 * Holds the infoFileName argument; it is used only as the task name in the skipped-check
	 * message.
	 */
	private String taskName;
	private String jobId;
	private String hostName;

	/**
	 * Set by checkRunningOnHost to the host found running the job, and used in the status and
	 * waiting messages.
	 */
	private String runningHost;

	private CloudStorage<? extends FileAttribute, ?> storage;
	/**
	 * Stays null until setStatusTask is called; while it is null, isHeartbeatDue reports a running
	 * host without stopping anything.
	 */
	private CfsManager statusWriter;

	private String basePath;

	private boolean running;

	/**
	 * Content of the last other-host file read by checkRunningOnHost, or "" when that read failed;
	 * isStale and getRunningStatusMessage read it.
	 */
	private String runningHostStatus;

	/**
	 * Content of the "status" file when its JOB_ID matched; once set it is never cleared here, and
	 * getHostName and getStatus prefer it over a fresh read.
	 */
	private String statusOverride;

	/**
	 * SneakyThrows lets a checked exception from mkdirs leave the constructor without being
	 * declared.
	 */
	@SneakyThrows
	public CloudIpcThread(CloudStorage<? extends FileAttribute, ?> storage, String basePath, String infoFileName, String jobId, String hostName, String threadName, Locale locale, BackupSetEventDispatcher dispatcher)
	{
		super("[CloudIpcThread]", null, threadName, locale, dispatcher, 240000L, 180000L, 120000L);

		this.taskName = infoFileName;
		this.jobId = jobId;
		this.hostName = hostName;

		this.storage = storage;
		this.basePath = basePath;

		storage.mkdirs(basePath);
	}

	@Override
	protected void initHome(File ipcHome, String runningMessage)
	{
		this.ipcHome = ipcHome;
		this.runningMessage = runningMessage;
	}

	public void setStatusTask(CfsManager statusTask)
	{
		this.statusWriter = statusTask;
	}

	/**
	 * Only later lookups use the new storage; CloudIpc objects already cached in runningLock or
	 * stopLock keep the storage they were built with.
	 */
	public void setStorage(CloudStorage<? extends FileAttribute, ?> storage)
	{
		this.storage = storage;
	}

	@Override
	protected boolean isHeartbeatDue(long currentTime)
	{
		// When the job runs elsewhere, no heartbeat is written: with a CfsManager set, the local
		// integrity check is stopped and the skip is logged first. Otherwise the rules match a
		// plain heartbeat, and a missing own file, an elapsed staleAfterMs or any exception makes
		// it due.
		try
		{
			if (checkRunningOnHost(true, false))
			{
				if (statusWriter == null)
				{
					return false;
				}

				// The check is stopped, then the skip is written to its job log (firing the log line records it).
				statusWriter.stopIntegrityCheck();
				DefaultLogModel hostStatus = statusWriter.getListener();
				String message = ObxMessages.BUNDLE.getMessage("INT_CHECK_SKIPPED", locale, new Object[] { taskName, getRunningStatusMessage() });
				hostStatus.fireLog(message);

				return false;
			}
			else
			{
				if (!storage.exists(getHostStatusPath()))
				{
					return true;
				}

				long modifyTime = readLastModified();

				return currentTime - modifyTime >= staleAfterMs;
			}

		}
		catch (Exception ex)
		{
			return true;
		}
	}

	/**
	 * Reads LAST_MODIFIED from this host's own file; -1 on any failure, which isHeartbeatDue
	 * treats as far in the past.
	 */
	public long readLastModified()
	{
		try
		{
			return Long.parseLong(extractField(readRunningStatus(), "LAST_MODIFIED="));
		}
		catch (Exception ex)
		{
			return -1L;
		}
	}

	@Override
	public String readRunningStatus()
	{
		return readFile(getHostStatusPath());
	}

	public String readHostFile(String hostName)
	{
		return readFile(getBasePrefix() + hostName);
	}

	@Override
	public String readStopStatus()
	{
		return readFile(getOtherHostStatusPath());
	}

	/**
	 * Returns "" for a missing file; SneakyThrows lets read errors pass out as IOException without
	 * a throws clause, which checkRunningOnHost relies on when it ignores only IOException.
	 */
	@SneakyThrows
	private String readFile(String file)
	{
		String content = "";

		if (storage.exists(file))
		{
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();

			InputStream in = storage.getInputStream(file);
			try
			{
				final byte[] buf = new byte[1024];
				int len = 0;

				while ((len = in.read(buf)) != -1)
				{
					baos.write(buf, 0, len);
				}
			}
			finally
			{
				baos.close();
				in.close();
			}

			content = baos.toString("UTF-8");
		}

		return content;
	}

	private String getBasePrefix()
	{
		return basePath + storage.getSeparator() + getRunningFileName();
	}

	private String getOtherBasePrefix()
	{
		return basePath + storage.getSeparator() + getStopFileName();
	}

	/**
	 * This host's file is the running prefix followed directly by hostName, with no separator
	 * between them.
	 */
	private String getHostStatusPath()
	{
		return getBasePrefix() + hostName;
	}

	private String getOtherHostStatusPath()
	{
		return getOtherBasePrefix() + hostName;
	}

	/**
	 * The one shared file that checkRunningOnHost finds by the listing name "status"; every host
	 * on this job reads and writes the same path.
	 */
	private String getStatusPath()
	{
		return basePath + storage.getSeparator() + "status";
	}

	/**
	 * With no other-host file content, only the host name is reported; otherwise describeStatus
	 * renders that content and the host label is added.
	 */
	@Override
	public String getRunningStatusMessage()
	{
		if (runningHostStatus == null || "".equals(runningHostStatus))
		{
			return ObxMessages.BUNDLE.getMessage("JOB_RUNNING_ON_OTHER_HOST", locale, new Object[] { runningHost });
		}

		String runningTaskName = describeStatus(locale, runningHostStatus);
		return runningTaskName + ObxMessages.BUNDLE.getMessage("HOST", locale) + ": " + runningHost;
	}

	protected CloudIpc getStatusCache()
	{
		return (runningLock instanceof CloudIpc ? (CloudIpc) runningLock : (CloudIpc) (runningLock = new CloudIpc(storage, getHostStatusPath(), 600000L)));
	}

	protected CloudIpc getOtherStatusCache()
	{
		return (stopLock instanceof CloudIpc ? (CloudIpc) stopLock : (CloudIpc) (stopLock = new CloudIpc(storage, getOtherHostStatusPath(), 600000L)));
	}

	@Override
	public boolean isRunning2()
	{
		Random rand = new Random();
		// One delay of 3000 to 60000 ms is drawn and reused for all three tries; each try loads
		// the stored LAST_MODIFIED into the cache before the inherited check.
		int sleepTime = (rand.nextInt(20) + 1) * 3000;
		for (int i = 0; i < 3; i++)
		{
			new IdleTask().sleep(sleepTime);

			long modifyTime = readLastModified();
			getStatusCache().setLastModified(modifyTime);

			if (super.isRunning2())
				return true;
		}
		return false;
	}

	@Override
	protected boolean isStopped2()
	{
		// Three tries 2000 ms apart; an unreadable stop file passes -1 to the cache.
		for (int i = 0; i < 3; i++)
		{
			new IdleTask().sleep(2000L);

			long modifyTime;
			try
			{
				modifyTime = Long.parseLong(extractField(readStopStatus(), "LAST_MODIFIED="));
			}
			catch (Exception ex)
			{
				modifyTime = -1L;
			}
			getOtherStatusCache().setLastModified(modifyTime);

			if (super.isStopped2())
				return true;
		}

		return false;
	}

	/** True while this thread's run loop holds the running lock (IpcThread.run releases it in its finally on exit). */
	public boolean isLockHeld()
	{
		return isAlive();
	}

	/** Waits until the run loop has ended (after stopRunning2); an interrupt ends the wait early and stays set. */
	public void waitForFinish()
	{
		try
		{
			join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/** Public form of isStopped2 for the integrity check (another host asked this job to stop). */
	public boolean isStopped()
	{
		return isStopped2();
	}

	@Override
	protected void writeRunningStatus(String sourceFile)
	{
		if (sourceFile == null)
		{
			sourceFile = "";
		}

		long lastModified = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		// Unlike the stop file, the running file carries CREATE_TIME, which other hosts'
		// checkRunningOnHost compares to decide which host wins.
		sb.append(sourceFile).append("[LAST_MODIFIED=").append(lastModified).append("]");
		sb.append("[CREATE_TIME=").append(createTime).append("]");
		sb.append("[JOB_ID=").append(jobId).append("]");

		CloudIpc ref = getStatusCache();
		ref.writeStatus(sb.toString());
		ref.setLastModified(lastModified);
	}

	@Override
	public void writeStopStatus(String sourceFile)
	{
		if (sourceFile == null)
		{
			sourceFile = "";
		}

		long lastModified = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		sb.append(sourceFile).append("[LAST_MODIFIED=").append(lastModified).append("]");
		sb.append("[JOB_ID=").append(jobId).append("]");

		CloudIpc ref = getOtherStatusCache();
		ref.writeStatus(sb.toString());
		ref.setLastModified(lastModified);
	}

	/**
	 * Returns at the first match in listing order. A "status" file with this jobId sets running to
	 * !checkingRunning and returns it, so a poller that passes true sees the job as done. Another
	 * host's file wins when isStale is true and either selfWinner is false or its CREATE_TIME is
	 * not after ours: with our createTime 1000, a host created at 900 wins and one at 1100 is
	 * skipped. A CREATE_TIME that cannot be read counts as -1 and therefore wins.
	 */
	private boolean checkRunningOnHost(boolean selfWinner, boolean checkingRunning)
	{
		RowIterator result = null;
		if (storage instanceof AbstractCachedCloudManager)
		{
			AbstractCachedCloudManager acm = (AbstractCachedCloudManager) storage;
			// The cache is closed before listing so that files written by other hosts since the
			// last listing are seen.
			acm.closeCache();

			result = acm.listWithOptions(basePath, false, false, false, true, "", null); // uncached, one level, files included (the 007 listWithSubDirs call)
		}
		else
		{
			result = storage.listChildren(basePath);
		}

		if (result != null)
		{
			try
			{
				while (result.hasNext())
				{
					FileAttribute fa = (FileAttribute) result.next();
					String name = fa.getName();

					if ("status".equals(name))
					{
						try
						{
							String status = readStatus();
							String jobId1 = extractField(status, "JOB_ID=");
							// jobId must not be null here; a status file without JOB_ID simply
							// does not match.
							if (jobId.equals(jobId1))
							{
								statusOverride = status;

								// statusOverride is set first so that getHostName reads HOST_NAME
								// from this content and does not read the file again.
								runningHost = getHostName();

								running = !checkingRunning;

								return running;
							}

						}
						catch (Exception e)
						{
							// Only a failed read of the status file is ignored
							if (!(e instanceof IOException))
								throw e;
						}
					}
					else
					{
						long modifyTime = -1L;
						String hostName = stripPrefix(name);

						// This host's own file is never treated as another running host.
						if (StringUtil.isEqual(hostName, this.hostName))
							continue;

						try
						{
							runningHostStatus = readHostFile(hostName);
							extractField(runningHostStatus, "JOB_ID=");
							try
							{
								modifyTime = Long.parseLong(extractField(runningHostStatus, "CREATE_TIME="));
							}
							catch (Exception ex)
							{
								modifyTime = -1L;
							}
						}
						catch (Exception ex)
						{
							runningHostStatus = "";
							modifyTime = -1L;
						}

						// runningHostStatus stays set after the loop and feeds
						// getRunningStatusMessage.
						boolean stale = isStale();

						if (stale && (!selfWinner || modifyTime <= createTime))
						{
							runningHost = hostName;
							running = true;

							return true;
						}
					}
				}
			}
			finally
			{
				// refresh runs in finally, including on the early returns inside the loop.
				result.refresh();
			}
		}

		return false;
	}

	/**
	 * Each of the three tries draws its own delay of 3000 to 60000 ms, so a false answer can take
	 * up to 180000 ms.
	 */
	public boolean checkRunningRetry(boolean selfWinner)
	{
		for (int i = 0; i < 3; i++)
		{
			Random rand = new Random();
			int sleepTime = (rand.nextInt(20) + 1) * 3000;

			new IdleTask().sleep(sleepTime);

			boolean running = checkRunningOnHost(selfWinner, false);
			if (running)
				return true;
		}

		return false;
	}

	private String stripPrefix(String file)
	{
		String type = getRunningFileName();
		if (file != null && file.length() >= type.length())
		{
			file = StringUtil.lTrim(file, type);
		}
		else
		{
			file = "";
		}

		return file;
	}

	/**
	 * Holds the value set by the last checkRunningOnHost that found a match; a call that finds
	 * nothing leaves it unchanged.
	 */
	public boolean isRunning()
	{
		return running;
	}

	/**
	 * Example: jobId "j1", hostName "hostA" and status "INFO" give
	 * "[JOB_ID=j1][HOST_NAME=hostA][STATUS=INFO]", the fields read by getHostName, getStatus and
	 * checkRunningOnHost.
	 */
	private String buildStatusText(String status)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[JOB_ID=").append(jobId).append("]");
		sb.append("[HOST_NAME=").append(hostName).append("]");
		sb.append("[STATUS=").append(status).append("]");

		return sb.toString();
	}

	public void writeStatusLine(String status)
	{
		// A new CloudIpc is built for every write instead of one being cached, so this shared
		// status file is separate from the running and stop locks.
		CloudIpc ref = new CloudIpc(storage, getStatusPath(), 600000L);
		ref.writeStatus(buildStatusText(status));
	}

	public String readStatus()
	{
		return readFile(getStatusPath());
	}

	/**
	 * True when no other-host content was read. Content whose LAST_MODIFIED does not parse,
	 * including "" after a failed read, gives false; otherwise the result is the negation of
	 * CalendarUtil.isExpired over 600000 ms.
	 */
	public boolean isStale()
	{
		if (runningHostStatus == null)
		{
			return true;
		}

		long modifyTime = -1L;
		try
		{
			modifyTime = Long.parseLong(extractField(runningHostStatus, "LAST_MODIFIED="));
		}
		catch (Exception ex)
		{
			return false;
		}

		return !CalendarUtil.isExpired(modifyTime, 600000L);
	}

	/**
	 * Reads the shared status file each time until statusOverride has been set.
	 */
	public String getHostName()
	{
		String value = extractField(statusOverride != null ? statusOverride : readStatus(), "HOST_NAME=");

		return value;
	}

	public String getStatus()
	{
		String value = extractField(statusOverride != null ? statusOverride : readStatus(), "STATUS=");

		return value;
	}

	public boolean isInfo()
	{
		return "INFO".equals(getStatus());
	}

	public boolean isError()
	{
		return "ERROR".equals(getStatus());
	}

	/**
	 * Polls every 120000 ms while checkRunningOnHost reports the job as running on another host;
	 * the wait has no upper limit. The waiting message is logged on the first pass and then on
	 * every fifth running result. Exceptions are retried up to five times in total over the whole
	 * wait, and the sixth is rethrown. When the wait ends, an ERROR status is logged as a failure
	 * on the other host.
	 */
	public void waitForCheckComplete(boolean selfWinner, DefaultLogModel logModel)
	{
		String waitingMsg = ObxMessages.BUNDLE.getMessage("INT_CHECK_WAITING_FOR_COMPLETE_ON_OTHER_HOST", locale, new Object[] { runningHost });

		// Only retry 5 times
		int retryCount = 0;

		// To prevent waitingMsg printed too frequently, it is printed once every 5 checks.
		int message_count = 0;

		while (true)
		{
			if (logModel != null)
			{
				if (message_count % 5 == 0)
					logModel.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", waitingMsg);
			}

			try
			{
				boolean running = checkRunningOnHost(selfWinner, true);

				if (running)
				{
					// Wait for 2 minutes
					message_count++;
					// message_count grows only here, so a pass that retries after an exception
					// logs the waiting message again if the count stays at a multiple of five.
					new IdleTask().sleep(120000L);
					continue;
				}

				if (logModel != null)
				{
					if (isError())
						logModel.logError("IntegrityCheckManager.checkBackupSetIntegrity", ObxMessages.BUNDLE.getMessage("INT_CHECK_RUN_ON_OTHER_HOST_FAILED", locale, new Object[] { runningHost }));
				}

				break;
			}
			catch (Exception e)
			{
				if (retryCount < 5)
				{
					// Wait for 2 minutes
					new IdleTask().sleep(120000L);
					retryCount++;
					continue;
				}
				else
				{
					throw e;
				}
			}
		}
	}

	@Override
	protected IpcStatus getStopLock()
	{
		return getOtherStatusCache();
	}

	@Override
	protected IpcStatus getRunningLock()
	{
		return getStatusCache();
	}

}
