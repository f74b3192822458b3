/*
 * Applies retention to a backup set on its cloud destinations: it prunes dated profile setting
 * files and removes the backup files of expired jobs under three policies, by age in days, by job
 * count, or by a custom list of keep dates. Each public four- or five-argument remove method first
 * sets backupJobTime and runs one pass. If removeFile recorded jobs in result.affectedJobs during
 * that pass, it runs a second pass limited to those job names. Listings are copied into temporary
 * tables in a TempDatabase before anything is deleted, and folders are emptied depth first. The
 * passes share the result counter, the indexKeys list, the dryRun switch and the cancelled flag,
 * which checkCancelled tests between steps.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BaseUtil;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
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

/**
 * Remove data of expired jobs
 */
public class PolicyExecutor
{

	/**
	 * Read once at class load from the named system property; it is null when the property is not
	 * set.
	 */
	private static final String keepIndexNumProperty = System.getProperty("com.ixdaria.obx.util.retention.num.index.keep");

	/**
	 * Chooses the branch in removeJobsByCustomSetting: true uses the keep-job map with
	 * stats-driven removal, false walks every job's files against the keep dates.
	 */
	private static boolean useKeepJobs = true;

	/**
	 * When true, removeFile reports success without touching storage, and removeDeletedBackupFiles
	 * skips its lookups, removals and logging.
	 */
	private static boolean dryRun = false;

	/**
	 * Copied once at class load; when non-null, its first 10 characters replace today's date in
	 * removeFileOutsideKeepDates.
	 */
	private static String fixedDate = RetentionRunner.timeOverride;

	private DefaultLogModel logger;

	// service level objects
	private CloudBackupFileSystem cloudAccess;

	/**
	 * Supplies the cloud manager registry, the current backup job name and, by index key, the
	 * child RemoteBDB$Cloud objects used for encrypted-file removal.
	 */
	private RemoteBDB$Cloud remoteBdb;

	private BackupSet backupSet;

	private AbstractDestination destination;

	/**
	 * One counter per executor, filled in and returned by every removal pass; removeFile also
	 * appends job names to its affectedJobs list, which the wrappers read to decide on a second
	 * pass.
	 */
	private RetentionCounter result;

	/**
	 * Set only by cancel(); checkCancelled(null) throws once it is true.
	 */
	private boolean cancelled = false;

	/**
	 * A key's position in this list is the int stored in DeletedBackupFile rows; indexOfKey
	 * appends keys and keyAt reads them back.
	 */
	private List<String> indexKeys = new ArrayList<String>(); // a list of backup index key in a backup set

	/**
	 * Set by each public wrapper before its pass: the fixed value "1970-01-01-00-00-00" when
	 * isIFDv3Fixed is true, otherwise the job name from remoteBdb. updateRecord and
	 * updateDeletedByJobNotInKeepJobs receive it.
	 */
	private String backupJobTime; // backup job name used when updating job records

	/**
	 * Create an instance of PolicyExecutor
	 */
	public PolicyExecutor(CloudBackupFileSystem aCloudAccess, RemoteBDB$Cloud aRemoteBdb, DefaultLogModel aLogger, BackupSet aBackupSet, AbstractDestination aDestination)
	{
		cloudAccess = aCloudAccess;
		remoteBdb = aRemoteBdb;
		logger = aLogger;
		// The counter is created once here, so every removal pass on this instance writes into the
		// same object.
		result = new RetentionCounter();
		backupSet = aBackupSet;
		destination = aDestination;
	}

	/**
	 * Get the file name prefix for auto generated setting files
	 * 
	 * @return the file name prefix for auto generated setting files
	 */
	private String getSettingPrefix()
	{
		// The last 15 characters of the setting name are cut off whatever they contain, e.g.
		// "settings-yyyy-MM-dd.xml" gives "settings". A name shorter than 15 characters throws
		// StringIndexOutOfBoundsException.
		String suffix = "-yyyy-MM-dd.xml";
		String name = User.getCloudSettingXmlName();
		int len = suffix.length();
		return name.substring(0, name.length() - len);
	}

	/**
	 * Check if a file follow the profile naming convention
	 * 
	 * @param aName The file name to check
	 * @param aPrefix The profile prefix as returned by {@link #getSettingPrefix}
	 * 
	 * @return true if a file follow the profile naming convention, false otherwise
	 */
	private boolean matchesProfile(String aName, String aPrefix)
	{
		if(aName == null || aPrefix == null)
		{
			return false;
		}
		String suffix = "yyyy-MM-dd.xml.cgz";
		// A match needs the prefix, the ".xml.cgz" ending and room for the 18-character
		// date-and-extension suffix. With prefix "p", names of at least 19 characters pass, and
		// the characters between the prefix and the extension are not checked.
		if(aName.startsWith(aPrefix) && aName.endsWith(".xml.cgz") && aName.length() >= aPrefix.length() + suffix.length())
		{
			return true;
		}
		return false;
	}

	/**
	 * List profile files
	 * 
	 * @param aCommandInfo The AbstractCommandInfo of the backup job
	 * @param aPrefix The profile prefix as returned by {@link #getSettingPrefix}
	 * @param aManager The cloud manager for locating the files on the cloud
	 */
	private ArrayList<FileAttribute> listProfileFiles(AbstractCommandInfo aCommandInfo, String aPrefix, CloudStorage<? extends FileAttribute,?> aManager)
	{
		ArrayList<FileAttribute> al =  new ArrayList<FileAttribute>();
		// A null or empty prefix yields an empty list, so nothing on that manager is pruned.
		if(aPrefix == null || "".equals(aPrefix))
		{
			return al;
		}
		RowIterator<? extends FileAttribute> it = null;
		String home = AbstractCloudFileSystem.getSettingsFolderName();
		try
		{
			it = aManager.list(home); // list = listChildren declaring the CloudException (008 twin: storage.list(settingsDirName))
		}
		catch(CloudException ce)
		{
			// A listing failure is logged as an error and returns the empty list, which
			// removeExpiredProfiles treats as nothing to prune.
			String msg = ObxMessages.MessageBundle.getMessage(
					"SPACE3UP_LIST_SETTING_HOME_FAILED",
					aCommandInfo.getLocale(), 
					new Object[] {
							home,
							ce.getMessage()});
			logger.error(msg);
			return al;
		}
		if(it != null)
		{
			try
			{
				while(it.hasNext())
				{
					FileAttribute fa = it.next();
					// Null entries and entries without a name are logged and skipped, and the
					// listing continues.
					if(fa == null) { 
						String msg = ObxMessages.MessageBundle.getMessage(
								"SPACE3UP_FILE_ATTRIB_NULL", 
								aCommandInfo.getLocale(), 
								new Object[] {
										home});
						logger.info(msg);
						logger.debug(msg);
						continue; 
					}
					String name = fa.getName();
					if(name == null || "".equals(name))
					{
						String msg = ObxMessages.MessageBundle.getMessage(
								"SPACE3UP_ATTRIB_NAME_NULL", 
								aCommandInfo.getLocale(), 
								new Object[] {
										home});
						logger.info(msg);
						logger.debug(msg);
						continue;
					}
					if(matchesProfile(name, aPrefix))
					{
						al.add(fa);
					}
				}
			}
			finally
			{
				// refresh sits in finally, so it runs whether the loop completes or throws.
				it.refresh();
			}
		}
		return al;
	}

