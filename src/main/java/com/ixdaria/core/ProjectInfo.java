package com.ixdaria.core;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.WebConstant;
import com.ixdaria.cloudbacko.core.action.VmQuotaAction;
import com.ixdaria.cloudbacko.core.action.FileQuotaAction;
import com.ixdaria.cloudbacko.core.action.ExchangeQuotaAction;
import com.ixdaria.cloudbacko.core.action.ObcQuotaAction;
import com.ixdaria.cloudbacko.core.CustomInfo;
import com.ixdaria.cloudbacko.core.VirtualDisk;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.FreeConstant;
import com.ixdaria.cloudbacko.core.LiteConstant;
import com.ixdaria.cloudbacko.core.ProConstant;
import com.ixdaria.cloudbacko.core.bset.file.BdbDecryptor;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.cloudbacko.core.profile.FreeUserProfile;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.core.profile.IniConfig;
import com.ixdaria.cloudbacko.core.profile.CbkQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.VmQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.FileQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.ExchangeQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.LotusQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.ObcQuotaUtil;
import com.ixdaria.backup.cmd.LocaleResourceBundle;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.VmBackupUtil;
import com.ixdaria.cloudbacko.SystemFiles;
import com.ixdaria.cloudbacko.CommonFolderInfo;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.SurveyManager;
import com.ixdaria.backup.cmd.UpdateManager;
import com.ixdaria.backup.cmd.BackupSetBase;
import com.ixdaria.backup.cmd.ProductBase;
import com.ixdaria.cloudbacko.IxdariaBrand;
import com.ixdaria.cloudbacko.ProfileSyncUtil;
import com.ixdaria.cloudbacko.PolicyListLoader;
import com.ixdaria.cloudbacko.ProfileLoader;
import com.ixdaria.cbs.BackupQuotaUtil;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.cloudbacko.AbstractProjectInfo;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.cloudbacko.MessageResources;
import com.ixdaria.cloudbacko.TaskContext;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cloudbacko.LogOptionItem;
import com.ixdaria.backup.cmd.NamedFlag;
import com.ixdaria.cbs.BandwidthControlConverter;
import com.ixdaria.backup.cmd.ReminderManager;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyMissingException;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyInvalidException;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseConstants;
import com.ixdaria.cloudbacko.util.license.LicenseInitException;
import com.ixdaria.cloudbacko.util.license.LicenseLimitException;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.profile.ProfileException;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.SupportedLanguages;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.xml.sax.SAXException;

public class ProjectInfo extends AbstractProjectInfo
{
	/**
	 * This list drives both the add and remove exclusion helpers below.
	 */
	public static final String[] applicationProcessNames = new String[] { "bJW.exe" };

	public static final GeneralEvent generalEvent = new GeneralEvent();
	
	private URL serverUrl = null;
	private String loginName = null;
	private String loginPassword = null;
	private String loginToken = null;
	
	private IniConfig configurationIni;

	private CustomInfo customInfo;
	private String settingHomeOverride = null;

	protected UserProfile userProfile;

	/**
	 * Static and shared by every instance. Each initialize() call replaces it from the
	 * configuration ini, so the most recently initialized or reloaded instance decides what
	 * getConstant(), the isCBx()/isOBC() checks and the static helpers report. Until then it holds
	 * a FreeConstant.
	 */
	protected static ProjectConstant productConstant = new FreeConstant();

	protected BackupSetBase defaultBackupSetProvider = null;

	protected PolicyList policyList = null;
	protected ExcludeFileSettings excludeFileSettings = null;

	protected Object obsLock = new Object();

	private BuyManager buyManager = null;

	private LicenseManager licenseManager = null;

	private ReminderManager reminderManager = null;

	private SurveyManager surveyManager = null;

	private UpdateManager updateManager = null;

	private boolean guiMode = false;
	private boolean restoreWizardMode = false;
	private boolean configWizardMode = false;

	private boolean accessTokenEnabled = false;

	private boolean userLoggedIn = false;

	/** OBC mode (008 ProjectInfo's obcMode flag; false as there unless a run sets it). */
	private boolean obcMode = false;

	private static final WebConstant webConstant = new WebConstant(AppConfig.WEB_CONSTANT_TYPE);

	private CommonFolderInfo commonFolderInfo = null;

	public ProjectInfo(String appHome) throws IOException, SAXException
	{
		this(appHome, false, false, false, false);
	}

	public ProjectInfo(String appHome,
					   boolean guiMode,
					   boolean restoreWizardMode,
					   boolean configWizardMode,
					   boolean accessTokenEnabled)
	throws IOException, SAXException
	{
		this(appHome, null, guiMode, restoreWizardMode, configWizardMode, accessTokenEnabled);
	}

	public ProjectInfo(String appHome, String settingHome)
	throws IOException, SAXException
	{
		this(appHome, settingHome, false, false, false, false);
	}

	public ProjectInfo(String appHome,
					   String settingHome,
					   boolean guiMode,
					   boolean restoreWizardMode,
					   boolean configWizardMode,
					   boolean accessTokenEnabled)
	throws IOException, SAXException
	{
		this(appHome, settingHome, null, null, null, null, guiMode, restoreWizardMode, configWizardMode, accessTokenEnabled);
	}
	
	public ProjectInfo(
						String appHome,
						URL serverUrl,
						String loginName,
						String loginPassword,
						String loginToken
					  )
	throws IOException, SAXException
	{
		// This constructor always runs in GUI mode, with the setting home left to the default.
		this(appHome, null, serverUrl, loginName, loginPassword, loginToken, true, false, false, false);
	}

	public ProjectInfo(
						String appHome,
						String settingHome,
						URL serverUrl,
						String loginName,
						String loginPassword,
						String loginToken,
						boolean guiMode,
						boolean restoreWizardMode,
						boolean configWizardMode,
						boolean accessTokenEnabled)
	throws IOException, SAXException
	{
		super(appHome, settingHome);
		this.settingHomeOverride = settingHome;

		this.guiMode = guiMode;
		this.restoreWizardMode = restoreWizardMode;
		this.configWizardMode = configWizardMode;

		this.accessTokenEnabled = accessTokenEnabled;

		/*
		 * Set information that's required for accessing the profiles
		 */
		this.serverUrl = serverUrl;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
		this.loginToken = loginToken;

		File appHomeFile = getAppHome();
		
		try
		{
			// Any failure here is swallowed and commonFolderInfo stays null. uploadSurveyInfo()
			// then returns without uploading.
			File commonFolder = getCommonAppFolder(new File(this.appHomePath));
			this.commonFolderInfo = new CommonFolderInfo(commonFolder);
		}
		catch(Throwable t)
		{
		}
		
		// The free edition reads neither custom.xml nor config.ini from the application home. Both
		// are built in memory, the ini from the "cbf" string.
		if (AppFlags.FREE_EDITION)
		{
			this.customInfo = new CustomInfo();

			this.configurationIni = new IniConfig("cbf");
		}
		else
		{
			File customInfoFile = new File(appHomeFile, "custom.xml");
			this.customInfo = new CustomInfo(customInfoFile);

			File appHomeConfigIniFile = getAppHomeConfigIniFile();
			this.configurationIni = new IniConfig(appHomeConfigIniFile);
		}

		// initialize() needs configurationIni, because it reads the product name from it.
		// VirtualDisk is registered only after the profile exists.
		initialize();

		VirtualDisk.register(this);
	}

	public String getAppName()
	{
		return productConstant.getDisplayName();
	}

	/**
	 * A null folder gives null, not a file.
	 */
	public static final File getHomeFile(File homeFolder)
	{
		if (homeFolder != null)
		{
			return new File(homeFolder, "home.txt");
		}
		else
		{
			return null;
		}
	}

	/**
	 * This build's own form (no file gives one): the folder of the given application home that
	 * holds home.txt, the same folder readHomeTextFile() reads it from.
	 */
	public static File getProjectPath(File appHome)
	{
		return getCommonAppFolder(appHome);
	}

	/**
	 * This build's own form (no file gives one): the folder of the given application home that
	 * is not tied to one user's setting home, where the update agent keeps its ipc and log
	 * folders (next to home.txt).
	 */
	public static File getWorkingDir(File appHome)
	{
		return getProjectPath(appHome);
	}

	/**
	 * This build's own form (no file gives one): the application installation folder of the given
	 * home of the update agent, i.e. that home itself: the agent lives in its "aua" sub-folder
	 * (AuaI/auas take the application home as the folder above aua/).
	 */
	public static File getAppHomeDir(File homeDir)
	{
		return homeDir;
	}

	@Override
	public boolean isGui()
	{
		return guiMode;
	}

	public boolean isRestoreWizard()
	{
		return restoreWizardMode;
	}

	public boolean isConfigWizard()
	{
		return configWizardMode;
	}

	public boolean isUserLoggedIn()
	{
		return this.userLoggedIn;
	}

	/** Whether this project was opened to use the user's access token (constructor flag). */
	public boolean isUseAccessToken()
	{
		return this.accessTokenEnabled;
	}

	/**
	 * Whether this project runs in single-user mode (RestoreSelectLocationPanel.canRestore: an
	 * EWS-compatible restore then needs validation skipped, as with an access token). A setting no
	 * screen sets: off, so the restore check stays as the access-token rule alone.
	 */
	private boolean singleUser = false;

	public boolean isSingleUser()
	{
		return this.singleUser;
	}

	public void setSingleUser(boolean singleUser)
	{
		this.singleUser = singleUser;
	}

	/**
	 * Whether the Office 365 restore source offers its Groups and Sites tabs next to Users and
	 * Folders (Office365SourcePanel hides them when off). A setting no screen sets: on, so the tabs
	 * show as before, unless the system property com.ixdaria.core.ProjectInfo.groupsAndSites is
	 * "false".
	 */
	public boolean isGroupsAndSitesEnabled()
	{
		return !"false".equalsIgnoreCase(System.getProperty("com.ixdaria.core.ProjectInfo.groupsAndSites"));
	}

	public void setUserLoggedIn(boolean b)
	{
		this.userLoggedIn = b;
	}

	/** Login pending flag of the 003 flattened ProjectInfo twin: a local-only profile is written to the server only while it is set. */
	private boolean loginPending = false;

