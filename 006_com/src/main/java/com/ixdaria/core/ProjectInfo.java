/*
 * Resolves an application home and a setting home, lays out the config, log, statistics, temp and
 * IPC paths under the setting home, loads the product configuration, picks the matching user
 * profile, and lazily builds and caches the managers that the rest of the application reaches
 * through it. A static initializer sets up platform helpers and a machine identifier once per
 * class load. Every constructor funnels into the ten-argument one, which reads custom.xml and
 * config.ini (or free-edition defaults) and then runs initialize(); path and profile getters
 * depend on that setup. The product constant is static, so all instances share the one chosen by
 * the latest initialize(). Cloud, OBS and block-database helpers build connections from a backup
 * set's settings and a per-set working folder, turning failures into unchecked exceptions through
 * sneakyThrow.
 */
package com.ixdaria.core;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.file.RemoteBDB;
import com.ixdaria.cloudbacko.core.bset.file.HomeFileFormat;
import com.ixdaria.cloudbacko.core.bset.file.DecryptBDB;
import com.ixdaria.cloudbacko.core.CbfConstant;
import com.ixdaria.cloudbacko.core.CblConstant;
import com.ixdaria.cloudbacko.core.CbpConstant;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.DebugConfig;
import com.ixdaria.cloudbacko.core.ScheduleSettings2;
import com.ixdaria.cloudbacko.core.FileTreeNode;
import com.ixdaria.cloudbacko.core.RestoreFileTreeNode;
import com.ixdaria.cloudbacko.core.WebConstant;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.FreeUserProfile;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.core.profile.ConfigIni;
import com.ixdaria.cloudbacko.core.profile.BackupModule;
import com.ixdaria.cloudbacko.LanguageUtil;
import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.CloudConstants;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.LogOption;
import com.ixdaria.cloudbacko.ReminderManager;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.SpaceFreeUpManager;
import com.ixdaria.cloudbacko.SurveyManager;
import com.ixdaria.cloudbacko.LicenseManager;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.SystemLoggerConfig;
import com.ixdaria.cloudbacko.BackupSetProvider;
import com.ixdaria.cloudbacko.AcbInfo;
import com.ixdaria.cloudbacko.CbsInfo;
import com.ixdaria.cloudbacko.ObmInfo;
import com.ixdaria.cloudbacko.PolicyListLoader;
import com.ixdaria.cloudbacko.PolicySettingsUtil;
import com.ixdaria.cloudbacko.UpdateManager;
import com.ixdaria.cloudbacko.AppHomeInfo;
import com.ixdaria.cloudbacko.ui.KeyInputPanel;
import com.ixdaria.cloudbacko.util.integritycheck.IntegrityCheckManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.SAXException;

/**
 * Holds project-specific information such as the application and setting homes, the user profile
 * and the managers used by the application.
 */
public class ProjectInfo
{
	/** Path of the Java temp folder */
	private static String tmpDirPath = System.getProperty("java.io.tmpdir");

	public static final HomeFileFormat homeFileFormat = new HomeFileFormat();

	/**
	 * Platform helpers, set once by the static initializer. At most one of windowsUtil, macUtil
	 * and nixUtil is set, depending on the OS. Any of them, fileSystemStat included, stays null if
	 * its setup throws or the platform lacks support.
	 */
	private static MacUtil macUtil = null;

	private static com.ixdaria.ani.util.nix.NixUtil nixUtil = null;

	private static com.ixdaria.ani.fsutil.FileSystemStat fileSystemStat = null;

	private static WindowsUtil windowsUtil = null;

	/**
	 * Login details that reach the profile only when it is a FreeUserProfile, which receives them
	 * in initialize(); constructors without credentials leave them null.
	 */
	private URL serverUrl = null;
	private String loginName = null;
	private String loginPassword = null;
	private String loginDomain = null;

	/**
	 * The specified path to the application home.
	 */
	private String appHomePath = null;
	
	/** The ConfigIni object for loading the config.ini */
	private ConfigIni configurationIniFile;
	
	/** Project-specific customization options defined by custom.xml */
	private ScheduleSettings2 customInfo;

	/**
	 * The specified path to the setting home.
	 */
	private String customSettingHome = null;

	/**
	 * The default or specified path to the setting home.
	 */
	private String settingHomePath = null;

	/**
	 * Built by initialize() according to the product code and replaced on each reload().
	 */
	private UserProfile profile;

	/**
	 * Project-specific constants
	 */
	private static ProjectConstant constant = new CbfConstant();
	
	/**
	 * Chosen lazily by getDefaultBackupSet(); it stays null for products that are neither CBK nor
	 * OBC.
	 */
	private BackupSetProvider backupSetProvider = null;

	/**
	 * Loaded once by getPolicyList() for OBC products and then kept for the life of this object.
	 */
	private PolicyList policyList = null;
	
	/**
	 * Cached by getExcludeFileSettings() once a matching policy entry is found.
	 */
	private ExcludeFileSettings excludeFileSettings = null;

	/**
	 * Cached OBS connection, read and written only while holding obsLock and cleared by
	 * resetObsManager().
	 */
	private ObsManager obsManager = null;
	
	private Object obsLock = new Object();

	/**
	 * Lazily created on first use from the profile's event log settings and then kept; this class
	 * has no way to reset it.
	 */
	private SystemLogger systemLogger = null;

	/**
	 * Rebuilt by getBuyManager() whenever the license key or account ID it was built with differs
	 * from the current license info.
	 */
	private BuyManager buyManager = null;

	private IntegrityCheckManager integrityCheckManager = null;

	private LicenseManager licenseManager = null;

	private ReminderManager reminderManager = null;

	private ReportManager reportManager = null;

	private SurveyManager surveyManager = null;
	/**
	 * Guards lazy creation of reportManager, which the integrity check, space free-up and survey
	 * managers all take at construction.
	 */
	private Object reportLock = new Object();

	private SpaceFreeUpManager spaceFreeUpManager;

	/**
	 * Rebuilt by getUpdateManager() whenever the license key changes.
	 */
	private UpdateManager updateManager = null;
	
	/**
	 * Application flag
	 */
	private boolean gui = false;
	/**
	 * restoreWizard also makes getObsManager use the obc folder regardless of product.
	 */
	private boolean restoreWizard = false;
	private boolean configWizard = false;
	
	/**
	 * Application mode flag
	 */
	private boolean offlineMode = false;

	/**
	 * Status flag
	 */
	private boolean userLoggedIn = false;
	
	/**
	 * Built once in the static initializer from AppConfig.webConfig and shared by all instances.
	 */
	private final static WebConstant webConstant; // Web Constants

	/**
	 * AppHomeInfo
	 */
	private AppHomeInfo appFolderManager = null;

	/**
	 * Machine identifier computed once at class load; getUserIdentifier() throws when it is null
	 * or blank.
	 */
	private static String uniqueId = null;
	
	/**
	 * Progress of running operations keyed by uid, written by setProgressInfo and read by
	 * getProgressInfo.
	 */
	private HashMap<String, ProgressInfo> progressInfoMap = new HashMap<String, ProgressInfo>();
	
	/**
	 * Static cache for getAvailableBSetModules(). A null result is never stored, so that case is
	 * recomputed on every call.
	 */
	private static ComboItem[] availableBSetModules;

