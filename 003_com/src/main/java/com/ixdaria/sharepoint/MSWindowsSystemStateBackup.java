package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.fsutil.FileSystemUtil;
import com.ixdaria.ani.util.PathEntry;
import com.ixdaria.ani.util.WinServerFeature;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import lombok.SneakyThrows;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>Description:</b>
 * <br>
 * The MSWindowsSystemStateBackup class extracts the Windows system state from the MS Windows OS for backup.
 * <br>
 */
public class MSWindowsSystemStateBackup implements BackupSettings
{
	/**
	 * Enabled by the global debug flag or by the property MSWindowsBackup.debug=true, matched
	 * without regard to case.
	 */
	public final static boolean						debug					= DebugLog.debugEnabled ||
																			  "true".equalsIgnoreCase(System.getProperty("MSWindowsBackup.debug"));

	public final static String						pathSeparator			= File.separator;

	/**
	 * Created lazily on the first formatSize call and then shared by all instances.
	 */
	protected static NumberFormat					numberFormat			= null;

	public static String							sysStateNotSupportedKey	= "Sys_State_To_Any_Vol_Not_Supported";

	/**
	 * <b>Variables:</b><br>
	 * retryCount<br>
	 * backupTarget<br>
	 * backupSet<br>
	 * windowsUtil<br>
	 * fileUtil<br>
	 *
	 * The retryCount, backupTarget, backupSet, windowsUtil, and fileUtil are the instance variables
	 * used for fulfilling the requirements of backup of the windows system component.
	 */
	private int										retryCount				= 0;

	private String									backupTarget;

	private BackupSet								backupSet;

	protected RegistryAccess						windowsUtil				= null;

	protected FileSystemUtil						fileUtil				= null;


	/**
	 * <b>Description:</b><br>
	 * The formatSize function returns the formatted size of the target byte int.
	 * <br><br>
	 *
	 * <b>Input Parameters:</b><br>
	 * size - The size of the targeted byte int.
	 * <br>
	 *
	 * @return - The formatted size of the byte int.
	 * <br>
	 */
	private String formatSize(long size)
	{
		if (numberFormat == null)
		{
			numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(1);
		}
		String sizeString;
		// Thresholds are 2^30, 2^20 and 2^10. For example, 1572864 gives "1.5 MB" and 500 gives
		// "500 bytes". Only sizes above 1 get the plural, so 0 and 1 give "0 byte" and "1 byte".
		// Math.abs lets negative sizes scale too.
		if (Math.abs(size) >= 1073741824L)
		{
			sizeString = numberFormat.format((float) size / 1073741824L) + " GB";
		}
		else if (Math.abs(size) >= 1048576L)
		{
			sizeString = numberFormat.format((float) size / 1048576L) + " MB";
		}
		else if (Math.abs(size) >= 1024L)
		{
			float temp = (float) size / 1024L;
			sizeString = numberFormat.format(temp) + " KB";
		}
		else
		{
			sizeString = " byte";
			if (size > 1)
			{
				sizeString += "s";
			}
			sizeString = Long.toString(size) + sizeString;
		}
		return sizeString;
	}


	/**
	 * <b>Constructor:</b><br>
	 * The MSWindowsSystemStateBackup constructor<br>
	 *
	 * <b>Description:</b><br>
	 * This function creates an instance of the Windows system backup and checks whether the backup
	 * target is allowed or not. If the target is not defined, it will throw ShadowProtectException.
	 * <br><br>
	 *
	 * <b>Throws:</b><br>
	 * ShadowProtectException
	 *
	 * <b>Input Parameters:</b><br>
	 * backupset - The target backup set.
	 * <br>
	 *
	 * @param backupset - The target backup set.<br>
	 * @throws ShadowProtectException<br>
	 */
	public MSWindowsSystemStateBackup(BackupSet backupset) throws ShadowProtectException
	{
		// windowsUtil must be set before checkBackupTarget, because isAnyVolumeAllowed reads it.
		windowsUtil = ProjectInfo.getRegistryAccess();
		fileUtil = ProjectInfo.getFileSystemUtil();
		// Platform and module checks run before the settings are read, so an unsupported machine
		// fails whatever the target is.
		checkOsSupported();
		checkBackupModule();

		AbstractApplicationSettings appSet = backupset.getApplicationSettings();
		String target = null;
		if (appSet instanceof MSWindowsSystemStateSettings)
		{
			MSWindowsSystemStateSettings msWinSysSet = (MSWindowsSystemStateSettings) appSet;
			target = msWinSysSet.getBackupTarget();
		}
		// The target is trimmed. Null, empty or whitespace-only targets are rejected, as is any
		// settings object of another class.
		if (target != null && !"".equals((target = target.trim())))
		{
			backupTarget = target;
		}
		else
		{
			throw new ShadowProtectException(MessageResources.RESOURCES.getMessage("VERIFY_MGR_BACKUP_TARGET_NOT_DEFINED"));
		}
		// Must be assigned before checkBackupTarget, which reads the backup set type through
		// checkDestination.
		backupSet = backupset;
		checkBackupTarget(target);
	}


