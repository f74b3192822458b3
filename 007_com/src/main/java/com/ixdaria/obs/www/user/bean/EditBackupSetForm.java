/*
 * Backs the backup set edit page as a Struts form. The framework fills it through the setters from
 * request parameters, and the page reads it back through the getters, so nearly every member is a
 * plain property. The constructor hands the static tab and button tables to MenuForm, and
 * getShowTab then hides some of those tabs according to backupSetType. reset(mapping, request)
 * clears the checkbox booleans before each fill. The schedule setters and the type field feed the
 * derived isMonthlyExact-style checks through a shared dateType. Static helpers turn numeric day,
 * week, weekday and month codes into localized labels through Resource.getMessage.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.ScheduleFactory;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.TabInfo;
import com.ixdaria.obs.www.UIButton;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Extends MenuForm and overrides its getShowTab, reset, div and closeForm members. The div and
 * closeForm values are kept in this class's own div3 and closeForm3 fields.
 */
public class EditBackupSetForm extends MenuForm {

	/**
	 * Root entry with an empty label key and the product icon, passed to MenuForm ahead of the tab
	 * array.
	 */
	private static final TabInfo rootTab = new TabInfo("", "jsp/images/ico_obm_16.png");

	/**
	 * Thirteen tabs, all aimed at user/editBackupSet.do and told apart by their fourth argument.
	 * Each one except the localCopy entry also carries a PrivilegeConstant privilege. Counted from
	 * zero, positions 1, 4, 6 and 10 hold src, delta, filter and extraBackup, which are the same
	 * numbers getShowTab switches on.
	 */
	private static final TabInfo formTabs[] = {
			new TabInfo("jsp.user.backupset.menu.General", "jsp/images/subico_general_info.png", "user/editBackupSet.do", "geninfo", PrivilegeConstant$Privilege.GeneralTab),
			new TabInfo("GLOBAL.BackupSet.BackupSource", "jsp/images/subico_bkup_source.png", "user/editBackupSet.do", "src", PrivilegeConstant$Privilege.SourceTab),
			new TabInfo("GLOBAL.UserProfile.CDP", "jsp/images/subico_cdp.png", "user/editBackupSet.do", "cdp", PrivilegeConstant$Privilege.ContinuousBackupTab),
			new TabInfo("GLOBAL.BackupSet.Schedule", "jsp/images/subico_bkup_schedule.png", "user/editBackupSet.do", "sch", PrivilegeConstant$Privilege.BackupScheduleTab),
			new TabInfo("GLOBAL.Software.DeltaBlock", "jsp/images/subico_infile_delta.png", "user/editBackupSet.do", "delta", PrivilegeConstant$Privilege.InFileDeltaTab),
			new TabInfo("GLOBAL.BackupSet.Retention", "jsp/images/subico_retention.png", "user/editBackupSet.do", "retention", PrivilegeConstant$Privilege.RetentionPolicyTab),
			new TabInfo("GLOBAL.BackupSet.Filter", "jsp/images/subico_filter.png", "user/editBackupSet.do", "filter", PrivilegeConstant$Privilege.SourceSettingsFilter),
			new TabInfo("GLOBAL.BackupSet.RestoreIPRestrict", "jsp/images/subico_ip_restriction.png", "user/editBackupSet.do", "ipRestriction", PrivilegeConstant$Privilege.AllowedIPTab),
			new TabInfo("GLOBAL.BackupSet.NetworkResourcesAuthentication.ForWindow", "jsp/images/subico_network_authentication.png", "user/editBackupSet.do", "auth", PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication),
			new TabInfo("GLOBAL.BackupSet.CommandLineTool", "jsp/images/subico_cmd_line.png", "user/editBackupSet.do", "prePostCmd", PrivilegeConstant$Privilege.CommandLineToolTab),
			new TabInfo("GLOBAL.BackupSet.ExtraBackup", "jsp/images/subico_extra_bkup.png", "user/editBackupSet.do", "extraBackup", PrivilegeConstant$Privilege.ReminderTab),
			new TabInfo("GLOBAL.BackupSet.LocalCopy", "jsp/images/subico_local_copy.png", "user/editBackupSet.do", "localCopy"),
			new TabInfo("jsp.system.config.configuration.jsp.SystemSetting.Options", "jsp/images/subico_options.png", "user/editBackupSet.do", "options", PrivilegeConstant$Privilege.OthersTab)};