	/**
	 * Runs once per class load, before any constructor. Platform helper failures are caught so the
	 * class still loads with those helpers null; the stack trace is printed only when debugging is
	 * enabled.
	 */
	static
	{
		// constructed for its side effects only
		new GeneralEvent();

		try
		{
			// Created first, so if this throws, no OS-specific helper is attempted either.
			fileSystemStat = com.ixdaria.ani.fsutil.FileSystemStat.create();
			if (AppConfig.isWindows)
			{
				if (WindowsUtil.IS_SUPPORTED)
				{
					windowsUtil = new WindowsUtil();
				}
			} 
			else if (AppConfig.isMac)
			{
				// The system property is set before any folder iteration can start, so
				// FolderIterator sees it on macOS.
				System.setProperty("com.ixdaria.ani.fsutil.FolderIterator.javaOnly", "true");
				if (MacUtil.isAvailable)
				{
					macUtil = new MacUtil();
				}
			}
			else
			{
				// Any OS that is neither Windows nor Mac gets the nix helper; if getInstance
				// throws, nixUtil stays null.
				nixUtil = com.ixdaria.ani.util.nix.NixUtil.getInstance();
			}
		} 
		catch (Throwable e)
		{
			if (DebugConfig.enabled)
			{
				e.printStackTrace();
			}
		}
		
		// Placed outside the try block so webConstant and uniqueId are assigned even when platform
		// setup failed; webConstant is final and must be assigned here.
		webConstant = new WebConstant(AppConfig.webConfig);
		uniqueId = ComputerInfo.genUniqueID();
		
		availableBSetModules = null;
	} 
	
	/**
	 * Non-GUI, non-wizard, online instance with the default setting home.
	 */
	public ProjectInfo(String appHome) throws IOException, SAXException
	{
		this(appHome, false, false, false, false);
	} 

	public ProjectInfo(String appHome, boolean gui, boolean restoreWizard, boolean configWizard, boolean offlineMode) throws IOException, SAXException
	{
		this(appHome, null, gui, restoreWizard, configWizard, offlineMode);
	} 
	
	public ProjectInfo(String appHome, String customSettingHome) throws IOException, SAXException
	{
		this(appHome, customSettingHome, false, false, false, false);
	} 
	
	public ProjectInfo(String appHome, String customSettingHome, boolean gui, boolean restoreWizard, boolean configWizard, boolean offlineMode) throws IOException, SAXException
	{
		this(appHome, customSettingHome, null, null, null, null, gui, restoreWizard, configWizard, offlineMode);
	} 
	
	/**
	 * Login with explicit server credentials; gui is set to true, and the credentials are used
	 * only if the product code turns out to be cbf.
	 */
	public ProjectInfo(String appHome, URL serverUrl, String loginName, String loginPassword, String loginDomain) throws IOException, SAXException
	{
		this(appHome, null, serverUrl, loginName, loginPassword, loginDomain, true, false, false, false);
	} 

	public ProjectInfo(String appHome, String customSettingHome, URL serverUrl, String loginName, String loginPassword, String loginDomain, boolean gui, boolean restoreWizard, boolean configWizard, boolean offlineMode) throws IOException, SAXException
	{
		// The app home is canonicalised first so that every path derived from it is absolute;
		// getCanonicalPath throws IOException for a path that cannot be resolved.
		File home = new File(appHome);
		appHomePath = home.getCanonicalPath();
		this.customSettingHome = customSettingHome;
		this.gui = gui;
		this.restoreWizard = restoreWizard;
		this.configWizard = configWizard;
		this.offlineMode = offlineMode;

		this.serverUrl = serverUrl;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
		this.loginDomain = loginDomain;
		
		// Failures here are ignored and leave appFolderManager null, in which case
		// uploadSurveyInfo() skips the upload.
		try
		{
			File commonAppHome = getCommonAppFolder(home);
			appFolderManager = new AppHomeInfo(commonAppHome);
		}
		catch(Throwable t)
		{}
		
		// The free edition uses built-in defaults and a cbf ConfigIni instead of reading
		// custom.xml and config.ini from the app home.
		if (BuildFlags.freeEdition) 
		{
			customInfo = new ScheduleSettings2();
			configurationIniFile = new ConfigIni("cbf");
		}
		else
		{
			File customFile = new File(home, "custom.xml");
			customInfo = new ScheduleSettings2(customFile);
			
			File configIniFile = getDefaultConfiginiFile(getAppHome());
			configurationIniFile = new ConfigIni(configIniFile);
		}
		
		// initialize() must run after configurationIniFile is set, because it picks the product
		// constant from that file's product name.
		initialize();
		
		// Registered only after initialize(), so the tree node is handed an instance whose profile
		// and setting home exist.
		RestoreFileTreeNode.setProjectInfo(this);
	} 

	public String getAppName()
	{
		return constant.getAppName();
	} 

	/**
	 * Returns home.txt inside the given folder, or null for a null folder; the instance getter and
	 * the read and write helpers pass the common app folder here.
	 */
	public static final File getHomeFile(File appHome)
	{
		if (appHome != null)
		{
			return new File(appHome, "home.txt");
		}
		else
		{
			return null;
		}
	} 
	
	/**
	 * Get the common application data location of the given home on Windows.
	 * @param appHome - Application home
	 * @return the folder in the common application data folder, or appHome if that is not available
	 */
	public static File getCommonAppFolder(File appHome)
	{
		// Example: with common app data at C:\ProgramData and appHome D:\Apps\Backup, the result
		// is C:\ProgramData\Backup. Without the Windows helper, or when the folder lookup returns
		// an empty string, appHome is returned unchanged.
		if(windowsUtil != null)
		{
			// 35 is CSIDL_COMMON_APPDATA
			String commonFilePath = windowsUtil.getSHfolderPath((short) 35);
			
			if(!"".equals(commonFilePath))
			{
				String appHomeName = appHome.getName();
				
				return new File(commonFilePath + File.separator + appHomeName);
			}
		}
		
		return appHome;
	}

	public boolean isGui()
	{
		return gui;
	} 
	
	public boolean isRestoreWizard()
	{
		return restoreWizard;
	} 
	
	public boolean isConfigWizard()
	{
		return configWizard;
	} 
	
	public boolean isUserLoggedIn()
	{
		return userLoggedIn;
	} 
	
	public void setUserLoggedIn(boolean b)
	{
		userLoggedIn = b;
	} 

	/**
	 * To get all user basic installation under Windows
	 */
	public static ArrayList<String> readHomeTextFile(File appHome) throws IOException
	{
		// If home.txt is missing, its folder and an empty file are created and an empty list is
		// returned. Otherwise each distinct line is kept once, in order of first appearance, so
		// lines A, B, A give [A, B].
		File appHomeFile = ProjectInfo.getHomeFile(getCommonAppFolder(appHome));
		ArrayList<String> output = new ArrayList<String>();

		if (!appHomeFile.exists())
		{
			File homeFolder = appHomeFile.getParentFile();

			if (!homeFolder.exists())
			{
				homeFolder.mkdirs();
			} 

			FileUtil.createFile(appHomeFile);
			return output;
		} 

		ArrayList<String> allHomeList = new ArrayList<String>();
		// The reader is closed in the finally block even when a read fails; the IOException then
		// propagates to the caller.
		BufferedReader in = new BufferedReader(new FileReader(appHomeFile.getAbsolutePath()));

		try
		{
			String tmp = "";

			while ((tmp = in.readLine()) != null)
			{
				if (!allHomeList.contains(tmp))
				{
					allHomeList.add(tmp);
				} 
			} 

			output = allHomeList;
		} 
		finally
		{
			in.close();
		} 

		return output;
	} 

	public static void writeHomeTextFile(ArrayList<String> list, File appHome) throws FileNotFoundException
	{
		File appHomeFile = ProjectInfo.getHomeFile(getCommonAppFolder(appHome));
		// Overwrites home.txt in the common app folder with one entry per line, each followed by
		// ProjectConstant.lineSeparator; an empty list yields an empty file. FileOutputStream
		// throws FileNotFoundException when the file cannot be created, for example when its
		// folder is missing.
		StringBuffer buf = new StringBuffer(200);

		Iterator<String> it = list.iterator();

		for (; it.hasNext();)
		{
			String s = (String)it.next(); 
			buf.append(s + ProjectConstant.lineSeparator);
		} 

		PrintStream out = new PrintStream(new FileOutputStream(appHomeFile.getAbsolutePath()));

		try
		{
			out.print(buf);
		} 
		finally
		{
			out.close();
		} 
	} 

