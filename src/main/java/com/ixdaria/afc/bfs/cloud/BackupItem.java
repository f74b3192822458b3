package com.ixdaria.afc.bfs.cloud;

/**
 * Counts of the files a backup job touched in the cloud file system: all files, the job's own,
 * and the files retained from earlier jobs, each with stored (and original) sizes. The cloud
 * streams pass one along when they remove a file; CloudFileStatistics extends it and sums its
 * file lists into one (getSummary). Written from those callers: no file in the tree holds it.
 */
public class BackupItem
{
	public long fileCount = 0;
	public long fileSize = 0;
	public long originalFileSize = 0;

	public long totalFileCount = 0;
	public long totalFileSize = 0;

	public long jobFileCount = 0;
	public long jobFileSize = 0;

	public long retainedFileCount = 0;
	public long retainedFileSize = 0;
	public long retainedOriginalFileSize = 0;
}
