/*
 * Holds the state of a multi-tab backup set editing page as a Struts form. The constructor hands a
 * fixed tab list and two buttons to MenuForm and builds one schedule-pattern object for each
 * pattern kind. Struts calls reset before copying request parameters in through the setters, so
 * reset clears the check box flags first. Pages then read values back through the getters, many of
 * which return array copies of internal lists. Schedule state is split between type, which isDaily
 * through isCustom read, and a shared dateType that several setters overwrite, so the last of
 * those setters to run decides isExact, isWeekOfMonth and isWeekOfYear. Static helpers turn small
 * integers into localized day, week, month and quarter labels through Resource, and further
 * getters derive display versions and required VMware fields from Util, MsExchangeHelper and
 * VMHost.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMHost$Type;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.TabInfo;
import com.ixdaria.obs.www.UIButton;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean backing the edit backup set pages (general, source, CDP, schedule,
 * in-file delta, retention, filter, IP restriction, authentication, commands,
 * reminder, local copy and options tabs).
 */
public class EditBackupSetForm extends MenuForm {
	/**
	 * Header tab passed to MenuForm ahead of the tab list. Unlike the entries in tabs, it has an
	 * empty label key and only an icon, with no action path or section value.
	 */
	private static final TabInfo mainTab = new TabInfo("", "jsp/images/ico_obm_16.png");
	/**
	 * Shared by every instance and passed to MenuForm in this order. getShowTab tests indices 1,
	 * 4, 6 and 10. If MenuForm numbers tabs by array position from zero, those indices are the
	 * backup source, in-file delta, filter and extra backup entries, so inserting or reordering
	 * entries changes which tabs that method hides. Each entry posts to user/editBackupSet.do with
	 * its own section value. Every entry except LocalCopy also carries a privilege constant.
	 */
	private static final TabInfo[] tabs = new TabInfo[] {
			new TabInfo("jsp.user.backupset.menu.General", "jsp/images/subico_general_info.png", "user/editBackupSet.do", "geninfo", PrivilegeConstant$Privilege.GeneralTab)
			, new TabInfo("GLOBAL.BackupSet.BackupSource", "jsp/images/subico_bkup_source.png", "user/editBackupSet.do", "src", PrivilegeConstant$Privilege.SourceTab)
			, new TabInfo("GLOBAL.UserProfile.CDP", "jsp/images/subico_cdp.png", "user/editBackupSet.do", "cdp", PrivilegeConstant$Privilege.ContinuousBackupTab)
			, new TabInfo("GLOBAL.BackupSet.Schedule", "jsp/images/subico_bkup_schedule.png", "user/editBackupSet.do", "sch", PrivilegeConstant$Privilege.BackupScheduleTab)
			, new TabInfo("GLOBAL.Software.DeltaBlock", "jsp/images/subico_infile_delta.png", "user/editBackupSet.do", "delta", PrivilegeConstant$Privilege.InFileDeltaTab)
			, new TabInfo("GLOBAL.BackupSet.Retention", "jsp/images/subico_retention.png", "user/editBackupSet.do", "retention", PrivilegeConstant$Privilege.RetentionPolicyTab)
			, new TabInfo("GLOBAL.BackupSet.Filter", "jsp/images/subico_filter.png", "user/editBackupSet.do", "filter", PrivilegeConstant$Privilege.SourceSettingsFilter)
			, new TabInfo("GLOBAL.BackupSet.RestoreIPRestrict", "jsp/images/subico_ip_restriction.png", "user/editBackupSet.do", "ipRestriction", PrivilegeConstant$Privilege.AllowedIPTab)
			, new TabInfo("GLOBAL.BackupSet.NetworkResourcesAuthentication.ForWindow", "jsp/images/subico_network_authentication.png", "user/editBackupSet.do", "auth", PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication)
			, new TabInfo("GLOBAL.BackupSet.CommandLineTool", "jsp/images/subico_cmd_line.png", "user/editBackupSet.do", "prePostCmd", PrivilegeConstant$Privilege.CommandLineToolTab)
			, new TabInfo("GLOBAL.BackupSet.ExtraBackup", "jsp/images/subico_extra_bkup.png", "user/editBackupSet.do", "extraBackup", PrivilegeConstant$Privilege.ReminderTab)
			, new TabInfo("GLOBAL.BackupSet.LocalCopy", "jsp/images/subico_local_copy.png", "user/editBackupSet.do", "localCopy")
			, new TabInfo("jsp.system.config.configuration.jsp.SystemSetting.Options", "jsp/images/subico_options.png", "user/editBackupSet.do", "options", PrivilegeConstant$Privilege.OthersTab)
	};
	

	/**
	 * Two buttons shared by every instance and handed to MenuForm with the tabs. They carry the
	 * label keys GLOBAL.Label.Update and GLOBAL.Label.Reset, together with the strings
	 * submitForm() and resetForm().
	 */
	private static final UIButton[] buttons = new UIButton[] {
			new UIButton("", "savebtn", "jsp/images/btn_ico_tick", "submitForm()", "GLOBAL.Label.Update")
			, new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetForm()", "GLOBAL.Label.Reset")
	};

	/**
	 * Read from Policy.OS once, at class load. getIsWindows, getIsLinux, getIsNetWare and getIsMac
	 * compare newBackupSetOS against these with equals, so the OS text must match exactly, case
	 * included.
	 */
	public static final String WINDOWS 				= Policy.OS.WINDOWS.getName();
	public static final String LINUX 				= Policy.OS.LINUX.getName();
	public static final String NETWARE 				= Policy.OS.NETWARE.getName();
	public static final String MAC 					= Policy.OS.MAC.getName();
	/**
	 * Backup set type names, matched against backupSetType with equals, case included. getShowTab
	 * uses FILE_TYPE, SYSTEM_STATE_TYPE and the two Lotus types. For example, a type of file in
	 * lower case would not count as FILE_TYPE there, so it would hide the filter index.
	 */
	public static final String FILE_TYPE 			= "FILE";
	public static final String MSSQL_TYPE 			= "Microsoft SQL Server";
	public static final String MSEXCHANGE_TYPE 		= "Microsoft Exchange Server";
	public static final String ORACLE_TYPE 			= "Oracle Database Server";
	public static final String MYSQL_TYPE           = "MySQL";
	public static final String LOTUS_DOMINO_TYPE 	= "Lotus Domino";
	public static final String LOTUS_NOTES_TYPE 	= "Lotus Notes";
	public static final String SYSTEM_STATE_TYPE 	= "System State";
	public static final String MSEXCHANGE_MAIL_MAPI_TYPE = "Microsoft Exchange Mail (MAPI)";
	public static final String SHADOWPROTECT_BARE_METAL_TYPE = "ShadowProtect Bare Metal";
	public static final String MSWINSERVER2008_BARE_METAL_TYPE = "Microsoft Windows System Backup";
	public static final String MS_VM_TYPE = "Microsoft Windows Virtualization";
	public static final String MS_HYPER_V_SERVER               = "Microsoft Hyper-V Server";
	public static final String MS_VIRTUAL_PC                   = "Microsoft Virtual PC";
	/**
	 * Holds the same text as MS_HYPER_V_SERVER, and the next line repeats this for Virtual PC.
	 * They are separate constants, so changing one leaves the other as it is.
	 */
	public static final String DISPLAYED_MS_HYPER_V_SERVER     = "Microsoft Hyper-V Server";
	public static final String DISPLAYED_MS_VIRTUAL_PC         = "Microsoft Virtual PC";
	public static final String VMWARE_TYPE = "VMware Virtualization";
	public static final String DISPLAYED_VMWARE_SERVER = "VMware Server";
	public static final String DISPLAYED_VMWARE_ESXI   = "VMware ESXi";
	/**
	 * Values for cdpSelectedSourceChoice. A new form starts with ALL_VOLUME, and reset does not
	 * put it back.
	 */
	public static final String ALL_VOLUME 			= "all-volume";
	public static final String BACKUP_SOURCE 		= "backup-source";
	public static final String CUSTOM_SOURCE		= "custom-source";
	/**
	 * Values for the type field. isDaily through isCustom call equals on these constants, so a
	 * null type gives false rather than an exception.
	 */
	public static final String DAILY					= "DAILY";
	public static final String WEEKLY				= "WEEKLY";
	public static final String MONTHLY				= "MONTHLY";
	public static final String QUARTERLY				= "QUARTERLY";
	public static final String YEARLY				= "YEARLY";
	public static final String CUSTOM				= "CUSTOM";
	/**
	 * Values for the shared dateType. The boolean pattern setters, such as setMonthlyExact, write
	 * these, and isExact, isWeekOfMonth and isWeekOfYear read them.
	 */
	public static final String EXACT					= "EXACT";
	public static final String WEEK_OF_MONTH			= "WEEK_OF_MONTH";
	public static final String WEEK_OF_YEAR			= "WEEK_OF_YEAR";
	/**
	 * The ${...} values are kept as literal text. Nothing in this class expands or resolves them.
	 */
	public static final String FILE_WINDOWS_SELECTED_SOURCE = "${win.mydocuments}";
	public static final String FILE_MAC_SELECTED_SOURCE = "${mac.documents}";
	public static final String FILE_OTHERS_SELECTED_SOURCE = "${sys.user.home}";
	public static final String DOMINO_NOTES_INI_PATH = "${lotus.notesini}";
	public static final String MYSQL_DUMP_PATH = "${mysql.mysqldump}";
	public static final String SHADOW_PROTECT_PATH = "${winreg.HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\ShadowProtectSvc\\ImagePath}";
	/**
	 * Differs from SHADOW_PROTECT_PATH only by a space after CurrentControlSet. The two strings
	 * are not equal, so one cannot stand in for the other in an equals test.
	 */
	public static final String SHADOW_PROTECT_PATH_DISPLAY = "${winreg.HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet \\Services\\ShadowProtectSvc\\ImagePath}";
	public static final String WINDOWS_SYSTEM_DRIVE = "${winenv.SYSTEMDRIVE}";
	/**
	 * DESede is the standard Java cryptography name for triple DES. These algorithm and mode names
	 * are plain strings, and this class does not check encryptAlgos or encryptModes against them.
	 */
	public static final String TWOFISH				  = "Twofish";
	public static final String TRIPLE_DES			  = "DESede";
	public static final String AES					= "AES";
	public static final String ECB_MODE				  = "ECB";
	public static final String CBC_MODE				  = "CBC";

	// General Tab
	private ArrayList backupSetList = new ArrayList();
	/**
	 * Empty until set. While it is empty, the getIs* OS checks and getIsEnforcementBSet return
	 * false, and getEncodedBSetID encodes the empty value.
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
	/**
	 * Starts at -1. reset does not touch it, so it stays -1 until setLogRetentionDays runs.
	 */
	private int logRetentionDays = -1;
	private String notesIniPath = "";

	// Source Tab
	private boolean backupSystemState = false;
	/**
	 * Kept as a string flag rather than a boolean. reset sets it back to N, so a request that
	 * omits it leaves N.
	 */
	private String followLink = "N";
	/**
	 * Backs the overridden setCloseForm and getCloseForm. reset does not clear it.
	 */
	private boolean closeForm4;

	// Schedule Tab
	private boolean enableDeleteTempFile = false;
	/**
	 * The only flag here that starts true and that reset also sets true. A request can still turn
	 * it off through setIsShowEnableDeleteTempFileChkBox.
	 */
	private boolean showDeleteTempFileChkBox = true;
	private boolean enableShadowCopy = false;
	private boolean enableOfflineBackup = false;
	private boolean enableLogoutBackup = false;
	/**
	 * Starting values for a new instance only. reset leaves these numbers and logoutType
	 * unchanged, so they keep whatever was last set.
	 */
	private int backupIntervalDay = 1;
	private int backupIntervalHour = 0;
	private int offlineNotifyDay = 7;
	private String logoutType = "";
	/**
	 * Each version selector pairs a Collection of choices with a string holding the current pick.
	 * The getters return array copies of the choices, and reset blanks only the pick strings.
	 */
	private Collection versions = new ArrayList();
	private String version = "";

	private String msVmVersion = "";
	private Collection msVmVersions = new ArrayList();

	private String vmVersion = "";
	private Collection vmVersions = new ArrayList();

	/**
	 * dedupPoolId and dedupPoolUpdatable have accessors further down. dedupPoolList is replaced
	 * whole by its setter and returned live by its getter.
	 */
	private String dedupPoolId = "";
	private Collection dedupPoolList = new ArrayList();
	private boolean dedupPoolUpdatable = false;
	private String dedupPoolName = "";
	private String cdpPath = "";
	private String backupSetLabel = "";
	private String backupSetDesc = "";
	private String copyPath = "";

	/**
	 * A new form starts with this true, but reset sets it false. After a submit, it is true only
	 * when the request sets it.
	 */
	private boolean offlineShowReminder = true;

	/**
	 * Flags bound to the schedule check boxes, and reset clears all of them. The pattern flags,
	 * such as monthlyExact, are normally set through setters that also overwrite dateType.
	 */
	private boolean daily, weekly, monthly, monthlyExact, monthlyWeekOfMonth,
		quarterly, quarterlyExact, quarterlyWeekOfMonth,
		yearly, yearlyExact, yearlyWeekOfMonth, yearlyWeekOfYear,
		custom, customExact, customWeekOfMonth, customWeekOfYear;

	/**
	 * Display strings filled by callers for the JSP. Nothing in this class derives them from the
	 * schedule fields.
	 */
	private String dateOption;
	private String dayString;
	private String weekString;
	private String dayOfWeekString;
	/**
	 * Date types for each frequency. Each of their setters also copies its value into dateType,
	 * and dateType is the only one the isExact style checks read.
	 */
	private String monthlyDateType = "";
	private String quarterlyDateType = "";
	private String yearlyDateType = "";
	private String customDateType = "";
	private String dateType = "";
	private String scheduleHost = "";

