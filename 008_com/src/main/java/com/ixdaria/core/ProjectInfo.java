/*
 * Central per-user configuration object for the backup client: the constructors record the mode
 * flags and credentials, pick the custom and INI settings sources, then call initSettings, which
 * fixes the static edition, resolves the data directory and loads the user profile. Every later
 * path helper is derived from the base and data directories, and each edition check reads that
 * static edition, so building another instance changes answers for all of them. Managers for
 * backup sets, policies, licenses, updates, purchases, usage reports and the storage client are
 * built lazily and cached in fields. login and refreshProfile reuse one command object each. The
 * static helpers maintain the home.txt list, filter languages and backup modules, and check macOS
 * full disk access.
 */
package com.ixdaria.core;

import com.ixdaria.afc.CloudContext;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.CloudFileStore;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.util.CipherUtil;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.BaseProduct;
import com.ixdaria.cloudbacko.core.CloudBackoProduct;
import com.ixdaria.cloudbacko.core.CustomSettings;
import com.ixdaria.cloudbacko.core.FreeProduct;
import com.ixdaria.cloudbacko.core.HomeProduct;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.ProProduct;
import com.ixdaria.cloudbacko.core.ProjectRegistry;
import com.ixdaria.cloudbacko.core.WebConstant;
import com.ixdaria.cloudbacko.core.action.BackupFileAction;
import com.ixdaria.cloudbacko.core.action.V6DataMigrationAction;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.cloudbacko.core.profile.ExchangeMapiMailQuota;
import com.ixdaria.cloudbacko.core.profile.ExchangeServerHostQuota;
import com.ixdaria.cloudbacko.core.profile.ExchangeServerMailQuota;
import com.ixdaria.cloudbacko.core.profile.FreeUserProfile;
import com.ixdaria.cloudbacko.core.profile.GoogleWorkspaceQuota;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.HyperVQuota;
import com.ixdaria.cloudbacko.core.profile.IniConfig;
import com.ixdaria.cloudbacko.core.profile.InvalidEncryptionKeyException;
import com.ixdaria.cloudbacko.core.profile.MissingEncryptionKeyException;
import com.ixdaria.cloudbacko.core.profile.SystemQuota;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.core.profile.VmwareQuota;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseConstants;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseLoadException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.LicenseWarningException;
import com.ixdaria.backup.cmd.AcbProduct;
import com.ixdaria.backup.cmd.BackupDestination;
import com.ixdaria.backup.cmd.BackupQuotaUtil;
import com.ixdaria.backup.cmd.BackupSetBase;
import com.ixdaria.backup.cmd.BackupSetRegistry;
import com.ixdaria.backup.cmd.BuyManager;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.HyperVHelper;
import com.ixdaria.backup.cmd.LocaleResourceBundle;
import com.ixdaria.backup.cmd.NamedFlag;
import com.ixdaria.backup.cmd.ObcBackupSetRegistry;
import com.ixdaria.backup.cmd.ObcFlags;
import com.ixdaria.backup.cmd.ObmProduct;
import com.ixdaria.backup.cmd.ObsProduct;
import com.ixdaria.backup.cmd.PolicyBackupSets;
import com.ixdaria.backup.cmd.PolicyHandler;
import com.ixdaria.backup.cmd.PveUtils;
import com.ixdaria.backup.cmd.ReloadProfileCmd;
import com.ixdaria.backup.cmd.ReminderManager;
import com.ixdaria.backup.cmd.RemoteOperation;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.backup.cmd.SchedulerIpcThread;
import com.ixdaria.backup.cmd.SurveyManager;
import com.ixdaria.backup.cmd.SystemStateBackupMgr;
import com.ixdaria.backup.cmd.TaskScheduler;
import com.ixdaria.backup.cmd.UpdateManager;
import com.ixdaria.backup.cmd.UserPolicyCmd;
import com.ixdaria.backup.cmd.UserProfileCmd;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.Product;
import com.ixdaria.obx.core.SystemPropertyLoader;
import com.ixdaria.obx.core.action.backup.file.BackupFileCmd;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.QuotaManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SecuritySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.SupportedLanguages;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.restoredrill.management.AbstractRestoreDrillJobManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Project configuration class.
 */
public class ProjectInfo extends AbstractCommandInfo
{
	/**
	 * Runs once, before any constructor or static method, so the SQLite native library is loaded
	 * on macOS 10.15 or later before any database or JDBC use in this class.
	 */
	static
	{
		if (isMacCatalinaOrLater())
		{
			SqliteDatabase.loadNativeLibrary();
		}
	}

	/**
	 * Returned by getJavaOptions as the executable names.
	 */
	public static final String exeNames[] = { "bJW.exe" };
	public static final GeneralEvent generalEvent = new GeneralEvent();

	private URL serverUrl = null;
	private String userName = null;
	private String password = null;
	private String apiSecretKey = null;

	private IniConfig settingsFile;
	private CustomSettings customSettings;
	private String homeDir = null;

	// Cached values
	protected UserProfile userProfile = null;
	/**
	 * Static, so it is shared by every instance; initSettings replaces it from the settings file's
	 * product name, and each isXxxEdition check, getDefaultHome and getAvailableModules read
	 * whichever value was set last.
	 */
	protected static ProductBase edition = new BaseProduct();

	// Resources
	protected BackupSetBase backupSetManager = null;
	protected PolicyList policyList = null;
	protected ExcludeFileSettings excludeFileSettings = null;
	protected ObsManager obsManager = null;
	/**
	 * Monitor for obsManager; getObsManager and resetObsManager hold it while they build, return
	 * or clear the cached client.
	 */
	protected Object obsLock = new Object();
	private BuyManager buyManager = null;
	private LicenseManager licenseManager = null;
	private ReminderManager restoreDrillManager = null;
	private SurveyManager usageReporter = null;
	private UpdateManager updateManager = null;

	private boolean cloudEnabled = false;
	private boolean obcMode = false;
	private boolean offlineMode = false;
	private boolean restrictedMode = false;
	private boolean useAccessToken = false;
	private boolean suspended = false;

	private static final WebConstant webConstant = new WebConstant(SystemInfo.WEB_CONSTANT_KEY);

	/**
	 * Stays null when the constructor fails to build it; reportUsage sends nothing unless it
	 * exists and is not stopped.
	 */
	private SchedulerIpcThread logger = null;
	/**
	 * Volatile, and reused across login calls through setOptions instead of being built again each
	 * time.
	 */
	private volatile UserProfileCmd loginTask = null;
	private volatile ReloadProfileCmd refreshTask = null;

	private String[] pathList = null;

	/**
	 * Convenience constructor with no data path and every mode flag off; it delegates through the
	 * chain to the full constructor.
	 */
	public ProjectInfo(String userId) throws IOException
	{
		this(userId, false, false, false, false);
	}

	public ProjectInfo(String userId, boolean cloudEnabled, boolean obcMode, boolean offlineMode, boolean restrictedMode) throws IOException
	{
		this(userId, (String)null, cloudEnabled, obcMode, offlineMode, restrictedMode);
	}

	public ProjectInfo(String userId, String dataPath) throws IOException
	{
		this(userId, dataPath, false, false, false, false);
	}

	public ProjectInfo(String userId, String dataPath, boolean cloudEnabled, boolean obcMode, boolean offlineMode, boolean restrictedMode) throws IOException
	{
		this(userId, dataPath, (URL)null, (String)null, (String)null, (String)null, (String)null, cloudEnabled, obcMode, offlineMode, restrictedMode, false);
	}

	public ProjectInfo(String userId, String dataPath, String basePath, boolean cloudEnabled, boolean obcMode, boolean offlineMode, boolean restrictedMode, boolean isUseAccessToken) throws IOException
	{
		this(userId, dataPath, basePath, (URL)null, (String)null, (String)null, (String)null, cloudEnabled, obcMode, offlineMode, restrictedMode, isUseAccessToken);
	}

	/**
	 * Full constructor; the others end here. The order matters: fields are set before the settings
	 * sources are chosen, initSettings reads those sources, and the instance is registered last,
	 * once the profile exists.
	 */
	public ProjectInfo(String userId, String dataPath, String basePath, URL serverUrl, String userName, String password, String apiSecretKey, boolean cloudEnabled, boolean obcMode, boolean offlineMode, boolean restrictedMode, boolean useAccessToken) throws IOException
	{
		super(userId, dataPath, basePath, (String)null);
		this.homeDir = dataPath;
		this.obcMode = obcMode;
		this.offlineMode = offlineMode;
		this.restrictedMode = restrictedMode;
		// The access token is used whenever any one of the three flags is true, e.g.
		// restrictedMode=true with useAccessToken=false still turns it on.
		this.useAccessToken = useAccessToken | restrictedMode | CommandBase.autoRunMode;
		this.serverUrl = serverUrl;
		this.userName = userName;
		this.password = password;
		this.apiSecretKey = apiSecretKey;

		this.cloudEnabled = cloudEnabled;

		File baseDir = getBaseDir();

		// Any failure while building the scheduler IPC thread is swallowed, so construction
		// continues with logger left null.
		try
		{
			File ipcHome = resolveSHFile(new File(this.basePath));
			this.logger = new SchedulerIpcThread(ipcHome);
		}
		catch (Throwable ignored)
		{
		}

		// The free edition takes default custom settings and an IniConfig built from the product
		// code, with no files; other editions read custom.xml and the canonical config.ini from
		// the base directory.
		if (ObcFlags.FREE_EDITION)
		{
			this.customSettings = new CustomSettings();
			this.settingsFile = new IniConfig("cbf");
		}
		else
		{
			File customSettingsFile = new File(baseDir, "custom.xml");
			this.customSettings = new CustomSettings(customSettingsFile);

			File configFile = getCanonicalConfigFile();
			this.settingsFile = new IniConfig(configFile);
		}

		// Must run after settingsFile is assigned, because initSettings takes the edition from its
		// product name.
		initSettings();
		ProjectRegistry.register(this);
	}

