package com.ixdaria.obc;

import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A backup set as the older (obc) settings screens edit it: its identity and type, the sources
 * and filters, the schedules, the in-file delta, continuous backup (CDP), offline-backup and
 * logout-reminder options, the application logins and the pre/post commands. A plain holder of the
 * values the screens read and write; lists are ArrayLists of the screens' own items (schedules,
 * filters, command tools). Several screens name one value differently (getUserName/getUsername/
 * getLoginUser, getOfflineBackupIntervalDay/getOfflineIntervalDay, ...): those names share one
 * field.
 */
public class BackupSet implements Cloneable
{
	/** The client the set belongs to; may be null (a set made before the client is known). */
	private final ProjectInfo projectInfo;

	/** The backup set's ID (the creation time in milliseconds for a new set). */
	private String id = "";
	private String name = "";
	/** The backup set type, e.g. "FILE", "MySQL", "VMware Virtualization". */
	private String type = "FILE";
	/** The variant of the type (e.g. the VMware host kind). */
	private String subType = "";
	private String typeDetail = "";
	private String engineVersion = "";
	/** The version of the backed-up application the set was made for (e.g. Hyper-V 2008/2012). */
	private String bSetVersion = "";
	/** The version of the backed-up server application (e.g. the Exchange version). */
	private String appVersion = "";
	private String serverType = "";
	private String virtualizationType = "";
	/** The product of a Lotus set: "Lotus Domino" or "Lotus Notes". */
	private String productName = "";
	/** The VMware product (host kind) of a VMware set. */
	private String product = "";
	private String vmwareVersion = "";
	/** The backup type the extra-backup panel picks. */
	private String backupType = "";
	private String backupMode = "";
	private String backupSourceType = "";
	private String compressType = "";
	/** "I" incremental or "D" differential in-file delta. */
	private String deltaType = "I";
	private String cdpType = "";
	private String tempDir = "";
	/** The host the set's application runs on. */
	private String hostName = "";
	private String osVersion = "";
	private String serverName = "";
	/** The login of the set's application (database, VMware host). */
	private String userName = "";
	private String password = "";
	/** The Windows user the backup runs as. */
	private String winUserName = "";
	private String winPassword = "";
	/** The Windows domain of that user. */
	private String domain = "";
	private String port = "";
	private String sshPort = "";
	private String installPath = "";
	private String instanceName = "";
	private String serviceName = "";
	private String executableDir = "";
	private String executableName = "";
	private String notesIniPath = "";
	private String shadowProtectPath = "";
	private String workingDirectory = "";
	private String oracleLoginId = "";
	private String oracleSid = "";
	private String oracleHost = "";
	private String oraclePassword = "";
	private String oraclePort = "";
	private String mysqldumpPath = "";
	/** The selected instance path (MS SQL). */
	private String path = "";
	/** Creation time in milliseconds, as text. */
	private String creationTime = "";
	private int archivedLogDeletionDays = 0;
	private int cdpMinUpdateInterval = 0;
	private int cdpTimeMarkInterval = 0;
	private int deltaBlockSize = -1;
	private int maxDeltaNum = 100;
	private int maxDeltaRatio = 50;
	private int offlineIntervalDay = 0;
	private int offlineIntervalHour = 0;
	private int offlineNotificationDay = 0;
	/** Seconds without user input before continuous backup pauses. */
	private int noInputInterval = 0;
	private int vmSourceType = 0;
	private long blockSize = 0;
	private long deltaMinSize = 26214400L;
	private long cpuThreshold = 0;
	private long networkThreshold = 0;
	private boolean backupFilePermissions = false;
	private boolean cdpEnabled = false;
	private boolean cdpSkipSystemFiles = false;
	private boolean cdpControlRestricted = false;
	private boolean cpuThresholdEnabled = false;
	private boolean networkThresholdEnabled = false;
	private boolean noInputEnabled = false;
	private boolean deltaMergeEnabled = false;
	private boolean inFileDeltaEnabled = false;
	private boolean disabled = false;
	/** Settings locked by the server; the screens show them read-only. */
	private boolean locked = false;
	private boolean logoutReminder = false;
	private boolean offlineBackup = false;
	private boolean offlineBackupAlert = false;
	private boolean followLink = false;
	private boolean readOnly = false;
	private boolean removeTempFiles = false;
	private boolean runScheduledBackup = false;
	private boolean systemStateIncluded = false;
	private boolean vmwareAutoEnableCbt = false;
	private boolean vssEnabled = false;
	private boolean windowsAuthRequired = false;
	private boolean selectionRequired = false;
	private ArrayList backupItems = new ArrayList();
	private ArrayList excludedItems = new ArrayList();
	private ArrayList cdpBackupSources = new ArrayList();
	private ArrayList cdpFilters = new ArrayList();
	private ArrayList cdpIncludeList = new ArrayList();
	private ArrayList cdpExcludeList = new ArrayList();
	private ArrayList dailySchedules = new ArrayList();
	private ArrayList weeklySchedules = new ArrayList();
	private ArrayList monthlySchedules = new ArrayList();
	private ArrayList customSchedules = new ArrayList();
	private ArrayList scheduleList = new ArrayList();
	private ArrayList selectedSources = new ArrayList();
	private ArrayList deselectedSources = new ArrayList();
	private ArrayList extraSources = new ArrayList();
	private ArrayList paths = new ArrayList();
	private ArrayList filePaths = new ArrayList();
	private ArrayList folderPaths = new ArrayList();
	private ArrayList folderList = new ArrayList();
	private ArrayList vmList = new ArrayList();
	private ArrayList filters = new ArrayList();
	private ArrayList preCmdToolList = new ArrayList();
	private ArrayList postCmdToolList = new ArrayList();
	private ArrayList sources = new ArrayList();
	private HashMap dirCache = new HashMap();
	private HashMap fileCache = new HashMap();
	private CipherParameters encryption = null;
	/** The days included or excluded by the set's backup type choice, as the type dialog shows them. */
	private String daysInclExcl = "";
	/** The paths the set has shortcuts for (the shortcut items of the main screen). */
	private ArrayList shortcuts = new ArrayList();

