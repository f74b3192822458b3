package com.ixdaria.obs.core.dbs;

import java.io.File;

import com.ixdaria.afc.util.FileUtil;

/**
 * The server's data-store manager: the one object through which the web console, the client
 * protocol and the system jobs reach the users, their backup sets, and the server's logs and
 * job records. The server keeps one (ServerConfig.getDbsManager(), ServerContext.getDbsManager()).
 *
 * <p>This holds the members whose types stand in the build; the user, backup-set, log and job
 * record members join it as their types come in.</p>
 */
public class DbsManager
{
	public DbsManager()
	{
	}

	// ------------------------------------------------------------------ network paths

	/**
	 * Whether the path is a Windows network share path ("\\server\share[\...]"), the paths that
	 * are mounted with a login name and password before they are used.
	 */
	public static boolean isUncPath(String path)
	{
		return FileUtil.getUNCSharePath(path) != null;
	}

	/**
	 * Checks a path that is given with a login name and password (a source, filter or destination
	 * that "requires credential"): it must be a network share path.
	 *
	 * @throws DbsException when it is not, with a message that names the path
	 */
	public static void validateNetworkPath(String path) throws DbsException
	{
		if (!isUncPath(path))
			throw new DbsException("'" + (path == null ? "" : path) + "' is not a network path (\\\\server\\share)");
	}

	public static void checkPath(String path) throws DbsException
	{
		validateNetworkPath(path);
	}

	public static void verifyPath(String path) throws DbsException
	{
		validateNetworkPath(path);
	}

	public static void verifyTopDir(String path) throws DbsException
	{
		validateNetworkPath(path);
	}

	// ------------------------------------------------------------------ directories