	public String getProductName()
	{
		return edition.getName();
	}

	/**
	 * Returns null for a null directory; otherwise the file may not exist yet.
	 */
	public static final File getHomeListFile(File baseDir)
	{
		return baseDir != null ? new File(baseDir, "home.txt") : null;
	}
	
	@Override
	public boolean isCloudIndexed()
	{
		return this.cloudEnabled;
	}
	
	public boolean isObcMode()
	{
		return this.obcMode;
	}
	
	@Override
	public boolean isRemoteIndexEnabled() 
	{
		return this.offlineMode;
	}

	public boolean isSuspended()
	{
		return this.suspended;
	}

	public void setSuspended(boolean b)
	{
		this.suspended = b;
	}

	/**
	 * Reads the distinct entries of "home.txt" under the resolved base directory, creating the
	 * file when it does not exist.
	 */
	public static List<String> readHomeList(File baseDir) throws IOException
	{
		// The directory is resolved through resolveSHFile first, so reads and writes of home.txt
		// go to the same resolved location.
		baseDir = resolveSHFile(baseDir);
		File file = getHomeListFile(baseDir);
		LinkedList<String> ll = new LinkedList<String>();
		// A missing file is created empty, along with its directory when needed, and the result is
		// an empty list, not an error.
		if (!file.exists())
		{
			if (!baseDir.exists())
			{
				baseDir.mkdirs();
			}
			FileUtil.createFile(file);
			return ll;
		}

		// Read as UTF-8; the reader is closed in the finally block even if a read fails.
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file.getAbsolutePath()), "UTF8"));
		try
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				// strip a leading byte order mark
				String cleanStr = StringUtil.lTrim(line, "\ufeff");
				// Only the first copy of a line is kept, so order is preserved, e.g. lines a, b, a
				// give [a, b]; contains on a LinkedList is linear, so the whole read is quadratic
				// in the line count.
				if (ll.contains(cleanStr))
				{
					continue;
				}
				ll.add(cleanStr);
			}
		}
		finally
		{
			in.close();
		}
		return ll;
	}

	/**
	 * Overwrites home.txt with each entry followed by ProductBase.LINE_SEPARATOR, in UTF-8; an
	 * empty list leaves an empty file.
	 */
	public static void writeHomeList(List<String> ll, File baseDir) throws FileNotFoundException, UnsupportedEncodingException
	{
		File file = getHomeListFile(resolveSHFile(baseDir));
		StringBuffer buf = new StringBuffer(200);
		for (Iterator<String> iter = ll.iterator(); iter.hasNext();)
		{
			buf.append(iter.next() + ProductBase.LINE_SEPARATOR);
		}
		// Opening the stream truncates the existing file before anything is written.
		FileOutputStream out = new FileOutputStream(file.getAbsolutePath());
		PrintStream ps = new PrintStream(out, false, "UTF8");
		try
		{
			ps.print(buf);
		}
		finally
		{
			ps.close();
		}
	}

	/**
	 * Rebuilds the per-user state; it runs from the constructor and again from reinitialize.
	 */
	private void initSettings() throws IOException
	{
		// Set first, because getDefaultHome and createUserProfile both depend on the edition's
		// product code.
		edition = ProductBase.createForType(settingsFile.getProductName());
		

		File dataPath;
		String localDir = homeDir;
		// A non-empty homeDir is used as is, in canonical form, and is not created here.
		if (localDir != null && !"".equals(localDir))
		{
			dataPath = new File(localDir);
			localDir = dataPath.getCanonicalPath();
		}
		else
		{
			// Without an explicit data path the default is a hidden folder named after the product
			// code under the user's home, made canonical before the existence check.
			localDir = getDefaultHome();
			dataPath = new File(localDir);
			dataPath = dataPath.getCanonicalFile();
			localDir = dataPath.getAbsolutePath();

			if (!dataPath.exists())
			{
				FileUtil.mkdirs(dataPath, true);
				
				isAllowed(dataPath.getAbsolutePath());
				// When the folder still does not exist after mkdirs, the data path falls back to
				// basePath instead of failing.
				if (!dataPath.exists())
				{
					localDir = basePath;
				}
			}
		}
		// dataPath must be set before createDirs and the profile are built, because getDataDir,
		// getConfigDir and getSettingsFile derive from it.
		this.dataPath = localDir;
		createDirs();

		// Initialize JDBC driver
		SqliteDatabase.setLibraryPath(getWorkingDir().getAbsolutePath());
		DriverManager.getDrivers();

		// For these editions the application-name system property is replaced with the
		// product-specific value, once for mode 0 and once for mode 1.
		if (isCbkProduct())
		{
			for (int mode : new int[] { 0, 1 })
			{
				PolicyHandler.setCustomizableSystemProperty(mode, IConstant$Customizable.IXDARIA_APP_NAME.name(), IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(mode));
			}
		}

		// A profile is always built from settings.sys under the config directory of the data path
		// that was just resolved.
		UserProfile up = createUserProfile();
		// On the first call the new profile becomes the cached one; on later calls the cached
		// instance is kept and the fresh profile's copy is called with it, so outside holders of
		// getUserProfile keep the same object.
		if (this.userProfile == null)
		{
			this.userProfile = up;
		}
		else
		{
			up.copy(userProfile);
		}
		
		// The UI language is set from the freshly read profile, except in the free edition.
		if(!ObcFlags.FREE_EDITION)
		{
			LocaleResourceBundle.setLanguage(up.getLanguage());
		}
		
		// An existing license manager is handed the fresh profile; one not yet built will take
		// getUserProfile when getLicenseManager creates it.
		if(licenseManager != null)
		{
			licenseManager.updateProfile(up);
		}
	}

	/**
	 * Chooses the profile class from the edition's product code: a free profile with the
	 * constructor's server URL and credentials, a home profile, or the plain profile for every
	 * other code.
	 */
	protected UserProfile createUserProfile()
	{
		File settingsFile = getSettingsFile();

		// The product code is compared directly, so an edition whose code matches neither string
		// falls through to the plain UserProfile.
		if ("cbf".equals(edition.getProductCode()))
		{
			return new FreeUserProfile(this, settingsFile, serverUrl, userName, password, apiSecretKey);
		}
		else if ("cbh".equals(edition.getProductCode()))
		{
			HomeUserProfile up = new HomeUserProfile(this, settingsFile);
			if(up.getCbfUserId() == null ||"".equals(up.getCbfUserId()))
			{
				// without a CBF user ID, take the language from the settings store
				up.setLanguage(this.settingsFile.getLanguage());
			}
			
			return up;
		}
		else
		{
			return new UserProfile(this, settingsFile);
		}
	}

	/**
	 * The language in use is kept across the re-read, so a language stored in the file does not
	 * replace it; write runs only when syncObserver is true, with doRefresh passed on.
	 */
	public void reloadProfile(boolean syncObserver, boolean doRefresh)
	{
		String lang = userProfile.getLanguage();
		userProfile.read();
		userProfile.setLanguage(lang); // keep the current language
		if (syncObserver)
		{
			userProfile.write(doRefresh);
		}
	}

	/**
	 * Despite the name this makes no directories; it loads option files from the base directory
	 * first and then the data directory.
	 */
	private synchronized void createDirs()
	{
		File baseHome = getBaseDir();
		File dataHome = getDataDir();
		SystemPropertyLoader.loadOptions(baseHome);
		SystemPropertyLoader.loadOptions(dataHome);
	}

	/**
	 * Example: user.home "/home/u" and product code "abc" give "/home/u/.abc".
	 */
	public String getDefaultHome()
	{
		String home = System.getProperty("user.home");
		String ProductCode = edition.getProductCode();
		return home + File.separator + "." + ProductCode;
	}

	/**
	 * the home.txt for programs and data
	 */
	public final File getMainHomeListFile()
	{
		return getHomeListFile(resolveSHFile(getBaseDir()));
	}

	public final File getBinDir()
	{
		File baseDir = getBaseDir();
		return new File(baseDir, "bin");
	}

	public final File getCbIniFile()
	{
		File binDir = getBinDir();
		return new File(binDir, "cb.ini");
	}

	public final File getConfigDir()
	{
		File dataDir = getDataDir();
		return new File(dataDir, "config");
	}

	/* Config Settings Files */
	public final File getConfigSysFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "config.sys");
	}

	public final File getConfigIniFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "config.ini");
	}

	public final File getSettingsFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "settings.sys");
	}

	/**
	 * Example: ID "A1" gives config/settings-bs-A1.sys; a null or empty ID is rejected with
	 * IllegalArgumentException before any path is built.
	 */
	public final File getTransientBackupSetFile(String id_Alphanumeric)
	{
		if (id_Alphanumeric == null || "".equals(id_Alphanumeric))
		{
			throw new IllegalArgumentException("[ProjectInfo.getTransientBackupSetFile] Invalid backup set ID: " + id_Alphanumeric);
		}
		File configDir = getConfigDir();
		return new File(configDir, "settings-bs-" + id_Alphanumeric + ".sys");
	}

	public final File getCbhLogonFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "cbhlogon.sys");
	}

	public final File getBsListFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "BsList.ini");
	}
	
	public final File getLanguageFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "Language.ini");
	}

	public final File getLogoutBsetFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "LogoutBset.ini");
	}
	
	public final File getOfflineBsetFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "OfflineBset.ini");
	}
	
	public final File getOfflineDisabledBsetFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "OfflineDisabledBset.ini");
	}

	public final File getLicenseFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, LicenseConstants.LICENSE_FILE);
	}

	public final File getRestoreDrillFile()
	{
		File configDir = getConfigDir();
		return new File(configDir, "RestoreDrill.ini");
	}

	@Override
	public final File getLogDir()
	{
		return new File(getDataDir(), "log");
	}

	public final File getLogFile(String fileName)
	{
		return new File(getLogDir(), fileName);
	}

	@Override
	public final File getStatisticsDir()
	{
		return new File(getDataDir(), "statistics");
	}

	@Override
	public final File getSystemDir()
	{
		return new File(getDataDir(), "system");
	}

	@Override
	public final File getExtraDir()
	{
		return resolveSHFile(getBaseDir());
	}

	public UserProfile getUserProfile()
	{
		return userProfile;
	}

	@Override
	public void reset()
	{
		reloadProfile(false, false);
	}

	@Override
	public User loadUser(boolean isFailOver)
	{
		return getUserProfile().getCloudUser(isFailOver);
	}

	public final CustomSettings getCustomSettings()
	{
		return customSettings;
	}

	public static final File getCanonicalConfigIni(File releaseDir) throws IOException
	{
		String canonicalPath = releaseDir.getCanonicalPath();
		return new File(canonicalPath, "config.ini");
	}

	private static final File getConfigIniFileOf(String sysPath) throws IOException
	{
		File dirReleasePath = toFile(sysPath);
		return getCanonicalConfigIni(dirReleasePath);
	}

	/**
	 * The config file is always read from the base directory, unlike the config-dir files, which
	 * follow the data directory.
	 */
	private final File getCanonicalConfigFile() throws IOException
	{
		File canonicalPath = getBaseDir();
		return getCanonicalConfigIni(canonicalPath);
	}

	public final IniConfig getSettingsStore()
	{
		return settingsFile;
	}

	public static ProductBase getEdition()
	{
		return edition;
	}

	@Override
	public boolean isCloudEnabled()
	{
		return false;
	}

	@Override
	public boolean isCbkProduct()
	{
		return edition instanceof CloudBackoProduct;
	}

	public boolean isBaseEdition()
	{
		return edition.getClass() == BaseProduct.class;
	}

	public boolean isHomeEdition()
	{
		return edition.getClass() == HomeProduct.class;
	}

	public boolean isProEdition()
	{
		return edition.getClass() == ProProduct.class;
	}

	@Override
	public boolean isNetShareSupported()
	{
		return edition.getClass() == FreeProduct.class;
	}

	@Override
	public boolean isLocalDestinationSupported()
	{
		return edition instanceof ObsProduct;
	}

	public boolean isAcbProduct()
	{
		return edition.getClass() == AcbProduct.class;
	}

	@Override
	public boolean isDedupSupported()
	{
		return edition.getClass() == ObmProduct.class;
	}

	public void reinitialize() throws IOException
	{
		initSettings();
	}

	/**
	 * Builds the manager on demand; if the edition supports neither manager type it stays null, so
	 * every call tries again and returns null.
	 */
	public BackupSet getBackupSet(String id_Alphanumerice)
	{
		if (backupSetManager == null)
		{
			initBackupSetManager();
		}

		BackupSet bs = null;
		if (backupSetManager != null)
		{
			bs = backupSetManager.getBackupSet(id_Alphanumerice);
		}

		// A clone is returned rather than the managed instance; null when the ID is unknown.
		return bs != null ? bs.clone() : null;
	}

	/**
	 * Edition checks come in this order, so an edition that passes both uses DefaultBackupSets;
	 * PolicyBackupSets needs the policy list, which may be fetched from the server here.
	 */
	protected void initBackupSetManager()
	{
		if (isCbkProduct())
		{
			backupSetManager = new DefaultBackupSets(this);
		}
		else if (isLocalDestinationSupported())
		{
			backupSetManager = new PolicyBackupSets(this, getPolicyList());
		}
	}

	public PolicyList getPolicyList()
	{
		return loadPolicyList(false);
	}

	/**
	 * The fetched list is cached; force refetches it. Editions without local destination support
	 * always get null and nothing is fetched.
	 */
	public PolicyList loadPolicyList(boolean force)
	{
		if (!isLocalDestinationSupported())
		{
			return null;
		}

		if (policyList == null || force)
		{
			UserPolicyCmd task = new UserPolicyCmd(this, BackupSetCmd.jobType);
			policyList = task.fetchPolicyList();
		}

		return policyList;
	}

	/**
	 * For local-destination editions the languages come from the profile's server settings, and a
	 * missing profile or settings yields null, which filterLanguages turns into English alone;
	 * other editions use a new SupportedLanguages.
	 */
	public OptionItem[] getLanguageList(boolean preserveCase)
	{
		SupportedLanguages supportedLanguages;
		if (isLocalDestinationSupported())
		{
			UserProfile up = getUserProfile();
			ServerSettings serverSettings = up != null ? up.getServerSettings() : null;
			supportedLanguages = serverSettings != null ? serverSettings.getSupportedLanguages() : null;
		}
		else
		{
			supportedLanguages = new SupportedLanguages();
		}

		return filterLanguages(preserveCase, supportedLanguages, getCustomSettings());
	}

	/**
	 * Walks a fixed list of language codes in order, keeps those the supported list accepts and
	 * that custom settings do not disable, and labels each with its native or localised name.
	 */
	public static OptionItem[] filterLanguages(boolean preserveCase, SupportedLanguages supportedLanguages, CustomSettings customSettings)
	{
		ArrayList<OptionItem> list = new ArrayList<OptionItem>();

		// A null supported-languages list or null custom settings skips filtering entirely and
		// leaves only the English fallback below.
		if (supportedLanguages != null && customSettings != null)
		{
			String[] knownLangs = new String[] {
					"en", "ar", "eu", "ca", "cs", "da", "nl",
					"fi", "fr", "de",
					"el", "iw", "hu", "in", "it", "ja", "ko",
					"lt", "no", "pl", "pt_BR", "pt_PT",
					"ru", "sl", "es", "sv", "th_TH", "tr",
					"vi", "zh_CN", "zh_TW",};

			ArrayList<String> supportedLangList = supportedLanguages.getSupportedLanguageList();

			for (int i = 0; i < knownLangs.length; i++)
			{
				String lang = knownLangs[i];
				if (!SupportedLanguages.isLanguageSupported(supportedLangList, lang))
				{
					continue;
				}

				// Hebrew and Thai count as disabled only when both of their flags are set, e.g.
				// disabling just the Hebrew variant keeps "iw" listed; codes not matched here are
				// never disabled.
				boolean isDisabled = "ar".equals(lang) ? customSettings.isArabicDisabled() : "eu".equals(lang) ? customSettings.isBasqueDisabled() : "ca".equals(lang) ? customSettings.isCatalanDisabled() : "cs".equals(lang) ? customSettings.isCzechDisabled() : "da".equals(lang) ? customSettings.isDanishDisabled() : "nl".equals(lang) ? customSettings.isDutchDisabled() : "en".equals(lang) ? customSettings.isEnglishDisabled() : "fi".equals(lang) ? customSettings.isFinnishDisabled() : "fr".equals(lang) ? customSettings.isFrenchDisabled() : "de".equals(lang) ? customSettings.isGermanDisabled() : "el".equals(lang) ? customSettings.isGreekDisabled() : "iw".equals(lang) ? customSettings.isHebrewDisabled() && customSettings.isHebrewVariantDisabled() : "hu".equals(lang) ? customSettings.isHungarianDisabled() : "in".equals(lang) ? customSettings.isIndonesianDisabled() : "it".equals(lang) ? customSettings.isItalianDisabled() : "ja".equals(lang) ? customSettings.isJapaneseDisabled() : "ko".equals(lang) ? customSettings.isKoreanDisabled() : "lt".equals(lang) ? customSettings.isLithuanianDisabled() : "no".equals(lang) ? customSettings.isNorwegianDisabled() : "pl".equals(lang) ? customSettings.isPolishDisabled() : "pt_BR".equals(lang) ? customSettings.isPortugueseBrDisabled() : "pt_PT".equals(lang) ? customSettings.isPortuguesePtDisabled() : "ru".equals(lang) ? customSettings.isRussianDisabled() : "sl".equals(lang) ? customSettings.isSlovenianDisabled() : "es".equals(lang) ? customSettings.isSpanishDisabled() : "sv".equals(lang) ? customSettings.isSwedishDisabled()
							: "th_TH".equals(lang) ? customSettings.isThaiDisabled() && customSettings.isThaiVariantDisabled() : "tr".equals(lang) ? customSettings.isTurkishDisabled() : "vi".equals(lang) ? customSettings.isVietnameseDisabled() : "zh_CN".equals(lang) ? customSettings.isSimplifiedChineseDisabled() : "zh_TW".equals(lang) ? customSettings.isTraditionalChineseDisabled() : false;
				if (isDisabled) // skip disabled language
				{
					continue;
				}

				String name = preserveCase ? LocaleResourceBundle.getLanguageNativeName(lang) : LocaleResourceBundle.getLanguageName(lang);
				list.add(new OptionItem(lang, name));
			}
		}

		// Default as English if no supported language
		String DEFAULT_LANG = "en";
		// The result is never empty: when every language was filtered out, English is returned
		// alone.
		if (list.isEmpty())
		{
			String name = preserveCase ? LocaleResourceBundle.getLanguageNativeName(DEFAULT_LANG) : LocaleResourceBundle.getLanguageName(DEFAULT_LANG);
			list.add(new OptionItem(DEFAULT_LANG, name));
		}

		return (OptionItem[])list.toArray(new OptionItem[list.size()]);
	}

	public String getEditionName()
	{
		return settingsFile.getProductName();
	}

	/**
	 * Unlike readHomeList, this does not resolve the directory, strip a byte order mark or drop
	 * duplicates; every failure is swallowed and whatever lines were read so far are returned.
	 */
	public static ArrayList readHomeListLines(File dirPath)
	{
		File file = getHomeListFile(dirPath);
		ArrayList lines = new ArrayList<String>();

		try
		{
			if (!file.exists())
			{
				FileUtil.createFile(file);
				return lines;
			}

			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file.getAbsolutePath()), "UTF8"));
			try
			{
				String line;
				while ((line = in.readLine()) != null)
				{
					lines.add(line);
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception ignored)
		{
		}
		return lines;
	}

	/**
	 * Moves the current data directory to the end of home.txt: every matching entry is removed and
	 * the path is appended, e.g. [A, B, A] with current A becomes [B, A].
	 */
	public void updateHomeList()
	{
		File baseDir = getBaseDir();
		try
		{
			String homePath = getDataDir().getCanonicalPath();
			List<String> ll = readHomeList(baseDir);
			// The index only advances when nothing was removed, so adjacent duplicates are not
			// skipped after a removal.
			for (int i = 0; i < ll.size();)
			{
				// Compared with SystemInfo.IS_WINDOWS as the third argument of StringUtil.isEqual,
				// so the match may differ on Windows.
				if (StringUtil.isEqual(ll.get(i), homePath, SystemInfo.IS_WINDOWS))
				{
					ll.remove(i);
				}
				else
				{
					i++;
				}
			}
			ll.add(homePath);
			writeHomeList(ll, baseDir);
		}
		catch (Exception ignored)
		{
			System.out.println("Cannot update \"home.txt\"");
		}
	}

	public void writeSettings()
	{
		if (getUserProfile() != null)
		{
			getUserProfile().writeSettingFiles();
		}
	}

	/**
	 * Only available for editions with licensing enabled; any other edition gets a
	 * RuntimeException, not null.
	 */
	public BuyManager getBuyManager()
	{
		if (isCbkProduct() && ((CloudBackoProduct) getEdition()).isLicenseEnabled())
		{
			License license = null;
			try
			{
				license = getLicenseManager().getLicense();
			}
			catch (LicenseException le)
			{
				license = le.getLicense();
			}

			if (license == null)
			{
				return null;
			}
			
			// The cached manager is rebuilt whenever the license key or secret differs from the
			// one it was built with, e.g. after the user enters a new license.
			if (buyManager == null || !StringUtil.isEqual(license.getLicenseKey(), buyManager.getLicenseKey()) || !StringUtil.isEqual(license.getLicenseSecret(), buyManager.getLicenseSecret()))
			{
				ProxySettings ps = getUserProfile().getProxySettings();
				TaskScheduler execServ = getTaskScheduler();
				buyManager = new BuyManager(getEditionName(), license.getLicenseKey(), license.getLicenseSecret(), ps, execServ);
			}
			return buyManager;
		}
		else
		{
			throw new RuntimeException("[ProjectInfo.getBuyManager] Buy manager is not supported for " + this.getEdition().getProductEdition() + ".");
		}
	}

	/**
	 * Built once and cached; later calls return the same instance, and initSettings later hands it
	 * each new profile through updateProfile.
	 */
	public LicenseManager getLicenseManager() throws LicenseLoadException
	{
		if (isCbkProduct() && ((CloudBackoProduct) getEdition()).isLicenseEnabled())
		{
			if (licenseManager == null)
			{
				TaskScheduler execServ = getTaskScheduler();
				licenseManager = new LicenseManager(getBaseDir(), getLicenseFile(), getUserProfile(), execServ, getUsageReporter(), restrictedMode);
			}
			return licenseManager;
		}
		else
		{
			throw new RuntimeException("[ProjectInfo.getLicenseManager] License manager is not supported for " + this.getEdition().getProductEdition() + ".");
		}
	}

	/**
	 * The job manager argument is used only on the first call; later calls return the cached
	 * manager whatever is passed.
	 */
	public ReminderManager getRestoreDrillManager(AbstractRestoreDrillJobManager restoreDrillJobMgr)
	{
		if (restoreDrillManager == null)
		{
			TaskScheduler execServ = getTaskScheduler();
			restoreDrillManager = new ReminderManager(this, restoreDrillJobMgr, execServ);
		}
		return restoreDrillManager;
	}

	@Override
	public CloudContext getCloudContext()
	{
		return getCommandInfo();
	}

	/**
	 * With custom settings enabled the OBC registry is used; otherwise the superclass decides.
	 */
	@Override
	protected BackupSetRegistry createRemoteHelper(TaskScheduler execServ)
	{
		if (isCustomSettingsEnabled())
		{
			return new ObcBackupSetRegistry(this, execServ);
		}

		return super.createRemoteHelper(execServ);
	}

	/**
	 * Built once from the remote helper and task scheduler; restrictedMode is fixed at
	 * construction.
	 */
	public SurveyManager getUsageReporter()
	{
		if (usageReporter == null)
		{
			BackupSetRegistry registry = getRemoteHelper();
			TaskScheduler execServ = getTaskScheduler();
			usageReporter = new SurveyManager(execServ, registry, restrictedMode);
		}
		return usageReporter;
	}

	/**
	 * Checks run in a fixed order and the first match wins: local-destination editions test the
	 * EWS mail mode and then the MAPI mail type, other editions of this product family test the
	 * host type, and then every edition tests the virtual machine, system and workspace types
	 * before deferring to the superclass.
	 */
	@Override
	public QuotaManager getProfileInstance(String type, String mode) throws LicenseLoadException
	{
		if (isLocalDestinationSupported())
		{
			if (ExchangeServerMailQuota.isEwsMode(type, mode))
			{
				return new ExchangeServerMailQuota(this);
			}
			if (ExchangeMapiMailQuota.isMapiType(type, mode))
			{
				return new ExchangeMapiMailQuota(this);
			}
		}
		else if (isCbkProduct())
		{
			if (ExchangeServerHostQuota.isExchangeType(type))
			{
				return new ExchangeServerHostQuota(this);
			}
		}

		if (HyperVQuota.isHyperVType(type))
		{
			return new HyperVQuota(this);
		}
		if (VmwareQuota.isVmwareType(type))
		{
			return new VmwareQuota(this);
		}
		if (SystemQuota.isSystemType(type))
		{
			return new SystemQuota(this);
		}
		if (GoogleWorkspaceQuota.isGoogleWorkspaceType(type))
		{
			return new GoogleWorkspaceQuota(this);
		}

		return super.getProfileInstance(type, mode);
	}

	/**
	 * Maps each quota class to its backup action; a mail-host quota yields null, as does a null
	 * quota; backup sets of another class go straight to the superclass.
	 */
	@Override
	public BackupQuotaUtil getBackupQuotaUtilInstance(com.ixdaria.obx.cxp.cloud.BackupSet bs, ArrayList<AbstractDestination> destList, String remoteProfileHost) throws LicenseLoadException
	{
		if (!(bs instanceof BackupSet))
		{
			return super.getBackupQuotaUtilInstance(bs, destList, remoteProfileHost);
		}

		String type = bs.getType();
		// The mail mode is read only for the MAPI mail type; for every other type
		// getProfileInstance receives a null mode.
		String mode = "Microsoft Exchange Mail (MAPI)".equals(type) ? ((BackupSet)bs).getExchangeServerMailMode() : null;
		QuotaManager profile = getProfileInstance(type, mode);
		if (profile == null)
		{
			return null;
		}
		if (profile instanceof VmwareQuota)
		{
			return new com.ixdaria.cloudbacko.core.action.VmwareBackupAction((VmwareQuota) profile, (com.ixdaria.cloudbacko.core.profile.BackupSet) bs, destList, remoteProfileHost);
		}
		if (profile instanceof HyperVQuota)
		{
			return new com.ixdaria.cloudbacko.core.action.HyperVBackupAction((HyperVQuota) profile, (com.ixdaria.cloudbacko.core.profile.BackupSet) bs, destList, remoteProfileHost);
		}
		if (profile instanceof ExchangeMapiMailQuota)
		{
			return new com.ixdaria.cloudbacko.core.action.UserProfileAction((ExchangeMapiMailQuota) profile, (com.ixdaria.cloudbacko.core.profile.BackupSet) bs, destList, remoteProfileHost);
		}
		if (profile instanceof ExchangeServerMailQuota)
		{
			return new com.ixdaria.cloudbacko.core.action.CloudBackupAction((ExchangeServerMailQuota) profile, (com.ixdaria.cloudbacko.core.profile.BackupSet) bs, destList, remoteProfileHost);
		}
		if (profile instanceof ExchangeServerHostQuota)
		{
			return null;
		}

		return super.getBackupQuotaUtilInstance(bs, destList, remoteProfileHost);
	}

	@Override
	public boolean isExclusionEnabled()
	{
		return this.getUserProfile().getWindowsEventLogSettings().isEnabled();
	}

	/**
	 * Three level flags, in the order ERROR, WARN, INFO, each read from the profile's Windows
	 * event log settings.
	 */
	@Override
	public ArrayList<NamedFlag> getExcludeFilters()
	{
		ArrayList<NamedFlag> list = new ArrayList<NamedFlag>();

		list.add(new NamedFlag("ERROR", getUserProfile().getWindowsEventLogSettings().isLogError()));
		list.add(new NamedFlag("WARN", getUserProfile().getWindowsEventLogSettings().isLogWarn()));
		list.add(new NamedFlag("INFO", getUserProfile().getWindowsEventLogSettings().isLogInfo()));

		return list;
	}

	@Override
	public ArrayList<NamedFlag> getIncludeFilters()
	{
		ArrayList<NamedFlag> list = new ArrayList<NamedFlag>();

		list.add(new NamedFlag("Profile", getUserProfile().getWindowsEventLogSettings().isLogProfile()));
		list.add(new NamedFlag("Buy", getUserProfile().getWindowsEventLogSettings().isLogBuy()));
		list.add(new NamedFlag("Utilities", getUserProfile().getWindowsEventLogSettings().isLogUtilities()));
		list.add(new NamedFlag("Backup", getUserProfile().getWindowsEventLogSettings().isLogBackup()));
		list.add(new NamedFlag("License", getUserProfile().getWindowsEventLogSettings().isLogLicense()));
		list.add(new NamedFlag("Login Logout", getUserProfile().getWindowsEventLogSettings().isLogLoginLogout()));
		list.add(new NamedFlag("Restore", getUserProfile().getWindowsEventLogSettings().isLogRestore()));
		list.add(new NamedFlag("Software Update", getUserProfile().getWindowsEventLogSettings().isLogSoftwareUpdate()));
		list.add(new NamedFlag("Services", getUserProfile().getWindowsEventLogSettings().isLogServices()));
		list.add(new NamedFlag("Report", getUserProfile().getWindowsEventLogSettings().isLogReport()));

		return list;
	}

	/**
	 * Editions outside this product family get a RuntimeException; a licensed edition whose
	 * license cannot be obtained even from the exception gets null.
	 */
	public UpdateManager getUpdateManager() throws LicenseException
	{
		if (!isCbkProduct())
		{
			throw new RuntimeException("[ProjectInfo.getUpdateManager] Update manager is not supported for " + this.getEdition().getProductEdition() + ".");
		}
		String licenseKey;
		String quota;
		// Licensed editions take key and quota from the license; otherwise the key is derived from
		// the upper-cased product code and quota stays null.
		if (((CloudBackoProduct) getEdition()).isLicenseEnabled())
		{
			License license = null;
			try
			{
				license = getLicenseManager().getLicense();
			}
			catch (LicenseException le)
			{
				license = le.getLicense();
			}

			if (license == null)
			{
				return null;
			}
			
			licenseKey = license.getLicenseKey();
			quota = Integer.toString(license.getQuota());
		}
		else
		{
			licenseKey = LicenseManager.getProductKey(getEdition().getProductCode().toUpperCase(), null);
			quota = null;
		}
		
		// Rebuilt only when the license key changes; a new quota with the same key keeps the
		// cached manager.
		if (updateManager == null || !StringUtil.isEqual(licenseKey, updateManager.getLicenseKey()))
		{	
			File configCacheDir = getBaseDir();
			File mainHomeList = getMainHomeListFile();
			ProxySettings ps = getUserProfile().getProxySettings();
			TaskScheduler execServ = getTaskScheduler();
			updateManager = new UpdateManager(ps, execServ, licenseKey, quota, configCacheDir, mainHomeList);
		}
		return  updateManager;
	}

	public boolean isRestricted()
	{
		return getEdition().isOsSupported();
	}

	/**
	 * Reads config.ini from the given release directory and asks a product built from that file's
	 * product name.
	 */
	public static boolean isSpecialEdition(String releaseDir) throws IOException
	{
		File settingsFile = getConfigIniFileOf(releaseDir);
		IniConfig iniConfig = new IniConfig(settingsFile);
		return isOsSupportedFor(iniConfig);
	}

	private static boolean isOsSupportedFor(IniConfig iniConfig)
	{
		String productName = iniConfig != null ? iniConfig.getProductName() : null;
		ProductBase product = ProductBase.createForType(productName);
		return product.isOsSupported();
	}

	/**
	 * Web access constant built from the system key.
	 */
	public static WebConstant getWebConstant()
	{
		return webConstant;
	}

	/**
	 * Without a file viewer every path is allowed.
	 */
	public boolean isAllowed(String path)
	{
		if (getFileViewer() != null)
			return getFileViewer().isAllowed(path);
		return true;
	}

	/**
	 * Returns false on non-physical machines without trying to load any class, and false when the
	 * JavaFX Swing bridge class cannot be loaded for any reason.
	 */
	public static boolean isJavaFxAvailable()
	{
		if (!isPhysicalMachine())
		{
			return false;
		}

		try
		{
			return Class.forName("javafx.embed.swing.JFXPanel") != null ? true : false;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * Windows and Linux always count as physical; a Mac needs a non-empty system model and no
	 * virtualization platform; any other OS is false.
	 */
	public static boolean isPhysicalMachine()
	{
		if (SystemInfo.IS_WINDOWS || SystemInfo.IS_LINUX)
		{
			return true;
		}
		else if (SystemInfo.IS_MAC)
		{
			ComputerInfo ci = ComputerInfo.getInstance();
			String systemModel = ci.getSystemModel();
			return (systemModel != null && !"".equals(systemModel) && !ci.isSystemRunOnVirtualizationPlatform());
		}

		return false;
	}

	/**
	 * Sends the survey only while the reporter's count is zero, and only when the IPC logger is
	 * running and a profile exists; send failures are swallowed and printed only with debug
	 * logging on.
	 */
	public void reportUsage(String key, String edition)
	{
		UserProfile profile = getUserProfile();
		SurveyManager reporter = getUsageReporter();
		if (logger != null && !logger.isStopped() && profile != null && reporter != null && reporter.getCount() == 0)
		{
			try
			{
				reporter.sendSurvey(key, edition, profile.getProxySettings(), profile.getBackupSetList());
			}
			catch (Throwable t)
			{
				if (DebugLog.debugEnabled)
				{
					t.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns trimmed, non-empty lines of the offline-disabled file; a missing file gives an empty
	 * list and a read failure returns the lines gathered before it.
	 */
	public List<String> readDisabledBsets()
	{
		List<String> disabledBsetIDs = new LinkedList<String>();
		File disabledBsetFile = getOfflineDisabledBsetFile();
		BufferedReader in = null;
		try
		{
			String line;
			if (disabledBsetFile.exists())
			{
				in = new BufferedReader(new FileReader(disabledBsetFile));

				while ((line = in.readLine()) != null)
				{
					line = line.trim();
					if (!"".equals(line))
					{
						disabledBsetIDs.add(line);
					}
				}
			}
		}
		catch (Throwable ignored)
		{
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (Throwable ignored)
				{
				}
			}
		}

		return disabledBsetIDs;
	}

	/**
	 * Two module types are judged by platform checks; every other module answers through its own
	 * isAvailable.
	 */
	private static boolean isModuleSupported(com.ixdaria.obx.cxp.cloud.BackupSet.Module module)
	{
		String moduleType = module.getCode();
		if ("System State".equals(moduleType))
		{
			return SystemStateBackupMgr.isSupported() || BackupDestination.isAvailable();
		}
		else if ("Microsoft Windows System Backup".equals(moduleType))
		{
			return SystemInfo.isWindowsSystemBackupSupported();
		}
		return module.isAvailable();
	}

	/**
	 * Static cache shared across instances; once filled it is never refreshed, even if the edition
	 * changes later.
	 */
	public static OptionItem[] availableModules = null;

	/**
	 * Only a non-empty result is cached, so null, for no modules or none supported, is recomputed
	 * on each call.
	 */
	public static OptionItem[] getAvailableModules()
	{
		if (availableModules != null)
		{
			return availableModules;
		}

		com.ixdaria.obx.cxp.cloud.BackupSet.Module[] modules = edition != null ? edition.getBackupModules() : null;

		// A null edition, a null module array or an empty one all give null.
		if (modules == null || modules.length <= 0)
		{
			return null;
		}

		ArrayList<com.ixdaria.obx.cxp.cloud.BackupSet.Module> al = new ArrayList<com.ixdaria.obx.cxp.cloud.BackupSet.Module>();
		for (com.ixdaria.obx.cxp.cloud.BackupSet.Module module : modules)
		{
			if (!isModuleSupported(module))
			{
				continue;
			}
			al.add(module);
		}

		if (al.isEmpty())
		{
			return null;
		}

		int numModule = al.size();
		availableModules = new OptionItem[numModule];

		for (int j = 0; j < numModule; j++)
		{
			com.ixdaria.obx.cxp.cloud.BackupSet.Module module = al.get(j);
			availableModules[j] = new OptionItem(module.getCode(), module.getDisplayName());
		}

		return availableModules;
	}

	/**
	 * Null or empty input passes without checks; otherwise the type must be a known module,
	 * offered by the current edition, and available on this platform, tested in that order.
	 */
	public static void validateModuleType(String moduleType) throws Exception
	{
		if (moduleType == null || "".equals(moduleType))
		{
			return;
		}

		// Validate 1: check if module type is known
		int moduleID = OptionItem.indexOf(BackupSet.modules, moduleType);
		if (moduleID == -1)
		{
			throw new RuntimeException("[ProjectInfo.validateModuleType] Unknown module type: " + moduleType);
		}

		com.ixdaria.obx.cxp.cloud.BackupSet.Module module = BackupSet.modules[moduleID];

		// Validate 2: check if module type is supported by this edition
		ProductBase product = ProjectInfo.getEdition();
		if (product != null)
		{
			com.ixdaria.obx.cxp.cloud.BackupSet.Module[] edModules = product.getBackupModules();
			// Skipped when the static edition is null, so only the known-type and platform checks
			// apply then.
			if (OptionItem.indexOf(edModules, moduleType) == -1)
			{
				throw new Exception(ObcRes.resources.getMessage("MODULE_NOT_SUPPORTED_BY_THIS_EDITION_MSG", module.getDisplayName()));
			}
		}

		// Validate 3: check if module type is supported under the current OS platform
		OptionItem[] availableModules = ProjectInfo.getAvailableModules();
		// Uses the cached module list, so the platform check reflects the edition that was current
		// when that list was first built.
		if (OptionItem.indexOf(availableModules, moduleType) == -1)
		{
			throw new Exception(ObcRes.resources.getMessage("MODULE_NOT_SUPPORTED_ON_PLATFORM_MSG", module.getDisplayName(), SystemInfo.PLATFORM_NAME));
		}
	}
	
	/**
	 * Host null and port -1 make getObsManager take host, port and SSL from the profile's server
	 * settings.
	 */
	@Override
	public ObsManager getDefaultObsClient()
	{
		return getObsManager(null, -1, false);
	}

	/**
	 * Once a client exists it is returned as is and the arguments are ignored, until
	 * resetObsManager clears it.
	 */
	public ObsManager getObsManager(String serverHost, int serverPort, boolean useSSL)
	{
		synchronized (obsLock)
		{
			if (obsManager != null)
			{
				return obsManager;
			}

			UserProfile up = getUserProfile();
			// With no host given, host, port and SSL all come from the profile's server settings;
			// missing settings raise a RuntimeException.
			if (serverHost == null || "".equals(serverHost))
			{
				ServerSettings ss = up.getServerSettings();
				if (ss == null)
				{
					throw new RuntimeException("[ProjectInfo.getObsManager] Server settings cannot be null.");
				}

				serverHost = ss.getHost();
				serverPort = ss.getPort();
				useSSL = ss.isSSLEnabled();
			}

			// Port -1 means the default, e.g. SSL on gives 443 and SSL off gives 80.
			if (serverPort == -1)
			{
				serverPort = useSSL ? 443 : 80;
			}

			// Example: in OBC mode the path is "/obs/obc" followed by the cloud context's suffix;
			// otherwise the product code replaces "obc".
			String context = isObcMode() ? "obc" : edition.getProductCode();
			String obsContext = "/obs/" + context + getCloudContext().getObsSuffix();
			
			ProxySettings ps = up.getProxySettings();
			ProxyConfig proxyConfig = ps != null && ps.isEnabled() ? OffsiteDestination.getProxyInfo(ps) : null;
			// An access token is sent only when useAccessToken is set, which the constructor also
			// forces on in restricted mode or when CommandBase.autoRunMode is set.
			ObsAccessInfo obsAccessInfo = new ObsAccessInfo(serverHost, serverPort, up.getName(), up.getPassword(), (useAccessToken ? up.getAccessToken() : null), up.getApiSecretKey(), useSSL, "", obsContext, false, "", proxyConfig, "");

			// Cached only after it is fully built, so a failure in the steps above leaves
			// obsManager null and the next call tries again.
			obsManager = getObsClientFor(obsAccessInfo);

			return obsManager;
		}
	}

	/**
	 * Shuts down the client when it is an ObsManagerImpl, then clears the cache so the next
	 * getObsManager builds a new one.
	 */
	public void resetObsManager()
	{
		synchronized (obsLock)
		{
			if (obsManager instanceof ObsManagerImpl)
			{
				((ObsManagerImpl)obsManager).shutdown();
			}
			obsManager = null;
		}
	}

	/**
	 * Only a found ExcludeFileSettings is cached; a null policy list or another result type
	 * returns null and is looked up again next time.
	 */
	public ExcludeFileSettings getExcludeFileSettings()
	{
		if (excludeFileSettings != null)
		{
			return excludeFileSettings;
		}

		PolicyList pl = getPolicyList();
		if (pl == null)
		{
			return null;
		}

		// Asks the policy list for the effective ExcludeFileSettings entry that matches the enable
		// criteria.
		Key2 cpf = pl.getEffective(ExcludeFileSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLE_VALUE));
		if (!(cpf instanceof ExcludeFileSettings))
		{
			return null;
		}

		excludeFileSettings = (ExcludeFileSettings)cpf;
		return excludeFileSettings;
	}

	@Override
	public Product getCommandInfo()
	{
		return edition;
	}

	@Override
	public boolean isBackupSetSupported(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		if (bs instanceof BackupSet)
		{
			return ((BackupSet)bs).isOwnedByThisComputer();
		}

		return super.isBackupSetSupported(bs);
	}

	@Override
	public boolean needsDeltaUpgrade()
	{
		return getEdition().isLocalAllowed();
	}

	@Override
	public boolean isSplitIndexEnabled(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		if (bs instanceof BackupSet)
		{
			return ((BackupSet)bs).isEnableDeltaMerge();
		}

		return super.isSplitIndexEnabled(bs);
	}

	@Override
	public boolean isEncryptionDisabled()
	{
		return customSettings.isDisabled();
	}

	@Override
	public boolean isDeletable()
	{
		return getSettingsStore().isHourInDay();
	}

	@Override
	public boolean isResumable(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		if (bs instanceof BackupSet)
		{
			return ((BackupSet)bs).getProjectInfo().getUserProfile().isDeduplicationEnabled();
		}

		return super.isResumable(bs);
	}

	@Override
	public boolean isAutoFailoverEnabled()
	{
		return getEdition().isMultiUser();
	}

	@Override
	public boolean isMultipleHost(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		if (bs instanceof BackupSet)
		{
			return ((BackupSet)bs).isRunCdpOnThisComputer();
		}

		return super.isMultipleHost(bs);
	}

	@Override
	public boolean isSharedFolderEnabled()
	{
		UserProfile profile = getUserProfile();
		return profile.isShadowCopyEnabled();
	}

	@Override
	public boolean isPathSupported(String path)
	{
		return SystemStateBackupMgr.TYPE_NAME.equals(path);
	}

	/**
	 * Editions outside this product family always get true; a licensed edition gets true after
	 * validation, which may throw; an edition with licensing off gets false.
	 */
	@Override
	public boolean shouldSkipRemoteFile(RemoteBDB$Cloud remoteBDB, CloudStorage cloudStorage, String practicalPath)
	{
		if (isCbkProduct())
		{
			if (!((CloudBackoProduct) getEdition()).isLicenseEnabled())
			{
				return false;
			}

			License license = null;
			try
			{
				license = getLicenseManager().getLicense(false);
			}
			catch (LicenseException le)
			{
				license = le.getLicense();
			}

			// An inactive license stamps its expiry information on the remote database before
			// validation.
			if (license != null && !license.isActive())
			{
				remoteBDB.setLicense(cloudStorage, practicalPath, license.getExpiryInfo());
			}

			remoteBDB.validate(cloudStorage, practicalPath);
		}

		return true;
	}

	@Override
	public boolean shouldFireEvent(GeneralEvent event)
	{
		if (((CloudBackoProduct) getEdition()).isLicenseEnabled())
		{
			License license = null;
			try
			{
				license = getLicenseManager().getLicense(true, true);
			}
			catch (LicenseWarningException lw)
			{
				license = lw.getLicense();
			}
			catch (LicenseException le)
			{
				String msg = ObxResources.resources.getMessage("LICENSE_IS_INVALID_WITH_REASON_MSG", getLocale(), new Object[]{ le.getMessage() });
				// The error goes to every destination for backup set events, to the report log for
				// report loggers, and through fireErrorEvent for other events; a null event is
				// only refused.
				if (event instanceof BackupSetEvent)
				{
					((BackupSetEvent)event).fireLogAllDestinationErrorEvent(msg);
				}
				else if (event instanceof ReportLogger)
				{
					((ReportLogger)event).logError(msg);
				}
				else if (event != null)
				{
					event.fireErrorEvent(msg);
				}

				return false;
			}

			// A license that is both active and trial-expired stops the event; a license warning
			// alone does not.
			if (license.isTrialExpired() && license.isActive())
			{
				return false;
			}
		}
		else
		{
			try
			{
				// Without licensing the usage report is sent under "FREE", and any failure here is
				// swallowed so the event still fires.
				String productKey = LicenseManager.getProductKey(getEdition().getProductCode().toUpperCase(), null);
				reportUsage(productKey, "FREE");
			}
			catch (Throwable t)
			{
				// ignored exception
			}
		}

		return true;
	}

	@Override
	public void onNewUser(String message)
	{
		UserProfile up = getUserProfile();
		if (up instanceof FreeUserProfile)
		{
			((FreeUserProfile)up).logActivity(message);
		}
	}

	/**
	 * Returns null for editions without local destination support; otherwise builds a
	 * BackupFileAction and calls setFlag(false) on it before returning.
	 */
	@Override
	public RemoteOperation createBackupFileTask(com.ixdaria.obx.cxp.cloud.BackupSet bs, String backupAction, BackupSetEvent event, String backupSourceHome, String remoteProfileHost, CloudOptions cloudOption, ProgressInfo progressInfo, String module, BackupFileCmd task, BackupApplicationManager baManager) throws BackupFileException
	{
		if(!isLocalDestinationSupported())
		{
			return null;
		}

		BackupFileAction action = new BackupFileAction(this, (BackupSet)bs, backupAction, event, backupSourceHome, remoteProfileHost, cloudOption, progressInfo, module, task, baManager);
		action.setFlag(false);
		return action;
	}

	/**
	 * Returns null for editions without local destination support; the local-data migration runs
	 * here, before the action is handed back.
	 */
	@Override
	public RemoteOperation createBackupFileTask(com.ixdaria.obx.cxp.cloud.BackupSet bs, String backupAction, BackupSetEvent event, String backupSourceHome, String remoteProfileHost, CloudOptions cloudOption,
			ProgressInfo progressInfo, String module, BackupSetCmd task) throws BackupFileException
	{
		if(!isLocalDestinationSupported())
		{
			return null;
		}

		V6DataMigrationAction migrationAction = new V6DataMigrationAction(this, (BackupSet)bs, backupAction, event, backupSourceHome, remoteProfileHost,
				cloudOption, progressInfo, module, task);
		migrationAction.migrateLocalData();

		return migrationAction;
	}

	/**
	 * The key file sits under the backup set's settings directory and is named "EncryptionKeys"
	 * plus a dash and the current date in yyyy-MM-dd form, so each calendar day gets its own file.
	 */
	private static String buildEncryptionKeyPath(String userID, com.ixdaria.obx.cxp.cloud.BackupSet bs, CloudStorage storage)
	{
		String backupPath = CloudFileStore.buildBackupPath(userID, bs.getID(), bs.isReadOnly());
		String settingsPath = backupPath + "/" + CloudFileSystem.getSettingsDirName();
		String encryptionKeyPath = storage.joinPath(settingsPath, "EncryptionKeys" + DateUtil.format(new Date(), "-yyyy-MM-dd") + ".json");

		return encryptionKeyPath;
	}

	/**
	 * Saves the profile's encryption keys, encrypted, to the storage server once per day per
	 * backup set, retrying on failure; every error ends as a warning event and nothing is thrown
	 * to the caller.
	 */
	@Override
	public void onBackupSetInit(com.ixdaria.obx.cxp.cloud.BackupSet bs, BackupSetEvent event)
	{
		try
		{
			// Needs the ObsManagerImpl type for exists, createDir and openOutputStream; any other
			// client type is reported through the warning path below.
			ObsManager defaultObsClient = getDefaultObsClient();
			if (!(defaultObsClient instanceof ObsManagerImpl))
			{
				throw new RuntimeException("[ProjectInfo.saveEncryptionKeysToServer] ObsManager is in incorrect type.");
			}
			ObsManagerImpl obsClient = (ObsManagerImpl)defaultObsClient;

			UserProfile userProfile = this.getUserProfile();
			String userID = userProfile != null ? userProfile.getID() : null;
			// ".rgz" is appended after the JSON name, and the parent directory is taken from this
			// full path.
			String encryptionKeyPath = buildEncryptionKeyPath(userID, bs, obsClient) + ".rgz";
			String encryptionKeyDir = FileUtil.getParent(encryptionKeyPath);

			// skip when the encryption keys are already saved on the server
			if (obsClient.exists(encryptionKeyPath))
			{
				return;
			}
			
			String infoMessage = ObxResources.resources.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_MSG", this.getLocale());

			LogEvent infoEvent = new LogEvent();
			infoEvent.message = infoMessage;
			infoEvent.category = "";
			infoEvent.level = -1;
			event.fireLogBackupEvent(infoEvent);
			event.fireLogAllDestinationInfoEvent(infoMessage);
			
			// Retries mechanism
			int maxRetries = ObsManagerImpl.MAX_RETRIES;
			int retryIntervalMin = ObsManagerImpl.RETRY_INTERVAL_MINUTES;
			// The delay is given in milliseconds, e.g. an interval of 2 minutes becomes 2 * 60 *
			// 1000 = 120000.
			RetryPolicy retryPolicy = new RetryPolicy(RetryPolicy.FIXED, 2, maxRetries, retryIntervalMin * 60 * 1000);
			int retryCount = 0;
			// Two limits apply: the loop counter allows up to maxRetries + 1 passes, and the
			// policy's exhaustion check can rethrow sooner, which sends the error to the outer
			// catch.
			while (retryCount <= maxRetries)
			{
				try
				{
					// Build directory on the storage server
					if (!obsClient.exists(encryptionKeyDir))
					{
						obsClient.createDir(encryptionKeyDir);
					}
	
					// The output is closed in the finally block even when encryption or the write
					// throws, so the retry opens a fresh stream.
					OutputStream out = obsClient.openOutputStream(encryptionKeyPath, false, false, null, true);
					try
					{
						CipherUtil cipherUtil = new CipherUtil(CipherUtil.DEFAULT_MODE, CipherUtil.DEFAULT_PADDING);
						
						String encKeysContent = this.getUserProfile().getJSONEncryptionKeys();
						// With null or empty key content the file is still created, but left
						// empty, and the loop ends as a success.
						if (encKeysContent != null && !"".equals(encKeysContent))
						{
							byte[] encText = cipherUtil.encrypt(encKeysContent.getBytes("UTF-8"), true);
							out.write(encText);
						}
					}
					finally
					{
						out.close();
					}
					
					break;
				}
				catch (Throwable t)
				{
					// Once the policy is exhausted the failure is rethrown to the outer catch,
					// which logs a warning.
					if (retryPolicy.isExhausted())
					{
						throw t;
					}
					
					int attempt = retryPolicy.getAttempt();
					long recurrence = retryPolicy.getDelay();
					
					String tempMsg = ObxResources.resources.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_FAILED_MSG", this.getLocale());
					// The retry message shows the delay in seconds, the next attempt number and
					// the maximum, e.g. 120000 ms gives 120.
					String retryingMessage = ObxResources.resources.getMessage("BS_GENERAL_MSG", this.getLocale(), new Object[] { tempMsg, ObcRes.resources.getMessage("WILL_RETRY_AFTER", this.getLocale(), new Object[] { recurrence / 1000, attempt + 1, maxRetries }) });
					String hideErrMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", this.getLocale(), new Object[] { tempMsg, t.getMessage() });

					LogEvent retryEvent = new LogEvent();
					retryEvent.message = retryingMessage;
					retryEvent.category = "";
					retryEvent.level = -1;
					event.fireLogBackupEvent(retryEvent);
					event.fireLogAllDestinationInfoEvent(retryingMessage);
					event.fireLogAllDestinationHideInfoEvent(hideErrMsg);
					
					// Await until next retry
					try 
					{
						// An interrupted wait is ignored and counts as a finished wait, so the
						// next attempt starts at once.
						retryPolicy.await(this);
					}
					catch (InterruptedException e1) {}
					retryCount++;
				}
			}
		}
		catch (Throwable t)
		{
			String errorMessage = ObxResources.resources.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_FAILED_MSG", this.getLocale());
			errorMessage = ObxResources.resources.getMessage("MSG_WITH_REASON", this.getLocale(), new Object[] { errorMessage, t.getMessage() });
			
			LogEvent errorEvent = new LogEvent();
			errorEvent.message = errorMessage;
			errorEvent.category = "";
			errorEvent.level = -1;
			event.fireLogBackupEvent(errorEvent);
			event.fireLogAllDestinationWarnEvent(errorMessage);
		}
	}

	public UserProfile getLoggedInProfile()
	{
		return loginProfile(null);
	}

	public UserProfile loginProfile(String name)
	{
		return login(name, false, true);
	}

	/**
	 * Synchronized, so two logins cannot run the shared command at once; the profile must already
	 * exist and hold a non-empty login name, or an exception is raised through rethrow.
	 */
	public synchronized UserProfile login(String loginName, boolean isManual, boolean isPromptConflictMsg)
	{
		try
		{
			UserProfile profile = getUserProfile();
			if (profile == null)
			{
				throw new Exception("User profile not found.");
			}

			String oldLoginName = profile.getName();
			if (oldLoginName == null || "".equals(oldLoginName))
			{
				throw new Exception("Login name not specified.");
			}
			// The command object is built once and reused with new options on later logins.
			if (loginTask == null)
			{
				loginTask = new UserProfileCmd(this, loginName, isManual, isPromptConflictMsg);
			}
			else
			{
				loginTask.setOptions(loginName, isManual, isPromptConflictMsg);
			}

			// The policy settings below are read only after the login command completes; if it
			// throws they are not refreshed.
			loginTask.execute();
			
			// refresh the policy settings after login
			PolicyHandler.getBackupDestinationSettings(this);
			PolicyHandler.getCloudBackupSourceSettings(this);
			PolicyHandler.getO365CustomizationSettings(this);
			
			return getUserProfile();
		}
		catch (Throwable t)
		{
			// Rethrows the original throwable unwrapped, checked exceptions included.
			throw rethrow(t);
		}
	}

	/**
	 * Synchronized and reusing one reload command; the cached profile is returned after it runs.
	 */
	public synchronized UserProfile refreshProfile(boolean isSave)
	{
		if (refreshTask == null)
		{
			refreshTask = new ReloadProfileCmd(this, isSave);
		}
		else
		{
			refreshTask.refresh(isSave);
		}

		refreshTask.execute();

		return getUserProfile();
	}

	@Override
	public void onDestinationReady(com.ixdaria.obx.cxp.cloud.BackupSet bs, AbstractDestination destination, boolean isReadAccessOnly)
			throws Exception
	{
		if (bs instanceof BackupSet)
		{
			((BackupSet)bs).validateDestination(destination, isReadAccessOnly);
		}
	}

	@Override
	public void onOperation(com.ixdaria.obx.cxp.cloud.BackupSet bs, ProgressInfo$Operation operation) throws Exception
	{
		if (bs instanceof BackupSet)
		{
			((BackupSet)bs).validateBackupSetRunnable(operation);
		}
	}

	@Override
	public void validateBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet bs) throws InvalidEncryptionKeyException, MissingEncryptionKeyException
	{
		if (bs instanceof BackupSet)
		{
			((BackupSet)bs).validateEncryptionKey();
		}
	}

	@Override
	public void onProgress(String percent, String completed, long elapsed, String statusDesc)
	{
		getUserProfile().updateRestoreDrillCorruptedDataRemovedJob(percent, completed, elapsed, statusDesc);
	}

	@Override
	public void writeStream(OutputStream os) throws IOException
	{
		getUserProfile().write(os);
	}

	@Override
	public void writeStream(com.ixdaria.obx.cxp.cloud.BackupSet bs, OutputStream os) throws IOException
	{
		// Writes a stand-alone profile that holds only the current proxy settings and this one
		// backup set, not the user's full profile.
		UserProfile up = UserProfile.getDummyInstance();
		up.setProxySettings(getUserProfile().getProxySettings());
		up.addBackupSet(bs);
		up.write(os);
	}

	@Override
	public void onBackupSetLoaded(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		// For this backup set type the application manager is cast to HyperVHelper and released as
		// soon as the set is loaded.
		if ("Microsoft Windows Virtualization".equals(bs.getType()))
		{
			HyperVHelper helper = (HyperVHelper) bs.getApplicationManager("");
			helper.release();
		}
	}

	/**
	 * On Windows only, the MAPI check runs at most once: on the first backup set that is the plain
	 * mail type, or the MAPI mail type in a mode other than EWS.
	 */
	public void checkExchangeVersion() throws MSExMessageExpt
	{
		if (SystemInfo.IS_WINDOWS)
		{
			for (BackupSet bs : getUserProfile().getBackupSetList())
			{
				String type = bs.getType();
				// Skips every other type, and skips the MAPI type when its mode is EWS.
				if (!"Microsoft Exchange Mail".equals(type) && (!"Microsoft Exchange Mail (MAPI)".equals(type) || "EWS".equals(bs.getExchangeServerMailMode())))
				{
					continue;
				}

				MAPIExMessageBackupManager.checkMAPICDODisplayVersion();
				break;
			}
		}
	}

	/**
	 * Example: ".../Tool.app" gives ".../Tool.app/Contents/MacOS/Tool"; a name lacking ".app", or
	 * starting with it, throws.
	 */
	public static File getMacExecutable(File homeDir)
	{
		String appName = homeDir != null ? homeDir.getName() : null;
		int index = appName != null ? appName.indexOf(".app") : -1;
		if (index <= 0)
		{
			throw new RuntimeException("Invalid app home: " + (homeDir!=null ? homeDir.getPath() : "null"));
		}

		File contentsDir = new File(homeDir, "Contents");
		File macOSDir = new File(contentsDir, "MacOS");

		return new File(macOSDir, appName.substring(0, index));
	}

	/**
	 * Checks full disk access on macOS 10.15 or later.
	 * 
	 * @throws Exception
	 */
	public void checkFullDiskAccess() throws Exception
	{
		// Below macOS 10.15, or when the TCC database file is absent, the check is skipped and
		// access is assumed.
		if (!isMacCatalinaOrLater())
		{
			return;
		}
		else
		{
			// skip the check when the TCC database is not present
			File f = new File("/Library/Application Support/com.apple.TCC/TCC.db");
			if (!FileUtil.exists(f))
			{
				return;
			}
		}

		// This flag is true from 10.16 on and is what verifyFullDiskAccess receives to choose the
		// auth_value column; the 15.0 flag only controls whether the executable is checked too.
		boolean isCatalinaOrLater = SystemInfo.compareVersionNumber(SystemInfo.OS_VERSION, "10.16") >= 0;
		boolean isBigSurOrLater = SystemInfo.compareVersionNumber(SystemInfo.OS_VERSION, "15.0") >= 0;

		// The bundle identifier is "com." plus the edition code with spaces removed plus ".app",
		// e.g. code "My Tool" gives "com.MyTool.app".
		verifyFullDiskAccess("com." + StringUtil.StringReplace(edition.getCode(), " ", "") + ".app", isCatalinaOrLater);

		// Outside OBC mode and below 15.0, the executable inside the app bundle is checked as a
		// second client.
		if (!obcMode && !isBigSurOrLater)
		{
			File f = getMacExecutable(getBaseDir());
			verifyFullDiskAccess(f.getAbsolutePath(), isCatalinaOrLater);
		}
	}

	/**
	 * Checks in the TCC database that the given client has full disk access.
	 * 
	 * @param clientName client identifier or executable path
	 * @param isBigSurOrNewer whether the "auth_value" column is used instead of "allowed"
	 * @throws Exception
	 */
	public void verifyFullDiskAccess(String clientName, boolean isBigSurOrNewer) throws Exception
	{
		// Opens the system TCC database through the SQLite JDBC driver, reads the access value for
		// the client and the all-files service, and throws a localised exception unless access is
		// granted.
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Stays -1 when the query throws before a value is read, and that value appears in the
		// final failure message.
		int result = -1;
		String attCol = "";
		try
		{
			// Access TCC.db file to get DB
			attCol = isBigSurOrNewer ? "auth_value" : "allowed";
			// The client name is bound as a parameter; the column name comes only from the boolean
			// choice above.
			String sql = "SELECT " + attCol + " " + "FROM access " + "WHERE client = ?" + " AND service=\"kTCCServiceSystemPolicyAllFiles\";";

			Class.forName("org.sqlite.JDBC");
			c = DriverManager.getConnection("jdbc:sqlite:/Library/Application Support/com.apple.TCC/TCC.db");

			stmt = c.prepareStatement(sql);
			stmt.setString(1, clientName);
			rs = stmt.executeQuery();

			// Access query for result
			result = rs.getInt(1);

			// access is granted with auth_value 2, or with allowed 1 on the older column
			if (obcMode || (!isBigSurOrNewer && result == 1) || (isBigSurOrNewer && result == 2))
			{
				// Verification success
				return;
			}
		}
		catch (Throwable t)
		{
			if (DebugLog.debugEnabled)
			{
				t.printStackTrace();
			}

			// Any failure opening or querying the database is turned into a grant-access message,
			// with a separate message key in OBC mode.
			if (obcMode)
			{
				throw new Exception(ObcRes.resources.getMessage("GRANT_FULL_DISK_ACCESS_OBR", clientName));
			}
			else
			{
				throw new Exception(ObcRes.resources.getMessage("GRANT_FULL_DISK_ACCESS", clientName));
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e)
				{ /* ignored */
				}
				rs = null;
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException e)
				{ /* ignored */
				}
				stmt = null;
			}
			if (c != null)
			{
				try
				{
					c.close();
				}
				catch (SQLException e)
				{ /* ignored */
				}
				c = null;
			}
		}

		// Verification fail
		if (!isBigSurOrNewer && result != 1 || isBigSurOrNewer && result != 2)
		{
			// Reached only when the value did not match; the message adds the OS version, the
			// column name and the value read, e.g. "result (allowed): 0".
			throw new Exception(ObcRes.resources.getMessage("GRANT_FULL_DISK_ACCESS", clientName) + ", OS version: " + SystemInfo.OS_VERSION + ", result (" + attCol + "): " + result);
		}
	}

	/**
	 * @return true : if (OSVersion >= 10.15) false: otherwise
	 */
	public static boolean isMacCatalinaOrLater()
	{
		// Compares SystemInfo.OS_VERSION as a version number, so "10.15" and "11.0" both pass and
		// "10.14" does not.
		return SystemInfo.IS_MAC && (SystemInfo.compareVersionNumber(SystemInfo.OS_VERSION, "10.15") >= 0);
	}

	/**
	 * @return executable names of the application
	 */
	@Override
	public String[] getJavaOptions()
	{
		return exeNames;
	}

	public boolean isSecurityEnabled()
	{
		SecuritySettings securitySettings = getUserProfile().getSecuritySettings();
		return (securitySettings != null && securitySettings.isEnable());
	}

	public List<Phone> getSecurityPhones()
	{
		SecuritySettings securitySettings = getUserProfile().getSecuritySettings();
		return (securitySettings != null ? securitySettings.getPhoneList() : new ArrayList<Phone>());
	}

	/**
	 * The file is resolved through resolveSHFile only when a shared home directory is set;
	 * otherwise it is returned unchanged.
	 */
	public static File resolveHomeFile(File file)
	{
		if (getSharedHomeDir() != null)
		{
			return resolveSHFile(file);
		}
		return file;
	}

	public final boolean isCustomSettingsEnabled()
	{
		return customSettings.isEnabled();
	}

	@Override
	public boolean isPlatformSupported()
	{
		return false;
	}

	/**
	 * The native mount utility is checked and installed when an assistant configuration exists in
	 * the base directory; otherwise the superclass chooses the mode.
	 */
	@Override
	public NetShareMountControl.ValidateMode getNetShareValidateMode()
	{
		if(PveUtils.hasAssistantConfig(getBaseDir()))
		{
			return NetShareMountControl.ValidateMode.CheckAndInstallNativeMountUtil;
		}

		return super.getNetShareValidateMode();
	}

	@Override
	public User loadUserByName(String name, boolean isLogin, boolean isManual)
	{
		return login(name, isLogin, isManual);
	}

	@Override
	public User getUser()
	{
		return getUserProfile();
	}

	// rethrows a checked throwable without wrapping it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast is unchecked and erased, so the original throwable propagates unchanged; the
		// RuntimeException return type lets callers write "throw rethrow(t)" without declaring
		// checked exceptions.
		throw (T) thrown;
	}
}