	/**
	 * <b>Description:</b><br>
	 * The appendWindowsImageDir function appends the Windows backup image directory.
	 * <br><br>
	 *
	 * <b>Input Parameters:</b><br>
	 * path - The path of the file.
	 * <br>
	 *
	 * @param path - The path of the file.<br>
	 * @return - The path of the file with the Windows backup image directory (WindowsImageBackup) appended.<br>
	 */
	private static String appendWindowsImageDir(String path)
	{
		// Avoids a doubled separator: "D:" and "D:\" both become "D:\WindowsImageBackup".
		if (!path.endsWith(File.separator))
		{
			path = path + File.separator;
		}
		return path + "WindowsImageBackup";
	}


	/**
	 * <b>Description:</b><br>
	 * The checkOsSupported function checks whether the OS is supported or not.
	 * <br><br>
	 *
	 * <b>Throws:</b><br>
	 * SystemStateNotSupportedException
	 * <br>
	 */
	public void checkOsSupported() throws SystemStateNotSupportedException
	{
		if (!SystemInfo.isSystemStateSupported())
		{
			throw new SystemStateNotSupportedException(MessageResources.RESOURCES.getMessage("BS_MSWIN_SYSTEM_OS_NOT_SUPPORTED"));
		}
	}


	/**
	 * <b>Description:</b><br>
	 * The checkBackupModule function checks the backup module. If only wbadmin is usable on this OS, it will
	 * check the availability of wbadmin.exe. Otherwise, it will throw a ShadowProtectException if neither the
	 * Windows Server Backup feature nor wbadmin.exe is available for backup.
	 * <br><br>
	 *
	 * <b>Throws:</b><br>
	 * ShadowProtectException
	 * <br>
	 */
	public void checkBackupModule() throws ShadowProtectException
	{
		// When only wbadmin is usable it is mandatory. Otherwise either the Server Backup feature
		// or wbadmin is enough.
		if (SystemInfo.wbadminOnly)
		{
			boolean isWbadminAvail = isWbadminAvailable();
			if (!isWbadminAvail)
			{
				throw new ShadowProtectException("wbadmin.exe not found on this computer");
			}
		}
		else
		{
			if (!hasWindowsServerBackupFeature() && !isWbadminAvailable())
			{
				throw new ShadowProtectException(MessageResources.RESOURCES.getMessage("BS_MSWIN_SYSTEM_BACKUP_MODULE_NOT_FOUND"));
			}
		}
	}


