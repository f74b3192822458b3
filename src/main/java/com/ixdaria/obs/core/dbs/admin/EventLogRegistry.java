/*
 * Registers a named Windows event log source in the registry and writes entries to it, both
 * through one shared WindowsFileUtil helper. registerEventLog creates the Eventlog keys and points
 * their message-file values at a resource DLL under the server base folder. If that DLL is missing
 * or any value fails to be set, it throws FailToCreateEventLogException.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.FailToCreateEventLogException;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;

public class EventLogRegistry
{
	/**
	 * Created lazily on first use by either method and shared by both.
	 */
	private static WindowsFileUtil registryHelper = null;
	
	@SneakyThrows
	public static void registerEventLog(String eventlogName)
	{
		if (EventLogRegistry.registryHelper == null)
			EventLogRegistry.registryHelper = new WindowsFileUtil();
		
		String keyName1 = "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\" + eventlogName;
		EventLogRegistry.registryHelper.makeNewRegistryKey("HKEY_LOCAL_MACHINE", keyName1);

		String catalinaHome = ServerConfig.catalinaBase;
		String regPath = "";
		
		// The second key is the full HKEY_LOCAL_MACHINE path ending in a backslash, so value names
		// can be appended directly to it below.
		String keyName2 = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\Eventlog\\" + eventlogName + "\\" + eventlogName + "\\";
		EventLogRegistry.registryHelper.makeNewRegistryKey("HKEY_LOCAL_MACHINE", keyName2);

		File baseFile = (catalinaHome != null) ? new File(catalinaHome) : null;
		File libFile = (baseFile != null) ? new File(baseFile, "lib") : null;
		File winFile = (libFile != null) ? new File(libFile, "WinX86") : null;
		// The chain of null checks leaves regFile null when catalinaBase is null, which then leads
		// to the exception below.
		File regFile = (winFile != null) ? new File(winFile, "EventLogRes.dll") : null;
		if (regFile != null && regFile.exists())
		{
			try
			{
				if (regFile.exists())
				{
					regPath = regFile.getCanonicalPath();
				}
			}
			catch (IOException ex)
			{
				
			}
		}
		
		if (regPath.length() > 0)
		{
			// Non-short-circuit & runs all five registry writes even after one fails; the result
			// is true only if every write succeeded.
			boolean rtnFlag
				= EventLogRegistry.registryHelper.setRegistryStringW(keyName2 + "CategoryMessageFile", regPath)
				& EventLogRegistry.registryHelper.setRegistryStringW(keyName2 + "EventMessageFile", regPath)
				& EventLogRegistry.registryHelper.setRegistryStringW(keyName2 + "ParameterMessageFile", regPath)
				& EventLogRegistry.registryHelper.setRegistryDWORDW(keyName2 + "CategoryCount", 3)
				& EventLogRegistry.registryHelper.setRegistryDWORDW(keyName2 + "TypesSupported", 0x00000007);

			if (rtnFlag)
			{
			}
			else
			{
				throw new FailToCreateEventLogException(eventlogName);
			}
		}
		else
		{
			// Missing DLL, or a path that could not be resolved, leaves regPath empty and also
			// ends in the exception.
			throw new FailToCreateEventLogException(eventlogName);
		}
	}
	
	public static void writeEventLog(String eventlogName, int type, String message)
	{
		if (registryHelper == null)
			registryHelper = new WindowsFileUtil();
		if (message == null)
		{
			// A null message is replaced by an empty string before the entry is written.
			message = "";
		}
		
		registryHelper.createEventLog(eventlogName, message, type, false);
	}
}