	/**
	 * Two toolbar buttons whose fourth arguments are the script calls submitForm() and
	 * resetForm(). Like the tab tables, they are static and shared by every instance of this form.
	 */
	private static final UIButton formButtons[] = { new UIButton("", "savebtn", "jsp/images/btn_ico_tick", "submitForm()", "GLOBAL.Label.Update"),
			new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetForm()", "GLOBAL.Label.Reset") };

	/**
	 * Operating system names taken from Policy.OS, so they follow that enum's getName values.
	 * getIsWindows, getIsLinux, getIsNetWare and getIsMac compare newBackupSetOS against them with
	 * equals.
	 */
	public final static String WINDOWS = Policy.OS.WINDOWS.getName();
	public final static String LINUX = Policy.OS.LINUX.getName();
	public final static String NETWARE = Policy.OS.NETWARE.getName();
	public final static String MAC = Policy.OS.MAC.getName();
	/**
	 * Backup set type names matched with case-sensitive equals against backupSetType. getShowTab
	 * uses FILE_TYPE, LOTUS_NOTES_TYPE, LOTUS_DOMINO_TYPE and SYSTEM_STATE_TYPE to decide tab
	 * visibility.
	 */
	public final static String FILE_TYPE = "FILE";
	public final static String MSSQL_TYPE = "Microsoft SQL Server";
	public final static String MSEXCHANGE_TYPE = "Microsoft Exchange Server";
	public final static String ORACLE_TYPE = "Oracle Database Server";
	public final static String MYSQL_TYPE = "MySQL";
	public final static String LOTUS_DOMINO_TYPE = "Lotus Domino";
	public final static String LOTUS_NOTES_TYPE = "Lotus Notes";
	public final static String SYSTEM_STATE_TYPE = "System State";
	
	public final static String MSEXCHANGE_MAIL_MAPI_TYPE = "Microsoft Exchange Mail (MAPI)";
	public final static String SHADOWPROTECT_BARE_METAL_TYPE = "ShadowProtect Bare Metal";
	public final static String MSWINSERVER2008_BARE_METAL_TYPE = "Microsoft Windows System Backup";
	public final static String MS_VM_TYPE = "Microsoft Windows Virtualization";
	public final static String MS_HYPER_V_SERVER = "Microsoft Hyper-V Server";
	public final static String MS_VIRTUAL_PC = "Microsoft Virtual PC";
	public final static String DISPLAYED_MS_HYPER_V_SERVER = "Microsoft Hyper-V Server";
	public final static String DISPLAYED_MS_VIRTUAL_PC = "Microsoft Virtual PC";
	
	public final static String VMWARE_TYPE = "VMware Virtualization";
	public final static String DISPLAYED_VMWARE_SERVER = "VMware Server";
	public final static String DISPLAYED_VMWARE_ESXI = "VMware ESXi";

	// +++ default backup source for file backup set of various os
	public static final String ALL_VOLUME = "all-volume";
	public static final String BACKUP_SOURCE = "backup-source";
	public static final String CUSTOM_SOURCE = "custom-source";
	// --- default backup source for file backup set of various os
	
	// +++ Schedule Type
	public final static String DAILY = "DAILY";
	public final static String WEEKLY = "WEEKLY";
	public final static String MONTHLY = "MONTHLY";
	public final static String QUARTERLY = "QUARTERLY";
	public final static String YEARLY = "YEARLY";
	public final static String CUSTOM = "CUSTOM";

	// +++ Date Type
	public final static String EXACT = "EXACT";
	public final static String WEEK_OF_MONTH = "WEEK_OF_MONTH";
	public final static String WEEK_OF_YEAR = "WEEK_OF_YEAR";
	
	// +++ selected file source for file type bset
	public final static String FILE_WINDOWS_SELECTED_SOURCE = "${win.mydocuments}";
	/**
	 * These ${...} tokens are held as literal text, and nothing in this class expands them.
	 */
	public final static String FILE_MAC_SELECTED_SOURCE = "${mac.documents}";
	public final static String FILE_OTHERS_SELECTED_SOURCE = "${sys.user.home}";

	// +++ lotus notes - notes.ini path
	public final static String DOMINO_NOTES_INI_PATH = "${lotus.notesini}";

	// +++ for MySQL
	public final static String MYSQL_DUMP_PATH = ScheduleFactory.MYSQL_SETTING_KEY_C;
	// --- MySQL

	// +++ for shadow protect
	public final static String SHADOW_PROTECT_PATH = "${winreg.HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\ShadowProtectSvc\\ImagePath}";
	public final static String SHADOW_PROTECT_PATH_DISPLAY = "${winreg.HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet \\Services\\ShadowProtectSvc\\ImagePath}";
	// --- shadow protect
	
	public final static String WINDOWS_SYSTEM_DRIVE = "${winenv.SYSTEMDRIVE}";
	
	public final static String TWOFISH = "Twofish";

	// +++ for encryption type
	public final static String TRIPLE_DES = "DESede";
	/**
	 * AES here and DESede above are the standard Java Cryptography Architecture algorithm names
	 * (DESede being Triple DES), and ECB and CBC are the standard block mode names.
	 */
	public final static String AES = "AES";
	public final static String ECB_MODE = "ECB";
	public final static String CBC_MODE = "CBC";
	// --- encryption type

	private List<SelectOptionBean> backupSetList = new ArrayList<SelectOptionBean>();

	/**
	 * Starts empty. While it is empty, the getIsX OS checks and getIsEnforcementBSet all return
	 * false. A leading '-' makes getIsEnforcementBSet true.
	 */
	private String backupSetID = "";
	private String backupSetName = "";
	private String backupSetType = "";

	private String adminUserName = "";
	private String adminPassword = "";

	private String workingDir = "";
	private String oracleSID = "";
	private String tnsPort = "";
	private String oracleHost = "";

	private int logRetentionDays = -1;
	private String notesIniPath = "";
	private boolean backupSystemState = false;
	private boolean enableDeleteTempFile = false;
	private boolean showEnableDeleteTempFileChkBox = true;
	private String lanDomain = "";
	private String lanUsername = "";
	private String lanPassword = "";

	private boolean enabledDeltaBlock = false;
	private String inFileDeltaType = "D";
	private long minDeltaFileSize = 0;
	private int deltaBlockSize = 0;
	private int maxDeltaNo = 0;
	private int maxDeltaRatio = 0;
	private boolean enabledDeltaMerge = false;

	private boolean enableShadowCopy = false;
	private boolean enableOfflineBackup = false;
	/**
	 * Fresh-form values are an interval of 1 day and 0 hours, and 7 for offlineNotifyDay. reset
	 * leaves all three unchanged.
	 */
	private int backupIntervalDay = 1; 
	private int backupIntervalHour = 0;
	private int offlineNotifyDay = 7;
	private boolean enableLogoutBackup = false;
	private String logoutType = "";

	/**
	 * Raw checkbox state for each schedule choice, and reset(mapping, request) sets all sixteen to
	 * false. They are separate from the derived isDaily, isMonthlyExact and similar checks, which
	 * read the type and dateType strings instead.
	 */
	private boolean daily, weekly, monthly, monthlyExact, monthlyWeekOfMonth, quarterly, quarterlyExact, quarterlyWeekOfMonth, yearly, yearlyExact, yearlyWeekOfMonth, yearlyWeekOfYear, custom, customExact, customWeekOfMonth,
			customWeekOfYear;

	/**
	 * Has no initializer, so getRsTemp returns null until setRsTemp is called. The property is
	 * exposed under the name rsTemp rather than the field name.
	 */
	private RetentionSetting retentionSetting;

	/**
	 * One settings object per schedule variant, created eagerly so a fresh form already has a
	 * non-null object behind each objDaily, objME and similar property. The setObj methods replace
	 * these objects wholesale.
	 */
	private Daily dailySetting = new Daily();
	private Weekly weeklySetting = new Weekly();
	private MonthlyExact monthlyExactSetting = new MonthlyExact();
	private MonthlyWeekOfMonth monthlyWeekOfMonthSetting = new MonthlyWeekOfMonth();
	private QuarterlyExact quarterlyExactSetting = new QuarterlyExact();
	private QuarterlyWeekOfMonth quarterlyWeekOfMonthSetting = new QuarterlyWeekOfMonth();
	private YearlyExact yearlyExactSetting = new YearlyExact();
	private YearlyWeekOfMonth yearlyWeekOfMonthSetting = new YearlyWeekOfMonth();
	private YearlyWeekOfYear yearlyWeekOfYearSetting = new YearlyWeekOfYear();
	private CustomExact customExactSetting = new CustomExact();
	private CustomWeekOfMonth customWeekOfMonthSetting = new CustomWeekOfMonth();
	private CustomWeekOfYear customWeekOfYearSetting = new CustomWeekOfYear();

	/**
	 * These have no initializers, so the counts and settingId start at 0 and name starts as null.
	 */
	private int numbersToKeep;
	private int customYear;
	private int monthlyNumToKeep;
	private int quarterlyNumToKeep;
	private int yearlyNumToKeep;
	private long settingId;
	private String name;
	/**
	 * type holds one of DAILY, WEEKLY, MONTHLY, QUARTERLY, YEARLY or CUSTOM. isDaily through
	 * isCustom each test one of these with equals, so any other string makes all six checks false.
	 */
	private String type = "";
	private String monthlyDateType = "";
	private String quarterlyDateType = "";
	private String yearlyDateType = "";
	private String customDateType = "";
	/**
	 * Shared by the monthly, quarterly, yearly and custom schedules. It holds EXACT, WEEK_OF_MONTH
	 * or WEEK_OF_YEAR from whichever checkbox or xDateType setter ran last, and setDaily and
	 * setWeekly clear it.
	 */
	private String dateType = "";

	private String scheduleHost = "";
	private boolean uploadPermission = false;

	private boolean enabledCdp = false;
	private int cdpTimeMarkInterval = 60;
	private int cdpMinUpdateInterval = 10;
	/**
	 * Starts at ALL_VOLUME, and reset does not change it.
	 */
	private String cdpSelectedSourceChoice = ALL_VOLUME;
	private boolean excludeSystemFiles = false; // system files exclude for windows cdp
	
	/**
	 * Raw version text, which getLastRunVersion turns into a float.
	 */
	private String lastRunVersion = "";
	
	private boolean isDefaultBSet = false;
	
	/**
	 * Compared with the OS constants by the getIsX checks, but only once backupSetID is non-empty.
	 */
	private String newBackupSetOS = "";
	
	// idle backup settings
	private boolean idlebkpIsConsiderCpu = false;
	private long idlebkpCpuTsh = 0;
	private boolean idlebkpIsConsiderNwk = false;
	private long idlebkpNwkTsh = 131072L;
	private boolean idlebkpIsConsiderIpt = false;
	private int idlebkpIptObserveForSecond = 60;
	private boolean enableBackupControl = false;
	
	/**
	 * Created eagerly so a fresh form already has a key bean to bind into. setEncryptingKey
	 * replaces the object rather than copying into it.
	 */
	private EncryptingKeyBean encryptingKey = new EncryptingKeyBean();
	
	/**
	 * Each version string sits next to a list of offered versions. The display getters pass the
	 * string through Util, and reset empties all four version strings (version, msMAPIExVersion,
	 * msVmVersion and vmVersion).
	 */
	private String version = "";
	private List<VersionBean> versions = new ArrayList<VersionBean>();

	private String msVmVersion = "";
	private List<VersionBean> msVmVersions = new ArrayList<VersionBean>();
	
	private String vmVersion = "";
	private List<VersionBean> vmVersions = new ArrayList<VersionBean>();
	
	/**
	 * reset does not touch dedupPoolId, dedupPoolList or dedupPoolUpdatable, so they keep whatever
	 * was last set.
	 */
	private String dedupPoolId = "";
	private Collection<DedupPoolBean> dedupPoolList = new ArrayList<DedupPoolBean>();
	private boolean dedupPoolUpdatable = false;

	private String reservedText1 = "";  
	private String reservedText2 = "";  
	private String reservedText3 = "";  
	private String reservedText4 = "";  
	private String reservedText5 = "";
	
	private String defaultBackupSetOwner = "";
	
	/**
	 * Back the overridden getDiv/setDiv and getCloseForm/setCloseForm, so those properties read
	 * and write these two fields.
	 */
	private String div3 = "";
	
	private boolean closeForm3 = false;
	
	private String loginName = "";
	
	private String owner = "";
	
	// for compress type
	private String compressType = "";
	    
    // for MS MAPI Exchange
    private String msMAPIExVersion = "";
    /**
     * Holds plain strings rather than VersionBean entries. getMsMAPIExVersions copies them into a
     * String array.
     */
    private Collection<String> msMAPIExVersions = new ArrayList<String>();        
	
	private String formCategory = "";
	private String bSetCategory = "";
	
	private String errMsg = "";
	
	private boolean showScheduledHost = false;
	
	// for offline backup reminder
	private boolean offlineShowReminder = true;

    // list for select option
	private List<SelectOption> bkpIntervalHours = new ArrayList<SelectOption>();
    private List<SelectOption> hours = new ArrayList<SelectOption>();
    private List<SelectOption> notifyDays = new ArrayList<SelectOption>();
    private List<SelectOption> logoutTypes = new ArrayList<SelectOption>();
    private List<SelectOption> retentionUnits = new ArrayList<SelectOption>();
    private List<SelectOption> blockSizes = new ArrayList<SelectOption>();
    private List<SelectOption> encryptAlgos = new ArrayList<SelectOption>();
    private List<SelectOption> encryptModes = new ArrayList<SelectOption>();
    private List<SelectOption> encryptKeyLengths = new ArrayList<SelectOption>();
    private List<SelectOption> deltaBlockSizes = new ArrayList<SelectOption>();
    private List<SelectOption> deltaTypes = new ArrayList<SelectOption>();
    private List<SelectOption> deltaRatios = new ArrayList<SelectOption>();
    private List<SelectOption> retentTypes = new ArrayList<SelectOption>();
    private List<SelectOption> cdpTimeMarkIntervals = new ArrayList<SelectOption>();
    private List<SelectOption> cdpMinUpdateIntervals = new ArrayList<SelectOption>();
    private List<SelectOption> cdpIdleBkpCpuTshs = new ArrayList<SelectOption>();
    private List<SelectOption> compressTypes = new ArrayList<SelectOption>();
    
	/**
	 * Each list of sources, commands, IPs or shares is paired with a single newX bean, and nothing
	 * in this class moves a newX bean into its list. The array getters return copies, while the
	 * xList getters return the live lists.
	 */
	private ArrayList<SourceBean> selectedSrcs = new ArrayList<SourceBean>();
	private SourceBean newSelectedSrc = new SourceBean();
	private ArrayList<SourceBean> deselectedSrcs = new ArrayList<SourceBean>();
	private SourceBean newDeselectedSrc = new SourceBean();
	private ArrayList<DayScheduleBean> daySchedules = new ArrayList<DayScheduleBean>();
	private ArrayList<WeekScheduleBean> weekSchedules = new ArrayList<WeekScheduleBean>();
	private ArrayList<MonthScheduleBean> monthSchedules = new ArrayList<MonthScheduleBean>();
	private ArrayList<CustomScheduleBean> customSchedules = new ArrayList<CustomScheduleBean>();
	private List<FilterBean> filters = new ArrayList<FilterBean>();
	private RetentionBean retention = new RetentionBean();
	private IntegrityCheckBean integrityCheck = new IntegrityCheckBean();
	private long transferSize;
	/**
	 * Defaults to the string "N" and is put back to "N" by reset. Unlike winFollowLink, it is a
	 * string, not a boolean.
	 */
	private String followLink = "N";
	private ArrayList<CommandBean> preCmds = new ArrayList<CommandBean>();
	private CommandBean newPreCmd = new CommandBean();
	private ArrayList<CommandBean> postCmds = new ArrayList<CommandBean>();
	private CommandBean newPostCmd = new CommandBean();
	private Collection<AllowedIPBean> allowedIPs = new ArrayList<AllowedIPBean>();
	private AllowedIPBean newAllowedIP = new AllowedIPBean();
	private ArchiveBean archive = new ArchiveBean();
	private FastBackupBean fastBackup = new FastBackupBean();
	private ArrayList<SharingBean> sharings = new ArrayList<SharingBean>();
	private SharingBean newSharing = new SharingBean();
	private ExtraLocalBackupBean extraLocalBackup = new ExtraLocalBackupBean();
	private String retentionOption = "";
	private int retentionListSize;
	private ArrayList<SourceBean> cdpSelectedSrcs = new ArrayList<SourceBean>();
	private SourceBean newCdpSelectedSrc = new SourceBean();
	private ArrayList<FilterBean> cdpFilters = new ArrayList<FilterBean>();
	private String offlineBackupComputerName = "";
	private String logoutBackupReminderComputerName = "";
	private String cdpComputerName = "";
    /**
     * Starts true for a new form, but reset sets it to false before each fill.
     */
    private boolean winFollowLink = true;

	/**
	 * String companions to several flags. This class only stores them and never converts between
	 * them and any boolean.
	 */
	private String hiddenOverlapSensitive = "";
	private String hiddenEnableInfileDelta = "";
	private String hiddenVolumeShadowCopy = "";
	private String hiddenEnableOfflineBkp = "";
	private String hiddenEnableLogoutBkpReminder = "";
	private String hiddenFollowSymbolicLink = "";
	private String hiddenEnableLocalCopy = "";
	private String hiddenDeleteTmpFile = "";
	private String hiddenBkpSysState = "";
	
	private String hiddenUploadPermission = "";
	/**
	 * Held in decoded form: setUserName decodes what it receives, and getUserName encodes it on
	 * the way out. new String("") yields an empty string equal to the other defaults.
	 */
	private String userName = new String("");

	/**
	 * These have no initializers, so all nineteen hidden day and month strings start as null,
	 * unlike the hidden fields above, which start empty.
	 */
	private String hiddenSun;
	private String hiddenMon;
	private String hiddenTue;
	private String hiddenWed;
	private String hiddenThu;
	private String hiddenFri;
	private String hiddenSat;
	private String hiddenJan;
	private String hiddenFeb;
	private String hiddenMar;
	private String hiddenApr;
	private String hiddenMay;
	private String hiddenJun;
	private String hiddenJul;
	private String hiddenAug;
	private String hiddenSep;
	private String hiddenOct;
	private String hiddenNov;
	private String hiddenDec;

	private String incDeltaDefault;

	/**
	 * Day and month checkboxes. The no-argument reset clears all nineteen of them, while the
	 * matching xType strings keep whatever they held.
	 */
	private boolean sun;
	private boolean mon;
	private boolean tue;
	private boolean wed;
	private boolean thu;
	private boolean fri;
	private boolean sat;

	private String sunType;
	private String monType;
	private String tueType;
	private String wedType;
	private String thuType;
	private String friType;
	private String satType;

	private boolean jan;
	private boolean feb;
	private boolean mar;
	private boolean apr;
	private boolean may;
	private boolean jun;
	private boolean jul;
	private boolean aug;
	private boolean sep;
	private boolean oct;
	private boolean nov;
	private boolean dec;

	private String janType;
	private String febType;
	private String marType;
	private String aprType;
	private String mayType;
	private String junType;
	private String julType;
	private String augType;
	private String sepType;
	private String octType;
	private String novType;
	private String decType;

	/**
	 * Plain text properties with no logic in this class. They start as null.
	 */
	private String dateOption;

	private String dayString;
	private String weekString;
	private String dayOfWeekString;

	/**
	 * Decides per-tab visibility by index and backupSetType. Indices other than 1, 4, 6 and 10 are
	 * always shown. Example: for a System State set, indices 1 and 10 return false, and index 6
	 * also returns false because only FILE and the two Lotus types show it.
	 */
	@Override
	public boolean getShowTab(int tabIndex) {
		// Cases 1, 4 and 10 return early only to hide a tab and otherwise break to the final true.
		// Case 6 returns in both branches, so it never falls through.
		switch (tabIndex) {
			case 1:
				// getBackupSetType() must not be null here, since equals is called on the value it
				// returns.
				if (getBackupSetType().equals(SYSTEM_STATE_TYPE)) {
					return false;
				}
			break;
			case 4:
				// Exact, case-sensitive match on this literal. A longer type such as
				// MSEXCHANGE_MAIL_MAPI_TYPE does not equal it, so that set keeps the tab.
				if (getBackupSetType().equals("Microsoft Exchange Mail")) {
					return false;
				}
			break;
			case 6:
				// Example: a MySQL set makes this case return false, and a Lotus Notes set makes
				// it return true.
				if (getBackupSetType().equals(FILE_TYPE) || getBackupSetType().equals(LOTUS_NOTES_TYPE) || getBackupSetType().equals(LOTUS_DOMINO_TYPE)) {
					return true;					
				}
				else {
					return false;
				}
			case 10:
			    
				if ((getBackupSetType().equals(SYSTEM_STATE_TYPE))) {
					return false;
				}
			break;
		}

		return true;
	}

	/**
	 * Every instance hands MenuForm the same static tab and button arrays.
	 */
	public EditBackupSetForm() {
		super(rootTab, formTabs, formButtons);
	}
	
	/**
	 * Maps a day-of-month number to a localized ordinal label. Values 1 to 31 each pick their own
	 * key; for example, 22 gives GLOBAL.DateTime.22nd. Every other value, including 0, 32 and
	 * negatives, falls to the Last key.
	 */
	public static String getDayStringLocal(HttpServletRequest request, int value)
	{
		if(value == 1)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.1st");			
		}
		else if(value == 2)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
		}
		else if(value == 3)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
		}
		else if(value == 4)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.4th");
		}
		else if(value == 5)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.5th");
		}
		else if(value == 6)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.6th");
		}
		else if(value == 7)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.7th");
		}
		else if(value == 8)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.8th");
		}
		else if(value == 9)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.9th");
		}		
		else if(value == 10)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.10th");
		}
		else if(value == 11)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.11th");
		}
		else if(value == 12)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.12th");
		}
		else if(value == 13)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.13th");
		}
		else if(value == 14)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.14th");
		}
		else if(value == 15)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.15th");
		}
		else if(value == 16)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.16th");
		}
		else if(value == 17)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.17th");
		}
		else if(value == 18)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.18th");
		}
		else if(value == 19)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.19th");
		}
		else if(value == 20)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.20th");
		}
		else if(value == 21)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.21st");
		}
		else if(value == 22)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.22nd");
		}
		else if(value == 23)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.23rd");
		}
		else if(value == 24)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.24th");
		}
		else if(value == 25)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.25th");
		}
		else if(value == 26)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.26th");
		}
		else if(value == 27)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.27th");
		}
		else if(value == 28)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.28th");
		}
		else if(value == 29)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.29th");
		}
		else if(value == 30)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.30th");
		}
		else if(value == 31)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.31st");
		}
		else 
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Last");			
		}
	}

	/**
	 * Weekday numbers run from 1 for Sunday to 7 for Saturday, the same numbering as
	 * java.util.Calendar's day constants. 8 and 9 label the weekday and weekend groups. Anything
	 * else returns an empty string without a resource lookup.
	 */
	public static String getDayOfWeekLocal(HttpServletRequest request, int value)
	{
		if(value == 1)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Sun");
		}
		else if(value == 2)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Mon");
		}
		else if(value == 3)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Tue");
		}
		else if(value == 4)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Wed");
		}
		else if(value == 5)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Thu");
		}
		else if(value == 6)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Fri");
		}
		else if(value == 7)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Sat");
		}
		else if (value == 8)
		{
		    return Resource.getMessage(request, "GLOBAL.DateTime.Weekday");
		}
  	    else if (value == 9)
  	    {
  	        return Resource.getMessage(request, "GLOBAL.DateTime.Weekend");
  	    }
		else 
		{
			return ("");
		}
	}

	/**
	 * Only 1 to 5 have their own ordinal. Any other number, such as 0 or 6, is labelled Last.
	 */
	public static String getWeekOfMonthLocal(HttpServletRequest request, int value)
	{
		if(value == 1)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.1st");			
		}
		else if(value == 2)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
		}
		else if(value == 3)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
		}		
		else if(value == 4)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.4th");
		}
		else if(value == 5)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.5th");
		}		
		else 
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Last");			
		}
	}

	/**
	 * 1, 2 and 3 pick one label each for the first, second and third month of every quarter, as
	 * the key names list.
	 */
	public static String getMonthInQuarterLocal(HttpServletRequest request, int value)
	{
		if(value == 1)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Jan.Apr.Jul.Oct");
		}
		else if(value == 2)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Feb.May.Aug.Nov");
		}
		else if(value == 3)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Mar.Jun.Sep.Dec");
		}		
		else 
		{
			// Unlike the other helpers, an out-of-range value here still goes through
			// Resource.getMessage instead of returning a fixed string.
			return Resource.getMessage(request, "");
		}
	}

	/**
	 * 1 is January through 12 for December. Any other value returns an empty string directly.
	 */
	public static String getMonthInYearLocal(HttpServletRequest request, int value)
	{
		if(value == 1)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Jan");
		}
		else if(value == 2)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Feb");
		}
		else if(value == 3)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Mar");
		}
		else if(value == 4)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Apr");
		}
		else if(value == 5)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.May");
		}
		else if(value == 6)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Jun");
		}
		else if(value == 7)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Jul");
		}
		else if(value == 8)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Aug");
		}
		else if(value == 9)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Sep");
		}		
		else if(value == 10)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Oct");
		}
		else if(value == 11)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Nov");
		}
		else if(value == 12)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Dec");
		}
		else 
		{
			return "";
		}
	}

	/**
	 * Covers 0 to 54: 0 has its own First key, 1 to 53 map to ordinals, 54 maps to Last, and
	 * anything else returns an empty string. Example: 53 gives GLOBAL.DateTime.53rd.
	 */
	public static String getWeekOfYearLocal(HttpServletRequest request, int value)
	{
		if(value == 0)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.First");			
		}
		else if(value == 1)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.1st");			
		}
		else if(value == 2)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
		}
		else if(value == 3)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
		}		
		else if(value == 4)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.4th");
		}
		else if(value == 5)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.5th");
		}
		else if(value == 6)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.6th");
		}
		else if(value == 7)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.7th");
		}
		else if(value == 8)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.8th");
		}		
		else if(value == 9)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.9th");
		}		
		else if(value == 10)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.10th");
		}
		else if(value == 11)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.11th");
		}
		else if(value == 12)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.12th");
		}
		else if(value == 13)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.13th");
		}
		else if(value == 14)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.14th");
		}
		else if(value == 15)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.15th");
		}
		else if(value == 16)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.16th");
		}
		else if(value == 17)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.17th");
		}
		else if(value == 18)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.18th");
		}
		else if(value == 19)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.19th");
		}
		else if(value == 20)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.20th");
		}
		else if(value == 21)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.21st");
		}
		else if(value == 22)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.22nd");
		}
		else if(value == 23)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.23rd");
		}
		else if(value == 24)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.24th");
		}
		else if(value == 25)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.25th");
		}
		else if(value == 26)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.26th");
		}
		else if(value == 27)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.27th");
		}
		else if(value == 28)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.28th");
		}
		else if(value == 29)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.29th");
		}
		else if(value == 30)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.30th");
		}
		else if(value == 31)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.31st");
		}
		else if(value == 32)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.32nd");
		}
		else if(value == 33)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.33rd");
		}
		else if(value == 34)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.34th");
		}
		else if(value == 35)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.35th");
		}
		else if(value == 36)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.36th");
		}
		else if(value == 37)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.37th");
		}
		else if(value == 38)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.38th");
		}
		else if(value == 39)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.39th");
		}		
		else if(value == 40)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.40th");
		}
		else if(value == 41)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.41st");
		}
		else if(value == 42)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.42nd");
		}
		else if(value == 43)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.43rd");
		}
		else if(value == 44)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.44th");
		}
		else if(value == 45)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.45th");
		}
		else if(value == 46)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.46th");
		}
		else if(value == 47)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.47th");
		}
		else if(value == 48)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.48th");
		}		
		else if(value == 49)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.49th");
		}		
		else if(value == 50)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.50th");
		}
		else if(value == 51)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.51st");
		}
		else if(value == 52)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.52nd");
		}
		else if(value == 53)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.53rd");
		}
		else if(value == 54)
		{
			return Resource.getMessage(request, "GLOBAL.DateTime.Last");
		}		
		else 
		{
			return "";
		}
	}

	/**
	 * Struts calls reset before copying request parameters in, and an unchecked checkbox sends no
	 * parameter. So every checkbox-backed flag is set to its unchecked value here; without that, a
	 * box the user cleared would keep its old true value.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		enabledDeltaBlock = false;

		backupSystemState = false;

		enableShadowCopy = false;

		enableLogoutBackup = false;
		enableOfflineBackup = false;

		// zipEnable is the one flag in this group that is put back to true rather than false.
		extraLocalBackup.setEnable(false);
		extraLocalBackup.setZipEnable(true);
		extraLocalBackup.setSkipOffsiteBackup(false);
		extraLocalBackup.setSetLocalCopyPermission(false);
		extraLocalBackup.setEnableRetention(false);

		followLink = "N";
		fastBackup.setEnable(false);

		// Clears all four archive period flags.
		archive.setMonthly(false);
		archive.setWeekly(false);
		archive.setQuarterly(false);
		archive.setYearly(false);

		integrityCheck.setEnable(false);
		
		enableDeleteTempFile = false;
		showEnableDeleteTempFileChkBox = true;
		
		// All sixteen schedule checkboxes go false. type and dateType are left as they were, so
		// this step does not change the derived isX checks.
		daily = false;
		weekly = false;
		monthly = false;
		quarterly = false;
		yearly = false;
		custom = false;
		monthlyExact = false;
		monthlyWeekOfMonth = false;
		quarterlyExact = false;
		quarterlyWeekOfMonth = false;
		yearlyExact = false;
		yearlyWeekOfMonth = false;
		yearlyWeekOfYear = false;
		customExact = false;
		customWeekOfMonth = false;
		customWeekOfYear = false;
		
		// Only retention and weeklySetting get their own reset, with the same arguments. The other
		// schedule settings objects are not reset here.
		retention.reset(mapping, request);
		weeklySetting.reset(mapping, request);
		// The no-argument reset clears the weekday and month checkboxes.
		reset();
		
		uploadPermission = false;
		enabledCdp = false;
		excludeSystemFiles = false;
		
		idlebkpIsConsiderCpu = false;
		idlebkpIsConsiderNwk = false;
		idlebkpIsConsiderIpt = false;
		
		enabledDeltaMerge = false;
		
		// Set to false even though the field starts true, so a submission without this box reads
		// as false.
		winFollowLink = false;
		
		// The four version strings are emptied, while their option lists are kept.
		version = "";
		msMAPIExVersion = "";
		msVmVersion = "";
		vmVersion = "";
		
		// Cleared like the other checkboxes, although a new form starts with it true.
		offlineShowReminder = false;
	}

	public void setScheduleHost(String value) {
		this.scheduleHost = value;
	}

	public String getScheduleHost() {
		return (this.scheduleHost);
	}

	/**
	 * Exposed under the property name rsTemp, backed by retentionSetting.
	 */
	public void setRsTemp(RetentionSetting value) {
		this.retentionSetting = value;
	}

	public RetentionSetting getRsTemp() {
		return (this.retentionSetting);
	}

	public void setMonthlyNumToKeep(int value) {
		this.monthlyNumToKeep = value;
	}

	public int getMonthlyNumToKeep() {
		return (this.monthlyNumToKeep);
	}

	public void setQuarterlyNumToKeep(int value) {
		this.quarterlyNumToKeep = value;
	}

	public int getQuarterlyNumToKeep() {
		return (this.quarterlyNumToKeep);
	}

	public void setYearlyNumToKeep(int value) {
		this.yearlyNumToKeep = value;
	}

	public int getYearlyNumToKeep() {
		return (this.yearlyNumToKeep);
	}

	public void setCustomYear(int value) {
		this.customYear = value;
	}

	public int getCustomYear() {
		return (this.customYear);
	}

	/**
	 * Writes both customDateType and the shared dateType. As a result, the last of the four
	 * xDateType setters to run decides what isExact and its siblings see.
	 */
	public void setCustomDateType(String value) {
		this.customDateType = value;
		this.dateType = value;
	}

	public String getCustomDateType() {
		return (this.customDateType);
	}
	
	public void setYearlyDateType(String value) {
		this.yearlyDateType = value;
		this.dateType = value;
	}

	public String getYearlyDateType() {
		return (this.yearlyDateType);
	}

	public String getQuarterlyDateType() {
		return (this.quarterlyDateType);
	}
	
	public void setQuarterlyDateType(String value) {
		this.quarterlyDateType = value;
		this.dateType = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getName() {
		return (this.name);
	}

	public String getMonthlyDateType() {
		return (this.monthlyDateType);
	}
	
	public void setMonthlyDateType(String value) {
		this.monthlyDateType = value;
		this.dateType = value;
	}

	public void setType(String value) {
		this.type = value;
	}

	public String getType() {
		return (this.type);
	}

	/**
	 * Writes only the shared value. The per-schedule xDateType fields stay as they were.
	 */
	public void setDateType(String value) {
		this.dateType = value;
	}

	public String getDateType() {
		return (this.dateType);
	}

	/**
	 * Calling equals on the constant keeps these checks false, with no exception, when type is
	 * null.
	 */
	public boolean isDaily() {
		return (DAILY.equals(this.type));
	}

	public boolean isWeekly() {
		return (WEEKLY.equals(this.type));
	}

	public boolean isMonthly() {
		return (MONTHLY.equals(this.type));
	}

	public boolean isQuarterly() {
		return (QUARTERLY.equals(this.type));
	}

	public boolean isYearly() {
		return (YEARLY.equals(this.type));
	}

	public boolean isCustom() {
		return (CUSTOM.equals(this.type));
	}

	/**
	 * True only when both strings agree, for example type MONTHLY with dateType EXACT. Type
	 * MONTHLY with dateType WEEK_OF_YEAR makes both monthly checks false.
	 */
	public boolean isMonthlyExact() {
		return (isMonthly() && isExact());
	}

	public boolean isMonthlyWeekOfMonth() {
		return (isMonthly() && isWeekOfMonth());
	}

	public boolean isQuarterlyExact() {
		return (isQuarterly() && isExact());
	}

	public boolean isQuarterlyWeekOfMonth() {
		return (isQuarterly() && isWeekOfMonth());
	}
	
	public boolean isYearlyExact() {
		return (isYearly() && isExact());
	}

	public boolean isYearlyWeekOfMonth() {
		return (isYearly() && isWeekOfMonth());
	}

	/**
	 * Only the yearly and custom schedules have a week-of-year check; monthly and quarterly do
	 * not.
	 */
	public boolean isYearlyWeekOfYear() {
		return (isYearly() && isWeekOfYear());
	}

	public boolean isCustomExact() {
		return (isCustom() && isExact());
	}

	public boolean isCustomWeekOfMonth() {
		return (isCustom() && isWeekOfMonth());
	}

	public boolean isCustomWeekOfYear() {
		return (isCustom() && isWeekOfYear());
	}

	/**
	 * Null-safe like the type checks. A null or empty dateType makes all three checks false.
	 */
	public boolean isExact() {
		return (EXACT.equals(this.dateType));
	}

	public boolean isWeekOfMonth() {
		return (WEEK_OF_MONTH.equals(this.dateType));
	}

	public boolean isWeekOfYear() {
		return (WEEK_OF_YEAR.equals(this.dateType));
	}

	public void setNumbersToKeep(int value) {
		this.numbersToKeep = value;
	}

	public int getNumbersToKeep() {
		return (this.numbersToKeep);
	}

	// + Monthly Exact
	public void setMonthlyExact(boolean value) {
		this.monthlyExact = value;
		// Sets dateType to EXACT whatever value is, so setMonthlyExact(false) still leaves
		// dateType at EXACT.
		setDateType(EXACT);
	}

	public boolean getMonthlyExact() {
		return (this.monthlyExact);
	}
	// - Monthly Exact

	// + Monthly Week of Month
	public void setMonthlyWeekOfMonth(boolean value) {
		this.monthlyWeekOfMonth = value;
		// Same pairing, with WEEK_OF_MONTH. When several of these setters run in one fill,
		// dateType holds the constant from the last one.
		setDateType(WEEK_OF_MONTH);
	}

	public boolean getMonthlyWeekOfMonth() {
		return (this.monthlyWeekOfMonth);
	}
	// - Monthly Week of Month

	// + Quarterly Exact
	public void setQuarterlyExact(boolean value) {
		this.quarterlyExact = value;
		setDateType(EXACT);
	}

	public boolean getQuarterlyExact() {
		return (this.quarterlyExact);
	}
	// - Quarterly Exact

	// + Quarterly Week of Month
	public void setQuarterlyWeekOfMonth(boolean value) {
		this.quarterlyWeekOfMonth = value;
		setDateType(WEEK_OF_MONTH);
	}

	public boolean getQuarterlyWeekOfMonth() {
		return (this.quarterlyWeekOfMonth);
	}
	// - Quarterly Week of Month
	
	// + Yearly Exact
	public void setYearlyExact(boolean value) {
		this.yearlyExact = value;
		setDateType(EXACT);
	}

	public boolean getYearlyExact() {
		return (this.yearlyExact);
	}
	// - Yearly Exact

	// + Yearly Week of Month
	public void setYearlyWeekOfMonth(boolean value) {
		this.yearlyWeekOfMonth = value;
		setDateType(WEEK_OF_MONTH);
	}

	public boolean getYearlyWeekOfMonth() {
		return (this.yearlyWeekOfMonth);
	}
	// - Yearly Week of Month

	// + Yearly Week of Year
	public void setYearlyWeekOfYear(boolean value) {
		this.yearlyWeekOfYear = value;
		// dateType becomes WEEK_OF_YEAR even when value is false.
		setDateType(WEEK_OF_YEAR);
	}

	public boolean getYearlyWeekOfYear() {
		return this.yearlyWeekOfYear;
	}
	// - Yearly Week of Year
	
	// + Custom Exact
	public void setCustomExact(boolean value) {
		this.customExact = value;
		setDateType(EXACT);
	}

	public boolean getCustomExact() {
		return (this.customExact);
	}
	// - Custom Exact

	// + Custom Week of Month
	public void setCustomWeekOfMonth(boolean value) {
		this.customWeekOfMonth = value;
		setDateType(WEEK_OF_MONTH);
	}

	public boolean getCustomWeekOfMonth() {
		return (this.customWeekOfMonth);
	}
	// - Custom Week of Month

	// + Custom Week of Year
	public void setCustomWeekOfYear(boolean value) {
		this.customWeekOfYear = value;
		// Example: setCustomExact(true) followed by setCustomWeekOfYear(false) leaves dateType at
		// WEEK_OF_YEAR. With type CUSTOM, isCustomExact is then false and isCustomWeekOfYear is
		// true.
		setDateType(WEEK_OF_YEAR);
	}

	public boolean getCustomWeekOfYear() {
		return (this.customWeekOfYear);
	}
	// - Custom Week of Year

	public void setObjCWOY(CustomWeekOfYear value) {
		// The objX pairs expose the settings objects under short property names. Each setter
		// replaces the whole object rather than copying fields into it.
		this.customWeekOfYearSetting = value;
	}

	public CustomWeekOfYear getObjCWOY() {
		return (this.customWeekOfYearSetting);
	}

	public void setObjCWOM(CustomWeekOfMonth value) {
		this.customWeekOfMonthSetting = value;
	}

	public CustomWeekOfMonth getObjCWOM() {
		return (this.customWeekOfMonthSetting);
	}

	public void setObjCE(CustomExact value) {
		this.customExactSetting = value;
	}

	public CustomExact getObjCE() {
		return (this.customExactSetting);
	}

	public void setObjYWOY(YearlyWeekOfYear value) {
		this.yearlyWeekOfYearSetting = value;
	}

	public YearlyWeekOfYear getObjYWOY() {
		return (this.yearlyWeekOfYearSetting);
	}

	public void setObjYWOM(YearlyWeekOfMonth value) {
		this.yearlyWeekOfMonthSetting = value;
	}

	public YearlyWeekOfMonth getObjYWOM() {
		return (this.yearlyWeekOfMonthSetting);
	}

	public void setObjYE(YearlyExact value) {
		this.yearlyExactSetting = value;
	}

	public YearlyExact getObjYE() {
		return (this.yearlyExactSetting);
	}

	public void setObjQWOM(QuarterlyWeekOfMonth value) {
		this.quarterlyWeekOfMonthSetting = value;
	}

	public QuarterlyWeekOfMonth getObjQWOM() {
		return (this.quarterlyWeekOfMonthSetting);
	}

	public void setObjQE(QuarterlyExact value) {
		this.quarterlyExactSetting = value;
	}

	public QuarterlyExact getObjQE() {
		return (this.quarterlyExactSetting);
	}

	public void setObjMWOM(MonthlyWeekOfMonth value) {
		this.monthlyWeekOfMonthSetting = value;
	}

	public MonthlyWeekOfMonth getObjMWOM() {
		return (this.monthlyWeekOfMonthSetting);
	}

	public void setObjME(MonthlyExact value) {
		this.monthlyExactSetting = value;
	}

	public MonthlyExact getObjME() {
		return (this.monthlyExactSetting);
	}

	/**
	 * reset(mapping, request) calls reset on whatever object this field holds, so replacing it
	 * here changes which object that call reaches.
	 */
	public void setObjWeekly(Weekly value) {
		this.weeklySetting = value;
	}

	public Weekly getObjWeekly() {
		return (this.weeklySetting);
	}

	public void setObjDaily(Daily value) {
		this.dailySetting = value;
	}

	public Daily getObjDaily() {
		return (this.dailySetting);
	}

	public void setSettingId(long number) {
		this.settingId = number;
	}

	public long getSettingId() {
		return (this.settingId);
	}

	/**
	 * Returns the checkbox field, not the isCustom check on type, so the two can disagree.
	 */
	public boolean getCustom() {
		return (custom);
	}

	public void setCustom(boolean value) {
		this.custom = value;
	}

	public boolean getYearly() {
		return (yearly);
	}

	public void setYearly(boolean value) {
		this.yearly = value;
	}

	public boolean getQuarterly() {
		return (quarterly);
	}

	public void setQuarterly(boolean value) {
		this.quarterly = value;
	}

	public boolean getMonthly() {
		return (monthly);
	}

	public void setMonthly(boolean value) {
		this.monthly = value;
	}

	public boolean getWeekly() {
		return (weekly);
	}

	public void setWeekly(boolean value) {
		weekly = value;
		// Clears dateType whatever value is. Example: after setMonthlyExact(true),
		// setWeekly(false) empties dateType, so isMonthlyExact turns false even with type MONTHLY.
		// setDaily does the same.
		dateType = "";
	}

	public boolean getDaily() {
		return (daily);
	}

	public void setDaily(boolean value) {
		daily = value;
		dateType = "";
	}

	public void setEnableShadowCopy(boolean value) {
		this.enableShadowCopy = value;
	}

	public boolean getEnableShadowCopy() {
		return (enableShadowCopy);
	}

	public void setEnableDeleteTempFile(boolean value) {
		this.enableDeleteTempFile = value;
	}

	public boolean getEnableDeleteTempFile() {
		return (enableDeleteTempFile);
	}
	
	/**
	 * The getter carries an Is prefix, so the bean property is named
	 * isShowEnableDeleteTempFileChkBox. reset puts it back to true.
	 */
	public void setIsShowEnableDeleteTempFileChkBox(boolean value) {
		this.showEnableDeleteTempFileChkBox = value;
	}
	
	public boolean getIsShowEnableDeleteTempFileChkBox() {
		
		return (showEnableDeleteTempFileChkBox);
	}

	public void setEnableLogoutBackup(boolean value) {
		this.enableLogoutBackup = value;
	}
	
	public boolean getEnableLogoutBackup() {
		return (enableLogoutBackup);
	}
	
	public void setEnableOfflineBackup(boolean value) {
		this.enableOfflineBackup = value;
	}

	public boolean getEnableOfflineBackup() {
		return (enableOfflineBackup);
	}

	public void setBackupIntervalDay(int value) {
		this.backupIntervalDay = value;
	}

	public int getBackupIntervalDay() {
		return (this.backupIntervalDay);
	}

	public void setBackupIntervalHour(int value) {
		this.backupIntervalHour = value;
	}

	public int getBackupIntervalHour() {
		return (this.backupIntervalHour);
	}

	public void setLogoutType(String value) {
		this.logoutType = value;
	}
	
	public String getLogoutType() {
		return (this.logoutType);
	}
	
	public void setOfflineNotifyDay(int value) {
		this.offlineNotifyDay = value;
	}

	public int getOfflineNotifyDay() {
		return (this.offlineNotifyDay);
	}

	/**
	 * getShowTab calls equals on this value, so it must be non-null whenever tabs are drawn.
	 */
	public void setBackupSetType(String value) {
		this.backupSetType = value;
	}

	public String getBackupSetType() {		
		return (this.backupSetType);
	}

	public void setAdminUserName(String value) {
		this.adminUserName = value;
	}

	public String getAdminUserName() {
		return (this.adminUserName);
	}

	public void setAdminPassword(String value) {
		this.adminPassword = value;
	}

	public String getAdminPassword() {
		return (this.adminPassword);
	}

	public void setWorkingDir(String value) {
		this.workingDir = value;
	}

	public String getWorkingDir() {
		return (this.workingDir);
	}

	public void setOracleSID(String value) {
		this.oracleSID = value;
	}

	public String getOracleSID() {
		return (this.oracleSID);
	}

	public void setTnsPort(String value) {
		this.tnsPort = value;
	}

	public String getTnsPort() {
		return (this.tnsPort);
	}

	public void setOracleHost(String value) {		
		this.oracleHost = value;
	}

	public String getOracleHost() {
		return (this.oracleHost);
	}

	public void setLogRetentionDays(int value) {
		this.logRetentionDays = value;
	}

	public int getLogRetentionDays() {
		return (this.logRetentionDays);
	}

	public void setNotesIniPath(String value) {
		this.notesIniPath = value;
	}

	public String getNotesIniPath() {
		return (this.notesIniPath);
	}

	public void setBackupSystemState(boolean value) {
		this.backupSystemState = value;
	}

	public boolean getBackupSystemState() {
		return (this.backupSystemState);
	}
	
	public void setLanDomain(String value) {
		this.lanDomain = value;
	}

	public String getLanDomain() {
		return (this.lanDomain);
	}
	
	public void setLanUsername(String value) {
		this.lanUsername = value;
	}

	public String getLanUsername() {
		return (this.lanUsername);
	}
	
	public void setLanPassword(String value) {
		this.lanPassword = value;
	}

	public String getLanPassword() {
		return (this.lanPassword);
	}

	public void setInFileDeltaType(String value) {
		this.inFileDeltaType = value;
	}

	public String getInFileDeltaType() {
		return (this.inFileDeltaType);
	}
	
	/**
	 * isEnabledDeltaBlock and getEnabledDeltaBlock both return the same field.
	 */
	public boolean isEnabledDeltaBlock() {
		return (this.enabledDeltaBlock);
	}

	public void setEnabledDeltaBlock(boolean value) {
		this.enabledDeltaBlock = value;
	}

	public boolean getEnabledDeltaBlock() {
		return (this.enabledDeltaBlock);
	}

	public void setMinDeltaFileSize(long value) {
		this.minDeltaFileSize = value;
	}

	public long getMinDeltaFileSize() {
		return (this.minDeltaFileSize);
	}

	public void setDeltaBlockSize(int value) {
		this.deltaBlockSize = value;
	}

	public int getDeltaBlockSize() {
		return (this.deltaBlockSize);
	}

	public void setMaxDeltaNo(int value) {
		this.maxDeltaNo = value;
	}

	public int getMaxDeltaNo() {
		return (this.maxDeltaNo);
	}

	public void setMaxDeltaRatio(int value) {
		this.maxDeltaRatio = value;
	}

	public int getMaxDeltaRatio() {
		return (this.maxDeltaRatio);
	}
	
	public void setEnabledDeltaMerge(boolean value) {
		this.enabledDeltaMerge = value;
	}

	public boolean getEnabledDeltaMerge() {
		return (this.enabledDeltaMerge);
	}

	public void setRetentionOption(String value) {
		this.retentionOption = value;
	}

	public String getRetentionOption() {
		return (this.retentionOption);
	}

	public void setRetentionListSize(int value) {
		this.retentionListSize = value;
	}

	public int getRetentionListSize() {
		return (this.retentionListSize);
	}
	
	/**
	 * Reads the option straight from the retention bean, separately from the retentionOption
	 * field.
	 */
	public String getRetentionBeanOption() {
		return (this.retention.getOption());
	}
	
	/**
	 * A null list is treated as empty. The result is a new array, so changing it does not touch
	 * backupSetList, which also feeds getNoBackupSet.
	 */
	public SelectOptionBean[] getBackupSetList()
	{
		List list = (this.backupSetList != null) ? this.backupSetList : new ArrayList(0);
		return ((SelectOptionBean[])list.toArray(new SelectOptionBean[list.size()]));
	}
	
	public void setBackupSetList(List<SelectOptionBean> vect)
	{
		this.backupSetList = vect;
	}
	
	public String getBackupSetID()
	{
		return (this.backupSetID);
	}
	
	/**
	 * Passes backupSetID through UrlEncoder.encode, whereas getBackupSetID returns it raw.
	 */
	public String getEncodedBSetID() {
		return UrlEncoder.encode(this.backupSetID);
	}
	
	public void setBackupSetID(String backupSetID)
	{
		this.backupSetID = backupSetID;
	}

	public String getBackupSetName()
	{
		return (this.backupSetName);
	}

	public void setBackupSetName(String backupSetName)
	{
		this.backupSetName = backupSetName;
	}	
	
	/**
	 * toArray gives a fresh array, so edits to it leave selectedSrcs alone. getSelectedSrcsList
	 * returns the live list instead.
	 */
	public SourceBean[] getSelectedSrcs() {
  		return (SourceBean[]) selectedSrcs.toArray(new SourceBean[0]);
  	}
  
  	public ArrayList<SourceBean> getSelectedSrcsList() {
  		return selectedSrcs;
  	}
  
  	/**
  	 * Stores the caller's list itself, not a copy, so later changes the caller makes show up here.
  	 */
  	public void setSelectedSrcs(ArrayList<SourceBean> array) {
  		this.selectedSrcs = array;
  	}
  
  	public SourceBean getNewSelectedSrc() {
  		return newSelectedSrc;
  	}
  
  	public void setNewSelectedSrc (SourceBean bean) {
  		newSelectedSrc = bean;
  	}
  
  	public SourceBean[] getDeselectedSrcs() {
  		return (SourceBean[]) deselectedSrcs.toArray(new SourceBean[0]);
  	}
  
  	public ArrayList<SourceBean> getDeselectedSrcsList() {
  		return deselectedSrcs;
  	}
  
  	public void setDeselectedSrcs(ArrayList<SourceBean> array) {
  		deselectedSrcs = array;
  	}
  
  	public SourceBean getNewDeselectedSrc() {
  		return newDeselectedSrc;
  	}
  
  	public void setNewDeselectedSrc(SourceBean bean) {
  		newDeselectedSrc = bean;
  	}
  	
	public DayScheduleBean[] getDaySchedules() {
  		return (DayScheduleBean[]) daySchedules.toArray(new DayScheduleBean[0]);
  	}
  
  	public void setDaySchedules(ArrayList<DayScheduleBean> array) {
  		daySchedules = array;
  	}
  
  	public WeekScheduleBean[] getWeekSchedules() {
  		return (WeekScheduleBean[]) weekSchedules.toArray(new WeekScheduleBean[0]);
  	}
  
  	public void setWeekSchedules(ArrayList<WeekScheduleBean> array) {
  		weekSchedules = array;
  	}
  
  	public MonthScheduleBean[] getMonthSchedules() {
  		return (MonthScheduleBean[]) monthSchedules.toArray(new MonthScheduleBean[0]);
  	}
  
  	public void setMonthSchedules(ArrayList<MonthScheduleBean> array) {
  		monthSchedules = array;
  	}
  
  	public CustomScheduleBean[] getCustomSchedules() {
  		return (CustomScheduleBean[]) customSchedules.toArray(new CustomScheduleBean[0]);
  	}
  
  	public void setCustomSchedules(ArrayList<CustomScheduleBean> array) {
  		customSchedules = array;
  	}
  	
  	/**
  	 * Returns Object[] rather than FilterBean[], so callers must cast each element.
  	 */
  	public Object[] getFilters() {
  		return filters.toArray();
  	}

  	public void setFilters(List<FilterBean> array) {
  		this.filters = array;
  	}
  
  	public RetentionBean getRetention() {
  		return retention;
  	}
  
  	public void setRetention(RetentionBean bean) {
  		this.retention = bean;
  	}
  
  	public long getTransferSize() {
  		return transferSize;
  	}
  
  	public void setTransferSize(long value) {
  		this.transferSize = value;
  	}
  
  	public String getFollowLink() {
  		return this.followLink;
  	}
  
  	public void setFollowLink(String value) {
  		this.followLink = value;
  	}
  
  	public CommandBean[] getPreCmds() {
  		return (CommandBean[]) preCmds.toArray(new CommandBean[0]);
  	}
  
  	public ArrayList<CommandBean> getPreCmdsList() {
  		return preCmds;
  	}
  
  	public void setPreCmds(ArrayList<CommandBean> array) {
  		preCmds = array;
  	}
  
  	public CommandBean getNewPreCmd() {
  		return newPreCmd;
  	}

  	public void setNewPreCmd(CommandBean bean) {
  		newPreCmd = bean;
  	}
  
  	public CommandBean[] getPostCmds() {
  		return (CommandBean[]) postCmds.toArray(new CommandBean[0]);
  	}
  
  	public ArrayList<CommandBean> getPostCmdsList() {
  		return postCmds;
  	}
  
  	public void setPostCmds(ArrayList<CommandBean> array) {
  		postCmds = array;
  	}
  
  	public CommandBean getNewPostCmd() {
  		return newPostCmd;
  	}
  
  	public void setNewPostCmd(CommandBean bean) {
  		newPostCmd = bean;
  	}
  
  	public AllowedIPBean[] getAllowedIPs() {
  		return (AllowedIPBean[]) allowedIPs.toArray(new AllowedIPBean[0]);
  	}
  
 	public void setAllowedIPs(Collection<AllowedIPBean> bean) {
  		allowedIPs = bean;
  	}
  
  	public AllowedIPBean getNewAllowedIP () {
  		return newAllowedIP;
  	}
  
  	public void setNewAllowedIP (AllowedIPBean bean) {
  		newAllowedIP = bean;
  	}
  
  	public ArchiveBean getArchive() {
  		return archive;
  	}
  
  	public void setArchive(ArchiveBean bean) {
  		this.archive = bean;
  	}
  
  	public IntegrityCheckBean getIntegrityCheck() {
  		return integrityCheck;
  	}
  
  	public void setIntegrityCheck(IntegrityCheckBean bean) {
  		this.integrityCheck = bean;
  	}

  	public FastBackupBean getFastBackup() {
  		return fastBackup;
  	}
  
  	public void setFastBackup(FastBackupBean bean) {
  		this.fastBackup = bean;
  	}
	
  	public SharingBean[] getSharings() {
  		return (SharingBean[]) sharings.toArray(new SharingBean[0]);
  	}
  
  	public ArrayList<SharingBean> getSharingList() {
  		return sharings;
  	}

  	public void setSharings(ArrayList<SharingBean> array) {
  		sharings = array;
  	}
  
  	public SharingBean getNewSharing() {
  		return newSharing;
  	}
  
  	public void setNewSharing(SharingBean bean) {
  		newSharing = bean;
  	}

  	public ExtraLocalBackupBean getExtraLocalBackup() {
  		return extraLocalBackup;
  	}
  
  	/**
  	 * reset writes five flags on this bean, so replacing it changes which object those writes
  	 * reach.
  	 */
  	public void setExtraLocalBackup(ExtraLocalBackupBean bean) {
  		this.extraLocalBackup = bean;
  	}
	
  	/**
  	 * Null or empty input is stored unchanged; anything else is run through UrlEncoder.decode.
  	 */
  	public void setUserName(String value) {
  		if (value == null || value.equals("")) {
  			this.userName = value;
  		}
  		else {
  			try {
  				this.userName = UrlEncoder.decode(value);
  			}
  			catch (Exception ce) {
  				// If decoding throws, the raw value is kept, so this setter itself does not fail.
  				this.userName = value;
  			}
  		}
  	}
  	
  	/**
  	 * Stores the value as given, skipping the decode step. getUserName will still encode it.
  	 */
  	public void setNameUnencoded(String value) {
  		this.userName = value;
  	}
  	
  	/**
  	 * Null or empty is returned as is, without calling the encoder. Anything else is re-encoded,
  	 * so setUserName followed by getUserName returns an encoded form of the decoded name.
  	 */
  	public String getUserName() {
  		if(userName == null || userName.equals("")) {
  			return userName;
  		}else{
  			return UrlEncoder.encode(userName);
  		}
  	}

  	public void setHiddenEnableLocalCopy(String value) {
  		this.hiddenEnableLocalCopy = value;
  	}

  	public String getHiddenEnableLocalCopy() {
  		return (this.hiddenEnableLocalCopy);
  	}

  	public void setHiddenFollowSymbolicLink(String value) {
  		this.hiddenFollowSymbolicLink = value;
  	}

  	public String getHiddenFollowSymbolicLink() {
  		return (this.hiddenFollowSymbolicLink);
  	}

  	public void setHiddenEnableLogoutBkpReminder(String value) {
  		this.hiddenEnableLogoutBkpReminder = value;
  	}

  	public String getHiddenEnableLogoutBkpReminder() {
  		return (this.hiddenEnableLogoutBkpReminder);
  	}

  	public void setHiddenEnableOfflineBkp(String value) {
  		this.hiddenEnableOfflineBkp = value;
  	}

  	public String getHiddenEnableOfflineBkp() {
  		return (this.hiddenEnableOfflineBkp);
  	}

  	public void setHiddenVolumeShadowCopy(String value) {
  		this.hiddenVolumeShadowCopy = value;
  	}

  	public String getHiddenVolumeShadowCopy() {
  		return (this.hiddenVolumeShadowCopy);
  	}

  	public void setHiddenEnableInfileDelta(String value) {
  		this.hiddenEnableInfileDelta = value;
  	}

  	public String getHiddenEnableInfileDelta() {
  		return (this.hiddenEnableInfileDelta);
  	}

  	public void setHiddenOverlapSensitive(String value) {
  		this.hiddenOverlapSensitive = value;
  	}

  	public String getHiddenOverlapSensitive() {
  		return (this.hiddenOverlapSensitive);
  	}

  	public String getHiddenBkpSysState() {
  		return (this.hiddenBkpSysState);
  	}
  	
  	public void setHiddenBkpSysState(String value) {
  		this.hiddenBkpSysState = value;
  	}

	public void setHiddenDeleteTmpFile(String value) {
		this.hiddenDeleteTmpFile = value;
	}

	public String getHiddenDeleteTmpFile() {
		return (this.hiddenDeleteTmpFile);
	}

  	public void setHiddenUploadPermission(String value) {
  		this.hiddenUploadPermission = value;
  	}

  	public String getHiddenUploadPermission() {
  		return (this.hiddenUploadPermission);
  	}

  	public void setHiddenDec(String value) {
  		this.hiddenDec = value;
  	}

  	public String getHiddenDec() {
  		return (this.hiddenDec);
  	}

  	public void setHiddenNov(String value) {
  		this.hiddenNov = value;
  	}

  	public String getHiddenNov() {
  		return (this.hiddenNov);
  	}

  	public void setHiddenOct(String value) {
  		this.hiddenOct = value;
  	}

  	public String getHiddenOct() {
  		return (this.hiddenOct);
  	}

  	public void setHiddenSep(String value) {
  		this.hiddenSep = value;
  	}

  	public String getHiddenSep() {
  		return (this.hiddenSep);
  	}

  	public void setHiddenAug(String value) {
  		this.hiddenAug = value;
  	}

  	public String getHiddenAug() {
  		return (this.hiddenAug);
  	}

  	public void setHiddenJul(String value) {
  		this.hiddenJul = value;
  	}

  	public String getHiddenJul() {
  		return (this.hiddenJul);
  	}

  	public void setHiddenJun(String value) {
  		this.hiddenJun = value;
  	}

  	public String getHiddenJun() {
		return (this.hiddenJun);
  	}

  	public void setHiddenMay(String value) {
		this.hiddenMay = value;
	}

	public String getHiddenMay() {
		return (this.hiddenMay);
	}

	public void setHiddenApr(String value) {
		this.hiddenApr = value;
	}

	public String getHiddenApr() {
		return (this.hiddenApr);
	}

	public void setHiddenMar(String value) {
		this.hiddenMar = value;
	}

	public String getHiddenMar() {
		return (this.hiddenMar);
	}

	public void setHiddenFeb(String value) {
		this.hiddenFeb = value;
	}

	public String getHiddenFeb() {
		return (this.hiddenFeb);
	}

	public void setHiddenJan(String value) {
		this.hiddenJan = value;
	}

	public String getHiddenJan() {
		return (this.hiddenJan);
	}

	public void setHiddenSat(String value) {
		this.hiddenSat = value;
	}

	public String getHiddenSat() {
		return (this.hiddenSat);
	}

	public void setHiddenFri(String value) {
		this.hiddenFri = value;
	}

	public String getHiddenFri() {
		return (this.hiddenFri);
	}

	public void setHiddenThu(String value) {
		this.hiddenThu = value;
	}

	public String getHiddenThu() {
		return (this.hiddenThu);
	}

	public void setHiddenWed(String value) {
		this.hiddenWed = value;
	}

	public String getHiddenWed() {
		return (this.hiddenWed);
	}

	public void setHiddenTue(String value) {
		this.hiddenTue = value;
	}

	public String getHiddenTue() {
		return (this.hiddenTue);
	}

	public void setHiddenMon(String value) {
		this.hiddenMon = value;
	}

	public String getHiddenMon() {
		return (this.hiddenMon);
	}

	public void setHiddenSun(String value) {
		this.hiddenSun = value;
	}

	public String getHiddenSun() {
		return (this.hiddenSun);
	}

	public void setIncDeltaDefault(String value) {
		this.incDeltaDefault = value;
	}

	public String getIncDeltaDefault() {
		return (this.incDeltaDefault);
	}

	public void setSat(boolean value) {
		this.sat = value;
	}

	public boolean getSat() {
		return (this.sat);
	}

	public void setSatType(String value) {
		this.satType = value;
	}

	public String getSatType() {
		return (this.satType);
	}

	public void setFri(boolean value) {
		this.fri = value;
	}

	public boolean getFri() {
		return (this.fri);
	}

	public void setFriType(String value) {
		this.friType = value;
	}

	public String getFriType() {
		return (this.friType);
	}

	public void setThu(boolean value) {
		this.thu = value;
	}

	public boolean getThu() {
		return (this.thu);
	}

	public void setThuType(String value) {
		this.thuType = value;
	}

	public String getThuType() {
		return (this.thuType);
	}

	public void setWed(boolean value) {
		this.wed = value;
	}

	public boolean getWed() {
		return (this.wed);
	}

	public void setWedType(String value) {
		this.wedType = value;
	}

	public String getWedType() {
		return (this.wedType);
	}

	public void setTue(boolean value) {
		this.tue = value;
	}

	public boolean getTue() {
		return (this.tue);
	}

	public void setTueType(String value) {
		this.tueType = value;
	}

	public String getTueType() {
		return (this.tueType);
	}

	public void setMon(boolean value) {
		this.mon = value;
	}

	public boolean getMon() {
		return (this.mon);
	}

	public void setMonType(String value) {
		this.monType = value;
	}

	public String getMonType() {
		return (this.monType);
	}

	public void setSun(boolean value) {
		this.sun = value;
	}

	public boolean getSun() {
		return (this.sun);
	}

	public void setSunType(String value) {
		this.sunType = value;
	}

	public String getSunType() {
		return (this.sunType);
	}

	public void setDec(boolean value) {
		this.dec = value;
	}

	public boolean getDec() {
		return (this.dec);
	}

	public void setDecType(String value) {
		this.decType = value;
	}

	public String getDecType() {
		return (this.decType);
	}

	public void setNov(boolean value) {
		this.nov = value;
	}

	public boolean getNov() {
		return (this.nov);
	}

	public void setNovType(String value) {
		this.novType = value;
	}

	public String getNovType() {
		return (this.novType);
	}

	public void setOct(boolean value) {
		this.oct = value;
	}

	public boolean getOct() {
		return (this.oct);
	}

	public void setOctType(String value) {
		this.octType = value;
	}

	public String getOctType() {
		return (this.octType);
	}

	public void setSep(boolean value) {
		this.sep = value;
	}

	public boolean getSep() {
		return (this.sep);
	}

	public void setSepType(String value) {
		this.sepType = value;
	}

	public String getSepType() {
		return (this.sepType);
	}

	public void setAug(boolean value) {
		this.aug = value;
	}

	public boolean getAug() {
		return (this.aug);
	}

	public void setAugType(String value) {
		this.augType = value;
	}

	public String getAugType() {
		return (this.augType);
	}

	public void setJul(boolean value) {
		this.jul = value;
	}

	public boolean getJul() {
		return (this.jul);
	}

	public void setJulType(String value) {
		this.julType = value;
	}

	public String getJulType() {
		return (this.julType);
	}

	public void setJun(boolean value) {
		this.jun = value;
	}

	public boolean getJun() {
		return (this.jun);
	}

	public void setJunType(String value) {
		this.junType = value;
	}

	public String getJunType() {
		return (this.junType);
	}

	public void setMay(boolean value) {
		this.may = value;
	}

	public boolean getMay() {
		return (this.may);
	}

	public void setMayType(String value) {
		this.mayType = value;
	}

	public String getMayType() {
		return (this.mayType);
	}

	public void setApr(boolean value) {
		this.apr = value;
	}

	public boolean getApr() {
		return (this.apr);
	}

	public void setAprType(String value) {
		this.aprType = value;
	}

	public String getAprType() {
		return (this.aprType);
	}

	public void setMar(boolean value) {
		this.mar = value;
	}

	public boolean getMar() {
		return (this.mar);
	}

	public void setMarType(String value) {
		this.marType = value;
	}

	public String getMarType() {
		return (this.marType);
	}

	public void setFeb(boolean value) {
		this.feb = value;
	}

	public boolean getFeb() {
		return (this.feb);
	}

	public void setFebType(String value) {
		this.febType = value;
	}

	public String getFebType() {
		return (this.febType);
	}

	public void setJan(boolean value) {
		this.jan = value;
	}

	public boolean getJan() {
		return (this.jan);
	}

	public void setJanType(String value) {
		this.janType = value;
	}

	public String getJanType() {
		return (this.janType);
	}

	public void setDateOption(String value) {
		this.dateOption = value;
	}

	public String getDateOption() {
		return (this.dateOption);
	}

	public void setDayString(String value) {
		this.dayString = value;
	}

	public String getDayString() {
		return (this.dayString);
	}

	public void setWeekString(String value) {
		this.weekString = value;
	}

	public String getWeekString() {
		return (this.weekString);
	}

	public void setDayOfWeekString(String value) {
		this.dayOfWeekString = value;
	}

	public String getDayOfWeekString() {
		return (this.dayOfWeekString);
	}
	
	/**
	 * Clears the seven weekday and twelve month checkboxes. Their xType strings and hidden strings
	 * are left untouched. Also called from reset(mapping, request).
	 */
	public void reset() {
		sat = false;
		fri = false;
		thu = false;
		wed = false;
		tue = false;
		mon = false;
		sun = false;

		dec = false;
		nov = false;
		oct = false;
		sep = false;
		aug = false;
		jul = false;
		jun = false;
		may = false;
		apr = false;
		mar = false;
		feb = false;
		jan = false;
	}
	
	public void setUploadPermission(boolean value) {
		this.uploadPermission = value;
	}

	public boolean getUploadPermission() {
		return (this.uploadPermission);
	}

	public void setEnabledCdp(boolean value) {
		this.enabledCdp = value;
	}

	public boolean getEnabledCdp() {
		return (this.enabledCdp);
	}
	
	/**
	 * The CDP intervals start at 60 and 10, and reset does not change them.
	 */
	public void setCdpTimeMarkInterval(int value) {
		this.cdpTimeMarkInterval = value;
	}

	public int getCdpTimeMarkInterval() {
		return (this.cdpTimeMarkInterval);
	}

	public void setCdpMinUpdateInterval(int value) {
		this.cdpMinUpdateInterval = value;
	}

	public int getCdpMinUpdateInterval() {
		return (this.cdpMinUpdateInterval);
	}

	public void setCdpSelectedSourceChoice(String value) {
		this.cdpSelectedSourceChoice = value;
	}
	
	// system files exclude for windows cdp
	public void setExcludeSystemFiles(boolean value) {
		this.excludeSystemFiles = value;
	}
	
	public boolean getExcludeSystemFiles() {
		return excludeSystemFiles;
	}
	
	public String getCdpSelectedSourceChoice() {
		return (this.cdpSelectedSourceChoice);
	}
 
	public SourceBean[] getCdpSelectedSrcs() {
  		return (SourceBean[]) cdpSelectedSrcs.toArray(new SourceBean[0]);
  	}
	
  	public ArrayList<SourceBean> getCdpSelectedSrcsList() {
  		return cdpSelectedSrcs;
  	}
  
  	public void setCdpSelectedSrcs(ArrayList<SourceBean> array) {
  		this.cdpSelectedSrcs = array;
  	}
  
  	public SourceBean getNewCdpSelectedSrc() {
  		return newCdpSelectedSrc;
  	}
  
  	public void setNewCdpSelectedSrc (SourceBean bean) {
  		newCdpSelectedSrc = bean;
  	}
  	
  	public FilterBean[] getCdpFilters() {
  		return (FilterBean[]) cdpFilters.toArray(new FilterBean[0]);
  	}
  
  	public void setCdpFilters(ArrayList<FilterBean> array) {
  		this.cdpFilters = array;
  	}
	
  	public String getOfflineBackupComputerName() {
		return offlineBackupComputerName;
	}

	public void setOfflineBackupComputerName (String value) {
		offlineBackupComputerName = value;
	}
  	
	public String getLogoutBackupReminderComputerName() {
		return logoutBackupReminderComputerName;
	}

	public void setLogoutBackupReminderComputerName (String value) {
		logoutBackupReminderComputerName = value;
	}
	
	public String getCdpComputerName() {
		return cdpComputerName;
	}

	public void setCdpComputerName (String value) {
		cdpComputerName = value;
	}

	/**
	 * A null or empty value gives 0.0f. Otherwise, for example, "6.5.1" is cut to "6.5" and
	 * returns 6.5f.
	 */
	public float getLastRunVersion()
	{
		// only the first three characters (major.minor) are parsed
		if (lastRunVersion != null && !"".equals(lastRunVersion))
			return Float.parseFloat(lastRunVersion.substring(0, 3));
		else
			return 0.0f;
	}
	
	public void setLastRunVersion(String lastRunVersion)
	{
		this.lastRunVersion = lastRunVersion;
	}
	
	public void setIsDefaultBSet(boolean isDefaultBSet)
	{
		this.isDefaultBSet = isDefaultBSet;
	}
	
	public boolean getIsDefaultBSet()
	{
		return isDefaultBSet;
	}
	
	public void setNewBackupSetOS(String newBackupSetOS)
	{
		this.newBackupSetOS = newBackupSetOS;
	}
	
	public String getNewBackupSetOS()
	{
		return this.newBackupSetOS;
	}
	
	/**
	 * Requires a non-empty backupSetID before looking at newBackupSetOS. For example, with the ID
	 * empty and the OS set to WINDOWS, it still returns false.
	 */
	public boolean getIsWindows()	{
		if (this.backupSetID == null || this.backupSetID.length() == 0) {
			return false;
		} else {
			return WINDOWS.equals(this.newBackupSetOS);
		}
	}
	
	public boolean getIsLinux() {
		if (this.backupSetID == null || this.backupSetID.length() == 0) {
			return false;
		} else {
			return LINUX.equals(this.newBackupSetOS);
		}
	}

	public boolean getIsNetWare() {
		if (this.backupSetID == null || this.backupSetID.length() == 0) {
			return false;
		} else {
			return NETWARE.equals(this.newBackupSetOS);
		}
	}

	public boolean getIsMac() {
		if (this.backupSetID == null || this.backupSetID.length() == 0) {
			return false;
		} else {
			return MAC.equals(this.newBackupSetOS);
		}
	}
	
	/**
	 * Reads backupSetList directly, so it expects a non-null list, unlike getBackupSetList.
	 */
	public boolean getNoBackupSet() {
		return this.backupSetList.isEmpty();
	}
	
	public boolean getIdlebkpIsConsiderCpu()
	{
		return idlebkpIsConsiderCpu;
	}
	
	public void setIdlebkpIsConsiderCpu(boolean idlebkpIsConsiderCpu)
	{
		this.idlebkpIsConsiderCpu = idlebkpIsConsiderCpu;
	}
	
	public long getIdlebkpCpuTsh()
	{
		return idlebkpCpuTsh;
	}
	
	public void setIdlebkpCpuTsh(long idlebkpCpuTsh)
	{
		this.idlebkpCpuTsh = idlebkpCpuTsh;
	}
	
	public boolean getIdlebkpIsConsiderNwk()
	{
		return idlebkpIsConsiderNwk;
	}
	
	public void setIdlebkpIsConsiderNwk(boolean idlebkpIsConsiderNwk)
	{
		this.idlebkpIsConsiderNwk = idlebkpIsConsiderNwk;
	}
	
	public long getIdlebkpNwkTsh()
	{
		return idlebkpNwkTsh;
	}
	
	public void setIdlebkpNwkTsh(long idlebkpNwkTsh)
	{
		this.idlebkpNwkTsh = idlebkpNwkTsh;
	}
	
	public boolean getIdlebkpIsConsiderIpt()
	{
		return idlebkpIsConsiderIpt;
	}
	
	public void setIdlebkpIsConsiderIpt(boolean idlebkpIsConsiderIpt)
	{
		this.idlebkpIsConsiderIpt = idlebkpIsConsiderIpt;
	}
	
	public int getIdlebkpIptObserveForSecond()
	{
		return idlebkpIptObserveForSecond;
	}
	
	public void setIdlebkpIptObserveForSecond(int idlebkpIptObserveForSecond)
	{
		this.idlebkpIptObserveForSecond = idlebkpIptObserveForSecond;
	}
	
	/**
	 * Returns the OR of the three idle flags. For example, only idlebkpIsConsiderNwk true gives
	 * true, and all three false gives false.
	 */
	public boolean getEnableBackupControl()
	{
		return idlebkpIsConsiderIpt || idlebkpIsConsiderNwk || idlebkpIsConsiderCpu;
	}
	
	public void setEnableBackupControl(boolean enableBackupControl)
	{
		this.enableBackupControl = enableBackupControl;
	}
	
	/**
	 * Expects a non-null backupSetID. An empty one gives false, and "-12" gives true.
	 */
	public boolean getIsEnforcementBSet()
	{
		// a backup set ID starting with '-' marks an enforced backup set
		if (this.backupSetID.length() > 0)
		{
			return (this.backupSetID.charAt(0) == '-');
		}
		else
		{
			return (false);
		}
	}
	
	/**
	 * Hands out the live bean, so changes to it act on this form's key settings.
	 */
	public EncryptingKeyBean getEncryptingKey() {
		return this.encryptingKey;
	}
	  
	public void setEncryptingKey(EncryptingKeyBean value) {
		this.encryptingKey = value;
	}
	
	public String getVersion() {
		return version;			
	}
	  
	public void setVersion(String value) {
		version = value;
	}
	
	/**
	 * A null list is treated as empty, and the result is a new array. getMsVmVersions and
	 * getVmVersions follow the same pattern.
	 */
	public VersionBean[] getVersions() {
		List l = (this.versions != null) ? this.versions : new ArrayList(0);
		return (VersionBean[])l.toArray(new VersionBean[l.size()]);
	}
	  
	public void setVersions(List<VersionBean> l)
	{
		this.versions = l;
	}
	
	/**
	 * The stored version is passed to Util for its display text; the stored value itself is not
	 * changed.
	 */
	public String getDisplayVersion() {
		return Util.getMSExchangeServerDisplayVersion(this.version);
	}

	/**
	 * True when ExchangeVersionUtil.isExchange2007OrLater accepts version. getExchangeVssList
	 * applies the same test to each known version.
	 */
	public boolean getExchangeVss() {
		return ExchangeVersionUtil.isExchange2007OrLater(this.version);
	}
	
	public String getMsVmVersion() {
		return msVmVersion;
	}
	
	public void setMsVmVersion(String value) {
		this.msVmVersion = value;
	}
	
	public VersionBean[] getMsVmVersions() {
		List l = (this.msVmVersions != null) ? this.msVmVersions : new ArrayList(0);
		return (VersionBean[])l.toArray(new VersionBean[l.size()]);
	}
	
	public void setMsVmVersions(List<VersionBean> l)
	{
		this.msVmVersions = l;
	}
	
	public String getDisplayMsVmVersion() {
		return Util.getMsVmDisplayVersion(msVmVersion);
	}
	
	public String getVmVersion() {
		return vmVersion;
	}
	
	public void setVmVersion(String value) {
		this.vmVersion = value;
	}
	
	public VersionBean[] getVmVersions() {
		List l = (this.vmVersions != null) ? this.vmVersions : new ArrayList(0);
		
		return (VersionBean[])l.toArray(new VersionBean[l.size()]);
	}
	
	public void setVmVersions(List<VersionBean> l)
	{
		this.vmVersions = l;
	}
	
	public String getDisplayVmVersion() {
		return Util.getVMwareDisplayVersion(this.vmVersion);
	}
	
	// set the value of MS MAPI Exchange version
	public void setMsMAPIExVersion(String value) {
		this.msMAPIExVersion = value;
	}
	
	// get the MS MAPI Exchange value
	public String getMsMAPIExVersion() {
		return msMAPIExVersion;
	}
	
	// get MS MAPI Exchange Versions
	public String[] getMsMAPIExVersions() {
		// Copies the collection into a new String array, so the collection must be non-null.
		return msMAPIExVersions.toArray(new String[0]);
	}
	
	public void setMsMAPIExVersions(Collection<String> value) {
		msMAPIExVersions = value;
	}
	
	public String getDisplayMsMAPIExVersion() {
		return Util.getMsMAPIExDisplayVersion(this.msMAPIExVersion);				
	}
	
	public void setFormCategory(String value) {
		this.formCategory = value;
	}
	
	public String getFormCategory() {
		return formCategory;
	}
	
	public void setBSetCategory(String value) {
		this.bSetCategory = value;
	}
	
	public String getBSetCategory() {
		return bSetCategory;
	}
	
	public void setDedupPoolId(String value)
	{
		dedupPoolId = value;		
	}
	
	public String getDedupPoolId()
	{
		return dedupPoolId;
	}
	
	public void setDedupPoolUpdatable(boolean value)
	{
		dedupPoolUpdatable = value;
	}
	
	public boolean getDedupPoolUpdatable()
	{
		return dedupPoolUpdatable;
	}
	
	/**
	 * Takes an ArrayList but is read back through a Collection getter that returns the same live
	 * object.
	 */
	public void setDedupPoolList(ArrayList<DedupPoolBean> l)
	{
		this.dedupPoolList = l;
	}
	
	public Collection<DedupPoolBean> getDedupPoolList() {
		return this.dedupPoolList;
	}

	/**
	 * Overrides MenuForm's div property and keeps the value in div3.
	 */
	@Override
	public void setDiv(String value) {
		this.div3 = value;
	}
	
	@Override
	public String getDiv() {
		return this.div3;
	}

	/**
	 * Overrides closeForm the same way, storing the value in closeForm3.
	 */
	@Override
	public void setCloseForm(boolean value)	{
		this.closeForm3 = value;
	}
	
	@Override
	public boolean getCloseForm() {
		return this.closeForm3;
	}

	public void setLoginName(String value) {
		this.loginName = value;
	}

	public String getLoginName() {
		return this.loginName;
	}
	
	public void setOwner(String value) {
		this.owner = value;
	}

	public String getOwner() {
		return this.owner;
	}
	
	/**
	 * When owner is null or "", this returns the result of getUserName, which is the stored userName
	 * URL-encoded.
	 */
	public String getEncodedOwner() {
		if (this.owner == null || this.owner.equals(""))
		{
			return getUserName();
		}
		else
		{
			// A non-empty owner wins over userName and is encoded directly.
			return UrlEncoder.encode(this.owner);
		}
	}
	

	public void setDefaultBackupSetOwner(String value) {
		this.defaultBackupSetOwner = value;
	}

	public String getDefaultBackupSetOwner() {
		return this.defaultBackupSetOwner;
	}
	
	/**
	 * An empty owner displays as "--". A null owner is returned as null, because only the empty
	 * string matches.
	 */
	public String getDisplayDefaultBackupSetOwner() {
		return "".equals(this.defaultBackupSetOwner) ? "--" : this.defaultBackupSetOwner;
	}
	
	// for compress type
	public void setCompressType(String value) {
		this.compressType = value;
	}

	public String getCompressType() {
		return this.compressType;
	}

	// for win follow symbolic link
	public boolean getWinFollowLink() {
		return winFollowLink;
	}

	public void setWinFollowLink(boolean value) {
		winFollowLink = value;
	}
	
	public String getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(String value)
	{
		errMsg = value;
	}
	
	public boolean isShowScheduledHost()
	{
		return this.showScheduledHost;
	}
	
	public void setShowScheduledHost(boolean value)
	{
		this.showScheduledHost = value;
	}
	
	/**
	 * Looks up the VMHost.Type for vmVersion. An unrecognized version gives false, and the three
	 * APPVERSION strings listed force true. Any other type reads USERNAME_REQUIRED at its ordinal.
	 */
	public boolean isRequiredVMwareUsername() {
		VMHost.Type type = Util.getVMwareVersion(this.vmVersion);
		
		if (type == null) {
			return (false);
		}
		else if ("APPVERSION_ESX".equals(type.getVersion()) || "APPVERSION_ESXI".equals(type.getVersion()) || "APPVERSION_VMSERVER1".equals(type.getVersion())) {
			return (true);
		}
		else {
			// The VMHost flag arrays are indexed by ordinal, so they need one entry per Type
			// constant in declaration order. An array shorter than that would throw here for the
			// later types.
			return (VMHost.USERNAME_REQUIRED[type.ordinal()]);			
		}
	}
	
	/**
	 * Same shape as isRequiredVMwareUsername, with the same three forced-true versions, but it
	 * reads USERNAME_EDITABLE.
	 */
	public boolean isEditableVMwareUsername() {
		VMHost.Type type = Util.getVMwareVersion(this.vmVersion);
		
		if (type == null) {
			return (false);
		}
		else if ("APPVERSION_ESX".equals(type.getVersion()) || "APPVERSION_ESXI".equals(type.getVersion()) || "APPVERSION_VMSERVER1".equals(type.getVersion())) {
			return (true);
		}
		else {
			return (VMHost.USERNAME_EDITABLE[type.ordinal()]);			
		}
	}
	
	/**
	 * The password, host, port and SSH port checks have no forced-true versions. A null type gives
	 * false; otherwise the table entry at the type's ordinal decides.
	 */
	public boolean isRequiredVMwarePassword() {
		VMHost.Type type = Util.getVMwareVersion(this.vmVersion);
		
		if (type == null) {
			return (false);
		}
		else  {
			return (VMHost.PASSWORD_REQUIRED[type.ordinal()]);			
		}
	}
	
	public boolean isRequiredVMwareHost() {
		VMHost.Type type = Util.getVMwareVersion(this.vmVersion);
		
		if (type == null) {
			return (false);
		}
		else  {
			return (VMHost.HOST_REQUIRED[type.ordinal()]);
		}
	}

	public boolean isRequiredVMwarePort()
	{
		VMHost.Type type = Util.getVMwareVersion(this.vmVersion);
		
		if (type == null) {
			return (false);
		}
		else  {
			return (VMHost.PORT_REQUIRED[type.ordinal()]);			
		}
	}

	public boolean isRequiredVMwareSshPort()
	{
		VMHost.Type type = Util.getVMwareVersion(this.vmVersion);
		
		if (type == null) {
			return (false);
		}
		else  {
			return (VMHost.SSH_PORT_REQUIRED[type.ordinal()]);			
		}
	}
	
	/**
	 * Walks ExchangeVersionUtil.VERSIONS in order and keeps each version string that passes
	 * isExchange2007OrLater. The list therefore keeps that array's order and is empty if none
	 * pass.
	 */
	public Object[] getExchangeVssList() {
		ArrayList list = new ArrayList();
		String key;
		
		for (int x = 0; x < ExchangeVersionUtil.VERSIONS.length; x++) {
			key = ExchangeVersionUtil.VERSIONS[x].getVersion();
			
			if (ExchangeVersionUtil.isExchange2007OrLater(key)) {
				list.add(key);
			}
		}

		return (list.toArray());
	}
	
	public void setOfflineShowReminder(boolean value)
	{
		this.offlineShowReminder = value;
	}
	
	public boolean getOfflineShowReminder()
	{
		return (this.offlineShowReminder);
	}

	/**
	 * The option lists are handed out live and stored by reference. This class never fills them,
	 * and reset leaves them in place.
	 */
	public List<SelectOption> getBkpIntervalHours() {
		return bkpIntervalHours;
	}

	public void setBkpIntervalHours(List<SelectOption> bkpIntervalHours) {
		this.bkpIntervalHours = bkpIntervalHours;
	}

	public List<SelectOption> getNotifyDays() {
		return notifyDays;
	}

	public void setNotifyDays(List<SelectOption> notifyDays) {
		this.notifyDays = notifyDays;
	}

	public List<SelectOption> getLogoutTypes() {
		return logoutTypes;
	}

	public void setLogoutTypes(List<SelectOption> logoutTypes) {
		this.logoutTypes = logoutTypes;
	}
	
	public void setRetentionUnits(List<SelectOption> retentionUnits)
	{
		this.retentionUnits = retentionUnits;
	}
	
	public List<SelectOption> getRetentionUnits()
	{
		return (this.retentionUnits);
	}
	
	public void setBlockSizes(List<SelectOption> blockSizes)
	{
		this.blockSizes = blockSizes;
	}
	
	public List<SelectOption> getBlockSizes()
	{
		return (this.blockSizes);
	}
    
	public void setEncryptAlgos(List<SelectOption> encryptAlgos)
	{
		this.encryptAlgos = encryptAlgos;
	}
	
	public List<SelectOption> getEncryptAlgos()
	{
		return (this.encryptAlgos);
	}
	
	public void setEncryptModes(List<SelectOption> encryptModes)
	{
		this.encryptModes = encryptModes;
	}
	
	public List<SelectOption> getEncryptModes()
	{
		return (this.encryptModes);
	}
    
	public void setHours(List<SelectOption> hours)
	{
		this.hours = hours;
	}
	
	public List<SelectOption> getHours()
	{
		return (this.hours);
	}
	
	public void setEncryptKeyLengths(List<SelectOption> encryptKeyLengths)
	{
		this.encryptKeyLengths = encryptKeyLengths;
	}
	
	public List<SelectOption> getEncryptKeyLengths()
	{
		return (this.encryptKeyLengths);
	}
	
	public void setDeltaBlockSizes(List<SelectOption> deltaBlockSizes)
	{
		this.deltaBlockSizes = deltaBlockSizes;
	}
	
	public List<SelectOption> getDeltaBlockSizes()
	{
		return (this.deltaBlockSizes);
	}
	
	public void setDeltaTypes(List<SelectOption> deltaTypes)
	{
		this.deltaTypes = deltaTypes;
	}
	
	public List<SelectOption> getDeltaTypes()
	{
		return (this.deltaTypes);
	}
	
	public void setDeltaRatios(List<SelectOption> deltaRatios)
	{
		this.deltaRatios = deltaRatios;
	}
	
	public List<SelectOption> getDeltaRatios()
	{
		return (this.deltaRatios);
	}
	
	public void setRetentTypes(List<SelectOption> retentTypes)
	{
		this.retentTypes = retentTypes;
	}
	
	public List<SelectOption> getRetentTypes()
	{
		return (this.retentTypes);
	}
	
	public void setCdpTimeMarkIntervals(List<SelectOption> cdpTimeMarkIntervals)
	{
		this.cdpTimeMarkIntervals = cdpTimeMarkIntervals;
	}
	
	public List<SelectOption> getCdpTimeMarkIntervals()
	{
		return (this.cdpTimeMarkIntervals);
	}
	
	public void setCdpMinUpdateIntervals(List<SelectOption> cdpMinUpdateIntervals)
	{
		this.cdpMinUpdateIntervals = cdpMinUpdateIntervals;
	}
	
	public List<SelectOption> getCdpMinUpdateIntervals()
	{
		return (this.cdpMinUpdateIntervals);
	}
	
	public void setCdpIdleBkpCpuTshs(List<SelectOption> cdpIdleBkpCpuTshs)
	{
		this.cdpIdleBkpCpuTshs = cdpIdleBkpCpuTshs;
	}
	
	public List<SelectOption> getCdpIdleBkpCpuTshs()
	{
		return (this.cdpIdleBkpCpuTshs);
	}
	
	/**
	 * compressTypes holds the offered choices, while the chosen one sits in compressType, which
	 * reset does not clear.
	 */
	public void setCompressTypes(List<SelectOption> compressTypes)
	{
		this.compressTypes = compressTypes;
	}
	
	public List<SelectOption> getCompressTypes()
	{
		return (this.compressTypes);
	}	
}