	/**
	 * <b>Description:</b><br>
	 * The checkBackupTarget function checks the backup target of the specific backup temporary directory.
	 * <br><br>
	 *
	 * <b>Throws:</b><br>
	 * Exception
	 *
	 * <b>Input Parameters:</b><br>
	 * target - The specific backup temporary directory.
	 * <br>
	 *
	 * @param target - The specific backup temporary directory.<br>
	 */
	@SneakyThrows
	public void checkBackupTarget(String target)
	{
		checkDestination(target);
		// System State sets stop after the destination check. They skip the source-overlap,
		// existence and free-space checks.
		if ("System State".equals(backupSet.getType()))
		{
			return;
		}

		if (backupSet.isSelected(new PathEntry(target)))
		{
			throw new Exception(MessageResources.RESOURCES.getMessage("WIN_SYS_SOURCE_CANNOT_INCLUDE_BACKUP_TARGET", target));
		}

		// Safe check on whether the temp dir exists in advance, if not, show error to UI
		if (!FileUtil.exists2(new File(target)))
		{
			throw new Exception(ObxResources.resources.getMessage("TEMP_DIR_NOT_EXIST") + " " +
								ObxResources.resources.getMessage("TEMP_DIR") + " = \"" + target + "\"");
		}

		if (!SystemInfo.isWindows)
		{
			// Do not calculate free space and selected files size for non-windows platform
			System.out.println("Unable to calculate free space for Non-Windows");
			return;
		}

		// find out if the free space is enough
		long freeSpace = 0, totalSelectedSize = 0;
		try
		{
			// WinBackup involves creating sparse files in the temp dir,
			// the free space calculation needs to include the already exported
			// backup images.
			long exportedImageSize = FileUtil.sizeOfDirectory(appendWindowsImageDir(target));

			FileSystemUtil fsUtil = FileSystemUtil.getInstance();
			// Example: 10 GB free plus 3 GB of images already exported counts as 13 GB available.
			freeSpace = fsUtil.getFreeSpace(target) + exportedImageSize;
			// in case we have it selected as all critical and do not specify the
			// system volume explicitly in the selected files,
			// we will have an estimate of 100MB for the free space requirement.
			boolean allCritical = false;
			boolean cDriveSelected = false;
			// Each selected path counts its volume's used space, total minus free. A path whose
			// sizes cannot be read counts as 0.
			for (String path : (List<String>) backupSet.getSelectedSourceList())
			{
				if (path.equals("[-allCritical]"))
				{
					// 100 MB
					totalSelectedSize += 104857600L;
					allCritical = true;
				}
				else
				{
					if (path.equalsIgnoreCase("C:\\"))
					{
						cDriveSelected = true;
					}
					long volumeSize = 0;
					try
					{
						volumeSize = fsUtil.getTotalSpace(path) -
									 fsUtil.getFreeSpace(path);
					}
					catch (Exception e)
					{
						volumeSize = 0;
					}
					totalSelectedSize += volumeSize;
				}
			}

			// With all critical selected and C:\ not listed, C:\'s used space is added on top of
			// the 100 MB estimate. For example, 40 GB used needs 40 GB + 100 MB.
			if (allCritical && !cDriveSelected)
			{
				String sysVol = "C:\\";
				long volumeSize = 0;
				try
				{
					volumeSize = fsUtil.getTotalSpace(sysVol) -
								 fsUtil.getFreeSpace(sysVol);
				}
				catch (Exception e)
				{
					volumeSize = 0;
				}
				totalSelectedSize += volumeSize;
			}
		}
		catch (Exception e)
		{
			// Any failure while sizing is reported as an invalid destination.
			throw new Exception(ObxResources.resources.getMessage("BS_BSET_DEST_INVALID", target));
		}
		// Equal sizes count as too little. Free space must strictly exceed the estimate.
		if (freeSpace <= totalSelectedSize)
		{
			String sizeString = formatSize(totalSelectedSize);
			throw new Exception(MessageResources.RESOURCES.getMessage("WIN_SYS_TEMP_DIR_NOT_ENOUGH_SPACE", sizeString));
		}
	}


	/**
	 * <b>Description:</b><br>
	 * The isNativeSupported function returns a boolean value that checks whether the Windows system state is supported
	 * natively or not.
	 * <br><br>
	 *
	 * @return - true if the system state is supported and not limited to wbadmin;<br>
	 *           - false otherwise.
	 * <br>
	 */
	public static boolean isNativeSupported()
	{
		return (SystemInfo.isSystemStateSupported() && !SystemInfo.wbadminOnly);
	}


	/**
	 * <b>Description:</b><br>
	 * The isWbadminAvailable function returns a boolean value that checks whether wbadmin.exe is available or not.
	 * <br><br>
	 *
	 * @return - true if wbadmin.exe is available;<br>
	 *           - false if wbadmin.exe is not found on the system.
	 * <br>
	 */
	public static boolean isWbadminAvailable()
	{
		RegistryAccess registryUtil = ProjectInfo.getRegistryAccess();
		if (registryUtil != null)
		{
			boolean redirect = registryUtil.isFileSystemRedirected();
			boolean isEnabled = false;
			if (redirect)
			{
				// turn redirection off while searching, restored below
				isEnabled = registryUtil.setFileSystemRedirection(false);
			}
			String path = registryUtil.searchPathFromLibrary("wbadmin.exe");
			if (isEnabled)
			{
				registryUtil.setFileSystemRedirection(true);
			}
			// Only an empty search result counts as not found.
			if ("".equals(path))
			{
				return false;
			}
			return true;
		}
		return false;
	}