	private void initialize() throws IOException, SAXException
	{
		// Replaces the static constant shared by every instance. All product checks (isCBK, isOBC
		// and so on) and getDefaultSettingHome() below read the new value.
		constant = ProjectConstant.forProductName(configurationIniFile.getProductName());
		
		String settingHome = customSettingHome;

		// Without a custom setting home, the default is canonicalised and created if missing; if
		// it still does not exist afterwards, the app home is used instead. A custom setting home
		// is taken as given, without creation or canonicalisation.
		if (settingHome == null || "".equals(settingHome))
		{
			settingHome = getDefaultSettingHome();
			
			File file = new File(settingHome);
			
			file = file.getCanonicalFile();
			
			settingHome = file.getAbsolutePath();

			if (!file.exists())
			{
				FileUtil.createFolders(file, true);
				setFolderChildInherit(file.getAbsolutePath());
			}
			
			if(!file.exists())
			{
				settingHome = this.appHomePath;
			}
		}
		// settingHomePath must be set before ensureHomeFolders() and getProfileFile(), because
		// both derive their paths from it.
		this.settingHomePath = settingHome;

		ensureHomeFolders();

		// The profile class follows the product code: cbf gets the free profile with the login
		// details, cbh gets a home profile, and any other code gets a plain UserProfile.
		if ("cbf".equals(constant.getProductCode()))
		{
			profile = new FreeUserProfile(this, getProfileFile(), this.serverUrl, this.loginName, this.loginPassword, this.loginDomain);
		} 
		else if ("cbh".equals(constant.getProductCode()))
		{
			HomeUserProfile hup = new HomeUserProfile(this, getProfileFile());
			
			// A home profile without a free user ID takes its language from config.ini.
			if ((hup.getCbfUserId() == null) || "".equals(hup.getCbfUserId()))
			{
				hup.setLanguage(this.configurationIniFile.getLanguage());
			}
			
			profile = hup;
		} 
		else
		{
			profile = new UserProfile(this, getProfileFile());
		}

		// Outside the free edition, the UI language follows the profile.
		if (!BuildFlags.freeEdition)
		{
			LanguageUtil.setLanguage(profile.getLanguage());
		}
	} 
	
	/**
	 * Re-reads the profile from disk but keeps the language currently in memory, then writes the
	 * result back. deleteLocked is passed through to write().
	 */
	public void reloadProfile(boolean deleteLocked) throws IOException, SAXException
	{
		String lang = profile.getLanguage();
		
		profile.read();
		profile.setLanguage(lang);
		profile.write(deleteLocked);
	}

	private synchronized void ensureHomeFolders()
	{
		File ah = getAppHome();
		
		File sh = getSettingHome();
	
		// Makes sure both home folders exist on disk; this runs synchronized on this instance.
		FileTreeNode.ensureFolder(ah);
		
		FileTreeNode.ensureFolder(sh);
	} 

	public boolean isEnabledRunningConcurrentJob()
	{
		return false;
	} 

	public static FileSystemStat getFileSystemStatUtil()
	{
		return fileSystemStat;
	} 

	public static WindowsUtil getWindowsUtil()
	{
		return windowsUtil;
	} 

	public static MacUtil getMacUtil()
	{
		return macUtil;
	} 

	public static NixUtil getNixUtil()
	{
		return nixUtil;
	} 

	/**
	 * Asks whichever platform helper was set up; the result is an empty string when none is
	 * available.
	 */
	public static String getLoginUserName() 
	{
		String userName = "";
		if (windowsUtil != null)
		{
			userName = windowsUtil.getUsername();
		}
		else if (macUtil != null)
		{
			userName = macUtil.getUsername();
		}
		else if (nixUtil != null)
		{
			userName = nixUtil.getUsername();
		}
		return userName;
	}

	/**
	 * Joins the machine ID and the trimmed login name with a dash; for example, ID M1 and user
	 * name " admin " give M1-admin. Throws RuntimeException when either part is null or blank.
	 */
	public static String getUserIdentifier()
	{
		if (uniqueId == null || "".equals(uniqueId.trim()))
		{
			throw new RuntimeException("[ProjectInfo.getUserIdentifier] Mac address cannot be null.");
		}

		String userName = getLoginUserName();

		if (userName == null || "".equals(userName.trim()))
		{
			throw new RuntimeException("[ProjectInfo.getUserIdentifier] Login username cannot be null.");
		}

		return uniqueId + "-" + userName.trim();
	} 

	/**
	 * Hidden folder named after the product code in the user's home, for example /home/u with code
	 * cbf gives /home/u/.cbf. It reads the static constant, so the result depends on which product
	 * was last initialized.
	 */
	public String getDefaultSettingHome()
	{
		String settingHome = System.getProperty("user.home");

		String appName = constant.getProductCode();
		
		return settingHome + File.separator + "." + appName; 
	} 

	/**
	 * Null-tolerant conversion: a null path gives a null file.
	 */
	private static final File toFile(String path)
	{
		if (path != null)
		{
			return new File(path);
		}
		return null;
	} 

	public final File getAppHome()
	{
		return toFile(this.appHomePath);
	} 

	public final File getSettingHome()
	{
		// All config, log, statistics, temp and IPC paths in this class are built from this
		// folder.
		return new File(this.settingHomePath);
	} 

	public final File getHomeFile()
	{
		return ProjectInfo.getHomeFile(getCommonAppFolder(getAppHome()));
	} 

	public final File getConfigHome()
	{
		// The profile, license, backup set list and other .sys and .ini files returned below all
		// live in this folder.
		File sh = getSettingHome();
		
		return new File(sh, "config");
	} 
	
	public final File getConfigFile()
	{
		File ch = getConfigHome();
		
		return new File(ch, "config.sys");
	} 
	
	public final File getPlainTextConfigFile()
	{
		File ch = getConfigHome();
		
		return new File(ch, "config.ini");
	} 

	public final File getProfileFile()
	{
		File configHome = getConfigHome();
		
		return new File(configHome, "settings.sys");
	} 

	/**
	 * Per-backup-set settings file; for example, ID 42 gives config/settings-bs-42.sys. A null or
	 * empty ID throws IllegalArgumentException.
	 */
	public final File getTransientBackupSetFile(String bSetId)
	{
		if (bSetId == null || "".equals(bSetId))
		{
			throw new IllegalArgumentException("[ProjectInfo.getTransientBackupSetFile] Invalid backup set ID: " + bSetId);
		}
		
		File configHome = getConfigHome();
		
		return new File(configHome, "settings-bs-" + bSetId +".sys");
	} 
	
	public final File getCbhLogonFile()
	{
		File configHome = getConfigHome();
		
		return new File(configHome, "cbhlogon.sys");
	} 
	
	public final File getBackupSetListFile()
	{
		File configHome = getConfigHome();
		
		return new File(configHome, "BsList.ini");
	} 

	public final File getLanguageFile()
	{
		File configHome = getConfigHome();
		
		return new File(configHome, "Language.ini");
	} 

	public final File getLogoutSettingFile()
	{
		File configHome = getConfigHome();
		
		return new File(configHome, "LogoutBset.ini");
	} 

	public final File getOfflineSettingFile()
	{
		File configHome = getConfigHome();
		
		return new File(configHome, "OfflineBset.ini");
	} 

	public final File getOfflineBackupDisabledBSetListFile()
	{
		File configHome = getConfigHome();
		
		return new File(configHome, "OfflineDisabledBset.ini");
	} 

	public final File getLicenseFile()
	{
		File configHome = getConfigHome();
		
		return new File(configHome, CloudConstants.LICENSE_FILE_NAME);
	} 

	public final File getLogHome()
	{
		return new File(getSettingHome(), "log");
	} 
	
	public final File getBackupSetLogHome(String b64EncBSetId)
	{
		// The encoded ID is used as the folder name exactly as given.
		return new File(getLogHome(), b64EncBSetId);
	} 

	public final File getStatisticsHome()
	{
		return new File(getSettingHome(), "statistics");
	} 
	public final UserProfile getProfile()
	{
		return profile;
	} 
	
