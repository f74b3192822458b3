package com.ixdaria.afc.util;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.ani.console.LineCommand.Output;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.MacFileList$MacFile;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.ani.util.NormalFile;
import com.ixdaria.ani.util.WinFileList$WinFile;
import com.ixdaria.ani.util.nix.NixFileList$NixFile;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.FileLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A utility class for file operations.
 * <p>
 * File handling uses FolderIterator and, where available, the native file utilities for Windows, Linux and Mac (including permission handling).
 */
public class FileUtil extends com.ixdaria.ani.util.FileUtil {
  /**
   * At most one of nixUtil, winUtil and macUtil is ever set, in the static block below. A null
   * field means the native library is not in use, and each method then falls back to java.io.
   */
  private static NixUtil nixUtil = null; // Native Nix File Utilities for Nix
  private static WindowsFileUtil winUtil = null; // Native Win32 File Utilities for Windows
  private static MacUtil macUtil = null; // Native Mac File Utilities for Mac

  private static List<String> oneDriveFolders = new ArrayList<String>(0); // Cached OneDrive folders
  /**
   * -1 makes the first cached-folder lookup refresh at once.
   */
  private static long oneDriveFoldersTime = -1; // Time the OneDrive folders were last cached

  /**
   * These characters are unsafe to be used as directory names in a Windows filesystem.
   */
  private static char[] illegalChars = { 60, 62, 58, 34, 47, 92, 124, 63, 42 }; /* = <>:"/\|?* */

  /**
   * Initialize native file utility library in the static initializer.
   */
  static {
    // Load failures are swallowed, so the class always initialises. The field stays null and
    // callers take the Java fallbacks.
    if (WindowsFileUtil.IS_SUPPORTED && !SKIP_WINUTIL)
    {
      try {
        winUtil = new WindowsFileUtil();

      } catch (Throwable t) {
        if (DEBUG) {
          System.out.println("[info][FileUtil.init] Unable to load WindowsUtil.dll");
          t.printStackTrace();
        }
      }
    } else if (SystemInfo.IS_LINUX_RELATED || SystemInfo.IS_OPENBSD) {
      try {
        nixUtil = NixUtil.getInstance();
      } catch (Throwable t) {
        if (DEBUG) {
          System.out.println("[info][FileUtil.init] NixUtil.getInstance() failed");
          t.printStackTrace();
        }
      }
    } else if (MacUtil.IS_SUPPORTED) {
      try {
        macUtil = new MacUtil();
      } catch (Throwable t) {
        if (DEBUG) {
          System.out.println("[info][FileUtil.init] Unable to load MacUtil");
          t.printStackTrace();
        }
      }
    }
  }

  /**
   * Remove all the parent directories if they are empty.
   * 
   * @param strPath String absolute directory path name
   */
  public static void rmdirs(String strPath) {
    rmdirs(new File(strPath));
  }

  /**
   * Remove all the parent directories if they are empty. Same as {@link #rmdirs(String)}.
   * 
   * @param strTempDir String absolute directory path name
   */
  public static void removeEmptyBranch(String strTempDir) {
    rmdirs(strTempDir);
  }

  /**
   * Remove all the parent directories if they are empty.
   * 
   * @param fPath File directory object
   */
  public static void rmdirs(File fPath) {
    // Starts at the parent, so fPath itself is never removed. Example: for /a/b/c/f it removes
    // /a/b/c, then /a/b, and so on while each is empty.
    File fParent = fPath.getParentFile();
    while (fParent != null) {
      // A directory that still has entries cannot be deleted, so the walk stops at the first
      // non-empty ancestor.
      if (!fParent.delete()) // delete fails if the directory is not empty.
      {
        break;
      }
      fParent = fParent.getParentFile();
    }
  }

  /**
   * Delete all files in a directory and its sub-directories.
   * 
   * @param strDirPath String directory path name
   * @return long The total number of bytes freed.
   */
  public static long deleteTree(String strDirPath) {
    return deleteTree(strDirPath, null);
  }

  /**
   * Delete all files in a directory and its sub-directories.
   * 
   * @param strDirPath String directory path name
   * @param excludeDirList ArrayList of directory names to be excluded from deletion
   * @return long The total number of bytes freed.
   */
  public static long deleteTree(String strDirPath, ArrayList<String> excludeDirList) {
    return deleteTree(new File(strDirPath), excludeDirList);
  }

  /**
   * Delete all files in a directory and its sub-directories.
   * 
   * @param fDir File directory object
   * @return long The total number of bytes freed.
   */
  public static long deleteTree(File fDir) {
    return deleteTree(fDir, null);
  }

  /**
   * Delete all files in a directory and its sub-directories.
   * 
   * @param fDir File directory object
   * @param excludeDirList ArrayList of directory names to be excluded from deletion
   * @return long The total number of bytes freed.
   */
  public static long deleteTree(File fDir, ArrayList<String> excludeDirList) {
    // Only bytes of files whose delete succeeded are counted. Directories add nothing. A directory
    // is deleted only after its children, and it stays if any child was excluded or could not be
    // removed.
    long total = 0;

    if (fDir != null) {
      if (exists(fDir)) {
        if (!fDir.isDirectory()) {
          long length = fDir.length();
          return (delete(fDir)) ? length : 0;
        }
        // Check if this is a directory to be excluded
        String excludeDirName = fDir.getName();
        String excludeDir = null;
        // Matched by name alone at every depth, including fDir itself. An excluded directory and
        // everything below it are kept.
        if (excludeDirName != null && excludeDirList != null) {
          for (Iterator excludeDirI = excludeDirList.iterator(); excludeDirI.hasNext();) {
            excludeDir = (String) excludeDirI.next();
            if (excludeDirName.equals(excludeDir)) {
              // Excluded directory, nothing is removed
              return total;
            }
          }
        }

        String strDirPath = fDir.getAbsolutePath();

        FolderIterator ci = FolderIterator.getInstance(strDirPath);
        try {
          while (ci.hasNext()) {
            String strName = ((ChildFile) ci.next()).getName();
            total += deleteTree(new File(fDir, strName), excludeDirList);
          }
        } finally {
          ci.close();
        }
        delete(fDir);
      }
    }

    return total;
  }

  /**
   * Copy a file from source to target. - Can copy from a file to a file. - Can copy from a file to a directory - Can copy from a directory to a directory. - Will overwrite
   * target file if exists
   * 
   * @param strSrcPath source file or directory absolute name String
   * @param strTargetPath target file or directory absolute name String
   */
  public static void copy(String strSrcPath, String strTargetPath) {
    copy(new File(strSrcPath), new File(strTargetPath), false, false);
  }

  /**
   * Copy a file from source to target. - Can copy from a file to a file. - Can copy from a file to a directory - Can copy from a directory to a directory. - Will overwrite
   * target file if exists
   * 
   * @param fSrcPath source file or directory File object
   * @param fTargetPath target file or directory File object
   */
  public static void copy(File fSrcPath, File fTargetPath) {
    copy(fSrcPath, fTargetPath, false, false);
  }

  public static void copyFile(String strSrcPath, String strTargetPath) {
    copy(strSrcPath, strTargetPath);
  }

  public static void copyFile(File fSrcPath, File fTargetPath) {
    copy(fSrcPath, fTargetPath);
  }

  public static boolean deleteFile(File file) {
    return delete(file);
  }

  public static boolean rename(File source, File target) {
    return renameTo(source, target);
  }

  public static String getParentPath(String sPath) {
    return com.ixdaria.ani.util.FileUtil.getParent(sPath);
  }

  public static String getParent(String sPath) { return getParentPath(sPath); }

  public static String normalize(String sPath) {
    return PathUtil.normalize(sPath);
  }

  public static String normalizePath(String sPath) { return normalize(sPath); }

  /**
   * Copy a file from source to target. - Can copy from a file to a file. - Can copy from a file to a directory - Can copy from a directory to a directory. - Will overwrite
   * target file if exists
   * 
   * @param strSrcPath source file or directory absolute name String
   * @param strTargetPath target file or directory absolute name String
   * @param preservePermission boolean true if preserve the file permission
   * @param useBackupStream boolean true if use backup stream in Windows
   */
  public static void copy(String strSrcPath, String strTargetPath, boolean preservePermission, boolean useBackupStream) {
    copy(new File(strSrcPath), new File(strTargetPath), preservePermission, useBackupStream);
  }

