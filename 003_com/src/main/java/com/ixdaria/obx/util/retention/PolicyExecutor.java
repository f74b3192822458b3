package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.util.DateUtils;
import com.ixdaria.common.BackupFile;
import com.ixdaria.common.BackupFileFilter;
import com.ixdaria.sharepoint.BackupFileIterator;
import com.ixdaria.common.CancelledException;
import com.ixdaria.common.CbsContext;
import com.ixdaria.common.CloseableIterator;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.common.CloudException;
import com.ixdaria.common.CloudFileException;
import com.ixdaria.common.CloudManager;
import com.ixdaria.common.CloudManagerList;
import com.ixdaria.sharepoint.DeleteMode;
import com.ixdaria.common.DeleteOption;
import com.ixdaria.common.ErrorUtil;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.common.FileAttributeComparators;
import com.ixdaria.common.IndexedCloudBasic;
import com.ixdaria.common.JobTimestamps;
import com.ixdaria.common.ListFilter;
import com.ixdaria.common.Messages;
import com.ixdaria.common.RemovedCounts;
import com.ixdaria.sharepoint.ResultSetIterator;
import com.ixdaria.common.RetentionCounter;
import com.ixdaria.common.RetentionLog;
import com.ixdaria.common.SettingPaths;
import com.ixdaria.common.SortedList;
import com.ixdaria.common.StorageException;
import com.ixdaria.common.TempStore;
import com.ixdaria.sharepoint.TemporaryTable;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

// Runs a Retention Policy on the jobs and files of a backup set destination
public class PolicyExecutor
{
	private static final String keepNumIndex = System.getProperty("com.ixdaria.obx.util.retention.num.index.keep");

	/**
	 * When true, custom-setting retention builds the keep-job map instead of walking each job.
	 */
	private static boolean useKeepJobMap = true;

	/**
	 * When true, deleteFileTracked reports success without deleting, and removeDeletedFiles skips
	 * every row.
	 */
	private static boolean skipFileCheck = false;

	private IndexedCloudBasic parent;

	private RemoteBDB remoteBdb;

	private boolean cancelled = false;

	private RetentionLog log;

	private BackupSet backupSet;

	private AbstractDestination destination;

	/**
	 * When non-null, its first 10 characters replace today's date in the overlap check.
	 */
	private static String fixedDate = PolicyExecutor2.overrideName;

	/**
	 * Shared by every call on this executor. deleteFileTracked adds to its pendingJobs.
	 */
	private RetentionResult result;

	/**
	 * A row stores a position in this list instead of the label itself.
	 */
	private List indexKeys = new ArrayList();

	/**
	 * Set by each public remove method before work starts, and passed to purgeVersions and
	 * updateRetentionTime.
	 */
	private String runTime;

	/**
	 * Prepare variables for a Retention Policy running
	 *
	 * @param cloudBasic CloudBasic of a backup set or destination
	 * @param remoteBdb  RemoteBDB to be managed
	 * @param xLog       log for the retention messages
	 * @param backupSet  BackupSet of the Retention Policy
	 * @param destination destination of the Retention Policy
	 */
	public PolicyExecutor(IndexedCloudBasic cloudBasic, RemoteBDB remoteBdb, RetentionLog xLog, BackupSet backupSet, AbstractDestination destination)
	{
		this.parent = cloudBasic;
		this.remoteBdb = remoteBdb;
		this.log = xLog;
		// A single result per executor, so counts set by one call are overwritten by the next.
		this.result = new RetentionResult();
		this.backupSet = backupSet;
		this.destination = destination;
	}

	private String getSettingPrefix()
	{
		String name = User.getCloudSettingXmlName();
		// The suffix stripped from the setting XML name is 15 characters long.
		int suffixLen = "-yyyy-MM-dd.xml".length();
		return name.substring(0, name.length() - suffixLen);
	}

	/**
	 * Check if the file name starts with the prefix and ends with a "yyyy-MM-dd.xml.cgz" suffix
	 *
	 * @param fileName the file/directory name
	 * @param prefix the profile setting prefix
	 * @return true if the file name pattern match
	 */
	private boolean matchesBackupName(String fileName, String prefix)
	{
		if (fileName == null || prefix == null)
		{
			return false;
		}

		String suffix = "yyyy-MM-dd.xml.cgz";
		// The minimum length is the prefix plus 18 characters.
		if (fileName.startsWith(prefix) && fileName.endsWith(".xml.cgz") && fileName.length() >= (prefix + suffix).length())
		{
			return true;
		}
		return false;
	}

	/**
	 * List 3up backup user setting XML files in the setting folder.
	 *
	 * @param info IxdariaCBS manager
	 * @param prefix profile setting prefix
	 * @param manager CloudManager involved
	 * @return an ArrayList of FileAttribute of the 3up profile files in the setting folder
	 */
	private ArrayList listProfileFiles(CbsContext info, String prefix, CloudManager manager)
	{
		ArrayList profileList = new ArrayList();
		if (prefix == null || "".equals(prefix))
		{
			return profileList;
		}

		String settingHome = SettingPaths.getSettingHome();
		CloseableIterator entries = null;
		try
		{
			entries = manager.listFiles(settingHome);
		}
		catch (StorageException ex)
		{
			// A listing failure yields an empty list, so this manager is skipped.
			log.logError(Messages.resources.getMessage("SPACE3UP_LIST_SETTING_HOME_FAILED", info.getLocale(), new Object[] { settingHome, ex.getMessage() }));
			return profileList;
		}

		if (entries != null)
		{
			try
			{
				while (entries.hasNext())
				{
					FileAttribute attrib = (FileAttribute) entries.next();
					if (attrib == null)
					{
						String msg = Messages.resources.getMessage("SPACE3UP_FILE_ATTRIB_NULL", info.getLocale(), new Object[] { settingHome });
						log.logMessage(msg);
						log.logDetail(msg);
						continue;
					}

					String fileName = attrib.getName();
					if (fileName == null || "".equals(fileName))
					{
						String msg = Messages.resources.getMessage("SPACE3UP_ATTRIB_NAME_NULL", info.getLocale(), new Object[] { settingHome });
						log.logMessage(msg);
						log.logDetail(msg);
						continue;
					}

					if (matchesBackupName(fileName, prefix))
					{
						profileList.add(attrib);
					}
					continue;
				}
			}
			finally
			{
				entries.close();
			}
		}
		return profileList;
	}