	/**
	 * The keep counts and customYear are stored exactly as given, with no range check. Zero or
	 * negative values pass through unchanged.
	 */
	private int numbersToKeep;
	private String name;
	private String type = "";
	private int customYear;
	private int monthlyNumToKeep;
	private int quarterlyNumToKeep;
	private int yearlyNumToKeep;

	/**
	 * Set and read through setRsTemp and getRsTemp. It starts null, and reset leaves it alone.
	 */
	private EditBackupSetForm$RetentionSetting retentionSetting;
	/**
	 * One object for each schedule pattern, all created in the constructor. Of these,
	 * reset(ActionMapping, HttpServletRequest) resets only objWeekly. The others keep their values
	 * between requests until their setters replace them.
	 */
	private EditBackupSetForm$Daily objDaily;
	private EditBackupSetForm$Weekly objWeekly;
	private EditBackupSetForm$MonthlyExact objMonthlyExact;
	private EditBackupSetForm$MonthlyWeekOfMonth objMonthlyWeekOfMonth;
	private EditBackupSetForm$QuarterlyExact objQuarterlyExact;
	private EditBackupSetForm$QuarterlyWeekOfMonth objQuarterlyWeekOfMonth;
	private EditBackupSetForm$YearlyExact objYearlyExact;
	private EditBackupSetForm$YearlyWeekOfMonth objYearlyWeekOfMonth;
	private EditBackupSetForm$YearlyWeekOfYear objYearlyWeekOfYear;
	private EditBackupSetForm$CustomExact objCustomExact;
	private EditBackupSetForm$CustomWeekOfMonth objCustomWeekOfMonth;
	private EditBackupSetForm$CustomWeekOfYear objCustomWeekOfYear;

	private long settingId;

	/**
	 * The MenuForm constructor must run first, as Java requires of super calls. The pattern
	 * objects are then created so that every getObj* getter returns a non-null object until a
	 * setter replaces it.
	 */
	public EditBackupSetForm()
	{
		// The static tabs and buttons arrays are passed as they are, so every instance shares the
		// same arrays.
		super(mainTab, tabs, buttons);

		objDaily = new EditBackupSetForm$Daily();
		objWeekly = new EditBackupSetForm$Weekly();
		objMonthlyExact = new EditBackupSetForm$MonthlyExact();
		objMonthlyWeekOfMonth = new EditBackupSetForm$MonthlyWeekOfMonth();
		objQuarterlyExact = new EditBackupSetForm$QuarterlyExact();
		objQuarterlyWeekOfMonth = new EditBackupSetForm$QuarterlyWeekOfMonth();
		objYearlyExact = new EditBackupSetForm$YearlyExact();
		objYearlyWeekOfMonth = new EditBackupSetForm$YearlyWeekOfMonth();
		objYearlyWeekOfYear = new EditBackupSetForm$YearlyWeekOfYear();
		objCustomExact = new EditBackupSetForm$CustomExact();
		objCustomWeekOfMonth = new EditBackupSetForm$CustomWeekOfMonth();
		objCustomWeekOfYear = new EditBackupSetForm$CustomWeekOfYear();
	}

	// Hides the tabs that do not apply to the current backup set type
	@Override
	public boolean getShowTab(int i)
	{
		// Only indices 1, 4, 6 and 10 can return false. Every other index, including any
		// out-of-range value through the default branch, returns true. backupSetType must be
		// non-null for those four indices, because equals is called on it.
		switch (i)
		{
			// A System State set returns false here, and also for index 10 below. Any other type
			// falls through to the final return true.
			case 1:
				if (getBackupSetType().equals(SYSTEM_STATE_TYPE))
				{
					return false;
				}
				break;
			// Only a type exactly equal to the literal Microsoft Exchange Mail returns false here.
			// Any other text, even a longer one that starts the same way, leaves index 4 shown.
			case 4:
				if (getBackupSetType().equals("Microsoft Exchange Mail"))
				{
					return false;
				}
				break;
			// Index 6 is shown only for FILE, Lotus Notes and Lotus Domino sets. For example, a
			// Microsoft SQL Server set fails all three equals tests and returns false.
			case 6:
				if (!getBackupSetType().equals(FILE_TYPE) && !getBackupSetType().equals(LOTUS_NOTES_TYPE)
						&& !getBackupSetType().equals(LOTUS_DOMINO_TYPE))
				{
					return false;
				}
				break;
			// Same test as index 1: System State returns false.
			case 10:
				if (getBackupSetType().equals(SYSTEM_STATE_TYPE))
				{
					return false;
				}
				break;
			default:
				return true;
		}
		return true;
	}


	/**
	 * Maps 1 through 31 to ordinal labels through Resource.getMessage. Any other value, such as 0,
	 * 32 or -1, falls to the final else and gives the Last label.
	 */
	public static String getDayStringLocal(HttpServletRequest request, int i)
	{
		if (i == 1) return Resource.getMessage(request, "GLOBAL.DateTime.1st");
		else if (i == 2) return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
		else if (i == 3) return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
		else if (i == 4) return Resource.getMessage(request, "GLOBAL.DateTime.4th");
		else if (i == 5) return Resource.getMessage(request, "GLOBAL.DateTime.5th");
		else if (i == 6) return Resource.getMessage(request, "GLOBAL.DateTime.6th");
		else if (i == 7) return Resource.getMessage(request, "GLOBAL.DateTime.7th");
		else if (i == 8) return Resource.getMessage(request, "GLOBAL.DateTime.8th");
		else if (i == 9) return Resource.getMessage(request, "GLOBAL.DateTime.9th");
		else if (i == 10) return Resource.getMessage(request, "GLOBAL.DateTime.10th");
		else if (i == 11) return Resource.getMessage(request, "GLOBAL.DateTime.11th");
		else if (i == 12) return Resource.getMessage(request, "GLOBAL.DateTime.12th");
		else if (i == 13) return Resource.getMessage(request, "GLOBAL.DateTime.13th");
		else if (i == 14) return Resource.getMessage(request, "GLOBAL.DateTime.14th");
		else if (i == 15) return Resource.getMessage(request, "GLOBAL.DateTime.15th");
		else if (i == 16) return Resource.getMessage(request, "GLOBAL.DateTime.16th");
		else if (i == 17) return Resource.getMessage(request, "GLOBAL.DateTime.17th");
		else if (i == 18) return Resource.getMessage(request, "GLOBAL.DateTime.18th");
		else if (i == 19) return Resource.getMessage(request, "GLOBAL.DateTime.19th");
		else if (i == 20) return Resource.getMessage(request, "GLOBAL.DateTime.20th");
		else if (i == 21) return Resource.getMessage(request, "GLOBAL.DateTime.21st");
		else if (i == 22) return Resource.getMessage(request, "GLOBAL.DateTime.22nd");
		else if (i == 23) return Resource.getMessage(request, "GLOBAL.DateTime.23rd");
		else if (i == 24) return Resource.getMessage(request, "GLOBAL.DateTime.24th");
		else if (i == 25)	return Resource.getMessage(request, "GLOBAL.DateTime.25th");
		else if (i == 26) return Resource.getMessage(request, "GLOBAL.DateTime.26th");
		else if (i == 27) return Resource.getMessage(request, "GLOBAL.DateTime.27th");
		else if (i == 28)	return Resource.getMessage(request, "GLOBAL.DateTime.28th");
		else if (i == 29) return Resource.getMessage(request, "GLOBAL.DateTime.29th");
		else if (i == 30)	return Resource.getMessage(request, "GLOBAL.DateTime.30th");
		else if (i == 31) return Resource.getMessage(request, "GLOBAL.DateTime.31st");
		else return Resource.getMessage(request, "GLOBAL.DateTime.Last");
	}

	/**
	 * 1 is Sunday through 7 is Saturday, the same numbering as java.util.Calendar. 8 and 9 give
	 * the weekday and weekend labels. Any other value returns an empty string without a lookup.
	 */
	public static String getDayOfWeekLocal(HttpServletRequest request, int i)
	{
		if (i == 1)	return Resource.getMessage(request, "GLOBAL.DateTime.Sun");
		else if (i == 2) return Resource.getMessage(request, "GLOBAL.DateTime.Mon");
		else if (i == 3) return Resource.getMessage(request, "GLOBAL.DateTime.Tue");
		else if (i == 4) return Resource.getMessage(request, "GLOBAL.DateTime.Wed");
		else if (i == 5) return Resource.getMessage(request, "GLOBAL.DateTime.Thu");
		else if (i == 6) return Resource.getMessage(request, "GLOBAL.DateTime.Fri");
		else if (i == 7) return Resource.getMessage(request, "GLOBAL.DateTime.Sat");
		else if (i == 8) return Resource.getMessage(request, "GLOBAL.DateTime.Weekday");
		else if (i == 9) return Resource.getMessage(request, "GLOBAL.DateTime.Weekend");
		else return "";
	}

	/**
	 * Only 1 through 5 have ordinal labels. Any other value, including 0 and 6, gives Last.
	 */
	public static String getWeekOfMonthLocal(HttpServletRequest request, int i)
	{
		if (i == 1)	return Resource.getMessage(request, "GLOBAL.DateTime.1st");
		else if (i == 2) return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
		else if (i == 3) return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
		else if (i == 4) return Resource.getMessage(request, "GLOBAL.DateTime.4th");
		else if (i == 5) return Resource.getMessage(request, "GLOBAL.DateTime.5th");
		else return Resource.getMessage(request, "GLOBAL.DateTime.Last");
	}

	/**
	 * 1, 2 and 3 give the label for the first, second or third month of each quarter. Any other
	 * value passes an empty key to Resource.getMessage, whereas getMonthInYearLocal returns an
	 * empty string without a lookup.
	 */
	public static String getMonthInQuarterLocal(HttpServletRequest request, int i)
	{
		if (i == 1) return Resource.getMessage(request, "GLOBAL.DateTime.Jan.Apr.Jul.Oct");	
		else if (i == 2) return Resource.getMessage(request, "GLOBAL.DateTime.Feb.May.Aug.Nov");
		else if (i == 3) return Resource.getMessage(request, "GLOBAL.DateTime.Mar.Jun.Sep.Dec");
		else return Resource.getMessage(request, "");
	}
	
	/**
	 * 1 is January through 12 is December. Any other value returns an empty string without calling
	 * Resource.
	 */
	public static String getMonthInYearLocal(HttpServletRequest request, int i)
	{
		if (i == 1)	return Resource.getMessage(request, "GLOBAL.DateTime.Jan");
		else if (i == 2) return Resource.getMessage(request, "GLOBAL.DateTime.Feb");
		else if (i == 3) return Resource.getMessage(request, "GLOBAL.DateTime.Mar");
		else if (i == 4) return Resource.getMessage(request, "GLOBAL.DateTime.Apr");
		else if (i == 5) return Resource.getMessage(request, "GLOBAL.DateTime.May");
		else if (i == 6) return Resource.getMessage(request, "GLOBAL.DateTime.Jun");
		else if (i == 7) return Resource.getMessage(request, "GLOBAL.DateTime.Jul");
		else if (i == 8) return Resource.getMessage(request, "GLOBAL.DateTime.Aug");
		else if (i == 9) return Resource.getMessage(request, "GLOBAL.DateTime.Sep");
		else if (i == 10) return Resource.getMessage(request, "GLOBAL.DateTime.Oct");
		else if (i == 11) return Resource.getMessage(request, "GLOBAL.DateTime.Nov");
		else if (i == 12)	return Resource.getMessage(request, "GLOBAL.DateTime.Dec");
		else return "";
	}
	
