/*
 * Provides static helpers for open-direct restores. Two switches are read once from system
 * properties when the class loads. Error text is pulled from exception chains, free Windows drive
 * letters are computed and chosen, sized files are created, and the available virtualization
 * platforms and missing runtime dependencies are listed. The drive-letter methods are synchronized
 * on the class, so listing, choosing and checking letters never run at the same time. shutdown
 * clears the runtime first and can then shut down each initialized virtualization support.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.HyperVSupport;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VmwareSupport;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem.VirtualFileSystemSupport;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.Selectable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class OpenDirectUtils
{
	/**
	 * True only when the system property named after this class plus ".debug" is "true" in any
	 * case. It decides whether shutdown prints the stack traces it otherwise swallows.
	 */
	private static final boolean debug;
	static
	{
		final boolean b;
		b = "true".equalsIgnoreCase(System.getProperty(OpenDirectUtils.class.getName() + ".debug"));
		debug = b;
	}
	static boolean isDebug()
	{
		return debug;
	}
	static void printLog(String tag, String msg)
	{
		System.out.println("[" + tag + "] " + msg);
	}
	
	/**
	 * Read once, in the same way from the ".disable.vfs" property. When true, listVirtualizations
	 * leaves out the virtual file system platforms.
	 */
	static final boolean disableVfs;
	static
	{
		final boolean b;
		b = "true".equalsIgnoreCase(System.getProperty(OpenDirectUtils.class.getName() + ".disable.vfs"));
		disableVfs = b;
	}
	
	/**
	 * Walks the cause chain until some throwable has a non-empty message, so the result is never
	 * null or empty. For example, a RuntimeException with no message that wraps IOException("disk
	 * full") gives "disk full". The fallback text comes from the innermost throwable that has no
	 * cause: "Interrupted" for an InterruptedException, otherwise its class name.
	 */
	public static
	String getErrorMessage(Throwable error)
	{
		String result = error.getMessage();
		if(result == null || "".equals(result))
		{
			final Throwable cause = error.getCause();
			result = cause == null ? null : getErrorMessage(cause);
		}
		if(result == null || "".equals(result))
		{
			if(error instanceof InterruptedException)
			{
				result = "Interrupted";
			}
			else
			{
				result = "Unknown error from class \"" + error.getClass().getName() + "\"";
			}
		}
		return result;
	}
	
	/**
	 * Because getErrorMessage never returns an empty string, a non-null error always appends its
	 * text. For example, ("Mount failed", IOException("busy")) gives "Mount failed (busy)". A null
	 * error returns preMessage unchanged.
	 */
	public static
	String formatErrorMessage(String preMessage, Throwable error)
	{
		if(error != null)
		{
			final String errMsg = OpenDirectUtils.getErrorMessage(error);
			if(errMsg != null && !"".equals(errMsg))
			{
				return preMessage + " (" + errMsg + ")";
			}
		}
		return preMessage;
	}
	
	/**
	 * Starts from the fixed letters D: to Z:, so A: to C: are never offered, and removes every
	 * drive that Windows reports. Throws on other platforms or when the registry helper cannot be
	 * loaded.
	 */
	private static
	synchronized ArrayList<String> getFreeLogicalDrives()
	{
		if(!AppConfig.IS_WINDOWS)
		{
			throw new RuntimeException("[OpenDirectUtils.getFreeLogicalDrives] Platform not support");
		}
		
		final String[] drivesInp =
			{
				"D:", "E:", "F:", "G:", "H:", "I:", "J:", "K:", "L:", "M:",
				"N:", "O:", "P:", "Q:", "R:", "S:", "T:", "U:", "V:", "W:",
				"X:", "Y:", "Z:"
			};
		final ArrayList<String> drivesOut = new ArrayList<String>();
		for(String driveInp : drivesInp)
		{
			drivesOut.add(driveInp);
		}
		
		final RegistryReader windowsUtil = ProjectInfo.getWindowsUtil();
		if(windowsUtil == null)
		{
			throw new RuntimeException("[OpenDirectUtils.getFreeLogicalDrives] Failed to load WindowsUtil.");
		}
		
		for(String driveInp : windowsUtil.getLogicalDrives())
		{
			// Reported drives look like "e:\". They are upper-cased and stripped of the trailing
			// backslash to match the list form "E:". Letters not in the list, such as C:, are
			// simply not found.
			drivesOut.remove(StringUtil.stripEnd(driveInp.toUpperCase(), "\\"));
		}
		
		return drivesOut;
	}
	
	/**
	 * Throws NO_FREE_DRIVE_LETTER when nothing is free. Without a selectable, the lowest free
	 * letter is taken, for example "D:" if D is unused.
	 */
	public static
	synchronized String chooseDriveLetter(Selectable selectable)
	throws Exception
	{
		final String result;
		
		final ArrayList<String> freeLogicalDrives = OpenDirectUtils.getFreeLogicalDrives();
		if(freeLogicalDrives.size() <= 0)
			throw new Exception(ObcRes.INSTANCE.getMessage("NO_FREE_DRIVE_LETTER"));
		
		if(selectable != null)
		{
			final ArrayList<FilterOption> filterOptions = new ArrayList<FilterOption>();
			for(String logicalDrive : freeLogicalDrives)
			{
				// Each option uses the letter as both its label and its value, so the chosen value
				// can be returned directly.
				filterOptions.add(new FilterOption(logicalDrive, logicalDrive));
			}
			selectable.showOptions(
				3,
				ObcRes.INSTANCE.getMessage("PLEASE_CHOOSE_DRIVE_LETTER"),
				filterOptions.toArray(new FilterOption[filterOptions.size()]),
				0);
			
			// When nothing is selected the method returns null, and the caller must handle that.
			if(selectable.getSelectedOption() != null)
				result = selectable.getSelectedOption().getValue();
			else
				result = null;
		}
		else
		{
			result = freeLogicalDrives.get(0);
		}
		
		return result;
	}
	
	/**
	 * The letter is matched as an exact string against entries like "F:". A lower-case "f:" is
	 * therefore reported as NOT_READY even when F is free.
	 */
	public static
	synchronized void checkDriveLetterAvailable(String driveLetter)
	throws Exception
	{
		final ArrayList<String> freeLogicalDrives = OpenDirectUtils.getFreeLogicalDrives();
		if(freeLogicalDrives.size() <= 0)
			throw new Exception(ObcRes.INSTANCE.getMessage("NO_FREE_DRIVE_LETTER"));
		
		if(!freeLogicalDrives.contains(driveLetter))
			throw new Exception(ObcRes.INSTANCE.getMessage("NOT_READY", driveLetter));
	}
	
	/**
	 * Creates any missing parent directories first. Opening in "rw" creates an empty file, or
	 * leaves an existing one as it is, before the length is set.
	 */
	public static
	void createSizedFile(File filePath, long fileSize)
	throws IOException
	{
		final File parent = filePath.getParentFile();
		if(!FileUtil.exists(parent))
		{
			FileUtil.mkdirs(parent);
		}
		RandomAccessFile fileAccess = new RandomAccessFile(filePath, "rw");
		fileAccess.close();
		// With a size of zero or less, the file keeps whatever length it already had.
		if(fileSize > 0)
		{
			FileUtil.setLength(filePath, fileSize);
		}
	}
	
	public static
	boolean isReady()
	{
		// True once an open-direct runtime has been set as current.
		return OpenDirectRuntime.current != null;
	}
	
	public static
	boolean isVmwareVirtualization(String envName)
	{
		return "VMware Virtualization".equals(envName);
	}
	
	public static
	void shutdown(boolean shutdownVirtualizations)
	{
		// Cleans up the runtime before anything else, whether or not the virtualizations are shut
		// down.
		OpenDirectRuntime.cleanup();
		
		if(shutdownVirtualizations)
		{
			// Each support is shut down only if initialized and inside its own try, so a failure
			// in one does not stop the others.
			if(HyperVSupport.isInitialized())
			{
				try
				{
					HyperVSupport.shutdown();
				}
				catch(Throwable t)
				{
					if(OpenDirectUtils.isDebug())
					{
						t.printStackTrace();
					}
				}
			}
			
			if(VmwareSupport.isInitialized())
			{
				try
				{
					VmwareSupport.shutdown();
				}
				catch(Throwable t)
				{
					if(OpenDirectUtils.isDebug())
					{
						t.printStackTrace();
					}
				}
			}
			
			if(VirtualFileSystemSupport.isInitialized())
			{
				try
				{
					VirtualFileSystemSupport.shutdown();
				}
				catch(Throwable t)
				{
					if(OpenDirectUtils.isDebug())
					{
						t.printStackTrace();
					}
				}
			}
		}
	}
	
	public static
	OpenDirectPlatform getVirtualization(String env)
	{
		// Builds a new DefaultVirtualization on each call from the display name of the environment
		// and the platform flag.
		return new DefaultVirtualization(OpenDirectDisplay.getVirtualizationName(env), AppConfig.IS_WINDOWS);
	}
	
	public static
	ArrayList<OpenDirectPlatform> listVirtualizations(String env, boolean avoidCompress)
	{
		final ArrayList<OpenDirectPlatform> result = new ArrayList<OpenDirectPlatform>();
		final OpenDirectPlatform defaultVirtualization = getVirtualization(env);
		// When the default virtualization is unsupported, the list holds only that one entry. When
		// it is supported, the default itself is not included.
		if(!defaultVirtualization.isSupported())
		{
			result.add(defaultVirtualization);
			return result;
		}
		
		// Add virtual file system controls unless disabled
		if(!OpenDirectUtils.disableVfs)
			result.addAll(VirtualFileSystemSupport.listPlatforms(avoidCompress));
		
		// Platforms are appended in a fixed order: virtual file system first, then Hyper-V for
		// this exact environment name, then VMware.
		if("Microsoft Windows Virtualization".equals(env))
			result.addAll(HyperVSupport.listPlatforms(avoidCompress));
		if(OpenDirectUtils.isVmwareVirtualization(env))
			result.addAll(VmwareSupport.listPlatforms(avoidCompress));
		
		return result;
	}
	
	public static
	boolean isOpenDirectSupported(boolean isRestore, BackupSet backupSet)
	{
		// Returns false for anything other than a restore without reading the backup set. When
		// isRestore is true, backupSet must not be null.
		if(!isRestore || !backupSet.isApplicationSupportOpenDirect())
			return false;
		return getVirtualization(backupSet.getType()).isSupported();
	}
	
	/**
	 * Returns one entry per missing runtime, and an empty list means nothing was found missing. On
	 * platforms other than Windows the list is always empty.
	 */
	public static
	ArrayList<OpenDirectPlatform> getDependVerifierList(String virtualizationName)
	{
		final ArrayList<OpenDirectPlatform> list = new ArrayList<OpenDirectPlatform>();
		if(!AppConfig.IS_WINDOWS)
			return list;
		
		final RegistryReader windowsUtil = ProjectInfo.getWindowsUtil();
		if(windowsUtil == null)
		{
			throw new RuntimeException("[OpenDirectUtils.getMsVCpp2015RedistributableDependVerifierList] Failed to load WindowsUtil.");
		}
		
		if(!windowsUtil.isMethodSupported("msvcp140.dll", ""))
		{
			list.add(new DependencyVerifier(
				virtualizationName,
				"Microsoft Visual C++ 2015 Redistributable (" + (AppConfig.IS_X64? "x64" : "x86") + ")",
				ObcRes.INSTANCE.getMessage("DEPENDENCY_NOT_FOUND")));
		}
		
		final ArrayList<String> verToCheck = new ArrayList<String>();
		verToCheck.add("6.0");
		verToCheck.add("6.1");
		verToCheck.add("6.2");
		verToCheck.add("6.3");
		// The C runtime update is checked only when the OS version string is one of the four
		// listed values.
		if(verToCheck.contains(AppConfig.OS_VERSION) &&
		   !windowsUtil.isMethodSupported("api-ms-win-crt-runtime-l1-1-0.dll", ""))
		{
			list.add(new DependencyVerifier(
				virtualizationName,
				"Update for Universal C Runtime in Windows (KB2999226)",
				ObcRes.INSTANCE.getMessage("DEPENDENCY_NOT_FOUND")));
		}
		
		return list;
	}
}
