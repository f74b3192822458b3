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
}