	/**
	 * 0 gives the First label, 1 through 53 give ordinals and 54 gives Last. Anything else gives
	 * an empty string. For example, 53 gives the 53rd label, while 55 or -1 gives an empty string.
	 */
	public static String getWeekOfYearLocal(HttpServletRequest request, int i)
	{
		if (i == 0) return Resource.getMessage(request, "GLOBAL.DateTime.First");
		else if (i == 1) return Resource.getMessage(request, "GLOBAL.DateTime.1st");
		else if (i == 2) return Resource.getMessage(request, "GLOBAL.DateTime.2nd");
		else if (i == 3) return Resource.getMessage(request, "GLOBAL.DateTime.3rd");
		else if (i == 4) return Resource.getMessage(request, "GLOBAL.DateTime.4th");
		else if (i == 5) return Resource.getMessage(request, "GLOBAL.DateTime.5th");
		else if (i == 6) return Resource.getMessage(request, "GLOBAL.DateTime.6th");
		else if (i == 7) return Resource.getMessage(request, "GLOBAL.DateTime.7th");
		else if (i == 8) return Resource.getMessage(request, "GLOBAL.DateTime.8th");
		else if (i == 9) return Resource.getMessage(request, "GLOBAL.DateTime.9th");
		else if (i == 10) return Resource.getMessage(request, "GLOBAL.DateTime.10th");
		else if (i == 11) return Resource.getMessage(request, "GLOBAL.DateTime.11th");
		else if (i == 12) return Resource.getMessage(request, "GLOBAL.DateTime.12th");
		else if (i == 13) return Resource.getMessage(request, "GLOBAL.DateTime.13th");
		else if (i == 14) return Resource.getMessage(request, "GLOBAL.DateTime.14th");
		else if (i == 15) return Resource.getMessage(request, "GLOBAL.DateTime.15th");
		else if (i == 16) return Resource.getMessage(request, "GLOBAL.DateTime.16th");
		else if (i == 17) return Resource.getMessage(request, "GLOBAL.DateTime.17th");
		else if (i == 18) return Resource.getMessage(request, "GLOBAL.DateTime.18th");
		else if (i == 19) return Resource.getMessage(request, "GLOBAL.DateTime.19th");
		else if (i == 20) return Resource.getMessage(request, "GLOBAL.DateTime.20th");
		else if (i == 21) return Resource.getMessage(request, "GLOBAL.DateTime.21st");
		else if (i == 22) return Resource.getMessage(request, "GLOBAL.DateTime.22nd");
		else if (i == 23) return Resource.getMessage(request, "GLOBAL.DateTime.23rd");
		else if (i == 24) return Resource.getMessage(request, "GLOBAL.DateTime.24th");
		else if (i == 25) return Resource.getMessage(request, "GLOBAL.DateTime.25th");
		else if (i == 26) return Resource.getMessage(request, "GLOBAL.DateTime.26th");
		else if (i == 27) return Resource.getMessage(request, "GLOBAL.DateTime.27th");
		else if (i == 28) return Resource.getMessage(request, "GLOBAL.DateTime.28th");
		else if (i == 29) return Resource.getMessage(request, "GLOBAL.DateTime.29th");
		else if (i == 30) return Resource.getMessage(request, "GLOBAL.DateTime.30th");
		else if (i == 31) return Resource.getMessage(request, "GLOBAL.DateTime.31st");
		else if (i == 32) return Resource.getMessage(request, "GLOBAL.DateTime.32nd");
		else if (i == 33) return Resource.getMessage(request, "GLOBAL.DateTime.33rd");
		else if (i == 34) return Resource.getMessage(request, "GLOBAL.DateTime.34th");
		else if (i == 35) return Resource.getMessage(request, "GLOBAL.DateTime.35th");
		else if (i == 36) return Resource.getMessage(request, "GLOBAL.DateTime.36th");
		else if (i == 37) return Resource.getMessage(request, "GLOBAL.DateTime.37th");
		else if (i == 38) return Resource.getMessage(request, "GLOBAL.DateTime.38th");
		else if (i == 39) return Resource.getMessage(request, "GLOBAL.DateTime.39th");
		else if (i == 40) return Resource.getMessage(request, "GLOBAL.DateTime.40th");
		else if (i == 41) return Resource.getMessage(request, "GLOBAL.DateTime.41st");
		else if (i == 42) return Resource.getMessage(request, "GLOBAL.DateTime.42nd");
		else if (i == 43) return Resource.getMessage(request, "GLOBAL.DateTime.43rd");
		else if (i == 44) return Resource.getMessage(request, "GLOBAL.DateTime.44th");
		else if (i == 45) return Resource.getMessage(request, "GLOBAL.DateTime.45th");
		else if (i == 46) return Resource.getMessage(request, "GLOBAL.DateTime.46th");
		else if (i == 47) return Resource.getMessage(request, "GLOBAL.DateTime.47th");
		else if (i == 48) return Resource.getMessage(request, "GLOBAL.DateTime.48th");
		else if (i == 49) return Resource.getMessage(request, "GLOBAL.DateTime.49th");
		else if (i == 50) return Resource.getMessage(request, "GLOBAL.DateTime.50th");
		else if (i == 51) return Resource.getMessage(request, "GLOBAL.DateTime.51st");
		else if (i == 52) return Resource.getMessage(request, "GLOBAL.DateTime.52nd");
		else if (i == 53) return Resource.getMessage(request, "GLOBAL.DateTime.53rd");
		else if (i == 54) return Resource.getMessage(request, "GLOBAL.DateTime.Last");
		else return "";
	}

	/**
	 * Struts calls reset before copying request parameters into the form. A browser sends nothing
	 * for an unchecked check box, so the flags below are set to their off value first. Otherwise,
	 * a box the user unchecked would keep its earlier true value. Strings, numbers and lists are
	 * left as they are.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Source Tab
		backupSystemState = false;
		// The in-file delta field is declared further down. Java lets a method use a field that is
		// declared later in the class.
		enabledDeltaBlock = false;
		enableOfflineBackup = false;
		enableLogoutBackup = false;
		enableShadowCopy = false;
		// The local copy bean's zip flag is set true rather than false, so it stays true unless
		// the request sets it. The other four flags of that bean are cleared.
		extraLocalBackup.setEnable(false);
		extraLocalBackup.setZipEnable(true);
		extraLocalBackup.setSkipOffsiteBackup(false);
		extraLocalBackup.setSetLocalCopyPermission(false);
		extraLocalBackup.setEnableRetention(false);
		followLink = "N";
		// fastBackup, archive, integrityCheck and extraLocalBackup are dereferenced here without a
		// null check. Their setters must not be given null before reset runs.
		fastBackup.setEnable(false);
		archive.setMonthly(false);
		archive.setWeekly(false);
		archive.setQuarterly(false);
		archive.setYearly(false);
		integrityCheck.setEnable(false);
		enableDeleteTempFile = false;
		showDeleteTempFileChkBox = true;

		// The frequency and pattern flags are assigned directly rather than through their setters.
		// This leaves dateType as it was, whereas setMonthlyExact and the like would overwrite it.
		daily = false;
		weekly = false;
		monthly = false;
		quarterly = false;
		yearly = false;
		custom = false;
		monthlyExact = false; monthlyWeekOfMonth = false;
		yearlyExact = false; yearlyWeekOfYear = false;
		quarterlyExact = false; quarterlyWeekOfMonth = false;
		yearlyWeekOfMonth = false;yearlyWeekOfYear = false;
		customExact = false; customWeekOfMonth = false; customWeekOfYear = false;

		// retention and objWeekly get their own reset here. The other pattern objects keep their
		// values.
		retention.reset(mapping, request);
		objWeekly.reset(mapping, request);

		// Clears the day and month selections
		reset();

		// These flags are cleared for the same check box reason. winFollowLink starts true on a
		// new form, but after a submit it is true only when the request sets it.
		uploadPermission = false;
		enabledCdp = false;
		excludeSystemFiles = false;
		idlebkpIsConsiderCpu = false;
		idlebkpIsConsiderNwk = false;
		idlebkpIsConsiderIpt = false;
		enabledDeltaMerge = false;
		winFollowLink = false;

		// The picked version strings are blanked, but the option collections they are chosen from
		// are kept.
		version = "";
		msMAPIExVersion = "";

		msVmVersion = "";
		vmVersion = "";

		// This flag starts true on a new form but is cleared here like the other check box flags.
		offlineShowReminder = false;
	}

	public void setScheduleHost(String h)
	{
		scheduleHost = h;
	}
	public String getScheduleHost()
	{
		return scheduleHost;
	}

	/** Stores the temporary retention setting */
	public void setRsTemp(EditBackupSetForm$RetentionSetting rsTemp)
	{
		retentionSetting = rsTemp;
	}

	public EditBackupSetForm$RetentionSetting getRsTemp()
	{
		return retentionSetting;
	}

	/**
	 * Plain storage for the monthly keep count. There is no validation, and reset does not touch
	 * it.
	 */
	public void setMonthlyNumToKeep(int monthlyNumToKeep)
	{
		this.monthlyNumToKeep = monthlyNumToKeep;
	}

	public int getMonthlyNumToKeep()
	{
		return this.monthlyNumToKeep;
	}

	public void setQuarterlyNumToKeep(int quarterlyNumToKeep)
	{
		this.quarterlyNumToKeep = quarterlyNumToKeep;
	}

	public int getQuarterlyNumToKeep()
	{
		return this.quarterlyNumToKeep;
	}

	public void setYearlyNumToKeep(int yearlyNumToKeep)
	{
		this.yearlyNumToKeep = yearlyNumToKeep;
	}

	public int getYearlyNumToKeep()
	{
		return this.yearlyNumToKeep;
	}

	public void setCustomYear(int custommYear)
	{
		this.customYear = custommYear;
	}

	public int getCustomYear()
	{
		return this.customYear;
	}

	/**
	 * Also overwrites the shared dateType, as the monthly, quarterly and yearly setters do, so
	 * whichever runs last decides isExact and the other date checks. For example, with type
	 * MONTHLY, setMonthlyDateType(EXACT) followed by setCustomDateType(WEEK_OF_YEAR) makes
	 * isMonthlyExact false and isMonthlyWeekOfMonth false.
	 */
	public void setCustomDateType(String customDateType)
	{
		this.customDateType = customDateType;
		this.dateType = customDateType;
	}

	public String getCustomDateType()
	{
		return this.customDateType;
	}

	/**
	 * Same rule as the custom setter: the value is copied into dateType as well.
	 */
	public void setYearlyDateType(String yearlyDateType)
	{
		this.yearlyDateType = yearlyDateType;
		this.dateType = yearlyDateType;
	}

	public String getYearlyDateType()
	{
		return this.yearlyDateType;
	}

	public String getQuarterlyDateType()
	{
		return this.quarterlyDateType;
	}

