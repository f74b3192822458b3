/*
 * Deletes either chosen files or a whole backup set on a background thread, driven by a
 * BackupFileSelector. run calls removeBackupFiles, which wraps the work in a begin/end operation
 * pair, logs the start and skips everything if the backup set can be migrated. With a non-empty
 * include list, the selector deletes files across the set or within one job, the tally updates
 * destination statistics, the set is closed, and deleted and retained files are logged. Otherwise
 * the set is closed, recorded as one BSET entry and its statistics are reset. Callers read the
 * lists, lastStatus and the selector's counters and finished flag.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.BackupFile2;
import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.bfs.BfsAccessException;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.openbfs.BackupFileSelector;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cop.opn.OpnDelete;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;
import java.util.ArrayList;

public class BackupFileRemoverThread extends Thread
{
	private final String logPrefix = "[Thread][Job][BackupFileRemover]";
	private BackupFileSelector selector;
	private User user;
	private String jobName;
	/**
	 * Filled by the selector during file deletion, or with one BSET marker for a whole set; the
	 * getters return these live lists.
	 */
	private ArrayList<BackupFile2> deletedFiles;
	private ArrayList<BackupFile2> retainedFiles;
	/**
	 * Empty until a file deletion ends; then it holds the selector's message.
	 */
	private String lastStatus;

	public BackupFileRemoverThread(BackupFileSelector selector2, User user, String jobName)
	{
		selector = selector2;
		this.user = user;
		this.jobName = jobName;
		deletedFiles = new ArrayList<>();
		retainedFiles = new ArrayList<>();
		this.lastStatus = "";
	}

	/**
	 * Both size getters forward the selector's added and skipped counters.
	 */
	public long getDataAreaSize() { return selector.getAddedCount(); }
	public long getRetentionAreaSize() { return selector.getSkippedCount(); }
	public ArrayList<BackupFile2> getDeletedFiles() { return deletedFiles; }
	public ArrayList<BackupFile2> getRetainedFiles() { return retainedFiles; }
	public boolean isFinished() { return selector.isFinished(); }
	/**
	 * Passes the flag straight to the selector; no separate failure state is kept.
	 */
	public void setFailed(boolean b) { selector.setFinished(b); }
	public String getLastStatus() { return lastStatus; }
	public BackupFileSelector getFileRemover() { return selector; }

	public void run()
	{
		// Nothing escapes run; any failure is logged without a user name.
		try {
			removeBackupFiles();
		} catch (Exception e) { ServerConfig.getSystemLogger().logException(e.getMessage(), e, "", "", SystemLog.Type.RoutineJobError); } catch (Throwable t) { ServerConfig.getSystemLogger().logException(t.getMessage(), t, "", "", SystemLog.Type.RoutineJobError); }
	}

	private void removeBackupFiles()
	{
		// msg stays empty if beginOperation throws, so that failure is logged with an empty
		// message.
		String msg = "";
		try {
			// The finally below calls endOperation on every exit, including the migration skip and
			// failures.
			ServerConfig.getOperationTxnManager().beginOperation(this.user.getLongLoginName(), selector.getBasePath(), OpnDelete.class.getName(), "Delete Operation");
			String startMsg = "[Thread][Job][BackupFileRemover] User = ''{0}'', Backup Set ID = ''{1}'', Backup Job = ''{2}''";
			msg = MessageFormat.format("[Thread][Job][BackupFileRemover] User = ''{0}'', Backup Set ID = ''{1}'', Backup Job = ''{2}''", new Object[] { user.getName(), selector.getBasePath(), selector.getTargetPath() });
			ServerConfig.getSystemLogger().logEvent(msg, this.user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
			
			BackupSet backupSet = this.user.getBackupSet(this.selector.getBasePath());
			// Only a backup set that exists and canBeMigrated causes a skip; a missing set goes
			// on, and a whole-set delete then throws DbsException.
			if (backupSet != null && MigrationUtil.canBeMigrated(this.user, backupSet)) {
			    ServerConfig.getSystemLogger().logEvent(msg + ", skipped running during data migration.", this.user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
			    return;
			}

			removeFilesFromBackupSet();
		} catch (Exception e) {
			e.printStackTrace();
			ServerConfig.getSystemLogger().logException(msg, e, this.user.getLongLoginName(), "", SystemLog.Type.RoutineJobError);
			// Marking the selector finished lets callers polling isFinished stop waiting after a
			// failure.
			this.selector.setFinished(true);
			return;
		} catch (Throwable t) {
			t.printStackTrace();
			ServerConfig.getSystemLogger().logException(msg, t, this.user.getLongLoginName(), "", SystemLog.Type.RoutineJobError);
			this.selector.setFinished(true);
			return;
		} finally {
			ServerConfig.getOperationTxnManager().endOperation(this.user.getLongLoginName(), selector.getBasePath(), "Delete Operation");
		}
	}

	private void removeFilesFromBackupSet()
		throws BfsException, BfsAccessException, DbsException
	{
		ServerConfig.removeUnsafeUserXmlValues();

		// Remove a list of backup files
		if ((selector.getIncludes() != null) && (selector.getIncludes().size() != 0))
		{
			// The tally collects what the delete calls remove and is read back as a BackupFileSet
			// by updateStatistics2.
			RetentionTally tally = new RetentionTally();
			try
			{
				// A null or empty target path deletes across the backup set; otherwise only files
				// of that job are deleted.
				if ((selector.getTargetPath() == null) || ("".equals(selector.getTargetPath())))
				{
					selector.deleteFiles(tally, deletedFiles, retainedFiles);
					updateStatistics2(tally, this.user, selector.getBasePath());
					lastStatus = selector.getMessage();
				}
				else
				{
					selector.deleteJobFiles(tally, deletedFiles, retainedFiles);
					updateStatistics2(tally, this.user, selector.getBasePath());
					lastStatus = selector.getMessage();
				}
			} finally {
				// The backup set is closed even when deletion throws; the exception still reaches
				// removeBackupFiles.
				ServerConfig.getBfsManager().closeBackupSet(selector.getSource(), selector.getTargetPath(), true, true);
			}

			if (deletedFiles.size() > 0) {
				ServerConfig.getSystemLogger().logDeletedFiles("DeleteFile", this.user.getName(), this.jobName, this.user.getBackupSet(selector.getBasePath()).getName(), selector.getTargetPath(), deletedFiles, this.user.getOwner());
			}
			// Retained files are logged together with the selector's message.
			if (retainedFiles.size() > 0) {
				ServerConfig.getSystemLogger().logDeletedFilesWithMessage(
						"DeleteFile",
						this.user.getName(), 
						this.jobName, 
						this.user.getBackupSet(selector.getBasePath()).getName(), 
						selector.getTargetPath(), 
						retainedFiles, 
						selector.getMessage(),
						this.user.getOwner());
			}
		} else {
			deleteBackupSet();
			// deleteBackupSet ends with setFinished(true), so a normal return leads to the reset.
			if (selector.isFinished()) {
				resetStatistics(this.user, selector.getBasePath());
			}

			if (deletedFiles.size() > 0)
				ServerConfig.getSystemLogger().logDeletedBackupSet("DeleteFile", this.user.getName(), this.jobName, this.deletedFiles, this.user.getOwner());
		}
	}

	private void deleteBackupSet()
		throws BfsException, BfsAccessException, DbsException
	{
		String target = selector.getBasePath();
		// A missing backup set throws here; removeBackupFiles logs it and marks the selector
		// finished.
		if (this.user.getBackupSet(target) == null) {
			throw new DbsException("[BackupFileRemover.deleteBackupSet] Backup Set = '" + target + "' not found");
		}
		ServerConfig.getBfsManager().closeBackupSet(selector.getSource(), selector.getTargetPath(), true, true);

		selector.finish();
		// The single entry has size 0, the backup set name and type "BSET", and is what
		// logDeletedBackupSet receives.
		this.deletedFiles.add(new BackupFile2(0L, this.user.getBackupSet(target).getName(), "", "", "BSET"));
		selector.setFinished(true);
	}

	private void updateStatistics2(BackupFileSet set, User user, String bsid)
	{
		BackupStats stat = set.computeStats();
		// At most one area is updated, and the data area comes first: with data delta -500 and
		// retention delta -200 only the data area gets -500. If neither delta is negative, nothing
		// is updated.
		if (stat.dataSizeDelta < 0L)
		{
			BackupSet bs = user.getBackupSet(bsid);
			AbstractDestination dest = bs != null ? DestinationUtil.getDestination(bs.getDestinationSettings()) : null;
			if (dest != null)
			{
				Statistics statistics = dest.getStatistics();
				statistics.updateStatistics(StatisticsBean.Type.DATA_AREA, stat.dataSize, stat.dataSizeDelta, stat.dataFileCount);
			}
		}
		else if (stat.retentionSizeDelta < 0L)
		{
			BackupSet bs = user.getBackupSet(bsid);
			AbstractDestination dest = bs != null ? DestinationUtil.getDestination(bs.getDestinationSettings()) : null;
			if (dest != null)
			{
				dest.getStatistics().updateStatistics(StatisticsBean.Type.RETENTION_AREA, stat.retentionSize, stat.retentionSizeDelta, stat.retentionFileCount);
			}
		}
		// The user is written even when no statistics changed.
		user.write();
	}

	private void resetStatistics(User user, String bsid)
	{
		BackupSet bs = user.getBackupSet(bsid);
		AbstractDestination dest = bs != null ? DestinationUtil.getDestination(bs.getDestinationSettings()) : null;
		// Without a backup set or destination it returns without writing the user.
		if (dest == null) return;
		dest.getStatistics().reset();

		user.write();
	}
}