	/**
	 * Cut off the prefix and the ".xml.cgz" suffix from aspect and return the part between them, skipping the
	 * separator after the prefix
	 *
	 * @param aspect String, contained suffix
	 * @param prefix String, the prefix to be cut off
	 * @return the substring of prefix removed part from aspect, if the parameters mismatch, return ""
	 */
	private String extractJobDate(String aspect, String prefix)
	{
		if (aspect != null && prefix != null)
		{
			//In case the aspect is not the valid file name with correct prefix, suffix respectively, return ""
			if (!matchesBackupName(aspect, prefix))
			{
				return "";
			}
			// One character after the prefix is skipped as a separator. A name of exactly prefix +
			// 18 characters yields 9 characters. Prefix + "-" + a 10-character date + ".xml.cgz"
			// yields the full date.
			return aspect.substring(prefix.length() + 1, aspect.indexOf(".xml.cgz"));
		}
		return "";
	}

	/**
	 * Delete a file object, in this case a 3up profile, under the setting folder
	 *
	 * @param info the IxdariaCBS manager
	 * @param fileName the file name of the 3up profile file
	 * @param manager the CloudManager involved
	 */
	private void deleteProfile(CbsContext info, String fileName, CloudManager manager)
	{
		boolean ok = false;
		try
		{
			// Profiles go to the recycle area. A false return and an exception are both reported
			// as a failed deletion.
			ok = manager.delete(new DeleteOption(DeleteMode.RECYCLE, parent.getRecycleInfo()), SettingPaths.getSettingHome() + "/" + fileName);
		}
		catch (StorageException ex)
		{
			String msg = Messages.resources.getMessage("SPACE3UP_DELETE_PROFILE_FAILED_DETAIL", info.getLocale(), new Object[] { fileName, ex.getMessage() });
			log.logMessage(msg);
			log.logDetail(msg);
		}

		if (ok)
		{
			String msg = Messages.resources.getMessage("SPACE3UP_DELETE_PROFILE", info.getLocale(), new Object[] { fileName });
			log.logMessage(msg);
			log.logDetail(msg);
		}
		else
		{
			String msg = Messages.resources.getMessage("SPACE3UP_DELETE_PROFILE_FAILED", info.getLocale(), new Object[] { fileName });
			log.logMessage(msg);
			log.logDetail(msg);
		}
	}

	/**
	 * Move a batch of up to 14 elements from 'from' list to 'to' list
	 *
	 * @param to the list now
	 * @param from the collection of elements to move to the list
	 */
	private void moveBatch(ArrayList to, ArrayList from)
	{
		Iterator it = from.iterator();
		int count = 0;
		while (it.hasNext() && count < 14)
		{
			to.add((FileAttribute) it.next());
			it.remove();
			count++;
		}
	}

	/**
	 * Move an element from 'from' list to 'to' list of period of time if the period does not exist yet
	 *
	 * @param numOfPeriod in int, the number of period wanted, 12 for months, 10 for years.
	 * @param format in String, the date format needed.
	 * @param field in int, the calendar field like month or year
	 * @param prefix the profile prefix
	 * @param to the ArrayList now, must not be null
	 * @param from the ArrayList of backup file, must not be null
	 */
	private void retainByPeriod(int numOfPeriod, String format, int field, String prefix, ArrayList to, ArrayList from)
	{
		if (to == null || from == null || from.isEmpty())
		{
			return;
		}

		ArrayList periodToBeKept = new ArrayList();
		//only keep the latest setting files for the last X periods, X = numOfPeriod
		Calendar calendar = DateUtils.getCalendar();
		// The current month or year counts as the first period. A period gets a file only if no
		// file already kept starts with it.
		for (int i = 0; i < numOfPeriod; i++)
		{
			String period = DateUtils.formatWithPattern(calendar.getTime(), format);

			//If the period of time is not kept, then add it's name to the periodToBeKept list
			boolean needKept = true;
			Iterator it = to.iterator();
			while (it.hasNext())
			{
				FileAttribute toFile = (FileAttribute) it.next();
				String jobDate = extractJobDate(toFile.getName(), prefix);
				if (jobDate.startsWith(period))
				{
					needKept = false;
					break;
				}
			}
			if (needKept)
			{
				periodToBeKept.add(period);
			}
			// Stepping back a month from the 31st lands on the last day of the shorter month, so
			// each month is still visited once.
			calendar.add(field, -1);
		}

		//For every period name in periodToBeKept list, keep the first matching file object in the 'from' list
		Iterator it = periodToBeKept.iterator();
		while (it.hasNext())
		{
			String period = (String) it.next();
			Iterator it2 = from.iterator();
			while (it2.hasNext())
			{
				FileAttribute fromFile = (FileAttribute) it2.next();
				String jobDate = extractJobDate(fromFile.getName(), prefix);
				// fromFile is in name order, so the first file of each missing period is the one
				// kept. A name that does not match yields "" and never matches a period.
				if (jobDate.startsWith(period))
				{
					//Move it to 'to' list
					to.add(fromFile);
					it2.remove();
					break;
				}
			}
		}
	}

	/**
	 * Remove old 3up profile files, only the first 14 files, the first file for each of the last 12 months and the first
	 * file for each of the last 10 years of the sorted list are kept
	 *
	 * @param info the IxdariaCBS manager
	 */
	public void removeOldProfiles(CbsContext info) throws CancelledException
	{
		if (!info.isThreeUpEnabled())
		{
			// skip if 3-Up is not enabled
			return;
		}

		CloudManagerList csManager = remoteBdb.getCloudManagers();
		// Managers are walked by index until getManager throws IndexOutOfBoundsException.
		for (int i = 0; true; i++)
		{
			CloudManager manager = null;
			try
			{
				manager = csManager.getManager(i);
			}
			catch (IndexOutOfBoundsException ex)
			{
				// no more manager in the list
				break;
			}

			if (manager.isGlobalManager())
			{
				// skip if it is a global manager
				continue;
			}

			// 1. Get the setting files
			String prefix = getSettingPrefix();
			ArrayList fileList = listProfileFiles(info, prefix, manager);
			// With 14 or fewer files, nothing can be removed.
			if (fileList.isEmpty() || fileList.size() <= 14)
			{
				// Nothing to remove
				continue;
			}

			// 2. Sort the list
			Collections.sort(fileList, FileAttributeComparators.NAME_ORDER);

			// 3. Delete old files
			// only keep the latest setting files for the last 12 months and the last 10 years
			ArrayList toBeKept = new ArrayList();
			// first move 14 files to toBeKept
			moveBatch(toBeKept, fileList);
			// At most 14 + 12 + 10 = 36 files are kept per manager. Everything left in fileList is
			// moved to recycle.
			retainByPeriod(12, "yyyy-MM", Calendar.MONTH, prefix, toBeKept, fileList);
			retainByPeriod(10, "yyyy", Calendar.YEAR, prefix, toBeKept, fileList);

			Iterator it = fileList.iterator();
			while (it.hasNext())
			{
				// Cancellation is checked before each deletion. Profiles already deleted stay
				// deleted.
				checkCancelled(null);
				deleteProfile(info, ((FileAttribute) it.next()).getName(), manager);
			}
		}
	}