	/**
	 * <b>Description:</b><br>
	 * The checkDestination function checks the destination of the backup files. A path that has to be checked must be
	 * a drive letter of an existing volume; for other backup set types it must not be selected as a source, and for
	 * the system state C:\ is only allowed if isAnyVolumeAllowed().
	 * <br><br>
	 *
	 * <b>Throws:</b><br>
	 * Exception
	 *
	 * <b>Input Parameters:</b><br>
	 * destination - The path to the backup file's destination.
	 * <br>
	 *
	 * @param destination - The path to the backup file's destination.<br>
	 */
	@SneakyThrows
	private void checkDestination(String destination)
	{
		// The following path should be a drive letter format.
		String path = destination;
		// && binds tighter than ||. Checks run for any non-UNC target, and also for UNC targets of
		// System State sets when UNC targets are allowed. Any other UNC target passes unchecked.
		if (SystemInfo.uncSystemStateTargetAllowed && "System State".equals(backupSet.getType()) ||
			!BackupSet.isUNCPath(destination))
		{
			// Accepted endings are ":\", ":" and a doubled backslash. All are normalised to the
			// form "D:\".
			if (!path.endsWith(":\\") && !path.endsWith(":") && !path.endsWith(":\\\\"))
			{
				throw new Exception(ObxResources.resources.getMessage("BS_BSET_DEST_INVALID", path));
			}

			if (!path.endsWith(":\\"))
			{
				if (path.endsWith(":\\\\"))
				{
					path = path.replace(":\\\\", ":\\");
				}
				else if (path.endsWith(":"))
				{
					path += "\\";
				}
			}

			if ("System State".equals(backupSet.getType()))
			{
				// C:\ is accepted for System State only when the registry value is exactly 1.
				if (path.equalsIgnoreCase("C:\\") && !isAnyVolumeAllowed())
				{
					throw new Exception(sysStateNotSupportedKey);
				}
			}
			else if (backupSet.isSelected(new PathEntry(path)))
			{
				throw new Exception(MessageResources.RESOURCES.getMessage("BS_MSWIN_SYSTEM_SRC_TMP_SAME_DRIVE", path, path));
			}

			// The path must equal a listed volume after both sides pass through normalizeVolume,
			// or the destination is rejected.
			String volumes[] = DriveUtil.listVolumes();
			String temp;
			for (int i = 0; i < volumes.length; i++)
			{
				temp = DriveUtil.normalizeVolume(volumes[i]);
				path = DriveUtil.normalizeVolume(path);
				if (temp.equals(path))
				{
					return;
				}
			}
			throw new Exception(ObxResources.resources.getMessage("BS_BSET_DEST_INVALID", path));
		}
	}


	/**
	 * <b>Description:</b><br>
	 * The isAnyVolumeAllowed function checks whether any volume is allowed as the backup target for this system state.
	 * <br><br>
	 *
	 * @return - true if the current system state is allowed to set anywhere;<br>
	 *           - false if the current system state should not be set anywhere.<br>
	 */
	public boolean isAnyVolumeAllowed()
	{
		String regKey = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\wbengine\\SystemStateBackup\\AllowSSBToAnyVolume";
		// Stays 0 without registry access, so the answer defaults to false.
		long value = 0;
		if (windowsUtil != null)
		{
			value = windowsUtil.getRegistryDWORD(regKey);
		}
		if (value == 1)
		{
			return true;
		}
		return false;
	}


	/**
	 * <b>Description:</b><br>
	 * The hasWindowsServerBackupFeature function returns a boolean value to check whether the Windows Server Backup feature is installed.
	 * <br><br>
	 *
	 * @return - true if the Windows Server Backup feature is installed;<br>
	 *           - false if the Windows Server Backup feature is not installed.<br>
	 * <br>
	 */
	public static boolean hasWindowsServerBackupFeature()
	{
		RegistryAccess registryUtil = ProjectInfo.getRegistryAccess();
		if (registryUtil != null)
		{
			ArrayList installedFeatures = new ArrayList();
			registryUtil.getWindowsInstalledFeatures(installedFeatures);

			if (debug)
			{
				System.out.println("Features installed on this computer:");
			}

			WinServerFeature feature;
			for (int i = 0; i < installedFeatures.size(); i++)
			{
				feature = (WinServerFeature) installedFeatures.get(i);
				if (debug)
				{
					System.out.println("ID: " + feature.getID() +
									   ", Parent ID: " + feature.getParentID() +
									   ", Name: " + feature.getName());
				}
				// 296 is the ID of the Windows Server Backup feature
				if (feature.getID() == 296)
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
	
	/**
	 * <b>Description:</b><br>
	 * The getNoBackupTypes function returns an empty list of application types.
	 * <br><br>
	 *
	 * @return - An empty list of application types.<br>
	 */
	public static ApplicationType[] getNoBackupTypes()
	{
		return new ApplicationType[]{};
	}
	
	/**
	 * <b>Description:</b><br>
	 * The listSources function ignores its parameters and returns the drive list.
	 * <br><br>
	 *
	 * @param path - not used<br>
	 * @param filter - not used<br>
	 * @param isIncludeHidden - not used<br>
	 * @return - The drive list.<br>
	 */
    @Override
    public List listSources(String path, String filter, boolean isIncludeHidden)
    {
        // All parameters are ignored. Every call returns the drive list.
        return DriveUtil.getDriveList();
    }
    
    /**
     * <b>Description:</b><br>
     * The release function does nothing.
     */
    @Override
    public void release() {	}
}
