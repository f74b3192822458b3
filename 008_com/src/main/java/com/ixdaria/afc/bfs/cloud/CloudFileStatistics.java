package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects files added, deleted, retained and updated between two backup jobs and derives their
 * totals.
 */
public class CloudFileStatistics extends BackupItem {
	private ArrayList<BackupFile> addedFiles = new ArrayList<>(64);
	private ArrayList<BackupFile> deletedFiles = new ArrayList<>(64);
	private ArrayList<BackupFile> retainedFiles = new ArrayList<>(64);
	private ArrayList<BackupFile> updatedFiles = new ArrayList<>(64);
	private String fromBackupJob = "";
	private String toBackupJob = "";

	private ArrayList<BackupFile> unusedFiles = new ArrayList<>(64);
	private ArrayList<Exception> errors = new ArrayList<>(64);

	public BackupItem getSummary() {
		// Link and link checksum files count as a fixed 1536 bytes each; files whose job is the
		// epoch string are left out of the job counters.
		BackupItem out = new BackupItem();
		for (Iterator it = addedFiles.listIterator(); it.hasNext();) {
			BackupFile file = (BackupFile) it.next();
			out.fileCount += 1;
			out.totalFileCount += 1;
			if (file.isLinkFile() || file.isLinkChecksumFile()) {
				out.fileSize += 1536L;
				out.originalFileSize += 1536L;
				out.totalFileSize += 1536L;

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob())) {
					out.jobFileCount += 1;
					out.jobFileSize += 1536L;
				}
			} else {
				out.fileSize += file.getFileSize();
				out.originalFileSize += file.getOriginalFileSize();
				out.totalFileSize += file.getFileSize();

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob())) {
					out.jobFileCount += 1;
					out.jobFileSize += file.getFileSize();
				}

			}
		}

		for (Iterator it = deletedFiles.listIterator(); it.hasNext();) {
			BackupFile file = (BackupFile) it.next();
			out.fileCount -= 1;
			out.totalFileCount -= 1;
			if (file.isLinkFile() || file.isLinkChecksumFile()) {
				out.fileSize -= 1536L;
				out.originalFileSize -= 1536L;
				out.totalFileSize -= 1536L;

				// A deleted file also present in retainedFiles keeps its job count, since the
				// retained loop adds it back; this relies on BackupFile equality in contains.
				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()) && !retainedFiles.contains(file)) {
					out.jobFileCount -= 1;
					out.jobFileSize -= 1536L;
				}
			} else {
				out.fileSize -= file.getFileSize();
				out.originalFileSize -= file.getOriginalFileSize();
				out.totalFileSize -= file.getFileSize();

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()) && !retainedFiles.contains(file)) {
					out.jobFileCount -= 1;
					out.jobFileSize -= file.getFileSize();
				}
			}
		}

		for (Iterator it = retainedFiles.listIterator(); it.hasNext();) {
			BackupFile file = (BackupFile) it.next();
			out.retainedFileCount += 1;
			out.totalFileCount += 1;
			if (file.isLinkFile() || file.isLinkChecksumFile()) {
				out.retainedFileSize += 1536L;
				out.retainedOriginalFileSize += 1536L;
				out.totalFileSize += 1536L;

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob())) {
					out.jobFileCount += 1;
					out.jobFileSize += 1536L;
				}
			} else {
				out.retainedFileSize += file.getFileSize();
				out.retainedOriginalFileSize += file.getOriginalFileSize();
				out.totalFileSize += file.getFileSize();

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob())) {
					out.jobFileCount += 1;
					out.jobFileSize += file.getFileSize();
				}
			}
		}

		for (Iterator it = updatedFiles.listIterator(); it.hasNext();) {
			BackupFile file = (BackupFile) it.next();
			// Updated files are taken back out of the retained counters only; total counts are
			// left unchanged.
			out.retainedFileCount -= 1;
			if (file.isLinkFile() || file.isLinkChecksumFile()) {
				out.retainedFileSize -= 1536L;
				out.retainedOriginalFileSize -= 1536L;
			} else {
				out.retainedFileSize -= file.getFileSize();
				out.retainedOriginalFileSize -= file.getOriginalFileSize();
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
}
