package com.ixdaria.afc.util;

import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.ani.util.MacFileList;
import com.ixdaria.ani.util.MacFileList$MacDrive;
import com.ixdaria.ani.util.MacExtendedAttributes;
import com.ixdaria.ani.util.MacFileList$MacFile;
import com.ixdaria.ani.util.NativeUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CommandExecutor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacUtil extends com.ixdaria.ani.util.MacUtil implements NativeUtil {
   /** True where the native Mac file utilities can be used. */
   public static final boolean isAvailable = IS_SUPPORTED;
   /** LocalDiskManager's name of isAvailable. */
   public static final boolean IS_AVAILABLE = isAvailable;

   /**
    * These are joined with commas into the allow entry that grantAclToUser passes to chmod +a.
    */
   private static final String[] aclPermissions = {"list", "add_file", "delete", "search", "add_subdirectory", "delete_child", "readattr", "writeattr", "readextattr", "writeextattr", "readsecurity", "file_inherit", "directory_inherit"};

   /**
    * Returns "" when there is no info or reading fails; only FileNotFoundException escapes. Its
    * catch must stay ahead of the IOException catch, since it is a subclass.
    */
   public String getInfoEncoded(String fileName) throws FileNotFoundException {
      try {
         byte[] info = getInfo(fileName);
         if (info == null) {
            return "";
         }
         return Base64Codec.encode(info);
      } catch (FileNotFoundException fe) {
         throw fe;
      } catch (IOException e) {
         return "";
      }
   }

   /**
    * Decode and write failures are swallowed, so the caller gets no signal.
    */
   public void setInfoEncoded(String fileName, String encodedStr, boolean removeExistingPermissions) {
      try {
         setInfo(fileName, Base64Codec.decode(encodedStr), removeExistingPermissions);
      } catch (FileNotFoundException fe) {
      } catch (IOException e) {
      }
   }

   /**
    * As in setInfoEncoded, but for named pipes; failures are swallowed.
    */
   public void setNamepipeInfoEncoded(String fileName, String encodedStr, boolean removeExistingPermissions) {
      try {
         setInfoForNamepipe(fileName, Base64Codec.decode(encodedStr), removeExistingPermissions);
      } catch (FileNotFoundException fe) {
      } catch (IOException e) {
      }
   }

   /**
    * Writes Base64-encoded finder info (the INFO= text of a backed-up permission), as
    * setInfoEncoded, but a read or write failure reaches the caller as a UtilException
    * (008 MacFileRestorer catches it to log the failed path).
    */
   public void setInfo(String fileName, String encodedStr, boolean removeExistingPermissions) throws com.ixdaria.ani.util.UtilException {
      try {
         setInfo(fileName, Base64Codec.decode(encodedStr), removeExistingPermissions);
      } catch (IOException e) {
         throw new com.ixdaria.ani.util.UtilException(e.getMessage(), e);
      }
   }

   /**
    * The named-pipe form of setInfo(String, String, boolean): the restorers use it for data type
    * '1' (007 twin MacPermissionHandler calls setNamepipeInfoEncoded there); failures are thrown.
    */
   public void restoreInfo(String fileName, String encodedStr, boolean removeExistingPermissions) throws com.ixdaria.ani.util.UtilException {
      try {
         setInfoForNamepipe(fileName, Base64Codec.decode(encodedStr), removeExistingPermissions);
      } catch (IOException e) {
         throw new com.ixdaria.ani.util.UtilException(e.getMessage(), e);
      }
   }

   public void copyFileWithParents(String fromFile, String toFile) throws IOException {
      File targetFile = new File(toFile);
      if (!targetFile.exists()) {
         makeDirectories(targetFile);
      }
      copyFile(fromFile, targetFile.getAbsolutePath());
   }

   public boolean makeDirectories(File dir) throws IOException {
      return makeDirectoriesWithMode(dir, -1);
   }

   /**
    * A negative mode skips chmod. The mode is passed in octal, so 493 becomes "755". chmod runs
    * from the parent directory, and a nonzero exit becomes an IOException carrying its output.
    */
   public boolean makeDirectoriesWithMode(File dir, int mode) throws IOException {
      boolean result = createFileWithParents(dir, true, true);
      if (result && mode >= 0) {
         String[] command = {"chmod", Integer.toOctalString(mode), dir.getPath()};
         try {
            LineCommand.Output com = CommandExecutor.execute(command, null, dir.getParentFile());
            if (com.getExitCode() != 0) {
               throw new IOException("Fail to call command " + Arrays.asList(command) + " exitCode=" + com.getExitCode() + " msg=" + com.getCombineMessage());
            }
         } catch (IOException ex) {
            // IOException is rethrown unchanged, and anything else is wrapped, so callers only
            // ever see IOException.
            throw ex;
         } catch (Throwable th) {
            throw new IOException(th.getMessage(), th);
         }
      }
      return result;
   }

   /**
    * Parents are made first. Owner and group are copied from the parent only when setDirPerm is
    * set and creation succeeded.
    */
   public boolean createFileWithParents(File file, boolean isDir, boolean setDirPerm) {
      FileUtil.mkdirs(file.getParentFile(), isDir, setDirPerm);
      boolean result = createFile(file.getParent(), file.getName());
      if (setDirPerm && result) {
         inheritOwnerFromParent(file);
      }
      return result;
   }

   public MacFileList getVolumes() throws IOException {
      MacFileList mfl = new MacFileList();
      getAllVolume(mfl);
      // Volumes are sorted by name, ignoring case, and findDiskInfo and getLogicalDrives see them
      // in this order.
      Collections.sort(mfl, new Comparator<MacFileList$MacFile>() {
         public int compare(MacFileList$MacFile first, MacFileList$MacFile second) {
            return first.getName().compareToIgnoreCase(second.getName());
         }
      });
      return mfl;
   }

   // gives the file the owner and group of its parent directory, read from "ls -al"
   public static void inheritOwnerFromParent(File file) {
      LineCommand.Output com;
      File parent = file.getParentFile();
      if (parent == null) {
         return;
      }
      String[] command = {"ls", "-al", parent.getPath()};
      File dir = new File("/");
      try {
         com = CommandExecutor.execute(command, null, dir);
      } catch (Throwable e) {
         if (FileUtil.DEBUG) {
            e.printStackTrace();
            return;
         }
         return;
      }
      String owner = null;
      String group = null;
      Iterator<String> it = com.getCombineMessages().iterator();
      while (it.hasNext()) {
         String line = it.next();
         if (line != null && !"".equals(line)) {
            String[] parse = StringUtil.split(line, " ");
            // Only the line for the "." entry (the directory itself) is used, and it needs at
            // least nine fields.
            if (parse.length >= 9 && ".".equals(parse[parse.length - 1])) {
               int i = 0;
               for (String token : parse) {
                  // Runs of spaces leave empty tokens, so only non-empty ones are counted: the
                  // third is the owner and the fourth the group. For "drwxr-xr-x 5 root wheel ..."
                  // that gives root and wheel.
                  if (token != null && !"".equals(token)) {
                     i++;
                     if (i == 3) {
                        owner = token;
                     } else if (i == 4) {
                        group = token;
                        break;
                     }
                  }
               }
               break;
            }
         }
      }
      // If ls failed or printed no such line, ownership is left untouched. chown failures are only
      // printed in debug mode.
      if (owner != null && group != null) {
         String[] command2 = {"chown", owner + ":" + group, file.getPath()};
         try {
            CommandExecutor.execute(command2, null, dir);
         } catch (Throwable e2) {
            if (FileUtil.DEBUG) {
               e2.printStackTrace();
            }
         }
      }
   }

   public boolean createDirectory(String dirname, boolean setDirPerm, boolean preserverOriginalTimestamp) {
      File file = new File(dirname);
      boolean result = mkdir(file.getParent(), file.getName(), setDirPerm);
      // When preserverOriginalTimestamp is set and mkdir succeeded, owner and group are copied
      // from the parent.
      if (preserverOriginalTimestamp && result) {
         inheritOwnerFromParent(file);
      }
      return result;
   }

   public MacFileList$MacFile getMacFile(String path) {
      return createMacFile(path);
   }

   public boolean grantAclToCurrentUser(String file) {
      return grantAclToUser(file, getUsername());
   }

   /**
    * Works on directories only, and the entry is applied recursively. Success means chmod printed
    * nothing but empty lines. The exit code is not checked, and any exception gives false.
    */
   private boolean grantAclToUser(String file, String accountName) {
      if (!FileUtil.isDirectory(new File(file))) {
         return false;
      }
      String permissionString = StringUtil.merge(aclPermissions, ",");
      String[] command = {"chmod", "-R", "+a", "user:" + accountName + " allow " + permissionString, file};
      File dir = new File("/");
      LineCommand.Output com;
      try {
         com = CommandExecutor.execute(command, null, dir);
      } catch (Exception e) {
         return false;
      }
      if (com.getCombineMessages().size() > 0) {
         Iterator<String> it = com.getCombineMessages().iterator();
         while (it.hasNext()) {
            String line = it.next();
            if (!"".equals(line)) {
               return false;
            }
         }
         return true;
      }
      return true;
   }

   public char getConsoleChar() {
      return (char) 32;
   }

   /**
    * Only drive entries count, in the name order from getVolumes. A listing failure yields an
    * empty array.
    */
   public String[] getLogicalDrives() {
      ArrayList<String> availableVolumes = new ArrayList<>();
      try {
         MacFileList volumes = getVolumes();
         Iterator<Object> it = volumes.iterator();
         while (it.hasNext()) {
            Object efile = it.next();
            if (efile instanceof MacFileList$MacDrive) {
               MacFileList$MacDrive drive = (MacFileList$MacDrive) efile;
               availableVolumes.add(drive.getDisplayName());
            }
         }
         return availableVolumes.isEmpty() ? new String[0] : availableVolumes.toArray(new String[availableVolumes.size()]);
      } catch (IOException e) {
         return new String[0];
      }
   }

   /**
    * Returns -1 when no volume contains the path or the volume reports no Long.
    */
   public long getFreeDiskSpace(String FilePath) throws IOException {
      Object obj = findDiskInfo(FilePath, MacUtil$DISK_INFO_TYPE.FREE_SPACE);
      return obj instanceof Long ? ((Long) obj).longValue() : -1L;
   }

   public long getTotalDiskSpace(String FilePath) throws IOException {
      Object obj = findDiskInfo(FilePath, MacUtil$DISK_INFO_TYPE.TOTAL_SPACE);
      return obj instanceof Long ? ((Long) obj).longValue() : -1L;
   }

   /**
    * Returns 0 when no volume matches or any error occurs.
    */
   public int getDriveType(String FilePath) {
      int answer = 0;
      try {
         Object obj = findDiskInfo(FilePath, MacUtil$DISK_INFO_TYPE.DRIVE_TYPE);
         if (obj instanceof Integer) {
            answer = ((Integer) obj).intValue();
         }
      } catch (IOException e) {
      } catch (Throwable th) {
      }
      return answer;
   }

   /**
    * Returns "" when no volume matches or any error occurs.
    */
   public String getVolumeLabel(String FilePath) {
      String answer = "";
      try {
         Object obj = findDiskInfo(FilePath, MacUtil$DISK_INFO_TYPE.VOL_NAME);
         if (obj instanceof String) {
            answer = (String) obj;
         }
      } catch (IOException e) {
      } catch (Throwable th) {
      }
      return answer;
   }

   /**
    * The first volume in name order whose path is a string prefix of FilePath answers. A volume
    * whose path equals File.pathSeparator is skipped for paths under /mnt/. Returns null when
    * nothing matches.
    */
   private Object findDiskInfo(String FilePath, MacUtil$DISK_INFO_TYPE infoType) throws IOException {
      final String JAVA8_LEGACY_TREESET_PATH = "/mnt/";
      MacFileList mfl = getVolumes();
      Iterator<Object> it = mfl.iterator();
      while (it.hasNext()) {
         Object efile = it.next();
         if (efile instanceof MacFileList$MacDrive) {
            MacFileList$MacDrive drive = (MacFileList$MacDrive) efile;
            if ((!File.pathSeparator.equals(drive.getPath()) || !FilePath.startsWith(JAVA8_LEGACY_TREESET_PATH)) && FilePath.startsWith(drive.getPath())) {
               switch (infoType) {
                  case FREE_SPACE:
                     return drive.getRemainSize();
                  case TOTAL_SPACE:
                     return drive.getTotalSize();
                  case DRIVE_TYPE:
                     return drive.getType();
                  case VOL_NAME:
                     return drive.getDisplayName();
                  default:
                     throw new RuntimeException("[MacUtil.getDiskInfo] UNKNOWN DISK_INFO_TYPE :" + infoType.toString());
               }
            }
         }
      }
      return null;
   }

   public boolean setVolumeLabel(String FilePath, String label) {
      return false;
   }

   public String getUNC(String FilePath) {
      return "NOT-WINDOWS";
   }

   @Override
   public MacExtendedAttributes getExtendedAttributes(String path) throws IOException {
      try {
         MacExtendedAttributes ea = super.getExtendedAttributes(path);
         // Every key except the resource fork is dropped from the returned attributes.
         Iterator<String> it = ea.getKeys().iterator();
         while (it.hasNext()) {
            String key = it.next();
            if (!isResourceFork(key)) {
               ea.remove(key);
            }
         }
         return ea;
      } catch (IOException ex) {
         if (FileUtil.DEBUG) {
            ex.printStackTrace();
         }
         // The code is read from a " (ErrorCode:N)" part of the message. A missing part or a null
         // message leaves -1, and the exception is rethrown.
         int errorCode = -1;
         try {
            Pattern pt = Pattern.compile(Pattern.quote(" (ErrorCode:") + "(.*?)" + Pattern.quote(")"));
            Matcher match = pt.matcher(ex.getMessage());
            if (match.find()) {
               errorCode = Integer.parseInt(match.group(1));
            }
         } catch (Throwable th) {
         }
         // Codes 1 and 45 are treated as no attributes and give null instead of an exception.
         if (errorCode == 1 || errorCode == 45) {
            return null;
         }
         throw ex;
      }
   }

   /**
    * Null or empty attributes do nothing. Only the resource fork is written, using its full value
    * length.
    */
   public void setExtendedAttributes(String path, MacExtendedAttributes ea) {
      if (ea == null) {
         return;
      }
      if (ea.getNumOfAttributes() <= 0) {
         return;
      }
      Iterator<String> it = ea.getKeys().iterator();
      while (it.hasNext()) {
         String key = it.next();
         if (isResourceFork(key)) {
            byte[] value = ea.getValue(key);
            setExtendedAttribute(path, key, value, value.length);
         }
      }
   }

   /**
    * The same write for the MacFileList form of the attributes (PostRestoreFileTask reads the
    * restored file's attribute block into it): its pairs are copied into a MacExtendedAttributes.
    */
   public void setExtendedAttributes(String path, com.ixdaria.ani.util.MacFileList$MacExtendedAttributes ea) {
      if (ea == null) {
         return;
      }
      MacExtendedAttributes copy = new MacExtendedAttributes();
      for (String key : ea.getKeys()) {
         copy.add(key, ea.getValue(key));
      }
      setExtendedAttributes(path, copy);
   }

   private boolean isResourceFork(String key) {
      return "com.apple.ResourceFork".equals(key);
   }

   public void setEnvironmentVariableFlag(String variableName, String variableValue, boolean withFlag) {
      // The flag is passed on as 1 or 0.
      setEnvironmentVariable(variableName, variableValue, withFlag ? 1 : 0);
   }

   /** True if this process may write into the directory (LocalDiskManager's writable check outside /Volumes/). */
   public boolean isDirectoryWritable(String path) {
      return java.nio.file.Files.isWritable(new File(path).toPath());
   }
}