	public boolean isLoginPending()
	{
		return loginPending;
	}

	public void setLoginPending(boolean loginPending)
	{
		this.loginPending = loginPending;
	}

	/**
	 * Read the home.txt that consist the user setting home path
	 */
	@SuppressWarnings("resource")
	public static ArrayList<String> readHomeTextFile(File homeFolder)
	throws IOException
	{
		File f = getCommonAppFolder(homeFolder);
		File homeFile = getHomeFile(f);

		ArrayList<String> returnList = new ArrayList<String>();
		// A missing home.txt is created empty, together with its folder, and an empty list is
		// returned.
		if (!homeFile.exists())
		{
			if (!f.exists())
			{
				f.mkdirs();
			}
			FileUtil.createNewFile(homeFile);
			return returnList;
		}

		BufferedReader br = new BufferedReader(new FileReader(homeFile.getAbsolutePath()));
		try
		{
			String tempCode = null;

			while ((tempCode = br.readLine()) != null)
			{
				// Remove the duplicate path
				if (returnList.contains(tempCode))
				{
					// Do nothing
				}
				else
				{
					returnList.add(tempCode);
				}

			}
		}
		finally
		{
			br.close();
		}

		return returnList;
	}

	/**
	 * Write the path list into the home.txt
	 * 
	 * @throws FileNotFoundException
	 */
	@SuppressWarnings("resource")
	public static void writeHomeTextFile(ArrayList<String> input, File homeFolder)
	throws FileNotFoundException
	{
		File homePathFile = getHomeFile(getCommonAppFolder(homeFolder));

		StringBuffer tempString = new StringBuffer(200);

		Iterator<String> iterator = input.iterator();
		// Build a string with a new line at the end of all entry.
		while (iterator.hasNext())
		{
			// Every entry, the last included, ends with a line separator. An empty list writes an
			// empty file.
			tempString.append(iterator.next() + ProjectConstant.LINE_SEPARATOR);
		}

		// Opening the stream truncates the existing home.txt before anything is written.
		FileOutputStream output = new FileOutputStream(homePathFile.getAbsolutePath());

		PrintStream tempPrintStream = new PrintStream(output);
		try
		{
			tempPrintStream.print(tempString);
		}
		finally
		{
			tempPrintStream.close();
		}
	}

	/**
	 * The product constant is set first because the default setting home, profile class and home
	 * folders all depend on its product type. settingHomePath must be assigned before
	 * createHomeFolders() and createUserProfile(), because the profile file lives under
	 * settingHome/config.
	 */
	private void initialize()
	throws IOException, SAXException
	{
		/* product constant */
		productConstant = ProjectConstant.forName(this.configurationIni.getProductName());

		File settingFolder = null;
		String settingHome = this.settingHomeOverride;

		/*
		 * if no override path specified, use the default setting home
		 */
		String path = settingHome;
		// A null or empty override falls back to the default home. A non-empty override is used
		// exactly as given: it is not canonicalized or checked here, and createHomeFolders()
		// creates it later.
		if (path == null || "".equals(path))
		{
			path = this.getDefaultSettingHome();
			settingFolder = new File(path).getCanonicalFile();

			settingHome = settingFolder.getAbsolutePath();
			if (settingFolder.exists())
			{
				// skip if settings home exist
			}
			else
			{
				FileUtil.createFolder(settingFolder, true);

				setFolderChildInherit(settingFolder.getAbsolutePath());

				// If the folder still does not exist after the create attempt, settings are kept
				// under the application home.
				if (!settingFolder.exists())
				{
					settingHome = this.appHomePath;
				}
			}
		}
		settingHomePath = settingHome;

		createHomeFolders();

		this.userProfile = createUserProfile();
		if (!AppFlags.FREE_EDITION)
		{
			LocaleResourceBundle.setLanguage(this.userProfile.getLanguage());
		}

		// The license manager exists only if getLicenseManager() has already run. On reload it is
		// given the new profile so it does not keep the one just replaced.
		if (licenseManager != null)
		{
			licenseManager.setUserProfile(this.userProfile);
		}
	}

	protected UserProfile createUserProfile()
	throws IOException, SAXException
	{
		UserProfile rtnUserProfile = null;
		File profileFile = getProfileFile();

		// The profile class is chosen by product type. A "cbh" profile with no cbf user id takes
		// its language from the configuration ini.
		if ("cbf".equals(productConstant.getProductType()))
		{
			rtnUserProfile = new FreeUserProfile(
												  this,
												  profileFile,
												  this.serverUrl,
												  this.loginName,
												  this.loginPassword,
												  this.loginToken
												 );
		}
		else if ("cbh".equals(productConstant.getProductType()))
		{
			rtnUserProfile = new HomeUserProfile(this, profileFile);
			HomeUserProfile hUserProfile = (HomeUserProfile) rtnUserProfile;
			if (hUserProfile.getCbfUserId() == null || "".equals(hUserProfile.getCbfUserId()))
			{
				hUserProfile.setLanguage(this.configurationIni.getLanguage());
			}
		}
		else
		{
			rtnUserProfile = new UserProfile(this, profileFile);
		}
		return rtnUserProfile;
	}

	public void reloadProfile(boolean resetAndCleanLocalCache)
	throws RestClientException, ProfileException,
	IOException, InvalidAlgorithmParameterException, SAXException
	{
		// read() replaces the in-memory profile with the stored one. The current language is
		// captured first and put back so that a reload does not undo it, and the result is then
		// written out.
		String language = this.userProfile.getLanguage();
		this.userProfile.read();
		this.userProfile.setLanguage(language);

		this.userProfile.write(resetAndCleanLocalCache);
	}

	private synchronized void createHomeFolders()
	{
		File appHome = getAppHome();
		File settingHome = getSettingHome();

		FileUtil.ensureDirExistence(appHome);
		FileUtil.ensureDirExistence(settingHome);
	}

	public boolean isEnabledRunningConcurrentJob()
	{
		return false;
	}

	/**
	 * For example, a home of "/home/u" and product type "cbf" give "/home/u/.cbf".
	 */
	/**
	 * The ipc folder of a backup set: <setting home>/ipc/BackupSet/<ID>, the folder
	 * BackupSet.getIpcDir names (the IPC handles of jobs and GUI actions on the set live there).
	 */
	public java.io.File getBackupSetIpcHome(String backupSetId)
	{
		return new java.io.File(new java.io.File(new java.io.File(getSettingHome(), "ipc"), "BackupSet"), backupSetId);
	}

	public String getDefaultSettingHome()
	{
		String userhome = System.getProperty("user.home");
		String productType = productConstant.getProductType();
		return userhome + File.separator + "." + productType;
	}

	public final File getHomeFile()
	{
		File commonAppFile = getCommonAppFolder(getAppHome());
		return getHomeFile(commonAppFile);
	}

	public final File getConfigHome()
	{
		File f = getSettingHome();
		return new File(f, "config");
	}

	public final File getConfigFile()
	{
		File f = getConfigHome();
		return new File(f, "config.sys");
	}

	public final File getPlainTextConfigFile()
	{
		File f = getConfigHome();
		return new File(f, "config.ini");
	}

	public final File getProfileFile()
	{
		File f = getConfigHome();
		return new File(f, "settings.sys");
	}
	
	public final File getTransientBackupSetFile(String id)
	{
		// A null or empty ID is rejected. ID "123" maps to "settings-bs-123.sys" in the config
		// folder.
		if (id == null || "".equals(id))
			throw new IllegalArgumentException(
			"[ProjectInfo.getTransientBackupSetFile] Invalid backup set ID: " + id);
		
		File f = getConfigHome();
		return new File(f, "settings-bs-" + id + ".sys");
	}

	public final File getCbhLogonFile()
	{
		File f = getConfigHome();
		return new File(f, "cbhlogon.sys");

	}

	public final File getBackupSetListFile()
	{
		File f = getConfigHome();
		return new File(f, "BsList.ini");
	}

	public final File getLanguageFile()
	{
		File f = getConfigHome();
		return new File(f, "Language.ini");
	}

	public final File getLogoutSettingFile()
	{
		File f = getConfigHome();
		return new File(f, "LogoutBset.ini");
	}

	public final File getOfflineSettingFile()
	{
		File f = getConfigHome();
		return new File(f, "OfflineBset.ini");
	}

	public final File getOfflineBackupDisabledBSetListFile()
	{
		File f = getConfigHome();
		return new File(f, "OfflineDisabledBset.ini");
	}

	public final File getRestoreDrillFile()
	{
		File configDir = getConfigHome();
		return new File(configDir, "RestoreDrill.ini");
	}

	public final File getLicenseFile()
	{

		File f = getConfigHome();
		return new File(f, LicenseConstants.LICENSE_FILE_NAME);
	}

	@Override
	public final File getLogHome()
	{
		return new File(getSettingHome(), "log");
	}

	public final File getBackupSetLogHome(String bsId)
	{
		return new File(getLogHome(), bsId);
	}

	@Override
	public final File getStatisticsHome()
	{
		return new File(getSettingHome(), "statistics");
	}

	@Override
	public final File getSystemHome()
	{
		return new File(getSettingHome(), "system");
	}

	@Override
	public final File getServiceHome()
	{
		return getCommonAppFolder(getAppHome());
	}

	@Override
	public UserProfile getUserProfile()
	{
		return userProfile;
	}

	/**
	 * Whether the signed-in account has SMS passcode sign-in verification turned on: the enable
	 * flag of its profile's security settings (the settings the profile screens edit). When it is
	 * on, the login screens ask for the passcode step; without a profile this throws rather than
	 * answer "off".
	 */
	public boolean isSmsAuthenticationEnabled()
	{
		return requireUserProfile("isSmsAuthenticationEnabled").getSecuritySettings().isEnable();
	}

	/** The phones registered for the SMS passcode step (the profile's security settings). */
	public java.util.List<com.ixdaria.obx.cxp.cloud.Phone> getSmsAuthenticationPhoneList()
	{
		return requireUserProfile("getSmsAuthenticationPhoneList").getSecuritySettings().getPhoneList();
	}

