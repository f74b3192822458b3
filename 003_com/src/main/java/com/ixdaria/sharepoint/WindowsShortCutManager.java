/*
 * Finds the folders and files to back up for a Windows user's selected shortcut categories by
 * reading the registry through the RegistryAccess from ProjectInfo. getBackupSrcShortCutPaths
 * evaluates the category checks inherited from ShortCutManager and concatenates the lists from one
 * getter per category. Each getter builds keys under getUserRegistryRoot, reads registry strings
 * and passes non-empty values through resolveUserPath to expand %USERPROFILE% and other variables.
 * The Outlook getter also walks Office version keys and mail profile keys through
 * addForcePstPaths, addProfileKeyPaths and addProfileEntryPaths, which all append through
 * addUniquePath. No state is kept between calls, and each path getter returns an empty list when
 * no RegistryAccess is available.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryByteNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.obx.cxp.cloud.FileSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class WindowsShortCutManager extends ShortCutManager
{
    /**
     * Returns key unchanged when there is no RegistryAccess or key is null or empty. Otherwise a
     * %USERPROFILE% token is replaced with the user's HOMEDRIVE plus HOMEPATH, read from Volatile
     * Environment under the user's registry root. CovertEnvPathToFilePath then converts the
     * result. Example: HOMEDRIVE "C:" and HOMEPATH "\Users\me" turn "%USERPROFILE%\Contacts" into
     * "C:\Users\me\Contacts" before that conversion.
     */
    public static String resolveUserPath(String key, String userSID)
    {
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null)
        {
            return key;
        }
        if (key == null || "".equals(key))
        {
            return key;
        }
        if (key.indexOf("%USERPROFILE%") != -1)
        {
            String userMasterKey = getUserRegistryRoot(userSID);
            
            String regKeyValue;
            
            String volatileEnvironmentHomeDriveKey = userMasterKey + "\\Volatile Environment\\HOMEDRIVE";
            String volatileEnvHomeDriveRegValue = regAcc.getRegistryString(volatileEnvironmentHomeDriveKey);
            String volatileEnvironmentSubstitutePath = volatileEnvHomeDriveRegValue;
            
            String volatileEnvironmentHomeDirKey = userMasterKey + "\\Volatile Environment\\HOMEPATH";
            String volatileEnvHomeDirRegValue = regAcc.getRegistryString(volatileEnvironmentHomeDirKey);
            // The two parts are joined before any null check, so the combined value is used only
            // after the check below confirms both parts are non-empty.
            volatileEnvironmentSubstitutePath += volatileEnvHomeDirRegValue;
            
            if (volatileEnvHomeDriveRegValue != null && !"".equals(volatileEnvHomeDriveRegValue) && volatileEnvHomeDirRegValue != null
                    && !"".equals(volatileEnvHomeDirRegValue))
            {
                regKeyValue = StringUtil.replaceAll(key, "%USERPROFILE%", volatileEnvironmentSubstitutePath);
            }
            else
            {
                // If either volatile value is missing or empty, the key reaches
                // CovertEnvPathToFilePath with %USERPROFILE% still in it.
                regKeyValue = key;
            }
            
            key = regAcc.CovertEnvPathToFilePath(regKeyValue);
        }
        else
        {
            key = regAcc.CovertEnvPathToFilePath(key);
        }
        return key;
        
    }
    
    /**
     * Throws IllegalArgumentException for a null fs. The category checks run before the SID check,
     * so a blank SID is accepted and an empty list is returned when no category is selected. A
     * blank SID throws only when at least one category applies. The per-category lists are
     * appended in a fixed order (desktop, documents, favourites, Outlook, Outlook Express, Windows
     * Mail, Live Mail) and are not deduplicated across categories.
     */
    public static ArrayList getBackupSrcShortCutPaths(FileSettings fs, String userSID)
    {
        if (fs == null)
        {
            throw new IllegalArgumentException("[BackupSrcShortCutManager.Windows.getBackupSrcShortCutPath] File settings cannot be null.");
        }
        
        boolean isDesktop = isDesktop(fs);
        boolean isMyDocuments = isMyDocuments(fs);
        boolean isFavourites = isFavourites(fs);
        boolean isOutlook = isOutlook(fs);
        boolean isOutlookExpress = isOutlookExpress(fs);
        boolean isMail = isMail(fs);
        boolean isLiveMail = isLiveMail(fs);
        if (!isDesktop && !isMyDocuments && !isFavourites && !isOutlook && !isOutlookExpress && !isMail && !isLiveMail)
        {
            return new ArrayList(0);
        }
        if (userSID == null || "".equals(userSID))
        {
            throw new IllegalArgumentException("[BackupSrcShortCutManager.Windows.getBackupSrcShortCutPath] User SID cannot be null.");
        }
        
        ArrayList paths = new ArrayList();
        if (isDesktop)
        {
            paths.addAll(getDesktopShortCutPaths(userSID));
        }
        if (isMyDocuments)
        {
            paths.addAll(getMyDocShortCutPaths(userSID));
        }
        if (isFavourites)
        {
            paths.addAll(getFavoritesShortCutPaths(userSID));
        }
        if (isOutlook)
        {
            paths.addAll(getOutlookShortCutPaths(userSID));
        }
        if (isOutlookExpress)
        {
            paths.addAll(getOutlookExpressPaths(userSID));
        }
        if (isMail)
        {
            paths.addAll(getWindowsMailPaths(userSID));
        }
        if (isLiveMail)
        {
            paths.addAll(getWindowsLiveMailPaths(userSID));
        }
        
        return paths;
    }
    
    /**
     * Returns up to two paths: the user's Desktop shell folder from the user hive, then the shared
     * Common Desktop from HKEY_LOCAL_MACHINE. Each is added only when its registry value is
     * non-empty, and neither is checked on disk.
     */
    public static ArrayList getDesktopShortCutPaths(String userSID)
    {
        ArrayList paths = new ArrayList();
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null)
        {
            return paths;
        }
        
        String userMasterKey = getUserRegistryRoot(userSID);
        
        // get user shortcuts path first
        String userShortCutsKey = userMasterKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Desktop";
        if (DEBUG)
        {
            System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] Registry(UsrDesktop)=\"" + userShortCutsKey + "\"");
        }
        String userShortCutsRegValue = regAcc.getRegistryString(userShortCutsKey);
        if (DEBUG)
        {
            System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] RegValue(UsrDesktop)=\"" + userShortCutsRegValue + "\"");
        }
        if (userShortCutsRegValue != null && !"".equals(userShortCutsRegValue))
        {
            String userShortCutsRegPath = resolveUserPath(userShortCutsRegValue, userSID);
            if (DEBUG)
            {
                System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] RegValue(UsrDesktop)-%Converted%=\"" + userShortCutsRegPath + "\"");
            }
            paths.add(userShortCutsRegPath);
        }
        
        // get all users shortcuts path
        String allUserShortCutsKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Common Desktop";
        if (DEBUG)
        {
            System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] Registry(AllDesktop)=\"" + allUserShortCutsKey + "\"");
        }
        String allUserShortCutsRegValue = regAcc.getRegistryString(allUserShortCutsKey);
        if (DEBUG)
        {
            System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] RegValue(AllDesktop)=\"" + allUserShortCutsRegValue + "\"");
        }
        if (allUserShortCutsRegValue != null && !"".equals(allUserShortCutsRegValue))
        {
            // The machine-wide value still goes through resolveUserPath with this user's SID, so
            // any %USERPROFILE% in it expands to this user's home.
            String allUserShortCutsRegPath = resolveUserPath(allUserShortCutsRegValue, userSID);
            if (DEBUG)
            {
                System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getDesktopShortCutPath] RegValue(AllDesktop)-%Converted%=\""
                        + allUserShortCutsRegPath + "\"");
            }
            paths.add(allUserShortCutsRegPath);
        }
        return paths;
    }
    
    /**
     * Returns at most one path, the user's Personal shell folder, without checking that it exists
     * on disk.
     */
    public static ArrayList getMyDocShortCutPaths(String userSID)
    {
        ArrayList paths = new ArrayList();
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null)
        {
            return paths;
        }
        
        String userMasterKey = getUserRegistryRoot(userSID);
        
        // get user shortcuts path
        String userShortCutsKey = userMasterKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Personal";
        if (DEBUG)
        {
            System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath] Registry(MyDoc)=\"" + userShortCutsKey + "\"");
        }
        String userShortCutsRegValue = regAcc.getRegistryString(userShortCutsKey);
        if (DEBUG)
        {
            System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath] RegValue(MyDoc)=\"" + userShortCutsRegValue + "\"");
        }
        if (userShortCutsRegValue != null && !"".equals(userShortCutsRegValue))
        {
            String userShortCutsRegPath = resolveUserPath(userShortCutsRegValue, userSID);
            if (DEBUG)
            {
                System.out.println(
                        LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getMyDocShortCutPath] RegValue(MyDoc)-%Converted%=\"" + userShortCutsRegPath + "\"");
            }
            paths.add(userShortCutsRegPath);
        }
        return paths;
    }
    
    /**
     * Uses the same two-step lookup as the desktop getter: the user's Favorites folder first, then
     * Common Favorites under HKEY_LOCAL_MACHINE, each only when its value is non-empty.
     */
    public static ArrayList getFavoritesShortCutPaths(String userSID)
    {
        ArrayList paths = new ArrayList();
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null)
        {
            return paths;
        }
        
        String userMasterKey = getUserRegistryRoot(userSID);
        
        // get user shortcuts path first
        String userFavoritesKey = userMasterKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Favorites";
        if (DEBUG)
        {
            System.out.println(
                    LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] Registry(UsrFavorites)=\"" + userFavoritesKey + "\"");
        }
        String userFavoritesRegValue = regAcc.getRegistryString(userFavoritesKey);
        if (DEBUG)
        {
            System.out.println(
                    LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] RegValue(UsrFavorites)=\"" + userFavoritesRegValue + "\"");
        }
        if (userFavoritesRegValue != null && !"".equals(userFavoritesRegValue))
        {
            String finalFavoritesRegPath = resolveUserPath(userFavoritesRegValue, userSID);
            if (DEBUG)
            {
                System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] RegValue(UsrFavorites)-%Converted%=\""
                        + finalFavoritesRegPath + "\"");
            }
            paths.add(finalFavoritesRegPath);
        }
        
        // get all users shortcuts path
        String allFavoritesKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Common Favorites";
        if (DEBUG)
        {
            System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] Registry(AllFavorites)=\"" + allFavoritesKey
                    + "\"");
        }
        String allFavoritesRegValue = regAcc.getRegistryString(allFavoritesKey);
        if (DEBUG)
        {
            System.out.println(
                    LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] RegValue(AllFavorites)=\"" + allFavoritesRegValue + "\"");
        }
        if (allFavoritesRegValue != null && !"".equals(allFavoritesRegValue))
        {
            String allFavoritesRegPath = resolveUserPath(allFavoritesRegValue, userSID);
            if (DEBUG)
            {
                System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getFavoritesShortCutPath] RegValue(AllFavorites)-%Converted%=\""
                        + allFavoritesRegPath + "\"");
            }
            paths.add(allFavoritesRegPath);
        }
        return paths;
    }
    
    /**
     * Builds the default Outlook data folder and adds it only if it exists on disk. It then
     * appends ForcePSTPath values, files named in the Windows Messaging Subsystem profiles and
     * files named in each Office version's Outlook profiles. The default folder goes in first so
     * that addUniquePath skips later entries that lie inside it.
     */
    public static ArrayList getOutlookShortCutPaths(String userSID)
    {
        ArrayList paths = new ArrayList();
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null)
        {
            return paths;
        }
        
        String userMasterKey = getUserRegistryRoot(userSID);
        
        // user.home is the home of the user running the JVM, which need not be the SID's user. It
        // supplies the drive letter in the 9x branch and the root for the fallback below.
        String rootAppDataName = System.getProperty("user.home");
        if (DEBUG)
        {
            System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] SystemProperty(user.home)=\"" + rootAppDataName
                    + "\"");
        }
        
        // 9x
        // Windows
        // application
        // data
        String outlookPstPath = "";
        if (SystemInfo.IS_WINDOWS_9X_ME)
        {
            // Only the first character of user.home, the drive letter, is kept. Example:
            // "C:\Documents" gives "C:\WINDOWS\Application Data\Microsoft\Outlook".
            rootAppDataName = rootAppDataName.substring(0, 1) + ":\\WINDOWS\\Application Data\\Microsoft\\Outlook";
            outlookPstPath = rootAppDataName;
            if (DEBUG)
            {
                System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] Path(Outlook 9xME)=\"" + outlookPstPath + "\"");
            }
        }
        else
        {
            // get Local Application Data path first
            String userAppDataKey = userMasterKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Local AppData";
            if (DEBUG)
            {
                System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] Registry(Outlook Non-9xME)=\"" + userAppDataKey
                        + "\"");
            }
            String userAppDataRegValue = regAcc.getRegistryString(userAppDataKey);
            if (DEBUG)
            {
                System.out.println(
                        LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] RegValue(Outlook Non-9xME)=\"" + userAppDataRegValue + "\"");
            }
            if (userAppDataRegValue != null && !"".equals(userAppDataRegValue))
            {
                String userAppDataRegPath = resolveUserPath(userAppDataRegValue, userSID);
                if (DEBUG)
                {
                    System.out.println(LogPrefixProvider.getLogPrefix()
                            + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] RegValue(Outlook Non-9xME)-%Converted%=\"" + userAppDataRegPath + "\"");
                }
                // The trailing backslash is removed so that appending "\Microsoft\Outlook" does
                // not double the separator.
                if (userAppDataRegPath.endsWith("\\"))
                {
                    rootAppDataName = userAppDataRegPath.substring(0, userAppDataRegPath.length() - 1);
                }
                else
                {
                    rootAppDataName = userAppDataRegPath;
                }
                outlookPstPath = rootAppDataName + "\\Microsoft\\Outlook";
                if (DEBUG)
                {
                    System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] Path(Outlook Non-9xME)=\"" + outlookPstPath
                            + "\"");
                }
            }
            else
            {
                // Fallback when the Local AppData value is missing or empty: the Local Settings
                // layout under user.home, with any trailing backslash trimmed first.
                if (rootAppDataName.endsWith("\\"))
                {
                    rootAppDataName = rootAppDataName.substring(0, rootAppDataName.length() - 1);
                }
                outlookPstPath = rootAppDataName + "\\Local Settings\\Application Data\\Microsoft\\Outlook";
                if (DEBUG)
                {
                    System.out.println(LogPrefixProvider.getLogPrefix() + "[BackupSrcShortCutManager.Windows.getOutlookShortCutPath] Path(Outlook Non-9xME)=\"" + outlookPstPath
                            + "\"");
                }
            }
        }
        
        // The default folder is added only when it exists on disk. The registry-sourced paths
        // added below get no such check.
        if (outlookPstPath != null && !"".equals(outlookPstPath.trim()) && new File(outlookPstPath).exists())
        {
            paths.add(outlookPstPath);
        }
        
        addForcePstPaths(userSID, paths);
        // Windows Messaging Subsystem profiles are scanned directly from this key. addProfilePaths
        // then scans the Outlook\Profiles key of each Office version.
        addProfileKeyPaths(userSID, userMasterKey + "\\Software\\Microsoft\\Windows NT\\CurrentVersion\\Windows Messaging Subsystem\\Profiles", paths);
        addProfilePaths(userSID, paths);
        
        return paths;
    }
    
    /**
     * Gate used by isOutlookExpress in ShortCutManager; it checks only SystemInfo OS flags.
     */
    public static boolean isOutlookVersionSupported()
    {
        return SystemInfo.IS_WINDOWS_98 || SystemInfo.IS_WINDOWS_ME || SystemInfo.IS_WINDOWS_2000 || SystemInfo.IS_WINDOWS_XP || SystemInfo.IS_WINDOWS_2003;
    }
    
    /**
     * Gate used by isMail in ShortCutManager.
     */
    public static boolean isWindowsMailVersionSupported()
    {
        return SystemInfo.IS_WINDOWS_VISTA || SystemInfo.IS_WINDOWS_2008;
    }
    
    /**
     * Gate used by isLiveMail in ShortCutManager; Windows XP passes both this and
     * isOutlookVersionSupported.
     */
    public static boolean isLiveMailVersionSupported()
    {
        return SystemInfo.IS_WINDOWS_XP || SystemInfo.IS_WINDOWS_VISTA || SystemInfo.IS_WINDOWS_7 || SystemInfo.IS_WINDOWS_2008_R2 || SystemInfo.IS_WINDOWS_8
                || SystemInfo.IS_WINDOWS_8_1 || SystemInfo.IS_WINDOWS_2012;
    }
    
    /**
     * Trims rawPath, resolves variables and drops one trailing backslash before comparing. The
     * path is skipped if it equals or lies under any listed path, ignoring case, e.g. "C:\Mail\a.pst" is
     * skipped when "C:\Mail" is listed. Returns true only when the path was added; blank input or
     * a null list adds nothing.
     */
    private static boolean addUniquePath(String userSID, String rawPath, ArrayList paths)
    {
        if (rawPath == null || "".equals((rawPath = rawPath.trim())) || paths == null)
        {
            return false;
        }
        
        String path = resolveUserPath(rawPath, userSID);
        if (path.endsWith("\\"))
        {
            path = path.substring(0, path.length() - 1);
        }
        
        boolean contained = false;
        Iterator itr = paths.iterator();
        while (itr.hasNext())
        {
            String myPath = (String) itr.next();
            
            String lowerMyPath = myPath.toLowerCase();
            // A backslash is added to the listed path before the prefix test. This keeps
            // "C:\Mail2" from counting as inside "C:\Mail"; a listed path that already ends in a
            // backslash is used as is.
            if (path.equalsIgnoreCase(myPath) || path.toLowerCase().startsWith(lowerMyPath.endsWith("\\") ? lowerMyPath : lowerMyPath + "\\"))
            {
                contained = true;
                break;
            }
        }
        if (!contained)
        {
            paths.add(path);
        }
        return !contained;
    }
    
    /**
     * Lists the subkeys of the user's Office key. For each whose own name is digits, a dot and
     * digits (such as "16.0"), it reads Outlook\ForcePSTPath and adds it through addUniquePath.
     * Returns true if at least one path was added; null or blank values add nothing.
     */
    private static boolean addForcePstPaths(String userSID, ArrayList paths)
    {
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null || paths == null)
        {
            return false;
        }
        
        String userSoftwareRoot = getUserRegistryRoot(userSID) + "\\Software\\Microsoft\\Office";
        String suffix = "\\Outlook\\ForcePSTPath";
        String patternString = "\\d+\\.\\d+";
        
        boolean added = false;
        WinRegistryList vKeys = regAcc.getRegistryKeyList(userSoftwareRoot);
        Iterator itr = vKeys.iterator();
        while (itr.hasNext())
        {
            Object regNode = itr.next();
            if (!(regNode instanceof WinRegistryNode))
            {
                continue;
            }
            
            WinRegistryNode vKey = (WinRegistryNode) regNode;
            String vKeyPath = vKey.getPath();
            // Only the first occurrence of the root prefix is stripped, which leaves the subkey's
            // own name.
            String relativeKeyPath = StringUtil.replace(vKeyPath, userSoftwareRoot + "\\", "", 1);
            // matches needs the whole name to fit the pattern, so "16.0" passes while "16" and
            // "Common" do not.
            if (relativeKeyPath.matches(patternString))
            {
                String forcePstPath = regAcc.getRegistryString(vKeyPath + suffix);
                if (addUniquePath(userSID, forcePstPath, paths))
                {
                    added = true;
                }
            }
        }
        
        return added;
    }
    
    /**
     * Uses the same version-key scan as addForcePstPaths, but hands each matching version's
     * Outlook\Profiles key to addProfileKeyPaths. The && means profile keys are read only for
     * names that match the pattern.
     */
    private static boolean addProfilePaths(String userSID, ArrayList paths)
    {
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null || paths == null)
        {
            return false;
        }
        
        String userSoftwareRoot = getUserRegistryRoot(userSID) + "\\Software\\Microsoft\\Office";
        String suffix = "\\Outlook\\Profiles";
        String patternString = "\\d+\\.\\d+";
        
        boolean added = false;
        WinRegistryList vKeys = regAcc.getRegistryKeyList(userSoftwareRoot);
        Iterator itr = vKeys.iterator();
        while (itr.hasNext())
        {
            Object regNode = itr.next();
            if (!(regNode instanceof WinRegistryNode))
            {
                continue;
            }
            
            WinRegistryNode vKey = (WinRegistryNode) regNode;
            String vKeyPath = vKey.getPath();
            String relativeKeyPath = StringUtil.replace(vKeyPath, userSoftwareRoot + "\\", "", 1);
            if (relativeKeyPath.matches(patternString) && addProfileKeyPaths(userSID, vKeyPath + suffix, paths))
            {
                added = true;
            }
        }
        
        return added;
    }
    
    /**
     * Trims profileKeyPath and treats each subkey under it as one profile, which
     * addProfileEntryPaths scans. Returns true if any profile added a path.
     */
    private static boolean addProfileKeyPaths(String userSID, String profileKeyPath, ArrayList paths)
    {
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null || profileKeyPath == null || "".equals((profileKeyPath = profileKeyPath.trim())) || paths == null)
        {
            return false;
        }
        
        boolean added = false;
        WinRegistryList vKeys = regAcc.getRegistryKeyList(profileKeyPath);
        Iterator itr = vKeys.iterator();
        while (itr.hasNext())
        {
            Object regNode = itr.next();
            if (!(regNode instanceof WinRegistryNode))
            {
                continue;
            }
            
            WinRegistryNode vKey = (WinRegistryNode) regNode;
            String vKeyPath = vKey.getPath();
            if (addProfileEntryPaths(userSID, vKeyPath, paths))
            {
                added = true;
            }
        }
        
        return added;
    }
    
    /**
     * Each subkey of a profile entry is read value by value. A value with a recognised name but
     * the wrong node type, fewer than two bytes or a decoding failure is skipped, and the scan
     * moves on to the next value.
     */
    private static boolean addProfileEntryPaths(String userSID, String profileEntryKeyPath, ArrayList paths)
    {
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null || profileEntryKeyPath == null || "".equals((profileEntryKeyPath = profileEntryKeyPath.trim())) || paths == null)
        {
            return false;
        }
        
        boolean added = false;
        WinRegistryList vValues = regAcc.getRegistryKeyList(profileEntryKeyPath);
        Iterator itr = vValues.iterator();
        while (itr.hasNext())
        {
            Object regNode = itr.next();
            if (!(regNode instanceof WinRegistryNode))
            {
                continue;
            }
            
            WinRegistryNode vValue = (WinRegistryNode) regNode;
            String vValuePath = vValue.getPath();
            WinRegistryList valueList = regAcc.getRegistryValueList(vValuePath);
            
            Iterator str = valueList.iterator();
            while (str.hasNext())
            {
                Object regvalueNode = str.next();
                
                if (!(regvalueNode instanceof WinRegistryNode))
                {
                    continue;
                }
                
                WinRegistryNode regValue = (WinRegistryNode) regvalueNode;
                // only the first of these value names found in an entry is taken as a file path
                String valueName = StringUtil.replace(regValue.getPath(), vValuePath + "\\", "", 1);
                String value = null;
                if ("001f6700".equalsIgnoreCase(valueName))
                {
                    if (!(regValue instanceof WinRegistryByteNode))
                    {
                        continue;
                    }
                    byte[] data = ((WinRegistryByteNode) regValue).getData();
                    // Fewer than two bytes cannot hold the two-byte terminator that is cut off
                    // below.
                    if (data.length < 2)
                    {
                        continue;
                    }
                    try
                    {
                        // UTF-16LE text, dropping the trailing null character
                        value = new String(data, 0, data.length - 2, "UTF-16LE");
                    }
                    catch (Throwable t)
                    {
                        // Any decoding failure only skips this value.
                        continue;
                    }
                }
                else if ("001e6700".equalsIgnoreCase(valueName))
                {
                    if (!(regValue instanceof WinRegistryStringNode))
                    {
                        continue;
                    }
                    value = ((WinRegistryStringNode) regValue).getReg_sz();
                }
                else if ("001e6600".equalsIgnoreCase(valueName))
                {
                    if (!(regValue instanceof WinRegistryStringNode))
                    {
                        continue;
                    }
                    value = ((WinRegistryStringNode) regValue).getReg_sz();
                }
                else
                {
                    continue;
                }
                
                if (addUniquePath(userSID, value, paths))
                {
                    added = true;
                }
                // Reached only after a recognised name with the right node type. The remaining
                // values of this subkey are skipped even when addUniquePath rejected the path as
                // already covered.
                break;
            }
        }
        
        return added;
    }
    
    /**
     * The Windows Mail store root is added only if it exists on disk. The user's Contacts folder
     * is checked only after the store root was added, so a missing store root yields an empty
     * list.
     */
    public static ArrayList getWindowsMailPaths(String userSID)
    {
        ArrayList paths = new ArrayList();
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null)
        {
            return paths;
        }
        
        String storeRootKey = getUserRegistryRoot(userSID) + "\\Software\\Microsoft\\Windows Mail\\Store Root";
        String storeRootValue = regAcc.getRegistryString(storeRootKey);
        if (storeRootValue != null && !"".equals(storeRootValue))
        {
            String storeRootPath = resolveUserPath(storeRootValue, userSID);
            if (new File(storeRootPath).exists())
            {
                paths.add(storeRootPath);
            }
        }
        if (paths.size() <= 0)
        {
            return paths;
        }
        
        // The Contacts folder is derived from %USERPROFILE%, which resolveUserPath replaces from
        // Volatile Environment when both values are present.
        String contactsPath = (resolveUserPath("%USERPROFILE%\\Contacts", userSID));
        if (new File(contactsPath).exists())
        {
            paths.add(contactsPath);
        }
        
        return paths;
    }
    
    /**
     * Uses the same gate as Windows Mail: the contacts folders are looked for only after an
     * existing Live Mail store root has been added.
     */
    public static ArrayList getWindowsLiveMailPaths(String userSID)
    {
        ArrayList paths = new ArrayList();
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null)
        {
            return paths;
        }
        
        String masterKey = getUserRegistryRoot(userSID);
        
        String storeRootKey = masterKey + "\\Software\\Microsoft\\Windows Live Mail\\Store Root";
        String storeRootValue = regAcc.getRegistryString(storeRootKey);
        if (storeRootValue != null && !"".equals(storeRootValue))
        {
            String storeRootPath = resolveUserPath(storeRootValue, userSID);
            if (new File(storeRootPath).exists())
            {
                paths.add(storeRootPath);
            }
        }
        if (paths.size() <= 0)
        {
            return paths;
        }
        
        String localAppDataPathKey = masterKey + "\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\User Shell Folders\\Local AppData";
        String localAppDataPathValue = regAcc.getRegistryString(localAppDataPathKey);
        if (localAppDataPathValue != null && !"".equals(localAppDataPathValue))
        {
            String localAppDataPathEnv = resolveUserPath(localAppDataPathValue, userSID);
            // A trailing backslash is ensured so the relative contacts paths append cleanly.
            // Example: "C:\Users\me\AppData\Local" leads to
            // "C:\Users\me\AppData\Local\Microsoft\Windows Live Contacts".
            String localAppDataPath = localAppDataPathEnv + (!localAppDataPathEnv.endsWith("\\") ? "\\" : "");
            
            String windowsLiveContactsPath = (localAppDataPath + "Microsoft\\Windows Live Contacts");
            if (new File(windowsLiveContactsPath).exists())
            {
                paths.add(windowsLiveContactsPath);
            }
            
            // Both contacts locations are tested on their own, so either, both or neither may be
            // added.
            String liveContactsPath = (localAppDataPath + "Microsoft\\Windows Live\\Contacts");
            if (new File(liveContactsPath).exists())
            {
                paths.add(liveContactsPath);
            }
        }
        
        return paths;
    }
    
    /**
     * Takes the first Identities entry typed SUB_KEY as the identity root and reads its Store Root
     * value. If no entry qualifies, identitiesKey stays as the Identities key itself and Store
     * Root is read under it. Neither the store root nor the WAB file is checked on disk, and the
     * WAB file is looked up only after a store root was added.
     */
    public static ArrayList getOutlookExpressPaths(String userSID)
    {
        ArrayList paths = new ArrayList();
        RegistryAccess regAcc = ProjectInfo.getRegistryAccess();
        if (regAcc == null)
        {
            return paths;
        }
        
        String masterKey = getUserRegistryRoot(userSID);
        
        String identitiesKey = masterKey + "\\Identities";
        WinRegistryList identities = regAcc.getRegistryKeyList(identitiesKey);
        if (identities != null && identities.size() > 0)
        {
            // use the first identity sub key
            for (int i = 0; i < identities.size(); i++)
            {
                Object regNode = identities.get(i);
                if (regNode instanceof WinRegistryNode && "SUB_KEY".equals(((WinRegistryNode) regNode).getType()))
                {
                    identitiesKey = ((WinRegistryNode) regNode).getPath();
                    break;
                }
            }
            if (identitiesKey.endsWith("\\"))
            {
                identitiesKey = identitiesKey.substring(0, identitiesKey.length() - 1);
            }
            String storeRootKey = identitiesKey + "\\Software\\Microsoft\\Outlook Express\\5.0\\Store Root";
            String storeRootValue = regAcc.getRegistryString(storeRootKey);
            if (storeRootValue != null && !"".equals(storeRootValue))
            {
                String storeRootPath = resolveUserPath(storeRootValue, userSID);
                paths.add(storeRootPath);
            }
        }
        if (paths.size() <= 0)
        {
            return paths;
        }
        
        WinRegistryNode regNode = regAcc.getRegistryNode(masterKey + "\\Software\\Microsoft\\WAB\\WAB4\\Wab File Name");
        // Only a string node supplies a file name; a missing node or another node type adds
        // nothing.
        if (regNode instanceof WinRegistryStringNode)
        {
            String wabFile = resolveUserPath(((WinRegistryStringNode) regNode).getReg_sz(), userSID);
            paths.add(wabFile);
        }
        
        return paths;
    }
    
    /**
     * A null SID maps to HKEY_CURRENT_USER. Any other value, including an empty string, is placed
     * under HKEY_USERS, e.g. SID "X" gives "HKEY_USERS\X".
     */
    private static String getUserRegistryRoot(String userSID)
    {
        return userSID != null ? "HKEY_USERS\\" + userSID : "HKEY_CURRENT_USER";
    }
}
