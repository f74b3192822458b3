package com.ixdaria.ani.util;

import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.util.nix.NixFileList;
import com.ixdaria.ani.util.nix.NixUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FileUtil {
    /**
     * Read once when the class loads; later changes to the property have no effect.
     */
    public final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.FileUtil.debug"));
    protected final static boolean SKIP_WINUTIL = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.FileUtil.skipWinUtil"));

    public static final boolean ENFORCE_NATIVE_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.util.FileUtil.EnforceNative.debug"));

    /**
     * At most one native helper is loaded, chosen by platform; if loading fails the field stays
     * null and the Java File calls are used.
     */
    static
    {
        if(WindowsUtil.IS_SUPPORTED && !SKIP_WINUTIL) {
            try { windowsUtil = new WindowsUtil(); }
            catch( Throwable t ) {
                if(DEBUG) {
                    System.out.println("[info][FileUtil.init] Unable to load WindowsUtil.dll");
                    t.printStackTrace();
                }
            }
        } else if(SystemInfo.IS_LINUX_RELATED || SystemInfo.IS_OPENBSD) {
            try { nixUtil = NixUtil.getInstance(); }
            catch (Throwable t) {
                if(DEBUG) {
                    System.out.println("[info][FileUtil.init] NixUtil.getInstance() failed");
                    t.printStackTrace();
                }
            }
        } else if(MacUtil.IS_SUPPORTED) {
            try {macUtil = new MacUtil(); }
            catch( Throwable t ) {
                if(DEBUG) {
                    System.out.println("[info][FileUtil.init] Unable to load MacUtil");
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * <p> Determines whether the filepath denotes a Network Drive (Share) or not.
     * @param filepath The file path.
     * @return true if the filepath denotes a Network Drive (Share). False otherwise.
     */
    public static boolean isNetworkDrive(String filepath)
    {
        if(SystemInfo.IS_MAC)
        {
            String PREFIX = "/Volumes/";

            // The root and the /Volumes/ folder itself count as network drives.
            if("/".equals(filepath) || PREFIX.equals(filepath)) return true;

            String temp = StringUtil.rTrim(filepath, "/");

            // Only a direct child of /Volumes/, e.g. "/Volumes/Share/", and only when it exists as
            // a directory.
            if(temp.startsWith(PREFIX) && (temp.length() > PREFIX.length()) && (temp.indexOf("/", PREFIX.length()+1) == -1))
            {
                if(new File(filepath).isDirectory()) return true;
            }
        }
        if(SystemInfo.IS_WINDOWS)
        {
            String PREFIX = "\\\\";
            String EXT_PREFIX = "\\\\?\\";

            int pos;

            // UNC paths count, except the \\?\ extended length prefix.
            if (filepath.startsWith(PREFIX) && !filepath.startsWith(EXT_PREFIX))
            {
                String temp = StringUtil.rTrim(StringUtil.lTrim(filepath, PREFIX), "\\");

                pos = temp.indexOf("\\");

                if (pos == -1) return true;

                // Shares are accepted only as "\\server" or "\\server\share", at most one
                // backslash after the prefix.
                return temp.indexOf("\\", pos + 1) == -1;
            }
        }
        else if(SystemInfo.IS_NETWARE)
        {
        }
        else if(SystemInfo.IS_LINUX_RELATED)
        {
        }

        return false;
    }

    /**
     * <p> Determines if the file denotated by this file exists or not.
     * <p> On Windows NT/2000/XP, file path with trailing backslash, e.g. c:\, \\myComputer\ is invalid
     * according to MS Windows. But Java File class treats the path with trailing slash or backslash
     * as valid path. This cause 'exists' and 'isFile' return true while the 'isDirectory' returns false.
     * This method uses the native utilities where available so that such paths are correctly identified.
     * @return <b>true</b> if and only if the file denoted by this file exists; <b>false</b>
     * otherwise
     */
    public static boolean exists( File file ) {

        // A null file is reported as missing rather than throwing.
        if( file == null ) return false;

        boolean isExist = file.exists();
        if( SystemInfo.IS_WIN_NT_2K_XP && !file.getAbsolutePath().endsWith("\\") && windowsUtil != null ) {
            isExist = windowsUtil.exists(file.getAbsolutePath());
        }

        // Use native OS calls to check the existance of the file.
        if(nixUtil != null) {
            isExist = nixUtil.isFileExist(file.getAbsolutePath());
        } else if(macUtil != null) {
            isExist = macUtil.doesExistAtPath(file.getAbsolutePath());
        }

        return isExist;

    }

    /**
     * <p> Determines if the file denoted by this file path is a file or not.
     * <p> On Windows NT/2000/XP, file path with trailing backslash, e.g. c:\, \\myComputer\ is invalid
     * according to MS Windows. But Java File class treats the path with trailing slash or backslash
     * as valid path. This cause 'exists' and 'isFile' return true while the 'isDirectory' returns false.
     * This method is implemented so that the trailing backslash and slash can correctly identified on
     * MS Windows.
     * @return <b>true</b> if and only if the file denoted by this file path
     * is not a directory; <b>false</b> otherwise
     */
    public static boolean isFile( File file ) {
        // Anything that is not a directory counts as a file, including a path that does not exist.
        return !isDirectory(file);
    }

    /**
     * Determines if the file denoted by this abstract pathname is a directory or not.
     * <p> On Windows NT/2000/XP, file path with trailing backslash, e.g. c:\, \\myComputer\ is invalid
     * according to MS Windows. But Java File class treats the path with trailing slash or backslash
     * as valid path. This cause 'exists' and 'isFile' return true while the 'isDirectory' returns false.
     * This method is implemented so that the trailing backslash and slash can correctly identified on
     * MS Windows.
     * <BR>e.g.
     * <BR>1. If the path denotes a computer name, e.g. "\\myServer\", then this method returns true.
     * <BR>2. If the path denotes a drive, e.g. "c:\", then this method just return result of File.isDirectory.
     * @return <b>true</b> if and only if the file denoted by this abstract pathname
     * exists and is a directory; <b>false</b> otherwise
     */
    public static boolean isDirectory( File file ) {

        if(!SystemInfo.IS_WIN_NT_2K_XP) return file.isDirectory();

        if(file.getAbsolutePath().endsWith(":\\")) { // a drive
            return file.isDirectory();
        } else if(file.getAbsolutePath().startsWith("\\\\") && StringUtil.split(file.getAbsolutePath(), File.separator).length<=4) { // a computer name
            return true;
        } else {
            if(windowsUtil != null) {
                return windowsUtil.isDir(file.getAbsolutePath());
            } else
                return file.isDirectory();
        }
    }

    /**
     * <p> Splits a string based on the given delimiter.
     * @param str The string to split.
     * @param delimiter The delimiter.
     * @return An array of string after the split is done.
     */
    public static final String[] split(String str, String delimiter) {
        Vector vBuffer = new Vector(16, 16);
        int startIndex = 0,
                endIndex = 0;
        // A null or empty delimiter gives a single element array holding str, which may be null.
        if(str == null || delimiter == null || delimiter.equals(""))
            return new String[]{str};

        while((endIndex = str.indexOf(delimiter, startIndex)) != -1) {
            vBuffer.addElement(str.substring(startIndex, endIndex));
            startIndex = endIndex + delimiter.length();
        }

        // The tail after the last delimiter is always added, so "a," gives "a" and "".
        vBuffer.addElement(str.substring(startIndex));
        String[] results = new String[vBuffer.size()];
        for(int i = 0; i < vBuffer.size(); i++) {
            results[i] = (String)vBuffer.elementAt(i);
        }

        return results;
    }

    private static WindowsUtil windowsUtil;
    private static NixUtil nixUtil;
    private static MacUtil macUtil;

    /**
     * This method returns the file type of the final target pointed by the given file. Returned
     * types can be
     * <ul>
     * <li> 0 for directories
     * <li> 1 for invalid links and not exists.
     * <li> 2 for regular files.
     * <li> 34 for named pipe files.
     * </ul>
     */
    public static byte getTargetPathType(File file) {

        // Type codes: 0 directory, 1 missing or invalid link, 2 regular file, 34 named pipe.
        if(windowsUtil != null && file instanceof WinFileList.WinFile) {
            byte type = ( (WinFileList.WinFile) file).getFinalTargetType();
            return type;
        } else if(nixUtil != null) {
            int type = 1;
            if(file instanceof NixFileList.NixFile) {
                String path = FileUtil.resolveDotsAndTailingSlashFromPath(nixUtil.getLinkAbsolutePath((NixFileList.NixFile)file));

                if(nixUtil.isFileExist(path)) {
                    if(nixUtil.getIsPathLink(path))
                        type = nixUtil.getFinalTargetType(path);
                    else if(nixUtil.getIsPathDir(path))
                        type = 0;
                    else if(nixUtil.getIsPathFile(path))
                        type = 2;
                    else if(nixUtil.getIsPathNamedPipe(path)) {
                        type = 34;
                    } else
                        type = 1;
                }
            }
            return (byte) type;
        } else if (macUtil != null) {
            if (file instanceof MacFileList.MacFile) {
                MacFileList.MacFile macFile = (MacFileList.MacFile) file;

                return macUtil.getTypeAtTargetPath_ofSymlinkFilePath_(macFile.getCanonicalPath(), macFile.getPath());
            }
        } else {
            // Without any native helper the file must be a NormalFile, or the cast throws.
            return ( (NormalFile) file).getTargetPathType();
        }
        return 1;
    }

    /**
     * Resolves path like E:\test\..\test1 to E:\test1, removes the trailing separator and
     * upper-cases the drive letter.
     */
    public static String resolveDotsAndTailingSlashFromPath(String filePath) {
        // The result is written back over this array, which is safe because it is never longer
        // than the input.
        char[] chars = filePath.toCharArray();
        int pos = -1;
        List parts = new ArrayList(100);
        StringBuffer token = new StringBuffer(50);
        while (pos < chars.length - 1) {
            pos++;
            char ch = chars[pos];
            if (ch == File.separatorChar) {
                String part = token.toString();
                token.setLength(0);
                if (part.equals("..")) {
                    // The first part, the root or drive, is kept; ".." never climbs above it.
                    if (parts.size() > 1) parts.remove(parts.size() - 1);
                } else if (part.equals(".")) {
                    // current directory, nothing to add
                } else if (part.equals("")) {
                    // leading separator, or the second backslash of a UNC prefix
                    if (parts.size() == 1 && ch == '\\' && ((String) parts.get(0)).equals("\\")) {
                        parts.set(0, "\\\\");
                    } else if (parts.size() == 0) {
                        parts.add(part + ch);
                    }
                } else if (parts.size() == 1 && ((String) parts.get(0)).equals("\\\\")) {
                    // The server name joins the UNC root, so ".." cannot remove it.
                    parts.set(0, "\\\\" + part + ch);
                } else {
                    parts.add(part + ch);
                }
            } else {
                token.append(ch);
            }
        }

        if (token.length() > 0) {
            String part = token.toString();
            token.setLength(0);
            if (part.equals("..")) {
                // A final ".." keeps only the drive or root part, like one inside the path.
                if (parts.size() > 1) parts.remove(parts.size() - 1);
            } else if (!part.equals(".")) {
                parts.add(part);
            }
        }

        int length = 0;
        for (int i = 0; i < parts.size(); i++) {
            char[] partChars = ((String) parts.get(i)).toCharArray();
            System.arraycopy(partChars, 0, chars, length, partChars.length);
            length += partChars.length;
        }
        // One trailing separator is dropped, so "C:\" becomes "C:".
        if (length > 0 && chars[length - 1] == File.separatorChar) length--;
        // Example: "c:\a\.\b\..\c\" becomes "C:\a\c".
        if (length >= 2 && chars[1] == ':' && Character.isLetter(chars[0])) {
            chars[0] = Character.toUpperCase(chars[0]);
        }
        return new String(chars, 0, length);
    }

    /**
     * Returns whether the specified file/dir is a symbolic link.
     * @param file The file object
     * @return true if this is a symbolic link otherwise false
     */
    public static boolean isLink(File file) {

        try {
            if(windowsUtil != null) {
                return windowsUtil.isLink(file.getAbsolutePath());
            } else if(nixUtil != null) {
                try {
                    // If the native method is missing, falls back to comparing canonical and
                    // absolute paths.
                    return nixUtil.isLink(file.getAbsolutePath());
                } catch (UnsatisfiedLinkError ule) {
                }
            }

            String origFilename = file.getAbsolutePath();
            String newFilename = file.getCanonicalPath();

            if(SystemInfo.IS_NETWARE) { // paths differing only by a trailing backslash are not links on NetWare
                return (!origFilename.equalsIgnoreCase(newFilename) && !newFilename.equalsIgnoreCase(origFilename+"\\") && !origFilename.equalsIgnoreCase(newFilename+"\\"));
            } else {
                // Any difference between absolute and canonical path counts as a link, including
                // case or "." segments.
                return !origFilename.equals(newFilename);
            }
        } catch(IOException ioe) {
            return false;
        }
    }

    /**
     * Return the absolute path of the target file if it is a symbolic link.
     */
    public static String getTargetPath(String linkPath) {
        if(windowsUtil != null) {
            return windowsUtil.getLinkTarget(linkPath);
        } else if(nixUtil != null) {
            return nixUtil.getTargetPath(linkPath);
        } else if(macUtil != null) {
            // not supported on Mac
        }

        // Null when no native helper is loaded, including on Mac.
        return null;
    }

    /**
     * Returns the canonical pathname string of this abstract pathname.
     * @param path Original absolute pathname
     * @return The canonical pathname string of this abstract pathname.
     * @throws IOException if the canonical path cannot be resolved
     */
    public static String getCanonicalPath(String path) throws IOException {
        File fCanonical = new File(path);
        return fCanonical.getCanonicalPath();
    }

}