	/**
	 * The names of the directories directly under a directory (e.g. the day directories of a job
	 * log), in no set order; null when the directory cannot be listed.
	 */
	public String[] listDirectoryNames(File dir)
	{
		if (dir == null)
			return null;
		File[] files = dir.listFiles(File::isDirectory);
		if (files == null)
			return null;
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++)
			names[i] = files[i].getName();
		return names;
	}

	// ------------------------------------------------------------------ upload statistics

	/**
	 * Bytes received per backup user and backup job while the backup file manager writes a job's data
	 * (BackupFileManager writeBackupData / writeBackupDataByJob / writeBackupDataWeb /
	 * writeBackupDataWithSize record each block before or after writing it). Keyed by the user's cloud
	 * login name and the job; the job's cloud name is the job when the client gives none.
	 */
	private final java.util.Map<String, java.util.concurrent.atomic.AtomicLong> uploadedBytes = new java.util.concurrent.ConcurrentHashMap<>();

	private static String uploadKey(String cloudUserName, String backupJob, String backupJobCloudName)
	{
		String job = backupJobCloudName == null || backupJobCloudName.isEmpty() ? backupJob : backupJobCloudName;
		return cloudUserName + "/" + job;
	}

	private void addUpload(String cloudUserName, String backupJob, long length, String backupJobCloudName)
	{
		if (length <= 0)
		{
			return;
		}
		uploadedBytes.computeIfAbsent(uploadKey(cloudUserName, backupJob, backupJobCloudName), k -> new java.util.concurrent.atomic.AtomicLong()).addAndGet(length);
	}

	/** A data block written for the job. */
	public void recordUpload(String cloudUserName, String backupJob, long length, String backupJobCloudName)
	{
		addUpload(cloudUserName, backupJob, length, backupJobCloudName);
	}

	/** A data block written for one file of the job. */
	public void recordFileUpload(String cloudUserName, String backupJob, long length, String backupJobCloudName)
	{
		addUpload(cloudUserName, backupJob, length, backupJobCloudName);
	}

	/** The length appended to the job's data. */
	public void recordAppendUpload(String cloudUserName, String backupJob, long length, String backupJobCloudName)
	{
		addUpload(cloudUserName, backupJob, length, backupJobCloudName);
	}

	/** Data sent through the web console for the job (the retention size of its file set). */
	public void recordWebUpload(String cloudUserName, String backupJob, long length, String backupJobCloudName)
	{
		addUpload(cloudUserName, backupJob, length, backupJobCloudName);
	}

	/** A sized data block (fields appended) of the job. */
	public void recordSizedUpload(String cloudUserName, String backupJob, long length, String backupJobCloudName)
	{
		addUpload(cloudUserName, backupJob, length, backupJobCloudName);
	}

	/** Bytes recorded so far for the user's job. */
	public long getUploadedBytes(String cloudUserName, String backupJob, String backupJobCloudName)
	{
		java.util.concurrent.atomic.AtomicLong n = uploadedBytes.get(uploadKey(cloudUserName, backupJob, backupJobCloudName));
		return n == null ? 0 : n.get();
	}

	/** Drops the job's total once the job has ended and its figures were taken. */
	public long clearUploadedBytes(String cloudUserName, String backupJob, String backupJobCloudName)
	{
		java.util.concurrent.atomic.AtomicLong n = uploadedBytes.remove(uploadKey(cloudUserName, backupJob, backupJobCloudName));
		return n == null ? 0 : n.get();
	}

	// ------------------------------------------------------------------ job file statistics

	/*
	 * The v7 client file service (obc7 FileService) reports each job's file statistics as the
	 * client sends them: per owner, user, backup set, destination and job, the compressed size,
	 * uncompressed size and count of the new, updated, deleted, moved and attribute-changed files
	 * (plus the new/deleted folder and link counts), the warning and error counts, and what a
	 * restore downloaded. They add up here until the job's summary takes them
	 * (getJobStatistics / clearJobStatistics); whether the job was a CDP one and the client
	 * version are kept with them as last reported.
	 */
	private final java.util.Map<String, JobStatistics> jobStatistics = new java.util.concurrent.ConcurrentHashMap<>();

	/** The figures of one job (names as the calls: "new.compressed", "deleted.dirCount", "download.fileCount", "warnCount"...). */
	public static class JobStatistics
	{
		private final java.util.Map<String, java.util.concurrent.atomic.AtomicLong> counters = new java.util.concurrent.ConcurrentHashMap<>();
		private volatile boolean cdp;
		private volatile String version = "";

		void add(String name, long value)
		{
			counters.computeIfAbsent(name, k -> new java.util.concurrent.atomic.AtomicLong()).addAndGet(value);
		}

		void clear(String prefix)
		{
			counters.keySet().removeIf(k -> k.startsWith(prefix));
		}

		public long get(String name)
		{
			java.util.concurrent.atomic.AtomicLong n = counters.get(name);
			return n == null ? 0 : n.get();
		}

		public java.util.Map<String, Long> toMap()
		{
			java.util.Map<String, Long> m = new java.util.TreeMap<>();
			counters.forEach((k, v) -> m.put(k, v.get()));
			return m;
		}

		public boolean isCdp()
		{
			return cdp;
		}

		public String getVersion()
		{
			return version;
		}
	}

	private static String jobStatisticsKey(String owner, String loginName, String backupSetId, String destinationId, String jobId)
	{
		return nz(owner) + "/" + nz(loginName) + "/" + nz(backupSetId) + "/" + nz(destinationId) + "/" + nz(jobId);
	}

	private static String nz(String s)
	{
		return s == null ? "" : s;
	}

	private JobStatistics jobStatisticsOf(String owner, String loginName, String backupSetId, String destinationId, String jobId)
	{
		return jobStatistics.computeIfAbsent(jobStatisticsKey(owner, loginName, backupSetId, destinationId, jobId), k -> new JobStatistics());
	}

	private void addFileStatistic(String kind, String loginName, String backupSetId, String jobId, long compressedSize,
			long uncompressedSize, long count, boolean isCdp, String version, String owner, String destinationId)
	{
		JobStatistics st = jobStatisticsOf(owner, loginName, backupSetId, destinationId, jobId);
		st.add(kind + ".compressed", compressedSize);
		st.add(kind + ".uncompressed", uncompressedSize);
		st.add(kind + ".count", count);
		st.cdp = isCdp;
		st.version = nz(version);
	}

	/** The new files of the job (and new folders / linked folders / linked files). */
	public void addNewFileStatistic(String loginName, String backupSetId, String jobId, long compressedSize, long uncompressedSize,
			long fileCount, boolean isCdp, String version, String owner, String destinationId, long dirCount, long linkDirCount,
			long linkFileCount)
	{
		addFileStatistic("new", loginName, backupSetId, jobId, compressedSize, uncompressedSize, fileCount, isCdp, version, owner, destinationId);
		JobStatistics st = jobStatisticsOf(owner, loginName, backupSetId, destinationId, jobId);
		st.add("new.dirCount", dirCount);
		st.add("new.linkDirCount", linkDirCount);
		st.add("new.linkFileCount", linkFileCount);
	}

	/** The updated files of the job. */
	public void addUpdatedFileStatistic(String loginName, String backupSetId, String jobId, long compressedSize, long uncompressedSize,
			long fileCount, boolean isCdp, String version, String owner, String destinationId)
	{
		addFileStatistic("updated", loginName, backupSetId, jobId, compressedSize, uncompressedSize, fileCount, isCdp, version, owner, destinationId);
	}

	/** The deleted files of the job (and deleted folders / linked folders / linked files). */
	public void addDeletedFileStatistic(String loginName, String backupSetId, String jobId, long compressedSize, long uncompressedSize,
			long fileCount, boolean isCdp, String version, String owner, String destinationId, long dirCount, long linkDirCount,
			long linkFileCount)
	{
		addFileStatistic("deleted", loginName, backupSetId, jobId, compressedSize, uncompressedSize, fileCount, isCdp, version, owner, destinationId);
		JobStatistics st = jobStatisticsOf(owner, loginName, backupSetId, destinationId, jobId);
		st.add("deleted.dirCount", dirCount);
		st.add("deleted.linkDirCount", linkDirCount);
		st.add("deleted.linkFileCount", linkFileCount);
	}

	/** The moved files of the job. */
	public void addMovedFileStatistic(String loginName, String backupSetId, String jobId, long compressedSize, long uncompressedSize,
			long fileCount, boolean isCdp, String version, String owner, String destinationId)
	{
		addFileStatistic("moved", loginName, backupSetId, jobId, compressedSize, uncompressedSize, fileCount, isCdp, version, owner, destinationId);
	}

	/** The files of the job whose attributes changed. */
	public void addChangeAttributeStatistic(String loginName, String backupSetId, String jobId, long compressedSize, long uncompressedSize,
			long fileCount, boolean isCdp, String version, String owner, String destinationId)
	{
		addFileStatistic("changeAttribute", loginName, backupSetId, jobId, compressedSize, uncompressedSize, fileCount, isCdp, version, owner, destinationId);
	}

	/** Warnings the job reported. */
	public void addWarnCount(String loginName, String backupSetId, String jobId, boolean isCdp, String version, String owner,
			String destinationId, long count)
	{
		JobStatistics st = jobStatisticsOf(owner, loginName, backupSetId, destinationId, jobId);
		st.add("warnCount", count);
		st.cdp = isCdp;
		st.version = nz(version);
	}

	/** Errors the job reported. */
	public void addErrorCount(String loginName, String backupSetId, String jobId, boolean isCdp, String version, String owner,
			String destinationId, long count)
	{
		JobStatistics st = jobStatisticsOf(owner, loginName, backupSetId, destinationId, jobId);
		st.add("errorCount", count);
		st.cdp = isCdp;
		st.version = nz(version);
	}

	/**
	 * The totals a v7 client reports at the end of a backup job (obc7 FileService.logEndBackup): compressed and
	 * uncompressed size and file count, kept as the job's "total" figures. The logo name and the leading count (""
	 * and 0 at the only call) have no figure.
	 */
	public void addBackupJobTotal(String loginName, String backupSetId, String destinationId, String jobId, boolean isCdp, String owner,
			String logoName, int count, int fileCount, long compressedSize, long uncompressedSize)
	{
		JobStatistics st = jobStatisticsOf(owner, loginName, backupSetId, destinationId, jobId);
		st.add("total.compressed", compressedSize);
		st.add("total.uncompressed", uncompressedSize);
		st.add("total.count", fileCount);
		st.cdp = isCdp;
	}

	/** Starts the download figures of a restore job afresh (every destination of the job: the call names none). */
	public void initDownloadStatistic(String loginName, String backupSetId, String jobId, String owner)
	{
		String prefix = nz(owner) + "/" + nz(loginName) + "/" + nz(backupSetId) + "/";
		String suffix = "/" + nz(jobId);
		jobStatistics.forEach((k, st) -> {
			if (k.startsWith(prefix) && k.endsWith(suffix))
				st.clear("download.");
		});
	}

	/** What a restore job downloaded (compressed, uncompressed size, file count). */
	public void addDownloadStatistic(String loginName, String jobId, long compressedSize, long uncompressedSize, long fileCount,
			String owner, String backupSetId, String destinationId)
	{
		JobStatistics st = jobStatisticsOf(owner, loginName, backupSetId, destinationId, jobId);
		st.add("download.compressed", compressedSize);
		st.add("download.uncompressed", uncompressedSize);
		st.add("download.fileCount", fileCount);
	}

	/** The figures recorded so far for the job (null: none). */
	public JobStatistics getJobStatistics(String owner, String loginName, String backupSetId, String destinationId, String jobId)
	{
		return jobStatistics.get(jobStatisticsKey(owner, loginName, backupSetId, destinationId, jobId));
	}

	/** Drops the job's figures once its summary has taken them. */
	public JobStatistics clearJobStatistics(String owner, String loginName, String backupSetId, String destinationId, String jobId)
	{
		return jobStatistics.remove(jobStatisticsKey(owner, loginName, backupSetId, destinationId, jobId));
	}
}