	private UserProfile requireUserProfile(String caller)
	{
		UserProfile profile = getUserProfile();
		if (profile == null)
		{
			throw new IllegalStateException("[ProjectInfo." + caller + "] User profile cannot be null.");
		}
		return profile;
	}

	@Override
	public User getCloudUser(boolean reload)
	throws UnsupportedEncodingException, InvalidAlgorithmParameterException
	{
		return getUserProfile().getCloudUser(reload);
	}

	public final CustomInfo getCustomInfo()
	{
		return customInfo;
	}

	/**
	 * 008 name (customSettings.isEnabled()): whether custom.xml makes this client the CBK Go
	 * edition (its cbkGo flag; ProfileLoader passes it as getUserProfile's cbkGo argument). The
	 * scheduler then runs only while the profile's trial has not expired (UserScheduler's check).
	 */
	public final boolean isCustomSettingsEnabled()
	{
		return customInfo.isCbkGo();
	}

	/**
	 * 008 name (UserScheduler): the client that runs the whole backup service itself, with its own
	 * routine jobs (email reports, survey, licence usage upload) and CDP migration: the CloudBacko
	 * product (isCBK); OBM/OBC leave reports to their backup server.
	 */
	public boolean isFullBackup()
	{
		return isCBK();
	}

	/**
	 * 008 names (UserScheduler.updateEventLogSettings builds Permissions(enabled, source, type)):
	 * the first flags are the event log levels (getLogType: ERROR/WARN/INFO), the second the
	 * categories (getLogOption), as the 008 command info builds its Permissions.
	 */
	public ArrayList<NamedFlag> getEventLogSource()
	{
		return toNamedFlags(getLogType());
	}

	public ArrayList<NamedFlag> getEventLogType()
	{
		return toNamedFlags(getLogOption());
	}

	private static ArrayList<NamedFlag> toNamedFlags(ArrayList<LogOptionItem> items)
	{
		ArrayList<NamedFlag> flags = new ArrayList<NamedFlag>();
		for (LogOptionItem item : items)
		{
			flags.add(new NamedFlag(item.getName(), item.isEnabled()));
		}
		return flags;
	}

	/** 008 name: the system log whose Windows event log the scheduler updates (the 008 TaskScheduler's role is this LogManager2). */
	public LogManager2 getEventLogManager()
	{
		return getSystemLogger();
	}

	/**
	 * 008 form (resolveSHFile when a shared home folder exists): the file moved into the common
	 * application data folder when there is one (getCommonAppFolder), else kept; kept too when
	 * disableWinCommonAppDir is set, as the 008 resolveSHFile does.
	 */
	public static File resolveHomeFile(File file)
	{
		return disableWinCommonAppDir ? file : getCommonAppFolder(file);
	}

	public final File getRestoreListingFile(String id)
	{
		File setting = new File(getSettingHome(), "ipc");
		File ipcFolder = new File(setting, "RestoreSet");
		return new File(ipcFolder, id);
	}
	
	public final File getDecryptListingFile(String id)
	{
		File setting = new File(getSettingHome(), "ipc");
		File ipcFolder = new File(setting, "DecryptSet");
		return new File(ipcFolder, id);
	}

	public static final File getDefaultConfiginiFile(File appHomeFolder)
	throws IOException
	{
		String c = appHomeFolder.getCanonicalPath();
		return new File(c, "config.ini");
	}

	private static final File getConfigIniFileFromPath(String target)
	throws IOException
	{
		File app = new File(target);
		return getDefaultConfiginiFile(app);
	}

	private final File getAppHomeConfigIniFile()
	throws IOException
	{
		File app = getAppHome();
		return getDefaultConfiginiFile(app);
	}

	public final IniConfig getConfigurationIniFile()
	{
		return this.configurationIni;
	}

	/** The JVM options file of the installation, bin/cb.ini under the app home (008 ProjectInfo.getCbIniFile: base dir/bin/cb.ini). */
	public final File getCbIniFile()
	{
		return new File(new File(getAppHome(), "bin"), "cb.ini");
	}

