/*
 * Finds where a Windows user's desktop, documents, favorites and mail stores live by reading that
 * user's registry hive, and turns "[shortcut]" entries in a backup set's source list into concrete
 * folder paths. getShortcutPaths and updateSelectedShortcuts read the category flags from
 * FileSettings and then call one getter per category. Each getter reads values through the
 * WinFileUtil returned by ProjectInfo and expands %USERPROFILE% with expandUserPath. The Outlook
 * getter also walks Office version and profile subkeys, using addUniquePath to drop duplicates.
 * With no WinFileUtil, every getter returns an empty list.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.RegistryBinaryValueNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and share no state of their own. The category tests (isDesktop and the
 * like) and the debug flag come from the superclass.
 */
public class BackupSrcShortCutManagerWindows extends BackupSrcShortCutManager
{
	/**
	 * Resolves %USERPROFILE% against the given user's own hive rather than the running process.
	 * For example, with HOMEDRIVE "C:" and HOMEPATH "\Users\a", "%USERPROFILE%\Desktop" becomes
	 * "C:\Users\a\Desktop". The result is then handed to CovertEnvPathToFilePath for any remaining
	 * variables. A null or empty path, or a missing WinFileUtil, returns the input unchanged.
	 */
	public static String expandUserPath(String path, String sid)
	{
		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil == null || path == null || "".equals(path))
		{
			return path;
		}