	public final ScheduleSettings2 getCustomInfo()
	{
		return customInfo;
	} 
	
	/**
	 * IPC listing file at setting home/ipc/RestoreSet/id; the folders are not created here.
	 */
	public final File getRestoreListingFile(String id) 
	{
		File restoreMapFolder = new File(getSettingHome(), "ipc");
		restoreMapFolder = new File(restoreMapFolder, "RestoreSet");
		File restoreSetFile = new File(restoreMapFolder, id);
		
    	return restoreSetFile;
    }
	
	/**
	 * Same layout as getRestoreListingFile, but under ipc/DecryptSet.
	 */
	public final File getDecryptListingFile(String id) 
	{
		File restoreMapFolder = new File(getSettingHome(), "ipc");
		restoreMapFolder = new File(restoreMapFolder, "DecryptSet");
		File restoreSetFile = new File(restoreMapFolder, id);
		
    	return restoreSetFile;
    }
	
	/**
	 * Resolves config.ini directly inside the canonical app home. Throws IOException when
	 * canonicalisation fails, and NullPointerException for a null appHome.
	 */
	public static final File getDefaultConfiginiFile(File appHome) throws IOException
	{
		String path = appHome.getCanonicalPath();
		
		return new File(path, "config.ini");
	}
	
	public final ConfigIni getConfigurationIniFile()
	{
		return this.configurationIniFile;
	}

	public static ProjectConstant getConstant()
	{
		return constant;
	} /* END getconstant */

	public boolean isForceImpersonation()
    {
        return customInfo.isForceImpersonation();
    }

	/**
	 * The product checks below test the class of the static constant, so they reflect the product
	 * chosen by the latest initialize() of any instance.
	 */
	public boolean isCBK()
	{
		return (constant instanceof CloudBackupConstant);
	}

	public boolean isCBF()
	{
		return (constant instanceof CbfConstant);
	}

	public boolean isCBL()
	{
		return (constant instanceof CblConstant);
	}

	public boolean isCBP()
	{
		return (constant instanceof CbpConstant);
	}
	
	public boolean isOBC()
	{
		return (constant instanceof CbsInfo);
	}
	
	public boolean isACB()
	{
		return (constant instanceof AcbInfo);
	}
	
	public boolean isOBM()
	{
		return (constant instanceof ObmInfo);
	}

	public String getLanguage() 
	{
		return getProfile().getLanguage();
	} 

	/**
	 * Runs initialize() again, which rebuilds the product constant, setting home and profile;
	 * managers already cached on this instance are kept.
	 */
	public void reload() throws IOException, SAXException 
	{
		initialize();
	} 

	/**
	 * Temp folder under the setting home. It is also the working folder of the OBS manager built
	 * from ObsAccessInfo.
	 */
	public File getTmpDir()
	{
		File tmpDir = null;
		
		File sh = getSettingHome();
		
		tmpDir = new File(sh, "temp");
		
		return tmpDir;
	} 
	
	public BackupSet getDefaultBackupSet(String uid)
	{
		// On first call a provider is chosen: CBK products name backup sets through
		// BackupSetNamer, and OBC products derive them from the policy list. Other products get no
		// provider and therefore null, and the choice is retried on each call.
		if (backupSetProvider == null)
		{
			if (isCBK())
			{
				backupSetProvider = new com.ixdaria.cloudbacko.core.profile.BackupSetNamer(this);
			} 
			else if (isOBC())
			{
				backupSetProvider = new PolicySettingsUtil(this, getPolicyList());
			}
		} 
		
		BackupSet bSet = null;
		
		if(backupSetProvider != null)
		{
			bSet = backupSetProvider.getBackupSet(uid);
		}
		
		if (bSet != null)
		{
			// Callers receive a clone rather than the provider's own instance.
			bSet = (BackupSet)bSet.clone();
		} 
		
		return bSet;
	} 

	public PolicyList getPolicyList()
	{
		// Returns null for non-OBC products; otherwise the list is loaded on the first call and
		// the cached list is returned afterwards.
		if (!isOBC())
		{
			return null;
		}

		if (policyList == null)
		{
			policyList = new PolicyListLoader(this).load();
		} 

		return policyList;
	} /* END getPolicyList */

	public ComboItem[] getSupportLanguages(boolean displayNativeName)
	{
		// Uses the profile's language and this instance's custom settings.
		return getSupportLanguages(displayNativeName, getLanguage(), getCustomInfo());
	} 

	public static ComboItem[] getSupportLanguages(boolean displayNativeName, String lang, ScheduleSettings2 customInfo)
	{
		// English comes first, then the codes of codeArray in their listed order. With null custom
		// settings the result is an empty array. The current language is always included, even
		// when it is excluded in the custom settings; for example, lang fr with French excluded
		// still lists fr.
		ArrayList<ComboItem> list = new ArrayList<ComboItem>();

		if (customInfo != null)
		{
			// English is listed when it is the current language or it is not excluded by the custom settings.
			if ("en".equals(lang) || (!customInfo.isExcludeEn()))
			{
				String code = "en"; 
				String name = displayNativeName ? LanguageUtil.getLanguageNativeName(code) : LanguageUtil.getLanguageName(code);
				list.add(new ComboItem(code, name));
			} 

			// Only these codes are tested. iw is kept unless both the He and Iw exclusions are
			// set, and zh_TW, which reaches the final branch, is kept unless its own exclusion is
			// set.
			String[] codeArray = {"eu", "ca", "da", "nl", "en", "fr", "de", "el", "iw", "hu", "ja", "ko", "lt", "no", "pt_PT", "es", "sv", "tr", "zh_CN", "zh_TW"};

			for (int i = 0; i < codeArray.length; i++)
			{
				String code = codeArray[i];

				// English was already added before the loop, so it is skipped here to avoid a
				// duplicate entry.
				if ("en".equals(code)) 
				{
					continue;
				} 
				
				// the current language is always listed, the others unless excluded by the custom settings
				boolean include = code.equals(lang) || (
						"bg".equals(code) ? !customInfo.isExcludeBg() :
						"ca".equals(code) ? !customInfo.isExcludeCa() :
						"cs".equals(code) ? !customInfo.isExcludeCs() :
						"da".equals(code) ? !customInfo.isExcludeDa() :
						"de".equals(code) ? !customInfo.isExcludeDe() :
						"el".equals(code) ? !customInfo.isExcludeEl() :
						"es".equals(code) ? !customInfo.isExcludeEs() :
						"eu".equals(code) ? !customInfo.isExcludeEu() :
						"fi".equals(code) ? !customInfo.isExcludeFi() :
						"fr".equals(code) ? !customInfo.isExcludeFr() :
						"iw".equals(code) ? (!customInfo.isExcludeHe() || !customInfo.isExcludeIw()) :
						"hu".equals(code) ? !customInfo.isExcludeHu() :
						"is".equals(code) ? !customInfo.isExcludeIs() :
						"it".equals(code) ? !customInfo.isExcludeIt() :
						"ja".equals(code) ? !customInfo.isExcludeJa() :
						"ko".equals(code) ? !customInfo.isExcludeKo() :
						"lt".equals(code) ? !customInfo.isExcludeLt() :
						"nl".equals(code) ? !customInfo.isExcludeNl() :
						"no".equals(code) ? !customInfo.isExcludeNo() :
						"pl".equals(code) ? !customInfo.isExcludePl() :
						"pt_BR".equals(code) ? !customInfo.isExcludePtBr() :
						"pt_PT".equals(code) ? !customInfo.isExcludePtPt() :
						"ro".equals(code) ? !customInfo.isExcludeRo() :
						"ru".equals(code) ? !customInfo.isExcludeRu() :
						"sl".equals(code) ? !customInfo.isExcludeSl() :
						"sv".equals(code) ? !customInfo.isExcludeSv() :
						"th_TH".equals(code) ? (!customInfo.isExcludeTh() || !customInfo.isExcludeThTh()) :
						"tr".equals(code) ? !customInfo.isExcludeTr() :
						"uk".equals(code) ? !customInfo.isExcludeUk() :
						"zh_CN".equals(code) ? !customInfo.isExcludeZhCn() :
						(!"zh_TW".equals(code) || !customInfo.isExcludeZhTw()));
				
				if (!include)
				{
					continue;
				} 

				// displayNativeName chooses between LanguageUtil's native name and its
				// getLanguageName name for the label.
				String name = displayNativeName ? LanguageUtil.getLanguageNativeName(code) : LanguageUtil.getLanguageName(code);
				list.add(new ComboItem(code, name));
			} 
		} 

		return (ComboItem[])list.toArray(new ComboItem[list.size()]);
	} 
	
