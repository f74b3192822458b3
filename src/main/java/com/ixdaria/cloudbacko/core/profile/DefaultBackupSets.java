/*
 * Builds a default backup set for each backup module the current edition offers and keeps these
 * sets keyed by their module type string. populateBackupSets works out a working directory and a
 * shadow-copy flag once. It then has createBackupSet build each set and fill its schedules,
 * destination, encryption, CDP, deduplication, retention, filter, reminder, bandwidth and
 * application settings through public static helpers, which callers can also use one at a time.
 * Windows drive scans, the VSS probe and the temp-directory candidates supply the working
 * directory and shadow-copy defaults. The naming helpers all use getIndexedName to form names such
 * as Daily-1 or AmazonS3-2.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.backup.cmd.ObcFlags;
import com.ixdaria.backup.cmd.OracleDefaults;
import com.ixdaria.backup.cmd.BackupSetBase;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.core.profile.ScheduleFactory;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Class to initialize default backup sets on different platforms. 
 */
public class DefaultBackupSets extends BackupSetBase
{			
	/**
	 * Building the object fills the inherited backupSets map at once, so getBackupSet can be
	 * called right after construction.
	 */
	public DefaultBackupSets(ProjectInfo profile)
	{
		super(profile);
		// initBackupSets reads projectInfo and backupSets, which come from the superclass, so it
		// must run after super(profile).
		initBackupSets();
	}
	//--------------------
	
		/** Initialize the default backup sets */
	private void initBackupSets()
	{
		// Passes the inherited map, so whatever it held is replaced by the edition's defaults.
		populateBackupSets(projectInfo, backupSets);
	}
	//-----------------
	
	/** Populate a given map with default backup sets */
	public static void populateBackupSets(ProjectInfo projectInfo, HashMap<String, BackupSet> backupSetMap)
	{
		// Clearing first means the map holds only the defaults built below; if the edition offers
		// no modules, the method returns and the map stays empty.
		backupSetMap.clear();
		
		// Each OptionItem value is a backup set type string such as FILE or MySQL, and it becomes
		// both the set's type and its map key.
		OptionItem[] optionItems = ProjectInfo.getEdition().getBackupModules();
		
		if (optionItems == null || optionItems.length == 0)
			return;
			
		// Stays null for every set, so createBackupSet gets no destination path; since
		// createBackupSet also passes addLocalIfEmpty false, no local destination is added.
		String destinationPath = null;
		// The working directory and shadow-copy support are worked out once here and shared by all
		// sets, so the drive scan and the VSS probe do not repeat per module. A non-null Boolean
		// also stops applyBackupSetDefaults from probing again.
		String workingDir = getDefaultWorkingDir(projectInfo);
		Boolean shadowCopyEnabled = isVssSupported(projectInfo);
		
		for (OptionItem optionItem: optionItems)
		{
			// Get the type for the current backup set
			String type = optionItem.getValue();
			BackupSet backupSet = createBackupSet(projectInfo, type, destinationPath, workingDir, shadowCopyEnabled);
				
			// Keyed by type, so if a type is listed twice, the map keeps only the set built last.
			backupSetMap.put(type, backupSet);
		}
			
	}
	//-----------------

	/** Returns the default backup set of the given type, or null if none exists */
	@Override
	public BackupSet getBackupSet(String name)
	{
		// Looks up the set stored under this type key in the map filled at construction; a key not
		// present gives null.
		if (backupSets.containsKey(name))
		{
			return backupSets.get(name);
		}
		else
		{
			return null;	
		}
	}
	//----------------

	/** Returns true unless this computer runs on an older Windows version */
	private static boolean isModernWindows()
	{
			// A non-Windows system counts as modern here, which is why shouldShowLogoutReminder
			// adds its own isWindows test.
			if (!SystemInfo.isWindows)
			{
				return true;
			}
			else if (SystemInfo.isWindowsDesktopEdition || SystemInfo.isWindowsServerEdition)
			{
				// Desktop and server editions are accepted without checking the version number.
				return true;
			}
			else
			{
				// For other Windows systems, osVersion must parse as a decimal number. For
				// example, 6.1 passes when isWindowsNt is also set, and 5.1 fails. A string that
				// Float.parseFloat cannot read throws NumberFormatException.
				return Float.parseFloat(SystemInfo.osVersion) >= 6.0f && SystemInfo.isWindowsNt;
			}
	}	
	//------------------
	
	/** Returns {baseName}-{index}, or {baseName} itself if it is null or blank; throws if {index} < 1 */
	public static String getIndexedName(String baseName, int index)
	{
		// A null or blank name comes back unchanged before the index is checked, so
		// getIndexedName("", 0) returns "" instead of throwing.
		if (baseName == null || "".equals(baseName.trim()))
			return baseName;
		
		 // Indexes start at 1: getIndexedName("Filter", 2) gives Filter-2, while index 0 or any
		 // negative index throws.
		 if (index < 1)
			 throw new IllegalArgumentException("[DefaultBackupSets.getName] Invalid index offset: " + index);
		 
        return	baseName + "-" + index;
	}	
	//------------------
	
