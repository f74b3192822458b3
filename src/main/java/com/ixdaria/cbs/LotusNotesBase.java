/*
 * Static toolkit shared by the Lotus Notes and Domino path classes. It holds debug switches read
 * from system properties, names of native helper binaries, database file-extension tests,
 * notes.ini lookups delegated to NotesIniReader, and a Windows registry lookup for the install
 * path. The registry lookup throws a Domino or a Notes exception depending on the server flag;
 * Lombok's @SneakyThrows lets that exception pass without a throws clause. NotesIniReader calls
 * back into readRegistryPaths and debugLog, so the two classes depend on each other.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.WindowsFileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

/**
 * <p>
 * Shared constants and helpers for Lotus Notes and Domino installations.
 * </p>
 * 
 *
 */
public abstract class LotusNotesBase
{

  public static final String fileSeparator = java.io.File.separator;

  /**
   * True only when the property is the text true in any case. It is read once at class load, so
   * setting the property later has no effect.
   */
  public static final boolean debug = "true".equalsIgnoreCase(
    System.getProperty("com.ixdaria.afc.lotus.debug"));

  /**
   * Raw property text, or null when unset; nothing parses it here.
   */
  protected static final String nativeDebugLevel = System.getProperty(
    "com.ixdaria.afc.lotus.native.debuglevel");

  protected static final String minBufFreeSize = System.getProperty(
    "com.ixdaria.afc.lotus.native.minbufreesize");
  
  protected static final boolean skipInitCheck = "true".equalsIgnoreCase(
    System.getProperty("com.ixdaria.afc.lotus.skip.init.check"));

  private static boolean initialized = false;

  private static int waitTimeout = 5 * 1000;

  /**
   * Computed once from the initial waitTimeout: 5,000 ms × 24 × 5 = 600,000 ms, or ten minutes.
   */
  private static int maxWaitTime = waitTimeout * 24 * 5;

  // Formats date time in the form: MM/DD/YYYY HH:MM:SS
  private static String dateFormat = "MM/dd/yyyy HH:mm:ss";

  // -----------------------------------------------------------------------
  //
  // Windows constants
  //
  // -----------------------------------------------------------------------

  private static final String[] nserviceExes = { "nservice.exe" };

  private static final String[] nserverExes = { "nserver.exe" };

  private static final String[] serverProcessNames = { "server" };

  private static final String[] notesProcessNames = { "notes.exe", "nlnotes.exe", "notes2.exe" };

  private static final String[] notesProcessBaseNames = { "notes", "lnotes", "notes2" };

  private static final String[] errorTokens = { "error" };

  private static final String[] corruptionMessages = { "**** DbMarkCorrupt", "Error",
      "Unable to fixup" };

  // -----------------------------------------------------------------------
  //
  // Executables and filenames
  //
  // -----------------------------------------------------------------------

  public static String lotusWrapperExe = "LotusNotesWrapper.exe";

  public static String runAsCmd32Exe = "RunAsCmd32.exe";

  public static String runAsCmd64Exe = "RunAsCmd64.exe";

  public static String lotusJniWinX86 = "LotusJNIWinX86";

  public static String lotusJniWinX64 = "LotusJNIWinX64";

  public static String lotusJniLinX86 = "LotusJNILinX86";

  public static String lotusJniLinX64 = "LotusJNILinX64";

  public static String lotusBmWinX86Exe = "LotusBMWinX86.exe";

  public static String lotusBmWinX64Exe = "LotusBMWinX64.exe";

  public static String lotusBmLinX86 = "LotusBMLinX86";

  public static String lotusBmLinX64 = "LotusBMLinX64";

  public static String nnotesDll = "nnotes.dll";

  public static String libnotesSo = "libnotes.so";

  public static String nfixupExe = "nfixup.exe";

  public static String fixupName = "fixup";

  // -----------------------------------------------------------------------
  //
  // Member variables
  //
  // -----------------------------------------------------------------------

  protected static boolean nativeLoaded = false;

  /**
   * Static reference to the shared instance.
   */
  protected static LotusNotesBase instance = null;

  /**
   * The path to the executable binary files.
   */
  protected static String programDir = null;

  /**
   * The directory containing the Lotus Notes data files (NSFs).
   */
  protected static String dataDir = null;