	public String getProductName()
	{
		return getConfigurationIniFile().getProductName();
	}

	public String getWorkingDir(BackupSet bSet, AbstractDestination dest)
	{
		// The backup set's own working folder is tried first. If preparing it fails for any
		// reason, the error is printed only in debug mode and the Java temp folder is used
		// instead. A failure in the fallback propagates to the caller.
		String bSetId = bSet.getID();

		try
		{
			return prepareWorkingDir(bSet.getWorkingDir(), bSetId, dest);
		} 
		catch (Throwable e1)
		{
			if (DebugConfig.enabled)
			{
				e1.printStackTrace();
			}
		}

		return prepareWorkingDir(tmpDirPath, bSetId, dest);
	} 

	private static String prepareWorkingDir(String sTempDir, String b64EncBSetId, AbstractDestination dest)
	{
		// Builds sTempDir/b64EncBSetId, lets BackupSet.getRelativeTempFolder adapt it for the
		// destination, then creates and verifies that folder. A null or empty base throws
		// RuntimeException.
		if (sTempDir == null || "".equals(sTempDir))
		{
			throw new RuntimeException("[ProjectInfo.getWorkingDir] Invalid sTempDir.");
		} 

		File tfs = new File(sTempDir, b64EncBSetId);
		String sTemp = BackupSet.getRelativeTempFolder(dest, tfs.getAbsolutePath());
		File tf = new File(sTemp);

		try
		{
			FileUtil.makeDirs(tf);
			FileUtil.verifyFolder(tf);
		} 
		catch (Throwable t)
		{
			// Creation or verification failures surface as an IOException carrying a
			// BS_TEMP_DIR_ERROR message with the base folder and cause, thrown without a
			// declaration.
			String exMsg = ObcRes.instance.getMessage("BS_TEMP_DIR_ERROR", sTempDir, t.getMessage());
			throw sneakyThrow(new IOException(exMsg, t));
		} 

		return sTemp;
	} 
	
	public String getCloudTopDir(IAccessInfo ai)
	{
		// Only CloudAccessInfo has a top directory here; its backslashes are rewritten as forward
		// slashes, so a\b becomes a/b. Any other access info yields an empty string.
		String topDir = "";
		
		if (ai instanceof CloudAccessInfo)
		{
			topDir = ai.getTopDir();
			
			topDir = StringUtil.replace(topDir, "\\", "/", Integer.MAX_VALUE, 2);
		}
		
		return topDir;
	}

	public ObsManager getObsManager(ObsAccessInfo info)
	{
		// Builds a new OBS manager with default cloud settings, bandwidth control derived from
		// null settings, and the setting home's temp folder. Nothing is cached here, unlike
		// getObsManager(String, int, boolean).
		return (ObsManager)CloudStorage.createManager(info, getTmpDir(), new CloudSettings(), ColorUtil.toBandwidthControl((BandwidthControlSettings)null));
	} /* END getObsManager */

	public CloudStorage getCloudManager(BackupSet bSet, IAccessInfo info, AbstractDestination dest, CloudSettings cloudSetting)
	{
		// The working folder is resolved first and may fall back to the Java temp folder. With a
		// null destination a null name is passed, so errors name the cloud from the access info
		// instead.
		String workingDir = getWorkingDir(bSet, dest);
		
		String destName = (dest != null) ? dest.getName() : null;

		return getCloudManager(bSet, info, destName, cloudSetting, workingDir, null);
	} 

	/**
     * To create CloudManager from BandwidthControlSettings and IAccessInfo
     * 
     * @param bandwidthControlSettings - BandwidthControlSettings
     * @param ai - IAccessInfo
     * @param destName - String
     * @param cloudSetting - CloudSettings
     * @param workingDir - String
     * @param progressInfo - ProgressInfo
     * @return CloudManager a new CloudManager that is used to connect to the cloud storage
     * @throws CloudException if the connection or the login fails
     */
    private CloudStorage createCloudManager(BandwidthControlSettings bandwidthControlSettings, IAccessInfo ai, String destName, CloudSettings cloudSetting, String workingDir, ProgressInfo progressInfo)
    {
        // Both arguments are checked before any connection is tried, so a missing one fails with a
        // RuntimeException that names it.
        if (bandwidthControlSettings == null) 
        {
            throw new RuntimeException("[ProjectInfo.getCloudManager] Bandwidth Control Settings cannot be null.");
        }

        if (ai == null) 
        {
            throw new RuntimeException("[ProjectInfo.getCloudManager] AccessInfo cannot be null.");
        } 

        CloudStorage cld = null;
        
        try
        {  
        	cld = CloudStorage.createManager(ai, new File(workingDir), cloudSetting, ColorUtil.toBandwidthControl(bandwidthControlSettings), progressInfo);
        } 
        catch (com.ixdaria.afc.cloud.CloudConnectException e)
        {
        	// Error messages name the destination, or the access info's cloud name when none was
        	// given. A connect failure reports the message of its cause.
        	String destName2 = (destName == null) ? ai.getCloudName() : destName;
    		String errMsg = e.getMessage();

    		if (e instanceof com.ixdaria.afc.cloud.CloudConnectException)
    		{
    			errMsg = e.getCause().getMessage();
    		}
    		
    		String exMsg = ObcRes.instance.getMessage("CLOUD_CONNECT_FAILED", destName2, errMsg);
    		throw sneakyThrow(new com.ixdaria.afc.cloud.CloudException(exMsg));
        }
        catch (CloudLoginException e)
        {
        	// Login failures report only the destination name, not the underlying message.
        	String destName2 = (destName == null) ? ai.getCloudName() : destName;
        	
        	String exMsg = ObcRes.instance.getMessage("CLOUD_LOGIN_FAILED", destName2);
            throw sneakyThrow(new com.ixdaria.afc.cloud.CloudException(exMsg));
        }

        return cld;
    }
	
	/**
     * To get CloudManager from a BackupSet, cloud access infomation and other info.
     * 
     * @param bSet - BackupSet. Must not be null; its BandwidthControlSettings are used.
     * @param ai  - IAccessInfo
     * @param destName  - String
     * @param cloudSetting  - CloudSettings
     * @param workingDir  - String
     * @param progressInfo  - ProgressInfo
     * @return a new CloudManager
     */
    public CloudStorage getCloudManager(BackupSet bSet, IAccessInfo ai, String destName, CloudSettings cloudSetting, String workingDir, ProgressInfo progressInfo)
    {
        // The backup set is required because its bandwidth control settings are applied to the
        // connection.
        if (bSet == null) 
        {
            throw new RuntimeException("[ProjectInfo.getCloudManager] Backup set cannot be null.");
        }

        BandwidthControlSettings bandwidthControlSettings = bSet.getBandwidthControlSettings();
        
        return createCloudManager(bandwidthControlSettings, ai, destName, cloudSetting, workingDir, progressInfo);
    } 

    /**
	   * To get CloudManager from IAccessInfo only, without any specific session.
	   * 
	   * @param ai  - IAccessInfo
	   * @param cloudSetting  - CloudSettings
	   * @param destName  - String
	   * @param workingDir  - String
	   * @param progressInfo  - ProgressInfo
	   * @return a new CloudManager
	   */
	  public CloudStorage getCloudManager(IAccessInfo ai, CloudSettings cloudSetting, 
	  		String destName, String workingDir, ProgressInfo progressInfo)
	  {
	  	// A new BandwidthControlSettings is used because there is no backup set to take settings
	  	// from.
	  	return createCloudManager(new BandwidthControlSettings(), ai, destName, cloudSetting, workingDir, progressInfo);
	  } 

