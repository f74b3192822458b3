/*
 * Adds client-side behaviour to the shared backup set model: per-type application managers, backup
 * types and source streams, exclude filters for file backups, and encoding and checking of the
 * encryption key. migrateSettings and the fix* methods bring stored paths, the working directory,
 * application, source and encryption settings of older profiles into their current form, mostly
 * through the manager for the set's type. Whether this computer owns the set is decided from the
 * owner, schedule and CDP host lists plus four runtime flags. Many methods branch on fixed type
 * strings from getType(), and those reading projectInfo need it set through the constructor or
 * setProjectInfo first.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.profile.PlaceholderTokens;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes$MAPIUserNode;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeFailLoadNativeDll;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionMismatch;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionNotSupportExpt;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.afc.microsoft.VirtualHardDisk$DiskFileInputStream;
import com.ixdaria.afc.microsoft.VirtualHardDisk$VirtualDiskInputStream;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.SynologyUtil;
import com.ixdaria.afc.vmware.VMFile;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.cloudbacko.ExchangeBackupManager;
import com.ixdaria.backup.cmd.MySqlBackup;
import com.ixdaria.backup.cmd.MariaDbBackup;
import com.ixdaria.backup.cmd.PostgreSqlDumpBackup;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.LotusDominoManager;
import com.ixdaria.cloudbacko.LotusNotesManager;
import com.ixdaria.backup.cmd.MAPIExchangeBackupHandler;
import com.ixdaria.cloudbacko.OracleBackupManager;
import com.ixdaria.cloudbacko.ShadowProtectManager;
import com.ixdaria.afc.io.SizedInputStream;
import com.ixdaria.cloudbacko.SqlBackupHelper;
import com.ixdaria.cloudbacko.SystemStateBackupManager;
import com.ixdaria.cloudbacko.SystemTarInputStream;
import com.ixdaria.backup.cmd.VMwareBackupAction;
import com.ixdaria.cloudbacko.VmBackupUtil;
import com.ixdaria.cloudbacko.VssBackupManager;
import com.ixdaria.cloudbacko.WindowsSystemBackupManager;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.action.DataMigrationHelper;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManager;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.ContentReader;
import com.ixdaria.obx.core.profile.ProfileException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination.DataMigrationStatus;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.StartStop;
import com.ixdaria.obx.cxp.cloud.AbstractSource;
import com.ixdaria.obx.cxp.cloud.BackupSet.IncompleteDataMigrationException;
import com.ixdaria.obx.cxp.cloud.BackupSet$Staging;
import com.ixdaria.obx.cxp.cloud.DbCdpSchedule;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Overrides the base class's hooks (filters, access info, proxy, application manager, backup
 * types, CDP schedule) so they read this computer's configuration through projectInfo, and its
 * Key-based clone chain always produces this subclass.
 */
public class BackupSet extends com.ixdaria.obx.cxp.cloud.BackupSet
{
	/**
	 * Read once when the class loads; only the value "true", in any letter case, switches it on,
	 * so an unset property or any other text leaves it false.
	 */
	public static final boolean rawChecksumEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.generate.raw.checksum"));
	
	/**
	 * Each option pairs the type string that getType() is compared against throughout this class
	 * with a resource key and a platform condition; the conditions are evaluated once at class
	 * load, so later changes to AppConfig do not alter them.
	 */
	public static final BackupSetTypeOption FILE_TYPE              = new BackupSetTypeOption("FILE",                           "BSETTYPE_FILE",              true);
	public static final BackupSetTypeOption CLOUD_FILE_TYPE        = new BackupSetTypeOption("Cloud File",                     "BSETTYPE_CLOUD_FILE",        true);
	public static final BackupSetTypeOption LOTUS_DOMINO_TYPE      = new BackupSetTypeOption("Lotus Domino",                   "BSETTYPE_LOTUS_DOMINO",      !AppConfig.isMac);
	public static final BackupSetTypeOption LOTUS_NOTES_TYPE       = new BackupSetTypeOption("Lotus Notes",                    "BSETTYPE_LOTUS_NOTES",       AppConfig.isWindows);
	public static final BackupSetTypeOption MSEX_TYPE              = new BackupSetTypeOption("Microsoft Exchange Server",      "BSETTYPE_MSEX",              AppConfig.isWindows);
	public static final BackupSetTypeOption MSEX_MAIL_TYPE         = new BackupSetTypeOption("Microsoft Exchange Mail",        "BSETTYPE_MSEX_MAIL",         AppConfig.isWindows);
	public static final BackupSetTypeOption MSEX_MAPI_MAIL_TYPE    = new BackupSetTypeOption("Microsoft Exchange Mail (MAPI)", "BSETTYPE_MSEX_MAPIMAIL",     AppConfig.isWindows);
	public static final BackupSetTypeOption MSSQL_TYPE             = new BackupSetTypeOption("Microsoft SQL Server",           "BSETTYPE_MSSQL",             AppConfig.isWindows);
	public static final BackupSetTypeOption MS_WINDOWS_SYSTEM_TYPE = new BackupSetTypeOption("Microsoft Windows System Backup", "BSETTYPE_MSSYSTEM",           AppConfig.isWindowsSystemBackupSupported());
	/**
	 * On when either system manager reports support; both checks run during class initialisation.
	 */
	public static final BackupSetTypeOption SYSTEM_STATE_TYPE      = new BackupSetTypeOption("System State",                   "BSETTYPE_MSSYSTATE",         SystemStateBackupManager.isSupported() || WindowsSystemBackupManager.isSupported());
	public static final BackupSetTypeOption MS_HYPERV_TYPE         = new BackupSetTypeOption("Microsoft Windows Virtualization", "BSETTYPE_MSHYPERV",        AppConfig.isWindows);
	public static final BackupSetTypeOption MYSQL_TYPE             = new BackupSetTypeOption("MySQL",                          "BSETTYPE_MYSQL",             true);
	public static final BackupSetTypeOption OFFICE365_EXCHANGE_ONLINE_TYPE = new BackupSetTypeOption("Office 365 Exchange Online", "BSETTYPE_OFFICE365_EXCHANGE_ONLINE", true);
	public static final BackupSetTypeOption ORACLE_TYPE            = new BackupSetTypeOption("Oracle Database Server",         "BSETTYPE_ORACLE",            !AppConfig.isMac);
	public static final BackupSetTypeOption SHADOW_PROTECT_TYPE    = new BackupSetTypeOption("ShadowProtect Bare Metal",       "BSETTYPE_SHADOWPROTECT",     AppConfig.isWindows);
	public static final BackupSetTypeOption VMWARE_TYPE            = new BackupSetTypeOption("VMware Virtualization",          "BSETTYPE_VMWARE",            AppConfig.isWindows || AppConfig.isLinux || AppConfig.isMac);
	/**
	 * Holds the sixteen options above in declaration order; "MariaDB" and "PostgreSQL", which
	 * getApplicationManager handles, have no option here.
	 */
	public static final BackupSetTypeOption[] ALL_TYPES            = new BackupSetTypeOption[] {
	    FILE_TYPE,             
	    CLOUD_FILE_TYPE,       
	    LOTUS_DOMINO_TYPE,     
	    LOTUS_NOTES_TYPE,      
	    MSEX_TYPE,             
	    MSEX_MAIL_TYPE,        
	    MSEX_MAPI_MAIL_TYPE,   
	    MSSQL_TYPE,            
	    MS_WINDOWS_SYSTEM_TYPE,
	    SYSTEM_STATE_TYPE,     
	    MS_HYPERV_TYPE,        
	    MYSQL_TYPE,
	    OFFICE365_EXCHANGE_ONLINE_TYPE,
	    ORACLE_TYPE,           
	    SHADOW_PROTECT_TYPE,
	    VMWARE_TYPE          
	};
	
	/**
	 * Destination switches, each read once at class load from its own system property with the
	 * same rule that only "true", ignoring case, turns it on.
	 */
	public static final boolean localDestEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local"));
	public static final boolean gcsDestEnabled   = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.gcs"));
	public static final boolean as3DestEnabled   = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.as3"));
	public static final boolean ftpDestEnabled   = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.ftp"));
	public static final boolean sequentialConcurrencyEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.concurrency.sequential"));
	public static final boolean local2DestEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local2"));
	public static final boolean local3DestEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local3"));
	public static final boolean local4DestEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local4"));
	public static final boolean local5DestEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backuppro.dest.local5"));
	/**
	 * When set, the restore source page hides its temporary-directory chooser and the restore keeps
	 * the set's default restore working directory (RestoreSourcePanel;
	 * "-Dcom.ixdaria.cloudbacko.core.profile.BackupSet.hideTempDirectory=true"). Off: the chooser is shown.
	 */
	public static final boolean hideTempDirectory = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.hideTempDirectory"));

	/**
	 * Consulted by getInputStream for VMware sources: only when it is true and a staging object is
	 * supplied does the host stream go through staging.spoolStream.
	 */
	public static final boolean vmwareSpoolStagingFile = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.VMware.spoolStagingFile"));

	/**
	 * Names that isExcludePaths joins to each local drive root; a drive given as "C:\" plus
	 * "Pagefile.sys" gives "C:\Pagefile.sys", which is then compared with the path ignoring case.
	 */
	protected static final String[] excludedFileNames = new String[] { "Pagefile.sys" };

    /**
     * Static, so every instance shares one list; getSystemExcludeFilter fills it on first use and
     * hands out the same object afterwards, so a caller that modifies it changes it for all backup
     * sets. The 64 is only the initial capacity.
     */
    protected static ArrayList<Filter> systemExcludeFilters = new ArrayList<Filter>(64);

	// Runtime values
	protected ProjectInfo projectInfo = null;
	/**
	 * When non-empty it is returned unchanged by getEncodedEncryptionKey and is the stored value
	 * that isEncryptionKeyMatched(String) compares a typed key against; clone copies it.
	 */
	protected String encodedEncryptionKey = null;
	/**
	 * These four flags are runtime state read by isOwnedByThisComputer, getEffectiveOwnerSet,
	 * setDefaultOwner and fixWindowsAuthenticationSettings; they start false and are copied by
	 * clone.
	 */
	protected boolean cdpOnThisComputer = false;
	protected boolean scheduleOnThisComputer = false;
	protected boolean logoutReminderOnThisComputer = false;
	protected boolean offlineReminderOnThisComputer = false;

	/**
	 * Cache for getExcludeFileFilterList; null means not built yet, and clone carries it across
	 * through cloneExcludeFileFilterList.
	 */
	protected ArrayList<BackupSet$ExcludeFileFilter> excludeFileFilters = null;

	/**
	 * Leaves projectInfo null; clone() uses it as the blank target, and methods that dereference
	 * projectInfo need setProjectInfo before use.
	 */
	protected BackupSet()
	{
	}

	/**
	 * Stores the project context that encryption checks, IPC paths, filters and profile writes
	 * read later.
	 */
	public BackupSet(ProjectInfo pjInfo)
	{
		projectInfo = pjInfo;
	}

