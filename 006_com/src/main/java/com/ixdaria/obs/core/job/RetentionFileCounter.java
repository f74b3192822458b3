package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.BackupFileTotals;

/**
 * Calculates the number of backup file retained as well as the size.
 */
public class RetentionFileCounter extends BackupFileCollector {
	private BackupFileTotals statistics = new BackupFileTotals();

	/**
	 * (From BackupFileCollector.) Collects the file metadata. Since we only
	 * count files, we simply increment the counters.
	 * 
	 * @param file
	 */
	@Override
	public void addFile(BackupFile file) {
		/**
		 * In the standalone retention case the file may be removed from the
		 * backup set but not from the retention area, so inBackupJob
		 * determines which counter applies.
		 **/
		if ("Current".equals(file.getInBackupJob())) {
			incrementBackupCounter(file);
		} else {
			incrementRetentionCounter(file);
		}
	}

	/**
	 * (From BackupFileCollector.) Removes the file metadata. Since we only
	 * count files, we simply decrement the counters.
	 * 
	 * @param file
	 */
	@Override
	public void removeFile(BackupFile file) {
		/**
		 * In the standalone retention case the file may be removed from the
		 * backup set but not from the retention area, so inBackupJob
		 * determines which counter applies.
		 **/
		if ("Current".equals(file.getInBackupJob())) {
			decrementBackupCounter(file);
		} else {
			decrementRetentionCounter(file);
		}
	}

	/**
	 * Increments the backup file counter.
	 * 
	 * @param file
	 */
	@Override
	public void incrementBackupCounter(BackupFile file) {
		statistics.fileCount++;
		if (file.isLinkFile() || file.isLinkChecksumFile()) {
			statistics.compressedSize += 1536L;
			statistics.size += 1536L;
		} else {
			statistics.compressedSize += file.getFileSize();
			statistics.size += file.getOriginalFileSize();
		}
	}

	/**
	 * Decrements the backup file counter.
	 * 
	 * @param file
	 */
	@Override
	public void decrementBackupCounter(BackupFile file) {
		statistics.fileCount--;
		if (file.isLinkFile() || file.isLinkChecksumFile()) {
			statistics.compressedSize -= 1536L;
			statistics.size -= 1536L;
		} else {
			statistics.compressedSize -= file.getFileSize();
			statistics.size -= file.getOriginalFileSize();
		}
	}

	/**
	 * Increments the delete file retention policy counter.
	 * 
	 * @param file
	 */
	@Override
	public void incrementRetentionCounter(BackupFile file) {
		statistics.retentionFileCount++;
		if (file.isLinkFile() || file.isLinkChecksumFile()) {
			statistics.retentionCompressedSize += 1536L;
			statistics.retentionSize += 1536L;
		} else {
			statistics.retentionCompressedSize += file.getFileSize();
			statistics.retentionSize += file.getOriginalFileSize();
		}
	}

	/**
	 * Decrements the delete file retention policy counter.
	 * 
	 * @param file
	 */
	@Override
	public void decrementRetentionCounter(BackupFile file) {
		statistics.retentionFileCount--;
		if (file.isLinkFile() || file.isLinkChecksumFile()) {
			statistics.retentionCompressedSize -= 1536L;
			statistics.retentionSize -= 1536L;
		} else {
			statistics.retentionCompressedSize -= file.getFileSize();
			statistics.retentionSize -= file.getOriginalFileSize();
		}
	}

	/**
	 * Add value to statistics. This is used for calculating statistics from those
	 * which use setBackupIndex, setBackupTimeZoneIndex API without overwriting new
	 * statistics value.
	 * 
	 * @param stats
	 */
	public void addStatistics(final BackupFileTotals stats) {
		statistics.fileCount += stats.fileCount;
		statistics.size += stats.size;
		statistics.compressedSize += stats.compressedSize;

		statistics.retentionFileCount += stats.retentionFileCount;
		statistics.retentionSize += stats.retentionSize;
		statistics.retentionCompressedSize += stats.retentionCompressedSize;
	}
	
	@Override
	public BackupFileTotals getStatistics() {
		// Returns the live object, not a copy, so callers see and can change later updates.
		return statistics;
	}
}