	/**
	 * Same rule: quarterlyDateType and dateType both take the value.
	 */
	public void setQuarterlyDateType(String quarterlyDateType)
	{
		this.quarterlyDateType = quarterlyDateType;
		this.dateType = quarterlyDateType;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public String getMonthlyDateType()
	{
		return this.monthlyDateType;
	}

	/**
	 * Same rule: monthlyDateType and dateType both take the value.
	 */
	public void setMonthlyDateType(String monthlyDateType)
	{
		this.monthlyDateType = monthlyDateType;
		this.dateType = monthlyDateType;
	}

	/**
	 * type drives isDaily through isCustom. It is separate from the frequency booleans such as
	 * monthly, which setMonthly sets without touching type.
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return this.type;
	}

	/**
	 * Writes the shared date type directly and leaves the per-frequency fields unchanged. For
	 * example, getMonthlyDateType can still return EXACT after setDateType(WEEK_OF_MONTH).
	 */
	public void setDateType(String dateType)
	{
		this.dateType = dateType;
	}

	public String getDateType()
	{
		return this.dateType;
	}

	/** Checks for the DAILY schedule type */
	public boolean isDaily()
	{
		// Calling equals on the constant means a null type gives false rather than throwing.
		return DAILY.equals(type);
	}

	/** Checks for the WEEKLY schedule type */
	public boolean isWeekly()
	{
		return WEEKLY.equals(type);
	}

	/** Checks for the MONTHLY schedule type */
	public boolean isMonthly()
	{
		return MONTHLY.equals(type);
	}

	/** Checks for the QUARTERLY schedule type */
	public boolean isQuarterly()
	{
		return QUARTERLY.equals(type);
	}

	/** Checks for the YEARLY schedule type */
	public boolean isYearly()
	{
		return YEARLY.equals(type);
	}

	/** Checks for the CUSTOM schedule type */
	public boolean isCustom()
	{
		return CUSTOM.equals(type);
	}

	/** Checks for the MonthlyExact schedule */
	public boolean isMonthlyExact()
	{
		// Combines the type field with the shared dateType. The monthlyExact boolean is not read,
		// so getMonthlyExact and isMonthlyExact can disagree.
		return isMonthly() && isExact();
	}

	/** Checks for the MonthlyWeekOfMonth schedule */
	public boolean isMonthlyWeekOfMonth()
	{
		return isMonthly() && isWeekOfMonth();
	}

	/** Checks for the QuarterlyExact schedule */
	public boolean isQuarterlyExact()
	{
		return isQuarterly() && isExact();
	}

	/** Checks for the QuarterlyWeekOfMonth schedule */
	public boolean isQuarterlyWeekOfMonth()
	{
		return isQuarterly() && isWeekOfMonth();
	}

	/** Checks for the YearlyExact schedule */
	public boolean isYearlyExact()
	{
		return isYearly() && isExact();
	}

	/** Checks for the YearlyWeekOfMonth schedule */
	public boolean isYearlyWeekOfMonth()
	{
		return isYearly() && isWeekOfMonth();
	}

	/** Checks for the YearlyWeekOfYear schedule */
	public boolean isYearlyWeekOfYear()
	{
		return isYearly() && isWeekOfYear();
	}

	/** Checks for the CustomExact schedule */
	public boolean isCustomExact()
	{
		return isCustom() && isExact();
	}

	/** Checks for the CustomWeekOfMonth schedule */
	public boolean isCustomWeekOfMonth()
	{
		return isCustom() && isWeekOfMonth();
	}

	/** Checks for the CustomWeekOfYear schedule */
	public boolean isCustomWeekOfYear()
	{
		return isCustom() && isWeekOfYear();
	}

	/** Checks for the EXACT date type */
	public boolean isExact()
	{
		// dateType is shared by every frequency, so this answers for whichever date setter ran
		// last.
		return EXACT.equals(dateType);
	}

	/** Checks for the WeekOfMonth date type */
	public boolean isWeekOfMonth()
	{
		return WEEK_OF_MONTH.equals(dateType);
	}

	/** Checks for the WeekOfYear date type */
	public boolean isWeekOfYear()
	{
		return WEEK_OF_YEAR.equals(dateType);
	}

	public void setNumbersToKeep(int numbersToKeep)
	{
		this.numbersToKeep = numbersToKeep;
	}

	public int getNumbersToKeep()
	{
		return this.numbersToKeep;
	}

	/**
	 * Sets dateType to EXACT whatever the argument is. For example, setMonthlyExact(false) still
	 * makes isExact true.
	 */
	public void setMonthlyExact(boolean monthlyExact)
	{
		this.monthlyExact = monthlyExact;
		this.setDateType(EXACT);
	}

	public boolean getMonthlyExact()
	{
		return this.monthlyExact;
	}

	/**
	 * dateType becomes WEEK_OF_MONTH even when the argument is false.
	 */
	public void setMonthlyWeekOfMonth(boolean monthlyWeekOfMonth)
	{
		this.monthlyWeekOfMonth = monthlyWeekOfMonth;
		this.setDateType(WEEK_OF_MONTH);
	}

	public boolean getMonthlyWeekOfMonth()
	{
		return this.monthlyWeekOfMonth;
	}

	/**
	 * Same as setMonthlyExact: dateType becomes EXACT for either argument.
	 */
	public void setQuarterlyExact(boolean quarterlyExact)
	{
		this.quarterlyExact = quarterlyExact;
		this.setDateType(EXACT);
	}

	public boolean getQuarterlyExact()
	{
		return this.quarterlyExact;
	}

	/**
	 * dateType becomes WEEK_OF_MONTH for either argument.
	 */
	public void setQuarterlyWeekOfMonth(boolean quarterlyWeekOfMonth)
	{
		this.quarterlyWeekOfMonth = quarterlyWeekOfMonth;
		this.setDateType(WEEK_OF_MONTH);
	}

	public boolean getQuarterlyWeekOfMonth()
	{
		return this.quarterlyWeekOfMonth;
	}

	/**
	 * dateType becomes EXACT for either argument.
	 */
	public void setYearlyExact(boolean yearlyExact)
	{
		this.yearlyExact = yearlyExact;
		this.setDateType(EXACT);
	}

	public boolean getYearlyExact()
	{
		return this.yearlyExact;
	}

	/**
	 * dateType becomes WEEK_OF_MONTH for either argument.
	 */
	public void setYearlyWeekOfMonth(boolean yearlyWeekOfMonth)
	{
		this.yearlyWeekOfMonth = yearlyWeekOfMonth;
		this.setDateType(WEEK_OF_MONTH);
	}

	public boolean getYearlyWeekOfMonth()
	{
		return this.yearlyWeekOfMonth;
	}

	/**
	 * dateType becomes WEEK_OF_YEAR for either argument, so isWeekOfYear is true afterwards.
	 */
	public void setYearlyWeekOfYear(boolean yearlyWeekOfYear)
	{
		this.yearlyWeekOfYear = yearlyWeekOfYear;
		this.setDateType(WEEK_OF_YEAR);
	}

	public boolean getYearlyWeekOfYear()
	{
		return this.yearlyWeekOfYear;
	}

	/**
	 * dateType becomes EXACT for either argument.
	 */
	public void setCustomExact(boolean customExact)
	{
		this.customExact = customExact;
		this.setDateType(EXACT);
	}

	public boolean getCustomExact()
	{
		return this.customExact;
	}

	/**
	 * dateType becomes WEEK_OF_MONTH for either argument.
	 */
	public void setCustomWeekOfMonth(boolean customWeekOfMonth)
	{
		this.customWeekOfMonth = customWeekOfMonth;
		this.setDateType(WEEK_OF_MONTH);
	}

	public boolean getCustomWeekOfMonth()
	{
		return this.customWeekOfMonth;
	}

	/**
	 * dateType becomes WEEK_OF_YEAR for either argument.
	 */
	public void setCustomWeekOfYear(boolean customWeekOfYear)
	{
		this.customWeekOfYear = customWeekOfYear;
		this.setDateType(WEEK_OF_YEAR);
	}

	public boolean getCustomWeekOfYear()
	{
		return this.customWeekOfYear;
	}

	/**
	 * The getObj* and setObj* pairs expose the pattern objects built in the constructor. A setter
	 * replaces the object outright, and passing null makes the matching getter return null.
	 */
	public void setObjCWOY(EditBackupSetForm$CustomWeekOfYear objCWOY)
	{
		this.objCustomWeekOfYear = objCWOY;
	}

	public EditBackupSetForm$CustomWeekOfYear getObjCWOY()
	{
		return this.objCustomWeekOfYear;
	}

	public void setObjCWOM(EditBackupSetForm$CustomWeekOfMonth objCWOM)
	{
		this.objCustomWeekOfMonth = objCWOM;
	}

	public EditBackupSetForm$CustomWeekOfMonth getObjCWOM()
	{
		return this.objCustomWeekOfMonth;
	}

	public void setObjCE(EditBackupSetForm$CustomExact objCE)
	{
		this.objCustomExact = objCE;
	}

	public EditBackupSetForm$CustomExact getObjCE()
	{
		return this.objCustomExact;
	}

	public void setObjYWOY(EditBackupSetForm$YearlyWeekOfYear objYWOY)
	{
		this.objYearlyWeekOfYear = objYWOY;
	}

	public EditBackupSetForm$YearlyWeekOfYear getObjYWOY()
	{
		return this.objYearlyWeekOfYear;
	}

	public void setObjYWOM(EditBackupSetForm$YearlyWeekOfMonth objYWOM)
	{
		this.objYearlyWeekOfMonth = objYWOM;
	}

	public EditBackupSetForm$YearlyWeekOfMonth getObjYWOM()
	{
		return this.objYearlyWeekOfMonth;
	}

	public void setObjYE(EditBackupSetForm$YearlyExact objYE)
	{
		this.objYearlyExact = objYE;
	}

	public EditBackupSetForm$YearlyExact getObjYE()
	{
		return this.objYearlyExact;
	}

	public void setObjQWOM(EditBackupSetForm$QuarterlyWeekOfMonth objQWOM)
	{
		this.objQuarterlyWeekOfMonth = objQWOM;
	}

	public EditBackupSetForm$QuarterlyWeekOfMonth getObjQWOM()
	{
		return this.objQuarterlyWeekOfMonth;
	}

	public void setObjQE(EditBackupSetForm$QuarterlyExact objQE)
	{
		this.objQuarterlyExact = objQE;
	}

	public EditBackupSetForm$QuarterlyExact getObjQE()
	{
		return this.objQuarterlyExact;
	}

	public void setObjMWOM(EditBackupSetForm$MonthlyWeekOfMonth objMWOM)
	{
		this.objMonthlyWeekOfMonth = objMWOM;
	}

	public EditBackupSetForm$MonthlyWeekOfMonth getObjMWOM()
	{
		return this.objMonthlyWeekOfMonth;
	}

	public void setObjME(EditBackupSetForm$MonthlyExact objME)
	{
		this.objMonthlyExact = objME;
	}

	public EditBackupSetForm$MonthlyExact getObjME()
	{
		return this.objMonthlyExact;
	}

	/**
	 * reset calls objWeekly.reset, so a null passed here would make the next reset throw.
	 */
	public void setObjWeekly(EditBackupSetForm$Weekly objWeekly)
	{
		this.objWeekly = objWeekly;
	}

	public EditBackupSetForm$Weekly getObjWeekly()
	{
		return this.objWeekly;
	}

	public void setObjDaily(EditBackupSetForm$Daily objDaily)
	{
		this.objDaily = objDaily;
	}

	public EditBackupSetForm$Daily getObjDaily()
	{
		return this.objDaily;
	}

	public void setSettingId(long settingId)
	{
		this.settingId = settingId;
	}

	public long getSettingId()
	{
		return this.settingId;
	}

	/**
	 * Plain flag accessors. Unlike setMonthlyExact and the other pattern setters, these frequency
	 * setters leave dateType alone, except setWeekly and setDaily.
	 */
	public boolean getCustom()
	{
		return this.custom;
	}

	public void setCustom(boolean custom)
	{
		this.custom = custom;
	}

	public boolean getYearly()
	{
		return this.yearly;
	}

	public void setYearly(boolean yearly)
	{
		this.yearly = yearly;
	}

	public boolean getQuarterly()
	{
		return this.quarterly;
	}

	public void setQuarterly(boolean quarterly)
	{
		this.quarterly = quarterly;
	}

	public boolean getMonthly()
	{
		return this.monthly;
	}

	public void setMonthly(boolean monthly)
	{
		this.monthly = monthly;
	}

	public boolean getWeekly()
	{
		return this.weekly;
	}

	/**
	 * Clears dateType to an empty string whatever the argument is. Afterwards isExact,
	 * isWeekOfMonth and isWeekOfYear are all false until another date setter runs.
	 */
	public void setWeekly(boolean weekly)
	{
		this.weekly = weekly;
		this.dateType = "";
	}

	public boolean getDaily()
	{
		return this.daily;
	}

	/**
	 * Same as setWeekly: dateType is emptied on every call.
	 */
	public void setDaily(boolean daily)
	{
		this.daily = daily;
		this.dateType = "";
	}

	public void setEnableShadowCopy(boolean enableShadowCopy)
	{
		this.enableShadowCopy = enableShadowCopy;
	}

	public boolean getEnableShadowCopy()
	{
		return this.enableShadowCopy;
	}

	public void setEnableDeleteTempFile(boolean enableDeleteTempFile)
	{
		this.enableDeleteTempFile = enableDeleteTempFile;
	}

	public boolean getEnableDeleteTempFile()
	{
		return this.enableDeleteTempFile;
	}

	/**
	 * The bean property name here is isShowEnableDeleteTempFileChkBox, while the field is
	 * showDeleteTempFileChkBox. Pages must use the property name, and reset sets the value back to
	 * true.
	 */
	public void setIsShowEnableDeleteTempFileChkBox(boolean showDeleteTempFileChkBox)
	{
		this.showDeleteTempFileChkBox = showDeleteTempFileChkBox;
	}

	public boolean getIsShowEnableDeleteTempFileChkBox()
	{
		return this.showDeleteTempFileChkBox;
	}

	public void setEnableLogoutBackup(boolean enableLogoutBackup)
	{
		this.enableLogoutBackup = enableLogoutBackup;
	}

	public boolean getEnableLogoutBackup()
	{
		return this.enableLogoutBackup;
	}

	public void setEnableOfflineBackup(boolean enableOfflineBackup)
	{
		this.enableOfflineBackup = enableOfflineBackup;
	}

	public boolean getEnableOfflineBackup()
	{
		return this.enableOfflineBackup;
	}

	/**
	 * Interval values are stored as given, with no range check. reset does not restore the
	 * defaults of 1 and 0.
	 */
	public void setBackupIntervalDay(int backupIntervalDay)
	{
		this.backupIntervalDay = backupIntervalDay;
	}

	public int getBackupIntervalDay()
	{
		return this.backupIntervalDay;
	}

	public void setBackupIntervalHour(int backupIntervalHour)
	{
		this.backupIntervalHour = backupIntervalHour;
	}

	public int getBackupIntervalHour()
	{
		return this.backupIntervalHour;
	}

	public void setLogoutType(String logoutType)
	{
		this.logoutType = logoutType;
	}

	public String getLogoutType()
	{
		return this.logoutType;
	}

	public void setOfflineNotifyDay(int offlineNotifyDay)
	{
		this.offlineNotifyDay = offlineNotifyDay;
	}

	public int getOfflineNotifyDay()
	{
		return this.offlineNotifyDay;
	}

	/**
	 * getShowTab reads this value for indices 1, 4, 6 and 10. A null here makes those calls throw.
	 */
	public void setBackupSetType(String backupSetType)
	{
		this.backupSetType = backupSetType;
	}

	public String getBackupSetType()
	{
		return this.backupSetType;
	}

	public void setAdminUserName(String adminUserName)
	{
		this.adminUserName = adminUserName;
	}

	public String getAdminUserName()
	{
		return this.adminUserName;
	}

	/**
	 * Held until replaced, because reset does not clear text fields.
	 */
	public void setAdminPassword(String adminPassword)
	{
		this.adminPassword = adminPassword;
	}

	public String getAdminPassword()
	{
		return this.adminPassword;
	}

	/* Work Directory */
	public void setWorkingDir(String workingDir)
	{
		this.workingDir = workingDir;
	}

	public String getWorkingDir()
	{
		return this.workingDir;
	}

	/**
	 * Oracle connection fields are stored as plain strings. The port is not parsed or checked
	 * here.
	 */
	public void setOracleSID(String oracleSID)
	{
		this.oracleSID = oracleSID;
	}

	public String getOracleSID()
	{
		return this.oracleSID;
	}

	public void setTnsPort(String tnsPort)
	{
		this.tnsPort = tnsPort;
	}

	public String getTnsPort()
	{
		return this.tnsPort;
	}

	public void setOracleHost(String oracleHost)
	{
		this.oracleHost = oracleHost;
	}

	public String getOracleHost()
	{
		return this.oracleHost;
	}

	public void setLogRetentionDays(int logRetentionDays)
	{
		this.logRetentionDays = logRetentionDays;
	}

	public int getLogRetentionDays()
	{
		return this.logRetentionDays;
	}

	public void setNotesIniPath(String notesIniPath)
	{
		this.notesIniPath = notesIniPath;
	}

	public String getNotesIniPath()
	{
		return this.notesIniPath;
	}

	public void setBackupSystemState(boolean backupSystemState)
	{
		this.backupSystemState = backupSystemState;
	}

	public boolean getBackupSystemState()
	{
		return this.backupSystemState;
	}

	private String lanDomain = "";
	private String lanUsername = "";
	/**
	 * The network credential fields are stored as given and are not cleared by reset.
	 */
	private String lanPassword = "";

	public void setLanDomain(String lanDomain)
	{
		this.lanDomain = lanDomain;
	}

	public String getLanDomain()
	{
		return this.lanDomain;
	}

	public void setLanUsername(String lanUsername)
	{
		this.lanUsername = lanUsername;
	}

	public String getLanUsername()
	{
		return this.lanUsername;
	}

	public void setLanPassword(String lanPassword)
	{
		this.lanPassword = lanPassword;
	}

	public String getLanPassword()
	{
		return this.lanPassword;
	}

	// In-file delta settings
	private boolean enabledDeltaBlock = false;
	/**
	 * Starts as D and starts the sizes and limits at 0. reset clears only the two delta flags, so
	 * these values persist.
	 */
	private String inFileDeltaType = "D";
	private long minDeltaFileSize = 0;
	private int deltaBlockSize = 0;
	private int maxDeltaNo = 0;
	private int maxDeltaRatio = 0;
	private boolean enabledDeltaMerge = false;

	public void setInFileDeltaType(String inFileDeltaType)
	{
		this.inFileDeltaType = inFileDeltaType;
	}

	public String getInFileDeltaType()
	{
		return this.inFileDeltaType;
	}

	/**
	 * isEnabledDeltaBlock and getEnabledDeltaBlock return the same field, so either property style
	 * reads the same value.
	 */
	public boolean isEnabledDeltaBlock()
	{
		return this.enabledDeltaBlock;
	}

	public void setEnabledDeltaBlock(boolean enabledDeltaBlock)
	{
		this.enabledDeltaBlock = enabledDeltaBlock;
	}

	public boolean getEnabledDeltaBlock()
	{
		return this.enabledDeltaBlock;
	}

	public void setMinDeltaFileSize(long minDeltaFileSize)
	{
		this.minDeltaFileSize = minDeltaFileSize;
	}

	public long getMinDeltaFileSize()
	{
		return this.minDeltaFileSize;
	}

	public void setDeltaBlockSize(int deltaBlockSize)
	{
		this.deltaBlockSize = deltaBlockSize;
	}

	public int getDeltaBlockSize()
	{
		return this.deltaBlockSize;
	}

	public void setMaxDeltaNo(int maxDeltaNo)
	{
		this.maxDeltaNo = maxDeltaNo;
	}

	public int getMaxDeltaNo()
	{
		return this.maxDeltaNo;
	}

	public void setMaxDeltaRatio(int maxDeltaRatio)
	{
		this.maxDeltaRatio = maxDeltaRatio;
	}

	public int getMaxDeltaRatio()
	{
		return this.maxDeltaRatio;
	}

	public void setEnabledDeltaMerge(boolean enabledDeltaMerge)
	{
		this.enabledDeltaMerge = enabledDeltaMerge;
	}

	public boolean getEnabledDeltaMerge()
	{
		return this.enabledDeltaMerge;
	}

	// Retention Policy Tab
	private String retentionOption = "";
	/**
	 * Stored as given. Nothing here compares it with the size of any list.
	 */
	private int retentionListSize;

	public void setRetentionOption(String retentionOption)
	{
		this.retentionOption = retentionOption;
	}

	public String getRetentionOption()
	{
		return this.retentionOption;
	}

	public void setRetentionListSize(int retentionListSize) {
		this.retentionListSize = retentionListSize;
	}

	public int getRetentionListSize() {
		return this.retentionListSize;
	}

	// Return the actual retention policy option
	public String getRetentionBeanOption()
	{
		// Reads the option held by the retention bean, not retentionOption. The two are set
		// separately and can differ, and this throws if setRetention was given null.
		return this.retention.getOption();
	}

	// General Information Tab

	public Object[] getBackupSetList()
	{
		// Returns a new array on each call, so changes to it do not reach backupSetList. Use
		// setBackupSetList to change the list.
		return this.backupSetList.toArray();
	}

	public void setBackupSetList(ArrayList backupSetList)
	{
		this.backupSetList = backupSetList;
	}

	public String getBackupSetID()
	{
		return this.backupSetID;
	}

	/**
	 * Encodes with UrlCodec on every call, while backupSetID itself stays unencoded. Callers that
	 * already encoded the ID should read getBackupSetID instead.
	 */
	public String getEncodedBSetID()
	{
		return UrlCodec.encode(backupSetID);
	}

	public void setBackupSetID(String backupSetID)
	{
		this.backupSetID = backupSetID;
	}

	public String getBackupSetName()
	{
		return this.backupSetName;
	}

	public void setBackupSetName(String backupSetName)
	{
		this.backupSetName = backupSetName;
	}

	// Source Tab

	private ArrayList selectedSrcs = new ArrayList();
	/**
	 * Single beans, separate from selectedSrcs and deselectedSrcs. Nothing in this class moves
	 * them into those lists.
	 */
	private EditBackupSetForm$SourceBean newSelectedSrc = new EditBackupSetForm$SourceBean();
	private ArrayList deselectedSrcs = new ArrayList();
	private EditBackupSetForm$SourceBean newDeselectedSrc = new EditBackupSetForm$SourceBean();

	/**
	 * Returns a copy for display. getSelectedSrcsList below returns the live list, so edits made
	 * through it change the form.
	 */
	public Object[] getSelectedSrcs()
	{
		return this.selectedSrcs.toArray();
	}
	public ArrayList getSelectedSrcsList()
	{
		return this.selectedSrcs;
	}

	public void setSelectedSrcs(ArrayList selectedSrcs)
	{
		this.selectedSrcs = selectedSrcs;
	}

	public EditBackupSetForm$SourceBean getNewSelectedSrc()
	{
		return this.newSelectedSrc;
	}

	public void setNewSelectedSrc(EditBackupSetForm$SourceBean newSelectedSrc)
	{
		this.newSelectedSrc = newSelectedSrc;
	}

	/**
	 * Same split as the selected sources: the Object[] getter returns a copy and the List getter
	 * returns the live list.
	 */
	public Object[] getDeselectedSrcs()
	{
		return this.deselectedSrcs.toArray();
	}
	public ArrayList getDeselectedSrcsList()
	{
		return this.deselectedSrcs;
	}

	public void setDeselectedSrcs(ArrayList deselectedSrcs)
	{
		this.deselectedSrcs = deselectedSrcs;
	}

	public EditBackupSetForm$SourceBean getNewDeselectedSrc()
	{
		return this.newDeselectedSrc;
	}

	public void setNewDeselectedSrc(EditBackupSetForm$SourceBean newDeselectedSrc)
	{
		this.newDeselectedSrc = newDeselectedSrc;
	}

	/**
	 * Schedule lists are replaced whole by their setters and read back as array copies. reset
	 * leaves them.
	 */
	private ArrayList daySchedules = new ArrayList();
	private ArrayList weekSchedules = new ArrayList();
	private ArrayList monthSchedules = new ArrayList();
	private ArrayList customSchedules = new ArrayList();

	public Object[] getDaySchedules()
	{
		return this.daySchedules.toArray();
	}
	public void setDaySchedules(ArrayList daySchedules)
	{
		this.daySchedules = daySchedules;
	}

	public Object[] getWeekSchedules()
	{
		return this.weekSchedules.toArray();
	}
	public void setWeekSchedules(ArrayList weekSchedules)
	{
		this.weekSchedules = weekSchedules;
	}

	public Object[] getMonthSchedules()
	{
		return this.monthSchedules.toArray();
	}
	public void setMonthSchedules(ArrayList monthSchedules)
	{
		this.monthSchedules = monthSchedules;
	}

	public Object[] getCustomSchedules()
	{
		return this.customSchedules.toArray();
	}
	public void setCustomSchedules(ArrayList customSchedules)
	{
		this.customSchedules = customSchedules;
	}

	/**
	 * Filters are handled the same way: the setter replaces the list, the getter returns a copy,
	 * and reset does not empty the list.
	 */
	private ArrayList filters = new ArrayList();
	public Object[] getFilters()
	{
		return this.filters.toArray();
	}
	public void setFilters(ArrayList filters)
	{
		this.filters = filters;
	}

	// Retention Policy Tab
	private EditBackupSetForm$RetentionBean retention = new EditBackupSetForm$RetentionBean();
	/**
	 * reset calls this bean's own reset, and getRetentionBeanOption reads its option. Both need it
	 * non-null.
	 */
	public EditBackupSetForm$RetentionBean getRetention()
	{
		return this.retention;
	}
	public void setRetention(EditBackupSetForm$RetentionBean retentionBean)
	{
		this.retention = retentionBean;
	}

	// Integrity Check Tab
	private EditBackupSetForm$IntegrityCheckBean integrityCheck = new EditBackupSetForm$IntegrityCheckBean();
	/**
	 * reset switches off this bean's enable flag, so it must stay non-null.
	 */
	public EditBackupSetForm$IntegrityCheckBean getIntegrityCheck()
	{
		return this.integrityCheck;
	}
	public void setIntegrityCheck(EditBackupSetForm$IntegrityCheckBean integrityCheck)
	{
		this.integrityCheck = integrityCheck;
	}

	private EditBackupSetForm$FastBackupBean fastBackup = new EditBackupSetForm$FastBackupBean();
	public EditBackupSetForm$FastBackupBean getFastBackup()
	{
		return this.fastBackup;
	}
	public void setFastBackup(EditBackupSetForm$FastBackupBean fastBackup)
	{
		this.fastBackup = fastBackup;
	}

	// Pre/post backup commands
	private ArrayList preCmds = new ArrayList();
	/**
	 * New-entry command beans stay separate from the preCmds and postCmds lists. The List getters
	 * below return those lists live.
	 */
	private EditBackupSetForm$CommandBean newPreCmd = new EditBackupSetForm$CommandBean();
	private ArrayList postCmds = new ArrayList();
	private EditBackupSetForm$CommandBean newPostCmd = new EditBackupSetForm$CommandBean();
	private long transferSize;

	public long getTransferSize()
	{
		return this.transferSize;
	}
	public void setTransferSize(long transferSize)
	{
		this.transferSize = transferSize;
	}

	public String getFollowLink()
	{
		return this.followLink;
	}
	public void setFollowLink(String followLink)
	{
		this.followLink = followLink;
	}

	/**
	 * Array copy for display. getPreCmdsList returns the same list without copying.
	 */
	public Object[] getPreCmds()
	{
		return preCmds.toArray();
	}
	public ArrayList getPreCmdsList()
	{
		return preCmds;
	}
	public void setPreCmds(ArrayList cmds)
	{
		preCmds = cmds;
	}

	public EditBackupSetForm$CommandBean getNewPreCmd()
	{
		return newPreCmd;
	}
	public void setNewPreCmd(EditBackupSetForm$CommandBean newPreCmd)
	{
		this.newPreCmd = newPreCmd;
	}

	public Object[] getPostCmds()
	{
		return postCmds.toArray();
	}
	public ArrayList getPostCmdsList()
	{
		return postCmds;
	}
	public void setPostCmds(ArrayList cmds)
	{
		postCmds = cmds;
	}

	public EditBackupSetForm$CommandBean getNewPostCmd()
	{
		return newPostCmd;
	}
	public void setNewPostCmd(EditBackupSetForm$CommandBean newPostCmd)
	{
		this.newPostCmd = newPostCmd;
	}

	/**
	 * allowedIPs is declared further down as a Collection. toArray returns a fresh array whatever
	 * Collection the setter was given.
	 */
	public Object[] getAllowedIPs()
	{
		return allowedIPs.toArray();
	}
	public void setAllowedIPs(Collection allowedIPs)
	{
		this.allowedIPs = allowedIPs;
	}

	public EditBackupSetForm$AllowedIPBean getNewAllowedIP()
	{
		return newAllowedIP;
	}
	public void setNewAllowedIP(EditBackupSetForm$AllowedIPBean newAllowedIP)
	{
		this.newAllowedIP = newAllowedIP;
	}

	/**
	 * reset turns off the weekly, monthly, quarterly and yearly flags of this bean, so it must not
	 * be null.
	 */
	public EditBackupSetForm$ArchiveBean getArchive()
	{
		return archive;
	}
	public void setArchive(EditBackupSetForm$ArchiveBean archive)
	{
		this.archive = archive;
	}

	private Collection allowedIPs = new ArrayList();
	private EditBackupSetForm$AllowedIPBean newAllowedIP = new EditBackupSetForm$AllowedIPBean();
	private EditBackupSetForm$ArchiveBean archive = new EditBackupSetForm$ArchiveBean();

	private ArrayList sharings = new ArrayList();
	private EditBackupSetForm$SharingBean newSharing = new EditBackupSetForm$SharingBean();

	/**
	 * Array copy for display. getSharingList returns the live list.
	 */
	public Object[] getSharings()
	{
		return this.sharings.toArray();
	}

	public ArrayList getSharingList()
	{
		return this.sharings;
	}

	public void setSharings(ArrayList sharings)
	{
		this.sharings = sharings;
	}

	public EditBackupSetForm$SharingBean getNewSharing()
	{
		return this.newSharing;
	}

	public void setNewSharing(EditBackupSetForm$SharingBean newSharing)
	{
		this.newSharing = newSharing;
	}

	/**
	 * reset writes five of this bean's flags on every call.
	 */
	private EditBackupSetForm$ExtraLocalBackupBean extraLocalBackup = new EditBackupSetForm$ExtraLocalBackupBean();

	public EditBackupSetForm$ExtraLocalBackupBean getExtraLocalBackup() {
		return this.extraLocalBackup;
	}

	public void setExtraLocalBackup(EditBackupSetForm$ExtraLocalBackupBean extraLocalBackup) {
		this.extraLocalBackup = extraLocalBackup;
	}


	private String userName = new String("");

	/** Stores the user name, decoding it when it arrives encoded */
	public void setUserName(String userName)
	{
		// validation
		if(userName == null || "".equals(userName))
		{
			// Null and empty values are stored unchanged and are not passed to the decoder.
			this.userName = userName;
		}
		else
		{
			// Any exception from UrlCodec.decode, not only one caused by a malformed value, leaves
			// the raw input stored.
			try
			{
				this.userName = UrlCodec.decode(userName);
			}
			catch(Exception e)
			{
				this.userName = userName;
			}
		}
	}

	/**
	 * Stores the value without decoding. getUserName still encodes it on the way out.
	 */
	public void setNameUnencoded(String userName)
	{
		this.userName = userName;
	}

	/**
	 * Encodes every non-empty name, so a name decoded by setUserName comes back in encoded form.
	 * Null and empty pass through as they are.
	 */
	public String getUserName()
	{
		if(userName == null || "".equals(userName))
		{
			return userName;
		}
		else
		{
			return UrlCodec.encode(userName);
		}
	}


	/**
	 * The hidden string fields start empty and are never cleared by reset. They hold whatever the
	 * page last posted.
	 */
	private String hiddenEnableLocalCopy = "";
	public void setHiddenEnableLocalCopy(String hid)
	{
		this.hiddenEnableLocalCopy = hid;
	}
	public String getHiddenEnableLocalCopy()
	{
		return this.hiddenEnableLocalCopy;
	}

	private String hiddenFollowSymbolicLink = "";
	public void setHiddenFollowSymbolicLink(String hid)
	{
		this.hiddenFollowSymbolicLink = hid;
	}
	public String getHiddenFollowSymbolicLink()
	{
		return this.hiddenFollowSymbolicLink;
	}

	private String hiddenEnableLogoutBkpReminder = "";
	public void setHiddenEnableLogoutBkpReminder(String hiddenEnableLogoutBkpReminder)
	{
		this.hiddenEnableLogoutBkpReminder = hiddenEnableLogoutBkpReminder;
	}
	public String getHiddenEnableLogoutBkpReminder()
	{
		return this.hiddenEnableLogoutBkpReminder;
	}

	private String hiddenEnableOfflineBkp = "";
	public void setHiddenEnableOfflineBkp(String hiddenEnableOfflineBkp)
	{
		this.hiddenEnableOfflineBkp = hiddenEnableOfflineBkp;
	}
	public String getHiddenEnableOfflineBkp()
	{
		return this.hiddenEnableOfflineBkp;
	}

	private String hiddenVolumeShadowCopy = "";
	public void setHiddenVolumeShadowCopy(String hiddenVolumeShadowCopy)
	{
		this.hiddenVolumeShadowCopy = hiddenVolumeShadowCopy;
	}
	public String getHiddenVolumeShadowCopy()
	{
		return this.hiddenVolumeShadowCopy;
	}

	private String hiddenEnableInfileDelta = "";
	public void setHiddenEnableInfileDelta(String hiddenEnableInfileDelta)
	{
		this.hiddenEnableInfileDelta = hiddenEnableInfileDelta;
	}
	public String getHiddenEnableInfileDelta()
	{
		return this.hiddenEnableInfileDelta;
	}

	private String hiddenOverlapSensitive = "";
	public void setHiddenOverlapSensitive(String overlapSensitive)
	{
		this.hiddenOverlapSensitive = overlapSensitive;
	}

	public String getHiddenOverlapSensitive()
	{
		return this.hiddenOverlapSensitive;
	}
	private String hiddenBkpSysState = "";
	public String getHiddenBkpSysState()
	{
		return this.hiddenBkpSysState;
	}
	public void setHiddenBkpSysState(String backupSysState)
	{
		this.hiddenBkpSysState = backupSysState;
	}

	private String hiddenDeleteTmpFile = "";
	public void setHiddenDeleteTmpFile(String deleteTmpFile)
	{
		this.hiddenDeleteTmpFile = deleteTmpFile;
	}
	public String getHiddenDeleteTmpFile()
	{
		return this.hiddenDeleteTmpFile;
	}

	private String hiddenUploadPermission = "";
	public void setHiddenUploadPermission(String uploadPermission)
	{
		this.hiddenUploadPermission = uploadPermission;
	}
	public String getHiddenUploadPermission()
	{
		return this.hiddenUploadPermission;
	}

	/**
	 * The month and weekday hidden fields start null, unlike the hidden fields above, and reset
	 * does not touch them.
	 */
	private String hiddenDec;
	public void setHiddenDec(String b)
	{
		this.hiddenDec = b;
	}
	public String getHiddenDec()
	{
		return this.hiddenDec;
	}

	private String hiddenNov;
	public void setHiddenNov(String b)
	{
		this.hiddenNov = b;
	}
	public String getHiddenNov()
	{
		return this.hiddenNov;
	}

	private String hiddenOct;
	public void setHiddenOct(String b)
	{
		this.hiddenOct = b;
	}
	public String getHiddenOct()
	{
		return this.hiddenOct;
	}

	private String hiddenSep;
	public void setHiddenSep(String b)
	{
		this.hiddenSep = b;
	}
	public String getHiddenSep()
	{
		return this.hiddenSep;
	}

	private String hiddenAug;
	public void setHiddenAug(String b)
	{
		this.hiddenAug = b;
	}
	public String getHiddenAug()
	{
		return this.hiddenAug;
	}

	private String hiddenJul;
	public void setHiddenJul(String b)
	{
		this.hiddenJul = b;
	}
	public String getHiddenJul()
	{
		return this.hiddenJul;
	}

	private String hiddenJun;
	public void setHiddenJun(String b)
	{
		this.hiddenJun = b;
	}
	public String getHiddenJun()
	{
		return this.hiddenJun;
	}

	private String hiddenMay;
	public void setHiddenMay(String b)
	{
		this.hiddenMay = b;
	}
	public String getHiddenMay()
	{
		return this.hiddenMay;
	}
	
	private String hiddenApr;
	public void setHiddenApr(String b)
	{
		this.hiddenApr = b;
	}
	public String getHiddenApr()
	{
		return this.hiddenApr;
	}
	
	private String hiddenMar;
	public void setHiddenMar(String b)
	{
		this.hiddenMar = b;
	}
	public String getHiddenMar()
	{
		return this.hiddenMar;
	}
	
	private String hiddenFeb;
	public void setHiddenFeb(String b)
	{
		this.hiddenFeb = b;
	}
	public String getHiddenFeb()
	{
		return this.hiddenFeb;
	}

	private String hiddenJan;
	public void setHiddenJan(String b)
	{
		this.hiddenJan = b;
	}
	public String getHiddenJan()
	{
		return this.hiddenJan;
	}

	private String hiddenSat;
	public void setHiddenSat(String b)
	{
		this.hiddenSat = b;
	}
	public String getHiddenSat()
	{
		return this.hiddenSat;
	}

	private String hiddenFri;
	public void setHiddenFri(String b)
	{
		this.hiddenFri = b;
	}
	public String getHiddenFri()
	{
		return this.hiddenFri;
	}

	private String hiddenThu;
	public void setHiddenThu(String b)
	{
		this.hiddenThu = b;
	}
	public String getHiddenThu()
	{
		return this.hiddenThu;
	}

	private String hiddenWed;
	public void setHiddenWed(String b)
	{
		this.hiddenWed = b;
	}
	public String getHiddenWed()
	{
		return this.hiddenWed;
	}

	private String hiddenTue;
	public void setHiddenTue(String b)
	{
		this.hiddenTue = b;
	}
	public String getHiddenTue()
	{
		return this.hiddenTue;
	}

	private String hiddenMon;
	public void setHiddenMon(String b)
	{
		this.hiddenMon = b;
	}
	public String getHiddenMon()
	{
		return this.hiddenMon;
	}

	private String hiddenSun;
	public void setHiddenSun(String b)
	{
		this.hiddenSun = b;
	}
	public String getHiddenSun()
	{
		return this.hiddenSun;
	}

	/**
	 * Starts null and is stored as given. Nothing here derives it from the in-file delta fields.
	 */
	private String incDeltaDefault;
	public void setIncDeltaDefault(String b)
	{
		this.incDeltaDefault = b;
	}
	public String getIncDeltaDefault()
	{
		return this.incDeltaDefault;
	}

	/**
	 * Each weekday and month has a check box flag paired with a type string. reset() clears the
	 * flags only, and the type strings keep their last values.
	 */
	private boolean sat;
	public void setSat(boolean b)
	{
		this.sat = b;
	}
	public boolean getSat()
	{
		return this.sat;
	}

	private String satType;
	public void setSatType(String b)
	{
		this.satType = b;
	}
	public String getSatType()
	{
		return this.satType;
	}

	private boolean fri;
	public void setFri(boolean b)
	{
		this.fri = b;
	}
	public boolean getFri()
	{
		return this.fri;
	}

	private String friType;
	public void setFriType(String b)
	{
		this.friType = b;
	}
	public String getFriType()
	{
		return this.friType;
	}

	private boolean thu;
	public void setThu(boolean b)
	{
		this.thu = b;
	}
	public boolean getThu()
	{
		return this.thu;
	}

	private String thuType;
	public void setThuType(String b)
	{
		this.thuType = b;
	}
	public String getThuType()
	{
		return this.thuType;
	}

	private boolean wed;
	public void setWed(boolean b)
	{
		this.wed = b;
	}
	public boolean getWed()
	{
		return this.wed;
	}

	private String wedType;
	public void setWedType(String b)
	{
		this.wedType = b;
	}
	public String getWedType()
	{
		return this.wedType;
	}

	private boolean tue;
	public void setTue(boolean b)
	{
		this.tue = b;
	}
	public boolean getTue()
	{
		return this.tue;
	}

	private String tueType;
	public void setTueType(String b)
	{
		this.tueType = b;
	}
	public String getTueType()
	{
		return this.tueType;
	}

	private boolean mon;
	public void setMon(boolean b)
	{
		this.mon = b;
	}
	public boolean getMon()
	{
		return this.mon;
	}

	private String monType;
	public void setMonType(String b)
	{
		this.monType = b;
	}
	public String getMonType()
	{
		return this.monType;
	}

	private boolean sun;
	public void setSun(boolean b)
	{
		this.sun = b;
	}
	public boolean getSun()
	{
		return this.sun;
	}

	private String sunType;
	public void setSunType(String b)
	{
		this.sunType = b;
	}
	public String getSunType()
	{
		return this.sunType;
	}

	private boolean dec;
	public void setDec(boolean b)
	{
		this.dec = b;
	}
	public boolean getDec()
	{
		return this.dec;
	}

	private String decType;
	public void setDecType(String b)
	{
		this.decType = b;
	}
	public String getDecType()
	{
		return this.decType;
	}

	private boolean nov;
	public void setNov(boolean b)
	{
		this.nov = b;
	}
	public boolean getNov()
	{
		return this.nov;
	}

	private String novType;
	public void setNovType(String b)
	{
		this.novType = b;
	}
	public String getNovType()
	{
		return this.novType;
	}

	private boolean oct;
	public void setOct(boolean b)
	{
		this.oct = b;
	}
	public boolean getOct()
	{
		return this.oct;
	}

	private String octType;
	public void setOctType(String b)
	{
		this.octType = b;
	}
	public String getOctType()
	{
		return this.octType;
	}

	private boolean sep;
	public void setSep(boolean b)
	{
		this.sep = b;
	}
	public boolean getSep()
	{
		return this.sep;
	}

	private String sepType;
	public void setSepType(String b)
	{
		this.sepType = b;
	}
	public String getSepType()
	{
		return this.sepType;
	}

	private boolean aug;
	public void setAug(boolean b)
	{
		this.aug = b;
	}
	public boolean getAug()
	{
		return this.aug;
	}

	private String augType;
	public void setAugType(String b)
	{
		this.augType = b;
	}
	public String getAugType()
	{
		return this.augType;
	}

	private boolean jul;
	public void setJul(boolean b)
	{
		this.jul = b;
	}
	public boolean getJul()
	{
		return this.jul;
	}

	private String julType;
	public void setJulType(String b)
	{
		this.julType = b;
	}
	public String getJulType()
	{
		return this.julType;
	}

	private boolean jun;
	public void setJun(boolean b)
	{
		this.jun = b;
	}
	public boolean getJun()
	{
		return this.jun;
	}

	private String junType;
	public void setJunType(String b)
	{
		this.junType = b;
	}
	public String getJunType()
	{
		return this.junType;
	}

	private boolean may;
	public void setMay(boolean b)
	{
		this.may = b;
	}
	public boolean getMay()
	{
		return this.may;
	}

	private String mayType;
	public void setMayType(String b)
	{
		this.mayType = b;
	}
	public String getMayType()
	{
		return this.mayType;
	}

	private boolean apr;
	public void setApr(boolean b)
	{
		this.apr = b;
	}
	public boolean getApr()
	{
		return this.apr;
	}

	private String aprType;
	public void setAprType(String b)
	{
		this.aprType = b;
	}
	public String getAprType()
	{
		return this.aprType;
	}

	private boolean mar;
	public void setMar(boolean b)
	{
		this.mar = b;
	}
	public boolean getMar()
	{
		return this.mar;
	}

	private String marType;
	public void setMarType(String b)
	{
		this.marType = b;
	}
	public String getMarType()
	{
		return this.marType;
	}

	private boolean feb;
	public void setFeb(boolean b)
	{
		this.feb = b;
	}
	public boolean getFeb()
	{
		return this.feb;
	}

	private String febType;
	public void setFebType(String b)
	{
		this.febType = b;
	}
	public String getFebType()
	{
		return this.febType;
	}

	private boolean jan;
	public void setJan(boolean b)
	{
		this.jan = b;
	}
	public boolean getJan()
	{
		return this.jan;
	}

	private String janType;
	public void setJanType(String b)
	{
		this.janType = b;
	}
	public String getJanType()
	{
		return this.janType;
	}

	// Values for JSP display
	public void setDateOption(String dateOption)
	{
		// Display values stored as given for the JSP. They are not derived from the schedule
		// flags.
		this.dateOption = dateOption;
	}

	public String getDateOption()
	{
		return this.dateOption;
	}

	public void setDayString(String dayString)
	{
		this.dayString = dayString;
	}

	public String getDayString()
	{
		return this.dayString;
	}

	public void setWeekString(String weekString)
	{
		this.weekString = weekString;
	}

	public String getWeekString()
	{
		return this.weekString;
	}

	public void setDayOfWeekString(String dayOfWeekString)
	{
		this.dayOfWeekString = dayOfWeekString;
	}

	public String getDayOfWeekString()
	{
		return this.dayOfWeekString;
	}

	/**
	 * Clears all seven weekday flags and all twelve month flags. The Struts reset calls it, and it
	 * can also be called alone to clear day and month picks without touching other settings. The
	 * *Type strings and hidden strings are left as they are.
	 */
	public void reset()
	{
		this.sat = false;
		this.fri = false;
		this.thu = false;
		this.wed = false;
		this.tue = false;
		this.mon = false;
		this.sun = false;

		this.dec = false;
		this.nov = false;
		this.oct = false;
		this.sep = false;
		this.aug = false;
		this.jul = false;
		this.jun = false;
		this.may = false;
		this.apr = false;
		this.mar = false;
		this.feb = false;
		this.jan = false;
	}

	/**
	 * reset clears this flag, so after a submit it is true only when the request sets it.
	 */
	private boolean uploadPermission = false;

	public void setUploadPermission(boolean uploadPermission)
	{
		this.uploadPermission = uploadPermission;
	}
	public boolean getUploadPermission()
	{
		return this.uploadPermission;
	}

	// CDP settings
	private boolean enabledCdp = false;
	/**
	 * The CDP numeric defaults and the ALL_VOLUME choice apply only to a new form. reset does not
	 * restore them, though it does clear enabledCdp and excludeSystemFiles.
	 */
	private int cdpTimeMarkInterval = 60;
	private int cdpMinUpdateInterval = 10;
	private String cdpSelectedSourceChoice = ALL_VOLUME;
	private boolean excludeSystemFiles = false;

	public void setEnabledCdp(boolean enabledCdp)
	{
		this.enabledCdp = enabledCdp;
	}

	public boolean getEnabledCdp()
	{
		return this.enabledCdp;
	}

	public void setCdpTimeMarkInterval(int cdpTimeMarkInterval)
	{
		this.cdpTimeMarkInterval = cdpTimeMarkInterval;
	}

	public int getCdpTimeMarkInterval()
	{
		return this.cdpTimeMarkInterval;
	}

	public void setCdpMinUpdateInterval(int cdpMinUpdateInterval)
	{
		this.cdpMinUpdateInterval = cdpMinUpdateInterval;
	}

	public int getCdpMinUpdateInterval()
	{
		return this.cdpMinUpdateInterval;
	}

	public void setCdpSelectedSourceChoice(String cdpSelectedSourceChoice)
	{
		this.cdpSelectedSourceChoice = cdpSelectedSourceChoice;
	}

	public void setExcludeSystemFiles(boolean excludeSystemFiles)
	{
		this.excludeSystemFiles = excludeSystemFiles;
	}

	public boolean getExcludeSystemFiles()
	{
		return this.excludeSystemFiles;
	}

	public String getCdpSelectedSourceChoice()
	{
		return this.cdpSelectedSourceChoice;
	}

	/**
	 * Same copy-versus-live split as the backup sources: getCdpSelectedSrcs copies the list and
	 * getCdpSelectedSrcsList returns it live.
	 */
	private ArrayList cdpSelectedSrcs = new ArrayList();
	private EditBackupSetForm$SourceBean newCdpSelectedSrc = new EditBackupSetForm$SourceBean();

	public Object[] getCdpSelectedSrcs()
	{
		return this.cdpSelectedSrcs.toArray();
	}

	public ArrayList getCdpSelectedSrcsList()
	{
		return this.cdpSelectedSrcs;
	}

	public void setCdpSelectedSrcs(ArrayList cdpSelectedSrcs)
	{
		this.cdpSelectedSrcs = cdpSelectedSrcs;
	}

	public EditBackupSetForm$SourceBean getNewCdpSelectedSrc()
	{
		return this.newCdpSelectedSrc;
	}

	public void setNewCdpSelectedSrc(EditBackupSetForm$SourceBean newCdpSelectedSrc)
	{
		this.newCdpSelectedSrc = newCdpSelectedSrc;
	}

	/**
	 * Replaced whole by setCdpFilters and returned as an array copy.
	 */
	private ArrayList cdpFilters = new ArrayList();

	public Object[] getCdpFilters()
	{
		return this.cdpFilters.toArray();
	}

	public void setCdpFilters(ArrayList filters)
	{
		this.cdpFilters = filters;
	}

	/**
	 * Computer names for the offline backup, logout reminder and CDP settings are stored as given.
	 * reset does not clear them.
	 */
	private String offlineBackupComputerName = "";
	private String logoutBackupReminderComputerName = "";
	private String cdpComputerName = "";

	public String getOfflineBackupComputerName()
	{
		return offlineBackupComputerName;
	}

	public void setOfflineBackupComputerName(String offlineBackupComputerName)
	{
		this.offlineBackupComputerName = offlineBackupComputerName;
	}

	public String getLogoutBackupReminderComputerName()
	{
		return logoutBackupReminderComputerName;
	}

	public void setLogoutBackupReminderComputerName(String logoutBackupReminderComputerName)
	{
		this.logoutBackupReminderComputerName = logoutBackupReminderComputerName;
	}

	public String getCdpComputerName()
	{
		return cdpComputerName;
	}

	public void setCdpComputerName(String cdpComputerName)
	{
		this.cdpComputerName = cdpComputerName;
	}

	/**
	 * Starts empty, so getLastRunVersion returns 0.0f until a version string is set.
	 */
	private String lastRunVersion = "";

	/**
	 * Parses only the first three characters of the version string. For example, 6.1.2 gives 6.1f.
	 * Null or empty gives 0.0f. A string shorter than three characters throws
	 * StringIndexOutOfBoundsException, and a non-numeric start throws NumberFormatException.
	 */
	public float getLastRunVersion()
	{
		if(this.lastRunVersion == null || "".equals(this.lastRunVersion))
		{
			return 0.0f;
		}

		return Float.parseFloat(this.lastRunVersion.substring(0, 3));
	}

	public void setLastRunVersion(String lastRunVersion)
	{
		this.lastRunVersion = lastRunVersion;
	}

	/**
	 * Stored as given and not cleared by reset.
	 */
	private boolean isDefaultBSet = false;

	public void setIsDefaultBSet(boolean isDefault)
	{
		isDefaultBSet = isDefault;
	}

	public boolean getIsDefaultBSet()
	{
		return isDefaultBSet;
	}

	/**
	 * The getIs* checks below compare this value with the OS constants.
	 */
	private String newBackupSetOS = "";

	public void setNewBackupSetOS(String newBackupSetOS)
	{
		this.newBackupSetOS = newBackupSetOS;
	}

	public String getNewBackupSetOS()
	{
		return this.newBackupSetOS;
	}

	/**
	 * Returns false when there is no backup set ID, whatever newBackupSetOS holds. Otherwise it
	 * calls equals on the constant, so a null OS gives false. For example, a non-empty ID with an
	 * OS equal to WINDOWS gives true, and an empty ID gives false.
	 */
	public boolean getIsWindows()
	{
		if(backupSetID == null || backupSetID.length() == 0)
		{
			return false;
		}
		else
		{
			return WINDOWS.equals(newBackupSetOS);
		}
	}

	/**
	 * Same ID guard as getIsWindows, then an exact match against LINUX.
	 */
	public boolean getIsLinux()
	{
		if(backupSetID == null || backupSetID.length() == 0)
		{
			return false;
		}
		else
		{
			return LINUX.equals(newBackupSetOS);
		}
	}

	/**
	 * Same ID guard, then an exact match against NETWARE.
	 */
	public boolean getIsNetWare()
	{
		if(backupSetID == null || backupSetID.length() == 0)
		{
			return false;
		}
		else
		{
			return NETWARE.equals(newBackupSetOS);
		}
	}

	/**
	 * Same ID guard, then an exact match against MAC.
	 */
	public boolean getIsMac()
	{
		if(backupSetID == null || backupSetID.length() == 0)
		{
			return false;
		}
		else
		{
			return MAC.equals(newBackupSetOS);
		}
	}

	/**
	 * Reads the list directly rather than a copy. Throws if setBackupSetList was given null.
	 */
	public boolean getNoBackupSet()
	{
		return backupSetList.isEmpty();
	}

	// Idle backup control settings
	private boolean idlebkpIsConsiderCpu = false;
	/**
	 * The thresholds and the observe period keep their values through reset. Only the three
	 * consider flags are cleared.
	 */
	private long idlebkpCpuTsh = 0;
	private boolean idlebkpIsConsiderNwk = false;
	private long idlebkpNwkTsh = 131072L;
	private boolean idlebkpIsConsiderIpt = false;
	private int idlebkpIptObserveForSecond = 60;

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

	private boolean enableBackupControl = false;

	// Backup control is enabled when any of the idle conditions is considered
	public boolean getEnableBackupControl()
	{
		// Derived from the three flags on every call. For example, with only idlebkpIsConsiderNwk
		// true the result is true, and with all three false it is false.
		return (idlebkpIsConsiderIpt || idlebkpIsConsiderNwk || idlebkpIsConsiderCpu);
	}

	public void setEnableBackupControl(boolean enableBackupControl)
	{
		this.enableBackupControl = enableBackupControl;
	}

	/**
	 * An empty ID gives false, and a null ID would throw on length(). For example, -5 gives true
	 * and 5 gives false.
	 */
	public boolean getIsEnforcementBSet()
	{
		// Enforcement backup set IDs always start with '-'
		if(backupSetID.length() > 0)
		{
			return (backupSetID.charAt(0) == '-');
		}
		else
		{
			return false;
		}
	}

	/**
	 * Starts with a fresh bean. reset does not touch it.
	 */
	private EditBackupSetForm$EncryptingKeyBean encryptingKey = new EditBackupSetForm$EncryptingKeyBean();

	public EditBackupSetForm$EncryptingKeyBean getEncryptingKey()
	{
		return this.encryptingKey;
	}

	public void setEncryptingKey(EditBackupSetForm$EncryptingKeyBean encryptingKey)
	{
		this.encryptingKey = encryptingKey;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public Object[] getVersions()
	{
		return this.versions.toArray();
	}

	public void setVersions(Collection versions)
	{
		this.versions = versions;
	}

	/**
	 * The display text comes from Util for the stored version string on each call. Nothing is
	 * cached, so the result follows setVersion at once.
	 */
	public String getDisplayVersion()
	{
		return Util.getMSExchangeServerDisplayVersion(version);
	}

	/**
	 * True when MsExchangeHelper supports the version currently picked. getExchangeVssList applies
	 * the same test to every known version.
	 */
	public boolean getExchangeVss()
	{
		return MsExchangeHelper.isVersionSupported(version);
	}

	public String getMsVmVersion()
	{
		return msVmVersion;
	}


	public void setMsVmVersion(String msVmVersion)
	{
		this.msVmVersion = msVmVersion;
	}

	public Object[] getMsVmVersions()
	{
		return this.msVmVersions.toArray();
	}

	public void setMsVmVersions(Collection msVmVersions)
	{
		this.msVmVersions = msVmVersions;
	}

	/**
	 * Computed on each call from msVmVersion through Util. getDisplayVmVersion and
	 * getDisplayMsMAPIExVersion follow the same pattern for their own fields.
	 */
	public String getDisplayMsVmVersion()
	{
		return Util.getMsVmDisplayVersion(msVmVersion);
	}

	public String getVmVersion()
	{
		return vmVersion;
	}
	public void setVmVersion(String vmVersion)
	{
		this.vmVersion = vmVersion;
	}
	public Object[] getVmVersions()
	{
		return this.vmVersions.toArray();
	}
	public void setVmVersions(Collection vmVersions)
	{
		this.vmVersions = vmVersions;
	}
	public String getDisplayVmVersion()
	{
		return Util.getVMwareDisplayVersion(vmVersion);
	}

	/**
	 * reset blanks the picked version but keeps the choices collection.
	 */
	private String msMAPIExVersion = "";
	private Collection msMAPIExVersions = new ArrayList();

	public void setMsMAPIExVersion(String msMAPIExVersion)
	{
		this.msMAPIExVersion = msMAPIExVersion;
	}

	public String getMsMAPIExVersion()
	{
		return msMAPIExVersion;
	}

	public Object[] getMsMAPIExVersions()
	{
		return msMAPIExVersions.toArray();
	}

	public void setMsMAPIExVersions(Collection msMAPIExVersions)
	{
		this.msMAPIExVersions = msMAPIExVersions;
	}

	public String getDisplayMsMAPIExVersion()
	{
		return Util.getMsMAPIExDisplayVersion(msMAPIExVersion);
	}

	private String formCategory = "";

	public void setFormCategory(String formCategory)
	{
		this.formCategory = formCategory;
	}

	public String getFormCategory()
	{
		return this.formCategory;
	}

	private String bSetCategory = "";

	public void setBSetCategory(String bSetCategory)
	{
		this.bSetCategory = bSetCategory;
	}

	public String getBSetCategory()
	{
		return this.bSetCategory;
	}

	private String div5 = "";

	/**
	 * Overridden so the value is kept in this form's own field. reset leaves it.
	 */
	@Override
	public void setDiv(String div5)
	{
		this.div5 = div5;
	}

	@Override
	public String getDiv()
	{
		return this.div5;
	}

	/**
	 * Overridden the same way as setDiv. The value lives in closeForm4 and survives reset.
	 */
	@Override
	public void setCloseForm(boolean closeForm)
	{
		this.closeForm4 = closeForm;
	}

	@Override
	public boolean getCloseForm()
	{
		return this.closeForm4;
	}

	private String loginName = "";

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getLoginName()
	{
		return this.loginName;
	}

	/**
	 * getEncodedOwner uses this value and falls back to the user name when it is null or empty.
	 */
	private String owner = "";

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getOwner()
	{
		return this.owner;
	}

	/**
	 * Falls back to the stored user name when there is no owner. That name is returned encoded,
	 * as getUserName gives it.
	 */
	public String getEncodedOwner()
	{
		// Both branches return an encoded value, so callers must not encode the result again.
		if(owner == null || "".equals(owner))
		{
			return getUserName();
		}
		else
		{
			return UrlCodec.encode(this.owner);
		}
	}

	/**
	 * Starts true, but reset sets it false. After a submit, it is true only if the request sets
	 * it.
	 */
	private boolean winFollowLink = true;
	public boolean getWinFollowLink()
	{
		return winFollowLink;
	}
	public void setWinFollowLink(boolean winFollowLink)
	{
		this.winFollowLink = winFollowLink;
	}

	/**
	 * Resolves vmVersion through Util, and an unknown version gives false. The three listed
	 * version strings always require a user name. Any other type looks up VMHost.USERNAME_REQUIRED
	 * by enum ordinal, so that table must be ordered like the enum.
	 */
	public boolean isRequiredVMwareUsername() {
		VMHost$Type vmVersionObj = Util.getVMwareVersion(vmVersion);
		if(vmVersionObj == null)return false;
		
		if ("APPVERSION_ESX".equals(vmVersionObj.getVersion()) || "APPVERSION_ESXI".equals(vmVersionObj.getVersion()) || "APPVERSION_VMSERVER1".equals(vmVersionObj.getVersion())) 
			return true;
		else
			return VMHost.USERNAME_REQUIRED[vmVersionObj.ordinal()];
	}
	/**
	 * Same override for the three listed version strings. Otherwise it reads
	 * VMHost.USERNAME_EDITABLE by ordinal, and an unknown version gives false.
	 */
	public boolean isEditableVMwareUsername() {
		VMHost$Type vmVersionObj = Util.getVMwareVersion(vmVersion);
		if(vmVersionObj == null)return false;
		if ("APPVERSION_ESX".equals(vmVersionObj.getVersion()) || "APPVERSION_ESXI".equals(vmVersionObj.getVersion()) || "APPVERSION_VMSERVER1".equals(vmVersionObj.getVersion())) 
			return true;
		else
			return VMHost.USERNAME_EDITABLE[vmVersionObj.ordinal()];
	}
	/**
	 * A table lookup only, with no version override as in the user name checks. An unknown version
	 * gives false.
	 */
	public boolean isRequiredVMwarePassword() {
		VMHost$Type vmVersionObj = Util.getVMwareVersion(vmVersion);
		if(vmVersionObj == null)return false;
		return VMHost.PASSWORD_REQUIRED[vmVersionObj.ordinal()];
	}
	/**
	 * Reads VMHost.HOST_REQUIRED by ordinal. An unknown version gives false.
	 */
	public boolean isRequiredVMwareHost() {
		VMHost$Type vmVersionObj = Util.getVMwareVersion(vmVersion);
		if(vmVersionObj == null)return false;
		return VMHost.HOST_REQUIRED[vmVersionObj.ordinal()];
	}
	/**
	 * Reads VMHost.PORT_REQUIRED by ordinal, following the same ordinal rule.
	 */
	public boolean isRequiredVMwarePort() {
		VMHost$Type vmVersionObj = Util.getVMwareVersion(vmVersion);
		if(vmVersionObj == null)return false;
		return VMHost.PORT_REQUIRED[vmVersionObj.ordinal()];
	}
	/**
	 * Reads VMHost.SSH_PORT_REQUIRED by ordinal. An unknown version gives false.
	 */
	public boolean isRequiredVMwareSshPort() {
		VMHost$Type vmVersionObj = Util.getVMwareVersion(vmVersion);
		if(vmVersionObj == null)return false;
		return VMHost.SSH_PORT_REQUIRED[vmVersionObj.ordinal()];
	}


		public void setDedupPoolId(String dedupPoolId) {
			this.dedupPoolId = dedupPoolId;
		}
		public String getDedupPoolId() {
			return dedupPoolId;
		}

		public void setDedupPoolUpdatable(boolean dedupPoolUpdatable) {
			this.dedupPoolUpdatable = dedupPoolUpdatable;
		}
		public boolean getDedupPoolUpdatable() {
			return this.dedupPoolUpdatable;
		}

		/**
		 * Accepts an ArrayList but the getter hands back the same object as a Collection. It is
		 * not copied, so changes made through the getter reach the form.
		 */
		public void setDedupPoolList(ArrayList dedupPoolList) {
			this.dedupPoolList = dedupPoolList;
		}

		public Collection getDedupPoolList() {
			return this.dedupPoolList;
		}

		private String defaultBackupSetOwner = "";
		public String getDefaultBackupSetOwner() {
			return defaultBackupSetOwner;
		}
		public void setDefaultBackupSetOwner(String defaultBackupSetOwner) {
			this.defaultBackupSetOwner = defaultBackupSetOwner;
		}

		/**
		 * An empty owner shows as --. A null owner is returned as null, because only the empty
		 * string is matched.
		 */
		public String getDisplayDefaultBackupSetOwner() {
			return "".equals(this.defaultBackupSetOwner) ? "--" : this.defaultBackupSetOwner;
		}

		// compression
		private String compressType = "";

		/**
		 * Stored as given. Nothing here checks it against compressTypes.
		 */
		public void setCompressType(String compressType)
		{
			this.compressType = compressType;
		}

		public String getCompressType() {
			return this.compressType;
		}

		private String errMsg = "";
		/**
		 * Holds a message for the page. reset does not clear it, so an earlier message stays until
		 * replaced.
		 */
		public String getErrMsg() {
			return this.errMsg;
		}
		public void setErrMsg(String errMsg) {
			this.errMsg = errMsg;
		}

		private boolean showScheduledHost = false;
		/**
		 * Stored as given and separate from scheduleHost. This class does not link the two.
		 */
		public boolean isShowScheduledHost()
		{
						return showScheduledHost;
		}
		public void setShowScheduledHost(boolean showScheduledHost) {
						this.showScheduledHost = showScheduledHost;
		}

		/**
		 * Walks MsExchangeHelper.VERSIONS in order and keeps the version strings that pass
		 * isVersionSupported, so the array keeps that order. It builds a new list on each call and
		 * is empty when none pass.
		 */
		public Object[] getExchangeVssList() {
			ArrayList listExchangeVss = new ArrayList();
			for(int i=0; i < MsExchangeHelper.VERSIONS.length; i++) {
				String exchangeVer = MsExchangeHelper.VERSIONS[i].getVersion();
				if( MsExchangeHelper.isVersionSupported(exchangeVer) )
				{
					listExchangeVss.add(exchangeVer);
				}
			}
			return listExchangeVss.toArray();
		}

		/**
		 * Public access to the flag that reset turns off and that starts true on a new form.
		 */
		public void setOfflineShowReminder(boolean offlineShowReminder) {
			this.offlineShowReminder = offlineShowReminder;
		}

		public boolean getOfflineShowReminder() {
			return this.offlineShowReminder;
		}

		/**
		 * Option lists for select boxes, filled by callers. The getters return the live list
		 * rather than a copy, and reset leaves these lists alone.
		 */
		private ArrayList<SelectOption> bkpIntervalHours = new ArrayList<SelectOption>();
		public ArrayList<SelectOption> getBkpIntervalHours() {
			return bkpIntervalHours;
		}
		public void setBkpIntervalHours(ArrayList<SelectOption> bkpIntervalHours) {
			this.bkpIntervalHours = bkpIntervalHours;
		}

		private ArrayList<SelectOption> notifyDays = new ArrayList<SelectOption>();
		public ArrayList<SelectOption> getNotifyDays() {
			return notifyDays;
		}
		public void setNotifyDays(ArrayList<SelectOption> notifyDays) {
			this.notifyDays = notifyDays;
		}

		private ArrayList<SelectOption> logoutTypes = new ArrayList<SelectOption>();
		public ArrayList<SelectOption> getLogoutTypes() {
			return logoutTypes;
		}
		public void setLogoutTypes(ArrayList<SelectOption> logoutTypes) {
			this.logoutTypes = logoutTypes;
		}

		/**
		 * Same live-list handling as the other option lists. setRetentionUnits replaces the list
		 * rather than adding to it.
		 */
		private ArrayList<SelectOption> retentionUnits = new ArrayList<SelectOption>();
		public void setRetentionUnits(ArrayList<SelectOption> retentionUnits) {
			this.retentionUnits = retentionUnits;
		}
		public ArrayList<SelectOption> getRetentionUnits() {
			return retentionUnits;
		}

		private ArrayList<SelectOption> blockSizes = new ArrayList<SelectOption>();
		public void setBlockSizes(ArrayList<SelectOption> blockSizes) {
			this.blockSizes = blockSizes;
		}
		public ArrayList<SelectOption> getBlockSizes() {
			return blockSizes;
		}

		/**
		 * The encryption option lists are not checked here against TWOFISH, TRIPLE_DES, AES or the
		 * mode constants.
		 */
		private ArrayList<SelectOption> encryptAlgos = new ArrayList<SelectOption>();
		public void setEncryptAlgos(ArrayList<SelectOption> encryptAlgos) {
			this.encryptAlgos = encryptAlgos;
		}
		public ArrayList<SelectOption> getEncryptAlgos() {
			return encryptAlgos;
		}

		private ArrayList<SelectOption> encryptModes = new ArrayList<SelectOption>();
		public void setEncryptModes(ArrayList<SelectOption> encryptModes) {
			this.encryptModes = encryptModes;
		}
		public ArrayList<SelectOption> getEncryptModes() {
			return encryptModes;
		}

		private ArrayList<SelectOption> hours = new ArrayList<SelectOption>();
		public void setHours(ArrayList<SelectOption> hours) {
			this.hours = hours;
		}
		public ArrayList<SelectOption> getHours() {
			return hours;
		}

		private ArrayList<SelectOption> encryptKeyLengths = new ArrayList<SelectOption>();
		public void setEncryptKeyLengths(ArrayList<SelectOption> encryptKeyLengths) {
			this.encryptKeyLengths = encryptKeyLengths;
		}
		public ArrayList<SelectOption> getEncryptKeyLengths() {
			return encryptKeyLengths;
		}

		/**
		 * The in-file delta option lists are independent of the stored deltaBlockSize,
		 * inFileDeltaType and maxDeltaRatio values. Nothing here checks that the stored value
		 * appears among the options.
		 */
		private ArrayList<SelectOption> deltaBlockSizes = new ArrayList<SelectOption>();
		public void setDeltaBlockSizes(ArrayList<SelectOption> deltaBlockSizes) {
			this.deltaBlockSizes = deltaBlockSizes;
		}
		public ArrayList<SelectOption> getDeltaBlockSizes() {
			return deltaBlockSizes;
		}

		private ArrayList<SelectOption> deltaTypes = new ArrayList<SelectOption>();
		public void setDeltaTypes(ArrayList<SelectOption> deltaTypes) {
			this.deltaTypes = deltaTypes;
		}
		public ArrayList<SelectOption> getDeltaTypes() {
			return deltaTypes;
		}

		private ArrayList<SelectOption> deltaRatios = new ArrayList<SelectOption>();
		public void setDeltaRatios(ArrayList<SelectOption> deltaRatios) {
			this.deltaRatios = deltaRatios;
		}
		public ArrayList<SelectOption> getDeltaRatios() {
			return deltaRatios;
		}

		private ArrayList<SelectOption> retentTypes = new ArrayList<SelectOption>();
		public void setRetentTypes(ArrayList<SelectOption> retentTypes) {
			this.retentTypes = retentTypes;
		}
		public ArrayList<SelectOption> getRetentTypes() {
			return retentTypes;
		}

		/**
		 * The CDP option lists are independent of cdpTimeMarkInterval and cdpMinUpdateInterval.
		 * The stored values keep their defaults of 60 and 10 even if those numbers are missing
		 * from the lists.
		 */
		private ArrayList<SelectOption> cdpTimeMarkIntervals = new ArrayList<SelectOption>();
		public void setCdpTimeMarkIntervals(ArrayList<SelectOption> cdpTimeMarkIntervals) {
			this.cdpTimeMarkIntervals = cdpTimeMarkIntervals;
		}
		public ArrayList<SelectOption> getCdpTimeMarkIntervals() {
			return cdpTimeMarkIntervals;
		}

		private ArrayList<SelectOption> cdpMinUpdateIntervals = new ArrayList<SelectOption>();
		public void setCdpMinUpdateIntervals(ArrayList<SelectOption> cdpMinUpdateIntervals) {
			this.cdpMinUpdateIntervals = cdpMinUpdateIntervals;
		}
		public ArrayList<SelectOption> getCdpMinUpdateIntervals() {
			return cdpMinUpdateIntervals;
		}

		private ArrayList<SelectOption> cdpIdleBkpCpuTshs = new ArrayList<SelectOption>();
		public void setCdpIdleBkpCpuTshs(ArrayList<SelectOption> cdpIdleBkpCpuTshs) {
			this.cdpIdleBkpCpuTshs = cdpIdleBkpCpuTshs;
		}
		public ArrayList<SelectOption> getCdpIdleBkpCpuTshs() {
			return cdpIdleBkpCpuTshs;
		}

		/**
		 * The last option list follows the same pattern: it is replaced whole and returned live.
		 */
		private ArrayList<SelectOption> compressTypes = new ArrayList<SelectOption>();
		public void setCompressTypes(ArrayList<SelectOption> compressTypes) {
			this.compressTypes = compressTypes;
		}
		public ArrayList<SelectOption> getCompressTypes() {
			return compressTypes;
		}
}
