/*
 * Writes a cloud backup's statistics to the job log and, when a report manager is given, to the
 * backup report. logStatistics ignores its options argument and delegates to the static
 * writeStatistics, which can be called for any CloudFileBackup. writeStatistics first logs
 * per-category counts. It then looks up the backup set again through the user's settings and adds
 * one summary row per category, plus a storage statistics row.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * For all BackupFile implementations requiring to report statistics.
 */
public abstract class StatisticsReportingBackup extends CloudFileBackup
{
	@Override
	public void logStatistics(com.ixdaria.sharepoint.ReportManager reportManager, RemoteBDB$Cloud options) {
		writeStatistics(this, reportManager);
	}

	/**
	 * Logs backup statistics into backup report.
	 *
	 * @param backup Backup whose statistics are logged.
	 * @param reportManager a reference to the report manager instance
	 */
	public static void writeStatistics(CloudFileBackup backup, com.ixdaria.sharepoint.ReportManager reportManager)
	{
		BackupStatistics stats = backup.getBackupStatistics();
		BackupSet backupSet = backup.getBackupSet4();
		AbstractDestination destination = backup.destination;
		AbstractCommandInfo context = backup.getJobContext();
		String tempPath = backup.getTempPath();

		boolean excludeFileCount = backup.isSkipStatistics();

		// Skipping statistics suppresses both the log lines and the report rows, since this return
		// comes before either.
		if (excludeFileCount) {
			return;
		}

		backup.logMessageWithSize("BS_NEW_DIRECTORY_TOTAL", stats.getDirEntryCount());
		backup.logMessageWithSize("MAIL_NEW_MAIL", stats.getRegularFileCount());
		backup.logMessageWithSize("MAIL_UPDATE_MAIL", stats.getItemCount());
		backup.logMessageWithSize("BS_UPDATED_MAIL_PROPERTY_TOTAL", stats.getListCount());
		backup.logMessageWithSize("BS_DELETE_DIRECTORY_TOTAL", stats.getSpecialDirEntryCount());
		backup.logMessageWithSize("MAIL_DELETE_MAIL", stats.getSpecialCount());
		// Move counts are logged only for sets of a move/copy type, while the report below adds
		// the MOV row regardless.
		if (backupSet.is_Move_Copy_Type()) {
			backup.logMessageWithSize("MAIL_MOVE_MAIL", stats.getVersionCount());
		}

		// With no report manager, only the log lines are written.
		if (reportManager == null) {
			return;
		}

		try {
			String id = backupSet.getID();
			// The set is re-read from the user's settings by id, and its name, type, compression
			// and dedupe settings are taken from this copy.
			BackupSet mailSet = context.getUser().getBackupSet(id);
			String name = mailSet.getName();
			String type = mailSet.getType();
			// Any non-empty compression type counts as compressed and selects the compressed byte
			// totals below.
			boolean compressed = !"".equals(mailSet.getCompressType());
			String destinationId = destination.getID();
			String destinationName = destination.getName();
			String displayType = destination.getDisplayType();

			// add backup summary
			reportManager.addBackupSummary(id, name, type, tempPath, "NEW", stats.getRegularFileCount(), stats.getFileSentBytes(compressed), stats.getFileSentBytes(false), destinationId, destinationName, displayType);
			reportManager.addBackupSummary(id, name, type, tempPath, "UPD", stats.getItemCount(), stats.getEntrySentBytes(compressed), stats.getEntrySentBytes(false), destinationId, destinationName, displayType);
			reportManager.addBackupSummary(id, name, type, tempPath, "DEL", stats.getSpecialCount(), stats.getSpecialBytes(compressed), stats.getSpecialBytes(false), destinationId, destinationName, displayType);
			reportManager.addBackupSummary(id, name, type, tempPath, "MOV", stats.getVersionCount(), stats.getVersionBytes(compressed), stats.getVersionBytes(false), destinationId, destinationName, displayType);
			// permission settings
			reportManager.addBackupSummary(id, name, type, tempPath, "UPD_PERM", stats.getListCount(), stats.getListBytes(compressed), stats.getListBytes(false), destinationId, destinationName, displayType);
			// de-duplicated bytes
			reportManager.addBackupSummary(id, name, type, tempPath, "DEDUPE", mailSet.getDeduplicationSettings().isEnabled() ? 1L : 0L, stats.getDownloadBytes(), stats.getUploadBytes(), destinationId, destinationName, displayType);
			// add storage quota usage
			long bytes = stats.getUploadSize();
			// The upload size is passed twice, as both byte arguments.
			reportManager.addStatistics(id, name, type, tempPath, destinationId, destinationName, displayType, bytes, bytes, "Backup");
		}
		catch (Exception e) {
			// Failures while building the report are printed and swallowed, so log lines already
			// written stand and the caller sees no exception.
			e.printStackTrace();
		}
	}
}