	/**
	 * Remove the backup jobs, files and deleted files of the jobs which are older than the specified number of days.
	 *
	 * @param info the IxdariaCBS manager
	 * @param timeZone TimeZone
	 * @param days int, the number of days to keep
	 * @param task the result counter
	 * @return the retention result
	 */
	public RetentionResult removeJobsByTime(CbsContext info, TimeZone timeZone, int days, RetentionCounter task, boolean svr) throws CloudException, CancelledException
	{
		// With a fixed run time, the epoch timestamp string is used as runTime. The flag is
		// cleared only after the first pass succeeds.
		boolean fixed = parent.isRunTimeFixed();
		runTime = fixed ? "1970-01-01-00-00-00" : remoteBdb.getRunTime();
		RetentionResult result = null;
		try
		{
			result = removeJobsByTime(info, timeZone, days, task, svr, null);
			if (fixed)
			{
				parent.clearRunTimeFixed();
			}
		}
		finally
		{
			// The first result is only assigned on success, so the extra pass runs only after a
			// successful pass and never after an exception. It is limited to the pending jobs. The
			// list is copied before clearing because result is the same object the next pass fills
			// again, so jobs queued during that pass are left in it.
			if (result != null && result.pendingJobs.size() > 0)
			{
				ArrayList timeLimitedDoCloud = new ArrayList(result.pendingJobs);
				result.pendingJobs.clear();
				result = removeJobsByTime(info, timeZone, days, task, svr, timeLimitedDoCloud);
			}

		}
		return result;
	}

	/**
	 * This overload runs one pass. doNow, when given, replaces the listed jobs.
	 */
	public RetentionResult removeJobsByTime(CbsContext info, TimeZone timeZone, int days, RetentionCounter task, boolean svr, ArrayList doNow) throws CloudException, CancelledException
	{
		if (task == null)
		{
			task = new RetentionCounter();
		}

		long currentTime = System.currentTimeMillis();
		Date timeLimit;
		Date jobDate;

		TempStore tmpStore = openTmpStore(info);
		try
		{
			CloudManagerList csManager = remoteBdb.getCloudManagers();
			outerFor: for (int i = 0; true; i++)
			{
				checkCancelled(null);
				try
				{
					csManager.getManager(i);
				}
				catch (IndexOutOfBoundsException ex)
				{
					// no more manager in the list
					break outerFor;
				}

				// The same job list is used for every non-terminating manager index. When doNow is
				// given, only those jobs are checked.
				ArrayList jobs = doNow != null ? doNow : listJobNames(!svr);
				String currJobPath = ""; // the job to be removed next
				Iterator it = jobs.iterator();
				while (it.hasNext())
				{
					checkCancelled(null);
					String job = (String) it.next();
					// "Current" is never removed by age.
					if ("Current".equals(job))
					{
						continue;
					}

					jobDate = DateUtils.parseWithPattern(job, "yyyy-MM-dd", Locale.US, timeZone);
					if (jobDate == null)
					{
						log.logWarning("[PolicyExecutor.removeJobsByTime] ", Messages.resources.getMessage("SPACE3UP_DATE_FORMAT_INCORRECT", info.getLocale(), new Object[] { job, "yyyy-MM-dd" }));
						continue;
					}

					// The cast to long is needed: 30 days is 2,592,000,000 ms, which is more than
					// Integer.MAX_VALUE (2,147,483,647). A job dated day D with days = 7 stays
					// until the end of day D+7.
					long time = jobDate.getTime() + (long) days * (long) 86400000;
					timeLimit = new Date(DateUtils.endOfDayMillis(time));
					if (timeLimit.getTime() > currentTime)
					{
						// still within the days to keep
						continue;
					}

					try
					{
						if (currJobPath.length() == 0)
						{
							currJobPath = job;
						}
						else
						{
							// An expired job is held and removed only when a later expired job is
							// reached, or after the loop. A job that sorts at or before the held
							// one is not removed in this pass.
							if (job.compareTo(currJobPath) > 0)
							{
								// purge the earlier job
								removeJob(info, currJobPath, task, svr, tmpStore);
								currJobPath = job;
							}
						}
					}
					catch (CancelledException ex)
					{
						// Cancellation is rethrown so the Throwable handler below cannot swallow
						// it. Any other failure is logged and the loop moves to the next job.
						throw new CancelledException("");
					}
					catch (Throwable e)
					{
						String errMsg = "[PolicyExecutor.removeJobsByTime]" + Messages.resources.getMessage("SPACE3UP_REMOVE_JOB_FAILED", info.getLocale(), new Object[] { getBackupSetLabel(backupSet), e.getMessage() });
						log.logError(errMsg);
					}
				}

				// purge the last job found
				if (currJobPath.length() > 0)
				{
					// The last held job is removed here, since no later job triggered its removal.
					removeJob(info, currJobPath, task, svr, tmpStore);
				}
			} // End for i
		}
		finally
		{
			// Commit changes in the temporary table
			try
			{
				tmpStore.commitAll();
			}
			finally
			{
				tmpStore.close();
			}
		}

		// Return the removed count
		result.setFileCount(task.fileCount);
		result.setJobCount(task.jobCount);
		result.setDirCount(task.dirCount);
		result.setSizeTotal(task.sizeTotal);
		result.setDataTotal(task.dataTotal);
		result.setOriginalTotal(task.originalTotal);

		return result;
	}

	/**
	 * Delete old jobs and files by keeping the given number of latest jobs, for example, numOfJob=15 means to remove the
	 * jobs but the 15 latest ones.
	 *
	 * @param info the IxdariaCBS manager
	 * @param numOfJob int, the number of job to keep
	 * @param task the result counter
	 * @return the retention result
	 */
	public RetentionResult removeJobsByJob(CbsContext info, int numOfJob, RetentionCounter task, boolean svr) throws CloudException, CancelledException
	{
		boolean fixed = parent.isRunTimeFixed();
		runTime = fixed ? "1970-01-01-00-00-00" : remoteBdb.getRunTime();
		RetentionResult result = null;
		try
		{
			result = removeJobsByJob(info, numOfJob, task, svr, null);
			if (fixed)
			{
				parent.clearRunTimeFixed();
			}
		}
		finally
		{
			if (result != null && result.pendingJobs.size() > 0)
			{
				ArrayList toDoCloudOnly = new ArrayList(result.pendingJobs);
				result.pendingJobs.clear();
				result = removeJobsByJob(info, numOfJob, task, svr, toDoCloudOnly);
			}
		}
		return result;
	}