		if (path.indexOf("%USERPROFILE%") != -1)
		{
			// getUserRegistryRoot picks HKEY_USERS\<sid> for a non-null SID, so Volatile
			// Environment is read for that user, not for the caller.
			String userRegRoot = getUserRegistryRoot(sid);
			String registryName = userRegRoot + "\\Volatile Environment\\HOMEDRIVE";
			String homeDrive = winFileUtil.getRegistryString(registryName);

			registryName = userRegRoot + "\\Volatile Environment\\HOMEPATH";
			String homePath = winFileUtil.getRegistryString(registryName);

			// Both parts must be non-empty. Otherwise the token is left in place for
			// CovertEnvPathToFilePath to handle.
			if (homeDrive != null && !"".equals(homeDrive) && homePath != null && !"".equals(homePath))
			{
				path = StringUtil.StringReplace(path, "%USERPROFILE%", homeDrive + homePath);
			}
		}
		return winFileUtil.CovertEnvPathToFilePath(path);
	}

	/**
	 * Concatenates the per-category lists in a fixed order: desktop, documents, favorites,
	 * Outlook, Outlook Express, Windows Mail, Live Mail. Nothing is removed across categories, so
	 * one folder can appear twice if two categories resolve to it.
	 */
	public static ArrayList<String> getShortcutPaths(FileSettings fileSettings, String userSid)
	{
		if (fileSettings == null)
		{
			throw new IllegalArgumentException(
					"[BackupSrcShortCutManager.Windows.getBackupSrcShortCutPath] File settings cannot be null.");
		}

		boolean desktop = isDesktop(fileSettings);
		boolean myDoc = isMyDocuments(fileSettings);
		boolean favorites = isFavourites(fileSettings);
		boolean outlook = isOutlook(fileSettings);
		boolean outlookExpress = isOutlookExpress(fileSettings);
		boolean mail = isMail(fileSettings);
		boolean liveMail = isLiveMail(fileSettings);

		// This check comes before the SID check. When no category is selected, an empty list is
		// returned even for a null or empty SID.
		if (!(desktop || myDoc || favorites || outlook || outlookExpress || mail || liveMail))
		{
			return new ArrayList<String>(0);
		}

		// A SID is required only once at least one category is selected, so the getters below
		// always receive a non-empty SID from this path.
		if (userSid == null || "".equals(userSid))
		{
			throw new IllegalArgumentException(
					"[BackupSrcShortCutManager.Windows.getBackupSrcShortCutPath] User SID cannot be null.");
		}

		ArrayList<String> shortcutPaths = new ArrayList<String>();
		if (desktop)
		{
			shortcutPaths.addAll(getDesktopShortcutPaths(userSid));
		}

		if (myDoc)
		{
			shortcutPaths.addAll(getMyDocShortcutPaths(userSid));
		}

		if (favorites)
		{
			shortcutPaths.addAll(getFavoritesShortcutPaths(userSid));
		}

		if (outlook)
		{
			shortcutPaths.addAll(getOutlookShortcutPaths(userSid));
		}

		if (outlookExpress)
		{
			shortcutPaths.addAll(getOutlookExpressShortcutPaths(userSid));
		}

		if (mail)
		{
			shortcutPaths.addAll(getWindowsMailShortcutPaths(userSid));
		}

		if (liveMail)
		{
			shortcutPaths.addAll(getWindowsLiveMailShortcutPaths(userSid));
		}

		return shortcutPaths;
	}

	/**
	 * Yields at most two entries: the user's Shell Folders "Desktop" value, then the machine-wide
	 * "Common Desktop" value from HKEY_LOCAL_MACHINE. Each is added only when non-empty, after
	 * expansion. Neither is checked for existence on disk.
	 */
	public static ArrayList<String> getDesktopShortcutPaths(String userSid)
	{
		ArrayList<String> desktopShortcutPaths = new ArrayList<String>();
		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil == null)
		{
			return desktopShortcutPaths;
		}

		// Get user desktop location
		String userRegRoot = getUserRegistryRoot(userSid);
		String registry = userRegRoot + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Desktop";
		// debug only gates trace output to standard out. Registry reads happen whether or not it
		// is set.
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] Registry(UsrDesktop)=\"" + registry
					+ "\"");
		}
		String desktopReg = winFileUtil.getRegistryString(registry);
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] RegValue(UsrDesktop)=\""
					+ desktopReg + "\"");
		}
		if (desktopReg != null && !"".equals(desktopReg))
		{
			desktopReg = expandUserPath(desktopReg, userSid);
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] RegValue(UsrDesktop)-%Converted%=\""
						+ desktopReg + "\"");
			}
			desktopShortcutPaths.add(desktopReg);
		}

		// Get all users desktop location
		registry = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Common Desktop";
		// The machine-wide value is also expanded with the user's SID, so a %USERPROFILE% in it
		// resolves to that user's profile.
		if (debug)
		{
			System.out.println(
					DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] Registry(AllDesktop)=\"" + registry + "\"");
		}
		desktopReg = winFileUtil.getRegistryString(registry);
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] RegValue(AllDesktop)=\""
					+ desktopReg + "\"");
		}
		if (desktopReg != null && !"".equals(desktopReg))
		{
			desktopReg = expandUserPath(desktopReg, userSid);
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] RegValue(AllDesktop)-%Converted%=\""
						+ desktopReg + "\"");
			}
			desktopShortcutPaths.add(desktopReg);
		}

		return desktopShortcutPaths;
	}

	/**
	 * Reads only the per-user "Personal" Shell Folders value. The list therefore has zero or one
	 * entry, with no machine-wide counterpart and no existence check.
	 */
	public static ArrayList<String> getMyDocShortcutPaths(String userSid)
	{
		ArrayList<String> myDocShortcutPaths = new ArrayList<String>();

		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil == null)
		{
			return myDocShortcutPaths;
		}

		String userRegRoot = getUserRegistryRoot(userSid);
		String registry = userRegRoot + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Personal";
		if (debug)
		{
			System.out.println(
					DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath] Registry(MyDoc)=\"" + registry + "\"");
		}
		String myDocReg = winFileUtil.getRegistryString(registry);
		if (debug)
		{
			System.out.println(
					DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath] RegValue(MyDoc)=\"" + myDocReg + "\"");
		}
		if (myDocReg != null && !"".equals(myDocReg))
		{
			myDocReg = expandUserPath(myDocReg, userSid);
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath] RegValue(MyDoc)-%Converted%=\"" + myDocReg
						+ "\"");
			}
			myDocShortcutPaths.add(myDocReg);
		}

		return myDocShortcutPaths;
	}

	/**
	 * Same two-step lookup as the desktop getter: the per-user "Favorites" value, then
	 * HKEY_LOCAL_MACHINE "Common Favorites". Each is kept only when non-empty.
	 */
	public static ArrayList<String> getFavoritesShortcutPaths(String userSid)
	{
		ArrayList<String> favoriteShortcutPaths = new ArrayList<String>();

		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil == null)
		{
			return favoriteShortcutPaths;
		}

		// Get user favorites location
		String userRegRoot = getUserRegistryRoot(userSid);
		String registry = userRegRoot + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Favorites";
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] Registry(UsrFavorites)=\""
					+ registry + "\"");
		}
		String favoritesReg = winFileUtil.getRegistryString(registry);
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] RegValue(UsrFavorites)=\""
					+ favoritesReg + "\"");
		}
		if (favoritesReg != null && !"".equals(favoritesReg))
		{
			favoritesReg = expandUserPath(favoritesReg, userSid);
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] RegValue(UsrFavorites)-%Converted%=\""
						+ favoritesReg + "\"");
			}
			favoriteShortcutPaths.add(favoritesReg);
		}

		// Get all users favorites location
		registry = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Common Favorites";
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] Registry(AllFavorites)=\""
					+ registry + "\"");
		}
		favoritesReg = winFileUtil.getRegistryString(registry);
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] RegValue(AllFavorites)=\""
					+ favoritesReg + "\"");
		}
		if (favoritesReg != null && !"".equals(favoritesReg))
		{
			favoritesReg = expandUserPath(favoritesReg, userSid);
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] RegValue(AllFavorites)-%Converted%=\""
						+ favoritesReg + "\"");
			}
			favoriteShortcutPaths.add(favoritesReg);
		}
		return favoriteShortcutPaths;
	}

	/**
	 * Builds the Outlook data folder first, then appends PST and profile store paths from the
	 * registry. Because the data folder is listed first, addUniquePath treats any store file under
	 * it as already present and does not add it.
	 */
	public static ArrayList<String> getOutlookShortcutPaths(String userSid)
	{
		ArrayList<String> outlookShortcutPaths = new ArrayList<String>();

		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil == null)
		{
			return outlookShortcutPaths;
		}

		String userRegRoot = getUserRegistryRoot(userSid);
		// user.home belongs to the running JVM process, not to the SID's user. It is only used on
		// 9x/ME and as a fallback when Local AppData is missing.
		String sysUserHome = System.getProperty("user.home");
		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] SystemProperty(user.home)=\"" + sysUserHome
					+ "\"");
		}
		String outlookReg = null;
		// for Windows 9x/ME only
		if (SystemInfo.isWin9xME)
		{
			// Only the drive letter is taken from user.home. For example, "C:\Documents and
			// Settings\x" gives "C:\WINDOWS\Application Data\Microsoft\Outlook".
			outlookReg = sysUserHome.substring(0, 1) + ":\\WINDOWS\\Application Data\\Microsoft\\Outlook";
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] Path(Outlook 9xME)=\"" + outlookReg
						+ "\"");
			}
		}
		else
		{
			String registry = userRegRoot + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Local AppData";
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] Registry(Outlook Non-9xME)=\""
						+ registry + "\"");
			}
			String outlookAppDataReg = winFileUtil.getRegistryString(registry);
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] RegValue(Outlook Non-9xME)=\""
						+ outlookAppDataReg + "\"");
			}
			if (outlookAppDataReg != null && !"".equals(outlookAppDataReg))
			{
				outlookAppDataReg = expandUserPath(outlookAppDataReg, userSid);
				if (debug)
				{
					System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] RegValue(Outlook Non-9xME)-%Converted%=\""
							+ outlookAppDataReg + "\"");
				}
				// Strips one trailing backslash so the join below never doubles it. For example,
				// "C:\Users\a\AppData\Local\" becomes
				// "C:\Users\a\AppData\Local\Microsoft\Outlook".
				if (outlookAppDataReg.endsWith("\\"))
				{
					outlookAppDataReg = outlookAppDataReg.substring(0, outlookAppDataReg.length() - 1);
				}
				outlookReg = outlookAppDataReg + "\\Microsoft\\Outlook";
				if (debug)
				{
					System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] Path(Outlook Non-9xME)=\"" + outlookReg
							+ "\"");
				}
			}
			else
			{
				// Fallback when the Local AppData value is null or empty. It builds the path under
				// the process's home folder, again stripping one trailing backslash first.
				if (sysUserHome.endsWith("\\"))
				{
					sysUserHome = sysUserHome.substring(0, sysUserHome.length() - 1);
				}
				outlookReg = sysUserHome + "\\Local Settings\\Application Data\\Microsoft\\Outlook";
				if (debug)
				{
					System.out.println(DateUtil.getTimestamp() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] Path(Outlook Non-9xME)=\"" + outlookReg
							+ "\"");
				}
			}
		}
		// Only this data folder is checked for existence. The store paths added by the helpers
		// below are taken from the registry as they are.
		if (outlookReg != null && !"".equals(outlookReg.trim()) && new File(outlookReg).exists())
		{
			// Add outlook data folder
			outlookShortcutPaths.add(outlookReg);
		}

		// If available, add Outlook PST path from registry "HKEY_CURRENT_USER\Software\Microsoft\Office\x\Outlook\ForcePSTPath"
		addOutlookPstPaths(userSid, outlookShortcutPaths);
		// Add default profiles subkeys "HKEY_CURRENT_USER\Software\Microsoft\Windows NT\CurrentVersion\Windows Messaging Subsystem\Profiles"
		addProfilePaths(userSid, userRegRoot + "\\Software\\Microsoft\\Windows NT\\CurrentVersion\\Windows Messaging Subsystem\\Profiles", outlookShortcutPaths);
		// Add the profiles location from registry "HKEY_CURRENT_USER\Software\Microsoft\Office\x\Outlook\Profiles"
		addOutlookProfilePaths(userSid, outlookShortcutPaths);

		return outlookShortcutPaths;
	}

	public static boolean isLegacyWindows()
	{
		return SystemInfo.isWinNT	|| SystemInfo.isWin2000 || SystemInfo.isWinXP || SystemInfo.isWin2003 || SystemInfo.isWinXP64;
	}

	public static boolean isModernWindows()
	{
		return SystemInfo.isWin2008 || SystemInfo.isVista;
	}

	// Return whether the Windows version is supported
	public static boolean isWindowsVersionSupported()
	{
		return SystemInfo.isWin2003 
				|| SystemInfo.isWin2008 
				|| SystemInfo.isWin2008R2 
				|| SystemInfo.isWin2012 
				|| SystemInfo.isWin2012R2
				|| SystemInfo.isWin2019
				|| SystemInfo.isWin2016;
	}
	
	/**
	 * Add a string to the list if it is not already exists within the list.
	 * 
	 * @param userSid	the SID of the user
	 * @param prefPath	the shortcut path to add
	 * @param list		array of shortcut paths
	 * 
	 * @return	true if the shortcut path is added, or false otherwise.
	 */
	private static boolean addUniquePath(String userSid, String prefPath, ArrayList<String> list)
	{
		boolean b = false;
		
		// The trimmed value is assigned inside the condition, so everything below works on the
		// trimmed text. A null or blank path, or a null list, returns false and leaves the list
		// untouched.
		if (prefPath != null 
				&& !"".equals(prefPath = prefPath.trim())
				&& list != null)
		{
			// Expansion and removal of the trailing backslash come before the comparison, so
			// "%USERPROFILE%\Mail\" and "C:\Users\a\Mail" compare as the same folder.
			prefPath = expandUserPath(prefPath, userSid);
			if (prefPath.endsWith("\\"))
			{
				prefPath = prefPath.substring(0,prefPath.length() - 1);
			}
			
			// The comparison ignores case and respects folder boundaries: anything below a listed
			// folder counts as present, while "C:\Mail2" is still added when "C:\Mail" is listed.
			for(String storePath : list)
			{
				// A path under an already listed path counts as present
				String lStore = storePath.toLowerCase();
				if (prefPath.toLowerCase().equals(lStore) || prefPath.toLowerCase().startsWith(lStore.endsWith("\\") ? lStore : lStore + "\\"))
				{
					b = true;
					break;
				}
			}
			
			if (!b)
			{
				list.add(prefPath);
			}
			
			// Turns the "found" flag into the "added" flag: found means not added (false), and not
			// found means added (true).
			b = !b;
		}
		
		return b;
	}
	
	/*
	 * Try to get the value of ForcePSTPath, if available, based on the Outlook
	 * versions under the registry path "HKEY_CURRENT_USER\Software\Microsoft\Office"
	 * 
	 * @param userSid	the SID of the user
	 * @param list 		array of shortcut paths
	 * 
	 * @return true if the path has been found and added, or false otherwise 
	 */
	private static boolean addOutlookPstPaths(String userSid, ArrayList<String> list)
	{
		boolean b = false;
		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil != null
				&& list != null)
		{
			String userRegRoot = getUserRegistryRoot(userSid);
			String officeOutlook = userRegRoot + "\\Software\\Microsoft\\Office";
			String outlookPstKey = "\\Outlook\\ForcePSTPath";
			String versionRegex = "\\d+\\.\\d+"; // 1 or more digits followed by '.' followed by 1 or more digits
			
			// Each direct subkey of Office is a candidate version key.
			WinRegistryList officeSubKeys = winFileUtil.getRegistrySubKeys(officeOutlook);
			for (Object node : officeSubKeys)
			{
				// Skip registry entries that are not instances of WinRegistryNode
				if (!(node instanceof WinRegistryNode))
				{
					continue;
				}
				
				String officeVersionPath = ((WinRegistryNode)node).getPath(); // Registry path for the version
				String versionDir = officeVersionPath; // Holds the version name to be used for confirm check
				// Removes the parent path once to leave the bare subkey name. String.matches needs
				// the whole name to fit the pattern, so "16.0" passes while "Common" or "16.0x" is
				// skipped.
				versionDir = StringUtil.StringReplace(versionDir, officeOutlook + "\\", "", 1);
				if (!versionDir.matches(versionRegex))
				{
					continue;
				}
				
				String forcePstPath = officeVersionPath + outlookPstKey;
				// A missing ForcePSTPath yields null or empty here. addUniquePath rejects both, so
				// such versions add nothing.
				forcePstPath = winFileUtil.getRegistryString(forcePstPath);
				// The method reports true if at least one version added a new path. Later versions
				// still run after a success.
				if (addUniquePath(userSid, forcePstPath, list))
				{
					b = true;
				}
			}
		}
		
		return b;
	}
	
	/*
	 * Try to add paths within the Outlook under the registry path
	 * "HKEY_CURRENT_USER\Software\Microsoft\Office\x\Outlook" if available
	 * 
	 * @param userSid	the SID of the user
	 * @param list 		array of shortcut paths
	 * 
	 * @return true if any Outlook path has been added, or false otherwise 
	 */
	private static boolean addOutlookProfilePaths(String userSid, ArrayList<String> list)
	{
		boolean b = false;
		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil != null
				&& list != null)
		{
			String userRegRoot = getUserRegistryRoot(userSid);
			String officeOutlook = userRegRoot + "\\Software\\Microsoft\\Office";
			String outlookProfilesKey = "\\Outlook\\Profiles";
			String versionRegex = "\\d+\\.\\d+"; // 1 or more digits followed by '.' followed by 1 or more digits
			
			// Uses the same version filter as addOutlookPstPaths. Each passing version's
			// Outlook\Profiles key is then walked by addProfilePaths, giving three levels:
			// Profiles, then each profile, then each child key's values.
			WinRegistryList officeSubKeys = winFileUtil.getRegistrySubKeys(officeOutlook);
			for (Object node : officeSubKeys)
			{
				// Skip registry entries that are not instances of WinRegistryNode
				if (!(node instanceof WinRegistryNode))
				{
					continue;
				}

				String officeVersionPath = ((WinRegistryNode)node).getPath(); // Registry path for the version
				String versionDir = officeVersionPath; // Holds the version name to be used for confirm check
				versionDir = StringUtil.StringReplace(versionDir, officeOutlook + "\\", "", 1);
				if (!versionDir.matches(versionRegex))
				{
					continue;
				}
				
				String forceProfilesPath = officeVersionPath + outlookProfilesKey;
				if (addProfilePaths(userSid, forceProfilesPath, list))
				{
					b = true;
				}
			}
		}
		
		return b;
	}
	
	/*
	 * Add the store paths found under each subkey of the given registry path.
	 * 
	 * @param userSid		the SID of the user
	 * @param forcePstPath	the registry path which Outlook PST and profile paths are searched for
	 * @param list			the array of shortcut paths
	 * 
	 * @return	true if at least one Outlook path is added to list, or false otherwise.
	 */
	private static boolean addProfilePaths(String userSid, String forcePstPath, ArrayList<String> list)
	{
		boolean b = false;
		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		
		// The trimmed key is assigned inside the condition. A null or blank key, a null list, or a
		// missing WinFileUtil returns false without any registry access.
		if (winFileUtil != null
				&& forcePstPath != null 
				&& !"".equals(forcePstPath = forcePstPath.trim())
				&& list != null)
		{
			// Each child key here is one mail profile. Its own child keys are searched for store
			// values by addProfileStorePaths.
			WinRegistryList subKeyNodes = winFileUtil.getRegistrySubKeys(forcePstPath);
			for (Object subkey : subKeyNodes)
			{
				if (!(subkey instanceof WinRegistryNode))
				{
					continue;
				}
				
				String subKey = ((WinRegistryNode)subkey).getPath();
				if(addProfileStorePaths(userSid, subKey, list))
				{
					b = true;
				}
			}
		}
		return b;
	}
	
	private static boolean addProfileStorePaths(String userSid, String subKey, ArrayList<String> list)
	{
		boolean b = false;
		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		
		if (winFileUtil != null
				&& subKey != null 
				&& !"".equals(subKey = subKey.trim())
				&& list != null)
		{
			// Each child key of the profile is searched separately, so one profile can contribute
			// several store paths, one per child key at most.
			WinRegistryList subKeyNodes = winFileUtil.getRegistrySubKeys(subKey);
			for (Object subkey : subKeyNodes)
			{
				if (!(subkey instanceof WinRegistryNode))
				{
					continue;
				}

				String subSubKey = ((WinRegistryNode)subkey).getPath();
				WinRegistryList valueNodes = winFileUtil.getRegistryValues(subSubKey);
				for (Object valueNode : valueNodes)
				{
					// Skip registry entries that are not instances of WinRegistryNode
					if (!(valueNode instanceof WinRegistryNode))
					{
						continue;
					}
					
					// Removes the key path once to leave only the value name, which is compared
					// below case-insensitively.
					String path = StringUtil.StringReplace(((WinRegistryNode)valueNode).getPath(), subSubKey + "\\", "", 1);
					// The three flags form a chain, so at most one is true. The first name checked
					// wins if more than one could apply.
					boolean is_001f6700_value_type_matched = "001f6700".equalsIgnoreCase(path);
					boolean is_001e6700_value_type_matched = is_001f6700_value_type_matched ? false :"001e6700".equalsIgnoreCase(path);
					boolean is_001e6600_value_type_matched = is_001e6700_value_type_matched ? false : "001e6600".equalsIgnoreCase(path);
					
					String storePath;
					if(is_001f6700_value_type_matched)
					{
						// Checks if the registry node is also an instance of RegistryBinaryValueNode (a byte node)
						if (!(valueNode instanceof RegistryBinaryValueNode))
						{
							continue;
						}
						
						// A 001f6700 value is read as raw bytes and must be a RegistryBinaryValueNode;
						// any other node type for that name is skipped.
						byte[] path_value = ((RegistryBinaryValueNode)valueNode).getReg_binary();
						// Discards the instance of WinRegistryNode if its path-value has length less than 2 bytes.
						if (path_value.length < 2)
						{
							continue;
						}
						
						try 
						{
							// The final two bytes, one UTF-16 code unit, are excluded. For
							// example, a 10-byte value decodes its first 8 bytes into 4
							// characters.
							storePath = new String(path_value, 0, path_value.length - 2, "UTF-16LE"); // Decodes the path-value as UTF16-LE string
						}
						catch (Throwable e) 
						{
							// Discards the instance of WinRegistryNode if the path-value cannot be decoded as UTF16-LE string
							continue;
						}
					}
					else if (is_001e6700_value_type_matched)
					{
						// String-typed store values are taken as stored. A node of any other type
						// under this name is skipped, and the search moves on to the next value.
						if (!(valueNode instanceof WinRegistryStringNode))
						{
							continue;
						}
						storePath = ((WinRegistryStringNode)valueNode).getReg_sz();
					}
					else if (is_001e6600_value_type_matched)
					{
						if (!(valueNode instanceof WinRegistryStringNode))
						{
							continue;
						}
						storePath = ((WinRegistryStringNode)valueNode).getReg_sz();
					}
					else
					{
						continue;
					}

					// Which value is taken depends on the order getRegistryValues returns. The
					// break runs whether or not addUniquePath actually added the path.
					if(addUniquePath(userSid, storePath, list))
					{
						b = true;
					}
					// Only the first matching store value of each subkey is used
					break;
				}
			}
		}
		
		return b;
	}
	
	/**
	 * Adds the Store Root folder only when it exists on disk. The contacts folder is added only
	 * after a store was found, so the list holds zero, one or two entries.
	 */
	public static ArrayList<String> getWindowsMailShortcutPaths(String userSid)
	{
		ArrayList<String> mailShortcutPaths = new ArrayList<String>();

		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil == null)
		{
			return mailShortcutPaths;
		}

		String userRegRoot = getUserRegistryRoot(userSid);
		String registry = userRegRoot + "\\Software\\Microsoft\\Windows Mail\\Store Root";
		String userDefReg = winFileUtil.getRegistryString(registry);

		if (userDefReg != null && !"".equals(userDefReg))
		{
			userDefReg = expandUserPath(userDefReg, userSid);
			if (new File(userDefReg).exists())
			{
				mailShortcutPaths.add(userDefReg);
			}
		}

		// no contact file unless we have an account
		if (mailShortcutPaths.size() <= 0)
		{
			return mailShortcutPaths;
		}

		// contacts folder
		userDefReg = expandUserPath("%USERPROFILE%\\Contacts", userSid);
		if (new File(userDefReg).exists())
		{
			mailShortcutPaths.add(userDefReg);
		}

		return mailShortcutPaths;
	}

	/**
	 * Same store rule as Windows Mail. Contacts are then looked for under the "User Shell Folders"
	 * Local AppData value, not the "Shell Folders" value used elsewhere.
	 */
	public static ArrayList<String> getWindowsLiveMailShortcutPaths(String userSid)
	{
		ArrayList<String> mailShortcutPaths = new ArrayList<String>();

		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil == null)
		{
			return mailShortcutPaths;
		}

		String userRegRoot = getUserRegistryRoot(userSid);
		String registry = userRegRoot + "\\Software\\Microsoft\\Windows Live Mail\\Store Root";
		String userDefReg = winFileUtil.getRegistryString(registry);

		if (userDefReg != null && !"".equals(userDefReg))
		{
			userDefReg = expandUserPath(userDefReg, userSid);
			if (new File(userDefReg).exists())
			{
				mailShortcutPaths.add(userDefReg);
			}
		}

		// no contact file unless we have an account
		if (mailShortcutPaths.size() <= 0)
		{
			return mailShortcutPaths;
		}

		// contacts folders under Local AppData
		registry = userRegRoot + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\User Shell Folders\\Local AppData";
		userDefReg = winFileUtil.getRegistryString(registry);

		if (userDefReg != null && !"".equals(userDefReg))
		{
			userDefReg = expandUserPath(userDefReg, userSid);
			// Guarantees exactly one trailing backslash before the joins. For example,
			// "C:\Users\a\AppData\Local" becomes "C:\Users\a\AppData\Local\Microsoft\Windows Live
			// Contacts".
			userDefReg = userDefReg + (!userDefReg.endsWith("\\") ? "\\" : "");
			String path = userDefReg + "Microsoft\\Windows Live Contacts";
			// Both contacts locations are checked on their own, so zero, one or both may be added.
			if(new File(path).exists())
			{
				mailShortcutPaths.add(path);			
			}
			
			path = userDefReg + "Microsoft\\Windows Live\\Contacts";
			if(new File(path).exists())
			{
				mailShortcutPaths.add(path);				
			}
		}

		return mailShortcutPaths;
	}

	/**
	 * Takes the first entry of type SUB_KEY under Identities as the identity whose Store Root is
	 * read. If no entry has that type, the Identities key itself is used as the base. Unlike the
	 * mail getters, the store and address book paths are not checked for existence.
	 */
	public static ArrayList<String> getOutlookExpressShortcutPaths(String userSid)
	{
		ArrayList<String> outlookExpressShortcutPaths = new ArrayList<String>();

		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		if (winFileUtil == null)
		{
			return outlookExpressShortcutPaths;
		}

		// get available identity registry key
		String userRegRoot = getUserRegistryRoot(userSid);
		String registry = userRegRoot + "\\Identities";
		WinRegistryList groupCheckSubKeys = winFileUtil.getRegistrySubKeys(registry);
		if (groupCheckSubKeys != null && groupCheckSubKeys.size() > 0)
		{
			// search for valid identity
			for (int i = 0; i < groupCheckSubKeys.size(); i++)
			{
				Object reg = groupCheckSubKeys.get(i);
				if (reg instanceof WinRegistryNode && "SUB_KEY".equals(((WinRegistryNode) reg).getType()))
				{
					registry = ((WinRegistryNode) reg).getPath();
					break;
				}
			}
			if (registry.endsWith("\\"))
			{
				registry = registry.substring(0, registry.length() - 1);
			}
			// The Store Root is looked up under that identity's own Software branch, not directly
			// under the user root.
			registry = registry + "\\Software\\Microsoft\\Outlook Express\\5.0\\Store Root";
			String userDefReg = winFileUtil.getRegistryString(registry);
			if (userDefReg != null && !"".equals(userDefReg))
			{
				userDefReg = expandUserPath(userDefReg, userSid);
				outlookExpressShortcutPaths.add(userDefReg);
			}
		}

		// no contact file unless we have an account
		if (outlookExpressShortcutPaths.size() <= 0)
		{
			return outlookExpressShortcutPaths;
		}

		// address book file
		registry = userRegRoot + "\\Software\\Microsoft\\WAB\\WAB4\\Wab File Name";
		// Only a string-typed node is used. Any other node type, or no node, leaves the list with
		// just the store.
		WinRegistryList.WinRegistryNode node = winFileUtil.getRegistryKeyNode(registry);
		if (node instanceof WinRegistryList.WinRegistryStringNode)
		{
			String userDefReg = ((WinRegistryList.WinRegistryStringNode) node).getReg_sz();
			userDefReg = expandUserPath(userDefReg, userSid);
			outlookExpressShortcutPaths.add(userDefReg);
		}

		return outlookExpressShortcutPaths;
	}

	/**
	 * A null SID selects the current user's hive. Any other value is placed after HKEY_USERS as it
	 * is.
	 */
	private static String getUserRegistryRoot(String userSid)
	{
		return userSid != null
			? "HKEY_USERS\\" + userSid
			: "HKEY_CURRENT_USER";
	}

	/**
	 * Rebuilds the set's source list. Plain entries are kept, and "[shortcut]" entries are
	 * dropped, then re-added for each enabled category. If that category's registry value is
	 * present, fresh paths are read; otherwise the saved entries with that category's marker are
	 * carried over. Entries for disabled categories are lost. The returned list is filled only
	 * when wantToUseList is true, and it holds bare paths without markers.
	 */
	public static ArrayList<String> updateSelectedShortcuts(FileSettings fileSrc, BackupSet set, boolean wantToUseList)
	{
		List selectedSourceKeyList = set.getSelectedSourceKeyList(); // get the selected source list
		ArrayList <SelectedSource>shortcuts = new ArrayList<SelectedSource>();
		ArrayList <SelectedSource>nonShortcuts = new ArrayList<SelectedSource>();
		ArrayList<String> returnPathList = new ArrayList<String>();

		// The raw list is cast, so every element must be a SelectedSource or a ClassCastException
		// is thrown.
		for(SelectedSource key : (List<SelectedSource>)selectedSourceKeyList)
		{
			// separate shortcut and non-shortcut sources
			if (key.getPath().startsWith("[shortcut]"))
			{
				shortcuts.add(key);
			}
			else
			{
				nonShortcuts.add(key);
			}
		}

		WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
		// Returning here comes before setSelectedSourceKeyList, so the set's list is left as it
		// was when no WinFileUtil is available.
		if (winFileUtil == null)
		{
			return returnPathList;
		}

		// Only an empty SID falls back to the profile's identifier. A null SID passes through, and
		// getUserRegistryRoot then maps it to HKEY_CURRENT_USER.
		String userSid = winFileUtil.getSIDForUser(set.getLanDomain(), set.getLanUsername());
		if ("".equals(userSid))
		{
			ProjectInfo projectInfo = set.getProjectInfo();
			UserProfile userProfile = projectInfo != null
				? projectInfo.getUserProfile()
				: null;
			if (userProfile == null)
			{
				throw new RuntimeException("[BackupSrcShortCutManager.updateSelectedShortcut] User profile cannot be null.");
			}
			userSid = userProfile.getSecurityIdentifier();
		}

		// For user selection settings
		boolean useDesktop = isDesktop(fileSrc);
		boolean useMyDoc = isMyDocuments(fileSrc);
		boolean useFavorites = isFavourites(fileSrc);
		boolean useOutlook = isOutlook(fileSrc);
		boolean useOutlookExpress = isOutlookExpress(fileSrc);
		boolean useMail = isMail(fileSrc);
		boolean useLiveMail = isLiveMail(fileSrc);
		String key = null;
		String value = null;
		String shortcutPath = null;
		ArrayList<String> shortcutPaths = null;
			
		// Stored entries are marker plus path, for example
		// "[shortcut][desktop]C:\Users\a\Desktop". The closing bracket keeps "[shortcut][outlook]"
		// from matching "[shortcut][outlookexpress]" entries.
		String SHORTCUT_DESKTOP = "[shortcut]" + "[desktop]";
		String SHORTCUT_DOCUMENTS = "[shortcut]" + "[documents]";
		String SHORTCUT_FAVOURITES = "[shortcut]" + "[favourites]";
		String SHORTCUT_OUTLOOK = "[shortcut]" + "[outlook]";
		String SHORTCUT_OUTLOOKEXPRESS = "[shortcut]" + "[outlookexpress]";
		String SHORTCUT_MAIL = "[shortcut]" + "[windowsmail]";
		String SHORTCUT_LIVEMAIL = "[shortcut]" + "[windowslivemail]";
		if (useDesktop)
		{
			key = SHORTCUT_DESKTOP;
			// When the location is present, the saved entries for this category are not reused.
			// New entries are built from the current registry values.
			if (hasDesktopShortcut(winFileUtil, userSid))
			{
				shortcutPaths = getDesktopShortcutPaths(userSid);
				for(String path : shortcutPaths)
				{
					nonShortcuts.add(new SelectedSource(key + path));
					if (wantToUseList)
					{
						returnPathList.add(path);
					}
				}
			}
			else
			{
				// For example, "[shortcut][desktop]C:\X" is kept whole in the new list and "C:\X"
				// is returned.
				for(SelectedSource sk : shortcuts)
				{
					value = sk.getPath();
					if (value.startsWith(key))
					{
						nonShortcuts.add(sk);
						if (wantToUseList)
						{
							shortcutPath = value.substring(key.length());
							returnPathList.add(shortcutPath);
						}
					}
				}
			}
		}
		if (useMyDoc)
		{
			key = SHORTCUT_DOCUMENTS;
			if (hasMyDocShortcut(winFileUtil, userSid))
			{
				shortcutPaths = getMyDocShortcutPaths(userSid);
				for(String path : shortcutPaths)
				{
					nonShortcuts.add(new SelectedSource(key + path));
					if (wantToUseList)
					{
						returnPathList.add(path);
					}
				}
			}
			else
			{
				for(SelectedSource sk : shortcuts)
				{
					value = sk.getPath();
					if (value.startsWith(key))
					{
						nonShortcuts.add(sk);
						if (wantToUseList)
						{
							shortcutPath = value.substring(key.length());
							returnPathList.add(shortcutPath);
						}
					}
				}
			}
		}
		if (useFavorites)
		{
			key = SHORTCUT_FAVOURITES;
			if (hasFavoritesShortcut(winFileUtil, userSid))
			{
				shortcutPaths = getFavoritesShortcutPaths(userSid);
				for(String path : shortcutPaths)
				{
					nonShortcuts.add(new SelectedSource(key + path));
					if (wantToUseList)
					{
						returnPathList.add(path);
					}
				}
			}
			else
			{
				for(SelectedSource sk : shortcuts)
				{
					value = sk.getPath();
					if (value.startsWith(key))
					{
						nonShortcuts.add(sk);
						if (wantToUseList)
						{
							shortcutPath = value.substring(key.length());
							returnPathList.add(shortcutPath);
						}
					}
				}
			}
		}
		if (useOutlook)
		{
			key = SHORTCUT_OUTLOOK;
			// On Windows 9x/ME, hasOutlookShortcut is always true, so Outlook paths are always
			// rebuilt there.
			if (hasOutlookShortcut(winFileUtil, userSid))
			{
				shortcutPaths = getOutlookShortcutPaths(userSid);
				for(String path : shortcutPaths)
				{
					nonShortcuts.add(new SelectedSource(key + path));
					if (wantToUseList)
					{
						returnPathList.add(path);
					}
				}
			}
			else
			{
				for(SelectedSource sk : shortcuts)
				{
					value = sk.getPath();
					if (value.startsWith(key))
					{
						nonShortcuts.add(sk);
						if (wantToUseList)
						{
							shortcutPath = value.substring(key.length());
							returnPathList.add(shortcutPath);
						}
					}
				}
			}
		}
		if (useOutlookExpress)
		{
			key = SHORTCUT_OUTLOOKEXPRESS;
			// Uses the same identity search as getOutlookExpressShortcutPaths. If no identity
			// store is found, the saved Outlook Express entries are kept instead.
			if (hasOutlookExpressShortcut(winFileUtil, userSid))
			{
				shortcutPaths = getOutlookExpressShortcutPaths(userSid);
				for(String path : shortcutPaths)
				{
					nonShortcuts.add(new SelectedSource(key + path));
					if (wantToUseList)
					{
						returnPathList.add(path);
					}
				}
			}
			else
			{
				for(SelectedSource sk : shortcuts)
				{
					value = sk.getPath();
					if (value.startsWith(key))
					{
						nonShortcuts.add(sk);
						if (wantToUseList)
						{
							shortcutPath = value.substring(key.length());
							returnPathList.add(shortcutPath);
						}
					}
				}
			}
		}
		if (useMail)
		{
			key = SHORTCUT_MAIL;
			// Windows Mail and Live Mail markers differ in full ("[windowsmail]" vs
			// "[windowslivemail]"), so neither category picks up the other's saved entries.
			if (hasWindowsMailShortcut(winFileUtil, userSid))
			{
				shortcutPaths = getWindowsMailShortcutPaths(userSid);
				for(String path : shortcutPaths)
				{
					nonShortcuts.add(new SelectedSource(key + path));
					if (wantToUseList)
					{
						returnPathList.add(path);
					}
				}
			}
			else
			{
				for(SelectedSource sk : shortcuts)
				{
					value = sk.getPath();
					if (value.startsWith(key))
					{
						nonShortcuts.add(sk);
						if (wantToUseList)
						{
							shortcutPath = value.substring(key.length());
							returnPathList.add(shortcutPath);
						}
					}
				}
			}
		}
		if (useLiveMail)
		{
			key = SHORTCUT_LIVEMAIL;
			if (hasWindowsLiveMailShortcut(winFileUtil, userSid))
			{
				shortcutPaths = getWindowsLiveMailShortcutPaths(userSid);
				for(String path : shortcutPaths)
				{
					nonShortcuts.add(new SelectedSource(key + path));
					if (wantToUseList)
					{
						returnPathList.add(path);
					}
				}
			}
			else
			{
				for(SelectedSource sk : shortcuts)
				{
					value = sk.getPath();
					if (value.startsWith(key))
					{
						nonShortcuts.add(sk);
						if (wantToUseList)
						{
							shortcutPath = value.substring(key.length());
							returnPathList.add(shortcutPath);
						}
					}
				}
			}
		}
		
		// Replaces the set's list with the rebuilt one. Callers that read the selected sources
		// afterwards see marker-plus-path entries instead of the original shortcut markers.
		set.setSelectedSourceKeyList(nonShortcuts);
		return returnPathList;
	}

	public static boolean hasDesktopShortcut(WinFileUtil winFileUtil, String userSid)
	{
		String registry = getUserRegistryRoot(userSid)
				+ "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Desktop";
		// Only an exact empty string counts as absent. Any other result, including null, gives
		// true.
		return !"".equals(winFileUtil.getRegistryString(registry));
	}

	public static boolean hasMyDocShortcut(WinFileUtil winFileUtil, String userSid)
	{
		String registry = getUserRegistryRoot(userSid)
				+ "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Personal";
		return !"".equals(winFileUtil.getRegistryString(registry));
	}

	public static boolean hasFavoritesShortcut(WinFileUtil winFileUtil, String userSid)
	{
		String registry = getUserRegistryRoot(userSid)
				+ "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Favorites";
		return !"".equals(winFileUtil.getRegistryString(registry));
	}

	// For Windows 9xME without the need to update shortcut key we simply return true
	public static boolean hasOutlookShortcut(WinFileUtil winFileUtil, String userSid)
	{
		if (SystemInfo.isWin9xME)
		{
			return true;
		}

		String registry = getUserRegistryRoot(userSid)
				+ "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Local AppData";
		return !"".equals(winFileUtil.getRegistryString(registry));
	}

	public static boolean hasOutlookExpressShortcut(WinFileUtil winFileUtil, String userSid)
	{
		String registry = getUserRegistryRoot(userSid) + "\\Identities";
		// Mirrors the identity search in getOutlookExpressShortcutPaths. A null or empty
		// Identities listing returns false without reading any Store Root.
		WinRegistryList groupCheckSubKeys = winFileUtil.getRegistrySubKeys(registry);
		if (groupCheckSubKeys != null && groupCheckSubKeys.size() > 0)
		{
			// search for valid identity
			for (int i = 0; i < groupCheckSubKeys.size(); i++)
			{
				Object reg = groupCheckSubKeys.get(i);
				if (reg instanceof WinRegistryNode && "SUB_KEY".equals(((WinRegistryNode) reg).getType()))
				{
					registry = ((WinRegistryNode) reg).getPath();
					break;
				}
			}
			if (registry.endsWith("\\"))
			{
				registry = registry.substring(0, registry.length() - 1);
			}
			registry = registry + "\\Software\\Microsoft\\Outlook Express\\5.0\\Store Root";
			// Like the other has checks, only an empty Store Root string makes this false.
			return !"".equals(winFileUtil.getRegistryString(registry));
		}
		else
		{
			return false;
		}
	}

	// Check for Store Root to determine shortcut
	public static boolean hasWindowsMailShortcut(WinFileUtil winFileUtil, String userSid)
	{
		String registry = getUserRegistryRoot(userSid) + "\\Software\\Microsoft\\Windows Mail\\Store Root";
		return !"".equals(winFileUtil.getRegistryString(registry));
	}

	// Check for Store Root to determine shortcut
	public static boolean hasWindowsLiveMailShortcut(WinFileUtil winFileUtil, String userSid)
	{
		String registry = getUserRegistryRoot(userSid) + "\\Software\\Microsoft\\Windows Live Mail\\Store Root";
		return !"".equals(winFileUtil.getRegistryString(registry));
	}
}