	public RemoteBDB getRemoteBDB(BackupSet bSet, AbstractDestination dest, CloudSettings cloudSetting, BackupSetEvent listener)
	{
		// The empty dataTypeName fills the iPassword parameter of the full overload. The
		// download-started message, wrapped with BS_GENERAL_MSG_WITH_SYMBOL, becomes the error
		// message, and progress info is null.
		String dataTypeName = "";
		String sMessage = ObcRes.instance.getMessage("BS_START_DOWNLOAD_REMOTE_FILES");
		String sMessageWithSymbol = ObcRes.instance.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", sMessage);
		
		RemoteBDB remoteBDB = getRemoteBDB(bSet, dataTypeName, sMessageWithSymbol, listener, dest, null, cloudSetting);

		return remoteBDB;
	}
	
	public RemoteBDB getRemoteBDB(BackupSet bSet, String iPassword, String errorMsg, 
			BackupSetEvent listener, AbstractDestination dest)
	{	
		// Overload chain: each step adds one default (null progress info, then new CloudSettings,
		// then the backup set's working folder with reInitForEachSession false) and ends in the
		// full overload.
		return this.getRemoteBDB(bSet, iPassword, errorMsg, listener, dest, null);
	}

	public RemoteBDB getRemoteBDB(BackupSet bSet, String iPassword, String errorMsg, 
			BackupSetEvent listener, AbstractDestination dest, ProgressInfo progressInfo)
	{	
		return this.getRemoteBDB(bSet, iPassword, errorMsg, listener, dest, progressInfo, new CloudSettings());
	}
	
	public RemoteBDB getRemoteBDB(BackupSet bSet, String iPassword, String errorMsg, 
			BackupSetEvent listener, AbstractDestination dest, ProgressInfo progressInfo, CloudSettings cloudSetting)
	{	
		return this.getRemoteBDB(bSet, iPassword, errorMsg, listener, dest, progressInfo, cloudSetting, this.getWorkingDir(bSet, dest), false);
	}

	public RemoteBDB getRemoteBDB(BackupSet bSet, String iPassword, String errorMsg, 
			BackupSetEvent listener, AbstractDestination dest, ProgressInfo progressInfo, CloudSettings cloudSetting, String workingDir, boolean reInitForEachSession)
	{
		RemoteBDB remoteBDB;

		// dest must be non-null because its ID is read while constructing the database.
		remoteBDB = new RemoteBDB(bSet, dest.getID(), workingDir, 
				listener, iPassword, errorMsg, cloudSetting, progressInfo, reInitForEachSession);

		try
		{
			// BlockDBException is rethrown unchanged so callers can tell it apart. Any other
			// failure is printed and wrapped in a CloudException; both pass undeclared through
			// sneakyThrow.
			remoteBDB.initialize();
		} 
		catch (com.ixdaria.afc.db.bdb.BlockDBException bdbEx)
		{
			throw sneakyThrow(bdbEx);
		} 
		catch (Throwable ex)
		{
			ex.printStackTrace();
			String exMsg = "Failed to initialize RemoteBDB.Cloud. " + "Error=" + ex.getMessage();
			throw sneakyThrow(new com.ixdaria.afc.cloud.CloudException(exMsg, ex));
		} 

		return remoteBDB;
	} 
	
	public DecryptBDB getDecryptBDB(String key, String errorMsg, KeyInputPanel keyPanel)
	{
		String message = null;
		String msgWithSymbol = null;

		message = ObcRes.instance.getMessage("BS_START_DOWNLOAD_REMOTE_FILES");

		BackupSetEvent listener = new BackupSetEvent();

		msgWithSymbol = ObcRes.instance.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", message);

		DecryptBDB decryptBDB = null;

		// Built from this instance, the key, a new event listener, an empty string argument and
		// default cloud settings. Failures other than BlockDBException become a CloudException
		// with a DECRYPT_DATA_ERROR message built from the key and the cause's message.
		decryptBDB = new DecryptBDB(this, key, errorMsg, listener, "", new CloudSettings(), keyPanel);

		try
		{
			decryptBDB.initialize();
		} 
		catch (com.ixdaria.afc.db.bdb.BlockDBException bdbEx)
		{
			throw sneakyThrow(bdbEx);
		} 
		catch (Throwable ex)
		{
			ex.printStackTrace();
			throw sneakyThrow(new com.ixdaria.afc.cloud.CloudException(ObcRes.instance.getMessage("DECRYPT_DATA_ERROR", key, ex.getMessage()), ex));
		} 

		return decryptBDB;
	} 
	
	public static ArrayList getAllUserHome(File appHome)
	{
		// Unlike readHomeTextFile, this reads home.txt from the given folder itself rather than
		// the common app folder, keeps duplicate lines, and swallows every error. It returns
		// whatever was read so far, or an empty list; a missing file is created empty.
		File appHomeFile = ProjectInfo.getHomeFile(appHome);
		ArrayList<String> output = new ArrayList<String>();

		try
		{
			if (!appHomeFile.exists())
			{
				FileUtil.createFile(appHomeFile);
				return output;
			} 

			BufferedReader in = new BufferedReader(new FileReader(appHomeFile.getAbsolutePath()));

			try
			{
				String tmp = "";

				while ((tmp = in.readLine()) != null)
				{
					output.add(tmp);
				} 
			} 
			finally
			{
				in.close();
			} 
		} 
		catch (Exception e)
		{}

		return output;
	} 
	
	public void updateHomeFile()
	{
		// Moves the current setting home to the end of home.txt; for example, [A, B, C] with
		// setting home B becomes [A, C, B], and a path not yet listed is appended. Entries are
		// matched with StringUtil.isEqual, passing the Windows flag. Any failure prints a message
		// to standard output and is otherwise ignored.
		File appHome = getAppHome();

		try
		{
			File settingHome = getSettingHome();
			String path = settingHome.getCanonicalPath();
			
			ArrayList<String> homeList = readHomeTextFile(appHome);

			for (int i = 0; i < homeList.size();)
			{
				String home = (String)homeList.get(i);

				if (StringUtil.isEqual(home, path, AppConfig.isWindows))
				{
					homeList.remove(i);
					continue;
				} 

				// The index advances only when nothing was removed, so adjacent duplicates of the
				// path are all removed.
				i += 1;
			}

			homeList.add(path);

			writeHomeTextFile(homeList, appHome);
		} 
		catch (Exception e)
		{
			System.out.println("Cannot update \"home.txt\"");
		} 
	} 

	public void writeSettingFiles()
	{
		// Delegates to the profile and does nothing when there is no profile.
		if (getProfile() != null)
		{
			getProfile().writeSettingFiles();
		}
	} 

	public BuyManager getBuyManager()
	{
		LicenseInfo2 li = null;

		// Only CBK products with licensing enabled support this; any other product gets a
		// RuntimeException. License info comes from the license manager, or from the
		// BuyManagerException it throws, which still carries the info. When no license info is
		// available, the result is null.
		if (!isCBK() || !((CloudBackupConstant)getConstant()).isLicensingEnabled()) 
		{
			throw new RuntimeException("[ProjectInfo.getBuyManager] Buy manager is not supported for " + getConstant().getName() + ".");
		}

		try
		{
			li = getLicenseManager().getLicenseInfo();
		} 
		catch (BuyManagerException e)
		{
			li = e.getLicenseInfo();
		}

		if (li == null)
		{
			return null;
		}

		// The cached buy manager is replaced when the license key or the account ID has changed
		// since it was built.
		if ((buyManager == null) || (!StringUtil.isSame(li.getLicenseKey(), buyManager.getLicenseKey())) || (!StringUtil.isSame(li.getAccountId(), buyManager.getAccountId())))
		{
			ProxySettings psSettings = getProfile().getProxySettings();

			SystemLogger lg = getSystemLogger();

			buyManager = new BuyManager(getProductName(), li.getLicenseKey(), li.getAccountId(), psSettings, lg);
		}

		return buyManager;
	}