	public RetentionResult removeJobsByJob(CbsContext info, int numOfJob, RetentionCounter task, boolean svr, ArrayList doNow) throws CloudException, CancelledException
	{
		if (task == null)
		{
			task = new RetentionCounter();
		}

		TempStore tmpStore = openTmpStore(info);

		try
		{
			CloudManagerList csManager = remoteBdb.getCloudManagers();
			outerFor: for (int i = 0; true; i++)
			{
				checkCancelled(null);
				try
				{
					csManager.getManager(i);
				}
				catch (IndexOutOfBoundsException ex)
				{
					break outerFor;
				}

				String prevJob = ""; // the job to be checked to prev
				// The jobs
				ArrayList jobIds = listJobNames(!svr);
				// Pending jobs are merged in without duplicates, so they take part in the ordering
				// even if the listing no longer returns them.
				if (doNow != null)
				{
					for (Iterator it = doNow.iterator(); it.hasNext();)
					{
						String nowId = (String) it.next();
						if (!jobIds.contains(nowId))
						{
							jobIds.add(nowId);
						}
					}
				}
				// Ascending order puts the latest numOfJob jobs at the end, and the loop never
				// visits them. When numOfJob is at least the list size, nothing is removed.
				// "Current" sorts after names that start with a digit, so it falls among the kept
				// tail and uses one of its slots.
				Collections.sort(jobIds);
				// the latest 'numOfJob' jobs are not visited
				for (int j = 0; jobIds != null && j < (jobIds.size() - numOfJob); j++)
				{
					checkCancelled(null);
					String id = (String) jobIds.get(j);
					if ("Current".equals(id))
					{
						continue;
					}

					try
					{
						if (prevJob.length() == 0)
						{
							prevJob = id;
						}
						else
						{
							if (id.compareTo(prevJob) > 0)
							{
								// During a pending pass, jobs not in doNow only advance prevJob
								// and are not removed.
								if (doNow == null || doNow.contains(prevJob))
								{
									removeJob(info, prevJob, task, svr, tmpStore);
								}
								prevJob = id;
							}
						}
					}
					catch (CancelledException ex)
					{
						throw new CancelledException("");
					}
					catch (Throwable e)
					{
						log.logWarning("[PolicyExecutor.removeJobsByJob]", Messages.resources.getMessage("SPACE3UP_REMOVE_JOB_FAILED", info.getLocale(), new Object[] { getBackupSetLabel(backupSet), e.getMessage() }));
					}
				} // End for j

				// remove the last visited job
				if (prevJob.length() > 0)
				{
					if (doNow == null || doNow.contains(prevJob))
					{
						removeJob(info, prevJob, task, svr, tmpStore);
					}
				}
			} // End for i
		}
		finally
		{
			// Commit changes in the temporary table
			try
			{
				tmpStore.commitAll();
			}
			finally
			{
				tmpStore.close();
			}
		}

		// Return the removed count
		RemovedCounts counts = task.getCounts();
		result.setFileCount(counts.fileCount);
		result.setJobCount(counts.jobCount);
		result.setDirCount(counts.dirCount);
		result.setSizeTotal(counts.sizeTotal);
		result.setDataTotal(counts.dataTotal);
		result.setOriginalTotal(counts.originalTotal);

		return result;
	}

	/**
	 * Remove backup jobs and files according to customized Retention Policy. A file is deleted if its period does not
	 * overlap any kept day nor today.
	 *
	 * @param info the IxdariaCBS manager
	 * @param timeZone TimeZone
	 * @param keepList the ArrayList of String in format yyyy-MM-dd which stand for the Advanced Retention Policy marked
	 *        kept jobs
	 * @param task the result counter
	 * @return the retention result
	 */
	public RetentionResult removeJobsByCustomSetting(CbsContext info, TimeZone timeZone, ArrayList keepList, RetentionCounter task, boolean svr) throws CloudException, CancelledException, SQLException
	{
		boolean fixed = parent.isRunTimeFixed();
		runTime = fixed ? "1970-01-01-00-00-00" : remoteBdb.getRunTime();
		RetentionResult result = null;
		try
		{
			result = removeJobsByCustomSetting(info, timeZone, keepList, task, svr, null);
			if (fixed)
			{
				parent.clearRunTimeFixed();
			}
		}
		finally
		{
			if (result != null && result.pendingJobs.size() > 0)
			{
				ArrayList timeOnlyDoCloud = new ArrayList(result.pendingJobs);
				result.pendingJobs.clear();
				result = removeJobsByCustomSetting(info, timeZone, keepList, task, svr, timeOnlyDoCloud);
			}
		}
		return result;
	}

	public RetentionResult removeJobsByCustomSetting(CbsContext info, TimeZone timeZone, ArrayList keepList, RetentionCounter task, boolean svr, ArrayList timeOnlyDoCloud) throws CloudException, CancelledException, SQLException
	{
		ArrayList jobs = listJobIds(!svr);
		ArrayList toDoCloudOnly = timeOnlyDoCloud != null ? timeOnlyDoCloud : parent.filterJobs(jobs);
		Collections.sort(toDoCloudOnly);
		checkCancelled(null);

		// useKeepJobMap is always true in the shown code, so the per-job branch below is not
		// reached.
		if (useKeepJobMap)
		{
			boolean svrExtern = !svr;
			// An empty keepList returns the shared result without deleting anything or updating
			// the counts.
			if (keepList.size() < 1)
			{
				return result;
			}
			Map svrMap = buildKeepJobMapFor(keepList, parent, svrExtern);
			for (Iterator it = svrMap.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				log.logDebug("KeepJob: " + (String) entry.getKey() + " ~ " + (String) entry.getValue());
			}
			result = removeDeletedFiles(info, task, svrExtern);
			// runTime must already be set by the five-argument overload. Calling this overload
			// directly reuses the previous runTime, or passes null on a fresh executor.
			parent.updateRetentionTime(BackupFile.parseJobTime(runTime), svrExtern);
			return result;
		}
		else
		{
			Iterator it = toDoCloudOnly.iterator();
			TempStore tmpStore = openTmpStore(info);
			try
			{
				while (it.hasNext())
				{
					checkCancelled(null);
					String jobId = (String) it.next();
					if ("Current".equals(jobId))
					{
						continue;
					}

					Date dateI = DateUtils.parseWithPattern(jobId, "yyyy-MM-dd", Locale.US, timeZone);
					if (dateI == null)
					{
						log.logWarning("[PolicyExecutor.removeJobsByCustomSetting]", Messages.resources.getMessage("SPACE3UP_DATE_FORMAT_INCORRECT", info.getLocale(), new Object[] { jobId, "yyyy-MM-dd" }));
						continue;
					}
					try
					{
						// A job whose stored run record lists only dates already in keepList is
						// skipped. The finally block below still runs its purge check.
						if (isRecordCovered(jobId, keepList))
						{
							continue;
						}

						// Returning here also runs the finally block, so the current job may still
						// be purged.
						if (keepList.size() < 1)
						{
							return result;
						}
						saveRunRecord(jobId, keepList);

						// The listing is drained into a temporary table and its iterator closed
						// before any deletion starts.
						int numEntry = 0;
						TemporaryTable tmpTbl = createEntryTable(tmpStore);
						try
						{
							BackupFileIterator iterator = parent.listDirectory(jobId, !svr);
							try
							{
								while (iterator.hasNext())
								{
									BackupFile entry = iterator.nextBackupFile();
									tmpTbl.insert(new BackupFileRow(numEntry++, entry));
								}
							}
							finally
							{
								iterator.close();
							}

							CloseableIterator listIt = tmpTbl.list();
							try
							{
								while (listIt.hasNext())
								{
									BackupFileRow row = (BackupFileRow) listIt.next();
									removeJobFile(info, jobId, keepList, row.backupFile, task, svr, tmpStore);
								}
							}
							finally
							{
								listIt.close();
							}
						}
						finally
						{
							tmpTbl.drop();
						}
					}
					finally
					{
						// The first 10 characters are the job's "yyyy-MM-dd" date. Versions are
						// purged only for jobs not on a kept day that no longer have a job index.
						if (!keepList.contains(jobId.substring(0, 10)))
						{
							if (parent.getJobIndex(jobId) == -1)
							{
								parent.purgeVersions(runTime, jobId, !svr);
							}
						}
					}

				} // End iterate jobs
			}
			finally
			{
				// Commit any changes of the entry table
				try
				{
					tmpStore.commitAll();
				}
				finally
				{
					tmpStore.close();
				}
			}
		} // End if use keepJobMap

		RemovedCounts counts = task.getCounts();
		result.setFileCount(counts.fileCount);
		result.setJobCount(counts.jobCount);
		result.setDirCount(counts.dirCount);
		result.setSizeTotal(counts.sizeTotal);
		result.setDataTotal(counts.dataTotal);
		result.setOriginalTotal(counts.originalTotal);

		return result;
	}