	public BackupSet()
	{
		this(null);
	}

	public BackupSet(ProjectInfo projectInfo)
	{
		this.projectInfo = projectInfo;
		this.id = Long.toString(System.currentTimeMillis());
		this.creationTime = this.id;
	}

	public ProjectInfo getProjectInfo()
	{
		return projectInfo;
	}

	public String getId()
	{
		return id;
	}

	public String getBackupSetId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public String getBackupSetType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getSubType()
	{
		return subType;
	}

	public String getTypeDetail()
	{
		return typeDetail;
	}

	public String getEngineVersion()
	{
		return engineVersion;
	}

	public String getBSetVersion()
	{
		return bSetVersion;
	}

	public void setBSetVersion(String bSetVersion)
	{
		this.bSetVersion = bSetVersion;
	}

	public String getAppVersion()
	{
		return appVersion;
	}

	public String getApplicationVersion()
	{
		return appVersion;
	}

	public String getServerType()
	{
		return serverType;
	}

	public String getVirtualizationType()
	{
		return virtualizationType;
	}

	public String getProductName()
	{
		return productName;
	}

	public String getProduct()
	{
		return product;
	}

	public void setProduct(String product)
	{
		this.product = product;
	}

	public String getVMwareVersion()
	{
		return vmwareVersion;
	}

	public String getVersion()
	{
		return vmwareVersion;
	}

	public String getBackupType()
	{
		return backupType;
	}

	public void setBackupType(String backupType)
	{
		this.backupType = backupType;
	}

	public String getBackupMode()
	{
		return backupMode;
	}

	public String getBackupSourceType()
	{
		return backupSourceType;
	}

	public String getCompressType()
	{
		return compressType;
	}

	public void setCompressType(String compressType)
	{
		this.compressType = compressType;
	}

	public String getDeltaType()
	{
		return deltaType;
	}

	public void setDeltaType(String deltaType)
	{
		this.deltaType = deltaType;
	}

	public String getCdpType()
	{
		return cdpType;
	}

	public void setCdpType(String cdpType)
	{
		this.cdpType = cdpType;
	}

	public String getTempDir()
	{
		return tempDir;
	}