	public IntegrityCheckManager getIntegrityCheckManager()
	{
		ReportManager reportManager = null;
		
		// Built once from the report manager and the system logger; unlike getReportManager, this
		// creation is not synchronized.
		if(integrityCheckManager == null)
		{
			reportManager = getReportManager();
			SystemLogger lg = getSystemLogger();
			integrityCheckManager = new IntegrityCheckManager(reportManager, lg);
		}
		
		return integrityCheckManager;
	}
	
	public LicenseManager getLicenseManager()
	{
		// Same product precondition as getBuyManager. The manager is built once with the survey
		// manager, so the survey and report managers are created first if needed; offlineMode is
		// passed through.
		if (!isCBK() || !((CloudBackupConstant)getConstant()).isLicensingEnabled()) 
		{
			throw new RuntimeException("[ProjectInfo.getLicenseManager] License manager is not supported for " + getConstant().getName() + ".");
		}

		if (licenseManager == null)
		{
			SystemLogger lg = getSystemLogger();
			licenseManager = new LicenseManager(getAppHome(), 
					getLicenseFile(), getProfile(), lg, this.getSurveyManager(), offlineMode);
		}

		return licenseManager;
	}
	
	public ReminderManager getReminderManager()
	{
		if(reminderManager == null)
		{
			SystemLogger lg = getSystemLogger();
			reminderManager = new ReminderManager(lg);
		}
		
		return reminderManager;
	}
	
	public ReportManager getReportManager()
	{
		// The only manager getter here that synchronizes, on reportLock, so concurrent callers
		// share a single ReportManager.
		synchronized (reportLock)
		{
			if(reportManager == null)
			{
				SystemLogger lg = getSystemLogger();
				reportManager = new ReportManager(lg);
			}
			
			return reportManager;
		}
	}
	
	public SpaceFreeUpManager getSpaceFreeUpManager()
	{
		if(spaceFreeUpManager == null)
		{
			ReportManager reportManager = getReportManager();
			SystemLogger lg = getSystemLogger();
			spaceFreeUpManager = new SpaceFreeUpManager(reportManager, lg);
		}
		
		return spaceFreeUpManager;
	}
	
	public SurveyManager getSurveyManager()
	{
		if(surveyManager == null)
		{
			ReportManager reportManager = getReportManager();
			SystemLogger lg = getSystemLogger();
			surveyManager = new SurveyManager(lg, reportManager, offlineMode);
		}
		
		return surveyManager;
	}
	
	public SystemLogger getSystemLogger()
	{
		// The enabled flag and the log selections are read from the profile's Windows event log
		// settings only at creation, so later changes to those settings do not reach the cached
		// logger.
		if (systemLogger == null)
		{
			File settingHome = getSettingHome();
			boolean enabled = getProfile().getWindowsEventLogSettings().isEnabled();
			SystemLoggerConfig slc = new SystemLoggerConfig(enabled, getLogType(), getLogOption());

			systemLogger = new SystemLogger(settingHome, slc);
		}

		return systemLogger;
	}

	public ArrayList<LogOption> getLogType()
	{
		// Severities in fixed order ERROR, WARN, INFO, each flagged from the profile's event log
		// settings.
		ArrayList<LogOption> logOptions = new ArrayList<LogOption>();
		
		logOptions.add(new LogOption("ERROR", getProfile().getWindowsEventLogSettings().isLogError()));
		logOptions.add(new LogOption("WARN", getProfile().getWindowsEventLogSettings().isLogWarn()));
		logOptions.add(new LogOption("INFO", getProfile().getWindowsEventLogSettings().isLogInfo()));

		return logOptions;
	}
	
	public ArrayList<LogOption> getLogOption()
	{
		// One LogOption per category in fixed order, each flagged from the same event log
		// settings.
		ArrayList<LogOption> logOptions = new ArrayList<LogOption>();
		
		logOptions.add(new LogOption("Profile", getProfile().getWindowsEventLogSettings().isLogProfile()));
		logOptions.add(new LogOption("Buy", getProfile().getWindowsEventLogSettings().isLogBuy()));
		logOptions.add(new LogOption("Utilities", getProfile().getWindowsEventLogSettings().isLogUtilities()));
		logOptions.add(new LogOption("Backup", getProfile().getWindowsEventLogSettings().isLogBackup()));
		logOptions.add(new LogOption("License", getProfile().getWindowsEventLogSettings().isLogLicense()));
		logOptions.add(new LogOption("Login Logout", getProfile().getWindowsEventLogSettings().isLogLoginLogout()));
		logOptions.add(new LogOption("Restore", getProfile().getWindowsEventLogSettings().isLogRestore()));
		logOptions.add(new LogOption("Software Update", getProfile().getWindowsEventLogSettings().isLogSoftwareUpdate()));
		logOptions.add(new LogOption("Services", getProfile().getWindowsEventLogSettings().isLogServices()));
		logOptions.add(new LogOption("Report", getProfile().getWindowsEventLogSettings().isLogReport()));
        return logOptions;
	}
	
	public UpdateManager getUpdateManager() throws BuyManagerException
	{
		String licenseKey = null;
		LicenseInfo2 li = null;

		// Only CBK products are supported. With licensing enabled, the key comes from license info
		// as in getBuyManager, and missing info gives null. Without licensing,
		// LicenseManager.buildLicenseKey builds the key from the upper-cased product code, so cbk
		// becomes CBK.
		if (!isCBK()) 
		{
			throw new RuntimeException("[ProjectInfo.getUpdateManager] Update manager is not supported for " + getConstant().getName() + ".");
		}

		if (((CloudBackupConstant)getConstant()).isLicensingEnabled())
		{
			try
			{
				li = getLicenseManager().getLicenseInfo();
			} 
			catch (BuyManagerException e)
			{
				li = e.getLicenseInfo();
			}

			if (li == null)
			{
				return null;
			}

			licenseKey = li.getLicenseKey();
		} 
		else
		{
			licenseKey = LicenseManager.buildLicenseKey(getConstant().getProductCode().toUpperCase(), null);
		} 

		// The cached update manager is rebuilt only when the license key differs from the one it
		// was built with.
		if ((updateManager == null) || (!StringUtil.isSame(licenseKey, updateManager.getLicenseKey()))) 
		{
			File appHome = getAppHome();
			File homeFile = getHomeFile();
			ProxySettings psSettings = getProfile().getProxySettings();

			SystemLogger lg = getSystemLogger();

			updateManager = new UpdateManager(psSettings, lg, licenseKey, appHome, homeFile);
		}

		return updateManager;
	}

	public boolean isSupportedPlatform()
	{
		return getConstant().isSupportedPlatform();
	}

	public static boolean isSupportedPlatform(String appHome) throws IOException
	{
		// Static check that works without an instance: reads the app home's config.ini and asks
		// the matching product constant. A null path fails with NullPointerException in
		// getDefaultConfiginiFile.
		File appHomeFile = toFile(appHome);
		File configIniFile = getDefaultConfiginiFile(appHomeFile);
		
		ConfigIni configurationIniFile = new ConfigIni(configIniFile);
		
		String name = (configurationIniFile != null ? configurationIniFile.getProductName() : null);
		
		return ProjectConstant.forProductName(name).isSupportedPlatform();
	}

	public static WebConstant getWebConstant()
	{
		return webConstant;
	}
	
	public boolean setFolderChildInherit(String path)
	{
		// Only the macOS helper does real work; elsewhere true is returned without touching the
		// folder.
		if (macUtil != null)
		{
			return macUtil.setFolderChildInherit(path);
		}
		else
		{
			return true;
		}
	}
	