  /**
   * Copy a file from source to target. - Can copy from a file to a file. - Can copy from a file to a directory - Can copy from a directory to a directory. - Will overwrite
   * target file if exists
   * 
   * @param fSrcPath source file or directory File object
   * @param fTargetPath target file or directory File object
   * @param preservePermission boolean true if preserve the file permission
   * @param useBackupStream boolean true if use backup stream in Windows
   */
  public static void copy(File fSrcPath, File fTargetPath, boolean preservePermission, boolean useBackupStream) {
    try {
      if (fSrcPath != null && fTargetPath != null) {
        if (isDirectory(fSrcPath)) {
          // A file in the way is deleted so the directory can be created under the same name.
          if (isFile(fTargetPath)) { // If same file exist
            delete(fTargetPath);
          }
          mkdirs(fTargetPath);
          FolderIterator ci = FolderIterator.getInstance(fSrcPath.getAbsolutePath());
          try {
            while (ci.hasNext()) {
              String strName = ((ChildFile) ci.next()).getName();
              copy(new File(fSrcPath, strName), new File(fTargetPath, strName), preservePermission, useBackupStream);
            }
          } finally {
            ci.close();
          }

          if (preservePermission) {
            copyFilePermission(fSrcPath.getAbsolutePath(), fTargetPath.getAbsolutePath());
          }

        } else {
          // An existing directory at the target is removed with all its contents before a file is
          // written there.
          if (isDirectory(fTargetPath)) // If same directory exist
          {
            deleteTree(fTargetPath);
          }

          File fTempDir = fTargetPath.getParent() != null ? new File(fTargetPath.getParent()) : null;
          // exists is checked again after mkdirs fails because mkdirs also returns false when the
          // directory already exists, for example when another thread created it in between.
          if (fTempDir != null && !exists(fTempDir) && !mkdirs(fTempDir) && !exists(fTempDir)) {
            throw new IOException("Fail to create directory " + fTempDir.getAbsolutePath());
          }

          boolean retry = false;

          // Use the native Mac copy when available
          if (null != macUtil) {
            // Returns straight away. preservePermission and useBackupStream are not passed on, and
            // this method sets neither the time nor the permissions on this path.
            macUtil.copyFileWithParents(fSrcPath.getAbsolutePath(), fTargetPath.getAbsolutePath());
            return;
          }

          // The backup stream is used only on Windows. Elsewhere the flag has no effect.
          boolean isWin32Backup = useBackupStream && SystemInfo.IS_WINDOWS;
          // Try channel IO if not win32 backup
          if (!isWin32Backup) {
            FileInputStream fis;
            FileOutputStream fos;
            long size = 0;
            long total = fSrcPath.length();
            fis = new FileInputStream(fSrcPath);
            try {
              fos = new FileOutputStream(fTargetPath);
              try {
                FileChannel fic = fis.getChannel();
                FileChannel foc = fos.getChannel();
                // transferTo may move fewer bytes than asked, so keep going until the length read
                // at the start is reached. Bytes appended to the source after that point are not
                // copied.
                while (total - size > 0) {
                  long n = fic.transferTo(size, total - size, foc);
                  if (n <= 0) {
                    break;
                  }
                  size += n;
                }
              } finally {
                fos.close();
              }
              setLastModified(fTargetPath, fSrcPath.lastModified());
              if (preservePermission) {
                copyFilePermission(fSrcPath.getAbsolutePath(), fTargetPath.getAbsolutePath());
              }
            } catch (Exception ex) {
              retry = true;
              if (DEBUG) {
                ex.printStackTrace(System.err);
                System.err.println("[FileUtil.copy] Failed copying '" + fSrcPath.getPath() + "' to '" + fTargetPath.getPath() + "' using java.nio.channels. Will try again using InputStream/OutputStream instead.");
              }
            } finally {
              fis.close();
            }

            if (!retry) {
              return;
            }
          }

          // Either the Windows backup stream is used, or the channel copy failed; copy with streams
          InputStream in = null;
          OutputStream out = null;
          byte[] b = new byte[BackupInputStream.bufferSize];
          int len;
          try {
            in = (isWin32Backup) ? BackupInputStream.open(fSrcPath.getAbsolutePath(), true) : new FileInputStream(fSrcPath);
            try {
              out = RestoreOutputStream.open(fTargetPath.getAbsolutePath(), 167772160, false, BackupInputStream.bufferSize, fSrcPath.length(), false, false, false, false);
              try {
                while ((len = in.read(b)) != -1) {
                  out.write(b, 0, len);
                }
              } finally {
                // Set to null once closed so the outer finally does not close it a second time.
                // The same holds for in.
                out.close();
                out = null;
              }
            } finally {
              in.close();
              in = null;
            }
            // Set only after both streams are closed, so no later write to the target changes the
            // time again.
            setLastModified(fTargetPath, fSrcPath.lastModified());
            if (preservePermission) {
              copyFilePermission(fSrcPath.getAbsolutePath(), fTargetPath.getAbsolutePath());
            }
            if (DEBUG) {
              if (retry) {
                System.err.println("[FileUtil.copy] Successful copied '" + fSrcPath.getPath() + "' to '" + fTargetPath.getPath() + "' using InputStream/OutputStream in retry.");
              }
            }
          } finally {
            if (in != null) {
              in.close();
              in = null;
            }
            if (out != null) {
              out.close();
              out = null;
            }
          }
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Copy the security descriptor of one file to another
   * 
   * @param strSrc String Source absolute file/directory String path
   * @param strTarget String Target absolute file/directory String path
   */
  public static void copyFilePermission(String strSrc, String strTarget) {
    final String METHOD_NAME = "[FileUtil.copyFilePermission] ";
    // Only Windows and Linux are handled. On other systems, or without a native library, nothing
    // changes.
    if (SystemInfo.IS_WINDOWS) {
      // Skip system account targets
      String[] systemAccounts = SystemAccounts.getSystemAccounts();
      for (String account : systemAccounts) {
        if (strTarget.equals(account)) {
          return;
        }
      }

      if (winUtil == null) {
        return;
      }

      UtilEventSource ues = new UtilEventSource();
      String strSrcSD = winUtil.getSecurityDescriptor(strSrc, ues);
      int srcAttr = winUtil.getFileAttr(strSrc);
      String strTargetSD = winUtil.getSecurityDescriptor(strTarget, ues);
      int targetAttr = winUtil.getFileAttr(strTarget);

      // Nothing is written when the security descriptor and attributes already match. Otherwise
      // both are replaced.
      if (strSrcSD.equals(strTargetSD) && srcAttr == targetAttr) {
        if (DEBUG) {
          System.out.println(METHOD_NAME + "Same permission");
        }
        return;
      }
      winUtil.setSecurityDescriptor(strTarget, strSrcSD, srcAttr);
      if (DEBUG) {
        System.out.println(METHOD_NAME + "Copied permission from \"" + strSrc + "\" to \"" + strTarget + "\"");
      }
    } else if (SystemInfo.IS_LINUX_RELATED) {
      if (nixUtil == null) {
        return;
      }
      NixFileList$NixFile srcFile;
      NixFileList$NixFile targetFile;
      try {
        srcFile = nixUtil.getFileStat(strSrc);
        targetFile = nixUtil.getFileStat(strTarget);
      } catch (IOException e) {
        // Without the stat of both files nothing is changed.
        if (DEBUG) {
          System.out.println(METHOD_NAME + "Cannot read permission: " + e.getMessage());
        }
        return;
      }

      // Owner, group and mode are written together, and only when one of them differs.
      if (srcFile.getUID() == targetFile.getUID() && srcFile.getGUID() == targetFile.getGUID() && srcFile.getMode() == targetFile.getMode()) {
        if (DEBUG) {
          System.out.println(METHOD_NAME + "Same permission");
        }
        return;
      }
      nixUtil.setFileModePermission(strTarget, srcFile.getUID(), srcFile.getGUID(), srcFile.getMode());
      if (DEBUG) {
        System.out.println(METHOD_NAME + "Copied permission from \"" + strSrc + "\" to \"" + strTarget + "\"");
      }
    }
  }

  /**
   * Ensure if the argument directory exists
   * 
   * @param fDir File directory to restore all files within the directory
   * @throws IOException
   */
  public static void ensureDirExistence(File fDir) {
    try {
      if (fDir == null) {
        return;
      }

      if (!exists(fDir)) {
        // exists is checked again because mkdirs returns false when the directory already exists.
        mkdirs(fDir, true);
        if (!exists(fDir)) {
          throw new IOException("Cannot create directory: " + fDir.getPath());
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Ensure if the parent directory of the argument path exists
   * 
   * @param file File whose parent to test for existence
   * @throws IOException If unable to determine the parent directory from the file, or unable to create the parent directory
   */
  /** v10 name of ensureParentDirExistence (003 afc.util.FileUtil; cloudbacko.core.profile.UserProfile callers). */
  public static void createParentDirectories(File file) throws IOException { ensureParentDirExistence(file); }

  public static void ensureParentDirExistence(File file) {
    try {
      if (file == null) {
        return;
      }

      String filePathStr = file.getAbsolutePath();
      String parentPathStr = getParent(filePathStr);
      // Thrown for a path with no parent, such as a root.
      if (parentPathStr == null) {
        throw new IOException("Invalid path: " + filePathStr);
      }

      ensureDirExistence(new File(parentPathStr));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Set the last modification time on a file/directory. Native code is used on Windows and Linux when available.
   * 
   * @param file File to change time
   * @param time long time to set as last modification time of file
   */
  public static void setLastModified(File file, long time) {
    try {
      // All failures are ignored, including a false result from File.setLastModified, so callers
      // cannot tell whether the time was set.
      if (winUtil != null) {
        winUtil.setLastModified(file.getAbsolutePath(), time);
      } else if (nixUtil != null) {
        nixUtil.setLastModified(file.getAbsolutePath(), time);
      } else {
        Method method = file.getClass().getMethod("setLastModified", new Class[] { Long.TYPE });
        method.invoke(file, new Object[] { Long.valueOf(time) });
      }
    } catch (Exception e) {
    }
  }

  /**
   * Copy a file into a zip file as a single entry
   * 
   * @param strSrcPath absolute source file path
   * @param strTarget absolute zip file target path.
   * @param strEntryName Zip entry name
   */
  public static void zipCopy(String strSrcPath, String strTarget, String strEntryName) {
    zipCopy(new File(strSrcPath), new File(strTarget), strEntryName, false);
  }

  /**
   * Copy a file into a zip file as a single entry
   * 
   * @param fSrcPath source file
   * @param fTarget zip file target.
   * @param strEntryName Zip entry name
   */
  public static void zipCopy(File fSrcPath, File fTarget, String strEntryName) {
    zipCopy(fSrcPath, fTarget, strEntryName, false);
  }

  /**
   * Copy a file into a zip file as a single entry
   * 
   * @param strSrcPath absolute source file path
   * @param strTarget absolute zip file target path.
   * @param strEntryName Zip entry name
   * @param useBackupStream boolean true if use backup stream in Windows
   */
  public static void zipCopy(String strSrcPath, String strTarget, String strEntryName, boolean useBackupStream) {
    zipCopy(new File(strSrcPath), new File(strTarget), strEntryName, useBackupStream);
  }

  /**
   * Copy a file into a zip file as a single entry
   * 
   * @param fSrcPath source file
   * @param fTarget zip file target.
   * @param strEntryName Zip entry name
   * @param useBackupStream boolean true if use backup stream in Windows
   */
  public static void zipCopy(File fSrcPath, File fTarget, String strEntryName, boolean useBackupStream) {
    try {
      final int BUFFER_SIZE = 32768;

      File fTempDir = fTarget.getParentFile();
      // Same race tolerance as in copy: a directory created concurrently is not an error.
      if (fTempDir != null && !exists(fTempDir) && !mkdirs(fTempDir) && !exists(fTempDir)) {
        throw new IOException("Fail to create directory " + fTempDir.getAbsolutePath());
      }

      InputStream in = null;
      CheckedInputStream cis = null;
      ZipOutputStream out = null;
      try {
        if (useBackupStream) {
          in = BackupInputStream.open(fSrcPath.getAbsolutePath(), true);
        } else {
          in = new FileInputStream(fSrcPath);
        }
        in = new BufferedInputStream(in, BUFFER_SIZE);
        cis = new CheckedInputStream(in, new CRC32());
        out = new ZipOutputStream(RestoreOutputStream.open(fTarget.getAbsolutePath(), 167772160, false, BUFFER_SIZE, 0, false, false, false, false));
        ZipEntry zipEntry = new ZipEntry(strEntryName);
        // Set from the file length first. It is set again after the copy to the number of bytes
        // actually read, and a failure of that second call is ignored.
        zipEntry.setSize(fSrcPath.length());
        zipEntry.setTime(fSrcPath.lastModified());

        out.putNextEntry(zipEntry);

        byte[] b = new byte[BUFFER_SIZE];
        int len;
        long total = 0;
        while ((len = in.read(b)) != -1) {
          total += len;
          out.write(b, 0, len);
        }

        zipEntry.setCrc(cis.getChecksum().getValue());

        // Update the entry size with the number of bytes actually written
        Class[] sizeParameterType = new Class[] { Long.TYPE };
        Object[] sizeArgs = new Object[] { Long.valueOf(total) };
        try {
          Method method = zipEntry.getClass().getMethod("setSize", sizeParameterType);
          method.invoke(zipEntry, sizeArgs);
        } catch (Exception e) {
        }
        out.closeEntry();
      } finally {
        if (in != null) {
          in.close();
          in = null;
        }

        if (cis != null) {
          cis.close();
          cis = null;
        }
        // Closing the ZipOutputStream finishes the archive and writes its central directory, so it
        // must run even after an error.
        if (out != null) {
          out.close();
          out = null;
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Return true if the file is a link, otherwise return false.
   * <p>
   * Without native support, a file is treated as a link when its absolute path differs from its canonical path.
   * 
   * @param f File object to be tested
   * @return boolean True if the file is a link. Otherwise return false.
   */
  public static boolean isLink(File f) {
    try {
      if (winUtil != null) {
        return winUtil.isLink(f.getAbsolutePath());
      }
      // An UnsatisfiedLinkError from the native call falls back to comparing paths.
      if (nixUtil != null) {
        try {
          return nixUtil.isLink(f.getAbsolutePath());
        } catch (UnsatisfiedLinkError e) {
        } // Fail naturally and let normal case take over
      }
      String absoluteName = f.getAbsolutePath();
      String canonicalName = f.getCanonicalPath();
      // On NetWare case and a single trailing backslash are ignored, so SYS:\dir and SYS:\dir\ do
      // not count as a link.
      if (SystemInfo.IS_NETWARE) {
        return ((!absoluteName.equalsIgnoreCase(canonicalName)) && !canonicalName.equalsIgnoreCase(absoluteName + "\\") && !absoluteName.equalsIgnoreCase(canonicalName + "\\"));
      }
      // Any difference counts, so a link anywhere among the ancestors also makes this true. An
      // IOException from getCanonicalPath gives false.
      return (!absoluteName.equals(canonicalName));
    } catch (IOException e) {
    }
    return false;
  }

  /**
   * Return true if the file is a Windows shortcut
   * 
   * @param f File object to be tested
   * @return boolean True if the file is a Windows shortcut
   */
  public static boolean isShortcut(File f) {
    return (f != null && winUtil != null && winUtil.isShortcut(f.getAbsolutePath()));
  }

  /**
   * Get file name in the path. Remove path information if exist.
   * 
   * @param strPath String file path
   * @return String - the file name in the path.
   */
  public static String getFileName(String strPath) {
    if (strPath == null || strPath.length() == 0) {
      return null;
    }
    // The separator is picked from the first character only. /a/b gives b and C:\a\b gives b, but
    // a/b comes back whole.
    if (strPath.charAt(0) == '/') {
      return strPath.substring(strPath.lastIndexOf('/') + 1);
    }
    return strPath.substring(strPath.lastIndexOf('\\') + 1);
  }

  /**
   * Get the child name under the parent in full path. The parent will be a part of the returned String.
   * 
   * @param strParent String Parent path
   * @param strChild String Children path
   * @return String child name under the parent in full path.
   */
  public static String getChildName(String strParent, String strChild) {
    return getChildName(strParent, strChild, '\\');
  }

  /**
   * Get the child name under the parent in full path. The parent will be a part of the returned String.
   * 
   * @param strParent String Parent path
   * @param strChild String Children path
   * @param separator Default separator if it cannot be determined from the parent
   * @return String child name under the parent in full path.
   */
  public static String getChildName(String strParent, String strChild, char separator) {
    StringBuffer buffer = new StringBuffer(strParent.length() + 1 + strChild.length());
    buffer.append(strParent);
    char fileSeparator = getFileSeparator(strParent, separator);
    // No separator is added when the parent is empty or already ends with one. ("/usr/", "f")
    // gives /usr/f, and ("", "f") gives f.
    if (!"".equals(strParent) && strParent.charAt(strParent.length() - 1) != fileSeparator) {
      buffer.append(fileSeparator);
    }
    buffer.append(strChild);
    return buffer.toString();
  }

  /**
   * Delete all files if the last modified time of the files are older than the argument 'lTime'.
   * <p>
   * The time is used to be compared with LastModified time of files. If the LastModified time of files are older than the argument time, the file will be deleted.
   * <p>
   * The directory will be deleted afterwards if it is empty.
   * 
   * @param fDir File object
   * @param lTime long time to indicate if file should be preserved
   * @see #deleteTree(File)
   */
  public static void removeOlderFiles(File fDir, long lTime) {
    removeOlderFiles(fDir, lTime, true);
  }

  /**
   * Delete all files if the last modified time of the files are older than the argument 'lTime'.
   * <p>
   * The time is used to be compared with LastModified time of files. If the LastModified time of files are older than the argument time, the file will be deleted.
   * <p>
   * The directory will be deleted afterwards if it is empty.
   * 
   * @param fDir File object
   * @param lTime long time to indicate if file should be preserved
   * @param isRecursive boolean if parent is folder, whether it should be executed recursively
   * @see #deleteTree(File)
   */
  public static void removeOlderFiles(File fDir, long lTime, boolean isRecursive) {
    if (DEBUG) {
      System.out.println("[FileUtil.removeOlderFiles] File='" + fDir.getPath() + "' Time=" + DateUtil.format(new Date(lTime)) + "'");
    }

    final long TIME_TOLERANCE = 100;

    if (fDir == null) {
      return;
    }

    if (fDir.isFile()) {
      // Only files older than lTime by more than 100 ms are removed. With lTime 10,000 a file at
      // 9,950 is kept and one at 9,800 is deleted.
      if ((lTime - fDir.lastModified()) > TIME_TOLERANCE) {
        if (DEBUG) {
          System.out.println("[FileUtil.removeOlderFiles] Deleting " + fDir.getPath() + "' LastModified='" + DateUtil.format(new Date(lTime)) + "'");
        }
        fDir.delete();
      }
      return;
    }

    // folder to be followed if isRecursive is true
    if (!isRecursive) {
      return;
    }

    FolderIterator ci = FolderIterator.getInstance(fDir.getAbsolutePath());
    try {
      while (ci.hasNext()) {
        String strName = ((ChildFile) ci.next()).getName();
        removeOlderFiles(new File(fDir, strName), lTime, isRecursive);
      }
    } finally {
      ci.close();
    }

    // check again if to delete the directory
    if (DEBUG) {
      System.out.println("[FileUtil.removeOlderFiles] Deleting " + fDir.getPath() + "'");
    }
    // Every directory visited, including fDir, is deleted when it ends up empty. A non-empty one
    // stays.
    fDir.delete();
  }

  /**
   * Get file/directory name from path string. The name is the string after the last forward slash or backslash.
   * 
   * @param path The path
   * @return String name of file/directory
   */
  /**
   * chmod -R strPerm fTarget with /bin/chmod (the 003 client copy's form), then a 3 second pause
   * for the file system to settle. Does nothing on Windows, for a missing target or a blank
   * permission.
   */
  public static void chmodRecursive(File fTarget, String strPerm) throws IOException, InterruptedException {
    if (SystemInfo.IS_WINDOWS || fTarget == null || !fTarget.exists() || strPerm == null
        || "".equals(strPerm = strPerm.trim())) {
      return;
    }
    String[] aCommand = { "/bin/chmod", "-R", strPerm, fTarget.getAbsolutePath() };
    Process p = Runtime.getRuntime().exec(aCommand);
    p.waitFor();
    Thread.sleep(3000);
  }

  // The names the flattened client (003) callers use for the methods beside them.

  public static boolean renameFile(File fSrc, File fDst) {
    return renameTo(fSrc, fDst);
  }

  public static String getUncSharePath(String strPath) {
    return getUNCSharePath(strPath);
  }

  public static String toSeparatorString(String filename) {
    return getFileSeparatorString(filename);
  }

  public static void createDirectoryOrThrow(File dir) {
    ensureDirExistence(dir);
  }

  public static long getLastModified(File f) {
    return lastModified(f);
  }

  public static String toRealPath(String strSourcePath) throws java.io.FileNotFoundException {
    return getActualPath(strSourcePath);
  }

  public static char getSeparator(String path) {
    return getFileSeparator(path);
  }

  public static char getSeparator(String path, char cDefaultSeparator) {
    return getFileSeparator(path, cDefaultSeparator);
  }

  /** The name the flattened client callers use for {@link #getName(String)}. */
  public static String getBaseName(String path) {
    return getName(path);
  }

  /**
   * The path of the metadata file of a SharePoint element: the element's path + "/" + the METADATA
   * file named after the element (its type prefix removed), as the restore view filters and the
   * integrity check build it (e.g. "Site/D904_Docs" gives "Site/D904_Docs/" + METADATA prefix + "Docs").
   */
  public static String toMetaPath(String path) {
    if (path == null) {
      return null;
    }
    String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    return trimmed + "/" + com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType.METADATA
        .getNameWithPrefix(com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType.removePrefix(getName(trimmed)));
  }

  /**
   * The path without the extension of its last name ("a/b.c.json" gives "a/b.c"); a path whose
   * last name has no dot, or only a leading one (".hidden"), is returned as it is.
   * 003 ExchangeAppManager reads a Teams chat user id from an item file name this way.
   */
  public static String removeExtension(String path) {
    if (path == null) {
      return null;
    }
    int dot = path.lastIndexOf('.');
    int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    return dot > sep + 1 ? path.substring(0, dot) : path;
  }

  public static String getName(String path) {
    if (path == null || path.length() == 0) {
      return path;
    }

    final char colon = ':';
    final char slash = '/';
    final char backslash = '\\';

    // Drive-letter and UNC paths use only the backslash, so C:\a/b gives a/b. && binds tighter
    // than ||.
    if (path.length() > 2 && path.charAt(1) == colon && path.charAt(2) == backslash || path.startsWith("\\\\")) {
      int i = path.lastIndexOf(backslash);
      return path.substring(i + 1);
    }

    if (path.charAt(0) == slash) {
      return path.substring(path.lastIndexOf(slash) + 1);

    }

    // Without a leading root the backslash is tried first: a\b/c gives b/c, and a/b gives b.
    int colonIndex = path.lastIndexOf(backslash);
    if (colonIndex != -1) {
      return path.substring(colonIndex + 1);
    }

    colonIndex = path.lastIndexOf(slash);
    if (colonIndex != -1) {
      return path.substring(colonIndex + 1);
    }

    // Colons in the name are not treated as separators
    return path;

  }

  /**
   * Return the file separator on the path. '\' is returned if the separator cannot be determined from the path.
   * 
   * @param path file path
   * @return The matched os file separator
   */
  public static char getFileSeparator(String path) {
    return getFileSeparator(path, '\\');
  }

  /**
   * Return the file separator on the path. The default separator is returned if the separator cannot be determined from the path.
   * 
   * @param path file path
   * @param defaultSeparator The default separator to be used. Priority: default windows slash > unix slash > default separator
   * @return The matched os file separator. It is the default separator if path is not matched for any OS
   */
  public static char getFileSeparator(String path, char defaultSeparator) {
    if (path == null || "".equals(path))
    {
      return defaultSeparator;
    }

    // Priority, with examples: C:\x and \\srv give '\', /x gives '/', SYS:\x and C: give '\',
    // a\b/c gives '\', a/b gives '/', and name gives the default.
    if (path.length() > 2 && path.charAt(1) == ':' && path.charAt(2) == '\\' || path.startsWith("\\\\")) {
      return '\\';
    }
    if (path.charAt(0) == '/') {
      return '/';
    }
    if (path.indexOf(":\\") != -1 || path.endsWith(":")) {
      return '\\';
    }

    if (path.indexOf('\\') != -1) // has '\'
    {
      return '\\';
    }
    if (path.indexOf('/') != -1) // has '/'
    {
      return '/';
    }

    return defaultSeparator;
  }

  /**
   * Return a file separator string on the path. "\" is returned if the separator cannot be determined from the path.
   * 
   * @param path file path
   * @return The matched os file separator string
   */
  public static String getFileSeparatorString(String path) {
    StringBuffer buffer = new StringBuffer(2);
    buffer.append(getFileSeparator(path));
    return buffer.toString();
  }

  /**
   * Method to handle /./ and /../ directory within path. It will try to collapse the path by removing all /./ and /../ directory notation within the path.
   * <p>
   * The path can be Windows, Linux or Unix absolute or relative path. ex. C:\\test\dir\..\ -> C:\\test\
   * 
   * @param path String path containing /./ or /../ that we want to remove
   * @return String path, the adjusted path without /./ or /../.
   */
  public static String collapsePath(String path) {
    if (path == null) {
      return null;
    }
    // Only tokens that use the separator chosen for the whole path are collapsed. Tokens written
    // with the other separator stay in place.
    char fileSeparator = getFileSeparator(path);
    String separator = new StringBuffer(1).append(fileSeparator).toString();
    String endTagWithTrailing = new StringBuffer(5).append(fileSeparator).append("..").append(fileSeparator).toString();
    String singleTagWithTrailing = new StringBuffer(5).append(fileSeparator).append(".").append(fileSeparator).toString();
    String name = path;

    // A trailing "." or ".." gets a separator appended so the token searches below also match it
    // at the end.
    if (name.endsWith("/.") || name.endsWith("/..")) {
      name += "/";
    }
    if (name.endsWith("\\.") || name.endsWith("\\..")) {
      name += "\\";
    }

    int index;
    // Each separator-dot-dot-separator token is removed together with the name before it. Example:
    // C:\test\dir\..\ finds the token at index 11, start 11, stop 7, giving C:\test\ plus the
    // rest. When no earlier separator exists, as in \..\x, the loop stops and leaves the token and
    // any later ones in place.
    while ((index = name.indexOf(endTagWithTrailing)) != -1) {
      // since the index is at the second \, need to find out the index of the third \ in order to remove the token
      int start = name.lastIndexOf(separator, index);
      int stop = name.lastIndexOf(separator, start - 1);

      // stop if the third \ to remove the token cannot be found
      if (start == -1 || stop == -1) {
        break;
      }

      name = name.substring(0, stop) + name.substring(index + 3);
    }
    // Repeated until none remain, because overlapping occurrences such as a
    // separator-dot-separator-dot-separator share a separator.
    while ((index = name.indexOf(singleTagWithTrailing)) != -1) {
      name = StringUtil.StringReplace(name, singleTagWithTrailing, separator);
    }

    return name;
  }

  /**
   * Rotate the argument log file with each file appended with a rotating number.
   * <p>
   * ex. FileUtil.rotateLog(new File("/path/to/Config.log"), 5). The existing copies are renamed to Config.log.1 ~ Config.log.5, keeping at most 5 old copies.
   * 
   * @param fFile Log File Object
   * @param iBackupCount Maximum backup count
   */
  public static void rotateLog(File fFile, int iBackupCount) {
    String strFileName = fFile.getPath();
    // Runs from the highest number down so no copy is overwritten before it has moved. With a
    // count of 5, .4 replaces .5 (the old .5 is dropped), .3 becomes .4, and so on, then the live
    // file becomes .1.
    for (int i = iBackupCount - 1; i >= 1; i--) {
      File fromFile = new File(strFileName + "." + Integer.toString(i));
      File toFile = new File(strFileName + "." + Integer.toString(i + 1));
      if (exists(fromFile)) {
        if (exists(toFile)) {
          delete(toFile);
        }
        renameTo(fromFile, toFile);
      }
    }
    renameTo(fFile, new File(strFileName + ".1"));
  }

  /**
   * Delete the rotated copies (.1, .2, ...) of the log file. The number is incremented until the rotated log file does not exist.
   * 
   * @param fFile Log File Object
   */
  public static void deleteRotatedLog(File fFile) {
    String strAbsPath = fFile.getAbsolutePath();

    int i = 1;
    File fRotatedFile = null;
    // Stops at the first missing number. If .1 is absent, a .2 is not deleted.
    while (exists(fRotatedFile = new File(strAbsPath + "." + i))) {
      delete(fRotatedFile);
      i++;
    }
  }

  /** The client's (003) name for {@link #exists(File)}. */
  public static boolean exists2(File file) {
    return exists(file);
  }

  /**
   * Return true if the file exists otherwise return false. This function will not attempt to resolve the link if the file path is a link.
   * 
   * @param file the File to check
   * @return true if the file exists, otherwise false
   */
  public static boolean exists(File file) {
    if (file == null) {
      return false;
    }

    if (DEBUG) {
      System.out.println("[exists] \"" + file.getPath() + "\"");
    }

    // The native Windows check is used only on NT-family systems, or under ENFORCE_NATIVE_DEBUG,
    // and only for paths with no trailing backslash. Paths such as C:\ fall through to
    // File.exists.
    String absolutePath = file.getAbsolutePath();
    if (winUtil != null) {
      if ((SystemInfo.IS_WIN_NT_2K_XP || ENFORCE_NATIVE_DEBUG && SystemInfo.IS_WINDOWS) && !absolutePath.endsWith("\\")) {
        // Check with native code
        if (ENFORCE_NATIVE_DEBUG) {
          System.out.println(new Date() + " Enforce calling native library");
        }
        return winUtil.exists(absolutePath);

        // VSS snapshot path needs a trailing backslash
      } else if (isVSSPathNeedToFix(absolutePath)) {
        return winUtil.exists(absolutePath + "\\");
      }
    } else if (nixUtil != null) {
      return nixUtil.isFileExist(absolutePath);
    } else if (macUtil != null) {
      return macUtil.doesExistAtPath(absolutePath);
    }

    boolean exists = file.exists();
    if (DEBUG) {
      System.out.println("[exists] \"" + file.getPath() + "\" " + ((exists) ? "exists" : "does not exist"));
      System.out.println("[exists] \"" + absolutePath + "\" " + ((file.getAbsoluteFile().exists()) ? "exists" : "does not exist"));
    }
    return exists;
  }

  /**
   * Rename file/folder from source to target. On Windows NT based systems, native code will be called
   * 
   * @param source Source file/folder File object
   * @param target Target file/folder File object
   * @return boolean true or false
   */
  public static boolean renameTo(File source, File target) {
    if (SystemInfo.IS_WIN_NT_2K_XP && !source.getAbsolutePath().endsWith("\\") && winUtil != null) {
      return winUtil.renameTo(source.getAbsolutePath(), target.getAbsolutePath());
    }

    return source.renameTo(target);
  }

  /**
   * Return true if the file is a directory. This function will not attempt to resolve the link/junction point if the directory path is a link.
   * 
   * @param file the File to check
   * @return true if the file is a directory, otherwise false
   */
  public static boolean isDirectory(File file) {
    // If file doesn't exist return false
    if (!exists(file)) {
      return false;
    }

    return isDir(file);
  }

  /**
   * Return true if the file is a directory. Native functions are used when available.
   * 
   * @param file the File to check
   * @return true if the file is a directory, otherwise false
   */
  private static boolean isDir(File file) {
    String absolutePath = file.getAbsolutePath();
    if (nixUtil != null) {
      try {
        if (nixUtil.isLink(absolutePath)) {
          // A link is judged by its final target, so a link to a directory counts as a directory.
          // Any IOException gives false.
          return (0 == nixUtil.getFinalTargetType(absolutePath));
        } else {
          return nixUtil.isFileADir(absolutePath);
        }
      } catch (IOException e) {
        return false;
      }
    } else if (SystemInfo.IS_WIN_NT_2K_XP && !absolutePath.endsWith(":\\")) {

      // UNC server and share paths are treated as directories
      if (absolutePath.startsWith("\\\\")) {
        String[] sArray = StringUtil.split(absolutePath, java.io.File.separator);
        if (sArray.length <= 4) {
          return true;
        }
      }

      if (winUtil != null) {
        return winUtil.isDir(absolutePath);
      }
    }

    return file.isDirectory();
  }

  /**
   * Return true if the file exists and is not a directory.
   * 
   * @param file the File to check
   * @return true if the file is a file, otherwise false
   */
  public static boolean isFile(File file) {
    // If file doesn't exist return false
    if (!exists(file)) {
      return false;
    }

    // A link to a file, or any other existing non-directory such as a pipe, counts as a file.
    return !isDir(file);
  }

  /**
   * Delete the file/folder. If java's delete fails, native code will be tried when available.
   * 
   * @param file File/Directory object to be deleted.
   * @return boolean true or false
   */
  public static boolean delete(File file) {
    if (file == null) {
      return false;
    }

    // Native deletes are tried only after java.io fails. On Windows the native fallback deletes
    // files only, never directories.
    boolean result = file.delete();

    if (!result) {
      if (SystemInfo.IS_WIN_NT_2K_XP && winUtil != null && !file.getAbsolutePath().endsWith("\\")) {
        // The existence of file can only be checked using native implementation without the trailing \
        if (exists(file) && isFile(file)) {
          result = winUtil.delete(file.getAbsolutePath());
        }
      }

      if (macUtil != null) {
        if (exists(file)) {
          result = MacUtil.delete(file.getAbsolutePath());
        }
      }

      if (nixUtil != null) {
        if (exists(file)) {
          result = nixUtil.delete(file.getAbsolutePath());
        }
      }
    }

    return result;
  }

  public static long lastModified(File file) {
    // java.io.File.lastModified() might not return a stat() result
    long l = file.lastModified();
    // A result of 0 counts as failure. A file truly stamped at time 0 also goes through the native
    // lookups. When both fail, a RuntimeException is thrown.
    if (l > 0) {
      return l;
    }

    if (winUtil != null) {
      return winUtil.lastModified(file.getAbsolutePath());
    }

    NativeFile nativeFile = getFile(file.getAbsolutePath(), false);
    if (nativeFile != null) {
      return nativeFile.getLastModified();
    }

    String strErrMsg = "[FileUtil.lastModified] Unable to obtain last modified time for '" + file + "'";
    throw new RuntimeException(strErrMsg);
  }

  /**
   * Create a new empty file named by this abstract pathname if and only if a file with this name does not yet exist and copies the file permission of parent folder.
   * 
   * @param fFile File Object
   * @return boolean True if the file is created successfully, otherwise False
   * @throws IOException if file cannot be created
   */
  public static boolean createFile(File fFile) {
    return createFile(fFile, true, true);
  }

  /**
   * The client's (003) form of {@link #createFile(File)}: the file takes its parent's permission
   * and owner, and a failure is declared as the IOException it is.
   */
  public static boolean createNewFile(File fFile) throws IOException {
    return createFile(fFile, true, true);
  }

  /**
   * Create a new empty file named by this abstract pathname if and only if a file with this name does not yet exist.
   * 
   * @param fFile File Object
   * @param inheritPerm inherit file permission or security descriptor of parent dir if file will be created
   * @param inheritOwner boolean true if inherit owner of parent dir if file will be created
   * @return boolean True if the file is created successfully, otherwise False
   * @throws IOException if file cannot be created
   */
  public static boolean createFile(File fFile, boolean inheritPerm, boolean inheritOwner) {
    try {
      boolean result = false;
      try {
        if (fFile == null) {
          return result;
        }

        // An existing path gives false, not an exception.
        if (exists(fFile)) {
          return result;
        }

        // Use MacUtil to create the file on Mac
        if (null != macUtil) {
          // The Mac call also creates missing parents. createNewFile elsewhere needs the parent to
          // exist already.
          result = macUtil.createFileWithParents(fFile, inheritPerm, false);
        } else {
          result = fFile.createNewFile();
        }

        // Permission and owner are taken from the parent only when this call created the file.
        if (result) {
          if (inheritPerm) {
            inheritPermission(fFile);
          }
          if (inheritOwner) {
            inheritOwner(fFile);
          }
        }
      } catch (Throwable e) {
        // Every failure, including a null from the Mac call or a missing parent, is rethrown as an
        // IOException naming the file.
        throw new IOException("[FileUtil.createFile] Failed to create \"" + fFile + "\". Error=" + e.getMessage(), e);
      } finally {
        if (DEBUG) {
          if (result) {
            System.out.println("[FileUtil.createFile] \"" + fFile + "\" was created successfully.");
          } else {
            System.out.println("[FileUtil.createFile] Failed to create \"" + fFile + "\".");
          }
        }
      }

      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Create a new empty directory named by this abstract pathname if and only if a directory with this name does not yet exist. Depending on the OS, attempt native API before
   * Java IO
   * 
   * @param fDir Directory Object
   * @param inheritPermission boolean true if inherit file permission or security descriptor of parent dir if directory will be created
   * @return boolean True if the directory is created successfully, otherwise False
   */
  public static boolean mkdir(File fDir, boolean inheritPermission) {
    return mkdir(fDir, inheritPermission, true);
  }

  /**
   * Create a new empty directory named by this abstract pathname if and only if a directory with this name does not yet exist. Depending on the OS, attempt native API before
   * Java IO
   * 
   * @param fDir Directory Object
   * @param inheritPermission boolean true if inherit file permission or security descriptor of parent dir if directory will be created
   * @param inheritOwner boolean true if inherit owner of parent dir if directory will be created
   * @return boolean True if the directory is created successfully, otherwise False
   */
  public static boolean mkdir(File fDir, boolean inheritPermission, boolean inheritOwner) {
    boolean result = false;
    try {
      if (fDir == null) {
        return result;
      }

      String dirAbsolutePath = fDir.getAbsolutePath();
      // On Windows the native mkdir decides alone. The exists check below is skipped and an
      // existing directory is left to the native call.
      if (winUtil != null) // if win util is in used, then native version of mkdir will be used.
      {
        // A UNC path must reach at least the share level. For \\srv, getUNCSharePath gives null
        // and nothing is created.
        if (dirAbsolutePath.startsWith("\\\\") && getUNCSharePath(dirAbsolutePath) == null) {
          return result;
        } else if (dirAbsolutePath.endsWith(".")) {
          // Paths ending with '.' are not created
          return result;
        } else if (dirAbsolutePath.endsWith("\\")) {
          // A trailing backslash is dropped before the native call, so C:\data\ becomes C:\data.
          dirAbsolutePath = dirAbsolutePath.substring(0, dirAbsolutePath.length() - 1);
        }

        result = winUtil.mkdir(dirAbsolutePath);
        if (result) {
          if (inheritPermission) {
            inheritPermission(fDir);
          }
          if (inheritOwner) {
            inheritOwner(fDir);
          }
        }
        return result;
      }

      if (exists(fDir)) {
        return result;
      }

      if (nixUtil != null) {
        result = nixUtil.mkdir(dirAbsolutePath, false);
      } else if (null != macUtil) {
        result = macUtil.createDirectory(dirAbsolutePath, false, false);
      } else {
        result = fDir.mkdir();
      }

      if (result) {
        if (inheritPermission) {
          inheritPermission(fDir);
        }
        if (inheritOwner) {
          inheritOwner(fDir);
        }
      }
    } finally {
      if (DEBUG) {
        if (result) {
          System.out.println("[mkdir] \"" + fDir + "\" was created successfully.");
        } else {
          System.out.println("[mkdir] Failed to create \"" + fDir + "\".");
        }
      }
    }

    return result;
  }

  /**
   * Creates the directory named by this abstract pathname, including any necessary but nonexistent parent directories. Note that if this operation fails it may have succeeded in
   * creating some of the necessary parent directories.
   * 
   * @param fDir Directory Object
   * @return boolean True if the directory is created successfully, otherwise False
   */
  public static boolean mkdirs(File fDir) {
    return mkdirs(fDir, true);
  }

  /**
   * Creates the directory named by this abstract pathname, including any necessary but nonexistent parent directories. Note that if this operation fails it may have succeeded in
   * creating some of the necessary parent directories.
   * 
   * @param fDir Directory Object
   * @param inheritPermission boolean true if inherit file permission or security descriptor of parent dir if directory will be created
   * @return boolean True if the directory is created successfully, otherwise False
   */
  public static boolean mkdirs(File fDir, boolean inheritPermission) {
    return mkdirs(fDir, inheritPermission, true);
  }

  /** = mkdirs(fDir, inheritPermission) (the name core.ProjectInfo uses for the setting home). */
  public static boolean createFolder(File fDir, boolean inheritPermission) {
    return mkdirs(fDir, inheritPermission);
  }

  /**
   * Creates the directory named by this abstract pathname, including any necessary but nonexistent parent directories. Note that if this operation fails it may have succeeded in
   * creating some of the necessary parent directories.
   * 
   * @param fDir Directory Object
   * @param inheritPermission true if inherit file permission or security descriptor of parent dir if directory will be created
   * @param inheritOwner boolean true if inherit owner of parent dir if directory will be created
   * @return boolean True if the directory is created successfully, otherwise False
   */
  public static boolean mkdirs(File fDir, boolean inheritPermission, boolean inheritOwner) {
    return mkdirs(fDir, inheritPermission, inheritOwner, null);
  }

  /**
   * Returns false when fDir already exists, so a false result alone does not mean failure;
   * ensureDirExistence and copy check exists again. Ancestors are created top down through
   * recursion. The result of the recursive call is ignored, and only the last mkdir decides the
   * return value. om gets each path just before its mkdir, whether or not that succeeds. Example:
   * with /a present and /a/b/c requested, it fires /a/b and then /a/b/c.
   */
  public static boolean mkdirs(File fDir, boolean inheritPermission, boolean inheritOwner, GeneralEvent om) {
    if (fDir == null) {
      return false;
    }

    // Fail safe if target directory exists
    if (exists(fDir)) {
      return false;
    }

    String strPath = fDir.getAbsolutePath();
    if (DEBUG) {
      System.out.println("[mkdirs] \"" + strPath + "\"");
    }

    String strParentPath = getParent(strPath);
    if (strParentPath == null) {
      if (DEBUG) {
        System.out.println("[mkdirs] Parent path of \"" + strPath + "\" is null.");
      }

      return false;
    }

    // if parent exists, don't have to check further
    File fParent = new File(strParentPath);
    if (exists(fParent)) {
      if (DEBUG) {
        System.out.println("[mkdirs] Parent path \"" + strParentPath + "\" exists.");
      }
    }
    // else call this function recursively until parent exists
    else {
      mkdirs(fParent, inheritPermission, inheritOwner, om);
    }

    // Parent exists, so create the child directory
    if (null != om) {
      om.fireInfoEvent(fDir.getAbsolutePath());
    }
    return mkdir(fDir, inheritPermission, inheritOwner);
  }

  /**
   * Get file permission. For Windows, it is attribute + security descriptor. For Linux, it is guid + uid + mode (+ security context). For Mac, it is version + encoded info.
   * 
   * @param fFile File Object
   * @param attr true to include the Windows file attributes
   * @return String permission meta string, or "" on error
   */
  public static String getFilePermission(File fFile, boolean attr) {
    String strPermission = "";

    String strAbsolutePath = fFile.getAbsolutePath();

    try {
      if (winUtil != null) {
        // A network share root, or \\ itself, gets an empty permission string.
        if (isNetworkDrive(strAbsolutePath) && ("\\\\".equals(strAbsolutePath) || "\\\\".equals(new File(strAbsolutePath).getParent()))) {
          return "";
        }
        String strSD = winUtil.getSecurityDescriptor(strAbsolutePath, new UtilEventSource());
        if (attr) {
          // The format is read back by isEncryptedFile. ATTR holds the decimal attribute value and
          // SD runs to the end of the string. Without attr the SD is left empty as well.
          strPermission = "OS=WINATTR=" + winUtil.getFileAttr(strAbsolutePath) + "SD=" + strSD;
        } else {
          strPermission = "OS=WINATTR=-1SD=";
        }
      } else if (nixUtil != null) {
        String strSecurityContext = "";
        try {
          strSecurityContext = nixUtil.getSecurityContext(strAbsolutePath);
        } catch (Exception e) {
        }

        // The mode is stored under the SD key. SC is added only when a non-empty security context
        // could be read; a failure to read it is ignored.
        strPermission = "OS=LINGID=" + nixUtil.getGUID(strAbsolutePath) + "UID=" + nixUtil.getUID(strAbsolutePath) + "SD=" + nixUtil.getMode(strAbsolutePath);

        if (strSecurityContext != null && !"".equals(strSecurityContext)) {
          strPermission += "SC=" + strSecurityContext;
        }

      }
      // On Mac this replaces any string built above.
      if (null != macUtil) {
        strPermission = "OS=MACVERSION="
            + MacFileList$MacFile.getVersionString() + "INFO="
            + macUtil.getInfoEncoded(strAbsolutePath) + "FORK=";
      }
    } catch (IOException e) {
      return "";
    }

    return strPermission;
  }

  /**
   * Check if the path is a UNC server path. Example: returns true if path is \\\\server
   * 
   * @param path the path to check
   * @return true if the path is a UNC server path otherwise false
   */
  public static boolean isUNCServerPath(String path) {
    if (path == null) {
      return false;
    }

    if (path.equals("\\\\")) {
      return false;
    }

    if (!path.startsWith("\\\\")) {
      return false;
    }

    if (path.startsWith("\\\\?\\")) {
      return false;
    }

    // Trailing backslashes are ignored. \\srv and \\srv\ are server paths, while \\srv\share is
    // not. Long-path \\?\ forms never are.
    if (StringUtil.rTrim(path, "\\").indexOf("\\", 2) != -1) {
      return false;
    }

    return true;
  }

  /**
   * Get the UNC server path, example, returns \\\\server if path is \\\\server\\share\\data
   * <p>
   * Return <code>null</code> if the path is not a UNC path.
   * 
   * @param path the path to check
   * @return the UNC server path if the path is a UNC path, otherwise <code>null</code>
   */
  public static String getUNCServerPath(String path) {
    if (path == null) {
      return null;
    }

    if (path.equals("\\\\")) {
      return null;
    }

    if (!path.startsWith("\\\\")) {
      return null;
    }

    if (path.startsWith("\\\\?\\")) {
      return null;
    }

    // \\srv\share\data gives \\srv, and \\srv gives itself.
    final int i = path.indexOf("\\", 2);
    if (i == -1) {
      return path;
    } else {
      return path.substring(0, i);
    }
  }

  /**
   * Get the UNC share path. Return <code>null</code> if the path is not a UNC path with share part. For example, returns \\\\server\\share if the path is
   * \\\\server\\share\\data
   * 
   * @param path the path to check
   * @return the share path if the path is a UNC share path, otherwise return <code>null</code>
   */
  public static String getUNCSharePath(String path) {
    if (path == null) {
      return null;
    }

    if (!path.startsWith("\\\\")) {
      return null;
    }

    if (path.startsWith("\\\\?\\")) {
      return null;
    }

    // \\srv gives null, \\srv\share gives itself, and \\srv\share\data gives \\srv\share.
    final int i1 = path.indexOf("\\", 2);
    if (i1 == -1) {
      return null;
    }

    final int i2 = path.indexOf("\\", i1 + 1);
    if (i2 == -1) {
      return path;
    } else {
      return path.substring(0, i2);
    }
  }

  /**
   * Check if the path is a network path or not
   * 
   * @param path the path to check
   * @return true if the path is a network path otherwise false
   */
  public static boolean isNetworkPath(String path) {
    if (path == null) {
      return false;
    }

    // On Linux the native utility decides. Otherwise the path is mapped with toUNCPath and must
    // contain a share part.
    if (nixUtil != null) {
      return nixUtil.isNetworkPath(path);
    }

    path = SystemAccounts.toUNCPath(path);

    return (getUNCSharePath(path) != null);
  }

  /**
   * Check if a path is a network drive.
   * <ul>
   * <li>Mac: "/", "/Volumes/" and existing direct child directories of "/Volumes/" are network drives.
   * <li>Windows: the path must be a UNC share path.
   * </ul>
   * 
   * @param path The path to check
   * @return true if it belongs to network drive. false for others.
   */
  public static boolean isNetworkDrive(String path) {
    if (path == null) {
      return false;
    }

    // Mac version of isNetworkDrive function
    if (SystemInfo.IS_MAC) {
      String prefix = "/Volumes/";
      // Root directory may be a network drive path
      if ("/".equals(path) || prefix.equals(path)) {
        return true;
      }

      String truncatePath = StringUtil.rTrim(path, "/");
      // Only a direct child of /Volumes/ qualifies. /Volumes/Disk/ trims to /Volumes/Disk, while
      // /Volumes/Disk/sub is rejected.
      if (!truncatePath.startsWith(prefix) || truncatePath.length() <= prefix.length() || truncatePath.indexOf("/", prefix.length() + 1) != -1) {
        return false;
      }

      // Only an existing direct child directory of /Volumes/ qualifies
      if (new File(path).isDirectory()) {
        return true;
      }
    }

    if (SystemInfo.IS_WINDOWS) {
      // Only the exact share path counts. \\srv\share gives true and \\srv\share\data gives false.
      return path.equals(getUNCSharePath(path));
    }

    if (SystemInfo.IS_NETWARE) { // Not implemented

    } else if (SystemInfo.IS_LINUX_RELATED) { // Not implemented

    }

    return false;
  }

  /**
   * Return the OS version string, with the short version for older Mac OS X releases
   * 
   * @return String OS version
   */
  public static String getVersionString() {
    if (SystemInfo.IS_MAC_10_2) {
      return "10.2";

    } else if (SystemInfo.IS_MAC_10_3) {
      return "10.3";

    } else if (SystemInfo.IS_MAC_10_4) {
      return "10.4";
    }

    return SystemInfo.OS_VERSION;
  }

  public static void main(String[] args) {
    String src = new File("classes.zip").getAbsolutePath();
    String target = new File("classes-copy.zip").getAbsolutePath();
    try {
      FileUtil.copy(src, target, false, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Return a NativeFile object.
   * <ul>
   * <li>If no native file utility is found, a NormalFile object will be constructed.</li>
   * <li>If Windows file utility is found, a WinFile object will be constructed.</li>
   * </ul>
   * 
   * @param path The method will retrieve file and its properties for the path. It should not be null or method will fail.
   * @param resolveLink Resolve the link into target path if true (Windows only).
   * @return NativeFile object
   */
  public static NativeFile getFile(String path, boolean resolveLink) {
    NativeFile file = null;

    File javaFile = new File(path);
    try {
      if (winUtil != null) {
        // A shadow-copy root gets the same trailing backslash as in exists.
        if (isVSSPathNeedToFix(path)) {
          file = winUtil.getWinFile(path + "\\", resolveLink);
        } else {
          file = winUtil.getWinFile(path, resolveLink);
        }
      } else if (nixUtil != null) {
        file = nixUtil.getFileStat(path);
      } else if (macUtil != null) {
        file = macUtil.getMacFile(path);
      } else {
        if (isLink(javaFile)) {
          // Normal file with type link
          file = new NormalFile(javaFile.getAbsolutePath(), javaFile.isDirectory(), javaFile.length(), javaFile.lastModified(), (byte) 33, javaFile.getCanonicalPath());
        } else {
          file = new NormalFile(javaFile.getAbsolutePath(), javaFile.isDirectory(), javaFile.length(), javaFile.lastModified(), (javaFile.isDirectory() ? (byte) 0 : (byte) 2), "");
        }
      }
    } catch (Exception e) {
      if (DEBUG) {
        e.printStackTrace();
      }

      // This will handle restore for share folder
      boolean nonExistedFile = (javaFile.isDirectory() || path.equals("\\\\") || isUNCServerPath(path) || isNetworkDrive(path));
      file = new NormalFile(javaFile.getAbsolutePath(), nonExistedFile, javaFile.length(), javaFile.lastModified(), (javaFile.isDirectory() ? (byte) 0 : (byte) 2), "");
    }

    return file;
  }

  /**
   * @param type the link type
   * @param path the absolute path of the link
   * @param target the absolute path of the link's target
   */
  public static void setLink(byte type, String path, String target) {
    // Each platform accepts only its own type codes, and anything else throws. With no native
    // utility every call throws.
    try {
      if (winUtil != null) {
        if (17 == type) { // file symbolic link
          winUtil.createFileSymbolicLink(path, target);
        } else if (18 == type) { // directory symbolic link
          winUtil.createDirectorySymbolicLink(path, target);
        } else if (16 == type) { // junction point
          winUtil.createJunctionPoint(path, target);
        } else {
          throw new Exception("Wrong link type");
        }
      } else if (nixUtil != null) {
        // Only the type 33 is accepted here. Other types, and a null path or target, throw.
        if (33 != type || path == null || target == null) {
          throw new Exception("[FileUtil] [setLink] Wrong File Type.");
        }

        if (!nixUtil.createSymbolicLink(path, target)) {
          throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + path + "\" cannot be created.");
        }
      } else if (macUtil != null) {
        if (type == 50) { // symbolic link
          boolean isSymlinkSuccessfullyCreated = MacUtil.createSymbolicLink(path, target);
          if (DEBUG) {
            System.out.println("FileUtil: setlink(): isSymlinkSuccessfullyCreated:" + isSymlinkSuccessfullyCreated);
          }

          if (!isSymlinkSuccessfullyCreated) {
            throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + path + "\" cannot be created.");
          }
        } else if (type == 49) { // named pipe
          boolean isNamepipeSuccessfullyCreated = MacUtil.createNamepipe(path);
          if (DEBUG) {
            System.out.println("FileUtil: setlink(): isNamepipeSuccessfullyCreated:" + isNamepipeSuccessfullyCreated);
          }
          if (!isNamepipeSuccessfullyCreated) {
            throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + path + "\" cannot be created.");
          }
        } else {
          throw new Exception("[FileUtil] [setLink] Wrong File Type.");
        }
      } else {
        throw new Exception("[FileUtil] [setLink] Failed to create link " + path + " -> " + target);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * @param type the type of named pipe
   * @param path the absolute path of the namedpipe
   */
  public static void setNamedPipe(byte type, String path) {
    try {
      if (nixUtil != null) {
        if (34 != type || path == null) {
          throw new Exception("[FileUtil] [setNamedPipe] Wrong File Type.");
        } else if (!nixUtil.createNamedPipe(path)) {
          throw new Exception("[FileUtil] [setNamedPipe] Named pipe in Path \"" + path + "\" cannot be created.");
        }
      }
      // On Mac only type 49 creates a pipe. Other types return without doing anything, and so does
      // a system with no native utility.
      if (macUtil != null) {
        if (type == 49) {
          boolean isNamepipeSuccessfullyCreated = MacUtil.createNamepipe(path);
          if (DEBUG) {
            System.out.println("FileUtil: setlink(): isNamepipeSuccessfullyCreated:" + isNamepipeSuccessfullyCreated);
          }
          if (!isNamepipeSuccessfullyCreated) {
            throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + path + "\" cannot be created.");
          }
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Check if the argument is namedpipe
   * 
   * @param file
   * @return boolean true if file is namedpipe, otherwise false
   */
  public static boolean isNamedPipeFile(File file) {
    // Only NixFile instances are inspected. Any other File gives false.
    if (nixUtil != null && (Object) file instanceof NixFileList$NixFile) {
      NixFileList$NixFile f = (NixFileList$NixFile) (Object) file;
      return f.isNamedPipe();
    }
    return false;
  }

  /**
   * Check if the argument is socket
   * 
   * @param file
   * @return boolean true if file is a socket, otherwise false
   */
  public static boolean isSocketFile(File file) {
    if (nixUtil != null) {
      if ((Object) file instanceof NixFileList$NixFile) {
        NixFileList$NixFile f = (NixFileList$NixFile) (Object) file;
        return f.isSocket();
      }
    } else if (macUtil != null) {
      if ((Object) file instanceof MacFileList$MacFile) {
        MacFileList$MacFile f = (MacFileList$MacFile) (Object) file;
        return f.isSocket();
      }
    }
    return false;
  }

  /**
   * Check if the argument is a block special file
   * 
   * @param file
   * @return boolean true if file is a block special file, otherwise false
   */
  public static boolean isBlockDevFile(File file) {
    if (nixUtil != null) {
      if ((Object) file instanceof NixFileList$NixFile) {
        NixFileList$NixFile f = (NixFileList$NixFile) (Object) file;
        return f.isBlockDev();
      }
    } else if (macUtil != null) {
      if ((Object) file instanceof MacFileList$MacFile) {
        MacFileList$MacFile f = (MacFileList$MacFile) (Object) file;
        return f.isBlockDev();
      }
    }
    return false;
  }

  /**
   * Check if the argument is a character special file
   * 
   * @param file
   * @return boolean true if file is a character special file, otherwise false
   */
  public static boolean isCharDevFile(File file) {
    if (nixUtil != null) {
      if ((Object) file instanceof NixFileList$NixFile) {
        NixFileList$NixFile f = (NixFileList$NixFile) (Object) file;
        return f.isCharDev();
      }
    } else if (macUtil != null) {
      if ((Object) file instanceof MacFileList$MacFile) {
        MacFileList$MacFile f = (MacFileList$MacFile) (Object) file;
        return f.isCharDev();
      }
    }
    return false;
  }

  /**
   * Get the final target path type for the file regardless whether it is a link and dangling link
   * 
   * @param file
   * @return byte target type
   */
  public static byte getTargetPathType(File file) {
    if (winUtil != null && (Object) file instanceof WinFileList$WinFile) {
      WinFileList$WinFile f = (WinFileList$WinFile) (Object) file;
      return (f.getFinalTargetType());
    }
    if (nixUtil != null) {
      if ((Object) file instanceof NixFileList$NixFile) {
        NixFileList$NixFile f = (NixFileList$NixFile) (Object) file;
        // get resolved link path
        String resolvedLink = resolveDotsAndTailingSlashFromPath(nixUtil.getLinkAbsolutePath(f));

        byte fileType = 1;
        try {
          if (!nixUtil.isFileExist(resolvedLink)) {
            // Dangling link
            fileType = 1;
          } else if (nixUtil.getIsPathLink(resolvedLink)) {
            fileType = nixUtil.getFinalTargetType(resolvedLink);
          } else if (nixUtil.getIsPathDir(resolvedLink)) {
            fileType = 0; // directory
          } else if (nixUtil.getIsPathFile(resolvedLink)) {
            fileType = 2; // file
          } else if (nixUtil.getIsPathNamedPipe(resolvedLink)) {
            fileType = 34; // named pipe
          }

        } catch (IOException ioe) {
          fileType = 1;
        }
        return fileType;
      }
    } else {
      if (macUtil == null) {
        // Without a native utility the argument must be a NormalFile.
        return ((NormalFile) (Object) file).getTargetPathType();
      }
      if ((Object) file instanceof MacFileList$MacFile) {
        MacFileList$MacFile f = (MacFileList$MacFile) (Object) file;
        byte fileType = macUtil.getTypeAtTargetPath_ofSymlinkFilePath_(f.getCanonicalPath(), f.getPath());
        return fileType;
      }
    }
    return 1;
  }

  /**
   * Set the final target path type for the file regardless whether it is a link and dangling link
   * 
   * @param file
   */
  public static void setTargetPathType(File file) {
    if (file instanceof NativeFile) {
      ((NativeFile) file).setLinkTargetType();
    }
  }

  /**
   * Resolve the dots and trailing slash from path.
   * 
   * @param path the absolute path
   * @return canonical path
   */
  public static String resolveDotsAndTailingSlashFromPath(String path) {
    // Example: /a/./b/../c/ becomes /a/c. "." is skipped, ".." pops the previous part, and the
    // trailing slash is dropped. A ".." at the root is ignored, so /../x becomes /x. The result is
    // written back into the input's own char array.
    char[] chars = path.toCharArray();
    int index = -1;
    List parts = new ArrayList(100);
    StringBuffer buf = new StringBuffer(50);
    while (index < chars.length - 1) {
      index++;
      char c = chars[index];

      if (c == File.separatorChar) {
        String part = buf.toString();
        buf.setLength(0);

        if (part.equals("..")) {
          // always ignore path to slash "/" root path
          if (parts.size() > 1) {
            parts.remove(parts.size() - 1);
          }
        } else if (part.equals(".")) {
          // always ignore current path
        } else if (part.equals("")) {
          if (parts.size() == 1 && c == '\\') {
            // if only one slash,
            if (((String) parts.get(0)).equals("\\")) {
              parts.set(0, "\\\\");
            } else if (parts.size() == 0) {
              parts.add(part + c);
            }
          } else {
            if (parts.size() == 0) {
              parts.add(part + c);
            }
          }
        } else {
          if (parts.size() == 1) {
            // handle the UNC path format
            if (((String) parts.get(0)).equals("\\\\")) {
              parts.set(0, "\\\\" + part + c);
            } else {
              parts.add(part + c);
            }
          } else {
            parts.add(part + c);
          }
        }
      } else {
        buf.append(c);
      }
    }

    if (buf.length() > 0) {
      String part = buf.toString();
      buf.setLength(0);

      if (part.equals("..")) {
        // always ignore path to slash "/" root path
        if (parts.size() > 1) {
          parts.remove(parts.size() - 1);
        }
      } else if (part.equals(".")) {
        // always ignore current path
      } else {
        parts.add(part);
      }
    }

    int i = 0;
    for (int j = 0; j < parts.size(); j++) {
      String part = (String) parts.get(j);
      char[] partchars = part.toCharArray();
      System.arraycopy(partchars, 0, chars, i, partchars.length);
      i += partchars.length;
    }

    // ignore trailing slash
    if (chars[i - 1] == File.separatorChar) {
      i--;
    }

    // always convert the drive letter into upper case
    if (i >= 2 && chars[1] == ':' && Character.isLetter(chars[0])) {
      chars[0] = Character.toUpperCase(chars[0]);
    }

    return new String(chars, 0, i);
  }

  /**
   * Retrieve actual directory/file name as real directory/file name on the file system. Especially on Windows, directory/file name are case insensitive, and it may be different
   * from the directory/file name normally treat as actual.
   * <ul>
   * <li>For Linux file system, the same directory/file name (case sensitive) will be returned, there will be no differences.
   * <li>For Mac OS X file system, same as Linux file system, returned string should be the same as input string.
   * <li>For Windows file system, the file system file/directory name will be case insensitive, and should be handled with this method.
   * </ul>
   * 
   * @param path file/directory path string
   * @return actual file/directory name
   * @throws FileNotFoundException if the path cannot be found on Windows
   */
  public static String getActualPath(String path) throws FileNotFoundException {
    if (!SystemInfo.IS_WINDOWS) {
      // Mac OS X and Linux file system should always be case sensitive, so just keep the path as the original.
      return path;
    }

    // Avoid ending with "\" unless it is a drive root or "\\\\"
    path = StringUtil.StringReplace(path, "/", "\\");
    // Trailing backslashes are trimmed except on a drive root such as C:\ and on a path ending in
    // two backslashes.
    if (path.endsWith("\\") && !path.endsWith(":\\") && !path.endsWith("\\\\")) {
      path = StringUtil.rTrim(path, "\\");
    }

    return resolveCasePath(path, false);
  }

  /**
   * Rebuilds the path from the root down, taking each name's case from the directory listing.
   * Parents come back with a trailing separator. Example: c:\windows\system32 becomes C:\ +
   * Windows\ + System32, in whatever case the disk holds. A listing failure and a missing name
   * both end in FileNotFoundException.
   */
  private static String resolveCasePath(String path, boolean pathInEndWithSlash) {
    try {
      String parent = getParent(path);
      String resolvedCasePath = null;
      if (parent == null) {
        // path is the root path, a drive root needs the trailing "\"
        if (!path.endsWith("\\") && path.endsWith(":")) {
          // A root is upper-cased, and a drive root gets its trailing backslash: c: becomes C:\.
          path = path + "\\";
        }
        // "C:" or "\\\\" ==> "C:\" or "\\\\"
        return path.toUpperCase(Locale.US);
      }

      // parent is a network computer path, e.g. \\\\PC
      if (parent.startsWith("\\\\") && parent.indexOf("\\", 2) == -1) {
        // The server part of a UNC path keeps its case as given.
        if (pathInEndWithSlash) {
          return path + "\\";
        } else {
          // Hostname part should always be case insensitive, so just keep the original.
          return path;
        }
      }

      String name = getName(path);
      // Both sides are lower-cased with Locale.US so the match does not change with the default
      // locale's case rules, such as a dotless i.
      name = name.toLowerCase(Locale.US);
      // parent may be not a root path, it also needs to get the case sensitive.
      resolvedCasePath = resolveCasePath(parent, true);
      FolderIterator ci = FolderIterator.getInstance(parent);
      try {
        while (ci.hasNext()) {
          String dirName = ((ChildFile) ci.next()).getName();
          if (dirName.toLowerCase(Locale.US).equals(name)) {
            path = resolvedCasePath + dirName;
            if (pathInEndWithSlash) {
              path = path + File.separator;
            }
            return path;
          }
        }
      } catch (Throwable t) {
        // a listing failure is reported as path not found
      } finally {
        ci.close();
      }

      // non existent path
      throw new FileNotFoundException("Path '" + path + "' not found");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Return true if the file is an encrypted file in Windows
   * 
   * @param strPermission String Permission in ZIP entry format
   * @return boolean True if the file attributes contain the encrypted flag
   */
  public static boolean isEncryptedFile(String strPermission) {
    // Parses the string built by getFilePermission, for example OS=WINATTR=16416SD=... Here 16416
    // is 0x4020, which includes the 0x4000 bit, so the result is true. Text that is not WIN or a
    // number that cannot be parsed gives false, and an empty ATTR counts as 0.
    int iFirst = strPermission.indexOf("OS=") + "OS=".length();
    if (strPermission.length() < iFirst + 3) {
      return false;
    }

    if ("WIN".equals(strPermission.substring(iFirst, iFirst + 3))) {
      try {
        int iStart = strPermission.indexOf("ATTR=") + "ATTR=".length();
        int iEnd = strPermission.indexOf("SD=");
        int iAttr = 0;
        if (iStart >= 0 && iEnd >= 0) {
          String strAttr = strPermission.substring(iStart, iEnd);
          iAttr = (strAttr == null || "".equals(strAttr)) ? 0 : Integer.parseInt(strAttr);
          if ((iAttr & 0x4000) != 0) { // FILE_ATTRIBUTE_ENCRYPTED
            return true;
          }
        }
      } catch (Exception e) {
      }
    }

    return false;
  }

  /**
   * Check if the path is a relative path or not.
   * 
   * @param path the path to check
   * @return true if it is a relative path otherwise false
   */
  public static boolean isRelativePath(String path) {
    if (path == null) {
      return false;
    }

    if (SystemInfo.IS_WINDOWS) {
      // if it contains drive letter, return absolute
      if (path.length() > 1 && path.charAt(1) == ':') {
        return false;
      }

      // if the path is '\\?\' match, return absolute
      if (path.startsWith("\\\\?\\")) {
        return false;
      }

      if (isNetworkDrive(path)) {
        return false;
      }
    }
    // NetWare: if the path contains ":\", return absolute
    else if (SystemInfo.IS_NETWARE) {
      final String keyword = ":\\";

      if ((path.indexOf(keyword) != -1)) {
        return false;
      }
    }
    // else check if the path begins with "/" then return absolute
    else if (path.startsWith("/")) {
      return false;
    }

    return true;
  }

  /**
   * Replace invalid Windows directory/filename character with %XX, where XX represent the 2-digit ascii value. Only applied on Windows.
   * 
   * @param path Must is a filename
   * @return path converted to win safe name
   */
  public static String getWinSafeDirName(String path) {
    // Quick return if OS is not Windows
    if (!SystemInfo.IS_WINDOWS) {
      return path;
    }

    String winSafeName = path;

    // loop through each illegal character in windows
    final int LENGTH_ILLEGAL_CHARS = illegalChars.length;
    for (int i = 0; i < LENGTH_ILLEGAL_CHARS; i++) {
      char illegalChar = illegalChars[i];
      String subst = null;

      // escape each illegal character, then replace in path name
      int ascii = Integer.valueOf(illegalChar);
      if (illegalChar < 10) {
        subst = "%0" + ascii;
      } else {
        subst = "%" + ascii;
      }

      // If it is illegal character, then replace
      winSafeName = winSafeName.replace(String.valueOf(illegalChar), subst);
    }

    return winSafeName;
  }

  /**
   * Replace all invalid Windows directory/filename characters with the escaped form (%XX) of the given special character, or with the special character itself if it is not an
   * invalid character. Only applied on Windows.
   * 
   * @param path Must be a filename
   * @param specialChar The char which required to escape
   * @return path converted to win safe name
   */
  public static String getWinSafeDirName(String path, char specialChar) {
    // Quick return if OS is not Windows
    if (!SystemInfo.IS_WINDOWS) {
      return path;
    }

    String winSafeName = path;
    String specialCharSubst = String.valueOf(specialChar);

    // loop through each illegal character in windows
    for (char illegalChar : illegalChars) {
      String subst = null;

      // Only finds the escaped form of specialChar when specialChar is itself an illegal
      // character; otherwise specialChar is used as it is.
      if (specialChar != illegalChar) // only escape the special char
      {
        continue;
      }

      // escape the illegal character
      int ascii = Integer.valueOf(illegalChar);
      if (illegalChar < 10) {
        subst = "%0" + ascii;
      } else {
        subst = "%" + ascii;
      }

      specialCharSubst = subst;

      break;
    }

    // Every illegal character becomes the same substitute. With '_', a:b*c becomes a_b_c. With
    // ':', it becomes a%58b%58c.
    for (char illegalChar : illegalChars) {
      // If it is illegal character, then replace
      winSafeName = winSafeName.replace(String.valueOf(illegalChar), specialCharSubst);
    }

    return winSafeName;
  }

  /**
   * create file and remove constraints (change file permission)
   * 
   * @param f File object to create
   * @return boolean true if the file was created by this call
   */
  public static boolean createWritableRestoreFile(File f) {
    boolean bCreated = false;

    if (!exists(f)) {
      bCreated = createFile(f);
    }

    // chmod 666 also runs on a file that existed before. Only a file created by this call is
    // deleted when chmod fails.
    if (!SystemInfo.IS_WINDOWS && exists(f)) {
      try {
        changeFileModes(f, "666");
      } catch (Throwable t) {
        // If chmod fails, remove the file created by this call
        if (bCreated) {
          f.delete();
          bCreated = false;
        }
      }
    }

    return bCreated;
  }

  /**
   * Change the file permission by chmod
   * <p>
   * chmod -R mode "absolute path", then wait 3s for the OS to update the file
   * 
   * @param file File object to change file permission.
   * @param mode Mode of change, e.g. 666
   */
  public static void changeFileModes(File file, String mode) {
    try {
      if (file == null || SystemInfo.IS_WINDOWS || !exists(file) || mode == null || "".equals(mode = mode.trim())) {
        return;
      }
      String command[];
      command = new String[4];
      command[0] = "/bin/chmod";
      // -R also changes everything below a directory.
      command[1] = "-R"; // Recursive
      command[2] = mode;
      command[3] = file.getAbsolutePath();

      // Blocks until chmod exits, then another 3 s. chmod's exit status is not checked.
      Runtime.getRuntime().exec(command).waitFor();
      // Wait for 3s for OS to update the file
      Thread.sleep(3000);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Check if directory is writable by writing a 10 byte temp file to it
   * 
   * @param fDir File destination directory
   * @throws IOException if not writable
   */
  public static void checkDirectoryWritable(File fDir) {
    try {
      // Uses java.io.File.isDirectory, not the native check used elsewhere in this class.
      if (fDir == null || !fDir.isDirectory()) {
        throw new RuntimeException("[FileUtil.checkDirectoryWritable] fDir is not a directory: " + fDir);
      }

      final int FILE_SIZE = 10;

      // create temp file in the destination folder
      File fTest = File.createTempFile("CheckWritable", "tmp", fDir);

      // write random data to the file
      byte[] bData = new byte[FILE_SIZE];
      // Random content makes a stale file with matching bytes unlikely. The bytes are read back
      // after a 1 s pause and must match exactly.
      new Random().nextBytes(bData);
      OutputStream out;
      InputStream in;
      byte b[] = null;
      try {
        out = RestoreOutputStream.open(fTest.getAbsolutePath(), 167772160, false, RestoreOutputStream.DEFAULT_BUFFER_SIZE, 0, false, false, true, true);
        try {
          out.write(bData);
        } finally {
          out.close();
          out = null;
        }

        // read temp file out again
        new IdleTask().sleep(1000);
        in = new FileInputStream(fTest);
        try {
          byte b2[] = new byte[FILE_SIZE];
          int read = 0;
          while ((read = in.read(b2)) != -1) {
            b = appendBytes(b, (b == null) ? 0 : b.length, b2, read);
          }
        } finally {
          in.close();
          in = null;
        }

        if (!Arrays.equals(bData, b)) {
          throw new RuntimeException("[FileUtil.checkDirectoryWritable] data write and read are not match: " + fDir);
        }
      } finally {
        // Runs even after a failed compare or write. An IOException thrown here replaces any
        // exception already in flight from the try block.
        if (!delete(fTest)) {
          throw new IOException("[FileUtil.checkDirectoryWritable] Fail to delete file in: " + fDir);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static long sizeOfDirectory(String strPath) {
    if (strPath == null) {
      throw new RuntimeException("[FileUtil.sizeOfDirectory] Path cannot be null");
    }

    long totalFileLength = 0;
    FolderIterator ci = FolderIterator.getInstance(strPath);
    try {
      while (ci.hasNext()) {
        ChildFile cf = (ChildFile) ci.next();
        String strName = cf.getName();
        // Directories add only the sizes of their contents. A null path throws.
        if (cf.isDirectory()) {
          // Sub-directory
          totalFileLength += sizeOfDirectory(new File(strPath, strName).getPath());
        } else {
          totalFileLength += cf.getSize();
        }
      }
    } finally {
      ci.close();
    }
    return totalFileLength;
  }

  /**
   * Inherit file permission or security descriptor of parent dir for file creation or writing.
   * 
   * @param newF the file to inherit the permission
   */
  public static void inheritPermission(File newF) {
    if (SystemInfo.IS_WINDOWS) {
      if (winUtil != null) {
        winUtil.inheritSecurityDescriptor(newF);
      }
    } else if (SystemInfo.IS_LINUX_RELATED || SystemInfo.IS_MAC) {
      File parent = newF.getParentFile();

      if (parent == null) {
        return;
      }

      boolean isApplyPermission = false;
      try {
        // java.nio.file.Files.getPosixFilePermissions(java.nio.file.Path, java.nio.file.LinkOption[]), JAVA 7
        Class filesClass = Class.forName("java.nio.file.Files");
        Class pathClass = Class.forName("java.nio.file.Path");
        Class linkOptionsClass = Class.forName("[Ljava.nio.file.LinkOption;");
        Class linkOptionClass = Class.forName("java.nio.file.LinkOption");

        Method toPathMethod;
        Object newPathObj;
        Object parentPathObj;
        Method method;

        try {
          // java.io.File.toPath(), JAVA 7
          toPathMethod = File.class.getMethod("toPath");
          parentPathObj = toPathMethod.invoke(parent);
          method = filesClass.getMethod("getPosixFilePermissions", pathClass, linkOptionsClass);
          // An empty LinkOption array means symbolic links are followed, so the permissions read
          // are those of the parent's target.
          Object filePermObj = method.invoke(null, parentPathObj, Array.newInstance(linkOptionClass, 0));

          if (filePermObj != null) {
            if (DEBUG) {
              System.out.println("Inherit parent POSIX file permission to \"" + newF.getPath() + "\". Permission: " + filePermObj);
            }

            // java.nio.file.Files.setPosixFilePermissions(java.nio.file.Path, java.util.Set<java.nio.file.attribute.PosixFilePermission>), JAVA 7
            Class setClass = Class.forName("java.util.Set");
            Method setPosixFilePermMethod;
            setPosixFilePermMethod = filesClass.getMethod("setPosixFilePermissions", pathClass, setClass);
            toPathMethod = File.class.getMethod("toPath");
            newPathObj = toPathMethod.invoke(newF);
            setPosixFilePermMethod.invoke(null, newPathObj, filePermObj);
            isApplyPermission = true;

          } else {
            if (DEBUG) {
              System.out.println("POSIX file permission of the parent \"" + parent.getPath() + "\" is not supported.");
            }

            // Fall back to the ACL file attribute view
            Class aclFileAttViewClass = Class.forName("java.nio.file.attribute.AclFileAttributeView");
            method = filesClass.getMethod("getFileAttributeView", pathClass, Class.class, linkOptionsClass);
            Object parentFileAttViewObj = method.invoke(null, parentPathObj, aclFileAttViewClass, Array.newInstance(linkOptionClass, 0));

            if (parentFileAttViewObj != null) {
              Method getAclMethod = aclFileAttViewClass.getMethod("getAcl");
              Object acl = getAclMethod.invoke(parentFileAttViewObj);

              toPathMethod = File.class.getMethod("toPath");
              newPathObj = toPathMethod.invoke(newF);
              Object newFileAttViewObj = method.invoke(null, newPathObj, aclFileAttViewClass, Array.newInstance(linkOptionClass, 0));

              if (newFileAttViewObj != null) {
                if (DEBUG) {
                  System.out.println("Inherit parent ACL file permission to \"" + newF.getPath() + "\".");
                }

                Method setAclMethod = aclFileAttViewClass.getMethod("setAcl", List.class);
                setAclMethod.invoke(newFileAttViewObj, acl);
                isApplyPermission = true;

              } else {
                if (DEBUG) {
                  System.out.println("ACL file attribute view of \"" + newF.getPath() + "\" is not supported.");
                }
              }

            } else {
              if (DEBUG) {
                System.out.println("ACL file attribute view of the parent \"" + parent.getPath() + "\" is not supported.");
              }
            }
          }

        } catch (Throwable e) {
          if (DEBUG) {
            e.printStackTrace();
          }
        }

      } catch (Throwable e) {
        // java.lang.ClassNotFoundException or NoSuchMethodException below java 7
        if (DEBUG) {
          e.printStackTrace();
        }

      } finally {
        // Restore the parent's security context once the permission has been applied
        if (isApplyPermission && nixUtil != null) {
          try {
            String secCon = nixUtil.getSecurityContext(parent.getAbsolutePath());
            if (!"".equals(secCon)) {
              if (DEBUG) {
                System.out.println("Restore Security Context to \"" + newF.getPath() + "\". Security Context: " + secCon);
              }

              nixUtil.setSecurityContext(newF.getAbsolutePath(), secCon);
            }

          } catch (Throwable e) {
            if (DEBUG) {
              e.printStackTrace();
            }
          }
        }
      }
    }
  }

  /**
   * Inherit the owner of the parent dir; the file will be new file or old file
   * 
   * @param newF the new file
   */
  public static void inheritOwner(File newF) {
    File parent = newF.getParentFile();

    if (parent == null) {
      return;
    }

    try {
      // java.nio.file.Files.getOwner(java.nio.file.Path, java.nio.file.LinkOption[]), JAVA 7
      // java.nio.file.Files.setOwner(java.nio.file.Path, java.nio.file.attribute.UserPrincipal), JAVA 7
      Class filesClass = Class.forName("java.nio.file.Files");
      Class pathClass = Class.forName("java.nio.file.Path");
      Class linkOptionsClass = Class.forName("[Ljava.nio.file.LinkOption;");
      Class linkOptionClass = Class.forName("java.nio.file.LinkOption");

      // On Windows only the owner is copied. Elsewhere the POSIX owner and group are copied.
      if (SystemInfo.IS_WINDOWS) {
        // get principal owner of the parent
        Method getOwnerMethod = filesClass.getMethod("getOwner", pathClass, linkOptionsClass);
        // java.io.File.toPath(), JAVA 7
        Object pathObj = File.class.getMethod("toPath").invoke(parent);
        Object principalObj = getOwnerMethod.invoke(null, pathObj, Array.newInstance(linkOptionClass, 0));

        if (DEBUG) {
          System.out.println("Inherit parent file owner \"" + principalObj + "\" to \"" + newF.getPath() + "\"");
        }

        // apply principal owner to the new file
        Method setOwnerMethod;
        // java.io.File.toPath(), JAVA 7
        pathObj = File.class.getMethod("toPath").invoke(newF);
        Class userPrincipalClass = Class.forName("java.nio.file.attribute.UserPrincipal");
        setOwnerMethod = filesClass.getMethod("setOwner", pathClass, userPrincipalClass);
        setOwnerMethod.invoke(null, pathObj, principalObj);

      } else if (SystemInfo.IS_LINUX_RELATED || SystemInfo.IS_MAC) {
        Method method;

        // java.nio.file.attribute.PosixFileAttributeView, JAVA 7
        Class posixFileAttViewClass = Class.forName("java.nio.file.attribute.PosixFileAttributeView");
        method = filesClass.getMethod("getFileAttributeView", pathClass, Class.class, linkOptionsClass);
        // get PosixFileAttributes of the parent
        Object pathObj = File.class.getMethod("toPath").invoke(parent);
        Object parentPosixFileAttViewObj = method.invoke(null, pathObj, posixFileAttViewClass, Array.newInstance(linkOptionClass, 0));

        if (parentPosixFileAttViewObj == null) {
          if (DEBUG) {
            System.out.println("POSIX file attribute view of the parent \"" + parent.getPath() + "\" is not supported.");
          }

        } else {
          pathObj = File.class.getMethod("toPath").invoke(newF);
          Object newPosixFileAttViewObj = method.invoke(null, pathObj, posixFileAttViewClass, Array.newInstance(linkOptionClass, 0));

          if (newPosixFileAttViewObj == null) {
            if (DEBUG) {
              System.out.println("POSIX file attribute view of \"" + newF.getPath() + "\" is not supported.");
            }

          } else {
            // java.nio.file.attribute.PosixFileAttributeView, JAVA 7
            Method readAttsMethod = posixFileAttViewClass.getMethod("readAttributes");
            Object parentPosixFileAttsObj = readAttsMethod.invoke(parentPosixFileAttViewObj);
            Class posixFileAttsClass = Class.forName("java.nio.file.attribute.PosixFileAttributes");

            // get principal owner of the parent
            Method ownerMethod = posixFileAttsClass.getMethod("owner");
            Object principalObj = ownerMethod.invoke(parentPosixFileAttsObj);
            
            // get principal group of the parent
            Method groupMethod = posixFileAttsClass.getMethod("group");
            Object groupObj = groupMethod.invoke(parentPosixFileAttsObj);            

            if (DEBUG) {
              System.out.println("Inherit parent POSIX file owner \"" + principalObj + "\" to \"" + newF.getPath() + "\"");
            }

            // apply principal owner to the new file
            Class userPrincipalClass = Class.forName("java.nio.file.attribute.UserPrincipal");
            // The owner is set before the group. If setting the owner throws, the group is not
            // set, and the error is swallowed below.
            Method setOwnerMethod = posixFileAttViewClass.getMethod("setOwner", userPrincipalClass);
            setOwnerMethod.invoke(newPosixFileAttViewObj, principalObj);
            
            if (DEBUG) {
              System.out.println("Inherit parent POSIX file group \"" + groupObj + "\" to \"" + newF.getPath() + "\"");
            }
            
            // apply principal group to the new file
            Class groupPrincipalClass = Class.forName("java.nio.file.attribute.GroupPrincipal");
            Method setGroupMethod = posixFileAttViewClass.getMethod("setGroup", groupPrincipalClass);
            setGroupMethod.invoke(newPosixFileAttViewObj, groupObj);
          }
        }
      }

    } catch (Throwable t) {
      // java.lang.ClassNotFoundException or NoSuchMethodException below java 7
      if (DEBUG) {
        t.printStackTrace();
      }
    }
  }

  public static boolean isFileInUse(File file) {
    return isFileInUse(file, null);
  }

  public static boolean isFileInUse(File file, FileLogger logger) {
    // File does not exists, no worried it is in use
    if (!FileUtil.exists(file)) {
      return false;
    }

    // Windows, try to rename file to itself
    if (SystemInfo.IS_WINDOWS) {
      // A failed rename of the file onto its own name is taken to mean the file is in use.
      return !FileUtil.renameTo(file, file);
    }

    // Others will use "fuser" to detect whether any process is working with this file
    if (SystemInfo.IS_NAS) {
      // NAS devices always report not in use, and fuser is not run.
      return false;
    } else {
      // An empty path resolves to the working directory, which is used as the command's directory.
      final File dir = new File("");

      try {
        List<String> pids = getPIDInUse(file, dir, logger);
        return !pids.isEmpty();
      } catch (Throwable t) {
        // If any exception, assuming file not in use
      }
    }

    return false;
  }

  public static List<String> getPIDInUse(File file, File directory, FileLogger logger) {
    final Output results = CommandExecutor.runCommandLogged(new String[] { "fuser", file.getAbsolutePath() }, null, directory, logger, false);
    final List<String> pids = new LinkedList<String>();
    boolean parsed = false;
    final String fileName = file.getName();
    for (String oneLine : (Collection<String>) (Collection) results.getOutputMessages()) {
      String token = oneLine.trim();
      if ("".equals(token)) {
        continue;
      }
      if (!parsed && logger != null) {
        logger.logWarn("File " + file.getAbsolutePath() + " is locked by these processes (in ProcessID): ");
      }
      // The header warning is logged once, before the first non-blank line.
      if (logger != null) {
        logger.logWarn(" " + token);
      }
      parsed = true;

      // Only take the part after the file name as PIDs
      int posIndex = token.lastIndexOf(fileName);
      int fileNameEndPos = (posIndex < 0 ? 0 : posIndex + fileName.length());
      String pidPart = token.substring(fileNameEndPos);

      String[] data = pidPart.split(" ");
      for (String pid : data) {
        if (pid != null && !"".equals(pid)) {
          pids.add(pid);
        }
      }
    }
    // Output that is not blank but yields no PID still returns one entry holding the raw text, so
    // isFileInUse reports the file as in use.
    if (parsed && pids.size() <= 0) {
      pids.add("Failed to parse these messages: " + results.getOutputMessage()); // Return the raw messages if parsing fails
    }
    return pids;
  }

  /**
   * Check file object whether point to local OneDrive path
   * 
   * @param path The path to OneDrive item
   * @return boolean True for the path is local OneDrive path
   */
  public static boolean isLocalOneDrivePath(String path) {
    if (path != null && winUtil != null) {
      synchronized (FileUtil.class) {

        // Refresh the cached OneDrive folders every 30 minutes
        long currentTime = System.currentTimeMillis();
        // 1,800,000 ms is 30 × 60 × 1000. The initial time of -1 makes the first call always load
        // the list.
        if (currentTime - oneDriveFoldersTime > 1800000) {
          oneDriveFolders = winUtil.getOneDrivePaths();
          oneDriveFoldersTime = currentTime;
        }

        for (String oneDrivePath : oneDriveFolders) {
          // The separator is appended so that a sibling with the same prefix, such as ...\Drive2
          // next to ...\Drive, does not match.
          if (path.equals(oneDrivePath) || path.startsWith(oneDrivePath + File.separator)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  /**
   * Replace the possible trailing space or period of the name, e.g "my backup.", with '_'. It also replaces a space or period followed by a separator, like [.]\, [ ]\, [.]/
   * 
   * @param name The name to be check
   * @return String
   */
  public static String removeTrailingSpaceAndPeriod(String name) {
    if (name == null || "".equals(name)) {
      return name;
    }

    String newName = name;
    char lastChar = name.charAt(name.length() - 1);
    if (Character.isWhitespace(lastChar) || '.' == lastChar) {
      // Only the last character is replaced, so "my backup." gives "my backup_" and "a.." gives
      // "a._". That check accepts any whitespace, while the one before a separator accepts only a
      // space or a period.
      newName = name.substring(0, name.length() - 1) + "_";
    }

    if (newName.contains(" \\") || newName.contains(" /") || newName.contains(".\\") || newName.contains("./")) {
      char[] ca = newName.toCharArray();
      for (int i = 0; i < ca.length - 1; i++) {
        if (ca[i] == ' ' || ca[i] == '.') {
          if (ca[i + 1] == '\\' || ca[i + 1] == '/') {
            // dir.\x gives dir_\x, and a /x gives a_/x.
            ca[i] = '_';
          }
        }
      }
      newName = new String(ca);
    }

    return newName;
  }

  /**
   * Method to check whether the path is a VSS shadow copy root path that needs a trailing backslash
   * 
   * @param path The path to be checked
   * @return path is VSS path
   */
  public static boolean isVSSPathNeedToFix(String path) {
    // Applies only to a path whose last name starts with HarddiskVolumeShadowCopy under the
    // GLOBALROOT prefix and which has no trailing backslash. The version test is a string
    // comparison.
    return SystemInfo.JAVA_VERSION.compareTo("21") >= 0 && path.startsWith("\\\\?\\GLOBALROOT") && getName(path).startsWith("HarddiskVolumeShadowCopy") && !path.endsWith("\\");
  }

  /**
   * Get Windows OS Common App folder
   * 
   * @param f The restore folder parameter
   * @return Common App folder
   */
  public static File getCommonAppFolder(File f) {
    WindowsFileUtil fileUtil = SystemUtil.getWindowsUtil();
    if (fileUtil != null) {
      final int CSIDL_COMMON_APPDATA = 35;
      String appData = fileUtil.getSHfolderPath((short) CSIDL_COMMON_APPDATA);
      if (!"".equals(appData)) {
        String name = f.getName();
        // Only the last name of f is kept. D:\x\cfg becomes the common application data folder
        // plus cfg. An empty folder path returns f unchanged.
        return new File(appData + File.separator + name);
      }
    }

    return f;
  }

  /**
   * Rethrow any throwable without declaring checked exceptions.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Declared to return RuntimeException only so callers can write "throw sneakyThrow(t)" and
    // have the branch end. It never returns. The unchecked cast to T is erased at run time, so
    // checked exceptions such as IOException reach the caller unchanged and undeclared.
    throw (T) thrown;
  }

  /**
   * Returns a new array with the first len bytes of b followed by the first len2 bytes of b2. A
   * null b counts as empty.
   */
  private static byte[] appendBytes(byte[] b, int len, byte[] b2, int len2) {
    byte[] result = new byte[len + len2];
    if (b != null && len > 0) {
      System.arraycopy(b, 0, result, 0, len);
    }
    System.arraycopy(b2, 0, result, len, len2);
    return result;
  }

}