	/**
	 * The JVM options listed in the given options file, one option a line: every trimmed line
	 * that starts with '-' is taken, in order (blank lines and other lines are skipped). A missing
	 * file lists no option. The list may be added to (JavaRuntime.getBaseJvmOptions adds its own).
	 */
	public static java.util.List<String> readJvmOptions(File optionsFile) throws IOException
	{
		java.util.List<String> options = new ArrayList<>();
		if (optionsFile == null || !optionsFile.isFile())
			return options;
		try (BufferedReader reader = new BufferedReader(new FileReader(optionsFile)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.startsWith("-"))
					options.add(line);
			}
		}
		return options;
	}

	public static ProjectConstant getConstant()
	{
		return productConstant;
	}

	/** The 008 name of getConstant (008 ProjectInfo.getEdition: the static product definition made for the product type). */
	public static ProjectConstant getEdition()
	{
		return getConstant();
	}

	@Override
	public boolean isCBS()
	{
		return false;
	}

	@Override
	public boolean isCBK()
	{
		return productConstant instanceof CloudBackupConstant;
	}

	/** The 008 ProjectInfo's answer (its edition is a CloudBacko product): the CloudBacko editions (isCBK). */
	@Override
	public boolean isCbkProduct()
	{
		return isCBK();
	}

	public boolean isCBF()
	{
		return productConstant instanceof FreeConstant;
	}

	public boolean isCBL()
	{
		return productConstant instanceof LiteConstant;
	}

	public boolean isCBP()
	{
		return productConstant instanceof ProConstant;
	}

	@Override
	public boolean isOBC()
	{
		return productConstant instanceof IxdariaBrand;
	}

	public boolean isACB()
	{
		return productConstant instanceof com.ixdaria.backup.cmd.AcbProduct;
	}

	public boolean isOBM()
	{
		return productConstant instanceof com.ixdaria.backup.cmd.ObmProduct;
	}

	/**
	 * The base product (008 body: edition.getClass() == BaseProduct.class, 008's default edition).
	 * 008 BaseProduct is in no file; its role here is the built "obc" base product, IxdariaBrand,
	 * the product ProjectConstant.createForType gives for any other token.
	 */
	public boolean isBaseEdition()
	{
		return productConstant.getClass() == IxdariaBrand.class;
	}

	/**
	 * The home edition (008 body: edition.getClass() == HomeProduct.class). 008 HomeProduct is in
	 * no file; the home edition's code is "cbh" (003 HomeEditionProduct), as the 006 twin tests it.
	 */
	public boolean isHomeEdition()
	{
		return "cbh".equals(productConstant.getCode());
	}

	/**
	 * The OBR product (MobileAuthUtil's PNS application type 3), told by its product code as
	 * isHomeEdition tells "cbh"; ProjectConstant.createForType makes no OBR product in this build.
	 */
	public boolean isObr()
	{
		return "obr".equals(productConstant.getCode());
	}

	/**
	 * The standard edition (MobileUtils.isAuthVisible). No file gives it a product; as
	 * ProjectConstant.isEnterpriseEdition, an edition member with no product behind it answers
	 * "not this edition" (edition checks stay in force).
	 */
	public boolean isStandardEdition()
	{
		return false;
	}

	/** The build option the server writes into the client's config for an offline (no online) installer (007 UpdateBranding). */
	public static final String OFFLINE_MODE_KEY = "obc.deploy.build.installer.obm.qnap.offline";

	/**
	 * Whether this client was built for offline mode: the flag the server's UpdateBranding writes
	 * (ServerConfig.isOfflineMode()) under OFFLINE_MODE_KEY, read from config.ini as the product
	 * name is. "true" (any case) is on; a missing key or any other text is off.
	 */
	public boolean isOfflineMode()
	{
		String value = this.configurationIni != null ? this.configurationIni.getAttrib(OFFLINE_MODE_KEY) : null;
		return value != null && "true".equalsIgnoreCase(value.trim());
	}

	/** Whether this client runs in OBC mode (008 body; 008 takes it as a constructor flag, off by default). */
	public boolean isObcMode()
	{
		return this.obcMode;
	}

	/** Restore-only products are the OBM ones (the flattened ProjectInfo form: edition is ObmEdition); ProfileLoader's name. */
	public boolean isRestoreOnly()
	{
		return isOBM();
	}

	/** Local-only products are the ProductBase family (OBM, ACB, OBC), as the edition form's BaseEdition. */
	@Override
	public boolean isLocalOnly()
	{
		return productConstant instanceof ProductBase;
	}

	public String getLanguage()
	{
		return getUserProfile().getLanguage();
	}

	/** The 008 name of reload (LocalProfileLoader: re-initialise the settings from the files); a settings parse error is passed on as an IOException. */
	public void reinitialize() throws IOException
	{
		try
		{
			reload();
		}
		catch (SAXException e)
		{
			throw new IOException(e);
		}
	}

	/*
	 * reload setting
	 */
	public void reload()
	throws IOException, SAXException
	{
		initialize();
	}

	public BackupSet getDefaultBackupSet(String policyId)
	{
		if (this.defaultBackupSetProvider == null)
			initDefaultBackupSet();

		// The provider stays null for editions that are neither CBK nor OBC, so initialization is
		// retried on each call and null is returned.
		BackupSet backupSet = this.defaultBackupSetProvider != null ? this.defaultBackupSetProvider.getBackupSet(policyId) : null;

		// A clone is returned so callers can edit the set without changing the provider's
		// template.
		return backupSet != null ? backupSet.clone() : null;
	}

	protected void initDefaultBackupSet()
	{
		if (isCBK())
		{
			this.defaultBackupSetProvider = new DefaultBackupSets(this);
		}
		else if (isOBC())
			this.defaultBackupSetProvider = new com.ixdaria.obcs.DefaultBackupSets(this,
			getPolicyList());
	}

	public PolicyList getPolicyList()
	{
		// Only OBC editions have a policy list. A null load result is not cached and the load is
		// retried on the next call.
		if (!isOBC())
		{
			return null;
		}
		if (policyList != null)
		{
			return policyList;
		}

		this.policyList = new PolicyListLoader(this, TaskContext.DEFAULT).load();

		return policyList;
	}

	/**
	 * The policy list; with force set, the cached list is dropped and loaded again (the form
	 * the client scheduler calls).
	 */
	public PolicyList loadPolicyList(boolean force)
	{
		if (force)
		{
			this.policyList = null;
		}
		return getPolicyList();
	}

	public FilterOption[] getSupportLanguages(boolean localeNames)
	{
		SupportedLanguages supportedLanguages = null;

		if (isOBC())
		{
			UserProfile userProfile = getUserProfile();

			ServerSettings serverSettings = null;

			if (userProfile != null)
				serverSettings = userProfile.getServerSettings();

			if (serverSettings != null)
				supportedLanguages = serverSettings.getSupportedLanguages();
		}
		else
			supportedLanguages = new SupportedLanguages();

		return getSupportLanguages(localeNames, supportedLanguages, getCustomInfo());
	}

	public static FilterOption[] getSupportLanguages(boolean localeNames,
													 SupportedLanguages supportedLanguages,
													 CustomInfo customInfo)
	{
		ArrayList<FilterOption> langList = new ArrayList<FilterOption>();

		if (supportedLanguages != null && customInfo != null)
		{
			// The order of this array is the order of the returned options.
			String[] langConstants = new String[] { "en",
					"ar",
					"eu", "ca",
					"cs",
					"da",
					"nl", "fi",
					"fr", "de",
					"el",
					"iw",
					"hu",
					"it",
					"ja", "ko",
					"lt",
					"no",
					"pl",
					"pt_BR",
					"pt_PT",
					"sl",
					"es",
					"sv", "tr",
					"zh_CN",
					"zh_TW" };

			String lang = null;

			ArrayList<BooleanValue> supportedLanguageList = supportedLanguages.getSupportedLanguageList();

			for (int i = 0; i < langConstants.length; i++)
			{
				lang = langConstants[i];

				if (!SupportedLanguages.isLanguageSupported(supportedLanguageList, lang))
					continue;

				if ("ar".equals(lang))
				{
					if (customInfo.isArabicHidden())
						continue;
				}
				else if ("eu".equals(lang))
				{
					if (customInfo.isBasqueHidden())
						continue;
				}
				else if ("ca".equals(lang))
				{
					if (customInfo.isCatalanHidden())
						continue;
				}
				else if ("cs".equals(lang))
				{
					if (customInfo.isCzechHidden())
						continue;
				}
				else if ("da".equals(lang))
				{
					if (customInfo.isDanishHidden())
						continue;
				}
				else if ("nl".equals(lang))
				{
					if (customInfo.isDutchHidden())
						continue;
				}
				else if ("en".equals(lang))
				{
					if (customInfo.isEnglishHidden())
						continue;
				}
				else if ("fi".equals(lang))
				{
					if (customInfo.isFinnishHidden())
						continue;
				}
				else if ("fr".equals(lang))
				{
					if (customInfo.isFrenchHidden())
						continue;
				}
				else if ("de".equals(lang))
				{
					if (customInfo.isGermanHidden())
						continue;
				}
				else if ("el".equals(lang))
				{
					if (customInfo.isGreekHidden())
						continue;
				}
				else if ("iw".equals(lang))
				{
					// Hebrew is dropped only when both of its hide flags are set.
					if (customInfo.isHebrewHidden() && customInfo.isHebrewOptionHidden())
						continue;
				}
				else if ("hu".equals(lang))
				{
					if (customInfo.isHungarianHidden())
						continue;
				}
				else if ("it".equals(lang))
				{
					if (customInfo.isItalianHidden())
						continue;
				}
				else if ("ja".equals(lang))
				{
					if (customInfo.isJapaneseHidden())
						continue;
				}
				else if ("ko".equals(lang))
				{
					if (customInfo.isKoreanHidden())
						continue;
				}
				else if ("lt".equals(lang))
				{
					if (customInfo.isLithuanianHidden())
						continue;
				}
				else if ("no".equals(lang))
				{
					if (customInfo.isNorwegianHidden())
						continue;
				}
				else if ("pl".equals(lang))
				{
					if (customInfo.isPolishHidden())
						continue;
				}
				else if ("pt_BR".equals(lang))
				{
					if (customInfo.isPortugueseBrHidden())
						continue;
				}
				else if ("pt_PT".equals(lang))
				{
					if (customInfo.isPortuguesePtHidden())
						continue;
				}
				else if ("sl".equals(lang))
				{
					if (customInfo.isSlovenianHidden())
						continue;
				}
				else if ("es".equals(lang))
				{
					if (customInfo.isSpanishHidden())
						continue;
				}
				else if ("sv".equals(lang))
				{
					if (customInfo.isSwedishHidden())
						continue;
				}
				else if ("tr".equals(lang))
				{
					if (customInfo.isTurkishHidden())
						continue;
				}
				else if ("zh_CN".equals(lang))
				{
					if (customInfo.isChineseCnHidden())
						continue;
				}
				else if ("zh_TW".equals(lang))
				{
					if (customInfo.isChineseTwHidden())
						continue;
				}

				String name = localeNames ? LocaleResourceBundle.getLanguageNativeName(lang)
				: LocaleResourceBundle.getLanguageName(lang);
				langList.add(new FilterOption(lang, name));
			}
		}

		// Fall back to English if no language was added.
		if (langList.isEmpty())
		{
			String lang = "en";
			String name = localeNames ? LocaleResourceBundle.getLanguageNativeName(lang)
			: LocaleResourceBundle.getLanguageName(lang);
			langList.add(new FilterOption(lang, name));
		}

		return langList.toArray(new FilterOption[langList.size()]);
	}

	public String getProductName()
	{
		return getConfigurationIniFile().getProductName();
	}

	public String getCloudTopDir(IAccessInfo accessInfo)
	{
		String topDir = "";

		if (accessInfo instanceof CloudAccessInfo)
		{
			// Backslashes become forward slashes, for example "a\b" gives "a/b". Other access info
			// types get an empty string.
			topDir = StringUtil.replace(accessInfo.getTopDir(), "\\", "/", Integer.MAX_VALUE, 2);
		}

		return topDir;
	}

	public ObsApi getObsManager(ObsAccessInfo accessInfo)
	{
		return (CloudErrorChecker)CloudStorage.create(
			accessInfo, getTmpHome(), new CloudEvent(), BandwidthControlConverter.convertBandwidthSettings(null), getCloudContext(), null, true);
	}

	@Override
	public CloudStorage getCloudManagerInstance(IAccessInfo accessInfo,
											 String tmpDir,
											 CloudEvent eventHandler,
											 BandwidthControlSettings bandwidthControlSettings,
											 AppInfo cloudStorageSettings)
	{
		return CloudStorage.create(
			accessInfo,
			new File(tmpDir),
			eventHandler,
			BandwidthControlConverter.convertBandwidthSettings(bandwidthControlSettings),
			cloudStorageSettings, null, true);
	}

	/**
	 * A BdbException passes through unchanged. Any other failure is wrapped in a CloudException
	 * carrying the path and the cause's message.
	 */
	public BdbDecryptor getDecryptBDB(String path, String tmpDataDir, String transientEncryptionKey, EncryptingKeyRequestController encryptingKeyRequestController)
	throws CloudException, BdbException
	{
		BackupSetEvent backupSetEvent = new BackupSetEvent();
		BdbDecryptor bdbDecryptor = new BdbDecryptor(this, path, tmpDataDir, backupSetEvent, "", new CloudEvent(), transientEncryptionKey, encryptingKeyRequestController);
		try
		{
			bdbDecryptor.decrypt();
			return bdbDecryptor;
		}
		catch (BdbException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new CloudException(ObcRes.messages.getMessage("DECRYPT_DATA_ERROR", path, t.getMessage()), t);
		}
	}

	/**
	 * Unlike readHomeTextFile(), this looks for home.txt directly in the given folder and keeps
	 * duplicates. Any error, including a null folder, returns whatever was read so far, possibly
	 * an empty list.
	 */
	public static ArrayList getAllUserHome(File appHome)
	{
		File homeFile = getHomeFile(appHome);

		ArrayList returnList = new ArrayList();
		try
		{
			if (!homeFile.exists())
			{
				FileUtil.createNewFile(homeFile);
				return returnList;
			}

			BufferedReader br = new BufferedReader(new FileReader(homeFile.getAbsolutePath()));
			try
			{
				String tempCode = null;

				while ((tempCode = br.readLine()) != null)
				{
					returnList.add(tempCode);
				}
			}
			finally
			{
				br.close();
			}
		}
		catch (Exception excp)
		{
		}

		return returnList;
	}

	public void updateHomeFile()
	{
		final File homeFile = getAppHome();
		try
		{
			String canonicalPath = getSettingHome().getCanonicalPath();

			ArrayList<String> pathList = readHomeTextFile(homeFile);

			// Remove entries equal to the current path (case-insensitive on Windows)
			int pathIndex = 0;
			// All entries equal to the current setting home are removed in place. The index
			// advances only when nothing was removed, so the element shifted into the freed slot
			// is checked too. Matching ignores case only on Windows.
			while (pathIndex < pathList.size())
			{
				String path = pathList.get(pathIndex);
				if (StringUtil.isEqual(path, canonicalPath, AppConfig.IS_WINDOWS))
				{
					pathList.remove(pathIndex);
				}
				else
				{
					pathIndex++;
				}
			}

			// The current setting home is always the last entry written. Any failure only prints a
			// message, and home.txt is left as it was or partly written.
			pathList.add(canonicalPath);

			writeHomeTextFile(pathList, homeFile);
		}
		catch (Exception excp3)
		{
			System.out.println("Cannot update \"home.txt\"");
		}
	}

	public void writeSettingFiles()
	{
		// Without a profile this does nothing.
		if (getUserProfile() != null)
			getUserProfile().writeSettingFiles();
	}

	public BuyManager getBuyManager()
	{
		// This throws unless the edition is a licensed CBK. A license recovered from a
		// LicenseException is still used.
		if (!isCBK() || !((CloudBackupConstant) getConstant()).isLicensed())
		{
			throw new RuntimeException(
					"[ProjectInfo.getBuyManager] Buy manager is not supported for "
							+ getConstant().getEditionName() + ".");
		}

		License license = null;
		try
		{
			license = getLicenseManager().getLicense();
		}
		catch (LicenseException e)
		{
			// see if we can get the license data even if it is invalid.
			license = e.getLicense();
		}

		if (license == null)
			return null;

		// The cached manager is rebuilt whenever the license key differs, or the license's product
		// code differs from the manager's email.
		if (buyManager == null
				|| !StringUtil.isEqual(license.getLicenseKey(), buyManager.getLicenseKey())
				|| !StringUtil.isEqual(license.getProductCode(), buyManager.getEmail()))
		{

			ProxySettings proxySettings = getUserProfile().getProxySettings();
			LogManager2 systemLogger = getSystemLogger();

			buyManager = new BuyManager(getProductName(), license.getLicenseKey(),
					license.getProductCode(), proxySettings, systemLogger);
		}

		return buyManager;
	}

	public LicenseManager getLicenseManager()
	throws LicenseInitException
	{
		if (!isCBK() || !((CloudBackupConstant) getConstant()).isLicensed())
		{
			throw new RuntimeException(
					"[ProjectInfo.getLicenseManager] License manager is not supported for "
							+ getConstant().getEditionName() + ".");
		}

		// The license manager is created once with the profile current at that time. initialize()
		// hands it any later profile.
		if (licenseManager == null)
		{
			LogManager2 systemLogger = getSystemLogger();
			licenseManager = new LicenseManager(this.getAppHome(), getLicenseFile(),
					getUserProfile(), systemLogger, getSurveyManager(), accessTokenEnabled);
		}

		return licenseManager;
	}

	/**
	 * The client's licence as the licence manager reads it (LicensedQuota takes the trial serial
	 * from it). Fails as the manager does: this build holds no licence, so it throws unlicensed.
	 */
	public License getLicense() throws LicenseException
	{
		return getLicenseManager().getLicense();
	}

	/**
	 * Whether the client runs on a trial licence: what the held licence says (License.isTrial).
	 * Fails closed: false (no trial exemption) when the edition is not licensed or no valid
	 * licence is held.
	 */
	public boolean isTrialMode()
	{
		if (!isCBK() || !((CloudBackupConstant) getConstant()).isLicensed())
		{
			return false;
		}
		try
		{
			License license = getLicenseManager().getLicense();
			return license != null && license.isTrial();
		}
		catch (LicenseException e)
		{
			return false;
		}
	}

	/**
	 * The stored licence profile (its serial key, LicensedQuota decodes it). No licence profile is
	 * stored or made in this build: the look-up fails as unlicensed.
	 */
	public static License getLicenseProfile() throws LicenseException
	{
		throw new LicenseException("No licence profile is available.");
	}

	public ReminderManager getReminderManager()
	{
		if (reminderManager == null)
		{
			LogManager2 systemLogger = getSystemLogger();
			reminderManager = new ReminderManager(this, systemLogger);
		}
		return reminderManager;
	}

	/**
	 * The reminder manager given the restore drill job manager whose drills it reports (008 form of
	 * getReminderManager; the first call makes the one manager both return).
	 */
	public ReminderManager getRestoreDrillManager(com.ixdaria.obx.util.restoredrill.management.AbstractRestoreDrillJobManager restoreDrillJobMgr)
	{
		if (reminderManager == null)
		{
			LogManager2 systemLogger = getSystemLogger();
			reminderManager = new ReminderManager(this, restoreDrillJobMgr, systemLogger);
		}
		return reminderManager;
	}

	/**
	 * The project's report store is the client's ReportManager (the built ReportManager2 plus the
	 * report panels' queries), so getCacheManager and getReportManager give one instance (006 twin:
	 * one ReportManager feeds the survey, space free up and integrity check managers).
	 */
	@Override
	protected ReportManager2 createCacheManager(LogManager2 pLogMgr)
	{
		return new com.ixdaria.cloudbacko.ReportManager(this, pLogMgr);
	}

	public com.ixdaria.cloudbacko.ReportManager getReportManager()
	{
		return (com.ixdaria.cloudbacko.ReportManager) getCacheManager();
	}

	/**
	 * The space free up manager over the project's report store and system log (006 twin), made
	 * once; held in AbstractCommandInfo's SpaceFreeUpManager field.
	 */
	public synchronized com.ixdaria.cbs.SpaceFreeUpManager getSpaceFreeUpManager()
	{
		if (remoteFileManager == null)
		{
			remoteFileManager = new com.ixdaria.cbs.SpaceFreeUpManager(getReportManager(), getSystemLogger());
		}
		return remoteFileManager;
	}

	/** The integrity check manager over the project's report store and system log (006 twin), made once (AbstractCommandInfo's field). */
	public synchronized com.ixdaria.obx.util.integritycheck.IntegrityCheckManager getIntegrityCheckManager()
	{
		if (integrityCheckManager == null)
		{
			integrityCheckManager = new com.ixdaria.obx.util.integritycheck.IntegrityCheckManager(getReportManager(), getSystemLogger());
		}
		return integrityCheckManager;
	}

	public SurveyManager getSurveyManager()
	{
		if (this.surveyManager == null)
		{
			ReportManager2 reportManager = getCacheManager();
			LogManager2 systemLogger = getSystemLogger();

			this.surveyManager = new SurveyManager(systemLogger, reportManager, accessTokenEnabled);
		}

		return this.surveyManager;
	}

	@Override
	public QuotaUtil getQuotaUtilInstance(String type, String subType)
	throws LicenseInitException
	{
		// For OBC the VM check comes before the generic OBC check. If neither matches, the type
		// still gets the file, Exchange and Lotus checks below. Those apply to every edition.
		if (this.isOBC())
		{
			if (VmQuotaUtil.isSupported(type, subType))
			{
				return new VmQuotaUtil(this);
			}
			else if (ObcQuotaUtil.isSupported(type, subType))
			{
				return new ObcQuotaUtil(this);
			}
		}
		else if (this.isCBK() && CbkQuotaUtil.isSupported(type))
		{
			return new CbkQuotaUtil(this);
		}

		if (FileQuotaUtil.isSupported(type))
		{
			return new FileQuotaUtil(this);
		}
		else if (ExchangeQuotaUtil.isSupported(type))
		{
			return new ExchangeQuotaUtil(this);
		}
		else if (LotusQuotaUtil.isSupported(type))
		{
			return new LotusQuotaUtil(this);
		}

		return super.getQuotaUtilInstance(type, subType);
	}

	@Override
	public BackupQuotaUtil getBackupQuotaUtilInstance(com.ixdaria.obx.cxp.cloud.BackupSet backupSet,
												   ArrayList<AbstractDestination> destList,
												   String srcPath)
	throws LicenseInitException
	{
		if (!(backupSet instanceof BackupSet))
		{
			return super.getBackupQuotaUtilInstance(backupSet, destList, srcPath);
		}

		BackupSet bs = (BackupSet) backupSet;

		// The application version is passed as the sub type.
		QuotaUtil quotaUtil = getQuotaUtilInstance(backupSet.getType(),
					  							   backupSet.getApplicationVersion());

		if (quotaUtil == null)
		{
			return null;
		}
		else if (quotaUtil instanceof ExchangeQuotaUtil)
		{
			return new ExchangeQuotaAction(
											(ExchangeQuotaUtil) quotaUtil,
											bs,
											destList,
											srcPath
										  );

		}
		else if (quotaUtil instanceof FileQuotaUtil)
		{
			return new FileQuotaAction((FileQuotaUtil) quotaUtil, bs, destList, srcPath);
		}
		else if (quotaUtil instanceof ObcQuotaUtil)
		{
			return new ObcQuotaAction((ObcQuotaUtil) quotaUtil, bs, destList, srcPath);
		}
		else if (quotaUtil instanceof VmQuotaUtil)
		{
			return new VmQuotaAction((VmQuotaUtil) quotaUtil, bs, destList, srcPath);
		}
		else if (quotaUtil instanceof CbkQuotaUtil)
		{
			// No quota action for CBK
			return null;
		}
		else
		{
			return super.getBackupQuotaUtilInstance(backupSet, destList, srcPath);
		}
	}

	@Override
	public boolean isWindowsEventLogEnabled()
	{
		return getUserProfile().getWindowsEventLogSettings().isEnabled();
	}

	@Override
	public ArrayList<LogOptionItem> getLogType()
	{
		ArrayList<LogOptionItem> at = new ArrayList<LogOptionItem>();
		at.add(new LogOptionItem("ERROR", this.getUserProfile().getWindowsEventLogSettings()
				.isLogError()));
		at.add(new LogOptionItem("WARN", this.getUserProfile().getWindowsEventLogSettings()
				.isLogWarn()));
		at.add(new LogOptionItem("INFO", this.getUserProfile().getWindowsEventLogSettings()
				.isLogInfo()));
		return at;
	}

	@Override
	public ArrayList<LogOptionItem> getLogOption()
	{
		ArrayList<LogOptionItem> at = new ArrayList<LogOptionItem>();
		
		at.add(new LogOptionItem("Profile", this.getUserProfile().getWindowsEventLogSettings()
				.isLogProfile()));
		at.add(new LogOptionItem("Buy", this.getUserProfile().getWindowsEventLogSettings()
				.isLogBuy()));
		at.add(new LogOptionItem("Utilities", this.getUserProfile().getWindowsEventLogSettings()
				.isLogUtilities()));
		at.add(new LogOptionItem("Backup", this.getUserProfile().getWindowsEventLogSettings()
				.isLogBackup()));
		at.add(new LogOptionItem("License", this.getUserProfile().getWindowsEventLogSettings()
				.isLogLicense()));
		at.add(new LogOptionItem("Login Logout", this.getUserProfile().getWindowsEventLogSettings()
				.isLogLoginLogout()));
		at.add(new LogOptionItem("Restore", this.getUserProfile().getWindowsEventLogSettings()
				.isLogRestore()));
		at.add(new LogOptionItem("Software Update", this.getUserProfile()
				.getWindowsEventLogSettings().isLogSoftwareUpdate()));
		at.add(new LogOptionItem("Services", this.getUserProfile().getWindowsEventLogSettings()
				.isLogServices()));
		at.add(new LogOptionItem("Report", this.getUserProfile().getWindowsEventLogSettings()
				.isLogReport()));

		return at;
	}

	public UpdateManager getUpdateManager()
	throws LicenseException
	{
		if (!isCBK())
		{
			throw new RuntimeException(
					"[ProjectInfo.getUpdateManager] Update manager is not supported for "
							+ getConstant().getEditionName() + ".");
		}

		final String licenseKey;
		final String apiVersion;

		// Licensed editions use the license key and version. Others build a key from the
		// upper-cased product type, for example "cbf" becomes "CBF", with no API version.
		if (((CloudBackupConstant) getConstant()).isLicensed())
		{
			License license = null;
			try
			{
				license = getLicenseManager().getLicense();
			}
			catch (LicenseException e)
			{
				// see if we can get the license data even if it is invalid.
				license = e.getLicense();
			}

			if (license == null)
				return null;
			else
			{
				licenseKey = license.getLicenseKey();
				apiVersion = Integer.toString(license.getVersion());
			}
		}
		else
		{
			licenseKey = LicenseManager.buildKey(getConstant().getProductType().toUpperCase(),
					null);
			apiVersion = null;
		}

		// The manager is rebuilt only when the license key changes. Proxy settings are captured
		// only when it is built.
		if (updateManager == null
				|| !StringUtil.isEqual(licenseKey, updateManager.getProductName()))
		{

			File appHome = getAppHome();
			File homeFile = this.getHomeFile();
			ProxySettings proxySettings = getUserProfile().getProxySettings();
			LogManager2 systemLogger = getSystemLogger();

			updateManager = new UpdateManager(proxySettings, systemLogger, licenseKey, apiVersion,
					appHome, homeFile);
		}

		return updateManager;
	}

	public boolean isSupportedPlatform()
	{
		return getConstant().isSupported();
	}

	/** The native Windows file helper (made once, null where it cannot be used). */
	public static WinFileUtil getWinFileUtil()
	{
		return BackupSetFactory.getWinFileUtil();
	}

	public static boolean isSupportedPlatform(String target)
	throws IOException
	{
		// This holds the config.ini file path, not a folder.
		File installDir = getConfigIniFileFromPath(target);
		IniConfig configurationIni = new IniConfig(installDir);
		return isSupportedPlatformByIni(configurationIni);
		
	}

	private static boolean isSupportedPlatformByIni(IniConfig configurationIni)
	{
		String productName = configurationIni != null ? configurationIni.getProductName() : null;
		// A missing ini or product name is passed to forName() as null.
		return ProjectConstant.forName(productName).isSupported();
	}
	
	public static WebConstant getWebConstant()
	{
		return webConstant;
	}

	/**
	 * Set the folder's children to inherit its permissions when a Mac utility is available
	 */
	public boolean setFolderChildInherit(String fileName)
	{
		if(this.getMacUtil() != null)
		{
			return this.getMacUtil().grantAclToCurrentUser(fileName);
		}

		// Without a Mac utility there is nothing to set, and the call counts as a success.
		return true;
	}
	
	public static boolean isJavaFXSupported()
	{
		if(!isJavaFXSupportedPlatform())
			return false;
		
		// JavaFX counts as available only when its Swing bridge class loads. Any throwable,
		// linkage errors included, means false.
		try
		{
	        Class clazz = Class.forName("javafx.embed.swing.JFXPanel");
	        if (clazz != null)
	        {
	            return true;
	        }
		}
		catch (Throwable e)
    	{
    		return false;
    	}
		
		return false;
	}

	public static boolean isJavaFXSupportedPlatform()
	{
		// JavaFX pre-requisites
		if(!AppConfig.IS_WINDOWS && !AppConfig.IS_LINUX)
		{
			if(AppConfig.IS_MAC)
			{
				ComputerInfo computerInfo = ComputerInfo.getInstance();
				
				String machineModel = computerInfo.getSystemModel();
				if(machineModel == null || "".equals(machineModel))
					return false;
				
				if(computerInfo.isSystemRunOnVirtualizationPlatform())
					return false;
				
				return true;
			}
			else
			{
				return false;
			}
		}
		
		return true;
	}

	public void uploadSurveyInfo(String productType, String info)
	{
		UserProfile userProfile = getUserProfile();
		SurveyManager surveyManager = getSurveyManager();
		
		// At most one upload per SurveyManager, since any non-zero upload count skips it. Opt-out,
		// a missing common folder info or a missing profile also skip it.
		if(commonFolderInfo == null || commonFolderInfo.isSurveyOptOut() || userProfile == null
		|| surveyManager == null || surveyManager.getUploadCount() != 0)
			return;
		
		try
		{
			surveyManager.upload(productType, info, userProfile.getProxySettings(), userProfile.getBackupSetList());
		}
		catch(Throwable t)
		{
			// Upload failures are swallowed. The stack trace is printed only in debug builds.
			if(DebugFlags.DEBUG)
				t.printStackTrace();
			
			return;
		}
	}
	
	public ArrayList<String> getOfflineBackupDisabledBSetIdList()
	{
		ArrayList<String> offlineDisabledBSetIdList = new ArrayList<String>();
		File offlineDisabledBSetListFile = getOfflineBackupDisabledBSetListFile();

		BufferedReader br = null;
		try
		{
			if (offlineDisabledBSetListFile.exists())
			{
				br = new BufferedReader(new FileReader(offlineDisabledBSetListFile));
				String bsId = null;
				while ((bsId = br.readLine()) != null)
				{
					// Lines are trimmed and blank lines skipped. A missing file gives an empty
					// list, and a read error returns the IDs read before it.
					bsId = bsId.trim();
					if (!"".equals(bsId))
						offlineDisabledBSetIdList.add(bsId);
				}
			}
		}
		catch (Throwable t)
		{
			// Nothing to do
		}
		finally
		{
			if (br != null)
			{
				try
				{
					br.close();
				}
				catch (Throwable b)
				{
				}
			}
		}

		return offlineDisabledBSetIdList;
	}


	// Cached list of available backup set modules
	public static FilterOption[] cachedBSetModules = null;

	public static FilterOption[] getAvailableBSetModules()
	{
		if (cachedBSetModules != null)
			return cachedBSetModules;

		BackupSetTypeOption[] availableModules = null;
		ProjectConstant constant = ProjectInfo.getConstant();

		if (constant != null)
			availableModules = constant.getModules();

		if (availableModules == null || availableModules.length <= 0)
			return null;

		ArrayList<BackupSetTypeOption> availableBSetModuleList = new ArrayList<BackupSetTypeOption>();

		for (BackupSetTypeOption bsetModule : availableModules)
		{
			if (!bsetModule.isAvailable())
				continue;

			availableBSetModuleList.add(bsetModule);
		}

		// return null if no available module.
		if (availableBSetModuleList.isEmpty())
			return null;

		int arrayCount = availableBSetModuleList.size();
		cachedBSetModules = new FilterOption[arrayCount];

		BackupSetTypeOption availableModule;
		for (int i = 0; i < arrayCount; i++)
		{
			availableModule = availableBSetModuleList.get(i);
			cachedBSetModules[i] = new FilterOption(availableModule.getCode(),
					availableModule.getName());
		}
		return cachedBSetModules;
	}

	public static void validateModuleType(String type)
	throws Exception
	{
		// A null or empty type is accepted without any check. An unknown type is rejected before
		// the edition check, and the edition check runs before the platform check.
		if (type == null || "".equals(type))
			return;

		int index = FilterOption.indexOf(BackupSet.ALL_TYPES, type);
		if (index == -1)
			throw new RuntimeException(
			"[ProjectInfo.validateModuleType] Unknown module type: "
					+ type);

		BackupSetTypeOption module = BackupSet.ALL_TYPES[index];

		// #1. validate if module is supported by edition
		ProjectConstant constant = ProjectInfo.getConstant();
		if (constant != null && FilterOption.indexOf(constant.getModules(), type) == -1)
		{
			throw new Exception(ObcRes.messages.getMessage("MODULE_NOT_SUPPORTED_BY_THIS_EDITION_MSG", module.getName()));
		}

		// #2. validate if module is supported by platform
		if (FilterOption.indexOf(ProjectInfo.getAvailableBSetModules(), type) == -1)
		{
			throw new Exception(ObcRes.messages.getMessage("MODULE_NOT_SUPPORTED_ON_PLATFORM_MSG", module.getName(), AppConfig.PLATFORM_NAME));
		}
	}

	@Override
	public ObsApi getObsManager()
	{
		return getObsManager(null, -1, false);
	}

	public ObsApi getObsManager(String host, int port, boolean isSsl)
	{
		// One manager is cached under obsLock. Once it exists, the host, port and SSL arguments of
		// later calls are ignored until resetObsManager().
		synchronized (obsLock)
		{
			if (this.obsManager != null)
				return this.obsManager;

			UserProfile userProfile = getUserProfile();

			// With no host given, host, port and SSL all come from the profile's server settings,
			// overriding whatever port and isSsl were passed in.
			if (host == null || "".equals(host))
			{
				ServerSettings serverSettings = userProfile.getServerSettings();
				if (serverSettings != null)
				{
					host = serverSettings.getHost();
					port = serverSettings.getPort();
					isSsl = serverSettings.isSSLEnabled();
				}
				else
				{
					throw new RuntimeException("[ProjectInfo.getObsManager] Server settings cannot be null.");
				}
			}

			// A port of -1 means the protocol default: 443 with SSL, 80 without.
			if (port == -1)
				port = isSsl ? 443 : 80;

			// The restore wizard always uses "obc". Otherwise the edition's type is used, for
			// example "cbf" gives "/obs/cbf7".
			String productType = this.restoreWizardMode ? "obc" : getConstant().getProductType();
			String rootDir = "/obs/" + productType + "7";
			String deviceId = "";

			ProxySettings proxySettings = userProfile.getProxySettings();
			// A proxy is passed only when proxy settings exist and are enabled. The access token
			// is sent only when the instance was built with access tokens enabled.
			ProxyInfo proxyInfo = (proxySettings != null && proxySettings.isEnabled()) ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			this.obsManager = getObsManager(
									new ObsConfig(
													   host,
													   port,
													   userProfile.getName(),
													   userProfile.getPassword(),
													   this.accessTokenEnabled ? userProfile.getAccessToken() : null,
													   userProfile.getApiSecretKey(),
													   isSsl,
													   deviceId,
													   rootDir,
													   false,
													   deviceId,
													   proxyInfo,
													   ""
													 )
								  );

			return this.obsManager;
		}
	}

	public void resetObsManager()
	{
		// Only an CloudErrorChecker is closed. Clearing the field makes the next getObsManager()
		// build a new one from the current profile.
		synchronized (obsLock)
		{
			if (this.obsManager instanceof CloudErrorChecker)
				((CloudErrorChecker) this.obsManager).shutdown();
			this.obsManager = null;
		}
	}

	public ExcludeFileSettings getExcludeFileSettings()
	{
		// Settings are cached only when found. A null result is looked up again on the next call.
		if (excludeFileSettings != null)
		{
			return excludeFileSettings;
		}
		PolicyList policyList = getPolicyList();
		if (policyList == null)
		{
			return null;
		}
		Key key = policyList.getEffective(
				"com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings",
				new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT));

		if (!(key instanceof ExcludeFileSettings))
		{
			return null;
		}
		this.excludeFileSettings = (ExcludeFileSettings) key;

		return this.excludeFileSettings;
	}

	@Override
	public ProductInfo getProductConstant() {
		return productConstant;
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
	public boolean isBackupSetOwnedByThisComputer(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		if (backupSet instanceof BackupSet)
		{
			return ((BackupSet) backupSet).isOwnedByThisComputer();
		}
		else
		{
			return super.isBackupSetOwnedByThisComputer(backupSet);
		}
	}

	@Override
	public boolean isCommandLineToolSupported()
	{
		return getConstant().supportsCommandLine();
	}

	@Override
	public boolean isDeltaMergeEnabled(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		if (backupSet instanceof BackupSet)
		{
			return ((BackupSet) backupSet).isEnableDeltaMerge();
		}
		else
		{
			return super.isDeltaMergeEnabled(backupSet);
		}
	}

	@Override
	public boolean isForceImpersonation()
	{
		return this.customInfo.isForceImpersonation();
	}

	@Override
	public boolean isHourInDay()
	{
		return this.getConfigurationIniFile().isHourInDay();
	}

	@Override
	public boolean isInFileDeltaEnabled(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		if (backupSet instanceof BackupSet)
		{
			return ((BackupSet) backupSet).getProjectInfo().getUserProfile().isInFileDeltaEnabled();
		}
		else
		{
			return super.isInFileDeltaEnabled(backupSet);
		}
	}

	@Override
	public boolean isNasClientEnabled()
	{
		return this.getUserProfile().isNasClientEnabled();
	}

	@Override
	public boolean isRestorePrivilegesSupported()
	{
		return getConstant().supportsRestorePrivileges();
	}

	@Override
	public boolean isRunCdpOnThisComputer(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		if (backupSet instanceof BackupSet)
		{
			return ((BackupSet) backupSet).isRunCdpOnThisComputer();
		}
		else
		{
			return super.isRunCdpOnThisComputer(backupSet);
		}
	}

	@Override
	public boolean isServerInitiatedBackupEnabled(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		if (backupSet instanceof BackupSet)
		{
			return ((BackupSet) backupSet).isServerInitiatedBackupEnabled();
		}
		else
		{
			return super.isServerInitiatedBackupEnabled(backupSet);
		}
	}

	@Override
	public boolean isShadowCopyEnabled()
	{
		return this.getUserProfile().isShadowCopyEnabled();
	}

	@Override
	public boolean isSystemStateFile(String fileName)
	{
		return SystemFiles.SYSTEM_STATE_FILE.equals(fileName);
	}

	@Override
	public boolean isUploadLogFilesToDest(RemoteBDB$Cloud remoteBDB, CloudStorage cloudManager, String destDirPath)
	{
		// This returns false only for an unlicensed CBK edition. Key info is uploaded only when a
		// license is available and not expired. A license recovered from an exception also counts.
		if (isCBK())
		{
			if (!((CloudBackupConstant) getConstant()).isLicensed())
			{
				return false;
			}

			License license = null;
			try
			{
				license = getLicenseManager().getLicense(false);
			}
			catch (LicenseException e)
			{
				// see if we can get the license data even if it is
				// invalid.
				license = e.getLicense();
			}
			if (license != null && !license.isExpired())
			{
				remoteBDB.uploadKeyInfo(cloudManager, destDirPath, license.getKeyInfo());
			}
		}
		return true;
	}

	@Override
	public boolean checkLicense(GeneralEvent event)
	{
		// LicenseLimitException is caught before LicenseException, so a limit failure keeps the
		// license from the exception instead of failing the check. Any other license error is
		// reported through the most specific event type available and returns false.
		if (getConstant().isLicenseCheckRequired())
		{
			License license = null;
			try
			{
				license = getLicenseManager().getLicense(true, true);
			}
			catch (LicenseLimitException e3)
			{
				// see if we can get the license data even if it is invalid.
				license = e3.getLicense();
			}
			catch (LicenseException e4)
			{
				String msg = MessageResources.messages.getMessage(
						"LICENSE_IS_INVALID_WITH_REASON_MSG", getLocale(),
						new Object[] { e4.getMessage() });

				if (event instanceof BackupSetEvent)
				{
					((BackupSetEvent) event).fireLogAllDestinationErrorEvent(msg);
				}
				else if (event instanceof ReportLogger)
				{
					((ReportLogger) event).logError(msg);
				}
				else if (event != null)
				{
					event.fireErrorEvent(msg);
				}

				return false;
			}

			// The check fails only when the license is both disabled and expired. One condition
			// alone still passes.
			if (license.isDisabled() && license.isExpired())
			{
				return false;
			}
		}
		else
		{
			// for free users
			try
			{
				String licenseKey = LicenseManager.buildKey(getConstant().getProductType()
						.toUpperCase(), null);
				uploadSurveyInfo(licenseKey, "FREE");
			}
			catch (Throwable t)
			{
			}
		}
		
		return true;
	}

	@Override
	public void logActivity(String content)
	{
		UserProfile userProfile = getUserProfile();

		// Only free-edition profiles record activity. For other profiles the call is ignored.
		if (userProfile instanceof FreeUserProfile)
			((FreeUserProfile)userProfile).logActivity(content);
	}

	@Override
	public void migrateV6Index(com.ixdaria.obx.cxp.cloud.BackupSet backupSet,
							   String destinationName,
							   BackupSetEvent backupSetEvent,
							   String tmpLogPath,
							   CloudEvent cloudEventHandler,
							   String homeDir,
							   TaskContext taskContext,
							   BackupApplicationManager backupFileManager)
	throws BackupFileException
	{
		// No v6 stored-form (index) reader is in this build.
		throw new UnsupportedOperationException("[ProjectInfo.migrateV6Index] There is no v6 index reader in this build");
	}

	@Override
	public boolean isMigrateV6DataSupported(AbstractDestination destination)
	{
		// No v6 stored-form reader is in this build, so no destination's v6 data can be migrated.
		return false;
	}

	@Override
	public void migrateV6Data(com.ixdaria.obx.cxp.cloud.BackupSet backupSet,
							  String destinationName,
							  BackupSetEvent backupSetEvent,
							  String tmpLogPath,
							  CloudEvent cloudEventHandler,
							  String homeDir,
							  TaskContext taskContext)
	throws BackupFileException
	{
		// No v6 stored-form (data) reader is in this build.
		throw new UnsupportedOperationException("[ProjectInfo.migrateV6Data] There is no v6 data reader in this build");
	}

	private static String buildEncryptionKeysPath(String userID, com.ixdaria.obx.cxp.cloud.BackupSet backupSet, CloudStorage cloudManager)
	{
		String dir = BackupSetIndex.buildBackupSetHome(userID, backupSet.getID(), backupSet.isReadOnly());
		String settingsDir = CloudFileSystem.getSettingsDirName();
		// The date suffix gives one file name per calendar day. The path is
		// backup set home/settings folder/file, built by the cloud manager.
		String fileName = "EncryptionKeys" + LogUtil.formatDate(new Date(), "-yyyy-MM-dd") + ".json";
		return cloudManager.joinPath(dir + "/" + settingsDir, fileName);
	}

	@Override
	public void saveEncryptionKeysToServer(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, BackupSetEvent backupSetEvent)
	{
		try
		{
			ObsApi obsManager = getObsManager();
			if (!(obsManager instanceof CloudErrorChecker))
			{
				throw new RuntimeException("[ProjectInfo.saveEncryptionKeysToServer] ObsManager is in incorrect type.");
			}

			CloudErrorChecker obsCloudManager = (CloudErrorChecker) obsManager;

			UserProfile userProfile = getUserProfile();
			String username = userProfile != null ? userProfile.getID() : null;

			String path = buildEncryptionKeysPath(username, backupSet, obsCloudManager);
			// ".rgz" is added after ".json". Its parent directory is created if it does not exist
			// before the stream is opened.
			String pathZip = path + ".rgz";
			String rtnPathZip = FileUtil.getParentPath(pathZip);

			String msg = MessageResources.messages.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_MSG", getLocale());
			LogEvent logEvent = new LogEvent();
			logEvent.message = msg;
			logEvent.detail = "";
			logEvent.code = -1;
			backupSetEvent.fireLogBackupEvent(logEvent);
			backupSetEvent.fireLogAllDestinationInfoEvent(msg);

			String msgHideOnGUI = "";
			long sleepTimeMS = 0;
			// Failed attempts are logged with the wait time and attempt number, and the loop goes
			// round again. Once the helper reports its maximum, the failure is rethrown to the
			// outer catch, which logs it as a warning. This method therefore never throws. An
			// interrupt during the wait is ignored and the next attempt starts at once.
			ProgressiveSleep retryHelper = new ProgressiveSleep(30 * 1000L, 2, CloudErrorChecker.retryCount, CloudErrorChecker.upperSleepLimit * 60 * 1000);
			for (int retryCount = 0; retryCount <= CloudErrorChecker.retryCount; retryCount++)
			{
				try
				{
					if (!obsCloudManager.exists(rtnPathZip))
					{
						obsCloudManager.createDirectory(rtnPathZip, true);
					}

					OutputStream outputStream = obsCloudManager.openOutputStream(pathZip, false, false, null, true);
					try
					{
						CryptoUtil cu = new CryptoUtil(
														CryptoUtil.ALGORITHM,
														CryptoUtil.PROVIDER
													  );
						// When the key JSON is null or empty, the stream is still opened and
						// closed, so an empty file is left at pathZip.
						String jsonEncryptionKey = getUserProfile().getJSONEncryptionKeys();
						if (jsonEncryptionKey != null && !"".equals(jsonEncryptionKey))
						{
							byte[] encryptedData = cu.encrypt(jsonEncryptionKey.getBytes("UTF-8"), true);
							outputStream.write(encryptedData);
						}
					}
					finally
					{
						outputStream.close();
					}
					return;
				}
				catch (Throwable t)
				{
					if (retryHelper.isExhausted())
					{
						throw t;
					}
					else
					{
						int retriedCount = retryHelper.getRetryCount();
						sleepTimeMS = retryHelper.getSleepTime();

						String siMsgWithoutTime = MessageResources.messages.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_FAILED_MSG", getLocale());
						msg = MessageResources.messages.getMessage("BS_GENERAL_MSG", getLocale(), new Object[] { siMsgWithoutTime, ObcRes.messages.getMessage("WILL_RETRY_AFTER", getLocale(), new Object[] { sleepTimeMS / 1000, retriedCount + 1, CloudErrorChecker.retryCount }) });
						msgHideOnGUI = MessageResources.messages.getMessage("MSG_WITH_REASON", getLocale(), new Object[] { siMsgWithoutTime, t.getMessage() });

						logEvent = new LogEvent();
						logEvent.message = msg;
						logEvent.detail = "";
						logEvent.code = -1;
						backupSetEvent.fireLogBackupEvent(logEvent);
						backupSetEvent.fireLogAllDestinationInfoEvent(msg);
						backupSetEvent.fireLogAllDestinationHideInfoEvent(msgHideOnGUI);

						try
						{
							retryHelper.sleep(this);
						}
						catch(InterruptedException ie)
						{
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
			String msg = MessageResources.messages.getMessage("MSG_WITH_REASON", getLocale(), new Object[] { MessageResources.messages.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_FAILED_MSG", getLocale()), t.getMessage() });
			LogEvent logEvent = new LogEvent();
			logEvent.message = msg;
			logEvent.detail = "";
			logEvent.code = -1;
			backupSetEvent.fireLogBackupEvent(logEvent);
			backupSetEvent.fireLogAllDestinationWarnEvent(msg);
		}
	}

	@Override
	public UserProfile loadProfileFromServer()
	throws Exception
	{
		return loadProfileFromServer(null, false, true);
	}

	public UserProfile loadProfileFromServer(String userName, boolean forceUseSpecifiedUser, boolean isForceNotLogin)
	throws Exception
	{
		UserProfile up = getUserProfile();
		if (up == null)
			throw new Exception("User profile not found.");

		String loginName = up.getName();

		// A profile without a login name cannot be loaded from the server. After loading, a sync
		// is begun and ended before the refreshed profile is returned.
		if (loginName != null && !"".equals(loginName))
		{
			ProfileLoader profileLoader = new ProfileLoader(this, userName, forceUseSpecifiedUser, isForceNotLogin);
			profileLoader.load();

			ProfileSyncUtil.beginSync(this);
			ProfileSyncUtil.endSync(this);

			return getUserProfile();
		}
		else
		{
			throw new Exception("Login name not specified.");
		}
	}

	@Override
	public void validateDestination(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, AbstractDestination dest, boolean isNonPermanent)
	throws Exception
	{
		if (backupSet instanceof BackupSet)
		{
			((BackupSet) backupSet).validateDestination(dest, isNonPermanent);
		}
	}

	@Override
	public void validateBackupSetRunnable(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	throws Exception
	{
		if (backupSet instanceof BackupSet)
		{
			((BackupSet) backupSet).validateBackupSetRunnable();
		}
	}

	@Override
	public void validateEncryptionKey(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	throws EncryptionKeyMissingException, EncryptionKeyInvalidException
	{
		if (backupSet instanceof BackupSet)
		{
			((BackupSet) backupSet).validateEncryptionKey();
		}
	}

	@Override
	public void writeUserProfile(OutputStream profileOutputStream)
	throws IOException, InvalidAlgorithmParameterException
	{
		getUserProfile().write(profileOutputStream);
	}

	@Override
	public void cleanupBackupSetLocalFiles(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	throws Exception
	{
		// Clean up the local files left by virtualization backup sets
		if ("Microsoft Windows Virtualization".equals(backupSet.getType()))
		{
			((VmBackupUtil) backupSet.getApplicationManager()).cleanup();
		}
	}

	public static void checkVMToolsVersionSupported() throws Exception
	{
		if(AppConfig.IS_WINDOWS)
		{
			String vmToolsVersion = AppConfig.getVmToolsVersion();
			// A missing or empty version, or any non-Windows platform, passes. A version below
			// 10.0.5 throws.
			if (vmToolsVersion != null && !"".equals(vmToolsVersion))
			{
				if (!VersionUtil.isVersionAtLeast(vmToolsVersion, "10.0.5"))
				{
					throw new Exception(ObcRes.messages.getMessage("UPGRADE_VMWARE_TOOLS", vmToolsVersion));
				}
			}
		}
	}

	@Override
	public String[] getApplicationProcessNames()
	{
		return applicationProcessNames;
	}

	public static void addApplicationProcessInWindowsDefenderExclusionList()
	{
		for (String applicationProcessName : applicationProcessNames)
		{
			addApplicationProcessInWindowsDefenderExclusionList(applicationProcessName);
		}
	}

	public static void removeApplicationProcessInWindowsDefenderExclusionList()
	{
		for (String applicationProcessName : applicationProcessNames)
		{
			removeApplicationProcessInWindowsDefenderExclusionList(applicationProcessName);
		}
	}

	/**
	 * Login-time check of the MAPI CDO component (008 ProjectInfo twin): on Windows, when the profile
	 * holds a MAPI Exchange mail set (not in EWS mode), throws MSExMessageExpt if MAPI CDO is
	 * outdated; the login panel shows the message as a warning.
	 */
	public void checkExchangeVersion() throws com.ixdaria.afc.microsoft.MSExMessageExpt
	{
		if (!AppConfig.IS_WINDOWS)
			return;
		UserProfile profile = getUserProfile();
		if (profile == null)
			return;
		for (Object o : profile.getBackupSetList())
		{
			BackupSet bs = (BackupSet) o;
			String type = bs.getType();
			if (com.ixdaria.cloudbacko.core.profile.ExchangeMapiMailQuota.isMapiType(type,
					"Microsoft Exchange Mail (MAPI)".equals(type) ? bs.getExchangeServerMailMode() : null))
			{
				com.ixdaria.afc.microsoft.MAPIExMessageBackupManager.checkMAPICDODisplayVersion();
				break;
			}
		}
	}

	// The macOS full disk access check the file backup runs before a manual job (the 008 copy's members).
	public static File getMacExecutable(File homeDir)
	{
		String appName = homeDir != null ? homeDir.getName() : null;
		// The name must contain ".app" after at least one character; for example "Foo.app" gives
		// Contents/MacOS/Foo.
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

		boolean isCatalinaOrLater = com.ixdaria.afc.SystemInfo.compareVersionNumber(com.ixdaria.afc.SystemInfo.OS_VERSION, "10.16") >= 0;
		// The version compared against here is "15.0", while the flag passed on below is the one
		// compared against "10.16"; the two flags answer different questions, so keep them apart
		// when editing.
		boolean isBigSurOrLater = com.ixdaria.afc.SystemInfo.compareVersionNumber(com.ixdaria.afc.SystemInfo.OS_VERSION, "15.0") >= 0;

		// The bundle identifier is "com." plus the edition code with every space removed, then
		// ".app"; for example a code "Cloud Backo" gives "com.CloudBacko.app".
		verifyFullDiskAccess("com." + StringUtil.StringReplace(getEdition().getCode(), " ", "") + ".app", isCatalinaOrLater);

		// The executable itself is checked only outside obc mode and only when the OS version is
		// below "15.0".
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
		java.sql.Connection c = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		int result = -1;
		String attCol = "";
		try
		{
			// Access TCC.db file to get DB
			attCol = isBigSurOrNewer ? "auth_value" : "allowed";
			String sql = "SELECT " + attCol + " " + "FROM access " + "WHERE client = ?" + " AND service=\"kTCCServiceSystemPolicyAllFiles\";";

			Class.forName("org.sqlite.JDBC");
			c = java.sql.DriverManager.getConnection("jdbc:sqlite:/Library/Application Support/com.apple.TCC/TCC.db");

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
			if (com.ixdaria.backup.cmd.DebugLog.debugEnabled)
			{
				t.printStackTrace();
			}

			// Every failure in the query path, including a missing driver or an unreadable
			// database, is turned into the same "grant full disk access" message; the original
			// cause is printed only when debug logging is on.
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
				catch (java.sql.SQLException e)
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
				catch (java.sql.SQLException e)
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
				catch (java.sql.SQLException e)
				{ /* ignored */
				}
				c = null;
			}
		}

		// Verification fail
		if (!isBigSurOrNewer && result != 1 || isBigSurOrNewer && result != 2)
		{
			throw new Exception(ObcRes.resources.getMessage("GRANT_FULL_DISK_ACCESS", clientName) + ", OS version: " + com.ixdaria.afc.SystemInfo.OS_VERSION + ", result (" + attCol + "): " + result);
		}
	}

	/**
	 * @return true : if (OSVersion >= 10.15) false: otherwise
	 */
	public static boolean isMacCatalinaOrLater()
	{
		return com.ixdaria.afc.SystemInfo.IS_MAC && (com.ixdaria.afc.SystemInfo.compareVersionNumber(com.ixdaria.afc.SystemInfo.OS_VERSION, "10.15") >= 0);
	}
}
