/*
 * Backs the backup set editing page as a Struts form bean. Request parameters are copied into its
 * fields through the setters, and the page reads them back through getters and the boolean is/get
 * helpers. The constructor passes a fixed header tab, ten sub-tabs and two buttons to MenuForm.
 * Before population, reset(ActionMapping, HttpServletRequest) clears the checkbox-backed flags and
 * delegates to the retention, weekly and day/month resets. Retention choice is spread over the
 * type string, the shared dateType string and a family of per-period flags whose setters overwrite
 * dateType. Static helpers turn numeric day, week and month indexes into localized labels.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.TabInfo;
import com.ixdaria.obs.www.UIButton;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm extends MenuForm {

    /**
     * Header tab passed first to MenuForm. It carries an empty label key and only an icon path,
     * unlike the sub-tabs below, which also name an action, a tab id and a privilege.
     */
    private static final TabInfo acbTab = new TabInfo("", "jsp/images/ico_acb_16.png");

    /**
     * Ten sub-tabs, all on the action path user/editBackupSet.do and told apart by their fourth
     * argument: geninfo, src, cdp, sch, retention, filter, ipRestriction, auth, extraBackup and
     * options. Each tab is paired with a PrivilegeConstant$Privilege value. Some pairings do not
     * follow the tab name: filter uses SourceSettingsFilter, extraBackup uses ReminderTab and
     * options uses OthersTab. Keep each key, id and privilege together when editing. The array
     * order is the order handed to MenuForm.
     */
    private static final TabInfo[] tabs = { new TabInfo("jsp.user.backupset.menu.General", "jsp/images/subico_general_info.png", "user/editBackupSet.do", "geninfo", PrivilegeConstant$Privilege.GeneralTab), new TabInfo("GLOBAL.BackupSet.BackupSource", "jsp/images/subico_bkup_source.png", "user/editBackupSet.do", "src", PrivilegeConstant$Privilege.SourceTab), new TabInfo("GLOBAL.UserProfile.CDP", "jsp/images/subico_cdp.png", "user/editBackupSet.do", "cdp", PrivilegeConstant$Privilege.ContinuousBackupTab), new TabInfo("GLOBAL.BackupSet.Schedule", "jsp/images/subico_bkup_schedule.png",
            "user/editBackupSet.do", "sch", PrivilegeConstant$Privilege.BackupScheduleTab), new TabInfo("GLOBAL.BackupSet.Retention", "jsp/images/subico_retention.png", "user/editBackupSet.do", "retention", PrivilegeConstant$Privilege.RetentionPolicyTab), new TabInfo("GLOBAL.BackupSet.Filter", "jsp/images/subico_filter.png", "user/editBackupSet.do", "filter", PrivilegeConstant$Privilege.SourceSettingsFilter), new TabInfo("GLOBAL.BackupSet.RestoreIPRestrict", "jsp/images/subico_ip_restriction.png", "user/editBackupSet.do", "ipRestriction", PrivilegeConstant$Privilege.AllowedIPTab), new TabInfo("GLOBAL.BackupSet.NetworkResourcesAuthentication.ForWindow", "jsp/images/subico_network_authentication.png", "user/editBackupSet.do", "auth", PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication),
            new TabInfo("GLOBAL.BackupSet.ExtraBackup", "jsp/images/subico_extra_bkup.png", "user/editBackupSet.do", "extraBackup", PrivilegeConstant$Privilege.ReminderTab), new TabInfo("jsp.system.config.configuration.jsp.SystemSetting.Options", "jsp/images/subico_options.png", "user/editBackupSet.do", "options", PrivilegeConstant$Privilege.OthersTab) };

    /**
     * Two buttons. The tick button calls the page's submitForm() and the reset button calls
     * resetForm(). They are labelled by the keys GLOBAL.Label.Update and GLOBAL.Label.Reset.
     */
    private static final UIButton[] buttons = { new UIButton("", "savebtn", "jsp/images/btn_ico_tick", "submitForm()", "GLOBAL.Label.Update"), new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetForm()", "GLOBAL.Label.Reset") };

    /**
     * OS names are read from Policy.OS when the class loads. getIsWindows and its siblings read
     * the same enum values directly, so a comparison against these constants gives the same
     * result.
     */
    public static final String WINDOWS = Policy.OS.WINDOWS.getName();

    public static final String LINUX = Policy.OS.LINUX.getName();

    public static final String NETWARE = Policy.OS.NETWARE.getName();

    public static final String MAC = Policy.OS.MAC.getName();

    /**
     * Choices for cdpSelectedSourceChoice. ALL_VOLUME is that field's starting value.
     */
    public static final String ALL_VOLUME = "all-volume";

    public static final String BACKUP_SOURCE = "backup-source";

    public static final String CUSTOM_SOURCE = "custom-source";

    /**
     * Retention period names that isDaily through isCustom compare against the type field.
     * String.equals is exact and case-sensitive, so a value of "daily" matches none of them and
     * every period helper returns false.
     */
    public static final String DAILY = "DAILY";

    public static final String WEEKLY = "WEEKLY";

    public static final String MONTHLY = "MONTHLY";

    public static final String QUARTERLY = "QUARTERLY";

    public static final String YEARLY = "YEARLY";

    public static final String CUSTOM = "CUSTOM";

    /**
     * Date-type names that isExact, isWeekOfMonth and isWeekOfYear compare against dateType. The
     * per-period flag setters such as setMonthlyExact write these same constants into dateType.
     */
    public static final String EXACT = "EXACT";

    public static final String WEEK_OF_MONTH = "WEEK_OF_MONTH";

    public static final String WEEK_OF_YEAR = "WEEK_OF_YEAR";

    /**
     * Encryption key settings, replaced as a whole by setEncryptingKey. getEncryptingKey returns
     * this same object, not a copy, so edits made through the returned bean are seen here. reset
     * does not touch it.
     */
    private EncryptingKeyBean encryptingKey = new EncryptingKeyBean();

    /**
     * Source paths written as literal ${...} tokens. Nothing in this class expands them; they are
     * only exposed as constants.
     */
    public static final String FILE_WINDOWS_SELECTED_SOURCE = "${win.mydocuments}";

    public static final String FILE_MAC_SELECTED_SOURCE = "${mac.documents}";

    public static final String FILE_OTHERS_SELECTED_SOURCE = "${sys.user.home}";

    /**
     * Algorithm names for the encryption options. DESede is the Java Cryptography Architecture
     * name for Triple DES, and ECB and CBC are the matching cipher mode names.
     */
    public static final String TWOFISH = "Twofish";

    public static final String TRIPLE_DES = "DESede";

    public static final String AES = "AES";

    public static final String ECB_MODE = "ECB";

    public static final String CBC_MODE = "CBC";

    /**
     * Backs the overridden getDiv and setDiv. It starts empty and reset does not change it.
     */
    private String div4 = "";

    /**
     * Option lists for the page's drop-downs. The caller fills them through the setters, and the
     * getters return the same list objects rather than copies.
     */
    private ArrayList<SelectOption> bkpIntervalDays = new ArrayList<SelectOption>();

    private ArrayList<SelectOption> bkpIntervalHours = new ArrayList<SelectOption>();

    private ArrayList<SelectOption> notifyDays = new ArrayList<SelectOption>();

    private ArrayList<SelectOption> encryptAlgos = new ArrayList<SelectOption>();

    private ArrayList<SelectOption> encryptModes = new ArrayList<SelectOption>();

    private ArrayList<SelectOption> encryptKeyLengths = new ArrayList<SelectOption>();

    private ArrayList<SelectOption> cdpIdleBkpCpuTshs = new ArrayList<SelectOption>();

    /**
     * getBackupSetList copies this list into a new Object[], and getNoBackupSet tests it for
     * emptiness. Both call methods on it, so it must not be null when either runs.
     */
    private ArrayList backupSetList = new ArrayList();

    /**
     * Starts empty. In that state getIsWindows and the other OS getters return false,
     * getIsEnforcementBSet returns false, and getEncodedBSetID encodes the empty ID.
     */
    private String backupSetID = "";

    private String backupSetName = "";

    private String backupSetType = "";

    /**
     * Plain string fields filled from the request. reset does not clear them, so they keep their
     * last values when a request omits them.
     */
    private String adminUserName = "";

    private String adminPassword = "";

    private String workingDir = "";

    private String oracleSID = "";

    private String tnsPort = "";

    private String oracleHost = "";

    private int logRetentionDays = -1;

    private String notesIniPath = "";

    /**
     * Checkbox-backed: reset sets it false, so it is true after population only when the request
     * sends it.
     */
    private boolean backupSystemState = false;

    private boolean enableDeleteTempFile = false;

    /**
     * LAN credentials held as plain strings with getters and setters. reset leaves them unchanged.
     */
    private String lanDomain = "";

    private String lanUsername = "";

    private String lanPassword = "";

    /**
     * reset clears only enabledDeltaBlock from the in-file delta group. inFileDeltaType and the
     * numeric limits below keep their previous values when a request omits them.
     */
    private boolean enabledDeltaBlock = false;

    private String inFileDeltaType = "I";

    private long minDeltaFileSize = 0;

    private int deltaBlockSize = 0;

    private int maxDeltaNo = 0;

    private int maxDeltaRatio = 0;

    /**
     * Shadow copy, offline backup and logout backup flags are all cleared by reset before
     * population.
     */
    private boolean enableShadowCopy = false;

    private boolean enableOfflineBackup = false;

    /**
     * The offline interval starts at one day and zero hours, and offlineNotifyDay at seven. reset
     * does not touch these numbers, only the enableOfflineBackup flag.
     */
    private int backupIntervalDay = 1;

    private int backupIntervalHour = 0;

    private int offlineNotifyDay = 7;

    private boolean enableLogoutBackup = false;

    private String logoutType = "";

    /**
     * Checkbox flags for the six retention periods. reset sets all six false. They are separate
     * from the type string, which is what isDaily through isCustom read, so the two can disagree.
     */
    private boolean daily;

    private boolean weekly;

    private boolean monthly;

    private boolean quarterly;

    private boolean yearly;

    /**
     * Date-type checkbox flags per period. reset clears all ten. Setting any of them through its
     * setter also overwrites dateType.
     */
    private boolean monthlyExact;

    private boolean monthlyWeekOfMonth;

    private boolean quarterlyExact;

    private boolean quarterlyWeekOfMonth;

    private boolean yearlyExact;

    private boolean yearlyWeekOfMonth;

    private boolean yearlyWeekOfYear;

    private boolean custom;

    private boolean customExact;

    private boolean customWeekOfMonth;

    private boolean customWeekOfYear;

    /**
     * Stores whatever RetentionSetting the caller passes in. reset leaves it as it is.
     */
    private RetentionSetting rsTemp;

    /**
     * One settings object per period and date type, each starting as a new instance. They are
     * swapped through the short-named setObj accessors, for example setObjME for objMonthlyExact
     * and setObjCWOY for objCustomWeekOfYear. Of these, reset(ActionMapping, HttpServletRequest)
     * resets only objWeekly.
     */
    private Daily objDaily = new Daily();

    private Weekly objWeekly = new Weekly();

    private MonthlyExact objMonthlyExact = new MonthlyExact();

    private MonthlyWeekOfMonth objMonthlyWeekOfMonth = new MonthlyWeekOfMonth();

    private QuarterlyExact objQuarterlyExact = new QuarterlyExact();

    private QuarterlyWeekOfMonth objQuarterlyWeekOfMonth = new QuarterlyWeekOfMonth();

    private YearlyExact objYearlyExact = new YearlyExact();

    private YearlyWeekOfMonth objYearlyWeekOfMonth = new YearlyWeekOfMonth();

    private YearlyWeekOfYear objYearlyWeekOfYear = new YearlyWeekOfYear();

    private CustomExact objCustomExact = new CustomExact();

    private CustomWeekOfMonth objCustomWeekOfMonth = new CustomWeekOfMonth();

    private CustomWeekOfYear objCustomWeekOfYear = new CustomWeekOfYear();

    /**
     * Numbers of backups to keep: a general count plus one per period. All are ints starting at
     * zero, and reset leaves them as they are.
     */
    private int numbersToKeep;

    private int customYear;

    private int monthlyNumToKeep;

    private int quarterlyNumToKeep;

    private int yearlyNumToKeep;

    private long settingId;

    private String name;

    /**
     * type names the retention period and dateType names how dates are picked within it. Both
     * start empty, so each retention is-helper returns false until they are set.
     */
    private String type = "";

    /**
     * Per-period date types. Each of their setters also copies the value into dateType, so
     * dateType mirrors whichever of these setters, or of the flag setters, ran last.
     */
    private String monthlyDateType = "";

    private String quarterlyDateType = "";

    private String yearlyDateType = "";

    private String customDateType = "";

    private String dateType = "";

    private boolean uploadPermission = false;

    /**
     * enabledCdp is cleared by reset. The two intervals start at 60 and 10 and are not reset.
     */
    private boolean enabledCdp = false;

    private int cdpTimeMarkInterval = 60;

    private int cdpMinUpdateInterval = 10;

    /**
     * Starts as ALL_VOLUME and is not reset, so a request that omits it keeps the previous choice.
     */
    private String cdpSelectedSourceChoice = ALL_VOLUME;

    private boolean excludeSystemFiles = false;

    /**
     * List of CDP sources, paired with newCdpSelectedSrc, a single pending entry held beside it.
     * The same list-plus-pending-bean pattern is used for sources, commands, allowed IPs and
     * sharings. Nothing in this class moves a pending bean into its list.
     */
    private ArrayList cdpSelectedSrcs = new ArrayList();

    private SourceBean newCdpSelectedSrc = new SourceBean();

    private ArrayList cdpFilters = new ArrayList();

    private String offlineBackupComputerName = "";

    private String logoutBackupReminderComputerName = "";

    private String cdpComputerName = "";

    private String scheduleHost = "";

    /**
     * Exposed as the bean property isDefaultBSet through getIsDefaultBSet and setIsDefaultBSet.
     */
    private boolean isDefaultBSet = false;

    /**
     * The OS name that getIsWindows, getIsLinux, getIsNetWare and getIsMac compare against. It is
     * separate from backupSetOS, which those getters do not read.
     */
    private String newBackupSetOS = "";

    /**
     * Idle-backup conditions. The three consider flags feed getEnableBackupControl and are cleared
     * by reset. The CPU and network thresholds and the input observation time keep their values.
     */
    private boolean idlebkpIsConsiderCpu = false;

    private long idlebkpCpuTsh = 0;

    private boolean idlebkpIsConsiderNwk = false;

    private long idlebkpNwkTsh = 131072;

    private boolean idlebkpIsConsiderIpt = false;

    private int idlebkpIptObserveForSecond = 60;

    private boolean enableBackupControl = false;

    private String backupSetOS = "";

    /**
     * Backs the overridden getCloseForm and setCloseForm, so the close state is held in this
     * field.
     */
    private boolean closeForm2 = false;

    /**
     * Set by the caller. It is independent of getIsEnforcementBSet, which is worked out from
     * backupSetID on each call.
     */
    private boolean hasEnforcementBSet = false;

    private String formCategory = "";

    private String bSetCategory = "";

    /**
     * Starts true, but reset sets it false. After population it is therefore true only when the
     * request supplies it.
     */
    private boolean offlineShowReminder = true;

    // ACB source information
    private ArrayList selectedSrcs = new ArrayList();

    /**
     * Pending source entry held beside selectedSrcs. It is replaced by setNewSelectedSrc and not
     * cleared by reset.
     */
    private SourceBean newSelectedSrc = new SourceBean();

    /**
     * Deselected sources, read as a copy through getDeselectedSrcs or live through
     * getDeselectedSrcsList.
     */
    private ArrayList deselectedSrcs = new ArrayList();

    private SourceBean newDeselectedSrc = new SourceBean();

    /**
     * Schedule lists expose only Object[] copies through their getters. To change them, pass a new
     * list to the matching setter.
     */
    private ArrayList daySchedules = new ArrayList();

    private ArrayList weekSchedules = new ArrayList();

    private ArrayList monthSchedules = new ArrayList();

    private ArrayList customSchedules = new ArrayList();

    private ArrayList filters = new ArrayList();

    /**
     * Reset through its own reset(mapping, request), called from this form's reset.
     */
    private RetentionBean retention = new RetentionBean();

    /**
     * Its enable flag is cleared by reset.
     */
    private IntegrityCheckBean integrityCheck = new IntegrityCheckBean();

    private long transferSize;

    /**
     * Stored as a string flag, not a boolean. reset puts it back to "N", so a request that leaves
     * it out ends with "N".
     */
    private String followLink = "N";

    private ArrayList preCmds = new ArrayList();

    /**
     * Pending pre-command beside preCmds, as newPostCmd is beside postCmds.
     */
    private CommandBean newPreCmd = new CommandBean();

    private ArrayList postCmds = new ArrayList();

    private CommandBean newPostCmd = new CommandBean();

    // Allowed IPs Restriction
    private Collection allowedIPs = new ArrayList(); // All pending new allowed IPs

    private AllowedIPBean newAllowedIP = new AllowedIPBean(); // Store the "New Allowed IP" temporarily

    // Archive Authentication
    private ArchiveBean archive = new ArchiveBean();

    /**
     * Only its enable flag is cleared by reset.
     */
    private FastBackupBean fastBackup = new FastBackupBean();

    /**
     * Sharing entries. getSharings returns a copy and getSharingList returns the live list; note
     * the singular name of the latter.
     */
    private ArrayList sharings = new ArrayList();

    private SharingBean newSharing = new SharingBean();

    /**
     * reset clears enable, skipOffsiteBackup, setLocalCopyPermission and enableRetention, but sets
     * zipEnable to true.
     */
    private ExtraLocalBackupBean extraLocalBackup = new ExtraLocalBackupBean();

    /**
     * Plain string with getter and setter; reset leaves it.
     */
    private String retentionOption = "";

    // whether follow link on Win platform
    private boolean winFollowLink = true;

    /**
     * Kept as given; reset does not clear it.
     */
    private String dedupPoolId = "";

    // default backup set owner
    private String defaultBackupSetOwner = "";

    /**
     * String mirrors of options, weekdays and months. They start null and reset leaves them
     * untouched, so each keeps whatever the request or caller last set.
     */
    private String hiddenOverlapSensitive;

    private String hiddenEnableInfileDelta;

    private String hiddenVolumeShadowCopy;

    private String hiddenEnableOfflineBkp;

    private String hiddenEnableLogoutBkpReminder;

    private String hiddenFollowSymbolicLink;

    private String hiddenEnableLocalCopy;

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
     * Day and month selections, each with a type string. The no-argument reset clears only the
     * selected flags, never the type strings.
     */
    private boolean sunSelected, monSelected, tueSelected, wedSelected, thuSelected, friSelected, satSelected;

    private String sunType, monType, tueType, wedType, thuType, friType, satType;

    private boolean janSelected, febSelected, marSelected, aprSelected, maySelected, junSelected, julSelected, augSelected, sepSelected, octSelected, novSelected, decSelected;

    private String janType, febType, marType, aprType, mayType, junType, julType, augType, sepType, octType, novType, decType;

    /**
     * Custom date setting
     */
    private String dateOption, dayString, weekString, dayOfWeekString;

    /**
     * Holds the decoded form written by setUserName, or the raw form from setNameUnencoded.
     * getUserName encodes it on the way out.
     */
    private String userName = new String("");

    /**
     * Passes the header tab, the ten sub-tabs and the two buttons to MenuForm. The arrays are
     * static, so every instance of this form shares them.
     */
    public EditAcbBackupSetForm() {
        super(acbTab, tabs, buttons);
    }

    /**
     * Localized label for a day of month (1-31); any other index gives "Last".
     */
    public static String getDayStringLocal(HttpServletRequest request, int index) {
        // Compares index with 1 through 31 in turn and looks up the matching ordinal key. Zero,
        // negatives and anything above 31 reach the final branch. For example, index 31 gives the
        // 31st label and index 32 gives the Last label.
        if (index == 1)
            return Resource.getMessage(request, "GLOBAL.DateTime.1st");
        else if (index == 2)
            return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
        else if (index == 3)
            return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
        else if (index == 4)
            return Resource.getMessage(request, "GLOBAL.DateTime.4th");
        else if (index == 5)
            return Resource.getMessage(request, "GLOBAL.DateTime.5th");
        else if (index == 6)
            return Resource.getMessage(request, "GLOBAL.DateTime.6th");
        else if (index == 7)
            return Resource.getMessage(request, "GLOBAL.DateTime.7th");
        else if (index == 8)
            return Resource.getMessage(request, "GLOBAL.DateTime.8th");
        else if (index == 9)
            return Resource.getMessage(request, "GLOBAL.DateTime.9th");
        else if (index == 10)
            return Resource.getMessage(request, "GLOBAL.DateTime.10th");
        else if (index == 11)
            return Resource.getMessage(request, "GLOBAL.DateTime.11th");
        else if (index == 12)
            return Resource.getMessage(request, "GLOBAL.DateTime.12th");
        else if (index == 13)
            return Resource.getMessage(request, "GLOBAL.DateTime.13th");
        else if (index == 14)
            return Resource.getMessage(request, "GLOBAL.DateTime.14th");
        else if (index == 15)
            return Resource.getMessage(request, "GLOBAL.DateTime.15th");
        else if (index == 16)
            return Resource.getMessage(request, "GLOBAL.DateTime.16th");
        else if (index == 17)
            return Resource.getMessage(request, "GLOBAL.DateTime.17th");
        else if (index == 18)
            return Resource.getMessage(request, "GLOBAL.DateTime.18th");
        else if (index == 19)
            return Resource.getMessage(request, "GLOBAL.DateTime.19th");
        else if (index == 20)
            return Resource.getMessage(request, "GLOBAL.DateTime.20th");
        else if (index == 21)
            return Resource.getMessage(request, "GLOBAL.DateTime.21st");
        else if (index == 22)
            return Resource.getMessage(request, "GLOBAL.DateTime.22nd");
        else if (index == 23)
            return Resource.getMessage(request, "GLOBAL.DateTime.23rd");
        else if (index == 24)
            return Resource.getMessage(request, "GLOBAL.DateTime.24th");
        else if (index == 25)
            return Resource.getMessage(request, "GLOBAL.DateTime.25th");
        else if (index == 26)
            return Resource.getMessage(request, "GLOBAL.DateTime.26th");
        else if (index == 27)
            return Resource.getMessage(request, "GLOBAL.DateTime.27th");
        else if (index == 28)
            return Resource.getMessage(request, "GLOBAL.DateTime.28th");
        else if (index == 29)
            return Resource.getMessage(request, "GLOBAL.DateTime.29th");
        else if (index == 30)
            return Resource.getMessage(request, "GLOBAL.DateTime.30th");
        else if (index == 31)
            return Resource.getMessage(request, "GLOBAL.DateTime.31st");
        else
            return Resource.getMessage(request, "GLOBAL.DateTime.Last");
    }

    /**
     * Localized label for a day of week (1-7), weekday (8) or weekend (9).
     */
    public static String getDayOfWeekLocal(HttpServletRequest request, int index) {
        // Numbering runs from Sunday = 1 to Saturday = 7, then 8 for the weekday group and 9 for
        // the weekend group. For example, index 2 gives the Mon label.
        if (index == 1)
            return Resource.getMessage(request, "GLOBAL.DateTime.Sun");
        else if (index == 2)
            return Resource.getMessage(request, "GLOBAL.DateTime.Mon");
        else if (index == 3)
            return Resource.getMessage(request, "GLOBAL.DateTime.Tue");
        else if (index == 4)
            return Resource.getMessage(request, "GLOBAL.DateTime.Wed");
        else if (index == 5)
            return Resource.getMessage(request, "GLOBAL.DateTime.Thu");
        else if (index == 6)
            return Resource.getMessage(request, "GLOBAL.DateTime.Fri");
        else if (index == 7)
            return Resource.getMessage(request, "GLOBAL.DateTime.Sat");
        else if (index == 8)
            return Resource.getMessage(request, "GLOBAL.DateTime.Weekday");
        else if (index == 9)
            return Resource.getMessage(request, "GLOBAL.DateTime.Weekend");

        // Any index outside 1 to 9 returns an empty string, not localized text.
        return "";
    }

    /**
     * Localized label for a week of month (1-5); any other index gives "Last".
     */
    public static String getWeekOfMonthLocal(HttpServletRequest request, int index) {
        // Uses the same ordinal keys as getDayStringLocal, but only 1 through 5.
        if (index == 1)
            return Resource.getMessage(request, "GLOBAL.DateTime.1st");
        else if (index == 2)
            return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
        else if (index == 3)
            return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
        else if (index == 4)
            return Resource.getMessage(request, "GLOBAL.DateTime.4th");
        else if (index == 5)
            return Resource.getMessage(request, "GLOBAL.DateTime.5th");

        // Index 0, 6 or any other value outside 1 to 5 is labelled Last. For example, index 6
        // gives the Last label, just as 0 does.
        return Resource.getMessage(request, "GLOBAL.DateTime.Last");
    }

    /**
     * Localized label for a month in quarter (1-3).
     */
    public static String getMonthInQuarterLocal(HttpServletRequest request, int index) {
        // Each index names the same position within every quarter. For example, 2 gives the key
        // covering February, May, August and November.
        if (index == 1)
            return Resource.getMessage(request, "GLOBAL.DateTime.Jan.Apr.Jul.Oct");
        else if (index == 2)
            return Resource.getMessage(request, "GLOBAL.DateTime.Feb.May.Aug.Nov");
        else if (index == 3)
            return Resource.getMessage(request, "GLOBAL.DateTime.Mar.Jun.Sep.Dec");

        // Unlike the other helpers, an index outside 1 to 3 still goes through
        // Resource.getMessage, with an empty key.
        return Resource.getMessage(request, "");
    }

    /**
     * Localized label for a month in year (1-12).
     */
    public static String getMonthInYearLocal(HttpServletRequest request, int index) {
        // January = 1 through December = 12. For example, index 12 gives the Dec label.
        if (index == 1)
            return Resource.getMessage(request, "GLOBAL.DateTime.Jan");
        else if (index == 2)
            return Resource.getMessage(request, "GLOBAL.DateTime.Feb");
        else if (index == 3)
            return Resource.getMessage(request, "GLOBAL.DateTime.Mar");
        else if (index == 4)
            return Resource.getMessage(request, "GLOBAL.DateTime.Apr");
        else if (index == 5)
            return Resource.getMessage(request, "GLOBAL.DateTime.May");
        else if (index == 6)
            return Resource.getMessage(request, "GLOBAL.DateTime.Jun");
        else if (index == 7)
            return Resource.getMessage(request, "GLOBAL.DateTime.Jul");
        else if (index == 8)
            return Resource.getMessage(request, "GLOBAL.DateTime.Aug");
        else if (index == 9)
            return Resource.getMessage(request, "GLOBAL.DateTime.Sep");
        else if (index == 10)
            return Resource.getMessage(request, "GLOBAL.DateTime.Oct");
        else if (index == 11)
            return Resource.getMessage(request, "GLOBAL.DateTime.Nov");
        else if (index == 12)
            return Resource.getMessage(request, "GLOBAL.DateTime.Dec");

        // Any index outside 1 to 12, including 0, returns an empty string.
        return "";
    }

    /**
     * Localized label for a week of year (0 = first, 1-53, 54 = last).
     */
    public static String getWeekOfYearLocal(HttpServletRequest request, int index) {
        // Index 0 gives the First label, unlike getWeekOfMonthLocal, where 0 falls through to
        // Last. Indexes 1 to 53 give ordinals and reuse the day ordinal keys up to 31.
        if (index == 0)
            return Resource.getMessage(request, "GLOBAL.DateTime.First");
        else if (index == 1)
            return Resource.getMessage(request, "GLOBAL.DateTime.1st");
        else if (index == 2)
            return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
        else if (index == 3)
            return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
        else if (index == 4)
            return Resource.getMessage(request, "GLOBAL.DateTime.4th");
        else if (index == 5)
            return Resource.getMessage(request, "GLOBAL.DateTime.5th");
        else if (index == 6)
            return Resource.getMessage(request, "GLOBAL.DateTime.6th");
        else if (index == 7)
            return Resource.getMessage(request, "GLOBAL.DateTime.7th");
        else if (index == 8)
            return Resource.getMessage(request, "GLOBAL.DateTime.8th");
        else if (index == 9)
            return Resource.getMessage(request, "GLOBAL.DateTime.9th");
        else if (index == 10)
            return Resource.getMessage(request, "GLOBAL.DateTime.10th");
        else if (index == 11)
            return Resource.getMessage(request, "GLOBAL.DateTime.11th");
        else if (index == 12)
            return Resource.getMessage(request, "GLOBAL.DateTime.12th");
        else if (index == 13)
            return Resource.getMessage(request, "GLOBAL.DateTime.13th");
        else if (index == 14)
            return Resource.getMessage(request, "GLOBAL.DateTime.14th");
        else if (index == 15)
            return Resource.getMessage(request, "GLOBAL.DateTime.15th");
        else if (index == 16)
            return Resource.getMessage(request, "GLOBAL.DateTime.16th");
        else if (index == 17)
            return Resource.getMessage(request, "GLOBAL.DateTime.17th");
        else if (index == 18)
            return Resource.getMessage(request, "GLOBAL.DateTime.18th");
        else if (index == 19)
            return Resource.getMessage(request, "GLOBAL.DateTime.19th");
        else if (index == 20)
            return Resource.getMessage(request, "GLOBAL.DateTime.20th");
        else if (index == 21)
            return Resource.getMessage(request, "GLOBAL.DateTime.21st");
        else if (index == 22)
            return Resource.getMessage(request, "GLOBAL.DateTime.22nd");
        else if (index == 23)
            return Resource.getMessage(request, "GLOBAL.DateTime.23rd");
        else if (index == 24)
            return Resource.getMessage(request, "GLOBAL.DateTime.24th");
        else if (index == 25)
            return Resource.getMessage(request, "GLOBAL.DateTime.25th");
        else if (index == 26)
            return Resource.getMessage(request, "GLOBAL.DateTime.26th");
        else if (index == 27)
            return Resource.getMessage(request, "GLOBAL.DateTime.27th");
        else if (index == 28)
            return Resource.getMessage(request, "GLOBAL.DateTime.28th");
        else if (index == 29)
            return Resource.getMessage(request, "GLOBAL.DateTime.29th");
        else if (index == 30)
            return Resource.getMessage(request, "GLOBAL.DateTime.30th");
        else if (index == 31)
            return Resource.getMessage(request, "GLOBAL.DateTime.31st");
        else if (index == 32)
            return Resource.getMessage(request, "GLOBAL.DateTime.32nd");
        else if (index == 33)
            return Resource.getMessage(request, "GLOBAL.DateTime.33rd");
        else if (index == 34)
            return Resource.getMessage(request, "GLOBAL.DateTime.34th");
        else if (index == 35)
            return Resource.getMessage(request, "GLOBAL.DateTime.35th");
        else if (index == 36)
            return Resource.getMessage(request, "GLOBAL.DateTime.36th");
        else if (index == 37)
            return Resource.getMessage(request, "GLOBAL.DateTime.37th");
        else if (index == 38)
            return Resource.getMessage(request, "GLOBAL.DateTime.38th");
        else if (index == 39)
            return Resource.getMessage(request, "GLOBAL.DateTime.39th");
        else if (index == 40)
            return Resource.getMessage(request, "GLOBAL.DateTime.40th");
        else if (index == 41)
            return Resource.getMessage(request, "GLOBAL.DateTime.41st");
        else if (index == 42)
            return Resource.getMessage(request, "GLOBAL.DateTime.42nd");
        else if (index == 43)
            return Resource.getMessage(request, "GLOBAL.DateTime.43rd");
        else if (index == 44)
            return Resource.getMessage(request, "GLOBAL.DateTime.44th");
        else if (index == 45)
            return Resource.getMessage(request, "GLOBAL.DateTime.45th");
        else if (index == 46)
            return Resource.getMessage(request, "GLOBAL.DateTime.46th");
        else if (index == 47)
            return Resource.getMessage(request, "GLOBAL.DateTime.47th");
        else if (index == 48)
            return Resource.getMessage(request, "GLOBAL.DateTime.48th");
        else if (index == 49)
            return Resource.getMessage(request, "GLOBAL.DateTime.49th");
        else if (index == 50)
            return Resource.getMessage(request, "GLOBAL.DateTime.50th");
        else if (index == 51)
            return Resource.getMessage(request, "GLOBAL.DateTime.51st");
        else if (index == 52)
            return Resource.getMessage(request, "GLOBAL.DateTime.52nd");
        else if (index == 53)
            return Resource.getMessage(request, "GLOBAL.DateTime.53rd");
        else if (index == 54)
            return Resource.getMessage(request, "GLOBAL.DateTime.Last");

        // Only 54 gives Last. An index of 55 or above, or a negative one, returns an empty string.
        return "";
    }

    /**
     * Reset all checkboxes
     *
     * @param mapping
     * @param request
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Struts calls reset before copying request parameters in. Browsers send nothing for an
        // unticked checkbox, so each boolean cleared here stays false unless its parameter
        // arrives.
        this.enabledDeltaBlock = false;

        this.backupSystemState = false;

        this.enableShadowCopy = false;
        this.enableLogoutBackup = false;
        this.enableOfflineBackup = false;

        // extra local backup
        extraLocalBackup.setEnable(false);
        // zipEnable is the one extra-local-backup flag reset to true, so it stays true when the
        // request omits it.
        extraLocalBackup.setZipEnable(true);
        extraLocalBackup.setSkipOffsiteBackup(false);
        extraLocalBackup.setSetLocalCopyPermission(false);
        extraLocalBackup.setEnableRetention(false);

        // file/folder
        this.followLink = "N";

        // Archive frequency flags are cleared one by one, so a newly added archive flag needs its
        // own line here.
        fastBackup.setEnable(false);
        archive.setMonthly(false);
        archive.setWeekly(false);
        archive.setQuarterly(false);
        archive.setYearly(false);

        integrityCheck.setEnable(false);

        // Others
        this.enableDeleteTempFile = false;

        // These fields are written directly, not through setMonthlyExact and the other flag
        // setters. dateType is therefore not overwritten here, and type and dateType keep their
        // earlier values unless the request sets them.
        this.daily = false;
        this.weekly = false;
        this.monthly = false;

        this.quarterly = false;

        this.yearly = false;
        this.custom = false;

        // monthly
        this.monthlyExact = false;
        this.monthlyWeekOfMonth = false;

        // quarterly
        this.quarterlyExact = false;
        this.quarterlyWeekOfMonth = false;

        // yearly
        this.yearlyExact = false;
        this.yearlyWeekOfMonth = false;
        this.yearlyWeekOfYear = false;

        // custom
        this.customExact = false;
        this.customWeekOfMonth = false;
        this.customWeekOfYear = false;

        // Retention
        this.retention.reset(mapping, request);

        // Weekly
        this.objWeekly.reset(mapping, request);

        // day and month checkboxes
        this.reset();

        // Source-Allowed User
        this.uploadPermission = false;

        // Source-Others
        this.enabledCdp = false;
        this.excludeSystemFiles = false;

        this.idlebkpIsConsiderCpu = false;

        this.idlebkpIsConsiderNwk = false;

        this.idlebkpIsConsiderIpt = false;

        // winFollowLink starts true, but reset sets it false, so after population it reflects only
        // what the request sends.
        this.winFollowLink = false;

        // reset backup set name
        this.backupSetName = "";
        // The backup set name and offlineShowReminder are cleared last. A request that omits the
        // name leaves it empty.
        this.offlineShowReminder = false;
    }

    public void setRsTemp(RetentionSetting rsTemp) {
        this.rsTemp = rsTemp;
    }

    public RetentionSetting getRsTemp() {
        return this.rsTemp;
    }

    // monthly backup setting number to keep
    public void setMonthlyNumToKeep(int numToKeep) {
        this.monthlyNumToKeep = numToKeep;
    }

    public int getMonthlyNumToKeep() {
        return this.monthlyNumToKeep;
    }

    public void setQuarterlyNumToKeep(int quarterlyNumToKeep) {
        this.quarterlyNumToKeep = quarterlyNumToKeep;
    }

    public int getQuarterlyNumToKeep() {
        return this.quarterlyNumToKeep;
    }

    // yearly backup setting number to keep
    public void setYearlyNumToKeep(int yearlyNumToKeep) {
        this.yearlyNumToKeep = yearlyNumToKeep;
    }

    public int getYearlyNumToKeep() {
        return this.yearlyNumToKeep;
    }

    // start custom setting
    public void setCustomYear(int customYear) {
        this.customYear = customYear;
    }

    public int getCustomYear() {
        return this.customYear;
    }

    public void setCustomDateType(String t) {
        // Besides customDateType, this also overwrites the shared dateType. The same holds for the
        // yearly, quarterly and monthly date-type setters, so the last one called decides what
        // isExact and its siblings see.
        this.customDateType = t;
        this.dateType = t;
    }

    public String getCustomDateType() {
        return this.customDateType;
    }

    // end custom

    // yearly backup type for next retention period option
    public void setYearlyDateType(String d) {
        this.yearlyDateType = d;
        this.dateType = d;
    }

    public String getYearlyDateType() {
        return this.yearlyDateType;
    }

    // quarterly backup type for next retention period option
    public String getQuarterlyDateType() {
        return this.quarterlyDateType;
    }

    public void setQuarterlyDateType(String d) {
        this.quarterlyDateType = d;
        this.dateType = d;
    }

    public void setName(String n) {
        this.name = n;
    }

    public String getName() {
        return this.name;
    }

    // monthly backup type for next retention period option
    public String getMonthlyDateType() {
        return this.monthlyDateType;
    }

    public void setMonthlyDateType(String m) {
        this.monthlyDateType = m;
        this.dateType = m;
    }

    // retention period type (daily, weekly, monthly, quarterly, yearly, custom)
    public void setType(String t) {
        // Free string compared against DAILY through CUSTOM. A value outside those six makes every
        // period helper return false.
        this.type = t;
    }

    public String getType() {
        return this.type;
    }

    // indicate exact day, week of month, week of year
    public void setDateType(String dt) {
        this.dateType = dt;
    }

    public String getDateType() {
        return this.dateType;
    }

    // for JSP to check for condition
    public boolean isDaily() {
        // Reads the type string, not the daily checkbox field. For example, type "DAILY" with
        // daily false makes isDaily true while getDaily is false.
        return DAILY.equals(type) ? true : false;
    }

    public boolean isWeekly() {
        return WEEKLY.equals(type) ? true : false;
    }

    public boolean isMonthly() {
        return MONTHLY.equals(type) ? true : false;
    }

    public boolean isQuarterly() {
        return QUARTERLY.equals(type) ? true : false;
    }

    public boolean isYearly() {
        return YEARLY.equals(type) ? true : false;
    }

    public boolean isCustom() {
        return CUSTOM.equals(type) ? true : false;
    }

    public boolean isMonthlyExact() {
        // Combines the period test on type with the date-type test on dateType. For example, type
        // MONTHLY with dateType EXACT gives true here, while type QUARTERLY with the same dateType
        // gives false here and true from isQuarterlyExact.
        return isMonthly() && isExact();
    }

    public boolean isMonthlyWeekOfMonth() {
        return isMonthly() && isWeekOfMonth();
    }

    public boolean isQuarterlyExact() {
        return isQuarterly() && isExact();
    }

    public boolean isQuarterlyWeekOfMonth() {
        return isQuarterly() && isWeekOfMonth();
    }

    public boolean isYearlyExact() {
        return isYearly() && isExact();
    }

    public boolean isYearlyWeekOfMonth() {
        return isYearly() && isWeekOfMonth();
    }

    public boolean isYearlyWeekOfYear() {
        return isYearly() && isWeekOfYear();
    }

    public boolean isCustomExact() {
        return isCustom() && isExact();
    }

    public boolean isCustomWeekOfMonth() {
        return isCustom() && isWeekOfMonth();
    }

    public boolean isCustomWeekOfYear() {
        return isCustom() && isWeekOfYear();
    }

    public boolean isExact() {
        return EXACT.equals(this.dateType) ? true : false;
    }

    public boolean isWeekOfMonth() {
        return WEEK_OF_MONTH.equals(this.dateType) ? true : false;
    }

    public boolean isWeekOfYear() {
        return WEEK_OF_YEAR.equals(this.dateType) ? true : false;
    }

    // number of backup to keep for next retention period
    public void setNumbersToKeep(int numbersToKeep) {
        this.numbersToKeep = numbersToKeep;
    }

    public int getNumbersToKeep() {
        return this.numbersToKeep;
    }

    public void setMonthlyExact(boolean value) {
        // Writes EXACT to dateType whatever value is, so even setMonthlyExact(false) changes
        // dateType. When several flag setters run, the last one decides dateType.
        this.monthlyExact = value;
        setDateType(EXACT);
    }

    public boolean getMonthlyExact() {
        return this.monthlyExact;
    }

    public void setMonthlyWeekOfMonth(boolean value) {
        this.monthlyWeekOfMonth = value;
        // Writes WEEK_OF_MONTH to dateType even when value is false.
        setDateType(WEEK_OF_MONTH);
    }

    public boolean getMonthlyWeekOfMonth() {
        return this.monthlyWeekOfMonth;
    }

    public void setQuarterlyExact(boolean value) {
        this.quarterlyExact = value;
        setDateType(EXACT);
    }

    public boolean getQuarterlyExact() {
        return this.quarterlyExact;
    }

    public void setQuarterlyWeekOfMonth(boolean value) {
        this.quarterlyWeekOfMonth = value;
        setDateType(WEEK_OF_MONTH);
    }

    public boolean getQuarterlyWeekOfMonth() {
        return this.quarterlyWeekOfMonth;
    }

    public void setYearlyExact(boolean value) {
        this.yearlyExact = value;
        setDateType(EXACT);
    }

    public boolean getYearlyExact() {
        return this.yearlyExact;
    }

    public void setYearlyWeekOfMonth(boolean value) {
        this.yearlyWeekOfMonth = value;
        setDateType(WEEK_OF_MONTH);
    }

    public boolean getYearlyWeekOfMonth() {
        return this.yearlyWeekOfMonth;
    }

    public void setYearlyWeekOfYear(boolean value) {
        this.yearlyWeekOfYear = value;
        // Only the yearly and custom periods have a week-of-year variant. Both write WEEK_OF_YEAR
        // to dateType regardless of value.
        setDateType(WEEK_OF_YEAR);
    }

    public boolean getYearlyWeekOfYear() {
        return this.yearlyWeekOfYear;
    }

    public void setCustomExact(boolean value) {
        this.customExact = value;
        setDateType(EXACT);
    }

    public boolean getCustomExact() {
        return this.customExact;
    }

    public void setCustomWeekOfMonth(boolean value) {
        this.customWeekOfMonth = value;
        setDateType(WEEK_OF_MONTH);
    }

    public boolean getCustomWeekOfMonth() {
        return this.customWeekOfMonth;
    }

    public void setCustomWeekOfYear(boolean value) {
        this.customWeekOfYear = value;
        setDateType(WEEK_OF_YEAR);
    }

    public boolean getCustomWeekOfYear() {
        return this.customWeekOfYear;
    }

    public void setObjCWOY(CustomWeekOfYear obj) {
        // The short names map as follows: CWOY is custom week of year, CWOM custom week of month,
        // CE custom exact, and so on for the yearly, quarterly and monthly objects. The bean
        // property is objCWOY.
        this.objCustomWeekOfYear = obj;
    }

    public CustomWeekOfYear getObjCWOY() {
        return this.objCustomWeekOfYear;
    }

    public void setObjCWOM(CustomWeekOfMonth obj) {
        this.objCustomWeekOfMonth = obj;
    }

    public CustomWeekOfMonth getObjCWOM() {
        return this.objCustomWeekOfMonth;
    }

    public void setObjCE(CustomExact obj) {
        this.objCustomExact = obj;
    }

    public CustomExact getObjCE() {
        return this.objCustomExact;
    }

    public void setObjYWOY(YearlyWeekOfYear obj) {
        this.objYearlyWeekOfYear = obj;
    }

    public YearlyWeekOfYear getObjYWOY() {
        return this.objYearlyWeekOfYear;
    }

    public void setObjYWOM(YearlyWeekOfMonth obj) {
        this.objYearlyWeekOfMonth = obj;
    }

    public YearlyWeekOfMonth getObjYWOM() {
        return this.objYearlyWeekOfMonth;
    }

    public void setObjYE(YearlyExact obj) {
        this.objYearlyExact = obj;
    }

    public YearlyExact getObjYE() {
        return this.objYearlyExact;
    }

    public void setObjQWOM(QuarterlyWeekOfMonth obj) {
        this.objQuarterlyWeekOfMonth = obj;
    }

    public QuarterlyWeekOfMonth getObjQWOM() {
        return this.objQuarterlyWeekOfMonth;
    }

    public void setObjQE(QuarterlyExact obj) {
        this.objQuarterlyExact = obj;
    }

    public QuarterlyExact getObjQE() {
        return this.objQuarterlyExact;
    }

    public void setObjMWOM(MonthlyWeekOfMonth obj) {
        this.objMonthlyWeekOfMonth = obj;
    }

    public MonthlyWeekOfMonth getObjMWOM() {
        return this.objMonthlyWeekOfMonth;
    }

    public void setObjME(MonthlyExact obj) {
        this.objMonthlyExact = obj;
    }

    public MonthlyExact getObjME() {
        return this.objMonthlyExact;
    }

    public void setObjWeekly(Weekly obj) {
        this.objWeekly = obj;
    }

    public Weekly getObjWeekly() {
        return this.objWeekly;
    }

    public void setObjDaily(Daily obj) {
        this.objDaily = obj;
    }

    public Daily getObjDaily() {
        return this.objDaily;
    }

    public void setSettingId(long id) {
        this.settingId = id;
    }

    public long getSettingId() {
        return this.settingId;
    }

    public boolean getCustom() {
        return this.custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public boolean getYearly() {
        return this.yearly;
    }

    public void setYearly(boolean yearly) {
        this.yearly = yearly;
    }

    public boolean getQuarterly() {
        return this.quarterly;
    }

    public void setQuarterly(boolean quarterly) {
        this.quarterly = quarterly;
    }

    public boolean getMonthly() {
        return this.monthly;
    }

    public void setMonthly(boolean monthly) {
        this.monthly = monthly;
    }

    public boolean getWeekly() {
        return this.weekly;
    }

    public void setWeekly(boolean weekly) {
        this.weekly = weekly;
        // Clears dateType even when weekly is false. For example, with type MONTHLY, calling
        // setMonthlyExact(true) and then setWeekly(false) leaves dateType empty, so isMonthlyExact
        // becomes false.
        this.dateType = "";
    }

    public boolean getDaily() {
        return this.daily;
    }

    public void setDaily(boolean daily) {
        this.daily = daily;
        // Clears dateType the same way setWeekly does, regardless of the value passed.
        this.dateType = "";
    }

    public void setEnableShadowCopy(boolean enableShadowCopy) {
        this.enableShadowCopy = enableShadowCopy;
    }

    public boolean getEnableShadowCopy() {
        return this.enableShadowCopy;
    }

    public void setEnableDeleteTempFile(boolean enableDeleteTempFile) {
        this.enableDeleteTempFile = enableDeleteTempFile;
    }

    public boolean getEnableDeleteTempFile() {
        return this.enableDeleteTempFile;
    }

    public void setEnableLogoutBackup(boolean enableLogoutBackup) {
        this.enableLogoutBackup = enableLogoutBackup;
    }

    public boolean getEnableLogoutBackup() {
        return this.enableLogoutBackup;
    }

    public void setEnableOfflineBackup(boolean enableOfflineBackup) {
        this.enableOfflineBackup = enableOfflineBackup;
    }

    public boolean getEnableOfflineBackup() {
        return this.enableOfflineBackup;
    }

    public void setBackupIntervalDay(int backupIntervalDay) {
        this.backupIntervalDay = backupIntervalDay;
    }

    public int getBackupIntervalDay() {
        return this.backupIntervalDay;
    }

    public void setBackupIntervalHour(int backupIntervalHour) {
        this.backupIntervalHour = backupIntervalHour;
    }

    public int getBackupIntervalHour() {
        return this.backupIntervalHour;
    }

    public void setLogoutType(String logoutType) {
        this.logoutType = logoutType;
    }

    public String getLogoutType() {
        return this.logoutType;
    }

    public void setOfflineNotifyDay(int offlineNotifyDay) {
        this.offlineNotifyDay = offlineNotifyDay;
    }

    public int getOfflineNotifyDay() {
        return this.offlineNotifyDay;
    }

    public void setBackupSetType(String backupSetType) {
        this.backupSetType = backupSetType;
    }

    public String getBackupSetType() {
        return this.backupSetType;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    public String getAdminUserName() {
        return this.adminUserName;
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
    }

    public String getAdminPassword() {
        return this.adminPassword;
    }

    public void setWorkingDir(String workingDir) {
        this.workingDir = workingDir;
    }

    public String getWorkingDir() {
        return this.workingDir;
    }

    public void setOracleSID(String oracleSID) {
        this.oracleSID = oracleSID;
    }

    public String getOracleSID() {
        return this.oracleSID;
    }

    public void setTnsPort(String tnsPort) {
        this.tnsPort = tnsPort;
    }

    public String getTnsPort() {
        return this.tnsPort;
    }

    public void setOracleHost(String oracleHost) {
        this.oracleHost = oracleHost;
    }

    public String getOracleHost() {
        return this.oracleHost;
    }

    public void setLogRetentionDays(int logRetentionDays) {
        this.logRetentionDays = logRetentionDays;
    }

    public int getLogRetentionDays() {
        return this.logRetentionDays;
    }

    public void setNotesIniPath(String notesIniPath) {
        this.notesIniPath = notesIniPath;
    }

    public String getNotesIniPath() {
        return this.notesIniPath;
    }

    public void setBackupSystemState(boolean backupSystemState) {
        this.backupSystemState = backupSystemState;
    }

    public boolean getBackupSystemState() {
        return this.backupSystemState;
    }

    public void setLanDomain(String lanDomain) {
        this.lanDomain = lanDomain;
    }

    public String getLanDomain() {
        return this.lanDomain;
    }

    public void setLanUsername(String lanUsername) {
        this.lanUsername = lanUsername;
    }

    public String getLanUsername() {
        return this.lanUsername;
    }

    public void setLanPassword(String lanPassword) {
        this.lanPassword = lanPassword;
    }

    public String getLanPassword() {
        return this.lanPassword;
    }

    public void setInFileDeltaType(String inFileDeltaType) {
        this.inFileDeltaType = inFileDeltaType;
    }

    public String getInFileDeltaType() {
        return this.inFileDeltaType;
    }

    /**
     * Both isEnabledDeltaBlock and getEnabledDeltaBlock read the same field.
     */
    public boolean isEnabledDeltaBlock() {
        return this.enabledDeltaBlock;
    }

    public void setEnabledDeltaBlock(boolean enabledDeltaBlock) {
        this.enabledDeltaBlock = enabledDeltaBlock;
    }

    public boolean getEnabledDeltaBlock() {
        return this.enabledDeltaBlock;
    }

    public void setMinDeltaFileSize(long minDeltaFileSize) {
        this.minDeltaFileSize = minDeltaFileSize;
    }

    public long getMinDeltaFileSize() {
        return this.minDeltaFileSize;
    }

    public void setDeltaBlockSize(int deltaBlockSize) {
        this.deltaBlockSize = deltaBlockSize;
    }

    public int getDeltaBlockSize() {
        return this.deltaBlockSize;
    }

    public void setMaxDeltaNo(int maxDeltaNo) {
        this.maxDeltaNo = maxDeltaNo;
    }

    public int getMaxDeltaNo() {
        return this.maxDeltaNo;
    }

    public void setMaxDeltaRatio(int maxDeltaRatio) {
        this.maxDeltaRatio = maxDeltaRatio;
    }

    public int getMaxDeltaRatio() {
        return this.maxDeltaRatio;
    }

    public void setRetentionOption(String retentionOption) {
        this.retentionOption = retentionOption;
    }

    public String getRetentionOption() {
        return this.retentionOption;
    }

    /**
     * Copies the list into a new Object[] on each call. The array is independent of the list, but
     * its elements are the same objects.
     */
    public Object[] getBackupSetList() {
        return this.backupSetList.toArray();
    }

    public void setBackupSetList(ArrayList list) {
        this.backupSetList = list;
    }

    public String getBackupSetID() {
        return this.backupSetID;
    }

    public void setBackupSetID(String backupSetID) {
        this.backupSetID = backupSetID;
    }

    public String getBackupSetName() {
        return this.backupSetName;
    }

    public void setBackupSetName(String name) {
        this.backupSetName = name;
    }

    public Object[] getSelectedSrcs() {
        return this.selectedSrcs.toArray();
    }

    /**
     * Returns the live list, unlike getSelectedSrcs, so adding or removing entries through it
     * changes this form's state directly.
     */
    public ArrayList getSelectedSrcsList() {
        return this.selectedSrcs;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    public void setSelectedSrcs(ArrayList array) {
        this.selectedSrcs = array;
    }

    public SourceBean getNewSelectedSrc() {
        return this.newSelectedSrc;
    }

    public void setNewSelectedSrc(SourceBean source) {
        this.newSelectedSrc = source;
    }

    public Object[] getDeselectedSrcs() {
        return this.deselectedSrcs.toArray();
    }

    public ArrayList getDeselectedSrcsList() {
        return this.deselectedSrcs;
    }

    public void setDeselectedSrcs(ArrayList array) {
        this.deselectedSrcs = array;
    }

    public SourceBean getNewDeselectedSrc() {
        return this.newDeselectedSrc;
    }

    public void setNewDeselectedSrc(SourceBean source) {
        this.newDeselectedSrc = source;
    }

    public Object[] getDaySchedules() {
        return this.daySchedules.toArray();
    }

    public void setDaySchedules(ArrayList array) {
        this.daySchedules = array;
    }

    public Object[] getWeekSchedules() {
        return this.weekSchedules.toArray();
    }

    public void setWeekSchedules(ArrayList array) {
        this.weekSchedules = array;
    }

    public Object[] getMonthSchedules() {
        return this.monthSchedules.toArray();
    }

    public void setMonthSchedules(ArrayList array) {
        this.monthSchedules = array;
    }

    public Object[] getCustomSchedules() {
        return this.customSchedules.toArray();
    }

    public void setCustomSchedules(ArrayList array) {
        this.customSchedules = array;
    }

    public Object[] getFilters() {
        return this.filters.toArray();
    }

    public void setFilters(ArrayList array) {
        this.filters = array;
    }

    public RetentionBean getRetention() {
        return this.retention;
    }

    public void setRetention(RetentionBean retention) {
        this.retention = retention;
    }

    public long getTransferSize() {
        return this.transferSize;
    }

    public void setTransferSize(long transferSize) {
        this.transferSize = transferSize;
    }

    public String getFollowLink() {
        return this.followLink;
    }

    public void setFollowLink(String followLink) {
        this.followLink = followLink;
    }

    // Pre-Commands

    public Object[] getPreCmds() {
        return this.preCmds.toArray();
    }

    public ArrayList getPreCmdsList() {
        return this.preCmds;
    }

    public void setPreCmds(ArrayList array) {
        this.preCmds = array;
    }

    public CommandBean getNewPreCmd() {
        return this.newPreCmd;
    }

    public void setNewPreCmd(CommandBean newPreCmd) {
        this.newPreCmd = newPreCmd;
    }

    // Post-Commands

    public Object[] getPostCmds() {
        return this.postCmds.toArray();
    }

    public ArrayList getPostCmdsList() {
        return this.postCmds;
    }

    public void setPostCmds(ArrayList array) {
        this.postCmds = array;
    }

    public CommandBean getNewPostCmd() {
        return this.newPostCmd;
    }

    public void setNewPostCmd(CommandBean newPostCmd) {
        this.newPostCmd = newPostCmd;
    }

    // Allowed IPs

    public Object[] getAllowedIPs() {
        // Works on whatever Collection setAllowedIPs stored. toArray gives a new array whose order
        // follows that collection's iteration order.
        return this.allowedIPs.toArray();
    }

    public void setAllowedIPs(Collection list) {
        this.allowedIPs = list;
    }

    public AllowedIPBean getNewAllowedIP() {
        return this.newAllowedIP;
    }

    public void setNewAllowedIP(AllowedIPBean allowedIP) {
        this.newAllowedIP = allowedIP;
    }

    public ArchiveBean getArchive() {
        return this.archive;
    }

    public void setArchive(ArchiveBean archive) {
        this.archive = archive;
    }

    public IntegrityCheckBean getIntegrityCheck() {
        return this.integrityCheck;
    }

    public void setIntegrityCheck(IntegrityCheckBean ic) {
        this.integrityCheck = ic;
    }

    public FastBackupBean getFastBackup() {
        return this.fastBackup;
    }

    public void setFastBackup(FastBackupBean fb) {
        this.fastBackup = fb;
    }

    public Object[] getSharings() {
        return this.sharings.toArray();
    }

    /**
     * The live list behind getSharings, read under the property name sharingList.
     */
    public ArrayList getSharingList() {
        return this.sharings;
    }

    public void setSharings(ArrayList sharings) {
        this.sharings = sharings;
    }

    public SharingBean getNewSharing() {
        return this.newSharing;
    }

    public void setNewSharing(SharingBean newSharing) {
        this.newSharing = newSharing;
    }

    public ExtraLocalBackupBean getExtraLocalBackup() {
        return this.extraLocalBackup;
    }

    public void setExtraLocalBackup(ExtraLocalBackupBean extraLocalBackup) {
        this.extraLocalBackup = extraLocalBackup;
    }

    /**
     * The hidden string setters store what they are given, null included, with no parsing.
     */
    public void setHiddenEnableLocalCopy(String hiddenEnableLocalCopy) {
        this.hiddenEnableLocalCopy = hiddenEnableLocalCopy;
    }

    public String getHiddenEnableLocalCopy() {
        return this.hiddenEnableLocalCopy;
    }

    public void setHiddenFollowSymbolicLink(String hiddenFollowSymbolicLink) {
        this.hiddenFollowSymbolicLink = hiddenFollowSymbolicLink;
    }

    public String getHiddenFollowSymbolicLink() {
        return this.hiddenFollowSymbolicLink;
    }

    public void setHiddenEnableLogoutBkpReminder(String hiddenEnableLogoutBkpReminder) {
        this.hiddenEnableLogoutBkpReminder = hiddenEnableLogoutBkpReminder;
    }

    public String getHiddenEnableLogoutBkpReminder() {
        return this.hiddenEnableLogoutBkpReminder;
    }

    public void setHiddenEnableOfflineBkp(String hiddenEnableOfflineBkp) {
        this.hiddenEnableOfflineBkp = hiddenEnableOfflineBkp;
    }

    public String getHiddenEnableOfflineBkp() {
        return this.hiddenEnableOfflineBkp;
    }

    public void setHiddenVolumeShadowCopy(String hiddenVolumeShadowCopy) {
        this.hiddenVolumeShadowCopy = hiddenVolumeShadowCopy;
    }

    public String getHiddenVolumeShadowCopy() {
        return this.hiddenVolumeShadowCopy;
    }

    public void setHiddenEnableInfileDelta(String hiddenEnableInfileDelta) {
        this.hiddenEnableInfileDelta = hiddenEnableInfileDelta;
    }

    public String getHiddenEnableInfileDelta() {
        return this.hiddenEnableInfileDelta;
    }

    public void setHiddenOverlapSensitive(String hiddenOverlapSensitive) {
        this.hiddenOverlapSensitive = hiddenOverlapSensitive;
    }

    public String getHiddenOverlapSensitive() {
        return this.hiddenOverlapSensitive;
    }

    public void setHiddenDec(String hiddenDec) {
        this.hiddenDec = hiddenDec;
    }

    public String getHiddenDec() {
        return this.hiddenDec;
    }

    public void setHiddenNov(String hiddenNov) {
        this.hiddenNov = hiddenNov;
    }

    public String getHiddenNov() {
        return this.hiddenNov;
    }

    public void setHiddenOct(String hiddenOct) {
        this.hiddenOct = hiddenOct;
    }

    public String getHiddenOct() {
        return this.hiddenOct;
    }

    public void setHiddenSep(String hiddenSep) {
        this.hiddenSep = hiddenSep;
    }

    public String getHiddenSep() {
        return this.hiddenSep;
    }

    public void setHiddenAug(String hiddenAug) {
        this.hiddenAug = hiddenAug;
    }

    public String getHiddenAug() {
        return this.hiddenAug;
    }

    public void setHiddenJul(String hiddenJul) {
        this.hiddenJul = hiddenJul;
    }

    public String getHiddenJul() {
        return this.hiddenJul;
    }

    public void setHiddenJun(String hiddenJun) {
        this.hiddenJun = hiddenJun;
    }

    public String getHiddenJun() {
        return this.hiddenJun;
    }

    public void setHiddenMay(String hiddenMay) {
        this.hiddenMay = hiddenMay;
    }

    public String getHiddenMay() {
        return this.hiddenMay;
    }

    public void setHiddenApr(String hiddenApr) {
        this.hiddenApr = hiddenApr;
    }

    public String getHiddenApr() {
        return this.hiddenApr;
    }

    public void setHiddenMar(String hiddenMar) {
        this.hiddenMar = hiddenMar;
    }

    public String getHiddenMar() {
        return this.hiddenMar;
    }

    public void setHiddenFeb(String hiddenFeb) {
        this.hiddenFeb = hiddenFeb;
    }

    public String getHiddenFeb() {
        return this.hiddenFeb;
    }

    public void setHiddenJan(String hiddenJan) {
        this.hiddenJan = hiddenJan;
    }

    public String getHiddenJan() {
        return this.hiddenJan;
    }

    public void setHiddenSat(String hiddenSat) {
        this.hiddenSat = hiddenSat;
    }

    public String getHiddenSat() {
        return this.hiddenSat;
    }

    public void setHiddenFri(String hiddenFri) {
        this.hiddenFri = hiddenFri;
    }

    public String getHiddenFri() {
        return this.hiddenFri;
    }

    public void setHiddenThu(String hiddenThu) {
        this.hiddenThu = hiddenThu;
    }

    public String getHiddenThu() {
        return this.hiddenThu;
    }

    public void setHiddenWed(String hiddenWed) {
        this.hiddenWed = hiddenWed;
    }

    public String getHiddenWed() {
        return this.hiddenWed;
    }

    public void setHiddenTue(String hiddenTue) {
        this.hiddenTue = hiddenTue;
    }

    public String getHiddenTue() {
        return this.hiddenTue;
    }

    public void setHiddenMon(String hiddenMon) {
        this.hiddenMon = hiddenMon;
    }

    public String getHiddenMon() {
        return this.hiddenMon;
    }

    public void setHiddenSun(String hiddenSun) {
        this.hiddenSun = hiddenSun;
    }

    public String getHiddenSun() {
        return this.hiddenSun;
    }

    public void setIncDeltaDefault(String incDeltaDefault) {
        this.incDeltaDefault = incDeltaDefault;
    }

    public String getIncDeltaDefault() {
        return this.incDeltaDefault;
    }

    /**
     * Schedule, saturday
     */
    public void setSat(boolean satSelected) {
        this.satSelected = satSelected;
    }

    /**
     * Schedule, saturday
     */
    public boolean getSat() {
        return this.satSelected;
    }

    /**
     * Schedule, saturday type
     */
    public void setSatType(String satType) {
        this.satType = satType;
    }

    /**
     * Schedule, saturday type
     */
    public String getSatType() {
        return this.satType;
    }

    /**
     * Schedule, friday
     */
    public void setFri(boolean friSelected) {
        this.friSelected = friSelected;
    }

    /**
     * Schedule, friday
     */
    public boolean getFri() {
        return this.friSelected;
    }

    /**
     * Schedule, friday type
     */
    public void setFriType(String friType) {
        this.friType = friType;
    }

    /**
     * Schedule, friday type
     */
    public String getFriType() {
        return this.friType;
    }

    /**
     * Schedule, thursday
     */
    public void setThu(boolean thuSelected) {
        this.thuSelected = thuSelected;
    }

    /**
     * Schedule, thursday
     */
    public boolean getThu() {
        return this.thuSelected;
    }

    /**
     * Schedule, thursday type
     */
    public void setThuType(String thuType) {
        this.thuType = thuType;
    }

    /**
     * Schedule, thursday type
     */
    public String getThuType() {
        return this.thuType;
    }

    /**
     * Schedule, wednesday
     */
    public void setWed(boolean wedSelected) {
        this.wedSelected = wedSelected;
    }

    /**
     * Schedule, wednesday
     */
    public boolean getWed() {
        return this.wedSelected;
    }

    /**
     * Schedule, wednesday type
     */
    public void setWedType(String wedType) {
        this.wedType = wedType;
    }

    /**
     * Schedule, wednesday type
     */
    public String getWedType() {
        return this.wedType;
    }

    /**
     * Schedule, tuesday
     */
    public void setTue(boolean tueSelected) {
        this.tueSelected = tueSelected;
    }

    /**
     * Schedule, tuesday
     */
    public boolean getTue() {
        return this.tueSelected;
    }

    /**
     * Schedule, tuesday type
     */
    public void setTueType(String tueType) {
        this.tueType = tueType;
    }

    /**
     * Schedule, tuesday type
     */
    public String getTueType() {
        return this.tueType;
    }

    /**
     * Schedule, monday
     */
    public void setMon(boolean monSelected) {
        this.monSelected = monSelected;
    }

    /**
     * Schedule, monday
     */
    public boolean getMon() {
        return this.monSelected;
    }

    /**
     * Schedule, monday type
     */
    public void setMonType(String monType) {
        this.monType = monType;
    }

    /**
     * Schedule, monday type
     */
    public String getMonType() {
        return this.monType;
    }

    /**
     * Schedule, sunday
     */
    public void setSun(boolean sunSelected) {
        this.sunSelected = sunSelected;
    }

    /**
     * Schedule, sunday
     */
    public boolean getSun() {
        return this.sunSelected;
    }

    /**
     * Schedule, sunday type
     */
    public void setSunType(String sunType) {
        this.sunType = sunType;
    }

    /**
     * Schedule, sunday type
     */
    public String getSunType() {
        return this.sunType;
    }

    /**
     * Schedule, December
     */
    public void setDec(boolean decSelected) {
        this.decSelected = decSelected;
    }

    /**
     * Schedule, December
     */
    public boolean getDec() {
        return this.decSelected;
    }

    /**
     * Schedule, December type
     */
    public void setDecType(String decType) {
        this.decType = decType;
    }

    /**
     * Schedule, December type
     */
    public String getDecType() {
        return this.decType;
    }

    /**
     * Schedule, November
     */
    public void setNov(boolean novSelected) {
        this.novSelected = novSelected;
    }

    /**
     * Schedule, November
     */
    public boolean getNov() {
        return this.novSelected;
    }

    /**
     * Schedule, November type
     */
    public void setNovType(String novType) {
        this.novType = novType;
    }

    /**
     * Schedule, November type
     */
    public String getNovType() {
        return this.novType;
    }

    /**
     * Schedule, October
     */
    public void setOct(boolean octSelected) {
        this.octSelected = octSelected;
    }

    /**
     * Schedule, October
     */
    public boolean getOct() {
        return this.octSelected;
    }

    /**
     * Schedule, October type
     */
    public void setOctType(String octType) {
        this.octType = octType;
    }

    /**
     * Schedule, October type
     */
    public String getOctType() {
        return this.octType;
    }

    /**
     * Schedule, September
     */
    public void setSep(boolean sepSelected) {
        this.sepSelected = sepSelected;
    }

    /**
     * Schedule, September
     */
    public boolean getSep() {
        return this.sepSelected;
    }

    /**
     * Schedule, September type
     */
    public void setSepType(String sepType) {
        this.sepType = sepType;
    }

    /**
     * Schedule, September type
     */
    public String getSepType() {
        return this.sepType;
    }

    /**
     * Schedule, August
     */
    public void setAug(boolean augSelected) {
        this.augSelected = augSelected;
    }

    /**
     * Schedule, August
     */
    public boolean getAug() {
        return this.augSelected;
    }

    /**
     * Schedule, August type
     */
    public void setAugType(String augType) {
        this.augType = augType;
    }

    /**
     * Schedule, August type
     */
    public String getAugType() {
        return this.augType;
    }

    /**
     * Schedule, July
     */
    public void setJul(boolean julSelected) {
        this.julSelected = julSelected;
    }

    /**
     * Schedule, July
     */
    public boolean getJul() {
        return this.julSelected;
    }

    /**
     * Schedule, July type
     */
    public void setJulType(String julType) {
        this.julType = julType;
    }

    /**
     * Schedule, July type
     */
    public String getJulType() {
        return this.julType;
    }

    /**
     * Schedule, June
     */
    public void setJun(boolean junSelected) {
        this.junSelected = junSelected;
    }

    /**
     * Schedule, June
     */
    public boolean getJun() {
        return this.junSelected;
    }

    /**
     * Schedule, June type
     */
    public void setJunType(String junType) {
        this.junType = junType;
    }

    /**
     * Schedule, June type
     */
    public String getJunType() {
        return this.junType;
    }

    /**
     * Schedule, May
     */
    public void setMay(boolean maySelected) {
        this.maySelected = maySelected;
    }

    /**
     * Schedule, May
     */
    public boolean getMay() {
        return this.maySelected;
    }

    /**
     * Schedule, May type
     */
    public void setMayType(String mayType) {
        this.mayType = mayType;
    }

    /**
     * Schedule, May type
     */
    public String getMayType() {
        return this.mayType;
    }

    /**
     * Schedule, April
     */
    public void setApr(boolean aprSelected) {
        this.aprSelected = aprSelected;
    }

    /**
     * Schedule, April
     */
    public boolean getApr() {
        return this.aprSelected;
    }

    /**
     * Schedule, April type
     */
    public void setAprType(String aprType) {
        this.aprType = aprType;
    }

    /**
     * Schedule, April type
     */
    public String getAprType() {
        return this.aprType;
    }

    /**
     * Schedule, March
     */
    public void setMar(boolean marSelected) {
        this.marSelected = marSelected;
    }

    /**
     * Schedule, March
     */
    public boolean getMar() {
        return this.marSelected;
    }

    /**
     * Schedule, March type
     */
    public void setMarType(String marType) {
        this.marType = marType;
    }

    /**
     * Schedule, March type
     */
    public String getMarType() {
        return this.marType;
    }

    /**
     * Schedule, February
     */
    public void setFeb(boolean febSelected) {
        this.febSelected = febSelected;
    }

    /**
     * Schedule, February
     */
    public boolean getFeb() {
        return this.febSelected;
    }

    /**
     * Schedule, February type
     */
    public void setFebType(String febType) {
        this.febType = febType;
    }

    /**
     * Schedule, February type
     */
    public String getFebType() {
        return this.febType;
    }

    /**
     * Schedule, January
     */
    public void setJan(boolean janSelected) {
        this.janSelected = janSelected;
    }

    /**
     * Schedule, January
     */
    public boolean getJan() {
        return this.janSelected;
    }

    /**
     * Schedule, January type
     */
    public void setJanType(String janType) {
        this.janType = janType;
    }

    /**
     * Schedule, January type
     */
    public String getJanType() {
        return this.janType;
    }

    /**
     * The custom date strings start null and are not touched by either reset.
     */
    public void setDateOption(String dateOption) {
        this.dateOption = dateOption;
    }

    public String getDateOption() {
        return this.dateOption;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public String getDayString() {
        return this.dayString;
    }

    public void setWeekString(String weekString) {
        this.weekString = weekString;
    }

    public String getWeekString() {
        return this.weekString;
    }

    public void setDayOfWeekString(String dayOfWeekString) {
        this.dayOfWeekString = dayOfWeekString;
    }

    public String getDayOfWeekString() {
        return this.dayOfWeekString;
    }

    /**
     * Clears the day-of-week and month selections.
     */
    public void reset() {
        // Leaves the day and month type strings and the hidden day and month strings as they were.
        this.satSelected = false;

        this.friSelected = false;

        this.thuSelected = false;

        this.wedSelected = false;

        this.tueSelected = false;

        this.monSelected = false;

        this.sunSelected = false;

        this.decSelected = false;

        this.novSelected = false;

        this.octSelected = false;

        this.sepSelected = false;

        this.augSelected = false;

        this.julSelected = false;

        this.junSelected = false;

        this.maySelected = false;

        this.aprSelected = false;

        this.marSelected = false;

        this.febSelected = false;

        this.janSelected = false;
    }

    /**
     * Stores the decoded user name; keeps the given value if decoding fails.
     */
    public void setUserName(String userName) {
        // Null and empty values are stored unchanged. Any other value is decoded, so the field can
        // end up holding either the decoded or the raw form.
        if (userName != null && !"".equals(userName)) {
            try {
                this.userName = UrlCodec.decode(userName);
            }
            catch (Exception e) {
                this.userName = userName;
            }
        }
        else {
            this.userName = userName;
        }

    }

    /**
     * Stores the user name as given, without decoding.
     */
    public void setNameUnencoded(String userName) {
        // getUserName still encodes on read, so a raw value stored here comes back encoded.
        this.userName = userName;
    }

    /**
     * Returns the encoded user name.
     */
    public String getUserName() {
        // Null or empty comes back unchanged. Anything else is encoded on every call, so a value
        // given to setUserName is decoded once on the way in and encoded once on the way out.
        return this.userName == null || "".equals(this.userName) ? this.userName : UrlCodec.encode(this.userName);
    }

    /**
     * setUploadPermission (Source - Allowed User)
     *
     */
    public void setUploadPermission(boolean uploadPermission) {
        this.uploadPermission = uploadPermission;
    }

    public boolean getUploadPermission() {
        return this.uploadPermission;
    }

    /**
     * setEnabledCdp (Source - Others)
     *
     */
    public void setEnabledCdp(boolean enabledCdp) {
        this.enabledCdp = enabledCdp;
    }

    public boolean getEnabledCdp() {
        return this.enabledCdp;
    }

    public void setCdpTimeMarkInterval(int time) {
        this.cdpTimeMarkInterval = time;
    }

    public int getCdpTimeMarkInterval() {
        return this.cdpTimeMarkInterval;
    }

    public void setCdpMinUpdateInterval(int time) {
        this.cdpMinUpdateInterval = time;
    }

    public int getCdpMinUpdateInterval() {
        return this.cdpMinUpdateInterval;
    }

    /**
     * setExcludeSystemFiles (Source - Others)
     *
     */
    public void setExcludeSystemFiles(boolean excludeSystemFiles) {
        this.excludeSystemFiles = excludeSystemFiles;
    }

    public boolean getExcludeSystemFiles() {
        return this.excludeSystemFiles;
    }

    public void setCdpSelectedSourceChoice(String choice) {
        this.cdpSelectedSourceChoice = choice;
    }

    public String getCdpSelectedSourceChoice() {
        return this.cdpSelectedSourceChoice;
    }

    public Object[] getCdpSelectedSrcs() {
        return this.cdpSelectedSrcs.toArray();
    }

    public ArrayList getCdpSelectedSrcsList() {
        return this.cdpSelectedSrcs;
    }

    public void setCdpSelectedSrcs(ArrayList array) {
        this.cdpSelectedSrcs = array;
    }

    public SourceBean getNewCdpSelectedSrc() {
        return this.newCdpSelectedSrc;
    }

    public void setNewCdpSelectedSrc(SourceBean cdpSrcFileDir) {
        this.newCdpSelectedSrc = cdpSrcFileDir;
    }

    public Object[] getCdpFilters() {
        return this.cdpFilters.toArray();
    }

    public void setCdpFilters(ArrayList array) {
        this.cdpFilters = array;
    }

    public String getOfflineBackupComputerName() {
        return this.offlineBackupComputerName;
    }

    public void setOfflineBackupComputerName(String offlineBackupComputerName) {
        this.offlineBackupComputerName = offlineBackupComputerName;
    }

    public String getLogoutBackupReminderComputerName() {
        return this.logoutBackupReminderComputerName;
    }

    public void setLogoutBackupReminderComputerName(String logoutBackupReminderComputerName) {
        this.logoutBackupReminderComputerName = logoutBackupReminderComputerName;
    }

    public String getCdpComputerName() {
        return this.cdpComputerName;
    }

    public void setCdpComputerName(String cdpComputerName) {
        this.cdpComputerName = cdpComputerName;
    }

    public String getScheduleHost() {
        return this.scheduleHost;
    }

    public void setScheduleHost(String scheduleHost) {
        this.scheduleHost = scheduleHost;
    }

    public void setIsDefaultBSet(boolean isDefaultBSet) {
        this.isDefaultBSet = isDefaultBSet;
    }

    public boolean getIsDefaultBSet() {
        return this.isDefaultBSet;
    }

    public void setNewBackupSetOS(String newBackupSetOS) {
        this.newBackupSetOS = newBackupSetOS;
    }

    public String getNewBackupSetOS() {
        return this.newBackupSetOS;
    }

    @Override
    public boolean getCloseForm() {
        // Reads this class's own closeForm2 field, the same one setCloseForm writes.
        return closeForm2;
    }

    @Override
    public void setCloseForm(boolean closeForm2) {
        this.closeForm2 = closeForm2;
    }

    /**
     * Returns false for a form with no backupSetID, whatever newBackupSetOS holds. Otherwise it
     * compares newBackupSetOS with the Windows name; for example, ID "1" with newBackupSetOS equal
     * to WINDOWS gives true.
     */
    public boolean getIsWindows() {
        if (backupSetID == null || backupSetID.length() == 0)
            return false;
        return Policy.OS.WINDOWS.getName().equals(newBackupSetOS);
    }

    /**
     * Same ID guard as getIsWindows, then a comparison with the Linux name.
     */
    public boolean getIsLinux() {
        if (backupSetID == null || backupSetID.length() == 0)
            return false;
        return Policy.OS.LINUX.getName().equals(newBackupSetOS);
    }

    /**
     * Same ID guard, then a comparison with the NetWare name.
     */
    public boolean getIsNetWare() {
        if (backupSetID == null || backupSetID.length() == 0)
            return false;
        return Policy.OS.NETWARE.getName().equals(newBackupSetOS);
    }

    /**
     * Same ID guard, then a comparison with the Mac name.
     */
    public boolean getIsMac() {
        if (backupSetID == null || backupSetID.length() == 0)
            return false;
        return Policy.OS.MAC.getName().equals(newBackupSetOS);
    }

    /**
     * True when backupSetList holds no entries. It reads the list directly, without copying it.
     */
    public boolean getNoBackupSet() {
        return backupSetList.isEmpty();
    }

    public boolean getIdlebkpIsConsiderCpu() {
        return idlebkpIsConsiderCpu;
    }

    public void setIdlebkpIsConsiderCpu(boolean idlebkpIsConsiderCpu) {
        this.idlebkpIsConsiderCpu = idlebkpIsConsiderCpu;
    }

    public long getIdlebkpCpuTsh() {
        return idlebkpCpuTsh;
    }

    public void setIdlebkpCpuTsh(long idlebkpCpuTsh) {
        this.idlebkpCpuTsh = idlebkpCpuTsh;
    }

    public boolean getIdlebkpIsConsiderNwk() {
        return idlebkpIsConsiderNwk;
    }

    public void setIdlebkpIsConsiderNwk(boolean idlebkpIsConsiderNwk) {
        this.idlebkpIsConsiderNwk = idlebkpIsConsiderNwk;
    }

    public long getIdlebkpNwkTsh() {
        return idlebkpNwkTsh;
    }

    public void setIdlebkpNwkTsh(long idlebkpNwkTsh) {
        this.idlebkpNwkTsh = idlebkpNwkTsh;
    }

    public boolean getIdlebkpIsConsiderIpt() {
        return idlebkpIsConsiderIpt;
    }

    public void setIdlebkpIsConsiderIpt(boolean idlebkpIsConsiderIpt) {
        this.idlebkpIsConsiderIpt = idlebkpIsConsiderIpt;
    }

    public int getIdlebkpIptObserveForSecond() {
        return idlebkpIptObserveForSecond;
    }

    public void setIdlebkpIptObserveForSecond(int i) {
        idlebkpIptObserveForSecond = i;
    }

    /**
     * True when any idle backup condition (input, network, CPU) is considered.
     */
    public boolean getEnableBackupControl() {
        // Derived on every call from the three consider flags. For example, with only
        // idlebkpIsConsiderNwk true it returns true, and with all three false it returns false.
        return idlebkpIsConsiderIpt || idlebkpIsConsiderNwk || idlebkpIsConsiderCpu;
    }

    public void setEnableBackupControl(boolean b) {
        enableBackupControl = b;
    }

    public String getBackupSetOS() {
        return this.backupSetOS;
    }

    public void setBackupSetOS(String backupSetOS) {
        this.backupSetOS = backupSetOS;
    }

    // enforcement backup set ids start with '-'
    public boolean getIsEnforcementBSet() {

        // Needs a non-null backupSetID. An empty ID gives false, "-12" gives true and "12" gives
        // false.
        if (backupSetID.length() > 0)
            return (backupSetID.charAt(0) == '-');
        else
            return false;
    }

    public EncryptingKeyBean getEncryptingKey() {
        return this.encryptingKey;
    }

    public void setEncryptingKey(EncryptingKeyBean ekb) {
        this.encryptingKey = ekb;
    }

    @Override
    public void setDiv(String div4) {
        this.div4 = div4;
    }

    @Override
    public String getDiv() {
        return this.div4;
    }

    public boolean getWinFollowLink() {
        return this.winFollowLink;
    }

    public void setWinFollowLink(boolean in) {
        this.winFollowLink = in;
    }

    public String getDedupPoolId() {
        return this.dedupPoolId;
    }

    public void setDedupPoolId(String in) {
        this.dedupPoolId = in;
    }

    public String getDefaultBackupSetOwner() {
        return this.defaultBackupSetOwner;
    }

    public void setDefaultBackupSetOwner(String in) {
        this.defaultBackupSetOwner = in;
    }

    /**
     * Default backup set owner for display; "--" when empty.
     */
    public String getDisplayDefaultBackupSetOwner() {
        // Only the empty string is replaced. A null owner is returned as null, not as "--".
        return "".equals(this.defaultBackupSetOwner) ? "--" : this.defaultBackupSetOwner;
    }

    public void setHasEnforcementBSet(boolean hasEnforcementBSet) {
        this.hasEnforcementBSet = hasEnforcementBSet;
    }

    public boolean getHasEnforcementBSet() {
        return this.hasEnforcementBSet;
    }

    public void setFormCategory(String formCategory) {
        this.formCategory = formCategory;
    }

    public String getFormCategory() {
        return this.formCategory;
    }

    /**
     * Under JavaBeans naming, getBSetCategory and setBSetCategory form a property named
     * BSetCategory, with a capital B, because the first two letters of the name are upper case.
     */
    public void setBSetCategory(String bSetCategory) {
        this.bSetCategory = bSetCategory;
    }

    public String getBSetCategory() {
        return this.bSetCategory;
    }

    public String getEncodedBSetID() {
        // Encodes on every call and leaves backupSetID itself in its unencoded form.
        return UrlCodec.encode(backupSetID);
    }

    /**
     * Returned without copying, so a page or action that edits the list edits this form's option
     * list.
     */
    public ArrayList<SelectOption> getBkpIntervalDays() {
        return bkpIntervalDays;
    }

    public void setBkpIntervalDays(ArrayList<SelectOption> bkpIntervalDays) {
        this.bkpIntervalDays = bkpIntervalDays;
    }

    public ArrayList<SelectOption> getBkpIntervalHours() {
        return bkpIntervalHours;
    }

    public void setBkpIntervalHours(ArrayList<SelectOption> bkpIntervalHours) {
        this.bkpIntervalHours = bkpIntervalHours;
    }

    public ArrayList<SelectOption> getNotifyDays() {
        return notifyDays;
    }

    public void setNotifyDays(ArrayList<SelectOption> notifyDays) {
        this.notifyDays = notifyDays;
    }

    public void setEncryptAlgos(ArrayList<SelectOption> encryptAlgos) {
        this.encryptAlgos = encryptAlgos;
    }

    public ArrayList<SelectOption> getEncryptAlgos() {
        return encryptAlgos;
    }

    public void setEncryptModes(ArrayList<SelectOption> encryptModes) {
        this.encryptModes = encryptModes;
    }

    public ArrayList<SelectOption> getEncryptModes() {
        return encryptModes;
    }

    public void setEncryptKeyLengths(ArrayList<SelectOption> encryptKeyLengths) {
        this.encryptKeyLengths = encryptKeyLengths;
    }

    public ArrayList<SelectOption> getEncryptKeyLengths() {
        return encryptKeyLengths;
    }

    public void setCdpIdleBkpCpuTshs(ArrayList<SelectOption> cdpIdleBkpCpuTshs) {
        this.cdpIdleBkpCpuTshs = cdpIdleBkpCpuTshs;
    }

    public ArrayList<SelectOption> getCdpIdleBkpCpuTshs() {
        return this.cdpIdleBkpCpuTshs;
    }

    public boolean getOfflineShowReminder() {
        return this.offlineShowReminder;
    }

    /**
     * Also cleared by reset before each population, so callers set it after reset when it must be
     * true.
     */
    public void setOfflineShowReminder(boolean showReminder) {
        this.offlineShowReminder = showReminder;
    }

}
