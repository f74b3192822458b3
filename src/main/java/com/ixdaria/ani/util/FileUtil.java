package com.ixdaria.ani.util;

import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.util.nix.NixFileList$NixFile;
import com.ixdaria.ani.util.nix.NixUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FileUtil
{
    /**
     * Set by the system property com.ixdaria.afc.util.FileUtil.debug; when false, native load
     * failures are silent.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.FileUtil.debug"));
    protected static final boolean SKIP_WINUTIL = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.FileUtil.skipWinUtil"));

    public static final boolean ENFORCE_NATIVE_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.util.FileUtil.EnforceNative.debug"));

    private static NixUtil nixUtil;
    private static WindowsUtil windowsUtil;
    private static MacUtil macUtil;

    /**
     * Only one native helper is loaded: Windows first, then Linux or OpenBSD, then Mac. If loading
     * fails the helper stays null and java.io.File is used.
     */
    static
    {
        nixUtil = null;
        windowsUtil = null;
        macUtil = null;
        if (WindowsUtil.IS_SUPPORTED && !SKIP_WINUTIL)
        {
            try
            {
                windowsUtil = new WindowsUtil();
            }
            catch (Throwable e)
            {
                if (DEBUG)
                {
                    System.out.println("[info][FileUtil.init] Unable to load WindowsUtil.dll");
                    e.printStackTrace();
                }
            }
        }
        else if (SystemInfo.IS_LINUX_RELATED || SystemInfo.IS_OPENBSD)
        {
            try
            {
                nixUtil = NixUtil.getInstance();
            }
            catch (Throwable e)
            {
                if (DEBUG)
                {
                    System.out.println("[info][FileUtil.init] NixUtil.getInstance() failed");
                    e.printStackTrace();
                }
            }
        }
        else if (MacUtil.IS_SUPPORTED)
        {
            try
            {
                macUtil = new MacUtil();
            }
            catch (Throwable e)
            {
                if (DEBUG)
                {
                    System.out.println("[info][FileUtil.init] Unable to load MacUtil");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Check if the path refers to a network drive (windows UNC server or share), or, on Mac, the root,
     * /Volumes/ or the top-level folder for a /Volumes/* mount.
     */
    static public boolean isNetworkDrive(String path)
    {
        if (SystemInfo.IS_MAC)
        {
            String VOLUMES = "/Volumes/";

            // The root and /Volumes/ itself are always treated as network drives.
            if ("/".equals(path) || VOLUMES.equals(path))
            {
                return true;
            }

            path = StringUtil.rTrim(path, "/");
            // Only a single-level /Volumes/name that exists as a directory counts; deeper paths
            // such as /Volumes/a/b do not.
            if (path.startsWith(VOLUMES) &&
                path.length() > VOLUMES.length() &&
                path.indexOf("/", VOLUMES.length()+1) == -1 &&
                new File(path).isDirectory())
            {
                // this is a /Volumes/* mount
                return true;
            }
        }

        if (SystemInfo.IS_WINDOWS)
        {
            String UNC_PATH = "\\\\";
            String UNC_PATH_EXT = "\\\\?\\"; // extended-length path prefix

            // Extended-length paths beginning with \\?\ are excluded from the UNC check.
            if (path.startsWith(UNC_PATH) && !path.startsWith(UNC_PATH_EXT))
            {
                // remove the trailing "\" and the leading "\\"
                path = StringUtil.rTrim(StringUtil.lTrim(path, UNC_PATH), "\\");
                int index = path.indexOf("\\");
                if (index == -1)
                {
                    // server only
                    return true;
                }
                else
                {
                    // server and share only
                    return path.indexOf("\\", ++index) == -1;
                }
            }
        }
        else if (SystemInfo.IS_NETWARE)
        {
        }
        else if (SystemInfo.IS_LINUX_RELATED)
        {
        }

        return false;
    }

    /**
     * Test if a file or folder exists, using the native utility when available, otherwise java.io.File.
     *
     * @return true if exists
     */
    public static boolean exists(File file)
    {
        if (file == null)
        {
            return false;
        }

        if (windowsUtil != null && SystemInfo.IS_WIN_NT_2K_XP)
        {
            String sPath = file.getAbsolutePath();
            // A path ending in "\", such as a drive root, skips the native check and falls through
            // to File.exists.
            if (!sPath.endsWith("\\"))
            {
                return windowsUtil.exists(sPath);
            }
        }
        else if (nixUtil != null)
        {
            return nixUtil.isFileExist(file.getAbsolutePath());
        }
        else if (macUtil != null)
        {
            return macUtil.doesExistAtPath(file.getAbsolutePath());
        }

        return file.exists();
    }

    /**
     * Check if the specified path refers to an existing regular file.
     *
     * @param file A reference to a potentially non-existent symbolic link.
     * @return <code>true</code> if this abstract pathname exists and is a regular file;
     * <code>false</code> otherwise
     */
    public static boolean isFile(File file)
    {
        // Existence is checked first, so a missing path is neither a file nor a directory.
        if (!exists(file))
        {
            return false;
        }

        // is not file if it is directory
        return !isDirectoryPath(file);
    }

    /**
     * Check if the specified path refers to an existing directory
     *
     * @param file A reference to a potentially non-existent symbolic link.
     * @return <code>true</code> if this abstract pathname exists and is a directory;
     * <code>false</code> otherwise
     */
    public static boolean isDirectory(File file)
    {
        if (!exists(file))
        {
            return false;
        }

        return isDirectoryPath(file);
    }

    /**
     * Use WinUtil to check if it is directory if WINDOWS
     *
     * @param file
     * @return
     */
    private static boolean isDirectoryPath(File file)
    {
        if (!SystemInfo.IS_WIN_NT_2K_XP)
        {
            return file.isDirectory();
        }

        // check if it is windows path
        String sPath = file.getAbsolutePath();
        // Drive roots such as "C:\" skip both UNC and native checks and use File.isDirectory.
        if (!sPath.endsWith(":\\"))
        {
            if (sPath.startsWith("\\\\"))
            {
                String[] arrPath = StringUtil.split(sPath, File.separator);
                // Splitting "\\server\share" gives ["", "", "server", "share"], 4 parts, so a UNC
                // server or share root is always a directory.
                if (arrPath.length <= 4)
                {
                    // UNC server or share root
                    return true;
                }
            }

            if (windowsUtil != null)
            {
                return windowsUtil.isDir(sPath);
            }
        }

        return file.isDirectory();
    }

    /**
     * A null or empty delimiter returns a one-element array holding s, which may be null. Empty
     * parts are kept, so split("a,,b", ",") gives ["a", "", "b"].
     */
    public static String[] split(String s, String delim)
    {
        Vector v = new Vector(16, 16);
        int oldIndex = 0, index = 0;
        if (s == null || delim == null || delim.equals(""))
        {
            return new String[] { s };
        }

        while ((index = s.indexOf(delim, oldIndex)) != -1)
        {
            v.addElement(s.substring(oldIndex, index));
            oldIndex = index + delim.length();
        }

        v.addElement(s.substring(oldIndex));
        String[] arr = new String[v.size()];
        v.toArray(arr);

        return arr;
    }

    /**
     * Return the target type
     *
     * @param file
     * @return
     */
    public static byte getTargetPathType(File file)
    {
        // Returns a byte code for the final target type: 1 means not found, 0 a directory, 2 a
        // file and 34 a named pipe.
        if (windowsUtil != null && file instanceof WinFileList$WinFile)
        {
            return ((WinFileList$WinFile) file).getFinalTargetType();
        }
        else if (nixUtil != null)
        {
            if (file instanceof NixFileList$NixFile)
            {
                String sSimPath = nixUtil.getLinkAbsolutePath((NixFileList$NixFile) file);
                sSimPath = resolveDotsAndTailingSlashFromPath(sSimPath);

                try
                {
                    if (!nixUtil.isFileExist(sSimPath))
                    {
                        return 1;
                    }
                    if (nixUtil.getIsPathLink(sSimPath))
                    {
                        return nixUtil.getFinalTargetType(sSimPath);
                    }
                    else if (nixUtil.getIsPathDir(sSimPath))
                    {
                        return 0;
                    }
                    else if (nixUtil.getIsPathFile(sSimPath))
                    {
                        return 2;
                    }
                    else if (nixUtil.getIsPathNamedPipe(sSimPath))
                    {
                        return 34;
                    }
                }
                catch (IOException e)
                {
                    // return file not found;
                }
            }
        }
        else if (macUtil != null)
        {
            if (file instanceof MacFileList$MacFile)
            {
                MacFileList$MacFile macFile = (MacFileList$MacFile) file;
                return macUtil.getTypeAtTargetPath_ofSymlinkFilePath_(macFile.getCanonicalPath(), macFile.getPath());
            }
        }
        else
        {
            // Without any native helper the file must be a NormalFile, otherwise the cast throws
            // ClassCastException.
            return ((NormalFile) file).getTargetPathType();
        }

        // return file not found;
        return 1;
    }

    /**
     * Resolves "." and ".." parts and removes the trailing separator.
     *
     * @param sPath
     * @return the resolved path
     */
    public static String resolveDotsAndTailingSlashFromPath(String sPath)
    {
        /*
         * clean up single and double dots
         */
        char[] carr_path = sPath.toCharArray();
        // The resolved path is never longer than the input, so it is written back into the same
        // char array.
        int ei = -1;
        List listResolvedPaths = new ArrayList(100);
        StringBuffer sb = new StringBuffer(50);

        while (ei < carr_path.length - 1)
        {
            ei++;
            if (carr_path[ei] == File.separatorChar)
            {
                // append sb to listResolvedPaths
                String sDest = sb.toString();
                sb.setLength(0);
                if (sDest.equals(".."))
                {
                    // A ".." never removes the first entry, which holds the root or drive prefix,
                    // e.g. "/a/../.." resolves to "/".
                    if (listResolvedPaths.size() > 1)
                    {
                        // remember to exclude drive letter/prefix
                        listResolvedPaths.remove(listResolvedPaths.size() - 1);
                    }
                }
                else if (sDest.equals("."))
                {
                    // do nothing for this case
                }
                else if (sDest.equals(""))
                {
                    // Empty parts come from repeated separators; only a leading one is kept as the
                    // root entry.
                    if (listResolvedPaths.size() == 1 &&
                        carr_path[ei] == '\\')
                    {
                        // leading "\\" of a UNC path
                        if (((String) listResolvedPaths.get(0)).equals("\\"))
                        {
                            listResolvedPaths.set(0, "\\\\");
                        }
                        else if (listResolvedPaths.size() == 0)
                        {
                            listResolvedPaths.add(sDest + carr_path[ei]);
                        }
                    }
                    else if (listResolvedPaths.size() == 0)
                    {
                        listResolvedPaths.add(sDest + carr_path[ei]);
                    }
                }
                else if (listResolvedPaths.size() == 1)
                {
                    // the UNC server name is joined to the "\\" prefix
                    if (((String) listResolvedPaths.get(0)).equals("\\\\"))
                    {
                        listResolvedPaths.set(0, "\\\\" + sDest + carr_path[ei]);
                    }
                    else
                    {
                        listResolvedPaths.add(sDest + carr_path[ei]);
                    }
                }
                else
                {
                    listResolvedPaths.add(sDest + carr_path[ei]);
                }
            }
            else
            {
                // append carr_path to sb
                sb.append(carr_path[ei]);
            }
        }// while

        // handle leftovers in sb, which are not appended yet
        if (sb.length() > 0)
        {
            String sDest = sb.toString();
            sb.setLength(0);
            if (sDest.equals(".."))
            {
                // A final ".." removes the last folder but never the first entry, which holds the
                // root or drive prefix.
                if (listResolvedPaths.size() > 1)
                {
                    // exclude drive letter/prefix
                    listResolvedPaths.remove(listResolvedPaths.size() - 1);
                }
            }
            else if (sDest.equals(".") ||
                     sDest.equals(""))
            {
                // do nothing for this case
            }
            else
            {
                listResolvedPaths.add(sDest);
            }
        }// if(sb.length()>0)

        // copy the resolved parts back into the buffer
        int nNewInit = 0;
        for (int i = 0; i < listResolvedPaths.size(); i++)
        {
            char[] aL22 = ((String) listResolvedPaths.get(i)).toCharArray();
            System.arraycopy(aL22, 0, carr_path, nNewInit, aL22.length);
            nNewInit += aL22.length;
        }

        // drop the trailing separator
        if (nNewInit > 1 && carr_path[nNewInit - 1] == File.separatorChar)
        {
            nNewInit--;
        }

        // upper-case the drive letter
        if (nNewInit >= 2 &&
            carr_path[1] == ':' &&
            Character.isLetter(carr_path[0]))
        {
            carr_path[0] = Character.toUpperCase(carr_path[0]);
        }

        return new String(carr_path, 0, nNewInit);
    }

    public static boolean isLink(File file)
    {
        try
        {
            if (windowsUtil != null)
            {
                return windowsUtil.isLink(file.getAbsolutePath());
            }
            else if (nixUtil != null)
            {
                try
                {
                    return nixUtil.isLink(file.getAbsolutePath());
                }
                catch (UnsatisfiedLinkError e)
                {
                }
            }

            File absFile = file.getAbsoluteFile();
            File parentFile = absFile.getParentFile();
            String sAbsPath = (parentFile == null) ? absFile.getPath()
                : new File(parentFile.getCanonicalFile(), absFile.getName()).getPath();
            String sCanPath = file.getCanonicalPath();

            // On NetWare a difference only in case or a trailing "\" is not reported as a link.
            if (SystemInfo.IS_NETWARE)
            {
                // ignore differences in a trailing "\" only
                boolean rc = !sAbsPath.equalsIgnoreCase(sCanPath);
                if (rc && (!sCanPath.equalsIgnoreCase(sAbsPath + "\\")) &&
                    (!sAbsPath.equalsIgnoreCase(sCanPath + "\\")))
                {
                    rc = true;
                }
                else
                {
                    rc = false;
                }
                return rc;
            }
            else
            {
                // Elsewhere any difference between the absolute and canonical path counts as a
                // link, including ones caused by "." or "..".
                return !sAbsPath.equals(sCanPath);
            }
        }
        catch (IOException ex)
        {
            // return false
        }

        return false;
    }

    /**
     * Get the target path of a link
     *
     * @param sPath
     * @return
     */
    public static String getTargetPath(String sPath)
    {
        if (windowsUtil != null)
        {
            return windowsUtil.getLinkTarget(sPath);
        }
        else if (nixUtil != null)
        {
            return nixUtil.getTargetPath(sPath);
        }
        else if (macUtil != null)
        {

        }

        return null;

    }

    /**
     * Get the canonical path of the file
     *
     * @param sPath
     * @return
     */
    public static String getCanonicalPath(String sPath)
            throws IOException
    {
        return new File(sPath).getCanonicalPath();
    }

    /**
     * Return whether the path supports extended file sizes; always true without the Windows utility.
     *
     * @param sPath
     * @return
     */
    public static boolean isSupportExtendFileSize(String sPath)
    {
        if (windowsUtil != null)
        {
            return windowsUtil.isSupportExtendFileSize(sPath);
        }
        else
        {
            return true;
        }
    }

    /**
     * Return the parent path for the given path, or null if there is none
     *
     * @param sPath
     * @return
     */
    public static String getParent(String sPath)
    {
        final char CH_BACK_SLASH = '\\';
        final char CH_SLASH = '/';
        final String UNC_PATH = "\\\\";

        if (sPath != null && sPath.length() != 0)
        {
            // windows drive letter path
            if (sPath.length() > 2 && sPath.charAt(1) == ':' && sPath.charAt(2) == '\\')
            {
                final String WIN_DRIVE = ":\\";
                if (sPath.length() == 3)
                {
                    return null;
                }
                else
                {
                    int pos = sPath.lastIndexOf(CH_BACK_SLASH);
                    if (pos == -1)
                    {
                        return null;
                    }
                    else
                    {
                        String sParentPath = sPath.substring(0, pos);
                        if (sParentPath.length() == 2)
                        {
                            return sParentPath + CH_BACK_SLASH;
                        }
                        else
                        {
                            return sParentPath;
                        }
                    }
                }
            }
            else if (sPath.length() == 2 && sPath.charAt(1) == ':')
            {
                return null;
            }
            // windows UNC path
            else if (sPath.length() > 1 && sPath.charAt(0) == CH_BACK_SLASH && sPath.charAt(1) == CH_BACK_SLASH)
            {
                if (sPath.length() == 2)
                {
                    return null;
                }
                else
                {
                    int pos = sPath.lastIndexOf(CH_BACK_SLASH);
                    // For "\\server" the last "\" is at index 1, so the parent is "\\".
                    if (pos == 1)
                    {
                        // special case
                        return UNC_PATH;
                    }
                    else
                    {
                        return sPath.substring(0, pos);
                    }
                }
            }
            // linux path
            else if (sPath.charAt(0) == CH_SLASH)
            {
                if (sPath.length() == 1)
                {
                    return null;
                }
                else
                {
                    int pos = sPath.lastIndexOf(CH_SLASH);
                    // "/a" gives "/", "/a/b" gives "/a".
                    if (pos == 0)
                    {
                        return "/";
                    }
                    else
                    {
                        return sPath.substring(0, pos);
                    }
                }
            }
            else
            {
                // Relative paths try "\" before "/", so a path holding both splits at the last
                // "\".
                int pos = sPath.lastIndexOf(CH_BACK_SLASH);
                if (pos != -1)
                {
                    return sPath.substring(0, pos);
                }
                else
                {
                    pos = sPath.lastIndexOf(CH_SLASH);
                    if (pos != -1)
                    {
                        return sPath.substring(0, pos);
                    }
                    else
                    {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
