/*
 * Validates and describes a Windows system backup destination. The constructor checks that the OS
 * supports system backup and that wbadmin or the server backup feature exists. It then reads the
 * backup target from the set's system state settings and validates it, so an instance exists only
 * for a target that passed these checks. Target validation first normalises the target and matches
 * it against drive roots. For types other than System State it then rejects a target that is
 * selected as a source, that does not exist, or that has too little free space. buildSourceList
 * turns the selected sources into CSV text with drive labels and sizes.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.fsutil.DiskInfo;
import com.ixdaria.ani.util.PathItem;
import com.ixdaria.ani.util.WinServerFeature;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

import lombok.SneakyThrows;
import com.ixdaria.afc.util.ExceptionUtil;

public class WindowsSystemStateTarget implements DatabaseLister
{
    /**
     * Debug output is on when the shared debug flag is set or the MSWindowsBackup.debug system
     * property is true.
     */
    public static final boolean debug = ExceptionUtil.debug || "true".equalsIgnoreCase(System.getProperty("MSWindowsBackup.debug"));
    
    public static final String fileSeparator = File.separator;
    
    /**
     * Shared by all instances and created on first use by formatSize.
     */
    protected static NumberFormat sizeFormat = null;
    
    public static String notSupportedKey = "Sys_State_To_Any_Vol_Not_Supported";
    
	private int state = 0;
	private String backupTarget;
	private BackupSet backupSet;
	private JFileChooser fileChooser;
	
	/**
	 * True only when the set type is one of the two system backup types and the file name starts
	 * with a system backup prefix.
	 */
	public static final boolean isSystemBackupFile(String backupSetType, File aFile)
	{
		if(isSystemStateType(backupSetType))
		{
			return hasSystemBackupName(aFile);
		}
		return false;
	}
	
    private final static boolean isSystemStateType(String backupSetType)
    {
        return ("Microsoft Windows System Backup".equals(backupSetType) || "System State".equals(backupSetType));
    }
    
    private final static boolean hasSystemBackupName(File aFile)
    {
        String name = aFile.getName(); 
        return name.startsWith("Microsoft_Windows_System_Backup") || name.startsWith("Microsoft_Win2008_Sysstate_Backup");
    }
    
    protected RegistryAccess systemApi = null;
    protected DiskInfo diskUtil = null;
    
	public WindowsSystemStateTarget(BackupSet bSet) throws ShadowProtectException2
	{
        systemApi = OsUtil.getWinRegistry();
        diskUtil = OsUtil.getDiskInfo();
		
		checkOsSupported();
		checkModule();
		
		AbstractApplicationSettings appSettings = bSet.getApplicationSettings();
		String backupTarget = (appSettings instanceof MSWindowsSystemStateSettings) ? ((MSWindowsSystemStateSettings)appSettings).getBackupTarget() : null;
		// The target is trimmed in the same test, so a blank value is rejected like a missing one.
		if(backupTarget == null || "".equals(backupTarget = backupTarget.trim()))
		{
			throw new ShadowProtectException2(Messages.bundle.getMessage("VERIFY_MGR_BACKUP_TARGET_NOT_DEFINED"));
		}
		
		this.backupTarget = backupTarget;
		this.backupSet = bSet;
		checkBackupTarget(backupTarget);
		
		fileChooser = null;
		// A failed chooser is tolerated; describeSource then uses the drive path as the label.
		try
		{
			fileChooser = new JFileChooser();
		}
		catch (Throwable ex)
		{
		}
	}
	
	public String getBackupTarget2()
	{
		return backupTarget;
	}
	
	public String getBackupTargetRoot()
	{
		// Drops one trailing separator, so E:\ becomes E:.
		if(backupTarget.endsWith(File.separator))
		{
			return backupTarget.substring(0, backupTarget.length() -1);
		}
		return backupTarget;
	}
	
	public String getTypeFolderName()
	{
		String name = null;
		if("Microsoft Windows System Backup".equals(backupSet.getType()))
		{
			name = "Microsoft_Windows_System_Backup";
		}
		else if("System State".equals(backupSet.getType()))
		{
			name = "Microsoft_Win2008_Sysstate_Backup";
		}
		// For any other set type, name stays null and the concatenation returns the text null.
		return name + "";
	}
	
	public String buildSourceList()
	{
		StringWriter sw = new StringWriter();
		BufferedWriter out = new BufferedWriter(sw, 8192);
		CsvWriter csvWriter = new CsvWriter(out);
		// Each source's description, itself one CSV record, is written as a single field of the
		// outer record. The all-critical marker is skipped.
		for (String source : (List<String>) backupSet.getSelectedSourceList())
		{
			if("[-allCritical]".equals(source))
			{
				continue;
			}
			source = stripSourcePath(source);
			csvWriter.write(describeSource(source));
		}
		
		try
		{
			csvWriter.flush();
		}
		catch(IOException ex)
		{
		}
		
		return sw.getBuffer().toString();
	}
	
	private String describeSource(String source)
	{
		StringWriter sw = new StringWriter();
		BufferedWriter out = new BufferedWriter(sw, 8192);
		CsvWriter csvWriter = new CsvWriter(out);
		
		csvWriter.write(source);
		// The stripped drive letter is turned back into a root path, so D becomes D:\.
		String driveSource = source + ":\\";
		String driveLabel = "";
		long totalSpace = 0;
		long usedSpace = 0;
		if(fileChooser != null)
		{		
			File file = new File(driveSource);
			driveLabel = fileChooser.getName(file);
			int openBracketIdx = driveLabel.lastIndexOf("(");
			int closeBracketIdx = driveLabel.lastIndexOf(")");
			// A display name is kept only when its last parentheses are exactly three characters
			// apart, as in Data (D:), which gives Data. Anything else leaves an empty label.
			if(((closeBracketIdx - openBracketIdx) != 3) || openBracketIdx <= -1)
			{
				driveLabel = "";
			}
			else
			{
				try
				{
					driveLabel = driveLabel.substring(0, openBracketIdx).trim();
				}
				catch (Exception ex)
				{
					driveLabel = "";
				}
			}
		}
		else
		{
			driveLabel = driveSource;
		}
		if(diskUtil != null)
		{
			// If total space is read but free space fails, total stays set and used stays 0. If
			// both fail, both stay 0.
			try
			{
				totalSpace = diskUtil.getTotalSpace(driveSource);
				usedSpace = totalSpace - diskUtil.getFreeSpace(driveSource);
			}
			catch (IOException ex)
			{
			}
		}
		
		csvWriter.write(driveLabel);
		csvWriter.write(Long.toString(totalSpace));
		csvWriter.write(Long.toString(usedSpace));
		
		try
		{
			csvWriter.flush();
		}
		catch(IOException ex)
		{
		}
		
		return sw.getBuffer().toString();
	}
	
	private String stripSourcePath(String source)
	{
		// Removes at most one trailing separator and then one colon, so D:\ becomes D.
		if(source.endsWith(fileSeparator))
		{
			source = source.substring(0, source.length()-1);
		}
		if(source.endsWith(":"))
		{
			source = source.substring(0, source.length()-1);
		}
		return source;
	}
	
	public String getImageBackupFolder()
	{
		return imageBackupFolderOf(backupTarget);
	}
	
	private static String imageBackupFolderOf(String dest)
	{
		// Adds a separator only when it is missing, so both E: and E:\ give E:\WindowsImageBackup.
		if (!dest.endsWith(File.separator))
		{
			dest += File.separator;
		}
		return dest + "WindowsImageBackup";
	}
	
	public static File getWindowsImageFolder(File selectedFolder)
	{
		String path = selectedFolder.getAbsolutePath();
        // Keeps the path up to and including its first separator, so D:\data\x gives
        // D:\WindowsImageBackup. With no separator the result is null.
        int pos = path.indexOf(File.separator);
		File winImage = null;
        if (pos > -1)
        {
        	winImage = new File(path.substring(0, pos+1) + "WindowsImageBackup");
        }
        return winImage;
	}
	
	public boolean hasBackupImage()
	{
		return (FileUtil.deleteAll(new File(getImageBackupFolder())) == 0L);
	}
	
	public void checkOsSupported() throws WindowsServerBackupException 
	{
        if (!SystemInfo.isSystemBackupSupported())
        {
            throw new WindowsServerBackupException(Messages.bundle.getMessage("BS_MSWIN_SYSTEM_OS_NOT_SUPPORTED"));
        }
	}
	
	public void checkModule() throws ShadowProtectException2
	{
		// Client editions need wbadmin; other editions need either the server backup feature or
		// wbadmin.
		if(SystemInfo.isWindowsClient)
		{
			if(!isWbadminAvailable())
			{
				throw new ShadowProtectException2("wbadmin.exe not found on this computer");
			}
				
		}
		else
		{
	        if ((!hasServerBackupFeature()) && (!isWbadminAvailable()))
	        {
	            throw new ShadowProtectException2(Messages.bundle.getMessage("BS_MSWIN_SYSTEM_BACKUP_MODULE_NOT_FOUND"));
	        }
		}
	}
    
    @SneakyThrows
    public void checkBackupTarget(String target)
    {
    	// The destination checks run for every type; the remaining checks are skipped for System
    	// State.
    	checkDestination(target);
		if ("System State".equals(backupSet.getType()))
		{
			return;	
		}
		if (backupSet.isSelected(new PathItem(target)))
		{
			throw new Exception(Messages.bundle.getMessage("WIN_SYS_SOURCE_CANNOT_INCLUDE_BACKUP_TARGET", target));
		}
		
		if (!FileUtil.exists(new File(target)))
		{
			throw new Exception(Messages2.bundle.getMessage("TEMP_DIR_NOT_EXIST") + " " + Messages2.bundle.getMessage("TEMP_DIR") + " = \"" + target + "\"");
		}        		
		// On other systems the space check is skipped with a console message.
		if(!SystemInfo.isWindows)
		{
			System.out.println("Unable to calculate free space for Non-Windows");
			return;
		}
		long totalSpaceNeeded = 0;
		long totalFreeSpace = 0;
		try
		{
			// Existing image data at the target is counted as available space.
			long systemStateSize = FileUtil.getTotalSize(imageBackupFolderOf(target));
    		DiskInfo diskUtil = DiskInfo.getInstance();
    		totalFreeSpace = diskUtil.getFreeSpace(target);
    		totalFreeSpace += systemStateSize;
    		List list = backupSet.getSelectedSourceList();
			int size = list.size();
			boolean hasAllCritiacal = false;
			boolean hasC = false;
			for (int i = 0; i < size; i++)
			{
				String selectedSource = (String) list.get(i); 
				if (selectedSource.equals("[-allCritical]"))
				{
					hasAllCritiacal = true;
					// The all-critical marker adds a fixed 100 MiB, which is 104,857,600 bytes.
					totalSpaceNeeded += (100*1024*1024);
					continue;
				}
				else if (selectedSource.equalsIgnoreCase("C:\\"))
				{
					hasC = true;
				}
				long validLogicalDriveSize = 0;
				try
				{
					// A drive whose sizes cannot be read adds 0.
					validLogicalDriveSize = diskUtil.getTotalSpace(selectedSource) - diskUtil.getFreeSpace(selectedSource);
				}
				catch(Exception ex)
				{
				}
				totalSpaceNeeded += validLogicalDriveSize;
			}
     		// Only an exact C:\ entry, ignoring case, counts as listing C. Without one, the used
     		// space on C is added for the all-critical marker.
     		if (hasAllCritiacal == true && hasC == false)
    		{
    			// Critical Volume always includes C:\, need to check this drive also
				long validLogicalDriveSize = 0;
				try
				{
					validLogicalDriveSize = diskUtil.getTotalSpace("C:\\") - diskUtil.getFreeSpace("C:\\");
				}
				catch(Exception ex)
				{
				}
				totalSpaceNeeded += validLogicalDriveSize;
    		}
		}
		catch(Exception ex)
		{
			throw new Exception(Messages2.bundle.getMessage("BS_BSET_DEST_INVALID", target));
		}
		// Free space must be strictly greater than the space needed. Example: 50 GB free plus 10
		// GB of existing images gives 60 GB, against 40 GB used on C: plus 100 MiB, so the check
		// passes.
		if (totalFreeSpace <= totalSpaceNeeded)
		{
			String estimatedSpace = formatSize(totalSpaceNeeded);
			throw new Exception(Messages.bundle.getMessage("WIN_SYS_TEMP_DIR_NOT_ENOUGH_SPACE", estimatedSpace));
		}
    }
	
	/**
	 * Format the byte size as GB/MB/KB/bytes and convert it into a string object.
	 * 
	 * @param aSize size in bytes
	 */
	private String formatSize(long aSize)
	{
		if (sizeFormat == null)
		{
			sizeFormat = NumberFormat.getInstance();
			sizeFormat.setMaximumFractionDigits(1);
		}

		// Units are chosen by magnitude, so negative sizes get the same units as positive ones.
		// Example: 1,610,612,736 bytes gives 1.5 GB. Only values above 1 get a plural, so 0 prints
		// as 0 byte.
		if (Math.abs(aSize) >= (1024 * 1024 * 1024))
		{
			return sizeFormat.format(((float) aSize) / (1024f * 1024f * 1024f)) + " GB";
		}
		
		if (Math.abs(aSize) >= (1024 * 1024))
		{
			return sizeFormat.format(((float) aSize) / (1024f * 1024f)) + " MB";
		}

		if (Math.abs(aSize) >= 1024)
		{
			float f = aSize / 1024f;
			return sizeFormat.format(f) + " KB";
		}

		String unit = " byte";
		if (aSize > 1)
		{
			unit += "s";
		}

		return Long.toString(aSize) + unit;
	}
	
    /**
     * Check whether the system backup is supported on OS or not.
     */
    public static boolean isSystemStateSupported()
    {
    	// True only on non-client editions where system backup is supported.
    	return (SystemInfo.isSystemBackupSupported() && (!SystemInfo.isWindowsClient)); 
    }
    
	public static boolean isWbadminAvailable()
	{
		RegistryAccess winRegistry = OsUtil.getWinRegistry();
		if(winRegistry != null){
			boolean isWow64 = winRegistry.isWow64();
			boolean isWow64Changed = false;		
			// WOW64 redirection is turned off for the search and turned back on only if turning it
			// off succeeded.
			if(isWow64){
				isWow64Changed = winRegistry.setWow64Redirection(false);
			}			
			String bin = winRegistry.searchPathFromLibrary("wbadmin.exe");
			if(isWow64Changed){
				winRegistry.setWow64Redirection(true);
			}	
		  
			// An empty search result means wbadmin was not found.
			if("".equals(bin)){
				return false;
			}
			else{	
				return true;
			}
		}
		else{
			return false;
		}
	}
	/**
     * Check whether the destination setting is valid
     * 
     * @param target destination to be checked
     */
    @SneakyThrows
    private void checkDestination(String target)
    {
    	// By Java precedence this reads as (System State with UNC unsupported) or a non-UNC
    	// target. A UNC target skips all checks unless the type is System State and UNC is
    	// unsupported. Inside, only targets ending in :, :\ or :\\ are accepted, so D:\backup is
    	// rejected while D: is rewritten to D:\.
    	if ((SystemInfo.isSystemStateUncUnsupported) && ("System State".equals(backupSet.getType())) || (!BackupSet.isUNCPath(target)))
        {
            if (target.endsWith(":\\") || target.endsWith(":") || target.endsWith(":\\\\"))
            {
            	if (!target.endsWith(":\\"))
            	{
	            	if(target.endsWith(":\\\\"))
	            	{
	            		target = target.replace(":\\\\", ":\\");
	            	}
	            	else if(target.endsWith(":"))
	            	{
	            		target = target + "\\";
	            	}
            	}
            	// For System State, C:\ is allowed only when the registry permits backup to any
            	// volume. For other types, the target drive may not be a selected source.
            	if ("System State".equals(backupSet.getType()))
            	{
            		if(target.equalsIgnoreCase("C:\\"))
            		{
	            		if (!isSsbToAnyVolumeAllowed())
            			{
	            			throw new Exception(notSupportedKey);
            			}
            		}
            	}
            	else if(backupSet.isSelected(new PathItem(target)))
            	{
            		throw new Exception(Messages.bundle.getMessage("BS_MSWIN_SYSTEM_SRC_TMP_SAME_DRIVE", target, target));
	        	}
                // Check whether the destination is valid
                String[] rootPaths = DriveUtil.getRootPaths();
                // The target must normalise to one of the drive roots; otherwise it is reported
                // invalid.
                for (int i = 0; i < rootPaths.length; i++)
                {
                    String rootPath = DriveUtil.normalize(rootPaths[i]);
                    target = DriveUtil.normalize(target);
                    if (rootPath.equals(target))
                    {
                    	return;
                    }
                }
            }
            throw new Exception(Messages2.bundle.getMessage("BS_BSET_DEST_INVALID", target));
        }
	}

	public boolean isSsbToAnyVolumeAllowed()
	{
		long isSsbToAnyVolumeAllowed = 0;
		if (systemApi != null)
		{
			isSsbToAnyVolumeAllowed = systemApi.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\wbengine\\SystemStateBackup\\AllowSSBToAnyVolume");
		}
		// Only a registry value of exactly 1 allows it; without registry access the value stays 0.
		return (isSsbToAnyVolumeAllowed == 1L);
	}

	public static boolean hasServerBackupFeature()
	{
		RegistryAccess winRegistry = OsUtil.getWinRegistry();
		// Check if windows server backup feature is installed
		if (winRegistry != null)
		{
			ArrayList winFeatures = new ArrayList();
			winRegistry.getWindowsInstalledFeatures(winFeatures);
			if (debug )
			{
				System.out.println("Features installed on this computer:");
			}
			for (WinServerFeature winFeature : (ArrayList<WinServerFeature>) winFeatures)
			{
				if (debug)
				{
					System.out.println("ID: " + winFeature.getID() + ", Parent ID: " + winFeature.getParentID() + ", Name: " + winFeature.getName());
				}
				// The feature with ID 296 is what counts as found.
				if (winFeature.getID() == 296)
				{
					if (debug)
					{
						System.out.println("Features installed on this computer [STOP] - Windows Server Backup feature is found.");
					}
					return true;
				}
			}
			if (debug)
			{
				System.out.println("Features installed on this computer [END] - Windows Server Backup feature is not installed.");
			}
		}
		return false;
	}
	
    public static BackupTypeInfo[] getNoOptions()
    {
        // Returns a new empty array on each call.
        return new BackupTypeInfo[0];
    }

	@Override
	public List listDatabases(String aPassword, String aDbTye, boolean isRegister)
	{
    	// The arguments are ignored; the listed drives serve as the database list.
    	return com.ixdaria.afc.util.DriveUtil.listDrives();
	}
	
	@Override
	public void release()
	{
	}
}
