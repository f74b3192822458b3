package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.io.DirectFileStreams;
import com.ixdaria.afc.io.EncryptionKeyFactory;
import com.ixdaria.afc.io.FileStreams;
import com.ixdaria.afc.io.IncludePath;
import com.ixdaria.afc.io.UserInputStream;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeExpt.ExchangeNotInstalled;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.afc.microsoft.VirtualHardDisk.DiskFileInputStream;
import com.ixdaria.afc.microsoft.VirtualHardDisk.VirtualDiskInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LocalDrives;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.StringUtil.Digest;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.KeyDecoder;
import com.ixdaria.ani.util.SystemInfo;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.BufferedTarInputStream;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.ExchangeBackupManager;
import com.ixdaria.cloudbacko.FilterStatusTrace;
import com.ixdaria.cloudbacko.HyperVSupport;
import com.ixdaria.cloudbacko.LotusDominoApplicationManager;
import com.ixdaria.cloudbacko.LotusNotesApplicationManager;
import com.ixdaria.cloudbacko.MAPIExchangeApplicationManager;
import com.ixdaria.cloudbacko.MSHyperVApplicationManager;
import com.ixdaria.cloudbacko.MSSQLApplicationManager;
import com.ixdaria.cloudbacko.MySQLApplicationManager;
import com.ixdaria.cloudbacko.OracleApplicationManager;
import com.ixdaria.cloudbacko.ProgressOutputStream;
import com.ixdaria.cloudbacko.ShadowProtectApplicationManager;
import com.ixdaria.cloudbacko.SizedInputStream;
import com.ixdaria.cloudbacko.SystemBackupApplicationManager;
import com.ixdaria.cloudbacko.SystemStateApplicationManager;
import com.ixdaria.cloudbacko.V6MigrationChecker;
import com.ixdaria.cloudbacko.VMwareApplicationManager;
import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetManager;
import com.ixdaria.cloudbacko.core.bset.file.FileShortcutHelper;
import com.ixdaria.cloudbacko.core.bset.file.WindowsMailDetector;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.StartStop;
import com.ixdaria.obx.cxp.cloud.AbstractSource;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings.LastModifiedPeriodType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings.LastModifiedType;

import unnamed.ColorUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Adds client-side behaviour to the shared backup set model. getType() picks the branch in most
 * methods, and projectInfo links the set to the running client's profile, settings home and server
 * connection.
 */