	/**
	 * Extract the date part from a profile file name, or an empty string if it does not follow the naming convention
	 */
	private String extractDatePart(String aName, String aPrefix)
	{
		if(aName == null || aPrefix == null || !matchesProfile(aName, aPrefix))
		{
			return "";
		}
		// The date part runs from one character past the prefix up to ".xml.cgz", e.g. prefix "p"
		// and "p-2024-05-01.xml.cgz" give "2024-05-01". Non-matching names give "", which never
		// starts with a non-empty period token in keepOnePerPeriod.
		int end = aName.indexOf(".xml.cgz");
		return aName.substring(aPrefix.length()+1, end);
	}

	private void deleteProfile(AbstractCommandInfo aCommandInfo, String aName, CloudStorage aManager)
	{
		boolean success = false;
		try
		{
			// The delete is made with a RECYCLE-mode RecycleBin option that carries the database
			// name of cloudAccess.
			RecycleBin$Option opt = new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, cloudAccess.getDatabaseName());
			String home = AbstractCloudFileSystem.getSettingsFolderName();
			success = aManager.deleteFile(opt, home, aName, FileSystemObjectType.FILE); // the cloud delete (008 twin storage.delete(opt, path)); 2-arg deleteFile is the unimplemented base
		}
		catch(CloudException ce)
		{
			String msg = ObxMessages.MessageBundle.getMessage(
					"SPACE3UP_DELETE_PROFILE_FAILED_DETAIL", 
					aCommandInfo.getLocale(), 
					new Object[] {
							aName,
							ce.getMessage()});
			logger.info(msg);
			logger.debug(msg);
		}
		// success stays false when deleteFile throws, so a failure logs the detail message above
		// and then the generic failure message.
		if(success)
		{
			String msg = ObxMessages.MessageBundle.getMessage(
					"SPACE3UP_DELETE_PROFILE", 
					aCommandInfo.getLocale(), 
					new Object[] {
							aName});
			logger.info(msg);
			logger.debug(msg);
		}
		else
		{
			String msg = ObxMessages.MessageBundle.getMessage(
					"SPACE3UP_DELETE_PROFILE_FAILED", 
					aCommandInfo.getLocale(), 
					new Object[] {
							aName});
			logger.info(msg);
			logger.debug(msg);
		}
	}

	/**
	 * Move at most 14 files from the front of aDelete into aKeep
	 */
	private void moveBatch(ArrayList<FileAttribute> aKeep, ArrayList<FileAttribute> aDelete)
	{
		Iterator<FileAttribute> it = aDelete.iterator();
		// Takes the first 14 files in the list's current order. With 20 files, 14 move to aKeep
		// and 6 stay in aDelete; with fewer than 14, all move.
		for(int i = 0; it.hasNext() && i < 14; i++)
		{
			FileAttribute name = it.next();
			aKeep.add(name);
			it.remove();
		}
	}

	/**
	 * For each of the last aPeriod periods that has no kept file yet, move one matching file from aDelete into aKeep
	 */
	private void keepOnePerPeriod(int aPeriod, String aFormat, int aPeriodType, String aPrefix, ArrayList<FileAttribute> aKeep, ArrayList<FileAttribute> aDelete)
	{
		// Returns early when either list is null or nothing is left to delete.
		if(aKeep == null || aDelete == null || aDelete.isEmpty())
		{
			return;
		}
		ArrayList<String> tokens = new ArrayList<String>();
		// Starts from the current period and steps back one period per turn. With aPeriod 12 and
		// "yyyy-MM" in month M, the tokens cover M back to M-11, minus any month that a kept file
		// already covers.
		Calendar cal = DateUtil.newCalendar();
		for(int i=0; i<aPeriod; i++) 
		{
			String lastMonth = DateUtil.format(cal.getTime(), aFormat);
			boolean newMonth = true;
			for(FileAttribute e : aKeep)
			{
				String date = extractDatePart(e.getName(), aPrefix);
				if(date.startsWith(lastMonth)) 
				{
					newMonth = false;
					break;
				}
			}
			if(newMonth) tokens.add(lastMonth);
			// The calendar is stepped back only after the current period has been formatted, so
			// the current period is the first one checked.
			cal.add(aPeriodType, -1);
		}
		// For each uncovered period, the first file in aDelete whose date part starts with the
		// token moves to aKeep. At most one file moves per period, and a period with no matching
		// file keeps nothing.
		for(String token : tokens)
		{
			for(Iterator<FileAttribute> it = aDelete.iterator(); it.hasNext(); )
			{
				FileAttribute fa = it.next();
				String date = extractDatePart(fa.getName(), aPrefix);
				if(date.startsWith(token))
				{
					aKeep.add(fa);
					it.remove();
					break;
				}
			}
		}
	}

	/**
	 * Keep at most 14 profile settings on the cloud, plus one per month for the last 12 months
	 * and one per year for the last 10 years, and delete the rest.
	 * 
	 * @param aCommandInfo The AbstractCommandInfo of the backup job
	 */
	public void removeExpiredProfiles(AbstractCommandInfo aCommandInfo) throws BackupSetIndexClosedException
	{
		// Profiles are pruned only when aCommandInfo.isCbk() is true.
		if (!aCommandInfo.isCbk()) return;
		CloudManagerRegistry registry = remoteBdb.getDest2Cloud();
		for(int i=0; ;i++)
		{
			CloudStorage manager = null;
			try
			{
				manager = registry.getCloudManager(i);
				// Disabled managers are skipped. A lookup past the last index ends the loop.
				if(!manager.isEnabled())
				{
					continue;
				}
			}
			catch(IndexOutOfBoundsException e)
			{
				break;
			}
			String prefix = getSettingPrefix();
			ArrayList<FileAttribute> al = listProfileFiles(aCommandInfo, prefix, manager);
			// A manager with 14 or fewer matching files keeps them all.
			if(al.isEmpty() || al.size() <= 14)
			{
				continue;
			}
			// All names share the prefix, so sorting by name orders them by their date part, and
			// moveBatch and keepOnePerPeriod take files in that order. With 30 files, moveBatch
			// keeps 14, up to 12 monthly and 10 yearly files are kept from the other 16, and the
			// rest are deleted.
			Collections.sort(al, BaseUtil.NAME_COMPARATOR);
			ArrayList<FileAttribute> keep = new ArrayList<FileAttribute>();
			moveBatch(keep, al);
			keepOnePerPeriod(12, "yyyy-MM", Calendar.MONTH, prefix, keep, al);
			keepOnePerPeriod(10, "yyyy", Calendar.YEAR, prefix, keep, al);
			for(FileAttribute fa : al)
			{
				// Cancellation is checked before each delete, so a cancel stops the run partway
				// through the list with an exception.
				checkCancelled(null);
				deleteProfile(aCommandInfo, fa.getName(), manager);
			}
		}
	}

	/**
	 * Runs the age-based pass over all listed jobs, then a second pass limited to the jobs that
	 * removeFile put in affectedJobs. The second pass sits in finally but needs a non-null
	 * results, so it is skipped when the first pass throws.
	 */
	public RetentionCounter removeJobsByTime(AbstractCommandInfo aCommandInfo, TimeZone aTimeZone, int aRetainDays, FileStatistics aCloudContext, boolean forEncryptedFiles) throws BackupSetIndexException, BackupSetIndexClosedException
	{
		boolean ifdv3Fixed = cloudAccess.isIFDv3Fixed() ;
		backupJobTime = ifdv3Fixed ? "1970-01-01-00-00-00" : remoteBdb.getBackupJob() ;

		RetentionCounter results = null;
		try
		{
			results = removeJobsByTime(aCommandInfo, aTimeZone, aRetainDays, aCloudContext, forEncryptedFiles, null);
			// The reset call is made only in IFDv3-fixed mode and only after the first pass
			// returns.
			if(ifdv3Fixed)
				cloudAccess.setDeletedByJobResetAsCompleted();
		}
		finally { 
			if (results != null && results.affectedJobs.size() > 0) {
				// The names are copied before the shared list is cleared; results is the same
				// object as the result field, and the second pass can append new names to that
				// list.
				ArrayList<String> jobs = new ArrayList(results.affectedJobs);
				results.affectedJobs.clear();
				results = removeJobsByTime(aCommandInfo, aTimeZone, aRetainDays, aCloudContext, forEncryptedFiles, jobs);
			}
		}
		
		return results;
	}
	
	/**
	 * The registry lookup only bounds the outer loop, and the manager it returns is not used. The
	 * job walk therefore repeats once for each manager index, over the same job list.
	 */
	public RetentionCounter removeJobsByTime(AbstractCommandInfo aCommandInfo, TimeZone aTimeZone, int aRetainDays, FileStatistics aCloudContext, boolean forEncryptedFiles,
											 ArrayList<String> aKeepJobNames) throws BackupSetIndexException, BackupSetIndexClosedException
	{
		// A null statistics object is replaced so that the counters can be read at the end.
		if(aCloudContext == null) aCloudContext = new CloudContext();
		// The current time is taken once, so every job is compared against the same moment.
		long today = System.currentTimeMillis();
		TempDatabase tmpStore = createTmpStore(aCommandInfo);
		try
		{
			CloudManagerRegistry registry = remoteBdb.getDest2Cloud();

			for (int i = 0; ; i++)
			{
				checkCancelled(null);

				try
				{
					registry.getCloudManager(i);
				}
				catch(IndexOutOfBoundsException e)
				{
					break;
				}

				// Names passed in replace a fresh listing and are sorted in place. listJobs
				// receives the inverse of forEncryptedFiles.
				ArrayList<String> jobs = aKeepJobNames != null? aKeepJobNames : listJobs(!forEncryptedFiles);
				Collections.sort(jobs);
				String prev = "";
				for (Iterator<String> it = jobs.iterator(); it.hasNext(); )
				{
					checkCancelled(null);
					String curr = it.next();
					if("Current".equals(curr))
					{
						continue;
					}
					// Names that DateUtil.parse cannot read as yyyy-MM-dd in the given zone come
					// back null; they are warned about and skipped.
					Date job = DateUtil.parse(curr, "yyyy-MM-dd", Locale.US, aTimeZone);
					if (job == null)
					{
						logger.logWarning("[PolicyExecutor.removeJobsByTime] ", ObxMessages.MessageBundle.getMessage(
								"SPACE3UP_DATE_FORMAT_INCORRECT",
								aCommandInfo.getLocale(),
								new Object[]{curr, "yyyy-MM-dd"}));
						continue;
					}
					long time =  job.getTime();
					// A job expires aRetainDays days after its date, and toDayStart is applied to
					// that time. With aRetainDays 7, a job dated day D is skipped until the expiry
					// at D+7 is no later than now.
					time += ((long)24 * 60 * 60 * 1000) * ((long)aRetainDays);
					time = DateUtil.toDayStart(time);
					if (time > today)
					{
						continue;
					}
					try {
						// Removal lags one job behind the walk. For expired jobs A<B<C, B triggers
						// the removal of A, C triggers B, and C is removed after the loop. An
						// equal repeated name neither triggers a removal nor replaces prev.
						if (prev.length() == 0)
						{
							prev = curr;
							continue;
						}
						if (curr.compareTo(prev) > 0)
						{
							removeJobFiles(aCommandInfo, prev, aCloudContext, forEncryptedFiles, tmpStore);
							prev = curr;
						}
					} catch(BackupSetIndexClosedException bisce) {
						throw new BackupSetIndexClosedException("");
					} catch(Throwable t) {
						String errMsg = "[PolicyExecutor.removeJobsByTime]" + ObxMessages.MessageBundle.getMessage(
								"SPACE3UP_REMOVE_JOB_FAILED",
								aCommandInfo.getLocale(),
								new Object[]{describeBackupSet(backupSet), t.getMessage()});
						logger.error(errMsg);
					}
				}
				// The last held job is removed outside the per-job catch, so its failure
				// propagates to the caller.
				if (prev.length() > 0)
				{
					removeJobFiles(aCommandInfo, prev, aCloudContext, forEncryptedFiles, tmpStore);
				}
			}
		}
		finally
		{
			tmpStore.closeAll();
		}
		// The totals accumulated in the statistics object are copied into the shared counter.
		result.setFileCount(aCloudContext.getFileCount());
		result.setFileOriginalSize(aCloudContext.getFileOriginalSize());
		result.setDedupeDataSize(aCloudContext.getDedupeDataSize());
		result.setNormalFileCount(aCloudContext.getNormalFileCount());
		result.setUnverifiedFileCount(aCloudContext.getUnverifiedFileCount());
		result.setNormalOriginalSize(aCloudContext.getNormalOriginalSize());
		
		return result;
	}

	/**
	 * Runs the count-based pass, then repeats it for any affected jobs, in the same way as
	 * removeJobsByTime.
	 */
	public RetentionCounter removeJobsByJob(AbstractCommandInfo aCommandInfo, int aRetainJobCount, FileStatistics aCloudContext, boolean forEncryptedFiles) throws BackupSetIndexException, BackupSetIndexClosedException
	{
		boolean ifdv3Fixed = cloudAccess.isIFDv3Fixed() ;
		backupJobTime = ifdv3Fixed ? "1970-01-01-00-00-00" : remoteBdb.getBackupJob() ;

		RetentionCounter results = null;
		try
		{
			results = removeJobsByJob(aCommandInfo, aRetainJobCount, aCloudContext, forEncryptedFiles, null);
			if(ifdv3Fixed)
				cloudAccess.setDeletedByJobResetAsCompleted();
		}
		finally
		{
			if (results != null && results.affectedJobs.size() > 0) {
				ArrayList<String> jobs = new ArrayList(results.affectedJobs);
				results.affectedJobs.clear();
				results = removeJobsByJob(aCommandInfo, aRetainJobCount, aCloudContext, forEncryptedFiles, jobs);
			}
		}

		return results;
	}

	/**
	 * Removes every job except the newest aRetainJobCount, counted over the sorted name list.
	 */
	public RetentionCounter removeJobsByJob(AbstractCommandInfo aCommandInfo, int aRetainJobCount, FileStatistics aCloudContext, boolean forEncryptedFiles, ArrayList<String> aKeepJobNames) throws BackupSetIndexException, BackupSetIndexClosedException
	{
		if (aCloudContext == null)
		{
			aCloudContext = new CloudContext();
		}
		TempDatabase tmpStore = createTmpStore(aCommandInfo);
		try
		{
			CloudManagerRegistry registry = remoteBdb.getDest2Cloud();

			for (int i = 0; ; i++)
			{
				checkCancelled(null);
				boolean encFile;

				try
				{
					registry.getCloudManager(i);
					// encFile is assigned inside the try only because a missing manager breaks out
					// first; it is the inverse of forEncryptedFiles.
					encFile = !forEncryptedFiles;
				}
				catch(IndexOutOfBoundsException e)
				{
					break;
				}
				ArrayList<String> jobs = listJobs(encFile);
				// Affected job names missing from the fresh listing are appended before sorting,
				// so the second pass can still reach them.
				if (aKeepJobNames != null)
				{
					for(String kj : aKeepJobNames) {
						if (!jobs.contains(kj)) jobs.add(kj);
					}
				}
				Collections.sort(jobs); // sort by created time, use simple string sorting
				String prev = "";
				// Only the first size - aRetainJobCount names are candidates: with 10 names and 3
				// retained, indexes 0 to 6. When aRetainJobCount is at least the size, nothing is
				// removed. "Current" counts toward the size even though it is skipped.
				for (int j = 0; jobs != null && j < jobs.size() - aRetainJobCount; j++)
				{
					checkCancelled(null);
					String curr = jobs.get(j);
					if("Current".equals(curr))
					{
						continue;
					}
					try {
						if (prev.length() == 0)
						{
							prev = curr;
							continue;
						}
						if (curr.compareTo(prev) > 0)
						{
							// In the second pass only names in aKeepJobNames are removed. The same
							// one-job lag as in removeJobsByTime applies.
							if (aKeepJobNames == null || aKeepJobNames.contains(prev))
								removeJobFiles(aCommandInfo, prev, aCloudContext, forEncryptedFiles, tmpStore);
							prev = curr;
						}
					} catch (BackupSetIndexClosedException bisce) {
						throw new BackupSetIndexClosedException("");
					} catch (Throwable t) {
						String errMsg = ObxMessages.MessageBundle.getMessage(
								"SPACE3UP_REMOVE_JOB_FAILED",
								aCommandInfo.getLocale(),
								new Object[]{describeBackupSet(backupSet), t.getMessage()});
						// Per-job failures are logged as warnings, and the loop continues.
						logger.logWarning("[PolicyExecutor.removeJobsByJob]",errMsg);
					}
				}
				if (prev.length() > 0 && (aKeepJobNames == null || aKeepJobNames.contains(prev)))
				{
					removeJobFiles(aCommandInfo, prev, aCloudContext, forEncryptedFiles, tmpStore);
				}
			}
		}
		finally
		{
			tmpStore.closeAll();
		}
		FileStatistics stats = aCloudContext;
		result.setFileCount(stats.getFileCount());
		result.setFileOriginalSize(stats.getFileOriginalSize());
		result.setDedupeDataSize(stats.getDedupeDataSize());
		result.setNormalFileCount(stats.getNormalFileCount());
		result.setUnverifiedFileCount(stats.getUnverifiedFileCount());
		result.setNormalOriginalSize(stats.getNormalOriginalSize());

		return result;
	}

	/**
	 * Runs the custom keep-date pass, then repeats it for any affected jobs, in the same way as
	 * the other wrappers.
	 */
	public RetentionCounter removeJobsByCustomSetting(AbstractCommandInfo aCommandInfo, TimeZone aTimeZone, ArrayList<String> aKeepJobNameList, FileStatistics aCloudContext, boolean forEncryptedFiles) throws BackupSetIndexException, BackupSetIndexClosedException, SQLException
	{
		boolean ifdv3Fixed = cloudAccess.isIFDv3Fixed() ;
		backupJobTime = ifdv3Fixed ? "1970-01-01-00-00-00" : remoteBdb.getBackupJob() ;

		RetentionCounter results = null;
		try
		{
			results = removeJobsByCustomSetting(aCommandInfo, aTimeZone, aKeepJobNameList, aCloudContext, forEncryptedFiles, null);
			if(ifdv3Fixed)
				cloudAccess.setDeletedByJobResetAsCompleted();
		}
		finally
		{
			if (results != null && results.affectedJobs.size() > 0) {
				ArrayList<String> jobs = new ArrayList(results.affectedJobs);
				results.affectedJobs.clear();
				results = removeJobsByCustomSetting(aCommandInfo, aTimeZone, aKeepJobNameList, aCloudContext, forEncryptedFiles, jobs);
			}
		}

		return results;
	}

	public RetentionCounter removeJobsByCustomSetting(AbstractCommandInfo aCommandInfo, TimeZone aTimeZone, ArrayList<String> aKeepJobNameList, FileStatistics aCloudContext,
			boolean forEncryptedFiles, ArrayList<String> aKeepJobNames) throws BackupSetIndexException, BackupSetIndexClosedException, SQLException
	{
		// Job references are listed even when aKeepJobNames is given; they supply the name list
		// only when aKeepJobNames is null.
		ArrayList<BackupJobRef> backupJobRefList = listBackupJobs(!forEncryptedFiles);
		ArrayList jobs = aKeepJobNames != null? aKeepJobNames : cloudAccess.toNameList(backupJobRefList);
		Collections.sort(jobs); // sort by created time, use simple string sorting
		checkCancelled(null);
		
		// In this branch an empty keep list returns the counter unchanged. Otherwise the keep map
		// is registered with cloudAccess, removeDeletedBackupFiles removes the files that
		// listStats then yields, and the job records not in the keep jobs are updated with the
		// encoded backupJobTime.
		if (useKeepJobs)
		{
			boolean encryptedFiles = !forEncryptedFiles;
			if (aKeepJobNameList.size() < 1)
				return result;

			Map<String, String> keepMap = initKeepJobMap(aKeepJobNameList, cloudAccess, encryptedFiles);

			for (Map.Entry<String, String> entry : keepMap.entrySet())
				logger.fireDetail("KeepJob: " + entry.getKey() + " ~ " + entry.getValue());

			result = removeDeletedBackupFiles(aCommandInfo, aCloudContext, encryptedFiles);

			cloudAccess.updateDeletedByJobNotInKeepJobs(BackupFile.encodeBackupJob(backupJobTime), encryptedFiles);

			return result;
		}
		else
		{
			// In this branch each dated job is walked file by file, and each file is removed
			// unless its job range touches a keep date or today.
			TempDatabase tmpStore = createTmpStore(aCommandInfo);
			try
			{
				for (Iterator<String> it = jobs.iterator(); it.hasNext();)
				{
					checkCancelled(null);
					String jobName = it.next();
					if ("Current".equals(jobName))
						continue;

					Date job = DateUtil.parse(jobName, "yyyy-MM-dd", Locale.US, aTimeZone);
					if (job == null)
					{
						logger.logWarning("[PolicyExecutor.removeJobsByCustomSetting]",
								ObxMessages.MessageBundle.getMessage("SPACE3UP_DATE_FORMAT_INCORRECT", aCommandInfo.getLocale(),
										new Object[] { jobName, "yyyy-MM-dd" }));
						continue;
					}
					try
					{
						// A job is skipped when its saved run record is non-empty and every job in
						// it is still in the keep list.
						if (allJobsRetained(jobName, aKeepJobNameList))
							continue;

						if (aKeepJobNameList.size() < 1)
							return result;

						// The run record is saved before any file of the job is touched.
						saveRunRecord(jobName, aKeepJobNameList);

						int total = 0;
						TemporaryTable<PolicyExecutor$BackupFileRow> bfTbl = createTmpTable(tmpStore);
						try
						{
							BackupFileCursor files = cloudAccess.listFilesIn(jobName, !forEncryptedFiles);
							try
							{
								while (files.hasNext())
								{
									BackupFile file = (BackupFile) files.next();
									bfTbl.insert(new PolicyExecutor$BackupFileRow(total++, file));
								}
							}
							finally
							{
								files.refresh();
							}
							RowIterator<PolicyExecutor$BackupFileRow> it2 = bfTbl.list();
							try
							{
								while (it2.hasNext())
								{
									PolicyExecutor$BackupFileRow r2 = it2.next();
									// Each top-level entry is handled by the recursive keep-date
									// check; the returned flag is not used here.
									removeFileIfNotKept(aCommandInfo, jobName, aKeepJobNameList, r2.bf, aCloudContext, forEncryptedFiles, tmpStore);
								}
							}
							finally
							{
								it2.refresh();
							}
						}
						finally
						{
							bfTbl.drop();
						}
					}
					finally
					{
						// This runs even when processing throws or returns early. The job record
						// is updated only when the job's first 10 characters are not a keep date
						// and getDeletedByJob reports -1.
						if ((!aKeepJobNameList.contains(jobName.substring(0, 10)))
								&& (cloudAccess.getDeletedByJob(jobName) == -1))
							cloudAccess.updateRecord(backupJobTime, jobName, !forEncryptedFiles);
					}
				}
			}
			finally
			{
				tmpStore.closeAll();
			}

			FileStatistics stats = aCloudContext;
			result.setFileCount(stats.getFileCount());
			result.setFileOriginalSize(stats.getFileOriginalSize());
			result.setDedupeDataSize(stats.getDedupeDataSize());
			result.setNormalFileCount(stats.getNormalFileCount());
			result.setUnverifiedFileCount(stats.getUnverifiedFileCount()); 
			result.setNormalOriginalSize(stats.getNormalOriginalSize());

			return result;
		}
	}

	/**
	 * Returns true only when this file and all of its descendants were removed. For a folder, the
	 * children are cached and handled first. If any child is still listed afterwards, the folder
	 * itself is not passed to removeFileOutsideKeepDates.
	 */
	private boolean removeFileIfNotKept(AbstractCommandInfo aCommandInfo, String bj, ArrayList<String> aKeepJobNameList, BackupFile file, FileStatistics aCloudContext,
										boolean aEncFile, TempDatabase aTmpStore) throws BackupSetIndexClosedException
	{
		boolean deleteParent = true;

		String aFullPath = file.getFullPath();
		String ibj = file.getBackupJob();
		String msg = ObxMessages.MessageBundle.getMessage(
				"RETENTION_PROCESS_FILE",
				aCommandInfo.getLocale(),
				new Object[] { aFullPath, ibj });
		logger.debug(msg);

		checkCancelled(null);

		// List child files if this current file is a folder
		if (file.isDir())
		{
			int total = 0;
			TemporaryTable<PolicyExecutor$BackupFileRow> bfTbl = createTmpTable(aTmpStore);
			try
			{
				// The children are copied into a temporary table and the cursor is refreshed
				// before any recursive removal begins.
				BackupFileCursor files = cloudAccess.listChildFiles(bj, aFullPath, new BackupFileFilter(), !aEncFile, false);

				try
				{
					while (files.hasNext())
					{
						checkCancelled(null);
						BackupFile child = files.nextFile();
						bfTbl.insert(new PolicyExecutor$BackupFileRow(total++, child));
					}
				}
				finally
				{
					files.refresh();
				}

				RowIterator<PolicyExecutor$BackupFileRow> iterator = bfTbl.list();
				try
				{
					while (iterator.hasNext())
					{
						PolicyExecutor$BackupFileRow r = iterator.next();
						// recursive call if current file is a folder
						if (!removeFileIfNotKept(aCommandInfo, bj, aKeepJobNameList, r.bf, aCloudContext, aEncFile, aTmpStore))
							deleteParent = false;
					}
				}
				finally
				{
					iterator.refresh();
				}

			}
			finally
			{
				bfTbl.drop();
			}
			// list children again; if any are left after the removal, the folder itself is not removed
			BackupFileCursor files = cloudAccess.listChildFiles(bj, aFullPath, new BackupFileFilter(), !aEncFile, false);
			try
			{
				if (files.hasNext())
					return deleteParent;
			}
			finally
			{
				files.refresh();
			}
		}
		try
		{
			// An exception here is logged as a warning and leaves deleteParent as it was.
			if (!removeFileOutsideKeepDates(aCommandInfo, file, aKeepJobNameList, aCloudContext))
				deleteParent = false;
		}
		catch (Exception e)
		{
			String errMsg = ObxMessages.MessageBundle.getMessage("SPACE3UP_REMOVE_BACKUP_FILE_FAILED", aCommandInfo.getLocale(), new Object[] {
					file.getFullPath(), e.getMessage() });
			logger.logWarning("[PolicyExecutor.removeJobsByCustomSetting]", errMsg);
		}
		
		return deleteParent;
	}
	

	/**
	 * Caches the job's file listing, then removes each entry as a tree. The cursor is refreshed
	 * before the first deletion. Finally, the job record is marked with backupJobTime when
	 * getDeletedByJob reports -1.
	 */
	private void removeJobFiles(AbstractCommandInfo aCommandInfo, String aJobName, FileStatistics aCloudContext, boolean aEncFile, TempDatabase aTmpStore) throws BackupSetIndexException, BackupSetIndexClosedException
	{
		int total = 0;
		TemporaryTable<PolicyExecutor$BackupFileRow> bfTbl = createTmpTable(aTmpStore);
		try
		{
			BackupFileCursor files = cloudAccess.listFilesIn(aJobName, !aEncFile);
			try
			{
				// The header lines are logged only once, and only when the job has at least one
				// file.
				if (files.hasNext())
				{
					String msg = ObxMessages.MessageBundle.getMessage("SPACE3UP_REMOVE_JOB", aCommandInfo.getLocale(), new Object[] {
							describeBackupSet(backupSet), aJobName });
					logger.info(msg);
	
					msg = ObxMessages.MessageBundle.getMessage("RETENTION_REMOVE_BEFORE_JOB", aCommandInfo.getLocale(), new Object[] { aJobName });
					logger.info(msg);
					logger.debug(msg);
				}
				while (files.hasNext())
				{
					BackupFile file = (BackupFile) files.next();
					bfTbl.insert(new PolicyExecutor$BackupFileRow(total++, file));
				}
			}
			finally
			{
				files.refresh();
			}
			RowIterator<PolicyExecutor$BackupFileRow> it = bfTbl.list();
			try
			{
				while (it.hasNext())
				{
					PolicyExecutor$BackupFileRow r = it.next();
					// The result of each tree removal is ignored, so one entry that fails does not
					// stop the others.
					removeFileTree(aCommandInfo, aJobName, r.bf, aCloudContext, aEncFile, aTmpStore);
				}
			}
			finally
			{
				it.refresh();
			}
		}
		finally
		{
			bfTbl.drop();
		}
		if (cloudAccess.getDeletedByJob(aJobName) == -1)
			cloudAccess.updateRecord(backupJobTime, aJobName, !aEncFile);
	}

	/**
	 * Remove a file, and all its children first if it is a folder.
	 * 
	 * @return false if the file or any of its children was not removed
	 */
	private boolean removeFileTree(AbstractCommandInfo aCommandInfo, String aJobName, BackupFile aFile, FileStatistics aCloudContext, boolean aEncFile, TempDatabase aTmpStore)
			throws BackupSetIndexException, BackupSetIndexClosedException
	{
		// A null entry counts as not removed, so its parent folder is kept.
		if (aFile == null)
			return false;
		String fullPath = aFile.getFullPath();
		String ibj = aFile.getBackupJob();
		String msg = ObxMessages.MessageBundle.getMessage(
				"RETENTION_PROCESS_FILE",
				aCommandInfo.getLocale(),
				new Object[] { fullPath, ibj });
		logger.debug(msg);
		boolean removed = true;
		checkCancelled(null);

		// The children are removed first. If any child fails, the method returns false before the
		// folder's own removal, and the temporary table is still dropped in finally.
		if (aFile.isDir())
		{
			int total = 0;
			TemporaryTable<PolicyExecutor$BackupFileRow> bfTbl = createTmpTable(aTmpStore);
			try
			{
				BackupFileCursor files = cloudAccess.listChildFiles(aJobName, fullPath, new BackupFileFilter(), !aEncFile, false);

				try
				{
					while (files.hasNext())
					{
						checkCancelled(null);
						BackupFile child = files.nextFile();
						bfTbl.insert(new PolicyExecutor$BackupFileRow(total++, child));
					}
				}
				finally
				{
					files.refresh();
				}
				RowIterator<PolicyExecutor$BackupFileRow> it = bfTbl.list();
				try
				{
					while (it.hasNext())
					{
						PolicyExecutor$BackupFileRow r = it.next();
						if (!removeFileTree(aCommandInfo, aJobName, r.bf, aCloudContext, aEncFile, aTmpStore))
							removed = false;
					}
				}
				finally
				{
					it.refresh();
				}
				if (!removed)
					return false;
			}
			finally
			{
				bfTbl.drop();
			}
		}

		// removeFile() will check the value of dryRun first
		if (!removeFile(aFile, aCloudContext, true, !aEncFile))
			return false;

		msg = ObxMessages.MessageBundle.getMessage("SPACE3UP_DELETING_BACKUP_FILE", aCommandInfo.getLocale(), new Object[] {
				fullPath, 
				aFile.getLongLastModified() + " (" + DateUtil.format(new Date(aFile.getLongLastModified()),
					"yyyy-MM-dd HH:mm:ss") + ")",
				Long.valueOf(aFile.getOriginalFileSize()),
				aFile.getBackupJob() });
		logger.info(msg);
		logger.debug(msg);

		// A folder with a non-empty index link gets a second removeFile call with both flags
		// false, and that result is returned.
		String indexLink = aFile.getIndexLink();
		if (aFile.isDir() && indexLink != null && !"".equals(indexLink))
		{
			return removeFile(aFile, aCloudContext, true, false);
		}
		else
		{
			return true;
		}
	}

	/**
	 * Only sets the flag; the stop happens at the next checkCancelled call in a running pass.
	 */
	public void cancel()
	{
		cancelled = true;
	}

	private boolean removeFileOutsideKeepDates(AbstractCommandInfo aCommandInfo, BackupFile aBf, ArrayList<String> aKeepJobNameList, FileStatistics aCloudContext) throws BackupSetIndexException
	{
		// Get Start Point and End Point of Backup File
		String sp = aBf.getBackupJob();
		// sp and ep are job-name strings, and all range tests below compare them as plain strings.
		String ep = aBf.getInBackupJob();

		// Keep the file if its job range overlaps any keep date
		for (String jobName : aKeepJobNameList)
		{
			// Each keep day spans "-00-00-00" to "-23-59-59". A file is kept when its range
			// contains the day's start, contains the day's end, or lies within the day. For
			// example, a file from job K-2 still present in job K+1 contains the start of keep day
			// K.
			String start = jobName + "-00-00-00";
			String end = jobName + "-23-59-59";
			if ((sp.compareTo(start) <= 0 && start.compareTo(ep) <= 0) || (sp.compareTo(end) <= 0 && end.compareTo(ep) <= 0)
					|| (start.compareTo(sp) <= 0 && ep.compareTo(end) <= 0))
				return false;

		}
		// Keep the file if its job range overlaps today

		String toDate = CalendarUtil.getToday();
		// fixedDate, when set, replaces the real date for the today check.
		if (fixedDate != null)
			toDate = fixedDate.substring(0, 10);
		String today = toDate + "-00-00-00";
		toDate = toDate + "-23-59-59";
		if ((sp.compareTo(today) <= 0 && today.compareTo(ep) <= 0) || (sp.compareTo(toDate) <= 0 && toDate.compareTo(ep) <= 0)
				|| (today.compareTo(sp) <= 0 && ep.compareTo(toDate) <= 0))
			return false;

		// A file whose range misses every keep day and today is removed with both flags false; a
		// false result means it stays, so its parent is kept too.
		if (!removeFile(aBf, aCloudContext, false, false))
			return false;

		String aFullPath = aBf.getFullPath();
		String ibj = aBf.getBackupJob();
		String msg = ObxMessages.MessageBundle.getMessage(
				"SPACE3UP_DELETING_BACKUP_FILE",
				aCommandInfo.getLocale(),
				new Object[] { aFullPath, 
						DateUtil.format(new Date(aBf.getLongLastModified()),
							"yyyy-MM-dd HH:mm:ss"),
						Long.valueOf(aBf.getOriginalFileSize()),
						ibj});
		logger.info(msg);
		logger.debug(msg);

		return true;
	}
	
	/**
	 * Collects the job IDs of the record's retained jobs in their stored order.
	 */
	private ArrayList<String> getRetainJobIds(RunRecord aRunRecord)
	{
		ArrayList<String> result = new ArrayList<String>();
        
        for (RetainJob j : aRunRecord.getRetainJobList()) 
        	result.add(j.getJobID());
		
		return result;
	}

	private boolean allJobsRetained(String aRunTime, ArrayList<String> aRetainJobList)
	{
		ArrayList<String> runJobs = loadRunRecordJobs(aRunTime);
		
		// A missing or empty record returns false, so the job is processed rather than skipped.
		if (runJobs.size() <= 0)
			return false;
		
		return aRetainJobList.containsAll(runJobs);
	}
	
	private ArrayList<String> loadRunRecordJobs(String aRunTime)
	{
		// When isSqlite is false, no run records are kept: loading returns an empty list and
		// saving does nothing.
		if (!cloudAccess.isSqlite()) {
			return new ArrayList<String>();
		}

		try {
			String data = cloudAccess.getAdvRetRunRecord(aRunTime);
			if (data == null) {
				return new ArrayList<String>();
			} else {
				// getBytes and, in saveRunRecord, toString use the platform default charset, so a
				// record is read back with the charset it was written in on the same platform.
				ByteArrayInputStream in = new ByteArrayInputStream(data.getBytes());
				try {
					RunRecord record = RunRecordSetting.readRunRecord(in);
					return getRetainJobIds(record);
				} finally {
					in.close();
				}
			}
		} catch (Throwable t) {
			logger.info("Failed to get advanced retention run record. Reason=" + ThrowableFormatter.describeThrowable(t, true));
			return new ArrayList<String>();
		}
	}

	private void saveRunRecord(String aRunTime, ArrayList<String> aRetainJobList)
	{
		if (!cloudAccess.isSqlite()) {
			return;
		}

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				RunRecordSetting.writeRunRecord(out, buildRunRecord(aRunTime, aRetainJobList));
			} finally {
				out.close();
			}
			
			// The record is stored as text and keyed by aRunTime, so a later run over the same job
			// overwrites it.
			String data = out.toString();
			
			cloudAccess.insertOrUpdateAdvRetRunRecord(aRunTime, data);
		} catch (Throwable t) {
			logger.info("Failed to add advanced retention run record. Reason=" + ThrowableFormatter.describeThrowable(t, true));
		}
	}
	
	private RunRecord buildRunRecord(String aRunTime, ArrayList<String> aRetainJobList)
	{
		RunRecord result = new RunRecord();
		
		String today = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");

		ArrayList<RetainJob> arr = new ArrayList<RetainJob>();

        // The first 10 characters of aRunTime are the run date; a shorter name yields an empty
        // retained list.
        if (aRunTime.length() >= 10)
        {
            String run = aRunTime.substring(0, 10);
            // When the run date is today, the run date itself is listed first. For keep days
            // X<Y<Z, with run date Y equal to today, the list becomes [Y, X]; Z is later than the
            // run and is left out.
            boolean shouldIncrementRetainJob = today.equals(run);
            if(shouldIncrementRetainJob)
            {
                arr.add(new RetainJob(run));
            }

            for (String s : aRetainJobList)
            {
                if (s.compareTo(run) <= 0 && !(shouldIncrementRetainJob && s.equals(run))) // avoid duplicating run
                {
                    arr.add(new RetainJob(s));
                }
            }
        }
		
        result.setRunTime(aRunTime);
        result.setRetainJobList(arr);
        
		return result;
	}

	public void checkCancelled(RetentionCounter aResult) throws BackupSetIndexClosedException
	{
		// With a null argument it throws whenever cancelled is set; with a counter, it throws only
		// when that counter is non-zero.
		if (cancelled && (aResult == null || !aResult.isZero()))
		{
			throw new BackupSetIndexClosedException("");
		}
	}

	private String describeBackupSet(BackupSet bs)
	{
		// Formats a backup set as its name followed by its ID in parentheses for log messages.
		return bs.getName() + " (" + bs.getID() + ")";
	}

	private boolean removeFile(BackupFile aFile, FileStatistics stats, boolean canDeleteIFDv3Zip, boolean encryptedFiles) throws BackupSetIndexException
	{
		// In dry-run mode every removal reports success without touching storage.
		if (dryRun)
		{
			return true;
		}
		// Folders, non-IFDv3 files and IFDv3 shared blocks are removed directly, without the size
		// check.
		if (aFile.isDir() || !aFile.isIFDv3() || aFile.isIFDv3SharedBlock())
		{
			return cloudAccess.removeFileWithStats(aFile, stats, canDeleteIFDv3Zip, encryptedFiles);
		}

		// The data size is read before removal, because the check in finally runs after the file
		// is gone.
		long dataSize = cloudAccess.getFileSize(aFile, encryptedFiles);
		try
		{
			return cloudAccess.removeFileWithStats(aFile, stats, canDeleteIFDv3Zip, encryptedFiles);
		}
		finally
		{
			// This also runs when removal throws. If a positive size is no longer tracked, the job
			// holding that index key and size is added to affectedJobs once, and the wrappers then
			// give that job a second pass.
			if (dataSize > 0 && !cloudAccess.isFileSizeTracked(aFile, dataSize, encryptedFiles)) {
				BackupFile repl = cloudAccess.findFileInJob(aFile.getIndexKey(), dataSize, encryptedFiles);
				if (!result.affectedJobs.contains(repl.getInBackupJob())) {
					result.affectedJobs.add(repl.getInBackupJob());
				}
			}
		}
	}

	private ArrayList<String> listJobs(boolean aEncFile)
	{
		CloudBackupFileSystem parent = cloudAccess.getParentBasic();

		// Jobs are listed from the parent when one exists, otherwise from this index.
		return parent == null ?
				cloudAccess.listRegularJobNames(aEncFile) :
				parent.listRegularJobNames(aEncFile);
	}

	/**
	 * Open a temporary SQLite storage to have small memory footprint when processing a large dataset.
	 * 
	 * @param aCommandInfo The AbstractCommandInfo to get a temp folder name
	 * 
	 * @return the opened TempDatabase to store temporary objects
	 */
	private TempDatabase createTmpStore(AbstractCommandInfo aCommandInfo)
	{
		try
		{
			// Each call opens a file with the same name in the temp path for this backup set and
			// destination. Any failure is wrapped in a RuntimeException, which ends the pass.
			String tmpPath = aCommandInfo.getRelativeTempPath(backupSet, destination);
			File file = new File(tmpPath, "PolicyExecutorsqlite.tmp");
			return TempDatabase.open(file);
		}
		catch(Exception e)
		{
			String msg = "[PolicyExecutor.getTmpStore] Failed. Reason=" + e.getMessage();
			throw new RuntimeException(msg, e);
		}
	}

	private TemporaryTable<PolicyExecutor$BackupFileRow> createTmpTable(TempDatabase aTmpStore)
	{
		if (aTmpStore == null) throw new IllegalArgumentException("[PolicyExecutor.createTmpTbl] null tmpStore");

		return aTmpStore.createTable(PolicyExecutor$BackupFileRow.class, 512);
	}

	/**
	 * Works in two phases: the rows from listStats are copied into a temporary table, then each
	 * cached file is looked up and removed. With no rows, it returns the counter unchanged, and
	 * the finally blocks still run.
	 */
	private RetentionCounter removeDeletedBackupFiles(AbstractCommandInfo aCommandInfo, FileStatistics aCloudContext, boolean aIsEncFile) throws BackupSetIndexException, BackupSetIndexClosedException, SQLException
	{
		// initialize variables
		TempDatabase tmpStore = createTmpStore(aCommandInfo);
		RowIterator<PolicyExecutor$DeletedBackupFile> tmpFileList = null;

		try
		{
			// create tmp table
			TemporaryTable<PolicyExecutor$DeletedBackupFile> tbl = createDeletedFileTmpTable(tmpStore);

			try
			{
				// list all stats
				DirIdResultSet rows = cloudAccess.listStats(aIsEncFile);
				try
				{
					if(!rows.hasNext())
					{
						// nothing to remove if there is no stats
						return result;
					}

					// cache all entries into a table
					while (rows.hasNext())
					{
						checkCancelled(null);
						ResultSet row = rows.current();

						if (row != null)
						{
							// Column 1 holds the file ID and column 2 the type, where 0 marks a
							// folder. Column 3 is read only for folders. The row's dir ID is
							// stored as its small int position in indexKeys.
							long fid = row.getLong(1);
							int type = row.getInt(2);
							boolean isDir = type == 0;
							String indexKey = isDir ? row.getString(3) : "";
							int keyId = indexOfKey(rows.getDirId());

							tbl.insert(new PolicyExecutor$DeletedBackupFile(fid, isDir, keyId, indexKey));
						}
					}
				}
				finally
				{
					rows.refresh();
				}

				// remove files from cache table
				tmpFileList = tbl.list();
				try
				{
					while (tmpFileList.hasNext())
					{
						checkCancelled(null);
						PolicyExecutor$DeletedBackupFile row = tmpFileList.next();

						CloudBasic cloudAccess;
						// For the encrypted case, the stored key position is resolved back to a
						// key. "" selects this executor's own index, and any other key selects the
						// child RemoteBDB's CloudBasic. A missing key, child or CloudBasic throws
						// and ends the run.
						if (aIsEncFile) {
							String indexKey = keyAt(row.getSubIndexKey());
							if (indexKey == null) {
								throw new RuntimeException("No valid index key found for index " + row.getSubIndexKey());
							}
							if ("".equals(indexKey)) {
								cloudAccess = this.cloudAccess;
							} else {
								RemoteBDB$Cloud child = remoteBdb.findChild(indexKey, remoteBdb.getBackupSetEvent(), false);
								if (child == null) {
									throw new RuntimeException("No child found for index key " + indexKey);
								} else {
									cloudAccess = child.getCloudBasic();
									if (cloudAccess == null) {
										throw new RuntimeException("No CloudBasic in RemoteBDB of index key " + indexKey);
									}
								}
							}
						} else {
							cloudAccess = this.cloudAccess;
						}

						// In dry-run mode the whole lookup and removal is skipped, so nothing is
						// logged per file.
						if(!dryRun) {
							BackupFile file = cloudAccess.findFile(null, row.getFileID(), row.isDir(), false);

							if (file == null)
							{
								// skip if there is no file with the file ID in the statistics table
								logger.fireDetail("Fail to get backup file with file ID " + row.getFileID() + ". Info: " +  row.toString());
								// A row whose file ID no longer resolves is logged and skipped.
								continue;
							}

							try
							{
								// A file that removeFile reports as not removed is skipped without
								// logging.
								if (!removeFile(file, aCloudContext, false, false))
								{
									continue;
								}
							}
							catch (BackupSetIndexError e)
							{
								// folders are skipped on this error, files rethrow it
								if (row.isDir())
								{
									continue;
								}
								else
								{
									throw e;
								}
							}

							String fullPath = file.getFullPath();
							String ibj = file.getBackupJob();
							String deletedJob = file.getInBackupJob();
							String type = file.getType();

							String msg = ObxMessages.MessageBundle.getMessage(
									"SPACE3UP_DELETING_BACKUP_FILE",
									aCommandInfo.getLocale(),
									new Object[]
									{
											fullPath,
											DateUtil.format(new Date(file.getLongLastModified()),
											"yyyy-MM-dd HH:mm:ss"),
											Long.valueOf(file.getOriginalFileSize()),
											ibj
									}) + " Deleted Job = " + deletedJob + ", Type = " + type;
							logger.info(msg);
							logger.debug(msg);
						}
					}
				}
				finally
				{
					tmpFileList.refresh();
				}
			}
			finally
			{
				if(tbl != null)
				{
					tbl.drop();
				}
			}
		}
		finally
		{
			tmpStore.setDebug(true);
		}

		// The totals accumulated in the statistics object are copied into the shared counter.
		result.setFileCount(aCloudContext.getFileCount());
		result.setFileOriginalSize(aCloudContext.getFileOriginalSize());
		result.setDedupeDataSize(aCloudContext.getDedupeDataSize());
		result.setNormalFileCount(aCloudContext.getNormalFileCount());
		result.setUnverifiedFileCount(aCloudContext.getUnverifiedFileCount());
		result.setNormalOriginalSize(aCloudContext.getNormalOriginalSize());

		return result;
	}

	private int indexOfKey(String aIndexKey)
	{
		if (aIndexKey == null)
		{
			aIndexKey = "";
		}
		// A key is appended only on its first sighting, and null is stored as "". With keys ["",
		// "k1"], a new "k2" returns 2, and a repeated "k1" returns 1.
		int index = indexKeys.indexOf(aIndexKey);
		if (index < 0)
		{
			if(indexKeys.add(aIndexKey))
			{
				index = indexKeys.size() - 1;
			}
		}
		return index;
	}

	private String keyAt(int aIndex)
	{
		try
		{
			// An out-of-range position returns null, which removeDeletedBackupFiles reports as an
			// error.
			return indexKeys.get(aIndex);
		}
		catch(IndexOutOfBoundsException e)
		{
			return null;
		}
	}

	private ArrayList<BackupJobRef> listBackupJobs(boolean aEncFile)
	{
		// Job references are listed from the parent when one exists, otherwise from this index.
		CloudBackupFileSystem parent = cloudAccess.getParentBasic();

		return parent == null ?
				cloudAccess.listRegularJobs(aEncFile) :
				parent.listRegularJobs(aEncFile);
	}

	private static Map<String, String> buildKeepJobMap(ArrayList<String> aKeepJobNameList)
	{
		EntryList<String> keepJobs = new EntryList<String>(EntryList.STRING_ORDER);
		keepJobs.addAll(aKeepJobNameList);

		// Builds day ranges: each key is a start "D-00-00-00", and its value is the formatted
		// start of the day after the range ends. Consecutive keep days X and X+1 end up as one
		// entry from X to the start of X+2. The merge works only when CalendarUtil.formatDate
		// yields the same text form as the "-00-00-00" keys.
		Map<String, String> keepMap = new TreeMap<String, String>();
		for (String keepJob : keepJobs)
		{
			// Start of the keep day
			String ep = keepJob + "-00-00-00";
			Date epd = CalendarUtil.parseDate(ep);

			// calendar to compute the keepJob + 1 Day
			Calendar keepCal = DateUtil.newCalendar();
			keepCal.setTime(epd);
			keepCal.add(Calendar.DATE, 1);

			// Convert the keep date + 1 to a String
			String sp = CalendarUtil.formatDate(keepCal.getTime());

			for (Iterator<Map.Entry<String, String>> it = keepMap.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry<String, String> entry = it.next();
				// Merge with a range that starts on the next day
				if (sp.equals(entry.getKey()))
				{
					sp = entry.getValue();

					// Delete old key from map
					it.remove();

					break;
				}
				// Extend a range that ends on this day
				else if (ep.equals(entry.getValue()))
				{
					ep = entry.getKey();

					break;
				}
			}
			// When an existing range was extended, ep equals its key, so put replaces that entry's
			// end. When a following range was merged, its old entry was removed above.
			keepMap.put(ep, sp);
		}

		return keepMap;
	}

	private static Map<String, String> initKeepJobMap(ArrayList<String> aKeepJobNameList, CloudBasic cloudAccess, boolean encryptedFiles) throws BackupSetIndexException
	{
		// A null index is rejected before the keep ranges are built.
		if (cloudAccess == null)
		{
			throw new RuntimeException("[initKeepJobForRemoveByCustomSetting] CloudBasic cannot be null");
		}

		Map<String, String> keepMap = buildKeepJobMap(aKeepJobNameList);
		// The ranges are registered with the index, and the same map is returned so the caller can
		// log them.
		cloudAccess.initKeepJobs(keepMap, encryptedFiles);
		return keepMap;
	}

	private TemporaryTable<PolicyExecutor$DeletedBackupFile> createDeletedFileTmpTable(TempDatabase aTmpStore)
	{
		if (aTmpStore == null) throw new IllegalArgumentException("[PolicyExecutor.createDeletedBackupFileTmpTbl] null tmpStore");

		// Creates a temporary table that holds DeletedBackupFile rows for
		// removeDeletedBackupFiles.
		return aTmpStore.createTable(PolicyExecutor$DeletedBackupFile.class, 512);
	}
}
