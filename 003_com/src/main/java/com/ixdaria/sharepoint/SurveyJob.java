/*
 * Schedules and sends a monthly usage survey. getNextStart turns the stored send time into a wait
 * in ms, and doUpload acts only when that wait is 0: it counts recent backup sets by label and
 * their destinations by type, writes the request with SurveyXmlWriter and posts it with retries.
 * The send time lives in nextStart and is shared with other instances through a locked file
 * holding one long, reloaded when its modification time changes. Success moves it one month on,
 * failure one day.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * This class implements the periodic system survey sender.
 */
public class SurveyJob
{
	private AlertMonitor logger = null;
	/**
	 * Absolute time in ms of the next scheduled send; -1 means none is known, which makes
	 * getNextStart choose a random one and persist it.
	 */
	private long nextStart = -1;

	/**
	 * Supplies the last backup job id of each set and destination, which decides whether they are
	 * recent enough to report.
	 */
	private ReportManager statusStore = null;

	private boolean secure = false;

	private File logFile = null;
	/**
	 * Modification time of the schedule file as of the last read or write; it stays -1 when the
	 * file already existed at construction, so the first readLogFile always loads the stored
	 * value.
	 */
	private long logLastModified = -1;

	public SurveyJob(AlertMonitor logger, File systemDir, ReportManager statusStore, boolean secure)
	{
		this.logger = logger;

		this.statusStore = statusStore;
		this.secure = secure;

		// Setup is best effort: folder and file creation and removal of cinfo.bdb each swallow
		// every Throwable, logging only under SURVEY_JOB_DEBUG, so construction does not fail
		// here.
		File d = new File(RequestSecurityUtil.resolveFile(systemDir, "system"), "RoutineJob");
		logFile = new File(d, "StatisticsUpdate.log");
		// Create the logFile if it doesn't exist
		try
		{
			if(!com.ixdaria.afc.util.FileUtil.exists2(d))
			{
				com.ixdaria.afc.util.FileUtil.mkdirs(d);
			}
			if(!logFile.exists())
			{
				com.ixdaria.afc.util.FileUtil.createNewFile(logFile);
				// A freshly created file is empty; recording its time stops readLogFile from
				// trying to read a long that is not there yet.
				logLastModified = logFile.lastModified();
			}
		}
		catch(Throwable t)
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
			{
				logger.logInfo(SurveyJob.class.getSimpleName(), "Survey", "Failed to initialize the logFile \"" + logFile.getPath() + "\", error = " + DebugLog.getStackTraceText(t));
			}
		}

