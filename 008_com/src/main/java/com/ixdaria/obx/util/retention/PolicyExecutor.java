/*
 * Applies retention rules to a backup set's cloud index: it prunes old settings profiles on each
 * enabled destination, and removes backup jobs that are older than a retention time, beyond a
 * retention count, or outside a custom list of days to keep. The three public job wrappers set
 * runTime, call the matching "List" method once, and then run it a second time over any jobs that
 * removeFileData queued in resultSummary.pendingJobs. Each removal pass copies a cursor's rows
 * into a table of a temporary database file before deleting anything, so no listing cursor is open
 * while entries are removed. All shared state lives in the instance: the summary, the index-key
 * list, runTime and the cancel flag, which checkCancelled turns into a CancelledException.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupJobInfo;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.cloud.BackupItem;
import com.ixdaria.afc.bfs.cloud.CancelledException;
import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudDestinations;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.BackupOptions;
import com.ixdaria.backup.cmd.DateParser;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileAttributeSorter;
import com.ixdaria.backup.cmd.TaskLogger;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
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

public class PolicyExecutor
{
	/**
	 * Read once when the class loads; it is null when the system property is not set.
	 */
	private static final String numIndexKeepProperty = System.getProperty("com.ixdaria.obx.util.retention.num.index.keep");
	
	/**
	 * When true, removeJobsByCustomSettingList installs keep ranges and removes deleted files
	 * through the index; when false, it walks each job's file tree itself.
	 */
	private static boolean keepJobMode = true; // Set this true to apply the keep job settings
	/**
	 * When true, removeFileData reports success without removing anything, and removeDeletedFiles
	 * skips the lookup and deletion of every staged row.
	 */
	private static boolean dryRun = false;
	private static String fixedDate = RetentionSettings.FIXED_DATE; // Overrides today's date when not null; only the leading yyyy-MM-dd is used
	private BackupOptions cloudBasic;
	private RemoteBDB$Cloud remoteBdb;
	/**
	 * Set only by cancel() and never reset, so after a cancel every later checkCancelled(null) on
	 * this instance throws.
	 */
	private boolean cancelled = false;
	private TaskLogger logger;
	private BackupSet backupSet;
	private AbstractDestination destination;
	/**
	 * One summary object for the whole instance: each removeJobs method copies its statistics into
	 * it and returns it, and removeFileData appends to its pendingJobs list, which the wrappers
	 * read for the second pass.
	 */
	private WorkspaceHelper resultSummary;
	/**
	 * Maps each index key seen in removeDeletedFiles to its position, so the staged rows store a
	 * small int instead of the key string; the list only grows.
	 */
	private List<String> indexKeyList = new ArrayList();
	/**
	 * Set by the three public wrappers before they call their "List" methods and passed on to
	 * removeJobRecord and removeUnkeptJobs; a direct call to a "List" method sees whatever an
	 * earlier wrapper left, or null.
	 */
	private String runTime;

	public PolicyExecutor(BackupOptions cloudBasic, RemoteBDB$Cloud remoteBdb, TaskLogger logger, BackupSet backupSet, AbstractDestination destination)
	{
		this.cloudBasic = cloudBasic;
		this.remoteBdb = remoteBdb;
		this.logger = logger;
		resultSummary = new WorkspaceHelper();
		this.backupSet = backupSet;
		this.destination = destination;
	}

	/**
	 * Drops the last 15 characters, the length of "-yyyy-MM-dd.xml", from the settings XML name;
	 * for example "abc-2021-05-04.xml" gives "abc". A name shorter than 15 characters makes
	 * substring throw.
	 */
	private String getSettingXmlPrefix()
	{
		String settingsXmlName = User.getCloudSettingXmlName();
		int len = "-yyyy-MM-dd.xml".length();
		return settingsXmlName.substring(0, settingsXmlName.length() - len);
	}

	/**
	 * Accepts names that start with the prefix, end with ".xml.cgz" and are at least prefix length
	 * plus 18; "abc-2021-05-04.xml.cgz" (22 characters) passes for prefix "abc" (minimum 21). The
	 * characters between prefix and suffix are not checked to be a date.
	 */
	private boolean isMatchingProfile(String profileName, String prefix)
	{
		if ((profileName != null) && (prefix != null)) {
			String fileName = prefix + "yyyy-MM-dd.xml.cgz";
			return (profileName.startsWith(prefix)) && (profileName.endsWith(".xml.cgz")) && (profileName.length() >= fileName.length());
		}
		return false;
	}

	/**
	 * Returns an empty list when the prefix is null or empty, or when listing the settings
	 * directory fails; that failure is reported as an error event rather than thrown.
	 */
	private ArrayList<FileAttribute> listProfiles(AbstractCommandInfo commandInfo, String prefix, CloudStorage<? extends FileAttribute, ?> storage)
	{
		ArrayList<FileAttribute> profileList = new ArrayList();

		if ((prefix == null) || ("".equals(prefix))) {
			return profileList;
		}

		String settingsDirName = CloudFileSystem.getSettingsDirName();
		RowIterator it;
		try
		{
			it = storage.list(settingsDirName);
		}
		catch (com.ixdaria.afc.cloud.CloudException ce) {
			String errMsg2 = ObxResources.resources.getMessage("SPACE3UP_LIST_SETTING_HOME_FAILED", commandInfo.getLocale(), new Object[] { settingsDirName, ce.getMessage() });
			logger.fireErrorEvent(errMsg2);

			return profileList;
		}

		// A null iterator from the storage is treated as an empty directory.
		if (it != null) {
			try {
				while (it.hasNext()) {
					FileAttribute fa = (FileAttribute)it.next();
					// Null entries and entries without a name are logged and skipped, so one bad
					// entry does not stop the listing.
					if (fa == null) {
						String errMsg1 = ObxResources.resources.getMessage("SPACE3UP_FILE_ATTRIB_NULL", commandInfo.getLocale(), new Object[] { settingsDirName });
						logger.logInfo(errMsg1);
						logger.logDetail(errMsg1);
					} else if ((fa.getName() == null) || ("".equals(fa.getName()))) {
						String errMsg2 = ObxResources.resources.getMessage("SPACE3UP_ATTRIB_NAME_NULL", commandInfo.getLocale(), new Object[] { settingsDirName });
						logger.logInfo(errMsg2);
						logger.logDetail(errMsg2);
					} else if (isMatchingProfile(fa.getName(), prefix)) {
						profileList.add(fa);
					}
				}
			} finally {
				// Closed in finally so the listing is released even when an entry throws.
				it.close();
			}
		}

		return profileList;
	}

	/**
	 * Takes the text after the prefix and one separator character, up to the first ".xml.cgz";
	 * "abc-2021-05-04.xml.cgz" with prefix "abc" gives "2021-05-04". A non-matching name gives "",
	 * which starts with no non-empty period, so keepLatestPerPeriod never matches it.
	 */
	private String extractProfileDate(String profileName, String prefix) {
		if ((profileName != null) && (prefix != null) && (isMatchingProfile(profileName, prefix))) {
			return profileName.substring(prefix.length() + 1, profileName.indexOf(".xml.cgz"));
		}
		return "";
	}

	/**
	 * Deletes the profile through the recycle bin using the backup options' recycle-bin setting. A
	 * CloudException is logged and treated like a false result, so this method never passes it on;
	 * both outcomes are logged at info and detail level.
	 */
	private void deleteProfile(AbstractCommandInfo commandInfo, String profileName, CloudStorage storage) {
		boolean needDelete = false;
		try {
			RecycleBin$Option recycleOption = new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, cloudBasic.getRecycleBinSetting());
			needDelete = storage.delete(recycleOption, CloudFileSystem.getSettingsDirName() + "/" + profileName);
		} catch (com.ixdaria.afc.cloud.CloudException ce) {
			String errMsg = ObxResources.resources.getMessage("SPACE3UP_DELETE_PROFILE_FAILED_DETAIL", commandInfo.getLocale(), new Object[] { profileName, ce.getMessage() });
			logger.logInfo(errMsg);
			logger.logDetail(errMsg);
		}

		if (needDelete) {
			String successMsg = ObxResources.resources.getMessage("SPACE3UP_DELETE_PROFILE", commandInfo.getLocale(), new Object[] { profileName });
			logger.logInfo(successMsg);
			logger.logDetail(successMsg);
		} else {
			String failMsg = ObxResources.resources.getMessage("SPACE3UP_DELETE_PROFILE_FAILED", commandInfo.getLocale(), new Object[] { profileName });
			logger.logInfo(failMsg);
			logger.logDetail(failMsg);
		}
	}

	/**
	 * Moves at most the first 14 entries of src, in src's current order, into dest and removes
	 * them from src; a shorter src is moved whole.
	 */
	private void moveBatch(ArrayList<FileAttribute> dest, ArrayList<FileAttribute> src)
	{
		Iterator it = src.iterator();
		int batch = 0;
		while ((it.hasNext()) && (batch < 14)) {
			FileAttribute profile = (FileAttribute)it.next();
			dest.add(profile);
			it.remove();
			batch++;
		}
	}

	/**
	 * First finds, for each of numPeriods periods stepping back one calendarUnit at a time,
	 * whether any kept profile's date starts with that period's formatted text; each period with
	 * none is noted. Then, for every noted period, the first candidate in candidates order whose
	 * date starts with it is moved to keep, so at most one profile is added per period. With
	 * "yyyy-MM" and 12, a keep list that already covers two of the months gets at most ten more.
	 */
	private void keepLatestPerPeriod(int numPeriods, String dateformat, int calendarUnit, String prefix, ArrayList<FileAttribute> keep, ArrayList<FileAttribute> candidates)
	{
		if ((keep == null) || (candidates == null)) {
			return;
		}
		if (candidates.isEmpty()) {
			return;
		}
		ArrayList needPeriod = new ArrayList();
		Calendar cal = DateUtil.getCalendar();
		// cal is moved back one unit per pass, so pass 0 formats the calendar's starting time and
		// pass n formats n units earlier.
		for (int i = 0; i < numPeriods; i++) {
			String targetPeriod = DateUtil.format(cal.getTime(), dateformat);
			boolean needThisPeriod = true;
			Iterator it = keep.iterator();
			while (it.hasNext()) {
				FileAttribute file = (FileAttribute)it.next();
				if (!extractProfileDate(file.getName(), prefix).startsWith(targetPeriod)) continue;
				needThisPeriod = false;
				break;
			}

			if (needThisPeriod) {
				needPeriod.add(targetPeriod);
			}
			cal.add(calendarUnit, -1);
		}

		Iterator itPeriod = needPeriod.iterator();
		while (itPeriod.hasNext()) {
			String targetPeriod = (String)itPeriod.next();
			Iterator itCand = candidates.iterator();
			while (itCand.hasNext()) {
				FileAttribute cand = (FileAttribute)itCand.next();
				if (extractProfileDate(cand.getName(), prefix).startsWith(targetPeriod)) {
					keep.add(cand);
					itCand.remove();
					break;
				}
			}
		}
	}

	/**
	 * Runs only when the command asks for old profiles to be removed. For each enabled destination
	 * with more than 14 matching profiles, it sorts them, keeps the first 14, then one per month
	 * for 12 months (Calendar.MONTH is 2) and one per year for 10 years (Calendar.YEAR is 1). It
	 * deletes whatever is left. The loop ends when getCloudManager throws
	 * IndexOutOfBoundsException for the first index past the end.
	 */
	public void removeExpiredProfiles(AbstractCommandInfo commandInfo) throws CancelledException
	{
		if (!commandInfo.isRemoveOldProfiles()) {
			return;
		}

		CloudDestinations destinations = remoteBdb.getDestinations();
		int i = 0;
		while (true) {
			CloudStorage storage;
			try {
				storage = destinations.getCloudManager(i);
				if (storage.isDisabled()) {
					// The index has to be advanced before continue, or a disabled storage would be
					// fetched again forever.
					i++;
					continue;
				}
			} catch (IndexOutOfBoundsException listErr) {
				break;
			}

			String prefix = getSettingXmlPrefix();
			ArrayList<FileAttribute> profiles = listProfiles(commandInfo, prefix, storage);
			// Fourteen or fewer profiles are all kept, so nothing is deleted on that destination.
			if ((!profiles.isEmpty()) && (profiles.size() > 14)) {
				Collections.sort(profiles, FileAttributeSorter.COMPARATOR);
				ArrayList keep = new ArrayList();
				moveBatch(keep, profiles);
				keepLatestPerPeriod(12, "yyyy-MM", 2, prefix, keep, profiles);
				keepLatestPerPeriod(10, "yyyy", 1, prefix, keep, profiles);

				for (FileAttribute file : profiles) {
					// Checked before every delete, so a cancel stops the pruning between profiles.
					checkCancelled(null);
					deleteProfile(commandInfo, file.getName(), storage);
				}
			}
			
			i++;
		}
	}

	/**
	 * runTime becomes the fixed epoch job time when a run time was specified, otherwise the remote
	 * index's run time. The specified run time is cleared only when the first pass returns. If
	 * that pass returned and queued pending jobs, the finally block runs the pass again over a
	 * copy of them.
	 */
	public WorkspaceHelper removeJobsByTime(AbstractCommandInfo commandInfo, TimeZone currentTimeZone, int retentionTime, CloudFileStatistics stat,
			boolean isDifferentialIndex)
			throws CloudException, CancelledException
	{
		boolean specifiedRunTime = cloudBasic.isSpecifiedRunTime();
		runTime = (specifiedRunTime ? "1970-01-01-00-00-00" : remoteBdb.getRunTime());

		WorkspaceHelper result = null;
		try {
			result = removeJobsByTimeList(commandInfo, currentTimeZone, retentionTime, stat, isDifferentialIndex, null);
			if (specifiedRunTime)
			{
				cloudBasic.clearSpecifiedRunTime();
			}
		} finally {
			if ((result != null) && (result.pendingJobs.size() > 0)) {
				// A copy is passed because the second pass sorts and iterates its list while
				// removeFileData may append to pendingJobs; the original is cleared so the same
				// jobs are not queued again.
				ArrayList newList = new ArrayList(result.pendingJobs);
				result.pendingJobs.clear();
				result = removeJobsByTimeList(commandInfo, currentTimeZone, retentionTime, stat, isDifferentialIndex, newList);
			}

		}

		return result;
	}

	/**
	 * For each destination index, sorts the job names (or the pending list on a second pass) and
	 * skips "Current" and names that do not parse as yyyy-MM-dd. A job counts as expired when its
	 * date plus retentionTime days is not after the time taken at the start of the call. Expired
	 * jobs are removed with a one-step lag: a job is handed to removeJob when a later expired job
	 * appears, and the last one is removed after the loop.
	 */
	public WorkspaceHelper removeJobsByTimeList(AbstractCommandInfo commandInfo, TimeZone currentTimeZone, int retentionTime, CloudFileStatistics stat, boolean isDifferentialIndex, ArrayList<String> deletedFileList)
			throws CloudException, CancelledException
	{
		if (stat == null) {
			stat = new CloudFileStatistics();
		}

		// Taken once so every job in this call is compared with the same moment.
		long timeInMilli = System.currentTimeMillis();

		// A new temporary store for each call, closed in the finally block below.
		TempDatabase tmpStore = createTmpStore(commandInfo);
		try {
			CloudDestinations destinations = remoteBdb.getDestinations();

			int i = 0;
			while (true) {
				checkCancelled(null);

				try {
					// Used only to find out whether destination i exists; all removals go through
					// cloudBasic.
					destinations.getCloudManager(i);
				}
				catch (IndexOutOfBoundsException listErr) {
					break;
				}

				ArrayList jobDateList = deletedFileList != null ? deletedFileList : listJobNames(!isDifferentialIndex);
				Collections.sort(jobDateList);

				String latestJob = "";
				Iterator it = jobDateList.iterator();
				while (it.hasNext()) {
					checkCancelled(null);
					String jobDate = (String)it.next();
					if ("Current".equals(jobDate)) {
						continue;
					}
					Date date = DateUtil.parse(jobDate, "yyyy-MM-dd", Locale.US, currentTimeZone);
					if (date == null) {
						String error = ObxResources.resources.getMessage("SPACE3UP_DATE_FORMAT_INCORRECT", commandInfo.getLocale(), new Object[] { jobDate, "yyyy-MM-dd" });
						logger.logError("[PolicyExecutor.removeJobsByTime] ", error);
					} else
					{
						long milliTime = date.getTime();
						// The 24L makes the product long, so large retention values do not
						// overflow int; 7 days gives 604,800,000 ms.
						long milliRetentionTime = 24L * retentionTime * 60L * 60L * 1000L;
						milliTime += milliRetentionTime;

						long timeStored2 = DateUtil.normalize(milliTime);
						if (timeStored2 > timeInMilli) {
							continue;
						}
						try
						{
							if (latestJob.length() == 0) {
								latestJob = jobDate;
							}
							else if (jobDate.compareTo(latestJob) > 0)
							{
								removeJob(commandInfo, latestJob, stat, isDifferentialIndex, tmpStore);
								latestJob = jobDate;
							}
						} catch (CancelledException ex) {
							throw new CancelledException("");
						} catch (Throwable t1) {
							String error = "[PolicyExecutor.removeJobsByTime]" + ObxResources.resources.getMessage("SPACE3UP_REMOVE_JOB_FAILED", commandInfo.getLocale(), new Object[] { backupSetLabel(backupSet), t1.getMessage() });
							logger.fireErrorEvent(error);
						} 
					}
				}

				if (latestJob.length() > 0) {
					// This last removal is outside the inner try, so its exceptions leave the
					// method, after the temporary store is closed.
					removeJob(commandInfo, latestJob, stat, isDifferentialIndex, tmpStore);
				}
				
				i++;
			}
		}
		finally
		{
			tmpStore.close();
		}

		// stat may be a fresh object created above, in which case these are the counts of this
		// call alone.
		resultSummary.setFileCount(stat.fileCount);
		resultSummary.setDirCount(stat.dirCount);
		resultSummary.setFileSize(stat.fileSize);
		resultSummary.setStorageSize(stat.storageSize);
		resultSummary.setDeltaSize(stat.deltaSize);
		resultSummary.setDeltaCount(stat.deltaCount);

		return resultSummary;
	}

	/**
	 * Same run-time and two-pass handling as removeJobsByTime, applied to the count-based pass.
	 */
	public WorkspaceHelper removeJobsByCount(AbstractCommandInfo commandInfo, int retentionCount, CloudFileStatistics stat, boolean isDifferentialIndex)
			throws CloudException, CancelledException
	{
		boolean specifiedRunTime = cloudBasic.isSpecifiedRunTime();
		runTime = (specifiedRunTime ? "1970-01-01-00-00-00" : remoteBdb.getRunTime());

		WorkspaceHelper result = null;
		try {
			result = removeJobsByCountList(commandInfo, retentionCount, stat, isDifferentialIndex, null);
			if (specifiedRunTime)
			{
				cloudBasic.clearSpecifiedRunTime();
			}
		} finally {
			if ((result != null) && (result.pendingJobs.size() > 0)) {
				ArrayList newList = new ArrayList(result.pendingJobs);
				result.pendingJobs.clear();
				result = removeJobsByCountList(commandInfo, retentionCount, stat, isDifferentialIndex, newList);
			}

		}

		return result;
	}

	/**
	 * Merges any pending job names into the listed names, sorts them and treats all but the last
	 * retentionCount entries as removable; 10 names with retentionCount 3 give indices 0 to 6.
	 * When retentionCount is at least the list size, nothing is removed. On a second pass only
	 * jobs named in deletedFileList are removed.
	 */
	public WorkspaceHelper removeJobsByCountList(AbstractCommandInfo commandInfo, int retentionCount, CloudFileStatistics stat, boolean isDifferentialIndex, ArrayList<String> deletedFileList)
			throws CloudException, CancelledException
	{
		if (stat == null) {
			stat = new CloudFileStatistics();
		}

		TempDatabase tmpStore = createTmpStore(commandInfo);
		try
		{
			CloudDestinations destinations = remoteBdb.getDestinations();

			int i = 0;
			while (true) {
				checkCancelled(null);
				boolean remoteReverseIndexFile;
				try
				{
					destinations.getCloudManager(i);
					remoteReverseIndexFile = !isDifferentialIndex;
				}
				catch (IndexOutOfBoundsException listErr) {
					break;
				}

				ArrayList jobDateList = null;

				jobDateList = listJobNames(remoteReverseIndexFile);

				if (deletedFileList != null)
				{
					Iterator it = deletedFileList.iterator();
					while (it.hasNext()) {
						String jobName = (String)it.next();
						if (!jobDateList.contains(jobName)) {
							jobDateList.add(jobName);
						}
					}
				}
				Collections.sort(jobDateList);

				String latestJob = "";
				// "Current" still counts toward the list size; it sorts after names that begin
				// with a digit, so with date-named jobs it falls in the kept tail.
				for (int jobIdx = 0; (jobDateList != null) && (jobIdx < jobDateList.size() - retentionCount); jobIdx++) {
					checkCancelled(null);
					String jobDate = (String)jobDateList.get(jobIdx);
					if ("Current".equals(jobDate)) {
						continue;
					}
					try
					{
						if (latestJob.length() == 0) {
							latestJob = jobDate;
						}
						else if (jobDate.compareTo(latestJob) > 0) {
							// On the first pass every removable job is removed; on a second pass
							// the other listed jobs only serve to move latestJob along.
							if ((deletedFileList == null) || (deletedFileList.contains(latestJob))) {
								removeJob(commandInfo, latestJob, stat, isDifferentialIndex, tmpStore);
							}
							latestJob = jobDate;
						}
					}
					catch (CancelledException ex) {
						throw new CancelledException("");
					} catch (Throwable t1) {
						// Failures other than a cancel are logged and the loop moves on, unlike
						// the time pass, which reports them as error events.
						logger.logError("[PolicyExecutor.removeJobsByJob]", ObxResources.resources.getMessage("SPACE3UP_REMOVE_JOB_FAILED", commandInfo.getLocale(), new Object[] { backupSetLabel(backupSet), t1.getMessage() }));
					}

				}

				if ((latestJob.length() > 0) && ((deletedFileList == null) || (deletedFileList.contains(latestJob)))) {
					removeJob(commandInfo, latestJob, stat, isDifferentialIndex, tmpStore);
				}
				
				i++;
			}
		}
		finally {
			tmpStore.close();
		}

		// Unlike the time pass, the counts come from stat.getSummary() rather than from stat's own
		// fields.
		BackupItem s = stat.getSummary();
		resultSummary.setFileCount(s.fileCount);
		resultSummary.setDirCount(s.dirCount);
		resultSummary.setFileSize(s.fileSize);
		resultSummary.setStorageSize(s.storageSize);
		resultSummary.setDeltaSize(s.deltaSize);
		resultSummary.setDeltaCount(s.deltaCount);

		return resultSummary;
	}

	/**
	 * Same run-time and two-pass handling as the other wrappers; dateList is passed unchanged to
	 * both passes.
	 */
	public WorkspaceHelper removeJobsByCustomSetting(AbstractCommandInfo commandInfo, TimeZone currentTimeZone, ArrayList<String> dateList, CloudFileStatistics stat, boolean isDifferentialIndex)
			throws CloudException, CancelledException, SQLException
	{
		boolean specifiedRunTime = cloudBasic.isSpecifiedRunTime();
		runTime = (specifiedRunTime ? "1970-01-01-00-00-00" : remoteBdb.getRunTime());

		WorkspaceHelper result = null;
		try {
			result = removeJobsByCustomSettingList(commandInfo, currentTimeZone, dateList, stat, isDifferentialIndex, null);
			if (specifiedRunTime)
			{
				cloudBasic.clearSpecifiedRunTime();
			}
		} finally {
			if ((result != null) && (result.pendingJobs.size() > 0)) {
				ArrayList newList = new ArrayList(result.pendingJobs);
				result.pendingJobs.clear();
				result = removeJobsByCustomSettingList(commandInfo, currentTimeZone, dateList, stat, isDifferentialIndex, newList);
			}

		}

		return result;
	}

	/**
	 * In keep-job mode it turns dateList into keep ranges, installs them in the index, removes the
	 * files the index then reports as deleted, and drops the jobs that are not kept. Otherwise it
	 * walks each job's file tree and removes only files whose life overlaps no kept day and not
	 * today. In this mode, jobs whose stored run record lists only days in dateList are skipped.
	 */
	public WorkspaceHelper removeJobsByCustomSettingList(AbstractCommandInfo commandInfo, TimeZone currentTimeZone, ArrayList<String> dateList, CloudFileStatistics stat, boolean isDifferentialIndex, ArrayList<String> deletedFileList)
			throws CloudException, CancelledException, SQLException
	{
		ArrayList jobList = null;

		ArrayList keepJobLists = null;
		boolean remoteDifferentialIndexFile = !isDifferentialIndex;
		jobList = listJobs(remoteDifferentialIndexFile);

		// The job list is built even in keep-job mode, though only the other branch iterates it.
		keepJobLists = deletedFileList != null ? deletedFileList : cloudBasic.toJobNames((List) jobList);
		Collections.sort(keepJobLists);

		checkCancelled(null);

		if (keepJobMode)
		{
			boolean remoteReverseIndexFile = !isDifferentialIndex;
			// A null dateList throws NullPointerException here.
			boolean rerun = dateList.size() < 1;

			if (rerun)
				return resultSummary;// Done when no job to be kept

			// Print the keep jobs
			Map<String, String> map = applyKeepJobs(dateList, cloudBasic, remoteReverseIndexFile);
			for (Map.Entry<String, String> e : map.entrySet())
			{
				this.logger.fireHideInfoEvent("KeepJob: " + (String)e.getKey() + " ~ " + (String)e.getValue());
			}

			// removeDeletedFiles returns the same resultSummary object after copying stat into it,
			// so the assignment does not replace the shared summary.
			resultSummary = removeDeletedFiles(commandInfo, stat, remoteReverseIndexFile);

			// Runs after the deleted files are removed, with runTime in the encoded job form.
			cloudBasic.removeUnkeptJobs(BackupFile.encodeBackupJob(runTime), remoteReverseIndexFile);

			return resultSummary;
		}
		else
		{
			TempDatabase tmpStore = createTmpStore(commandInfo);
			try {
				Iterator it = keepJobLists.iterator();
				while (it.hasNext()) {
					checkCancelled(null);
					String jobDate = (String)it.next();
					if ("Current".equals(jobDate)) {
						continue;
					}
					Date date = DateUtil.parse(jobDate, "yyyy-MM-dd", Locale.US, currentTimeZone);
					if (date == null) {
						String error = ObxResources.resources.getMessage("SPACE3UP_DATE_FORMAT_INCORRECT", commandInfo.getLocale(), new Object[] { jobDate, "yyyy-MM-dd" });
						logger.logError("[PolicyExecutor.removeJobsByCustomSetting]", error);
					} else
					{
						try {
							// Skips a job when its run record exists and every day it lists is in
							// dateList; a record of [A, B] against [A, B, C] is skipped, while [A,
							// D] is processed again.
							if (!containsAllRetainJobs(jobDate, dateList))
							{
								boolean rerun = dateList.size() < 1;

								if (rerun) {
									return resultSummary;
								}

								// Saved before any removal, so the record exists even when the
								// removal below is cancelled or fails.
								saveRunRecord(jobDate, dateList);

								int backupSequence = 0;

								TemporaryTable<PolicyExecutor$BackupFileRow> table = createFileTable(tmpStore);
								try
								{
									BackupFileCursor cursor = cloudBasic.listJobFiles(jobDate, !isDifferentialIndex);
									try {
										while (cursor.hasNext()) {
											BackupFile bf = cursor.nextFile();
											// Rows are numbered in cursor order and the cursor is
											// closed before any file is removed.
											table.insert(new PolicyExecutor$BackupFileRow(backupSequence++, bf));
										}
									} finally {
										cursor.close();
									}

									RowIterator<PolicyExecutor$BackupFileRow> it2 = table.rows();
									try {
										while (it2.hasNext()) {
											PolicyExecutor$BackupFileRow info = (PolicyExecutor$BackupFileRow)it2.next();
											BackupFile bf = info.bf;
											removeBackupFileTree(commandInfo, jobDate, dateList, bf, stat, isDifferentialIndex, tmpStore);
										}
									}
									finally {
										it2.close();
									}
								} finally {
									table.drop();
								}
							}
						} finally {
							// Runs even when the job was skipped or its removal failed. The record
							// is removed only when the job's day is not kept and getJobId reports
							// -1.
							if ((!dateList.contains(jobDate.substring(0, 10))) && (cloudBasic.getJobId(jobDate) == -1L))
								cloudBasic.removeJobRecord(runTime, jobDate, !isDifferentialIndex);
						}
					}
				}
			}
			finally {
				tmpStore.close();
			}
		}

		BackupItem s = stat.getSummary();
		resultSummary.setFileCount(s.fileCount);
		resultSummary.setDirCount(s.dirCount);
		resultSummary.setFileSize(s.fileSize);
		resultSummary.setStorageSize(s.storageSize);
		resultSummary.setDeltaSize(s.deltaSize);
		resultSummary.setDeltaCount(s.deltaCount);

		return resultSummary;
	}

	/**
	 * Returns whether bf and everything under it could be removed. A directory's children are
	 * staged in their own temporary table and handled recursively first, so each tree level holds
	 * one open table. The directory is then listed again, and if it still has entries it is left
	 * in place. Files, and directories that are now empty, go to isRemovableFile, whose exceptions
	 * are logged rather than thrown.
	 */
	private boolean removeBackupFileTree(AbstractCommandInfo commandInfo, String job, ArrayList<String> retentionJobList, BackupFile bf, CloudFileStatistics stat, boolean isDifferentialIndex, TempDatabase tmpStore) throws CancelledException
	{
		boolean doRemove = true;
		String bfPath = bf.getFullPath();
		String strJobDate = bf.getBackupJob();

		String strMsg = ObxResources.resources.getMessage("RETENTION_PROCESS_FILE", commandInfo.getLocale(), new Object[] { bfPath, strJobDate });
		logger.logDetail(strMsg);

		checkCancelled(null);
		int backupSequence;
		if (bf.isDir()) {
			backupSequence = 0;

			TemporaryTable<PolicyExecutor$BackupFileRow> table = createFileTable(tmpStore);
			try {
				BackupFileCursor cursor = cloudBasic.listFiles(job, bfPath, new BackupFileFilter(), !isDifferentialIndex, false);
				try {
					while (cursor.hasNext()) {
						checkCancelled(null);
						BackupFile bf1 = cursor.nextFile();
						table.insert(new PolicyExecutor$BackupFileRow(backupSequence++, bf1));
					}
				}
				finally {
					cursor.close();
				}

				RowIterator<PolicyExecutor$BackupFileRow> it = table.rows();
				try {
					while (it.hasNext()) {
						PolicyExecutor$BackupFileRow info = (PolicyExecutor$BackupFileRow)it.next();
						BackupFile bf1 = info.bf;
						// One child that stays sets doRemove false, but the remaining children are
						// still processed.
						if (!removeBackupFileTree(commandInfo, job, retentionJobList, bf1, stat, isDifferentialIndex, tmpStore)) {
							doRemove = false;
						}
					}
				} finally {
					it.close();
				}
			} finally {
				table.drop();
			}

			BackupFileCursor cursor = cloudBasic.listFiles(job, bfPath, new BackupFileFilter(), !isDifferentialIndex, false);
			try {
				// Some entries remain, so the directory itself is not passed to isRemovableFile.
				if (cursor.hasNext())
					return doRemove;
			} finally {
				cursor.close();
			}
		}

		try {
			if (isRemovableFile(commandInfo, bf, retentionJobList, stat))
				return doRemove;
			return false;
		}
		catch (Exception e) {
			logger.logError("[PolicyExecutor.removeJobsByCustomSetting]", ObxResources.resources.getMessage("SPACE3UP_REMOVE_BACKUP_FILE_FAILED", commandInfo.getLocale(), new Object[] { bf.getFullPath(), e.getMessage() }));
		}
		return doRemove;
	}

	/**
	 * Copies every file row of the job into a temporary table, logging the removal messages only
	 * when the job has at least one file. It then removes each row with removeFileEntry and
	 * ignores the results, and finally removes the job record when getJobId reports -1.
	 */
	private void removeJob(AbstractCommandInfo commandInfo, String jobDate, CloudFileStatistics stat, boolean isDifferentialIndex, TempDatabase tmpStore)
			throws CloudException, CancelledException
	{
		int backupSequence = 0;

		TemporaryTable<PolicyExecutor$BackupFileRow> table = createFileTable(tmpStore);
		try {
			BackupFileCursor cursor = cloudBasic.listJobFiles(jobDate, !isDifferentialIndex);
			try {
				if (cursor.hasNext()) {
					logger.logInfo(ObxResources.resources.getMessage("SPACE3UP_REMOVE_JOB", commandInfo.getLocale(), new Object[] { backupSetLabel(backupSet), jobDate }));

					String str = ObxResources.resources.getMessage("RETENTION_REMOVE_BEFORE_JOB", commandInfo.getLocale(), new Object[] { jobDate });
					logger.logInfo(str);
					logger.logDetail(str);
				}
				while (cursor.hasNext()) {
					BackupFile bf = cursor.nextFile();
					table.insert(new PolicyExecutor$BackupFileRow(backupSequence++, bf));
				}
			}
			finally {
				cursor.close();
			}

			RowIterator<PolicyExecutor$BackupFileRow> it = table.rows();
			try {
				while (it.hasNext()) {
					PolicyExecutor$BackupFileRow info = (PolicyExecutor$BackupFileRow)it.next();
					BackupFile bf = info.bf;
					removeFileEntry(commandInfo, jobDate, bf, stat, isDifferentialIndex, tmpStore);
				}
			}
			finally
			{
				it.close();
			}
		}
		finally {
			table.drop();
		}

		if (cloudBasic.getJobId(jobDate) == -1L)
			cloudBasic.removeJobRecord(runTime, jobDate, !isDifferentialIndex);
	}

	/**
	 * Removes a file, or a directory after all its children, and returns false as soon as
	 * something could not be removed. A directory with a failed child is not removed itself. The
	 * data is removed with an exact size, and immediately when the index is not differential.
	 */
	private boolean removeFileEntry(AbstractCommandInfo commandInfo, String jobDate, BackupFile bf, CloudFileStatistics stat, boolean isDifferentialIndex, TempDatabase tmpStore)
			throws CloudException, CancelledException
	{
		if (bf == null) {
			return false;
		}

		String bfPath = bf.getFullPath();

		String strJobDate = bf.getBackupJob();

		String strMsg = ObxResources.resources.getMessage("RETENTION_PROCESS_FILE", commandInfo.getLocale(), new Object[] { bfPath, strJobDate });
		logger.logDetail(strMsg);

		checkCancelled(null);
		if (bf.isDir()) {
			boolean success = true;
			int backupSequence = 0;

			TemporaryTable<PolicyExecutor$BackupFileRow> table = createFileTable(tmpStore);
			try {
				BackupFileCursor cursor = cloudBasic.listFiles(jobDate, bfPath, new BackupFileFilter(), !isDifferentialIndex, false);
				try {
					while (cursor.hasNext()) {
						checkCancelled(null);
						BackupFile bf1 = cursor.nextFile();
						table.insert(new PolicyExecutor$BackupFileRow(backupSequence++, bf1));
					}
				} finally {
					cursor.close();
				}

				RowIterator<PolicyExecutor$BackupFileRow> it = table.rows();
				try {
					while (it.hasNext()) {
						PolicyExecutor$BackupFileRow info = (PolicyExecutor$BackupFileRow)it.next();
						BackupFile bf1 = info.bf;
						if (!removeFileEntry(commandInfo, jobDate, bf1, stat, isDifferentialIndex, tmpStore))
							success = false;
					}
				}
				finally {
					it.close();
				}
				// Returned inside the try, so the finally block still drops the child table.
				if (!success) return false;
			}
			finally
			{
				table.drop();
			}
		}

		if (!removeFileData(bf, stat, true, !isDifferentialIndex)) {
			return false;
		}

		// The second argument holds the raw millisecond value followed by the same time formatted
		// in parentheses.
		strMsg = ObxResources.resources.getMessage("SPACE3UP_DELETING_BACKUP_FILE", commandInfo.getLocale(), new Object[] { bfPath, bf.getLongLastModified() + " (" + DateUtil.format(new Date(bf.getLongLastModified()), "yyyy-MM-dd HH:mm:ss") + ")", Long.valueOf(bf.getOriginalFileSize()), bf.getBackupJob() });

		logger.logInfo(strMsg);
		logger.logDetail(strMsg);

		String subIndex = bf.getIndexLink();
		// A directory with a non-empty index link has its data removed a second time, not
		// immediately, and that second result becomes the return value.
		if (bf.isDir() && (subIndex != null) && (!"".equals(subIndex))) {
			return removeFileData(bf, stat, true, false);
		}
		return true;
	}

	/**
	 * Only raises the flag; removal stops at the next checkCancelled call.
	 */
	public void cancel()
	{
		cancelled = true;
	}

	/**
	 * The file's life runs from its backup job to the job it was removed in; both are job-time
	 * strings compared as text. For each kept day D the window is D-00-00-00 to D-23-59-59. The
	 * three tests (life contains the start, life contains the end, life inside the window)
	 * together match any overlap, and an overlap keeps the file. A file backed up in day A and
	 * removed in day C is kept when day B lies between them. Today's window, or the fixed date's,
	 * is tested the same way before the data is removed.
	 */
	private boolean isRemovableFile(AbstractCommandInfo commandInfo, BackupFile bf, ArrayList<String> retentionJobList, CloudFileStatistics stat)
			throws CloudException
	{
		String strFileBackupJobDate = bf.getBackupJob();
		String strFileRemoveInJobDate = bf.getInBackupJob();

		for (String strJobDate : retentionJobList)
		{
			String strBackupRunDateEnd = strJobDate + "-23-59-59";
			String strBackupRunDateStart = strJobDate + "-00-00-00";

			if ((strFileBackupJobDate.compareTo(strBackupRunDateStart) <= 0) && (strBackupRunDateStart.compareTo(strFileRemoveInJobDate) <= 0))
			{
				return false;
			}

			if ((strFileBackupJobDate.compareTo(strBackupRunDateEnd) <= 0) && (strBackupRunDateEnd.compareTo(strFileRemoveInJobDate) <= 0))
			{
				return false;
			}

			if ((strBackupRunDateStart.compareTo(strFileBackupJobDate) <= 0) && (strFileRemoveInJobDate.compareTo(strBackupRunDateEnd) <= 0))
			{
				return false;
			}

		}

		// Only the first ten characters of fixedDate are used, so it must hold at least a
		// yyyy-MM-dd date.
		String strTodayDate = DateParser.getToday();
		if (fixedDate != null)
			strTodayDate = fixedDate.substring(0, 10);
		String strBackupRunDateStart = strTodayDate + "-00-00-00";
		String strBackupRunDateEnd = strTodayDate + "-23-59-59";

		if ((strFileBackupJobDate.compareTo(strBackupRunDateStart) <= 0) && (strBackupRunDateStart.compareTo(strFileRemoveInJobDate) <= 0))
		{
			return false;
		}

		if ((strFileBackupJobDate.compareTo(strBackupRunDateEnd) <= 0) && (strBackupRunDateEnd.compareTo(strFileRemoveInJobDate) <= 0))
		{
			return false;
		}

		if ((strBackupRunDateStart.compareTo(strFileBackupJobDate) <= 0) && (strFileRemoveInJobDate.compareTo(strBackupRunDateEnd) <= 0))
		{
			return false;
		}

		if (!removeFileData(bf, stat, false, false)) {
			return false;
		}

		String bfPath = bf.getFullPath();
		String strJobDate = bf.getBackupJob();

		String strMsg = ObxResources.resources.getMessage("SPACE3UP_DELETING_BACKUP_FILE", commandInfo.getLocale(), new Object[] { bfPath, DateUtil.format(new Date(bf.getLongLastModified()), "yyyy-MM-dd HH:mm:ss"), Long.valueOf(bf.getOriginalFileSize()), strJobDate });

		logger.logInfo(strMsg);
		logger.logDetail(strMsg);

		return true;
	}

	/**
	 * Collects the job IDs in the run record's retain list, in list order.
	 */
	private ArrayList<String> getRetainJobIds(RunRecord run)
	{
		ArrayList ids = new ArrayList();
		for (RetainJob rJob : run.getRetainJobList()) {
			ids.add(rJob.getJobID());
		}
		return ids;
	}

	/**
	 * A job with no stored run record, or an empty one, gives false, so it is always processed.
	 */
	private boolean containsAllRetainJobs(String backupJob, ArrayList<String> retainJobs) {
		ArrayList existingIDs = loadRunRecordJobs(backupJob);
		if (existingIDs.size() <= 0) {
			return false;
		}

		return retainJobs.containsAll(existingIDs);
	}

	/**
	 * Returns an empty list when run records are not supported, when none is stored for the job,
	 * or when reading fails; failures are logged, not thrown. getBytes and saveRunRecord's
	 * toString both use the platform default charset, so the XML round-trips on the same platform.
	 */
	private ArrayList<String> loadRunRecordJobs(String backupJob) {
		if (!cloudBasic.isRunRecordSupported()) return new ArrayList();
		try
		{
			String xml = cloudBasic.getRunRecord(backupJob);
			if (xml == null) {
				return new ArrayList();
			}
			ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
			try {
				return getRetainJobIds(RunRecordXml.read(is));
			} finally {
				is.close();
			}
		} catch (Throwable t1) {
			logger.logInfo("Failed to get advanced retention run record. Reason=" + DebugLog.getExceptionDetail(t1, true));
		}
		return new ArrayList();
	}

	/**
	 * Serializes the record into memory and stores it under the job; any failure is only logged,
	 * so the removal continues without a record.
	 */
	private void saveRunRecord(String backupJob, ArrayList<String> retainJobs)
	{
		if (!cloudBasic.isRunRecordSupported()) return;
		try
		{
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try {
				RunRecord run = buildRunRecord(backupJob, retainJobs);
				RunRecordXml.write(os, run);
			} finally {
				// Closing a ByteArrayOutputStream has no effect, so toString below still returns
				// the written XML.
				os.close();
			}

			String s = os.toString();

			cloudBasic.putRunRecord(backupJob, s);
		}
		catch (Throwable t1) {
			logger.logInfo("Failed to add advanced retention run record. Reason=" + DebugLog.getExceptionDetail(t1, true));
		}
	}

	/**
	 * Uses the job's first ten characters as its day. When that day is today it is listed first,
	 * and every retained ID that sorts at or before the day is added, with today's own ID skipped
	 * so it is not listed twice. For retain IDs [A, B, C] with A < B <= day < C the list is [A,
	 * B]. A job name shorter than ten characters gives an empty list.
	 */
	private RunRecord buildRunRecord(String backupJob, ArrayList<String> retainJobs)
	{
		RunRecord run = new RunRecord();
		String now = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
		ArrayList rJobs = new ArrayList();

		if (backupJob.length() >= 10) {
			String bjJobId = backupJob.substring(0, 10);
			boolean isToday = (now.equals(bjJobId));
			if (isToday)
			{
				rJobs.add(new RetainJob(bjJobId));
			}

			for (String jobId : retainJobs) {
				if ((jobId.compareTo(bjJobId) <= 0) && ((!isToday) || (!jobId.equals(bjJobId)))) {
					rJobs.add(new RetainJob(jobId));
				}
			}

		}

		run.setRunTime(backupJob);
		run.setRetainJobList(rJobs);
		return run;
	}

	/**
	 * Throws only when cancelled and the given summary is null or not completed; every call in
	 * this class passes null, so any cancel stops the work.
	 */
	public void checkCancelled(WorkspaceHelper resultSummary1) throws CancelledException
	{
		if ((cancelled) && 
			(((resultSummary1 == null) || (!resultSummary1.isCompleted())))) {
			throw new CancelledException("");
		}
	}

	private String backupSetLabel(BackupSet bs)
	{
		return bs.getName() + " (" + bs.getID() + ")";
	}

	/**
	 * Directories, files that are not IFDv3, and IFDv3 shared blocks are removed directly. For
	 * other IFDv3 files the check size is read first, and the finally block runs whether or not
	 * the removal throws. The job of a file that still exists at that size is added to pendingJobs
	 * at most once.
	 */
	private boolean removeFileData(BackupFile bf, BackupItem si, boolean isExactFileSize, boolean isRemoveImmediately)
			throws CloudException
	{
		if (dryRun) {
			return true;
		}

		if ((bf.isDir()) || (!bf.isIFDv3()) || (bf.isIFDv3SharedBlock())) {
			return cloudBasic.removeBackupFile(bf, si, isExactFileSize, isRemoveImmediately);
		}

		long checkFileSize = cloudBasic.getCheckFileSize(bf, isRemoveImmediately);

		try {
			return cloudBasic.removeBackupFile(bf, si, isExactFileSize, isRemoveImmediately);
		} finally {
			// Remember the job of a file whose size no longer matches so that it is processed again
			if ((checkFileSize > 0L) && 
				(!cloudBasic.isFileSizeConsistent(bf, checkFileSize, isRemoveImmediately)))
			{
				BackupFile bf2 = cloudBasic.getBackupFile(bf.getIndexKey(), checkFileSize, isRemoveImmediately);
				if (!resultSummary.pendingJobs.contains(bf2.getInBackupJob())) {
					resultSummary.pendingJobs.add(bf2.getInBackupJob());
				}
			}
		}
	}

	/**
	 * Prefers the job names of the options' source when one is set, and falls back to this index's
	 * own names.
	 */
	private ArrayList<String> listJobNames(boolean isDifferentialIndex)
	{
		BackupOptions bOption = cloudBasic.getSource();

		if (bOption == null) {
			return cloudBasic.getJobNames(isDifferentialIndex);
		}
		return bOption.getJobNames(isDifferentialIndex);
	}

	/**
	 * Opens a temporary database file of fixed name in the command's temp directory for this
	 * backup set and destination; any failure becomes a RuntimeException, so callers need not
	 * handle checked exceptions. Each caller closes the store it opened.
	 */
	private TempDatabase createTmpStore(AbstractCommandInfo commandInfo) {
		try {
			String tmpPath = commandInfo.getTempDir(backupSet, destination);
			return TempDatabase.open(new File(tmpPath, "PolicyExecutorsqlite.tmp"));
		} catch (Exception e1) {
			String errMsg = "[PolicyExecutor.getTmpStore] Failed. Reason=" + e1.getMessage();
			throw new RuntimeException(errMsg, e1);
		}
	}

	/**
	 * Rejects a null store with IllegalArgumentException before creating the table.
	 */
	private TemporaryTable<PolicyExecutor$BackupFileRow> createFileTable(TempDatabase tmpStore) {
		if (tmpStore == null) {
			throw new IllegalArgumentException("[PolicyExecutor.createTmpTbl] null tmpStore");
		}

		return tmpStore.createTable(PolicyExecutor$BackupFileRow.class, 512);
	}

	/**
	 * Stages the rows from getDeletedFiles in a temporary table, then handles them after the
	 * result set is closed. For each row it picks this index or, when differential, the child
	 * index named by the row's key. It looks the file up by ID and removes its data, then logs the
	 * deletion. A missing file or a false removal result skips the row, while a missing key, child
	 * or child index aborts the whole pass.
	 */
	private WorkspaceHelper removeDeletedFiles(AbstractCommandInfo commandInfo, CloudFileStatistics stat, boolean isDifferentialIndex)
			throws CloudException, CancelledException, SQLException
	{
		TempDatabase tmpStore = createTmpStore(commandInfo);

		try
		{
			TemporaryTable table = createDeletedFileTable(tmpStore);
			try
			{
				ResultSetIterator rs = cloudBasic.getDeletedFiles(isDifferentialIndex);
				try {
					if (!rs.hasNext()) {
						// Returning here still runs the finally blocks, so the result set is
						// closed, the table dropped and the store closed; the statistics are not
						// copied into the summary on this path.
						return resultSummary;
					}

					while (rs.hasNext()) {
						checkCancelled(null);
						ResultSet row = rs.nextRow();

						if (row == null)
							continue;
						// Column 1 is the file ID and column 2 an int where 0 marks a directory;
						// only directory rows have column 3, the full path, read.
						int c = 1;
						long id = row.getLong(c++);
						int index = row.getInt(c++);
						boolean isDir = index == 0;
						String fullPath = isDir ? row.getString(c++) : "";

						table.insert(new PolicyExecutor$DeletedBackupFile(id, isDir, indexOfKey(rs.getIndexKey()), fullPath));
					}
				} finally {
					rs.close();
				}
				
				RowIterator<PolicyExecutor$DeletedBackupFile> it = table.rows();
				CloudBackupFileIndex cloudBasicToUse;
				try {
					while (it.hasNext()) {
						checkCancelled(null);
						PolicyExecutor$DeletedBackupFile dbf = (PolicyExecutor$DeletedBackupFile)it.next();
						if (isDifferentialIndex)
						{
							String indexKey = keyAt(dbf.getIndexNo());
							if (indexKey == null)
							{
								throw new RuntimeException("No valid index key found for index " + dbf.getIndexNo());
							}

							if ("".equals(indexKey))
							{
								// An empty key stands for this index, since indexOfKey stores a
								// null key as "".
								cloudBasicToUse = cloudBasic;
							}
							else
							{
								RemoteBDB$Cloud childBDB = remoteBdb.getChild(indexKey, remoteBdb.getChildContext(), false);
								if (childBDB == null) {
									throw new RuntimeException("No child found for index key " + indexKey);
								}

								cloudBasicToUse = childBDB.getCloudBasic();
								if (cloudBasicToUse == null) {
									throw new RuntimeException("No CloudBasic in RemoteBDB of index key " + indexKey);
								}
							}
						} else {
							cloudBasicToUse = cloudBasic;
						}

						if (!dryRun)
						{
							BackupFile deleteBf = cloudBasicToUse.getBackupFile(null, dbf.getFileId(), dbf.isDir(), false);

							if (deleteBf == null) {
								logger.fireHideInfoEvent("Fail to get backup file with file ID " + dbf.getFileId() + ". Info: " + dbf.toString());
								continue;
							}

							try
							{
								if (!removeFileData(deleteBf, stat, false, false)) {
									continue;
								}

							}
							catch (ChunkedStreamException ex)
							{
								// A ChunkedStreamException is ignored for directories and passed
								// on for files, which ends the pass.
								if (dbf.isDir()) {
									continue;
								}
								throw ex;
							}

							String bfPath = deleteBf.getFullPath();
							String strJobDate = deleteBf.getBackupJob();
							String removeInJobDate = deleteBf.getInBackupJob();
							String fileType = deleteBf.getType();

							String strMsg = ObxResources.resources.getMessage("SPACE3UP_DELETING_BACKUP_FILE", commandInfo.getLocale(), new Object[] { bfPath, DateUtil.format(new Date(deleteBf.getLongLastModified()), "yyyy-MM-dd HH:mm:ss"), Long.valueOf(deleteBf.getOriginalFileSize()), strJobDate }) + " Deleted Job = " + removeInJobDate + ", Type = " + fileType;

							logger.logInfo(strMsg);
							logger.logDetail(strMsg);
						}
					}
				}
				finally
				{
					it.close();
				}
			}
			finally {
				if (table != null)
					table.drop();
			}
		} finally {
			tmpStore.close(true);
		}

		resultSummary.setFileCount(stat.fileCount);
		resultSummary.setDirCount(stat.dirCount);
		resultSummary.setFileSize(stat.fileSize);
		resultSummary.setStorageSize(stat.storageSize);
		resultSummary.setDeltaSize(stat.deltaSize);
		resultSummary.setDeltaCount(stat.deltaCount);

		return resultSummary;
	}

	/**
	 * Returns the position of the key, appending unseen keys; null is stored as "". Keys "", "k1",
	 * "" give 0, 1, 0. ArrayList.add always returns true, so a new key gets the last position.
	 */
	private int indexOfKey(String indexKey)
	{
		if (indexKey == null) indexKey = "";
		int index = indexKeyList.indexOf(indexKey);
		if ((index < 0) && 
			(indexKeyList.add(indexKey)))
		{
			index = indexKeyList.size() - 1;
		}
		return index;
	}

	/**
	 * Returns null for a number outside the list, which removeDeletedFiles treats as an error.
	 */
	private String keyAt(int indexNo)
	{
		try {
			return (String)indexKeyList.get(indexNo);
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Same source-first choice as listJobNames, returning job info rather than names.
	 */
	private ArrayList<BackupJobInfo> listJobs(boolean isDifferentialIndex)
	{
		BackupOptions jobOption = cloudBasic.getSource();

		if (jobOption == null) {
			return cloudBasic.getJobs(isDifferentialIndex);
		}
		return jobOption.getJobs(isDifferentialIndex);
	}

	// Merges consecutive keep days into ranges of start job time to the job time of the day after the range
	private static Map<String, String> buildKeepJobMap(ArrayList<String> bkJobList)
	{
		// Days are taken in the order of BfsConstants.stringIgnoreCaseReverseOrder. For each day D
		// the range runs from D-00-00-00 to the job time of the next day. A stored range that
		// starts at that end is absorbed and removed, while one that ends at D's start lends its
		// start and is overwritten by put. With days D, D+1 and D+2 handled from the latest down,
		// the map ends as the single range from D-00-00-00 to D+3's job time.
		BackupFileBatch backupFileBatch = new BackupFileBatch(BfsConstants.stringIgnoreCaseReverseOrder);

		backupFileBatch.addAll(bkJobList);

		Map m = new TreeMap();
		Iterator jobIt = backupFileBatch.iterator();
		while (jobIt.hasNext()) {
			String jobDate = (String)jobIt.next();

			String jobStart = jobDate + "-00-00-00";
			Date jobDateObject = DateParser.parseJobTime(jobStart);
			Calendar c = DateUtil.getCalendar();
			c.setTime(jobDateObject);
			// Field 5 is Calendar.DATE, so this moves one day forward.
			c.add(5, 1);
			String nextDayDate = DateParser.formatJobTime(c.getTime());
			String nextDayFollowedByDays = nextDayDate;

			Iterator i = m.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry e = (Map.Entry)i.next();

				if (nextDayFollowedByDays.equals(e.getKey())) {
					nextDayFollowedByDays = (String)e.getValue();
					i.remove();
					break;
				}
				if (jobStart.equals(e.getValue())) {
					jobStart = (String)e.getKey();
					break;
				}

			}

			m.put(jobStart, nextDayFollowedByDays);

		}

		return m;
	}

	/**
	 * Throws RuntimeException for a null index, then installs the merged ranges in it and returns
	 * the same map so the caller can log it.
	 */
	private static Map<String, String> applyKeepJobs(ArrayList<String> deletedFileList, CloudBackupFileIndex cloudBasic3, boolean useReverse)
			throws CloudException
	{
		if (cloudBasic3 == null) throw new RuntimeException("[initKeepJobForRemoveByCustomSetting] CloudBasic cannot be null");

		Map m = buildKeepJobMap(deletedFileList);

		cloudBasic3.setKeepJobs(m, useReverse);

		return m;
	}

	/**
	 * Rejects a null store with IllegalArgumentException before creating the table.
	 */
	private TemporaryTable<PolicyExecutor$DeletedBackupFile> createDeletedFileTable(TempDatabase tmpStore) {
		if (tmpStore == null) {
			throw new IllegalArgumentException("[PolicyExecutor.createDeletedBackupFileTmpTbl] null tmpStore");
		}

		return tmpStore.createTable(PolicyExecutor$DeletedBackupFile.class, 512);
	}
}
