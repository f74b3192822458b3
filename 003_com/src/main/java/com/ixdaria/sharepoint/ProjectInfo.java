/*
 * Holds the per-installation state of a backup client and builds the objects that the rest of the
 * program gets through it. The constructor records mode flags and connection parameters and picks
 * custom settings and a profile store. It then runs initialize(), which resolves the edition,
 * chooses the data directory, loads options and builds the user profile. Helpers such as the
 * backup-set resolver, policy list, license manager, report manager, storage handle and login
 * command are created on first use and cached in fields. The static edition is replaced each time
 * an instance initializes, and the static module-type helpers read it. Overrides that take a
 * backup set use the profile-level BackupSet subclass when they get one and defer to the
 * superclass otherwise.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.EncryptUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RetryHelper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.AgentConfig;
import com.ixdaria.cloudbacko.core.profile.ApplicationQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyException;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyMismatchException;
import com.ixdaria.cloudbacko.core.profile.ExchangeQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.FileBackupQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.FreeUserProfile;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.NetworkQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.ProfileStore;
import com.ixdaria.cloudbacko.core.profile.ServerQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.core.profile.VMQuotaUtil;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FlaggedOption;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.PolicyFlag;
import com.ixdaria.obx.cxp.cpf.policy.PolicyLookup;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;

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
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

public class ProjectInfo extends AbstractCommandInfo
{
    /**
     * Returned as this same array by getExecutableNames.
     */
    public static final String[] EXECUTABLE_NAMES = { "bJW.exe" };
	
    /**
     * Runs once when the class loads, before any instance exists. On macOS 10.15 or later, as
     * judged by isMacOsSupported, it sets the SQLite library path ahead of the temp-store setup
     * that initialize performs.
     */
    static
    { 
        if (isMacOsSupported())
            SQLiteDB.setLibraryPath();
    }
    
    public static final Logger3 sharedLock = new Logger3();

    /**
     * These four connection values are passed only to FreeUserProfile in createUserProfile. They
     * stay null when an instance is built through any of the shorter constructors.
     */
    private URL serverUrl = null;
	private String region = null;
    private String token = null;
    private String secret = null;
    private ProfileStore profileStore;
    private CustomSettings customSettings;
    private String homePath = null;
    
    protected UserProfile userProfile = null;
    /**
     * Static, so one edition is shared by every instance and by the static helpers. It starts as
     * FreeEditionProduct and is replaced by AppEdition.createEdition in each instance's
     * initialize, so the most recently constructed instance decides it for all.
     */
    protected static AppEdition edition = new FreeEditionProduct();
    /**
     * Built lazily by initBackupSetManager. It stays null when the edition is neither cbk-capable
     * nor local-only, and getBackupSet then retries initialization on every call.
     */
    protected BackupSetResolver backupSetManager = null;    
    /**
     * Cache for loadPolicies; it is refetched only when a refresh is requested.
     */
    protected PolicyList policyList = null;
    /**
     * Cached only once a matching policy is found; null results are recomputed on each call.
     */
    protected ExcludeFileSettings excludeFileSettings = null;
    /**
     * Guarded by obsLock. createObsManager fills it and closeObsManager clears it, so all access
     * to it goes through that monitor.
     */
    protected ObsManager obsManager = null;
    protected Object obsLock = new Object();
    
    private LoginManager loginManager = null;
    private LicenseManager2 licenseManager = null;
    private ReminderAlertTask schedulerState = null;
	private SurveyJobRunner reportManager = null;
	private PathConstants agent = null;
	
	/**
	 * Reported by isRemoteMode.
	 */
	private boolean offsiteEnabled = false;
	private boolean obcEdition = false;
    /**
     * Despite its name, this is what isLocalMode returns.
     */
    private boolean deleteProtected = false;
    /**
     * Forwarded to LicenseManager2 and SurveyJobRunner, and it also forces useAccessToken on in
     * the constructor.
     */
    private boolean policyLocked = false;
    private boolean useAccessToken = false;
    private boolean loginPending = false;
    
    /**
     * Built once at class load from SystemInfo.serverHost and handed out by getSharedOptions.
     */
    private static final ServerAddress SERVER_ADDRESS = new ServerAddress(SystemInfo.serverHost);
    /**
     * Stays null if creating it in the constructor threw; recordLogin checks for that before
     * uploading.
     */
    private MacSchedulerIpcThread statusHelper = null;
    /**
     * Created by the first login call and reused afterwards with fresh options through setOptions.
     */
    private volatile GetUserProfileCmd loginSession = null;
    private volatile ProfileLoginTask cloudSession = null;
    
    private String[] pendingFiles = null;
    
    /**
     * Static cache for getModuleTypes. It is filled only when at least one module type qualifies,
     * so null means either not yet computed or nothing supported.
     */
    public static ApplicationType[] moduleTypes = null;
    
    /**
     * Each shorter constructor delegates down to the eleven-argument constructor, filling false
     * for the flags and null for the home path and connection parameters.
     */
    public ProjectInfo (String baseDirPath) throws IOException, SAXException
	{
		this(baseDirPath, false, false, false, false);
	}

    public ProjectInfo (String baseDirPath, boolean offsiteEnabled, boolean bOBCEdition, boolean deleteProtected, boolean policyLocked) throws IOException, SAXException
	{
		this(baseDirPath, null, offsiteEnabled, bOBCEdition, deleteProtected, policyLocked);
	}

    public ProjectInfo (String baseDirPath, String homePath) throws IOException, SAXException
	{
		this(baseDirPath, homePath, false, false, false, false);
	}

    public ProjectInfo (String baseDirPath, String homePath, boolean offsiteEnabled, boolean bOBCEdition, boolean deleteProtected, boolean policyLocked) throws IOException, SAXException
	{
		this(baseDirPath, homePath, null, null, null, null, offsiteEnabled, bOBCEdition, deleteProtected, policyLocked, false);
	}

    /**
     * The steps run in a fixed order: fields are stored, the status helper is created, settings
     * and the profile store are chosen, and only then does initialize run, since it reads the
     * edition name from profileStore.
     */
    public ProjectInfo (String baseDirPath, String homePath, URL serverUrl, String region, String token, String secret, boolean offsiteEnabled, boolean OBCEdition, boolean deleteProtected, boolean policyLocked, boolean bEnableAccessToken) throws IOException, SAXException
	{
        super (baseDirPath, homePath);
        
        this.homePath = homePath;

        this.offsiteEnabled = offsiteEnabled;
	    this.obcEdition = OBCEdition;
        this.deleteProtected = deleteProtected;
        this.policyLocked = policyLocked;
        // Non-short-circuit OR: the token is used if the caller asks for it, if policyLocked is
        // set, or if AccessTokenSettings.enabled is true. For example, bEnableAccessToken=false
        // with policyLocked=true gives true.
        this.useAccessToken = bEnableAccessToken | policyLocked | AccessTokenSettings.enabled;
        
        this.serverUrl = serverUrl;
    	this.region = region;
        this.token = token;
        this.secret = secret;

        // The base directory comes from the superclass and locates custom.xml and config.ini
        // below.
        File baseDir = getBaseDir();
        
        // Any Throwable while creating the helper is swallowed, so construction continues with
        // statusHelper left null.
        try
        {
            File statusDir = redirectToShFolder(new File(baseDirPath));
            statusHelper = new MacSchedulerIpcThread(statusDir);
        }
        catch (Throwable t) {}
    	
        // A cbf build uses default custom settings and a profile store named "cbf". Other builds
        // read custom.xml and the canonical config.ini directly from the base directory.
        if (BuildFlags.cbfBuild)
    	{
    		customSettings = new CustomSettings();
    		profileStore = new ProfileStore("cbf");
    	}
    	else
    	{
    		File customSettingsFile = new File(baseDir, "custom.xml");
    		customSettings = new CustomSettings(customSettingsFile);
    		File configIniFile = getHomeConfigIniFile();
    		profileStore = new ProfileStore(configIniFile);
    	}
    	
        // LicenseCheck receives the instance only after initialize has set the edition, data
        // directory and profile.
        initialize();
        LicenseCheck.setProductInfo(this);
	}
    
    /**
     * Returns null for a null parent rather than a relative "home.txt".
     */
    public static final File getHomeFile(File parentDir)
    {
        return (parentDir != null ? new File(parentDir, "home.txt") : null);
    }
	
    @Override
    public boolean isRemoteMode()
    {
    	return offsiteEnabled;
    }
    
    public boolean isObcEdition()
    {
    	return obcEdition;
    }
    
    @Override
    public boolean isLocalMode()
    {
        return deleteProtected;
    }
    
    public boolean isLoginPending() 
    {
        return loginPending;
    }
    
    public void setLoginPending(boolean loginPending)
    {
        this.loginPending = loginPending;
    }
    	
    /**
     * Reads the list of registered home directories from home.txt in the redirected folder. If the
     * file is absent, it creates the folder and an empty file and returns an empty list. Otherwise
     * it reads the file as UTF-8, one path per line, and keeps the first occurrence of each exact
     * string. For example, the lines A, B, A give [A, B]. The duplicate check is case-sensitive,
     * unlike the comparison in registerHomeDir.
     */
    public static List loadHomeList(File parentDir) throws IOException
    {
        parentDir = redirectToShFolder(parentDir);
    	File home = getHomeFile(parentDir);
        List homeDirList = new LinkedList();
        if (!home.exists())
        {
            if (!parentDir.exists())
            {
            	parentDir.mkdirs();
            }
            FileUtil.createNewFile(home);
            return homeDirList;
        }
        
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(home.getAbsolutePath()), "UTF8"));
        try
        {
            String path;
            while ((path = br.readLine()) != null)
            {
                // Java's UTF-8 decoder keeps a byte-order mark as the character U+FEFF. Stripping
                // it keeps the first path from differing from the same path written without one.
                path = StringUtil.trimLeading(path, "\ufeff");    	    	
                if (!homeDirList.contains(path))
                {
                    homeDirList.add(path);
                }
            }
        }
        finally
        {
            br.close();
        }
        return homeDirList;
    }
    
    /**
     * Rewrites home.txt in the redirected folder from the list, writing each entry followed by
     * AppEdition.LINE_SEPARATOR. Entries must be Strings because of the cast, and an empty list
     * produces an empty file.
     */
    public static void saveHomeList(List homeDirList, File parentDir) throws FileNotFoundException, UnsupportedEncodingException
    {
        parentDir = redirectToShFolder(parentDir);
        File home = getHomeFile(parentDir);
        
        StringBuffer homeFileBuffer = new StringBuffer(200);
        for (Iterator i = homeDirList.iterator(); i.hasNext();)
        {
            homeFileBuffer.append((String) i.next() + AppEdition.LINE_SEPARATOR);
        }
        
        // FileOutputStream truncates any existing file, so the list given replaces the stored one
        // entirely.
        FileOutputStream fos = new FileOutputStream(home.getAbsolutePath());
        PrintStream ps = new PrintStream(fos, false, "UTF8");
        try
        {
            ps.print(homeFileBuffer);
        }
        finally
        {
            ps.close();
        }
    }
	
    /**
     * Called only from the constructor. The edition must be resolved first because the default
     * home path and createUserProfile both depend on it.
     */
    private void initialize() throws IOException, SAXException
	{
		String editionName = profileStore.getEditionName();
        edition = AppEdition.createEdition(editionName);
        String dataDir = homePath;
        
        // An explicit home path is canonicalized. Otherwise the default "<user.home>/.<edition>"
        // is created if missing. If it still does not exist after mkdirs, the data directory falls
        // back to the base directory.
        if (dataDir != null && !"".equals(dataDir))
        {
        	dataDir = new File(dataDir).getCanonicalPath();
        }
        else
        {
            String defaultHome = getDefaultHomePath();
            File dataDirFile = new File(defaultHome).getCanonicalFile();
            dataDir = dataDirFile.getAbsolutePath();
        	if (!dataDirFile.exists())
            {
				FileUtil.mkdirs(dataDirFile, true);
                isAllowedPath(dataDirFile.getAbsolutePath());
                if (!dataDirFile.exists())
                {
                    dataDir = baseDirPath; 
                }
            }
        }
        
        // Assigned before prepareDirectories and the temp-directory setup that follow.
        this.dataDirPath = dataDir;
		
		prepareDirectories();
        
        // set temp store directory
        SQLiteDB.setTempStoreDirectory(getTempDir().getAbsolutePath());

        // Force loading of the JDBC drivers in the current thread
		DriverManager.getDrivers();

        // Sets the app-name custom property for both type codes, 0 and 1, using the CLOUDBACKO
        // value for each type.
        if (isCbkSupported())
        {
            for (int type : new int[] { 0, 1 })
            {
                PolicyHandler.setCustomProperty(type, AppNameKey.IXDARIA_APP_NAME.name(), AppNameKey.CLOUDBACKO_APP_NAME.getValue(type));
            }
        }
		
        // A fresh profile is always built. The field takes it only when still null; otherwise the
        // existing field is kept and copy is called between the new profile and it.
        UserProfile userProfile = createUserProfile();
        if (this.userProfile == null)
        {
        	this.userProfile = userProfile;
        }
        else
        {
        	userProfile.copy(this.userProfile);
        }
        // The UI language follows the profile on every build except cbf.
        if (!BuildFlags.cbfBuild)
        {
        	Resource.setLanguage(userProfile.getLanguage());
        }
        
        if (licenseManager != null)
        {
            licenseManager.setUserProfile(userProfile);
        }
    }
    
    /**
     * Picks the profile class by edition name, reading settings.sys from the config directory in
     * each case. "cbf" gets FreeUserProfile with the connection parameters. "cbh" gets
     * HomeUserProfile, which takes the profile store's default language when it has no cbf user
     * ID. Any other name gets a plain UserProfile.
     */
    protected UserProfile createUserProfile() throws IOException, SAXException
    {
    	File settingsFile = getSettingsFile();
        
        UserProfile userProfile;
        if ("cbf".equals(edition.getName()))
        {
            userProfile = new FreeUserProfile(this, settingsFile, serverUrl, region, token, secret);
        }
        else if ("cbh".equals(edition.getName()))
        {
            HomeUserProfile homeUserProfile = new HomeUserProfile(this, settingsFile);
            
            if (homeUserProfile.getCbfUserId() == null || "".equals(homeUserProfile.getCbfUserId()))
            {
                homeUserProfile.setLanguage(profileStore.getDefaultLanguage());
            }
            
            userProfile = homeUserProfile;
        }
        else
        {
            userProfile = new UserProfile(this, settingsFile);
        }
        
        return userProfile;
    }
    
    /**
     * read() reloads the profile from storage, which would overwrite the in-memory language, so
     * the language is saved first and restored afterwards. The profile is written back only when
     * bFlush is set, passing bCbfLite through.
     */
    public void reloadProfile(boolean bFlush, boolean bCbfLite) throws IOException, SAXException
    {
    	String language = userProfile.getLanguage();
    	userProfile.read();
    	userProfile.setLanguage(language);
    	if (bFlush)
    	{
            userProfile.write(bCbfLite);
    	}
    }
    
    private synchronized void prepareDirectories()
	{
        final File baseDir = getBaseDir();
		final File dataDir = getDataDir();

		// Load options from the base directory first, then from the data directory
        SystemConfig.loadOptions(baseDir);
        SystemConfig.loadOptions(dataDir);
	}
    
    /**
     * For example, user.home /home/u with edition name cbh gives /home/u/.cbh.
     */
    public String getDefaultHomePath()
    {
        String userHome = System.getProperty("user.home");
        String editionName = edition.getName();
        String defaultHome = userHome + File.separator + "." + editionName;
        return defaultHome;
    }
	
	/**
	 * This and the following config getters only build File objects under <dataDir>/config. None
	 * of them checks whether the file exists or creates it.
	 */
	public final File getConfigDir()
	{
		final File dataDir = getDataDir();
		return new File(dataDir, "config");
	}
	
	public final File getConfigSysFile()
	{
		final File configDir = getConfigDir();
		return new File(configDir, "config.sys");
	}
	
	public final File getConfigIniFile()
	{
		final File configDir = getConfigDir();
		return new File(configDir, "config.ini");
	}
	
	public final File getSettingsFile()
	{
		final File configDir = getConfigDir();
		return new File(configDir, "settings.sys");
	}
	
    /**
     * Rejects a null or empty ID with IllegalArgumentException. ID 123 maps to
     * config/settings-bs-123.sys.
     */
    public final File getTransientBackupSetFile(String backupSetId)
    {
        if (backupSetId == null || "".equals(backupSetId))
        {
            throw new IllegalArgumentException("[ProjectInfo.getTransientBackupSetFile] Invalid backup set ID: " + backupSetId);
        }
        
    	final File configDir = getConfigDir();
    	return new File(configDir, "settings-bs-" + backupSetId + ".sys");
    }
    
    public final File getCbhLogonFile()
    {
        final File configDir = getConfigDir();
        return new File(configDir, "cbhlogon.sys");
    }
	
    public final File getBsListFile()
    {
    	final File configDir = getConfigDir();
    	return new File(configDir, "BsList.ini");
    }
    
	public final File getLanguageFile()
	{
		final File configDir = getConfigDir();
		return new File(configDir, "Language.ini");
	}
	
	public final File getLogoutBsetFile()
	{
		final File configDir = getConfigDir();
		return new File(configDir, "LogoutBset.ini");
	}
	
    public final File getOfflineBsetFile() 
    {
        final File configDir = getConfigDir();
        return new File(configDir, "OfflineBset.ini");
    }
    
    public final File getOfflineDisabledBsetFile() 
    {
        final File configDir = getConfigDir();
        return new File(configDir, "OfflineDisabledBset.ini");
    }

    public final File getPolicyFile()
    {
        final File configDir = getConfigDir();
        return new File(configDir, LicenseConstants.POLICY_FILE_NAME);
    }
    
    public final File getRestoreDrillFile()
	{
		final File configDir = getConfigDir();
		return new File(configDir, "RestoreDrill.ini");
	}

	/**
	 * Get the log directory for this profile.
	 */
	@Override
	public final File getLogDir()
	{
		return new File(getDataDir(), "log");
	}

	/**
	 * Get the log file for this profile.
	 */
	public final File getLogFile(String filename)
	{
		return new File(getLogDir(), filename);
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

	/**
	 * The same redirected base folder that the home list and the status helper use.
	 */
	@Override
	public final File getOptionalDir()
	{
		final File baseDir = getBaseDir();
		return redirectToShFolder(baseDir);
	}
	
    public UserProfile getProfile()
    {
        return userProfile;
    }
	
    /**
     * Re-reads the profile without writing it back.
     */
    @Override
    public void loadSettings() throws IOException, SAXException
    {
        this.reloadProfile(false, false);
    }
    
    @Override
    public User getUserOrCreate(boolean bIncLogin)
    {
    	// Delegates to the profile's getCloudUser, passing bIncLogin through.
    	return getProfile().getCloudUser(bIncLogin);
    }
    
    public final CustomSettings getCustomSettings()
    {
    	return customSettings;
    }
    
    /**
     * Canonicalizes the directory and places config.ini directly inside it. This differs from
     * getConfigIniFile, which looks in the config subfolder of the data directory.
     */
    public static final File getConfigIniFileFor(File baseDir) throws IOException
    {
    	final String baseDirPath = baseDir.getCanonicalPath();
        return new File(baseDirPath, "config.ini");
    }
    
    private final File getHomeConfigIniFile() throws IOException
    {
    	final File baseDir = getBaseDir();
    	return getConfigIniFileFor(baseDir);
    }
        
    public final ProfileStore getProfileStore()
    {
    	return profileStore;
    }
    
    public static AppEdition getEdition()
    {
        return edition;
    }
    
    @Override
    public boolean isCbsSupported()
    {
    	return false;
    }
	
    /**
     * This and the edition checks below use instanceof for the cbk and local-only tests. The
     * extended and restore-only tests compare exact classes, so subclasses of ProProduct or
     * ObmEdition do not count.
     */
    @Override
    public boolean isCbkSupported()
    {
        return (edition instanceof AbstractProduct == true);
    }
    
    @Override
    public boolean isExtendedSupported()
    {
        return (edition.getClass() == ProProduct.class);
    }
    
    @Override
    public boolean isLocalOnly()
    {
        return (edition instanceof BaseEdition == true);
    }
    
    @Override
    public boolean isRestoreOnly()
    {
        return (edition.getClass() == ObmEdition.class);
    }
	
 	/**
 	 * Returns a clone of the stored set rather than the cached instance. The result is null when
 	 * no resolver could be built or the ID is not found.
 	 */
 	public BackupSet getBackupSet(String id)
    {
        if (backupSetManager == null)
        {
            initBackupSetManager();
        }
        
        BackupSet bs = null;
        bs = (backupSetManager != null ? backupSetManager.findBackupSet(id) : null);
        
        return (bs != null ? bs.clone() : null);
    }
    
    /**
     * The cbk check takes precedence, so an edition that is both cbk-capable and local-only gets
     * DefaultBackupSets.
     */
    protected void initBackupSetManager()
    {
        if (this.isCbkSupported() == true)
        {
            backupSetManager = new DefaultBackupSets(this);
        }
        else if (this.isLocalOnly() == true)
        {
            backupSetManager = new PolicyBackupSets(this, getPolicies());
        }
    }
    
    public PolicyList getPolicies()
    {
        return loadPolicies(false);
    }
    
    /**
     * Returns null for editions that are not local-only. The policy list is fetched through
     * GetUserPolicyCmd on the first call or when bRefresh is set, and the cached list is returned
     * otherwise.
     */
    public PolicyList loadPolicies(boolean bRefresh)
    {
        if (this.isLocalOnly() == false)
        {
            return null;
        }
        
        if (policyList == null || bRefresh == true)
        {
            GetUserPolicyCmd cmd = new GetUserPolicyCmd(this, AbstractBackupSetCmd.POLICY_TYPE);
            policyList = cmd.getPolicyList();
        }
        
        return policyList;
    }

    /**
     * Moves this instance's canonical data-directory path to the end of home.txt. Matching entries
     * are removed first, compared case-insensitively when SystemInfo.ignoreCase is set. The index
     * advances only when nothing was removed, so adjacent matches are all dropped: [A, X, X] with
     * X current becomes [A, X]. Any failure prints a message and is swallowed.
     */
    public void registerHomeDir()
    {
        File bkHomeDir = getBaseDir();
        try
        {
            File appDir = getDataDir();
            String homePath = appDir.getCanonicalPath();
            List homeDirList = ProjectInfo.loadHomeList(bkHomeDir);
            for (int i = 0; i < homeDirList.size(); )
            {
                if (StringUtil.isEqual((String) homeDirList.get(i), homePath, SystemInfo.ignoreCase) == true)
                {
                    homeDirList.remove(i);
                }
                else
                {
                    i++;
                }
            }
            homeDirList.add(homePath);
            ProjectInfo.saveHomeList(homeDirList, bkHomeDir);
        }
        catch (Exception e) 
        {
            System.out.println("Cannot update \"home.txt\"");
        }
    }
    
    /**
     * Throws RuntimeException unless the edition is cbk-capable and cloud-enabled. The manager is
     * otherwise built once from the base directory, policy file, profile, index handle, report
     * manager and policyLocked, and reused.
     */
    public LicenseManager2 getLicenseManager() throws LicenseException
    {
        if (!isCbkSupported() || !((AbstractProduct)getEdition()).isCloudEnabled())
        {
            throw new RuntimeException("[ProjectInfo.getLicenseManager] License manager is not supported for " + getEdition().getPrefix() + ".");
        }
        
        if (this.licenseManager == null)
        {
            StatusHandler statusHndler = getIndexHandle();
            
            licenseManager = new LicenseManager2(this.getBaseDir(), getPolicyFile(), getProfile(), statusHndler, this.getReportManager(), this.policyLocked);
        }
        
        return this.licenseManager;
    }

    @Override
    public CloudConfig getCommandSettings()
    {
        // Returns getConfigManager, which is the static edition.
        return this.getConfigManager();
    }
    
    @Override
    protected ReportManager createBackupManager(StatusHandler statusHndler)
    {
        // A shared custom.xml switches backup management to ObsManagerImpl in place of the
        // default manager.
        if (isCustomXmlShared())
        {
            return new ObsManagerImpl(this, statusHndler);
        }
        else
        {
            return super.createBackupManager(statusHndler);
        }
    }
    
    /**
     * Built once from the current backup manager and index handle, so whichever backup manager
     * createBackupManager produced at that point is the one kept.
     */
    public SurveyJobRunner getReportManager()
    {
        if (this.reportManager == null)
        {
            ReportManager backupManager = this.getBackupManager();
            StatusHandler statusHndler = this.getIndexHandle();
            this.reportManager = new SurveyJobRunner(statusHndler, backupManager, this.policyLocked);
        }
        return this.reportManager;
    }
    
    /**
     * Local-only editions first try the Exchange and then the VM quota helpers. Otherwise, cbk
     * editions try the O365 agent config. If nothing matched, every edition falls through the
     * application, file, server and network checks in that order, then the superclass. Because of
     * the else-if, an edition that is both local-only and cbk-capable never reaches the O365
     * check.
     */
    @Override
    public QuotaUtil createQuotaUtil(String backupSetType, String o365ServerType) throws LicenseException
    {
        if (isLocalOnly()) 
        {
            if (ExchangeQuotaUtil.isSupported(backupSetType, o365ServerType))
            {
                return new ExchangeQuotaUtil(this);
            }
            else if (VMQuotaUtil.isSupported(backupSetType, o365ServerType))
            {
                return new VMQuotaUtil(this);
            }
        }
        else if (isCbkSupported())
        {
            if (AgentConfig.isO365Agent(backupSetType))
            {
                return new AgentConfig(this);
            }
        }
        if (ApplicationQuotaUtil.isSupported(backupSetType))
        {
            return new ApplicationQuotaUtil(this);
        }
        else if (FileBackupQuotaUtil.isSupported(backupSetType))
        {
            return new FileBackupQuotaUtil(this);
        }
        else if (ServerQuotaUtil.isSupported(backupSetType))
        {
            return new ServerQuotaUtil(this);
        }
        else if (NetworkQuotaUtil.isSupported(backupSetType))
        {
            return new NetworkQuotaUtil(this);
        }
        else
        {
            return super.createQuotaUtil(backupSetType, o365ServerType); 
        }
    }
    
    /**
     * Only profile-level backup sets are handled here. The Exchange mail mode is passed as the
     * server type only for the "Microsoft Exchange Mail (MAPI)" type.
     */
    @Override
    public BackupQuota getBackupQuotaUtil(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, ArrayList fileSizeList, String fileToBackup) throws LicenseException
    {
    	if (!(backupSet instanceof BackupSet))
    	{
    		return super.getBackupQuotaUtil(backupSet, fileSizeList, fileToBackup);
    	}
    	
    	BackupSet bs = (BackupSet) backupSet;
    	String backupSetType = backupSet.getType();
    	QuotaUtil quotaUtil = createQuotaUtil(backupSetType, "Microsoft Exchange Mail (MAPI)".equals(backupSetType) ? bs.getExchangeServerMailMode() : null);
    	
    	// No helper means no quota object.
    	if (quotaUtil == null)
    	{
    		return null;
    	}
    	if (quotaUtil instanceof FileBackupQuotaUtil)
    	{
    		return new FileBackupQuota((FileBackupQuotaUtil) quotaUtil, bs, fileSizeList, fileToBackup);
    	}
    	else if (quotaUtil instanceof ApplicationQuotaUtil)
    	{
    		return new ApplicationBackupQuota((ApplicationQuotaUtil) quotaUtil, bs, fileSizeList, fileToBackup);
    	}
    	else if (quotaUtil instanceof VMQuotaUtil)
        {
            return new VMBackupQuota((VMQuotaUtil) quotaUtil, bs, fileSizeList, fileToBackup);
        }
        else if (quotaUtil instanceof ExchangeQuotaUtil)
        {
            return new ExchangeBackupQuota((ExchangeQuotaUtil) quotaUtil, bs, fileSizeList, fileToBackup);
        }
    	else if (quotaUtil instanceof AgentConfig)
    	{
    		return null;
    	}
    	
    	// Server and network quota helpers have no wrapper here and fall to the superclass.
    	return super.getBackupQuotaUtil(backupSet, fileSizeList, fileToBackup);
    }
    
    @Override
    public boolean isWindowsEventLogEnabled()
    {
        return getProfile().getWindowsEventLogSettings().isEnabled();
    }
    
    /**
     * Always three entries, in the order ERROR, WARN, INFO, each flagged from the profile's
     * Windows event log settings.
     */
    @Override
    public ArrayList getEventLogLevels()
    {
        ArrayList levels = new ArrayList();
        levels.add(new AlertSetting("ERROR", getProfile().getWindowsEventLogSettings().isLogError()));
        levels.add(new AlertSetting("WARN", getProfile().getWindowsEventLogSettings().isLogWarn()));
        levels.add(new AlertSetting("INFO", getProfile().getWindowsEventLogSettings().isLogInfo()));
        
        return levels;
    }
    
    /**
     * Ten fixed categories, each enabled according to the matching flag in the profile's Windows
     * event log settings.
     */
    @Override
    public ArrayList getEventLogCategories()
    {
    	ArrayList categories = new ArrayList();
    	categories.add(new AlertSetting("Profile", getProfile().getWindowsEventLogSettings().isLogProfile()));
    	categories.add(new AlertSetting("Buy", getProfile().getWindowsEventLogSettings().isLogBuy()));
    	categories.add(new AlertSetting("Utilities", getProfile().getWindowsEventLogSettings().isLogUtilities()));
    	categories.add(new AlertSetting("Backup", getProfile().getWindowsEventLogSettings().isLogBackup()));
    	categories.add(new AlertSetting("License", getProfile().getWindowsEventLogSettings().isLogLicense()));
    	categories.add(new AlertSetting("Login Logout", getProfile().getWindowsEventLogSettings().isLogLoginLogout()));
    	categories.add(new AlertSetting("Restore", getProfile().getWindowsEventLogSettings().isLogRestore()));
    	categories.add(new AlertSetting("Software Update", getProfile().getWindowsEventLogSettings().isLogSoftwareUpdate()));
    	categories.add(new AlertSetting("Services", getProfile().getWindowsEventLogSettings().isLogServices()));
        categories.add(new AlertSetting("Report", getProfile().getWindowsEventLogSettings().isLogReport()));
        
    	return categories;
    }
    
    public static ServerAddress getSharedOptions()
    {
    	return SERVER_ADDRESS;
    }
    
    /**
     * When no file options are configured, every path is allowed.
     */
    public boolean isAllowedPath(String backupSourcePath)
    {
        if ((getFileOptions() != null))
        {
        	return (getFileOptions().isAllowed(backupSourcePath));
        }
        else 
        {
        	return true;
        }
    }
    
    /**
     * Uploads only when the status helper exists and is not active, a profile and report manager
     * are present, and the report manager's next start is 0. getReportManager creates the report
     * manager as a side effect. Any Throwable from the upload is swallowed and printed only when
     * debug logging is on.
     */
    public void recordLogin(String deviceUid, String backupSetId)
    {
        UserProfile userProfile = getProfile();
        SurveyJobRunner reportManager = getReportManager();
        if (statusHelper != null && !statusHelper.isActive() && userProfile != null && reportManager != null && reportManager.getNextStart() == 0)
        {
            try
            {
                reportManager.doUpload(deviceUid, backupSetId, userProfile.getProxySettings(), userProfile.getBackupSetList());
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
     * Reads backup-set IDs from OfflineDisabledBset.ini, one per line, trimmed, with blank lines
     * skipped. FileReader uses the platform default charset. A missing file gives an empty list,
     * and any read error returns whatever was collected before it.
     */
    public List loadDisabledBackupSets()
    {
        BufferedReader br = null;
        List disabledList = new LinkedList();
        // read offline disabled backup set from file
        File offlineDisabledSource = getOfflineDisabledBsetFile();
        try
        {
            if (offlineDisabledSource.exists())
            {
                br = new BufferedReader(new FileReader(offlineDisabledSource));
                String id;
                while ((id = br.readLine()) != null)
                {
                    id = id.trim();
                    if(!"".equals(id))
                    {
                      disabledList.add(id);
                    }
                }
            }
        }
        catch (Throwable t) {}
        finally
        {
            if (br != null)
            {
              try 
              {
                  br.close();
              }
              catch (Throwable t) {}
            }
        }

        return disabledList;
    }

    /**
     * System State is supported if either backup implementation reports support, and Windows
     * System Backup only on Windows. Every other type relies on its own isEnabledInMode flag.
     */
    private static boolean isModuleSupported(FlaggedOption currentType) 
    {
        String typeName = currentType.getName();
        if ("System State".equals(typeName))
        {
            return (SystemStateBackup.isSupported() || MSWindowsSystemStateBackup.isNativeSupported());
        }
        else if ("Microsoft Windows System Backup".equals(typeName))
        {
            return SystemInfo.isWindows();
        }
        else
        {
            return currentType.isEnabledInMode();
        }
    }
    
    /**
     * Filters the edition's supported types by platform support and maps them to ApplicationType
     * name and description pairs. The result is cached statically only when non-empty. Once
     * cached, it is not recomputed even if a later instance changes the static edition.
     */
    public static ApplicationType[] getModuleTypes()
    {
        if (moduleTypes != null)
        {
            return moduleTypes;
        }
        
        FlaggedOption[] supportedTypes = (edition != null ? edition.getSupportedTypes() : null);
        if (supportedTypes == null || supportedTypes.length <= 0)
        {
            return null;
        }
        
        ArrayList moduleList = new ArrayList();
        for (int i = 0; i < supportedTypes.length; i++)
        {
            FlaggedOption currentType = supportedTypes[i];
            if (ProjectInfo.isModuleSupported(currentType) == true)
            {
                moduleList.add(currentType);
            }
        }
        
        if (moduleList.isEmpty() == true)
        {
            return null;
        }
        
        int moduleCount = moduleList.size();
        moduleTypes = new ApplicationType[moduleCount];
        for (int i = 0; i < moduleCount; i++)
        {
            FlaggedOption currentType = (FlaggedOption) moduleList.get(i);
            moduleTypes[i] = new ApplicationType(currentType.getName(), currentType.getLocalizedDescription());
        }
        return moduleTypes;
    }
    
    @SneakyThrows
    public static void validateModuleType(String type)
    {
        // No module support check if no type is specified
        if (type == null || "".equals(type))
        {
            return;
        }
        
        int index = ApplicationType.indexOf(BackupSet.typeConstants, type);
        if (index == -1)
        {
            throw new RuntimeException("[ProjectInfo.validateModuleType] Unknown module type: " + type);
        }
        
        FlaggedOption currentType = BackupSet.typeConstants[index];
        AppEdition edition = ProjectInfo.getEdition();
        if (edition != null && ApplicationType.indexOf(edition.getSupportedTypes(), type) == -1)
        {
            throw new Exception(MessageResources.RESOURCES.getMessage("MODULE_NOT_SUPPORTED_BY_THIS_EDITION_MSG", currentType.getLocalizedDescription()));
        }
        
        ApplicationType[] supportedTypes = ProjectInfo.getModuleTypes();
        if (ApplicationType.indexOf(supportedTypes, type) == -1)
        {
            throw new Exception(MessageResources.RESOURCES.getMessage("MODULE_NOT_SUPPORTED_ON_PLATFORM_MSG", currentType.getLocalizedDescription(), SystemInfo.platformName));
        }

        // Must be a supported type
    }
   
	/**
	 * Uses the profile's server settings, since a null host and port -1 select them in
	 * createObsManager.
	 */
	@Override
	public ObsManager getStorageHandle()
	{
		return createObsManager(null, -1, false);
	}
	
	/**
	 * Once a manager exists, it is returned as-is and the arguments are ignored, so they matter
	 * only on the first call after construction or closeObsManager. A null or empty host switches
	 * to the profile's server settings, which must exist. Port -1 becomes 443 with SSL or 80
	 * without.
	 */
	public ObsManager createObsManager(String serverHost, int serverPort, boolean sslEnabled)
    {
        synchronized (obsLock)
        {
            if(obsManager != null)
            {
                return obsManager;
            }

            UserProfile userProfile = this.getProfile();

            String host = serverHost;
            int port = serverPort;
            boolean ssl = sslEnabled;
            
            if (host == null || "".equals(host))
            {
                ServerSettings serverSettings = userProfile.getServerSettings();
                if (serverSettings == null)
                {
                    throw new RuntimeException("[ProjectInfo.getObsManager] Server settings cannot be null.");
                }
                host = serverSettings.getHost();
                port = serverSettings.getPort();
                ssl = serverSettings.isSSLEnabled();
            }
            
            if (port == -1)
            {
                port = (ssl ? 443 : 80);
            }
            
            // For example, with obcEdition false and edition name cbh, the path is "/obs/cbh"
            // followed by the config suffix.
            String basePath = "/obs/" + (obcEdition ? "obc" : edition.getName()) + getCommandSettings().getPathSuffix();
            
            ProxySettings proxySettings = userProfile.getProxySettings();
            
            ProxyConfig proxy = null;
            if (proxySettings != null && proxySettings.isEnabled())
            {
            	proxy = OffsiteDestination.getProxyInfo(proxySettings);
            }
            
            // The access token is sent only when useAccessToken is set, and the proxy only when
            // the profile's proxy settings are enabled.
            obsManager = createStorageHandle (new ObsAccessInfo (host, port, userProfile.getName(), userProfile.getPassword(), 
            		useAccessToken ? userProfile.getAccessToken() : null, userProfile.getApiSecretKey(), ssl, 
                    "", basePath, false, "", proxy, ""));

            return obsManager;
        }
    }

    /**
     * Only a BackupObsManager is closed explicitly. The field is always cleared, so the next
     * createObsManager call builds a new manager.
     */
    public void closeObsManager()
    {
        synchronized (obsLock)
        {
            if (obsManager instanceof BackupObsManager)
            {
                ((BackupObsManager)obsManager).close();
            }
            obsManager = null;
        }
    }
    
    /**
     * Looks up the effective ExcludeFileSettings policy, using the ENABLE flag code as the version
     * number with the default lookup mode. Returns null when there are no policies, which is the
     * case for editions that are not local-only, or when the effective entry is of another type.
     */
    public ExcludeFileSettings getExcludeFileSettings()
    {
        if (excludeFileSettings != null)
        {
            return excludeFileSettings;
        }

        PolicyList policies = getPolicies();
        if (policies == null)
        {
            return null;
        }
        
        String policyKey = ExcludeFileSettings.class.getName();
        int versionNo = PolicyFlag.ENABLE.getCode();
        PolicyLookup lookupPath = new PolicyLookup(versionNo, PolicyLookup.DEFAULT_MODE);
        IKey policy = policies.getEffective(policyKey, lookupPath);
        
        if (policy instanceof ExcludeFileSettings == false)
        {
            return null;
        }
        
        this.excludeFileSettings = (ExcludeFileSettings) policy;
        return this.excludeFileSettings; 
    }

    @Override
    public ConfigHolder getConfigManager()
    {
        // The static edition doubles as the configuration holder.
        return edition;
    }
    
    @Override
    public boolean isCompatible(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
    {
        // Profile-level sets are compatible only when owned by this computer.
        if (backupSet instanceof BackupSet == true)
        {
        	return ((BackupSet)backupSet).isOwnedByThisComputer();
        }
        else
        {
        	return super.isCompatible(backupSet);
        }
    }
    
    @Override
    public boolean isPreferenceEnabled()
    {
        return getEdition().isMultiUser();
    }
    
    @Override
    public boolean isMigrationNeeded(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
    {
        if (backupSet instanceof BackupSet == true)
        {
        	// For profile-level sets, migration follows the set's delta-merge flag.
        	return ((BackupSet)backupSet).isEnableDeltaMerge();
        }
        else
        {
        	return super.isMigrationNeeded(backupSet);
        }
    }
    
    @Override
    public boolean isCompressionEnabled()
    {
        // Read from custom settings, so under a cbf build it comes from the default
        // CustomSettings.
        return customSettings.isCompressionEnabled();
    }
    
    @Override
    public boolean isSyncEnabled()
    {
        return getProfileStore().isSyncEnabled();
    }
    
    @Override
    public boolean isMultiHost(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
    {
        if (backupSet instanceof BackupSet == true)
        {
            // Read from the profile of the set's own ProjectInfo, which may differ from this
            // instance.
            return ((BackupSet)backupSet).getProjectInfo().getProfile().isDeduplicationEnabled();
        }
        else
        {
            return super.isMultiHost(backupSet);
        }
    }
    
    @Override
    public boolean isRetentionPolicy(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
    {
        if (backupSet instanceof BackupSet == true)
        {
            // For profile-level sets, this follows whether CDP runs on this computer.
            return ((BackupSet)backupSet).isRunCdpOnThisComputer();
        }
        else
        {
            return super.isRetentionPolicy(backupSet);
        }
    }

    @Override
    public boolean isIncrementalSupported()
    {
        return getProfile().isShadowCopyEnabled();
    }
    
    @Override
    public boolean isFileValid(String fileName)
    {
        // True only for the system-state reserved name.
        if (SystemStateBackup.RESERVED_NAME.equals(fileName)) 
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Non-cbk editions always pass. cbk editions fail when cloud is disabled. Otherwise the
     * license is fetched, or taken from the LicenseException that carries it. The customer name is
     * recorded only for a non-trial license, and the path is marked checked either way.
     */
    @Override
    public boolean isFileValid(RemoteBDB$Cloud context, CloudManager source, String fullPath)
    {
        if (this.isCbkSupported() == true)
        {
            if (((AbstractProduct)getEdition()).isCloudEnabled() == false)
            {
                return false;
            }
            
            License license = null;
            
            try
            {
                LicenseManager2 licenseManager = getLicenseManager();
                license = licenseManager.getLicenseInfo(false);
            }
            catch (LicenseException e)
            {
                license = e.getLicense();
            }
            
            if (license != null && license.isTrial() == false)
            {
                context.setLicenseInfo(source, fullPath, license.getCustomerName());
            }
            
            context.markChecked(source, fullPath);
        }
        return true;
    }

    @Override
    public boolean isTimeValid(Logger3 logger)
    {
        // Casts the edition to AbstractProduct without a type check, so this path expects a cbk
        // edition.
        if (((AbstractProduct)getEdition()).isCloudEnabled() == true)
        {
            // validate license
            String msg;
            License m2 = null;
                  
            try 
            {
                LicenseManager2 commandSettings = getLicenseManager();
                m2 = commandSettings.getLicenseInfoChecked(true, true);
            }
            catch (LicenseFailureException e1)
            {
                // A LicenseFailureException still supplies its license, and validation continues
                // to the trial check below.
                m2 = e1.getLicense();
            }
            catch (LicenseException e2)
            {
                // Any other LicenseException ends validation with false. Its message goes to the
                // most specific logger type available, and nothing is logged when logger is null.
                msg = ObxResources.resources.getMessage("LICENSE_IS_INVALID_WITH_REASON_MSG", getLocale(), new Object[] { e2.getMessage() } );
                if (logger instanceof BackupTimestamp)
                {       
                    ((BackupTimestamp)logger).logFatal(msg);
                }
                else if (logger instanceof EventBroadcaster)
                {
                    ((EventBroadcaster)logger).fireRenamed(msg);
                }
                else if (logger != null)
                {
                    logger.logLine(msg);
                }
                return false;
            }     
                
            // an offline trial license is not accepted
            if (m2.isOffline() == true && m2.isTrial() == true)
            {
                return false;
            }
        }
        else
        {
            // report usage of the free edition
            try
            {   
                // Usage is reported with a machine UID derived from the upper-cased edition name
                // and the backup-set ID "FREE". Failures are ignored, so this branch always
                // returns true.
                this.recordLogin(LicenseManager2.getMachineUid(getEdition().getName().toUpperCase(), null), "FREE"); 
            }
            catch (Throwable e) {}
        }
        return true;
    }
    
    @Override
    public void onNotify(String content) 
    {
        // Only a free-edition profile records the activity; other profiles ignore it.
        UserProfile curProfile = getProfile();
        if (curProfile instanceof FreeUserProfile)
        {
            ((FreeUserProfile)curProfile).logActivity(content);
        }
    }
    
    @Override
    public IndexMergeable createJob(com.ixdaria.obx.cxp.cloud.BackupSet bs, String profileName, BackupTimestamp timestamp, String suffix, String index, ProgressListener2 provider, BackupProgress progressInfo, String backupIndexerPath, BackupFileCmd cmd, com.ixdaria.obx.core.backup.file.BackupSettings bSettings) throws BackupFileException
    {
        // Non-local-only editions get no job. Otherwise the set is cast to the profile-level
        // BackupSet and the job is prepared with false before being returned.
        if (isLocalOnly() == false)
        {
            return null;
        }
        
        BackupFileJob job = new BackupFileJob(this, (BackupSet)bs, profileName, timestamp, suffix, index, provider, progressInfo, backupIndexerPath, cmd, bSettings);
        job.prepare(false);
        return job;
    }

    @Override
    public IndexMergeable createJob(com.ixdaria.obx.cxp.cloud.BackupSet bs, String profileName, BackupTimestamp timestamp, String suffix, String index, ProgressListener2 provider, BackupProgress progressInfo, String backupIndexerPath, AbstractBackupSetCmd cmd)
    {
        // Same gate as the other overload, but it returns a prepared V6 index migration instead.
        if (isLocalOnly() == false)
        {
            return null;
        }
        
        V6IndexMigration migration = new V6IndexMigration(this, (BackupSet)bs, profileName, timestamp, suffix, index, provider, progressInfo, backupIndexerPath, cmd);
        migration.prepare();
        return migration;
    }
    
    /**
     * Builds the server path <index path>/<key folder>/EncryptionKeys-yyyy-MM-dd.json using the
     * current date, so each day has its own file name. The caller appends ".rgz".
     */
    private static String buildEncryptionKeyPath(String accountId, com.ixdaria.obx.cxp.cloud.BackupSet bs, CloudManager cloud)
    {
        return cloud.getFilePath(BackupSetIndex.getPath(accountId, bs.getID(), bs.isReadOnly()) + "/" + 
            BackupPathConstants.getKeyFolderName(), "EncryptionKeys" + LogPrefixProvider.format(new Date(), "-yyyy-MM-dd") + ".json");
    }
    
    /**
     * Saves the profile's encryption keys at most once per day-named file. It returns early if
     * that file already exists on the server. Otherwise it creates the parent directory and writes
     * the encrypted JSON, retrying on failure. Every error ends in the outer catch, which logs it
     * to the progress info, so the method itself never throws.
     */
    @Override
    public void saveEncryptionKeysToServer(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, BackupTimestamp progressInfo)
    {
        try 
        {
            ObsManager storageHandle = getStorageHandle();
            if ((storageHandle instanceof BackupObsManager) == false)
            {
                // Only a BackupObsManager can check existence, create directories and open output
                // streams here.
                throw new RuntimeException("[ProjectInfo.saveEncryptionKeysToServer] ObsManager is in incorrect type.");
            }
            
            BackupObsManager chunkStore = (BackupObsManager)storageHandle;
            
            UserProfile profile = getProfile();
            String profileId = profile != null ? profile.getID() : null;
            String encKeys = buildEncryptionKeyPath(profileId, backupSet, chunkStore) + ".rgz";
            // The parent directory is everything before the last '/'.
            String hashKey = encKeys.substring(0, encKeys.lastIndexOf('/'));
            
            // If the key file exists on server, do not save again
            if (chunkStore.exists(encKeys))
            {
                return;
            }

            String resource = ObxResources.resources.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_MSG", getLocale());

            PathInfo pathInfo = new PathInfo();
            pathInfo.name = resource;
            pathInfo.description = "";
            pathInfo.index = -1;
            progressInfo.addInfo(pathInfo);
            progressInfo.logInfo(resource);

            // Fixed-mode retry helper with the wait converted from minutes to milliseconds. The
            // loop bound allows MAX_RETRIES plus one attempts, but the helper decides when to
            // stop.
            RetryHelper retryHelper = new RetryHelper(RetryHelper.MODE_FIXED, 2, BackupObsManager.MAX_RETRIES, BackupObsManager.RETRY_MINUTES * 60 * 1000);
            
            for(int retry = 0; retry <= BackupObsManager.MAX_RETRIES; retry++)
            {
                try
                {
                    if (chunkStore.exists(hashKey) == false)
                    {
                        chunkStore.createDir(hashKey);
                    }
                    
                    // Save
                    OutputStream out = chunkStore.openOutputStream(encKeys, false, false, null, true);

                    try
                    {
                        final EncryptUtil encUtil = new EncryptUtil(EncryptUtil.PRIVATE_KEY, EncryptUtil.PUBLIC_KEY);
                        String encKeysJsonData = getProfile().getJSONEncryptionKeys();
                        // With null or empty key JSON, the stream is opened and closed without
                        // writing anything.
                        if (!(encKeysJsonData == null || "".equals(encKeysJsonData)))
                        {
                            byte[] encryptedBytes = encUtil.encryptBytes(encKeysJsonData.getBytes("UTF-8"), true);
                            out.write(encryptedBytes);
                        }
                    }
                    finally
                    {
                        out.close();
                    }
                    
                    // encryption key file saved, break the loop
                    break;
                }
                catch (Throwable t)
                {   
                    // When the helper is exhausted, the error is rethrown to the outer catch,
                    // which logs it as an error.
                    if (retryHelper.isExhausted())
                    {
                        throw t;
                    }
                    
                    int retryCount = retryHelper.getRetryCount();
                    long delayMs = retryHelper.getDelayMs();
                    
                    resource = ObxResources.resources.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_FAILED_MSG", getLocale());
                    // The console message gives the delay in seconds, the next attempt number
                    // (retryCount + 1) and the maximum.
                    String consoleMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", getLocale(), new Object[] { resource, MessageResources.RESOURCES.getMessage("WILL_RETRY_AFTER",
                         getLocale(), new Object[] { delayMs / 1000, retryCount + 1, BackupObsManager.MAX_RETRIES }) });
                    String logMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", getLocale(), new Object[] { resource, t.getMessage() });
                    
                    PathInfo pathInfo2 = new PathInfo();
                    pathInfo2.name = consoleMsg;
                    pathInfo2.description = "";
                    pathInfo2.index = -1;
                    progressInfo.addInfo(pathInfo2);
                    progressInfo.logInfo(consoleMsg);
                    progressInfo.logWarning(logMsg);
                    
                    try
                    {
                        retryHelper.waitBeforeRetry(this);
                    }
                    catch (InterruptedException e) {} // ignored, simply proceed to retry
                }
            }
        }
        catch (Throwable t)
        {
            String resource = ObxResources.resources.getMessage("SAVE_ENCRYPTION_KEYS_TO_SERVER_FAILED_MSG", getLocale());
            String logMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", getLocale(), new Object[] { resource, t.getMessage() });
            
            PathInfo pathInfo = new PathInfo();
            pathInfo.name = logMsg;
            pathInfo.description = "";
            pathInfo.index = -1;
            progressInfo.addInfo(pathInfo);
            progressInfo.logError(logMsg);
        }
    }

    @SneakyThrows
    public synchronized UserProfile login(String deviceUid, boolean fullOps, boolean simplifyDns)
    {   
        if (getProfile() == null)
        {
            throw new Exception("User profile not found.");
        }

        String userName = getProfile().getName();
        if (userName == null || "".equals(userName))
        {
            throw new Exception("Login name not specified.");
        }
        
        // Fetch user profile
        if (loginSession == null)
        {
            loginSession = new GetUserProfileCmd(this, deviceUid, fullOps, simplifyDns);
        }
        else
        {
            loginSession.setOptions(deviceUid, fullOps, simplifyDns);
        }
        
        loginSession.fetchProfile();

        PolicyHandler.getDestinationSettings(this);
        PolicyHandler.getSourceSettings(this);
        PolicyHandler.getO365Settings(this);

        return getProfile();
    }
    
    @Override
    public void onDestinationChanged(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, AbstractDestination destination, boolean canEdit)
    {
        if (backupSet instanceof BackupSet)
        {
            ((BackupSet)backupSet).validateDestination(destination, canEdit);
        }
    }

    @Override
    public void applyOptions(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, BackupSetRunnable runnable)
    {
        if (backupSet instanceof BackupSet)
        {
            ((BackupSet)backupSet).validateBackupSetRunnable(runnable);
        }
    }
    
    @Override
    public void validateBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) throws EncryptionKeyException, EncryptionKeyMismatchException
    {
        if (backupSet instanceof BackupSet)
        {
            BackupSet bs = (BackupSet)backupSet;
            bs.validateEncryptionKey();
        }
    }

    @Override
    public void recordTransfer(String id, String name, long totalRequest, String jobType)
    {
        // Recorded as a restore-drill corrupted-data-removed job on the profile.
        getProfile().updateRestoreDrillCorruptedDataRemovedJob(id, name, totalRequest, jobType);
    }
    
    @Override
    public void writeStream(OutputStream os) throws IOException
    {
    	getProfile().write(os);
    }
    
    /**
     * Writes a dummy profile that carries only the current proxy settings and the one given backup
     * set, so the output describes just that set.
     */
    @Override
    public void writeStream(com.ixdaria.obx.cxp.cloud.BackupSet bSet, OutputStream os) throws IOException
    {
    	UserProfile userProfile = UserProfile.getDummyInstance();
    	userProfile.setProxySettings(getProfile().getProxySettings());
    	userProfile.addBackupSet(bSet);
    	userProfile.write(os);
    }
    
    
    public static boolean isMacOsSupported()
    {
        // Requires macOS and an OS version of at least 10.15 by SystemInfo's version comparison.
        boolean bMacOs = (SystemInfo.isMacOs && SystemInfo.compareVersions(SystemInfo.osVersion, "10.15") >= 0);
        return bMacOs;
    }
    
    @Override
    public String[] getExecutableNames()
    {
    	return EXECUTABLE_NAMES;
    }
    
    /**
     * Decides in createBackupManager whether ObsManagerImpl is used.
     */
    public final boolean isCustomXmlShared()
    {
    	return customSettings.isShared();
    }
    
    @Override
    public boolean isVerifyEnabled()
    {
        return false;
    }
    
    /**
     * The arguments map by position: fetchSeed becomes fullOps and proxyNeeded becomes
     * simplifyDns.
     */
    @Override
    public User getUser(String deviceUid, boolean fetchSeed, boolean proxyNeeded)
    {
        return login(deviceUid, fetchSeed, proxyNeeded);
    }
    
    @Override
    public User getUser()
    {
        // Returns the local profile without logging in.
        return getProfile();
    }
}
