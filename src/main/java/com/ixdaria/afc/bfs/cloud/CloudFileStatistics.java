/*
 * Folds per-backup file lists into totals: getSummary walks the added, deleted, retained and
 * updated lists and builds a fresh BackupStats from them, leaving this object's own counters
 * untouched. Link and link-checksum files count a fixed 1536 bytes instead of their size, and only
 * files whose backup job differs from the epoch job string enter the non-epoch figures. The object
 * also holds from and to backup job names and source and target paths and permissions, and
 * addDataFiles adds uploaded data block figures under a lock.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupStats;

import java.util.ArrayList;
import java.util.Iterator;

public class CloudFileStatistics extends BackupStats {
	private ArrayList<BackupFile> addedFiles = new ArrayList<>(64);
	private ArrayList<BackupFile> deletedFiles = new ArrayList<>(64);
	private ArrayList<BackupFile> retainedFiles = new ArrayList<>(64);
	private ArrayList<BackupFile> updatedFiles = new ArrayList<>(64);
	/**
	 * Empty rather than null until set.
	 */
	private String fromBackupJob = "";
	private String toBackupJob = "";
	// Source and target of the last entry the index wrote from another (CloudBackupFileIndex
	// copyBackupFile/createBackupFile; the same path when nothing moved) and the permissions before
	// and after (FileBackupTask logs the pair when the paths differ).
	private String sourcePath = "";
	private String targetPath = "";
	private String sourcePermission = "";
	private String targetPermission = "";

	private ArrayList<BackupFile> unusedFiles = new ArrayList<>(64);
	private ArrayList<Exception> errors = new ArrayList<>(64);

	public BackupStats getSummary() {
		BackupStats out = new BackupStats();
		// Each added file raises the current and total figures; a regular non-epoch file of size
		// 1000 and original size 3000 adds 1 to both counts, 1000 to currentFileSize,
		// totalFileSize and nonEpochJobFileSize, and 3000 to currentOriginalFileSize.
		for (Iterator it = addedFiles.listIterator(); it.hasNext();) {
			BackupFile file = (BackupFile) it.next();
			out.currentFileCount += 1;
			out.totalFileCount += 1;
			if (file.isLinkFile() || file.isLinkChecksumFile()) {
				// Link files count 1536 bytes whatever getFileSize reports, for both stored and
				// original size.
				out.currentFileSize += 1536L;
				out.currentOriginalFileSize += 1536L;
				out.totalFileSize += 1536L;

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob())) {
					out.nonEpochJobFileCount += 1;
					out.nonEpochJobFileSize += 1536L;
				}
			} else {
				out.currentFileSize += file.getFileSize();
				out.currentOriginalFileSize += file.getOriginalFileSize();
				out.totalFileSize += file.getFileSize();

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob())) {
					out.nonEpochJobFileCount += 1;
					out.nonEpochJobFileSize += file.getFileSize();
				}

			}
		}

		for (Iterator it = deletedFiles.listIterator(); it.hasNext();) {
			BackupFile file = (BackupFile) it.next();
			out.currentFileCount -= 1;
			out.totalFileCount -= 1;
			if (file.isLinkFile() || file.isLinkChecksumFile()) {
				out.currentFileSize -= 1536L;
				out.currentOriginalFileSize -= 1536L;
				out.totalFileSize -= 1536L;

				// A deleted file also in the retained list keeps its non-epoch figures, because
				// the retained loop counts it again; for such a file of 500 bytes the totals net
				// to zero while the non-epoch count and size end up raised by 1 and 500. The
				// contains check relies on BackupFile equality.
				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()) && !retainedFiles.contains(file)) {
					out.nonEpochJobFileCount -= 1;
					out.nonEpochJobFileSize -= 1536L;
				}
			} else {
				out.currentFileSize -= file.getFileSize();
				out.currentOriginalFileSize -= file.getOriginalFileSize();
				out.totalFileSize -= file.getFileSize();

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()) && !retainedFiles.contains(file)) {
					out.nonEpochJobFileCount -= 1;
					out.nonEpochJobFileSize -= file.getFileSize();
				}
			}
		}

		// Retained files go to the other figures and also to the totals.
		for (Iterator it = retainedFiles.listIterator(); it.hasNext();) {
			BackupFile file = (BackupFile) it.next();
			out.otherFileCount += 1;
			out.totalFileCount += 1;
			if (file.isLinkFile() || file.isLinkChecksumFile()) {
				out.otherFileSize += 1536L;
				out.otherOriginalFileSize += 1536L;
				out.totalFileSize += 1536L;

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob())) {
					out.nonEpochJobFileCount += 1;
					out.nonEpochJobFileSize += 1536L;
				}
			} else {
				out.otherFileSize += file.getFileSize();
				out.otherOriginalFileSize += file.getOriginalFileSize();
				out.totalFileSize += file.getFileSize();

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob())) {
					out.nonEpochJobFileCount += 1;
					out.nonEpochJobFileSize += file.getFileSize();
				}
			}
		}

		// Updated files only lower the other count and sizes; the total count and total size are
		// left as they are.
		for (Iterator it = updatedFiles.listIterator(); it.hasNext();) {
			BackupFile file = (BackupFile) it.next();
			out.otherFileCount -= 1;
			if (file.isLinkFile() || file.isLinkChecksumFile()) {
				out.otherFileSize -= 1536L;
				out.otherOriginalFileSize -= 1536L;
			} else {
				out.otherFileSize -= file.getFileSize();
				out.otherOriginalFileSize -= file.getOriginalFileSize();
			}
		}
		return out;
	}

	/**
	 * @return the fromBackupJob
	 */
	public String getFromBackupJob() {
		return fromBackupJob;
	}

	/**
	 * @param fromBackupJob the fromBackupJob to set
	 */
	public void setFromBackupJob(String fromBackupJob) {
		this.fromBackupJob = fromBackupJob;
	}

	/**
	 * @return the toBackupJob
	 */
	public String getToBackupJob() {
		return toBackupJob;
	}

	/**
	 * @param toBackupJob the toBackupJob to set
	 */
	public void setToBackupJob(String toBackupJob) {
		this.toBackupJob = toBackupJob;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}

	public String getSourcePermission() {
		return sourcePermission;
	}

	public void setSourcePermission(String sourcePermission) {
		this.sourcePermission = sourcePermission;
	}

	public String getTargetPermission() {
		return targetPermission;
	}

	public void setTargetPermission(String targetPermission) {
		this.targetPermission = targetPermission;
	}

	/**
	 * Adds uploaded data block files to the data area figures: their count, the bytes stored and the
	 * bytes they hold before compression (SharedBlockOutputStream.updateStatistics, once a shared
	 * block is sent or has failed).
	 */
	public synchronized void addDataFiles(long count, long storedSize, long uncompressedSize) {
		// Synchronized so callers adding at the same time do not lose updates to the inherited
		// counters.
		dataFileCount += count;
		dataCompressedSize += storedSize;
		dataUncompressedSize += uncompressedSize;
	}
}