	private boolean removeJobFile(CbsContext info, String jobName, ArrayList keepList, BackupFile entry, RetentionCounter task, boolean svr, TempStore tmpStore) throws CancelledException
	{
		boolean res = true;
		String name = entry.getFullPath();
		String type = entry.getBackupJob();
		String m2 = Messages.resources.getMessage("RETENTION_PROCESS_FILE", info.getLocale(), new Object[] { name, type });
		log.logDetail(m2);

		checkCancelled(null);
		if (entry.isDir()) // files in child folder
		{
			TemporaryTable childEntryTbl = null;
			int childEntriesCount = 0;
			childEntryTbl = createEntryTable(tmpStore);

			//List all files within the child folder and insert them to temp table
			try
			{
				BackupFileIterator childEntryIterator = parent.listChildren(jobName, name, new BackupFileFilter(), !svr, false);
				try
				{
					while (childEntryIterator.hasNext())
					{
						checkCancelled(null);
						BackupFile entry_child = childEntryIterator.nextBackupFile();
						childEntryTbl.insert(new BackupFileRow(childEntriesCount++, entry_child));
					}
				}
				finally
				{
					childEntryIterator.close();
				}

				//Delete all files within the child folder
				CloseableIterator listIt = childEntryTbl.list();
				try
				{
					while (listIt.hasNext())
					{
						BackupFileRow row = (BackupFileRow) listIt.next();
						res &= removeJobFile(info, jobName, keepList, row.backupFile, task, svr, tmpStore);
					}
				}
				finally
				{
					listIt.close();
				}
			}
			finally
			{
				childEntryTbl.drop();
			}

			//Check whether the child folder is empty
			BackupFileIterator childEntryIterator = parent.listChildren(jobName, name, new BackupFileFilter(), !svr, false);
			// Children are handled first. A directory that still has any child afterwards is left
			// in place and only the children's result is returned.
			try
			{
				//There are still files under the child folder
				if (childEntryIterator.hasNext())
				{
					return res;
				}
			}
			finally
			{
				childEntryIterator.close();
			}
		}

		try
		{
			// An exception here is logged and does not change the returned value.
			if (!removeFileOutsideKeepPeriods(info, entry, keepList, task))
			{
				res = false;
			}
		}
		catch (Exception ee)
		{
			log.logWarning("[PolicyExecutor.removeJobsByCustomSetting]", Messages.resources.getMessage("SPACE3UP_REMOVE_BACKUP_FILE_FAILED", info.getLocale(), new Object[] { entry.getFullPath(), ee.getMessage() }));
		}
		return res;
	}

	/**
	 * Remove a backup job and all its files, directory from the backup set
	 *
	 * @param info the IxdariaCBS manager
	 * @param jobName in String, the name, which is time stamp, of the job
	 * @param task the result counter
	 */
	private void removeJob(CbsContext info, String jobName, RetentionCounter task, boolean svr, TempStore tmpStore) throws CloudException, CancelledException
	{
		int numEntry = 0;

		TemporaryTable tmpTbl = createEntryTable(tmpStore);
		try
		{
			BackupFileIterator iterator = parent.listDirectory(jobName, !svr);
			try
			{
				// The header messages are logged only when the job has entries.
				if (iterator.hasNext())
				{
					//Print the backupset detail first
					String m3 = Messages.resources.getMessage("SPACE3UP_REMOVE_JOB", info.getLocale(), new Object[] { getBackupSetLabel(backupSet), jobName });
					log.logMessage(m3);

					//writedown the retention message
					String m2 = Messages.resources.getMessage("RETENTION_REMOVE_BEFORE_JOB", info.getLocale(), new Object[] { jobName });
					log.logMessage(m2);
					log.logDetail(m2);
				}

				while (iterator.hasNext())
				{
					BackupFile entry = iterator.nextBackupFile();
					tmpTbl.insert(new BackupFileRow(numEntry++, entry));
				}
			}
			finally
			{
				iterator.close();
			}

			//List all files inside this job and remove it one by one
			CloseableIterator listIt = tmpTbl.list();
			try
			{
				while (listIt.hasNext())
					removeRetentionFile(info, jobName, ((BackupFileRow) listIt.next()).backupFile, task, svr, tmpStore);
			}
			finally
			{
				listIt.close();
			}
		}
		finally
		{
			tmpTbl.drop();
		}

		// Versions are purged with runTime only for jobs that no longer have a job index.
		if (parent.getJobIndex(jobName) == -1)
		{
			parent.purgeVersions(runTime, jobName, !svr);
		}
	}

