package com.ixdaria.obs.core.dbs;
import com.ixdaria.obs.core.cxp.User;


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
public class DbsManager extends DbsFunction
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


	// ---- scheduled jobs (BackupJobListReport), a net share login (AddSelectSrc), an API backup set save (UpdateBackupSet)

	private final ScheduleManager scheduleManager = new ScheduleManager();

	/** The scheduled backup jobs of users (BackupJobListReport.loadScheduledBackups). */
	public ScheduleManager getScheduleManager()
	{
		return scheduleManager;
	}

	/**
	 * Checks the login given for a Windows share source (AddSelectSrc.checkSrc): no user name and no password
	 * is the share reached as the server's own account (UpdateBackupSet checks its UNC sources so); a password
	 * without a user name names no account and is refused.
	 */
	public static void validateNetShareCredentials(String userName, String password) throws DbsException
	{
		if ((userName == null || "".equals(userName.trim())) && password != null && !"".equals(password))
			throw new DbsException("[Error] A user name is required for the network share password.");
	}

	/**
	 * Saves a backup set edited through the API (UpdateBackupSet, the set's lock held): the edited copy replaces
	 * the user's stored set when they differ (Key.copy, as the caller fills its copies); the names of its changed
	 * sections (the set's sub keys whose content differs from the stored ones, and "Name" for a new name) go into
	 * updateNameList for the caller's log, and any change puts "HOST_COUNT" into changedSets so the caller
	 * re-runs the module (host) quota check; the user is marked for saving. An OBC request (fromObc) carries
	 * the privileges of the sections it may write: with none, nothing is written. An unknown set is a DbsException.
	 */
	public void updateBackupSetSettings(com.ixdaria.obx.cxp.obs.BackupSet source, User user, java.util.LinkedList<String> updateNameList,
			java.util.List<com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege> privilegeList, java.util.HashSet<String> changedSets, boolean fromObc) throws DbsException
	{
		com.ixdaria.obx.cxp.obs.BackupSet stored = user.getBackupSet(source.getID());
		if (stored == null)
			throw new DbsException("[DbsManager.updateBackupSetSettings] Backup set '" + source.getID() + "' not found.");
		if (fromObc && (privilegeList == null || privilegeList.isEmpty()))
			return;
		if (!com.ixdaria.afc.util.StringUtil.isEqual(stored.getName(), source.getName()))
			updateNameList.add("Name");
		for (com.ixdaria.afc.cxp.IKey sub : source.getSubKeys())
		{
			if (!(sub instanceof com.ixdaria.afc.cxp.Key))
				continue;
			String name = ((com.ixdaria.afc.cxp.Key) sub).getKeyName();
			java.util.ArrayList<com.ixdaria.afc.cxp.Key> old = stored.getSubKeys(name);
			if ((old.isEmpty() || !old.get(0).equals(sub)) && !updateNameList.contains(name))
				updateNameList.add(name);
		}
		if (stored.equals(source))
			return;
		source.copy(stored);
		changedSets.add("HOST_COUNT");
		user.setUpdated(true);
	}

	// ---- a new backup user (obc7 OnIxdariaService's TRIAL user of a new sub-admin)

	/**
	 * Adds a backup user: the arguments in the order the 007 API AddUser passes them to addUser. The
	 * licence check of a user being added comes first (License2.checkUserType for the client and account type,
	 * as ShowAccess.addUser makes it; with no licence held it refuses, and nothing is added), then a login name
	 * already in use for the owner is a DbsException. The user gets the hashed password, the names, language,
	 * type, time zone, home, quotas, the module settings and limits given and the owner's contact, and is added to
	 * the user store; the caller writes it. The other arguments (group policy flag, AD group, LDAP, delete and
	 * disable times, warnings, new-user tab, paid-user suspension, transfer options, scope, request host and
	 * request, host and run-direct limits, import and auto-update flags) have no setting here and are not kept.
	 */
	public User createUser(String loginName, String password, String hashedPassword, String alias, String email, String language, String type,
			String timezone, String homeDir, long quota, boolean oracle, boolean postgreSql, boolean proxmox, boolean tibero, boolean msSql,
			boolean msExchange, boolean lotusDomino, boolean lotusNotes, boolean mySql, boolean mariaDb, boolean systemImage, boolean inFileDelta,
			boolean msExchangeMailbox, boolean nasClient, long bandwidth, boolean shadowCopy, String notes, java.util.ArrayList<com.ixdaria.obx.cxp.cloud.Contact> contacts,
			boolean groupPolicyEnabled, long msExchangeMailboxQuota, String clientType, String adGroup, boolean ldapUser, long lastDeleteTime,
			long lastDisableTime, boolean cdp, java.util.ArrayList warnings, boolean newUserTab, boolean suspendPaidUser, long suspendPaidUserDate,
			boolean shadowProtect, boolean windowsSystem, boolean hyperV, long hyperVQuota, boolean vmware, long vmwareQuota, String owner,
			Object transferOptions, Object scopeSetting, String requestHost, String status, boolean windowsSystemState, boolean mobile, long mobileQuota,
			boolean mobileV2, long mobileV2Quota, String hyperVQuotaType, String vmwareQuotaType, boolean office365Mail, long office365MailQuota,
			boolean googleWorkspace, long googleWorkspaceQuota, boolean openDirect, long openDirectQuota, long hostQuota, boolean hostQuotaEnabled,
			long runDirectQuota, boolean runDirectQuotaEnabled, boolean qnap, Object request, boolean importing, boolean deduplication, boolean autoUpdate)
			throws Exception
	{
		com.ixdaria.obs.core.ServerConfig.getLicenseManager().getLicense().checkUserType(clientType, type, "", "");
		if (findUser(loginName, owner) != null)
		{
			throw new DbsException("[DbsManager.createUser] Login name '" + loginName + "' is already in use.");
		}

		User user = new User(loginName);
		user.setPassword(hashedPassword);
		user.setAlias(alias);
		user.setLanguage(language);
		user.setType(type);
		user.setTimezone(timezone);
		user.setHomeDir(homeDir);
		user.setQuota(quota);
		user.setBandwidth(bandwidth);
		user.setClientType(clientType);
		user.setOwner(owner);
		user.setStatus(status);
		user.setNotes(notes);
		java.util.List<com.ixdaria.obx.cxp.cloud.Contact> contactList = new java.util.ArrayList<com.ixdaria.obx.cxp.cloud.Contact>(contacts);
		if (email != null && !email.isEmpty())
		{
			contactList.add(new com.ixdaria.obx.cxp.cloud.Contact(alias, email));
		}
		user.setContactList(contactList);

		com.ixdaria.obx.cxp.cloud.ModuleSettings m = user.getModuleSettings();
		m.setOracleBackupEnabled(oracle);
		m.setPostgreSQLBackupEnabled(postgreSql);
		m.setProxmoxVEBackupEnabled(proxmox);
		m.setTiberoBackupEnabled(tibero);
		m.setMSSQLBackupEnabled(msSql);
		m.setMSExchangeBackupEnabled(msExchange);
		m.setLotusDominoBackupEnabled(lotusDomino);
		m.setLotusNotesBackupEnabled(lotusNotes);
		m.setMySQLBackupEnabled(mySql);
		m.setMariaDBBackupEnabled(mariaDb);
		m.setMSWindowsSystemBackupEnabled(systemImage || windowsSystem);
		m.setInFileDeltaEnabled(inFileDelta);
		m.setMSExchangeMailboxBackupEnabled(msExchangeMailbox);
		m.setMSExMailboxQuota(msExchangeMailboxQuota);
		m.setNasClientEnabled(nasClient);
		m.setShadowCopyEnabled(shadowCopy);
		m.setCDPEnabled(cdp);
		m.setShadowProtectBackupEnabled(shadowProtect);
		m.setMSHyperVBackupEnabled(hyperV);
		m.setMSHyperVVMQuota(hyperVQuota);
		m.setVMwareBackupEnabled(vmware);
		m.setVMwareVMQuota(vmwareQuota);
		if (hyperVQuotaType != null && !hyperVQuotaType.isEmpty())
			m.setMSHyperVVMQuotaType(hyperVQuotaType);
		if (vmwareQuotaType != null && !vmwareQuotaType.isEmpty())
			m.setVMwareVMQuotaType(vmwareQuotaType);
		m.setMSWindowsSystemStateBackupEnabled(windowsSystemState);
		m.setMobileEnabled(mobile);
		m.setMobileQuota(mobileQuota);
		m.setMobileV2Enabled(mobileV2);
		m.setMobileV2Quota(mobileV2Quota);
		m.setOffice365MailEnabled(office365Mail);
		m.setOffice365MailQuota(office365MailQuota);
		m.setGoogleWorkspaceEnabled(googleWorkspace);
		m.setGoogleWorkspaceQuota(googleWorkspaceQuota);
		m.setOpenDirectEnabled(openDirect);
		m.setOpenDirectQuota(openDirectQuota);
		m.setQnapEnabled(qnap);
		m.setDeduplicationEnabled(deduplication);

		if (!com.ixdaria.obs.core.ServerConfig.getUserStore().addUser(user))
		{
			throw new DbsException("[DbsManager.createUser] User '" + loginName + "' could not be added.");
		}
		return user;
	}

	// ---- a converted v6 profile saved, a set's time zone, a user home moved, users imported, granular restore records
	// (007 cbs.UserProfile, EditUser, 009 EditExportTrigger)

	/**
	 * Stores the user a v6 profile converts to (UserProfile.compareBackupSetList: ProfileConverter.toUser). The
	 * converted user is new-made (a v6 profile keeps no ID, token or UUID), so when the store holds a user of that
	 * login name under that owner, the converted one takes that user's ID, UUID and access token and replaces it
	 * (UserStore.updateUser); otherwise it is added. The store is written after.
	 */
	public void saveUser(User user)
	{
		if (user == null)
		{
			return;
		}
		com.ixdaria.cbs.UserStore store = com.ixdaria.obs.core.ServerConfig.getUserStore();
		User stored = store.getUser(user.getName(), user.getOwner());
		if (stored != null)
		{
			user.setID(stored.getID());
			user.setUUID(stored.getUUID());
			user.setAccessToken(stored.getAccessToken());
			store.updateUser(user);
		}
		else
		{
			store.addUser(user);
		}
		store.save();
	}

	/**
	 * Readies a backup set for its settings page (EditUser reads the set's time zone after this): a set with no time
	 * zone of its own runs in its user's (as BackupJobReminderReport resolves a set's zone), so it is given that one.
	 * A set not attached to a user stays as it is.
	 */
	public static void loadBackupSet(com.ixdaria.obx.cxp.obs.BackupSet backupSet)
	{
		if (backupSet == null || (backupSet.getTimezone() != null && !"".equals(backupSet.getTimezone())))
		{
			return;
		}
		if (backupSet.getUser() instanceof com.ixdaria.obx.cxp.cloud.User)
		{
			backupSet.setTimezone(((com.ixdaria.obx.cxp.cloud.User) backupSet.getUser()).getTimezone());
		}
	}

	/**
	 * EditExport's Move: moves the user's home folder into the given user home (keeping the folder's name), then
	 * records the new home on the user and writes the store. A target that is not a folder, or a move that fails
	 * (a folder of that name already there, another volume that refuses the rename), is a
	 * UserHomeUnavailableException of the target, which the page shows; the user keeps the old home then.
	 */
	public void moveUserHome(String userId, java.io.File homeDir, java.util.Locale locale)
	{
		User user = getUser(userId);
		java.io.File oldHome = new java.io.File(user.getHomeDir());
		java.io.File newHome = new java.io.File(homeDir, oldHome.getName());
		if (newHome.getAbsoluteFile().equals(oldHome.getAbsoluteFile()))
		{
			return;
		}
		if (!homeDir.isDirectory() || newHome.exists() || (oldHome.exists() && !com.ixdaria.afc.util.FileUtil.renameTo(oldHome, newHome)))
		{
			throw new com.ixdaria.afc.cloud.obs.UserHomeUnavailableException(homeDir.getAbsolutePath(), user.getName());
		}
		user.setHomeDir(newHome.getAbsolutePath());
		user.setUpdated(true);
		user.write();
	}

	/**
	 * EditExport's Import of an export zip (EditExport.exportUser: users.xml, each user's home folder when backup
	 * files were exported, and a folder of job summaries per login name). Each user of its users.xml is added to
	 * the user store; a login name the store already holds is replaced only with overwrite (the imported user takes
	 * the stored one's ID), else left. With a home folder given, each user's home becomes the folder of its home
	 * folder's name there, and the exported home folder, when the zip has it, is copied into it. The users keep the
	 * owner they were exported with; the importing admin and request pick nothing. The licence checks of the users'
	 * modules run after the import (the caller's UserModuleCheckJob). A zip without users.xml is an IOException.
	 */
	public void importUsers(com.ixdaria.cbs.account.Admin admin, org.apache.struts.upload.FormFile userListFile, String homeDir, boolean overwrite,
			jakarta.servlet.http.HttpServletRequest request) throws java.io.IOException
	{
		java.io.File tempDir = new java.io.File(com.ixdaria.obs.core.ServerContext.getTempDir(), "import-" + System.currentTimeMillis());
		try
		{
			java.io.InputStream in = userListFile.getInputStream();
			try
			{
				com.ixdaria.afc.util.ZipUtil.unzip(in, tempDir);
			}
			finally
			{
				in.close();
			}
			java.io.File usersXml = new java.io.File(tempDir, "users.xml");
			if (!usersXml.isFile())
			{
				throw new java.io.IOException("[DbsManager.importUsers] No users.xml in " + userListFile.getFileName());
			}
			com.ixdaria.cbs.UserStore imported = new com.ixdaria.cbs.UserStore(usersXml);
			imported.load();
			com.ixdaria.cbs.UserStore store = com.ixdaria.obs.core.ServerConfig.getUserStore();
			for (User user : imported.getUsers())
			{
				User stored = store.getUserByName(user.getName());
				if (stored != null && !overwrite)
				{
					continue;
				}
				if (homeDir != null && !"".equals(homeDir.trim()))
				{
					java.io.File newHome = new java.io.File(homeDir, new java.io.File(user.getHomeDir()).getName());
					java.io.File exportedHome = new java.io.File(tempDir, newHome.getName());
					if (exportedHome.isDirectory())
					{
						com.ixdaria.afc.util.FileUtil.copy(exportedHome, newHome);
					}
					user.setHomeDir(newHome.getAbsolutePath());
				}
				if (stored != null)
				{
					user.setID(stored.getID());
					store.updateUser(user);
				}
				else
				{
					store.addUser(user);
				}
			}
			store.save();
		}
		finally
		{
			com.ixdaria.afc.util.FileUtil.deleteTree(tempDir);
		}
	}

	/**
	 * EditUser's granular restore report rows: the granular restore job summaries of the days from fromDate to toDate,
	 * one record a file, each in the time range, as GranularRestoreJobSummaryLog.loadRecords reads them (its daily
	 * folders OBS home/OpenDirectLog/yyyy-MM-dd, through the server's logged file storage). spName and cpf are that
	 * method's viewer filter; EditUser passes "" for both, which shows every record, so no filter is applied here.
	 * The log class itself is not used: it pulls the granular restore report screen (EditGranularRestoreReport, whose
	 * classes are in no file) into the build; once it comes in, this should hand over to its loadRecords.
	 */
	public java.util.List<com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord> listRecords(java.util.Date fromDate, java.util.Date toDate, String spName, String cpf)
	{
		GranularRestoreRecordReader reader = new GranularRestoreRecordReader();
		java.util.List<com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord> records = new java.util.ArrayList<com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord>();
		java.io.File logDir = new java.io.File(com.ixdaria.obs.core.ServerConfig.getObsHomeDir(), "OpenDirectLog");
		String lastDay = com.ixdaria.afc.util.DateUtil.format(toDate, "yyyy-MM-dd");
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(fromDate);
		for (String day = com.ixdaria.afc.util.DateUtil.format(cal.getTime(), "yyyy-MM-dd"); day.compareTo(lastDay) <= 0;
				cal.add(java.util.Calendar.DAY_OF_MONTH, 1), day = com.ixdaria.afc.util.DateUtil.format(cal.getTime(), "yyyy-MM-dd"))
		{
			java.io.File[] files = new java.io.File(logDir, day).listFiles();
			for (int i = 0; files != null && i < files.length; i++)
			{
				com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord record = reader.readRecord(files[i], fromDate, toDate);
				if (record != null)
				{
					records.add(record);
				}
			}
		}
		return records;
	}

	/** Reads one granular restore job summary file (the record file format of the built AbstractRecordFile). */
	private static class GranularRestoreRecordReader extends com.ixdaria.cbs.AbstractRecordFile<com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord>
	{
		GranularRestoreRecordReader()
		{
			super(LOG_INTERVAL, AVERAGE_FILE_QUEUE, "UTF8", com.ixdaria.obs.core.ServerConfig.getLfsManager());
		}

		@Override
		protected com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord parseRecord(java.io.File f, String[] values)
		{
			return new com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord(f, values);
		}

		com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord readRecord(java.io.File f, java.util.Date fromDate, java.util.Date toDate)
		{
			return read(f, fromDate, toDate, "", "");
		}
	}

	// ---- a selected source added by the API (AddSelectSrc.addSrc)

	/**
	 * Adds a source path to the user's backup set (the v7 BackupSet.addSelectedSource the 006 twin reaches): a path the set
	 * already selects changes nothing; a new one is added, its network share login (the source bean's NetShareType, user,
	 * password and SMB version) recorded as setCredential does for UpdateBackupSet, the path put in the updated list the
	 * caller logs, and the user marked for saving. An unknown backup set is a DbsException.
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (AddSelectSrc.addSrc declares none)
	public void addSelectedSource(User user, String backupSetId, String source, com.ixdaria.obs.www.user.bean.EditBackupSetForm$SourceBean bean, java.util.List<String> updated)
	{
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(backupSetId);
		if (set == null)
			throw new DbsException("[DbsManager.addSelectedSource] Backup set '" + backupSetId + "' not found.");
		if (set.getSelectedSourceList().contains(source))
			return;
		set.addSelectedSource(source);
		if (bean != null && bean.getNetshareType() != null && !"".equals(bean.getNetshareType()))
			setCredential(set.getNetworkSourceSettings(), null, set.getType(), set.getOS(), bean.getNetshareType(), source, bean.getUsername(), bean.getPassword(), bean.getSMBVersion());
		updated.add(source);
		user.setUpdated(true);
	}

	// ---- net share settings of a backup set (EditBackupSet, UpdateBackupSet, EditDestinationBean$LocalBean)

	/** The net share OS of a backup set's OS name (Policy.OS names: "windows", "linux", "mac"); any other is Others. */
	static com.ixdaria.obx.util.netshare.NetShareConstants$OS toNetShareOs(String os)
	{
		if (com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName().equalsIgnoreCase(os))
			return com.ixdaria.obx.util.netshare.NetShareConstants$OS.Win;
		if (com.ixdaria.afc.cpf.Policy.OS.LINUX.getName().equalsIgnoreCase(os))
			return com.ixdaria.obx.util.netshare.NetShareConstants$OS.Linux;
		if (com.ixdaria.afc.cpf.Policy.OS.MAC.getName().equalsIgnoreCase(os))
			return com.ixdaria.obx.util.netshare.NetShareConstants$OS.Mac;
		return com.ixdaria.obx.util.netshare.NetShareConstants$OS.Others;
	}

	/**
	 * Records a network share path of a backup set and its login in the set's network source settings (UpdateBackupSet's
	 * NetShareType / Src / Username / Password / SMBVersion entries): the path as its type's protocol reads it on the
	 * set's client OS, the login (none for an empty user name) and, for a Linux CIFS share, its SMB version as the mount
	 * option; NetworkSourceSettings.updateNetworkResource adds the share or updates it (one entry per share root). A local
	 * path, or one the protocol cannot read, records nothing. The server only records the share: it does not connect it
	 * (the WinFileUtil is null at every call, as NetworkSourceSettings.updateNetUseCredential with none). The backup set
	 * type does not change what is recorded.
	 */
	@lombok.SneakyThrows // NetworkSourceSettings.updateNetworkResource declares Exception; it throws only for a null target, which is not passed
	public static void setCredential(com.ixdaria.obx.cxp.cloud.NetworkSourceSettings settings, com.ixdaria.afc.util.WinFileUtil wfu, String bsetType, String os,
			String netShareType, String path, String username, String password, String smbVersion)
	{
		com.ixdaria.obx.util.netshare.NetShareConstants$Protocol protocol;
		try
		{
			protocol = com.ixdaria.obx.util.netshare.NetShareConstants$Type.valueOf(netShareType).getProtocol();
		}
		catch (RuntimeException e) // null or not a type name
		{
			protocol = null;
		}
		if (settings == null || protocol == null)
			return;
		com.ixdaria.obx.util.netshare.NetShareCredentials creds = (username == null || "".equals(username))
				? new com.ixdaria.obx.util.netshare.NoCredentials()
				: new com.ixdaria.obx.util.netshare.NetShareLoginCredentials(username, password);
		String options = "";
		if (protocol == com.ixdaria.obx.util.netshare.NetShareConstants$Protocol.LinuxCIFS && smbVersion != null && !"".equals(smbVersion))
		{
			try
			{
				options = new com.ixdaria.obx.util.netshare.linux.LinuxCifsVersionInfo(com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion.valueOf(smbVersion)).toString();
			}
			catch (IllegalArgumentException e) // not a version name: no version option (mount picks one)
			{
				options = "";
			}
		}
		com.ixdaria.obx.util.netshare.NetShareTarget target = com.ixdaria.obx.util.netshare.NetShareUtil.createForOs(toNetShareOs(os)).createTarget(protocol, path, creds, options);
		if (target != null)
			settings.updateNetworkResource(target);
	}

	// ---- job summaries and users (EditExport, SharedQuotaPolicyLookup, EditUser)

	/** The login names of every user of the server (SharedQuotaPolicyLookup): with the owner suffix (long login names) when asked, else the plain names. */
	public java.util.List<String> listLoginNames(boolean longNames)
	{
		java.util.List<String> names = new java.util.ArrayList<>();
		for (User user : getUsers())
			names.add(longNames ? user.getLongLoginName() : user.getName());
		return names;
	}

	/**
	 * The summary record of a backup job from the figures of its report (PdfReportGenerator.writeBackupSummary and 006
	 * ReportGenerator, from the job's JSON report): the job of the user's backup set from its start to its end, from the
	 * client address, of the run version, on the set's destination of that type and name (as the record shows its
	 * destination: getDestinationName; "" when the set has none such), with the new / updated / deleted / moved /
	 * permission-updated file counts and sizes (stored and unzipped), the folder and link counts and the uploaded size.
	 * The deduplication figures are kept from the job's stored row. Saved to the job summary database when asked (the
	 * stored row is rewritten whole), else only returned. A day report's temporary record (dailyRec) is built the same
	 * way: no record column holds the flag.
	 */
	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord addBackupJobSummary(User user, String backupSetId, String jobId, long startTime, long endTime,
			String ip, long newCount, long newSize, long newUnzipSize, long updatedCount, long updatedSize, long updatedUnzipSize,
			long deletedCount, long deletedSize, long deletedUnzipSize, long movedCount, long movedSize, long movedUnzipSize,
			long permissionCount, long permissionSize, long permissionUnzipSize, String runVersion, String destinationType, String destinationName,
			long newDirCount, long newLinkDirCount, long newLinkFileCount, long deletedDirCount, long deletedLinkDirCount, long deletedLinkFileCount,
			long uploadSize, boolean dailyRec, boolean saveToDB)
	{
		String destinationId = "";
		com.ixdaria.obx.cxp.obs.BackupSet backupSet = user.getBackupSet(backupSetId);
		if (backupSet != null && backupSet.getDestinationSettings() != null && backupSet.getDestinationSettings().getDestinationList() != null)
		{
			for (com.ixdaria.obx.cxp.cloud.AbstractDestination destination : backupSet.getDestinationSettings().getDestinationList())
			{
				if (java.util.Objects.equals(destination.getType(), destinationType) && java.util.Objects.equals(getDestinationName(destination), destinationName))
				{
					destinationId = destination.getID();
					break;
				}
			}
		}

		com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord stored = com.ixdaria.obs.core.ServerConfig.findJobSummaryRow(user.getName(), backupSetId, destinationId, jobId);
		com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord rec = new com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord(user.getName(), backupSetId, jobId, startTime,
				false, runVersion, destinationId, false);
		rec.setEndTime(endTime);
		rec.setIpAddress(ip);
		rec.setNewWithCounts(newSize, newUnzipSize, newCount, newDirCount, newLinkDirCount, newLinkFileCount);
		rec.setUpdated(updatedSize, updatedUnzipSize, updatedCount);
		rec.setDeletedWithCounts(deletedSize, deletedUnzipSize, deletedCount, deletedDirCount, deletedLinkDirCount, deletedLinkFileCount);
		rec.setMoved(movedSize, movedUnzipSize, movedCount);
		rec.setChangeAttribute(permissionSize, permissionUnzipSize, permissionCount);
		rec.setUploadAndDedupe(uploadSize, stored == null ? 0 : stored.getDedupeDataSize(), stored == null ? 0 : stored.getDedupeOriginalSize());

		if (saveToDB)
		{
			if (stored == null)
				com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().addBackupJobSummary(rec);
			else
				com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().updateBackupJobSummary(rec, null);
		}
		return rec;
	}

	// ---- the v7 client file service's job log calls (obc7 FileService logStartBackup / logStartRestore /
	// logEndRestore), on the v10 backup job summary log and restore job summary rows

	/**
	 * A v7 client's backup job started: the job's summary record is started as BackupJobSummaryLog.startJobRecord
	 * starts one (run version = the client version, the client's backup job mode, the backup host as the scheduled,
	 * started and reporting host, its database and public folder names, the destination). Not mobile, not a
	 * scheduled-time placeholder. The client address has no column in the record.
	 */
	public void addBackupJob(User user, String backupSetId, String jobId, boolean isCdp, String clientVersion, String jobMode,
			String databaseNames, String publicFolderNames, String backupHost, String destinationId, String clientAddress)
	{
		com.ixdaria.obs.core.ServerConfig.getInstance().getBackupJobSummaryLog().startJobRecord(user.getName(), backupSetId, jobId, isCdp,
				clientVersion, jobMode, backupHost, backupHost, backupHost, databaseNames, publicFolderNames, clientVersion, "", destinationId,
				"", null, false, false, "");
	}

	/**
	 * GetBackupJobReport: a v7+ job's figures from its summary record, over what the job's backup log gave (a pre-v7
	 * job, or no record, keeps those): client IP, last update (status time), start and end, end status, the new /
	 * updated / attribute-changed / deleted / moved / copied file counts with their stored (compressed) and unzipped
	 * sizes, the folder and link counts, the uploaded size and the warning and error counts. The login user, user,
	 * backup set, destination and job are the record's own already.
	 */
	public static void loadBackupJobStats(com.ixdaria.cbs.LoginUser loginUser, User user, String backupSetId, String destinationId, String backupJobId,
			com.ixdaria.cbs.BackupJobStats stats, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord log, boolean isPreV7)
	{
		if (log == null || isPreV7)
			return;
		stats.fromIp = log.getIpAddress();
		stats.statusTime = new java.util.Date(log.getLastAccessTimeMillis());
		stats.startDate = new java.util.Date(log.getStartTimeMillis());
		stats.endDate = log.getEndTime() > 0 ? new java.util.Date(log.getEndTime()) : null;
		stats.stopStatus = log.getEndStatus();
		stats.newFileCount = log.getNewNo();
		stats.totalNewFilesSize = log.getNewSize();
		stats.totalUnzipNewFilesSize = log.getNewUncompressedSize();
		stats.updatedFileCount = log.getUpdatedNo();
		stats.totalUpdatedFilesSize = log.getUpdatedSize();
		stats.totalUnzipUpdatedFilesSize = log.getUpdatedUncompressedSize();
		stats.updatedPermissionFileCount = log.getChangeAttributeNo();
		stats.totalUpdatedPermissionFilesSize = log.getChangeAttributeSize();
		stats.totalUnzipUpdatedPermissionFilesSize = log.getChangeAttributeUncompressedSize();
		stats.deletedFileCount = log.getDeletedNo();
		stats.totalDeletedFilesSize = log.getDeletedSize();
		stats.totalUnzipDeletedFilesSize = log.getDeletedUncompressedSize();
		stats.movedFileCount = log.getMovedNo();
		stats.totalMovedFilesSize = log.getMovedSize();
		stats.totalUnzipMovedFilesSize = log.getMovedUncompressedSize();
		stats.copiedFileCount = log.getCopiedNo();
		stats.totalCopiedSize = log.getCopiedSize();
		stats.newDirCount = log.getNewDirCount();
		stats.newLinkDirCount = log.getNewLinkDirCount();
		stats.newLinkFileCount = log.getNewLinkFileCount();
		stats.deletedDirCount = log.getDeletedDirCount();
		stats.deletedLinkDirCount = log.getDeletedLinkDirCount();
		stats.deletedLinkFileCount = log.getDeletedLinkFileCount();
		stats.totalUploadSize = log.getUploadSize();
		stats.warningCount = log.getWarnCount();
		stats.errorCount = log.getErrorCount();
	}

	/**
	 * A v7 client's restore job started: a new restore summary row of the job (login, client IP, backup set and its
	 * name, destination, start time now, the client version as run version); a row of that key already there stays.
	 */
	public boolean addRestoreJob(User user, String restoreJob, String ip, String backupSetId, String clientVersion, String destinationId)
	{
		com.ixdaria.obx.cxp.obs.BackupSet backupSet = user.getBackupSet(backupSetId);
		com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord record = new com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord(user.getName(),
				restoreJob, System.currentTimeMillis(), ip, backupSetId, backupSet == null ? "" : backupSet.getName(), destinationId, "", "",
				clientVersion, false, false, "", "");
		return com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().addRestoreJobSummary(record);
	}

	/**
	 * The figures a v7 client reports at the end of a restore: the job's summary row takes the backup set and
	 * destination names, the status and the restored size (compressed, uncompressed) and file count. No row: nothing
	 * to write. The client IP and owner are the row's already.
	 */
	public void addRestoreReport(String loginName, String restoreJob, long compressedSize, int fileCount, String ip, String owner,
			String backupSetId, String backupSetName, String destinationId, String destinationName, String status, long uncompressedSize)
	{
		com.ixdaria.obs.core.dbs.admin.summarydb.JobSummaryDB db = com.ixdaria.obs.core.ServerConfig.getJobSummaryDb();
		com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord rec = db.getRestoreJobSummaryForBackupSet(loginName, restoreJob, backupSetId);
		if (rec == null)
			return;
		rec.setBackupSetName(backupSetName);
		rec.setDestinationName(destinationName);
		rec.setStatus(status);
		rec.setRestoreSize(compressedSize);
		rec.setRestoreUncompressSize(uncompressedSize);
		rec.setRestoreFileCount(fileCount);
		db.updateRestoreJobSummary(rec, null);
	}

	/**
	 * Sends the ended restore's report now, as RestoreReportJob sends a pending one
	 * (EmailReportScheduler.sendRestoreJobReport(user, job, backup set)); once sent, the job's pending restore rows in
	 * CbsDB go, so the routine job does not send it again. Not sent: the rows stay for RestoreReportJob.
	 */
	@lombok.SneakyThrows // CbsDB's SQLException: the caller logs any exception
	public void sendRestoreReport(String loginName, String restoreJob, String ip, String owner, String backupSetId, String backupSetName,
			String destinationId, String destinationName, String status, String clientVersion)
	{
		User user = getUserByOwner(loginName, owner);
		if (!com.ixdaria.obs.core.emailreport.EmailReportScheduler.sendRestoreJobReport(user, restoreJob, backupSetId))
			return;
		com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB cbsDb = com.ixdaria.cbs.CbsConfig.getCbsDb();
		for (com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJobIterator it = cbsDb.listRestoreJobs(); it.hasNext(); )
		{
			com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJob$Row row = it.next();
			if ((user.getName().equals(row.getLoginName()) || user.getLongLoginName().equals(row.getLoginName()))
					&& backupSetId.equals(row.getBackupSetID()) && restoreJob.equals(row.getJobID()))
			{
				cbsDb.removeRestoreRecords(row);
			}
		}
	}

	/**
	 * R4b (EditExport: the user's backup job summaries, written as BackupJob/<day>/ files, the layout
	 * BackupJobSummaryLog.migrateLogs reads back): the days (yyyy-MM-dd) that hold backup job summaries of
	 * the user, as getRestoreLogIds gives the restore ones.
	 */
	public String[] getBackupDestinations(String loginName)
	{
		return com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().listBackupJobLogDates(loginName).toArray(new String[0]);
	}

	/** R4b (EditExport): the user's backup jobs started on that day (yyyy-MM-dd), as job summary rows. */
	public java.util.List<com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper> getBackupJobSummaries(String day, String loginName)
	{
		java.util.List<com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper> list = new java.util.ArrayList<>();
		long start = com.ixdaria.afc.util.DateUtil.parse(day, "yyyy-MM-dd").getTime();
		com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummaryFiller it =
				com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().listBackupJobSummary(true, start, start + 24L * 60 * 60 * 1000, null, loginName, null, null, null, null, 0, -1);
		while (it.hasNext())
		{
			list.add(new com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper(it.next()));
		}
		return list;
	}

	/**
	 * R4b (EditDestinationBean$LocalBean.loadOptionList; its callers EditDestination/EditAddNewDestination
	 * pass the backup set's type and OS): the destination types a set of that type on a client of that OS
	 * can use: the net share util of the OS (Windows UNC, Linux CIFS; another OS mounts none) lists Local,
	 * then a type per protocol it mounts when the set type takes network shares for these settings.
	 */
	public static java.util.List<com.ixdaria.obx.util.netshare.NetShareConstants$Type> getNetShareTypes(String bSetType, String os, com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings settings)
	{
		return com.ixdaria.obx.util.netshare.NetShareUtil.createForOs(netShareOsOf(os)).getAvailableTypes(bSetType, settings);
	}

	/**
	 * R4b (EditBackupSet.updateNetworkResource: a Local destination's top folder, from EditDestination on
	 * edit and EditAddNewDestination on add): records the share in the set's network source settings as
	 * BackupSet.migrateNetworkSourceSettings does: the destination type's protocol and the path make a
	 * target of the net share util of the set's OS (login credentials when a user is given, else none; a
	 * Linux CIFS share keeps its version as its options, LinuxCifsVersionInfo), which updateNetworkResource
	 * adds or updates. A Local type, or a path that is no share of that protocol, records nothing. The
	 * WinFileUtil (null at the caller: the server only records the share, as updateNetUseCredential) and
	 * the add flag change nothing recorded.
	 */
	@lombok.SneakyThrows
	public static void updateNetworkSourceSettings(com.ixdaria.obx.cxp.cloud.NetworkSourceSettings netS, com.ixdaria.afc.util.WinFileUtil wfu, String bSetType, String os, String type, String path, String username, String password, boolean isNew, String version)
	{
		com.ixdaria.obx.util.netshare.NetShareConstants$Type shareType = com.ixdaria.obx.util.netshare.NetShareConstants$Type.Local;
		try { shareType = com.ixdaria.obx.util.netshare.NetShareConstants$Type.valueOf(type); } catch (RuntimeException e) { /* not a type name: Local */ }
		if (netS == null || shareType.getProtocol() == null)
			return;

		com.ixdaria.obx.util.netshare.NetShareCredentials creds = username == null || "".equals(username) ? new com.ixdaria.obx.util.netshare.NoCredentials() : new com.ixdaria.obx.util.netshare.NetShareLoginCredentials(username, password);
		String options = shareType == com.ixdaria.obx.util.netshare.NetShareConstants$Type.LinuxCIFS && version != null && !"".equals(version)
			? new com.ixdaria.obx.util.netshare.linux.LinuxCifsVersionInfo(com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion.valueOf(version)).toString() : "";
		com.ixdaria.obx.util.netshare.NetShareTarget target = com.ixdaria.obx.util.netshare.NetShareUtil.createForOs(netShareOsOf(os)).createTarget(shareType.getProtocol(), path, creds, options);
		if (target != null)
			netS.updateNetworkResource(target);
	}

	/** The net share OS of a backup set's OS name (Policy.OS names: windows, linux, mac; any other: Others). */
	private static com.ixdaria.obx.util.netshare.NetShareConstants$OS netShareOsOf(String os)
	{
		return com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName().equals(os) ? com.ixdaria.obx.util.netshare.NetShareConstants$OS.Win
			: com.ixdaria.afc.cpf.Policy.OS.LINUX.getName().equals(os) ? com.ixdaria.obx.util.netshare.NetShareConstants$OS.Linux
			: com.ixdaria.afc.cpf.Policy.OS.MAC.getName().equals(os) ? com.ixdaria.obx.util.netshare.NetShareConstants$OS.Mac : com.ixdaria.obx.util.netshare.NetShareConstants$OS.Others;
	}

	/**
	 * 007 cbs.UserProfile.disable (a trial account past its period): suspends the user of the login
	 * name under the owner as UserModuleCheckJob suspends one: status SUSPENDED, marked updated, the user
	 * store written. An unknown user throws UserNotFoundException (the caller catches Exception).
	 */
	public void suspendUser(String loginName, String owner)
	{
		User user = getUserByOwner(loginName, owner);
		user.setStatus("SUSPENDED");
		user.setUpdated(true);
		user.write();
	}

	/*
	 * PdfReportGenerator.writeRestoreSummary (006 ReportGenerator): stores the summary of a restore job
	 * its report was written for: a new record of the job's login, client IP, backup set, destination, start
	 * and end times and status, inserted into the job summary DB (a row of that key already there stays).
	 * The two flags are the record's server-run and run-direct flags; no run version or hosts are known here.
	 */
	public boolean addRestoreJobSummary(String loginName, String restoreJob, String ip, String backupSetId, String backupSetName, String destinationId, String destinationName, long startTime, long endTime, String status, boolean serverRun, boolean runDirect)
	{
		com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord record = new com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord(loginName, restoreJob, startTime, ip, backupSetId, backupSetName, destinationId, destinationName, status, "", serverRun, runDirect, "", "");
		record.setEndTime(endTime);
		return com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().addRestoreJobSummary(record);
	}

	/*
	 * (Only the cbs report classes BackupJobListReport, BackupJobsReport, BackupJobDataTransferReport call
	 * these): the backup job records of a user between two dates, from the backup job summary log
	 * (listRecords(from, to, user, loginUser, false), as UserStore.getBackupJobSummaryRecords), kept in the
	 * report's per-user map so each user is read once per report.
	 */
	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[] getBackupJobRecords(java.util.Date startDate, java.util.Date endDate, String userName, com.ixdaria.cbs.LoginUser loginUser, java.util.Map<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]> recordsByUser)
	{
		com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[] records = recordsByUser != null ? recordsByUser.get(userName) : null;
		if (records == null)
		{
			java.util.List<com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord> list = com.ixdaria.obs.core.ServerConfig.getInstance().getBackupJobSummaryLog().listRecords(startDate.getTime(), endDate.getTime(), userName, loginUser, false);
			records = list != null ? list.toArray(new com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[0]) : new com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[0];
			if (recordsByUser != null)
				recordsByUser.put(userName, records);
		}
		return records;
	}

	/** With activeOnly: only the jobs still running (no end time yet) of those records (BackupJobListReport's active jobs). */
	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[] getBackupJobRecords(java.util.Date startDate, java.util.Date endDate, String userName, com.ixdaria.cbs.LoginUser loginUser, java.util.Map<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]> recordsByUser, boolean activeOnly)
	{
		com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[] records = getBackupJobRecords(startDate, endDate, userName, loginUser, recordsByUser);
		if (!activeOnly)
			return records;
		java.util.List<com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord> active = new java.util.ArrayList<com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord>();
		for (com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord record : records)
		{
			if (record != null && record.getEndTime() <= 0)
				active.add(record);
		}
		return active.toArray(new com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[0]);
	}

	/** getBackupJobRecords under BackupJobsReport's name. */
	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[] getBackupJobLogRecords(java.util.Date startDate, java.util.Date endDate, String userName, com.ixdaria.cbs.LoginUser loginUser, java.util.Map<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]> recordsByUser)
	{
		return getBackupJobRecords(startDate, endDate, userName, loginUser, recordsByUser);
	}

	/** BackupJobsReport's by-date form: the same records (the flag: read through the report's per-user map). */
	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[] getDailyBackupJobLogRecords(java.util.Date startDate, java.util.Date endDate, String userName, com.ixdaria.cbs.LoginUser loginUser, java.util.Map<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]> recordsByUser, boolean useCache)
	{
		return getBackupJobRecords(startDate, endDate, userName, loginUser, useCache ? recordsByUser : null);
	}

	/**
	 * The backup job log databases ReportCreator generates the PDF reports from: the days
	 * ("yyyy-MM-dd") that hold backup job summary rows of any user (ServerConfig.listJobSummaryIds(null)).
	 */
	public java.util.List<String> listBackupLogDbNames()
	{
		return com.ixdaria.obs.core.ServerConfig.listJobSummaryIds(null);
	}

	/** The backup job records of one day of the backup job summary log, as the login user sees them (all subjects). */
	public java.util.List<com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord> listBackupJobLogs(String dbName, com.ixdaria.cbs.LoginUser loginUser)
	{
		return com.ixdaria.obs.core.ServerConfig.getInstance().getBackupJobSummaryLog().listRecords(dbName, null, loginUser);
	}

	/**
	 * Whether an operation (backup, restore, ...) of the user is running on the backup set: the
	 * operation manager's running display names of the user, each tested on the set
	 * (RemoveMigratedV6DataJob leaves a locked set for a later run).
	 */
	public boolean isBackupSetLocked(User user, com.ixdaria.obx.cxp.obs.BackupSet backupSet)
	{
		com.ixdaria.cbs.OperationManager operations = com.ixdaria.obs.core.ServerConfig.getOperationMonitor();
		String login = user.getLongLoginName();
		for (String displayName : operations.getRunningDisplayNames(login))
		{
			if (operations.isOperationRunning(login, backupSet.getID(), displayName))
				return true;
		}
		return false;
	}

	/**
	 * Logs a day's storage figures of one destination of a user home (StorageLoggingJob,
	 * UsageReportJob) to the Storage Log of that home (cbs.StorageLogService,
	 * <home>/db/StorageLog/DestinationStorage/yyyy-MM.log; the folder name is in no file): data,
	 * retention and last backup size and count, data and retention uncompressed sizes, the home's
	 * free and total space (-1 unknown), the other counters 0; details = destination key, name, ID.
	 */
	public void insertDestinationStorageLog(java.util.Date date, long dataSize, long dataFileCount,
			long retentionSize, long retentionFileCount, long lastBackupSize, long lastBackupFileCount,
			long dataUncompressedSize, long retentionUncompressedSize, String destinationKey,
			String destinationName, String destinationId, String homePath, long freeSize, long totalSize)
	{
		getStorageLogService().writeLogEntry(homePath, "DestinationStorage", date, dataSize, dataFileCount,
				retentionSize, retentionFileCount, lastBackupSize, lastBackupFileCount, dataUncompressedSize,
				retentionUncompressedSize, freeSize, totalSize, 0L, 0L, 0L, 0L, 0L,
				destinationKey, destinationName, destinationId);
	}

	// The v6 file-based pending email records ReportCreator migrates into the CBS database (the
	// 006 pending stores' file names: backup/restore "jobId+backupSetId+login[+...].log", quota
	// "login+destinationKey.log", low disk space "base64(drive)+percent.log"; settings changes are
	// PendingEmailScanner's "login+time.log"). The folder names are in no file: the plainest ones
	// of their records (PendingBackupJob, PendingRestoreJob, PendingQuotaExceeded,
	// PendingLowDiskSpace), under the server home and, for backup/restore jobs, under each user's
	// <home>/<user>/db as well. A name that does not parse is skipped.

	/** Settings-change records of existing users: the users' pending folders. */
	public java.util.List<com.ixdaria.obs.core.dbs.admin.PendingEmailEntry> listUserChangePendingEmails()
	{
		return com.ixdaria.obs.core.dbs.admin.PendingEmailScanner.listPendingEmailsOfUsers();
	}

	/** New-user records: the system pending folder. */
	public java.util.List<com.ixdaria.obs.core.dbs.admin.PendingEmailEntry> listNewUserPendingEmails()
	{
		return com.ixdaria.obs.core.dbs.admin.PendingEmailScanner.listPendingEmails();
	}

	public java.util.List<com.ixdaria.obs.core.dbs.admin.BackupJobPendingEmail> listBackupJobPendingEmails()
	{
		java.util.List<com.ixdaria.obs.core.dbs.admin.BackupJobPendingEmail> list = new java.util.ArrayList<>();
		for (com.ixdaria.cbs.FileInfo2 fi : listPendingJobFiles("PendingBackupJob"))
		{
			String[] t = splitPendingName(fi.getName());
			if (t.length >= 3)
				list.add(new com.ixdaria.obs.core.dbs.admin.BackupJobPendingEmail(t[2], t[1], t[0], com.ixdaria.obs.core.dbs.admin.RetryCountReader.getRetryCount(fi.getPath(), t[2]), fi.getPath()));
		}
		return list;
	}

	public java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobPendingEmail> listRestoreJobPendingEmails()
	{
		java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobPendingEmail> list = new java.util.ArrayList<>();
		for (com.ixdaria.cbs.FileInfo2 fi : listPendingJobFiles("PendingRestoreJob"))
		{
			String[] t = splitPendingName(fi.getName());
			if (t.length >= 3)
				list.add(new com.ixdaria.obs.core.dbs.admin.RestoreJobPendingEmail(t[2], t[1], t[0], com.ixdaria.obs.core.dbs.admin.RetryCountReader.getRetryCount(fi.getPath(), t[2]), fi.getPath()));
		}
		return list;
	}

	public java.util.List<com.ixdaria.obs.core.dbs.admin.QuotaExceededPendingEmail> listQuotaExceededPendingEmails()
	{
		java.util.List<com.ixdaria.obs.core.dbs.admin.QuotaExceededPendingEmail> list = new java.util.ArrayList<>();
		for (com.ixdaria.cbs.FileInfo2 fi : listPendingSystemFiles("PendingQuotaExceeded"))
		{
			String[] t = splitPendingName(fi.getName());
			if (t.length >= 1 && !"".equals(t[0]))
				list.add(new com.ixdaria.obs.core.dbs.admin.QuotaExceededPendingEmail(t[0], t.length >= 2 ? t[1] : "", fi.getPath()));
		}
		return list;
	}

	public java.util.List<com.ixdaria.obs.core.dbs.admin.LowDiskPendingEmail> listLowDiskSpacePendingEmails()
	{
		java.util.List<com.ixdaria.obs.core.dbs.admin.LowDiskPendingEmail> list = new java.util.ArrayList<>();
		for (com.ixdaria.cbs.FileInfo2 fi : listPendingSystemFiles("PendingLowDiskSpace"))
		{
			String[] t = splitPendingName(fi.getName());
			if (t.length < 2)
				continue;
			try
			{
				String drive = new String(java.util.Base64.getDecoder().decode(t[0]), java.nio.charset.StandardCharsets.UTF_8);
				list.add(new com.ixdaria.obs.core.dbs.admin.LowDiskPendingEmail(drive, Integer.parseInt(t[1]), fi.getPath()));
			}
			catch (IllegalArgumentException e)
			{
				// not a pending low disk space name
			}
		}
		return list;
	}

	private static String[] splitPendingName(String fileName)
	{
		String name = fileName.endsWith(".log") ? fileName.substring(0, fileName.length() - 4) : fileName;
		return name.split("\\+", -1);
	}

	private static java.util.List<com.ixdaria.cbs.FileInfo2> listPendingSystemFiles(String dirName)
	{
		com.ixdaria.cbs.FileStorage fs = com.ixdaria.obs.core.ServerConfig.getLfsManager();
		String dir = new java.io.File(com.ixdaria.obs.core.ServerConfig.getObsHomeDir(), dirName).getPath();
		java.util.List<com.ixdaria.cbs.FileInfo2> files = new java.util.ArrayList<>();
		if (fs.exists(dir))
			files.addAll(fs.listFiles(dir));
		return files;
	}

	private static java.util.List<com.ixdaria.cbs.FileInfo2> listPendingJobFiles(String dirName)
	{
		com.ixdaria.cbs.FileStorage fs = com.ixdaria.obs.core.ServerConfig.getLfsManager();
		java.util.List<com.ixdaria.cbs.FileInfo2> files = listPendingSystemFiles(dirName);
		for (com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean home : com.ixdaria.obs.core.ServerConfig.getServerSettings().getUserHomes())
		{
			String homePath = home.getPath();
			if (!fs.exists(homePath))
				continue;
			for (com.ixdaria.cbs.FileInfo2 userDir : fs.listFiles(homePath))
			{
				String dir = homePath + java.io.File.separator + userDir.getName() + java.io.File.separator + "db" + java.io.File.separator + dirName;
				if (fs.exists(dir))
					files.addAll(fs.listFiles(dir));
			}
		}
		return files;
	}

	/**
	 * How long after a job's finish time BackupJobSummaryLog.applyFinalStatus waits for scheduled hosts
	 * that never started before it counts them missed. No file gives the value: the summary log's own
	 * job give-up time (BackupJobSummaryLog.staleTimeout) is taken as the plainest reading.
	 */
	public static final long scheduleHostTimeout = com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.staleTimeout;

	// The user look-ups the callers make on the server's DbsManager (ServerConfig.getDbsManager()):
	// the 007 user cache's getUser(loginName, hostName) / getUserOrThrow(loginName, useUid, strict,
	// hostName) under the argument lists the callers give. Like those, an unknown user throws
	// UserNotFoundException.

	/** The user of the login name, on any host (host name ""). */
	@lombok.SneakyThrows
	public User getUser(String loginName)
	{
		return getUser(loginName, "");
	}

	/** The user of the login name on the host, the useUid flag as getUserOrThrow takes it (not strict). */
	public User getUser(String loginName, boolean useUid, String hostName) throws UserNotFoundException
	{
		return getUserOrThrow(loginName, useUid, false, hostName);
	}

	/** The user of the login name on the host, with getUserOrThrow's useUid and strict flags. */
	public User getUser(String loginName, boolean useUid, boolean strict, String hostName) throws UserNotFoundException
	{
		return getUserOrThrow(loginName, useUid, strict, hostName);
	}

	/**
	 * The user of the login name on the host, the name the jobs and log records use (as getUser(loginName, hostName)).
	 * Declares the UserNotFoundException the cache look-up throws: every caller catches it or Exception.
	 */
	public User loadUser(String loginName, String hostName) throws UserNotFoundException
	{
		return getUser(loginName, hostName);
	}

	/** Every user of the server (the user cache's list), the name the removal jobs and QuotaUtil use. */
	public java.util.List<User> getUserList()
	{
		return getUsers();
	}

	/**
	 * The name a destination is shown by in the job records (its own name; a system destination's from
	 * the settings' destination list): ReportUtil.getDestinationName, the same look-up.
	 */
	public String getDestinationName(com.ixdaria.obx.cxp.cloud.AbstractDestination destination)
	{
		return com.ixdaria.cbs.core.rpt.ReportUtil.getDestinationName(destination);
	}

	// The user listings the system jobs and reports walk (RetentionPolicyJob, TrialUserReminderJob,
	// TrialUserRemovalJob, CrcCheckJob, InactiveUserReportJob, RebuildUserStorageInfoJob, UsageReportJob,
	// ConsolidatedReport, QuotaUsage...): each element is a user key of the users.xml store, which
	// the callers hand back to getUser(key, "") / loadUser / findUser. The flag (include every user,
	// as getLoginNames(includeAdmin) takes it) is passed on as the cache takes it.

	/** The user keys (long login names) of every user of the server. */
	public java.util.HashSet<String> getUserNames(boolean all)
	{
		return getLoginNames(all);
	}

	/** Same user keys, the name the trial-user removal jobs use. */
	public java.util.HashSet<String> listUserIds(boolean all)
	{
		return getUserNames(all);
	}

	/** Same user keys, the name CrcCheckJob, InactiveUserReportJob and RunBackupCheckJob use. */
	public java.util.HashSet<String> getUserIds(boolean all)
	{
		return getUserNames(all);
	}

	/** Same user keys, the name InactiveBackupSetReportJob uses. */
	public java.util.HashSet<String> getUserIDs(boolean all)
	{
		return getUserNames(all);
	}

	/** Same user keys, the name MissedJobReminder and QuotaUtil use. */
	public java.util.HashSet<String> listUserNames(boolean all)
	{
		return getUserNames(all);
	}

	/** Same user keys, the name RebuildUserStorageInfoJob uses. */
	public java.util.HashSet<String> getUserLoginNames(boolean all)
	{
		return getUserNames(all);
	}

	/** Same user keys, the name QuotaUsage uses. */
	public java.util.HashSet<String> getUserNameList(boolean all)
	{
		return getUserNames(all);
	}

	/** Same user keys, the name UsageReportJob, RebuildUserStorageInfo and the v6 migration jobs use. */
	public java.util.HashSet<String> listUsers(boolean all)
	{
		return getUserNames(all);
	}

	/** Every user of the server (StorageLoggingJob's walk), as getUsers gives them. */
	public java.util.List<User> listUsers()
	{
		return getUsers();
	}

	/** The user of a user key from the listings above (getUser(key, "")): throws UserNotFoundException for none. */
	@lombok.SneakyThrows
	public User readUser(String userKey)
	{
		return getUser(userKey, "");
	}

	/** The user a login name or user id resolves to, null when none does (the users.xml store's findUser). */
	public User findUser(String key)
	{
		return com.ixdaria.obs.core.ServerConfig.getUserStore().findUser(key);
	}

	/** The user of the login name under the owner, null when none or another owner's (the store's getUser(loginName, owner)). */
	public User findUser(String loginName, String owner)
	{
		return com.ixdaria.obs.core.ServerConfig.getUserStore().getUser(loginName, owner);
	}

	/** The user name a login name or user id resolves to, the key itself when none does (the store's getUserName). */
	public String getUserName(String key)
	{
		return com.ixdaria.obs.core.ServerConfig.getUserStore().getUserName(key);
	}

	/** The user of the login name under the owner (the host name the cache looks users up by): throws UserNotFoundException for none. */
	@lombok.SneakyThrows
	public User getUserByOwner(String loginName, String owner)
	{
		return getUser(loginName, owner == null ? "" : owner);
	}

	/**
	 * The paths of the user folders on every user home (ServerConfig.getUserHomeFiles): a user's folder is
	 * its login name with its admin's suffix (UserKeyBuilder.appendAdminSuffix, "name#adminId"), which
	 * UserKeyBuilder reads the owner from. A removed user's folder is renamed "&lt;folder&gt;+&lt;millis&gt;"
	 * (DbsFunction.renameHomeDirForDelete): those are listed only with includeDeleted.
	 */
	public java.util.List<String> listUserHomes(boolean includeDeleted)
	{
		java.util.List<String> paths = new java.util.ArrayList<String>();
		for (java.io.File home : com.ixdaria.obs.core.ServerConfig.getUserHomeFiles(true))
		{
			String[] names = listDirectoryNames(home);
			for (int i = 0; names != null && i < names.length; i++)
			{
				if (!includeDeleted && names[i].matches(".*\\+\\d+$"))
				{
					continue;
				}
				paths.add(new java.io.File(home, names[i]).getPath());
			}
		}
		return paths;
	}

	/**
	 * The user of a user folder name (BackupFileManager opens the user whose home folder it walks:
	 * new File(userHome).getName()) on the host: the cache's getUser; throws UserNotFoundException for none.
	 */
	@lombok.SneakyThrows
	public User openUser(String loginName, String hostName)
	{
		return getUser(loginName, hostName);
	}

	/** The user of the login name on the host with getUserOrThrow's useUid flag (TrialUserReminderJob, ServerRunRequestHandler...): as getUser(loginName, useUid, hostName). */
	@lombok.SneakyThrows
	public User loadUser(String loginName, boolean useUid, String hostName)
	{
		return getUser(loginName, useUid, hostName);
	}

	/**
	 * The user of a user ID (RestoreDrillJob loads the user of a drill row by its user ID): the users.xml
	 * store's getUserById; an unknown user throws RestoreDrillException ("user not found"), which its callers
	 * (RestoreDrillJob.moveJobToFirst, RecoverPhoneNumber) catch.
	 */
	public User loadUser(String userId)
	{
		User user = com.ixdaria.obs.core.ServerConfig.getUserStore().getUserById(userId);
		if (user == null)
		{
			throw new RestoreDrillException(userId);
		}
		return user;
	}

	/**
	 * The summary record of one backup job as the login user may see it (GetBackupJobReport): the
	 * server's BackupJobSummaryLog.getRecord, which takes the same arguments (job ID before
	 * destination ID) and answers null when the record is missing or hidden from that login user.
	 */
	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord getBackupJobLog(String loginName, String backupSetId, String backupJobId, String destinationId, com.ixdaria.cbs.LoginUser loginUser)
	{
		return com.ixdaria.obs.core.ServerConfig.getInstance().getBackupJobSummaryLog().getRecord(loginName, backupSetId, backupJobId, destinationId, loginUser);
	}

	/**
	 * The summary record of one backup job, without a login user check (GetBackupJobReport's status
	 * column): the server's BackupJobSummaryLog.findRecord(loginName, bsId, destId, jobId); null when
	 * the job has no record.
	 */
	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord getBackupJobSummaryLog(String backupSetId, String destinationId, String backupJobId, String loginName)
	{
		return com.ixdaria.obs.core.ServerConfig.getInstance().getBackupJobSummaryLog().findRecord(loginName, backupSetId, destinationId, backupJobId);
	}

	/** The server's reader of the v6 backup job logs (cbs.BackupLog over the log file system), made on first use. */
	private com.ixdaria.cbs.BackupLog backupLog;

	/**
	 * The entries of one v6 backup job log (GetBackupJobReport's pre-v7 details): cbs.BackupLog's
	 * getLogIterator for the user's home, backup set and job, the CDP log when isCdp.
	 */
	public synchronized com.ixdaria.cbs.BackupLogIterator getBackupLogIterator(User user, String backupSetId, String backupJobId, boolean isCdp)
	{
		if (backupLog == null)
		{
			backupLog = new com.ixdaria.cbs.BackupLog();
		}
		return backupLog.getLogIterator(user, backupSetId, backupJobId, isCdp);
	}

	/**
	 * The user aliases (v7 UserAccessManager.syncUsers): each user key of the users.xml store, the login
	 * name with its admin's suffix ("name#adminId", UserKeyBuilder.appendAdminSuffix), which the caller
	 * splits at the last "#" for the owner. The flag is getUserNames' (include every user).
	 */
	public java.util.Collection<String> getAliases(boolean all)
	{
		return getUserNames(all);
	}

	/** The server's system log files (system/SystemLog over the log file system), made on first use. */
	private com.ixdaria.obs.core.dbs.admin.SystemLog systemLogFiles;

	/**
	 * The system log data the web console's system log views page through (SystemLogView's presets take
	 * it as their data manager): obs.core.dbs.admin.SystemLog over the server's system/SystemLog folder
	 * (LogsRemoval$LogDir.SYSTEM_LOG_DIR) on ServerConfig.getLfsManager(), as the 006 DbsManager made its
	 * systemLogger (new SystemLog(new File(systemDir, "SystemLog"), loggedFileSystem)).
	 */
	public synchronized com.ixdaria.obs.core.dbs.admin.SystemLog getBfsManager()
	{
		if (systemLogFiles == null)
		{
			systemLogFiles = new com.ixdaria.obs.core.dbs.admin.SystemLog(new java.io.File(com.ixdaria.obs.core.ServerConfig.systemDir, "SystemLog"), com.ixdaria.obs.core.ServerConfig.getLfsManager());
		}
		return systemLogFiles;
	}

	// The server-run manager's pending backup job record (ServerRunManager recordPendingJob /
	// updatePendingJobStatus / unlockPendingJob): one row of CbsDB's PendingServerRunJob table per
	// user ID, backup set and requester. The table keeps the session, run version, restore
	// destination, host address and status; the other arguments of these calls (blank strings,
	// flags and nulls at every call) have no column and are not stored.

	/** Records the queued job (status "" while it waits), replacing an older record of the same key. */
	@lombok.SneakyThrows
	public void addPendingJob(User user, String backupSetId, String requester, String sessionId, String runVersion,
			String extra1, String extra2, String extra3, String extra4, String rosDestinationId, String hostAddress,
			boolean flag1, boolean flag2, Object extra5, Object extra6, String extra7, Object extra8)
	{
		com.ixdaria.obs.core.dbs.admin.cbsdb.PendingServerRunJob$Row row = new com.ixdaria.obs.core.dbs.admin.cbsdb.PendingServerRunJob$Row()
				.setUserID(user.getID()).setBackupSetID(backupSetId).setRequester(requester).setSessionID(sessionId)
				.setRunVersion(runVersion).setRosDestinationID(rosDestinationId).setHostAddress(hostAddress).setStatus("");
		com.ixdaria.cbs.CbsConfig.getCbsDb().putPendingServerRunJob(row);
	}

	/** Writes the job's new status (and current session, run version, restore destination) on its record; a missing record is written anew. */
	@lombok.SneakyThrows
	public void updateJobStatus(User user, String backupSetId, String requester, String status, String sessionId, String runVersion,
			String extra1, String rosDestinationId, boolean flag1, boolean flag2, Object extra2)
	{
		com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB db = com.ixdaria.cbs.CbsConfig.getCbsDb();
		com.ixdaria.obs.core.dbs.admin.cbsdb.PendingServerRunJob$Row row = db.getPendingServerRunJob(user.getID(), backupSetId, requester);
		if (row == null)
		{
			row = new com.ixdaria.obs.core.dbs.admin.cbsdb.PendingServerRunJob$Row().setUserID(user.getID()).setBackupSetID(backupSetId).setRequester(requester);
		}
		row.setStatus(status).setSessionID(sessionId).setRunVersion(runVersion).setRosDestinationID(rosDestinationId);
		db.putPendingServerRunJob(row);
	}

	/** Drops the job's record (the job left the server-run queue). */
	@lombok.SneakyThrows
	public void removePendingJob(User user, String backupSetId, String requester, boolean flag1, boolean flag2)
	{
		com.ixdaria.cbs.CbsConfig.getCbsDb().removePendingServerRunJob(user.getID(), backupSetId, requester);
	}

	// StorageLoggingJob's daily storage statistics, written to the user's Storage Log (cbs.StorageLogService:
	// <user home>/db/StorageLog[/<backup set ID>]/yyyy-MM.log, one ActivityRecord line of fifteen counters
	// and three details). The backup set ID is the log's folder (the writer's subDir): null for the
	// user's own totals, which land in the StorageLog root month file that LicenseUsageReport counts
	// as the days used (StorageLogService.readLog(user, "yyyy-MM")).

	/** The users' Storage Log writer, made on first use. */
	private com.ixdaria.cbs.StorageLogService storageLogService;

	private synchronized com.ixdaria.cbs.StorageLogService getStorageLogService()
	{
		if (storageLogService == null)
		{
			storageLogService = new com.ixdaria.cbs.StorageLogService();
		}
		return storageLogService;
	}

	/**
	 * Logs a day's storage statistics of the user (backupSetId null) or of one of its backup sets:
	 * data area, retention area, last backup, total backup and total restore (compressed size, file
	 * count), the data area, retention area and last backup uncompressed sizes, and the recycle bin
	 * (compressed size, file count), in the order the job passes them; no details.
	 */
	public void insertUserStorageLog(User user, String backupSetId, java.util.Date date,
			long dataAreaSize, long dataAreaCount, long retentionAreaSize, long retentionAreaCount,
			long lastBackupSize, long lastBackupCount, long totalBackupSize, long totalBackupCount,
			long totalRestoreSize, long totalRestoreCount, long dataAreaUncompressedSize,
			long retentionAreaUncompressedSize, long lastBackupUncompressedSize, long recycleBinSize, long recycleBinCount)
	{
		insertBackupSetStorageLog(user, backupSetId, date, dataAreaSize, dataAreaCount, retentionAreaSize, retentionAreaCount,
				lastBackupSize, lastBackupCount, totalBackupSize, totalBackupCount, totalRestoreSize, totalRestoreCount,
				dataAreaUncompressedSize, retentionAreaUncompressedSize, lastBackupUncompressedSize, recycleBinSize, recycleBinCount,
				"", "", "");
	}

	/**
	 * Logs a day's storage statistics of one destination of a backup set (the fifteen counters of
	 * insertUserStorageLog), with the destination's key, name and ID as the line's three details.
	 */
	public void insertBackupSetStorageLog(User user, String backupSetId, java.util.Date date,
			long dataAreaSize, long dataAreaCount, long retentionAreaSize, long retentionAreaCount,
			long lastBackupSize, long lastBackupCount, long totalBackupSize, long totalBackupCount,
			long totalRestoreSize, long totalRestoreCount, long dataAreaUncompressedSize,
			long retentionAreaUncompressedSize, long lastBackupUncompressedSize, long recycleBinSize, long recycleBinCount,
			String destinationKey, String destinationName, String destinationId)
	{
		getStorageLogService().writeLogEntry(user.getHomeDir(), backupSetId, date, dataAreaSize, dataAreaCount,
				retentionAreaSize, retentionAreaCount, lastBackupSize, lastBackupCount, totalBackupSize, totalBackupCount,
				totalRestoreSize, totalRestoreCount, dataAreaUncompressedSize, retentionAreaUncompressedSize,
				lastBackupUncompressedSize, recycleBinSize, recycleBinCount, destinationKey, destinationName, destinationId);
	}

	/**
	 * The summed figures of one backup job (BackupJobSummaryLog's job report: the job's backup log on the
	 * server's log file system, the CDP log when isCdp), as the built BackupJobStatsReader (cbs.BackupLog.loadReport)
	 * reads them for GetBackupJobReport.
	 */
	@lombok.SneakyThrows // the reader's IOException (the job log read): its callers take it as unchecked
	public com.ixdaria.cbs.BackupJobStats getBackupJobStats(User user, String backupSetId, String backupJobId, boolean isCdp)
	{
		return new BackupJobStatsReader().read(user, backupSetId, backupJobId, isCdp);
	}

	/**
	 * The pending backup report rows (BackupReportJob's resend list): CbsDB's pending backup job table
	 * as listed by CbsDB.listBackupJobs (a snapshot iterator, BackupJobIterator).
	 */
	public com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJobIterator getPendingBackupDao()
	{
		return com.ixdaria.cbs.CbsConfig.getCbsDb().listBackupJobs();
	}

	private com.ixdaria.obs.core.dbs.admin.ReplicationLog replicationLog;

	/**
	 * The replication log (obs.core.dbs.admin.ReplicationLog: daily files under the log directory's
	 * ReplicationLog folder, the folder its own getLogPath writes to), read and written through the
	 * server's log file system (ServerConfig.getLfsManager), as getBfsManager opens the system log.
	 * The replication log views page through it and the consolidated replication problem report reads
	 * it. Its constructor keeps no event source, so none is given.
	 */
	public synchronized com.ixdaria.obs.core.dbs.admin.ReplicationLog getJobEventSource()
	{
		if (replicationLog == null)
		{
			replicationLog = new com.ixdaria.obs.core.dbs.admin.ReplicationLog(new java.io.File(com.ixdaria.obs.core.ServerContext.getLogDirectory(), "ReplicationLog"), com.ixdaria.obs.core.ServerConfig.getLfsManager(), null);
		}
		return replicationLog;
	}

	/**
	 * Stores a backup set the client updated (ServerRunRequestHandler: the set from the updated clone)
	 * into the server's copy of the user (User.updateBackupSet copies it over the stored set of that
	 * ID) and, when asked, saves the user store (User.write). The changed-file list and the two
	 * further arguments (empty / null at the only call) have nothing in the profile store to go to.
	 */
	public void saveBackupSet(com.ixdaria.obx.cxp.obs.BackupSet backupSet, User user, java.util.List<?> changedFiles, Object oldSet, Object listener, boolean save)
	{
		user.updateBackupSet(backupSet);
		if (save)
		{
			user.write();
		}
	}

	// The destinations each running v7 client job reports to (obc7 FileService: registerJob when a
	// job's statistics name its job ID, getJobDestinationIDs when an error names destination "-",
	// i.e. every destination of the job). Keyed by long login name, backup set and job.
	private final java.util.Map<String, java.util.Set<String>> jobDestinations = new java.util.concurrent.ConcurrentHashMap<>();

	private static String jobDestinationsKey(String longLoginName, String backupSetId, String jobId)
	{
		return longLoginName + "/" + backupSetId + "/" + jobId;
	}

	/** Records that the job of the user's backup set writes to the destination (owner "" when the login name is already the long one). */
	public void registerJob(String loginName, String owner, String backupSetId, String jobId, String destinationId)
	{
		String longLoginName = owner == null || owner.isEmpty() ? loginName : com.ixdaria.cbs.UserKeyBuilder.toLongLoginName(loginName, owner);
		jobDestinations.computeIfAbsent(jobDestinationsKey(longLoginName, backupSetId, jobId), k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(destinationId);
	}

	/** The destinations registered for the job (empty when none was). */
	public java.util.List<String> getJobDestinationIDs(String loginName, String backupSetId, String jobId, String owner)
	{
		java.util.Set<String> ids = jobDestinations.get(jobDestinationsKey(com.ixdaria.cbs.UserKeyBuilder.toLongLoginName(loginName, owner), backupSetId, jobId));
		return ids == null ? new java.util.ArrayList<String>() : new java.util.ArrayList<String>(ids);
	}

	/**
	 * When the restore job of the user's backup set last reported progress (the newest last-update
	 * time of its RESTORE entries in the server's progress list, any destination); 0 when it has none.
	 * RestoreJobIterator leaves a pending restore alone while this is under five minutes old.
	 */
	public long getLastProgressTime(String loginName, String backupSetId, String jobId)
	{
		com.ixdaria.obs.core.dbs.ProgressInfoList list = com.ixdaria.obs.core.ServerConfig.getProgressInfoList();
		if (list == null)
			return 0;
		long last = 0;
		list.getLock().readLock().lock();
		try
		{
			com.ixdaria.afc.adt.ComparatorUtil<ProgressInfoList$ProgressInfo> infos = list.getProgressInfos();
			for (int i = 0; infos != null && i < infos.size(); i++)
			{
				ProgressInfoList$ProgressInfo pi = infos.get(i);
				if (pi.type == ProgressInfoList$ProgressInfo$Type.RESTORE && java.util.Objects.equals(loginName, pi.getUserName())
						&& java.util.Objects.equals(backupSetId, pi.getBackupSetId()) && java.util.Objects.equals(jobId, pi.getJobId()))
				{
					last = Math.max(last, pi.getLastUpdateTime());
				}
			}
		}
		finally
		{
			list.getLock().readLock().unlock();
		}
		return last;
	}

	/**
	 * A v7 client's backup job ended (obc7 FileService.logEndBackup): the job's summary row takes the
	 * client's end status (ServerConfig.addUserJobSummary: a final status the row already holds stays),
	 * and the file figures recorded for the job (getJobStatistics) are let go. The CDP flag, client
	 * version, backup server and last flag have no column in that update.
	 */
	public void endBackupJob(User user, String backupSetId, String jobId, String status, boolean isCdp, String clientVersion,
			String backupServer, String destinationId, boolean flag)
	{
		com.ixdaria.obs.core.ServerConfig.addUserJobSummary(user, backupSetId, jobId, status, destinationId);
		clearJobStatistics(user.getOwner(), user.getName(), backupSetId, destinationId, jobId);
	}

	/**
	 * EditExportTrigger's owner move (MoveOwner): the user gets the new owner, logged and
	 * written as User.getOwner writes its own owner correction. False (nothing done) when the owner
	 * is already that one, so the caller reloads only after a real change.
	 */
	public boolean changeUserOwner(User user, String owner)
	{
		String oldOwner = user.getOwner();
		if (com.ixdaria.afc.util.StringUtil.isEqual(oldOwner, owner))
			return false;

		user.setOwner(owner);
		com.ixdaria.obs.core.ServerConfig.getSystemLogger().logInfo("[DbsManager.changeUserOwner] Updated owner from '" + oldOwner + "' to '"
				+ owner + "' for user '" + user.getName() + "'", user.getName(), "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
		user.write();
		return true;
	}

	/**
	 * The backup users counted on the day (yyyy-MM-dd key), as ServerConfig's
	 * UserCountUpdater recorded them after each add/remove; 0 for a day with no count recorded.
	 */
	public int getUserCount(String dateKey)
	{
		return com.ixdaria.obs.core.ServerConfig.getUserCountUpdater().getUserCount(dateKey);
	}

	/**
	 * The key of a job's records of one user, backup set and destination
	 * (BackupJobSummaryLog.removeDbRecord), in the order of the job statistics keys without owner
	 * and job: login/backupSet/destination/.
	 */
	public static String toJobKey(String loginName, String backupSetId, String destinationId)
	{
		return nz(loginName) + "/" + nz(backupSetId) + "/" + nz(destinationId) + "/";
	}

	/**
	 * Lets go of the job figures recorded for the login, backup set and destination of the
	 * key (toJobKey; any owner, any job), once the summary record of the job is removed, as
	 * endBackupJob lets the figures of an ended job go. Returns whether any were held.
	 */
	public boolean removeJobRecord(String jobKey)
	{
		if (jobKey == null)
			return false;
		// jobStatisticsKey: owner/login/backupSet/destination/job
		return jobStatistics.keySet().removeIf(k -> k.substring(k.indexOf('/') + 1).startsWith(jobKey));
	}

	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[] getBackupJobs(java.util.Date startDate, java.util.Date endDate, String loginName,
			com.ixdaria.cbs.LoginUser loginUser, java.util.Map<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]> recordsByUser)
	{
		return getBackupJobRecords(startDate, endDate, loginName, loginUser, recordsByUser, false);
	}

	/**
	 * The backup job table of a user's backup set (one BackupJobRow per job: name, CDP flag, customized
	 * retention flag), a block DB in the set's index folder. The file and table names are in no file:
	 * plainest ("backupJob.bdb", "BackupJob").
	 */
	public com.ixdaria.afc.db.bdb.BlockDB2 openBackupJobTable(User user, String backupSetId, boolean createNew)
	{
		java.io.File dir = com.ixdaria.afc.bfs.openbfs.BackupFileSystem.getIndexDir(user.getHomeDir(), backupSetId);
		return com.ixdaria.afc.db.bdb.BlockDB2.open(new java.io.File(dir, "backupJob.bdb"), "BackupJob",
				com.ixdaria.afc.db.bdb.IBptree$SimpleKey.class, com.ixdaria.obs.core.dbs.BackupJobRow.class, createNew);
	}

	/** The same backup job table under the name DeltaMergeJob uses. */
	public com.ixdaria.afc.db.bdb.BlockDB2 openBackupJobDb(User user, String backupSetId, boolean createNew)
	{
		return openBackupJobTable(user, backupSetId, createNew);
	}

	/**
	 * Removes the folder of a backup set the user no longer has from the user's backup sets folder
	 * (RemoveDeletedBackupSetJob, before the set's data is purged): the server file storage's directory delete.
	 */
	@lombok.SneakyThrows // the storage's FileSystemException: the job catches Exception around its purges
	public void removeBackupSetDir(String userHome, String backupSetId)
	{
		java.io.File dir = new java.io.File(com.ixdaria.afc.bfs.openbfs.BackupFileSystem.getBackupSetsDir(userHome), backupSetId);
		if (com.ixdaria.afc.util.FileUtil.exists(dir))
		{
			com.ixdaria.obs.core.ServerConfig.getLfsManager().deleteDirectory(dir.getPath());
		}
	}

	/**
	 * The restore job summary records started in [from, to) (to -1: open), of the login (null or "": all
	 * users), from the job summary database (searchPaged: no owner or group filter, every row).
	 */
	static java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord> listRestoreRecords(long from, long to, String loginName)
	{
		java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord> list = new java.util.ArrayList<>();
		com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummaryIterator it =
				com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().listRestoreJobSummary(from, to, "", loginName, null, "", -1, 0);
		while (it.hasNext())
		{
			list.add(new com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord(it.next()));
		}
		return list;
	}

	/** The restore records of one day (yyyy-MM-dd, as the restore log ids are) of the login (null: all users). */
	static java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord> listRestoreRecordsOfDay(String day, String loginName)
	{
		java.util.Date start = com.ixdaria.afc.util.DateUtil.parse(day, "yyyy-MM-dd");
		return listRestoreRecords(start.getTime(), start.getTime() + 24L * 60 * 60 * 1000, loginName);
	}

	/** The restore job logs: the days (yyyy-MM-dd) that hold restore job summaries of any user (ReportCreator). */
	public java.util.List<String> listRestoreLogIds()
	{
		return com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().listRestoreJobLogDates(null);
	}

	/**
	 * The restore job records of one restore log (day) of all users (ReportCreator passes no login user;
	 * the viewing login user narrows nothing here).
	 */
	public java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord> listRestoreJobLogs(String logId, com.ixdaria.cbs.LoginUser loginUser)
	{
		return listRestoreRecordsOfDay(logId, null);
	}

	/** The restore logs (days) of the user (EditExport). */
	public String[] getRestoreLogIds(String loginName)
	{
		return com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().listRestoreJobLogDates(loginName).toArray(new String[0]);
	}

	/** The user's restore job records of one restore log (day) (EditExport). */
	public java.util.List<com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord> getRestoreJobSummaries(String logId, String loginName)
	{
		return listRestoreRecordsOfDay(logId, loginName);
	}

	/** The path helper of the backup set folders (ReportUtil): see BackupPathHelper. */
	public BackupPathHelper getPathHelper()
	{
		return new BackupPathHelper();
	}

	/** Paths of a user's backup set folders on the built BFS layout. */
	public static class BackupPathHelper
	{
		/** A backup job's folder: the job's folder in the set's index folder (BackupFileSystem.listBackupJobs lists them so). */
		public String getJobPath(String userHome, String backupSetId, String jobId)
		{
			return new java.io.File(com.ixdaria.afc.bfs.openbfs.BackupFileSystem.getIndexDir(userHome, backupSetId), jobId).getPath();
		}
	}

	/**
	 * Whether a backup source / top folder path is a network share path of the protocol: for a Windows
	 * share (WinUNC) a UNC path (isUncPath); the other protocols name no path form in any file, so none is
	 * taken as one. The backup module and OS do not change the path form.
	 */
	public static boolean isNetSharePath(String backupModule, String os, com.ixdaria.obx.util.netshare.NetShareConstants$Protocol protocol, String path)
	{
		return protocol == com.ixdaria.obx.util.netshare.NetShareConstants$Protocol.WinUNC && isUncPath(path);
	}

	/**
	 * Checks a destination's top folder on edit (EditDestination): a Windows share (WinUNC) top folder must
	 * be a network path (verifyTopDir); other protocols have no path check in any file.
	 */
	public static void validateTopDir(String backupSetType, String os, com.ixdaria.obx.util.netshare.NetShareConstants$Protocol protocol, String topDir) throws DbsException
	{
		if (protocol == com.ixdaria.obx.util.netshare.NetShareConstants$Protocol.WinUNC)
		{
			verifyTopDir(topDir);
		}
	}

	/**
	 * Removes the data of the user's deleted backup sets (EditUser: set id -> its system destination ids):
	 * each set's stored data goes through the built backup file manager's delete (ServerConfig.removeBackupSetData:
	 * the set's files, migration marks and destination statistics); what a cloud destination still holds of a
	 * set that is gone is purged by RemoveDeletedBackupSetJob. An unknown user id removes nothing.
	 */
	public static void removeCloudDestinationBackupSets(String userId, java.util.Map<String, java.util.List<String>> setDestinations)
	{
		User user = com.ixdaria.obs.core.ServerConfig.getUserStore().getUserById(userId);
		if (user == null)
			return;

		for (String backupSetId : setDestinations.keySet())
		{
			com.ixdaria.obs.core.ServerConfig.removeBackupSetData(user, backupSetId);
		}
	}

	/**
	 * Ends a restore still listed as running (SystemCleanupJob: a session left open): its summary row
	 * takes the end time now and the host that ended it; its running-restore row in CbsDB goes.
	 */
	public void stopRestore(User user, String restoreJob, String hostName, String backupSetId, String runVersion)
	{
		com.ixdaria.obs.core.dbs.admin.summarydb.JobSummaryDB db = com.ixdaria.obs.core.ServerConfig.getJobSummaryDb();
		com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord rec = db.getRestoreJobSummaryForBackupSet(user.getName(), restoreJob, backupSetId);
		if (rec != null)
		{
			rec.setEndTime(System.currentTimeMillis());
			rec.setEndedHost(hostName);
			rec.setRunVersion(runVersion);
			db.updateRestoreJobSummary(rec, null);
		}
		com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB cbsDb = com.ixdaria.cbs.CbsConfig.getCbsDb();
		for (com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJobIterator it = cbsDb.listRestoreJobs(); it.hasNext(); )
		{
			com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJob$Row row = it.next();
			if (user.getName().equals(row.getLoginName()) && backupSetId.equals(row.getBackupSetID()) && restoreJob.equals(row.getJobID()))
			{
				try
				{
					cbsDb.removeRestoreRecords(row);
				}
				catch (java.sql.SQLException e)
				{
					com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError("[DbsManager.stopRestore] " + e.getMessage(), e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.RoutineJobError);
				}
			}
		}
	}

	/**
	 * Writes the restore's outcome into its summary row (the "Restore log" page reads it): backup set
	 * and destination names, status, version, end time and ending host. The flag and the remark (true
	 * and "" at the only call) have no column of the built row to go to.
	 */
	public void saveRestoreLog(String loginName, String restoreJob, String hostName, String backupSetId, String backupSetName, String destinationId, String destinationName, String status, String runVersion, long endTime, boolean flag, String remark)
	{
		com.ixdaria.obs.core.dbs.admin.summarydb.JobSummaryDB db = com.ixdaria.obs.core.ServerConfig.getJobSummaryDb();
		com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord rec = db.getRestoreJobSummaryForBackupSet(loginName, restoreJob, backupSetId);
		if (rec == null)
			return;
		rec.setBackupSetName(backupSetName);
		rec.setDestinationName(destinationName);
		rec.setStatus(status);
		rec.setRunVersion(runVersion);
		rec.setEndTime(endTime);
		rec.setEndedHost(hostName);
		db.updateRestoreJobSummary(rec, null);
	}

	/**
	 * Drops the pending backup job report rows (CbsDB) of users or backup sets that no longer exist:
	 * no report can be sent for them.
	 */
	public void removeObsoletePendingReports() throws java.sql.SQLException
	{
		com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB cbsDb = com.ixdaria.cbs.CbsConfig.getCbsDb();
		for (com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJobIterator it = cbsDb.listBackupJobs(); it.hasNext(); )
		{
			com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJob.Row row = it.next();
			User user;
			try
			{
				user = getUser(row.getLoginName(), false, "");
			}
			catch (UserNotFoundException e)
			{
				user = null;
			}
			if (user == null || user.getBackupSet(row.getBackupSetID()) == null)
			{
				cbsDb.removeBackupRecords(row);
			}
		}
	}

	/** The job-log reader RunBackupTimeoutJob asks for the set's last run: this manager (getLatestBackupJobLog). */
	public DbsManager getBackupJobLogManager()
	{
		return this;
	}

	/**
	 * The latest summary row (by end time, any destination) of the backup job of the user's set, or
	 * null when it has none. The run-type flag ("R": a scheduled run) picks nothing more in the table.
	 */
	public com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord getLatestBackupJobLog(User user, com.ixdaria.obx.cxp.obs.BackupSet backupSet, String jobId, String runType)
	{
		com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord latest = null;
		for (com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummaryFiller it = com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().listBackupJobs(user.getLongLoginName(), backupSet.getID(), jobId); it.hasNext(); )
		{
			com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord rec = new com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord(it.next());
			if (latest == null || rec.getEndTime() > latest.getEndTime())
				latest = rec;
		}
		return latest;
	}

	/**
	 * Whether the job's report e-mail is still pending: a row of CbsDB's pending restore (RESTORE_JOB)
	 * or pending backup (BACKUP_JOB) job table for the login, backup set and job.
	 */
	public boolean hasPendingEmail(String loginName, String backupSetId, String jobId, com.ixdaria.obs.core.dbs.admin.PendingEmail$Type type)
	{
		com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB cbsDb = com.ixdaria.cbs.CbsConfig.getCbsDb();
		if (type == com.ixdaria.obs.core.dbs.admin.PendingEmail$Type.RESTORE_JOB)
		{
			for (com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJobIterator it = cbsDb.listRestoreJobs(); it.hasNext(); )
			{
				com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJob$Row row = it.next();
				if (loginName.equals(row.getLoginName()) && backupSetId.equals(row.getBackupSetID()) && jobId.equals(row.getJobID()))
					return true;
			}
			return false;
		}
		for (com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJobIterator it = cbsDb.listBackupJobs(); it.hasNext(); )
		{
			com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJob.Row row = it.next();
			if (loginName.equals(row.getLoginName()) && backupSetId.equals(row.getBackupSetID()) && jobId.equals(row.getJobID()))
				return true;
		}
		return false;
	}


	/**
	 * The server's check of a backup user's sign-in for a client request (the obc request servlets): the login
	 * name and password under the owner's host name, as UserCacheManager.login checks them (the password as
	 * sent, its MD5 or SHA-256 hash against the stored one, or the directory server for an LDAP user). An
	 * unknown user is a UserNotFoundException, a wrong password a PasswordWrongException; a signed-in user
	 * who is suspended or locked (ObcRequest.checkStatus's statuses) is refused too.
	 */
	public User authenticate(String loginName, String password, String owner) throws DbsException
	{
		User user;
		try
		{
			user = com.ixdaria.obs.core.ServerConfig.getUserCacheManager().login(loginName, password, owner == null ? "" : owner);
		}
		catch (Exception e) // login throws its DbsException unchecked (SneakyThrows)
		{
			if (e instanceof DbsException)
			{
				throw (DbsException) e;
			}
			throw new DbsException("[DbsManager.authenticate] " + e.getMessage(), e);
		}
		String status = user.getStatus();
		if ("SUSPENDED".equals(status))
		{
			throw new UserSuspendedException(user.getName());
		}
		if (status != null && status.startsWith("LOCKED"))
		{
			throw new UserLockedException(user.getName());
		}
		return user;
	}

	/** The same sign-in check as authenticate(loginName, password, owner), the name most request servlets call. */
	public User authenticateUser(String loginName, String password, String owner) throws DbsException
	{
		return authenticate(loginName, password, owner);
	}


	/**
	 * A backup client's job report names the job it runs (the Cdp log requests, before the report is logged): the
	 * backup set's destination (the OBS one, else the local one, as ObcRequest.getDestination picks it) takes it as
	 * its last backup job (Statistics.setLastBackupJobID); the user is written when save is set. An unknown set or
	 * one without such a destination changes nothing. The statistics keep one last job for CDP and other jobs.
	 */
	public void updateLastJob(User user, String backupSetId, String jobId, boolean isCdp, boolean save)
	{
		com.ixdaria.obx.cxp.obs.BackupSet backupSet = user.getBackupSet(backupSetId);
		if (backupSet == null)
		{
			return;
		}
		com.ixdaria.obx.cxp.cloud.AbstractDestination destination = com.ixdaria.obs.core.cxp.DestinationUtil.findObsDestination(backupSet.getDestinationSettings());
		if (destination == null)
		{
			destination = com.ixdaria.obs.core.cxp.DestinationUtil.findLocalDestination(backupSet.getDestinationSettings());
		}
		if (destination == null)
		{
			return;
		}
		destination.getStatistics().setLastBackupJobID(jobId);
		if (save)
		{
			user.write();
		}
	}

	/**
	 * The users one of whose contacts has the email address, case ignored (GetForgotPwd: a forgot-password
	 * request by email mails each of them); none for an empty address.
	 */
	public java.util.List<User> getUsersByEmail(String email)
	{
		java.util.List<User> users = new java.util.ArrayList<User>();
		for (User user : (email == null || email.isEmpty()) ? java.util.Collections.<User>emptyList() : getUsers())
		{
			for (com.ixdaria.obx.cxp.cloud.Contact contact : user.getContactList())
			{
				if (email.equalsIgnoreCase(contact.getEmail()))
				{
					users.add(user);
					break;
				}
			}
		}
		return users;
	}

	// ---- the JSON API's deselected source and pre/post commands (AddDeselectSrc, AddPreCommand, AddPostCommand)

	/**
	 * Adds a deselected path to the user's backup set, as addSelectedSource does a selected one: a path the set already
	 * deselects changes nothing; a new one is added, put in the updated list the caller logs, and the user marked for
	 * saving. The source bean's network share login belongs to selected sources and is not kept for a deselected one. An
	 * unknown backup set is a DbsException.
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (AddDeselectSrc.addSrc declares none)
	public void addDeselectedSource(User user, String backupSetId, String source, com.ixdaria.obs.www.user.bean.EditBackupSetForm$SourceBean bean, java.util.List<String> updated)
	{
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(backupSetId);
		if (set == null)
			throw new DbsException("[DbsManager.addDeselectedSource] Backup set '" + backupSetId + "' not found.");
		if (set.getDeselectedSourceList().contains(source))
			return;
		set.addDeselectedSource(source);
		updated.add(source);
		user.setUpdated(true);
	}

	/** Adds a pre-backup command (type "pre") to the user's backup set; see addCommand. */
	public void addPreCommand(User user, String backupSetId, String name, String command, String workingDir, java.util.List<String> updated)
	{
		addCommand(user, backupSetId, name, command, workingDir, "pre", updated);
	}

	/** Adds a post-backup command (type "post") to the user's backup set; see addCommand. */
	public void addPostCommand(User user, String backupSetId, String name, String command, String workingDir, java.util.List<String> updated)
	{
		addCommand(user, backupSetId, name, command, workingDir, "post", updated);
	}

	/**
	 * Adds a command line of the given type ("pre" or "post", the Command types BackupSet.addPreCommand/addPostCommand
	 * take) with a new id; the change entry (name, command, working directory) goes in the updated list the caller logs
	 * and the user is marked for saving. An unknown backup set or an empty command is a DbsException.
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (the JSON actions declare none)
	private void addCommand(User user, String backupSetId, String name, String command, String workingDir, String type, java.util.List<String> updated)
	{
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(backupSetId);
		if (set == null)
			throw new DbsException("[DbsManager.addCommand] Backup set '" + backupSetId + "' not found.");
		if (command == null || "".equals(command.trim()))
			throw new DbsException("[DbsManager.addCommand] Command cannot be empty.");
		com.ixdaria.obx.cxp.cloud.Command cmd = new com.ixdaria.obx.cxp.cloud.Command(name, command, workingDir, type);
		if ("pre".equals(type))
			set.addPreCommand(cmd);
		else
			set.addPostCommand(cmd);
		updated.add("Name=\"" + name + "\", Command=\"" + command + "\", Working Directory=\"" + workingDir + "\"");
		user.setUpdated(true);
	}

	/**
	 * Adds an allowed IP range (the addresses the backup set's files may be restored from, AbstractRestore.isAllowedIP)
	 * to the user's backup set with a new id: a range the set already lists (same start and end) changes nothing; a new
	 * one goes in the updated list the caller logs ("start - end") and the user is marked for saving. An unknown backup
	 * set is a DbsException (AddAllowedIP).
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (AddAllowedIP declares none)
	public void addAllowedIP(User user, String backupSetId, String startIP, String endIP, java.util.List updated)
	{
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(backupSetId);
		if (set == null)
			throw new DbsException("[DbsManager.addAllowedIP] Backup set '" + backupSetId + "' not found.");
		for (com.ixdaria.obx.cxp.obs.AllowedIP ip : set.getAllowedIPList())
		{
			if (startIP.equals(ip.getStartIP()) && endIP.equals(ip.getEndIP()))
				return;
		}
		set.addAllowedIP(new com.ixdaria.obx.cxp.obs.AllowedIP(Long.toString(System.currentTimeMillis()), startIP, endIP));
		updated.add(startIP + " - " + endIP);
		user.setUpdated(true);
	}

	/**
	 * Fills the form with a user's daily storage statistics of one month (yearMonth "yyyy-MM") from the
	 * user's Storage Log, of one backup set or ("all") of the user's own totals: one bean per logged day,
	 * the fifteen counters in the order insertBackupSetStorageLog writes them, the destination ID
	 * (third detail) as the bean's. A month with no log leaves the form's list empty.
	 */
	public void loadStorageStat(User user, com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm form, String yearMonth, String backupSetId)
			throws java.io.IOException
	{
		java.util.List<com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm.StorageStatBean> stats = new java.util.ArrayList<>();
		for (com.ixdaria.cbs.ActivityRecord r : getStorageLogService().readLog(user, yearMonth, backupSetId))
		{
			stats.add(new com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm.StorageStatBean(r.getTimestamp(), r.getValue(1), r.getValue(2),
					r.getValue(3), r.getValue(4), r.getValue(5), r.getValue(6), r.getValue(7), r.getValue(8), r.getValue(9), r.getValue(10),
					r.getValue(11), r.getValue(12), r.getValue(13), r.getValue(14), r.getValue(15), r.getDetail(3)));
		}
		form.setStats(stats);
	}

	// ---- the JSON API's pre/post command updates and filters (UpdatePreCommand, UpdatePostCommand, AddFilter, UpdateFilter)

	/** Updates a pre-backup command of the user's backup set; see updateCommand. */
	public void updatePreCommand(User user, String backupSetId, String id, org.json.JSONObject param, java.util.List<String> updated)
	{
		updateCommand(user, backupSetId, id, param, "pre", updated);
	}

	/** Updates a post-backup command of the user's backup set; see updateCommand. */
	public void updatePostCommand(User user, String backupSetId, String id, org.json.JSONObject param, java.util.List<String> updated)
	{
		updateCommand(user, backupSetId, id, param, "post", updated);
	}

	/**
	 * Sets the request's Name, Command and WorkingDir (the keys AddPreCommand/AddPostCommand take; an absent key
	 * keeps the stored value) on the command line of the given type and id: when any changed, the change entry (as
	 * addCommand's) goes in the updated list the caller logs and the user is marked for saving. An unknown backup
	 * set or command, or an empty command, is a DbsException.
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (the JSON actions declare none)
	private void updateCommand(User user, String backupSetId, String id, org.json.JSONObject param, String type, java.util.List<String> updated)
	{
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(backupSetId);
		if (set == null)
			throw new DbsException("[DbsManager.updateCommand] Backup set '" + backupSetId + "' not found.");
		com.ixdaria.obx.cxp.cloud.Command cmd = "pre".equals(type) ? set.getPreCommand(id) : set.getPostCommand(id);
		if (cmd == null)
			throw new DbsException("[DbsManager.updateCommand] Command '" + id + "' not found in backup set '" + backupSetId + "'.");
		String name = param.optString("Name", cmd.getName());
		String command = param.optString("Command", cmd.getCommand());
		String workingDir = param.optString("WorkingDir", cmd.getWorkingDir());
		if (command == null || "".equals(command.trim()))
			throw new DbsException("[DbsManager.updateCommand] Command cannot be empty.");
		if (name.equals(cmd.getName()) && command.equals(cmd.getCommand()) && workingDir.equals(cmd.getWorkingDir()))
			return;
		cmd.setName(name);
		cmd.setCommand(command);
		cmd.setWorkingDir(workingDir);
		updated.add("Name=\"" + name + "\", Command=\"" + command + "\", Working Directory=\"" + workingDir + "\"");
		user.setUpdated(true);
	}

	/**
	 * Adds a filter, with a new id, to the user's backup set (BackupSetID) from the request's Name, TopDir (none:
	 * ""), Type, Include, Only, Apply2Dir, Apply2File and Patterns (an array of patterns, each a string or an object
	 * with "Pattern", as EditFilterForm's pattern beans give it), and marks the user for saving. An unknown backup
	 * set is a DbsException.
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (AddFilter declares none)
	public void addFilter(org.json.JSONObject param, User user)
	{
		String backupSetId = param.getString("BackupSetID");
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(backupSetId);
		if (set == null)
			throw new DbsException("[DbsManager.addFilter] Backup set '" + backupSetId + "' not found.");
		com.ixdaria.obx.cxp.obs.Filter filter = new com.ixdaria.obx.cxp.obs.Filter(Long.toString(System.currentTimeMillis()), param.getString("Name"),
				param.optString("TopDir", ""), param.getString("Type"), param.getBoolean("Include"), param.getBoolean("Only"),
				param.getBoolean("Apply2Dir"), param.getBoolean("Apply2File"), toPatterns(param.getJSONArray("Patterns")), false,
				new com.ixdaria.obx.cxp.obs.GlobalFilterSettings());
		set.getFilterSettings().addFilter(filter);
		user.setUpdated(true);
	}

	/**
	 * Sets the request's Name, TopDir, Type, Include, Only, Apply2Dir, Apply2File and Patterns (as addFilter takes
	 * them; an absent key keeps the stored value) on the filter ID of the user's backup set (BackupSetID); each
	 * changed setting goes in the altered list the caller logs and, when any changed, the user is marked for saving.
	 * An unknown backup set or filter is a DbsException.
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (UpdateFilter declares none)
	public void updateFilter(org.json.JSONObject param, User user, java.util.List<String> altered)
	{
		String backupSetId = param.getString("BackupSetID");
		String id = param.getString("ID");
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(com.ixdaria.cbs.BackupSetIdUtil.parseId(backupSetId), com.ixdaria.cbs.BackupSetIdUtil.parseSubId(backupSetId));
		if (set == null)
			throw new DbsException("[DbsManager.updateFilter] Backup set '" + backupSetId + "' not found.");
		com.ixdaria.obx.cxp.cloud.AbstractFilter filter = set.getFilterSettings().getFilter(id);
		if (filter == null)
			throw new DbsException("Invalid filter with ID '" + id + "'.");
		java.util.List<com.ixdaria.obs.core.dbs.admin.ChangeRecord> changes = new java.util.ArrayList<>();
		String name = param.optString("Name", filter.getName());
		if (com.ixdaria.obs.core.dbs.admin.AdminLog.addStringChange(changes, "Name", filter.getName(), name))
			filter.setName(name);
		String topDir = param.optString("TopDir", filter.getTopDir());
		if (com.ixdaria.obs.core.dbs.admin.AdminLog.addStringChange(changes, "Top Directory", filter.getTopDir(), topDir))
			filter.setTopDir(topDir);
		String type = param.optString("Type", filter.getType());
		if (com.ixdaria.obs.core.dbs.admin.AdminLog.addStringChange(changes, "Type", filter.getType(), type))
			filter.setType(type);
		boolean include = param.optBoolean("Include", filter.isInclude());
		if (com.ixdaria.obs.core.dbs.admin.AdminLog.addBooleanChange(changes, "Include", filter.isInclude(), include))
			filter.setInclude(include);
		boolean only = param.optBoolean("Only", filter.isOnly());
		if (com.ixdaria.obs.core.dbs.admin.AdminLog.addBooleanChange(changes, "Only", filter.isOnly(), only))
			filter.setOnly(only);
		boolean applyToDir = param.optBoolean("Apply2Dir", filter.isApplyToDir());
		if (com.ixdaria.obs.core.dbs.admin.AdminLog.addBooleanChange(changes, "Apply to Directory", filter.isApplyToDir(), applyToDir))
			filter.setApplyToDir(applyToDir);
		boolean applyToFile = param.optBoolean("Apply2File", filter.isApplyToFile());
		if (com.ixdaria.obs.core.dbs.admin.AdminLog.addBooleanChange(changes, "Apply to File", filter.isApplyToFile(), applyToFile))
			filter.setApplyToFile(applyToFile);
		org.json.JSONArray patterns = param.optJSONArray("Patterns");
		if (patterns != null)
		{
			java.util.ArrayList<com.ixdaria.obx.cxp.cloud.Pattern> list = toPatterns(patterns);
			if (com.ixdaria.obs.core.dbs.admin.AdminLog.addListChange(changes, "Patterns", filter.getPatternList(), list))
				filter.setPatternList(list);
		}
		for (com.ixdaria.obs.core.dbs.admin.ChangeRecord change : changes)
			altered.add(change.toString());
		if (!changes.isEmpty())
			user.setUpdated(true);
	}

	/** The non-empty patterns of a request's Patterns array (strings, or objects with "Pattern"). */
	private static java.util.ArrayList<com.ixdaria.obx.cxp.cloud.Pattern> toPatterns(org.json.JSONArray array)
	{
		java.util.ArrayList<com.ixdaria.obx.cxp.cloud.Pattern> list = new java.util.ArrayList<>();
		for (int i = 0; i < array.length(); i++)
		{
			org.json.JSONObject o = array.optJSONObject(i);
			String pattern = o != null ? o.optString("Pattern", "") : array.optString(i, "");
			if (!"".equals(pattern))
				list.add(new com.ixdaria.obx.cxp.cloud.Pattern(pattern));
		}
		return list;
	}

	// ---- the JSON API's schedules (AddSchedule, UpdateSchedule): the request form is EditScheduleForm's (Name, Type,
	// FullBackup, Time {Hour, Minute, Period, Duration, DurationMinutes}, BackupInterval, BackupType, SpaceFreeUpEnabled,
	// SkipBackupEnabled, WeekSchedule, MonthSchedule with MonthlyDateType, CustomSchedule)

	/** The schedule ID of the user's backup set (an ID with a sub ID as BackupSetIdUtil reads it); null when either is unknown. */
	public com.ixdaria.obx.cxp.cloud.AbstractSchedule getSchedule(User user, String backupSetId, String id)
	{
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(com.ixdaria.cbs.BackupSetIdUtil.parseId(backupSetId), com.ixdaria.cbs.BackupSetIdUtil.parseSubId(backupSetId));
		return set == null ? null : set.getScheduleSettings().getSchedule(id);
	}

	/**
	 * Adds the request's schedule, with a new ID, to the user's backup set (BackupSetID); "Name=..." goes in the updated
	 * list the caller logs. With checkName a name the set's schedules already use is refused; with markUpdated the user is
	 * marked for saving. An unknown backup set or a refused name is a DbsException (the request is only passed on by the
	 * API; the answers are plain English).
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (AddSchedule declares none)
	public void addSchedule(org.json.JSONObject param, User user, java.util.List<String> updated, boolean checkName, boolean markUpdated, jakarta.servlet.http.HttpServletRequest request)
	{
		String backupSetId = param.getString("BackupSetID");
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(backupSetId);
		if (set == null)
			throw new DbsException("[DbsManager.addSchedule] Backup set '" + backupSetId + "' not found.");
		String name = param.getString("Name");
		if (checkName && set.getScheduleSettings().getScheduleByName(name) != null)
			throw new DbsException("Schedule name '" + name + "' already exists.");
		set.getScheduleSettings().addSchedule(toSchedule(param, Long.toString(System.currentTimeMillis())));
		updated.add("Name=\"" + name + "\"");
		if (markUpdated)
			user.setUpdated(true);
	}

	/**
	 * Replaces the schedule ID of the user's backup set (BackupSetID) with the one the request describes (same ID, at
	 * the same place; the request carries the stored values where the caller left them out): when it differs, the
	 * change ("Schedule" old => new) goes in the altered list the caller logs and the user is marked for saving. An
	 * unknown backup set or schedule is a DbsException.
	 */
	@lombok.SneakyThrows // the DbsException reaches the API's error reply undeclared (UpdateSchedule declares none)
	public void updateSchedule(org.json.JSONObject param, User user, java.util.List<String> altered, jakarta.servlet.http.HttpServletRequest request)
	{
		String backupSetId = param.getString("BackupSetID");
		String id = param.getString("ID");
		com.ixdaria.obx.cxp.obs.BackupSet set = user.getBackupSet(com.ixdaria.cbs.BackupSetIdUtil.parseId(backupSetId), com.ixdaria.cbs.BackupSetIdUtil.parseSubId(backupSetId));
		if (set == null)
			throw new DbsException("[DbsManager.updateSchedule] Backup set '" + backupSetId + "' not found.");
		com.ixdaria.obx.cxp.obs.ScheduleSettings settings = set.getScheduleSettings();
		com.ixdaria.obx.cxp.cloud.AbstractSchedule old = settings.getSchedule(id);
		if (old == null)
			throw new DbsException("Invalid schedule with ID '" + id + "'.");
		com.ixdaria.obx.cxp.cloud.AbstractSchedule schedule = toSchedule(param, id);
		long updateTime = schedule.getLastUpdateTime();
		schedule.setLastUpdateTime(old.getLastUpdateTime()); // compared without the update time
		if (schedule.toString().equals(old.toString()))
			return;
		schedule.setLastUpdateTime(updateTime);
		int index = settings.getScheduleList().indexOf(old);
		settings.removeSchedule(id);
		settings.addSchedule(index, schedule);
		altered.add(new com.ixdaria.obs.core.dbs.admin.ChangeRecord("Schedule", old.toString(), schedule.toString()).toString());
		user.setUpdated(true);
	}

	/**
	 * The schedule a request describes (see above), as the console's ShowAccess.getSchedule builds one: a time with a
	 * Period is on the 12-hour clock; a full backup runs with no Duration limit; a monthly schedule of MonthlyDateType
	 * CRITERIA (or no Date) falls on its Occurrence and Criteria; a custom one on "yyyy-MM-dd".
	 */
	private static com.ixdaria.obx.cxp.cloud.AbstractSchedule toSchedule(org.json.JSONObject param, String id)
	{
		String type = param.getString("Type").toUpperCase();
		org.json.JSONObject time = param.optJSONObject("Time");
		int hour = time == null ? 0 : time.optInt("Hour");
		int minute = time == null ? 0 : time.optInt("Minute");
		String period = time == null ? "" : time.optString("Period", "");
		if (!"".equals(period))
		{
			com.ixdaria.afc.util.TimeConversion t24 = new com.ixdaria.afc.util.TimeConversion(hour, minute, period, 1).getConvertedTime();
			hour = t24.getHour();
		}
		int interval = param.optInt("BackupInterval", -1);
		com.ixdaria.obx.cxp.cloud.AbstractSchedule schedule;
		if ("WEEKLY".equals(type))
		{
			org.json.JSONObject w = param.optJSONObject("WeekSchedule");
			com.ixdaria.obx.cxp.obs.WeeklySchedule weekly = new com.ixdaria.obx.cxp.obs.WeeklySchedule();
			String[] days = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
			boolean[] selected = new boolean[days.length];
			for (int i = 0; i < days.length; i++)
				selected[i] = w != null && w.optBoolean(days[i]);
			weekly.setDays(selected);
			weekly.setBackupInterval(interval);
			schedule = weekly;
		}
		else if ("MONTHLY".equals(type))
		{
			org.json.JSONObject m = param.optJSONObject("MonthSchedule");
			com.ixdaria.obx.cxp.obs.MonthlySchedule monthly = new com.ixdaria.obx.cxp.obs.MonthlySchedule();
			int date = m == null || "CRITERIA".equalsIgnoreCase(param.optString("MonthlyDateType")) ? 0 : m.optInt("Date");
			monthly.setDate(date);
			if (date <= 0 && m != null)
			{
				monthly.setOccurrence(m.optString("Occurrence"));
				monthly.setCriteria(m.optString("Criteria"));
			}
			schedule = monthly;
		}
		else if ("CUSTOM".equals(type))
		{
			org.json.JSONObject c = param.optJSONObject("CustomSchedule");
			com.ixdaria.obx.cxp.obs.CustomSchedule custom = new com.ixdaria.obx.cxp.obs.CustomSchedule();
			if (c != null)
				custom.setDate(String.format("%d-%02d-%02d", c.optInt("Year"), c.optInt("Month"), c.optInt("Day")));
			schedule = custom;
		}
		else
		{
			com.ixdaria.obx.cxp.obs.DailySchedule daily = new com.ixdaria.obx.cxp.obs.DailySchedule();
			daily.setBackupInterval(interval);
			schedule = daily;
		}
		schedule.setID(id);
		schedule.setName(param.getString("Name"));
		schedule.setHour(hour);
		schedule.setMinute(minute);
		schedule.setDuration(param.optBoolean("FullBackup", true) || time == null ? -1 : time.optInt("Duration", -1));
		schedule.setDurationMinute(time == null ? 0 : time.optInt("DurationMinutes", 0));
		schedule.setBackupType(param.optString("BackupType", ""));
		schedule.setSpaceFreeUpEnabled(param.optBoolean("SpaceFreeUpEnabled"));
		schedule.setSkipBackupEnabled(param.optBoolean("SkipBackupEnabled"));
		schedule.setLastUpdateTime(System.currentTimeMillis());
		return schedule;
	}

	/**
	 * Whether a user list leaves the user out (json ListUsers): the template users the server keeps under
	 * the reserved keys (the default user %default%, the global filter user %globalfilter%), as XmlProfile6
	 * skips them; no user counts as excluded otherwise.
	 */
	public boolean isExcluded(User user)
	{
		return user != null && (com.ixdaria.obs.core.ServerConfig.defaultUserKey.equals(user.getName()) || com.ixdaria.obs.core.ServerConfig.globalFilterUserKey.equals(user.getName()));
	}
}