		// Delete cinfo.bdb
		File obsoleteLogFile = new File(d, "cinfo.bdb");
		try
		{
			if(obsoleteLogFile.exists())
			{
				obsoleteLogFile.delete();
			}
		}
		catch(Throwable t)
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
			{
				logger.logInfo(SurveyJob.class.getSimpleName(), "Survey", "Failed to delete the obsoleteLogFile \"" + obsoleteLogFile.getPath() + "\", error = " + DebugLog.getStackTraceText(t));
			}
		}
	}

	/**
	 * Returns the ms to wait before the next send, 0 meaning a send is due now, which is what
	 * doUpload tests for. The shared file is reloaded first so a send by another instance is seen.
	 */
	public long getNextStart()
	{
		if(DebugFlags.SURVEY_JOB_DEBUG)
			logger.logInfo(SurveyJob.class.getSimpleName() + ".getNextStart", "Survey", "Start to get next start time.");

		try
		{
			if(DebugFlags.SURVEY_DEBUG)
			{
				return 0;
			}

			// Also need to check the latest status of the routine job
			readLogFile();

			Calendar cal = com.ixdaria.afc.util.CalendarUtil.getCalendar();
			long currentTime = cal.getTimeInMillis();
			// No schedule yet: pick a random moment, persist it and return its distance from now.
			if(nextStart == -1)
			{
				long randomStartTime = randomStartTime();

				setNextStart(randomStartTime);
				return randomStartTime - currentTime;
			}

			// A stored time counts only when it lies strictly between now and one month ahead.
			// Example: now Jan 10, stored Jan 25 gives 15 days in ms; stored Jan 5 or Mar 1 yields
			// 0.
			cal.add(Calendar.MONTH, 1);
			long oneMonthLater = cal.getTimeInMillis();
			if(nextStart > currentTime && nextStart < oneMonthLater)
			{
				return nextStart - currentTime;
			}

			return 0;
		}
		finally
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logInfo(SurveyJob.class.getSimpleName() + ".getNextStart", "Survey", "Finished to get next start time.");
		}
	}

	/**
	 * Picks day 1 to 28 and a random time of day in the current month, moving one month on when
	 * that moment has passed. Example: on the 20th, a pick of the 12th becomes the 12th of next
	 * month, while the 25th stays.
	 */
	private static long randomStartTime()
	{
		Calendar cal = com.ixdaria.afc.util.CalendarUtil.getCalendar();
		final long currentTime = cal.getTimeInMillis();

		// set a random date
		Random random = new Random();
		final int date = random.nextInt(28) + 1; // because February only contains 28 days
		final int hour = random.nextInt(24);
		final int minute = random.nextInt(60);
		final int second = random.nextInt(60);
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), date, hour, minute, second);

		if(currentTime > cal.getTimeInMillis())
		{
			// if the randomly generated date is smaller than currentTime, then it will execute immediately
			cal.add(Calendar.MONTH, 1);
		}

		return cal.getTimeInMillis();
	}

	/**
	 * Sends only when getNextStart returns 0; any other value means the time has not come and the
	 * call returns at once.
	 */
	public void doUpload(String productCode, String productVersion, ProxySettings proxy, List backupSets)
	{
		final long nextStart = getNextStart();

		if(nextStart != 0)
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logInfo(SurveyJob.class.getSimpleName() + ".doUpload", "Survey", "Status changed. Skip to do statistics update.");

			return;
		}

		if(DebugFlags.SURVEY_JOB_DEBUG)
			logger.logInfo(SurveyJob.class.getSimpleName() + ".doUpload", "Survey", "Start to do statistics update.");

		Calendar cal = com.ixdaria.afc.util.CalendarUtil.getCalendar();
		long currentTime = cal.getTimeInMillis();
		String yearMonth = BackupDateUtil.formatYearMonth(currentTime);

		try
		{
			SurveyXmlWriter writer = buildSurveyRequest(productCode,
					productVersion,
					yearMonth,
					backupSets,
					statusStore);

			// Next upload in one month on success, else retry the next day
			cal.add(uploadWithRetry(writer, proxy) ? Calendar.MONTH : Calendar.DATE, 1);
			setNextStart(cal.getTimeInMillis());
		}
		catch(Exception e)
		{
			// A failure while building or writing the request leaves nextStart untouched and
			// already past, so the next getNextStart returns 0 and the send is tried again.
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logInfo(SurveyJob.class.getSimpleName() + ".doUpload", "Survey", "Failed to do statistics update, error = " + DebugLog.getStackTraceText(e));
		}
		finally
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logInfo(SurveyJob.class.getSimpleName() + ".doUpload", "Survey", "Finished to do statistics update.");
		}
	}

	/**
	 * vendorId and productId receive doUpload's product code and version; machine details come
	 * from ComputerInfo.initUtils and the counts from collectStatistics.
	 */
	private SurveyXmlWriter buildSurveyRequest(String vendorId,
											   String productId,
											   String period,
											   List backupSetMgrs,
											   ReportManager statusStore)
	{
		SurveyInfo info = new SurveyInfo(com.ixdaria.afc.util.ComputerInfo.initUtils(),
				collectStatistics(backupSetMgrs, statusStore),
				period);

		SurveyRequest request = new SurveyRequest("request",
				"report",
				"compInfo",
				vendorId,
				productId,
				info);
		return new SurveyXmlWriter(request);
	}

	/**
	 * Adds one to destCounts for each destination's type, skipping those without a recent backup
	 * when checkValidity is set. A pooled destination counts under its own type and its members
	 * are counted too, unchecked. Example: a valid pool of types A and B adds 1 to the pool type,
	 * 1 to A and 1 to B.
	 */
	private void countDestinations(HashMap destCounts, BackupSet bSet, List dests, boolean checkValidity)
	{
		if(destCounts == null || dests == null || dests.isEmpty())
		{
			return;
		}

		for(Iterator it = dests.iterator(); it.hasNext(); )
		{
			AbstractDestination dest = (AbstractDestination)it.next();

			// Note: It's only valid to check validity on destinations of the backup set
			if(checkValidity && isInvalidDestination(bSet, dest, statusStore))
			{
				continue;
			}

			if(dest instanceof PooledDestination)
			{
				countDestinations(destCounts, bSet, ((PooledDestination)dest).getDestinationList(), false);
			}

			String key = dest.getType();
			Integer num = (Integer)destCounts.get(key);
			if(num != null)
			{
				num = Integer.valueOf(num.intValue() + 1);
			}
			else
			{
				num = Integer.valueOf(1);
			}

			destCounts.put(key, num);
		}
	}

	/**
	 * Returns the edition display name for the four known categories when the stored version is
	 * found in that category's edition list, adding " (MAPI)" for MAPI mail; any other category,
	 * or a version not found, falls back to the raw category.
	 */
	private String getSetTypeLabel(BackupSet bSet)
	{
		String type = bSet.getType(); // Category
		String version = bSet.getApplicationVersion(); // Edition
		if("Microsoft Exchange Server".equals(type))
		{
			int versionIdx = ApplicationType.findVersionIndex(MSExchangeBackupManager.productEditions, version);
			if(versionIdx != -1)
			{
				return MSExchangeBackupManager.productEditions[versionIdx].getDisplayName();
			}
		}
		else if("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			int versionIdx = ApplicationType.findVersionIndex(MAPIExMessageBackupManager.productEditions, version);
			if(versionIdx != -1)
			{
				return MAPIExMessageBackupManager.productEditions[versionIdx].getDisplayName() + " (MAPI)";
			}
		}
		else if("Microsoft Windows Virtualization".equals(type))
		{
			int versionIdx = ApplicationType.findVersionIndex(MSVMManager.productEditions, version);
			if(versionIdx != -1)
			{
				return MSVMManager.productEditions[versionIdx].getDisplayName();
			}
		}
		else if("VMware Virtualization".equals(type))
		{
			int versionIdx = ApplicationType.findVersionIndex(VmwareConstants.appVersions, version);

			if(versionIdx != -1)
			{
				String appTypeString = VmwareConstants.appVersions[versionIdx].getDisplayName();

				// For the two ESXi versions on a core profile backup set, the host is asked
				// whether it is a free edition and " - Free" is appended; any Throwable on the way
				// is ignored and the plain name is returned.
				if(bSet instanceof com.ixdaria.cloudbacko.core.profile.BackupSet && ("APPVERSION_ESXI".equals(version) ||
						"APPVERSION_ESXI_V2".equals(version)))
				{
					try
					{
						VMwareInfo souce = (VMwareInfo)((com.ixdaria.cloudbacko.core.profile.BackupSet)bSet).getApplicationManager("");
						VmHost vmHost = souce.getConnection();

						if(vmHost instanceof VMHostVSphere)
						{
							HostInfo2 hostInfo = ((VMHostVSphere)vmHost).getHostInfo();
							if(hostInfo != null && hostInfo.isFree())
							{
								appTypeString += " - Free";
							}
						}
					}
					catch(Throwable t)
					{
					}
				}
				return appTypeString;
			}
		}

		return type;
	}


	/**
	 * Skips sets without a recent backup, counts the rest per label from getSetTypeLabel and
	 * counts their destinations; sets sharing a label add up, so two recent sets of one type give
	 * that label 2.
	 */
	private SurveyStats collectStatistics(List backupSets, ReportManager statusStore)
	{
		// Collect the number of backup sets and dests
		HashMap bSetNums = new HashMap();
		HashMap destNums = new HashMap();
		for(Iterator it = backupSets.iterator(); it.hasNext(); )
		{
			BackupSet bSet = (BackupSet)it.next();

			if(isInvalidBackupSet(bSet, statusStore))
			{
				continue;
			}

			String key = getSetTypeLabel(bSet);
			Integer num = (Integer)bSetNums.get(key);
			if(num == null)
			{
				bSetNums.put(key, 1);
			}
			else
			{
				bSetNums.put(key, num.intValue() + 1);
			}

			countDestinations(destNums, bSet, bSet.getDestinationSettings().getDestinationList(),
					true);
		}

		SurveyStats stats = new SurveyStats(bSetNums, destNums);
		return stats;
	}

	/**
	 * A set is left out when its last backup job id cannot be read, or when that job is 30 or more
	 * days old.
	 */
	private boolean isInvalidBackupSet(BackupSet bSet, ReportManager statusStore)
	{
		String lastJobId;
		try
		{
			lastJobId = statusStore.getStatisticsText(
					"BACKUP_STATISTICS",
					bSet.getID());
		}
		catch(IOException e)
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logError(SurveyJob.class.getSimpleName() + ".isInvalidBSet", "Survey",
						"Failed to retrieve the last backup job ID of backup set " +
								bSet.getName() +
								" (" + bSet.getID() + ")" +
								", error = " +
								DebugLog.getStackTraceText(e));
			return true;
		}

		if(!isRecent(lastJobId))
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logInfo(SurveyJob.class.getSimpleName() + ".isInvalidBSet", "Survey",
						"Skip backup set " +
								bSet.getName() +
								" (" + bSet.getID() + ")");

			return true;
		}

		return false;
	}

	private boolean isInvalidDestination(BackupSet bSet, AbstractDestination dest,
										 ReportManager statusStore)
	{
		String lastJobId;
		try
		{
			lastJobId = statusStore.getStatisticsTextRange(
					"BACKUP_STATISTICS",
					bSet.getID(),
					dest.getID());
		}
		catch(IOException e)
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logError(SurveyJob.class.getSimpleName() + ".isInvalidDestination", "Survey",
						"Failed to retrieve the last backup job ID of backup set " +
								bSet.getName() +
								" (" + bSet.getID() + ")" +
								", destination " +
								dest.getName() +
								" (" + dest.getID() + "), " +
								"error = " +
								DebugLog.getStackTraceText(e));
			return true;
		}

		if(!isRecent(lastJobId))
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logInfo(SurveyJob.class.getSimpleName() + ".isInvalidDestination", "Survey",
						"Skip backup set " +
								bSet.getName() +
								" (" + bSet.getID() + "), " +
								"destination " +
								dest.getName() +
								" (" + dest.getID() + ")");

			return true;
		}
		return false;
	}

	/**
	 * The job id is parsed as a timestamp; an empty id counts as not recent.
	 */
	private boolean isRecent(String jobId)
	{
		if("".equals(jobId))
		{
			return false;
		}

		long jobTime = BackupDateUtil.parseTimestamp(jobId).getTime();

		// 30 days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, so the 30L keeps
		// the product in long arithmetic.
		return (System.currentTimeMillis() - jobTime) < 30L * 24 * 3600 * 1000; // 30 days
	}

	/**
	 * Makes up to 11 attempts (counter 0 through 10), sleeping 5 s after each failure including
	 * the last, so a full failure takes at least 55 s before returning false.
	 */
	private boolean uploadWithRetry(SurveyXmlWriter writer, ProxySettings proxy)
	{
		final int numRetry = 10;
		final int sleepTime = 5 * 1000;

		for(int counter = 0; counter <= numRetry; counter++)
		{
			if(DebugFlags.SURVEY_JOB_DEBUG && counter > 0)
			{
				logger.logInfo(SurveyJob.class.getSimpleName() + ".retryUpload", "Survey",
						"Retry " + counter + " / " + numRetry + " times to upload system survey ");
			}

			if(tryUpload(writer, proxy))
			{
				return true;
			}
			new Idle().sleep(sleepTime);
		}

		return false;
	}

	/**
	 * Serializes the request to a string and sends it as the content parameter to
	 * /cls/api/ConfigCheck.do on port 443. Only IOException becomes false; a RuntimeException from
	 * the XML writer escapes to doUpload.
	 */
	private boolean tryUpload(SurveyXmlWriter writer, ProxySettings proxy)
	{
		InputStream is = null;
		byte[] bytes = new byte[1];
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			writer.writeTo(out);

			String s = out.toString();

			HashMap params = new HashMap();

			params.put("content", s);

			is =
					TbrHttpFetcher.fetchStream(
							proxy, LicenseManager2.selectServerUrl(secure),
							"443",
							"/cls/api/ConfigCheck.do", params, null, false);
			// Reading one byte waits for the server's reply; the byte itself is not inspected.
			is.read(bytes);

			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logInfo(SurveyJob.class.getSimpleName() + ".isUploadSuccess", "Survey", "Updated statistics successfully");

			return true;
		}
		catch(IOException e)
		{
			if(DebugFlags.SURVEY_JOB_DEBUG)
				logger.logInfo(SurveyJob.class.getSimpleName() + ".isUploadSuccess", "Survey", "Failed to do statistics update, error = " + DebugLog.getStackTraceText(e));
		}
		finally
		{
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch(IOException e)
				{
					if(DebugFlags.SURVEY_JOB_DEBUG)
						logger.logError(SurveyJob.class.getSimpleName() + ".isUploadSuccess", "Survey", "Failed to close input stream");
				}
			}
		}
		return false;
	}

	private void setNextStart(long time)
	{
		nextStart = time;
		writeLogFile();
	}

	/**
	 * Reloads nextStart only when the file's modification time differs from the last one seen; an
	 * empty or short file raises EOFException and leaves nextStart as it was.
	 */
	private synchronized void readLogFile()
	{
		// Avoid indefinite looping
		long timeLimit = System.currentTimeMillis() + 1 * 1 * 60L * 1000L;

		for(; ;)
		{
			try
			{
				// Is logFile modified by other SurveyJob instance?
				if(logFile.lastModified() == logLastModified)
				{
					return;
				}

				LockedRandomAccessFile file = new LockedRandomAccessFile(logFile);
				try
				{
					nextStart = file.readLong();
				}
				finally
				{
					file.releaseLock();

					try
					{
						file.close();
					}
					catch(Throwable t2)
					{
					}
				}

				logLastModified = logFile.lastModified();
				break;
			}
			catch(Throwable t)
			{
				if(DebugFlags.SURVEY_JOB_DEBUG)
					logger.logInfo(SurveyJob.class.getSimpleName() + ".readLogFile", "Survey", "Failed to read from the logFile \"" + logFile.getPath() + "\", error = " + DebugLog.getStackTraceText(t));

				// Only an IOException other than EOFException is retried, every 5 s until about
				// one minute has passed; any other failure gives up at once.
				if(t instanceof IOException && !(t instanceof EOFException))
				{
					new Idle().sleep(5 * 1000L);
					if(System.currentTimeMillis() < timeLimit)
					{
						continue;
					}
				}

				break;
			}
		}
	}

	/**
	 * Truncates the file and writes nextStart as its single long under the lock, with
	 * readLogFile's one-minute retry rule, then records the new modification time so this instance
	 * does not reread its own write.
	 */
	private synchronized void writeLogFile()
	{
		// Avoid indefinite looping
		long timeLimit = System.currentTimeMillis() + 1 * 1 * 60L * 1000L;

		for(; ;)
		{
			try
			{
				LockedRandomAccessFile file = new LockedRandomAccessFile(logFile);
				try
				{
					file.setLength(0);
					file.writeLong(nextStart);
				}
				finally
				{
					file.releaseLock();

					try
					{
						file.close();
					}
					catch(Throwable t2)
					{
					}
				}

				logLastModified = logFile.lastModified();
				break;
			}
			catch(Throwable t)
			{
				if(DebugFlags.SURVEY_JOB_DEBUG)
					logger.logInfo(SurveyJob.class.getSimpleName() + ".writeLogFile", "Survey", "Failed to write to the logFile \"" + logFile.getPath() + "\", error = " + DebugLog.getStackTraceText(t));

				if(t instanceof IOException && !(t instanceof EOFException))
				{
					new Idle().sleep(5 * 1000L);
					if(System.currentTimeMillis() < timeLimit)
					{
						continue;
					}
				}

				break;
			}
		}
	}
}