	/**
	 * Recursive logic removal of file
	 *
	 * @param info the IxdariaCBS manager
	 * @param jobName job name
	 * @param entry BackupFile of a backup file/directory
	 * @param task result counter
	 * @return true if delete successfully, otherwise return false
	 * @throws CloudException
	 */
	private boolean removeRetentionFile(CbsContext info, String jobName, BackupFile entry, RetentionCounter task, boolean svr, TempStore tmpStore) throws CloudException, CancelledException
	{
		boolean res = true;
		// A null entry counts as a failed removal.
		if (entry == null)
		{
			return false;
		}

		String name = entry.getFullPath();
		String type = entry.getBackupJob();
		String m2 = Messages.resources.getMessage("RETENTION_PROCESS_FILE", info.getLocale(), new Object[] { name, type });
		log.logDetail(m2);

		checkCancelled(null);
		TemporaryTable childEntryTbl = null;
		if (entry.isDir())
		{
			int entryCtr = 0;
			childEntryTbl = createEntryTable(tmpStore);
			try
			{
				BackupFileIterator childEntryIterator = parent.listChildren(jobName, name, new BackupFileFilter(), !svr, false);
				try
				{
					while (childEntryIterator.hasNext())
					{
						checkCancelled(null);
						BackupFile childEntry = childEntryIterator.nextBackupFile();
						childEntryTbl.insert(new BackupFileRow(entryCtr++, childEntry));
					}
				}
				finally
				{
					childEntryIterator.close();
				}

				CloseableIterator listIt = childEntryTbl.list();
				try
				{
					while (listIt.hasNext())
						res &= removeRetentionFile(info, jobName, ((BackupFileRow) listIt.next()).backupFile, task, svr, tmpStore);
				}
				finally
				{
					listIt.close();
				}
				// If any child fails, the directory itself is not deleted and the failure
				// propagates upward.
				if (!res)
				{
					return false;
				}
			}
			finally
			{
				childEntryTbl.drop();
			}
		}

		if (deleteFileTracked(entry, task, true, !svr)) // delete the actual file
		{
			String name1 = entry.getFullPath();
			String type1 = entry.getBackupJob();
			String fullTime = entry.getLastModified() + " (" + DateUtils.formatWithPattern(new Date(entry.getLastModified()), "yyyy-MM-dd HH:mm:ss") + ")";
			long size = entry.getFileSize();
			String m11 = Messages.resources.getMessage("SPACE3UP_DELETING_BACKUP_FILE", info.getLocale(), new Object[] { name1, fullTime, Long.valueOf(size), type1 });
			log.logMessage(m11);
			log.logDetail(m11);

			String reverse = entry.getDirLink();
			// A directory with a non-empty dir link gets a second delete with svr false. Its
			// result becomes the return value.
			if (entry.isDir() && reverse != null && !"".equals(reverse))
			{
				// delete the actual file
				return deleteFileTracked(entry, task, true, false);
			}

			return true;
		}
		return false;
	}

	public void cancel()
	{
		cancelled = true;
	}

	private boolean removeFileOutsideKeepPeriods(CbsContext info, BackupFile entry, ArrayList keepList, RetentionCounter task) throws CloudException
	{
		String from = entry.getBackupJob();
		String to = entry.getDeletedJob();

		String jobRef = "";
		String timeRef = "";
		for (Iterator it = keepList.iterator(); it.hasNext();)
		{
			String job = (String) it.next();
			timeRef = job + "-23-59-59";
			jobRef = job + "-00-00-00";
			// The timestamps are fixed-width, zero-padded "yyyy-MM-dd-HH-mm-ss" strings, so string
			// order is time order. A file whose life from its backup job to its deleted job
			// overlaps a kept day is kept. That happens when the life contains the day's first
			// second or its last second, or lies wholly inside the day. Example: a file backed up
			// at 22:00 on day K-1 and deleted at 08:00 on day K is kept when K is in keepList.
			if ((from.compareTo(jobRef) <= 0 && jobRef.compareTo(to) <= 0) || (from.compareTo(timeRef) <= 0 && timeRef.compareTo(to) <= 0) || (jobRef.compareTo(from) <= 0 && to.compareTo(timeRef) <= 0))
			{
				return false;
			}
		}

		// When fixedDate is set, its first 10 characters replace today's date. Files overlapping
		// that day are never deleted.
		String today = JobTimestamps.getTodayDate();
		if (fixedDate != null)
		{
			today = fixedDate.substring(0, 10);
		}
		// check if it overlap with today
		jobRef = today + "-00-00-00";
		timeRef = today + "-23-59-59";
		if ((from.compareTo(jobRef) <= 0 && jobRef.compareTo(to) <= 0) || (from.compareTo(timeRef) <= 0 && timeRef.compareTo(to) <= 0) || (jobRef.compareTo(from) <= 0 && to.compareTo(timeRef) <= 0))
		{
			return false;
		}

		// delete the file
		if (!deleteFileTracked(entry, task, false, false))
		{
			return false;
		}

		String name = entry.getFullPath();
		String type = entry.getBackupJob();
		String fullTime = DateUtils.formatWithPattern(new Date(entry.getLastModified()), "yyyy-MM-dd HH:mm:ss");
		long size = entry.getFileSize();

		String m1 = Messages.resources.getMessage("SPACE3UP_DELETING_BACKUP_FILE", info.getLocale(), new Object[] { name, fullTime, Long.valueOf(size), type });
		log.logMessage(m1);
		log.logDetail(m1);

		return true;
	}

	private ArrayList getRetainedJobIds(RunRecord runRecord)
	{
		ArrayList retainedJobIds = new ArrayList();
		List list = runRecord.getRetainJobList();
		for (Iterator i = list.iterator(); i.hasNext();)
		{
			RetainJob entry = (RetainJob) i.next();
			retainedJobIds.add(entry.getJobID());
		}
		return retainedJobIds;
	}

	private boolean isRecordCovered(String jobId, ArrayList keepList)
	{
		ArrayList retainedJobIds = loadRunRecords(jobId);
		int size = retainedJobIds.size();
		// An empty record, whether disabled, missing or unreadable, never counts as covered.
		if (size <= 0)
		{
			return false;
		}
		return keepList.containsAll(retainedJobIds);
	}

	private ArrayList loadRunRecords(String jobId)
	{
		if (!parent.isAdvancedRetentionEnabled())
		{
			ArrayList emptyArrayList = new ArrayList();
			return emptyArrayList;
		}
		try
		{
			String runRecordXML = parent.readRunRecord(jobId);
			if (runRecordXML == null)
			{
				ArrayList emptyArrayList = new ArrayList();
				return emptyArrayList;
			}
			// Reading here and writing in saveRunRecord both use the platform default charset, so
			// they must stay matched.
			ByteArrayInputStream bs = new ByteArrayInputStream(runRecordXML.getBytes());
			try
			{
				RunRecord runRecord = RunRecordCodec.read(bs);
				return getRetainedJobIds(runRecord);
			}
			finally
			{
				bs.close();
			}
		}
		catch (Throwable t)
		{
			// Any failure is logged and treated as no record.
			log.logMessage("Failed to get advanced retention run record. Reason=" + ErrorUtil.formatThrowable(t, true));
		}
		return new ArrayList();
	}