	public static boolean isJavaFXSupported()
	{
		// JavaFX counts as supported only on a qualifying platform where JFXPanel can also be
		// loaded; any load failure, including a missing class, gives false.
		if(!isJavaFXSupportedPlatform())
		{
			return false;
		}
		
		try
    	{
    		
			Class fxPanelClass = Class.forName("javafx.embed.swing.JFXPanel");
			
			if(fxPanelClass != null)
			{
				return true;
			}
			else
			{
				return false;
			}
    	}
    	catch(Throwable t)
    	{
    		return false;
    	}
	}
	
	public static boolean isJavaFXSupportedPlatform()
	{
		// Windows and Linux always qualify. macOS qualifies only with a non-empty model name and
		// when not running on a virtualization platform. Any other OS never qualifies.
		if(AppConfig.isWindows || AppConfig.isLinux)
		{
			return true;
		}
		else if(AppConfig.isMac)
		{
			ComputerInfo cinfo = ComputerInfo.getInstance();
        	String modelName = cinfo.getSystemModel();
            if(modelName == null || "".equals(modelName) || cinfo.isSystemRunOnVirtualizationPlatform())
            {
            	return false;
            }
            
            return true;
		}
		else
		{
			return false;
		}
	}
	
	public void uploadSurveyInfo(String manufactor, String model)
    {
    	UserProfile profile = getProfile();
    	// The survey manager is created here even when the checks below then skip the upload.
    	SurveyManager surveyMgr = getSurveyManager();
		
		// The upload happens at most once. It is skipped when app folder info is missing or
		// disables surveys, when the profile or survey manager is missing, or when a previous
		// upload time is recorded. Upload errors are ignored except for a debug stack trace.
		if(appFolderManager == null || appFolderManager.isSurveyDisabled())
		{
			return;
		}
		
		if(profile == null || surveyMgr == null)
		{
			return;
		}

		if(surveyMgr.getLastUploadTime() != 0L)
		{
			return;
		}
		
		try
		{
	        surveyMgr.upload(manufactor, model, profile.getProxySettings(), profile.getBackupSetList());
		} 
		catch (Throwable t)
		{
			if (DebugConfig.enabled)
	    	{
				t.printStackTrace();
	    	}
		}
    }
	
	public ArrayList<String> getOfflineBackupDisabledBSetIdList()
	{
		// Reads the IDs of backup sets listed in OfflineDisabledBset.ini, one per line, trimmed
		// and with blank lines dropped; a missing file gives an empty list.
		ArrayList<String> output = new ArrayList<String>();

		File offlineSettingFile = getOfflineBackupDisabledBSetListFile();

		BufferedReader in = null;

		try
		{
			if (offlineSettingFile.exists())
			{
				in = new BufferedReader(new FileReader(offlineSettingFile));
				String tmp = "";
				while ((tmp = in.readLine()) != null)
				{
					tmp = tmp.trim();

					if (!"".equals(tmp))
					{
						output.add(tmp);
					}
				}
			}
		}
		catch (Throwable t)
		{
			// the IDs read so far are returned
		}
		finally
		{
			if (in != null)
			{
				try
				{
					// close stream
					in.close();
				}
				catch (Throwable t)
				{

				}
			}
		}

		return output;
	}
	
	public static ComboItem[] getAvailableBSetModules()
	{
		// Lists the product's backup modules whose isAvailable() is true as ID/name combo items,
		// in the constant's order. The array is cached statically after the first success, so a
		// later change of product constant through initialize() does not change it. When no module
		// is available, null is returned and nothing is cached.
		if(availableBSetModules != null)
		{
			return availableBSetModules;
		}
		
		BackupModule[] backupModules = null;
		
		if(constant != null)
		{
			backupModules = constant.getBackupModules();
		}
		
		if(backupModules == null || backupModules.length <= 0)
		{
			return null;
		}
		
		ArrayList<BackupModule> availableModuleList = new ArrayList<BackupModule>();
		
		for(BackupModule bMod : backupModules)
		{
			if(bMod.isAvailable())
			{
				availableModuleList.add(bMod);
			}
		}
		
		if(availableModuleList.isEmpty())
		{
			return null;
		}
		
		availableBSetModules = new ComboItem[availableModuleList.size()];
		
		for(int i = 0; i < availableBSetModules.length; i++)
		{
			BackupModule bMod = availableModuleList.get(i);
			
			ComboItem item = new ComboItem(bMod.getId(), bMod.getName());
			
			availableBSetModules[i] = item;
		}
		
		return availableBSetModules;
	}

	public ObsManager getObsManager()
	{
		return getObsManager(null, -1, false);
	}
	
	public ObsManager getObsManager(String address, int port, boolean useSSL)
	{
		synchronized (obsLock)
		{
			// Once a manager is cached, it is returned and the arguments are ignored.
			if (obsManager != null)
			{
				return obsManager;
			}
			
			UserProfile userProfile = getProfile();

			// An empty address is replaced by the host, port and SSL flag from the profile's
			// server settings; missing server settings throw RuntimeException.
			if (address == null || "".equals(address))
			{
				ServerSettings server = userProfile.getServerSettings();
	
				if (server == null)
				{
					throw new RuntimeException("[ProjectInfo.getObsManager] Server settings cannot be null.");
				}
	
				address = server.getHost();
				port = server.getPort();
				useSSL = server.isSSLEnabled();
			}
	
			// Port -1 means the default port: 443 with SSL, 80 without.
			if (port == -1)
			{
				port = (useSSL ? 443 : 80);
			}
	
			
			// The restore wizard always uses the obc folder and other runs use the product code,
			// giving top folders such as /obs/obc7.
			String app = this.restoreWizard ? "obc" : constant.getProductCode();
			
			String topDir = "/obs/" + app + "7";
	
			ProxySettings proxySettings = userProfile.getProxySettings();
	
			ProxyInfo proxyInfo = null;
	
			// Proxy info is passed only when proxy settings exist and are enabled.
			if (proxySettings != null && proxySettings.isEnabled())
			{
				proxyInfo = OffsiteDestination.getProxyInfo(proxySettings);
			}
	
			// Built inside the lock, so concurrent callers share one manager instead of each
			// creating their own.
			obsManager = getObsManager(new ObsAccessInfo(address, port, userProfile.getName(), userProfile.getPassword(), useSSL, "", topDir, "", proxyInfo));
	
			return obsManager;
		}
	}
	
	public void resetObsManager()
	{
		synchronized (obsLock)
		{
			// The next getObsManager call then builds a new manager from the current profile.
			obsManager = null;
		}
	}
	
	public ProgressInfo getProgressInfo(String uid)
	{
		// An unknown uid gives null.
		if (progressInfoMap.containsKey(uid))
		{
			return progressInfoMap.get(uid);
		}
		
		return null;
	}

	public void setProgressInfo(String uid, ProgressInfo progressInfo)
	{
		// Replaces any earlier entry for the same uid.
		progressInfoMap.put(uid, progressInfo);
	}

	public ExcludeFileSettings getExcludeFileSettings()
	{
		// Returns the cached settings once found. Otherwise it looks up the effective
		// ExcludeFileSettings in the policy list under the enabled criteria. Non-OBC products,
		// which have no policy list, and lookups that do not yield an ExcludeFileSettings give
		// null; null is not cached, so the lookup repeats.
		if (excludeFileSettings != null)
		{
			return excludeFileSettings;
		}
		
		PolicyList pl = getPolicyList();

		if (pl == null)
		{
			return null;
		}

		Policy$Criteria key = new Policy$Criteria(com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED);

		Key pi = pl.getEffective(com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings.class.getName(), key);

		if (!(pi instanceof ExcludeFileSettings))
		{
			return null;
		}

		excludeFileSettings = (ExcludeFileSettings) pi;

		return excludeFileSettings;
	} 

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast lets T be inferred as RuntimeException at call sites, so checked
		// exceptions pass the compiler. The RuntimeException return type only lets callers write
		// throw sneakyThrow(...), because this method never returns normally.
		throw (T) thrown;
	}
}
