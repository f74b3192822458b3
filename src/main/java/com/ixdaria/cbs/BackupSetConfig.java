/*
 * Holds the whole configuration and running statistics of one backup set as a mutable bean that
 * implements IBackupSet and DeltaConstants. A chain of constructors fills defaults one step at a
 * time until one of two full constructors assigns the fields, and each full constructor creates a
 * new UsageCounter whose values the statistics getters add to the stored totals. copyFrom and
 * copyFromWithOptions overwrite this object's settings from an updated instance. During the copy,
 * the four schedule-like lists pass through mergeEntries, so unchanged entries keep their earlier
 * timestamps. A second group of accessors at the end exposes the same fields under the v6 client
 * and profile names, and those meanings often differ from the field names.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.IBackupSet;
import com.ixdaria.obx.cxp.mobile.BackupSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * BackupSetConfig contains all backup set configuration
 */
public class BackupSetConfig implements DeltaConstants,
		IBackupSet
{
	/**
	 * Identity of the set, compared by equals together with machineId. Constructors that take no
	 * id fill it with Key.generateID(). Neither copy method changes it, so only setId can.
	 */
	private String id;

	private String name;
	/**
	 * The single-name constructor stores 256 * 1024 = 262144 here. The v6 accessors read this
	 * field as the transfer block size.
	 */
	private long createTime;
	/**
	 * Every constructor overwrites this "Y" initializer; the name-only constructor chain stores ""
	 * instead.
	 */
	private String status = "Y";

	/**
	 * Both copy methods replace these two lists with new ArrayList copies, so later edits to the
	 * source's lists do not reach this object; the v6 names read them as selected and deselected
	 * sources.
	 */
	private List<String> excludeList;
	private List<String> includeList;

	/**
	 * These four lists hold LogEntryBase subtypes. They are the only lists the copy methods pass
	 * through mergeEntries, which gives each entry either its old timestamp or the current time.
	 */
	private List<DailySchedule2> backupSources;
	private List<WeeklySchedule2> destinations;
	private List<MonthlySchedule2> schedules;
	private List<CustomSchedule2> retentionPolicies;
	private List<FileFilter2> files;

	/**
	 * Both copy methods take these two objects by reference from the updated instance, so the two
	 * configurations then share them.
	 */
	private DateRetentionRule encryptionSettings;
	private FlaggedValue compressionSettings;
	/**
	 * Both copy methods replace hooks, both command lists and groups with fresh ArrayList copies;
	 * throttle and proxy are shared by reference instead.
	 */
	private List<AccessPermission> hooks;
	private List<Command2> includeRules;
	private List<Command2> excludeRules;
	private Archive throttle;
	private ScheduleTrigger proxy;
	private List<IpRange> groups;
	private LocalCopySettings2 scheduleSettings;

	/**
	 * The "FILE" initializer is replaced by every constructor, and the shorter chains store "".
	 * getDestinationType maps "" and null back to "FILE", but isExchangeServer and isExchangeMapi
	 * compare the raw field.
	 */
	private String destinationType = "FILE";

	private String dataDir = "";
	private String workDir = "";
	private String logDir = "";
	private String backupDir = "";
	private String tempDir = "";
	private String reportDir = "";
	/**
	 * The 29-argument constructor chain passes 60 here as well; the v6 names read this value as
	 * the log retention days.
	 */
	private int timeoutSeconds = 60;
	private String encryptionKey = "";
	private boolean active = false;
	private boolean checkFiles = true;
	/**
	 * 25 * 1024 * 1024 = 26214400, the same value the 33-argument constructor passes on; the v6
	 * names read it as the minimum delta file size.
	 */
	private long maxFileSize = 25 * 1024 * 1024;
	/**
	 * -1 is also what the chained constructors pass; the v6 names read this field as the delta
	 * block size.
	 */
	private int maxVersions = -1;
	private int batchSize = 100;
	private int threadCount = 50;
	private String hostName = "";
	private String userName = "";
	private String password = "";
	/**
	 * Starts at -1 when the chained constructors supply it. Only setLastBackupTime changes it
	 * afterwards, because neither copy method copies it, so an update keeps the recorded last run.
	 */
	private long lastBackupTime = -1;
	/**
	 * Written only by setLastReportTime; no constructor or copy method sets it.
	 */
	private long lastReportTime = -1;
	private boolean compressFlag = true;
	private boolean deleteOld = false;
	private boolean skipLocked = false;
	private boolean verifyFlag = false;
	private long totalSize = 0;
	private int successCount = 0;
	private int failCount = 0;
	private String path = "";
	private int retentionDays = 7;
	private boolean suspended = false;
	private String checksum = "";

	// ==== statistics fields ====
	private WeekdayNames statsSummary = new WeekdayNames();
	/**
	 * Replaced by the constructor arguments; the 58-argument constructor creates a new
	 * WeekdayNames and DeltaMonthlySchedule for these two fields.
	 */
	private DeltaMonthlySchedule counters = new DeltaMonthlySchedule();
	/**
	 * The "I" initializer never survives construction: the 58-argument chain passes "D", and the
	 * longer constructors store whatever mode they receive.
	 */
	private String mode = "I";
	/**
	 * Stored statistics. The matching getters add the UsageCounter's figures to these values, and
	 * neither copy method carries them over, so an update keeps the receiver's totals.
	 */
	private long baseSize = 0, baseCount = 0, fullSize = 0, fullCount = 0, deltaSize = 0, deltaCount = 0;
	private long selectedSize = 0, selectedCount = 0, extraSize = 0, extraCount = 0;

	private String timeZone = "";
	/**
	 * Changed only through setVerifyDone or the v6 setRunBackup. No constructor or copy method
	 * touches it, so it starts false.
	 */
	private boolean verifyDone = false;
	/**
	 * These two strings are separate from the selectedPaths and selectedFiles lists. The String
	 * overloads setSelectedPaths and setSelectedFiles store them, and the v6 names read them as
	 * the run-backup type and job id.
	 */
	private String selectedPathString = "";
	private String selectedFileString = "";
	private boolean runOnStartup = false;
	private boolean verifyAfterBackup = false;
	private int connectTimeout = 60;
	private int retryCount = 10;
	/**
	 * copyFrom shares the updated instance's list, while copyFromWithOptions copies it into a new
	 * ArrayList.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	private List<FileFilter2> selectedFiles = new ArrayList<FileFilter2>();
	/**
	 * The constructor chain through the 58-argument form passes "" here, so "all-volume" remains
	 * only if the field is never assigned.
	 */
	private String volumeMode = "all-volume";
	private boolean useCache = true;
	/**
	 * No constructor assigns these three fields, so they start null. copyFromWithOptions treats
	 * null and "?" in the source as "keep the current value".
	 */
	private String proxyHost = null;
	private String proxyUser = null;
	private String mirrorHost = null;
	private String ownerName = "";
	/**
	 * A new UsageCounter is created in each full constructor and is never replaced by either copy
	 * method. Every constructor reaches one of the two full ones, so the summing getters can call
	 * it without a null check.
	 */
	private UsageCounter usageCounter;
	/**
	 * These seven fields are set only through setters or copyFromWithOptions, never by a
	 * constructor; copyFrom leaves them alone.
	 */
	private boolean keepDeleted = false;
	private long lastRunTime = 0;
	private boolean encrypted = false;
	/**
	 * 128 * 1024 = 131072; the v6 names read this field as the idle network threshold.
	 */
	private long chunkSize = 128 * 1024;
	private boolean compressed = false;
	private int sessionTimeout = 60;
	private boolean paused = false;
	private EncryptionSettings2 exchangeOptions = new EncryptionSettings2();
	/**
	 * "" means not yet set. copyFromWithOptions fills it from the enforced option only while it is
	 * still "" and the id is under enforcement; v6 reads it as the OS.
	 */
	private String enforcedValue = "";
	/**
	 * The "" default is non-null, so equals also compares machineIds unless one side has been set
	 * to null explicitly.
	 */
	private String machineId = "";
	/**
	 * Public, starts at -1, and is neither set by a constructor nor copied by either copy method.
	 */
	public long sequenceNo = -1;
	private String serverType = "";
	/**
	 * The first full constructor forces these three flags back to true and compressionType back to
	 * "GzipBestSpeedCompression". Only the second full constructor takes them from its arguments.
	 */
	private boolean scanEnabled = true;
	private boolean dedupEnabled = true;
	private boolean snapshotEnabled = true;
	/**
	 * copyFrom always copies this field; copyFromWithOptions replaces it only when the source
	 * value is non-null and non-empty.
	 */
	private String retentionMode = "0";
	private String compressionType = "GzipBestSpeedCompression";
	private String databaseName = "";
	private ArrayList<PendingItem> filterRules = new ArrayList<PendingItem>();
	private boolean autoVerify = true;
	/**
	 * -1 is also the value the 58-argument chain passes on; v6 reads this field as the last CDP
	 * backup run.
	 */
	private long nextRunTime = -1;
	private boolean validFlag = true;
	/**
	 * Set only by setHostList and never copied; addHostListToSet splits it into the search set.
	 */
	private String hostList = "";


	/**
	 * Delegates with an empty name, so this default constructor still goes through the full chain
	 * and gets a generated id.
	 */
	public BackupSetConfig()
	{
		this("");
	}


	public BackupSetConfig( String name )
	{
		// Gives every collection and settings object a fresh empty instance, so the getters do not
		// return null for a new set. It stores createTime 262144 and status "".
		this( name, 256L * 1024, "", new ArrayList<String>(),
				new ArrayList<String>(), new ArrayList<DailySchedule2>(), new ArrayList<WeeklySchedule2>(),
				new ArrayList<MonthlySchedule2>(), new ArrayList<CustomSchedule2>(),
				new ArrayList<FileFilter2>(), new DateRetentionRule(), new FlaggedValue(),
				new ArrayList<AccessPermission>(), new ArrayList<Command2>(), new ArrayList<Command2>(),
				new Archive(), new ScheduleTrigger(), new ArrayList<IpRange>() );
	}


	public BackupSetConfig( String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups )
	{
		// The only place in the chain that calls Key.generateID(). It passes "" for
		// destinationType and the five directory strings, and getDestinationType turns that ""
		// into "FILE".
		this( Key.generateID(), name, createTime, status, excludeList, includeList, backupSources, destinations,
				schedules, retentionPolicies, files, encryptionSettings, compressionSettings, hooks, include,
				exclude, throttle, proxy, groups, "", "", "", "", "", "" );
	}


	public BackupSetConfig( String id, String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir )
	{
		// Supplies the defaults reportDir "", timeoutSeconds 60, a new LocalCopySettings2 and
		// encryptionKey "".
		this( id, name, createTime, status, excludeList, includeList, backupSources, destinations,
				schedules, retentionPolicies, files, encryptionSettings, compressionSettings, hooks, include,
				exclude, throttle, proxy, groups, destinationType, dataDir, workDir, logDir, backupDir, tempDir,
				"", 60, new LocalCopySettings2(), "" );
	}


	public BackupSetConfig( String id, String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir, String reportDir, int timeoutSeconds,
			LocalCopySettings2 localCopySettings, String encryptionKey )
	{
		// Supplies active = false.
		this( id, name, createTime, status, excludeList, includeList, backupSources, destinations,
				schedules, retentionPolicies, files, encryptionSettings, compressionSettings, hooks, include,
				exclude, throttle, proxy, groups, destinationType, dataDir, workDir, logDir, backupDir, tempDir,
				reportDir, timeoutSeconds, localCopySettings, encryptionKey, false );
	}


	public BackupSetConfig( String id, String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir, String reportDir, int timeoutSeconds,
			LocalCopySettings2 localCopySettings, String encryptionKey, boolean active )
	{
		// Supplies "" for hostName, userName and password.
		this( id, name, createTime, status, excludeList, includeList, backupSources, destinations,
				schedules, retentionPolicies, files, encryptionSettings, compressionSettings, hooks, include,
				exclude, throttle, proxy, groups, destinationType, dataDir, workDir, logDir, backupDir, tempDir,
				reportDir, timeoutSeconds, localCopySettings, encryptionKey, active, "", "", "" );
	}


	public BackupSetConfig( String id, String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir, String reportDir, int timeoutSeconds,
			LocalCopySettings2 localCopySettings, String encryptionKey, boolean active, String hostName,
			String userName, String password )
	{
		// Supplies lastBackupTime -1, checkFiles true, maxFileSize 26214400, maxVersions -1,
		// batchSize 100 and threadCount 50.
		this( id, name, createTime, status, excludeList, includeList, backupSources, destinations,
				schedules, retentionPolicies, files, encryptionSettings, compressionSettings, hooks, include,
				exclude, throttle, proxy, groups, destinationType, dataDir, workDir, logDir, backupDir, tempDir,
				reportDir, timeoutSeconds, localCopySettings, encryptionKey, active, hostName, userName, password,
				-1, true, 25 * 1024 * 1024, -1, 100, 50 );
	}


	public BackupSetConfig( String id, String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir, String reportDir, int timeoutSeconds,
			LocalCopySettings2 localCopySettings, String encryptionKey, boolean active, String hostName,
			String userName, String password, long lastBackupTime, boolean checkFiles, long maxFileSize,
			int maxVersions, int batchSize, int threadCount )
	{
		// Supplies these defaults in order: compressFlag true; deleteOld, skipLocked and
		// verifyFlag false; totalSize 0; successCount 1; failCount 0; path ""; retentionDays 7;
		// suspended false; checksum ""; timeZone "".
		this( id, name, createTime, status, excludeList, includeList, backupSources, destinations,
				schedules, retentionPolicies, files, encryptionSettings, compressionSettings, hooks, include,
				exclude, throttle,
				proxy, groups, destinationType, dataDir, workDir, logDir, backupDir, tempDir, reportDir,
				timeoutSeconds, localCopySettings, encryptionKey, active, hostName, userName, password,
				lastBackupTime, checkFiles, maxFileSize, maxVersions, batchSize, threadCount, true, false, false,
				false, 0L, 1, 0, "", 7, false, "", "" );
	}


	public BackupSetConfig( String id, String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir, String reportDir, int timeoutSeconds,
			LocalCopySettings2 localCopySettings, String encryptionKey, boolean active, String hostName,
			String userName, String password, long lastBackupTime, boolean checkFiles, long maxFileSize,
			int maxVersions, int batchSize, int threadCount, boolean compressFlag, boolean deleteOld,
			boolean skipLocked, boolean verifyFlag, long totalSize, int successCount, int failCount, String path,
			int retentionDays, boolean suspended, String checksum, String timeZone )
	{
		// Creates a new WeekdayNames and DeltaMonthlySchedule and sets mode to "D". The six size
		// and count statistics start at zero, and timeZone moves to the end of the argument list.
		this( id, name, createTime, status, excludeList, includeList, backupSources, destinations,
				schedules, retentionPolicies, files, encryptionSettings, compressionSettings, hooks, include,
				exclude, throttle, proxy, groups, destinationType, dataDir, workDir, logDir, backupDir, tempDir,
				reportDir, timeoutSeconds, localCopySettings, encryptionKey, active, hostName, userName, password,
				lastBackupTime, checkFiles, maxFileSize, maxVersions, batchSize, threadCount, compressFlag,
				deleteOld,
				skipLocked, verifyFlag, totalSize, successCount, failCount, path, retentionDays, suspended,
				checksum,
				new WeekdayNames(), new DeltaMonthlySchedule(), "D", 0, 0, 0, 0, 0, 0, timeZone );
	}


	public BackupSetConfig( String id, String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir, String reportDir, int timeoutSeconds,
			LocalCopySettings2 localCopySettings, String encryptionKey, boolean active, String hostName,
			String userName, String password, long lastBackupTime, boolean checkFiles, long maxFileSize,
			int maxVersions, int batchSize, int threadCount, boolean compressFlag, boolean deleteOld,
			boolean skipLocked, boolean verifyFlag, long totalSize, int successCount, int failCount, String path,
			int retentionDays, boolean suspended, String checksum, WeekdayNames statsSummary,
			DeltaMonthlySchedule counters, String mode, long baseSize, long baseCount, long fullSize,
			long fullCount, long deltaSize, long deltaCount, String timeZone )
	{
		// Supplies these defaults in order: runOnStartup true, verifyAfterBackup false,
		// connectTimeout 60, retryCount 10. It then passes new empty selected lists, volumeMode
		// "", useCache true and ownerName "". Finally come four zero statistics, new
		// EncryptionSettings2, databaseName "", an empty filter list, autoVerify true, nextRunTime
		// -1 and validFlag true.
		this( id, name, createTime, status, excludeList, includeList, backupSources, destinations,
				schedules, retentionPolicies, files, encryptionSettings, compressionSettings, hooks, include,
				exclude, throttle, proxy, groups, destinationType, dataDir, workDir, logDir, backupDir, tempDir,
				reportDir, timeoutSeconds, localCopySettings, encryptionKey, active, hostName, userName, password,
				lastBackupTime, checkFiles, maxFileSize, maxVersions, batchSize, threadCount, compressFlag,
				deleteOld,
				skipLocked, verifyFlag, totalSize, successCount, failCount, path, retentionDays, suspended,
				checksum,
				statsSummary, counters, mode, baseSize, baseCount, fullSize, fullCount, deltaSize, deltaCount,
				timeZone, true, false, 60, 10, new ArrayList<String>(), new ArrayList<FileFilter2>(), "", true,
				"", 0L, 0L, 0L, 0L, new EncryptionSettings2(), "", new ArrayList<PendingItem>(), true, -1, true );
	}


	/**
	 * First full constructor and the end of the telescoping chain. It stores each argument by
	 * reference and copies none of the lists. Fields that are not parameters keep their
	 * initializers, for example serverType, retentionMode, machineId, enforcedValue, hostList and
	 * the proxy and mirror hosts.
	 */
	public BackupSetConfig( String id, String name, long createTime, String status, List<String> excludeList,
			List<String> includeList, List<DailySchedule2> backupSources, List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			List<FileFilter2> files, DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			List<AccessPermission> hooks, List<Command2> include, List<Command2> exclude, Archive throttle,
			ScheduleTrigger proxy,
			List<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir, String reportDir, int timeoutSeconds,
			LocalCopySettings2 localCopySettings, String encryptionKey, boolean active, String hostName,
			String userName, String password, long lastBackupTime, boolean checkFiles, long maxFileSize,
			int maxVersions, int batchSize, int threadCount, boolean compressFlag, boolean deleteOld,
			boolean skipLocked, boolean verifyFlag, long totalSize, int successCount, int failCount, String path,
			int retentionDays, boolean suspended, String checksum, WeekdayNames statsSummary,
			DeltaMonthlySchedule counters, String mode, long baseSize, long baseCount, long fullSize,
			long fullCount, long deltaSize, long deltaCount, String timeZone, boolean runOnStartup,
			boolean verifyAfterBackup, int connectTimeout, int retryCount, List<String> selectedPaths,
			List<FileFilter2> selectedFiles, String volumeMode, boolean useCache, String ownerName,
			long selectedSize, long selectedCount, long extraSize, long extraCount,
			EncryptionSettings2 exchangeOptions, String databaseName, ArrayList<PendingItem> filterRules,
			boolean autoVerify, long nextRunTime, boolean validFlag )
	{

		// The caller's list and settings objects become this object's state, so later changes the
		// caller makes to them show through the getters.
		this.id = id;
		this.name = name;
		this.createTime = createTime;
		this.status = status;
		this.excludeList = excludeList;
		this.includeList = includeList;
		this.backupSources = backupSources;
		this.destinations = destinations;
		this.schedules = schedules;
		this.retentionPolicies = retentionPolicies;
		this.files = files;
		this.encryptionSettings = encryptionSettings;
		this.compressionSettings = compressionSettings;
		this.hooks = hooks;
		this.includeRules = include;
		this.excludeRules = exclude;
		this.throttle = throttle;
		this.proxy = proxy;
		this.groups = groups;
		this.destinationType = destinationType;
		this.dataDir = dataDir;
		this.workDir = workDir;
		this.logDir = logDir;
		this.backupDir = backupDir;
		this.tempDir = tempDir;
		this.reportDir = reportDir;
		this.timeoutSeconds = timeoutSeconds;
		this.scheduleSettings = localCopySettings;
		this.encryptionKey = encryptionKey;
		this.active = active;
		this.hostName = hostName;
		this.userName = userName;
		this.password = password;
		this.lastBackupTime = lastBackupTime;
		this.checkFiles = checkFiles;
		this.maxFileSize = maxFileSize;
		this.maxVersions = maxVersions;
		this.batchSize = batchSize;
		this.threadCount = threadCount;
		this.compressFlag = compressFlag;
		this.deleteOld = deleteOld;
		this.skipLocked = skipLocked;
		this.verifyFlag = verifyFlag;
		this.totalSize = totalSize;
		this.successCount = successCount;
		this.failCount = failCount;
		this.path = path;
		this.retentionDays = retentionDays;
		this.suspended = suspended;
		this.checksum = checksum;
		this.statsSummary = statsSummary;
		this.counters = counters;
		this.mode = mode;
		this.baseSize = baseSize;
		this.baseCount = baseCount;
		this.fullSize = fullSize;
		this.fullCount = fullCount;
		this.deltaSize = deltaSize;
		this.deltaCount = deltaCount;
		this.timeZone = timeZone;
		this.runOnStartup = runOnStartup;
		this.verifyAfterBackup = verifyAfterBackup;
		this.connectTimeout = connectTimeout;
		this.retryCount = retryCount;
		this.selectedPaths = selectedPaths;
		this.selectedFiles = selectedFiles;
		this.volumeMode = volumeMode;
		this.useCache = useCache;
		this.ownerName = ownerName;
		this.selectedSize = selectedSize;
		this.selectedCount = selectedCount;
		this.extraSize = extraSize;
		this.extraCount = extraCount;
		// Each new configuration starts with its own UsageCounter; the getters such as
		// getFullBackupSize add its values to the stored statistics.
		usageCounter = new UsageCounter();
		this.exchangeOptions = exchangeOptions;
		// Assigned whatever the arguments were, so a caller that needs other values must use the
		// second full constructor or the setters.
		scanEnabled = true;
		snapshotEnabled = true;
		dedupEnabled = true;
		compressionType = "GzipBestSpeedCompression";
		this.databaseName = databaseName;
		this.filterRules = filterRules;
		this.autoVerify = autoVerify;
		this.nextRunTime = nextRunTime;
		this.validFlag = validFlag;
	}


	/**
	 * Second full constructor. It takes four more arguments than the first (scanEnabled,
	 * snapshotEnabled, dedupEnabled and compressionType) and stores them instead of forcing
	 * defaults. Several of its collection parameters are typed ArrayList rather than List.
	 */
	public BackupSetConfig( String id, String name, long createTime, String status, ArrayList<String> excludeList,
			ArrayList<String> includeList, List<DailySchedule2> backupSources,
			List<WeeklySchedule2> destinations,
			List<MonthlySchedule2> schedules, List<CustomSchedule2> retentionPolicies,
			ArrayList<FileFilter2> files,
			DateRetentionRule encryptionSettings, FlaggedValue compressionSettings,
			ArrayList<AccessPermission> hooks, ArrayList<Command2> include, ArrayList<Command2> exclude,
			Archive throttle, ScheduleTrigger proxy,
			ArrayList<IpRange> groups, String destinationType, String dataDir, String workDir, String logDir,
			String backupDir, String tempDir, String reportDir, int timeoutSeconds,
			LocalCopySettings2 localCopySettings, String encryptionKey, boolean active, String hostName,
			String userName, String password, long lastBackupTime, boolean checkFiles, long maxFileSize,
			int maxVersions, int batchSize, int threadCount, boolean compressFlag, boolean deleteOld,
			boolean skipLocked, boolean verifyFlag, long totalSize, int successCount, int failCount, String path,
			int retentionDays, boolean suspended, String checksum, WeekdayNames statsSummary,
			DeltaMonthlySchedule counters, String mode, long baseSize, long baseCount, long fullSize,
			long fullCount, long deltaSize, long deltaCount, String timeZone, boolean runOnStartup,
			boolean verifyAfterBackup, int connectTimeout, int retryCount, List<String> selectedPaths,
			List<FileFilter2> selectedFiles, String volumeMode, boolean useCache, String ownerName,
			long selectedSize, long selectedCount, long extraSize, long extraCount,
			EncryptionSettings2 exchangeOptions, boolean scanEnabled, boolean snapshotEnabled,
			boolean dedupEnabled, String compressionType, String databaseName,
			ArrayList<PendingItem> filterRules, boolean autoVerify, long nextRunTime, boolean validFlag )
	{

		this.id = id;
		this.name = name;
		this.createTime = createTime;
		this.status = status;
		this.excludeList = excludeList;
		this.includeList = includeList;
		this.backupSources = backupSources;
		this.destinations = destinations;
		this.schedules = schedules;
		this.retentionPolicies = retentionPolicies;
		this.files = files;
		this.encryptionSettings = encryptionSettings;
		this.compressionSettings = compressionSettings;
		this.hooks = hooks;
		this.includeRules = include;
		this.excludeRules = exclude;
		this.throttle = throttle;
		this.proxy = proxy;
		this.groups = groups;
		this.destinationType = destinationType;
		this.dataDir = dataDir;
		this.workDir = workDir;
		this.logDir = logDir;
		this.backupDir = backupDir;
		this.tempDir = tempDir;
		this.reportDir = reportDir;
		this.timeoutSeconds = timeoutSeconds;
		this.scheduleSettings = localCopySettings;
		this.encryptionKey = encryptionKey;
		this.active = active;
		this.hostName = hostName;
		this.userName = userName;
		this.password = password;
		this.lastBackupTime = lastBackupTime;
		this.checkFiles = checkFiles;
		this.maxFileSize = maxFileSize;
		this.maxVersions = maxVersions;
		this.batchSize = batchSize;
		this.threadCount = threadCount;
		this.compressFlag = compressFlag;
		this.deleteOld = deleteOld;
		this.skipLocked = skipLocked;
		this.verifyFlag = verifyFlag;
		this.totalSize = totalSize;
		this.successCount = successCount;
		this.failCount = failCount;
		this.path = path;
		this.retentionDays = retentionDays;
		this.suspended = suspended;
		this.checksum = checksum;
		this.statsSummary = statsSummary;
		this.counters = counters;
		this.mode = mode;
		this.baseSize = baseSize;
		this.baseCount = baseCount;
		this.fullSize = fullSize;
		this.fullCount = fullCount;
		this.deltaSize = deltaSize;
		this.deltaCount = deltaCount;
		this.timeZone = timeZone;
		this.runOnStartup = runOnStartup;
		this.verifyAfterBackup = verifyAfterBackup;
		this.connectTimeout = connectTimeout;
		this.retryCount = retryCount;
		this.selectedPaths = selectedPaths;
		this.selectedFiles = selectedFiles;
		this.volumeMode = volumeMode;
		this.useCache = useCache;
		this.ownerName = ownerName;
		this.selectedSize = selectedSize;
		this.selectedCount = selectedCount;
		this.extraSize = extraSize;
		this.extraCount = extraCount;
		// Like the other full constructor, this one starts a new UsageCounter instead of taking
		// one from the caller.
		usageCounter = new UsageCounter();
		this.exchangeOptions = exchangeOptions;
		this.scanEnabled = scanEnabled;
		this.snapshotEnabled = snapshotEnabled;
		this.dedupEnabled = dedupEnabled;
		this.compressionType = compressionType;
		this.databaseName = databaseName;
		this.filterRules = filterRules;
		this.autoVerify = autoVerify;
		this.nextRunTime = nextRunTime;
		this.validFlag = validFlag;
	}


	public void setId( String id )
	{
		this.id = id;
	}


	public String getId()
	{
		return this.id;
	}


	public void setName( String n )
	{
		name = n;
	}


	public String getName()
	{
		return name;
	}


	public long getCreateTime()
	{
		return createTime;
	}


	public String getStatus()
	{
		return status;
	}


	public List<String> getExcludeList()
	{
		return excludeList;
	}


	public List<String> getIncludeList()
	{
		return includeList;
	}


	public List<FileFilter2> getFiles()
	{
		return files;
	}


	public DateRetentionRule getEncryptionSettings()
	{
		return encryptionSettings;
	}


	public FlaggedValue getCompressionSettings()
	{
		return compressionSettings;
	}


	public List<AccessPermission> getHooks()
	{
		return hooks;
	}


	public Archive getThrottle()
	{
		return throttle;
	}


	public List<DailySchedule2> getBackupSources()
	{
		return backupSources;
	}


	public List<WeeklySchedule2> getDestinations()
	{
		return destinations;
	}


	public List<MonthlySchedule2> getSchedules()
	{
		return schedules;
	}


	public long getLastBackupTime()
	{
		return lastBackupTime;
	}


	/**
	 * obuser is used only as the user of the debug log event. The time is stored whether or not
	 * logging is on.
	 */
	public void setLastBackupTime( long time, String obuser )
	{
		lastBackupTime = time;

		// The event is logged only when the backup-job reminder debug flag is on; new Date(time)
		// formats the epoch milliseconds for the message.
		if ( DebugFlags.backupJobReminderReportDebug )
		{
			String event = "[Debug:BackupJobReminderReport]  Last Backup Updated. Backup Set ID = " + id
					+ ", Backup Set Name = " + name + ", Last Backup Run = " + Long.toString( time ) + ", Date = "
					+ new Date( time ).toString();

			ServerConfig.getSystemLogger().logEvent( event, obuser, "", SystemLog.Type.SystemInfo );
		}
	}


	public void setLastReportTime( long time )
	{
		lastReportTime = time;
	}


	public String getHostName()
	{
		return hostName;
	}


	public String getUserName()
	{
		return userName;
	}


	public String getPassword()
	{
		return password;
	}


	public String getDestinationType()
	{
		// Both null and "" read as "FILE", so callers never see an empty type; other values are
		// returned unchanged.
		if ( destinationType == null || "".equals( destinationType ) )
		{
			return "FILE";
		}
		else
		{
			return destinationType;
		}
	}


	public void setDataDir( String value )
	{
		dataDir = value;
	}


	public String getDataDir()
	{
		return dataDir;
	}


	public void setWorkDir( String w )
	{
		workDir = w;
	}


	public String getWorkDir()
	{
		return workDir;
	}


	public String getLogDir()
	{
		return logDir;
	}


	public void setBackupDir( String value )
	{
		backupDir = value;
	}


	public String getBackupDir()
	{
		return backupDir;
	}


	public void setTempDir( String value )
	{
		tempDir = value;
	}


	public String getTempDir()
	{
		return tempDir;
	}


	public void setReportDir( String value )
	{
		this.reportDir = value;
	}


	public String getReportDir()
	{
		return reportDir;
	}


	public int getTimeoutSeconds()
	{
		return timeoutSeconds;
	}


	public void setEncryptionKey( String encryptionKey )
	{
		this.encryptionKey = encryptionKey;
	}


	public String getEncryptionKey()
	{
		// Maps a null key to "" so callers can compare or test its length without a null check; ""
		// itself is returned as is.
		if ( encryptionKey == null )
		{
			return "";
		}
		else
		{
			return encryptionKey;
		}
	}


	public boolean isActive()
	{
		return active;
	}


	public void setActive( boolean active )
	{
		this.active = active;
	}


	public List<CustomSchedule2> getRetentionPolicies()
	{
		return retentionPolicies;
	}


	public List<IpRange> getGroups()
	{
		return groups;
	}


	public ScheduleTrigger getProxy()
	{
		return proxy;
	}


	public LocalCopySettings2 getScheduleSettings()
	{
		return scheduleSettings;
	}


	@Override
	public boolean equals( Object o )
	{
		// instanceof is false for null, so equals(null) returns false before any field is read.
		if ( !( o instanceof BackupSetConfig ) )
		{
			return false;
		}

		BackupSetConfig b = (BackupSetConfig) o;

		// machineIds are compared only when both sides have one. For example, ids "X" and "X" with
		// machineIds "A" and "B" are unequal, but if either machineId is null, equal ids alone
		// decide.
		if ( machineId != null && b.getMachineId() != null )
		{
			return id.equals( b.getId() ) && machineId.equals( b.getMachineId() );
		}
		else
		{
			return id.equals( b.getId() );
		}
	}


	public List<Command2> getIncludeRules()
	{
		return includeRules;
	}


	public List<Command2> getExcludeRules()
	{
		return excludeRules;
	}


	/**
	 * Update Backup Set Configuration and keep the timestamp of entry if the values are not changed
	 */
	public void copyFrom( BackupSetConfig updated )
	{
		// Leaves id, machineId, timeZone, the statistics counters, lastBackupTime and the proxy
		// and mirror hosts of this object untouched, along with other fields. copyFromWithOptions
		// copies more of them.
		name = updated.name;
		createTime = updated.createTime;
		status = updated.status;

		// new ArrayList copies the list, so updated's lists must be non-null, because the
		// ArrayList copy constructor throws NullPointerException on null.
		excludeList = new ArrayList<String>( updated.excludeList );
		includeList = new ArrayList<String>( updated.includeList );

		// The updated entries come first and this object's current entries second. The merge must
		// run before the field is reassigned so that the old timestamps are still available.
		backupSources = mergeEntries( updated.backupSources, backupSources );
		destinations = mergeEntries( updated.destinations, destinations );
		schedules = mergeEntries( updated.schedules, schedules );
		retentionPolicies = mergeEntries( updated.retentionPolicies, retentionPolicies );

		files = new ArrayList<FileFilter2>( updated.files );
		encryptionSettings = updated.encryptionSettings;
		compressionSettings = updated.compressionSettings;
		hooks = new ArrayList<AccessPermission>( updated.hooks );
		includeRules = new ArrayList<Command2>( updated.includeRules );
		excludeRules = new ArrayList<Command2>( updated.excludeRules );
		throttle = updated.throttle;
		proxy = updated.proxy;
		groups = new ArrayList<IpRange>( updated.groups );

		destinationType = updated.destinationType;
		dataDir = updated.dataDir;
		workDir = updated.workDir;
		logDir = updated.logDir;
		backupDir = updated.backupDir;
		tempDir = updated.tempDir;
		reportDir = updated.reportDir;
		timeoutSeconds = updated.timeoutSeconds;
		scheduleSettings = updated.scheduleSettings;
		encryptionKey = updated.encryptionKey;

		active = updated.active;
		hostName = updated.hostName;
		userName = updated.userName;
		password = updated.password;
		checkFiles = updated.checkFiles;
		maxFileSize = updated.maxFileSize;
		maxVersions = updated.maxVersions;
		batchSize = updated.batchSize;
		threadCount = updated.threadCount;
		compressFlag = updated.compressFlag;
		deleteOld = updated.deleteOld;
		skipLocked = updated.skipLocked;
		verifyFlag = updated.verifyFlag;
		totalSize = updated.totalSize;
		successCount = updated.successCount;
		failCount = updated.failCount;
		path = updated.path;
		retentionDays = updated.retentionDays;
		suspended = updated.suspended;
		checksum = updated.checksum;
		// statsSummary and counters are shared with the updated instance rather than copied.
		statsSummary = updated.statsSummary;
		counters = updated.counters;
		mode = updated.mode;
		runOnStartup = updated.runOnStartup;
		verifyAfterBackup = updated.verifyAfterBackup;
		connectTimeout = updated.connectTimeout;
		retryCount = updated.retryCount;
		// Unlike copyFromWithOptions, these two lists are taken by reference, so both
		// configurations then see the same list objects.
		selectedPaths = updated.selectedPaths;
		selectedFiles = updated.selectedFiles;
		volumeMode = updated.volumeMode;
		useCache = updated.useCache;
		ownerName = updated.ownerName;
		serverType = updated.serverType;
		scanEnabled = updated.scanEnabled;
		snapshotEnabled = updated.snapshotEnabled;
		dedupEnabled = updated.dedupEnabled;
		retentionMode = updated.retentionMode;
		compressionType = updated.compressionType;

	} // copyFrom


	/**
	 * Same copy as copyFrom with more fields. It also copies machineId, the CDP and idle settings,
	 * exchangeOptions, databaseName, filterRules, autoVerify and validFlag, and it applies the
	 * time-zone flag, the "?" keep markers and the enforced-key rule.
	 */
	public void copyFromWithOptions( BackupSetConfig updated, boolean updateTimeZone,
			String enforcedEncryptKeyOption )
	{
		name = updated.name;
		createTime = updated.createTime;
		status = updated.status;

		excludeList = new ArrayList<String>( updated.excludeList );
		includeList = new ArrayList<String>( updated.includeList );

		// Each merge gives every updated entry a timestamp: the stored one if an equal entry with
		// the same id already exists, the current time otherwise.
		backupSources = mergeEntries( updated.backupSources, backupSources );
		destinations = mergeEntries( updated.destinations, destinations );
		schedules = mergeEntries( updated.schedules, schedules );
		retentionPolicies = mergeEntries( updated.retentionPolicies, retentionPolicies );

		files = new ArrayList<FileFilter2>( updated.files );
		encryptionSettings = updated.encryptionSettings;
		compressionSettings = updated.compressionSettings;
		hooks = new ArrayList<AccessPermission>( updated.hooks );
		includeRules = new ArrayList<Command2>( updated.includeRules );
		excludeRules = new ArrayList<Command2>( updated.excludeRules );
		throttle = updated.throttle;
		proxy = updated.proxy;
		groups = new ArrayList<IpRange>( updated.groups );

		destinationType = updated.destinationType;
		dataDir = updated.dataDir;
		workDir = updated.workDir;
		logDir = updated.logDir;
		backupDir = updated.backupDir;
		tempDir = updated.tempDir;
		reportDir = updated.reportDir;
		timeoutSeconds = updated.timeoutSeconds;

		scheduleSettings = updated.scheduleSettings;

		encryptionKey = updated.encryptionKey;

		active = updated.active;
		hostName = updated.hostName;
		userName = updated.userName;
		password = updated.password;

		checkFiles = updated.checkFiles;
		maxFileSize = updated.maxFileSize;
		maxVersions = updated.maxVersions;
		batchSize = updated.batchSize;
		threadCount = updated.threadCount;
		compressFlag = updated.compressFlag;
		deleteOld = updated.deleteOld;
		skipLocked = updated.skipLocked;
		verifyFlag = updated.verifyFlag;
		totalSize = updated.totalSize;
		successCount = updated.successCount;
		failCount = updated.failCount;
		path = updated.path;
		retentionDays = updated.retentionDays;
		suspended = updated.suspended;
		checksum = updated.checksum;

		statsSummary = updated.statsSummary;
		counters = updated.counters;
		mode = updated.mode;

		// The time zone changes only when the caller asks for it and the source does not carry
		// "?". For example, updateTimeZone true with "?" keeps the current value.
		if ( updateTimeZone && !"?".equals( updated.timeZone ) )
		{
			timeZone = updated.timeZone;
		}

		runOnStartup = updated.runOnStartup;
		verifyAfterBackup = updated.verifyAfterBackup;
		connectTimeout = updated.connectTimeout;
		retryCount = updated.retryCount;

		// Copied into new lists here, so later edits to updated's selected lists do not reach this
		// configuration.
		selectedPaths = new ArrayList<String>( updated.selectedPaths );
		selectedFiles = new ArrayList<FileFilter2>( updated.selectedFiles );

		volumeMode = updated.volumeMode;
		useCache = updated.useCache;
		ownerName = updated.ownerName;

		// null and "?" in the source both leave the current value in place, so a partial update
		// can omit these three hosts without erasing them.
		if ( updated.proxyHost != null && !"?".equals( updated.proxyHost ) )
		{
			proxyHost = updated.proxyHost;
		}
		if ( updated.proxyUser != null && !"?".equals( updated.proxyUser ) )
		{
			proxyUser = updated.proxyUser;
		}
		if ( updated.mirrorHost != null && !"?".equals( updated.mirrorHost ) )
		{
			mirrorHost = updated.mirrorHost;
		}

		keepDeleted = updated.keepDeleted;
		lastRunTime = updated.lastRunTime;
		encrypted = updated.encrypted;
		chunkSize = updated.chunkSize;
		compressed = updated.compressed;
		sessionTimeout = updated.sessionTimeout;
		paused = updated.paused;

		exchangeOptions = updated.exchangeOptions;
		// For a set under enforcement, the caller's enforced option is used only while no value
		// has been stored yet. Once enforcedValue is non-empty, or for other ids, the source's
		// value is copied instead, even an empty one.
		if ( DefaultBackupSetPolicy.isEnforcement( id ) && "".equals( enforcedValue ) )
		{
			enforcedValue = enforcedEncryptKeyOption;
		}
		else
		{
			enforcedValue = updated.enforcedValue;
		}

		machineId = updated.machineId;
		serverType = updated.serverType;
		scanEnabled = updated.scanEnabled;
		snapshotEnabled = updated.snapshotEnabled;
		dedupEnabled = updated.dedupEnabled;
		// An empty or null retention mode in the source keeps the current one, so a source that
		// omits it does not clear "0" or a stored mode.
		if ( updated.retentionMode != null && updated.retentionMode.length() > 0 )
		{
			retentionMode = updated.retentionMode;
		}
		compressionType = updated.compressionType;
		databaseName = updated.databaseName;
		// filterRules is shared by reference with the updated instance, unlike the command and
		// filter lists copied above.
		this.filterRules = updated.filterRules;
		this.autoVerify = updated.autoVerify;
		this.validFlag = updated.validFlag;
	} // copyFromWithOptions


	/**
	 * Matches updated and original entries by getId with a linear scan, so the cost is the product
	 * of the two list sizes. Original entries whose id is absent from updated are dropped.
	 * Example: original A(t=100), B(t=200); updated A' equal to A, B' changed, C new. A' gets 100,
	 * while B' and C get the current time.
	 */
	private <S extends LogEntryBase> List<S> mergeEntries( List<S> updated, List<S> original )
	{
		// keep the original timestamp of unchanged entries, stamp new or changed ones with the current time
		for ( LogEntryBase updEntry : updated )
		{
			boolean isNew = true;
			for ( LogEntryBase currEntry : original )
			{
				// Only the first original entry with the same id is considered, because of the
				// break below; a later duplicate id in original is never compared.
				if ( currEntry.getId().equals( updEntry.getId() ) )
				{
					isNew = false;

					// The full equals decides whether the entry changed. A same-id entry with
					// different content counts as changed and gets a fresh time.
					if ( currEntry.equals( updEntry ) )
					{
						// The timestamp is written into the updated entry object itself, so the
						// caller's list elements are modified, not only the returned copy.
						updEntry.setTimestamp( currEntry.getTimestamp() );
					}
					else
					{
						updEntry.setTimestamp( System.currentTimeMillis() );
					}
					break;
				}
			}
			if ( isNew )
			{
				updEntry.setTimestamp( System.currentTimeMillis() );
			}
		}
		// Returns a new list that holds the same, now stamped, entry objects, so the receiver's
		// field does not share the source's list object.
		return new ArrayList<S>( updated );
	}


	public long getMaxFileSize()
	{
		return maxFileSize;
	}


	public boolean isCheckFiles()
	{
		return checkFiles;
	}


	public int getMaxVersions()
	{
		return maxVersions;
	}


	public int getBatchSize()
	{
		return batchSize;
	}


	public int getThreadCount()
	{
		return threadCount;
	}


	public boolean isCompressFlag()
	{
		return compressFlag;
	}


	public boolean isDeleteOld()
	{
		return deleteOld;
	}


	public boolean isSkipLocked()
	{
		return skipLocked;
	}


	public boolean isVerifyFlag()
	{
		return verifyFlag;
	}


	public int getSuccessCount()
	{
		return successCount;
	}


	public int getFailCount()
	{
		return failCount;
	}


	public String getPath()
	{
		return path;
	}


	public int getRetentionDays()
	{
		return retentionDays;
	}


	public void setTotalSize( long totalSize )
	{
		this.totalSize = totalSize;
	}


	public long getTotalSize()
	{
		return totalSize;
	}


	public boolean isSuspended()
	{
		return suspended;
	}


	public String getChecksum()
	{
		return checksum;
	}


	/**
	 * @return the statsSummary
	 */
	public WeekdayNames getStatsSummary()
	{
		return statsSummary;
	}


	/**
	 * @return the counters
	 */
	public DeltaMonthlySchedule getCounters()
	{
		return counters;
	}


	/**
	 * @return the mode
	 */
	public String getMode()
	{
		return mode;
	}


	public long getFullBackupSize()
	{
		// Sum of the stored baseSize and the UsageCounter's base size; the v6 name
		// getTotalBestUncompressedSize reads this sum.
		return baseSize + usageCounter.getBaseSize();
	}


	public long getBaseBackupSize()
	{
		// Sum of the stored baseCount and the UsageCounter's base count, read by v6 as
		// getTotalBsetNoOfFile.
		return baseCount + usageCounter.getBaseCount();
	}


	public long getFullCount()
	{
		// Adds the stored fullSize to the counter's full size, and v6 reads the result as
		// getTotalBsetSize; getFullSize further down returns only the stored field.
		return fullSize + usageCounter.getFullSize();
	}


	public long getFullDeltaSize()
	{
		// Adds the stored fullCount to the counter's full count, read by v6 as
		// getTotalBsetRetainUncompressedSize.
		return fullCount + usageCounter.getFullCount();
	}


	public long getDeltaSize()
	{
		// Adds the stored deltaSize to the counter's delta size, read by v6 as
		// getTotalBsetRetainNoOfFile.
		return deltaSize + usageCounter.getDeltaSize();
	}


	public long getDeltaCount()
	{
		// Adds the stored deltaCount to the counter's delta count, read by v6 as
		// getTotalBsetRetainSize.
		return deltaCount + usageCounter.getDeltaCount();
	}


	public long getSelectedSize()
	{
		// Each of these four getters adds the field, which starts at zero from the constructor
		// chain, to the matching UsageCounter value.
		return selectedSize + usageCounter.getSelectedSize();
	}


	public long getSelectedCount()
	{
		return selectedCount + usageCounter.getSelectedCount();
	}


	public long getExtraSize()
	{
		return extraSize + usageCounter.getExtraSize();
	}


	public long getExtraCount()
	{
		return extraCount + usageCounter.getExtraCount();
	}


	public void setTimeZone( String timeZone )
	{
		// setTimeZone writes the field directly. copyFromWithOptions only writes it when asked to
		// and the source value is not "?". addHostListToSet also splits this field as a host list.
		this.timeZone = timeZone;
	}


	public String getTimeZone()
	{
		return timeZone;
	}


	public boolean isRunOnStartup()
	{
		return runOnStartup;
	}


	public boolean isVerifyDone()
	{
		// Also reached through the v6 names isRunBackup and setRunBackup.
		return verifyDone;
	}


	public void setVerifyDone( boolean done )
	{
		verifyDone = done;
	}


	public void setSelectedPaths( String selectedPaths )
	{
		// Stores the string form only. The selectedPaths list read by getSelectedPathList is a
		// different field and stays unchanged.
		selectedPathString = selectedPaths;
	}


	public String getSelectedPaths()
	{
		return selectedPathString;
	}


	public void setSelectedFiles( String selectedFiles )
	{
		// Like setSelectedPaths, this overload writes only the string; the v6 getter
		// getRunBackupJobId reads it.
		selectedFileString = selectedFiles;
	}


	public String getSelectedFiles()
	{
		return selectedFileString;
	}


	/**
	 * @return the verifyAfterBackup
	 */
	public boolean isVerifyAfterBackup()
	{
		return verifyAfterBackup;
	}


	public int getConnectTimeout()
	{
		return connectTimeout;
	}


	public int getRetryCount()
	{
		return retryCount;
	}


	public List<String> getSelectedPathList()
	{
		// Returns the live list, so changes made through it alter this configuration; the v6
		// getCdpSelectedSourceList returns a copy instead.
		return selectedPaths;
	}


	public List<FileFilter2> getSelectedFileList()
	{
		return selectedFiles;
	}


	/**
	 * @return the volumeMode
	 */
	public String getVolumeMode()
	{
		return volumeMode;
	}


	/**
	 * @return the useCache
	 */
	public boolean isUseCache()
	{
		return useCache;
	}


	public void setMirrorHost( String mirrorHost )
	{
		// mirrorHost is also the v6 CDP computer name, and addHostListToSet splits it into the
		// host set.
		this.mirrorHost = mirrorHost;
	}


	public String getMirrorHost()
	{
		return mirrorHost;
	}


	public void setProxyHost( String proxyHost )
	{
		// The v6 name for this field is the offline backup computer name. copyFromWithOptions
		// overwrites it only with a non-null value other than "?".
		this.proxyHost = proxyHost;
	}


	public String getProxyHost()
	{
		return proxyHost;
	}


	public void setProxyUser( String proxyUser )
	{
		// The v6 name for this field is the logout backup reminder computer name, and the same
		// null and "?" keep rule applies on copy.
		this.proxyUser = proxyUser;
	}


	public String getProxyUser()
	{
		return proxyUser;
	}


	/**
	 * @return the ownerName
	 */
	public String getOwnerName()
	{
		return ownerName;
	}


	public boolean isKeepDeleted()
	{
		// Also the v6 idle-backup "consider CPU" flag, through isIdleConsiderCpu and
		// setIdleConsiderCpu.
		return keepDeleted;
	}


	public void setKeepDeleted( boolean keepDeleted )
	{
		this.keepDeleted = keepDeleted;
	}


	public long getLastRunTime()
	{
		// Also the v6 idle CPU threshold. copyFromWithOptions copies it, but copyFrom does not.
		return lastRunTime;
	}


	public void setLastRunTime( long lastRunTime )
	{
		this.lastRunTime = lastRunTime;
	}


	public boolean isEncrypted()
	{
		// Also the v6 "consider network" idle flag.
		return encrypted;
	}


	public void setEncrypted( boolean encrypted )
	{
		this.encrypted = encrypted;
	}


	public long getChunkSize()
	{
		// Also the v6 idle network threshold, which starts at 131072 unless set.
		return chunkSize;
	}


	public void setChunkSize( long chunkSize )
	{
		this.chunkSize = chunkSize;
	}


	public boolean isCompressed()
	{
		// Also the v6 "consider input" idle flag.
		return compressed;
	}


	public void setCompressed( boolean compressed )
	{
		this.compressed = compressed;
	}


	public int getSessionTimeout()
	{
		return sessionTimeout;
	}


	public void setSessionTimeout( int sessionTimeout )
	{
		this.sessionTimeout = sessionTimeout;
	}


	public boolean isPaused()
	{
		// Also the v6 delta-merge flag, through isDeltaMerge and setDeltaMerge.
		return paused;
	}


	public void setPaused( boolean paused )
	{
		this.paused = paused;
	}


	public EncryptionSettings2 getExchangeOptions()
	{
		return exchangeOptions;
	}


	public String getEnforcedValue()
	{
		// The v6 names getOS, getOs and setOs read and write this same field.
		return enforcedValue;
	}


	public void setEnforcedValue( String value )
	{
		enforcedValue = value;
	}


	public String getMachineId()
	{
		return machineId;
	}


	public void setMachineId( String machineId )
	{
		// Changing the machine id changes equals for configurations that share an id.
		this.machineId = machineId;
	}


	public void setSequenceNo( long sequenceNo )
	{
		// Neither copy method touches sequenceNo, so it keeps whatever was set on this instance.
		this.sequenceNo = sequenceNo;
	}


	public long getSequenceNo()
	{
		return sequenceNo;
	}


	/**
	 * @return the serverType
	 */
	public String getServerType()
	{
		return serverType;
	}


	/**
	 * @param serverType the serverType to set
	 */
	public void setServerType( String serverType )
	{
		this.serverType = serverType;
	}


	public boolean isScanEnabled()
	{
		// The first full constructor resets this flag to true; the v6 names read it as the
		// complete BFS index flag.
		return scanEnabled;
	}


	public void setScanEnabled( boolean scanEnabled )
	{
		this.scanEnabled = scanEnabled;
	}


	public boolean isDedupEnabled()
	{
		// The v6 names read this flag as "index contains all"; the first full constructor resets
		// it to true.
		return dedupEnabled;
	}


	public void setDedupEnabled( boolean dedupEnabled )
	{
		this.dedupEnabled = dedupEnabled;
	}


	public boolean isSnapshotEnabled()
	{
		// The v6 names read this flag as follow-link; the first full constructor resets it to
		// true.
		return snapshotEnabled;
	}


	public void setSnapshotEnabled( boolean snapshotEnabled )
	{
		this.snapshotEnabled = snapshotEnabled;
	}


	/**
	 * @return the retentionMode
	 */
	public String getRetentionMode()
	{
		return retentionMode;
	}


	/**
	 * @param retentionMode the retentionMode to set
	 */
	public void setRetentionMode( String retentionMode )
	{
		// A null or empty mode set here survives copyFromWithOptions when the source also has
		// none, because only non-empty source values replace it.
		this.retentionMode = retentionMode;
	}


	/**
	 * @return the compressionType
	 */
	public String getCompressionType()
	{
		return compressionType;
	}


	/**
	 * @param compressionType the compressionType to set
	 */
	public void setCompressionType( String compressionType )
	{
		// The v6 names getCompressType and setCompressType read and write this same field.
		this.compressionType = compressionType;
	}


	public static String[] splitHostList( String hostList )
	{
		// Splits on commas through StringUtil.split; what it returns for a null or empty string
		// depends on that utility.
		return StringUtil.split( hostList, "," );
	}


	public boolean isExchangeServer()
	{
		// True only when destinationType is exactly this string and ExchangeVersionUtil.isDag
		// accepts serverType. A null or differently cased type gives false without reaching isDag.
		return ( "Microsoft Exchange Server".equals( destinationType )
				&& ( ExchangeVersionUtil.isDag( serverType ) ) );
	}


	public boolean isExchangeMapi()
	{
		// Same test as isExchangeServer, with the MAPI type string in its place.
		return ( "Microsoft Exchange Mail (MAPI)".equals( destinationType )
				&& ( ExchangeVersionUtil.isDag( serverType ) ) );
	}


	public boolean isSharePointServer()
	{
		// Decided by serverType alone through HyperVUtils.isClusterProduct; destinationType plays
		// no part.
		return HyperVUtils.isClusterProduct( serverType );
	}


	/**
	 * @return the databaseName
	 */
	public String getDatabaseName()
	{
		return databaseName;
	}


	/**
	 * @return the fullSize
	 */
	public long getFullSize()
	{
		// Returns only the stored field, unlike getFullCount, which adds the UsageCounter value to
		// it.
		return fullSize;
	}


	public boolean isExchangeBackup()
	{
		// isMicrosoftBackup below widens this test with the serverType-only check of
		// isSharePointServer.
		return ( isExchangeServer() || isExchangeMapi() );
	}


	public boolean isMicrosoftBackup()
	{
		return ( isExchangeBackup() || isSharePointServer() );
	}


	public boolean isAutoVerify()
	{
		return autoVerify;
	}


	public long getNextRunTime()
	{
		return nextRunTime;
	}


	public boolean isValidFlag()
	{
		return validFlag;
	}


	/*
	 * Add Host List to Hash Set for searching
	 */
	@Override
	public void addHostListToSet( HashMap<String, String> hostSet, String exclusion )
	{
		// Three fields feed the set: the host list, timeZone (the v6 schedule computer name) and
		// mirrorHost (the v6 CDP computer name). BackupSet.splitHostListToSet does the splitting
		// and adding for each.
		BackupSet.splitHostListToSet( hostSet, hostList );
		BackupSet.splitHostListToSet( hostSet, timeZone );
		BackupSet.splitHostListToSet( hostSet, mirrorHost );
	}


	/**
	 * @return the hostList
	 */
	public String getHostList()
	{
		return hostList;
	}


	/**
	 * @param hostList the hostList to set
	 */
	public void setHostList( String hostList )
	{
		// Only this setter writes the host list; neither copy method carries it over.
		this.hostList = hostList;
	}

	// ==== v6 client names ====
	// The v6 client's names for the values this class holds (obs.core.cxp.User reads a client's
	// backup sets with them). Each returns the field that UserConverter2.convertBackupSet fills
	// from that value through the constructor or a setter (e.g. the transfer size goes in as
	// createTime, the schedule computer name as timeZone); only the application version has
	// no place there, so it is a plain value of its own, set by the profile readers.

	private String applicationVersion = "";

	public String getID() { return id; }
	public long getTransferSize() { return createTime; }
	public String getFollowLinkFlag() { return status; }
	/**
	 * Reads snapshotEnabled, which the first full constructor forces to true; isWinFollowLink
	 * further down reads the same field.
	 */
	public boolean isFollowLink() { return snapshotEnabled; }
	public List<String> getSelectedSourceList() { return excludeList; }
	public List<String> getDeselectedSourceList() { return includeList; }
	public List<DailySchedule2> getDailySchedules() { return backupSources; }
	public List<WeeklySchedule2> getWeeklySchedules() { return destinations; }
	public List<MonthlySchedule2> getMonthlySchedules() { return schedules; }
	public List<CustomSchedule2> getCustomSchedules() { return retentionPolicies; }
	public List<FileFilter2> getFilters() { return files; }
	public DateRetentionRule getRetentionPolicy() { return encryptionSettings; }
	public List<Command2> getPreCommands() { return includeRules; }
	public List<Command2> getPostCommands() { return excludeRules; }
	public List<IpRange> getAllowedIps() { return groups; }
	public String getType() { return destinationType; }
	public String getApplicationPassword() { return workDir; }
	public String getWorkingDir() { return logDir; }
	/**
	 * The v6 log retention days come from timeoutSeconds, so a constructor default of 60 reads
	 * here as 60 days.
	 */
	public int getLogRetentionDays() { return timeoutSeconds; }
	public LocalCopySettings2 getLocalCopy() { return scheduleSettings; }
	public String getLanDomain() { return hostName; }
	public String getLanUsername() { return userName; }
	public String getLanPassword() { return password; }
	public boolean isShadowCopyEnabled() { return compressFlag; }
	public boolean isOfflineBackupEnabled() { return deleteOld; }
	public boolean isLogoutBackupReminderEnabled() { return skipLocked; }
	/**
	 * The v6 backup interval day is successCount, which the 41-argument constructor defaults to 1.
	 */
	public int getBackupIntervalDay() { return successCount; }
	public int getBackupIntervalHour() { return failCount; }
	public String getLogoutType() { return path; }
	public int getOfflineNotificationDay() { return retentionDays; }
	public boolean isDeleteTempFile() { return suspended; }
	public String getScheduleComputerName() { return timeZone; }
	public boolean isUploadPermission() { return runOnStartup; }
	public boolean isCdpEnabled() { return verifyAfterBackup; }
	public int getCdpTimeMarkInterval() { return connectTimeout; }
	public int getCdpMinUpdateInterval() { return retryCount; }
	/**
	 * Returns a new ArrayList, so callers can change the result without touching selectedPaths;
	 * getCdpSources further down returns the live list instead.
	 */
	public ArrayList<String> getCdpSelectedSourceList() { return new ArrayList<String>( selectedPaths ); }
	public List<FileFilter2> getCdpFilters() { return selectedFiles; }
	public String getCdpType() { return volumeMode; }
	public boolean isCdpExcludeSystemFiles() { return useCache; }
	public String getLastRunVersion() { return ownerName; }
	public EncryptionSettings2 getEncryption() { return exchangeOptions; }
	public boolean isCompleteBfsIndex() { return scanEnabled; }
	public boolean isIndexContainsAll() { return dedupEnabled; }
	public String getCompressType() { return compressionType; }
	/**
	 * Writes the same field that setCompressionType and both copy methods write.
	 */
	public void setCompressType( String compressType ) { this.compressionType = compressType; }
	public boolean isShowOfflineBackupReminder() { return autoVerify; }
	/**
	 * Reads enforcedValue, which copyFromWithOptions may fill from the enforced option rather than
	 * from the source instance.
	 */
	public String getOS() { return enforcedValue; }
	public String getCdpComputerName() { return mirrorHost; }
	public String getOfflineBackupReminderComputerName() { return proxyHost; }
	public String getLogoutBackupReminderComputerName() { return proxyUser; }
	/**
	 * Held in its own field, so neither constructors nor copy methods set it; it stays "" until
	 * setApplicationVersion is called.
	 */
	public String getApplicationVersion() { return applicationVersion; }
	public void setApplicationVersion( String applicationVersion ) { this.applicationVersion = applicationVersion; }

	// The names obs.obc6.XmlProfile6 (the v6 profile reader/writer) uses. Each returns the field
	// that XmlProfile6's loadBackupSets fills with that attribute through the big constructor (the
	// same positions UserConverter2.convertBackupSet fills) or that UserConverter2 sets after it.
	public long getTransferBlockSize() { return createTime; }
	public String getFollowLink() { return status; }
	public List<String> getSelectedSources() { return excludeList; }
	public List<String> getDeselectedSources() { return includeList; }
	public FlaggedValue getFastBackup() { return compressionSettings; }
	public Archive getArchive() { return throttle; }
	public String getAdminUsername() { return dataDir; }
	public String getAdminPassword() { return workDir; }
	public String getOracleSid() { return backupDir; }
	public String getTnsPort() { return tempDir; }
	public String getOracleHost() { return reportDir; }
	public LocalCopySettings2 getExtraLocalBackup() { return scheduleSettings; }
	public String getNotesIni() { return encryptionKey; }
	public boolean isBackupSystemState() { return active; }
	public long getLastBackupRun() { return lastBackupTime; }
	/**
	 * The v6 delta block flag reads checkFiles, which the 33-argument constructor defaults to
	 * true.
	 */
	public boolean isDeltaBlockEnabled() { return checkFiles; }
	public long getMinDeltaFileSize() { return maxFileSize; }
	public int getDeltaBlockSize() { return maxVersions; }
	public int getMaxDeltaNo() { return batchSize; }
	public int getMaxDeltaRatio() { return threadCount; }
	public boolean isLogoutBackupEnabled() { return skipLocked; }
	public boolean isFullBackup() { return verifyFlag; }
	public long getLastBackupComplete() { return totalSize; }
	public String getLogOutType() { return path; }
	public String getSqlServer() { return checksum; }
	public WeekdayNames getDeltaWeeklySchedule() { return statsSummary; }
	public DeltaMonthlySchedule getDeltaMonthlySchedule() { return counters; }
	public String getDefaultDeltaType() { return mode; }
	/**
	 * These six totals go through the summing getters, so each includes the UsageCounter's share
	 * as well as the stored field.
	 */
	public long getTotalBestUncompressedSize() { return getFullBackupSize(); }
	public long getTotalBsetNoOfFile() { return getBaseBackupSize(); }
	public long getTotalBsetSize() { return getFullCount(); }
	public long getTotalBsetRetainUncompressedSize() { return getFullDeltaSize(); }
	public long getTotalBsetRetainNoOfFile() { return getDeltaSize(); }
	public long getTotalBsetRetainSize() { return getDeltaCount(); }
	public String getScheduleHost() { return timeZone; }
	/**
	 * Returns the live selectedPaths list, unlike getCdpSelectedSourceList above.
	 */
	public List<String> getCdpSources() { return selectedPaths; }
	public EncryptionSettings2 getEncryptingKey() { return exchangeOptions; }
	public boolean isOfflineShowReminder() { return autoVerify; }
	/**
	 * The v6 last CDP run is nextRunTime, which defaults to -1 through the 58-argument chain.
	 */
	public long getLastCdpBackupRun() { return nextRunTime; }
	/**
	 * The v6 VMware CBT flag is validFlag, which defaults to true through that same chain.
	 */
	public boolean isVMwareAutoEnableCbt() { return validFlag; }
	public String getOs() { return enforcedValue; }
	/**
	 * Writes the same field that copyFromWithOptions may later replace according to the
	 * enforcement rule.
	 */
	public void setOs( String os ) { this.enforcedValue = os; }
	public boolean isWinFollowLink() { return snapshotEnabled; }
	public void setWinFollowLink( boolean winFollowLink ) { this.snapshotEnabled = winFollowLink; }
	public void setCompleteBfsIndex( boolean completeBfsIndex ) { this.scanEnabled = completeBfsIndex; }
	public void setIndexContainsAll( boolean indexContainsAll ) { this.dedupEnabled = indexContainsAll; }
	/**
	 * These v6 accessors go through the plain getters and setters rather than the fields, so both
	 * names always read the same value.
	 */
	public boolean isDeltaMerge() { return isPaused(); }
	public void setDeltaMerge( boolean deltaMerge ) { setPaused( deltaMerge ); }
	public boolean isRunBackup() { return isVerifyDone(); }
	public void setRunBackup( boolean runBackup ) { setVerifyDone( runBackup ); }
	/**
	 * The run-backup type is the selectedPathString, not the selectedPaths list; setRunBackupType
	 * writes it through setSelectedPaths(String).
	 */
	public String getRunBackupType() { return getSelectedPaths(); }
	public void setRunBackupType( String backupType ) { setSelectedPaths( backupType ); }
	/**
	 * No v6 setter exists for the job id here; setSelectedFiles(String) is what writes it.
	 */
	public String getRunBackupJobId() { return getSelectedFiles(); }
	public String getOfflineBackupComputerName() { return proxyHost; }
	public void setOfflineBackupComputerName( String computerName ) { this.proxyHost = computerName; }
	public void setLogoutBackupReminderComputerName( String computerName ) { this.proxyUser = computerName; }
	public boolean isIdleConsiderCpu() { return isKeepDeleted(); }
	public void setIdleConsiderCpu( boolean considerCpu ) { setKeepDeleted( considerCpu ); }
	/**
	 * The idle CPU threshold is lastRunTime, so copyFromWithOptions copies it and copyFrom does
	 * not.
	 */
	public long getIdleCpuThreshold() { return getLastRunTime(); }
	public void setIdleCpuThreshold( long cpuThreshold ) { setLastRunTime( cpuThreshold ); }
	public boolean isIdleConsiderNetwork() { return isEncrypted(); }
	public void setIdleConsiderNetwork( boolean considerNetwork ) { setEncrypted( considerNetwork ); }
	/**
	 * The idle network threshold shares chunkSize, so it reads 131072 until something sets it.
	 */
	public long getIdleNetworkThreshold() { return getChunkSize(); }
	public void setIdleNetworkThreshold( long networkThreshold ) { setChunkSize( networkThreshold ); }
	public boolean isIdleConsiderInput() { return isCompressed(); }
	public void setIdleConsiderInput( boolean considerInput ) { setCompressed( considerInput ); }

	// More v6 names XmlProfile6 uses: the sharing and integrity-check blocks are the constructor
	// positions it fills with readSharings()/readIntegrityCheck() (hooks, proxy); the CDP computer
	// name is the field getCdpComputerName reads.
	public List<AccessPermission> getSharings() { return hooks; }
	public ScheduleTrigger getIntegrityCheck() { return proxy; }
	public void setCdpComputerName( String computerName ) { this.mirrorHost = computerName; }

	// LAST_BACKUP_ACCESS of the v6 profile (-1 when the attribute is absent, as XmlProfile6 reads it).
	private long lastBackupAccess = -1;
	/**
	 * Neither constructors nor copy methods set it, so it stays -1 until setLastBackupAccess is
	 * called.
	 */
	public long getLastBackupAccess() { return lastBackupAccess; }
	public void setLastBackupAccess( long lastBackupAccess ) { this.lastBackupAccess = lastBackupAccess; }

	// Idle-backup input observation period of the CDP block (IDLEBKP_IPT_OBSERVE_FOR_SECOND).
	private int idleInputObserveSeconds;
	/**
	 * Starts at zero, as int fields do, and no copy method carries it over.
	 */
	public int getIdleInputObserveSeconds() { return idleInputObserveSeconds; }
	public void setIdleInputObserveSeconds( int seconds ) { this.idleInputObserveSeconds = seconds; }

	// Whether the run-backup flag came from the server's run-backup request. The v6 profile's
	// RUN_BACKUP flag is only raised by that request, so it defaults to true and XmlProfile6's
	// timeout and per-computer checks apply.
	private boolean serverInitiatedBackup = true;
	/**
	 * Defaults to true and is changed only by its setter; neither copy method copies it.
	 */
	public boolean isServerInitiatedBackup() { return serverInitiatedBackup; }
	public void setServerInitiatedBackup( boolean serverInitiated ) { this.serverInitiatedBackup = serverInitiated; }
}
