/*
 * Finds the Windows folders and files behind a backup set's shortcut sources (desktop, documents,
 * favorites, Outlook, Outlook Express, Windows Mail and Windows Live Mail). It reads per-user
 * registry values under HKEY_USERS\<sid> or HKEY_CURRENT_USER and turns them into file paths with
 * expandEnvPath. getShortcutPaths gathers the paths for every shortcut type the file settings
 * select. updateSelectedShortcuts rewrites a backup set's selected source list, replacing each
 * "[shortcut][type]" entry with freshly resolved paths when the registry still holds that type and
 * keeping the old entries otherwise. Each get...Paths method returns an empty list when
 * ProjectInfo supplies no registry accessor.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DebugLog;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryByteNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <b>BackupSrcShortCutManager.Windows</b> - Manager for backup source shortcut
 * on Windows OS.
 */
public class WindowsShortcutManager extends BackupSrcShortCutManager
{
	/**
	 * Expand environment path to a full file path.
	 */
	public static String expandEnvPath(String pathWithEnv, String sid)
	{
		// With no registry accessor, or a null or empty input, the input comes back unchanged.
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg != null)
		{
			String envPath = pathWithEnv;			
			if (envPath != null && !"".equals(envPath))
			{
				// %USERPROFILE% is resolved against the target user's Volatile Environment key
				// rather than the running process's environment, so a SID for another user gets
				// that user's folder. For example, HOMEDRIVE "C:" and HOMEPATH "\Users\a" turn
				// "%USERPROFILE%\Contacts" into "C:\Users\a\Contacts".
				if (envPath.indexOf("%USERPROFILE%") != -1)
				{
					String rootPath = getUserRegistryRoot(sid);
					String envKeyPath = rootPath + "\\" + "Volatile Environment";
					String homeDrive = winReg.getRegistryString(envKeyPath + "\\" + "HOMEDRIVE");
					String homePath = winReg.getRegistryString(envKeyPath + "\\" + "HOMEPATH");
					// If either value is missing or empty, the placeholder is left in the string
					// for CovertEnvPathToFilePath to handle.
					if (homeDrive != null && !"".equals(homeDrive) && homePath != null && !"".equals(homePath))
					{
						envPath = StringUtil.replaceAll(envPath, "%USERPROFILE%", homeDrive + homePath);
					}
				}				
				// Any remaining environment references are converted by the registry accessor, and
				// its result is returned even for strings that held no placeholder.
				return winReg.CovertEnvPathToFilePath(envPath);
			}
		}	
		return pathWithEnv;
	}
	
	/**
	 * Get the shortcut paths based on the backup source settings. If no shortcut is selected, the
	 * returned list contains no element.
	 */
	public static ArrayList getShortcutPaths(FileSettings fileSettings, String sid)
	{
		// The settings are checked first, but the SID is only required once at least one shortcut
		// type is selected, so a caller with nothing selected may pass a null SID and still get an
		// empty list.
		if (fileSettings == null)
		{
			throw new IllegalArgumentException(
					"[BackupSrcShortCutManager.Windows.getBackupSrcShortCutPath] " + "File settings cannot be null.");
		}

		boolean hasDesktop = isDesktopSelected(fileSettings);
		boolean hasMyDocument = isDocumentsSelected(fileSettings);
		boolean hasFavorite = isFavoritesSelected(fileSettings);
		boolean hasOutlook = isOutlookSelected(fileSettings);
		boolean hasOutlookExpress = isOutlookExpressSelected(fileSettings);
		boolean hasWindowsMail = isWindowsMailSelected(fileSettings);
		boolean hasWindowsLiveMail = isWindowsLiveMailSelected(fileSettings);
		if (!hasDesktop && !hasMyDocument && !hasFavorite && !hasOutlook && !hasOutlookExpress && !hasWindowsMail
				&& !hasWindowsLiveMail)
		{
			// no shortcuts selected
			return new ArrayList(0);
		}
		if (sid == null || "".equals(sid))
		{
			throw new IllegalArgumentException(
					"[BackupSrcShortCutManager.Windows.getBackupSrcShortCutPath] " + "User SID cannot be null.");
		}

		// Results are appended in a fixed order: desktop, documents, favorites, Outlook, Outlook
		// Express, Windows Mail, Windows Live Mail. Paths returned by more than one type are not
		// merged, so the list can hold duplicates.
		ArrayList shortcutPathList = new ArrayList();
		if (hasDesktop)
		{
			shortcutPathList.addAll(getDesktopShortcutPaths(sid));
		}
		if (hasMyDocument)
		{
			shortcutPathList.addAll(getMyDocShortcutPaths(sid));
		}
		if (hasFavorite)
		{
			shortcutPathList.addAll(getFavoritesShortcutPaths(sid));
		}
		if (hasOutlook)
		{
			shortcutPathList.addAll(getOutlookShortcutPaths(sid));
		}
		if (hasOutlookExpress)
		{
			shortcutPathList.addAll(getOutlookExpressShortcutPaths(sid));
		}
		if (hasWindowsMail)
		{
			shortcutPathList.addAll(getWindowsMailShortcutPaths(sid));
		}
		if (hasWindowsLiveMail)
		{
			shortcutPathList.addAll(getWindowsLiveMailShortcutPaths(sid));
		}

		return shortcutPathList;
	}

	/**
	 * Get the user's and the common desktop paths.
	 */
	public static ArrayList getDesktopShortcutPaths(String sid)
	{
		// Yields up to two entries: the user's own Desktop shell folder first, then the
		// machine-wide Common Desktop. A value that is null or empty is skipped rather than added.
		ArrayList shortcutPathList = new ArrayList();
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null)
		{
			return shortcutPathList;
		}

		// get user's desktop path
		String path = getUserRegistryRoot(sid);
		// The per-user value is read through getUserRegistryRoot, so a null SID reads the current
		// user's hive instead of HKEY_USERS.
		String regEntry = path + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Desktop";
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath]" + " Registry(UsrDesktop)=\"" + regEntry + "\"");
		String regValue = winReg.getRegistryString(regEntry);
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath]" + " RegValue(UsrDesktop)=\"" + regValue + "\"");
		if (regValue != null && !"".equals(regValue))
		{
			String usrDesktopPath = expandEnvPath(regValue, sid); 
			if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath]" + " RegValue(UsrDesktop)-%Converted%=\"" + usrDesktopPath + "\"");
			shortcutPathList.add(usrDesktopPath);
		}

		// get all desktop path
		regEntry = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\" +
				"Common Desktop";
		// The common value does not depend on the SID, but it is still expanded with it, so
		// %USERPROFILE% in it would resolve to this user's folder.
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath]" + " Registry(AllDesktop)=\"" + regEntry + "\"");
		regValue = winReg.getRegistryString(regEntry);
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath]" + " RegValue(AllDesktop)=\"" + regValue + "\"");
		if (regValue != null && !"".equals(regValue))
		{
			String allDesktopPath = expandEnvPath(regValue, sid); 
			if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath]" + " RegValue(AllDesktop)-%Converted%=\"" + allDesktopPath +
					"\"");
			shortcutPathList.add(allDesktopPath);
		}

		return shortcutPathList;
	}

	/**
	 * Get user's My Document path Example: c:\My Documents or d:\My Documents
	 */
	public static ArrayList getMyDocShortcutPaths(String sid)
	{
		// Returns at most one path, the user's Personal shell folder after expansion. The list is
		// empty when the value is null or empty.
		ArrayList shortcutPathList = new ArrayList();
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null)
		{
			return shortcutPathList;
		}

		// get user's My Documents path
		String rootPath = getUserRegistryRoot(sid);
		String regEntry = rootPath + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Personal";
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath]" + " Registry(MyDoc)=\"" + regEntry + "\"");
		String regValue = winReg.getRegistryString(regEntry);
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath]" + " RegValue(MyDoc)=\"" + regValue + "\"");
		if (regValue != null && !"".equals(regValue))
		{
			String myDocPath = expandEnvPath(regValue, sid);
			if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath]" + " RegValue(MyDoc)-%Converted%=\"" + myDocPath + "\"");
			shortcutPathList.add(myDocPath);
		}

		return shortcutPathList;
	}

	/**
	 * for getting user favorites collection of local machine Example: c:\Documents and Settings\User
	 * ..\favorites
	 */
	public static ArrayList getFavoritesShortcutPaths(String sid)
	{
		// Follows the same two-step lookup as getDesktopShortcutPaths: the user's Favorites value,
		// then Common Favorites from HKEY_LOCAL_MACHINE, each added only when non-empty.
		ArrayList shortcutPathList = new ArrayList();
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null)
		{
			return shortcutPathList;
		}

		// get user's favorites path
		String path = getUserRegistryRoot(sid);
		String regKey = path + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Favorites";
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath]" + " Registry(UsrFavorites)=\"" + regKey + "\"");
		String regValue = winReg.getRegistryString(regKey);
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath]" + " RegValue(UsrFavorites)=\"" + regValue + "\"");
		if (regValue != null && !"".equals(regValue))
		{
			String usrFavoriteLoc = expandEnvPath(regValue, sid);
			if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath]" + " RegValue(UsrFavorites)-%Converted%=\"" + usrFavoriteLoc + "\"");
			shortcutPathList.add(usrFavoriteLoc);
		}

		// get all favorites path
		regKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\" +
				"Common Favorites";
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath]" + " Registry(AllFavorites)=\"" + regKey + "\"");
		regValue = winReg.getRegistryString(regKey);
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath]" + " RegValue(AllFavorites)=\"" + regValue + "\"");
		if (regValue != null && !"".equals(regValue))
		{
			String allFavoriteLoc = expandEnvPath(regValue, sid);
			if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath]" + " RegValue(AllFavorites)-%Converted%=\"" + allFavoriteLoc + "\"");
			shortcutPathList.add(allFavoriteLoc);
		}

		return shortcutPathList;
	}

	/**
	 * Support is decided from the SystemInfo version flags alone, so any version whose flag is not
	 * listed here, Windows 8 for instance, yields false.
	 */
	public static boolean isOutlookSupported()
	{
		return (SystemInfo.IS_WIN_2000 || SystemInfo.IS_WIN_XP || SystemInfo.IS_WIN_2003
				|| SystemInfo.IS_WIN_VISTA || SystemInfo.IS_WIN_7);
	}

	/**
	 * Outlook Express support is limited to the 9x/ME, 2000, XP and 2003 flags.
	 */
	public static boolean isOutlookExpressSupported()
	{
		return (SystemInfo.IS_WIN_9X_ME || SystemInfo.IS_WIN_2000 || SystemInfo.IS_WIN_XP
				|| SystemInfo.IS_WIN_2003);
	}

	/**
	 * Contacts support covers Vista and the later versions listed. Windows 7 and the older
	 * versions are not among the flags checked.
	 */
	public static boolean isContactsSupported()
	{
		return (SystemInfo.IS_WIN_VISTA 
				|| SystemInfo.IS_WIN_8 || SystemInfo.IS_WIN_8_1
				|| SystemInfo.IS_WIN_2012_R2 || SystemInfo.IS_WIN_10
				|| SystemInfo.IS_WIN_2019|| SystemInfo.IS_WIN_2016);
	}
	/**
	 * Added the path if it is a new unique path.
	 *
	 * @param path - Path to add if it is not covered by any of the paths in the list.
	 * @param addPathList - List the path is added to.
	 * @return true if the path is added to the list.
	 */
	private static boolean addUniqueOutlookPath(String sid, String path, ArrayList addPathList)
	{
		// The path is trimmed as part of the blank test, and the trimmed value is what gets
		// expanded and stored.
		if (path == null || "".equals(path = path.trim()))
		{
			return false;
		}

		if (addPathList == null)
		{
			return false;
		}

		// check for existing profile path
		path = expandEnvPath(path, sid);
		if (path.endsWith("\\")) path = path.substring(0, path.length() - 1);

		boolean isCoveredPath = false;
		for (Iterator it = addPathList.iterator(); it.hasNext();)
		{
			String curPath = (String) it.next();
			if (path.toLowerCase().startsWith(curPath.toLowerCase()))
			{
				// for xxx\pst covered by xxx
				isCoveredPath = true;
				break;
			}
		}

		if (!isCoveredPath)
		{
			addPathList.add(path);
		}
		// Returns true only when the path was actually appended.
		return (!isCoveredPath);
	} // End of addUniqueOutlookPath(String, String, ArrayList)

	/**
	 * Walks the subkeys of the user's Software\Microsoft\Office key and keeps those named by the
	 * version pattern. It hands each version's Outlook\ForcePSTPath value to addUniqueOutlookPath,
	 * which rejects a null or blank value.
	 */
	private static boolean addForcePstPaths(String sid, ArrayList addPathlist)
	{
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null || addPathlist == null)
		{
			return false;
		}

		String pstPath;
		String subKey = getUserRegistryRoot(sid) + "\\Software\\Microsoft\\Office";
		String pstSubKey = "\\Outlook\\ForcePSTPath";
		// The pattern accepts names made of digits, a dot and digits, such as "12.0", and rejects
		// names such as "Common".
		String regex = "\\d+\\.\\d+";
		boolean hasPath = false;
		WinRegistryList subNodeList = winReg.getKeyList(subKey);
		for (Iterator it = subNodeList.iterator(); it.hasNext();)
		{
			Object version = it.next();
			if (!(version instanceof WinRegistryNode))
			{
				continue;		// not a sub key
			}

			String versionKey = ((WinRegistryNode) version).getPath();
			// Removing the parent key prefix leaves the bare subkey name, which is what the
			// version pattern is tested against.
			String subValue = StringUtil.replace(versionKey, subKey + "\\",
					"", 1);
			if (!subValue.matches(regex))
			{
				continue;
			}
			pstPath = winReg.getRegistryString(versionKey + pstSubKey);
			// hasPath becomes true if any version contributed a new path; a path that was already
			// covered does not count.
			if (addUniqueOutlookPath(sid, pstPath, addPathlist))
			{
				hasPath = true;
			}
		}

		return hasPath;
	} // End of addForcePstPaths(String, ArrayList)

	/**
	 * Uses the same version-key scan as addForcePstPaths. For each matching Office version it
	 * passes the Outlook\Profiles key to the three-argument overload, which walks every profile
	 * under it.
	 */
	private static boolean addProfilePaths(String sid, ArrayList addPathlist)
	{
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null || addPathlist == null)
		{
			return false;
		}

		String subKey = getUserRegistryRoot(sid) + "\\Software\\Microsoft\\Office";
		String pathSubKey = "\\Outlook\\Profiles";
		String regex = "\\d+\\.\\d+";
		boolean hasPath = false;
		WinRegistryList subNodeList = winReg.getKeyList(subKey);
		for (Iterator it = subNodeList.iterator(); it.hasNext();)
		{
			Object version = it.next();
			if (!(version instanceof WinRegistryNode))
			{
				continue;		// not a sub key
			}

			String versionKey = ((WinRegistryNode) version).getPath();
			String subValue = StringUtil.replace(versionKey, subKey + "\\",
					"", 1);
			if (!subValue.matches(regex))
			{
				continue;
			}

			if (addProfilePaths(sid, versionKey + pathSubKey, addPathlist))
			{
				hasPath = true;
			}
		}

		return hasPath;
	} // End of addProfilePaths(String, ArrayList)

	/**
	 * Added the list of paths from the profile nodes that are not covered by other paths.
	 *
	 * @param profileKey Registry path to the profile key.
	 * @param addPathList - pst or mdb file found in the profile key will be added to this.
	 */
	private static boolean addProfilePaths(String sid, String profileKey, ArrayList addPathList)
	{
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null || profileKey == null || "".equals(profileKey = profileKey.trim()))
		{
			return false;
		}
		if (addPathList == null)
		{
			return false;
		}

		boolean hasPath = false;
		// Each direct subkey of the given key is treated as one profile and searched by
		// addProfileNodePaths. The result is true if any profile added a path.
		WinRegistryList profileNodeList = winReg.getKeyList(profileKey);
		for (Iterator it = profileNodeList.iterator(); it.hasNext();)
		{
			Object profile = it.next();
			if (!(profile instanceof WinRegistryNode))
			{
				continue;		// not a sub key
			}

			// Reusing the parameter is harmless here because the subkey list was already fetched
			// from the original key.
			profileKey = ((WinRegistryNode) profile).getPath();
			if (addProfileNodePaths(sid, profileKey, addPathList))
			{
				hasPath = true;
			}
		}

		return hasPath;
	} // End of addProfilePaths(String, String, ArrayList)

	private static boolean addProfileNodePaths(String sid, String profileKey, ArrayList addPathList)
	{
		// Looks one level below the profile. For every subkey it scans the values and acts on the
		// first value carrying one of the three names below.
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null || profileKey == null || "".equals(profileKey = profileKey.trim()))
		{
			return false;
		}
		if (addPathList == null)
		{
			return false;
		}

		// check the value of the 001f6700, 001e6700 and 001e6600 in the profile key
		boolean hasPath = false;
		WinRegistryList propertyNodeList = winReg.getKeyList(profileKey);
		for (Iterator it = propertyNodeList.iterator(); it.hasNext();)
		{
			Object propertyObj = it.next();
			if (!(propertyObj instanceof WinRegistryNode))
			{
				continue;		// not a sub key
			}

			String subKey = ((WinRegistryNode) propertyObj).getPath();
			// Value names are recovered by stripping the subkey path and a backslash from each
			// node's path before comparing them, ignoring case.
			WinRegistryList valueNodeList = winReg.getValueList(subKey);
			for (Iterator valueIt = valueNodeList.iterator(); valueIt.hasNext();)
			{
				Object valueObj = valueIt.next();
				if (!(valueObj instanceof WinRegistryNode))
				{
					continue;		// not a registry node
				}

				String value = StringUtil.replace(((WinRegistryNode) valueObj).getPath(),
						subKey + "\\", "", 1);
				String path = null;
				// This value must be a byte node. Its data is decoded as UTF-16LE after the final
				// two bytes are dropped, so 10 bytes yield 4 characters. Data shorter than 2
				// bytes, or a decoding failure, skips the value, and the scan goes on with the
				// next value of the same subkey.
				if ("001f6700".equalsIgnoreCase(value))
				{
					if (!(valueObj instanceof WinRegistryByteNode))
					{
						continue;
					}
					byte[] valueData = ((WinRegistryByteNode) valueObj).getData();
					if (valueData.length < 2)
					{
						continue;
					}
					try {
						// Unicode string with ending \0
						path = new String(valueData, 0, valueData.length - 2, "UTF-16LE");
					} catch (Throwable e) {
						continue;
					}
				}
				else if ("001e6700".equalsIgnoreCase(value))
				{
					// These two names are read as string nodes; a value with one of these names
					// but another node type is skipped.
					if (!(valueObj instanceof WinRegistryStringNode))
					{
						continue;
					}
					path = ((WinRegistryStringNode) valueObj).getReg_sz();
				}
				else if ("001e6600".equalsIgnoreCase(value))
				{
					if (!(valueObj instanceof WinRegistryStringNode))
					{
						continue;
					}
					path = ((WinRegistryStringNode) valueObj).getReg_sz();
				}
				else
				{
					continue;
				}

				// Whatever matched is passed on even if it then proves blank or covered. The break
				// ends the value scan for this subkey either way, so at most one path per subkey
				// is considered.
				if (addUniqueOutlookPath(sid, path, addPathList))
				{
					hasPath = true;
				}
				break;
			}
	    }

		return hasPath;
	} // End of addProfileNodePaths(String, String, ArrayList)

	
	public static ArrayList getOutlookShortcutPaths(String sid)
	{
		ArrayList outlookPathList = new ArrayList();
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null)
		{
			return outlookPathList;
		}

		String rootKey = getUserRegistryRoot(sid);
		String outlookPath;
		// user.home is the Java process's home folder, not necessarily the home of the user named
		// by sid. It feeds both the 9x path and the non-9x fallback.
		String userHome = System.getProperty("user.home");
		if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath]" + " SystemProperty(user.home)=\"" + userHome + "\"");
		// On 9x/ME the folder is built from the first character of the home path alone. A home of
		// "C:\..." gives "C:\WINDOWS\Application Data\Microsoft\Outlook".
		if (SystemInfo.IS_WIN_9X_ME)
		{
			// for 9x
			// The first drive in WINDOWS system
			outlookPath = userHome.substring(0, 1) + ":\\WINDOWS\\Application Data\\Microsoft\\Outlook";
			if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath]" + " Path(Outlook 9xME)=\"" + outlookPath + "\"");
		}
		else
		{
			// for non-9x
			// get from registry
			String regEntry = rootKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Local AppData";
			if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath]" + " Registry(Outlook Non-9xME)=\"" + regEntry + "\"");
			String regValue = winReg.getRegistryString(regEntry);
			if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath]" + " RegValue(Outlook Non-9xME)=\"" + regValue + "\"");
			if (regValue != null && !"".equals(regValue))
			{
				String outlookLocBase = expandEnvPath(regValue, sid); 
				if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath]" + " RegValue(Outlook Non-9xME)-%Converted%=\"" + outlookLocBase + "\"");
				// The trailing backslash is removed before appending so that "C:\Local\" does not
				// turn into "C:\Local\\Microsoft\Outlook".
				if (outlookLocBase.endsWith("\\")) outlookLocBase = outlookLocBase.substring(0, outlookLocBase.length() - 1);
				outlookPath = outlookLocBase + "\\Microsoft\\Outlook";
				if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath]" + " Path(Outlook Non-9xME)=\"" + outlookPath + "\"");
			}
			else
			{
				// fall back to the user home
				if (userHome.endsWith("\\")) userHome = userHome.substring(0, userHome.length() - 1);
				// The fallback builds the older per-user layout under the process's home folder.
				outlookPath = userHome + "\\Local Settings\\Application Data\\Microsoft\\Outlook";
				if(DEBUG)System.out.println(DebugLog.getPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath]" + " Path(Outlook Non-9xME)=\"" + outlookPath + "\"");
			}
		}							

		// The base folder is kept only if it exists on disk; the empty branch simply leaves it
		// out.
		if (outlookPath == null || "".equals(outlookPath.trim())
				|| !new File(outlookPath).exists())
		{
			// path is not valid.
		}
		else
		{
			outlookPathList.add(outlookPath);
		}

		// find the pst paths and the profile paths
		addForcePstPaths(sid, outlookPathList);
		// Order matters: the base folder goes in first, so pst files inside it are treated as
		// covered. ForcePSTPath values come next, then profiles under the Windows Messaging
		// Subsystem key, and last those under each Office version's Outlook\Profiles key. Unlike
		// the base folder, these paths are not checked for existence, and the boolean results are
		// ignored.
		String profileKeySubPath = "\\Software\\Microsoft\\Windows NT\\CurrentVersion\\Windows Messaging Subsystem\\Profiles";
		profileKeySubPath = rootKey + profileKeySubPath;
		addProfilePaths(sid, profileKeySubPath, outlookPathList);
		addProfilePaths(sid, outlookPathList);

		return outlookPathList;
	}

	/**
	 * A null SID falls back to HKEY_CURRENT_USER; any other value is appended under HKEY_USERS.
	 */
	private static String getUserRegistryRoot(String sid)
	{
		String path;
		if (sid != null)
		{
			path = "HKEY_USERS\\" + sid; 
		}
		else
		{
			path = "HKEY_CURRENT_USER";
		}
		
		return path;
	}

	public static ArrayList getOutlookExpressShortcutPaths(String sid)
	{
		ArrayList outlookExpressPathList = new ArrayList();
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null)
		{
			return outlookExpressPathList;
		}

		String rootKey = getUserRegistryRoot(sid);
		String regEntry = rootKey + "\\Identities";
		String absKey = regEntry;
		WinRegistryList wrl = winReg.getKeyList(absKey);
		String outlookExpressPath;
		if (wrl != null && wrl.size() > 0)
		{
			// Picks the first entry of type "SUB_KEY" under Identities. If none is found, absKey
			// stays at the Identities key itself, and the store root is then looked up directly
			// beneath it.
			for (int i = 0; i < wrl.size(); i++)
			{
				Object entry = wrl.get(i);
				if (!(entry instanceof WinRegistryNode) || !"SUB_KEY".equals(((WinRegistryNode) entry).getType()))
				{
					continue; // skip the key value
				}
				absKey = ((WinRegistryNode) entry).getPath();
				break;
			}
			if (absKey.endsWith("\\")) absKey = absKey.substring(0, absKey.length() - 1);

			// Only the 5.0 Store Root value is read. A null or empty value adds nothing.
			regEntry = "\\Software\\Microsoft\\Outlook Express\\5.0\\Store Root";

			regEntry = absKey + regEntry;
			String regValue = winReg.getRegistryString(regEntry);
			if (regValue != null && !"".equals(regValue))
			{
				outlookExpressPath = expandEnvPath(regValue, sid);
				outlookExpressPathList.add(outlookExpressPath);
			}
		}

		// Without a store root the method stops here, so the address book file is only ever added
		// alongside a found store.
		if (outlookExpressPathList.size() <= 0)
		{
			return outlookExpressPathList;
		}
		
		// try to add wab path
		regEntry = "Software\\Microsoft\\WAB\\WAB4\\Wab File Name";
		
		regEntry = rootKey + "\\" + regEntry;
		// The address book value must be a string node. Its expanded path is added without
		// checking that the file exists.
		WinRegistryNode wrn = winReg.getRegistryNode(regEntry);
		if (wrn instanceof WinRegistryStringNode)
		{
			outlookExpressPath = expandEnvPath(((WinRegistryStringNode) wrn).getReg_sz(), sid);
			outlookExpressPathList.add(outlookExpressPath);
		}

		return outlookExpressPathList;
	}

	public static ArrayList getWindowsMailShortcutPaths(String sid)
	{
		// The Store Root must expand to a path that exists on disk to be added. If it does not,
		// the contacts folder is not looked up at all.
		ArrayList windowsMailPathList = new ArrayList();
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null)
		{
			return windowsMailPathList;
		}

		String rootKey = getUserRegistryRoot(sid);
		String regEntry = rootKey + "\\Software\\Microsoft\\Windows Mail\\Store Root";
		String regValue = winReg.getRegistryString(regEntry);
		if (regValue != null && !"".equals(regValue))
		{
			String windowsMailPath = expandEnvPath(regValue, sid);
			if (new File(windowsMailPath).exists())
			{
				windowsMailPathList.add(windowsMailPath);
			}
		}
		
		if (windowsMailPathList.size() <= 0)
		{
			return windowsMailPathList;
		}
		
		// add the contact list path
		String windowsContactPath = "%USERPROFILE%\\Contacts";
		// The contacts folder comes from the user's profile through expandEnvPath's %USERPROFILE%
		// handling and is added only if it exists.
		windowsContactPath = expandEnvPath(windowsContactPath, sid);
		if (new File(windowsContactPath).exists())
		{
			windowsMailPathList.add(windowsContactPath);
		}
		return windowsMailPathList;
	}

	public static ArrayList getWindowsLiveMailShortcutPaths(String sid)
	{
		ArrayList windowsLiveMailPathList = new ArrayList();
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null)
		{
			return windowsLiveMailPathList;
		}

		String rootKey = getUserRegistryRoot(sid);
		String regEntry = rootKey + "\\Software\\Microsoft\\Windows Live Mail\\Store Root";
		String regValue = winReg.getRegistryString(regEntry);
		if (regValue != null && !"".equals(regValue))
		{
			String windowsLiveMailPath = expandEnvPath(regValue, sid);
			if (new File(windowsLiveMailPath).exists())
			{
				windowsLiveMailPathList.add(windowsLiveMailPath);
			}
		}
		
		if (windowsLiveMailPathList.size() <= 0)
		{
			return windowsLiveMailPathList;
		}

		// Contact folders are looked up only after a store root was found.
		String windowsLiveContactPath = null;
		String relPathContact1 = "Microsoft\\Windows Live Contacts";
		String relPathContact2 = "Microsoft\\Windows Live\\Contacts";
		
		// This reads "User Shell Folders" rather than "Shell Folders" and expands the value before
		// use. A trailing backslash is added when missing so that the relative folder names join
		// cleanly.
		regEntry = rootKey + 
				"\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\User Shell Folders\\Local AppData";
		regValue = winReg.getRegistryString(regEntry);
		if (regValue != null && !"".equals(regValue))
		{
			String liveContactLocBase = expandEnvPath(regValue, sid);
			if (!liveContactLocBase.endsWith("\\")) liveContactLocBase += "\\";
			windowsLiveContactPath = liveContactLocBase + relPathContact1;
			// Both contact folder layouts are tried independently, so zero, one or both may be
			// added.
			if (new File(windowsLiveContactPath).exists())
			{
				windowsLiveMailPathList.add(windowsLiveContactPath);
			}
			windowsLiveContactPath = liveContactLocBase + relPathContact2;
			if (new File(windowsLiveContactPath).exists())
			{
				windowsLiveMailPathList.add(windowsLiveContactPath);
			}
		}
		
		return windowsLiveMailPathList;
	}
	
	/**
	 * For each of the selected source within BackupSet, check if the shortcut path needs to be
	 * updated.
	 *
	 * @param backupSet Backup set where the shortcut path shall be updated. Source path in the
	 *          selectedSourceKeyList of the backup set with prefix of [shortcut] will
	 *          automatically be updated from fileSettings.
	 * @param addNewShortcut Whether the shortcut paths are collected into the returned list.
	 */
	public static ArrayList updateSelectedShortcuts(FileSettings fileSettings, BackupSet backupSet, boolean addNewShortcut)
	{
		List selectedSourceKeyList = backupSet.getSelectedSourceKeyList();

		ArrayList currSelectedSourceList = new ArrayList();
		ArrayList oldSelectedSourceList = new ArrayList();
		ArrayList newSelectedSourceList = new ArrayList();
		// Non-shortcut sources go straight into the new list in their original order. Entries
		// starting with "[shortcut]" are set aside and only come back if their type is selected
		// and cannot be refreshed.
		Iterator currSrcLists = selectedSourceKeyList.iterator();
		
		while (currSrcLists.hasNext())
		{
			SelectedSource curSrc = (SelectedSource) currSrcLists.next();
			String curSrcStr = curSrc.getPath();
			if (curSrcStr.startsWith("[shortcut]"))
			{
				currSelectedSourceList.add(curSrc);
			}
			else
			{
				newSelectedSourceList.add(curSrc);
				// not shortcut type of source
			}
		}

		// With no registry accessor the method returns an empty list and leaves the backup set
		// untouched, because setSelectedSourceKeyList is only reached at the end.
		RegistryAccess winReg = ProjectInfo.getWinRegistry();
		if (winReg == null)
		{
			return oldSelectedSourceList; // for not finding updates
		}

		// get user's SID
		String sid = winReg.getSIDForUser(backupSet.getLanDomain(), backupSet.getLanUsername());
		if ("".equals(sid))
		{
			// try another way to get SID
			ProjectInfo pi = backupSet.getProjectInfo();
			UserProfile up = pi != null ? pi.getUserProfile() : null;
			if (up == null)
			{
				throw new RuntimeException("[BackupSrcShortCutManager.updateSelectedShortcut]" +
						" User profile cannot be null.");
			}
			sid = up.getSecurityIdentifier();
		}

		// The settings decide which types survive at all. A shortcut entry whose type is not
		// selected is neither refreshed nor carried over, so it disappears from the backup set.
		boolean desktopSelectedAskedInRpt = isDesktopSelected(fileSettings);
		boolean myDocSelectedAskedInRpt = isDocumentsSelected(fileSettings);
		boolean favoriteSelectedAskedInRpt = isFavoritesSelected(fileSettings);
		boolean outlookSelectedAskedInRpt = isOutlookSelected(fileSettings);
		boolean outlookExpressSelectedAskedInRpt = isOutlookExpressSelected(fileSettings);
		boolean windowsMailAskedInRpt = isWindowsMailSelected(fileSettings);
		boolean windowsLiveMailAskedInRpt = isWindowsLiveMailSelected(fileSettings);

		// for desktop
		String shortcutTypeHeader = "[shortcut][desktop]";
		// Each type follows the same pattern. When the registry still holds the type's folder,
		// fresh paths are added under the header, for example
		// "[shortcut][desktop]C:\Users\a\Desktop"; otherwise every old entry starting with the
		// header is kept as it was. With addNewShortcut set, the bare path is also recorded in the
		// returned list.
		if (desktopSelectedAskedInRpt)
		{
			if (hasDesktopShortcut(winReg, sid))
			{
				ArrayList addedDesktopPathList = getDesktopShortcutPaths(sid);
				Iterator addedDesktopPathIter = addedDesktopPathList.iterator();
				while (addedDesktopPathIter.hasNext())
				{
					String curAddedDesktopPath = (String) addedDesktopPathIter.next();
					newSelectedSourceList.add(new SelectedSource(shortcutTypeHeader +
							curAddedDesktopPath));
					if (addNewShortcut)
					{
						oldSelectedSourceList.add(curAddedDesktopPath);
					}
				}
			}
			else
			{
				Iterator oldSrcList = currSelectedSourceList.iterator();
				while (oldSrcList.hasNext())
				{
					SelectedSource curOldSrc = (SelectedSource) oldSrcList.next();
					String curOldSrcStr = curOldSrc.getPath();
					if (curOldSrcStr.startsWith(shortcutTypeHeader))
					{
						newSelectedSourceList.add(curOldSrc);

						if (addNewShortcut)
						{
							// The substring strips the header, so "[shortcut][desktop]D:\Desk"
							// contributes "D:\Desk" to the returned list.
							oldSelectedSourceList.add(curOldSrcStr.substring(shortcutTypeHeader.length()));
						}
					}
				}
			}
		}

		// for my document
		shortcutTypeHeader = "[shortcut][documents]";
		// getMyDocShortcutPaths yields at most one path, so a refresh replaces all old documents
		// entries with that single folder.
		if (myDocSelectedAskedInRpt)
		{
			if (hasDocumentsShortcut(winReg, sid))
			{
				ArrayList addedMyDocPathList = getMyDocShortcutPaths(sid);
				Iterator addedMyDocPathIter = addedMyDocPathList.iterator();
				while (addedMyDocPathIter.hasNext())
				{
					String curAddedMyDocPath = (String) addedMyDocPathIter.next();
					newSelectedSourceList.add(new SelectedSource(shortcutTypeHeader +
							curAddedMyDocPath));
					if (addNewShortcut)
					{
						oldSelectedSourceList.add(curAddedMyDocPath);
					}
				}
			}
			else
			{
				Iterator oldSrcList = currSelectedSourceList.iterator();
				while (oldSrcList.hasNext())
				{
					SelectedSource curOldSrc = (SelectedSource) oldSrcList.next();
					String curOldSrcStr = curOldSrc.getPath();
					if (curOldSrcStr.startsWith(shortcutTypeHeader))
					{
						newSelectedSourceList.add(curOldSrc);

						if (addNewShortcut)
						{
							oldSelectedSourceList.add(curOldSrcStr.substring(shortcutTypeHeader.length()));
						}
					}
				}
			}
		}

		// for favorites
		shortcutTypeHeader = "[shortcut][favourites]";
		// Old entries are matched on this exact header string, so an entry stored under any other
		// spelling is not carried over.
		if (favoriteSelectedAskedInRpt)
		{
			if (hasFavoritesShortcut(winReg, sid))
			{
				ArrayList addedFavoritesPathList = getFavoritesShortcutPaths(sid);
				Iterator addedFavoritesPathIter = addedFavoritesPathList.iterator();
				while (addedFavoritesPathIter.hasNext())
				{
					String curAddedFavoritesPath = (String) addedFavoritesPathIter.next();
					newSelectedSourceList.add(new SelectedSource(shortcutTypeHeader +
							curAddedFavoritesPath));
					if (addNewShortcut)
					{
						oldSelectedSourceList.add(curAddedFavoritesPath);
					}
				}
			}
			else
			{
				Iterator oldSrcList = currSelectedSourceList.iterator();
				while (oldSrcList.hasNext())
				{
					SelectedSource curOldSrc = (SelectedSource) oldSrcList.next();
					String curOldSrcStr = curOldSrc.getPath();
					if (curOldSrcStr.startsWith(shortcutTypeHeader))
					{
						newSelectedSourceList.add(curOldSrc);
						if (addNewShortcut)
						{
							oldSelectedSourceList.add(curOldSrcStr.substring(shortcutTypeHeader.length()));
						}
					}
				}
			}
		}

		// for outlook
		shortcutTypeHeader = "[shortcut][outlook]";
		// An Outlook refresh can yield many paths (the base folder plus pst and profile paths),
		// and each becomes its own entry. On 9x/ME hasOutlookShortcut is always true, so old
		// entries are never kept there.
		if (outlookSelectedAskedInRpt)
		{
			if (hasOutlookShortcut(winReg, sid))
			{
				ArrayList addedOutlookPathList = getOutlookShortcutPaths(sid);
				Iterator addedOutlookPathIter = addedOutlookPathList.iterator();
				while (addedOutlookPathIter.hasNext())
				{
					String curAddedOutlookPath = (String) addedOutlookPathIter.next();
					newSelectedSourceList.add(new SelectedSource(shortcutTypeHeader +
							curAddedOutlookPath));
					if (addNewShortcut)
					{
						oldSelectedSourceList.add(curAddedOutlookPath);
					}
				}
			}
			else
			{
				Iterator oldSrcList = currSelectedSourceList.iterator();
				while (oldSrcList.hasNext())
				{
					SelectedSource curOldSrc = (SelectedSource) oldSrcList.next();
					String curOldSrcStr = curOldSrc.getPath();
					if (curOldSrcStr.startsWith(shortcutTypeHeader))
					{
						newSelectedSourceList.add(curOldSrc);
						if (addNewShortcut)
						{
							oldSelectedSourceList.add(curOldSrcStr.substring(shortcutTypeHeader.length()));
						}
					}
				}
			}
		}

		// for outlook express
		shortcutTypeHeader = "[shortcut][outlookexpress]";
		// A refresh adds the store folder and, when present, the address book file as separate
		// entries.
		if (outlookExpressSelectedAskedInRpt)
		{
			if (hasOutlookExpressShortcut(winReg, sid))
			{
				ArrayList addedOutlookExpressPathList = getOutlookExpressShortcutPaths(sid);
				Iterator addedOutlookExpressPathIter = addedOutlookExpressPathList.iterator();
				while (addedOutlookExpressPathIter.hasNext())
				{
					String curAddedOutlookExpressPath = (String) addedOutlookExpressPathIter.next();
					newSelectedSourceList.add(new SelectedSource(shortcutTypeHeader +
							curAddedOutlookExpressPath));
					if (addNewShortcut)
					{
						oldSelectedSourceList.add(curAddedOutlookExpressPath);
					}
				}
			}
			else
			{
				Iterator oldSrcList = currSelectedSourceList.iterator();
				while (oldSrcList.hasNext())
				{
					SelectedSource curOldSrc = (SelectedSource) oldSrcList.next();
					String curOldSrcStr = curOldSrc.getPath();
					if (curOldSrcStr.startsWith(shortcutTypeHeader))
					{
						newSelectedSourceList.add(curOldSrc);
						if (addNewShortcut)
						{
							oldSelectedSourceList.add(curOldSrcStr.substring(shortcutTypeHeader.length()));
						}
					}
				}
			}
		}

		// for windows mail
		shortcutTypeHeader = "[shortcut][windowsmail]";
		// The check only needs a non-empty Store Root value, but getWindowsMailShortcutPaths also
		// requires the folder to exist. A refresh can therefore yield no entries, and the old ones
		// are not restored in that case.
		if (windowsMailAskedInRpt)
		{
			if (hasWindowsMailShortcut(winReg, sid))
			{
				ArrayList addedWindowsMailPathList = getWindowsMailShortcutPaths(sid);
				Iterator addedWindowsMailPathIter = addedWindowsMailPathList.iterator();
				while (addedWindowsMailPathIter.hasNext())
				{
					String curAddedWindowsMailPath = (String) addedWindowsMailPathIter.next();
					newSelectedSourceList.add(new SelectedSource(shortcutTypeHeader + curAddedWindowsMailPath));
					if (addNewShortcut)
					{
						oldSelectedSourceList.add(curAddedWindowsMailPath);
					}
				}
			}
			else
			{
				Iterator oldSrcList = currSelectedSourceList.iterator();
				while (oldSrcList.hasNext())
				{
					SelectedSource curOldSrc = (SelectedSource) oldSrcList.next();
					String curOldSrcStr = curOldSrc.getPath();
					if (curOldSrcStr.startsWith(shortcutTypeHeader))
					{
						newSelectedSourceList.add(curOldSrc);
						if (addNewShortcut)
						{
							oldSelectedSourceList.add(curOldSrcStr.substring(shortcutTypeHeader.length()));
						}
					}
				}
			}
		}

		// for windows live mail
		shortcutTypeHeader = "[shortcut][windowslivemail]";
		// The same gap applies here: a Store Root value whose folder is gone leaves no Windows
		// Live Mail entries at all.
		if (windowsLiveMailAskedInRpt)
		{
			if (hasWindowsLiveMailShortcut(winReg, sid))
			{
				ArrayList addedWindowsLiveMailPathList = getWindowsLiveMailShortcutPaths(sid);
				Iterator addedWindowsLiveMailPathIter = addedWindowsLiveMailPathList.iterator();
				while (addedWindowsLiveMailPathIter.hasNext())
				{
					String curAddedWindowsLiveMailPath = (String) addedWindowsLiveMailPathIter.next();
					newSelectedSourceList.add(new SelectedSource(shortcutTypeHeader + curAddedWindowsLiveMailPath));
					if (addNewShortcut)
					{
						oldSelectedSourceList.add(curAddedWindowsLiveMailPath);
					}
				}
			}
			else // Windows Live Mail not found in registry
			{
				Iterator oldSrcList = currSelectedSourceList.iterator();
				while (oldSrcList.hasNext())
				{
					SelectedSource curOldSrc = (SelectedSource) oldSrcList.next();
					String curOldSrcStr = curOldSrc.getPath();
					if (curOldSrcStr.startsWith(shortcutTypeHeader))
					{
						newSelectedSourceList.add(curOldSrc);
						if (addNewShortcut)
						{
							oldSelectedSourceList.add(curOldSrcStr.substring(shortcutTypeHeader.length()));
						}
					}
				}
			}
		}

		// The backup set's list is replaced wholesale. The returned list holds the bare paths of
		// refreshed or kept shortcuts when addNewShortcut is true and is empty otherwise.
		backupSet.setSelectedSourceKeyList(newSelectedSourceList);

		return oldSelectedSourceList;
	}
	
	/**
	 * Check whether we can find the desktop path from Windows registry.
	 */
	public static boolean hasDesktopShortcut(RegistryAccess winReg, String sid)
	{
		// Returns true whenever the value read differs from the empty string; the folder itself is
		// not checked on disk.
		String rootKey = getUserRegistryRoot(sid);
		String regKey = rootKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Desktop";
		String regValue = "";
		regValue = winReg.getRegistryString(regKey);
		if(!"".equals(regValue))
			return true;
		else
			return false;
	}

	/**
	 * Check whether we can find the my document path from Windows registry.
	 */
	public static boolean hasDocumentsShortcut(RegistryAccess winReg, String sid)
	{
		// Applies the same test as hasDesktopShortcut to the Personal value.
		String rootKey = getUserRegistryRoot(sid);
		String regKey = rootKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Personal";
		String regValue = "";
		regValue = winReg.getRegistryString(regKey);
		if(!"".equals(regValue))
			return true;
		else
			return false;
	}

	/**
	 * Check whether we can find the favorites path from Windows registry.
	 */
	public static boolean hasFavoritesShortcut(RegistryAccess winReg, String sid)
	{
		// Applies the same test as hasDesktopShortcut to the user's Favorites value; Common
		// Favorites is not consulted.
		String rootKey = getUserRegistryRoot(sid);
		String regKey = rootKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Favorites";
		String regValue = "";
		regValue = winReg.getRegistryString(regKey);
		if(!"".equals(regValue))
			return true;
		else
			return false;
	}

	/**
	 * Check whether we can find the outlook path from Windows registry.
	 */
	public static boolean hasOutlookShortcut(RegistryAccess winReg, String sid)
	{
		// On 9x/ME no registry read is made and the answer is always true, matching
		// getOutlookShortcutPaths, which builds that path without the registry.
		if(SystemInfo.IS_WIN_9X_ME)
		{					
			// for 9x
			return true;

		}
		else
		{
			// for non-9x
			String rootKey = getUserRegistryRoot(sid);
			String regKey = rootKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Local AppData";
			String regValue = "";
			regValue = winReg.getRegistryString(regKey);
			if(!"".equals(regValue))
				return true;
			else
				return false;
		}
	}
	
	/**
	 * Check whether we can find the outlook express path from Windows registry.
	 */
	public static boolean hasOutlookExpressShortcut(RegistryAccess winReg, String sid)
	{
		// Selects the identity subkey exactly as getOutlookExpressShortcutPaths does, so both test
		// the same Store Root. A null or empty Identities key list means false.
		String rootKey = getUserRegistryRoot(sid);
		String absKey = rootKey + "\\Identities";
		WinRegistryList wrl = winReg.getKeyList(absKey);
		if (wrl != null && wrl.size() > 0)
		{
			for (int i = 0; i < wrl.size(); i++)
			{
				Object entry = wrl.get(i);
				if (!(entry instanceof WinRegistryNode) || !"SUB_KEY".equals(((WinRegistryNode) entry).getType()))
				{
					continue; // skip the key value
				}
				absKey = ((WinRegistryNode) entry).getPath();
				break;
			}
			if (absKey.endsWith("\\")) absKey = absKey.substring(0, absKey.length() - 1);

			String regKey = "\\Software\\Microsoft\\Outlook Express\\5.0\\Store Root";
			regKey = absKey + regKey;
			String regValue = winReg.getRegistryString(regKey);
			if (!"".equals(regValue))
			{
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Check whether we can find the windows mail path from Windows registry.
	 */
	public static boolean hasWindowsMailShortcut(RegistryAccess winReg, String sid)
	{
		// Checks only that the Store Root value is non-empty; whether the folder exists is checked
		// later, in getWindowsMailShortcutPaths.
		String rootKey = getUserRegistryRoot(sid);
		String regKey = rootKey + "\\Software\\Microsoft\\Windows Mail\\Store Root";
		String regValue = "";
		regValue = winReg.getRegistryString(regKey);
		if(!"".equals(regValue))
		{
			return true;
		}
		return false;
	}

	/**
	 * Check whether we can find the windows live mail path from Windows registry.
	 */
	public static boolean hasWindowsLiveMailShortcut(RegistryAccess winReg, String sid)
	{
		// Checks only that the Store Root value is non-empty; whether the folder exists is checked
		// later, in getWindowsLiveMailShortcutPaths.
		String rootKey = getUserRegistryRoot(sid);
		String regKey = rootKey + "\\Software\\Microsoft\\Windows Live Mail\\Store Root";
		String regValue = "";
		regValue = winReg.getRegistryString(regKey);
		if(!"".equals(regValue))
		{
			return true;
		}
		return false;
	}
}
