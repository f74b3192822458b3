/*
 * Tracks backup-job report markers whose file names encode the job, backup set, user and shift
 * flag. savePendingBackupJob registers a marker through the file cache under a home's db pending
 * directory. listPendingBackupJobs gathers markers from the system pending directory and from
 * every cached user home, sorts them, parses each name back into a PendingBackupJob and keeps only
 * those ready to report. Names that cannot be parsed sort last and are skipped. The try count
 * stored for each marker limits how often it can be returned.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupLogManager;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.NamedRange;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PendingBackupReport extends PendingReportBase
{


	/**
	 * Sorts by login name, then backup set ID, then job ID, each in descending order. A name that
	 * cannot be parsed compares as greater than any parsable name, so it sorts last.
	 */
	public static final Comparator PENDING_JOB_COMPARATOR = new Comparator()
	{
		// Both arguments must be non-null NamedRange instances, or a RuntimeException is thrown.
		// Both names are parsed again on every call. Within the same user and set, job "2" sorts
		// before job "1".
		public int compare(Object o1, Object o2)
		{
			CompareUtil.checkNotNull(o1, o2, "[cmpPendingBkpJobs]");

			if ( !(o1 instanceof NamedRange) ) throw new RuntimeException("[cmpPendingBkpJobs] o1 is not an instance of FileInfo");
			if ( !(o2 instanceof NamedRange) ) throw new RuntimeException("[cmpPendingBkpJobs] o2 is not an instance of FileInfo");

			NamedRange fi1 = (NamedRange)o1;
			NamedRange fi2 = (NamedRange)o2;

			try
			{
				PendingBackupJob pbj1 = parsePendingBackupJob(fi1);
				PendingBackupJob pbj2 = parsePendingBackupJob(fi2);

				// inspect login name
				CompareUtil.checkNotNull(pbj1.getUserName(), pbj2.getUserName(), "cmpPendingBkpJobs.name");
				if ( !pbj1.getUserName().equals(pbj2.getUserName()) )
				{
					// compare in reverse so that entries are ordered by descending login name
					return pbj2.getUserName().compareTo(pbj1.getUserName());
				}

				// at this point, login names are same. so, inspect BSet ID
				CompareUtil.checkNotNull(pbj1.getBackupSetId(), pbj2.getBackupSetId(), "cmpPendingBkpJobs.bset");
				if ( !pbj1.getBackupSetId().equals(pbj2.getBackupSetId()) )
				{
					return pbj2.getBackupSetId().compareTo(pbj1.getBackupSetId());
				}

				// at this point, login names are same, and bset ids are same. so, inspect bkp job in decreasing order
				CompareUtil.checkNotNull(pbj1.getJobId(), pbj2.getJobId(), "cmpPendingBkpJobs.job");
				return pbj2.getJobId().compareTo(pbj1.getJobId());

			}
			catch (BackupSetException bsEx)
			{
				// if fails to find pending backup job, push it to the last of the list
				return compareUnparsable(fi1, fi2);
			}
			catch (ArrayIndexOutOfBoundsException aiEx)
			{
				// This is thrown for names with fewer than three '+'-separated parts.
				return compareUnparsable(fi1, fi2);
			}
		}
	};

	/**
	 * Each side maps to 0 if parsable and 1 if not, and the two are subtracted. If p1 is
	 * unparsable and p2 is parsable, 1 - 0 = 1, so p1 sorts after p2. A pair with the same status
	 * gives 0.
	 */
	private static int compareUnparsable(NamedRange p1, NamedRange p2)
	{
		return (isParsable(p1) ? 0 : 1) - (isParsable(p2) ? 0 : 1);
	}

	private static boolean isParsable(NamedRange p)
	{
		try
		{
			parsePendingBackupJob(p);
			return true;
		}
		catch (BackupSetException e)
		{
			return false;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			return false;
		}
	}

	/**
	 * Returns an empty list when there are no markers. A marker is skipped if its try count is
	 * outside 0..12, its job is still running, it is under five minutes old, or the backup log
	 * shows the job missing or unfinished. Markers older than 90 days are deleted. Any exception
	 * during the log check skips the marker, and its file stays for the next listing.
	 */
	public static Collection listPendingBackupJobs()
	{
		// list all pending backup job filenames from the system folder
		String rootDir = getPendingBackupDir().getPath();
		FileCache fc = ServerContext.getFileCache();
		Collection c = fc.listFiles2(rootDir);

		// list all pending backup job filenames
		for (EditServerConfigForm$HomeBean userHome: (Collection<EditServerConfigForm$HomeBean>) ServerContext.getServerConfig().getUserHomesCol())
		{
			String home = userHome.getPath();
			// Only homes already in the file cache are scanned, so an uncached home contributes
			// nothing to this listing.
			if (fc.isCached(home))
			{
				for (Iterator i = fc.listFiles2(home).iterator(); i.hasNext(); )  // for each user
				{
					NamedRange fi = (NamedRange)i.next();
					String user = fi.getName();
					File bsetRoot = getBackupSetDir(new File(home, user).getAbsolutePath());
					if (fc.isCached(bsetRoot.getAbsolutePath()))
					{
						c.addAll(fc.listFiles2(bsetRoot.getPath()));
					}
				}
			}
		}

		if (c.isEmpty()) {
			return new ArrayList(1);
		}

		ArrayList<PendingBackupJob> readyList = new ArrayList(c.size());
		DbsManager manager = ServerContext.getDbsManager();

		// Sorting needs the cached listing to be a List; anything else fails the cast.
		Collections.sort((List)c, PENDING_JOB_COMPARATOR); // order them by login name + bset id + bkp job, in decreasing order

		// in this case, I'll check backup job report from latest to earliest

		for (Iterator i = c.iterator(); i.hasNext(); )
		{
			NamedRange p = (NamedRange)i.next();

			PendingBackupJob pbj = null;
			try
			{
				pbj = parsePendingBackupJob(p);
			}
			catch (BackupSetException bsEx)
			{
				continue;
			}
			catch (ArrayIndexOutOfBoundsException aiEx)
			{
				continue;
			}

			// Counts 0 through 12 pass; for example, 13 is skipped.
			if ((pbj.getTryCount() < 0) || (pbj.getTryCount() > 12))
			{
				continue;
			}

			if (pbj == null) {
				continue;
			}
			// For markers under a user home, the name taken from the path replaces the one parsed
			// from the file name. Markers in the system directory give null and keep their parsed
			// name.
			String fileUserName = BroadcastMessageService.extractUserName(p.getPath(), rootDir);
			if ((fileUserName != null) && (!fileUserName.equals(pbj.getUserName())))
			{
				pbj.setUserName(fileUserName);
			}

			if (manager.isBackupJobRunning(pbj.getUserName(), pbj.getBackupSetId(), pbj.getJobId(), pbj.isShiftReport()))
			{
				if (DebugFlags2.backupJobReportDebug)
				{
					ServerContext.getSystemLog().log("Backup job report is skipped because job is running. name = " + pbj.getUserName() + ", BSet ID = " + pbj.getBackupSetId() + ", job =" + pbj.getJobId(), pbj.getUserName(), "", SystemLog.Type.EmailReportInfo);
				}

				continue;
			}

			// 7776000000 ms is 90 days. Such a marker is deleted directly on disk rather than
			// through the file cache.
			if (p.getStart() + 7776000000L < System.currentTimeMillis())
			{
				new File(p.getPath()).delete();
				continue;
			}

			// 300000 ms is five minutes. The log text calls these jobs finished in the last five
			// minutes.
			if (p.getStart() + 300000L > System.currentTimeMillis())
			{
				if (DebugFlags2.backupJobReportDebug)
				{
					ServerContext.getSystemLog().log("Backup job report is skipped because job is finished in last 5 minutes. name = " + pbj.getUserName() + ", BSet ID = " + pbj.getBackupSetId() + ", job =" + pbj.getJobId(), pbj.getUserName(), "", SystemLog.Type.EmailReportInfo);
				}

				continue;

			}

			try
			{
				User user = ServerContext.getDbsManager().getUser(pbj.getUserName(), "");

				long startDate = p.getStart();
				BackupSet bset = user.getBackupSet(pbj.getBackupSetId());
				BackupLogManager blm = new BackupLogManager();
				LoginContext loginContext = new LoginContext();
				BackupJobRecord[] bkRec = ServerContext.getDbsManager().getBackupJobRecords(pbj.getJobId(), user.getLongLoginName(), loginContext);

				if (bkRec.length < 0) {
					continue;
				}
				boolean isFinishBackupJobLog = true;
				boolean isFoundMissBackupSet = false;
				// All records are scanned. A record matches on the last segment of its login name,
				// its set ID and its job ID. Any matching record with end time 0 marks the job
				// unfinished.
				for (int j = 0; j < bkRec.length; j++)
				{
					BackupJobRecord backupJobRecord = bkRec[j];
					if ((pbj.getUserName().equals(com.ixdaria.obs.core.ServerContext.getUserAccessManager().getLastSegment(backupJobRecord.getLoginName()))) && (pbj.getBackupSetId().equals(backupJobRecord.getBackupSetId())) && (pbj.getJobId().equals(backupJobRecord.getJobId())))
					{
						isFoundMissBackupSet = true;
						if (backupJobRecord.getEndTime() == 0L)
						{
							isFinishBackupJobLog = false;
						}
					}

				}

				// The marker is skipped only when a log is required for this set at the marker's
				// time and the job is either absent from the records or unfinished.
				if ((DbsManager.isBackupLogRequired(bset, startDate)) && (((!isFinishBackupJobLog) || (!isFoundMissBackupSet))))
				{
					if (DebugFlags2.backupJobReportDebug)
					{
						ServerContext.getSystemLog().log("Backup job report is skipped because job is not finished in backup log. name = " + pbj.getUserName() + ", BSet ID = " + pbj.getBackupSetId() + ", job =" + pbj.getJobId(), pbj.getUserName(), "", SystemLog.Type.EmailReportInfo);
					}

					continue;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				continue;
			}

			readyList.add(pbj);
		}

		return readyList;
	}

	/**
	 * If the marker is cached, its time is reset to now, which restarts the five-minute wait in
	 * listPendingBackupJobs. Otherwise the parent is marked dirty if it is uncached, and the
	 * marker path is evicted.
	 */
	public static void savePendingBackupJob(String user, String o, String home, String beId, String jobId, boolean isShiftReport)
	{
		File bsetRoot = getBackupSetDir(home);
		String fileName = buildBackupLogName(user, beId, jobId, o, isShiftReport);
		File f = new File(bsetRoot, fileName);
		FileCache fc = ServerContext.getFileCache();
		String fPath = f.getPath();
		if (fc.isCached(fPath)) {
			fc.setTime(fPath, System.currentTimeMillis());
		} else {
			String dirPath = PlatformFileUtil.getParentPath(fPath);
			if (!fc.isCached(dirPath))
			{
				fc.markDirty(dirPath);
			}
			fc.evict(fPath);
		}
	}

	/**
	 * Reads the count, adds one and writes it back. For example, 12 becomes 13, after which
	 * listPendingBackupJobs no longer returns the job.
	 */
	public static void markBackupJobRetried(PendingBackupJob pbj)
	{
		File pbackupFile = new File(pbj.getPath());
		int startTry = getTryCount(pbackupFile.getAbsolutePath(), pbj.getUserName());
		startTry++;
				setTryCount(pbackupFile.getAbsolutePath(), pbj.getUserName(), startTry);
	}

	public static File getPendingBackupDir()
	{
		String path = com.ixdaria.obs.core.ServerContext.getSystemDir().getAbsolutePath() + File.separator + DbsConstant.PENDING_BACKUP_JOB_DIR;
		return new File(path);
	}

	public static File getBackupSetDir(String home)
	{
		String path = home + File.separator + "db" + File.separator + DbsConstant.PENDING_BACKUP_JOB_DIR;
		return new File(path);
	}

	/**
	 * With job J, set S, suffixed user U and shift true, the result is "J+S+U+Y.log". The parser
	 * splits on every '+', so a '+' inside any part shifts the fields.
	 */
	public static String buildBackupLogName(String userName, String bsId, String jobId, String o, boolean isShiftReport)
	{
		com.ixdaria.obs.core.ServerContext.getUserAccessManager();
		String oType = UserKeyBuilder.appendAdminSuffix(userName, o);
		return jobId + "+" + bsId + "+" + oType + "+" + (isShiftReport ?
				"Y" : "N") + ".log";
	}

	/**
	 * Reverses buildBackupLogName. Fewer than three tokens throws ArrayIndexOutOfBoundsException.
	 * A name with exactly three tokens is read as not a shift report, and tokens after the fourth
	 * are ignored.
	 */
	private static PendingBackupJob parsePendingBackupJob(NamedRange p) throws BackupSetException
	{
		String filename = p.getName();
		int iCutoffBkpJob = 0;
		String[] tokens = StringUtil.split(StringUtil.rTrim(filename, ".log"), "+");

		String jobId = tokens[iCutoffBkpJob++];
		String beId = tokens[iCutoffBkpJob++];
		String userName = tokens[iCutoffBkpJob++];
		boolean isShiftReport = tokens.length >= 4 ?
				"Y".equals(tokens[iCutoffBkpJob]) :
				false;

		int startTry = getTryCount(p.getPath(), userName);
		return new PendingBackupJob(userName, beId, jobId, isShiftReport, p.getPath(), startTry);
	}

	public static void removeBackupJob(String path)
	{
		ServerContext.getFileCache().delete(path);
	}
}
