/*
 * Holds everything a multi-tab web page needs to view and edit one backup set, exposed as JavaBean
 * properties so the web framework can fill them from a request and pages can read them back. The
 * constructor hands fixed tab and button tables to MenuForm. The framework calls
 * reset(ActionMapping, HttpServletRequest) before each request is applied, which clears
 * checkbox-backed flags so boxes left unchecked read as false. Schedule and retention choices
 * share one dateType field that several setters overwrite, and the derived isXxx tests read it, so
 * the order of setter calls decides their results. Static helpers turn ordinal numbers into
 * localized day, week and month labels.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.TabInfo;
import com.ixdaria.obs.www.UIButton;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm extends MenuForm {
    /**
     * Shared by every instance because it is static. It has an empty label key and only an icon,
     * and it is passed to MenuForm as the header entry in the constructor.
     */
    private static final TabInfo headerTab = new TabInfo("", "jsp/images/ico_acb_16.png");
    /**
     * Ten tabs, in display order. All of them target the same "user/editBackupSet.do" action and
     * differ only by label key, icon, the fourth string (for example "geninfo" or "cdp") and the
     * PrivilegeConstant privilege attached to each. Adding a tab means adding a TabInfo here;
     * nothing else in this form refers to the entries by position.
     */
    private static final TabInfo tabs[] = {new TabInfo("jsp.user.backupset.menu.General", "jsp/images/subico_general_info.png", "user/editBackupSet.do", "geninfo", PrivilegeConstant$Privilege.GeneralTab),
                                           new TabInfo("GLOBAL.BackupSet.BackupSource", "jsp/images/subico_bkup_source.png", "user/editBackupSet.do", "src", PrivilegeConstant$Privilege.SourceTab),
                                           new TabInfo("GLOBAL.UserProfile.CDP", "jsp/images/subico_cdp.png", "user/editBackupSet.do", "cdp", PrivilegeConstant$Privilege.ContinuousBackupTab),
                                           new TabInfo("GLOBAL.BackupSet.Schedule", "jsp/images/subico_bkup_schedule.png", "user/editBackupSet.do", "sch", PrivilegeConstant$Privilege.BackupScheduleTab),
                                           new TabInfo("GLOBAL.BackupSet.Retention", "jsp/images/subico_retention.png", "user/editBackupSet.do", "retention", PrivilegeConstant$Privilege.RetentionPolicyTab),
                                           new TabInfo("GLOBAL.BackupSet.Filter", "jsp/images/subico_filter.png", "user/editBackupSet.do", "filter", PrivilegeConstant$Privilege.SourceSettingsFilter),
                                           new TabInfo("GLOBAL.BackupSet.RestoreIPRestrict", "jsp/images/subico_ip_restriction.png", "user/editBackupSet.do", "ipRestriction", PrivilegeConstant$Privilege.AllowedIPTab),
                                           new TabInfo("GLOBAL.BackupSet.NetworkResourcesAuthentication.ForWindow", "jsp/images/subico_network_authentication.png", "user/editBackupSet.do", "auth", PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication),
                                           new TabInfo("GLOBAL.BackupSet.ExtraBackup", "jsp/images/subico_extra_bkup.png", "user/editBackupSet.do", "extraBackup", PrivilegeConstant$Privilege.ReminderTab),
                                           new TabInfo("jsp.system.config.configuration.jsp.SystemSetting.Options", "jsp/images/subico_options.png", "user/editBackupSet.do", "options", PrivilegeConstant$Privilege.OthersTab)
    };
    /**
     * Two buttons whose fourth argument is a JavaScript call string, submitForm() or resetForm(),
     * run by the page. The last argument is a message key for the button label.
     */
    private static final UIButton buttons[] = {new UIButton("", "savebtn", "jsp/images/btn_ico_tick", "submitForm()", "GLOBAL.Label.Update"),
                                               new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetForm()", "GLOBAL.Label.Reset")
    };

    /**
     * Taken from Policy.OS once, at class load, so pages can compare against the same names that
     * getIsWindows, getIsLinux, getIsNetWare and getIsMac use.
     */
    public static final String WINDOWS = Policy.OS.WINDOWS.getName();
    public static final String LINUX = Policy.OS.LINUX.getName();
    public static final String NETWARE = Policy.OS.NETWARE.getName();
    public static final String MAC = Policy.OS.MAC.getName();

    /**
     * Values for cdpSelectedSourceChoice. ALL_VOLUME is also that field's starting value.
     */
    public static final String ALL_VOLUME = "all-volume";
    public static final String BACKUP_SOURCE = "backup-source";
    public static final String CUSTOM_SOURCE = "custom-source";
    /**
     * Compared with the type field by isDaily through isCustom. String.equals is exact and
     * case-sensitive, so "daily" would not match DAILY.
     */
    public static final String DAILY = "DAILY";
    public static final String WEEKLY = "WEEKLY";
    public static final String MONTHLY = "MONTHLY";
    public static final String QUARTERLY = "QUARTERLY";
    public static final String YEARLY = "YEARLY";
    public static final String CUSTOM = "CUSTOM";
    /**
     * Compared with the shared dateType field by isExact, isWeekOfMonth and isWeekOfYear, and
     * written into it by the sub-choice setters such as setMonthlyExact.
     */
    public static final String EXACT = "EXACT";
    public static final String WEEK_OF_MONTH = "WEEK_OF_MONTH";
    public static final String WEEK_OF_YEAR = "WEEK_OF_YEAR";
    /**
     * Created eagerly so the getter never returns null before setEncryptingKey is called.
     */
    private EncryptingKeyBean encryptingKey = new EncryptingKeyBean();

    /**
     * Placeholder tokens kept as literal strings. Nothing in this form expands the ${...} parts.
     */
    public static final String FILE_WINDOWS_SELECTED_SOURCE = "${win.mydocuments}";
    public static final String FILE_MAC_SELECTED_SOURCE = "${mac.documents}";
    public static final String FILE_OTHERS_SELECTED_SOURCE = "${sys.user.home}";
    /**
     * Cipher and mode names as used by the Java Cryptography Architecture, where "DESede" is the
     * standard name for Triple DES.
     */
    public static final String TWOFISH = "Twofish";
    public static final String TRIPLE_DES = "DESede";
    public static final String AES = "AES";
    public static final String ECB_MODE = "ECB";
    public static final String CBC_MODE = "CBC";

    /**
     * Empty until setDiv is called. The getter and setter override MenuForm's accessors, so this
     * field backs them.
     */
    private String div = "";
    /**
     * Option lists for drop-downs, empty until a caller supplies them. Their getters return the
     * stored list itself, not a copy, so a caller that adds to it changes what the form holds.
     */
    private ArrayList<SelectOption> bkpIntervalDays = new ArrayList<>();
    private ArrayList<SelectOption> bkpIntervalHours = new ArrayList<>();
    private ArrayList<SelectOption> notifyDays = new ArrayList<>();
    private ArrayList<SelectOption> encryptAlgos = new ArrayList<>();
    private ArrayList<SelectOption> encryptModes = new ArrayList<>();
    private ArrayList<SelectOption> encryptKeyLengths = new ArrayList<>();
    private ArrayList<SelectOption> cdpIdleBkpCpuTshs = new ArrayList<>();

    // Default Form Pages
    private ArrayList<Object> backupSetList = new ArrayList<>();

    // GeneralPage1
    private String backupSetID = "";
    /**
     * Cleared to "" by reset(mapping, request) on every request cycle, so a submit that leaves out
     * this field ends with an empty name, not the previous one.
     */
    private String backupSetName = "";
    private String backupSetType = "";
    private String adminUserName = "";
    /**
     * Stored and returned unchanged. No encoding or masking is done here.
     */
    private String adminPassword = "";
    private String workingDir = "";
    private String oracleSID = "";
    private String tnsPort = "";
    private String oracleHost = "";
    /**
     * Starts at -1 and changes only through setLogRetentionDays.
     */
    private int logRetentionDays = -1;
    private String notesIniPath = "";
    /**
     * Checkbox-backed, so reset(mapping, request) sets it back to false before each population.
     */
    private boolean backupSystemState = false;
    private boolean enableDeleteTempFile = false;
    private String lanDomain = "";
    private String lanUsername = "";
    private String lanPassword = "";
    private boolean enabledDeltaBlock = false;
    /**
     * Starts as "I"; reset leaves it alone, so it keeps whatever was last set.
     */
    private String inFileDeltaType = "I";
    /**
     * These four delta settings start at 0 and take any value without a range check.
     */
    private long minDeltaFileSize = 0;
    private int deltaBlockSize = 0;
    private int maxDeltaNo = 0;
    private int maxDeltaRatio = 0;
    private boolean enableShadowCopy = false;
    private boolean enableOfflineBackup = false;
    /**
     * Defaults of 1 day, 0 hours and 7 notify days. Reset does not touch them, so a request that
     * omits them keeps the earlier values.
     */
    private int backupIntervalDay = 1;
    private int backupIntervalHour = 0;
    private int offlineNotifyDay = 7;
    private boolean enableLogoutBackup = false;
    private String logoutType = "";
    /**
     * Flags read and written by getDaily/setDaily and the matching pairs. They are separate from
     * the type string that isDaily and the other isXxx tests compare, so the two can disagree.
     */
    private boolean daily, weekly, monthly, quarterly, yearly, custom;
    /**
     * Flags behind getMonthlyExact and the other sub-choice getters. Their setters also overwrite
     * dateType, but reset writes these fields directly so dateType is left as it was.
     */
    private boolean monthlyExact, monthlyWeekOfMonth, quarterlyExact, quarterlyWeekOfMonth, yearlyExact, yearlyWeekOfMonth, yearlyWeekOfYear, customExact, customWeekOfMonth, customWeekOfYear;
    /**
     * Held only for getRsTemp and setRsTemp; nothing else in the form reads it.
     */
    private RetentionSetting rsTemp;
    /**
     * Created eagerly so nested request properties such as objDaily.x always have a bean to write
     * into. Of these, reset(mapping, request) resets only objWeekly; the others keep their state
     * between populations.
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
     * All five counts start at 0 and are stored without checks.
     */
    private int numbersToKeep, customYear, monthlyNumToKeep, quarterlyNumToKeep, yearlyNumToKeep;
    private long settingId;
    private String name;
    /**
     * Start as "" rather than null, so the String.equals tests in isDaily and isExact return false
     * instead of throwing. dateType is written by every xxxDateType setter and every sub-choice
     * setter, so it always holds the most recent of those writes.
     */
    private String type = "", monthlyDateType = "", quarterlyDateType = "", yearlyDateType = "", customDateType = "", dateType = "";
    private boolean uploadPermission = false;
    private boolean enabledCdp = false;
    /**
     * Continuous backup defaults of 60 and 10; reset leaves them unchanged.
     */
    private int cdpTimeMarkInterval = 60;
    private int cdpMinUpdateInterval = 10;
    /**
     * One of ALL_VOLUME, BACKUP_SOURCE or CUSTOM_SOURCE is expected; the setter stores any string.
     */
    private String cdpSelectedSourceChoice = ALL_VOLUME;
    private boolean excludeSystemFiles = false;
    private ArrayList<SourceBean> cdpSelectedSrcs = new ArrayList<>();
    private SourceBean newCdpSelectedSrc = new SourceBean();
    private ArrayList<FilterBean> cdpFilters = new ArrayList<>();
    private String offlineBackupComputerName = "";
    private String logoutBackupReminderComputerName = "";
    private String cdpComputerName = "";
    private String scheduleHost = "";
    /**
     * Exposed as property "isDefaultBSet" because the accessors are named getIsDefaultBSet and
     * setIsDefaultBSet.
     */
    private boolean isDefaultBSet = false;
    /**
     * The operating system name that getIsWindows and the other OS tests compare, not backupSetOS.
     */
    private String newBackupSetOS = "";
    private boolean idlebkpIsConsiderCpu = false;
    private long idlebkpCpuTsh = 0;
    private boolean idlebkpIsConsiderNwk = false;
    /**
     * 128L * 1024 is computed in long arithmetic and gives 131072.
     */
    private long idlebkpNwkTsh = 128L * 1024;
    private boolean idlebkpIsConsiderIpt = false;
    /**
     * Starts at 60. This is the only idle setting here that is an int rather than a long or
     * boolean.
     */
    private int idlebkpIptObserveForSecond = 60;
    /**
     * Written by setEnableBackupControl only; getEnableBackupControl works its result out from the
     * three idlebkpIsConsider flags instead.
     */
    private boolean enableBackupControl = false;
    private String backupSetOS = "";
    /**
     * Backs the overridden getCloseForm and setCloseForm, so the close-form flag for this form
     * lives here.
     */
    private boolean closeForm2 = false;
    private boolean hasEnforcementBSet = false;
    private String formCategory = "";
    private String bSetCategory = "";
    /**
     * Declared true, but reset(mapping, request) sets it to false before each population, so after
     * a submit it is true only when the request sets it.
     */
    private boolean offlineShowReminder = true;

    // General Page2
    // Backup Source & Cdp daily option
    private ArrayList<SourceBean> selectedSrcs = new ArrayList<>();
    /**
     * Single holder beans, apart from the lists, for one source entry being added or removed, so a
     * request can fill newSelectedSrc.x without touching the list.
     */
    private SourceBean newSelectedSrc = new SourceBean();
    private ArrayList<SourceBean> deselectedSrcs = new ArrayList<>();
    private SourceBean newDeselectedSrc = new SourceBean();

    // Scheduling
    private ArrayList<DayScheduleBean> daySchedules = new ArrayList<>();
    /**
     * One list per schedule kind. Each getter copies its list into a new array, so changes to the
     * returned array do not reach the form.
     */
    private ArrayList<WeekScheduleBean> weekSchedules = new ArrayList<>();
    private ArrayList<MonthScheduleBean> monthSchedules = new ArrayList<>();
    private ArrayList<CustomScheduleBean> customSchedules = new ArrayList<>();
    // Filter
    private ArrayList<FilterBean> filters = new ArrayList<>();
    // Retention
    private RetentionBean retention = new RetentionBean();
    // IntegrityCheckBean
    private IntegrityCheckBean integrityCheck = new IntegrityCheckBean();
    // Others
    private long transferSize;
    /**
     * "N" both here and after every reset, so it differs only when the request supplies another
     * value.
     */
    private String followLink = "N";
    // PreBackupCommands
    private ArrayList<CommandBean> preCmds = new ArrayList<>();
    /**
     * Holder beans for one command being entered, kept apart from the preCmds and postCmds lists.
     */
    private CommandBean newPreCmd = new CommandBean();
    // PostBackupCommands
    private ArrayList<CommandBean> postCmds = new ArrayList<>();
    /**
     * Same role as newPreCmd, for the post-backup list.
     */
    private CommandBean newPostCmd = new CommandBean();
    // AllowedIP
    private Collection<AllowedIPBean> allowedIPs = new ArrayList<>();
    /**
     * Declared as a Collection, so setAllowedIPs accepts any collection type. The getter copies it
     * into an array, while newAllowedIP holds a single entry being entered.
     */
    private AllowedIPBean newAllowedIP = new AllowedIPBean();
    // ArchiveCleanupBean
    private ArchiveBean archive = new ArchiveBean();
    // FastBackupBean
    private FastBackupBean fastBackup = new FastBackupBean();
    // SharingBean
    private ArrayList<SharingBean> sharings = new ArrayList<>();
    /**
     * Holder for one sharing entry being entered, separate from the sharings list.
     */
    private SharingBean newSharing = new SharingBean();
    // ExtraLocalBackupBean
    private ExtraLocalBackupBean extraLocalBackup = new ExtraLocalBackupBean();

    // Retention checking when edit backupset
    private String retentionOption = "";

    // NTFS Follow Link
    private boolean winFollowLink = true;

    /**
     * Empty until set, and untouched by reset.
     */
    private String dedupPoolId = "";

    /**
     * Kept as given; getDisplayDefaultBackupSetOwner shows "" as "--".
     */
    private String defaultBackupSetOwner = "";

    /**
     * These hidden-value strings are null until set, and neither reset method clears them.
     */
    private String hiddenOverlapSensitive;
    private String hiddenEnableInfileDelta;
    private String hiddenVolumeShadowCopy;
    private String hiddenEnableOfflineBkp;
    private String hiddenEnableLogoutBkpReminder;
    private String hiddenFollowSymbolicLink;
    private String hiddenEnableLocalCopy;

    // for operation edit
    private String hiddenSun, hiddenMon, hiddenTue, hiddenWed, hiddenThu, hiddenFri, hiddenSat, hiddenJan, hiddenFeb, hiddenMar, hiddenApr, hiddenMay, hiddenJun, hiddenJul, hiddenAug, hiddenSep, hiddenOct, hiddenNov, hiddenDec;
    /**
     * Null until setIncDeltaDefault; reset does not clear it.
     */
    private String incDeltaDefault;
    /**
     * Checkbox flags cleared by the no-argument reset(); the matching xxxType strings and
     * hiddenXxx strings are not cleared.
     */
    private boolean sun, mon, tue, wed, thu, fri, sat;
    private String sunType, monType, tueType, wedType, thuType, friType, satType;
    private boolean jan, feb, mar, apr, may, jun, jul, aug, sep, oct, nov, dec;
    private String janType, febType, marType, aprType, mayType, junType, julType, augType, sepType, octType, novType, decType;
    /**
     * Null until set and never derived here; they are stored and returned as given.
     */
    private String dateOption;
    private String dayString, weekString, dayOfWeekString;

    /**
     * Starts as "" so getUserName returns it without encoding until a name is set.
     */
    private String userName = new String("");

    /**
     * Hands the shared static tab and button tables to MenuForm, so every instance shows the same
     * ten tabs and two buttons.
     */
    public EditAcbBackupSetForm() {
        super(headerTab, tabs, buttons);
    }

    /**
     * Maps a day of the month to a localized ordinal label. Values 1 to 31 get their own key, and
     * any other value, including 0, negatives and 32, falls to the default "Last" label. For
     * example, 3 gives the "3rd" key and 0 gives "Last".
     */
    public static String getDayStringLocal(HttpServletRequest request, int day) {
        switch (day) {
            case 1:
                return Resource.getMessage(request, "GLOBAL.DateTime.1st");
            case 2:
                return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
            case 3:
                return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
            case 4:
                return Resource.getMessage(request, "GLOBAL.DateTime.4th");
            case 5:
                return Resource.getMessage(request, "GLOBAL.DateTime.5th");
            case 6:
                return Resource.getMessage(request, "GLOBAL.DateTime.6th");
            case 7:
                return Resource.getMessage(request, "GLOBAL.DateTime.7th");
            case 8:
                return Resource.getMessage(request, "GLOBAL.DateTime.8th");
            case 9:
                return Resource.getMessage(request, "GLOBAL.DateTime.9th");
            case 10:
                return Resource.getMessage(request, "GLOBAL.DateTime.10th");
            case 11:
                return Resource.getMessage(request, "GLOBAL.DateTime.11th");
            case 12:
                return Resource.getMessage(request, "GLOBAL.DateTime.12th");
            case 13:
                return Resource.getMessage(request, "GLOBAL.DateTime.13th");
            case 14:
                return Resource.getMessage(request, "GLOBAL.DateTime.14th");
            case 15:
                return Resource.getMessage(request, "GLOBAL.DateTime.15th");
            case 16:
                return Resource.getMessage(request, "GLOBAL.DateTime.16th");
            case 17:
                return Resource.getMessage(request, "GLOBAL.DateTime.17th");
            case 18:
                return Resource.getMessage(request, "GLOBAL.DateTime.18th");
            case 19:
                return Resource.getMessage(request, "GLOBAL.DateTime.19th");
            case 20:
                return Resource.getMessage(request, "GLOBAL.DateTime.20th");
            case 21:
                return Resource.getMessage(request, "GLOBAL.DateTime.21st");
            case 22:
                return Resource.getMessage(request, "GLOBAL.DateTime.22nd");
            case 23:
                return Resource.getMessage(request, "GLOBAL.DateTime.23rd");
            case 24:
                return Resource.getMessage(request, "GLOBAL.DateTime.24th");
            case 25:
                return Resource.getMessage(request, "GLOBAL.DateTime.25th");
            case 26:
                return Resource.getMessage(request, "GLOBAL.DateTime.26th");
            case 27:
                return Resource.getMessage(request, "GLOBAL.DateTime.27th");
            case 28:
                return Resource.getMessage(request, "GLOBAL.DateTime.28th");
            case 29:
                return Resource.getMessage(request, "GLOBAL.DateTime.29th");
            case 30:
                return Resource.getMessage(request, "GLOBAL.DateTime.30th");
            case 31:
                return Resource.getMessage(request, "GLOBAL.DateTime.31st");
            default:
                // Catch-all: any out-of-range day is shown as "Last", not as an error or an empty
                // string.
                return Resource.getMessage(request, "GLOBAL.DateTime.Last");
        }
    }

    /**
     * Maps 1 to Sunday through 7 to Saturday, 8 to the weekday group and 9 to the weekend group.
     * Any other value returns "" directly, without a message lookup.
     */
    public static String getDayOfWeekLocal(HttpServletRequest request, int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
                return Resource.getMessage(request, "GLOBAL.DateTime.Sun");
            case 2:
                return Resource.getMessage(request, "GLOBAL.DateTime.Mon");
            case 3:
                return Resource.getMessage(request, "GLOBAL.DateTime.Tue");
            case 4:
                return Resource.getMessage(request, "GLOBAL.DateTime.Wed");
            case 5:
                return Resource.getMessage(request, "GLOBAL.DateTime.Thu");
            case 6:
                return Resource.getMessage(request, "GLOBAL.DateTime.Fri");
            case 7:
                return Resource.getMessage(request, "GLOBAL.DateTime.Sat");
            case 8:
                return Resource.getMessage(request, "GLOBAL.DateTime.Weekday");
            case 9:
                return Resource.getMessage(request, "GLOBAL.DateTime.Weekend");
            default:
                // Unlike the day and week helpers, an unknown value here gives an empty label, not
                // "Last".
                return "";
        }
    }

    /**
     * Week within a month. Values 1 to 5 get ordinals, and anything else, such as 6 or 0, is shown
     * as "Last".
     */
    public static String getWeekOfMonthLocal(HttpServletRequest request, int week) {
        switch (week) {
            case 1:
                return Resource.getMessage(request, "GLOBAL.DateTime.1st");
            case 2:
                return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
            case 3:
                return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
            case 4:
                return Resource.getMessage(request, "GLOBAL.DateTime.4th");
            case 5:
                return Resource.getMessage(request, "GLOBAL.DateTime.5th");
            default:
                return Resource.getMessage(request, "GLOBAL.DateTime.Last");
        }
    }

    /**
     * Month position within a quarter: 1 is the first month of each quarter, 2 the second and 3
     * the third. Any other value passes "" to Resource.getMessage as the key, so the text shown is
     * whatever Resource returns for an empty key.
     */
    public static String getMonthInQuarterLocal(HttpServletRequest request, int month) {
        switch (month) {
            case 1:
                return Resource.getMessage(request, "GLOBAL.DateTime.Jan.Apr.Jul.Oct");
            case 2:
                return Resource.getMessage(request, "GLOBAL.DateTime.Feb.May.Aug.Nov");
            case 3:
                return Resource.getMessage(request, "GLOBAL.DateTime.Mar.Jun.Sep.Dec");
            default:
                return Resource.getMessage(request, "");
        }
    }

    /**
     * Months 1 to 12 from January; any other value returns "" without a message lookup.
     */
    public static String getMonthInYearLocal(HttpServletRequest request, int month) {
        switch (month) {
            case 1:
                return Resource.getMessage(request, "GLOBAL.DateTime.Jan");
            case 2:
                return Resource.getMessage(request, "GLOBAL.DateTime.Feb");
            case 3:
                return Resource.getMessage(request, "GLOBAL.DateTime.Mar");
            case 4:
                return Resource.getMessage(request, "GLOBAL.DateTime.Apr");
            case 5:
                return Resource.getMessage(request, "GLOBAL.DateTime.May");
            case 6:
                return Resource.getMessage(request, "GLOBAL.DateTime.Jun");
            case 7:
                return Resource.getMessage(request, "GLOBAL.DateTime.Jul");
            case 8:
                return Resource.getMessage(request, "GLOBAL.DateTime.Aug");
            case 9:
                return Resource.getMessage(request, "GLOBAL.DateTime.Sep");
            case 10:
                return Resource.getMessage(request, "GLOBAL.DateTime.Oct");
            case 11:
                return Resource.getMessage(request, "GLOBAL.DateTime.Nov");
            case 12:
                return Resource.getMessage(request, "GLOBAL.DateTime.Dec");
            default:
                return "";
        }
    }

    /**
     * Week of the year. 0 maps to the "First" key, 1 to 53 map to ordinals, 54 to "Last", and
     * everything else to "". 0 and 1 therefore give different keys, "First" and "1st".
     */
    public static String getWeekOfYearLocal(HttpServletRequest request, int week) {
        switch (week) {
            case 0:
                return Resource.getMessage(request, "GLOBAL.DateTime.First");
            case 1:
                return Resource.getMessage(request, "GLOBAL.DateTime.1st");
            case 2:
                return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
            case 3:
                return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
            case 4:
                return Resource.getMessage(request, "GLOBAL.DateTime.4th");
            case 5:
                return Resource.getMessage(request, "GLOBAL.DateTime.5th");
            case 6:
                return Resource.getMessage(request, "GLOBAL.DateTime.6th");
            case 7:
                return Resource.getMessage(request, "GLOBAL.DateTime.7th");
            case 8:
                return Resource.getMessage(request, "GLOBAL.DateTime.8th");
            case 9:
                return Resource.getMessage(request, "GLOBAL.DateTime.9th");
            case 10:
                return Resource.getMessage(request, "GLOBAL.DateTime.10th");
            case 11:
                return Resource.getMessage(request, "GLOBAL.DateTime.11th");
            case 12:
                return Resource.getMessage(request, "GLOBAL.DateTime.12th");
            case 13:
                return Resource.getMessage(request, "GLOBAL.DateTime.13th");
            case 14:
                return Resource.getMessage(request, "GLOBAL.DateTime.14th");
            case 15:
                return Resource.getMessage(request, "GLOBAL.DateTime.15th");
            case 16:
                return Resource.getMessage(request, "GLOBAL.DateTime.16th");
            case 17:
                return Resource.getMessage(request, "GLOBAL.DateTime.17th");
            case 18:
                return Resource.getMessage(request, "GLOBAL.DateTime.18th");
            case 19:
                return Resource.getMessage(request, "GLOBAL.DateTime.19th");
            case 20:
                return Resource.getMessage(request, "GLOBAL.DateTime.20th");
            case 21:
                return Resource.getMessage(request, "GLOBAL.DateTime.21st");
            case 22:
                return Resource.getMessage(request, "GLOBAL.DateTime.22nd");
            case 23:
                return Resource.getMessage(request, "GLOBAL.DateTime.23rd");
            case 24:
                return Resource.getMessage(request, "GLOBAL.DateTime.24th");
            case 25:
                return Resource.getMessage(request, "GLOBAL.DateTime.25th");
            case 26:
                return Resource.getMessage(request, "GLOBAL.DateTime.26th");
            case 27:
                return Resource.getMessage(request, "GLOBAL.DateTime.27th");
            case 28:
                return Resource.getMessage(request, "GLOBAL.DateTime.28th");
            case 29:
                return Resource.getMessage(request, "GLOBAL.DateTime.29th");
            case 30:
                return Resource.getMessage(request, "GLOBAL.DateTime.30th");
            case 31:
                return Resource.getMessage(request, "GLOBAL.DateTime.31st");
            case 32:
                return Resource.getMessage(request, "GLOBAL.DateTime.32nd");
            case 33:
                return Resource.getMessage(request, "GLOBAL.DateTime.33rd");
            case 34:
                return Resource.getMessage(request, "GLOBAL.DateTime.34th");
            case 35:
                return Resource.getMessage(request, "GLOBAL.DateTime.35th");
            case 36:
                return Resource.getMessage(request, "GLOBAL.DateTime.36th");
            case 37:
                return Resource.getMessage(request, "GLOBAL.DateTime.37th");
            case 38:
                return Resource.getMessage(request, "GLOBAL.DateTime.38th");
            case 39:
                return Resource.getMessage(request, "GLOBAL.DateTime.39th");
            case 40:
                return Resource.getMessage(request, "GLOBAL.DateTime.40th");
            case 41:
                return Resource.getMessage(request, "GLOBAL.DateTime.41st");
            case 42:
                return Resource.getMessage(request, "GLOBAL.DateTime.42nd");
            case 43:
                return Resource.getMessage(request, "GLOBAL.DateTime.43rd");
            case 44:
                return Resource.getMessage(request, "GLOBAL.DateTime.44th");
            case 45:
                return Resource.getMessage(request, "GLOBAL.DateTime.45th");
            case 46:
                return Resource.getMessage(request, "GLOBAL.DateTime.46th");
            case 47:
                return Resource.getMessage(request, "GLOBAL.DateTime.47th");
            case 48:
                return Resource.getMessage(request, "GLOBAL.DateTime.48th");
            case 49:
                return Resource.getMessage(request, "GLOBAL.DateTime.49th");
            case 50:
                return Resource.getMessage(request, "GLOBAL.DateTime.50th");
            case 51:
                return Resource.getMessage(request, "GLOBAL.DateTime.51st");
            case 52:
                return Resource.getMessage(request, "GLOBAL.DateTime.52nd");
            case 53:
                return Resource.getMessage(request, "GLOBAL.DateTime.53rd");
            case 54:
                // 54 is the sentinel for the last week; 53 is still a numbered week.
                return Resource.getMessage(request, "GLOBAL.DateTime.Last");
            default:
                return "";
        }
    }

    /**
     * Reset all checkboxes before checking for a change.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param request The HttpServletRequest.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // The browser sends nothing for an unchecked checkbox, so each checkbox-backed value is
        // set to false here before the request is applied. After population, a value is true only
        // if its box was ticked.
        this.enabledDeltaBlock = false;
        this.backupSystemState = false;
        this.enableShadowCopy = false;
        this.enableLogoutBackup = false;
        this.enableOfflineBackup = false;
        this.extraLocalBackup.setEnable(false);
        // Because this is set to true, the zip option stays enabled after population unless the
        // request explicitly sends a false value for it.
        this.extraLocalBackup.setZipEnable(true); // set default to true
        this.extraLocalBackup.setSkipOffsiteBackup(false);
        this.extraLocalBackup.setSetLocalCopyPermission(false);
        this.extraLocalBackup.setEnableRetention(false);
        // String-valued option, so it goes back to its "N" default instead of false.
        this.followLink = "N";
        this.fastBackup.setEnable(false);
        this.archive.setMonthly(false);
        this.archive.setWeekly(false);
        this.archive.setQuarterly(false);
        this.archive.setYearly(false);
        this.integrityCheck.setEnable(false);
        this.enableDeleteTempFile = false;

        // The fields are assigned directly, not through setters. setMonthlyExact and the other
        // sub-choice setters would overwrite dateType, and setDaily and setWeekly would clear it,
        // so direct writes keep dateType as it was before the request.
        this.daily = false;
        this.weekly = false;
        this.monthly = false;
        this.quarterly = false;
        this.yearly = false;
        this.customExact = false;
        this.custom = false;
        this.monthlyExact = false;
        this.monthlyWeekOfMonth = false;
        this.quarterlyExact = false;
        this.quarterlyWeekOfMonth = false;
        this.yearlyExact = false;
        this.yearlyWeekOfMonth = false;
        this.yearlyWeekOfYear = false;
        this.customWeekOfMonth = false;
        this.customWeekOfYear = false;

        // Only the retention bean and objWeekly are reset by delegation. The other schedule
        // objects keep their values from earlier populations, and the nested beans are whichever
        // instances the setters last stored.
        this.retention.reset(mapping, request);
        this.objWeekly.reset(mapping, request);
        // Clears the weekday and month checkbox flags through the no-argument overload.
        this.reset();
        this.uploadPermission = false;
        this.enabledCdp = false;
        this.excludeSystemFiles = false;
        this.idlebkpIsConsiderCpu = false;
        this.idlebkpIsConsiderNwk = false;
        this.idlebkpIsConsiderIpt = false;

        // Declared true, but false after each reset, so a submit without the box ticked turns it
        // off. backupSetName and offlineShowReminder are cleared here for the same reason.
        this.winFollowLink = false;
        this.backupSetName = "";
        this.offlineShowReminder = false;
    }

    /**
     * Stores the caller's RetentionSetting reference as is; no copy is made.
     */
    public void setRsTemp(RetentionSetting rsTemp_) {
        this.rsTemp = rsTemp_;
    }

    public RetentionSetting getRsTemp() {
        return rsTemp;
    }

    /**
     * Per-period keep counts, stored without range checks.
     */
    public void setMonthlyNumToKeep(int i) {
        monthlyNumToKeep = i;
    }

    public int getMonthlyNumToKeep() {
        return monthlyNumToKeep;
    }

    public void setQuarterlyNumToKeep(int i) {
        quarterlyNumToKeep = i;
    }

    public int getQuarterlyNumToKeep() {
        return quarterlyNumToKeep;
    }

    public void setYearlyNumToKeep(int i) {
        yearlyNumToKeep = i;
    }

    public int getYearlyNumToKeep() {
        return yearlyNumToKeep;
    }

    public void setCustomYear(int cyear) {
        customYear = cyear;
    }

    public int getCustomYear() {
        return customYear;
    }

    /**
     * Writes both customDateType and the shared dateType. Whichever date-type setter runs last
     * decides dateType: setMonthlyDateType("EXACT") followed by setCustomDateType("WEEK_OF_YEAR")
     * leaves dateType as WEEK_OF_YEAR, so isMonthlyExact becomes false even when type is MONTHLY.
     */
    public void setCustomDateType(String cdateType) {
        customDateType = cdateType;
        dateType = cdateType;
    }

    public String getCustomDateType() {
        return customDateType;
    }

    /**
     * Like setCustomDateType, also overwrites the shared dateType.
     */
    public void setYearlyDateType(String ydateType) {
        yearlyDateType = ydateType;
        dateType = ydateType;
    }

    public String getYearlyDateType() {
        return yearlyDateType;
    }

    public String getQuarterlyDateType() {
        return quarterlyDateType;
    }

    /**
     * Also overwrites the shared dateType, so it can change the result of isMonthlyExact,
     * isYearlyExact and the rest.
     */
    public void setQuarterlyDateType(String qdateType) {
        quarterlyDateType = qdateType;
        dateType = qdateType;
    }

    public void setName(String name1) {
        name = name1;
    }

    public String getName() {
        return name;
    }

    public String getMonthlyDateType() {
        return monthlyDateType;
    }

    /**
     * Also overwrites the shared dateType, as the other per-period date-type setters do.
     */
    public void setMonthlyDateType(String mdateType) {
        monthlyDateType = mdateType;
        dateType = mdateType;
    }

    public void setType(String type1) {
        type = type1;
    }

    public String getType() {
        return type;
    }

    /**
     * Sets only the shared value, leaving the per-period date-type fields as they were.
     */
    public void setDateType(String datetype1) {
        dateType = datetype1;
    }

    public String getDateType() {
        return dateType;
    }

    /**
     * Tests the type string, not the daily flag that getDaily returns, so isDaily and getDaily can
     * disagree.
     */
    public boolean isDaily() {
        return DAILY.equals(type);
    }

    public boolean isWeekly() {
        return WEEKLY.equals(type);
    }

    public boolean isMonthly() {
        return MONTHLY.equals(type);
    }

    public boolean isQuarterly() {
        return QUARTERLY.equals(type);
    }

    public boolean isYearly() {
        return YEARLY.equals(type);
    }

    public boolean isCustom() {
        return CUSTOM.equals(type);
    }

    /**
     * True only when type is MONTHLY and the shared dateType is EXACT. For example, type "MONTHLY"
     * with dateType "WEEK_OF_MONTH" gives false here and true from isMonthlyWeekOfMonth.
     */
    public boolean isMonthlyExact() {
        return this.isMonthly() && this.isExact();
    }

    public boolean isMonthlyWeekOfMonth() {
        return this.isMonthly() && this.isWeekOfMonth();
    }

    public boolean isQuarterlyExact() {
        return this.isQuarterly() && this.isExact();
    }

    public boolean isQuarterlyWeekOfMonth() {
        return this.isQuarterly() && this.isWeekOfMonth();
    }

    public boolean isYearlyExact() {
        return this.isYearly() && this.isExact();
    }

    public boolean isYearlyWeekOfMonth() {
        return this.isYearly() && this.isWeekOfMonth();
    }

    /**
     * Week-of-year is offered only for yearly and custom; monthly and quarterly have no such test.
     */
    public boolean isYearlyWeekOfYear() {
        return this.isYearly() && this.isWeekOfYear();
    }

    public boolean isCustomExact() {
        return this.isCustom() && this.isExact();
    }

    public boolean isCustomWeekOfMonth() {
        return this.isCustom() && this.isWeekOfMonth();
    }

    public boolean isCustomWeekOfYear() {
        return this.isCustom() && this.isWeekOfYear();
    }

    /**
     * Reads the shared dateType, which ever setter wrote it last.
     */
    public boolean isExact() {
        return EXACT.equals(dateType);
    }

    public boolean isWeekOfMonth() {
        return WEEK_OF_MONTH.equals(dateType);
    }

    public boolean isWeekOfYear() {
        return WEEK_OF_YEAR.equals(dateType);
    }

    public void setNumbersToKeep(int nto) {
        numbersToKeep = nto;
    }

    public int getNumbersToKeep() {
        return numbersToKeep;
    }

    /**
     * Stores the flag and then sets dateType to EXACT whether value is true or false.
     * getMonthlyExact returns the stored flag, while isMonthlyExact works its answer out from type
     * and dateType.
     */
    public void setMonthlyExact(boolean value) {
        monthlyExact = value;
        this.setDateType(EXACT);
    }

    public boolean getMonthlyExact() {
        return monthlyExact;
    }

    /**
     * Sets dateType to WEEK_OF_MONTH whatever value is passed.
     */
    public void setMonthlyWeekOfMonth(boolean value) {
        monthlyWeekOfMonth = value;
        this.setDateType(WEEK_OF_MONTH);
    }

    public boolean getMonthlyWeekOfMonth() {
        return monthlyWeekOfMonth;
    }

    /**
     * Same pattern: the flag is stored and dateType becomes EXACT for either value.
     */
    public void setQuarterlyExact(boolean value) {
        quarterlyExact = value;
        this.setDateType(EXACT);

    }

    public boolean getQuarterlyExact() {
        return quarterlyExact;
    }

    public void setQuarterlyWeekOfMonth(boolean value) {
        quarterlyWeekOfMonth = value;
        this.setDateType(WEEK_OF_MONTH);
    }

    public boolean getQuarterlyWeekOfMonth() {
        return quarterlyWeekOfMonth;
    }

    /**
     * Stores the flag and forces dateType to EXACT for either value.
     */
    public void setYearlyExact(boolean value) {
        yearlyExact = value;
        this.setDateType(EXACT);
    }

    public boolean getYearlyExact() {
        return yearlyExact;
    }

    public void setYearlyWeekOfMonth(boolean value) {
        yearlyWeekOfMonth = value;
        this.setDateType(WEEK_OF_MONTH);
    }

    public boolean getYearlyWeekOfMonth() {
        return yearlyWeekOfMonth;
    }

    /**
     * Stores the flag and forces dateType to WEEK_OF_YEAR for either value.
     */
    public void setYearlyWeekOfYear(boolean value) {
        yearlyWeekOfYear = value;
        this.setDateType(WEEK_OF_YEAR);
    }

    public boolean getYearlyWeekOfYear() {
        return yearlyWeekOfYear;
    }

    /**
     * Stores the flag and forces dateType to EXACT for either value.
     */
    public void setCustomExact(boolean value) {
        customExact = value;
        this.setDateType(EXACT);
    }

    public boolean getCustomExact() {
        return customExact;
    }

    public void setCustomWeekOfMonth(boolean value) {
        customWeekOfMonth = value;
        this.setDateType(WEEK_OF_MONTH);
    }

    public boolean getCustomWeekOfMonth() {
        return customWeekOfMonth;
    }

    /**
     * Stores the flag and forces dateType to WEEK_OF_YEAR for either value.
     */
    public void setCustomWeekOfYear(boolean value) {
        customWeekOfYear = value;
        this.setDateType(WEEK_OF_YEAR);
    }

    public boolean getCustomWeekOfYear() {
        return customWeekOfYear;
    }

    /**
     * Exposes objCustomWeekOfYear under the short property name objCWOY, so request and page paths
     * use objCWOY.x. The setter replaces the whole bean instead of copying into it.
     */
    public void setObjCWOY(CustomWeekOfYear objCWOY) {
        this.objCustomWeekOfYear = objCWOY;
    }

    public CustomWeekOfYear getObjCWOY() {
        return objCustomWeekOfYear;
    }

    /**
     * These short-named pairs (objCWOM, objCE, objYWOY and so on) follow the same pattern: the
     * property name differs from the field name, and the setter swaps in the given bean.
     */
    public void setObjCWOM(CustomWeekOfMonth objCWOM) {
        this.objCustomWeekOfMonth = objCWOM;
    }

    public CustomWeekOfMonth getObjCWOM() {
        return objCustomWeekOfMonth;
    }

    public void setObjCE(CustomExact objCE) {
        this.objCustomExact = objCE;
    }

    public CustomExact getObjCE() {
        return objCustomExact;
    }

    public void setObjYWOY(YearlyWeekOfYear objYWOY) {
        this.objYearlyWeekOfYear = objYWOY;
    }

    public YearlyWeekOfYear getObjYWOY() {
        return objYearlyWeekOfYear;
    }

    public void setObjYWOM(YearlyWeekOfMonth objYWOM) {
        this.objYearlyWeekOfMonth = objYWOM;
    }

    public YearlyWeekOfMonth getObjYWOM() {
        return objYearlyWeekOfMonth;
    }

    public void setObjYE(YearlyExact objYE) {
        this.objYearlyExact = objYE;
    }

    public YearlyExact getObjYE() {
        return objYearlyExact;
    }

    public void setObjQWOM(QuarterlyWeekOfMonth objQWOM) {
        this.objQuarterlyWeekOfMonth = objQWOM;
    }

    public QuarterlyWeekOfMonth getObjQWOM() {
        return objQuarterlyWeekOfMonth;
    }

    public void setObjQE(QuarterlyExact objQE) {
        this.objQuarterlyExact = objQE;
    }

    public QuarterlyExact getObjQE() {
        return objQuarterlyExact;
    }

    public void setObjMWOM(MonthlyWeekOfMonth objMWOM) {
        this.objMonthlyWeekOfMonth = objMWOM;
    }

    public MonthlyWeekOfMonth getObjMWOM() {
        return objMonthlyWeekOfMonth;
    }

    public void setObjME(MonthlyExact objME) {
        this.objMonthlyExact = objME;
    }

    public MonthlyExact getObjME() {
        return objMonthlyExact;
    }

    /**
     * Replacing objWeekly changes which bean reset(mapping, request) resets afterwards.
     */
    public void setObjWeekly(Weekly weekly1) {
        this.objWeekly = weekly1;
    }

    public Weekly getObjWeekly() {
        return objWeekly;
    }

    public void setObjDaily(Daily daily1) {
        this.objDaily = daily1;
    }

    public Daily getObjDaily() {
        return objDaily;
    }

    public void setSettingId(long settingId1) {
        settingId = settingId1;
    }

    public long getSettingId() {
        return settingId;
    }

    /**
     * Returns the stored flag set by setCustom, not the type test that isCustom performs.
     */
    public boolean getCustom() {
        return custom;
    }

    /**
     * Unlike setDaily and setWeekly, this leaves dateType unchanged.
     */
    public void setCustom(boolean custom1) {
        custom = custom1;
    }

    public boolean getYearly() {
        return yearly;
    }

    public void setYearly(boolean yearly1) {
        yearly = yearly1;
    }

    public boolean getQuarterly() {
        return quarterly;
    }

    public void setQuarterly(boolean quarterly1) {
        quarterly = quarterly1;
    }

    public boolean getMonthly() {
        return monthly;
    }

    public void setMonthly(boolean monthly1) {
        monthly = monthly1;
    }

    public boolean getWeekly() {
        return weekly;
    }

    /**
     * Besides the flag, clears the shared dateType, so a later isExact or isWeekOfMonth call
     * returns false until another setter writes dateType.
     */
    public void setWeekly(boolean weekly1) {
        weekly = weekly1;
        dateType = "";
    }

    public boolean getDaily() {
        return daily;
    }

    /**
     * Also clears dateType, as setWeekly does.
     */
    public void setDaily(boolean daily1) {
        daily = daily1;
        dateType = "";
    }

    /**
     * Checkbox-backed flag; reset(mapping, request) clears it before each population.
     */
    public void setEnableShadowCopy(boolean enableShadowCopy1) {
        enableShadowCopy = enableShadowCopy1;
    }

    public boolean getEnableShadowCopy() {
        return enableShadowCopy;
    }

    public void setEnableDeleteTempFile(boolean enableDeleteTempFile1) {
        enableDeleteTempFile = enableDeleteTempFile1;
    }

    public boolean getEnableDeleteTempFile() {
        return enableDeleteTempFile;
    }

    public void setEnableLogoutBackup(boolean enableLogoutBackup1) {
        enableLogoutBackup = enableLogoutBackup1;
    }

    public boolean getEnableLogoutBackup() {
        return enableLogoutBackup;
    }

    public void setEnableOfflineBackup(boolean enableOfflineBackup1) {
        enableOfflineBackup = enableOfflineBackup1;
    }

    public boolean getEnableOfflineBackup() {
        return enableOfflineBackup;
    }

    /**
     * Stores the value as given, with no range check against the bkpIntervalDays options.
     */
    public void setBackupIntervalDay(int backupIntervalDay1) {
        backupIntervalDay = backupIntervalDay1;
    }

    public int getBackupIntervalDay() {
        return backupIntervalDay;
    }

    public void setBackupIntervalHour(int backupIntervalHour1) {
        backupIntervalHour = backupIntervalHour1;
    }

    public int getBackupIntervalHour() {
        return backupIntervalHour;
    }

    public void setLogoutType(String logoutType1) {
        logoutType = logoutType1;
    }

    public String getLogoutType() {
        return logoutType;
    }

    /**
     * Any int is accepted; the field starts at 7 and reset does not change it.
     */
    public void setOfflineNotifyDay(int offlineNotifyDay1) {
        offlineNotifyDay = offlineNotifyDay1;
    }

    public int getOfflineNotifyDay() {
        return offlineNotifyDay;
    }

    /**
     * Plain string storage; nothing in this form tests backupSetType.
     */
    public void setBackupSetType(String string) {
        backupSetType = string;
    }

    public String getBackupSetType() {
        return backupSetType;
    }

    public void setAdminUserName(String string) {
        adminUserName = string;
    }

    public String getAdminUserName() {
        return adminUserName;
    }

    public void setAdminPassword(String string) {
        adminPassword = string;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    public void setWorkingDir(String string) {
        workingDir = string;
    }

    public String getWorkingDir() {
        return workingDir;
    }

    public void setOracleSID(String string) {
        oracleSID = string;
    }

    public String getOracleSID() {
        return oracleSID;
    }

    public void setTnsPort(String string) {
        tnsPort = string;
    }

    public String getTnsPort() {
        return tnsPort;
    }

    public void setOracleHost(String string) {
        oracleHost = string;
    }

    public String getOracleHost() {
        return oracleHost;
    }

    /**
     * Stores the given value, including negatives.
     */
    public void setLogRetentionDays(int logRetentionDays) {
        this.logRetentionDays = logRetentionDays;
    }

    public int getLogRetentionDays() {
        return logRetentionDays;
    }

    public void setNotesIniPath(String notesIniPath) {
        this.notesIniPath = notesIniPath;
    }

    public String getNotesIniPath() {
        return notesIniPath;
    }

    public void setBackupSystemState(boolean boolean1) {
        backupSystemState = boolean1;
    }

    public boolean getBackupSystemState() {
        return backupSystemState;
    }

    public void setLanDomain(String lanDomain1) {
        lanDomain = lanDomain1;
    }

    public String getLanDomain() {
        return lanDomain;
    }

    public void setLanUsername(String lanUserName1) {
        lanUsername = lanUserName1;
    }

    public String getLanUsername() {
        return lanUsername;
    }

    public void setLanPassword(String lanPassword1) {
        lanPassword = lanPassword1;
    }

    public String getLanPassword() {
        return lanPassword;
    }

    public void setInFileDeltaType(String string) {
        inFileDeltaType = string;
    }

    public String getInFileDeltaType() {
        return inFileDeltaType;
    }

    /**
     * @return Returns the enabledDeltaBlock.
     */
    public boolean isEnabledDeltaBlock() {
        // Reads the same field as getEnabledDeltaBlock, so both accessor styles see the same
        // value.
        return enabledDeltaBlock;
    }

    /**
     * @param enabledDeltaBlock The enabledDeltaBlock to set.
     */
    public void setEnabledDeltaBlock(boolean enabledDeltaBlock) {
        this.enabledDeltaBlock = enabledDeltaBlock;
    }

    /**
     * Second reader of enabledDeltaBlock, alongside isEnabledDeltaBlock.
     */
    public boolean getEnabledDeltaBlock() {
        return enabledDeltaBlock;
    }

    public void setMinDeltaFileSize(long l) {
        minDeltaFileSize = l;
    }

    public long getMinDeltaFileSize() {
        return minDeltaFileSize;
    }

    public void setDeltaBlockSize(int i) {
        deltaBlockSize = i;
    }

    public int getDeltaBlockSize() {
        return deltaBlockSize;
    }

    public void setMaxDeltaNo(int i) {
        maxDeltaNo = i;
    }

    public int getMaxDeltaNo() {
        return maxDeltaNo;
    }

    public void setMaxDeltaRatio(int i) {
        maxDeltaRatio = i;
    }

    public int getMaxDeltaRatio() {
        return maxDeltaRatio;
    }

    /**
     * Stored as given and not read anywhere else in this form.
     */
    public void setRetentionOption(String string) {
        retentionOption = string;
    }

    public String getRetentionOption() {
        return retentionOption;
    }

    /**
     * Returns a new Object[] snapshot of the list, while the setter keeps the caller's list
     * itself. getNoBackupSet reads that same list.
     */
    public Object[] getBackupSetList() {
        return backupSetList.toArray();
    }

    public void setBackupSetList(ArrayList<Object> list) {
        backupSetList = list;
    }

    public String getBackupSetID() {
        return backupSetID;
    }

    public void setBackupSetID(String string) {
        backupSetID = string;
    }

    public String getBackupSetName() {
        return backupSetName;
    }

    public void setBackupSetName(String string) {
        backupSetName = string;
    }

    /**
     * Array form is a copy made by toArray; getSelectedSrcsList returns the live list, for callers
     * that need to add or remove entries.
     */
    public SourceBean[] getSelectedSrcs() {
        return selectedSrcs.toArray(new SourceBean[0]);
    }

    public ArrayList<SourceBean> getSelectedSrcsList() {
        return selectedSrcs;
    }

    public void setSelectedSrcs(ArrayList<SourceBean> list) {
        selectedSrcs = list;
    }

    public SourceBean getNewSelectedSrc() {
        return newSelectedSrc;
    }

    public void setNewSelectedSrc(SourceBean bean) {
        newSelectedSrc = bean;
    }

    /**
     * Same split as selectedSrcs: a copied array here and the live list from
     * getDeselectedSrcsList.
     */
    public SourceBean[] getDeselectedSrcs() {
        return deselectedSrcs.toArray(new SourceBean[0]);
    }

    public ArrayList<SourceBean> getDeselectedSrcsList() {
        return deselectedSrcs;
    }

    public void setDeselectedSrcs(ArrayList<SourceBean> list) {
        deselectedSrcs = list;
    }

    public SourceBean getNewDeselectedSrc() {
        return newDeselectedSrc;
    }

    public void setNewDeselectedSrc(SourceBean bean) {
        newDeselectedSrc = bean;
    }

    /**
     * Copies into a new array on each call, so callers can change the array without affecting the
     * form; the elements themselves are shared.
     */
    public DayScheduleBean[] getDaySchedules() {
        return daySchedules.toArray(new DayScheduleBean[0]);
    }

    public void setDaySchedules(ArrayList<DayScheduleBean> list) {
        daySchedules = list;
    }

    public WeekScheduleBean[] getWeekSchedules() {
        return weekSchedules.toArray(new WeekScheduleBean[0]);
    }

    public void setWeekSchedules(ArrayList<WeekScheduleBean> list) {
        weekSchedules = list;
    }

    public MonthScheduleBean[] getMonthSchedules() {
        return monthSchedules.toArray(new MonthScheduleBean[0]);
    }

    public void setMonthSchedules(ArrayList<MonthScheduleBean> list) {
        monthSchedules = list;
    }

    public CustomScheduleBean[] getCustomSchedules() {
        return customSchedules.toArray(new CustomScheduleBean[0]);
    }

    public void setCustomSchedules(ArrayList<CustomScheduleBean> list) {
        customSchedules = list;
    }

    /**
     * Copied array of filters; there is no live-list getter for this list.
     */
    public FilterBean[] getFilters() {
        return filters.toArray(new FilterBean[0]);
    }

    public void setFilters(ArrayList<FilterBean> list) {
        filters = list;
    }

    public RetentionBean getRetention() {
        return retention;
    }

    /**
     * Replacing this bean changes which object reset(mapping, request) resets.
     */
    public void setRetention(RetentionBean bean) {
        retention = bean;
    }

    public long getTransferSize() {
        return transferSize;
    }

    public void setTransferSize(long l) {
        transferSize = l;
    }

    public String getFollowLink() {
        return followLink;
    }

    public void setFollowLink(String value) {
        followLink = value;
    }

    /**
     * Copied array; getPreCmdsList gives the live list.
     */
    public CommandBean[] getPreCmds() {
        return preCmds.toArray(new CommandBean[0]);
    }

    public ArrayList<CommandBean> getPreCmdsList() {
        return preCmds;
    }

    public void setPreCmds(ArrayList<CommandBean> list) {
        preCmds = list;
    }

    public CommandBean getNewPreCmd() {
        return newPreCmd;
    }

    public void setNewPreCmd(CommandBean bean) {
        newPreCmd = bean;
    }

    public CommandBean[] getPostCmds() {
        return postCmds.toArray(new CommandBean[0]);
    }

    public ArrayList<CommandBean> getPostCmdsList() {
        return postCmds;
    }

    public void setPostCmds(ArrayList<CommandBean> list) {
        postCmds = list;
    }

    public CommandBean getNewPostCmd() {
        return newPostCmd;
    }

    public void setNewPostCmd(CommandBean bean) {
        newPostCmd = bean;
    }

    /**
     * Copies whatever Collection was set into a new array.
     */
    public AllowedIPBean[] getAllowedIPs() {
        return allowedIPs.toArray(new AllowedIPBean[0]);
    }

    public void setAllowedIPs(Collection<AllowedIPBean> col) {
        allowedIPs = col;
    }

    public AllowedIPBean getNewAllowedIP() {
        return newAllowedIP;
    }

    public void setNewAllowedIP(AllowedIPBean bean) {
        newAllowedIP = bean;
    }

    public ArchiveBean getArchive() {
        return archive;
    }

    /**
     * reset(mapping, request) clears the period flags of whichever ArchiveBean is held at that
     * time.
     */
    public void setArchive(ArchiveBean bean) {
        archive = bean;
    }

    public IntegrityCheckBean getIntegrityCheck() {
        return integrityCheck;
    }

    public void setIntegrityCheck(IntegrityCheckBean bean) {
        integrityCheck = bean;
    }

    public FastBackupBean getFastBackup() {
        return fastBackup;
    }

    public void setFastBackup(FastBackupBean bean) {
        fastBackup = bean;
    }

    /**
     * Copied array; the live list comes from getSharingList, whose name lacks the trailing s.
     */
    public SharingBean[] getSharings() {
        return sharings.toArray(new SharingBean[0]);
    }

    public ArrayList<SharingBean> getSharingList() {
        return sharings;
    }

    public void setSharings(ArrayList<SharingBean> list) {
        sharings = list;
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
     * reset(mapping, request) writes its defaults into whichever bean is stored here.
     */
    public void setExtraLocalBackup(ExtraLocalBackupBean bean) {
        extraLocalBackup = bean;
    }

    /**
     * The hidden-value strings are stored and returned unchanged; no reset clears them.
     */
    public void setHiddenEnableLocalCopy(String string) {
        hiddenEnableLocalCopy = string;
    }

    public String getHiddenEnableLocalCopy() {
        return hiddenEnableLocalCopy;
    }

    public void setHiddenFollowSymbolicLink(String string) {
        hiddenFollowSymbolicLink = string;
    }

    public String getHiddenFollowSymbolicLink() {
        return hiddenFollowSymbolicLink;
    }

    public void setHiddenEnableLogoutBkpReminder(String string) {
        hiddenEnableLogoutBkpReminder = string;
    }

    public String getHiddenEnableLogoutBkpReminder() {
        return hiddenEnableLogoutBkpReminder;
    }

    public void setHiddenEnableOfflineBkp(String string) {
        hiddenEnableOfflineBkp = string;
    }

    public String getHiddenEnableOfflineBkp() {
        return hiddenEnableOfflineBkp;
    }

    public void setHiddenVolumeShadowCopy(String string) {
        hiddenVolumeShadowCopy = string;
    }

    public String getHiddenVolumeShadowCopy() {
        return hiddenVolumeShadowCopy;
    }

    public void setHiddenEnableInfileDelta(String string) {
        hiddenEnableInfileDelta = string;
    }

    public String getHiddenEnableInfileDelta() {
        return hiddenEnableInfileDelta;
    }

    public void setHiddenOverlapSensitive(String string) {
        hiddenOverlapSensitive = string;
    }

    public String getHiddenOverlapSensitive() {
        return hiddenOverlapSensitive;
    }

    /**
     * The month and weekday hidden strings are null until set and are never derived from the
     * matching boolean flags.
     */
    public void setHiddenDec(String hiddenDec1) {
        hiddenDec = hiddenDec1;
    }

    public String getHiddenDec() {
        return hiddenDec;
    }

    public void setHiddenNov(String hiddenNov1) {
        hiddenNov = hiddenNov1;
    }

    public String getHiddenNov() {
        return hiddenNov;
    }

    public void setHiddenOct(String hiddenOct1) {
        hiddenOct = hiddenOct1;
    }

    public String getHiddenOct() {
        return hiddenOct;
    }

    public void setHiddenSep(String hiddenSep1) {
        hiddenSep = hiddenSep1;
    }

    public String getHiddenSep() {
        return hiddenSep;
    }

    public void setHiddenAug(String hiddenAug1) {
        hiddenAug = hiddenAug1;
    }

    public String getHiddenAug() {
        return hiddenAug;
    }

    public void setHiddenJul(String hiddenJul1) {
        hiddenJul = hiddenJul1;
    }

    public String getHiddenJul() {
        return hiddenJul;
    }

    public void setHiddenJun(String hiddenJun1) {
        hiddenJun = hiddenJun1;
    }

    public String getHiddenJun() {
        return hiddenJun;
    }

    public void setHiddenMay(String hiddenMay1) {
        hiddenMay = hiddenMay1;
    }

    public String getHiddenMay() {
        return hiddenMay;
    }

    public void setHiddenApr(String hiddenApr1) {
        hiddenApr = hiddenApr1;
    }

    public String getHiddenApr() {
        return hiddenApr;
    }

    public void setHiddenMar(String hiddenMar1) {
        hiddenMar = hiddenMar1;
    }

    public String getHiddenMar() {
        return hiddenMar;
    }

    public void setHiddenFeb(String hiddenFeb1) {
        hiddenFeb = hiddenFeb1;
    }

    public String getHiddenFeb() {
        return hiddenFeb;
    }

    public void setHiddenJan(String hiddenJan1) {
        hiddenJan = hiddenJan1;
    }

    public String getHiddenJan() {
        return hiddenJan;
    }

    public void setHiddenSat(String hiddenSat1) {
        hiddenSat = hiddenSat1;
    }

    public String getHiddenSat() {
        return hiddenSat;
    }

    public void setHiddenFri(String hiddenFri1) {
        hiddenFri = hiddenFri1;
    }

    public String getHiddenFri() {
        return hiddenFri;
    }

    public void setHiddenThu(String hiddenThu1) {
        hiddenThu = hiddenThu1;
    }

    public String getHiddenThu() {
        return hiddenThu;
    }

    public void setHiddenWed(String hiddenWed1) {
        hiddenWed = hiddenWed1;
    }

    public String getHiddenWed() {
        return hiddenWed;
    }

    public void setHiddenTue(String hiddenTue1) {
        hiddenTue = hiddenTue1;
    }

    public String getHiddenTue() {
        return hiddenTue;
    }

    public void setHiddenMon(String hiddenMon1) {
        hiddenMon = hiddenMon1;
    }

    public String getHiddenMon() {
        return hiddenMon;
    }

    public void setHiddenSun(String hiddenSun1) {
        hiddenSun = hiddenSun1;
    }

    public String getHiddenSun() {
        return hiddenSun;
    }

    public void setIncDeltaDefault(String value) {
        incDeltaDefault = value;
    }

    public String getIncDeltaDefault() {
        return incDeltaDefault;
    }

    /**
     * Checkbox flag cleared by reset(); satType and the other xxxType strings are not cleared.
     */
    public void setSat(boolean value) {
        sat = value;
    }

    public boolean getSat() {
        return sat;
    }

    public void setSatType(String value) {
        satType = value;
    }

    public String getSatType() {
        return satType;
    }

    public void setFri(boolean value) {
        fri = value;
    }

    public boolean getFri() {
        return fri;
    }

    public void setFriType(String value) {
        friType = value;
    }

    public String getFriType() {
        return friType;
    }

    public void setThu(boolean value) {
        thu = value;
    }

    public boolean getThu() {
        return thu;
    }

    public void setThuType(String value) {
        thuType = value;
    }

    public String getThuType() {
        return thuType;
    }

    public void setWed(boolean value) {
        wed = value;
    }

    public boolean getWed() {
        return wed;
    }

    public void setWedType(String value) {
        wedType = value;
    }

    public String getWedType() {
        return wedType;
    }

    public void setTue(boolean value) {
        tue = value;
    }

    public boolean getTue() {
        return tue;
    }

    public void setTueType(String value) {
        tueType = value;
    }

    public String getTueType() {
        return tueType;
    }

    public void setMon(boolean value) {
        mon = value;
    }

    public boolean getMon() {
        return mon;
    }

    public void setMonType(String value) {
        monType = value;
    }

    public String getMonType() {
        return monType;
    }

    public void setSun(boolean value) {
        sun = value;
    }

    public boolean getSun() {
        return sun;
    }

    public void setSunType(String value) {
        sunType = value;
    }

    public String getSunType() {
        return sunType;
    }

    /**
     * Month flags follow the weekday pattern: reset() clears the flag, but the xxxType string
     * survives.
     */
    public void setDec(boolean value) {
        dec = value;
    }

    public boolean getDec() {
        return dec;
    }

    public void setDecType(String value) {
        decType = value;
    }

    public String getDecType() {
        return decType;
    }

    public void setNov(boolean value) {
        nov = value;
    }

    public boolean getNov() {
        return nov;
    }

    public void setNovType(String value) {
        novType = value;
    }

    public String getNovType() {
        return novType;
    }

    public void setOct(boolean value) {
        oct = value;
    }

    public boolean getOct() {
        return oct;
    }

    public void setOctType(String value) {
        octType = value;
    }

    public String getOctType() {
        return octType;
    }

    public void setSep(boolean value) {
        sep = value;
    }

    public boolean getSep() {
        return sep;
    }

    public void setSepType(String value) {
        sepType = value;
    }

    public String getSepType() {
        return sepType;
    }

    public void setAug(boolean value) {
        aug = value;
    }

    public boolean getAug() {
        return aug;
    }

    public void setAugType(String value) {
        augType = value;
    }

    public String getAugType() {
        return augType;
    }

    public void setJul(boolean value) {
        jul = value;
    }

    public boolean getJul() {
        return jul;
    }

    public void setJulType(String value) {
        julType = value;
    }

    public String getJulType() {
        return julType;
    }

    public void setJun(boolean value) {
        jun = value;
    }

    public boolean getJun() {
        return jun;
    }

    public void setJunType(String value) {
        junType = value;
    }

    public String getJunType() {
        return junType;
    }

    public void setMay(boolean value) {
        may = value;
    }

    public boolean getMay() {
        return may;
    }

    public void setMayType(String value) {
        mayType = value;
    }

    public String getMayType() {
        return mayType;
    }

    public void setApr(boolean value) {
        apr = value;
    }

    public boolean getApr() {
        return apr;
    }

    public void setAprType(String value) {
        aprType = value;
    }

    public String getAprType() {
        return aprType;
    }

    public void setMar(boolean value) {
        mar = value;
    }

    public boolean getMar() {
        return mar;
    }

    public void setMarType(String value) {
        marType = value;
    }

    public String getMarType() {
        return marType;
    }

    public void setFeb(boolean value) {
        feb = value;
    }

    public boolean getFeb() {
        return feb;
    }

    public void setFebType(String value) {
        febType = value;
    }

    public String getFebType() {
        return febType;
    }

    public void setJan(boolean value) {
        jan = value;
    }

    public boolean getJan() {
        return jan;
    }

    public void setJanType(String value) {
        janType = value;
    }

    public String getJanType() {
        return janType;
    }

    /**
     * Stored as given; not compared anywhere in this form.
     */
    public void setDateOption(String value) {
        dateOption = value;
    }

    public String getDateOption() {
        return dateOption;
    }

    public void setDayString(String value) {
        dayString = value;
    }

    public String getDayString() {
        return dayString;
    }

    public void setWeekString(String value) {
        weekString = value;
    }

    public String getWeekString() {
        return weekString;
    }

    public void setDayOfWeekString(String value) {
        dayOfWeekString = value;
    }

    public String getDayOfWeekString() {
        return dayOfWeekString;
    }

    /**
     * Clears the 19 weekday and month flags only. It is called by reset(mapping, request), and can
     * also be called on its own to clear those flags without touching the other settings.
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

    /**
     * Set the name of this user, passed through {@link UrlEncoder#decode}.
     * The argument is kept as given if that fails.
     *
     * @param name The Name to be set.
     */
    public void setUserName(String name) {
        // Null and "" are stored as they are. Any other value is decoded, and if decoding throws,
        // the raw argument is kept, so this setter never fails.
        if (name == null || "".equals(name)) {
            userName = name;
        } else {
            try {
                userName = UrlEncoder.decode(name);
            } catch (Exception e) {
                userName = name;
            }
        }
    }

    /**
     * Stores the value without decoding, yet getUserName still encodes it on read.
     */
    public void setNameUnencoded(String userName) {
        this.userName = userName;
    }

    /**
     * Return the user name, passed through {@link UrlEncoder#encode}.
     *
     * @return String The username.
     */
    public String getUserName() {
        // Null and "" are returned as they are; any other stored name is encoded on each call, so
        // set followed by get returns the encoded form of the decoded name.
        if (userName == null || "".equals(userName)) {
            return userName;
        }
        return UrlEncoder.encode(userName);
    }

    public void setUploadPermission(boolean uploadPermission) {
        this.uploadPermission = uploadPermission;
    }

    public boolean getUploadPermission() {
        return uploadPermission;
    }

    /**
     * Checkbox-backed; reset(mapping, request) sets it to false.
     */
    public void setEnabledCdp(boolean enabledCdp) {
        this.enabledCdp = enabledCdp;
    }

    public boolean getEnabledCdp() {
        return enabledCdp;
    }

    public void setCdpTimeMarkInterval(int cdpTimeMarkInterval) {
        this.cdpTimeMarkInterval = cdpTimeMarkInterval;
    }

    public int getCdpTimeMarkInterval() {
        return cdpTimeMarkInterval;
    }

    public void setCdpMinUpdateInterval(int cdpminUpdateInterval) {
        this.cdpMinUpdateInterval = cdpminUpdateInterval;
    }

    public int getCdpMinUpdateInterval() {
        return cdpMinUpdateInterval;
    }

    public void setExcludeSystemFiles(boolean excludeSystemFiles) {
        this.excludeSystemFiles = excludeSystemFiles;
    }

    public boolean getExcludeSystemFiles() {
        return excludeSystemFiles;
    }

    /**
     * Stores any string; pages are expected to use ALL_VOLUME, BACKUP_SOURCE or CUSTOM_SOURCE.
     */
    public void setCdpSelectedSourceChoice(String cdpSCSC) {
        this.cdpSelectedSourceChoice = cdpSCSC;
    }

    public String getCdpSelectedSourceChoice() {
        return cdpSelectedSourceChoice;
    }

    /**
     * Copied array; getCdpSelectedSrcsList returns the live list.
     */
    public SourceBean[] getCdpSelectedSrcs() {
        return cdpSelectedSrcs.toArray(new SourceBean[0]);
    }

    public ArrayList<SourceBean> getCdpSelectedSrcsList() {
        return cdpSelectedSrcs;
    }

    public void setCdpSelectedSrcs(ArrayList<SourceBean> cdpselectedSrcs) {
        this.cdpSelectedSrcs = cdpselectedSrcs;
    }

    public SourceBean getNewCdpSelectedSrc() {
        return newCdpSelectedSrc;
    }

    public void setNewCdpSelectedSrc(SourceBean cdpnewSelectedSrc) {
        this.newCdpSelectedSrc = cdpnewSelectedSrc;
    }

    public FilterBean[] getCdpFilters() {
        return cdpFilters.toArray(new FilterBean[0]);
    }

    public void setCdpFilters(ArrayList<FilterBean> cdpFilters) {
        this.cdpFilters = cdpFilters;
    }

    public String getOfflineBackupComputerName() {
        return offlineBackupComputerName;
    }

    public void setOfflineBackupComputerName(String offlineBackupComputerName) {
        this.offlineBackupComputerName = offlineBackupComputerName;
    }

    public String getLogoutBackupReminderComputerName() {
        return logoutBackupReminderComputerName;
    }

    public void setLogoutBackupReminderComputerName(String logoutBackupReminderComputerName) {
        this.logoutBackupReminderComputerName = logoutBackupReminderComputerName;
    }

    public String getCdpComputerName() {
        return cdpComputerName;
    }

    public void setCdpComputerName(String cdpComputerName) {
        this.cdpComputerName = cdpComputerName;
    }

    public String getScheduleHost() {
        return scheduleHost;
    }

    public void setScheduleHost(String scheduleHost) {
        this.scheduleHost = scheduleHost;
    }

    public void setIsDefaultBSet(boolean isDefaultBSet) {
        this.isDefaultBSet = isDefaultBSet;
    }

    public boolean getIsDefaultBSet() {
        return isDefaultBSet;
    }

    public void setNewBackupSetOS(String newBackupSetOS) {
        this.newBackupSetOS = newBackupSetOS;
    }

    public String getNewBackupSetOS() {
        return newBackupSetOS;
    }

    /**
     * Reads this form's closeForm2 field, as the setter below writes it.
     */
    @Override
    public boolean getCloseForm() {
        return this.closeForm2;
    }

    @Override
    public void setCloseForm(boolean closeForm_) {
        this.closeForm2 = closeForm_;
    }


    /**
     * Returns false whenever there is no backup set ID, whatever newBackupSetOS says. Otherwise it
     * compares newBackupSetOS, with the constant on the left so a null OS gives false. For
     * example, ID "12" and the Windows name give true, and ID "" gives false.
     */
    public boolean getIsWindows() {
        if (backupSetID == null || backupSetID.length() == 0)
            return false;
        return Policy.OS.WINDOWS.getName().equals(newBackupSetOS);
    }

    /**
     * Same rule as getIsWindows, with the Linux name.
     */
    public boolean getIsLinux() {
        if (backupSetID == null || backupSetID.length() == 0)
            return false;
        return Policy.OS.LINUX.getName().equals(newBackupSetOS);
    }

    /**
     * Same rule as getIsWindows, with the NetWare name.
     */
    public boolean getIsNetWare() {
        if (backupSetID == null || backupSetID.length() == 0)
            return false;
        return Policy.OS.NETWARE.getName().equals(newBackupSetOS);
    }

    /**
     * Same rule as getIsWindows, with the Mac name.
     */
    public boolean getIsMac() {
        if (backupSetID == null || backupSetID.length() == 0)
            return false;
        return Policy.OS.MAC.getName().equals(newBackupSetOS);
    }

    /**
     * True when the list held by backupSetList is empty.
     */
    public boolean getNoBackupSet() {
        return this.backupSetList.isEmpty();
    }

    public boolean getIdlebkpIsConsiderCpu() {
        return idlebkpIsConsiderCpu;
    }

    public void setIdlebkpIsConsiderCpu(boolean val) {
        this.idlebkpIsConsiderCpu = val;
    }

    public long getIdlebkpCpuTsh() {
        return idlebkpCpuTsh;
    }

    /**
     * Stored without checking against the cdpIdleBkpCpuTshs options.
     */
    public void setIdlebkpCpuTsh(long t) {
        this.idlebkpCpuTsh = t;
    }

    public boolean getIdlebkpIsConsiderNwk() {
        return idlebkpIsConsiderNwk;
    }

    public void setIdlebkpIsConsiderNwk(boolean val) {
        this.idlebkpIsConsiderNwk = val;
    }

    public long getIdlebkpNwkTsh() {
        return idlebkpNwkTsh;
    }

    public void setIdlebkpNwkTsh(long t) {
        this.idlebkpNwkTsh = t;
    }

    public boolean getIdlebkpIsConsiderIpt() {
        return idlebkpIsConsiderIpt;
    }

    public void setIdlebkpIsConsiderIpt(boolean val) {
        this.idlebkpIsConsiderIpt = val;
    }

    public int getIdlebkpIptObserveForSecond() {
        return idlebkpIptObserveForSecond;
    }

    public void setIdlebkpIptObserveForSecond(int val) {
        this.idlebkpIptObserveForSecond = val;
    }

    /**
     * True when at least one of the input, network or CPU idle flags is set; the value stored by
     * setEnableBackupControl plays no part.
     */
    public boolean getEnableBackupControl() {
        return this.idlebkpIsConsiderIpt || this.idlebkpIsConsiderNwk || this.idlebkpIsConsiderCpu;
    }

    public void setEnableBackupControl(boolean val) {
        enableBackupControl = val;
    }

    public String getBackupSetOS() {
        return backupSetOS;
    }

    public void setBackupSetOS(String os) {
        backupSetOS = os;
    }

    // an enforced backup set is recognised by an ID starting with '-'
    public boolean getIsEnforcementBSet() {
        // An empty ID gives false; otherwise only a leading '-' counts. For example, "-7" gives
        // true and "7" gives false.
        if (backupSetID.length() > 0) {
            return (backupSetID.charAt(0) == '-' ? true : false);
        } else {
            return false;
        }
    }

    public EncryptingKeyBean getEncryptingKey() {
        return encryptingKey;
    }

    public void setEncryptingKey(EncryptingKeyBean encryptingKey1) {
        encryptingKey = encryptingKey1;
    }

    /**
     * Overrides MenuForm's accessor, so the value lives in this form's div field.
     */
    @Override
    public void setDiv(String val) {
        div = val;
    }

    @Override
    public String getDiv() {
        return div;
    }

    public boolean getWinFollowLink() {
        return winFollowLink;
    }

    public void setWinFollowLink(boolean winFollowLink_) {
        winFollowLink = winFollowLink_;
    }

    public String getDedupPoolId() {
        return dedupPoolId;
    }

    public void setDedupPoolId(String value) {
        dedupPoolId = value;
    }

    public String getDefaultBackupSetOwner() {
        return defaultBackupSetOwner;
    }

    public void setDefaultBackupSetOwner(String value) {
        defaultBackupSetOwner = value;
    }

    /**
     * "" is shown as "--"; null and any other value are returned unchanged.
     */
    public String getDisplayDefaultBackupSetOwner() {
        return "".equals(defaultBackupSetOwner) ? "--" : defaultBackupSetOwner;
    }

    public void setHasEnforcementBSet(boolean val) {
        hasEnforcementBSet = val;
    }

    public boolean getHasEnforcementBSet() {
        return hasEnforcementBSet;
    }

    /**
     * Category strings are stored as given; nothing here compares them.
     */
    public void setFormCategory(String cat) {
        this.formCategory = cat;
    }

    public String getFormCategory() {
        return this.formCategory;
    }

    public void setBSetCategory(String cat) {
        this.bSetCategory = cat;
    }

    public String getBSetCategory() {
        return this.bSetCategory;
    }

    /**
     * Return encoded bsid.
     */
    public String getEncodedBSetID() {
        // Encodes the current backupSetID on each call, for use where the raw ID cannot go as is.
        return UrlEncoder.encode(this.backupSetID);
    }

    /**
     * Returns the stored list itself, so edits through it change the form.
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

    /**
     * Option lists for the encryption drop-downs; the form keeps them apart from the encryptingKey
     * bean and does not check one against the other.
     */
    public void setEncryptAlgos(ArrayList<SelectOption> value) {
        encryptAlgos = value;
    }

    public ArrayList<SelectOption> getEncryptAlgos() {
        return encryptAlgos;
    }

    public void setEncryptModes(ArrayList<SelectOption> value) {
        encryptModes = value;
    }

    public ArrayList<SelectOption> getEncryptModes() {
        return encryptModes;
    }

    public void setEncryptKeyLengths(ArrayList<SelectOption> value) {
        encryptKeyLengths = value;
    }

    public ArrayList<SelectOption> getEncryptKeyLengths() {
        return encryptKeyLengths;
    }

    public void setCdpIdleBkpCpuTshs(ArrayList<SelectOption> value) {
        cdpIdleBkpCpuTshs = value;
    }

    public ArrayList<SelectOption> getCdpIdleBkpCpuTshs() {
        return cdpIdleBkpCpuTshs;
    }

    public boolean getOfflineShowReminder() {
        return this.offlineShowReminder;
    }

    /**
     * Needed after every reset, because reset(mapping, request) forces the flag to false.
     */
    public void setOfflineShowReminder(boolean value) {
        this.offlineShowReminder = value;
    }
}
