/*
 * Answers platform questions about backup sources: the shortcut paths a source expands to, and
 * whether its FileSettings mark a special Windows location. On Windows the work goes to
 * BackupSrcShortCutManagerWindows and the FileSettings flags. On other platforms the path list is
 * empty and every check returns false. getUserHome supplies the home directory used by the
 * shortcut subclasses.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.cxp.cloud.FileSettings;

import java.io.File;
import java.util.ArrayList;

/**
 * Class that handles shortcut paths (for a backup source) for various platform
 */
public class BackupSrcShortCutManager
{
	private static final String debugProperty = System.getProperty("com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManager.debug");
	/**
	 * On only when the property equals "true", ignoring case; unset means off.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(debugProperty);

	/**
	 * On non-Windows systems the initial empty list is returned as is.
	 */
	public static ArrayList<String> getSourcePaths(FileSettings pFS, String pSep)
	{
		ArrayList<String> vSourcePathList = new ArrayList<>(0);

		if (SystemInfo.IS_WINDOWS) // windows
		{
			vSourcePathList = BackupSrcShortCutManagerWindows.getShortcutPaths(pFS, pSep);
		}

		return vSourcePathList;
	}

	/**
	 * True if any of the seven location checks holds; a null pFS gives false.
	 */
	public static boolean isSpecialSource(FileSettings pFS)
	{
		if (pFS == null)
		{
			return false;
		}

		boolean vIsSpecial = false;

		if (SystemInfo.IS_WINDOWS) // windows
		{
			vIsSpecial = isDesktop(pFS) || isMyDocuments(pFS) || isFavourites(pFS) || isOutlook(pFS) || isOutlookExpress(pFS) || isMail(pFS) || isLiveMail(pFS);
		}

		return vIsSpecial;
	}

	public static boolean isDesktop(FileSettings pFS)
	{
		if (pFS == null)
		{
			return false;
		}

		boolean vIsDesktop = false;

		if (SystemInfo.IS_WINDOWS) // windows
		{
			vIsDesktop = pFS.isWindowsDesktop();
		}

		return vIsDesktop;
	}

	public static boolean isMyDocuments(FileSettings pFS)
	{
		if (pFS == null)
		{
			return false;
		}

		boolean vIsMyDocuments = false;

		if (SystemInfo.IS_WINDOWS) // windows
		{
			vIsMyDocuments = pFS.isWindowsMyDocuments();
		}

		return vIsMyDocuments;
	}

	/**
	 * Here the null check sits inside the Windows branch, but a null pFS still yields false on
	 * every platform.
	 */
	public static boolean isFavourites(FileSettings pFS)
	{
		boolean vIsFavourites = false;

		if (SystemInfo.IS_WINDOWS) // windows
		{
			if (pFS == null)
			{
				return false;
			}

			vIsFavourites = pFS.isWindowsFavourites();
		}

		return vIsFavourites;
	}

	public static boolean isOutlook(FileSettings pFS)
	{
		boolean vIsOutlook = false;

		if (SystemInfo.IS_WINDOWS) // windows
		{
			if (pFS == null)
			{
				return false;
			}

			vIsOutlook = pFS.isWindowsOutlook();
		}

		return vIsOutlook;
	}

	public static boolean isOutlookExpress(FileSettings pFS)
	{
		boolean vIsOutlookExpress = false;

		if (SystemInfo.IS_WINDOWS) // windows
		{
			if (pFS == null)
			{
				return false;
			}

			// Mail checks also depend on the Windows version: Outlook Express counts only on
			// legacy Windows, Mail only on modern Windows, and Live Mail only on supported
			// versions.
			vIsOutlookExpress = BackupSrcShortCutManagerWindows.isLegacyWindows() && pFS.isWindowsOutlookExpress();
		}

		return vIsOutlookExpress;
	}

	public static boolean isMail(FileSettings pFS)
	{
		boolean vIsMail = false;

		if (SystemInfo.IS_WINDOWS) // windows
		{
			if (pFS == null)
			{
				return false;
			}

			vIsMail = BackupSrcShortCutManagerWindows.isModernWindows() && pFS.isWindowsMail();
		}

		return vIsMail;
	}

	public static boolean isLiveMail(FileSettings pFS)
	{
		boolean vIsLiveMail = false;

		if (SystemInfo.IS_WINDOWS) // windows
		{
			if (pFS == null)
			{
				return false;
			}

			vIsLiveMail = BackupSrcShortCutManagerWindows.isWindowsVersionSupported() && pFS.isWindowsLiveMail();
		}

		return vIsLiveMail;
	}

	/**
	 * Returns null when user.home is unset or empty; it does not check that the directory exists.
	 */
	public static File getUserHome()
	{
		File vHomeDir = null;
		String vUserHome = System.getProperty("user.home");
		if(vUserHome!=null && !"".equals(vUserHome)) {
			vHomeDir = new File(vUserHome);
		}
		return vHomeDir;
	}
}