public class BackupSet
    extends com.ixdaria.obx.cxp.cloud.BackupSet
{
	/**
	 * Leaves projectInfo null. getCrypto then falls back to default gzip compression, and
	 * validateEncryptionKey checks nothing. clone() uses this constructor to get a blank target.
	 */
	protected BackupSet()
	{
	}

	public BackupSet(ProjectInfo pjInfo)
	{
		// Most lookups need projectInfo set, among them getIpcDir, getEffectiveFilterList and
		// getExcludeFileFilterList, because they call into it without a null check.
		this.projectInfo = pjInfo;
	}

	/**
	 * Each module pairs the type string that getType() is compared with, a resource key, and an
	 * availability flag. The flag is computed once, when the class loads, from the platform checks
	 * in the static block.
	 */
	public static final BackupModule TYPE_FILE;
	public static final BackupModule TYPE_LOTUS_DOMINO;
	public static final BackupModule TYPE_LOTUS_NOTES;
	public static final BackupModule TYPE_MSEX;
	private static BackupModule TYPE_MSEX_MAIL;
	public static final BackupModule TYPE_MSEX_MAPI_MAIL;
	public static final BackupModule TYPE_MSSQL;
	public static final BackupModule TYPE_MS_SYSTEM;
	public static final BackupModule TYPE_SYSTEM_STATE;
	public static final BackupModule TYPE_MS_HYPERV;
	public static final BackupModule TYPE_MYSQL;
	public static final BackupModule TYPE_ORACLE;
	public static final BackupModule TYPE_SHADOWPROTECT;
	public static final BackupModule TYPE_VMWARE;
	public static final BackupModule[] ALL_TYPES;

	/**
	 * Read once from a system property in the static block. When true, getCrypto clears both the
	 * algorithm and the compression type of every factory it builds.
	 */
	private static boolean usePlainFileInputStream;
	/**
	 * Read once from a system property. getInputStream uses it to decide whether TYPE_VMWARE disk
	 * streams are passed through IncludePath.spool before they are returned.
	 */
	private static boolean spoolVMwareStagingFile;

	/**
	 * Names relative to a drive root. isExcludePaths joins each local root with each name here and
	 * compares the result with the checked path.
	 */
	private static String[] systemFileNames = new String[]
	{
		"Pagefile.sys"
	};

	/**
	 * Static, so all BackupSet instances share it. getSystemExcludeFilter fills it on the first
	 * call that finds it empty; the initial capacity is only a sizing hint.
	 */
	private static ArrayList<Filter> systemExcludeFilters = new ArrayList<>(64);

	private ProjectInfo projectInfo = null;

	private boolean enabled = false;

	private EncryptionKeyFactory crypto = null;
	/**
	 * Cached by calculateFilStatus the first time a LotusFile-based type needs it. It stays null,
	 * and is fetched again on the next call, if reading the ini file throws. clone copies it to
	 * the target.
	 */
	private String notesDataDir = null;

	/**
	 * A stored hash, when non-empty, wins over hashing the current key in getHashedEncryptionKey.
	 * This lets the key be checked even when the set holds no plain key.
	 */
	private String hashedEncryptionKey = null;

	/**
	 * These four per-computer flags feed setDefaultOwner, isOwnedByThisComputer,
	 * getEffectiveOwnerSet and isRunWinAuthenBackupSet. They are kept in fields only, not in the
	 * superclass's host lists.
	 */
	private boolean runCdpOnThisComputer = false;
	private boolean runScheduleOnThisComputer = false;
	private boolean showLogoutBackupReminderOnThisComputer = false;
	private boolean showOfflineBackupReminderOnThisComputer = false;

	/**
	 * null means the list has not been built yet. getReadOnlySourceList fills it on first use and
	 * then keeps returning the same list.
	 */
	private ArrayList<ReadOnlySource> readOnlySourceList = null;
	/**
	 * Built once from projectInfo's exclude-file settings by getExcludeFileFilterList. It is not
	 * rebuilt when those settings change later, but clone copies it entry by entry.
	 */
	private ArrayList<ExcludeFileFilter> excludeFileFilterList = null;

	static
	{
		// Supported backup set types
		TYPE_FILE = new BackupModule("FILE", "BSETTYPE_FILE", true);
		TYPE_LOTUS_DOMINO = new BackupModule("Lotus Domino", "BSETTYPE_LOTUS_DOMINO", !AppConfig.isMac);
		TYPE_LOTUS_NOTES = new BackupModule("Lotus Notes", "BSETTYPE_LOTUS_NOTES", AppConfig.isWindows);
		TYPE_MSEX = new BackupModule("Microsoft Exchange Server", "BSETTYPE_MSEX", AppConfig.isWindows);
		TYPE_MSEX_MAIL = new BackupModule("Microsoft Exchange Mail", "BSETTYPE_MSEX_MAIL", AppConfig.isWindows);
		TYPE_MSEX_MAPI_MAIL = new BackupModule("Microsoft Exchange Mail (MAPI)", "BSETTYPE_MSEX_MAPIMAIL", AppConfig.isWindows);
		TYPE_MSSQL = new BackupModule("Microsoft SQL Server", "BSETTYPE_MSSQL", AppConfig.isWindows);
		TYPE_MS_SYSTEM = new BackupModule("Microsoft Windows System Backup", "BSETTYPE_MSSYSTEM", SystemBackupApplicationManager.isSupported());
		// TYPE_SYSTEM_STATE counts as available when either the dedicated system state manager or
		// the system backup manager reports support. getApplicationManager tries the managers in
		// that same order.
		TYPE_SYSTEM_STATE = new BackupModule("System State", "BSETTYPE_MSSYSTATE", SystemStateApplicationManager.isSupported() || SystemBackupApplicationManager.isWindowsBackupAvailable());
		TYPE_MS_HYPERV = new BackupModule("Microsoft Windows Virtualization", "BSETTYPE_MSHYPERV", AppConfig.isWindows);
		TYPE_MYSQL = new BackupModule("MySQL", "BSETTYPE_MYSQL", true);
		TYPE_ORACLE = new BackupModule("Oracle Database Server", "BSETTYPE_ORACLE", !AppConfig.isMac);
		TYPE_SHADOWPROTECT = new BackupModule("ShadowProtect Bare Metal", "BSETTYPE_SHADOWPROTECT", AppConfig.isWindows);
		TYPE_VMWARE = new BackupModule("VMware Virtualization", "BSETTYPE_VMWARE", AppConfig.isWindows || AppConfig.isLinux || AppConfig.isMac);

		// The order here is the order in which the modules are listed to anything that iterates
		// ALL_TYPES, available or not.
		ALL_TYPES = new BackupModule[] { TYPE_FILE, TYPE_LOTUS_DOMINO, TYPE_LOTUS_NOTES, TYPE_MSEX, TYPE_MSEX_MAIL, TYPE_MSEX_MAPI_MAIL, TYPE_MSSQL, TYPE_MS_SYSTEM, TYPE_SYSTEM_STATE, TYPE_MS_HYPERV, TYPE_MYSQL, TYPE_ORACLE, TYPE_SHADOWPROTECT, TYPE_VMWARE };

		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local"));
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.gcs"));
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.as3"));
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.ftp"));
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.concurrency.sequential"));
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local2"));
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local3"));
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local4"));
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local5"));

		String value = System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream");
		// Only the string "true", in any letter case, turns the plain stream mode on; a missing
		// property or any other value leaves it off.
		usePlainFileInputStream = value != null && "true".equalsIgnoreCase(value);

		// Whether VMware disk streams are spooled to a staging file before backup
		String spoolValue = System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.VMware.spoolStagingFile");
		// Same rule as above: only a case-insensitive "true" turns spooling on.
		spoolVMwareStagingFile = spoolValue != null && "true".equalsIgnoreCase(spoolValue);
	}

	private void addSynologyCustomExcludePaths(ArrayList<Filter> excludeFilterList)
	{
		final SystemExcludeFilter sefTemporaryItems = new SystemExcludeFilter("SynologyExcludeFilter" + "-@eaDir", "/", true);
		sefTemporaryItems.setType("CUSTOM");
		sefTemporaryItems.addPattern(new Pattern(".*/@eaDir.*"));
		sefTemporaryItems.setApplyToDir(true);
		sefTemporaryItems.setApplyToFile(false);
		excludeFilterList.add(sefTemporaryItems);	
	}
	
	/**
	 * Builds the system exclude filters used on Windows. It adds nothing when WindowsUtil cannot
	 * be loaded. Filter.getAvailbleFilterName is called again before each add, because it picks a
	 * name not yet in the list; computing several names first would hand out the same name twice.
	 */
	private void addCustomExcludePaths(ArrayList<Filter> excludeFilterList)
	{
		final String sFilterNamePrefix = "CdpExcludeFilter-";
		final WindowsUtil wu = ProjectInfo.getWindowsUtil();

		if (wu == null)
		{
			return;
		}

		// Each drive that WindowsUtil reports as excluded gets a START_WITH "*" filter rooted at
		// the drive itself.
		final ArrayList coDrives = wu.getExcludedDrives();

		for (int i = 0; i < coDrives.size(); i++)
		{
			String sRoot = (String) coDrives.get(i);
			String sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
			SystemExcludeFilter sefRoot = new SystemExcludeFilter(sFilterName, sRoot, true);

			sefRoot.setType("START_WITH");
			sefRoot.addPattern(new Pattern("*"));
			excludeFilterList.add(sefRoot);
		}

		final ArrayList coRoots = LocalDrives.getRoots();
		// getRecycleBinName returns an empty string off Windows. The recycler filter's top dir
		// would then be the bare root.
		final String sRecycleBinName = getRecycleBinName();

		// Each local root gets five filters, in order: page file, hibernation file, *.tmp and
		// *.part files, the volume information folder, and the recycle bin folder.
		for (int i = 0; i < coRoots.size(); i++)
		{
			String sRoot = (String) coRoots.get(i);
			String sFilterName;

			// "Pagefile.sys"
			sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
			SystemExcludeFilter sefPageFile = new SystemExcludeFilter(sFilterName, sRoot + "Pagefile.sys", true);

			sefPageFile.setType("START_WITH");
			sefPageFile.addPattern(new Pattern("*"));
			// Exact file paths such as the page file and hibernation file are matched as files
			// only, so a directory that happens to share the name is not excluded.
			sefPageFile.setApplyToDir(false);
			sefPageFile.setApplyToFile(true);
			excludeFilterList.add(sefPageFile);

			// "hiberfil.sys"
			sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
			SystemExcludeFilter sefHibernate = new SystemExcludeFilter(sFilterName, sRoot + "hiberfil.sys", true);

			sefHibernate.setType("START_WITH");
			sefHibernate.addPattern(new Pattern("*"));
			sefHibernate.setApplyToDir(false);
			sefHibernate.setApplyToFile(true);
			excludeFilterList.add(sefHibernate);

			// "*.tmp *.part"
			sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
			// The top dir is the root itself, and the END_WITH patterns match on the suffix; the
			// filter applies to files only.
			SystemExcludeFilter sefTeimorary = new SystemExcludeFilter(sFilterName, sRoot, true);

			sefTeimorary.setType("END_WITH");
			sefTeimorary.addPattern(new Pattern("*.tmp"));
			sefTeimorary.addPattern(new Pattern("*.part"));
			sefTeimorary.setApplyToDir(false);
			sefTeimorary.setApplyToFile(true);
			excludeFilterList.add(sefTeimorary);

			// "System Volume Information"
			sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
			SystemExcludeFilter sefSystemVolumeInfo = new SystemExcludeFilter(sFilterName, sRoot + "System Volume Information", true);

			sefSystemVolumeInfo.setType("START_WITH");
			sefSystemVolumeInfo.addPattern(new Pattern("*"));
			sefSystemVolumeInfo.setApplyToDir(true);
			sefSystemVolumeInfo.setApplyToFile(false);
			excludeFilterList.add(sefSystemVolumeInfo);

			// "RECYCLER", "$Recycle.Bin" or "RECYCLED"
			sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
			SystemExcludeFilter sefRecycler = new SystemExcludeFilter(sFilterName, sRoot + sRecycleBinName, true);

			sefRecycler.setType("START_WITH");
			sefRecycler.addPattern(new Pattern("*"));
			sefRecycler.setApplyToDir(true);
			sefRecycler.setApplyToFile(false);
			excludeFilterList.add(sefRecycler);
		}

		/*
		 * Exclude vendor folders under shell folder 35.
		 */

		String sSHfolderPath;
		String sFilterName;

		// The shell folder path is looked up once. The eight vendor-folder filters below differ
		// only in the folder name appended after File.separator, and all of them apply to
		// directories only.
		sSHfolderPath = wu.getSHfolderPath((short) 35);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefMicrosoft = new SystemExcludeFilter(sFilterName, sSHfolderPath + File.separator + "Microsoft", true);
		sefMicrosoft.setType("START_WITH");
		sefMicrosoft.addPattern(new Pattern("*"));
		sefMicrosoft.setApplyToDir(true);
		sefMicrosoft.setApplyToFile(false);
		excludeFilterList.add(sefMicrosoft);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefLab = new SystemExcludeFilter(sFilterName, sSHfolderPath + File.separator + "Kaspersky Lab", true);
		sefLab.setType("START_WITH");
		sefLab.addPattern(new Pattern("*"));
		sefLab.setApplyToDir(true);
		sefLab.setApplyToFile(false);
		excludeFilterList.add(sefLab);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefSymantec = new SystemExcludeFilter(sFilterName, sSHfolderPath + File.separator + "Symantec", true);
		sefSymantec.setType("START_WITH");
		sefSymantec.addPattern(new Pattern("*"));
		sefSymantec.setApplyToDir(true);
		sefSymantec.setApplyToFile(false);
		excludeFilterList.add(sefSymantec);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefAvg7 = new SystemExcludeFilter(sFilterName, sSHfolderPath + File.separator + "Avg7", true);
		sefAvg7.setType("START_WITH");
		sefAvg7.addPattern(new Pattern("*"));
		sefAvg7.setApplyToDir(true);
		sefAvg7.setApplyToFile(false);
		excludeFilterList.add(sefAvg7);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefAvg8 = new SystemExcludeFilter(sFilterName, sSHfolderPath + File.separator + "Avg8", true);
		sefAvg8.setType("START_WITH");
		sefAvg8.addPattern(new Pattern("*"));
		sefAvg8.setApplyToDir(true);
		sefAvg8.setApplyToFile(false);
		excludeFilterList.add(sefAvg8);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefMcAfee = new SystemExcludeFilter(sFilterName, sSHfolderPath + File.separator + "McAfee", true);
		sefMcAfee.setType("START_WITH");
		sefMcAfee.addPattern(new Pattern("*"));
		sefMcAfee.setApplyToDir(true);
		sefMcAfee.setApplyToFile(false);
		excludeFilterList.add(sefMcAfee);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefMcAfeeCom = new SystemExcludeFilter(sFilterName, sSHfolderPath + File.separator + "McAfee.com", true);
		sefMcAfeeCom.setType("START_WITH");
		sefMcAfeeCom.addPattern(new Pattern("*"));
		sefMcAfeeCom.setApplyToDir(true);
		sefMcAfeeCom.setApplyToFile(false);
		excludeFilterList.add(sefMcAfeeCom);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefSophos = new SystemExcludeFilter(sFilterName, sSHfolderPath + File.separator + "Sophos", true);
		sefSophos.setType("START_WITH");
		sefSophos.addPattern(new Pattern("*"));
		sefSophos.setApplyToDir(true);
		sefSophos.setApplyToFile(false);
		excludeFilterList.add(sefSophos);

		/*
		 * "ntuser.dat"
		 */
		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		// A "*" top dir, unlike the root-based filters above, is not tied to any one drive. The
		// single START_WITH pattern targets files named ntuser.dat.
		SystemExcludeFilter sefNTUser = new SystemExcludeFilter(sFilterName, "*", true);

		sefNTUser.setType("START_WITH");
		sefNTUser.addPattern(new Pattern("ntuser.dat"));
		sefNTUser.setApplyToDir(false);
		sefNTUser.setApplyToFile(true);
		excludeFilterList.add(sefNTUser);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		// Directory-only regex filter. Each pattern ends in ($|\\.*), so it matches the named
		// folder itself or anything below a backslash, but not a longer folder name. For example,
		// "...\Local Settings\Temp\x.log" matches, while "...\Local Settings\Temporary" does not.
		SystemExcludeFilter sefMozilla = new SystemExcludeFilter(sFilterName, "*", true);

		sefMozilla.setType("CUSTOM");
		sefMozilla.addPattern(new Pattern(".*\\\\Application Data\\\\Mozilla($|\\\\.*)"));
		sefMozilla.addPattern(new Pattern(".*\\\\Application Data\\\\Macromedia($|\\\\.*)"));
		sefMozilla.setApplyToDir(true);
		sefMozilla.setApplyToFile(false);

		// Vista and Windows 7 keep per-user data under AppData, so those paths are excluded there.
		// Other versions use the Local Settings layout. Both branches then add the Local Settings
		// temp patterns and their short 8.3 form with the ~1 names.
		if (AppConfig.isWindowsVista || AppConfig.isWindows7)
		{
			sefMozilla.addPattern(new Pattern(".*\\\\AppData\\\\Local\\\\Microsoft($|\\\\.*)"));
			sefMozilla.addPattern(new Pattern(".*\\\\AppData\\\\Local\\\\Temp($|\\\\.*)"));
			sefMozilla.addPattern(new Pattern(".*\\\\AppData\\\\Roaming\\\\Microsoft($|\\\\.*)"));
		}
		else
		{
			sefMozilla.addPattern(new Pattern(".*\\\\Local Settings\\\\Application Data\\\\Microsoft($|\\\\.*)"));
		}
		sefMozilla.addPattern(new Pattern(".*\\\\Local Settings\\\\(Temp|Temporary Internet Files|History)($|\\\\.*)"));
		sefMozilla.addPattern(new Pattern(".*\\\\LOCALS\\~1\\\\(Temp|Tempor\\~1|History)($|\\\\.*)"));
		excludeFilterList.add(sefMozilla);

		sFilterName = Filter.getAvailbleFilterName(excludeFilterList, sFilterNamePrefix);
		SystemExcludeFilter sefTmpOfcFiles = new SystemExcludeFilter(sFilterName, "*", true);

		sefTmpOfcFiles.setType("CUSTOM");
		// Matches names that begin with "~$" and end in one of the listed extensions in all lower
		// or all upper case. "~$report.doc" matches; a mixed-case "~$report.Doc" does not.
		sefTmpOfcFiles.addPattern(new Pattern("^\\~\\$.*\\.(doc|dot|ppt|xls|DOC|DOT|PPT|XLS)$"));
		sefTmpOfcFiles.setApplyToDir(false);
		sefTmpOfcFiles.setApplyToFile(true);
		excludeFilterList.add(sefTmpOfcFiles);

		/*
		 * Debugging only.
		 */
		if (DebugFlags.enabled)
		{
			// Dumps every filter in the list passed in. The header goes through DebugFlags.log,
			// while the patterns are printed straight to System.out.
			for (Iterator e = excludeFilterList.iterator(); e.hasNext();)
			{
				Filter filter = (Filter) e.next();
				DebugFlags.log("BackupSet", "[" + filter.getName() + "] Path='" + filter.getTopDir() + "' Type='" + filter.getType() + "' Pattern='");
				ArrayList patternList = filter.getPatternList();

				for (Iterator p = patternList.iterator(); p.hasNext();)
				{
					Pattern pattern = (Pattern) p.next();
					System.out.print(pattern.toString());
				}
				System.out.println("'");
			}
		}
	}

	/**
	 * Returns the filter status of the given path, or -1 if the path is
	 * covered by a read-only source.
	 */

	public int calculateFilStatus(String sPath2Check, ArrayList<Filter> params, boolean isCaseInsensitive)
	{
		// Read-only sources are checked first, so -1 overrides any filter result. The two
		// LotusFile-based types are matched against their notes data directory, not the raw path.
		// All other types get a check against the system files.
		if (FilterStatusTrace.enabled)
		{
			DebugFlags.logMethod("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check);
		}

		if (isReadOnly(new File(sPath2Check), isCaseInsensitive))
		{
			return -1;
		}
		else if ("Lotus Domino".equals(getType()))
		{
			// Rebases the path: the LotusFile data dir prefix and the leading separator are
			// removed, then notesDataDir is put in front. For example, if the data dir is
			// "D:\data", then "D:\data\mail\a.nsf" becomes notesDataDir + "\mail\a.nsf".
			String sMsgPrefix = StringUtil.removePrefix(sPath2Check, LotusFile.dominoDataDir);
			String sPathFullName = StringUtil.removePrefix(sMsgPrefix, File.separator);

			try
			{
				if (notesDataDir == null)
				{
					notesDataDir = LotusBackupManager.getNotesDataDir(getLotusDominoNotesIniPath());
				}
				sPathFullName = notesDataDir + File.separator + sPathFullName;
			}
			catch (Throwable t)
			{
				// If the notes ini cannot be read, the relative name is passed to Filter.getStatus
				// unchanged, and the lookup is tried again on the next call because notesDataDir
				// is still null.
				t.printStackTrace();
			}
			return Filter.getStatus(params, new File(sPathFullName), isCaseInsensitive);
		}
		else if ("Lotus Notes".equals(getType()))
		{
			String sMsgPrefix = StringUtil.removePrefix(sPath2Check, LotusFile.notesDataDir);
			String sPathFullName = StringUtil.removePrefix(sMsgPrefix, File.separator);

			try
			{
				if (notesDataDir == null)
				{
					notesDataDir = LotusBackupManager.getNotesDataDir(getLotusNotesNotesIniPath());
				}
				sPathFullName = notesDataDir + File.separator + sPathFullName;
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			return Filter.getStatus(params, new File(sPathFullName), isCaseInsensitive);
		}
		else
		{
			int status = Filter.getStatus(params, new File(sPath2Check), isCaseInsensitive);
			if (FilterStatusTrace.enabled)
			{
				DebugFlags.logMethod("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check + "; Filter.getStatus: " + status);
			}

			// short circuit testing with direct test against well knwon server files to exclude
			if ((status != 1) && isExcludePaths(sPath2Check))
			{
				// Forces status 1 for a root-level name in systemFileNames whatever the filters
				// said. On Windows, with root "C:\", the path "c:\pagefile.sys" matches
				// case-insensitively and returns 1.
				return 1;
			}
			return status;
		}
	}

	@Override
	public BackupSet clone()
	{
		// Clones into a fresh, empty BackupSet. Its projectInfo is then copied from this set.
		return clone(new BackupSet());
	}

	@Override
	public BackupSet clone(Key u)
	{
		// Only another BackupSet can receive the state; any other Key type is rejected with a
		// RuntimeException.
		if (!(u instanceof BackupSet))
		{
			throw new RuntimeException("[BackupSet] key is not an instance of BackupSet.");
		}

		return clone((BackupSet) u);
	}

	/**
	 * Copies into c, creating c when it is null. The superclass copies its own fields first, then
	 * the local fields are copied. The crypto factory and both filter lists reuse the objects c
	 * already holds where possible.
	 */
	public BackupSet clone(BackupSet c)
	{
		if (c == null)
		{
			c = new BackupSet();
		}

		super.clone(c);

		c.projectInfo = this.projectInfo;
		// cloneInto receives c's current factory, which may be null, so an existing target factory
		// can be reused. A null source factory clears the target's.
		c.crypto = this.crypto != null ? this.crypto.cloneInto(c.crypto) : null;
		c.notesDataDir = this.notesDataDir;
		c.hashedEncryptionKey = this.hashedEncryptionKey;
		c.runCdpOnThisComputer = this.runCdpOnThisComputer;
		c.runScheduleOnThisComputer = this.runScheduleOnThisComputer;
		c.showLogoutBackupReminderOnThisComputer = this.showLogoutBackupReminderOnThisComputer;
		c.showOfflineBackupReminderOnThisComputer = this.showOfflineBackupReminderOnThisComputer;
		c.readOnlySourceList = cloneReadOnlySourceList(this.readOnlySourceList, c.readOnlySourceList);
		c.excludeFileFilterList = cloneExcludeFileFilterList(this.excludeFileFilterList, c.excludeFileFilterList);

		return c;
	}

	/**
	 * Makes targetList a copy of sourceList while reusing its objects. A target entry with the
	 * same key is removed from targetList and cloned into, so each target entry is reused at most
	 * once. Unmatched target entries are dropped. The same target list instance comes back in
	 * source order, and a null source returns null.
	 */
	public static ArrayList<ReadOnlySource> cloneReadOnlySourceList(ArrayList<ReadOnlySource> sourceList, ArrayList<ReadOnlySource> targetList)
	{
		if (sourceList == null)
		{
			return null;
		}

		if (targetList == null)
		{
			targetList = new ArrayList<>(sourceList.size());
		}

		ArrayList<ReadOnlySource> cloneList = new ArrayList<>(sourceList.size());

		for (ReadOnlySource source : sourceList)
		{
			int i = indexOfKey(targetList, source);
			ReadOnlySource cloneSource = (i == -1) ? source.clone() : source.clone(targetList.remove(i));
			cloneList.add(cloneSource);
		}

		targetList.clear();
		targetList.addAll(cloneList);

		return targetList;
	}

	/**
	 * Same merge as cloneReadOnlySourceList: reuse target entries by key, keep source order,
	 * return the target instance, and return null for a null source.
	 */
	public static ArrayList<ExcludeFileFilter> cloneExcludeFileFilterList(ArrayList<ExcludeFileFilter> sourceList, ArrayList<ExcludeFileFilter> targetList)
	{
		if (sourceList == null)
		{
			return null;
		}

		if (targetList == null)
		{
			targetList = new ArrayList<>(sourceList.size());
		}

		ArrayList<ExcludeFileFilter> cloneList = new ArrayList<>(sourceList.size());

		for (ExcludeFileFilter source : sourceList)
		{
			int i = indexOfKey(targetList, source);
			ExcludeFileFilter cloneSource = (i == -1) ? source.clone() : source.clone(targetList.remove(i));
			cloneList.add(cloneSource);
		}

		targetList.clear();
		targetList.addAll(cloneList);

		return targetList;
	}

	public void deselectAll()
	{
		// Clears both lists outright, read-only entries included, unlike the path-based overload
		// that keeps them.
		removeAllSelectedSources();
		removeAllDeselectedSources();
	}

	public void deselectAll(File sFile)
	{
		if (sFile == null)
		{
			return;
		}

		// A null manager makes the toggles expand a partly selected directory by listing it on
		// disk with File.listFiles.
		deselectAll(sFile.getPath(), null);
	}

	/**
	 * Deselects the given item. Depending on its current state this calls
	 * 
	 * <pre>
	 * doUserSelect(sItem, selectSources, deselectSources, manager);
	 * </pre>
	 * 
	 * until the item is neither selected nor partially selected.
	 */
	public void deselectAll(String sItem, FileBackupSetManager manager)
	{
		// Works on copies so that the stored lists change only through the set calls at the end.
		// The read-only entries are removed here and added back last, so after the call they sit
		// at the end of each list.
		ArrayList selectedSources = new ArrayList(getSelectedSourceKeyList());
		ArrayList sDee = getReadOnlySelectedSourceKeyList(selectedSources);
		/*
		 * Prevent the read-only sources from updating the file source node
		 * status.
		 */
		selectedSources.removeAll(sDee);
		ArrayList deselectedSources = new ArrayList(getDeselectedSourceKeyList());
		ArrayList dDee = getReadOnlyDeselectedSourceKeyList(deselectedSources);
		/*
		 * Prevent the read-only sources from updating the file source node
		 * status.
		 */
		deselectedSources.removeAll(dDee);
		boolean selected = isSelected(sItem, selectedSources, deselectedSources, AppConfig.isWindows);
		boolean partial = isPartial(sItem, selectedSources, deselectedSources, AppConfig.isWindows);

		// Each doUserSelect call moves the item one state along. A selected item, or a partly
		// selected one that is not selected, needs one toggle. One that is both partly selected
		// and selected is first expanded into its children and then cleared by the second toggle.
		// After that the item is neither selected nor partly selected.
		if ((partial) || (selected))
		{
			if ((!partial) && (selected))
			{
				doUserSelect(sItem, selectedSources, deselectedSources, manager);
			}
			else if ((partial) && (!selected))
			{
				doUserSelect(sItem, selectedSources, deselectedSources, manager);
			}
			else if ((partial) && (selected))
			{
				doUserSelect(sItem, selectedSources, deselectedSources, manager);

				selected = isSelected(sItem, selectedSources, deselectedSources, AppConfig.isWindows);
				partial = isPartial(sItem, selectedSources, deselectedSources, AppConfig.isWindows);

				if ((partial) && (!selected))
				{
					doUserSelect(sItem, selectedSources, deselectedSources, manager);
				}
			}
		}
		selectedSources.addAll(sDee);
		setSelectedSourceKeyList(selectedSources);
		deselectedSources.addAll(dDee);
		setDeselectedSourceKeyList(deselectedSources);
	}

	public boolean doesPassDeselFilter(String sPath, boolean isCaseInsensitive)
	{
		// Status 0 passes and status 1 fails. Any other status, including -1 for read-only paths,
		// starts as passing and can be turned to failing only by a matching deselected entry; the
		// selected list is not consulted here.
		int filterStatus = calculateFilStatus(sPath, getEffectiveFilterList(), isCaseInsensitive);

		if (filterStatus == 0)
		{
			return true;
		}
		else if (filterStatus == 1)
		{
			return false;
		}

		String sSlctdFileName = "";
		boolean[] isSlctd = new boolean[] { true };
		is_foundInDeselectSrc_(sPath, getDeselectedSourceKeyList(), sSlctdFileName, isSlctd, isCaseInsensitive);
		boolean result = isSlctd[0];
		return result;
	}

	/**
	 * Same copy, set-aside and restore steps as deselectAll, around a single toggle.
	 */
	public void doUserSelect(String option, FileBackupSetManager manager)
	{
		ArrayList selectedSources = new ArrayList(getSelectedSourceKeyList());
		ArrayList sDee = getReadOnlySelectedSourceKeyList(selectedSources);
		/*
		 * Prevent the read-only sources from updating the file source node
		 * status.
		 */
		selectedSources.removeAll(sDee);
		ArrayList deselectedSources = new ArrayList(getDeselectedSourceKeyList());
		ArrayList dDee = getReadOnlyDeselectedSourceKeyList(deselectedSources);
		/*
		 * Prevent the read-only sources from updating the file source node
		 * status.
		 */
		deselectedSources.removeAll(dDee);

		doUserSelect(option, selectedSources, deselectedSources, manager);

		selectedSources.addAll(sDee);
		setSelectedSourceKeyList(selectedSources);
		deselectedSources.addAll(dDee);
		setDeselectedSourceKeyList(deselectedSources);
	}

	/**
	 * Trims one trailing separator so that "C:\data\" and "C:\data" are the same key, for example.
	 * Roots such as "C:\", "\\" and "/" are left whole, because trimming would turn them into a
	 * different or empty path.
	 */
	protected void doUserSelect(String option, ArrayList<SelectedSource> selected, ArrayList<DeselectedSource> deselected, FileBackupSetManager manager)
	{
		boolean isAtRootDir = false;

		if ((AppConfig.isWindows) && (option.endsWith(":\\")))
		{
			isAtRootDir = true;
		}
		else if (option.equals("\\\\"))
		{
			isAtRootDir = true;
		}
		else if (option.equals("/"))
		{
			isAtRootDir = true;
		}
		else if (option.endsWith("\\"))
		{
			// lastIndexOf finds the trailing backslash itself, so only that last character is cut.
			option = option.substring(0, option.lastIndexOf("\\"));
		}
		else if (option.endsWith("/"))
		{
			option = option.substring(0, option.lastIndexOf("/"));
		}

		doUserSelectItem(option, selected, deselected, manager);
	}

	public void doUserSelect(File sFile)
	{
		ArrayList selectedSources = new ArrayList(getSelectedSourceKeyList());
		ArrayList sDee = getReadOnlySelectedSourceKeyList(selectedSources);
		/*
		 * Prevent the read-only sources from updating the file source node
		 * status.
		 */
		selectedSources.removeAll(sDee);
		ArrayList deselectedSources = new ArrayList(getDeselectedSourceKeyList());
		ArrayList dDee = getReadOnlyDeselectedSourceKeyList(deselectedSources);
		/*
		 * Prevent the read-only sources from updating the file source node
		 * status.
		 */
		deselectedSources.removeAll(dDee);

		// A null manager makes any expansion list the directory's children from disk.
		doUserSelect(sFile.getPath(), selectedSources, deselectedSources, null);

		selectedSources.addAll(sDee);
		setSelectedSourceKeyList(selectedSources);
		deselectedSources.addAll(dDee);
		setDeselectedSourceKeyList(deselectedSources);
	}

	private void doUserSelectItem(String option, ArrayList selected, ArrayList deselected, FileBackupSetManager manager)
	{
		doUserSelectItem(option, selected, deselected, manager, AppConfig.isWindows);
	}

	/**
	 * Moves one item through the selection states: an item that is neither selected nor partial
	 * becomes selected, a selected item becomes unselected, a partial item that is not selected
	 * loses all entries below it, and an item that is partial and selected is expanded into its
	 * children.
	 */
	private void doUserSelectItem(String option, ArrayList<SelectedSource> selected, ArrayList<DeselectedSource> deselected, FileBackupSetManager manager, boolean isCaseInsensitive)
	{
		// A null or blank item changes nothing; otherwise the trimmed text is used as the key.
		if ((option == null) || ("".equals(option.trim())))
		{
			return;
		}
		option = option.trim();

		boolean isSelected = isSelected(option, selected, deselected, isCaseInsensitive);
		boolean isPartial = isPartial(option, selected, deselected, isCaseInsensitive);
		int i;

		if ((!isPartial) && (!isSelected))
		{
			i = indexOfPath(deselected, option, isCaseInsensitive);

			// When the item is unselected only because of an explicit deselected entry, removing
			// that entry brings back the selection inherited from an ancestor. Otherwise a new
			// selected entry is added. For example, with selected [C:\a] and deselected [C:\a\b],
			// toggling C:\a\b removes the deselect.
			if (i == -1)
			{
				selected.add(new SelectedSource(option));
			}
			else
			{
				deselected.remove(i);
			}
		}
		else if ((!isPartial) && (isSelected))
		{
			i = indexOfPath(selected, option, isCaseInsensitive);

			// When the selection is inherited from an ancestor, there is nothing to remove, so a
			// deselected entry for the item is added. When the item is itself a selected entry,
			// that entry is removed.
			if (i == -1)
			{
				deselected.add(new DeselectedSource(option));
			}
			else
			{
				selected.remove(i);
			}
		}
		else if ((isPartial) && (!isSelected))
		{
			for (int index = 0; index < selected.size(); index++)
			{
				SelectedSource sItem = (SelectedSource) selected.get(index);
				String sKey = sItem.getPath();

				// Removes every selected entry at or below the item. An entry with the same parent
				// as the item is skipped, unless it is the item itself; this keeps a sibling such
				// as C:\data2 when the item is C:\data. The index-- after each removal stops the
				// loop from skipping the next element.
				if ((fileStartWith(sKey, option, isCaseInsensitive)) && (sKey.length() >= option.length()))
				{
					if (!StringUtil.equals(option, sKey, isCaseInsensitive))
					{
						String sSubParent = FileUtil.getParentPath(option);
						String sSlctParent = FileUtil.getParentPath(sKey);
						if ((sSubParent != null) && (sSlctParent != null) && (StringUtil.equals(sSubParent, sSlctParent, isCaseInsensitive)))
						{
							continue;
						}
					}
					selected.remove(index);
					index--;
				}
			}

			for (int index = 0; index < deselected.size(); index++)
			{
				DeselectedSource dItem = (DeselectedSource) deselected.get(index);
				String dKey = dItem.getPath();
				if ((fileStartWith(dKey, option, isCaseInsensitive)) && (dKey.length() >= option.length()))
				{
					if (!StringUtil.equals(option, dKey, isCaseInsensitive))
					{
						String sSubParent = FileUtil.getParentPath(option);
						String dSlctParent = FileUtil.getParentPath(dKey);
						if ((sSubParent != null) && (dSlctParent != null) && (StringUtil.equals(sSubParent, dSlctParent, isCaseInsensitive)))
						{
							continue;
						}
					}
					deselected.remove(index);
					index--;
				}
			}
			// If an ancestor still selects the item once its descendants are cleared, a deselected
			// entry is added so that the item ends up unselected.
			if (isSelected(option, selected, deselected, isCaseInsensitive))
			{
				deselected.add(new DeselectedSource(option));
			}
		}
		else if ((isPartial) && (isSelected))
		{
			try
			{
				// With no manager, the children come from the file system. A child that was
				// deselected has its deselect cancelled; every other child gets its own selected
				// entry, so the children keep their current state when the item itself is dropped.
				if (manager == null)
				{
					File file = new File(option);
					int index;
					File[] fileAry = file.listFiles();

					for (index = 0; (fileAry != null) && (index < fileAry.length); index++)
					{
						String subdir = fileAry[index].getPath();
						int subdirIndex = indexOfPath(deselected, subdir, isCaseInsensitive);

						if (subdirIndex != -1)
						{
							deselected.remove(subdirIndex);
							continue;
						}
						selected.add(new SelectedSource(subdir));
					}
				}
				else
				{
					// Types with an application manager list their children through getChildren.
					// The children are handled the same way as on disk.
					Collection collection = manager.getChildren(option);
					Iterator it = collection.iterator();

					while (it.hasNext())
					{
						String item = (String) it.next();
						int deselectedIndex = indexOfPath(deselected, item, isCaseInsensitive);

						if (deselectedIndex != -1)
						{
							deselected.remove(deselectedIndex);
							continue;
						}
						selected.add(new SelectedSource(item));
					}
				}
				String sSlctParent = getSelectedBy(option, selected, deselected, isCaseInsensitive);

				// Equal length means the item itself is a selected entry, so that entry is
				// removed. A shorter match or null means the selection is inherited, so a
				// deselected entry is added instead.
				if ((sSlctParent == null) || (sSlctParent.length() != option.length()))
				{
					deselected.add(new DeselectedSource(option));
				}
				else
				{
					selected.remove(indexOfPath(selected, sSlctParent, isCaseInsensitive));
				}
			}
			catch (Exception err)
			{
				// Any exception ends the toggle without rethrowing. Changes already made to the
				// working lists stay, and the caller still stores them back.
				return;
			}
		}
	}

	/**
	 * Tests whether sName starts with sTest and sTest is a parent path of
	 * sName.
	 * 
	 * @param sName:
	 *            under test to see if it starts with sTest.
	 * @param sTest:
	 *            sub-string character at index 0...
	 */
	private final boolean fileStartWith(String sName, String sTest, boolean isCaseInsensitive)
	{
		// Compares character by character and folds case only for ASCII letters, which differ by
		// 32 between 'A'..'Z' and 'a'..'z'. So "C:\Data\x" passes the prefix test against
		// "c:\data", but an accented capital and its lower-case form do not. A text prefix alone
		// is not enough: isParentPath must also agree.
		if ((sName == null) || (sTest == null) || (sTest.length() > sName.length()))
		{
			return false;
		}

		char[] name = sName.toCharArray();
		char[] test = sTest.toCharArray();
		int nameLength = sName.length();
		int testLength = sTest.length();

		for (int i = 0; (i < nameLength) && (i < testLength); i++)
		{
			if (name[i] != test[i])
			{
				if (isCaseInsensitive)
				{
					/*
					 * 32 is the diff between upper and lower case
					 */
					if (((name[i] + 32) == test[i]) && ('A' <= name[i]) && (name[i] <= 'Z') && ('a' <= test[i]) && (test[i] <= 'z'))
					{
						continue;
					}
					if (((test[i] + 32) == name[i]) && ('A' <= test[i]) && (test[i] <= 'Z') && ('a' <= name[i]) && (name[i] <= 'z'))
					{
						continue;
					}
				}
				return false;
			}
		}
		return isParentPath(sName, sTest, isCaseInsensitive);
	}

	public boolean isApplicationSupportRunDirect()
	{
		// The && with AppConfig.isWindows covers both alternatives, so neither type supports run
		// direct off Windows. TYPE_VMWARE also needs VMHost support for the set's application
		// version, and TYPE_MS_HYPERV needs HyperVSupport to be available.
		if ((AppConfig.isWindows) && ("VMware Virtualization".equals(getType()) && VMHost.isRunDirectSupported(this.getApplicationVersion()) || "Microsoft Windows Virtualization".equals(getType())
				&& HyperVSupport.isAvailable()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isRunDirectEnabled(AbstractDestination dd)
	{
		// Only a LocalDestination can have run direct enabled; every other destination type
		// returns false here.
		if ((isApplicationSupportRunDirect() && dd instanceof LocalDestination))
		{
			LocalDestination ld = (LocalDestination) dd;

			if (ld.isRunDirectEnabled())
			{
				return true;
			}
		}
		return false;
	}

	public synchronized EncryptionKeyFactory getCrypto(AbstractDestination dd)
	{
		// Run-direct destinations get the single static plain factory shared by all sets. All
		// other destinations get this set's own cached factory.
		if (isRunDirectEnabled(dd))
		{
			return getRunDirectCrypto();
		}
		else
		{
			return getCrypto();
		}
	}

	/**
	 * Created on first use by getRunDirectCrypto and kept for the life of the class.
	 */
	private static EncryptionKeyFactory runDirectCrypto = null;

	/**
	 * Returns the shared unencrypted crypto for run direct destinations,
	 * with an empty compression type.
	 */
	private static synchronized EncryptionKeyFactory getRunDirectCrypto()
	{
		// Synchronized on the class, not on the instance, because the factory is shared between
		// sets.
		if (runDirectCrypto != null)
		{
			return runDirectCrypto;
		}
		else
		{
			runDirectCrypto = EncryptionKeyFactory.createPlain();
			runDirectCrypto.setCompressType("");
			return runDirectCrypto;
		}
	}

	private synchronized EncryptionKeyFactory getCrypto()
	{
		// The factory stays cached until setEncryptionSettings or setEncryptionKey clears it, so
		// settings changed any other way are not seen by later calls.
		if (crypto != null)
		{
			return crypto;
		}

		EncryptionSettings enc = getEncryptionSettings();
		EncryptionKeyFactory factory;

		// A missing encryption settings object or an empty key gives a plain factory. Otherwise
		// the key, algorithm, mode and key length come from the settings, with PKCS7Padding fixed.
		if ((enc == null) || ("".equals(enc.getKey())))
		{
			factory = EncryptionKeyFactory.createPlain();
		}
		else
		{
			factory = new EncryptionKeyFactory(enc.getKey(), //
					enc.getAlgorithm(), enc.getMode(), "PKCS7Padding", enc.getKeyLength());
		}

		// Compression is chosen in this order: no projectInfo gives the default gzip level; the
		// plain stream property clears the algorithm and the compression; a constant that supports
		// compress types takes the set's own type; anything else gets the fastest gzip level.
		if (projectInfo == null)
		{
			factory.setCompressType("GzipDefaultCompression");
		}
		else if (usePlainFileInputStream)
		{
			factory.setAlgorithm("");
			factory.setCompressType("");
		}
		else if (ProjectInfo.getConstant().isCompressTypeSupported())
		{
			factory.setCompressType(getCompressType());
		}
		else
		{
			factory.setCompressType("GzipBestSpeedCompression");
		}

		crypto = factory;

		return factory;
	}

	public void setEncryptionSettings(EncryptionSettings enc)
	{
		// A null argument is ignored, and both the old settings and the cached factory are kept.
		// Otherwise the cache is dropped so the next getCrypto call builds a factory from the new
		// settings.
		if (enc == null)
		{
			return;
		}
		super.setEncryptionSettings(enc);
		crypto = null;
	}

	public String getEncryptionKey()
	{
		EncryptionSettings enc = getEncryptionSettings();
		return enc != null ? enc.getKey() : null;
	}

	public void migrateSettings()
		throws Exception
	{
		String sType = getType();

		if ("FILE".equals(sType))
		{
			// File sets migrate only in the GUI client. Without projectInfo, or outside the GUI,
			// the method returns before the migrated flag is set, so a later call tries again.
			if ((projectInfo == null) || !projectInfo.isGui())
			{
				return;
			}
			migrateFileSettings();
		}
		else if ("Microsoft Exchange Server".equals(sType))
		{
			migrateMSExchangeSettings();
		}
		else if ("Microsoft Exchange Mail".equals(sType) || "Microsoft Exchange Mail (MAPI)".equals(sType))
		{
			migrateMSExchangeMAPISettings();
		}
		else if ("Microsoft SQL Server".equals(sType))
		{
			migrateMSSQLSettings();
		}
		else if ("Microsoft Windows Virtualization".equals(sType))
		{
			migrateMSVMSettings();
		}
		else if ("VMware Virtualization".equals(sType))
		{
			migrateVMwareSettings();
		}

		// Reached after any type branch, including types with no branch of their own. An exception
		// from a branch skips this, so the flag stays unset.
		setSettingsMigrated(true);
	}

	/**
	 * Replaces selected sources that are exactly one of the user's well-known shortcut folders
	 * with the matching FileSettings flag. Non-Windows systems and empty selections are left as
	 * they are.
	 */
	protected void migrateFileSettings()
		throws Exception
	{
		if (!AppConfig.isWindows)
		{
			return;
		}
		ArrayList selected = getSelectedSourceKeyList();
		if (selected.isEmpty())
		{
			return;
		}
		AbstractApplicationSettings appSettings = getApplicationSettings();
		if (!(appSettings instanceof FileSettings))
		{
			throw new RuntimeException("[BackupSet.migrateFileSettings] Wrong type of application settings for file type backup set.");
		}
		FileSettings fileSettings = (FileSettings) appSettings;
		UserProfile prof = projectInfo != null ? projectInfo.getProfile() : null;

		if (prof == null)
		{
			throw new RuntimeException("[BackupSet.migrateFileSettings] User profile cannot be null.");
		}

		// The SID is taken from the profile. If the profile has none, it is read from WindowsUtil,
		// trimmed and saved to the profile for later calls; failing to get it throws.
		String sid = prof.getSecurityIdentifier();
		if ((sid == null) || ("".equals(sid)))
		{
			WindowsUtil wu = ProjectInfo.getWindowsUtil();
			if (wu == null)
			{
				throw new RuntimeException("[BackupSet.migrateFileSettings] Failed to load WindowsUtil.");
			}
			sid = wu.getSID();
			if ((sid == null) || ("".equals(sid = sid.trim())))
			{
				throw new Exception("[BackupSet.migrateFileSettings] User SID cannot be found.");
			}
			prof.setSecurityIdentifier(sid);
		}
		ArrayList deselected = getDeselectedSourceKeyList();
		ArrayList desktopPaths = WindowsMailDetector.getDesktopPaths(sid);
		ArrayList myDocumentsPaths = WindowsMailDetector.getMyDocumentsPaths(sid);
		ArrayList favouritesPaths = WindowsMailDetector.getFavouritesPaths(sid);
		ArrayList outlookPaths = WindowsMailDetector.getOutlookPaths(sid);
		ArrayList outlookExpressPaths = WindowsMailDetector.getOutlookExpressPaths(sid);
		ArrayList windowsMailPaths = WindowsMailDetector.getWindowsMailPaths(sid);
		ArrayList windowsLiveMailPaths = WindowsMailDetector.getWindowsLiveMailPaths(sid);
		// For each path, the first matching category wins and later categories are not tried. The
		// index is stepped back after a removal so that the next element is not skipped.
		for (int i = 0; i < selected.size(); i++)
		{
			boolean isPathMatched = false;
			String path = ((SelectedSource) selected.get(i)).getPath();

			if (isShortCutPathSelected(path, selected, deselected, desktopPaths))
			{
				fileSettings.setWindowsDesktop(true);
				isPathMatched = true;
			}
			else if (isShortCutPathSelected(path, selected, deselected, myDocumentsPaths))
			{
				fileSettings.setWindowsMyDocuments(true);
				isPathMatched = true;
			}
			else if (isShortCutPathSelected(path, selected, deselected, favouritesPaths))
			{
				fileSettings.setWindowsFavourites(true);
				isPathMatched = true;
			}
			else if (isShortCutPathSelected(path, selected, deselected, outlookPaths))
			{
				fileSettings.setWindowsOutlook(true);
				isPathMatched = true;
			}
			else if (isShortCutPathSelected(path, selected, deselected, outlookExpressPaths))
			{
				fileSettings.setWindowsOutlookExpress(true);
				isPathMatched = true;
			}
			else if (isShortCutPathSelected(path, selected, deselected, windowsMailPaths))
			{
				fileSettings.setWindowsMail(true);
				isPathMatched = true;
			}
			else if (isShortCutPathSelected(path, selected, deselected, windowsLiveMailPaths))
			{
				fileSettings.setWindowsLiveMail(true);
				isPathMatched = true;
			}
			if (isPathMatched)
			{
				selected.remove(i);
				i--;
			}
		}
		// The deselected list is written back unchanged, next to the shortened selected list.
		setSelectedSourceKeyList(selected);
		setDeselectedSourceKeyList(deselected);
	}

	protected boolean isShortCutPathSelected(String path, ArrayList<SelectedSource> selected, ArrayList<DeselectedSource> deselected, ArrayList<String> shortcutPaths)
	{
		// Blank input, any null list or an empty shortcut list means no match.
		if ((path == null) || ("".equals(path)) || (selected == null) || (deselected == null) || (shortcutPaths == null) || (shortcutPaths.isEmpty()))
		{
			return false;
		}
		Iterator i = shortcutPaths.iterator();

		while (i.hasNext())
		{
			String iPath = (String) i.next();

			// The comparison is exact and case-sensitive. The first equal shortcut decides: it
			// counts only when fully selected and not partial. A Desktop folder with one
			// deselected child, for example, stays an ordinary source.
			if (!path.equals(iPath))
				continue;
			if ((isSelected(iPath, selected, deselected, AppConfig.isWindows)) && (!isPartial(iPath, selected, deselected, AppConfig.isWindows)))
			{
				return true;
			}

			return false;
		}
		return false;
	}

	private AbstractSource getSourceItem(ArrayList list, String name)
	{
		// Linear search with case-insensitive path equality; returns null when nothing matches.
		AbstractSource result = null;
		Iterator i = list.iterator();
		while (i.hasNext())
		{
			AbstractSource sis = (AbstractSource) i.next();
			if (name.equalsIgnoreCase(sis.getPath()))
			{
				result = sis;
				break;
			}
		}
		return result;
	}

	// Expands each selected and deselected source into its sub items
	protected void migrateMSSQLSettings()
		throws Exception
	{
		// Both casts assume a TYPE_MSSQL set; getApplicationManager returns an
		// MSSQLApplicationManager for it. The sub items are looked up for the server named in the
		// settings.
		MSSQLApplicationManager appManager = (MSSQLApplicationManager) getApplicationManager();
		MSSQLSettings appSettings = (MSSQLSettings) getApplicationSettings();
		String dbServer = appSettings.getServer();
		ArrayList selectedSourceList = getSelectedSourceKeyList();
		ArrayList selectedSourceList_new = new ArrayList();
		Iterator ite = selectedSourceList.iterator();
		while (ite.hasNext())
		{
			SelectedSource ss = (SelectedSource) ite.next();
			String path = ss.getPath();
			ArrayList subSelectItemList = appManager.getSubItems(dbServer, path);
			Iterator subItr = subSelectItemList.iterator();
			while (subItr.hasNext())
			{
				String subPath = (String) subItr.next();
				if ((subPath != null) && (!"".equals(subPath)))
				{
					// Sub items that appear more than once, compared case-insensitively, are added
					// once.
					if (selectedSourceList_new.isEmpty() || (getSourceItem(selectedSourceList_new, subPath) == null))
					{
						selectedSourceList_new.add(new SelectedSource(subPath));
					}
				}
			}
		}
		//Deal with deselectedSourceList
		ArrayList deselectedSourceList = getDeselectedSourceKeyList();
		ArrayList deselectedSourceList_new = new ArrayList();
		Iterator ite1 = deselectedSourceList.iterator();
		while (ite1.hasNext())
		{
			DeselectedSource ss = (DeselectedSource) ite1.next();
			String path = ss.getPath();
			ArrayList subDesselectItemList = appManager.getSubItems(dbServer, path);
			Iterator subItr = subDesselectItemList.iterator();
			while (subItr.hasNext())
			{
				String subPath1 = (String) subItr.next();
				if ((subPath1 != null) && (!"".equals(subPath1)))
				{
					// if the path is not in deselected source list
					if (deselectedSourceList_new.isEmpty() || (getSourceItem(deselectedSourceList_new, subPath1) == null))
					{
						/*
						 * A path already in the new selected list is removed from it,
						 * otherwise it is added to the deselected list.
						 */
						if (!selectedSourceList_new.isEmpty() && (getSourceItem(selectedSourceList_new, subPath1) != null))
						{
							// Selected sub items are collected first so that a deselected one can
							// cancel them. For example, if selected "srv" expands to srv\db1 and
							// srv\db2, and deselected srv\db2 expands to itself, the result is
							// selected [srv\db1] and no deselected entries.
							selectedSourceList_new.remove(getSourceItem(selectedSourceList_new, subPath1));
						}
						else
						{
							deselectedSourceList_new.add(new DeselectedSource(subPath1));
						}
					}
				}
			}
		}
		// The old lists are replaced wholesale, so entries that expand to no sub items are gone.
		setSelectedSourceKeyList(selectedSourceList_new);
		setDeselectedSourceKeyList(deselectedSourceList_new);

	}

	protected void migrateMSExchangeSettings()
		throws Exception
	{
		// Rewrites each source path in place through the backend's migrateSourcePath. The backup
		// manager is closed in finally even on failure. The selected list is stored before the
		// deselected paths are processed, so a failure in the second loop leaves only the selected
		// list migrated.
		String sourcePath = null;
		ArrayList selected = getSelectedSourceKeyList();
		ArrayList deselected = getDeselectedSourceKeyList();

		if ((selected.isEmpty()) && (deselected.isEmpty()))
		{
			return;
		}
		ExchangeBackupManager ebm = new ExchangeBackupManager(this);
		MSExchangeBackupManager bm;
		try
		{
			bm = ebm.getBackupManager();
			for (SelectedSource ss : (ArrayList<SelectedSource>) selected)
			{
				sourcePath = ss.getPath();
				ss.setPath(bm.migrateSourcePath(sourcePath));
			}
			setSelectedSourceKeyList(selected);

			for (DeselectedSource ds : (ArrayList<DeselectedSource>) deselected)
			{
				sourcePath = ds.getPath();
				ds.setPath(bm.migrateSourcePath(sourcePath));
			}
			setDeselectedSourceKeyList(deselected);
		}
		finally
		{
			ebm.close();
		}
	}

	protected void migrateMSExchangeMAPISettings()
		throws ExchangeNotInstalled
	{
		// Same in-place rewrite as migrateMSExchangeSettings, using the message backup manager of
		// the MAPI application manager; getBackupManager is called with two null arguments.
		String sourcePath = null;
		ArrayList selected = getSelectedSourceKeyList();
		ArrayList deselected = getDeselectedSourceKeyList();

		if ((selected.isEmpty()) && (deselected.isEmpty()))
		{
			return;
		}
		MAPIExchangeApplicationManager manager = new MAPIExchangeApplicationManager(this);
		MAPIExMessageBackupManager bm;
		try
		{
			bm = manager.getBackupManager(null, null);

			for (SelectedSource ss : (ArrayList<SelectedSource>) selected)
			{
				sourcePath = ss.getPath();
				ss.setPath(bm.migrateSourcePath(sourcePath));
			}
			setSelectedSourceKeyList(selected);

			for (DeselectedSource ds : (ArrayList<DeselectedSource>) deselected)
			{
				sourcePath = ds.getPath();
				ds.setPath(bm.migrateSourcePath(sourcePath));
			}
			setDeselectedSourceKeyList(deselected);
		}
		finally
		{
			manager.close();
		}
	}

	protected void migrateMSVMSettings()
		throws Exception
	{
		// Same in-place rewrite, using the virtualization manager from
		// MSHyperVApplicationManager.getInstance, which is closed in finally.
		String sourcePath = null;
		ArrayList selected = getSelectedSourceKeyList();
		ArrayList deselected = getDeselectedSourceKeyList();

		if ((selected.isEmpty()) && (deselected.isEmpty()))
		{
			return;
		}
		MSHyperVApplicationManager hvManager = MSHyperVApplicationManager.getInstance(this);
		MSHyperVMgr hvm;
		try
		{
			hvm = hvManager.getHyperVManager();
			for (SelectedSource ss : (ArrayList<SelectedSource>) selected)
			{
				sourcePath = ss.getPath();
				ss.setPath(hvm.migrateSourcePath(sourcePath));
			}
			setSelectedSourceKeyList(selected);

			for (DeselectedSource ds : (ArrayList<DeselectedSource>) deselected)
			{
				sourcePath = ds.getPath();
				ds.setPath(hvm.migrateSourcePath(sourcePath));
			}
			setDeselectedSourceKeyList(deselected);
		}
		finally
		{
			hvManager.close();
		}
	}

	protected void migrateVMwareSettings()
		throws Exception
	{
		// Same in-place rewrite, using the VMHost of a new VMwareApplicationManager, which is
		// closed in finally.
		String sourcePath = null;
		ArrayList selected = getSelectedSourceKeyList();
		ArrayList deselected = getDeselectedSourceKeyList();

		if ((selected.isEmpty()) && (deselected.isEmpty()))
		{
			return;
		}

		VMwareApplicationManager manager = new VMwareApplicationManager(this);
		VMHost host;
		try
		{
			host = manager.getVMHost();
			for (SelectedSource ss : (ArrayList<SelectedSource>) selected)
			{
				sourcePath = ss.getPath();
				ss.setPath(host.migrateSourcePath(sourcePath));
			}
			setSelectedSourceKeyList(selected);

			for (DeselectedSource ds : (ArrayList<DeselectedSource>) deselected)
			{
				sourcePath = ds.getPath();
				ds.setPath(host.migrateSourcePath(sourcePath));
			}
			setDeselectedSourceKeyList(deselected);
		}
		finally
		{
			manager.close();
		}
	}

	public void setEncryptionKey(String key)
		throws EncryptionKeyMissingException, EncryptionKeyRequiredException
	{
		// Validation runs first, so a rejected key leaves the settings, the cache and the profile
		// untouched.
		validateEncryptionKey(key);

		EncryptionSettings enc = getEncryptionSettings();

		if (enc == null)
		{
			throw new RuntimeException("Encryption settings are unexpectedly lost.");
		}

		// Setting the same key again is a no-op and does not write the profile.
		if (StringUtil.isEqual(enc.getKey(), key))
		{
			return;
		}

		if (!isSettingsMigrated())
		{
			try
			{
				migrateSettings();
			}
			catch (Throwable t)
			{
				// errors while migrating the settings are ignored
			}
		}
		else
		{
			// Sets that are already migrated have their stored setting passwords decrypted with
			// the new key before it is stored.
			UserProfile.decryptSettingPasswords(key, this);
		}

		// Dropping the cached factory makes the next getCrypto call use the new key. The profile
		// is then saved when one is reachable.
		enc.setKey(key);
		crypto = null;
		UserProfile prof = projectInfo != null ? projectInfo.getProfile() : null;

		if (prof != null)
		{
			prof.write();
		}
	}

	public String getHashedEncryptionKey()
	{
		// A stored non-empty hash wins. Otherwise the current key is hashed with SHA-256, and a
		// missing or empty key gives null.
		if ((hashedEncryptionKey != null) && (!"".equals(hashedEncryptionKey)))
		{
			return hashedEncryptionKey;
		}

		String enc = getEncryptionKey();
		return ((enc == null) || ("".equals(enc))) ? null : hashEncryptionKey(enc);
	}

	public void setHashedEncryptionKey(String key)
	{
		hashedEncryptionKey = key;
	}

	public static String hashEncryptionKey(String key)
	{
		return hashEncryptionKey(key, Digest.SHA256);
	}

	public static String hashEncryptionKey(String key, Digest digest)
	{
		// Null in gives null out; otherwise the work is left to StringUtil.digest.
		if (key == null)
		{
			return null;
		}

		return StringUtil.digest(key, digest);
	}

	public boolean isEncryptionKeyMatched(String key)
	{
		return isEncryptionKeyMatched(key, getHashedEncryptionKey());
	}

	public static boolean isEncryptionKeyMatched(String key, String hashedKey)
	{
		String hashedKeyInput = null;

		if (key == null)
		{
			// A null key is compared as an empty string.
			key = "";
		}

		// a 16 byte hash was made with MD5
		if (KeyDecoder.decode(hashedKey).length == 16)
		{
			// The stored hash must have been produced by StringUtil.digest with the same digest,
			// because the two strings are compared with equals.
			hashedKeyInput = hashEncryptionKey(key, Digest.MD5);
		}
		else
		{
			hashedKeyInput = hashEncryptionKey(key, Digest.SHA256);
		}

		return hashedKey.equals(hashedKeyInput);
	}

	public void validateEncryptionKey()
		throws EncryptionKeyMissingException, EncryptionKeyRequiredException
	{
		// Validates the key held by the cached factory, building the factory first if needed.
		validateEncryptionKey(getCrypto().getKey());
	}

	protected void validateEncryptionKey(String key)
		throws EncryptionKeyMissingException, EncryptionKeyRequiredException
	{
		// The check applies only to an OBC project and a set that is not read-only. A missing
		// stored hash and a wrong key throw different exceptions, so callers can tell the two
		// cases apart.
		if ((projectInfo == null) || (!projectInfo.isOBC()) || (isReadOnly()))
		{
			return;
		}

		String hashedKey = getHashedEncryptionKey();

		if ((hashedKey == null) || ("".equals(hashedKey)))
		{
			throw new EncryptionKeyMissingException();
		}

		if (!isEncryptionKeyMatched(key))
		{
			throw new EncryptionKeyRequiredException();
		}
	}

	public InputStream getInputStream(String sPath, boolean isDBServer, VMHost vmHost, IncludePath includePath, String backupName)
		throws IOException
	{
		// The system backup types read their sources through a tar stream, except the delta.tmp
		// and chk.tmp work files, which are opened as plain files.
		if (("Microsoft Windows System Backup".equals(getType())) || ("System State".equals(getType()) && SystemBackupApplicationManager.isWindowsBackupAvailable()))
		{
			if (sPath.endsWith("delta.tmp") || sPath.endsWith("chk.tmp"))
			{
				return FileStreams.open(sPath, false);
			}
			return getTarInputStream(sPath);
		}
		else if ("VMware Virtualization".equals(getType()))
		{
			// Database server paths and the work files are opened directly. All other TYPE_VMWARE
			// paths come from the VM host.
			if (isDBServer || sPath.endsWith("delta.tmp") || sPath.endsWith("chk.tmp"))
			{
				return FileStreams.open(sPath, false);
			}

			InputStream in;
			if (includePath != null && spoolVMwareStagingFile)
			{
				// The host stream is handed to spool. When spool returns null, a second host
				// stream is opened and returned.
				if ((in = includePath.spool(vmHost.getInputStream(sPath), sPath)) != null)
				{
					return in;
				}
			}
			return vmHost.getInputStream(sPath);
		}
		else
		{
			// Other types use regular file streams. Database server paths use DirectFileStreams.
			if (!isDBServer)
			{
				return FileStreams.open(sPath, false);
			}
			else
			{
				return DirectFileStreams.open(sPath);
			}
		}
	}

	public BufferedTarInputStream getTarInputStream(String sPath)
	{
		File file = new File(sPath);
		// The tar stream reads the file with an 8192-byte buffer.
		return new BufferedTarInputStream(file, 8192);
	}

	public final File getIpcDir()
	{
		// Gives <settingHome>/ipc/BackupSet/<ID>. For example, home "/h" and ID "123" give
		// "/h/ipc/BackupSet/123", with the "running" and "stop" files inside it. projectInfo must
		// be set.
		File home = projectInfo.getSettingHome();
		File ipcDir = new File(home, "ipc");
		ipcDir = new File(ipcDir, "BackupSet");
		ipcDir = new File(ipcDir, this.getID());
		return ipcDir;
	}

	public File getRunningIpcFile()
	{
		return new File(getIpcDir(), "running");
	}

	public File getStopIpcFile()
	{
		return new File(getIpcDir(), "stop");
	}

	public ProjectInfo getProjectInfo()
	{
		return projectInfo;
	}

	public boolean isCdpJobRunning(BackupSetDeleter deleter)
		throws IOException
	{
		// Without a deleter, or with no job running, there is nothing to check.
		if ((deleter == null) || (!deleter.isRunning()))
		{
			return false;
		}

		try
		{
			String str = deleter.readContent();
			String action = BackupSetDeleter.getValue(str, "ACTION=");
			String runBy = BackupSetDeleter.getValue(str, "RUN_BY=");

			// Only a running backup whose RUN_BY value is CDP counts; any other action or runner
			// gives false.
			if ("BACKUP".equals(action) && "CDP".equals(runBy))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (IOException ioe)
		{
			// Read failures are rethrown with a localized message that names the running file.
			throw new IOException(ObcRes.MESSAGES.getMessage("FAILED_TO_GET_RUNNING_IPC_FILE_CONTENT", deleter.getRunningFile().getAbsolutePath(), ioe.getMessage()));
		}
	}

	public void stopCdpJob(BackupSetDeleter deleter)
		throws IOException
	{
		if (deleter == null)
		{
			return;
		}

		try
		{
			// Sends up to ten stop requests two seconds apart while the job still reports running,
			// then always waits another five seconds. The call can take up to 25 seconds and
			// returns whether or not the job stopped.
			for (int i = 0; (deleter.isRunning()) && (i < 10); i++)
			{
				deleter.requestStop("CDP");
				new Sleeper().sleep(2000L);
			}
			new Sleeper().sleep(5000L);
		}
		catch (IOException ioe)
		{
			// A failure to write the stop request is rethrown with a localized message that names
			// the stop file.
			throw new IOException(ObcRes.MESSAGES.getMessage("FAILED_TO_SET_STOP_IPC", deleter.getStopFile().getAbsolutePath(), ioe.getMessage()));
		}
	}

	public void setProjectInfo(ProjectInfo pi)
	{
		projectInfo = pi;
	}

	public ArrayList<String> getRootSources(boolean isCaseInsensitive)
	{
		// Collects the directories to scan: the folder of each existing selected source (a
		// selected file contributes its parent) and the top dir of each effective filter.
		// Overlapping entries are then merged by removeDuplicate.
		ArrayList rootPaths = new ArrayList(128);

		for (String sSlttd : getSelectedSourceList())
		{
			File slttd = new File(sSlttd);
			if (FileUtil.exists(slttd))
			{
				String sPath = sSlttd;

				if (FileUtil.isFile(slttd))
				{
					sPath = slttd.getParent();
				}
				if (AppConfig.isWindows)
				{
					try
					{
						// On Windows the path is made canonical. On failure the message is printed
						// and the path is kept as it was.
						sPath = new File(sPath).getCanonicalPath();
					}
					catch (IOException ioex)
					{
						System.out.println(ioex.getMessage());
					}
				}
				rootPaths.add(sPath);
			}
		}

		for (Filter flt : getEffectiveFilterList())
		{
			String sDr = flt.getTopDir();
			try
			{
				// A top dir that cannot be resolved is kept in its raw form.
				sDr = FileUtil.resolvePath(sDr);
			}
			catch (FileNotFoundException fnfe)
			{
			}
			ArrayList alst;
			// An empty top dir stands for every local root.
			if ("".equals(sDr))
			{
				alst = LocalDrives.getRoots();
			}
			else
			{
				alst = new ArrayList();
				alst.add(sDr);
			}
			for (String sPath : (ArrayList<String>) alst)
			{
				File vDir = new File(sPath);
				File vParent = vDir.getParentFile();
				// A trailing separator is cut only when the path has a parent, so roots such as
				// "C:\" keep theirs.
				if ((vParent != null) && (sPath.endsWith(File.separator)))
				{
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				if (sPath.startsWith("\\\\"))
				{
					File file = new File(sPath);
					// The bare UNC prefix, and paths whose parent is that prefix, are skipped.
					if (("\\\\".equals(sPath)) || (file.getParent().equals("\\\\")))
					{

						continue;
					}
				}

				File file = new File(sPath);

				if (AppConfig.isWindows)
				{
					try
					{
						// On Windows, filter paths are made canonical and fall back to the
						// absolute path on failure.
						sPath = file.getCanonicalPath();
					}
					catch (Exception ex1)
					{
						sPath = file.getAbsolutePath();
					}
				}
				rootPaths.add(sPath);
			}
		}

		removeDuplicate(rootPaths, isCaseInsensitive);
		return rootPaths;
	}

	/**
	 * Determine whether or not the given path is selected and return the
	 * selected source path as a root node.
	 * 
	 * @param String
	 *            a path to a resource.
	 */
	private String getSelectedBy(String sPath2ChkSlctn, ArrayList selected, ArrayList deselected, boolean isCaseInsensitive)
	{
		final char SEP = File.separatorChar;
		String sSlctParent = null;

		// Returns null unless the path is selected. An exact entry ends the search at once.
		// Otherwise the longest selected entry that is an ancestor on a separator boundary wins.
		// With [C:\a, C:\a\b], the path C:\a\b\c gives C:\a\b. A path selected only by a filter
		// can still give null.
		if (!(isSelected(sPath2ChkSlctn, selected, deselected, isCaseInsensitive)))
		{
			return null;
		}
		for (Iterator it = selected.iterator(); it.hasNext();)
		{
			SelectedSource slctItem = (SelectedSource) it.next();
			String sSelectedPath = slctItem.getPath();

			if (StringUtil.equals(sPath2ChkSlctn, sSelectedPath, isCaseInsensitive))
			{
				sSlctParent = sSelectedPath;
				break;
			}

			if ((fileStartWith(sPath2ChkSlctn, sSelectedPath, isCaseInsensitive)) && (sPath2ChkSlctn.length() >= sSelectedPath.length()))
			{
				if ((sSlctParent == null) || (sSlctParent.length() < sSelectedPath.length()))
				{
					if (sPath2ChkSlctn.length() == sSelectedPath.length())
					{
						sSlctParent = sSelectedPath;
					}
					else if (sPath2ChkSlctn.charAt(sSelectedPath.length()) == SEP)
					{
						sSlctParent = sSelectedPath;
					}
				}
			}
		}
		return sSlctParent;
	}

	public ArrayList<MAPINodes.MAPIUserNode> getTotalMAPIMailBox(MAPIExMessageBackupManager messageBackupMgr)
	{
		ArrayList selectedUserList = new ArrayList();

		// Other types get an empty list.
		if (!(getType().equals("Microsoft Exchange Mail (MAPI)")))
		{
			return selectedUserList;
		}

		ArrayList selected = getSelectedSourceKeyList();
		ArrayList deselected = getDeselectedSourceKeyList();

		MAPINodes.MAPIUserNode _node = null;
		MAPINodes mapiUserNodes = messageBackupMgr.getAllUsers();
		for (Iterator usrItr = mapiUserNodes.iterator(); usrItr.hasNext();)
		{
			_node = (MAPINodes.MAPIUserNode) usrItr.next();
			String usrNode = _node.getPath();
			boolean isNodeSlctd = isSelected(usrNode, selected, deselected, AppConfig.isWindows);
			boolean isNodePartial = isPartial(usrNode, selected, deselected, AppConfig.isWindows);
			// A user node is included when any part of its mailbox is selected, whether fully or
			// partly.
			if ((isNodeSlctd) || (isNodePartial))
			{
				selectedUserList.add(_node);
			}
		}

		// Stores both lists back after the checks, the same round trip as the public isSelected
		// overloads.
		setSelectedSourceKeyList(selected);
		setDeselectedSourceKeyList(deselected);

		return selectedUserList;
	}

	public UserInputStream getUserInputStream(String path, long pathSize, boolean toBeCompressed, boolean isDBServer, VMHost vmHost, IncludePath includePath, String backupName, AbstractDestination dest)
		throws IOException, InterruptedException
	{
		// Same as the full overload with no progress output.
		return getUserInputStream(path, pathSize, null, 0, toBeCompressed, isDBServer, vmHost, includePath, backupName, dest);
	}

	public UserInputStream getUserInputStream(String path, long pathSize, DataOutputStream progressBarOut, int progressValue, boolean toBeCompressed, boolean isDBServer, VMHost vmHost, IncludePath includePath, String backupName, AbstractDestination dest)
		throws IOException, InterruptedException
	{
		// directly open the virtual disk file with DiskFileInputStream
		if (isRunDirectEnabled(dest) && MSHyperVMgr.isVirtualDiskFile(path))
		{
			// Run-direct virtual disks are read as disk objects, not through the crypto factory.
			// The disk input stream is closed once VirtualHardDisk.getVirtualDisk has built the
			// disk object, and the returned stream comes from VirtualDiskInputStream.getInstance.
			FileEntry2 fe = FileUtil.getFileEntry(path, false);

			DiskFileInputStream diskInputStream = new DiskFileInputStream(fe.getPath());
			VirtualHardDisk vhd = VirtualHardDisk.getVirtualDisk(path, fe.getSize(), diskInputStream, diskInputStream);
			diskInputStream.close();

			return VirtualDiskInputStream.getInstance(vhd, progressBarOut);
		}

		InputStream in;
		if ((in = getInputStream(path, isDBServer, vmHost, includePath, backupName)) == null)
		{
			// No input stream means no user stream.
			return null;
		}

		if (in instanceof SizedInputStream)
		{
			// A sized stream reports its own length, which replaces the size the caller passed in.
			pathSize = ((SizedInputStream) in).getSize();
		}
		return getUserInputStream(in, pathSize, progressBarOut, progressValue, toBeCompressed, dest);
	}

	public UserInputStream getUserInputStream(InputStream in, long pathSize, DataOutputStream progressBarOut, int progressValue, boolean toBeCompressed, AbstractDestination dest)
		throws IOException, InterruptedException
	{
		EncryptionKeyFactory factory = getCrypto(dest);

		// Compression follows the caller's flag, except when the factory has compression both
		// locked and enabled. The flag is set on the shared or cached factory, so it stays set for
		// later calls until changed again.
		if ((!factory.isCompressLocked()) || (!factory.isCompressEnabled()))
		{
			factory.setCompressEnabled(toBeCompressed);
		}

		// Progress is reported only when an output stream is given; progressValue is passed to the
		// progress wrapper.
		if (progressBarOut != null)
		{
			in = new ProgressOutputStream(in, progressBarOut, progressValue);
		}

		UserInputStream i = factory.getInputStream(in, pathSize);

		return i;
	}

	/**
	 * Returns the name of the recycle bin folder for the running Windows
	 * version, or an empty string on other systems.
	 */
	private static String getRecycleBinName()
	{
		if (AppConfig.isWindows)
		{
			return (AppConfig.isWindowsVista || AppConfig.isWindows7 || AppConfig.isWindows2008) ? "$Recycle.Bin" : ((AppConfig.isWindowsNT || AppConfig.isWindows2000 || AppConfig.isWindowsXP) ? "RECYCLER" : "RECYCLED");

		}
		else
		{
			return "";
		}
	}

	public ArrayList<Filter> getSystemExcludeFilter()
	{
		// The shared static list is filled only when empty. If addCustomExcludePaths added nothing
		// because WindowsUtil was unavailable, the fill is tried again on the next call.
		if (systemExcludeFilters.isEmpty())
		{
			addCustomExcludePaths(systemExcludeFilters);
		}
		return systemExcludeFilters;
	}

	/**
	 * Finds the index of sPath in the given list, compared according to
	 * the current case insensitive setting.
	 * 
	 * @param selected:
	 *            the list of selected paths to check
	 * @param sPath:
	 *            the path in question.
	 * @return the index of the path in the list, or -1 if it is not found.
	 */
	public static int indexOfPath(ArrayList<? extends AbstractSource> selected, String sPath)
	{
		// The Windows flag doubles as the case-insensitivity flag.
		return indexOfPath(selected, sPath, AppConfig.isWindows);
	}

	public static int indexOfPath(ArrayList<? extends AbstractSource> selected, String sPath, boolean isCaseInsensitive)
	{
		// Returns the first entry whose path equals sPath; a null or empty list gives -1.
		if ((selected == null) || (selected.isEmpty()))
		{
			return -1;
		}

		for (int i = 0; i < selected.size(); i++)
		{
			AbstractSource slctd = selected.get(i);

			if (StringUtil.equals(sPath, slctd.getPath(), isCaseInsensitive))
			{
				return i;
			}
		}
		return -1;
	}

	public boolean is_foundInSelectSrc_(String sPath2ChkSlctn, ArrayList<SelectedSource> selected, String[] sSlctdFileName, boolean isCaseInsensitive)
	{
		String sTemp = "";
		boolean found = false;

		// sSlctdFileName is an out parameter: its slot 0 receives the matched selected path, or ""
		// when nothing matches.
		if (selected == null)
		{
			sSlctdFileName[0] = sTemp;
			return found;
		}
		for (Iterator sIt = selected.iterator(); sIt.hasNext();)
		{
			SelectedSource slctItem = (SelectedSource) sIt.next();
			String sSelectedPath = slctItem.getPath();

			if ((fileStartWith(sPath2ChkSlctn, sSelectedPath, isCaseInsensitive)) && (sPath2ChkSlctn.length() >= sSelectedPath.length()))
			{
				// Only a longer match than the current best is checked. The parent walk confirms
				// that the entry is the path itself or a real ancestor, not just a text prefix.
				// With [C:\a, C:\a\b], the path C:\a\b\c.txt gives C:\a\b.
				if (sTemp.length() < sSelectedPath.length())
				{
					for (String sSubTemp = sPath2ChkSlctn; sSubTemp != null; sSubTemp = FileUtil.getParentPath(sSubTemp))
					{
						if (isCaseInsensitive)
						{
							if (sSubTemp.equalsIgnoreCase(sSelectedPath))
							{
								sTemp = sSelectedPath;
								found = true;
								break;
							}
						}
						else
						{
							if (sSubTemp.equals(sSelectedPath))
							{
								sTemp = sSelectedPath;
								found = true;
								break;
							}
						}
					}
				}
			}
		}

		sSlctdFileName[0] = sTemp;

		return found;
	}

	/**
	 * Clears isSlctd[0] when a deselected entry that is the path or its ancestor is longer than
	 * the selected match, so the more specific entry wins. Selected C:\a with deselected C:\a\b
	 * makes C:\a\b\x unselected; selected C:\a\b with deselected C:\a leaves it selected.
	 */
	public void is_foundInDeselectSrc_(String sPath2ChkSlctn, ArrayList<DeselectedSource> deselected, String sSlctdFileName, boolean[] isSlctd, boolean isCaseInsensitive)
	{
		if (deselected == null)
		{
			return;
		}
		for (Iterator sIt = deselected.iterator(); sIt.hasNext();)
		{
			DeselectedSource dslctItem = (DeselectedSource) sIt.next();
			String dSelectedPath = dslctItem.getPath();

			if ((fileStartWith(sPath2ChkSlctn, dSelectedPath, isCaseInsensitive)) && (sPath2ChkSlctn.length() >= dSelectedPath.length()))
			{
				if (sSlctdFileName.length() < dSelectedPath.length())
				{
					for (String sSubTemp = sPath2ChkSlctn; sSubTemp != null; sSubTemp = FileUtil.getParentPath(sSubTemp))
					{
						if (StringUtil.equals(sSubTemp, dSelectedPath, isCaseInsensitive))
						{
							// The local copy of the best match is raised, so later deselected
							// entries must be longer still to be checked.
							sSlctdFileName = dSelectedPath;
							isSlctd[0] = false;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Get the destination IDs of the server initiated backup.
	 * 
	 * @return the list of destination IDs
	 */
	public ArrayList<String> getServerInitiatedBackupDestinationIDList()
	{
		// Each server-initiated getter falls back to an empty value when the set has no run backup
		// settings.
		RunBackupSettings rs = getRunBackupSettings();
		if (rs != null)
		{
			return rs.getDestinationIDList();
		}
		else
		{
			return new ArrayList<String>();
		}
	}

	public String getServerInitiatedBackupJobID()
	{
		RunBackupSettings rs = getRunBackupSettings();
		if (rs != null)
		{
			return rs.getBackupJobID();
		}
		else
		{
			return "";
		}
	}

	public String getServerInitiatedBackupType()
	{
		RunBackupSettings rs = getRunBackupSettings();
		if (rs != null)
		{
			return rs.getBackupType();
		}
		else
		{
			return "";
		}
	}

	public boolean isServerInitiatedBackupEnabled()
	{
		RunBackupSettings rs = this.getRunBackupSettings();
		if (rs != null && rs.isEnabled())
		{
			return true;
		}

		return false;
	}

	/**
	 * Set serverinitiated backup enable
	 */
	public void setServerInitiatedBackupEnabled(boolean enabled)
	{
		RunBackupSettings rs = getRunBackupSettings();
		// Without run backup settings there is nothing to switch, and the call is ignored.
		if (rs != null)
		{
			rs.setEnabled(enabled);
			setRunBackupSettings(rs);
		}
	}

	/**
	 * Determines the delta merge option for the current backupset
	 * 
	 * @return the enable delta merge option
	 */
	public boolean isEnableDeltaMerge()
	{
		// Always false for this class.
		return false;
	}

	private boolean isExcludePaths(String sPath2Check)
	{
		// Off Windows no system file is checked. On Windows, root "C:\" with the name
		// "Pagefile.sys" matches the path "c:\PAGEFILE.SYS".
		if (!AppConfig.isWindows)
		{
			return false;
		}

		ArrayList wDrives = LocalDrives.getRoots();

		for (int i = 0; i < wDrives.size(); i++)
		{
			String root = (String) wDrives.get(i);
			for (int j = 0; j < systemFileNames.length; j++)
			{
				String p = root + systemFileNames[j];
				if (p.equalsIgnoreCase(sPath2Check))
				{
					return true;
				}

			}
		}
		return false;
	}

	public boolean isFiltered(File sFile)
	{
		return isFiltered(sFile, AppConfig.isWindows);
	}

	public boolean isFiltered(File sFile, boolean isCaseInsensitive)
	{
		// Answers whether any effective filter decides the path by itself. A status of 0 or 1 is
		// decisive; a status of 2 is decisive only for a directory under an only-type filter. A
		// null or missing file is never filtered.
		ArrayList exList = getEffectiveFilterList();
		int i;

		for (i = 0; i < exList.size(); i++)
		{
			Filter fltCurrent = (Filter) exList.get(i);

			if ((sFile != null) && (FileUtil.exists(sFile)))
			{
				int filterStatus = fltCurrent.getStatus(sFile, isCaseInsensitive);

				if ((filterStatus == 0) || (filterStatus == 1))
				{
					return true;
				}
				else if ((2 == filterStatus) && (sFile.isDirectory()))
				{
					if (fltCurrent.isOnly())
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isPartial(String sPath2ChkSlctn)
	{
		return isPartial(sPath2ChkSlctn, AppConfig.isWindows);
	}

	public boolean isPartial(String sPath2ChkSlctn, boolean isCaseInsensitive)
	{
		// Stores both lists back after the check, the same round trip as isSelected and isRelated.
		ArrayList selected = getSelectedSourceKeyList();
		ArrayList deselected = getDeselectedSourceKeyList();
		boolean result = isPartial(sPath2ChkSlctn, selected, deselected, isCaseInsensitive);
		setSelectedSourceKeyList(selected);
		setDeselectedSourceKeyList(deselected);
		return result;
	}

	protected boolean isPartial(String sPath2ChkSlctn, ArrayList<SelectedSource> selected, ArrayList<DeselectedSource> deselected, boolean isCaseInsensitive)
	{
		// An empty filter list leaves only the read-only and system-file checks from
		// calculateFilStatus, plus the two source lists.
		return isPartial(sPath2ChkSlctn, selected, deselected, new ArrayList<Filter>(), isCaseInsensitive);
	}

	public boolean isPartial(String sPath2ChkSlctn, ArrayList<SelectedSource> selectSrcPaths, ArrayList<DeselectedSource> unSelectSrcPaths, ArrayList<Filter> params)
	{
		return isPartial(sPath2ChkSlctn, selectSrcPaths, unSelectSrcPaths, params, AppConfig.isWindows);
	}

	public boolean isPartial(String sPath2ChkSlctn, ArrayList<SelectedSource> selected, ArrayList<DeselectedSource> deselected, ArrayList<Filter> params, boolean isCaseInsensitive)
	{
		boolean isAtRootDir = false;

		// Trims one trailing separator the same way doUserSelect does, so that paths with and
		// without it give the same answer.
		if ((AppConfig.isWindows) && (sPath2ChkSlctn.endsWith(":\\")))
		{
			isAtRootDir = true;
		}
		else if (sPath2ChkSlctn.equals("\\\\"))
		{
			isAtRootDir = true;
		}
		else if (sPath2ChkSlctn.equals("/"))
		{
			isAtRootDir = true;
		}
		else if (sPath2ChkSlctn.endsWith("\\"))
		{
			sPath2ChkSlctn = sPath2ChkSlctn.substring(0, sPath2ChkSlctn.lastIndexOf("\\"));
		}
		else if (sPath2ChkSlctn.endsWith("/"))
		{
			sPath2ChkSlctn = sPath2ChkSlctn.substring(0, sPath2ChkSlctn.lastIndexOf("/"));
		}
		if (DebugFlags.enabled)
		{
			DebugFlags.trace("BackupSet", "isPartial", sPath2ChkSlctn);
		}

		int testStatus = calculateFilStatus(sPath2ChkSlctn, params, isCaseInsensitive);

		// Status 2 means the path is not partial, and no entry is examined.
		if (testStatus == 2)
		{
			if (DebugFlags.enabled)
			{
				DebugFlags.trace("BackupSet", "isPartial", sPath2ChkSlctn + " is NOT partial");
			}
			return false;
		}
		Filter tFilter = null;

		for (Iterator tIt = params.iterator(); tIt.hasNext();)
		{
			tFilter = (Filter) tIt.next();

			String sPotentialDir = tFilter.getTopDir();
			// A filter whose top dir lies strictly below the path makes the path partial. The walk
			// starts at the top dir's parent, so a filter on the path itself does not count.
			String sPath2ChkTmp = FileUtil.getParentPath(sPotentialDir);
			while (sPath2ChkTmp != null)
			{
				if (StringUtil.equals(sPath2ChkTmp, sPath2ChkSlctn, isCaseInsensitive))
				{
					if (DebugFlags.enabled)
					{
						DebugFlags.trace("BackupSet", "isPartial", sPath2ChkSlctn + " is partial");
					}
					return true;
				}
				sPath2ChkTmp = FileUtil.getParentPath(sPath2ChkTmp);
			}
		}

		SelectedSource slctItem = null;
		for (Iterator sIt = selected.iterator(); sIt.hasNext();)
		{
			slctItem = (SelectedSource) sIt.next();
			String sSelectedPath = slctItem.getPath();

			// Any selected or deselected entry strictly below the path makes it partial. For
			// example, deselected C:\a\b\c walks up through C:\a\b to C:\a, so C:\a is partial.
			if ((fileStartWith(sSelectedPath, sPath2ChkSlctn, isCaseInsensitive)) && (sSelectedPath.length() > sPath2ChkSlctn.length()))
			{
				for (String tpath = sSelectedPath; tpath != null; tpath = FileUtil.getParentPath(tpath))
				{
					DebugFlags.trace("BackupSet", "isPartial : alselected selected parent", tpath);
					if (StringUtil.equals(tpath, sPath2ChkSlctn, isCaseInsensitive))
					{
						if (DebugFlags.enabled)
						{
							DebugFlags.trace("BackupSet", "isPartial", sPath2ChkSlctn + " is partial");
						}
						return true;
					}
				}
			}
		}

		DeselectedSource dslctItem = null;
		for (Iterator sIt = deselected.iterator(); sIt.hasNext();)
		{
			dslctItem = (DeselectedSource) sIt.next();
			String sDeSelectedPath = dslctItem.getPath();

			if ((fileStartWith(sDeSelectedPath, sPath2ChkSlctn, isCaseInsensitive)) && (sDeSelectedPath.length() > sPath2ChkSlctn.length()))
			{
				for (String tpath = sDeSelectedPath; tpath != null; tpath = FileUtil.getParentPath(tpath))
				{
					if (StringUtil.equals(tpath, sPath2ChkSlctn, isCaseInsensitive))
					{
						if (DebugFlags.enabled)
						{
							DebugFlags.trace("BackupSet", "isPartial", sPath2ChkSlctn + " is partial");
						}
						return true;
					}
				}
			}
		}

		if (DebugFlags.enabled)
		{
			DebugFlags.trace("BackupSet", "isPartial", sPath2ChkSlctn + " is NOT partial");
		}
		return false;
	}

	public boolean isRelated(String sPath2Check)
	{
		return isRelated(sPath2Check, AppConfig.isWindows);
	}

	public boolean isRelated(String sPath2Check, boolean isCaseInsensitive)
	{
		ArrayList selectSrcPaths = getSelectedSourceKeyList();
		ArrayList unSelectSrcPaths = getDeselectedSourceKeyList();
		boolean result = isRelated(sPath2Check, selectSrcPaths, unSelectSrcPaths, isCaseInsensitive);
		setSelectedSourceKeyList(selectSrcPaths);
		setDeselectedSourceKeyList(unSelectSrcPaths);
		return result;
	}

	protected boolean isRelated(String sPath2Check, ArrayList<SelectedSource> selectSrcPaths, ArrayList<DeselectedSource> unSelectSrcPaths, boolean isCaseInsensitive)
	{
		// The system state root path is never related for TYPE_SYSTEM_STATE or TYPE_MSEX sets. Any
		// other path is related when it is selected or partial.
		if (StringUtil.equals(sPath2Check, SystemStateApplicationManager.ROOT_PATH, isCaseInsensitive) && ("System State".equals(getType()) || "Microsoft Exchange Server".equals(getType())))
		{
			return false;
		}
		else if ((isPartial(sPath2Check, selectSrcPaths, unSelectSrcPaths, isCaseInsensitive)) || (isSelected(sPath2Check, selectSrcPaths, unSelectSrcPaths, isCaseInsensitive)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isSelected(String sPath2ChkSlctn)
	{
		return isSelected(sPath2ChkSlctn, AppConfig.isWindows);
	}

	public boolean isSelected(String sPath2ChkSlctn, boolean isCaseInsensitive)
	{
		ArrayList selected = getSelectedSourceKeyList();
		ArrayList deselected = getDeselectedSourceKeyList();
		boolean result = isSelected(sPath2ChkSlctn, selected, deselected, isCaseInsensitive);
		setSelectedSourceKeyList(selected);
		setDeselectedSourceKeyList(deselected);
		return result;
	}

	protected boolean isSelected(String sPath2ChkSlctn, ArrayList<SelectedSource> select, ArrayList<DeselectedSource> deSelect, boolean isCaseInsensitive)
	{
		// The effective filters are applied first. Only a status other than 0 or 1 falls through
		// to the source lists, which are checked with an empty filter list, so calculateFilStatus
		// runs a second time.
		ArrayList<Filter> filters = getEffectiveFilterList();
		int filterStatus = calculateFilStatus(sPath2ChkSlctn, filters, isCaseInsensitive);

		if (filterStatus == 0)
		{
			return true;
		}
		if (filterStatus == 1)
		{
			return false;
		}
		return isSelected(sPath2ChkSlctn, select, deSelect, new ArrayList<Filter>());
	}

	public boolean isSelected(String sPath2ChkSlctn, ArrayList<SelectedSource> selectSrcPaths, ArrayList<DeselectedSource> unSelectSrcPaths, ArrayList<Filter> params)
	{
		return isSelected(sPath2ChkSlctn, selectSrcPaths, unSelectSrcPaths, params, AppConfig.isWindows);
	}

	public boolean isSelected(String sPath2ChkSlctn, ArrayList<SelectedSource> selectSrcPaths, ArrayList<DeselectedSource> unSelectSrcPaths, ArrayList<Filter> params, boolean isCaseInsensitive)
	{
		boolean isAtRootDir = false;

		// Same trailing-separator trim as isPartial.
		if ((AppConfig.isWindows) && (sPath2ChkSlctn.endsWith(":\\")))
		{
			isAtRootDir = true;
		}
		else if (sPath2ChkSlctn.equals("\\\\"))
		{
			isAtRootDir = true;
		}
		else if (sPath2ChkSlctn.equals("/"))
		{
			isAtRootDir = true;
		}
		else if (sPath2ChkSlctn.endsWith("\\"))
		{
			sPath2ChkSlctn = sPath2ChkSlctn.substring(0, sPath2ChkSlctn.lastIndexOf("\\"));
		}
		else if (sPath2ChkSlctn.endsWith("/"))
		{
			sPath2ChkSlctn = sPath2ChkSlctn.substring(0, sPath2ChkSlctn.lastIndexOf("/"));
		}

		int filterStatus = calculateFilStatus(sPath2ChkSlctn, params, isCaseInsensitive);

		if (filterStatus == 0)
		{
			if (DebugFlags.enabled)
			{
				DebugFlags.trace("BackupSet", "isSelected", sPath2ChkSlctn + " is selected");
			}
			return true;
		}
		else if (filterStatus == 1)
		{
			if (DebugFlags.enabled)
			{
				DebugFlags.trace("BackupSet", "isSelected", sPath2ChkSlctn + " is NOT selected");
			}
			return false;
		}
		String[] sSlctdFileName = new String[1];
		// The longest matching selected entry sets the start value, and a longer matching
		// deselected entry can then turn it off.
		boolean isSlctd = is_foundInSelectSrc_(sPath2ChkSlctn, selectSrcPaths, sSlctdFileName, isCaseInsensitive);
		boolean[] slctdResult = new boolean[]
				{ isSlctd };
		is_foundInDeselectSrc_(sPath2ChkSlctn, unSelectSrcPaths, sSlctdFileName[0], slctdResult, isCaseInsensitive);
		isSlctd = slctdResult[0];

		if (DebugFlags.enabled)
		{
			if (isSlctd)
			{
				DebugFlags.trace("BackupSet", "isSelected", sPath2ChkSlctn + " is selected");
			}
			else
			{
				DebugFlags.trace("BackupSet", "isSelected", sPath2ChkSlctn + " is NOT selected");
			}
		}
		return isSlctd;
	}

	/**
	 * This method removes duplicate elements from the given list: equal
	 * paths, and paths that lie under another entry of the list unless both
	 * have the same parent dir. For example 'c:\dir\subdirA' is removed when
	 * 'c:\dir' is also in the list.
	 * 
	 * @param res the list of paths
	 */
	public void removeDuplicate(List res, boolean isCaseInsensitive)
	{
		String iItem;
		String jItem;
		File vSrc;
		File vDst;

		// Each removal restarts the whole scan by recursion, so the depth of the recursion grows
		// with the number of entries removed. Equality uses File.equals, which follows the
		// platform's path comparison.
		for (int i = 0; i < res.size(); i++)
		{
			for (int j = i + 1; j < res.size(); j++)
			{
				iItem = (String) res.get(i);
				jItem = (String) res.get(j);
				vSrc = new File(iItem);
				vDst = new File(jItem);

				/*
				 * Case 1: both source and destination is the same root dir.
				 */
				if (vSrc.equals(vDst))
				{
					res.remove(j);
					removeDuplicate(res, isCaseInsensitive);
					return;
				}
				// check if iItem lies under jItem
				if (fileStartWith(iItem, jItem, isCaseInsensitive))
				{
					// iItem lies under jItem, so the descendant iItem is removed, unless both have
					// the same parent directory.
					if ((vDst.getParentFile() != null) && (vSrc.getParentFile() != null) && (vSrc.getParentFile().equals(vDst.getParentFile())))
					{
						// sSrc & sDst have the same parent dir, continue
					}
					else
					{
						res.remove(i);
						removeDuplicate(res, isCaseInsensitive);
						return;
					}
				}

				else if (fileStartWith(jItem, iItem, isCaseInsensitive))
				{
					// The mirror case: jItem lies under iItem and is removed, under the same
					// same-parent exception.
					if ((vDst.getParentFile() != null) && (vSrc.getParentFile() != null) && (vSrc.getParentFile().equals(vDst.getParentFile())))
					{
						// sSrc & sDst have the same parent dir, continue
					}
					else
					{
						res.remove(j);
						removeDuplicate(res, isCaseInsensitive);
						return;
					}
				}
			}
		}
	}

	public void selectAll(String option, FileBackupSetManager manager)
	{
		// Same copy, set-aside and restore steps as deselectAll.
		ArrayList selectSources = new ArrayList(getSelectedSourceKeyList());
		ArrayList sDee = getReadOnlySelectedSourceKeyList(selectSources);
		/*
		 * Prevent the read-only sources from updating the file source node
		 * status.
		 */
		selectSources.removeAll(sDee);
		ArrayList deselectSources = new ArrayList(getDeselectedSourceKeyList());
		ArrayList dDee = getReadOnlyDeselectedSourceKeyList(deselectSources);
		/*
		 * Prevent the read-only sources from updating the file source node
		 * status.
		 */
		deselectSources.removeAll(dDee);

		boolean selected = isSelected(option, selectSources, deselectSources, AppConfig.isWindows);
		boolean partial = isPartial(option, selectSources, deselectSources, AppConfig.isWindows);

		// Each toggle moves the item one state along. Neither selected nor partial takes one
		// toggle. Partial but not selected takes two: clear the entries below, then select.
		// Partial and selected takes three: expand, clear, then select. In every case the item
		// ends fully selected.
		if ((partial) || (!selected))
		{
			if ((!partial) && (!selected))
			{
				doUserSelect(option, selectSources, deselectSources, manager);
			}
			else if ((partial) && (!selected))
			{
				doUserSelect(option, selectSources, deselectSources, manager);
				doUserSelect(option, selectSources, deselectSources, manager);
			}
			else if ((partial) && (selected))
			{
				doUserSelect(option, selectSources, deselectSources, manager);
				doUserSelect(option, selectSources, deselectSources, manager);
				doUserSelect(option, selectSources, deselectSources, manager);
			}
		}
		selectSources.addAll(sDee);
		setSelectedSourceKeyList(selectSources);
		deselectSources.addAll(dDee);
		setDeselectedSourceKeyList(deselectSources);
	}

	public void selectAll(File sFile)
	{
		if (sFile == null)
		{
			return;
		}
		// A null manager makes any expansion read the children from disk.
		selectAll(sFile.getPath(), null);
	}

	private static String addLocalHost(String sHostList)
	{
		String sHost = AppConfig.getComputerName();

		if ("".equals(sHostList.trim()))
		{
			return sHost;
		}

		String[] asHost = StringUtil.split(sHostList, ",");

		for (String sItem : asHost)
		{
			if (sItem.equals(sHost))
			{
				return sHostList;
			}
		}

		asHost = StringUtil.append(asHost, sHost);
		return StringUtil.join(asHost, ",");
	}

	private static String removeLocalHost(String sHostList)
	{
		String sHost = AppConfig.getComputerName();
		String[] asHost = StringUtil.split(sHostList, ",");
		ArrayList alistHost = new ArrayList();

		for (String sItem : asHost)
		{
			alistHost.add(sItem);
		}

		if (!alistHost.contains(sHost))
		{
			return sHostList;
		}

		for (int i = 0; i < alistHost.size(); i++)
		{
			String sItem = (String) alistHost.get(i);

			if (sItem.equals(sHost))
			{
				alistHost.remove(i);
			}
		}

		asHost = (String[]) alistHost.toArray(new String[alistHost.size()]);

		return StringUtil.join(asHost, ",");
	}

	public boolean isNoBackupSourceSelected()
	{

		// Any selected source or effective filter counts as a backup source.
		if ((!getSelectedSourceList().isEmpty()) || (!getEffectiveFilterList().isEmpty()))
		{
			return false;
		}

		String type = getType();

		// TYPE_SYSTEM_STATE, TYPE_MSEX with system state included, and a file set with any
		// shortcut flag count as having a source even with empty lists. A file set without
		// FileSettings counts as having none.
		if ("System State".equals(type))
		{
			return false;
		}

		if ("Microsoft Exchange Server".equals(type) && isMSExchangeBackupIncludeSystemState())
		{
			return false;
		}

		if ("FILE".equals(type))
		{
			AbstractApplicationSettings app = getApplicationSettings();

			if ((app == null) || (!(app instanceof FileSettings)))
			{
				return true;
			}
			else if (FileShortcutHelper.isAnyShortcutSelected((FileSettings) app))
			{
				return false;
			}
		}

		return true;
	}

	public TimeZone getTimeZone()
	{
		// Every schedule helper below evaluates times in the JVM's default time zone.
		return TimeZone.getDefault();
	}

	public StartStop atScheduledTime()
	{
		return atScheduledTime(getTimeZone());
	}

	public String getBackupJobName()
	{
		return getBackupJobName(getTimeZone());
	}

	public String getDeltaType()
	{
		return getDeltaType(getTimeZone());
	}

	public Collection getNextStartStops()
	{
		return getNextStartStops(getTimeZone());
	}

	public Collection getNextStartStops(ArrayList<? extends AbstractSchedule> jobs)
	{
		return getNextStartStops(jobs, getTimeZone());
	}

	public StartStop isScheduledTime()
	{
		return isScheduledTime(getTimeZone());
	}

	public boolean isRunOnMultipleComputersSupported()
	{
		return isMultipleHostBackupSet();
	}

	public boolean isRunCdpOnThisComputer()
	{
		return runCdpOnThisComputer;
	}

	public void setRunCdpOnThisComputer(boolean b)
	{
		runCdpOnThisComputer = b;
	}

	public boolean isRunScheduleOnThisComputer()
	{
		return runScheduleOnThisComputer;
	}

	public void setRunScheduleOnThisComputer(boolean b)
	{
		runScheduleOnThisComputer = b;
	}

	public boolean isShowLogoutBackupReminderOnThisComputer()
	{
		return showLogoutBackupReminderOnThisComputer;
	}

	public void setShowLogoutBackupReminderOnThisComputer(boolean b)
	{
		showLogoutBackupReminderOnThisComputer = b;
	}

	public boolean isShowOfflineBackupReminderOnThisComputer()
	{
		return showOfflineBackupReminderOnThisComputer;
	}

	public void setShowOfflineBackupReminderOnThisComputer(boolean b)
	{
		showOfflineBackupReminderOnThisComputer = b;
	}

	/**
	 * Returns the host list after enabling or disabling this computer in it.
	 * "*" stands for any computer, "?" for an undetermined host list.
	 */
	public static String getEffectiveComputerName(boolean isEnabled, String sHostList, boolean isMultipleHost, boolean isUndetermined, boolean isOtherHostEnabled)
	{
		String sHost = AppConfig.getComputerName();

		// With a single host, enabling gives this computer's name, or "*" when the name is
		// unknown. Disabling gives "?" when the list is undetermined and no other host is enabled,
		// and "" otherwise.
		if (!isMultipleHost)
		{
			if (isEnabled)
			{
				if ((sHost != null) && (!"".equals(sHost)))
				{
					return sHost;
				}
				return "*";
			}
			if (isUndetermined && !isOtherHostEnabled)
			{
				return "?";
			}
			return "";
		}

		if ((sHost == null) || ("".equals(sHost)))
		{
			return isUndetermined ? "?" : sHostList;
		}

		// An empty list or "*" counts as no hosts at all, so enabling this computer then gives
		// just its own name.
		String[] asHost = ((sHostList != null) && (!"".equals(sHostList)) && (!"*".equals(sHostList))) ? StringUtil.split(sHostList, ",") : null;
		int index = StringUtil.indexOf(asHost, sHost, true);

		// Disabling removes this computer's name when present: "A,B,ME" becomes "A,B", and a lone
		// "ME" becomes "". When the name is absent, the list comes back unchanged, or "?" when
		// undetermined.
		if (!isEnabled)
		{
			if (index != -1)
			{
				String[] asRemain = StringUtil.remove(asHost, index, 1);
				if ((asRemain != null) && (asRemain.length > 0))
				{
					return StringUtil.join(asRemain, ",");
				}
				return "";
			}
			return isUndetermined ? "?" : sHostList;
		}

		if (index != -1)
		{
			return isUndetermined ? "?" : sHostList;
		}

		// Enabling appends the name when absent: "A,B" becomes "A,B,ME". When the name is already
		// present, the list is unchanged, or "?" when undetermined.
		return (((asHost != null) && (asHost.length > 0)) ? StringUtil.join(asHost, ",") + "," : "") + sHost;
	}

	protected boolean isEnabledOnThisComputer(String sHostList)
	{
		return isEnabledOnThisComputer(sHostList, isRunOnMultipleComputersSupported());
	}

	public static boolean isEnabledOnThisComputer(String sHostList, boolean isMultipleHost)
	{
		return isEnabledOnComputer(AppConfig.getComputerName(), sHostList, isMultipleHost);
	}

	public static boolean isEnabledOnComputer(String sComputer, String sHostList, boolean isMultipleHost)
	{
		// With a single host the whole string is compared as one host, so "A,B" does not match
		// computer "A". With multiple hosts each comma-separated entry is compared.
		if (!isMultipleHost)
		{
			return isEnabledOnComputer(sComputer, sHostList);
		}

		String[] asHost = sHostList != null ? StringUtil.split(sHostList, ",") : null;

		if (asHost == null)
		{
			return false;
		}

		for (String sItem : asHost)
		{
			if (isEnabledOnComputer(sComputer, sItem))
			{
				return true;
			}
		}
		return false;
	}

	protected static boolean isEnabledOnComputer(String sComputer, String sHost)
	{
		if ((sHost == null) || ("".equals(sHost.trim())))
		{
			return false;
		}

		// Both sides are trimmed. "*" matches any computer; other names are compared without
		// regard to case, so " pc1 " matches "PC1".
		String sTrimmedHost = sHost.trim();

		return sTrimmedHost.equals("*") || ((sComputer != null) && sTrimmedHost.equalsIgnoreCase(sComputer.trim()));
	}

	public static String getRelativeTempFolder(AbstractDestination dest, String sFolder)
	{
		if (dest == null)
		{
			return sFolder;
		}
		// The folder is qualified per destination, for example "tmp" + separator + type + "@" +
		// ID, so each destination gets its own working folder. A null destination leaves the
		// folder as it is.
		return sFolder + File.separator + dest.getType() + "@" + dest.getID();
	}

	public ArrayList<Filter> getEffectiveFilterList()
	{
		FilterSettings filterSettings = getFilterSettings();
		// Filters count only when the filter settings exist and are enabled. The exclude-file
		// filters are added only for a file set in an OBC project.
		ArrayList<Filter> filterList = ((filterSettings != null) && filterSettings.isEnabled()) ? filterSettings.getFilterList() : null;

		if (filterList == null)
		{
			filterList = new ArrayList<>();
		}

		if (projectInfo.isOBC() && "FILE".equals(getType()))
		{
			filterList.addAll(getExcludeFileFilterList());
		}

		if (SystemInfo.isSynology)
		{
			addSynologyCustomExcludePaths(filterList);
		}

		return filterList;
	}

	public ArrayList<ExcludeFileFilter> getExcludeFileFilterList()
	{
		if (excludeFileFilterList != null)
		{
			return excludeFileFilterList;
		}

		excludeFileFilterList = new ArrayList<>();
		ExcludeFileSettings excludeFileSettings = projectInfo.getExcludeFileSettings();

		// Without exclude-file settings, the cached list stays empty.
		if (excludeFileSettings == null)
		{
			return excludeFileFilterList;
		}

		if (excludeFileSettings.isExcludeMappedDrive())
		{
			ExcludeFileOnMappedDriveFilter filter = new ExcludeFileOnMappedDriveFilter(this);
			excludeFileFilterList.add(filter);
		}

		if (excludeFileSettings.isExcludeFileSize())
		{
			ExcludeFileBySizeFilter filter = new ExcludeFileBySizeFilter(this, excludeFileSettings.getFileSize());
			excludeFileFilterList.add(filter);
		}

		if (excludeFileSettings.isExcludeLastModified())
		{
			long timeInMillis;

			if (excludeFileSettings.getLastModifiedType() == LastModifiedType.PERIOD)
			{
				Calendar calendar = DateUtil.getCalendar();
				LastModifiedPeriodType periodType = excludeFileSettings.getLastModifiedPeriodType();
				int field;

				switch (periodType)
				{
					case DAY:
						field = Calendar.DATE;
						break;
					case MONTH:
						field = Calendar.MONTH;
						break;
					case YEAR:
						field = Calendar.YEAR;
						break;
					default:
						throw new RuntimeException("[BackupSet.getExcludeFileFilterList] Last modified period type \"" + periodType + "\" is invalid.");
				}

				// Turns the relative period into a cutoff time: a period of 3 with MONTH gives the
				// time three months before now. The DATE unit counts in days.
				calendar.add(field, -excludeFileSettings.getLastModifiedPeriod());
				timeInMillis = calendar.getTimeInMillis();
			}
			else
			{
				// An absolute cutoff is taken directly from the settings.
				timeInMillis = excludeFileSettings.getLastModifiedDate();
			}

			ExcludeFileByLastModifiedFilter filter = new ExcludeFileByLastModifiedFilter(this, timeInMillis);
			excludeFileFilterList.add(filter);
		}

		return excludeFileFilterList;
	}

	public AbstractDestination getDestination(String sDestId)
	{
		// The ID is trimmed. A blank ID or one with no matching destination throws, so the method
		// never returns null.
		if ((sDestId == null) || ("".equals(sDestId = sDestId.trim())))
		{
			throw new RuntimeException("[BackupSet.getDestination] Invalid destination ID: " + sDestId);
		}

		DestinationSettings settings = getDestinationSettings();
		AbstractDestination dest = settings != null ? settings.getDestination(sDestId) : null;

		if (dest == null)
		{
			throw new RuntimeException("[BackupSet.getDestination] Destination not found, ID: " + sDestId);
		}

		return dest;
	}

	public IAccessInfo getAccessInfo(String sDestId)
	{
		AbstractDestination dest = getDestination(sDestId);

		// Server destinations need a live server connection. Their access info is a new copy of
		// the connection's info with this set's encryption key put in its place.
		if (dest instanceof ObsDestination)
		{
			ObsManager obsManager = projectInfo.getObsManager();

			if (obsManager == null)
			{
				throw new RuntimeException("[BackupSet.getAccessInfo] Not connected to server (obsManager is NULL).");
			}

			ObsAccessInfo info = obsManager.getAccessInfo();
			return new ObsAccessInfo(info.getHost(), info.getPort(), info.getLoginName(), info.getPassword(), info.getProtocol(), info.getTopDir(), info.getUserHome(), getEncryptionKey(),
					info.getProxyInfo());
		}

		UserProfile prof = projectInfo != null ? projectInfo.getProfile() : null;
		// Other destinations build their access info from the encryption key and the profile's
		// proxy settings, if there is a profile.
		return dest.getAccessInfo(getEncryptionKey(), prof != null ? prof.getProxySettings() : null);
	}

	public FileBackupSetManager getApplicationManager()
		throws Exception
	{
		// Each call returns a new manager or the type's getInstance result, so callers own and
		// close it. The file type and unknown types give null.
		String type = getType();

		if ("Microsoft Exchange Server".equals(type))
		{
			return new ExchangeBackupManager(this);
		}
		else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return new MAPIExchangeApplicationManager(this);
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			return new MSSQLApplicationManager(this);
		}
		else if ("Oracle Database Server".equals(type))
		{
			return OracleApplicationManager.getInstance(this);
		}
		else if ("MySQL".equals(type))
		{
			return new MySQLApplicationManager(this);
		}
		else if ("Lotus Domino".equals(type))
		{
			return new LotusDominoApplicationManager();
		}
		else if ("Lotus Notes".equals(type))
		{
			return new LotusNotesApplicationManager();
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			return MSHyperVApplicationManager.getInstance(this);
		}
		else if ("VMware Virtualization".equals(type))
		{
			return new VMwareApplicationManager(this);
		}
		else if ("System State".equals(type))
		{
			// TYPE_SYSTEM_STATE prefers the dedicated manager and falls back to the system backup
			// manager. It gives null when neither is available.
			if (SystemStateApplicationManager.isSupported())
			{
				return new SystemStateApplicationManager(this);
			}
			if (SystemBackupApplicationManager.isWindowsBackupAvailable())
			{
				return new SystemBackupApplicationManager(this);
			}
			return null;
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			return new SystemBackupApplicationManager(this);
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			return new ShadowProtectApplicationManager(this);
		}
		return null;
	}

	public ComboItem[] getBackupTypes()
	{
		ComboItem[] backupTypes = null;
		String type = getType();

		if ("Microsoft Exchange Server".equals(type))
		{
			backupTypes = ExchangeBackupManager.getBackupTypes();
		}
		else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			backupTypes = new ComboItem[0];
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			backupTypes = MSSQLApplicationManager.getBackupTypes();
		}
		else if ("Oracle Database Server".equals(type))
		{
			backupTypes = OracleApplicationManager.getBackupTypes();
		}
		else if ("MySQL".equals(type))
		{
			backupTypes = MySQLApplicationManager.getBackupTypes();
		}
		else if ("Lotus Domino".equals(type))
		{
			backupTypes = LotusDominoApplicationManager.getBackupTypes();
		}
		else if ("Lotus Notes".equals(type))
		{
			backupTypes = LotusNotesApplicationManager.getBackupTypes();
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			backupTypes = new ComboItem[0];
		}
		else if ("VMware Virtualization".equals(type))
		{
			backupTypes = new ComboItem[0];
		}
		else if ("System State".equals(type))
		{
			backupTypes = SystemStateApplicationManager.getBackupTypes();
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			backupTypes = SystemBackupApplicationManager.getBackupTypes();
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			backupTypes = ShadowProtectApplicationManager.getBackupTypes();
		}

		// Types without their own list, and type getters that return null, give an empty array, so
		// the result is never null.
		if (backupTypes == null)
		{
			backupTypes = new ComboItem[0];
		}
		return backupTypes;
	}

	public boolean isRunWinAuthenBackupSet()
	{
		// Running the schedule on this computer is enough on its own; otherwise the superclass
		// decides.
		return (isRunScheduleOnThisComputer()) || (super.isRunWinAuthenBackupSet());
	}

	public ArrayList<String> getBackupSrcShortCutPath()
	{
		// Only file sets have shortcuts. The application settings must be FileSettings, and a
		// profile must be reachable to supply the SID.
		if (!"FILE".equals(getType()))
		{
			throw new RuntimeException("[BackupSet.getBackupSrcShortCutPath] Backup source short cuts are only for file type backup set.");
		}

		AbstractApplicationSettings appSettings = getApplicationSettings();
		if (!(appSettings instanceof FileSettings))
		{
			throw new RuntimeException("[BackupSet.getBackupSrcShortCutPath] Wrong type of application settings for file type backup set.");
		}
		FileSettings fileSettings = (FileSettings) appSettings;
		UserProfile prof = projectInfo != null ? projectInfo.getProfile() : null;

		if (prof == null)
		{
			throw new RuntimeException("[BackupSet.getBackupSrcShortCutPath] User profile cannot be null.");
		}

		return FileShortcutHelper.getShortcutPaths(fileSettings, prof.getSecurityIdentifier());
	}

	public boolean isRestoreRawSupported()
	{
		return isRestoreRawSupported(getType(), getApplicationSettings().getVersion());
	}

	public static boolean isRestoreRawSupported(String type, String version)
	{
		// Raw restore is offered for the listed application types, and for TYPE_VMWARE only when
		// run direct is supported for the given version; file sets and all other types give false.
		if (!"Lotus Domino".equals(type) && !"Lotus Notes".equals(type) && !"Microsoft Exchange Server".equals(type)
				&& !"Microsoft SQL Server".equals(type) && !"Microsoft Windows Virtualization".equals(type)
				&& !"MySQL".equals(type) && !"Oracle Database Server".equals(type) && !"ShadowProtect Bare Metal".equals(type)
				&& (!"VMware Virtualization".equals(type) || !VMHost.isRunDirectSupported(version)))
		{
			return false;
		}
		return true;
	}

	public boolean isSearchSupported()
	{
		return isSearchSupported(getType(), getApplicationSettings().getVersion());
	}

	public static boolean isSearchSupported(String type, String version)
	{
		// Search is turned off for the two exchange mail types and for TYPE_VMWARE versions that
		// support run direct; every other type allows it.
		if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return false;
		}
		if ("VMware Virtualization".equals(type) && VMHost.isRunDirectSupported(version))
		{
			return false;
		}
		return true;
	}

	public boolean isUploadPermission()
	{
		// On Mac the upload permission is always granted; elsewhere the superclass decides.
		return (AppConfig.isMac) || (super.isUploadPermission());
	}

	public String getDefaultRestoreWorkingDir()
	{
		String type = getType();

		// Off Windows, TYPE_LOTUS_DOMINO and TYPE_ORACLE restore into a tree under /tmp. Without
		// projectInfo this is "/tmp/.<productDir>/temp". With it, the tmp dir has the user.home
		// prefix removed and is placed under /tmp: home "/home/u" and tmp dir "/home/u/.x/temp"
		// give "/tmp/.x/temp".
		if (!AppConfig.isWindows && ("Lotus Domino".equals(type) || "Oracle Database Server".equals(type)))
		{
			String sTmpDir = "/tmp";

			if (projectInfo == null)
			{
				String sProductDir = ProjectInfo.getConstant().getProductDirName();
				return sTmpDir + File.separator + "." + sProductDir + File.separator + "temp";
			}

			String sRelativeDir = StringUtil.removePrefix(projectInfo.getTmpDir().getAbsolutePath(), System.getProperty("user.home"));
			return new File(sTmpDir, sRelativeDir).getAbsolutePath();
		}
		return getWorkingDir();
	}

	protected void setDefaultOwner()
	{
		// Sets an owner only for a single-host set that has none yet. The checks run in order:
		// schedule, then CDP, then the logout reminder, then the offline reminder. A flag for this
		// computer takes ownership, while a host list already naming some computer stops the
		// search.
		if (isMultipleHostBackupSet())
		{
			return;
		}

		String owner = getOwner();

		if ((owner != null) && (!"".equals(owner)))
		{
			return;
		}

		if (isRunScheduleOnThisComputer())
		{
			takeOwnership();
			return;
		}

		String hostNames = getScheduleHostList();

		if ((hostNames != null) && (!"".equals(hostNames)))
		{
			return;
		}

		if (isRunCdpOnThisComputer())
		{
			takeOwnership();
			return;
		}

		hostNames = this.getCDPHostList();

		if ((hostNames != null) && (!"".equals(hostNames)))
		{
			return;
		}

		if (isShowLogoutBackupReminderOnThisComputer())
		{
			takeOwnership();
			return;
		}

		ReminderSettings setting = getReminderSettings();
		String comp = setting != null ? setting.getLogoutBackupReminderComputerName() : null;

		if ((comp != null) && (!"".equals(comp)))
		{
			return;
		}

		if (isShowOfflineBackupReminderOnThisComputer())
		{
			takeOwnership();
			return;
		}
	}

	public void validateDestination(AbstractDestination dest)
		throws Exception
	{
		validateDestination(dest, false);
	}

	public void validateDestination(AbstractDestination dest, boolean isChkDataMigrationStatus)
		throws Exception
	{
		// A null destination passes. A destination whose index still needs upgrading always fails.
		if (dest == null)
		{
			return;
		}
		else if (dest.isV6Index2Migrate())
		{
			throw new Exception(ObcRes.MESSAGES.getMessage("RUN_BACKUP_TO_UPGRADE_INDEX_CATALOG", //
					dest.getName(), getName()));
		}

		// The data migration status is checked only when the caller asks for it.
		if (!isChkDataMigrationStatus) // check only if we need check data migration status
		{
			return;
		}

		// A destination migrated from V6 passes only once the mapping has been merged into the
		// index. The "Finished" status without that merge asks for a backup run; any other status
		// reports the migration as not completed.
		if (V6MigrationChecker.isMigratedFromV6(dest))
		{
			if (dest.isDataMigrationMappingMergedToIndex())
			{
				return;
			}
			else if ("Finished".equals(dest.getDataMigrationStatus()))
			{
				throw new Exception(ObcRes.MESSAGES.getMessage("RUN_BACKUP_TO_UPDATE_INDEX_CATALOG_FOR_MIGRATED_V6_DATA", //
						dest.getName(), getName()));
			}

			throw new Exception(ObcRes.MESSAGES.getMessage("V6_DATA_MIGRATION_NOT_COMPLETED", //
					dest.getName(), getName()));
		}
	}

	public boolean isReadOnly(File flFile)
	{
		return isReadOnly(flFile, AppConfig.isWindows);
	}

	public boolean isReadOnly(File flFile, boolean isCaseInsensitive)
	{
		// A null file is never read-only. Each ReadOnlySource is tested against its own top dir.
		for (ReadOnlySource src : getReadOnlySourceList())
		{
			if ((flFile != null) && src.isApplicable(flFile, src.getTopDir(), isCaseInsensitive))
			{
				return true;
			}
		}

		return false;
	}

	public ArrayList<ReadOnlySource> getReadOnlySourceList()
	{
		if (readOnlySourceList != null)
		{
			return readOnlySourceList;
		}

		readOnlySourceList = new ArrayList<>();
		// Built from the read-only selected and deselected entries; the flag is true for entries
		// that came from the selected list. Filter.getAvailbleFilterName keeps the names unique
		// within the list. The list is not rebuilt when the source lists change later.
		ArrayList readOnlySrcList = new ArrayList<>(getReadOnlySelectedSourceKeyList());
		readOnlySrcList.addAll(getReadOnlyDeselectedSourceKeyList());

		for (AbstractSource src : (ArrayList<AbstractSource>) readOnlySrcList)
		{
			String filterName = Filter.getAvailbleFilterName(readOnlySourceList, "ReadOnlySource-");
			ReadOnlySource ros = new ReadOnlySource(this, filterName, src.getPath(), src instanceof SelectedSource);
			readOnlySourceList.add(ros);
		}

		return readOnlySourceList;
	}

	public ArrayList<SelectedSource> getReadOnlySelectedSourceKeyList()
	{
		return getReadOnlySelectedSourceKeyList(getSelectedSourceKeyList());
	}

	/**
	 * The result holds the same entry objects, in their original order, so callers can use
	 * removeAll to take exactly those entries out of a copy of the list.
	 */
	public static ArrayList<SelectedSource> getReadOnlySelectedSourceKeyList(ArrayList<SelectedSource> orgSrcList)
	{
		ArrayList<SelectedSource> roSrcList = new ArrayList<>();

		if (orgSrcList == null || orgSrcList.isEmpty())
		{
			return roSrcList;
		}

		for (SelectedSource src : orgSrcList)
		{
			if (src.isReadOnly())
			{
				roSrcList.add(src);
			}
		}

		return roSrcList;
	}

	public ArrayList<DeselectedSource> getReadOnlyDeselectedSourceKeyList()
	{
		return getReadOnlyDeselectedSourceKeyList(getDeselectedSourceKeyList());
	}

	public static ArrayList<DeselectedSource> getReadOnlyDeselectedSourceKeyList(ArrayList<DeselectedSource> orgSrcList)
	{
		ArrayList<DeselectedSource> roSrcList = new ArrayList<>();

		if (orgSrcList == null || orgSrcList.isEmpty())
		{
			return roSrcList;
		}

		for (DeselectedSource src : orgSrcList)
		{
			if (src.isReadOnly())
			{
				roSrcList.add(src);
			}
		}

		return roSrcList;
	}

	public boolean isShadowCopyEnabled()
	{
		// TYPE_ORACLE always reports shadow copy enabled; other types use the superclass setting.
		return ("Oracle Database Server".equals(getType())) || (super.isShadowCopyEnabled());
	}

	public static BackupSet getInstance(ProjectInfo pjInfo, String defaultName)
	{
		return getInstance(pjInfo, defaultName, null);
	}

	public static BackupSet getInstance(ProjectInfo pjInfo, String defaultName, BackupSet obj)
	{
		// Copies the configured defaults, if any, into obj through the default set's clone. It
		// then gives obj a new ID taken from the current time in milliseconds.
		if (pjInfo == null)
		{
			throw new IllegalArgumentException("[BackupSet.getInstance] pjInfo cannot be NULL.");
		}

		if (obj == null)
		{
			obj = new BackupSet(pjInfo);
		}

		/*
		 * Copy the configured default backup set settings, if any.
		 */
		BackupSet defaultBackupSet = pjInfo.getDefaultBackupSet(defaultName);
		if (defaultBackupSet != null)
		{
			defaultBackupSet.clone(obj);
		}

		obj.setID(Long.toString(System.currentTimeMillis()));
		int runningIndex = 1;
		ArrayList curBackupSets = pjInfo.getProfile().getBackupSetList();
		String name;
		// Tries index 1, 2 and so on with BackupSetNamer until no existing set in the profile has
		// that exact name.
		do
		{
			name = BackupSetNamer.getIndexedName(obj.getName(), runningIndex++);
		}
		while (isNameInUse(curBackupSets, name));
		obj.setName(name);

		if (AppConfig.isWindows)
		{
			// On Windows, an empty domain or user name is filled from the current login.
			if (("".equals(obj.getLanDomain())) || ("".equals(obj.getLanUsername())))
			{
				setDefaultWindowsAuthentication(obj);
			}
		}

		return obj;
	}

	protected static boolean isNameInUse(ArrayList<BackupSet> backupSetList, String name)
	{
		// A null name or an empty list means no clash. Names are compared exactly, with case.
		if ((name == null) || (backupSetList == null) || (backupSetList.size() <= 0))
		{
			return false;
		}

		Iterator it = backupSetList.iterator();
		BackupSet obj;
		while (it.hasNext())
		{
			obj = (BackupSet) it.next();
			if (name.equals(obj.getName()))
			{
				return true;
			}
		}

		return false;
	}

	public static void setDefaultWindowsAuthentication(BackupSet bs)
	{
		WindowsUtil wu = ProjectInfo.getWindowsUtil();

		if ((bs == null) || (wu == null))
		{
			return;
		}

		String domain = wu.getDomainName();
		String username = wu.getUsername();

		// Nothing changes unless both the domain and the user name are known. The password is then
		// set to an empty string.
		if ((domain == null) || ("".equals(domain)) || (username == null) || ("".equals(username)))
		{
			return;
		}

		bs.setLanDomain(domain);
		bs.setLanUsername(username);
		bs.setLanPassword("");
	}

	public boolean isSettingsMigrated()
	{
		// The superclass flag is not enough: the source paths must also be in the migrated form,
		// so setEncryptionKey can run migration again for a set already flagged.
		if ((super.isSettingsMigrated()) && (isBackupSourceMigrated()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private boolean isBackupSourceMigrated()
	{
		String type = this.getType();
		// For TYPE_MSEX with application version "8", every selected and deselected path that has
		// a second backslash-separated part must have the literal store name shown there. Paths
		// with only one part are skipped.
		if (("Microsoft Exchange Server".equals(type)) && ("8".equals(this.getApplicationVersion())))
		{
			String sourcePath;
			ArrayList srcArray = getSelectedSourceList();
			Iterator iter = srcArray.iterator();
			while (iter.hasNext())
			{
				sourcePath = (String) iter.next();
				String subFolder = getSubFolderName(sourcePath, 1);
				if (subFolder == null)
				{
					continue;
				}
				if (!("Microsoft Information Store".equals(subFolder)))
				{
					return false;
				}
			}
			srcArray = getDeselectedSourceList();
			iter = srcArray.iterator();
			while (iter.hasNext())
			{
				sourcePath = (String) iter.next();
				String subFolder = getSubFolderName(sourcePath, 1);
				if (subFolder == null)
				{
					continue;
				}
				if (!("Microsoft Information Store".equals(subFolder)))
				{
					return false;
				}
			}
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			String sourcePath = null;
			ArrayList srcArray = null;
			srcArray = getSelectedSourceList();
			Iterator iter = srcArray.iterator();
			while (iter.hasNext())
			{
				sourcePath = (String) iter.next();
				sourcePath = ColorUtil.normalizePath(sourcePath);
				String[] tokens = StringUtil.split(sourcePath, "\\");
				// For TYPE_MSSQL, a normalized selected path with a single part, such as "server"
				// without a database below it, means the sources still need migrating.
				if (tokens.length == 1)
				{
					return false;
				}
			}
		}
		return true;
	}

	private String getSubFolderName(String path, int depth)
	{
		// Splits on backslashes: depth 1 is the second part, and a path with too few parts gives
		// null.
		String[] tokens = StringUtil.split(path, "\\");
		if (tokens.length > depth)
		{
			return tokens[depth];
		}
		else
		{
			return null;
		}
	}

	/**
	 * Updates the backup source list of a Microsoft SQL Server backup set.
	 */
	public boolean fixBackupSource()
	{
		// Only TYPE_MSSQL sets are passed to their manager. Any failure returns false, and its
		// message is printed only when debug flags are on.
		if ("Microsoft SQL Server".equals(getType()))
		{
			try
			{
				MSSQLApplicationManager appManager = (MSSQLApplicationManager) getApplicationManager();
				return appManager.fixBackupSource(this);
			}
			catch (Throwable ex)
			{
				if (DebugFlags.enabled)
				{
					System.out.println("Cannot update backup source list on backupset [" + getName() + "], reason:" + ex.getMessage());
				}
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	public boolean isDeleteTempFile()
	{
		// The ShadowProtect bare metal type keeps its temp files; every other type follows the
		// superclass setting.
		return ("ShadowProtect Bare Metal".equals(getType())) ? false : super.isDeleteTempFile();
	}

	public void addHostListToSet(HashSet<String> set)
	{
		// A single-host set owned by this computer contributes only its owner list. All other sets
		// contribute the superclass's host lists.
		if ((isMultipleHostBackupSet()) || (!isOwnedByThisComputer()))
		{
			super.addHostListToSet(set);
		}
		else
		{
			splitHostListToSet(set, getOwner());
		}
	}

	protected HashSet<String> getEffectiveOwnerSet()
	{
		HashSet<String> ownerSet = super.getEffectiveOwnerSet();

		// A multi-host set also counts this computer as an owner when the schedule or CDP is
		// flagged to run here.
		if ((isMultipleHostBackupSet()) && ((isRunScheduleOnThisComputer()) || (isRunCdpOnThisComputer())))
		{
			splitHostListToSet(ownerSet, AppConfig.getComputerName());
		}
		return ownerSet;
	}

	// Check if host list is empty
	public boolean isOwnerNotDefined()
	{
		// A multi-host set is never reported as having no owner. A single-host set has none only
		// when the owner, schedule and CDP host lists are all empty.
		if (isMultipleHostBackupSet())
		{
			return false;
		}

		String owner = getOwner();
		String schedule = getScheduleHostList();
		String cdp = this.getCDPHostList();

		return ((owner == null || "".equals(owner)) && (schedule == null || "".equals(schedule)) && (cdp == null || "".equals(cdp))) ? true : false;
	}

	// Check if this backup set owners list contains current computer
	public boolean isOwnedByThisComputer()
	{
		if (isMultipleHostBackupSet())
		{
			// For a multi-host set only the local schedule and CDP flags count. A single-host set
			// checks its owner string as one host.
			if ((isRunScheduleOnThisComputer()) || (isRunCdpOnThisComputer()))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return isEnabledOnThisComputer(getOwner());
		}
	}

	// Sets the owner unless the backup set runs on multiple hosts
	public void setOwner(String owner)
	{
		if (isMultipleHostBackupSet())
		{
			return;
		}
		// Stored through updateValue under the "owner" key.
		updateValue("owner", owner);
	}

	public void takeOwnership()
	{
		// Names this computer as the owner. For a multi-host set, setOwner ignores the call.
		setOwner(AppConfig.getComputerName());
	}

}