	/** Returns drive letter of given drive type with largest free space, or null if no such drive exists. */
	private static String findDriveByType(int type, long minTotalSpace)
	{
		long freeSpace = 0L;
		
		// Drives are scanned only on Windows; every other system gets null from the final return.
		if (SystemInfo.isWindows)
		{
			WinFileUtil WFU = ProjectInfo.getWinFileUtil();
			// Without a WinFileUtil instance no drive can be queried, so no drive is chosen.
			if(WFU == null)
			{
				return null;
			}

			String[] drives = WFU.getLogicalDrives();
			
			if (drives == null || drives.length <= 0) {
				return null;
			} 
			
			String availableDrive = null;
			long availableSpace = 0L;
	
			for (int i=0; i<drives.length; i++)
			{
				// A drive qualifies only when its type matches and its total size is at least
				// minTotalSpace. Free space is queried only for drives that qualify.
				if (WFU.getDriveType(drives[i]) == type && WFU.getTotalDiskSpace(drives[i]) >= minTotalSpace)
				{
					freeSpace = WFU.getFreeDiskSpace(drives[i]);
					
					// Select drive with largest free space
					if (availableDrive == null || freeSpace > availableSpace)
					{
						// The strict greater-than keeps the earlier drive on a tie: if C: and D:
						// both report 10 GB free and C: is listed first, C: is returned.
						availableDrive = drives[i];
						availableSpace = freeSpace;
					}	
				}		
		        
		    }
			
			return availableDrive;
		}
		
		return null;			
	}
	//-----------------
	
	private static File getProductDir(File workingDir) {
		// Appends the edition's install directory name to the given directory, so a drive root
		// such as E:\ becomes E:\ followed by that name.
		return new File(workingDir, ProjectInfo.getEdition().getInstallDir());
	}
	
