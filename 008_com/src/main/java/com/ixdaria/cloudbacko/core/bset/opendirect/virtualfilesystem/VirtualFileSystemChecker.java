/*
 * Extends the driver status check to read two extra values from the driver query: the native
 * library path and the file-system version. Problems with either become MessageVerifier entries.
 * getStatuses collects these messages first and appends the query's own verifier last. For
 * versions other than 600 it also adds the OpenDirectUtil verifiers and, on Windows 6.1, a check
 * for the SHA-2 signing update. jniPath and fsVersion keep the values that were read.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WindowsUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.ActionableVerifier;
import com.ixdaria.backup.cmd.DriverManager2;
import com.ixdaria.backup.cmd.MessageVerifier;
import com.ixdaria.backup.cmd.OpenDirectUtil;
import com.ixdaria.backup.cmd.Verifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VirtualFileSystemChecker extends DriverManager2
{
	private final String jniPathKey = "JNI_PATH:";
	private final String fsVersionKey = "FSYS_VERSION:";

	String jniPath = "";
	int fsVersion = 0;

	public VirtualFileSystemChecker(String driverName, String script, String lines4Check, String forInstallOrUninstall)
	{
		super(driverName, script, lines4Check, forInstallOrUninstall);
	}

	@Override
	public List<Verifier> getStatuses(boolean showResult)
	{
		List<Verifier> list = new ArrayList<Verifier>();

		// Defaults are an empty path and version "0". A version left at "0" is reported as
		// INVALID, not UNKNOWN.
		Map<String, String> keyValuePairs = new HashMap<String, String>();
		keyValuePairs.put(jniPathKey, "");
		keyValuePairs.put(fsVersionKey, "0");

		Verifier v = queryStatus(showResult, keyValuePairs);
		// The extra checks run only when the query returned an ActionableVerifier; otherwise the
		// list holds just v.
		if (v instanceof ActionableVerifier)
		{
			String p = (String)keyValuePairs.get(jniPathKey);
			// A missing library is reported, but jniPath still stores the value.
			if (p == null || "".equals(p) || !FileUtil.exists(new File(p)))
			{
				list.add(new MessageVerifier(driverName, ObcRes.instance.getMessage("NATIVE_LIBRARY"), ObcRes.instance.getMessage("FILE_NOT_FOUND")));
			}
			this.jniPath = p;

			String vs = (String)keyValuePairs.get(fsVersionKey);
			if (vs != null && !"".equals(vs))
			{
				// A non-numeric value makes parseInt throw NumberFormatException.
				int fsv = Integer.parseInt(vs);
				if (fsv <= 0)
				{
					list.add(new MessageVerifier(driverName, ObcRes.instance.getMessage("VIRTUAL_FILE_SYSTEM_VERSION"), ObcRes.instance.getMessage("INVALID")));
				}
				this.fsVersion = fsv;

				if (fsVersion != 600)
				{
					list.addAll(OpenDirectUtil.getVerifierList(driverName));

					if (SystemInfo.isWindows) // Windows
					{

						WindowsUtil windowsUtil = ProjectInfo.getWindowsUtil();
						if (windowsUtil == null)
						{
							throw new RuntimeException("[DokanServer.DriverStatusManager.getVerifierList] Failed to load WindowsUtil.");
						}
						else if ("6.1".equals(SystemInfo.osVersion))
						{
							// Version 6.1 is Windows 7 and Server 2008 R2; the update is detected
							// by whether wintrust.dll exports CryptCATAdminAcquireContext2.
							if (!windowsUtil.isMethodSupported("wintrust.dll", "CryptCATAdminAcquireContext2"))
								list.add(new MessageVerifier(driverName, "Availability of SHA-2 code signing support for Windows 7 and Windows Server 2008 R2 (KB3033929)", ObcRes.instance.getMessage("DEPENDENCY_NOT_FOUND")));
						}
					}
				}
			}
			else
			{
				list.add(new MessageVerifier(driverName, ObcRes.instance.getMessage("VIRTUAL_FILE_SYSTEM_VERSION"), ObcRes.instance.getMessage("UNKNOWN")));
			}
		}

		list.add(v);
		return list;
	}
}