  protected static String lastMessage = "";

  // -----------------------------------------------------------------------
  //
  // Database specific
  //
  // -----------------------------------------------------------------------

  public static final String[] dbExtensions = { "box", "nsf", "ntf" };

  public static final String[] logExtensions = { "txn", "lfh" };

  // Creates a list of file extensions
  public static final List<String> dbExtensionList = Arrays.asList(dbExtensions);

  public static boolean isDbExtension(String str) {
    // Expects the bare extension without its dot, as getFileExtension returns it. The comparison
    // ignores case, so NSF matches. A null argument throws NullPointerException.
    return (dbExtensionList.contains(str.toLowerCase()));
  }

  public static String getFileExtension(String name) {
    if (name == null) {
      return "";
    }
    // Returns the text after the last dot: names.nsf gives nsf, a.b.ntf gives ntf, file. gives "".
    // With no dot, lastIndexOf gives -1 and the whole name comes back, so nsf gives nsf. A null
    // name gives "".
    int dotIndex = name.lastIndexOf('.');
    if (dotIndex == name.length()) {
      return "";
    }
    return name.substring(dotIndex + 1, name.length());
  }

  // -----------------------------------------------------------------------
  //
  // Utility methods
  //
  // -----------------------------------------------------------------------

  static void debugLog(String str) {
    // Prints to standard output only when the debug property was true at class load.
    if (debug) {
      System.out.println(str);
    }
  }

  // -----------------------------------------------------------------------
  //
  // Path helper methods
  //
  // -----------------------------------------------------------------------

  public static String getProgramPath(String notesIniPath, boolean server) {
    // The reader is built in server mode, so getNotesPath returns the application directory found
    // there when it is non-empty, and otherwise the resolved NotesProgram path. Ini errors escape
    // the constructor as LotusException.
    NotesIniReader iniReader = new NotesIniReader(notesIniPath, true);
    return iniReader.getNotesPath();
  }

  public static String getDataDirectory(String notesIniPath) {
    // Non-server mode only parses the ini, and the result is the resolved Directory entry.
    NotesIniReader iniReader = new NotesIniReader(notesIniPath, false);
    return iniReader.getDataDirectory();
  }

  // -----------------------------------------------------------------------
  //
  // "Global" registry path methods
  //
  // -----------------------------------------------------------------------

  @SneakyThrows
  protected static String[] readRegistryPaths(boolean server, String path32, String path64) {
    WindowsFileUtil fileUtil = new WindowsFileUtil();
    String regKey = null;
    // The key path under HKEY_LOCAL_MACHINE differs for Domino (server) and Notes.
    if (server) {
      regKey = "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Domino\\Path";
    } else {
      regKey = "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Notes\\Path";
    }
    String[] paths = null;
    String regPath = null;
    int krix = 0;
    regPath = fileUtil.getRegistryValue(regKey, krix, 1);
    // The first read uses krix 0. A non-empty value is paired with path64 or path32 to match this
    // JVM's bitness.
    if (!"".equals(regPath)) {
      paths = new String[] { regPath,
          SystemInfo.IS_64BIT_JVM ? path64 : path32 };
      return paths;
    } else {
      // Otherwise the registry view of the other bitness is tried, and its value is paired with
      // that bitness's path. A 64-bit JVM that finds the key only in the 32-bit view returns the
      // value with path32.
      if (SystemInfo.IS_64BIT_JVM) { 
        // 32-bit registry view
        krix = 512;
        regPath = fileUtil.getRegistryValue(regKey, krix, 1);
        if (!"".equals(regPath)) {
          paths = new String[] { regPath, path32 };
          return paths;
        }
      } else {
        // 64-bit registry view
        krix = 256;
        regPath = fileUtil.getRegistryValue(regKey, krix, 1);
        if (!"".equals(regPath)) {
          paths = new String[] { regPath, path64 };
          return paths;
        }
      }
    }
    // Reached when every lookup gave an empty string. @SneakyThrows lets these checked exceptions
    // leave without a throws clause.
    String message = "Failed to read registry from \"" + regKey + "\"";
    if (server) {
      throw new LotusDominoException(message);
    } else {
      throw new LotusNotesException(message);
    }
  }

}
