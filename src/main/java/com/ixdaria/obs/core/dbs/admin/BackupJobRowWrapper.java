package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummary$Row;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Date;

/**
 * One backup job of the job summary database as the report, monitor and export pages read it: a
 * read-only view of a BackupJobSummary$Row (ShowBackupJob wraps each row of the job summary
 * result). The names are the pages' own; each one answers from the row's column of the same
 * meaning (the 007 BackupJobLogRecord reads the same columns back from a row). Sizes: the row's
 * plain size is what was stored (compressed), its uncompressed size is the original file size.
 */
public class BackupJobRowWrapper
{
	private final BackupJobSummary$Row row;

	public BackupJobRowWrapper(BackupJobSummary$Row row)
	{
		this.row = row;
	}

	/** The wrapped summary row. */
	public BackupJobSummary$Row getRow()
	{
		return row;
	}

	public String getLoginName() { return row.getLoginName(); }

	/** The backup set ID. */
	public String getBackupSet() { return row.getBackupSet(); }

	public String getBackupSetName() { return row.getBackupSetName(); }

	/** The backup job ID (its start time stamp). */
	public String getJobID() { return row.getBackupJob(); }

	public String getJobId() { return getJobID(); }

	/** The record is keyed by its backup job, as BackupJobLogRecord.getId. */
	public String getRecordID() { return getJobID(); }

	public String getDestinationID() { return row.getDestinationID(); }

	public String getDestinationId() { return getDestinationID(); }

	public String getDestinationName() { return row.getDestinationName(); }

	public String getRunVersion() { return row.getRunVersion(); }

	public long getStartTime() { return row.getStartTime(); }

	public long getEndTime() { return row.getEndTime(); }

	/** The day the job belongs to: its start time. */
	public Date getJobDate() { return new Date(getStartTime()); }

	/** When the job last wrote its summary (the row's last access time). */
	public long getLastUpdateTime() { return row.getLastAccessTime(); }

	/** The end status of the job. */
	public String getJobStatus() { return row.getEndStatus(); }

	public String getStatus() { return getJobStatus(); }

	/** The final status, which stays "not finished" until the job ends. */
	public String getJobResult() { return row.getFinalStatus(); }

	public boolean isCdpJob() { return row.isCdp(); }

	public boolean isRunOnServer() { return row.isServerRun(); }

	/** Whether the job ran on a client before version 7 (BackupJobLogRecord.isPreV7). */
	public boolean isPreV7() { return SystemInfo.compareVersionNumber(getRunVersion(), "7.0.0.0") < 0; }

	/** Legacy run version for the backup set's type (mobile sets have their own rule). */
	public boolean isLegacyRecord(boolean bIsMobile) { return CbsWebUtil.isLegacyVersion(getRunVersion(), bIsMobile); }

	/**
	 * A legacy record has no destination to show (BackupJobLogRecord skips the destination of a
	 * legacy run version in the same way).
	 */
	public boolean isDestinationHidden(boolean bIsMobile) { return isLegacyRecord(bIsMobile); }

	/** Whether the report of this job was generated. */
	public boolean isReportRegenerated() { return row.isReportGenerated(); }

	public boolean hasReport() { return row.isReportGenerated(); }

	public long getNewFileCount() { return row.getNewNo(); }
	public long getNewFileSize() { return row.getNewUncompressedSize(); }
	public long getNewFileCompressedSize() { return row.getNewSize(); }
	public long getNewDirectoryCount() { return row.getNewDirCount(); }

	public long getUpdatedFileCount() { return row.getUpdatedNo(); }
	public long getUpdatedFileSize() { return row.getUpdatedUncompressedSize(); }
	public long getUpdatedFileCompressedSize() { return row.getUpdatedSize(); }

	public long getDeletedFileCount() { return row.getDeletedNo(); }
	public long getDeletedFileSize() { return row.getDeletedUncompressedSize(); }
	public long getDeletedFileCompressedSize() { return row.getDeletedSize(); }
	public long getDeletedDirectoryCount() { return row.getDeletedDirCount(); }

	public long getMovedFileCount() { return row.getMovedNo(); }
	public long getMovedFileSize() { return row.getMovedUncompressedSize(); }
	public long getMovedFileCompressedSize() { return row.getMovedSize(); }

	public long getAttributeChangedFileCount() { return row.getChangeAttributeNo(); }
	public long getAttributeChangedFileSize() { return row.getChangeAttributeUncompressedSize(); }
	public long getAttributeChangedFileCompressedSize() { return row.getChangeAttributeSize(); }

	/** What the job uploaded. */
	public long getUploadedSize() { return row.getUploadSize(); }

	public boolean isDedupeEnabled() { return row.isDedupeEnabled(); }

	/** Size of the data before deduplication. */
	public long getDedupeSourceSize() { return row.getDedupeOriginalSize(); }

	/** Size of the data stored after deduplication. */
	public long getDedupeStoredSize() { return row.getDedupeDataSize(); }

	// Cluster job columns (ApiStructsAction's cluster summary): hosts, databases and the protected
	// files (PF) column, each a host list as BackupSet.parseScheduleHost reads it.

	/** The hosts the job was scheduled on (the row's total hosts). */
	public String getScheduledHosts() { return row.getTotalHosts(); }
	/** The hosts the job started on (the row's start hosts). */
	public String getRunHosts() { return row.getStartHosts(); }
	/** The databases that backed up (the row's success databases). */
	public String getSuccessDatabase() { return row.getSuccessDB(); }
	/** The databases selected but not backed up: total minus success (BackupJobLogRecord.getMissedDatabases). */
	public String getMissedDatabase() { return subtractHosts(row.getTotalDB(), row.getSuccessDB()); }
	/** The PF column's entries that backed up (the VMs of a VM cluster set; nameList slot 2 = vmNames[0]). */
	public String getVirtualMachine() { return row.getSuccessPF(); }
	/** The PF column's entries not backed up: total minus success (BackupJobLogRecord.getMissedPublicFolders). */
	public String getPublicFolder() { return subtractHosts(row.getTotalPF(), row.getSuccessPF()); }

	// Link counts: the row keeps links by what they point at (file / directory); a directory link can
	// only be symbolic, so file links count as hard links and directory links as symbolic ones (the
	// report page adds the two).
	public long getNewHardLinkCount() { return row.getNewLinkFileCount(); }
	public long getNewSymbolicLinkCount() { return row.getNewLinkDirCount(); }
	public long getDeletedHardLinkCount() { return row.getDeletedLinkFileCount(); }
	public long getDeletedSymbolicLinkCount() { return row.getDeletedLinkDirCount(); }

	/** Entries of the first list not in the second (ignoring case), comma-joined in order: BackupJobLogRecord.subtractHosts. */
	private static String subtractHosts(String sHost1, String sHost2)
	{
		StringBuilder sb = new StringBuilder();
		String[] a2 = BackupSet.parseScheduleHost(sHost2);
		for (String h1 : BackupSet.parseScheduleHost(sHost1))
		{
			boolean bExist = false;
			for (String h2 : a2)
				if (h1.equalsIgnoreCase(h2)) { bExist = true; break; }
			if (!bExist)
			{
				if (sb.length() > 0) sb.append(',');
				sb.append(h1);
			}
		}
		return sb.toString();
	}
}
