package com.ixdaria.afc.util;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ani.util.NativeUtil;
import com.ixdaria.ani.util.nix.NixUtil;

public class SystemUtil
{
	private static FileSystemStat fileSystemStat = null;
	private static MacUtil macUtil = null;
	private static NixUtil nixUtil = null;
	private static WindowsFileUtil windowsUtil = null;
	private static MacAddressNasUtil nasUtil = null;
	
	/**
	 * Each failure leaves its field null, so every getter may return null.
	 */
	static
	{
		try
		{
			fileSystemStat = FileSystemStat.getInstance();
		}
		catch (Throwable t)
		{
			// Ignored; the field stays null if it cannot be initialized
		}
		try
		{
			if (SystemInfo.IS_WINDOWS)
			{
				if (WindowsFileUtil.IS_SUPPORTED)
					windowsUtil = new WindowsFileUtil();
			}
			else if (SystemInfo.IS_MAC)
			{
				if (MacUtil.IS_SUPPORTED)
					macUtil = new MacUtil();
			}
			else
			{
				// On a NAS, the Synology helper is preferred over the QNAP helper. nixUtil is set
				// for every system that is neither Windows nor Mac. Because both share one try, an
				// exception while creating a NAS helper also leaves nixUtil null.
				if (SystemInfo.IS_NAS)
				{
					if (SynologyFileUtil.IS_SUPPORTED)
					{
						nasUtil = new SynologyFileUtil();
					}
					else if (QnapHelper.IS_SUPPORTED)
					{
						nasUtil = new QnapHelper();
					}
					else
					{
						nasUtil = null;
					}
				}
				nixUtil = NixUtil.getInstance();
			}
		}
		catch (Throwable t)
		{
			// Ignored; the util classes that failed to initialize stay null
		}
	}

	public static MacUtil getMacUtil()
	{
		return macUtil;
	}

	public static NixUtil getNixUtil()
	{
		return nixUtil;
	}

	public static WindowsFileUtil getWindowsUtil()
	{
		return windowsUtil;
	}
	
	public static MacAddressNasUtil getNasUtil()
	{
		return nasUtil;
	}

	/**
	 * The native helper of this platform (008 callers: UtilFactory.getHelper): the Windows util on
	 * Windows, the Mac util on macOS; null where neither was set up, as with the getters above.
	 */
	public static NativeUtil getHelper()
	{
		if (windowsUtil != null)
		{
			return windowsUtil;
		}
		return macUtil;
	}
}