	public void setTempDir(String tempDir)
	{
		this.tempDir = tempDir;
	}

	public String getHostName()
	{
		return hostName;
	}

	public String getHostname()
	{
		return hostName;
	}

	public String getHost()
	{
		return hostName;
	}

	public void setHost(String hostName)
	{
		this.hostName = hostName;
	}

	public String getOSVersion()
	{
		return osVersion;
	}

	public String getServerName()
	{
		return serverName;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getUsername()
	{
		return userName;
	}

	public String getLoginUser()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setUsername(String userName)
	{
		this.userName = userName;
	}

	public String getPassword()
	{
		return password;
	}

	public String getLoginPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getWinUserName()
	{
		return winUserName;
	}

	public String getWindowsUserName()
	{
		return winUserName;
	}

	public void setWinUserName(String winUserName)
	{
		this.winUserName = winUserName;
	}

	public String getWinPassword()
	{
		return winPassword;
	}

	public void setWinPassword(String winPassword)
	{
		this.winPassword = winPassword;
	}

	public String getDomain()
	{
		return domain;
	}

	public String getWindowsDomain()
	{
		return domain;
	}

	public void setDomain(String domain)
	{
		this.domain = domain;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getSshPort()
	{
		return sshPort;
	}

	public void setSshPort(String sshPort)
	{
		this.sshPort = sshPort;
	}

	public String getInstallPath()
	{
		return installPath;
	}

	public String getInstanceName()
	{
		return instanceName;
	}

	public String getServiceName()
	{
		return serviceName;
	}

	public String getExecutableDir()
	{
		return executableDir;
	}

	public String getExecutableName()
	{
		return executableName;
	}

	public String getNotesIniPath()
	{
		return notesIniPath;
	}

	public String getShadowProtectPath()
	{
		return shadowProtectPath;
	}

	public void setShadowProtectPath(String shadowProtectPath)
	{
		this.shadowProtectPath = shadowProtectPath;
	}

	public String getWorkingDirectory()
	{
		return workingDirectory;
	}

	public String getOracleLoginId()
	{
		return oracleLoginId;
	}

	public void setOracleLoginId(String oracleLoginId)
	{
		this.oracleLoginId = oracleLoginId;
	}

	public String getOracleSid()
	{
		return oracleSid;
	}

	public void setOracleSid(String oracleSid)
	{
		this.oracleSid = oracleSid;
	}

	public String getOracleHost()
	{
		return oracleHost;
	}

	public void setOracleHost(String oracleHost)
	{
		this.oracleHost = oracleHost;
	}

	public String getOraclePassword()
	{
		return oraclePassword;
	}

	public void setOraclePassword(String oraclePassword)
	{
		this.oraclePassword = oraclePassword;
	}

	public String getOraclePort()
	{
		return oraclePort;
	}

	public void setOraclePort(String oraclePort)
	{
		this.oraclePort = oraclePort;
	}

	public String getMysqldumpPath()
	{
		return mysqldumpPath;
	}

	public void setMysqldumpPath(String mysqldumpPath)
	{
		this.mysqldumpPath = mysqldumpPath;
	}

	public String getPathString()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getCreationTime()
	{
		return creationTime;
	}

	public int getArchivedLogDeletionDays()
	{
		return archivedLogDeletionDays;
	}

	public void setArchivedLogDeletionDays(int archivedLogDeletionDays)
	{
		this.archivedLogDeletionDays = archivedLogDeletionDays;
	}

	public int getCdpMinUpdateInterval()
	{
		return cdpMinUpdateInterval;
	}

	public void setCdpMinUpdateInterval(int cdpMinUpdateInterval)
	{
		this.cdpMinUpdateInterval = cdpMinUpdateInterval;
	}

	public int getCdpTimeMarkInterval()
	{
		return cdpTimeMarkInterval;
	}

	public void setCdpTimeMarkInterval(int cdpTimeMarkInterval)
	{
		this.cdpTimeMarkInterval = cdpTimeMarkInterval;
	}

	public int getDeltaBlockSize()
	{
		return deltaBlockSize;
	}

	public void setDeltaBlockSize(int deltaBlockSize)
	{
		this.deltaBlockSize = deltaBlockSize;
	}

	public int getMaxDeltaNum()
	{
		return maxDeltaNum;
	}

	public void setMaxDeltaNum(int maxDeltaNum)
	{
		this.maxDeltaNum = maxDeltaNum;
	}

	public int getMaxDeltaRatio()
	{
		return maxDeltaRatio;
	}

	public void setMaxDeltaRatio(int maxDeltaRatio)
	{
		this.maxDeltaRatio = maxDeltaRatio;
	}

	public int getOfflineBackupIntervalDay()
	{
		return offlineIntervalDay;
	}

	public int getOfflineIntervalDay()
	{
		return offlineIntervalDay;
	}

	public void setOfflineBackupIntervalDay(int offlineIntervalDay)
	{
		this.offlineIntervalDay = offlineIntervalDay;
	}

	public void setOfflineIntervalDay(int offlineIntervalDay)
	{
		this.offlineIntervalDay = offlineIntervalDay;
	}

	public int getOfflineBackupIntervalHour()
	{
		return offlineIntervalHour;
	}

	public int getOfflineIntervalHour()
	{
		return offlineIntervalHour;
	}

	public void setOfflineBackupIntervalHour(int offlineIntervalHour)
	{
		this.offlineIntervalHour = offlineIntervalHour;
	}

	public void setOfflineIntervalHour(int offlineIntervalHour)
	{
		this.offlineIntervalHour = offlineIntervalHour;
	}

	public int getOfflineNotificationDay()
	{
		return offlineNotificationDay;
	}

	public void setOfflineNotificationDay(int offlineNotificationDay)
	{
		this.offlineNotificationDay = offlineNotificationDay;
	}

	public int getNoInputInterval()
	{
		return noInputInterval;
	}

	public void setNoInputInterval(int noInputInterval)
	{
		this.noInputInterval = noInputInterval;
	}

	public int getVmSourceType()
	{
		return vmSourceType;
	}

	public long getBlockSize()
	{
		return blockSize;
	}

	public void setBlockSize(long blockSize)
	{
		this.blockSize = blockSize;
	}

	public long getDeltaMinSize()
	{
		return deltaMinSize;
	}

	public void setDeltaMinSize(long deltaMinSize)
	{
		this.deltaMinSize = deltaMinSize;
	}

	public long getCpuThreshold()
	{
		return cpuThreshold;
	}

	public void setCpuThreshold(long cpuThreshold)
	{
		this.cpuThreshold = cpuThreshold;
	}

	public long getNetworkThreshold()
	{
		return networkThreshold;
	}

	public void setNetworkThreshold(long networkThreshold)
	{
		this.networkThreshold = networkThreshold;
	}

	public boolean isBackupFilePermissions()
	{
		return backupFilePermissions;
	}

	public void setBackupFilePermissions(boolean backupFilePermissions)
	{
		this.backupFilePermissions = backupFilePermissions;
	}

	public boolean isCdpEnabled()
	{
		return cdpEnabled;
	}

	public void setCdpEnabled(boolean cdpEnabled)
	{
		this.cdpEnabled = cdpEnabled;
	}

	public boolean isCdpSkipSystemFiles()
	{
		return cdpSkipSystemFiles;
	}

	public void setCdpSkipSystemFiles(boolean cdpSkipSystemFiles)
	{
		this.cdpSkipSystemFiles = cdpSkipSystemFiles;
	}

	public boolean isCdpControlRestricted()
	{
		return cdpControlRestricted;
	}

	public boolean isCpuThresholdEnabled()
	{
		return cpuThresholdEnabled;
	}

	public void setCpuThresholdEnabled(boolean cpuThresholdEnabled)
	{
		this.cpuThresholdEnabled = cpuThresholdEnabled;
	}

	public boolean isNetworkThresholdEnabled()
	{
		return networkThresholdEnabled;
	}

	public void setNetworkThresholdEnabled(boolean networkThresholdEnabled)
	{
		this.networkThresholdEnabled = networkThresholdEnabled;
	}

	public boolean isNoInputEnabled()
	{
		return noInputEnabled;
	}

	public void setNoInputEnabled(boolean noInputEnabled)
	{
		this.noInputEnabled = noInputEnabled;
	}

	public boolean isDeltaMergeEnabled()
	{
		return deltaMergeEnabled;
	}

	public void setDeltaMergeEnabled(boolean deltaMergeEnabled)
	{
		this.deltaMergeEnabled = deltaMergeEnabled;
	}

	public boolean isInFileDeltaEnabled()
	{
		return inFileDeltaEnabled;
	}

	public boolean isDeltaEnabled()
	{
		return inFileDeltaEnabled;
	}

	public void setInFileDeltaEnabled(boolean inFileDeltaEnabled)
	{
		this.inFileDeltaEnabled = inFileDeltaEnabled;
	}

	public boolean isDisabled()
	{
		return disabled;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public boolean isSettingsLocked()
	{
		return locked;
	}

	public boolean isLogoutReminderEnabled()
	{
		return logoutReminder;
	}

	public boolean isReminderEnabled()
	{
		return logoutReminder;
	}

	public void setLogoutReminderEnabled(boolean logoutReminder)
	{
		this.logoutReminder = logoutReminder;
	}

	public void setLogoutReminder(boolean logoutReminder)
	{
		this.logoutReminder = logoutReminder;
	}

	public boolean isOfflineBackup()
	{
		return offlineBackup;
	}

	public boolean isOfflineBackupEnabled()
	{
		return offlineBackup;
	}

	public void setOfflineBackup(boolean offlineBackup)
	{
		this.offlineBackup = offlineBackup;
	}

	public void setOfflineBackupEnabled(boolean offlineBackup)
	{
		this.offlineBackup = offlineBackup;
	}

	public boolean isOfflineBackupAlertEnabled()
	{
		return offlineBackupAlert;
	}

	public boolean isShowBackupAlert()
	{
		return offlineBackupAlert;
	}

	public void setOfflineBackupAlertEnabled(boolean offlineBackupAlert)
	{
		this.offlineBackupAlert = offlineBackupAlert;
	}

	public void setShowBackupAlert(boolean offlineBackupAlert)
	{
		this.offlineBackupAlert = offlineBackupAlert;
	}

	public boolean isFollowLink()
	{
		return followLink;
	}

	public void setFollowLink(boolean followLink)
	{
		this.followLink = followLink;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public boolean isRemoveTempFiles()
	{
		return removeTempFiles;
	}

	public void setRemoveTempFiles(boolean removeTempFiles)
	{
		this.removeTempFiles = removeTempFiles;
	}

	public boolean isRunScheduledBackup()
	{
		return runScheduledBackup;
	}

	public boolean isScheduleEnabled()
	{
		return runScheduledBackup;
	}

	public void setRunScheduledBackup(boolean runScheduledBackup)
	{
		this.runScheduledBackup = runScheduledBackup;
	}

	public void setScheduleEnabled(boolean runScheduledBackup)
	{
		this.runScheduledBackup = runScheduledBackup;
	}

	public boolean isSystemStateIncluded()
	{
		return systemStateIncluded;
	}

	public boolean isVmwareAutoEnableCbt()
	{
		return vmwareAutoEnableCbt;
	}

	public void setVmwareAutoEnableCbt(boolean vmwareAutoEnableCbt)
	{
		this.vmwareAutoEnableCbt = vmwareAutoEnableCbt;
	}

	public boolean isVssEnabled()
	{
		return vssEnabled;
	}

	public void setVssEnabled(boolean vssEnabled)
	{
		this.vssEnabled = vssEnabled;
	}

	public boolean isWindowsAuthRequired()
	{
		return windowsAuthRequired;
	}

	public boolean isSelectionRequired()
	{
		return selectionRequired;
	}

	public ArrayList getBackupItems()
	{
		return backupItems;
	}

	public ArrayList getExcludedItems()
	{
		return excludedItems;
	}

	public ArrayList getCdpBackupSources()
	{
		return cdpBackupSources;
	}

	public void setCdpBackupSources(ArrayList cdpBackupSources)
	{
		this.cdpBackupSources = cdpBackupSources;
	}

	public ArrayList getCdpFilters()
	{
		return cdpFilters;
	}

	public void setCdpFilters(ArrayList cdpFilters)
	{
		this.cdpFilters = cdpFilters;
	}

	public void setCdpIncludeList(ArrayList cdpIncludeList)
	{
		this.cdpIncludeList = cdpIncludeList;
	}

	public void setCdpExcludeList(ArrayList cdpExcludeList)
	{
		this.cdpExcludeList = cdpExcludeList;
	}

	public ArrayList getDailySchedules()
	{
		return dailySchedules;
	}

	public void setDailySchedules(ArrayList dailySchedules)
	{
		this.dailySchedules = dailySchedules;
	}

	public ArrayList getWeeklySchedules()
	{
		return weeklySchedules;
	}

	public void setWeeklySchedules(ArrayList weeklySchedules)
	{
		this.weeklySchedules = weeklySchedules;
	}

	public ArrayList getMonthlySchedules()
	{
		return monthlySchedules;
	}

	public void setMonthlySchedules(ArrayList monthlySchedules)
	{
		this.monthlySchedules = monthlySchedules;
	}

	public ArrayList getCustomSchedules()
	{
		return customSchedules;
	}

	public void setCustomSchedules(ArrayList customSchedules)
	{
		this.customSchedules = customSchedules;
	}

	public ArrayList getScheduleList()
	{
		return scheduleList;
	}

	public void setScheduleList(ArrayList scheduleList)
	{
		this.scheduleList = scheduleList;
	}

	public ArrayList getSelectedSources()
	{
		return selectedSources;
	}

	public ArrayList getSelectedSource()
	{
		return selectedSources;
	}

	public void setSelectedSources(ArrayList selectedSources)
	{
		this.selectedSources = selectedSources;
	}

	public ArrayList getDeselectedSources()
	{
		return deselectedSources;
	}

	public ArrayList getDeselectedSource()
	{
		return deselectedSources;
	}

	public void setDeselectedSources(ArrayList deselectedSources)
	{
		this.deselectedSources = deselectedSources;
	}

	public ArrayList getExtraSources()
	{
		return extraSources;
	}

	public ArrayList getExtraPaths()
	{
		return extraSources;
	}

	public void setExtraSources(ArrayList extraSources)
	{
		this.extraSources = extraSources;
	}

	public ArrayList getPaths()
	{
		return paths;
	}

	public ArrayList getFilePaths()
	{
		return filePaths;
	}

	public ArrayList getFolderPaths()
	{
		return folderPaths;
	}

	public ArrayList getFolderList()
	{
		return folderList;
	}

	public ArrayList getVmList()
	{
		return vmList;
	}

	public ArrayList getFilterList()
	{
		return filters;
	}

	public ArrayList getFilters()
	{
		return filters;
	}

	public void setFilterList(ArrayList filters)
	{
		this.filters = filters;
	}

	public void setFilters(ArrayList filters)
	{
		this.filters = filters;
	}

	public ArrayList getPreCmdToolList()
	{
		return preCmdToolList;
	}

	public void setPreCmdToolList(ArrayList preCmdToolList)
	{
		this.preCmdToolList = preCmdToolList;
	}

	public ArrayList getPostCmdToolList()
	{
		return postCmdToolList;
	}

	public void setPostCmdToolList(ArrayList postCmdToolList)
	{
		this.postCmdToolList = postCmdToolList;
	}

	public ArrayList getSources()
	{
		return sources;
	}

	public HashMap getDirCache()
	{
		return dirCache;
	}

	public HashMap getFileCache()
	{
		return fileCache;
	}

	public CipherParameters getEncryption()
	{
		return encryption;
	}

	public CipherParameters getCipherParameters()
	{
		return encryption;
	}

	public void setEncryption(CipherParameters encryption)
	{
		this.encryption = encryption;
	}
	public String getDaysInclExcl()
	{
		return daysInclExcl;
	}

	/** "Y" when symbolic links are followed, else "N". */
	public String getFollowLink()
	{
		return followLink ? "Y" : "N";
	}

	/** The encryption a new set starts with: none until the user picks one. */
	public CipherParameters getDefaultEncryption()
	{
		return CipherParameters.createNoEncryption();
	}

	/** Continuous backup watches file sources only. */
	public boolean isCDPSupported()
	{
		return "FILE".equals(type);
	}

	public boolean isCdpSupported()
	{
		return isCDPSupported();
	}

	public void addSource(String path)
	{
		if (path != null && !sources.contains(path))
		{
			sources.add(path);
		}
	}

	public void clearSources()
	{
		sources.clear();
	}

	public boolean containsSource(String path)
	{
		return sources.contains(path);
	}

	/** No source chosen: neither a source path nor a selected item. */
	public boolean isSourceEmpty()
	{
		return sources.isEmpty() && selectedSources.isEmpty();
	}

	public boolean isSelectionEmpty()
	{
		return selectedSources.isEmpty();
	}

	/** A source path that no longer exists on this computer. */
	public boolean isInvalidSource()
	{
		for (Iterator it = sources.iterator(); it.hasNext();)
		{
			if (!new File(String.valueOf(it.next())).exists())
			{
				return true;
			}
		}
		return false;
	}

	/** Whether the path is a backup source or lies inside one. */
	public boolean isInBackupSource(String path)
	{
		if (path == null)
		{
			return false;
		}
		String p = new File(path).getAbsolutePath();
		for (Iterator it = sources.iterator(); it.hasNext();)
		{
			String src = new File(String.valueOf(it.next())).getAbsolutePath();
			if (p.equals(src) || p.startsWith(src.endsWith(File.separator) ? src : src + File.separator))
			{
				return true;
			}
		}
		return false;
	}

	public void addShortcut(String path)
	{
		if (path != null && !shortcuts.contains(path))
		{
			shortcuts.add(path);
		}
	}

	/**
	 * A copy that the settings editors change until the user confirms: its lists and caches are
	 * new lists of the same items, so editing the copy leaves this one as it was.
	 */
	@Override
	public BackupSet clone()
	{
		try
		{
			BackupSet copy = (BackupSet) super.clone();
			for (Class c = getClass(); c != Object.class; c = c.getSuperclass())
			{
				for (java.lang.reflect.Field f : c.getDeclaredFields())
				{
					if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
					{
						continue;
					}
					f.setAccessible(true);
					Object v = f.get(this);
					if (v instanceof ArrayList)
					{
						f.set(copy, new ArrayList((ArrayList) v));
					}
					else if (v instanceof HashMap)
					{
						f.set(copy, new HashMap((HashMap) v));
					}
				}
			}
			return copy;
		}
		catch (CloneNotSupportedException | IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether the set of this id must run full backups only: its working directory lies in its own
	 * backup sources (the v10 backup-type panel's rule for ShadowProtect). Another set's id: false,
	 * as this holder knows only itself.
	 */
	public boolean isFullBackupRequired(String backupSetId)
	{
		return backupSetId != null && backupSetId.equals(getId()) && isInBackupSource(getWorkingDirectory());
	}

	/** The weekly in-file delta plan (JAdvancedDeltaTypePanel); null when none was set. */
	private WeeklyDeltaSetting weeklyDeltaSetting = null;

	/** The yearly in-file delta plan (JAdvancedDeltaTypePanel); null when none was set. */
	private YearlyDeltaSetting yearlyDeltaSetting = null;

	public WeeklyDeltaSetting getWeeklyDeltaSetting()
	{
		return weeklyDeltaSetting;
	}

	public void setWeeklyDeltaSetting(WeeklyDeltaSetting weeklyDeltaSetting)
	{
		this.weeklyDeltaSetting = weeklyDeltaSetting;
	}

	public YearlyDeltaSetting getYearlyDeltaSetting()
	{
		return yearlyDeltaSetting;
	}

	public void setYearlyDeltaSetting(YearlyDeltaSetting yearlyDeltaSetting)
	{
		this.yearlyDeltaSetting = yearlyDeltaSetting;
	}

	/** The local copy options; a set that has none gets the defaults (local copy off). */
	private BackupOptions backupOptions = null;

	public BackupOptions getBackupOptions()
	{
		if (backupOptions == null)
		{
			backupOptions = new BackupOptions(projectInfo);
		}
		return backupOptions;
	}

	public void setBackupOptions(BackupOptions backupOptions)
	{
		this.backupOptions = backupOptions;
	}
}