	private void addSynologyCustomExcludePaths(List<AbstractFilter> filterList)
	{
		String SYNOLOGY_EXCLUDE_FILTER = "SynologyExcludeFilter-";
		String name = SYNOLOGY_EXCLUDE_FILTER + "@eaDir";
		BackupSet$SystemExcludeFilter filter = new BackupSet$SystemExcludeFilter(name, "/", true);
		filter.setType("CUSTOM");
		filter.addPattern(new Pattern(".*/@eaDir.*"));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);
	}

	/**
	 * Adds, for each local drive, a START_WITH wildcard filter on that drive's "System Volume
	 * Information" entry that applies to files and directories; nothing is added when the Windows
	 * helper cannot be loaded, so on other platforms the list is left as it was.
	 */
	private void addWindowsCustomExcludePaths(List<AbstractFilter> filterList)
	{
        String WINDOWS_EXCLUDE_SYSTEMINFO_PATH = "System Volume Information";
        String WILDCARD = "*";
        String WINDOWS_EXCLUDE_FILTER = "WindowsExcludeFilter-";

		WinFileUtil us = ProjectInfo.getWindowsUtil();
		if(us == null) return;

		// Get all hard disk
		ArrayList disks = DriveUtil.getLocalDrives();
		Iterator itr = disks.iterator();
		while(itr.hasNext())
		{
			String drive = (String)itr.next();

			// Generate 'Exclude any start with System Volume Information filter
			String name = Filter.getAvailbleFilterName(filterList, WINDOWS_EXCLUDE_FILTER);

			// The drive string is joined to the folder name without a separator, so a drive given
			// as "C:\" yields "C:\System Volume Information".
			BackupSet$SystemExcludeFilter filter = new BackupSet$SystemExcludeFilter(name, (drive + WINDOWS_EXCLUDE_SYSTEMINFO_PATH), true);
			filter.setType("START_WITH");
			filter.addPattern(new Pattern(WILDCARD));

			filter.setApplyToDir(true);
			filter.setApplyToFile(true);
			filterList.add(filter);
		}

		// Debug output
		if(DebugFlags.enabled)
		{
			// Only when debugging is on, every filter in the list, including ones the caller put
			// there before, is printed with its name, top directory, type and patterns.
			itr = filterList.iterator();
			while(itr.hasNext())
			{
				Filter customFilter = (Filter)itr.next();

				DebugFlags.log("BackupSet", "[" + customFilter.getName() + "] " +
					"Path='" + customFilter.getTopDir() + "' " +
					"Type='" + customFilter.getType() + "' " +
					"Pattern='");
				Iterator patterns = customFilter.getPatternList().iterator();
				while(patterns.hasNext())
				{
					Pattern pattern = (Pattern)patterns.next();
					System.out.print(pattern.toString());
				}
				System.out.println("'");
			}
		}
	}

	/**
	 * Builds the shared system exclude list for getSystemExcludeFilter in a fixed order: root
	 * paths from the Windows helper, per-drive page, hibernation, temporary, system volume and
	 * recycle bin entries, a set of application data folders, ntuser.dat, profile cache folders
	 * and office lock files. Each name is drawn from getAvailbleFilterName with the
	 * "CdpExcludeFilter-" prefix against the list as built so far, so names stay distinct within
	 * it.
	 */
	private void addCustomExcludePaths(ArrayList<Filter> filterList)
	{
		String PAGEFILE_SYS  = "Pagefile.sys";
		String HIBERFIL_SYS  = "hiberfil.sys";
		String KASPERSKY_LAB = "Kaspersky Lab";
		String MICROSOFT     = "Microsoft";
		String SYMANTEC      = "Symantec";
		String AVG7          = "Avg7";
		String AVG8          = "Avg8";
		String MCAFEE        = "McAfee";
		String MCAFEE_COM    = "McAfee.com";
		String SOPHOS        = "Sophos";
		String TMP           = "*.tmp";
		String PART          = "*.part";
	    String WINDOWS_EXCLUDE_SYSTEMINFO_PATH = "System Volume Information";
	    String WILDCARD = "*";
	    String CDP_EXCLUDE_FILTER = "CdpExcludeFilter-";

		WinFileUtil us = ProjectInfo.getWindowsUtil();

		// Without the Windows helper nothing is added, the shared list stays empty and
		// getSystemExcludeFilter tries again on its next call.
		if(us == null) return;

		// Exclude all root paths listed by WindowsUtil
		ArrayList rootPathAL = us.getRootPaths();
		// Every root path the helper reports is excluded with a START_WITH wildcard filter; no
		// apply-to flags are set for these, so the filter's own defaults hold.
		Iterator itr1 = rootPathAL.iterator();
		while(itr1.hasNext())
		{
			String rootPath = (String)itr1.next();
			String name = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
			BackupSet$SystemExcludeFilter filter = new BackupSet$SystemExcludeFilter(name, rootPath, true);
			filter.setType("START_WITH");
			filter.addPattern(new Pattern(WILDCARD));
			filterList.add(filter);
		}

		// Look through all drives
		ArrayList topPathList = DriveUtil.getLocalDrives();
		itr1 = topPathList.iterator();
		while(itr1.hasNext())
		{
			String dir = (String)itr1.next();

			// Generate 'Exclude any Pagefile.sys' filter
			String name = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);

			// Page file entry, files only; drive and file name are concatenated directly, so "C:\"
			// gives "C:\Pagefile.sys".
			BackupSet$SystemExcludeFilter filter = new BackupSet$SystemExcludeFilter(name, (dir + PAGEFILE_SYS), true);
			filter.setType("START_WITH");
			filter.addPattern(new Pattern(WILDCARD));

			filter.setApplyToDir(false);
			filter.setApplyToFile(true);
			filterList.add(filter);

			// Generate 'Exclude any hiberfil.sys' filter
			name = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
			filter = new BackupSet$SystemExcludeFilter(name, (dir + HIBERFIL_SYS), true);
			filter.setType("START_WITH");
			filter.addPattern(new Pattern(WILDCARD));
			filter.setApplyToDir(false);
			filter.setApplyToFile(true);
                        filterList.add(filter);

			// Generate 'Exclude any *.tmp' and '*.part' filter
			name = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
			// One END_WITH filter carries both the "*.tmp" and "*.part" patterns, is rooted at the
			// drive itself and applies to files only.
			filter = new BackupSet$SystemExcludeFilter(name, dir, true);
			filter.setType("END_WITH");
			filter.addPattern(new Pattern(TMP));
			filter.addPattern(new Pattern(PART));
			filter.setApplyToDir(false);
			filter.setApplyToFile(true);
			filterList.add(filter);

			// Generate 'Exclude any start with System Volume Information filter
			name = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
			filter = new BackupSet$SystemExcludeFilter(name, (dir + WINDOWS_EXCLUDE_SYSTEMINFO_PATH), true);
			filter.setType("START_WITH");
			filter.addPattern(new Pattern(WILDCARD));
			filter.setApplyToDir(true);
			filter.setApplyToFile(false);
			filterList.add(filter);

			// Generate 'Exclude recycle bin filter
			name = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
			// getRecycleBinName picks the folder name from the Windows version flags; off Windows
			// it returns "", which would make this filter's top directory the bare drive.
			filter = new BackupSet$SystemExcludeFilter(name, (dir + getRecycleBinName()), true);
			filter.setType("START_WITH");
			filter.addPattern(new Pattern(WILDCARD));
			filter.setApplyToDir(true);
			filter.setApplyToFile(false);
			filterList.add(filter);
		}

		// Third-party application folders under the common application data folder
		String CommonAppData = us.getSHfolderPath((short)0x0023);
		String dir = CommonAppData + File.separator + MICROSOFT;
		String filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		BackupSet$SystemExcludeFilter filter = new BackupSet$SystemExcludeFilter(filterName, dir, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern(WILDCARD));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);

		dir = CommonAppData + File.separator + KASPERSKY_LAB;
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		filter = new BackupSet$SystemExcludeFilter(filterName, dir, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern(WILDCARD));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);

		dir = CommonAppData + File.separator + SYMANTEC;
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		filter = new BackupSet$SystemExcludeFilter(filterName, dir, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern(WILDCARD));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);

		dir = CommonAppData + File.separator + AVG7;
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		filter = new BackupSet$SystemExcludeFilter(filterName, dir, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern(WILDCARD));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);

		dir = CommonAppData + File.separator + AVG8;
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		filter = new BackupSet$SystemExcludeFilter(filterName, dir, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern(WILDCARD));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);

		dir = CommonAppData + File.separator + MCAFEE;
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		filter = new BackupSet$SystemExcludeFilter(filterName, dir, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern(WILDCARD));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);

		dir = CommonAppData + File.separator + MCAFEE_COM;
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		filter = new BackupSet$SystemExcludeFilter(filterName, dir, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern(WILDCARD));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);

		dir = CommonAppData + File.separator + SOPHOS;
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		filter = new BackupSet$SystemExcludeFilter(filterName, dir, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern(WILDCARD));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);
		filterList.add(filter);

		// Other files
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		// Uses "*" as its top directory with a START_WITH "ntuser.dat" pattern and applies to
		// files only.
		filter = new BackupSet$SystemExcludeFilter(filterName, WILDCARD, true);
		filter.setType("START_WITH");
		filter.addPattern(new Pattern("ntuser.dat"));
		filter.setApplyToDir(false);
		filter.setApplyToFile(true);
		filterList.add(filter);

		// Other folders
		filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
		filter = new BackupSet$SystemExcludeFilter(filterName, WILDCARD, true);
		filter.setType("CUSTOM");
		// In these Java literals "\\\\" becomes one escaped backslash in the regex, and
		// "($|\\\\.*)" matches the folder itself or anything below it, so both
		// "C:\Users\a\Application Data\Mozilla" and "C:\Users\a\Application Data\Mozilla\prefs.js"
		// match.
		filter.addPattern(new Pattern(".*\\\\Application Data\\\\Mozilla($|\\\\.*)"));
		filter.addPattern(new Pattern(".*\\\\Application Data\\\\Macromedia($|\\\\.*)"));
		filter.setApplyToDir(true);
		filter.setApplyToFile(false);

		// Only the Vista and Windows 7 flags select the AppData patterns; every other version gets
		// the "Local Settings\Application Data\Microsoft" pattern instead, while the two patterns
		// after this branch are added in both cases.
		if(AppConfig.isWindowsVista || AppConfig.isWindows7)
		{
            filter.addPattern(new Pattern(".*\\\\AppData\\\\Local\\\\Microsoft($|\\\\.*)"));
            filter.addPattern(new Pattern(".*\\\\AppData\\\\Local\\\\Temp($|\\\\.*)"));
            filter.addPattern(new Pattern(".*\\\\AppData\\\\Roaming\\\\Microsoft($|\\\\.*)"));
        }
        else
        {
            filter.addPattern(new Pattern(".*\\\\Local Settings\\\\Application Data\\\\Microsoft($|\\\\.*)"));
        }
        filter.addPattern(new Pattern(".*\\\\Local Settings\\\\(Temp|Temporary Internet Files|History)($|\\\\.*)"));
        // The same folders spelled with the short "LOCALS~1" and "Tempor~1" names.
        filter.addPattern(new Pattern(".*\\\\LOCALS\\~1\\\\(Temp|Tempor\\~1|History)($|\\\\.*)"));
        filterList.add(filter);

        // Office temp files
        filterName = Filter.getAvailbleFilterName(filterList, CDP_EXCLUDE_FILTER);
        filter = new BackupSet$SystemExcludeFilter(filterName, WILDCARD, true);
        filter.setType("CUSTOM");
        // Matches names that start with "~$" and end in one of the listed extensions written all
        // lower case or all upper case: "~$report.doc" matches, while "~$report.docx" and
        // "~$report.Doc" do not.
        filter.addPattern(new Pattern("^\\~\\$.*\\.(doc|dot|ppt|xls|DOC|DOT|PPT|XLS)$"));
        filter.setApplyToDir(false);
        filter.setApplyToFile(true);
        filterList.add(filter);

        // Debug output
        if(DebugFlags.enabled)
        {
            itr1 = filterList.iterator();
            while(itr1.hasNext())
            {
                Filter customFilter = (Filter)itr1.next();

                DebugFlags.log("BackupSet", "[" + customFilter.getName() + "] " +
                    "Path='" + customFilter.getTopDir() + "' " +
                    "Type='" + customFilter.getType() + "' " +
                    "Pattern='");
                Iterator patterns = customFilter.getPatternList().iterator();
                while(patterns.hasNext())
                {
                    Pattern pattern = (Pattern)patterns.next();
                    System.out.print(pattern.toString());
                }
                System.out.println("'");
            }
        }
	}

    /**
     * Clones into a fresh instance made by the no-argument constructor; the copy still receives
     * this set's projectInfo from clone(BackupSet).
     */
    @Override
    public BackupSet clone()
    {
        return this.clone(new BackupSet());
    }

    /**
     * Accepts only a BackupSet as the target key; any other Key type throws a RuntimeException
     * instead of being ignored.
     */
    @Override
    public BackupSet clone(Key newKey)
    {
    	if(newKey instanceof BackupSet)
    		return this.clone((BackupSet)newKey);
    	else
    		throw new RuntimeException("[BackupSet] key is not an instance of BackupSet.");
    }

	/**
	 * Copies the base fields through super.clone first and then the runtime fields, which the base
	 * class does not hold; a null target gets a new instance. projectInfo is shared by reference,
	 * while the exclude-file filters are cloned into filters the target already holds where keys
	 * match.
	 */
	public BackupSet clone(BackupSet newBackupSet)
	{
		if(newBackupSet == null)
			newBackupSet = new BackupSet();

		super.clone(newBackupSet);

		newBackupSet.projectInfo = this.projectInfo;
		newBackupSet.encodedEncryptionKey = this.encodedEncryptionKey;
		newBackupSet.cdpOnThisComputer = this.cdpOnThisComputer;
		newBackupSet.scheduleOnThisComputer = this.scheduleOnThisComputer;
		newBackupSet.logoutReminderOnThisComputer = this.logoutReminderOnThisComputer;
		newBackupSet.offlineReminderOnThisComputer = this.offlineReminderOnThisComputer;
		newBackupSet.excludeFileFilters = cloneExcludeFileFilterList(this.excludeFileFilters, newBackupSet.excludeFileFilters);

		return newBackupSet;
	}

	/**
	 * Rebuilds clonedList so it mirrors eaList in order: each source filter is cloned into the
	 * target entry found by indexOfKey, or into a new object when none matches, and target entries
	 * with no match are discarded. For example, source [A, B] and target [B2, C] where B2 has B's
	 * key leave the target list object holding [clone of A, B cloned into B2], with C dropped. A
	 * null source returns null and leaves the target untouched; a null target gets a new list.
	 */
	public static ArrayList<BackupSet$ExcludeFileFilter> cloneExcludeFileFilterList(ArrayList<BackupSet$ExcludeFileFilter> eaList, ArrayList<BackupSet$ExcludeFileFilter> clonedList)
	{
		if(eaList == null)
			return null;

		if(clonedList == null)
			clonedList = new ArrayList(eaList.size());

		ArrayList<BackupSet$ExcludeFileFilter> newList = new ArrayList(eaList.size());
		Iterator<BackupSet$ExcludeFileFilter> itr = eaList.iterator();
		while(itr.hasNext())
		{
			BackupSet$ExcludeFileFilter eaFilter = itr.next();
			BackupSet$ExcludeFileFilter newFilter;
			// Matched entries are removed from clonedList as they are used, so two source filters
			// with the same key cannot both reuse one target object.
			int index = indexOfKey(clonedList, eaFilter);
			if(index == -1)
			{
				// Create a new clone
				newFilter = eaFilter.clone();
			}
			else
			{
				// Clone into the object with the matching key
				newFilter = eaFilter.clone(clonedList.remove(index));
			}
			newList.add(newFilter);
		}
		// Refilling the same list object rather than returning newList keeps any other reference
		// to the target list in step.
		clonedList.clear();
		clonedList.addAll(newList);

		return clonedList;
	}

	/**
	 * A null argument leaves the existing encryption settings in place instead of clearing them.
	 */
	@Override
	public void setEncryptionSettings(EncryptionSettings encryptionSettings)
	{
		// Ignore if the encryptionSettings parameter is null
		if(encryptionSettings == null)
		    return;

	    super.setEncryptionSettings(encryptionSettings);
	}

	/**
	 * Dispatches on the type string to the matching migrate method and then marks the settings as
	 * migrated, also for types with no migration step. A "FILE" set outside the GUI returns before
	 * that mark and so stays unmigrated, and an exception from any step propagates without setting
	 * it.
	 */
	public void migrateSettings() throws Exception
	{
		String type = getType();
		if("FILE".equals(type))
		{
			if(projectInfo == null || !projectInfo.isGui()) return; // Only migrated when running in GUI

			migrateFileSettings();
		}
		else if("Microsoft Exchange Server".equals(type))
		{
			migrateMSExchangeSettings();
		}
		else if(("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type)) && !MSExchangeBackupManager.isExchange2016orAboveType(getApplicationVersion()))
		{
			// Reached only when isExchange2016orAboveType rejects the stored application version;
			// for versions it accepts, the Exchange Mail types fall through to the mark alone.
			migrateMSExchangeMAPISettings();
		}
		else if("Microsoft SQL Server".equals(type))
		{
			migrateMSSQLSettings();
		}
		else if("Microsoft Windows Virtualization".equals(type))
		{
			migrateMSVMSettings();
		}
		else if("Microsoft Windows System Backup".equals(type))
		{
			migrateMSWindowsSystemSettings();
		}
		else if("System State".equals(type))
		{
			migrateMSWindowsSystemStateSettings();
		}
		else if("Office 365 Exchange Online".equals(type))
		{
			migrateOffice365ExchangeOnlineSettings();
		}
		else if("VMware Virtualization".equals(type))
		{
			migrateVMwareSettings();
		}

		// Mark settings as migrated
		setSettingsMigrated(true);
	}

	/**
	 * Turns selected paths that equal one of the Windows special shortcut locations (desktop,
	 * documents, favourites and the mail folders) into the matching FileSettings flags and drops
	 * them from the selection. Non-Windows platforms and an empty selection return at once; the
	 * settings must be FileSettings and a user profile must exist, or it throws.
	 */
	protected void migrateFileSettings() throws Exception
	{
		if(!AppConfig.isWindows) return;

		List selectedList = getSelectedSourceKeyList();
		if(selectedList.isEmpty())
		{
			return;
		}

		AbstractApplicationSettings aas = getApplicationSettings();
		if(!(aas instanceof FileSettings))
        {
            throw new RuntimeException("[BackupSet.migrateFileSettings] Wrong type of application settings for file type backup set.");
        }

		FileSettings fileSettings = (FileSettings)aas;

		// The SID comes from the user profile; when blank it is read from the Windows helper,
		// trimmed and stored back on the profile so later calls reuse it, and a blank result
		// throws.
		UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
		if(userProfile == null)
		{
			throw new RuntimeException("[BackupSet.migrateFileSettings] User profile cannot be null.");
		}
		String sid = userProfile.getSecurityIdentifier();
		if(sid == null || "".equals(sid))
		{
			WinFileUtil us = ProjectInfo.getWindowsUtil();
			if(us == null)
			{
				throw new RuntimeException("[BackupSet.migrateFileSettings] Failed to load WindowsUtil.");
			}
			sid = us.getSID();
			if(sid == null || "".equals(sid = sid.trim()))
			{
				throw new Exception("[BackupSet.migrateFileSettings] User SID cannot be found.");
			}
			userProfile.setSecurityIdentifier(sid);
		}
		List deselectedList = getDeselectedSourceKeyList();

		// Each shortcut list is resolved once for the SID before the loop rather than once per
		// selected path.
		ArrayList specialShortcutList;
		specialShortcutList = BackupSrcShortCutManagerWindows.getDesktopShortcutPaths(sid);
		ArrayList myDocumentsList = BackupSrcShortCutManagerWindows.getMyDocShortcutPaths(sid);
		ArrayList favouritesList = BackupSrcShortCutManagerWindows.getFavoritesShortcutPaths(sid);
		ArrayList outlookList = BackupSrcShortCutManagerWindows.getOutlookShortcutPaths(sid);
		ArrayList outlookExpressList = BackupSrcShortCutManagerWindows.getOutlookExpressShortcutPaths(sid);
		ArrayList windowsMailList = BackupSrcShortCutManagerWindows.getWindowsMailShortcutPaths(sid);
		ArrayList windowsLiveMailList = BackupSrcShortCutManagerWindows.getWindowsLiveMailShortcutPaths(sid);
		boolean isSelected = false;

		for(int i = 0; i < selectedList.size(); i++)
		{
			isSelected = false;
			// The categories are tried in a fixed order and the first whose shortcut paths contain
			// this exact path wins, so a path sets at most one flag.
			SelectedSource selectedItem = (SelectedSource)selectedList.get(i);
			String path = selectedItem.getPath();
			// Desktop
			if(isShortCutPathSelected(path, selectedList, deselectedList, specialShortcutList))
			{
				fileSettings.setWindowsDesktop(true);
				isSelected = true;
			}
			// My Documents
			else if(isShortCutPathSelected(path, selectedList, deselectedList, myDocumentsList))
			{
				fileSettings.setWindowsMyDocuments(true);
				isSelected = true;
			}
			// Favourites
			else if(isShortCutPathSelected(path, selectedList, deselectedList, favouritesList))
			{
				fileSettings.setWindowsFavourites(true);
				isSelected = true;
			}
			// Microsoft Outlook
			else if(isShortCutPathSelected(path, selectedList, deselectedList, outlookList))
			{
				fileSettings.setWindowsOutlook(true);
				isSelected = true;
			}
			// Microsoft Outlook Express
			else if(isShortCutPathSelected(path, selectedList, deselectedList, outlookExpressList))
			{
				fileSettings.setWindowsOutlookExpress(true);
				isSelected = true;
			}
			// Windows Mail
			else if(isShortCutPathSelected(path, selectedList, deselectedList, windowsMailList))
			{
				fileSettings.setWindowsMail(true);
				isSelected = true;
			}
			// Windows Live Mail
			else if(isShortCutPathSelected(path, selectedList, deselectedList, windowsLiveMailList))
			{
				fileSettings.setWindowsLiveMail(true);
				isSelected = true;
			}
			if(isSelected)
			{
				// Removing shifts the next entry into slot i, hence the decrement: with [Desktop,
				// D:\Data], removing index 0 moves D:\Data to index 0, which the next pass then
				// reads.
				selectedList.remove(i);
				// Take the current index again to keep track change in the list
				i--;
			}
		}

		// Update backup set
		setSelectedSourceKeyList(selectedList);
		// Both lists are handed back: the selection without the converted paths and the
		// deselection as it was read.
		setDeselectedSourceKeyList(deselectedList);
	}

	/**
	 * True only when the path exactly equals one of the shortcut paths and that shortcut is fully
	 * selected, that is isSelected holds and isPartial does not, comparing case-insensitively on
	 * Windows. A blank path, null lists or an empty shortcut list give false, and the first
	 * shortcut equal to the path decides.
	 */
	protected boolean isShortCutPathSelected(String path, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, ArrayList<String> shortcutList)
	{
		if(path == null || "".equals(path) ||
		   selectedList == null ||
		   deselectedList == null ||
		   shortcutList == null || shortcutList.isEmpty())
		{
			return false;
		}

		String shortcut = null;
		boolean isSelected = false;
		boolean isPartial = false;
		Iterator itr = shortcutList.iterator();
		while(itr.hasNext())
		{
			shortcut = (String)itr.next();
			if(path.equals(shortcut))
			{
			    boolean caseInsensitive = AppConfig.isWindows;
				isSelected = isSelected(shortcut, selectedList, deselectedList, caseInsensitive);
				if(isSelected)
				{
					isPartial = isPartial(shortcut, selectedList, deselectedList, caseInsensitive);
				}
				return isSelected && !isPartial;
			}
		}

		return false;
	}

	/**
	 * Linear scan returning the first source whose path equals the given path ignoring case, or
	 * null when none does.
	 */
	private <S extends AbstractSource> S getSourceItem(List<S> sourceList, String path)
	{
		for (AbstractSource source : sourceList)
		{
			if (path.equalsIgnoreCase(source.getPath()))
			{
				return (S)source;
			}
		}
		return null;
	}

	/**
	 * Expands every selected and deselected path into the child paths the SQL helper reports for
	 * the server, skipping blank children and duplicates compared ignoring case. A deselected
	 * child that is also a selected child cancels it: the child leaves the selection and is not
	 * recorded as deselected. For example, selected "S" with children a and b plus deselected
	 * "S\b" with child b leave the selection [a] and an empty deselection.
	 */
	protected void migrateMSSQLSettings() throws Exception
	{
		// The cast relies on getApplicationManager returning a SqlBackupHelper for this type, and
		// the settings must be MSSQLSettings.
		SqlBackupHelper sqlBackupHelper = (SqlBackupHelper)getApplicationManager();
		MSSQLSettings ss = (MSSQLSettings)getApplicationSettings();
		String serverName = ss.getServer();

		String[] childPaths = null;

		LinkedList selectedList = new LinkedList();
		List selectedKeyList = getSelectedSourceKeyList();
		Iterator itr = selectedKeyList.iterator();
		while(itr.hasNext())
		{
			String path = ((SelectedSource)itr.next()).getPath();
			childPaths = sqlBackupHelper.getChildPaths(serverName, path);
			for(String childPath : childPaths)
			{
				if(childPath == null || "".equals(childPath))
				{
					continue;
				}

				// The isEmpty test skips the scan for the first child; getSourceItem then keeps
				// later children unique.
				if(selectedList.isEmpty() || getSourceItem(selectedList, childPath) == null)
				{
					SelectedSource item = new SelectedSource(childPath);
					selectedList.add(item);
				}
			}
		}

		LinkedList deselectedList = new LinkedList();
		List deselectedKeyList = getDeselectedSourceKeyList();
		itr = deselectedKeyList.iterator();
		while(itr.hasNext())
		{
			String path = ((DeselectedSource)itr.next()).getPath();

			childPaths = sqlBackupHelper.getChildPaths(serverName, path);
			for(String childPath : childPaths)
			{
				if(childPath == null || "".equals(childPath))
				{
					continue;
				}

				if(deselectedList.isEmpty() || getSourceItem(deselectedList, childPath) == null)
				{
					// Selected children are looked up ignoring case, the same rule used to remove
					// duplicates above.
					if(!selectedList.isEmpty())
					{
						SelectedSource item = (SelectedSource)getSourceItem(selectedList, childPath);
						if(item != null)
						{
							selectedList.remove(item);
							continue;
						}
					}

					DeselectedSource item = new DeselectedSource(childPath);
					deselectedList.add(item);
				}
			}
		}

		// Update backup set
		setSelectedSourceKeyList(selectedList);
		setDeselectedSourceKeyList(deselectedList);
	}

	/**
	 * Rewrites every selected and deselected path in place through the Exchange manager's
	 * migrateSourcePath, returning early when both lists are empty so no manager is created.
	 */
	protected void migrateMSExchangeSettings() throws Exception
	{
		List selectedKeyList = getSelectedSourceKeyList();
		List deselectedKeyList = getDeselectedSourceKeyList();
		if(selectedKeyList.isEmpty() && deselectedKeyList.isEmpty())
		{
			return;
		}

		// Created outside the try so that release in the finally block runs only for a constructed
		// manager, and runs even when a path rewrite throws.
		VssBackupManager vssBackupManager = new VssBackupManager(this);
		try
		{
			MSExchangeBackupManager msExchangeBackupManager = vssBackupManager.getExchangeBackupManager();
			Iterator itr = selectedKeyList.iterator();
			while(itr.hasNext())
			{
				SelectedSource key = (SelectedSource)itr.next();
				// The migrated path replaces the old one on the same source object, so the list
				// keeps its order and size.
				key.setPath(msExchangeBackupManager.migrateSourcePath(key.getPath()));
			}
			// Update backup set
			setSelectedSourceKeyList(selectedKeyList);

			itr = deselectedKeyList.iterator();
			while(itr.hasNext())
			{
				DeselectedSource key = (DeselectedSource)itr.next();
				key.setPath(msExchangeBackupManager.migrateSourcePath(key.getPath()));
			}
			// Update backup set
			setDeselectedSourceKeyList(deselectedKeyList);
		}
		finally
		{
			vssBackupManager.release();
		}
	}

	/**
	 * The same in-place path rewrite as for the Exchange Server type, through the MAPI message
	 * manager obtained with null arguments; releaseManager in the finally block runs whether or
	 * not a rewrite fails.
	 */
	protected void migrateMSExchangeMAPISettings() throws MSExMessageExpt, MSExchangeExpt$ExchangeFailLoadNativeDll, MSExchangeExpt$ExchangeVersionMismatch, MSExchangeExpt$ExchangeVersionNotSupportExpt, VSSDatabaseExpt.ModuleNotInstalled, VSSDatabaseExpt.UnableToLoadLibrary
	{
		List selectedKeyList = getSelectedSourceKeyList();
		List deselectedKeyList = getDeselectedSourceKeyList();
		if(selectedKeyList.isEmpty() && deselectedKeyList.isEmpty())
		{
			return;
		}

		MAPIExchangeBackupHandler mapiManagerFactory = new MAPIExchangeBackupHandler(this);
		try
		{
			com.ixdaria.afc.microsoft.MAPIExMessageBackupManager mapiExMessageBackupManager = mapiManagerFactory.getExchangeManager(null, null);
			Iterator itr = selectedKeyList.iterator();
			while(itr.hasNext())
			{
				SelectedSource key = (SelectedSource)itr.next();
				key.setPath(mapiExMessageBackupManager.migrateSourcePath(key.getPath()));
			}
			// Update backup set
			setSelectedSourceKeyList(selectedKeyList);

			itr = deselectedKeyList.iterator();
			while(itr.hasNext())
			{
				DeselectedSource key = (DeselectedSource)itr.next();
				key.setPath(mapiExMessageBackupManager.migrateSourcePath(key.getPath()));
			}
			// Update backup set
			setDeselectedSourceKeyList(deselectedKeyList);

		}
		finally
		{
			mapiManagerFactory.releaseManager();
		}
	}

	/**
	 * Rewrites paths through the Hyper-V manager of the VmBackupUtil instance for this set and
	 * releases it in the finally block.
	 */
	protected void migrateMSVMSettings() throws Exception
	{
		List selectedKeyList = getSelectedSourceKeyList();
		List deselectedKeyList = getDeselectedSourceKeyList();
		if(selectedKeyList.isEmpty() && deselectedKeyList.isEmpty())
		{
			return;
		}

		VmBackupUtil vmBackupUtil = VmBackupUtil.getInstance(this);

		try
		{
			MSHyperVMgr vmgr = vmBackupUtil.getHyperVMgr();
			Iterator itr = selectedKeyList.iterator();
			while(itr.hasNext())
			{
				SelectedSource key = (SelectedSource)itr.next();
				key.setPath(vmgr.migrateSourcePath(key.getPath()));
			}
			// Update backup set
			setSelectedSourceKeyList(selectedKeyList);

			itr = deselectedKeyList.iterator();
			while(itr.hasNext())
			{
				DeselectedSource key = (DeselectedSource)itr.next();
				key.setPath(vmgr.migrateSourcePath(key.getPath()));
			}
			// Update backup set
			setDeselectedSourceKeyList(deselectedKeyList);
		}
		finally
		{
			vmBackupUtil.release();
		}
	}

	/**
	 * Rewrites paths through the host of a new VMwareBackupAction and releases that action
	 * afterwards, also when getHost or a rewrite throws.
	 */
	protected void migrateVMwareSettings() throws Exception
	{
		List selectedKeyList = getSelectedSourceKeyList();
		List deselectedKeyList = getDeselectedSourceKeyList();
		if(selectedKeyList.isEmpty() && deselectedKeyList.isEmpty())
		{
			return;
		}

		VMwareBackupAction manager = new VMwareBackupAction(this);
		try
		{
			VMHost host = manager.getHost();
			Iterator itr = selectedKeyList.iterator();
			while(itr.hasNext())
			{
				SelectedSource key = (SelectedSource)itr.next();
				key.setPath(host.migrateSourcePath(key.getPath()));
			}

			// Update backup set
			setSelectedSourceKeyList(selectedKeyList);

			itr = deselectedKeyList.iterator();
			while(itr.hasNext())
			{
				DeselectedSource key = (DeselectedSource)itr.next();
				key.setPath(host.migrateSourcePath(key.getPath()));
			}

			// Update backup set
			setDeselectedSourceKeyList(deselectedKeyList);
		}
		finally
		{
			manager.release();
		}
	}

	/**
	 * Sets the backup target to the working directory; settings of any other class throw, naming
	 * the type in the message.
	 */
	protected void migrateMSWindowsSystemSettings()
	{
		AbstractApplicationSettings aas = getApplicationSettings();
		if(!(aas instanceof MSWindowsSystemSettings))
		{
			throw new RuntimeException("[BackupSet.migrateMSWindowsSystemSettings] Wrong type of application settings for " + getType() + " type backup set.");
		}
		MSWindowsSystemSettings ss = (MSWindowsSystemSettings)aas;
		ss.setBackupTarget(getWorkingDir());
	}

	/**
	 * Same step as for the system backup type, but the settings must be
	 * MSWindowsSystemStateSettings.
	 */
	protected void migrateMSWindowsSystemStateSettings()
	{
		AbstractApplicationSettings aas = getApplicationSettings();
		if(!(aas instanceof MSWindowsSystemStateSettings))
		{
			throw new RuntimeException("[BackupSet.migrateMSWindowsSystemStateSettings] Wrong type of application settings for " + getType() + " type backup set.");
		}
		MSWindowsSystemStateSettings ss = (MSWindowsSystemStateSettings)aas;
		ss.setBackupTarget(getWorkingDir());
	}
	
	/**
	 * Passes every selected and deselected path through getO365AppendMailboxesPath from the base
	 * class and writes both lists back; no manager is needed, so nothing has to be released.
	 */
	protected void migrateOffice365ExchangeOnlineSettings()
	{
		List selectedList = getSelectedSourceKeyList();
		List deselectedList = getDeselectedSourceKeyList();
        if (selectedList.isEmpty() && deselectedList.isEmpty())
        {
            return;
        }
        
        for (Iterator it = selectedList.iterator(); it.hasNext(); )
        {
            SelectedSource s = (SelectedSource)it.next();
            s.setPath(getO365AppendMailboxesPath(s.getPath()));
        }
        // Update backup set
        setSelectedSourceKeyList(selectedList);
        
        for (Iterator it = deselectedList.iterator(); it.hasNext(); )
        {
            DeselectedSource ds = (DeselectedSource)it.next();
            ds.setPath(getO365AppendMailboxesPath(ds.getPath()));
        }
        // Update backup set
        setDeselectedSourceKeyList(deselectedList);
	}

	/**
	 * Validates the new key against the stored encoded key first, so a wrong key throws before
	 * anything changes, and an unchanged key returns without touching the profile. Otherwise
	 * pending migration runs with its failures ignored, UserProfile.decryptSettingPasswords is
	 * called with the new key when the setting passwords count as encrypted, the key is stored and
	 * the user profile is written when one exists.
	 */
	public void setEncryptionKey(String encryptionKey) throws RestClientException, EncryptionKeyMissingException, EncryptionKeyInvalidException, ProfileException, IOException, InvalidAlgorithmParameterException
	{
		validateEncryptionKey(encryptionKey);

		EncryptionSettings es = getEncryptionSettings();
		if(es == null)
		{
			throw new RuntimeException("Encryption settings are unexpectedly lost.");
		}
		if(StringUtil.isEqual(es.getKey(), encryptionKey))
		{
			return;
		}

		// Taken before migrateSettings because migration sets the migrated flag that
		// isSettingPasswordsEncrypted reads through super.isSettingsMigrated; checking afterwards
		// would see the flag as set by that migration rather than its earlier value.
		boolean migrateEncryptionKeyForPasswordSettings = isSettingPasswordsEncrypted(es.getKeyType());
		if(isSettingsMigrated() == false)
		{
			try
			{
				migrateSettings();
			}
			catch(Throwable t) {} // Migration failures are ignored

		}
		if(migrateEncryptionKeyForPasswordSettings)
		{
			// Uses the new key, which has already passed validation.
			UserProfile.decryptSettingPasswords(encryptionKey, this);
		}

		es.setKey(encryptionKey);

        // Without a project context or profile the change stays in memory only.
        UserProfile up = projectInfo != null ? projectInfo.getUserProfile() : null;
        if(up != null)
        {
            up.write();
        }
	}

    /**
     * ENCRYPT for "Cloud File" and "Office 365 Exchange Online" sets, HASH for every other type,
     * including a null type.
     */
    public String getDefaultEncryptionKeyType()
    {
    	String type = null;
    	if(!("Cloud File".equals(type = getType()) || "Office 365 Exchange Online".equals(type)))
    	{
    		return EncryptionSettings.KeyType.HASH.getType();
    	}
    	else
    	{
    		return EncryptionSettings.KeyType.ENCRYPT.getType();
    	}
    }
    
	/**
	 * Returns the cached encoded key when set; otherwise derives one from the current key. The
	 * ENCRYPT key type uses the platform cipher and returns null on any failure; every other key
	 * type, including missing settings, gives the SHA-256 hash, and an empty key gives null.
	 */
	public String getEncodedEncryptionKey()
	{
	    if(encodedEncryptionKey != null && !"".equals(encodedEncryptionKey)) return encodedEncryptionKey;

		String key = getEncryptionKey();
		if(key == null) return null;

		EncryptionSettings es = getEncryptionSettings();
		String keyType = es != null ? es.getKeyType() : null;
		if(EncryptionSettings.KeyType.ENCRYPT.getType().equals(keyType))
		{
			try
			{
				return encryptEncryptionKey(key);
			}
			catch(Throwable t)
			{
				return null;
			}
		}
		else
		{
			return !"".equals(key) ? hashEncryptionKey(key) : null;
		}
	}

	/**
	 * An empty or null value makes getEncodedEncryptionKey derive the key again, while
	 * isEncryptionKeyMatched(String) still compares with what is stored here.
	 */
	public void setEncodedEncryptionKey(String enKey)
	{
		encodedEncryptionKey = enKey;
	}

	/**
	 * Calls the platform encrypt with fixed arguments; isMatchedWithEncryptedEncryptionKey checks
	 * a key by making this same call and comparing the text. A null key gives null.
	 */
	private static String encryptEncryptionKey(String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
	{
		if(key == null) return null;

		return ProjectConstant.platform.encrypt("REPLACE_WITH_SECRET_KEY", key, "REPLACE_WITH_SECRET_VALUE_1", "REPLACE_WITH_SECRET_VALUE_2");
	}

	/**
	 * Defaults to SHA-256; MD5 is used only when checking a stored 16-byte hash.
	 */
	private static String hashEncryptionKey(String key)
	{
		return hashEncryptionKey(key, StringUtil.Digest.SHA256);
	}

	/**
	 * A null key gives null; otherwise StringUtil.digest produces the encoded digest text.
	 */
	private static String hashEncryptionKey(String key, StringUtil.Digest digest)
	{
		if(key == null) return null;

		return StringUtil.digest(key, digest);
	}

	/**
	 * The single-argument form always uses the HASH key type.
	 */
	public static String encodeEncryptionKey(String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
	{
		return encodeEncryptionKey(EncryptionSettings.KeyType.HASH.getType(), key);
	}

	/**
	 * Chooses the encoding by key type string; any other value, including null, throws a
	 * RuntimeException rather than falling back to hashing.
	 */
	public static String encodeEncryptionKey(String type, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
	{
		if(EncryptionSettings.KeyType.HASH.getType().equals(type))
		{
			return hashEncryptionKey(key);
		}
		else if(EncryptionSettings.KeyType.ENCRYPT.getType().equals(type))
		{
			return encryptEncryptionKey(key);
		}
		else
		{
			throw new RuntimeException("[BackupSet.encodeEncryptionKey] Unknown key type: " + type);
		}
	}

	/**
	 * A null key is treated as ""; the key is encrypted again and compared with the stored text,
	 * and any exception, including one from a null stored value, yields false.
	 */
	private static boolean isMatchedWithEncryptedEncryptionKey(String key, String enKey)
	{
		if(key == null) key = ""; // null is same as ""

		try
		{
			return enKey.equals(BackupSet.encryptEncryptionKey(key));
		}
		catch(Throwable t)
		{
			return false;
		}
	}

	/**
	 * Picks the digest from the stored hash's byte length: a 32-hex-character value decodes to 16
	 * bytes and is compared with an MD5 digest of the key, while a 64-character value (32 bytes)
	 * is compared with SHA-256. A null key is treated as "".
	 */
	private static boolean isMatchedWithHashedEncryptionKey(String key, String hashKey)
	{
		if(key == null) key = ""; // null is same as ""

		String digestedKey;
		if(HexFormat.of().parseHex(hashKey).length == 16)
		{
			digestedKey = BackupSet.hashEncryptionKey(key, StringUtil.Digest.MD5);
		}
		else
		{
			digestedKey = BackupSet.hashEncryptionKey(key, StringUtil.Digest.SHA256);
		}
		return hashKey.equals(digestedKey);
	}

	/**
	 * Compares against the encodedEncryptionKey field directly rather than
	 * getEncodedEncryptionKey, using the key type from the encryption settings, or null when there
	 * are none.
	 */
	public boolean isEncryptionKeyMatched(String key)
	{
	    EncryptionSettings es = getEncryptionSettings();
	    return isEncryptionKeyMatched(es != null ? es.getKeyType() : null, key, encodedEncryptionKey);
	}
	
	/**
	 * ENCRYPT goes to the re-encryption comparison; every other key type, including null, goes to
	 * the hash comparison.
	 */
	public static boolean isEncryptionKeyMatched(String keyType, String key, String encodedKey)
	{
    	// Check accordingly - hash or encrypt
    	if(EncryptionSettings.KeyType.ENCRYPT.getType().equals(keyType))
    	{
    		return isMatchedWithEncryptedEncryptionKey(key, encodedKey);
    	}
    	else
    	{
    		return isMatchedWithHashedEncryptionKey(key, encodedKey);
    	}
	}

	/**
	 * Validates the key currently held by the crypto settings for this project context.
	 */
	public void validateEncryptionKey() throws EncryptionKeyMissingException, EncryptionKeyInvalidException
	{
		validateEncryptionKey(getCrypto(projectInfo).getKey());
	}

	protected void validateEncryptionKey(String key) throws EncryptionKeyMissingException, EncryptionKeyInvalidException
	{
		// Only OBC type need to handle encryption key
		if(projectInfo == null || !projectInfo.isOBC() || isReadOnly())
		{
			// Only OBC projects with writable sets are checked; every other case returns without
			// error.
			return;
		}

		// getEncodedEncryptionKey may fall back to encoding the set's own current key when no
		// value is stored.
		String hashKey = getEncodedEncryptionKey();

		EncryptionSettings es = getEncryptionSettings();
		String keyType = es != null ? es.getKeyType() : null;
		// A null encoded key is always missing, and an empty one is missing unless the key type is
		// ENCRYPT; a key that passes this but does not match throws EncryptionKeyInvalidException.
		if(hashKey == null || ("".equals(hashKey) && !EncryptionSettings.KeyType.ENCRYPT.getType().equals(keyType)))
		{
			throw new EncryptionKeyMissingException();
		}

		if(!isEncryptionKeyMatched(key))
		{
			throw new EncryptionKeyInvalidException();
		}
	}

	/**
	 * System Backup, and System State when WindowsSystemBackupManager is supported, read sources
	 * as tar streams. The delta.tmp and chk.tmp work files are read as plain files. Other types are
	 * read by the base's form, which takes the content size.
	 */
	public InputStream getInputStream(String filePathName, boolean isRestore, boolean compressed, long length, VMHost vmHost, BackupSet$Staging staging, String transactionID, ContentReader backupFileList) throws IOException
	{
		if("Microsoft Windows System Backup".equals(getType()) || ("System State".equals(getType()) && WindowsSystemBackupManager.isSupported()))
		{
			if(!filePathName.endsWith("delta.tmp") && !filePathName.endsWith("chk.tmp"))
			{
				return getTarInputStream(filePathName);
			}
			else
			{
				return BackupInputStream.open(filePathName, false);
			}
		}
		else if("VMware Virtualization".equals(getType()))
		{
			// VMware restores and the two work files are plain files on disk; only backup reads of
			// other paths go to the host.
			if(isRestore || filePathName.endsWith("delta.tmp") || filePathName.endsWith("chk.tmp"))
			{
				return BackupInputStream.open(filePathName, false);
			}

			VMFile file = VMFile.fromPath(filePathName);
			// Spooling needs both a staging object and the vmwareSpoolStagingFile switch; a null
			// from spoolStream falls through to a fresh stream from the host.
			if(staging != null && vmwareSpoolStagingFile)
			{
			    InputStream is = staging.spoolStream(vmHost.getInputStream(file), filePathName);
			    if(is != null) return is;
			}

			return vmHost.getInputStream(file);
		}
		else
		{
		    // The base method takes the content reader before staging and the transaction ID, so
		    // the arguments are reordered here.
		    return super.getInputStream(filePathName, isRestore, compressed, length, backupFileList, staging, transactionID);
		}
	}

	public SystemTarInputStream getTarInputStream(String sourceFilePathName)
	{
		File file = new File(sourceFilePathName);
		return new SystemTarInputStream(file, 8192);
	}

	/**
	 * Per-set IPC folder: a setting home of "/h" and ID "123" give "/h/ipc/BackupSet/123", and the
	 * running and stop marker files below sit inside it. Needs projectInfo.
	 */
	public final File getIpcDir()
    {
        File f = new File(projectInfo.getSettingHome(), "ipc");
        f = new File(f, "BackupSet");
        return new File(f, getID());
    }

    public File getRunningIpcFile()
    {
        return new File(getIpcDir(), "running");
    }

    public File getStopIpcFile()
    {
        return new File(getIpcDir(), "stop");
    }

	/**
	 * Get OBC project info.
	 * @return Project info.
	 */
	public ProjectInfo getProjectInfo()
	{
		return projectInfo;
	}

	/**
	 * @return True if a backup job run by CDP is running and false otherwise.
	 * @throws IOException Thrown if fail to get the content of the ipc.
	 */
	public boolean isCdpJobRunning(BackupSetDeleter ipc) throws IOException
    {
		// False without an IPC helper or when no job is running; otherwise the running file's
		// ACTION and RUN_BY values decide, and only a BACKUP started by CDP counts. A read failure
		// is rethrown with the running file's path in the message.
		if(ipc == null || !ipc.isRunning()) return false;

		try
		{
	        String content = ipc.readContent();
	        String action = BackupSetDeleter.getValue(content, "ACTION=");
	        String runBy = BackupSetDeleter.getValue(content, "RUN_BY=");
	        return "BACKUP".equals(action) && "CDP".equals(runBy);
		}
		catch(IOException e)
		{
			throw new IOException(ObcRes.messages.getMessage("FAILED_TO_GET_RUNNING_IPC_FILE_CONTENT", ipc.getRunningFile().getAbsolutePath(), e.getMessage()));
		}
    }

    /**
     * Sends up to ten stop requests two seconds apart while the job still reports running, then
     * always waits five more seconds, so a job that never stops holds the caller for about 25
     * seconds. A failure while requesting the stop is rethrown with the stop file's path.
     */
    public void stopCdpJob(BackupSetDeleter ipc) throws IOException
    {
    	if(ipc == null) return;

    	try
    	{
	    	for(int i = 0; ipc.isRunning() && i < 10; i++)
	    	{
	    		ipc.requestStop("CDP");
	    		new Sleeper().sleep(2000);
	    	}
	    	new Sleeper().sleep(5000);
    	}
        catch(IOException e)
        {
        	throw new IOException(ObcRes.messages.getMessage("FAILED_TO_SET_STOP_IPC", ipc.getStopFile().getAbsolutePath(), e.getMessage()));
        }
    }

	/*
	 * Sets the ProjectInfo object required by some BackupSet methods after the backup set is created.
	 */
	public void setProjectInfo(ProjectInfo pjInfo)
	{
		// Needed before IPC paths, filters or encryption checks when the set was built with the
		// no-argument constructor or cloned without a context.
		projectInfo = pjInfo;
	}

	/**
	 * Returns the user nodes from the MAPI manager that are fully or partly selected; other types
	 * get an empty list. Selection tests ignore case on Windows, and the source lists are written
	 * back after the scan.
	 */
	public ArrayList<MAPINodes$MAPIUserNode> getTotalMAPIMailBox(MAPIExMessageBackupManager mapiExMessageBackupManager) throws MSExMessageExpt
	{
        ArrayList<MAPINodes$MAPIUserNode> mbList = new ArrayList<MAPINodes$MAPIUserNode>();
        
        if(!"Microsoft Exchange Mail (MAPI)".equals(getType())) return mbList;

        List selectedList = getSelectedSourceKeyList();
        List deselectedList = getDeselectedSourceKeyList();
        for(Object obj : mapiExMessageBackupManager.getAllUsers())
        {
            if(obj instanceof MAPINodes$MAPIUserNode)
            {
            	MAPINodes$MAPIUserNode userNode = (MAPINodes$MAPIUserNode)obj;
        		
	            String path1 = userNode.getPath();
	            boolean isSelected = isSelected(path1, selectedList, deselectedList, AppConfig.isWindows);
	            boolean isPartial = isPartial(path1, selectedList, deselectedList, AppConfig.isWindows);
	            boolean isIncluded = isSelected || isPartial;
	            
	            if(isIncluded) mbList.add(userNode);
            }
        }

        setSelectedSourceKeyList(selectedList);
        setDeselectedSourceKeyList(deselectedList);

        return mbList;
	}

	/**
	 * A virtual disk file on a run-direct destination is read through the virtual disk classes:
	 * the disk object is built from a file stream that is closed straight after, and getInstance
	 * pairs that disk with the output stream. Every other file goes through getInputStream and is
	 * wrapped as a plain source, and a null stream from it makes this method return null.
	 */
	public BaseCacheStream getUserInputStream(String filePathName, boolean isRestore, boolean compressed, CryptoSettings aes, long length, DataOutputStream dos, int bufferSize, boolean isStopped, VMHost vmHost, BackupSet$Staging staging, String transactionID, AbstractDestination dest, ContentReader backupFileList) throws IOException, InterruptedException
	{
		if(isRunDirectEnabled(dest) && MSHyperVMgr.isVirtualDiskFile(filePathName))
		{
			NativeFile fi = PlatformFileUtil.getFileInfo(filePathName, false);
			VirtualHardDisk$DiskFileInputStream is = new VirtualHardDisk$DiskFileInputStream(fi.getPath());
			VirtualHardDisk vDisk = VirtualHardDisk.getVirtualDisk(filePathName, fi.getSize(), is, is);
			is.close();
			return VirtualHardDisk$VirtualDiskInputStream.getInstance(vDisk, dos);
		}

		InputStream is = getInputStream(filePathName, isRestore, compressed, length, vmHost, staging, transactionID, backupFileList);
		if(is instanceof SizedInputStream)
		{
			// Streams that know their own length replace the given length
			SizedInputStream mis = (SizedInputStream)is;
			length = mis.getLength();
		}
		// Wrapped as a plain source: no delta settings, file record or block encryption.
		return is != null ? getUserInputStream(aes, is, null, null, filePathName, length, dos, bufferSize, isStopped, false, null, null) : null;
	}

	/**
	 * Picks the recycle folder by Windows version: "$Recycle.Bin" for Vista, 7 and 8, "RECYCLER"
	 * for 2000, XP and 2003, "RECYCLED" for any other Windows version, and "" off Windows.
	 */
	private static String getRecycleBinName()
	{
        String RECYCLE_BIN_NAME = "$Recycle.Bin";
        String RECYCLE_BIN_NAME2 = "RECYCLED";
        String RECYCLE_BIN_NAME3 = "RECYCLER";

		String name;
		if(AppConfig.isWindows)
		{
			if(AppConfig.isWindowsVista || AppConfig.isWindows7 || AppConfig.isWindows8)
            {
            	name = RECYCLE_BIN_NAME;
            }
            else if(AppConfig.isWindows2000 || AppConfig.isWindowsXP || AppConfig.isWindows2003)
            {
            	name = RECYCLE_BIN_NAME3;
            }
            else
            {
            	name = RECYCLE_BIN_NAME2;
            }
		}
		else
		{
			name = "";
		}

		return name;
	}

	/**
	 * Fills the shared static list on the first call and returns it afterwards; while the Windows
	 * helper is missing it stays empty and each call tries again.
	 */
	public ArrayList<Filter> getSystemExcludeFilter()
	{
		if(systemExcludeFilters.isEmpty())
			addCustomExcludePaths(systemExcludeFilters);

		return systemExcludeFilters;
	}

	/**
	 * Null run settings give an empty list here, an empty job ID or type below, and false for
	 * enabled; the setter does nothing without settings.
	 */
	public List<String> getServerInitiatedBackupDestinationIDList()
	{
		RunBackupSettings rs = getRunBackupSettings();
		return rs != null ? rs.getDestinationIDList() : new ArrayList<String>();
	}

	public String getServerInitiatedBackupJobID()
	{
		RunBackupSettings rs = getRunBackupSettings();
		return rs != null ? rs.getBackupJobID() : "";
	}

    public String getServerInitiatedBackupType()
    {
        RunBackupSettings rs = getRunBackupSettings();
        return rs != null ? rs.getBackupType() : "";
    }

	public boolean isServerInitiatedBackupEnabled()
	{
		RunBackupSettings rs = getRunBackupSettings();
		return rs != null && rs.isEnabled();
	}

	public void setServerInitiatedBackupEnabled(boolean enabled)
	{
		RunBackupSettings rs = getRunBackupSettings();
		if(rs != null)
		{
			rs.setEnabled(enabled);
			setRunBackupSettings(rs);
		}
	}

    /**
     * Delta merge is reported off for every set of this class.
     */
    public boolean isEnableDeltaMerge()
    {
    	return false;
    }

	/**
	 * True only on Windows when the path equals, ignoring case, a local drive root joined to one
	 * of excludedFileNames.
	 */
	private boolean isExcludePaths(String path)
	{
		if(!AppConfig.isWindows)
		{
			return false;
		}

        // Look through all drives
        ArrayList topPathAL = DriveUtil.getLocalDrives();
        Iterator itr1 = topPathAL.iterator();
        while(itr1.hasNext())
        {
        	String rootPath = (String)itr1.next();
        	for(String exFileName : excludedFileNames)
        	{
        		String filename = rootPath + exFileName;
        		if(filename.equalsIgnoreCase(path))
        		{
        			return true;
        		}
        	}
        }

        return false;
	}

	/**
	 * Adds this computer's name to a comma list if missing: a blank list becomes just the name, a
	 * list already holding it in the same case is returned unchanged, and "PC1" with local "PC2"
	 * becomes "PC1,PC2".
	 */
	private static String addLocalHost(String hostAliasList)
    {
        String localhost = AppConfig.getComputerName();
        if("".equals(hostAliasList.trim()))
            return localhost;

        String[] alias = StringUtil.split(hostAliasList, ",");
        for (String str : alias)
        {
            if (str.equals(localhost))
            {
                return hostAliasList;
            }
        }
        String[] result = StringUtil.append(alias, localhost);
        return StringUtil.join(result, ",");
    }

    /**
     * Returns the list unchanged when this computer's name is absent; otherwise joins the
     * remaining names, so "PC1,PC2" with local "PC2" becomes "PC1".
     */
    private static String removeLocalHost(String hostAliasList)
    {
        String str = AppConfig.getComputerName();
        String[] alias = StringUtil.split(hostAliasList, ",");
        ArrayList<String> result = new ArrayList<String>(alias.length);
        Collections.addAll(result, alias);

        // Check if present
        if(!result.contains(str))
        {
            return hostAliasList;
        }

        // Remove
        for (int i = 0; i < result.size(); i++)
        {
            if (result.get(i).equals(str))
            {
                result.remove(i);
            }
        }

        return StringUtil.join(result.toArray(new String[result.size()]), ",");
    }

    /**
     * Starts from the base answer and, when that finds no sources, still treats "System State"
     * sets, Exchange Server sets that include system state and file sets with special shortcut
     * sources as having something to back up.
     */
    @Override
    public boolean isNoBackupSourceSelected()
    {
    	if(!super.isNoBackupSourceSelected()) return false;

    	boolean isNoBackupSourceSelected = true;
    	String type;

    	if("System State".equals((type = getType())))
    	{
    		return false;
    	}
    	else if("Microsoft Exchange Server".equals(type))
    	{
    		if(isMSExchangeBackupIncludeSystemState()) return false;
    	}
    	else if("FILE".equals(type))
    	{
    		AbstractApplicationSettings aas;
    		if((aas = getApplicationSettings()) != null && aas instanceof FileSettings)
    		{
    			if(BackupSrcShortCutManager.isSpecialSource((FileSettings)aas)) return false;
    		}
    	}

    	return isNoBackupSourceSelected;
    }

    /**
     * These four forms supply the set's own time zone to the base schedule calculations.
     */
    public StartStop atScheduledTime()
    {
    	return atScheduledTime(getTimeZone());
    }

    public Collection getNextStartStops()
    {
    	return getNextStartStops(getTimeZone());
    }

    public Collection getNextStartStops(ArrayList<? extends AbstractSchedule> scheduleList)
    {
    	return getNextStartStops(scheduleList, getTimeZone());
    }

    public StartStop isScheduledTime()
    {
    	return isScheduledTime(getTimeZone());
    }

	/**
	 * Same as isMultipleHostBackupSet; isEnabledOnThisComputer(String) passes it on.
	 */
	public boolean isRunOnMultipleComputersSupported()
	{
		return isMultipleHostBackupSet();
	}

	public boolean isRunCdpOnThisComputer()
	{
		return cdpOnThisComputer;
	}

	public void setRunCdpOnThisComputer(boolean b)
	{
		cdpOnThisComputer = b;
	}

	public boolean isRunScheduleOnThisComputer()
	{
		return scheduleOnThisComputer;
	}

	public void setRunScheduleOnThisComputer(boolean b)
	{
		scheduleOnThisComputer = b;
	}

	public boolean isShowLogoutBackupReminderOnThisComputer()
	{
		return logoutReminderOnThisComputer;
	}

	public void setShowLogoutBackupReminderOnThisComputer(boolean b)
	{
		logoutReminderOnThisComputer = b;
	}

	public boolean isShowOfflineBackupReminderOnThisComputer()
	{
		return offlineReminderOnThisComputer;
	}

	public void setShowOfflineBackupReminderOnThisComputer(boolean b)
	{
		offlineReminderOnThisComputer = b;
	}

	/**
	 * Works out the computer-name string to store when this computer is turned on or off for a
	 * feature. For a single-computer set, enabling gives the local name, or "*" when it is
	 * unknown, and disabling gives "?" under masking outside read-only operations, else "". For a
	 * multiple-computer set the local name is added to or removed from the comma list in
	 * oldComputerName.
	 */
	public static String getEffectiveComputerName(boolean shouldEnableThisComputer, String oldComputerName, boolean isMultipleComputerBackupSet, boolean isMaskComputerNameEnabled, boolean isReadOnlyOperation)
	{
		String localhost = AppConfig.getComputerName();
		if(!isMultipleComputerBackupSet)
		{
			if(shouldEnableThisComputer)
			{
				return localhost != null && !"".equals(localhost) ? localhost : "*";
			}
			else
			{
				return isMaskComputerNameEnabled && !isReadOnlyOperation ? "?" : "";
			}
		}
		else
		{
			// *|?|localhost
			if(localhost == null || "".equals(localhost))
			{
				// Without a local name the list cannot change, so the old value is kept, or masked
				// as "?".
				return isMaskComputerNameEnabled ? "?" : oldComputerName;
			}

			// A blank or "*" old value is treated as no list, so adding this computer then yields
			// just its name: old "*" with local "PC2" gives "PC2".
			String[] alias = oldComputerName == null || "".equals(oldComputerName) || "*".equals(oldComputerName) ? null : StringUtil.split(oldComputerName, ",");
			int index = StringUtil.indexOf(alias, localhost, true);
			if(!shouldEnableThisComputer)
			{
				// Remove
				if(index != -1)
				{
					// Removing the only name gives "": old "PC2" with local "PC2" gives "".
					alias = StringUtil.remove(alias, index, 1);
					return alias != null && alias.length > 0 ? StringUtil.join(alias, ",") : "";
				}
				else
				{
					// Nothing to remove, so the old value stays unless masking asks for "?".
					return isMaskComputerNameEnabled ? "?" : oldComputerName;
				}
			}
			else
			{
				// Add
				if(index != -1)
				{
					// Already listed, so the old value is kept, or masked as "?".
					return isMaskComputerNameEnabled ? "?" : oldComputerName;
				}
				else
				{
					// The name is appended at the end: old "PC1,PC3" with local "PC2" gives
					// "PC1,PC3,PC2".
					return (alias != null && alias.length > 0 ? StringUtil.join(alias, ",") + "," : "") + localhost;
				}
			}
		}
	}

	protected boolean isEnabledOnThisComputer(String computersStr)
	{
		return isEnabledOnThisComputer(computersStr, isRunOnMultipleComputersSupported());
	}

	/**
	 * Checks the local computer name against the stored string.
	 */
	public static boolean isEnabledOnThisComputer(String computersStr, boolean isMultipleHostBackupSet)
	{
		return isEnabledOnComputer(AppConfig.getComputerName(), computersStr, isMultipleHostBackupSet);
	}

	/**
	 * For multiple-host sets the string is split on commas and any entry may match; otherwise the
	 * whole string is a single entry. For example "PC1, PC2" matches "pc2" in multiple-host mode,
	 * because the entry " PC2" is trimmed and compared ignoring case, but not in single mode,
	 * where "PC1, PC2" as a whole is compared.
	 */
	public static boolean isEnabledOnComputer(String computer, String computersStr, boolean isMultipleHostBackupSet)
	{
		if(!isMultipleHostBackupSet)
		{
			return isEnabledOnComputer(computer, computersStr);
		}

		String[] computers = computersStr != null ? StringUtil.split(computersStr, ",") : null;
		if(computers == null)
		{
			return false;
		}

		for(String pc : computers)
		{
			if(isEnabledOnComputer(computer, pc))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Blank entries never match and "*" matches every computer, even a null one; otherwise the
	 * trimmed entry is compared with the trimmed name ignoring case.
	 */
	protected static boolean isEnabledOnComputer(String computer, String pc)
	{
		if(pc == null || "".equals(pc = pc.trim()))
		{
			return false;
		}

		return pc.equals("*") || (computer != null && pc.equalsIgnoreCase(computer.trim()));
	}

	/**
	 * Get filter list including the system exclude filters and the exclude file filters.
	 * @return Filter list.
	 */
	@Override
	public List<AbstractFilter> getEffectiveFilterList()
	{
	    // For "FILE" sets, the Windows exclude filters are added when the registry reader is
	    // loaded, otherwise the @eaDir filter when SynologyUtil.isSynology is set; OBC projects
	    // then add the exclude-file filters, and the base class's list comes last. The Windows and
	    // @eaDir filters are rebuilt on each call, unlike the shared list from
	    // getSystemExcludeFilter.
	    LinkedList<AbstractFilter> filterList =  new LinkedList<AbstractFilter>();

    	if("FILE".equals(getType()))
        {
            if(RegistryReader.isLoaded)
                addWindowsCustomExcludePaths(filterList);
            else if(SynologyUtil.isSynology)
                addSynologyCustomExcludePaths(filterList);

            // File exclude setting only applicable for OBC
            if(projectInfo.isOBC())
                filterList.addAll(getExcludeFileFilterList());
        }

        // Add custom filter list.
        filterList.addAll(super.getEffectiveFilterList());

        return filterList;
	}

	/**
	 * Built once and cached, so later calls return the same list without rereading the exclude
	 * settings. No settings gives an empty cached list; each enabled rule (mapped drive, size,
	 * last modified) adds one filter bound to this set.
	 */
	public ArrayList<BackupSet$ExcludeFileFilter> getExcludeFileFilterList()
	{
	    if(excludeFileFilters != null) return excludeFileFilters;
	    excludeFileFilters = new ArrayList<BackupSet$ExcludeFileFilter>();

	    ExcludeFileSettings excludeFileSettings = projectInfo.getExcludeFileSettings();
	    if(excludeFileSettings == null) return excludeFileFilters;

	    // Exclude file on mapped drive
	    if(excludeFileSettings.isExcludeMappedDrive())
	    {
	        BackupSet$ExcludeFileOnMappedDriveFilter eaFilter = new BackupSet$ExcludeFileOnMappedDriveFilter(this);
	        excludeFileFilters.add(eaFilter);
	    }

	    // Exclude file based on size
	    if(excludeFileSettings.isExcludeFileSize())
	    {
	        BackupSet$ExcludeFileBySizeFilter eaFilter = new BackupSet$ExcludeFileBySizeFilter(this, excludeFileSettings.getFileSize());
	        excludeFileFilters.add(eaFilter);
	    }

	    // Exclude file based on last modified
	    if(excludeFileSettings.isExcludeLastModified())
	    {
	        long lastModifiedFrom;
	        // A PERIOD setting counts back from the current calendar: DAY with a period of 7 moves
	        // the date back seven days, and the cutoff is that moment in milliseconds; an unknown
	        // period type throws. Otherwise the stored date is the cutoff.
	        if(excludeFileSettings.getLastModifiedType() == ExcludeFileSettings.LastModifiedType.PERIOD)
	        {
	            Calendar calendar = LogUtil.getCalendar();
	            ExcludeFileSettings.LastModifiedPeriodType lmPeriodType = excludeFileSettings.getLastModifiedPeriodType();
	            int field;
	            switch(lmPeriodType)
	            {
	            case DAY:
	                field = Calendar.DAY_OF_MONTH;
	                break;
	            case MONTH:
	                field = Calendar.MONTH;
	                break;
	            case YEAR:
	                field = Calendar.YEAR;
	                break;
	            default:
                    throw new RuntimeException("[BackupSet.getExcludeFileFilterList] Last modified period type \"" + lmPeriodType + "\" is invalid.");
	            }
	            calendar.add(field, -excludeFileSettings.getLastModifiedPeriod());
	            lastModifiedFrom = calendar.getTimeInMillis();
	        }
	        else
	        {
	            lastModifiedFrom = excludeFileSettings.getLastModifiedDate();
	        }

	        BackupSet$ExcludeFileByLastModifiedFilter eaFilter = new BackupSet$ExcludeFileByLastModifiedFilter(this, lastModifiedFrom);
	        excludeFileFilters.add(eaFilter);
	    }

	    return excludeFileFilters;
	}

    /**
     * The proxy comes from the user profile, not from the set itself; null without a project
     * context or profile.
     */
    @Override
    public ProxySettings getProxySettings()
    {
        UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
        return userProfile != null ? userProfile.getProxySettings() : null;
    }

    /**
     * OBS and Office 365 destinations get access details built from this computer's context; any
     * other destination uses the base class.
     */
    @Override
    public IAccessInfo getAccessInfo(AbstractDestination dest)
    {
        if(dest instanceof ObsDestination)
        {
            // The project's OBS manager must be a CloudErrorChecker; its configuration is copied
            // field by field into a new ObsConfig with this set's encryption key among the
            // arguments.
            ObsApi obsManager = projectInfo.getObsManager();
            if(!(obsManager instanceof CloudErrorChecker)) throw new RuntimeException("[BackupSet.getAccessInfo] ObsManager is in incorrect type.");

            ObsConfig obsAccessInfo = ((CloudErrorChecker)obsManager).getConfig();

            return new ObsConfig(obsAccessInfo.getHost(),
                          obsAccessInfo.getPort(),
                          obsAccessInfo.getLoginName(),
                          obsAccessInfo.getPassword(),
                          obsAccessInfo.getAccessToken(),
                          obsAccessInfo.getApiKey(),
                          obsAccessInfo.isUsingSSL(),
                          obsAccessInfo.getTopDir(),
                          obsAccessInfo.getBasePath(),
                          obsAccessInfo.isImmutable(),
                          getEncryptionKey(),
                          obsAccessInfo.getProxyInfo(),
                          obsAccessInfo.getSSLCertificates(),
                          obsAccessInfo.getDeleteToken());
        }
        else if(dest instanceof Office365ExchangeOnlineDestination)
        {
			// The last argument is true when the project is OBM or CBP.
			return ((Office365ExchangeOnlineDestination)dest).getAccessInfo(getEncryptionKey(), getProxySettings(), projectInfo.isOBM() || projectInfo.isCBP());
        }
        else
        {
            return super.getAccessInfo(dest);
        }
    }

    /**
     * Returns the manager for the set's type, creating a new object on each call except where a
     * getInstance factory is used. Exchange Mail types get the newer manager when
     * isExchange2016orAboveType accepts the version, and "System State" returns null when neither
     * system manager is supported. migrateMSSQLSettings, fixApplicationSettings and
     * fixBackupSource cast the SQL result to SqlBackupHelper.
     */
    @Override
    public BackupApplicationManager getApplicationManager() throws Exception
    {
        String type = getType();
        if("Microsoft Exchange Server".equals(type))
        {
            return new VssBackupManager(this);
        }
        else if("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
        {
        	if(MSExchangeBackupManager.isExchange2016orAboveType(getApplicationVersion()))
        	{
        		return new ExchangeBackupManager(this);
        	}
        	else
        	{
        		return new MAPIExchangeBackupHandler(this);
        	}
        }
        else if("Microsoft SQL Server".equals(type))
        {
            return SqlBackupHelper.getInstance(this, "");
        }
        else if("Oracle Database Server".equals(type))
        {
            return OracleBackupManager.getInstance(this);
        }
        else if("MySQL".equals(type))
        {
        	return new MySqlBackup(this);
        }
        else if("MariaDB".equals(type))
        {
        	return new MariaDbBackup(this);
        }
        else if("PostgreSQL".equals(type))
        {
        	return new PostgreSqlDumpBackup(this);
        }
        else if("Lotus Domino".equals(type))
        {
            return new LotusDominoManager();
        }
        else if("Lotus Notes".equals(type))
        {
            return new LotusNotesManager();
        }
        else if("Microsoft Windows Virtualization".equals(type))
        {
            return VmBackupUtil.getInstance(this);
        }
        else if("VMware Virtualization".equals(type))
        {
            return new VMwareBackupAction(this);
        }
        else if("System State".equals(type))
        {
        	if(SystemStateBackupManager.isSupported())
        	{
        		return new SystemStateBackupManager(this);
        	}
        	else if(WindowsSystemBackupManager.isSupported())
        	{
        		return new WindowsSystemBackupManager(this);
        	}
        	else
        	{
        		return null;
        	}
        }
        else if("Microsoft Windows System Backup".equals(type))
        {
            return new WindowsSystemBackupManager(this);
        }
        else if("ShadowProtect Bare Metal".equals(type))
        {
            return new ShadowProtectManager(this);
        }
        else
        {
            return super.getApplicationManager();
        }
    }

    /**
     * Lists backup types per set type; both Exchange Mail types use
     * MAPIExchangeBackupHandler.emptyRequirements whatever the version, and types without a branch
     * here, such as "MariaDB" and "PostgreSQL", use the base list.
     */
    @Override
    public OptionItem[] getBackupTypes()
    {
        String type = getType();
        if("Microsoft Exchange Server".equals(type))
        {
            return VssBackupManager.getBackupTypes();
        }
        else if("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
        {
            return MAPIExchangeBackupHandler.emptyRequirements();
        }
        else if("Microsoft SQL Server".equals(type))
        {
            return SqlBackupHelper.getBackupTypes(this);
        }
        else if("Oracle Database Server".equals(type))
        {
            return OracleBackupManager.getBackupTypes();
        }
        else if("MySQL".equals(type))
        {
        	return MySqlBackup.getBackupTypes();
        }
        else if("Lotus Domino".equals(type))
        {
            return LotusDominoManager.getBackupTypes();
        }
        else if("Lotus Notes".equals(type))
        {
            return LotusNotesManager.getBackupTypes();
        }
        else if("Microsoft Windows Virtualization".equals(type))
        {
            return VmBackupUtil.getBackupTypes();
        }
        else if("VMware Virtualization".equals(type))
        {
            return VMwareBackupAction.getBackupTypes(getApplicationVersion());
        }
        else if("System State".equals(type))
        {
        	return SystemStateBackupManager.getBackupTypes();
        }
        else if("Microsoft Windows System Backup".equals(type))
        {
            return WindowsSystemBackupManager.getBackupTypes();
        }
        else if("ShadowProtect Bare Metal".equals(type))
        {
            return ShadowProtectManager.getBackupTypes();
        }
        else
        {
            return super.getBackupTypes();
        }
    }

    /**
     * Returns the paths behind the set's Windows shortcut flags; non-Windows gives an empty list,
     * and a missing helper, a non-"FILE" type or settings that are not FileSettings throw. The SID
     * is looked up for the set's LAN domain and user, and the profile's SID is used when that
     * lookup returns "".
     */
    public ArrayList<String> getBackupSrcShortCutPath()
    {
    	if(!AppConfig.isWindows) return new ArrayList<String>(0);

    	WinFileUtil us = ProjectInfo.getWindowsUtil();
        if(us == null)
        {
            throw new RuntimeException("[BackupSet.getBackupSrcShortCutPath] Failed to load WindowsUtil.");
        }
        if(!"FILE".equals(getType()))
        {
            throw new RuntimeException("[BackupSet.getBackupSrcShortCutPath] Backup source short cuts are only for file type backup set.");
        }
        AbstractApplicationSettings aas = getApplicationSettings();
        if(!(aas instanceof FileSettings))
        {
            throw new RuntimeException("[BackupSet.getBackupSrcShortCutPath] Wrong type of application settings for file type backup set.");
        }
        FileSettings ss = (FileSettings)aas;
        String sid = us.getSIDForUser(getLanDomain(), getLanUsername());
        if("".equals(sid))
        {
        	UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
	        if(userProfile == null)
	        {
	            throw new RuntimeException("[BackupSet.getBackupSrcShortCutPath] User profile cannot be null.");
	        }
        	sid = userProfile.getSecurityIdentifier();
        }
        return BackupSrcShortCutManager.getSourcePaths(ss, sid);
    }

    public boolean isRestoreRawSupported()
    {
        return isRestoreRawSupported(getType(), getApplicationSettings().getVersion());
    }

    /**
     * Because && binds tighter than ||, the version check applies only to "VMware Virtualization";
     * every other listed type qualifies by type alone.
     */
    public static boolean isRestoreRawSupported(String type, String version)
    {
        return "Cloud File".equals(type) ||
               "Lotus Domino".equals(type) ||
               "Lotus Notes".equals(type) ||
               "Microsoft Exchange Server".equals(type) ||
               "Microsoft SQL Server".equals(type) ||
               "Microsoft Windows Virtualization".equals(type) ||
               "MySQL".equals(type) ||
               "Oracle Database Server".equals(type) ||
               "ShadowProtect Bare Metal".equals(type) ||
               "VMware Virtualization".equals(type) && VMHost.isRawRestoreSupported(version);
    }

    public boolean isSearchSupported()
    {
        return isSearchSupported(getType(), getApplicationSettings().getVersion());
    }

    /**
     * False for both Exchange Mail types and "Office 365 Exchange Online", and for VMware when raw
     * restore is supported for the version; true otherwise.
     */
    public static boolean isSearchSupported(String type, String version)
    {
        return !("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type) || "Office 365 Exchange Online".equals(type)) && !("VMware Virtualization".equals(type) && VMHost.isRawRestoreSupported(version));
    }

    public boolean isRestoreAllFilesAlwaysSupported()
    {
        return isRestoreAllFilesAlwaysSupported(getType());
    }

    /**
     * Only "Cloud File" sets qualify.
     */
    public static boolean isRestoreAllFilesAlwaysSupported(String type)
    {
        return "Cloud File".equals(type);
    }

	/**
	 * Always true on Mac; elsewhere the base class decides.
	 */
	@Override
	public boolean isUploadPermission()
	{
		return AppConfig.isMac || super.isUploadPermission();
	}

    /**
     * For "Lotus Domino" and "Oracle Database Server" sets off Windows the restore work area is
     * placed under /tmp; every other case uses the set's working directory.
     */
    public String getDefaultRestoreWorkingDir()
    {
        String type = getType();
        if(!AppConfig.isWindows && ("Lotus Domino".equals(type) || "Oracle Database Server".equals(type)))
        {
            String root = "/tmp";
            if(projectInfo == null)
            {
            	// Without a project context the path is built from the project name, so a project
            	// "X" gives "/tmp/.X/temp".
            	String projectName = ProjectInfo.getConstant().getProjectName();
            	return root + File.separator + "." + projectName + File.separator + "temp";
            }
            else
            {
                // The temp home's path, after StringUtil.removePrefix against user.home, is
                // resolved under /tmp.
                String path = StringUtil.removePrefix(projectInfo.getTmpHome().getAbsolutePath(), System.getProperty("user.home"));
                return new File(root, path).getAbsolutePath();
            }
        }
        else
        {
            return getWorkingDir();
        }
    }

    /**
     * "Microsoft Windows Virtualization" and "Oracle Database Server" sets always report shadow
     * copy on; other types follow the base.
     */
    @Override
    public boolean isShadowCopyEnabled()
    {
    	return "Microsoft Windows Virtualization".equals(getType()) || "Oracle Database Server".equals(getType()) || super.isShadowCopyEnabled();
    }

    public static BackupSet getInstance(ProjectInfo pjInfo, final String type)
    {
        return getInstance(pjInfo, type, null);
    }

    /**
     * Creates a set from the project's default template for the type: the template, when present,
     * is cloned into the given or a new set, which then gets a time-based ID and the first indexed
     * name not already used in the profile. On Windows a blank LAN domain or user is filled from
     * the current session.
     */
    public static BackupSet getInstance(ProjectInfo pjInfo, final String type, BackupSet backupSet)
    {
        // The project context is required for the template, the profile's backup set list and the
        // new set's constructor.
        if(pjInfo == null)
        {
            throw new IllegalArgumentException("[BackupSet.getInstance] pjInfo cannot be NULL.");
        }

        if(backupSet == null)
        {
            backupSet = new BackupSet(pjInfo);
        }
        // Without a template the set keeps whatever the given or newly constructed object holds
        // before its ID and name are set.
        BackupSet template = pjInfo.getDefaultBackupSet(type);
        if(template != null)
        {
            template.clone(backupSet);
        }
        // The ID is the current time in milliseconds as decimal text.
        backupSet.setID(Long.toString(System.currentTimeMillis()));
        // Generate a new name
        String baseName = backupSet.getName();
        int index = 1;
        List backupSetList = pjInfo.getUserProfile().getBackupSetList();
        String newName;
        do
        {
            // The do-while tries index 1 first and counts up until
            // DefaultBackupSets.getIndexedName yields a name no existing set uses.
            newName = DefaultBackupSets.getIndexedName(baseName, index++);
		}
        while(isNameInUse(backupSetList, newName));
        backupSet.setName(newName);

        if(AppConfig.isWindows)
        {
            // Triggered by a blank domain or user; if the session lookup fails they stay as they
            // were.
            if("".equals(backupSet.getLanDomain()) || "".equals(backupSet.getLanUsername()))
            {
            	setDefaultWindowsAuthentication(backupSet);
            }
        }

        return backupSet;
    }

    /**
     * Case-sensitive exact comparison with every set's name; a null name or an empty list means
     * not in use.
     */
    protected static boolean isNameInUse(List<BackupSet> backupSetList, String name)
    {
    	if(name == null || backupSetList == null || backupSetList.size() <= 0)
    	{
    		return false;
    	}

		Iterator itr = backupSetList.iterator();
		while(itr.hasNext())
		{
			BackupSet bs = (BackupSet)itr.next();
			if(name.equals(bs.getName()))
			{
				return true;
			}
		}

		return false;
    }

	/**
	 * Copies the current session's domain and user into the set and clears its LAN password;
	 * returns false, with the set unchanged, when the helper is missing or either value is blank.
	 */
	public static boolean setDefaultWindowsAuthentication(BackupSet backupSet)
	{
        WinFileUtil us = ProjectInfo.getWindowsUtil();
		if(backupSet == null || us == null)
		{
			return false;
		}

		String domain = us.getDomainName();
		String username = us.getUsername();
		if(domain == null || "".equals(domain) || username == null || "".equals(username))
		{
			return false;
		}

		backupSet.setLanDomain(domain);
		backupSet.setLanUsername(username);
		backupSet.setLanPassword("");

		return true;
	}

	/**
	 * Fills the current Windows session's credentials into a set scheduled on this computer whose
	 * LAN user name is blank (008 BSetHandler.applyDefaultWindowsAuthentication, same rule).
	 * Returns true when the credentials were filled in.
	 */
	public boolean fixWindowsAuthenticationSettings()
	{
		if(isRunScheduleOnThisComputer() && (getLanUsername() == null || "".equals(getLanUsername().trim())))
		{
			return setDefaultWindowsAuthentication(this);
		}
		return false;
	}

	/**
	 * Adds type-specific checks on top of the base flag: a set passes only when its stored paths
	 * or settings already have the current layout.
	 */
	@Override
	public boolean isSettingsMigrated()
	{
		if(!super.isSettingsMigrated())
		{
			return false;
		}

		String type = getType();
		if("Microsoft Exchange Server".equals(type))
		{
			// Only Exchange Server sets with application version "8" are checked: piece 1 of each
			// path split on backslash must be "Microsoft Information Store", while paths with no
			// such piece pass.
			if("8".equals(getApplicationVersion()))
			{
				boolean isMigrated = true;
				Iterator itr = getSelectedSourceList().iterator();
				while(itr.hasNext())
				{
					String path = (String)itr.next();
					String folder = getSubFolderName(path, "\\", 1);
					isMigrated = (folder != null ? "Microsoft Information Store".equals(folder) : true);
					if(!isMigrated)
					{
						return isMigrated;
					}
				}
				itr = getDeselectedSourceList().iterator();
				while(itr.hasNext())
				{
					String path = (String)itr.next();
					String folder = getSubFolderName(path, "\\", 1);
					isMigrated = (folder != null ? "Microsoft Information Store".equals(folder) : true);
					if(!isMigrated)
					{
						return isMigrated;
					}
				}
			}
		}
		else if("Microsoft SQL Server".equals(type))
		{
			// A path with a single level is not migrated
			Iterator itr = getSelectedSourceList().iterator();
			while(itr.hasNext())
			{
				String path = (String)itr.next();
				// SQL paths are decoded with UrlEncoder first; a decoded path with a single
				// backslash-separated level, such as "master", marks the set as not migrated.
				if(StringUtil.split(UrlEncoder.decode(path), "\\").length == 1)
				{
					return false;
				}
			}
		}
		else if("Microsoft Windows System Backup".equals(type) || "System State".equals(type))
		{
			AbstractApplicationSettings aas = getApplicationSettings();
			// Only MSWindowsSystemStateSettings supply a target; any other settings object, or a
			// blank target, counts as not migrated.
			String target = aas instanceof MSWindowsSystemStateSettings ? ((MSWindowsSystemStateSettings)aas).getBackupTarget() : null;
			if(target == null || ("".equals(target = target.trim())))
			{
				return false;
			}
		}
		else if("Office 365 Exchange Online".equals(type))
        {
            // For Office 365 sets, piece 1 of each path split on "/" must be "Mailboxes" or
            // "Public Folders"; paths too short to have it pass.
            for (Iterator it = getSelectedSourceList().iterator(); it.hasNext(); )
            {
                String s = (String)it.next();
                String folder = getSubFolderName(s, "/", 1);
                if (folder != null)
                {
                    if (!"Mailboxes".equals(folder) && !"Public Folders".equals(folder)) return false;
                }
            }
            for (Iterator it = getDeselectedSourceList().iterator(); it.hasNext(); )
            {
                String s = (String)it.next();
                String folder = getSubFolderName(s, "/", 1);
                if (folder != null)
                {
                    if (!"Mailboxes".equals(folder) && !"Public Folders".equals(folder)) return false;
                }
            }
        }

		return true;
	}

	/**
	 * True for the ENCRYPT key type, or whenever the base class reports settings as migrated.
	 */
	public boolean isSettingPasswordsEncrypted(String encryptionKeyType)
	{
		return EncryptionSettings.KeyType.ENCRYPT.getType().equals(encryptionKeyType) || super.isSettingsMigrated();
	}

	/**
	 * Returns the piece at index level after splitting on the separator, or null when there are
	 * not enough pieces.
	 */
	private String getSubFolderName(String path, String syntax, int level)
	{
		String[] folders = StringUtil.split(path, syntax);
		if(folders.length > level)
		{
			return folders[level];
		}
		return null;
	}

	/**
	 * Makes the backup set's temporary (working) directory usable on this computer (UserProfile's
	 * profile fix-ups): the server writes its default as "${sys.user.home}/.temp" (obs User), so
	 * each "${sys.NAME}" token is replaced by this JVM's system property NAME (tokens whose
	 * property is unset stay); an empty directory gets the client's temp home. True when changed.
	 */
	public boolean fixBackupSetTemporaryDirectory()
	{
		// Expands tokens from left to right; for each token whose property is set, the text from
		// the prefix through the next '}' is replaced by the property value. If the prefix is
		// "${sys." and user.home is "/home/a", "${sys.user.home}/.temp" becomes "/home/a/.temp". A
		// blank directory instead takes the project's temp home, and without a project context
		// returns false.
		String workingDir = getWorkingDir();
		String fixed = workingDir;
		if (fixed == null || "".equals(fixed.trim()))
		{
			if (projectInfo == null)
			{
				return false;
			}
			fixed = projectInfo.getTmpHome().getAbsolutePath();
		}
		else
		{
			String prefix = PlaceholderTokens.prefixes[PlaceholderTokens.sysIndex];
			int from = 0;
			int start;
			while ((start = fixed.indexOf(prefix, from)) >= 0)
			{
				// A prefix with no closing brace ends the scan and leaves the rest of the text as
				// it is.
				int end = fixed.indexOf('}', start + prefix.length());
				if (end < 0)
				{
					break;
				}
				String value = System.getProperty(fixed.substring(start + prefix.length(), end));
				// An unset property leaves the token in place and the search continues after it.
				if (value == null)
				{
					from = end + 1;
					continue;
				}
				fixed = fixed.substring(0, start) + value + fixed.substring(end + 1);
				// The search resumes after the inserted value, so a value that itself contains the
				// prefix is not expanded again.
				from = start + value.length();
			}
		}
		// An unchanged value is not written back and reports false.
		if (fixed.equals(workingDir))
		{
			return false;
		}
		setWorkingDir(fixed);
		return true;
	}

	/**
	 * Only "Microsoft SQL Server" sets are handled, through the SQL helper; any failure is
	 * swallowed, printed only when debugging, and reported as false, as are all other types.
	 */
	public boolean fixApplicationSettings()
    {
        String type = getType();
        if("Microsoft SQL Server".equals(type))
        {
            try
            {
                SqlBackupHelper sbh = (SqlBackupHelper)getApplicationManager();
                return sbh.fixApplicationSettings(this);
            }
            catch (Throwable t)
            {
                if (DebugFlags.enabled)
                {
                    System.out.println("Cannot update application settings on backupset [" + getName() + "]" +
                            ", reason:" + t.getMessage());
                }
            }
        }
        return false;
	}

	/**
	 * File sets are handled only when SynologyUtil.isSynology is set; SQL Server sets go through
	 * the SQL helper with failures swallowed; everything else reports false.
	 */
	public boolean fixBackupSource()
	{
		String type = getType();

		if("FILE".equals(type))
		{
			if(SynologyUtil.isSynology)
			{
				return fixSynologySelectedSource();
			}
		}
		else if("Microsoft SQL Server".equals(type))
		{
			try
			{
				return ((SqlBackupHelper)getApplicationManager()).fixBackupSource(this);
			}
			catch(Throwable t)
			{
				if(DebugFlags.enabled)
				{
					System.out.println("Cannot update backup source list on backupset [" + getName() + "]" + ", reason:" + t.getMessage());
				}
			}
		}

		return false;
	}

	/**
	 * Applies only when SynologyUtil.isSynology is set and the owner equals this computer's name.
	 * Paths containing a literal backslash-u escape are passed through StringUtil.unescapeUnicode,
	 * and each list is stored back only when something in it changed; the result says whether
	 * either list changed.
	 */
	public boolean fixSynologySelectedSource()
	{
		if(SynologyUtil.isSynology && StringUtil.isEqual(AppConfig.getComputerName(), getOwner()))
		{
			boolean fixed = false;
			String regex = ".*(\\\\u)[0-9A-Za-z]{4}.*";
			List selectedSourceList = getSelectedSourceList();
			int i = 0;
			for(Iterator itr = selectedSourceList.iterator(); itr.hasNext(); i++)
			{
				String path = (String)itr.next();
				if(java.util.regex.Pattern.matches(regex, path))
				{
					path = StringUtil.unescapeUnicode(path);
					selectedSourceList.set(i, path);
					fixed = true;
				}
			}
			if(fixed)
			{
				setSelectedSourceList(selectedSourceList);
			}

			boolean fixedDeselected = false;
			List deselectedSourceList = getDeselectedSourceList();
			i = 0;
			for(Iterator itr = deselectedSourceList.iterator(); itr.hasNext(); i++)
			{
				String path = (String)itr.next();
				if(java.util.regex.Pattern.matches(regex, path))
				{
					path = StringUtil.unescapeUnicode(path);
					deselectedSourceList.set(i, path);
					fixedDeselected = true;
				}
			}
			if(fixedDeselected)
			{
				setDeselectedSourceList(deselectedSourceList);
			}

			return fixed || fixedDeselected;
		}
		return false;
	}

	/**
	 * When SynologyUtil.isSynology is set, a NOENCRYPT setting with blank algorithm and mode but a
	 * non-empty key is rewritten as DEFAULT, with the key moved to the NAS key and the key
	 * cleared; returns whether that happened.
	 */
	public static boolean fixSynologyEncryptionSettings(EncryptionSettings es)
	{
		boolean fixed = false;
		if(SynologyUtil.isSynology && es != null)
		{
			if("NOENCRYPT".equals(es.getType()) &&
				"".equals(es.getAlgorithm()) &&
			   	"".equals(es.getMode()) &&
			   	(es.getKey() != null && !"".equals(es.getKey())))
			{
				es.setType("DEFAULT");
				es.setNasKey(es.getKey());
				es.setKey("");
				fixed = true;
			}
		}
		return fixed;
	}

	/**
	 * The ShadowProtect backup type the backup page chose for the next run of a ShadowProtect set
	 * (JBackupTypePanel: "FULL", "DIFFERENTIAL" or "INCREMENTAL"); null until one is chosen.
	 * Kept on this set object only (the page's choice), not written to the profile.
	 */
	private transient String shadowProtectBackupType = null;

	public String getShadowProtectBackupType()
	{
		return shadowProtectBackupType;
	}

	public void setShadowProtectBackupType(String backupType)
	{
		this.shadowProtectBackupType = backupType;
	}

	/**
	 * The set's name as the backup status shows it, with the chosen ShadowProtect backup type
	 * after it when one is set (e.g. "My Set (DIFFERENTIAL)"); otherwise the name alone.
	 */
	public String getDisplayNameWithSetting()
	{
		String type = shadowProtectBackupType;
		return (type == null || type.isEmpty()) ? getName() : getName() + " (" + type + ")";
	}

	/**
	 * "ShadowProtect Bare Metal" sets keep their temporary files; other types follow the base.
	 */
	@Override
	public boolean isDeleteTempFile()
	{
		return !"ShadowProtect Bare Metal".equals(getType()) && super.isDeleteTempFile();
	}

	/**
	 * A single-host set owned by this computer adds its owner string split into entries;
	 * multiple-host sets, or sets owned elsewhere, use the base host list.
	 */
	@Override
	public void addHostListToSet(HashMap<String, String> set)
	{
		if(isMultipleHostBackupSet() || !isOwnedByThisComputer())
		{
			super.addHostListToSet(set);
		}
		else
		{
			splitHostListToSet(set, getOwner());
		}
	}

	/**
	 * For a multiple-host set that runs schedule or CDP on this computer, this computer's name is
	 * added to the base owner set.
	 */
	@Override
	protected HashMap<String, String> getEffectiveOwnerSet()
    {
    	HashMap<String, String> set = super.getEffectiveOwnerSet();
    	if(isMultipleHostBackupSet() && (isRunScheduleOnThisComputer() || isRunCdpOnThisComputer()))
    	{
    		splitHostListToSet(set, AppConfig.getComputerName());
    	}

		return set;
	}

	/**
	 * Multiple-host sets always count as defined; single-host sets lack an owner only when owner,
	 * schedule host list and CDP host list are all null or empty.
	 */
	public boolean isOwnerNotDefined()
	{
		if(isMultipleHostBackupSet())
		{
			return false;
		}

		String owner = getOwner();
		String schedule = getScheduleHostList();
		String cdp = getCDPHostList();

		return (owner == null || "".equals(owner)) &&
			   (schedule == null || "".equals(schedule)) &&
		       (cdp == null || "".equals(cdp));
	}

    /**
     * Multiple-host sets count as owned when schedule or CDP runs here; single-host sets compare
     * the owner string with this computer's name.
     */
    public boolean isOwnedByThisComputer()
    {

    	if(isMultipleHostBackupSet())
    	{
    		return isRunScheduleOnThisComputer() || isRunCdpOnThisComputer();
    	}
    	else
    	{
    		return isEnabledOnThisComputer(getOwner());
    	}
    }

	/**
	 * Ignored for multiple-host sets; otherwise stored under the "owner" key through updateValue.
	 */
	@Override
	public void setOwner(String str)
	{
		if(isMultipleHostBackupSet())
		{
			// Cannot set owner for multiple host backup set
			return;
		}
		updateValue("owner", str);
	}

	/**
	 * Returns the local name even for a multiple-host set, where setOwner ignores it.
	 */
	public String takeOwnership()
	{
		String localhost = AppConfig.getComputerName();
		setOwner(localhost);
		return localhost;
	}

	protected void setDefaultOwner()
    {
    	// Cannot set owner for multiple host backup set
    	if(isMultipleHostBackupSet())
    	{
    		// Sets this computer as owner only when no owner exists, checking feature by feature:
    		// schedule, CDP, logout reminder, then offline reminder. At each step, if the feature
    		// runs on this computer it takes ownership; if the feature already names any host, it
    		// stops with no owner. For example, schedule off here but a schedule host list of
    		// "PC1" leaves the owner blank.
    		return;
    	}

    	String str = getOwner();
    	if(str != null && !"".equals(str))
    	{
    		return;
    	}

		if(isRunScheduleOnThisComputer())
		{
			takeOwnership();
			return;
		}

		str = getScheduleHostList();
		if(str != null && !"".equals(str))
    	{
    		return;
    	}

		if(isRunCdpOnThisComputer())
		{
			takeOwnership();
			return;
		}

		str = getCDPHostList();
		if(str != null && !"".equals(str))
    	{
    		return;
    	}

		if(isShowLogoutBackupReminderOnThisComputer())
		{
			takeOwnership();
			return;
		}

		ReminderSettings rs = getReminderSettings();
		str = rs != null ? rs.getLogoutBackupReminderComputerName() : null;
		if(str != null && !"".equals(str))
    	{
    		return;
    	}

		if(isShowOfflineBackupReminderOnThisComputer())
		{
			takeOwnership();
			return;
		}
	}

    /**
     * To check if an instance of Destination class can run backup.
     * @param dest
     * @exception Exception This contains the reason when an instance of Destination class cannot run backup.
     */
    public void validateDestination(AbstractDestination dest) throws Exception
    {
        // Runs only the index upgrade check, without the data migration checks.
        validateDestination(dest, false);
    }

    /**
     * To check if an instance of Destination class can run backup.
     * @param dest
     * @param isCheckDataMigration True if to check data migration for V6 backup data, otherwise False.
     * @exception Exception This contains the reason when an instance of Destination class cannot run backup.
     */
    public void validateDestination(AbstractDestination dest, boolean isCheckDataMigration) throws Exception
    {
        // A null destination passes. An index catalog awaiting upgrade always blocks; the
        // migration checks run only when asked for and required, and pass only for VERIFIED
        // status. FINISHED throws one of two messages depending on whether the migration mapping
        // is merged into the index, and any other status throws the not-completed message.
        if (dest == null)
        {
            return;
        }

        if (dest.isV6Index2Migrate())
        {
            throw new Exception(ObcRes.messages.getMessage("RUN_BACKUP_TO_UPGRADE_INDEX_CATALOG",
                                        dest.getName(), getName()));
        }

        if (!isCheckDataMigration)
        {
            return;
        }

        if (!DataMigrationHelper.isDataMigrationRequired(dest))
        {
            return;
        }

        String migrationStatus = dest.getDataMigrationStatus();
        if (AbstractDestination.DataMigrationStatus.VERIFIED.getValue().equals(migrationStatus))
        {
            return;
        }

        if (AbstractDestination.DataMigrationStatus.FINISHED.getValue().equals(migrationStatus))
        {
            if (dest.isDataMigrationMappingMergedToIndex())
            {
                throw new IncompleteDataMigrationException(ObcRes.messages.getMessage("V6_DATA_MIGRATION_TO_VERIFY",
                                        dest.getName(), getName()));
            }
            else
            {
                throw new IncompleteDataMigrationException(ObcRes.messages.getMessage("RUN_BACKUP_TO_UPDATE_INDEX_CATALOG_FOR_MIGRATED_V6_DATA",
                                        dest.getName(), getName()));
            }
        }

        throw new IncompleteDataMigrationException(ObcRes.messages.getMessage("V6_DATA_MIGRATION_NOT_COMPLETED",
                dest.getName(), getName()));
    }

    /**
     * The same check before the named operation (space free-up, integrity check) runs; the 007
     * screens call the no-argument form for these operations, so the check does not depend on it.
     */
    public void validateBackupSetRunnable(com.ixdaria.afc.cloud.obs.ProgressInfo$Operation operation) throws Exception
    {
        validateBackupSetRunnable();
    }

    /**
     * Without a project context nothing is checked. OBC projects reject sets that run on the
     * server; otherwise "Office 365 Exchange Online" sets get the mailbox user limit check.
     */
    public void validateBackupSetRunnable() throws Exception
    {
        if (projectInfo == null)
        {
            return;
        }

        if (projectInfo.isOBC() && isRunOnServer())
        {
            throw new Exception(ObcRes.messages.getMessage("THIS_BACKUP_SET_CAN_RUN_OPERATION_ON_SERVER_ONLY",
                    getName()));
        }
        else if ("Office 365 Exchange Online".equals(getType()))
        {
            validateOffice365ExchangeOnlineBackupSetRunnable();
        }
    }

    /**
     * A Google Workspace set runs only while the profile's Google Workspace module grants users
     * (UserProfile.getGoogleWorkspaceQuota above 0); no profile or no quota throws, as the
     * Exchange Online check does for a limit of 0.
     */
    public void validateGwsBackupSetRunnable() throws MultipleMailboxAccountsException
    {
        UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
        long quota = userProfile != null ? userProfile.getGoogleWorkspaceQuota() : 0;
        if (quota <= 0)
        {
            throw new MultipleMailboxAccountsException(0, getName());
        }
    }

    /**
     * Counts distinct mailbox user names across the profile's Office 365 sets, starting with this
     * set's own, and throws as soon as the count passes the product limit. Integer.MAX_VALUE skips
     * the check and 0 always throws. For example, a limit of 2 with this set on user A and others
     * on B and C throws on reaching C, reporting C.
     */
    public void validateOffice365ExchangeOnlineBackupSetRunnable() throws MultipleMailboxAccountsException
    {
        // If the maximum is Integer.MAX_VALUE, there is no limit
        int maxUsers = ProjectInfo.getConstant().getMaxOffice365Users();
        if(maxUsers == Integer.MAX_VALUE)
        {
            return;
        }
        else if(maxUsers == 0)
        {
            throw new MultipleMailboxAccountsException(0, getOffice365ExchangeOnlineDestination() != null ? getOffice365ExchangeOnlineDestination().getUserName() : null);
        }

        // Check the number of O365 backup set
        UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
        // Without a profile, or with no sets in it, the check passes.
        List backupSetList = userProfile != null ? userProfile.getBackupSetList() : null;
        
        if(backupSetList == null || backupSetList.isEmpty())
        {
            return;
        }
        
        ArrayList<String> uniqueUserNameList = new ArrayList();
        
        // Get username of this current backupSet
        Office365ExchangeOnlineDestination dest = getOffice365ExchangeOnlineDestination();
        String destUsername = dest != null ? dest.getUserName() : null;
        if (destUsername != null && !"".equals(destUsername))
        {
            uniqueUserNameList.add(destUsername);
        }
        
        for (Iterator it = backupSetList.iterator(); it.hasNext(); )
        {
            BackupSet bs = (BackupSet)it.next();
            
            // Check if this backup set is for Office 365 Exchange Online
            if(!"Office 365 Exchange Online".equals(bs.getType())) continue;
            dest = bs.getOffice365ExchangeOnlineDestination();
            destUsername = null;
            destUsername = dest != null ? dest.getUserName() : null;
            
            // Blank names are not counted, and contains keeps this set's own user from being
            // counted twice when the loop reaches this set in the profile list.
            if (destUsername != null && !"".equals(destUsername) && !uniqueUserNameList.contains(destUsername))
            {
                uniqueUserNameList.add(destUsername);
            }
            
            // Check if the number of unique username > maxUsers, break immediately
            if(uniqueUserNameList.size() > maxUsers)
            {
                throw new MultipleMailboxAccountsException(maxUsers, destUsername);
            }
        }
    }

    /**
     * OpenDirect needs both the base application support and the product's support.
     */
    @Override
    public boolean isApplicationSupportOpenDirect()
    {
        return super.isApplicationSupportOpenDirect() && isProductSupportOpenDirect(projectInfo);
    }

    /**
     * Only a product constant that is a ProjectConstant can grant support; a null project or any
     * other constant gives false.
     */
    public static boolean isProductSupportOpenDirect(final ProjectInfo pjInfo)
    {
        ProjectConstant newProjectConstant = pjInfo != null && pjInfo.getProductConstant() instanceof ProjectConstant ? (ProjectConstant)pjInfo.getProductConstant() : null;
        return newProjectConstant != null && newProjectConstant.isOpenDirectSupported();
    }

    /**
     * Whether the restore screens leave this set out of their backup set lists
     * (RestoreSourcePanel/RestoreBackupSetPanel). No setting sets it: the default false lists
     * every set, as before.
     */
    private boolean hideBackupSetTypeForRestore = false;

    public boolean isHideBackupSetTypeForRestore()
    {
        return hideBackupSetTypeForRestore;
    }

    public void setHideBackupSetTypeForRestore(boolean hide)
    {
        this.hideBackupSetTypeForRestore = hide;
    }

    /**
     * Whether the set's application restores through OpenDirect only (RestoreSourcePanel then
     * disables normal restore). No setting sets it: the default false keeps both restore modes.
     */
    private boolean applicationSupportOpenDirectOnly = false;

    public boolean isApplicationSupportOpenDirectOnly()
    {
        return applicationSupportOpenDirectOnly;
    }

    public void setApplicationSupportOpenDirectOnly(boolean openDirectOnly)
    {
        this.applicationSupportOpenDirectOnly = openDirectOnly;
    }
    
    /**
     * The CDP schedule is withheld when there is no profile or the profile has CDP disabled.
     */
    @Override
    protected DbCdpSchedule getDbCdpSchedule()
    {
        UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
        return userProfile != null && userProfile.isCDPEnabled() ? super.getDbCdpSchedule() : null;
    }
}