	private void saveRunRecord(String jobId, ArrayList keepList)
	{
		if (!parent.isAdvancedRetentionEnabled())
		{
			return;
		}

		String runRecordXML;
		try
		{
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			try
			{
				RunRecordCodec.write(bs, buildRunRecord(jobId, keepList));
			}
			finally
			{
				bs.close();
			}
			runRecordXML = bs.toString();
			parent.writeRunRecord(jobId, runRecordXML);
		}
		catch (Throwable t)
		{
			// A failed save is only logged. The job is then processed again on later runs.
			log.logMessage("Failed to add advanced retention run record. Reason=" + ErrorUtil.formatThrowable(t, true));
		}
	}

	private RunRecord buildRunRecord(String jobId, ArrayList keepList)
	{
		boolean isTodayRun = false;
		RunRecord runRecord = new RunRecord();
		String dt = DateUtils.formatWithPattern(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
		ArrayList retainJobList = new ArrayList();
		// The retained list holds the job's own date if that date is today, plus every keep date
		// on or before the job's date, without adding today twice. A job id shorter than 10
		// characters gets an empty list.
		if (jobId.length() >= 10)
		{
			String jobDate = jobId.substring(0, 10);
			if (dt.equals(jobDate))
			{
				retainJobList.add(new RetainJob(jobDate));
				isTodayRun = true;
			}

			for (Iterator it = keepList.iterator(); it.hasNext();)
			{
				String entry = (String) it.next();
				if ((entry.compareTo(jobDate) <= 0) && !(isTodayRun && entry.equals(jobDate)))
				{
					retainJobList.add(new RetainJob(entry));
				}
			}
		}
		runRecord.setRunTime(jobId);
		runRecord.setRetainJobList(retainJobList);
		return runRecord;
	}

	/**
	 * Check if the current running of Advanced Retention Policy has been canceled.
	 *
	 * @param result in RetentionResult, it may be null, if it is not null and complete, no cancellation is thrown
	 */
	public void checkCancelled(RetentionResult result) throws CancelledException
	{
		// The flag is only ever set, never reset, so after cancel() every later run on this
		// executor throws. A complete result suppresses the throw.
		if (cancelled && (result == null || !result.isComplete()))
		{
			throw new CancelledException("");
		}
	}

	private String getBackupSetLabel(BackupSet backupSet)
	{
		return backupSet.getName() + " (" + backupSet.getID() + ")";
	}

	/**
	 * Returns true without deleting anything while skipFileCheck is set. Otherwise it returns what
	 * deleteBackupFile reports.
	 */
	private boolean deleteFileTracked(BackupFile backupFile, RemovedCounts counts, boolean resetRunRecord, boolean svr) throws CloudException
	{
		if (skipFileCheck)
		{
			return true;
		}

		// Directories, files without revisions and latest revisions are deleted directly. Their
		// space is not checked afterwards.
		if (backupFile.isDir() || !backupFile.hasRevisions() || backupFile.isLatestRevision())
		{
			return parent.deleteBackupFile(backupFile, counts, resetRunRecord, svr);
		}

		// The size is read before deletion because the check in the finally block compares against
		// it.
		long fileLength = parent.getSizeOf(backupFile, svr);
		try
		{
			return parent.deleteBackupFile(backupFile, counts, resetRunRecord, svr);
		}
		finally
		{
			// queue the job of the revision again if its space is not reclaimed
			if (fileLength > 0 && !parent.isSpaceReclaimed(backupFile, fileLength, svr))
			{
				BackupFile revIndex = parent.getRevisionFile(backupFile.getRevisionKey(), fileLength, svr);
				if (!result.pendingJobs.contains(revIndex.getDeletedJob()))
				{
					result.pendingJobs.add(revIndex.getDeletedJob());
				}
			}
		}
	}

	private ArrayList listJobNames(boolean svr) throws CloudException
	{
		// The parent index is preferred over this CloudBasic when it exists.
		IndexedCloudBasic parent = this.parent.getParentIndex();
		if (parent == null)
		{
			return this.parent.listJobNameEntries(svr);
		}

		return parent.listJobNameEntries(svr);
	}

	private TempStore openTmpStore(CbsContext info)
	{
		try
		{
			// The temporary store lives in the working directory of this backup set and
			// destination. Any failure to open it aborts the run with a RuntimeException.
			String workingDir = info.getWorkingDir(backupSet, destination);
			File tmpFile = new File(workingDir, "PolicyExecutorsqlite.tmp");
			return TempStore.open(tmpFile);
		}
		catch (Exception e)
		{
			String msg = "[PolicyExecutor.getTmpStore] Failed. Reason=" + e.getMessage();
			throw new RuntimeException(msg, e);
		}
	}

	private TemporaryTable createEntryTable(TempStore tmpStore)
	{
		if (tmpStore == null)
		{
			throw new IllegalArgumentException("[PolicyExecutor.createTmpTbl] null tmpStore");
		}
		return tmpStore.getTable(BackupFileRow.class, 512);
	}

	/**
	 * will only delete in batches the cloud files that are deleted from bdb deleted record
	 *
	 * @param info the IxdariaCBS manager
	 * @param task the result counter
	 * @return the retention result
	 * @throws CloudException error while communicating with cloud
	 * @throws CancelledException error manually stopped
	 */
	private RetentionResult removeDeletedFiles(CbsContext info, RetentionCounter task, boolean svr) throws CloudException, CancelledException, SQLException
	{
		TempStore tmpStore = openTmpStore(info);
		try
		{
			TemporaryTable deletedFileTbl = createDeletedFileTable(tmpStore);
			try
			{
				ResultSetIterator it = this.parent.getSummary(svr);
				try
				{
					// With an empty summary, the shared result is returned without updating its
					// counts.
					if (!it.hasNext())
					{
						return result;
					}

					while (it.hasNext())
					{
						checkCancelled(null);
						ResultSet rs = it.takeNext();
						if (rs != null)
						{
							long fileId = rs.getLong(1);
							int isDir = rs.getInt(2);
							String indexKey = "";
							if (isDir == 0)
							{
								indexKey = rs.getString(3);
							}
							// The iterator's label is stored as its position in indexKeys.
							// getKeyAt turns the stored position back into the label.
							deletedFileTbl.insert(new DeletedBackupFile(fileId, isDir == 0, indexOfKey(it.getLabel()), indexKey));
						}
					}
				}
				finally
				{
					it.close();
				}

				CloseableIterator listIt = deletedFileTbl.list();
				try
				{
					while (listIt.hasNext())
					{
						checkCancelled(null);
						DeletedBackupFile info2 = (DeletedBackupFile) listIt.next();
						CloudBasic druggedCloudBasic = null;
						// In svr mode, each row is resolved to the CloudBasic of its index key. An
						// empty key means this parent. A missing child aborts the whole run with a
						// RuntimeException.
						if (svr)
						{
							String indexKey = getKeyAt(info2.getSubIndexKey());
							if (indexKey == null)
							{
								throw new RuntimeException("No valid index key found for index " + info2.getSubIndexKey());
							}
							if ("".equals(indexKey))
							{
								druggedCloudBasic = parent;
							}
							else
							{
								RemoteBDB remoteBdb_i = remoteBdb.getChildContext(indexKey, remoteBdb.getRootKey(), false);
								if (remoteBdb_i == null)
								{
									throw new RuntimeException("No child found for index key " + indexKey);
								}
								druggedCloudBasic = remoteBdb_i.getCloudBasic();
								if (druggedCloudBasic == null)
								{
									throw new RuntimeException("No CloudBasic in RemoteBDB of index key " + indexKey);
								}
							}
						}
						else
						{
							druggedCloudBasic = parent;
						}

						// While skipFileCheck is set, every row is skipped and nothing is deleted.
						if (skipFileCheck)
						{
							continue;
						}

						BackupFile entry = druggedCloudBasic.getBackupFileByName(null, info2.getFileId(), info2.isDir(), false);
						if (entry == null)
						{
							log.logDebug("Fail to get backup file with file ID " + info2.getFileId() + ". Info: " + info2.toString());
							continue;
						}
						// delete from cloud
						try
						{
							if (!deleteFileTracked(entry, task, false, false))
							{
								continue;
							}
						}
						catch (CloudFileException ex)
						{
							// CloudFileException is ignored for directories and rethrown for
							// files.
							if (info2.isDir())
							{
								// the error is ignored for directories
								continue;
							}
							throw ex;
						}

						String name = entry.getFullPath();
						String type = entry.getBackupJob();
						String fullTime = DateUtils.formatWithPattern(new Date(entry.getLastModified()), "yyyy-MM-dd HH:mm:ss");
						long size = entry.getFileSize();
						String job = entry.getDeletedJob();
						String typeDir = entry.getFileType();
						String m1 = Messages.resources.getMessage("SPACE3UP_DELETING_BACKUP_FILE", info.getLocale(), new Object[] { name, fullTime, Long.valueOf(size), type }) + " Deleted Job = " + job + ", Type = " + typeDir;
						log.logMessage(m1);
						log.logDetail(m1);
					}
				}
				finally
				{
					listIt.close();
				}
			}
			finally
			{
				if (deletedFileTbl != null)
				{
					deletedFileTbl.drop();
				}
			}
		}
		finally
		{
			// The store is returned to auto-commit mode even when this method throws.
			try
			{
				tmpStore.setAutoCommit(true);
			}
			finally
			{
				tmpStore.close();
			}
		}

		// Return the removed count
		result.setFileCount(task.fileCount);
		result.setJobCount(task.jobCount);
		result.setDirCount(task.dirCount);
		result.setSizeTotal(task.sizeTotal);
		result.setDataTotal(task.dataTotal);
		result.setOriginalTotal(task.originalTotal);

		return result;
	}

	private int indexOfKey(String indexKey)
	{
		// Null is stored as "". The list only grows, so positions stay stable for the life of this
		// executor.
		if (indexKey == null) indexKey = "";
		int pos = indexKeys.indexOf(indexKey);
		if (pos < 0 && indexKeys.add(indexKey))
		{
			pos = indexKeys.size() - 1;
		}
		return pos;
	}

	private String getKeyAt(int pos)
	{
		// Returns null for a position that was never handed out.
		try
		{
			return (String) indexKeys.get(pos);
		}
		catch (IndexOutOfBoundsException ex)
		{
		}
		return null;
	}

	private ArrayList listJobIds(boolean svr) throws CloudException
	{
		IndexedCloudBasic parent = this.parent.getParentIndex();
		if (parent == null)
		{
			return this.parent.listJobIdEntries(svr);
		}

		return parent.listJobIdEntries(svr);
	}

	/**
	 * Create a sorted Map of keep jobs in job format "yyyy-MM-dd-HH-mm-ss", each mapped to the start of the day after
	 * the run of consecutive kept days
	 *
	 * @param keepList ArrayList with dates  in String format "yyyy-MM-dd"
	 * @return a sorted Map
	 */
	private static Map buildKeepJobMap(ArrayList keepList)
	{
		// Example: kept days D, D+1 and D+3 give {D-00-00-00 -> (D+2)-00-00-00, (D+3)-00-00-00 ->
		// (D+4)-00-00-00}. With ascending input, a day continuing a run reuses that run's start as
		// its key and moves the end forward.
		SortedList sortedKeepList = new SortedList(ListFilter.DEFAULT_FILTER);
		sortedKeepList.addAll(keepList);
		Map mapNext = new TreeMap();

		for (Iterator it = sortedKeepList.iterator(); it.hasNext();)
		{
			String keepJob = (String) it.next() + "-00-00-00"; //00:00:00
			String nextTime = null;
			Date keepTime = JobTimestamps.parseTimestamp(keepJob);
			Calendar cal = DateUtils.getCalendar();
			cal.setTime(keepTime);
			cal.add(Calendar.DATE, 1);
			nextTime = JobTimestamps.formatTimestampOf(cal.getTime());

			for (Iterator it2 = mapNext.entrySet().iterator(); it2.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it2.next();
				if (nextTime.equals(entry.getKey()))
				{
					nextTime = (String) entry.getValue();
					it2.remove();
					break;
				}

				// Finding an entry whose end equals this day's start means the day continues that
				// run, so that run's start is reused as the key.
				if (keepJob.equals(entry.getValue()))
				{
					keepJob = (String) entry.getKey();
					break;
				}
			}

			mapNext.put(keepJob, nextTime);
		}

		return mapNext;
	}

	/**
	 * Build the keep job map and pass it to the CloudBasic
	 *
	 * @param keepList ArrayList with dates  in String format "yyyy-MM-dd"
	 * @return a sorted Map
	 */
	private static Map buildKeepJobMapFor(ArrayList keepList, CloudBasic cloudBasic, boolean svr) throws CloudException
	{
		if (cloudBasic == null)
		{
			throw new RuntimeException("[initKeepJobForRemoveByCustomSetting] CloudBasic cannot be null");
		}
		Map mapNext = buildKeepJobMap(keepList);
		cloudBasic.restoreMap(mapNext, svr);
		return mapNext;
	}

	private TemporaryTable createDeletedFileTable(TempStore tmpStore)
	{
		if (tmpStore == null)
		{
			throw new IllegalArgumentException("[PolicyExecutor.createDeletedBackupFileTmpTbl] null tmpStore");
		}

		return tmpStore.getTable(DeletedBackupFile.class, 512);
	}

}