	private static boolean isDirUsable(File testDir) {
		// A null candidate is unusable. Otherwise the directory must pass both
		// FileUtil.ensureDirExistence and FileUtil.checkDirectoryWritable, and any Throwable from
		// either call, not just an IOException, marks it unusable.
		if (testDir != null) {
			try {
				FileUtil.ensureDirExistence(testDir);
				FileUtil.checkDirectoryWritable(testDir);
				
				return true;
			} catch (Throwable t) {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	public static String getTypeName(String type)
	{
		// Maps a backup set type string to the short default set name. Both Exchange mail variants
		// give Mailbox, and any type not listed, such as Google Workspace or null, gives
		// BackupSet.
		String typeName;
		
		if ("FILE".equals(type))
			typeName = "File";
		else if ("Cloud File".equals(type))
			typeName = "CloudFile";	
		else if ("Linux Bare Metal".equals(type))
			typeName = "LinuxBareMetal";	
		else if ("Lotus Domino".equals(type))
			typeName = "Domino";	
		else if ("Lotus Notes".equals(type))
			typeName = "Note";	
		else if ("Microsoft Exchange Server".equals(type))
			typeName = "Exchange";	
		else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
			typeName = "Mailbox";	
		else if ("Microsoft SQL Server".equals(type))
			typeName = "MSSQL";	
		else if ("Microsoft Windows Virtualization".equals(type))
			typeName = "Hyper-V";
		else if ("Microsoft Windows System Backup".equals(type))
			typeName = "WinSys";
		else if ("MySQL".equals(type))
			typeName = "MySQL";	
		else if ("MariaDB".equals(type))
			typeName = "MariaDB";
		else if ("Office 365 Exchange Online".equals(type))
			typeName = "Microsoft365";	
		else if ("Oracle Database Server".equals(type))
			typeName = "Oracle";	
		else if ("PostgreSQL".equals(type))
			typeName = "PostgreSQL";	
		else if ("Tibero Database Server".equals(type))
			typeName = "Tibero";	
		else if ("System State".equals(type))
			typeName = "SystemState";	
		else if ("VMware Virtualization".equals(type))
			typeName = "VMware";	
		else if ("ShadowProtect Bare Metal".equals(type))
			typeName = "ShadowProtect";
		else
			typeName = "BackupSet";
		
		return typeName;
	}
	//------------------

	public static String getScheduleName(AbstractSchedule schedule, int index) 
	{
		String typeName;
		
		// Schedule classes are checked in this order. Any other class, or a null schedule
		// (instanceof is false for null), falls back to Schedule.
		if (schedule instanceof DailySchedule)
			typeName = "Daily";
		else if (schedule instanceof WeeklySchedule)
			typeName = "Weekly";
		else if (schedule instanceof MonthlySchedule)
			typeName = "Monthly";
		else if (schedule instanceof CustomSchedule)
			typeName = "Custom";
		else
			typeName = "Schedule";

		// For example, a WeeklySchedule with index 1 becomes Weekly-1; an index below 1 throws
		// from getIndexedName.
		return getIndexedName(typeName, index);
	}
	//------------------
	
	private static boolean shouldRunScheduleLocally()
	{		
		// The edition decides whether new sets run their schedule on this computer;
		// createBackupSet adds default schedules only when this is true.
		return ProjectInfo.getEdition().isScheduleSupported();
	}	
	//------------------
			
	/** Add default schedule(s) for the given backup set type, if no schedule exists yet */
	public static void addDefaultSchedules(ScheduleSettings scheduleSettings, String type, String mssqlBackupMode)
	{
		// Defaults are added only when ScheduleSettings is empty. If any of the four lists holds a
		// schedule, the method returns without change, so calling it again never duplicates
		// schedules.
		if (scheduleSettings.getDailyScheduleList().size()
		+ scheduleSettings.getWeeklyScheduleList().size()
		+ scheduleSettings.getMonthlyScheduleList().size()
		+ scheduleSettings.getCustomScheduleList().size()
		> 0)
			return;
		// Each schedule gets a fresh ID from Key.generateID. Types with no branch here, including
		// Google Workspace and unknown strings, get no schedule.
		if ("FILE".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createFileBackupSchedule(Key.generateID()));
		}
		else if ("Cloud File".equals(type) || "Office 365 Exchange Online".equals(type))
		{
			// No default schedule for these types
		}
		else if ("Lotus Domino".equals(type))
		{
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createDatabaseWeeklySchedule(Key.generateID()));	
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createTransactionLogWeeklySchedule(Key.generateID()));
		}
		else if ("Lotus Notes".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDatabaseDailySchedule(Key.generateID()));	
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createDatabaseWeeklyScheduleOther(Key.generateID()));	
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createTransactionLogWeeklyScheduleOther(Key.generateID()));
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type) || "Microsoft Exchange Mail".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDefaultDailySchedule(Key.generateID()));		
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			// Mode "1" gives a full weekly schedule plus a transaction log schedule. Any other
			// value, null included, gives only the schedule from createFullWeeklyLogSchedule.
			if ("1".equals(mssqlBackupMode))
			{
			    scheduleSettings.addWeeklySchedule(ScheduleFactory.createFullWeeklySchedule(Key.generateID()));	
			    scheduleSettings.addWeeklySchedule(ScheduleFactory.createTransactionLogBackupSchedule(Key.generateID()));
			}
			else
			{
				scheduleSettings.addWeeklySchedule(ScheduleFactory.createFullWeeklyLogSchedule(Key.generateID()));
			}
		}	
		else if ("MySQL".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDailyDatabaseSchedule(Key.generateID()));	
		}	
		else if ("MariaDB".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDailyDatabaseScheduleAlt(Key.generateID()));	
		}
		else if ("Linux Bare Metal".equals(type))
		{
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createNightlyDatabaseSchedule(Key.generateID()));
		}						
		else if ("Oracle Database Server".equals(type))
		{
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createTablespaceBackupSchedule(Key.generateID()));
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createRedoLogBackupSchedule(Key.generateID()));
		}				
		else if ("PostgreSQL".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDailyDatabaseScheduleThree(Key.generateID()));
		}	
		else if ("Tibero Database Server".equals(type))
		{
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createTiberoTablespaceSchedule(Key.generateID()));	
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createTiberoRedoLogSchedule(Key.generateID()));
		}		
		else if ( "System State".equals(type))
		{
			scheduleSettings.addWeeklySchedule(ScheduleFactory.createDefaultWeeklySchedule(Key.generateID()));		
		}				
		else if ( "ShadowProtect Bare Metal".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDailyLogSchedule(Key.generateID()));		
		}				
		else if ( "Microsoft Windows System Backup".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDefaultDailyScheduleTwo(Key.generateID()));		
		}
		else if ( "Microsoft Windows Virtualization".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDefaultDailyScheduleThree(Key.generateID()));		
		}
		else if ( "VMware Virtualization".equals(type))
		{
			scheduleSettings.addDailySchedule(ScheduleFactory.createDefaultDailyScheduleFour(Key.generateID()));		
		}
	}		
	//------------------
		
	private static String getDefaultDestinationPath()
	{
		String path = null;
		// Use the removable drive (type 2) with the most free space as destination
		String drive = findDriveByType(2, 2L << 20/* 2MB */);

		// Without a qualifying removable drive the result is null. Otherwise it is the absolute
		// path of the install directory on that drive, as built by getProductDir.
		if (drive != null && !"".equals(drive))
		{
			path = getProductDir(new File(drive)).getAbsolutePath();
		}
		return path;
	}
	//------------------
	
	/** Returns the display name of given cloud type */
	public static String getCloudTypeName(String type)
	{
		// Each enum constant's name() is compared with the incoming type. S3 becomes AmazonS3 and
		// Pooled becomes DestinationPool, several others keep their enum name, and unknown or null
		// types become Destination.
		String typeName;
		
		// Use short-hand display name of cloud type as default destination name
		if (IConstant$Cloud.Local.name().equals(type))
			typeName = IConstant$Cloud.Local.name();
		else if (IConstant$Cloud.Aliyun.name().equals(type))
			typeName = IConstant$Cloud.Aliyun.name();
		else if (IConstant$Cloud.CTYun.name().equals(type))
			typeName = IConstant$Cloud.CTYun.name();	
		else if (IConstant$Cloud.Backblaze.name().equals(type))
			typeName = IConstant$Cloud.Backblaze.name();
		else if (IConstant$Cloud.Wasabi.name().equals(type))
			typeName = IConstant$Cloud.Wasabi.name();			
		else if (IConstant$Cloud.CloudDrive.name().equals(type))
			typeName = "AmazonCloudDrive";	
		else if (IConstant$Cloud.S3.name().equals(type))
			typeName = "AmazonS3";	
		else if (IConstant$Cloud.AWSCompatible.name().equals(type))		
			typeName = IConstant$Cloud.AWSCompatible.name();			
		else if (IConstant$Cloud.GCS.name().equals(type))
			typeName = "GoogleCloudStorage";	
		else if (IConstant$Cloud.GDrive.name().equals(type))
			typeName = "GoogleDrive";	
		else if (IConstant$Cloud.Azure.name().equals(type))
			typeName = "MicrosoftAzure";	
		else if (IConstant$Cloud.OneDrive.name().equals(type))
			typeName = IConstant$Cloud.OneDrive.name();
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(type))
			typeName = "OneDriveForBusiness";		
		else if (IConstant$Cloud.Rackspace.name().equals(type))
			typeName = IConstant$Cloud.Rackspace.name();
		else if (IConstant$Cloud.OpenStack.name().equals(type))
			typeName = IConstant$Cloud.OpenStack.name();			
		else if (IConstant$Cloud.Dropbox.name().equals(type))
			typeName = IConstant$Cloud.Dropbox.name();
		else if (IConstant$Cloud.FTP.name().equals(type))
			typeName = IConstant$Cloud.FTP.name();
		else if (IConstant$Cloud.SFTP.name().equals(type))
			typeName = IConstant$Cloud.SFTP.name();
		else if (IConstant$Cloud.SCP.name().equals(type))
			typeName = IConstant$Cloud.SCP.name();
		else if (IConstant$Cloud.Pooled.name().equals(type))
			typeName = "DestinationPool";
		else
			typeName = "Destination";
		
		return typeName;
	}
	//------------------
	
	
    public static String getDestinationName(String type, int index) 
	{
		// For example, getDestinationName("S3", 2) gives AmazonS3-2; an index below 1 throws.
		return getIndexedName(getCloudTypeName(type), index);
	}
	//------------------
		
	/** Add a default destination for the backup set */
	public static void addDefaultDestination(DestinationSettings destinationSettings, String destinationAccessPath, boolean addLocalIfEmpty, int index)
	{
		// The list is changed in place and later handed back through setDestinationList.
		List destinationList = destinationSettings.getDestinationList();
				
	// Add default destination if no destination exists
		if(addLocalIfEmpty && destinationList.isEmpty())
		{
			// A local destination is created only when the caller asks for one and no destination
			// exists yet. A null or empty path falls back to the removable drive found by
			// getDefaultDestinationPath.
			if (destinationAccessPath == null || "".equals(destinationAccessPath))
				destinationAccessPath = getDefaultDestinationPath();
		    
			// If that fallback also yields nothing, no destination is added and the list stays
			// empty.
			if (destinationAccessPath != null && !"".equals(destinationAccessPath))
		    {
		        LocalDestination localDestination = new LocalDestination();
		        // The name comes from getCloudTypeName applied to the destination's own type, plus
		        // the given index.
		        localDestination.setName(getDestinationName(localDestination.getType(), index));
		        localDestination.setAccessInfo(new AccessInfo("", destinationAccessPath));
		        
		        destinationList.add(localDestination);
		    }
		}	
		
		// Set to unlimited concurrent upload threads when more than one destination exists
		if (ProjectInfo.getEdition().isConcurrentBackupEnabled() && destinationList.size() > 1)
		{
			// Upload concurrency is unlimited when concurrent backup is enabled and there are two
			// or more destinations. One destination, or the edition setting being off, gives 1.
			// The level is recalculated on every call, even when nothing was added.
			destinationSettings.setConcurrencyLevel(Integer.MAX_VALUE);
		}
		else
		{
			destinationSettings.setConcurrencyLevel(1);
		}
		
		destinationSettings.setDestinationList(destinationList);
	}
				
		private static boolean isRunCdpLocally()
		{
	    	// CDP never runs on this computer for sets built here; createBackupSet passes this
	    	// value to setRunCdpOnThisComputer.
	    	return false;
		}	
		//------------------
	
	/**
	 * Sets some default properties for the given <code>AbstractCDPSettings</code> object on
	 * the first-time installation.
	 */
	public static void setDefaultCdpSettings(AbstractCDPSettings cdpSettings)
	{
		// Every CDP settings object gets interval 5; any subclass other than the two below gets
		// nothing more.
		cdpSettings.setBackupInterval(5);
		
	    // File CDP also caps file size at 4294967296 bytes (2^32) and excludes system files;
	    // database CDP uses backup type DATABASE.
	    if (cdpSettings instanceof FileCDPSettings)
	    {
		    ((FileCDPSettings) cdpSettings).setMaxFileSize(4294967296L); //4GB
		    ((FileCDPSettings) cdpSettings).setExcludeSystemFiles(true);
	    }
	    else if (cdpSettings instanceof DatabaseCDPSettings)
	    {
	    	((DatabaseCDPSettings) cdpSettings).setBackupType("DATABASE");
	    }
	    
	}
	//-----------------
		
    public static void setDefaultDeduplication(DeduplicationSettings dedupSettings, String type)
	{
		// Note: Currently, all new backupsets have deduplication enabled
		dedupSettings.setEnabled(true);
		// Only the VMware and Hyper-V types get VM_BLOCK_SIZE; every other type, null included,
		// gets DEFAULT_BLOCK_SIZE. Deduplication is switched on in all cases.
		dedupSettings.setBlockSize(("VMware Virtualization".equals(type) || "Microsoft Windows Virtualization".equals(type)) ?
			DeduplicationSettings.VM_BLOCK_SIZE : DeduplicationSettings.DEFAULT_BLOCK_SIZE);
	}
	//-----------------
	
	public static String getRetentionPolicyName(String type, int index) 
	{
		String typeName;
		
		// equals is called on type, so a null type throws NullPointerException. Unknown types give
		// RetentionPolicy; for example, ("MONTHLY", 3) gives Monthly-3.
		if (type.equals("CUSTOM"))
			typeName = "Custom";
		else if (type.equals("DAILY"))
			typeName = "Daily";
		else if (type.equals("WEEKLY"))
			typeName = "Weeky";
		else if (type.equals("MONTHLY"))
			typeName = "Monthly";
		else if (type.equals("QUARTERLY"))
			typeName = "Quarterly";
		else if (type.equals("YEARLY"))
			typeName = "Yearly";
		else
			typeName = "RetentionPolicy";

		return getIndexedName(typeName, index);
	}
	//-----------------

	/** Set default retention policy for the backup set: a simple policy of 30 days */
	public static void setDefaultRetentionPolicy(RetentionPolicySettings retentionPolicySettings)
	{
		// Overwrites any earlier enabled flag, type, period or unit on the given settings, so this
		// call resets a policy that was already set.
		retentionPolicySettings.setEnabled(true);
		retentionPolicySettings.setType("SIMPLE");
		retentionPolicySettings.setPeriod(30);
		retentionPolicySettings.setUnit("DAYS");
		
	}
	//-----------------

	/** Returns the name for given filter */
	public static String getFilterName(int index) 
	{
		// For example, index 1 gives Filter-1.
		return getIndexedName("Filter", index);
	}
	//-----------------

	/** Set default filter for the backup set, currently no default filter */
	public static void setDefaultFilter(FilterSettings filterSettings)
	{
		// Only the enabled flag changes; any filters already in the settings are left in place.
		filterSettings.setEnabled(false);
	}
	//-----------------
	
	public static String getPrePostBackupName(boolean preBackup, int index)
	{
		// For example, (true, 2) gives Pre-Backup-2 and (false, 1) gives Post-Backup-1.
		if (preBackup)
			return getIndexedName("Pre-Backup", index);
		else
			return getIndexedName("Post-Backup", index);
	}
	//------------------

	/** Returns true if logout reminder should be checked, currently only Windows is supported */
	private static boolean shouldShowLogoutReminder()
	{
		// The isWindows test is needed here because isModernWindows returns true for non-Windows
		// systems.
		return SystemInfo.isWindows && isModernWindows();
	}
	//------------------

	/** Returns true if offline backup reminder should be checked, currently only Windows is supported */
	private static boolean shouldShowOfflineReminder()
	{
		// Applies the same rule, so the logout and offline reminder flags set in createBackupSet
		// always match.
		return shouldShowLogoutReminder();
	}
	//------------------
	
	public static void setDefaultReminder(ReminderSettings rs)
	{
		// Sets the reminder's interval fields to 7 days and 1 hour on the given settings object.
		rs.setBackupIntervalDay(7);
		rs.setBackupIntervalHour(1);
	}
	//------------------
	
	/** Returns the name for given bandwidth control */
	public static String getBandwidthControlName(int index) 
	{
		// For example, index 1 gives "Bandwidth Control-1", space included.
		return getIndexedName("Bandwidth Control", index);
	}
	//-----------------
	
	/** Set default BandwidthControl for the backup set, currently no default BandwidthControl */
	public static void setDefaultBandwidthControl(BandwidthControlSettings bandwidthControlSettings)
	{
		// Only disables bandwidth control; existing bandwidth entries are not removed.
		bandwidthControlSettings.setEnabled(false);
	}
	//-----------------

	private static String getDefaultWorkingDir(ProjectInfo projectInfo)
	{		
		// The Windows fixed-drive candidate and the install-root and current-directory candidates
		// use this subfolder name; the system temp candidate does not.
		String subDir = SystemInfo.isWindows? "Temp" : "tmp";
		
		// Use Temp folder of the fixed drive (type 3) with the most free space, if available
		if (SystemInfo.isWindows) {
			// A minimum size of 0 means any fixed drive qualifies. If the drive with the most free
			// space is D:\, the candidate is D:\Temp followed by the install directory name.
			String drive = findDriveByType(3, 0);
			
			if (drive != null && !"".equals(drive)) {
				File workingDir = getProductDir(new File(drive, subDir));
				
				if (isDirUsable(workingDir)) {
					return workingDir.getAbsolutePath();
				}
			}
		}
		
		// Candidates are tried in a fixed order: fixed drive, system temp directory, install root,
		// then current directory. The first one that isDirUsable accepts is returned.
		if (!SystemInfo.ignoreSystemTempDir) {		
			// Use default working directory of system, if available
			String systemTempDirPath = System.getProperty("java.io.tmpdir");
			
			if (systemTempDirPath != null && !"".equals(systemTempDirPath)) {
				// The install directory name is appended to java.io.tmpdir, so /tmp becomes /tmp
				// followed by that name.
				File workingDir = getProductDir(new File(systemTempDirPath));
				
				if (isDirUsable(workingDir)) {
					return workingDir.getAbsolutePath();
				}
			}
		}
		
		// Use product installation root dir, if available
		File productRootDir = (projectInfo != null)? projectInfo.getAppHome() : null;
		
		// A null projectInfo skips this candidate; here subDir sits directly under the app home,
		// with no install directory name added.
		if (productRootDir != null) {
			File workingDir = new File(productRootDir, subDir);
			
			if (isDirUsable(workingDir)) {
				return workingDir.getAbsolutePath();
			}
		}
		
		// Fall back to current product working dir, if necessary
		File workingDir = new File(".", subDir);
		
		// Resolved against the process's current directory by getAbsolutePath. If this also fails,
		// the empty string below is returned, which applyBackupSetDefaults stores as is.
		if (isDirUsable(workingDir)) {
			return workingDir.getAbsolutePath();
		}
		
		// Worst case, return empty string for working dir path
		return "";
	}
	//-----------------

	private static boolean isVssSupported(ProjectInfo projectInfo)
	{
		// The global disable flag overrides every other check.
		if (ObcFlags.isVssDisabled)
		{
			return false;
		}			
		else if (SystemInfo.IS_VSS_OS && projectInfo.getUserProfile().isShadowCopyEnabled())
		{
			// Probing happens only on a VSS-capable OS whose user profile enables shadow copy. Any
			// Exception during the probe is printed and gives false.
			try
			{
				WinFileUtil WFU = ProjectInfo.getWinFileUtil();
				if(WFU == null)
				{
					return false;
				}

				// COM is initialised before the ShadowCopy probe. It is always released in the
				// finally block, including on the early returns inside the inner try.
				WFU.CoInitializeEx(0);
				
				try
				{
					BackupSetEvent bse = new BackupSetEvent();
					
					ShadowCopy scp = new ShadowCopy(projectInfo, bse);
					
					// If the native library did not load, shadow copy is reported as unsupported.
					if (!ShadowCopy.libraryLoaded)
					{
						return false;
					}
					else
					{
						// true follows whenever this call completes without an exception; its
						// return value does not affect the result.
						scp.isShadowSupport(bse, false);
						
						return true;
					}
				}
				finally
				{
					WFU.CoUninitialize();
				}			
			}
			catch (Exception e)
			{
				System.out.println("isVssSupport : " + e.getMessage());
				
				return false;
			}				
		}
		else
			return false;
	}
	//-----------------
	
	public static void applyBackupSetDefaults(BackupSet backupSet, String workingDir, Boolean shadowCopyEnabled)
	{		
		// type must already be set, because equals is called on it below. A null or empty
		// workingDir makes this method call getDefaultWorkingDir, which can itself return an empty
		// string.
		String type = backupSet.getType();
		
		// Set default working dir from pre-fetched working dir, if specified
		if (workingDir == null || "".equals(workingDir))
			workingDir = getDefaultWorkingDir(backupSet.getProjectInfo());
		
		// Null means not yet known, so the VSS probe runs. A given true or false is used as it is,
		// which lets callers such as populateBackupSets skip repeated probes.
		if (shadowCopyEnabled == null)
	    	shadowCopyEnabled = isVssSupported(backupSet.getProjectInfo());

    	backupSet.setWorkingDir(workingDir);
	    // Temp files are kept for Windows System Backup, System State and ShadowProtect Bare
	    // Metal, and deleted for every other type.
	    backupSet.setDeleteTempFile(type.equals("Microsoft Windows System Backup") ||
	    	type.equals("System State") ||
	    	type.equals("ShadowProtect Bare Metal") ?
	    	false : true);
	    backupSet.setFollowLink(true);
	    // shadowCopyEnabled is non-null by this point because of the check above, so unboxing
	    // cannot fail.
	    backupSet.setShadowCopyEnabled(shadowCopyEnabled.booleanValue());
	    backupSet.setUploadPermission(true);
	    backupSet.setCompressType("SnappyDefaultCompression");
	    // Each set gets its own new RecycleBinSettings object.
	    backupSet.setRecycleBinSettings(new RecycleBinSettings());
	}
	//-----------------
	
	private static AbstractApplicationSettings createApplicationSettings(String type)
	{
		// ApplicationSettings
		AbstractApplicationSettings appSettings = new FileSettings(); // Default for FILE and unmatched types
		// Cloud File is checked in a separate if. No later branch matches that string, so its
		// CloudFileSettings is kept. FILE and unmatched types keep the FileSettings assigned
		// above.
		if ("Cloud File".equals(type))
			appSettings = new CloudFileSettings();
		if ("Google Workspace".equals(type))
			appSettings = new GoogleWorkspaceSettings();
		else if ("Linux Bare Metal".equals(type))
			appSettings = new LinuxBareMetalSettings();
		else if ("Lotus Notes".equals(type))
			appSettings = new LotusNotesSettings();
		else if ("Lotus Domino".equals(type))
			appSettings = new LotusDominoSettings();
		else if ("Microsoft Exchange Server".equals(type))
			appSettings = new MSExchangeSettings();
		else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
			appSettings = new MSExMailboxSettings();
		else if ("Microsoft SQL Server".equals(type))
			appSettings = new MSSQLSettings();
		else if ("MySQL".equals(type))
			appSettings = createMySQLSettings();	
		else if ("MariaDB".equals(type))
			appSettings = createMariaDBSettings();
		else if ("Office 365 Exchange Online".equals(type))
			appSettings = new Office365ExchangeOnlineSettings();
		else if ("Oracle Database Server".equals(type))
			appSettings = createOracleSettings();
		else if ("PostgreSQL".equals(type))
			appSettings = createPostgreSQLSettings();
		else if ("Tibero Database Server".equals(type))
			appSettings = createTiberoSettings();
		else if ("System State".equals(type))
			appSettings = new MSWindowsSystemStateSettings();
		else if ("Microsoft Windows System Backup".equals(type))
			appSettings = new MSWindowsSystemSettings();
		else if ("ShadowProtect Bare Metal".equals(type))
			appSettings = new ShadowProtectSettings();
		else if ("Microsoft Windows Virtualization".equals(type))
			appSettings = new MSHypervSettings();
		else if ("VMware Virtualization".equals(type))
			appSettings = new VMwareSettings();
		
		return appSettings;
	}
	//-----------------
	
	private static MySQLSettings createMySQLSettings()
	{
    	// Self-hosted MySQL with user root on localhost port 3306; the remaining string arguments
    	// are empty.
    	return new MySQLSettings("", MySQLSettings.selfHostedType, "root", "", "localhost", "3306", "");
	}
	//-----------------
	
	private static MariaDBSettings createMariaDBSettings()
	{
    	// Uses the same literal values as MySQL, with MariaDBSettings' own self-hosted constant.
    	return new MariaDBSettings("", MariaDBSettings.selfHostedType, "root", "", "localhost", "3306", "");
	}
	//-----------------
	
	private static OracleSettings createOracleSettings()
	{
		OracleSettings os = new OracleSettings();
		// Every field comes from OracleDefaults, so changing a default there changes every new
		// Oracle set.
		os.setLoginID(OracleDefaults.getDefaultLoginId());
		os.setPassword(OracleDefaults.getDefaultPassword());
		os.setHost(OracleDefaults.getDefaultHost());
		os.setPort(OracleDefaults.getDefaultPort());
		os.setSID(OracleDefaults.getDefaultSid());
		
	    return os;
	}
	//-----------------
	
	private static TiberoSettings createTiberoSettings()
	{
		TiberoSettings ts = new TiberoSettings();
		
		// Order matters: the home is found first, the SID is looked up from that home, and the
		// port is resolved from both, so the port follows whichever SID was detected.
		String tiberoHome = TiberoDatabase.getDefaultHome(false);
		ts.setHome(tiberoHome);
		ts.setLoginID(TiberoDefaults.getDefaultUser());
		ts.setPassword(TiberoDefaults.getDefaultPassword());
		ts.setHost(TiberoDefaults.getDefaultHost());
		String sid = TiberoDatabase.findFirstCommon(tiberoHome);
		ts.setPort(TiberoDefaults.resolvePort(tiberoHome, sid));
		ts.setSID(sid);
		
    	return ts;
	}
	//-----------------
	
	private static PostgreSQLSettings createPostgreSQLSettings()
	{
    	return new PostgreSQLSettings("", PostgreSQLSettings.SELF_HOSTED_TYPE, "postgres", "", "127.0.0.1", "5432", "");
	}
	//-----------------
	
	private static void setSelectedSources(BackupSet newBackupSet, String type)
	{
		// Only Office 365 and Google Workspace sets get preset sources; every other type keeps the
		// selection that BackupSet starts with.
		if ("Office 365 Exchange Online".equals(type)) 
		{
			newBackupSet.setSelectedSourceKeyList(getOffice365SelectedSources());
		}
		else if ("Google Workspace".equals(type)) 
		{
			newBackupSet.setSelectedSourceKeyList(getGoogleWorkspaceSelectedSources());
		}
	}
	//-----------------

	
	public static BackupSet createBackupSet(ProjectInfo projectInfo, String type, String destinationAccessPath, String workingDir, Boolean shadowCopyEnabled)
	{
		// The type is set first because applyBackupSetDefaults later reads it back through
		// getType.
		BackupSet backupSet = new BackupSet(projectInfo);
			
	// Set the type of the current backup set	
		backupSet.setType(type);
			
	// Set the name of the current backup set
		String name = getTypeName(type);
	
		// getTypeName never returns null or empty, so this check always passes and unknown types
		// are named BackupSet.
		if (name != null && !"".equals(name))
			backupSet.setName(name);			
			
	// Set backupset "Run schedule on this computer" parameter
		backupSet.setRunScheduleOnThisComputer(shouldRunScheduleLocally());
		
	// ScheduleSettings
		if (backupSet.isRunScheduleOnThisComputer())
    	{
    		// The SQL Server backup mode is read only for that type; other types pass null, which
    		// addDefaultSchedules does not look at outside its SQL Server branch.
    		String mssqlBackupMode = "Microsoft SQL Server".equals(type) ? backupSet.getMSSQLBackupMode() : null;
			// Schedules are added only when the edition runs them on this computer, so a set built
			// with that setting off has no default schedule.
			addDefaultSchedules(backupSet.getScheduleSettings(), type, mssqlBackupMode);
    	}
		
	// Default destination
		addDefaultDestination(backupSet.getDestinationSettings(), destinationAccessPath, false, 1);

	// Encryption settings
		backupSet.setEncryptionSettings(EncryptionSettings.getInstance(backupSet.getDefaultEncryptionKeyType()));
			
	// CDP settings
		AbstractCDPSettings cdpSettings = "FILE".equals(type) ? (AbstractCDPSettings)new FileCDPSettings() : (AbstractCDPSettings)new DatabaseCDPSettings();

    	// The CDP object is attached before setDefaultCdpSettings fills it, and the defaults land
    	// on that same attached object. FILE gets file CDP and every other type gets database CDP.
    	backupSet.setCdpSettings(cdpSettings);
    	backupSet.setRunCdpOnThisComputer(isRunCdpLocally());
    	setDefaultCdpSettings(cdpSettings);
    	
    // Deduplication settings
    	setDefaultDeduplication(backupSet.getDeduplicationSettings(), type);
		
	// Retention Policy settings
		setDefaultRetentionPolicy(backupSet.getRetentionPolicySettings());
			
	// Filter settings
		setDefaultFilter(backupSet.getFilterSettings());
		
		// Set the "show logout backup reminder on this computer" parameter
		backupSet.setShowLogoutBackupReminderOnThisComputer(shouldShowLogoutReminder());
		
		// Set the "show offline backup reminder on this computer" parameter
		backupSet.setShowOfflineBackupReminderOnThisComputer(shouldShowOfflineReminder());
			
	// Reminder settings
		setDefaultReminder(backupSet.getReminderSettings());

	// BandwidthControl settings
		setDefaultBandwidthControl(backupSet.getBandwidthControlSettings());
		
		// Working directory, shadow copy, temp file and compression defaults come last. Null or
		// empty arguments make this call probe the system itself.
		applyBackupSetDefaults(backupSet, workingDir, shadowCopyEnabled);
		
		// Picks the settings class from the type; for Cloud File and unmatched types, see the
		// fallback in createApplicationSettings.
		backupSet.setApplicationSettings(createApplicationSettings(type));
		
		// Only SQL Server sets have login as a Windows user enabled.
		backupSet.setLoginAsWinUserEnabled("Microsoft SQL Server".equals(type));
		
    //Set Office 365 / Google Workspace default selected sources
		setSelectedSources(backupSet, type);
		
		return backupSet;
	}

	public static List<SelectedSource> getOffice365SelectedSources()
	{
		// A new list is built on every call, so a caller can change it without affecting other
		// sets.
		List<SelectedSource> selectedSourceList = new LinkedList<SelectedSource>();

		selectedSourceList.add(new SelectedSource("Office 365/Users"));
		selectedSourceList.add(new SelectedSource("Office 365/Groups"));
		selectedSourceList.add(new SelectedSource("Office 365/Site Collections"));
		selectedSourceList.add(new SelectedSource("Office 365/Public Folders"));
		// The last entry holds the default Office 365 shortcut settings, converted to a long,
		// after an Includes: prefix.
		selectedSourceList.add(new SelectedSource("Includes:" + new BackupSet$Office365ShortcutSettings().toLongValue()));

		return selectedSourceList;
	}
	//-------------------
	
	public static List<SelectedSource> getGoogleWorkspaceSelectedSources()
	{
		List<SelectedSource> selectedSourceList = new LinkedList<SelectedSource>();

		selectedSourceList.add(new SelectedSource("Google Workspace/Users"));
		selectedSourceList.add(new SelectedSource("Google Workspace/Shared Drives"));
		// Uses the same Includes: form as the Office 365 list, but with the default Google
		// Workspace shortcut settings.
		selectedSourceList.add(new SelectedSource("Includes:" + new BackupSet$GwsShortcutSettings().toLongValue()));
		

		return selectedSourceList;
	}
	//-------------------
}
