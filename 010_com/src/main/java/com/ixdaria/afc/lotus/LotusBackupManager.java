/*
 * Drives a Domino or Notes installation through a native JNI library to list data-directory files,
 * back up and restore databases, spool archived transaction logs, recover backup files and run the
 * fixup tool. The static factories getNotesManager and getDominoManager both go through
 * openManager. openManager keeps a single shared currentManager, optionally registers a wrapper
 * executable on Windows, runs pre-init checks and then initialises the native runtime. Status
 * strings kept in static fields make later opens fail once an error has been recorded that needs
 * an application restart. Native array results begin with a status string, "AFC_LOTUS_SUCCESS" on
 * success, followed by fixed-size records. Helper programs run through executeCommand, which on
 * Linux rewrites the command into an su call for the data directory's owner with exported
 * environment variables.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.AppConfig;
import com.ixdaria.obcs.CommandExecutor;
import com.ixdaria.obcs.CommandResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

import lombok.SneakyThrows;

/**
 * Subclasses supply the product-specific checks and createLotusFile; callers get instances from
 * the static factories, which also manage native runtime start-up and shutdown.
 */
public abstract class LotusBackupManager
{
	/**
	 * Read once when the class loads; logDebug prints to standard output only while this is true.
	 */
	public static final boolean   debugEnabled                       = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.debug"));                                                                                                                                                                                                                                                                                                                                   // Toggle on/off the debug mode
	/**
	 * Parsed by applyNativeDebug; a missing or non-numeric value falls back to level 0.
	 */
	protected static final String nativeDebugLevel                   = System.getProperty("com.ixdaria.afc.lotus.native.debuglevel");
	/**
	 * Parsed by applyPreBackupAction; a missing or non-numeric value falls back to -1.
	 */
	protected static final String nativeMinBufFreeSize               = System.getProperty("com.ixdaria.afc.lotus.native.minbufreesize");
	
	/**
	 * When true, both runPreInitChecks and checkArchiveLogMode return at once without checking
	 * anything.
	 */
	protected static final boolean skipInitCheck                       = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.skip.init.check"));         // Skip check when init runtime
	
	/**
	 * Zone and DST offsets in milliseconds, taken when the instance is created; toLotusFiles adds
	 * both to timestamps that come from the native layer.
	 */
	private final int              zoneOffset                      = Calendar.getInstance().get(Calendar.ZONE_OFFSET);
	private final int              dstOffset                       = Calendar.getInstance().get(Calendar.DST_OFFSET);
	
	/**
	 * Static, so the JNI library is loaded at most once per JVM; it is set only after
	 * System.loadLibrary returns normally.
	 */
	private static boolean             libraryLoaded                   = false;
	/**
	 * 5 * 1000 gives 5000 ms.
	 */
	private static int                 pollIntervalMs                  = 5 * 1000;                         // wait interval for polling
	/**
	 * 5000 ms * 120 gives 600000 ms, which is the ten minutes named in the comment.
	 */
	private static int                 maxWaitMs                       = pollIntervalMs * 120;             // max wait for 10 minutes
	/**
	 * Shared by getTimeString and getTimeStringInGMT; for example, time 0 + 1000 ms in GMT formats
	 * as "01/01/1970 00:00:01".
	 */
	private static String              timeStampPattern                = "MM/dd/yyyy HH:mm:ss";
	
	/**
	 * Process and image names that isRunning searches for: Windows image names are used with
	 * TASKLIST, and the Linux names are joined to the app dir and matched against ps output.
	 */
	private static final String[] notesServiceNames            = { "nservice.exe" };
	private static final String[] serverExecutableNames        = { "nserver.exe" };
	private static final String[] serverProcessNames           = { "server" };
	static final String[] notesExecutableNames         = { "notes.exe", "nlnotes.exe", "notes2.exe" };
	private static final String[] notesProcessNames            = { "notes", "lnotes", "notes2" };
	private static final String[] errorNames                   = { "error" };
	/**
	 * verifyDatabase throws on the first fixup output line that contains any of these substrings,
	 * case-sensitively, once the database path and file name have been removed from the line.
	 */
	private static final String[] fixupErrorMarkers    		   = {"**** DbMarkCorrupt", "Error", "Unable to fixup"};
	
	/**
	 * Bare file names of helper programs and libraries; findLibraryPath or the app directory turns
	 * them into full paths.
	 */
	public static String wrapperExeName           = "LotusNotesWrapper.exe";
	public static String runAsCmd32Name           = "RunAsCmd32.exe";
	public static String runAsCmd64Name           = "RunAsCmd64.exe";
	public static String jniWinX86LibName         = "LotusJNIWinX86";
	public static String jniWinX64LibName         = "LotusJNIWinX64";
	public static String jniLinX86LibName         = "LotusJNILinX86";
	public static String jniLinX64LibName         = "LotusJNILinX64";
	public static String bmWinX86ExeName          = "LotusBMWinX86.exe";
	public static String bmWinX64ExeName          = "LotusBMWinX64.exe";
	public static String bmLinX86LibName          = "LotusBMLinX86";
	public static String bmLinX64LibName          = "LotusBMLinX64";
	public static String notesWinLibName          = "nnotes.dll";
	public static String notesLinLibName          = "libnotes.so";
	public static String fixupWinExeName          = "nfixup.exe";
	public static String fixupLinName             = "fixup";
	
	/**
	 * Set once the wrapper has been registered successfully; after that, openManager skips
	 * registration for every later manager in this JVM.
	 */
	protected static boolean runtimeInitialized = false;
	/**
	 * Only one manager is open at a time; openManager returns it again for the same ini path and
	 * otherwise releases it before building a new one.
	 */
	protected static LotusBackupManager currentManager = null;
	/**
	 * Holds either a failure message or the "already initialized" state string for the directories
	 * last opened; openManager refuses to build a manager while this holds anything else.
	 */
	protected static String dominoInitError = null;
	protected static String notesInitError = null;
	/**
	 * Filled lazily by executeCommand on Linux with the owner of the data directory; because it is
	 * static, the stat lookup runs only until it succeeds.
	 */
	protected static String fileOwner = "";                // Linux file owner
	
	protected String instanceName = "";
	/**
	 * Set by spoolArchiveLogs from the second element of the native result; getLogTime returns ""
	 * while it is null.
	 */
	protected String logTime      = "";
	
	/**
	 * -1 means not yet known; detectInstallType fills it on first use and reuses it while it holds
	 * 0 or 1.
	 */
	protected int architectureCache = -1;                  // store the architecture 0:x86, 1:x64
	
	protected LotusBackupManager$IniFileInfo iniFileInfo = null;
	
	// Runtime lib control
	protected LotusBackupManager$RuntimeLibControl runtimeLibControl = null;

	/**
	 * Entries are lowercase; isDatabase lowercases its input first, so "NSF" also counts as a
	 * database.
	 */
	public static final String[] DATABASE_EXTENSIONS     = { "box", "nsf", "ntf" };
	public static final String[] TRANS_LOG_EXTENSIONS    = { "txn", "lfh" };
	public static final List     databaseExtensionList   = Arrays.asList(DATABASE_EXTENSIONS);

	public abstract void checkAPICrash() throws LotusExpt;

	protected native String getLibVersion(); // get library version

	protected native String getNotesVersion();

	public String getNotesIniPath()
	{
		return iniFileInfo.getIniPath();
	}

	public String getAppDir()
	{
		return iniFileInfo.getAppDir();
	}

	public String getDataDir()
	{
		return iniFileInfo.getDataDir();
	}

	public String getVersion()
	{
		return getNotesVersion();
	}

	public native void chownNotes(String sData);

	public native void mkdirs(String sDirPath);

	protected native String[] listNotesFiles(String sDIIOPIOR, String sListPath);

	protected native String[] listNotesDBFiles(String sDIIOPIOR, String sListPath);

	protected native String backupNotesDB(String sSrcDBPath, String sDestDirPath);

	protected native String copyNotesFile(String sSrcFilePath, String sDestDirPath);

	protected native String[] spoolNotesArchiveLogs(String sDestDirPath, String sVolFileName);

	protected native String getNotesEnvironmentString(String sVariableName);

	protected native String recoverNotesBackupFile(String sBackupFilePath, final String sTime, final boolean bRenewDBID, final boolean bRenewRepID, final boolean bRenewDBIDIfNecessary);

	protected native String restoreNotesDB(String sBackupDBPath, String sDestDirPath, String sVolFileName);

	protected native String getNotesTransLogStyle();

	/**
	 * Returns null for a null list path; otherwise the native listing is turned into LotusFile
	 * objects by toLotusFiles, which throws on a failure status.
	 */
	public LotusFile[] listFiles(String sDIIOPIOR, LotusFile _ListPath) throws LotusExpt
	{
		// A string literal is interned, so every listFiles and listDBFiles call in the JVM
		// synchronises on this same monitor and native listings never overlap.
		synchronized ("\"\"")
		{
			if (_ListPath == null)
			{
				return null;
			}
			else
			{
				return toLotusFiles(_ListPath, listNotesFiles(sDIIOPIOR, _ListPath.getListLotusFilePath()));
			}
		}
	}

	/**
	 * Element 0 is the status; each later group of six holds the extension field, note-file name,
	 * logical path, file path and two time values. Integer division drops a partial trailing
	 * group: 14 elements give (14 - 1) / 6 = 2 records, and the last element is ignored.
	 */
	protected LotusFile[] toLotusFiles(LotusFile _ListPath, String[] sValues) throws LotusExpt
	{
		if (sValues == null || sValues.length < 1)
			throw new LotusExpt("Invalid return values");
		else if (!"AFC_LOTUS_SUCCESS".equals(sValues[0]))
			throw new LotusExpt(sValues[0]);

		int iOffset = 1;
		int iArrSegment = 6;
		ArrayList _results = new ArrayList();
		for (int i = 0; i < (sValues.length - iOffset) / iArrSegment; i++)
		{
			int iIdx = i * iArrSegment + iOffset;
			String sFileExt = sValues[iIdx];
			String sNotesFileName = sValues[iIdx + 1];
			String sLogicalPath = sValues[iIdx + 2];
			String sFilePath = sValues[iIdx + 3];
			File f = new File(sFilePath);
			try
			{
				// The canonical path resolves "." and ".." segments; if that fails, the plain
				// absolute path is used instead.
				sFilePath = f.getCanonicalPath();
			}
			catch (Exception e)
			{
				sFilePath = f.getAbsolutePath();
			}
			
			// retrieve the real file extension
			String sRealFileExt = "";
			String[] sFileNames = null;
			if (sFileExt != null)
			{
				// The real extension is the last part after splitting the extension field on ".";
				// a field that yields fewer than two parts leaves it "", which is never a database
				// extension.
				sFileNames = FileUtil.split(sFileExt, ".");
			}
			if (sFileNames != null && sFileNames.length >= 2)
			{
				sRealFileExt = sFileNames[sFileNames.length - 1];
			}			
			
			long lastModified = 0;
			// Only database files whose note-file name is "$NOTEFILE" take their time from the
			// native values: the date from element 4, plus the number in element 5, plus the local
			// zone and DST offsets. All other files use the file system's modification time.
			if (isDatabase(sRealFileExt) && "$NOTEFILE".equals(sNotesFileName))
			{
				lastModified = DateUtil.toDate(Long.parseLong(sValues[iIdx + 4])).getTime() + Long.parseLong(sValues[iIdx + 5]) + zoneOffset + dstOffset;
			}
			else
			{
				lastModified = new File(sFilePath).lastModified();
			}

			LotusFile _file = createLotusFile(sFileExt, sNotesFileName, sLogicalPath, lastModified, sFilePath, getDataDir(), _ListPath);
			// Entries that isSkipFile rejects are dropped, so the result can be shorter than the
			// record count, and can be empty.
			if (!isSkipFile(_file))
			{
				_results.add(_file);
			}
		}

		return (LotusFile[]) _results.toArray(new LotusFile[_results.size()]);
	}

	/**
	 * Lists from the root of the data directory, as built by getLotusFileDataDir.
	 */
	public LotusFile[] listFiles() throws LotusExpt
	{
		return listFiles(getLotusFileDataDir());
	}
	
	public LotusFile[] listFiles(LotusFile _ListLotusFile) throws LotusExpt
	{
		// Passes the two-quote marker string, which backupDB and copyDataFile also use to tell
		// local calls apart.
		return listFiles("\"\"", _ListLotusFile);
	}
	
	public LotusFile[] listDBFiles(String sDIIOPIOR, LotusFile _ListPath) throws LotusExpt
	{
		// Uses the same interned-literal monitor as listFiles, so DB listings and full listings
		// run one at a time.
		synchronized ("\"\"")
		{
			if (_ListPath == null)
			{
				return null;
			}
			else
			{
				return toLotusFiles(_ListPath, listNotesDBFiles(sDIIOPIOR, _ListPath.getListLotusFilePath()));
			}
		}
	}
	
	public LotusFile[] listDBFiles() throws LotusExpt
	{
		return listDBFiles(getLotusFileDataDir());
	}

	public LotusFile[] listDBFiles(LotusFile _ListLotusFile) throws LotusExpt
	{
		return listDBFiles("\"\"", _ListLotusFile);
	}

	public abstract LotusFile[] listLogFiles();
	
	public String backupDB(String sDIIOPIOR, String sSrcDBPath, String sDestDirPath, long lastModified)
	{
		// The native result string is returned unchanged; the destination's modification time is
		// set only when the call carries the two-quote marker, and the result of setLastModified
		// is ignored.
		String sResult = backupNotesDB(sSrcDBPath, sDestDirPath);
		if ("\"\"".equals(sDIIOPIOR))
		{
			new File(sDestDirPath).setLastModified(lastModified);
		}
		return sResult;
	}
	
	public String backupDB(String sSrcDBPath, String sDestDirPath, long lastModified)
	{
		return backupDB("\"\"", sSrcDBPath, sDestDirPath, lastModified);
	}

	/**
	 * Any exception is caught and its message becomes the returned result string, so this method
	 * never throws.
	 */
	public String copyDataFile(String sDIIOPIOR, String sSrcFilePath, String sDestDirPath, long lastModified)
	{
		String sResult = null;

		try
		{
			String sFullSrcPath = sSrcFilePath;
			// A path with no drive colon in its second character and no leading "/" is taken as
			// relative to the data directory: "mail/a.nsf" becomes <dataDir>/mail/a.nsf.
			if (sFullSrcPath.charAt(1) != ':' && !sFullSrcPath.startsWith("/")) // resolve a relative path against the data dir
			{
				sFullSrcPath = new File(getDataDir(), sSrcFilePath).getAbsolutePath();
			}

			sResult = copyNotesFile(sFullSrcPath, sDestDirPath);

			if ("\"\"".equals(sDIIOPIOR))
			{
				FileUtil.setLastModified(new File(sDestDirPath), lastModified);
			}
		}
		catch (Exception e)
		{
			sResult = e.getMessage();
		}

		return sResult;
	}

	public String copyDataFile(String sSrcFilePath, String sDestDirPath, long lastModified)
	{
		return copyDataFile("\"\"", sSrcFilePath, sDestDirPath, lastModified);
	}

	public String copyFileAbsolute(String sSrcFilePath, String sDestFilePath) // with absolute path
	{
		return copyNotesFile(sSrcFilePath, sDestFilePath);
	}

	public String spoolArchiveLogs(String sDestDirPath)
	{
		return spoolArchiveLogs(sDestDirPath, "");
	}

	/**
	 * The native result is expected to hold the status, the log time and a volume file name. With
	 * fewer than three elements a fixed message is returned and logTime keeps its old value.
	 */
	public String spoolArchiveLogs(String sDestDirPath, String sVolFileName)
	{
		String[] result = spoolNotesArchiveLogs(sDestDirPath, sVolFileName);
		if (result == null || result.length < 3)
		{
			return "Invalid return value";
		}
		else
		{
			logTime = result[1];
			String sVolFileNameResult = result[2];
			return result[0];
		}
	}

	public String getEnvironmentString(String sVarName)
	{
		return getNotesEnvironmentString(sVarName);
	}

	/**
	 * A time of zero or less is replaced by the current time. The time is formatted in GMT with
	 * timeStampPattern before it reaches native code, so the native side receives text such as
	 * "01/01/1970 00:00:01".
	 */
	public String recoverBackupFile(String sBackupFilePath, long lTime, boolean bRenewDBID, boolean bRenewRepID, boolean bRenewDBIDIfNecessary)
	{
		String result = null;

		String sTime = getTimeStringInGMT((lTime <= 0 ? System.currentTimeMillis() : lTime)); // in milliseconds
		logDebug("[recoverBackupFile] sBackupFilePath=" + sBackupFilePath + ", lTime=" + sTime + "(" + lTime + ")" + ", bRenewDBID=" + bRenewDBID + ", bRenewRepID=" + bRenewRepID + ", bRenewDBIDIfNecessary=" + bRenewDBIDIfNecessary);
		result = recoverNotesBackupFile(sBackupFilePath, sTime, bRenewDBID, bRenewRepID, bRenewDBIDIfNecessary);

		return result;
	}

	public String restoreDB(String sBackupDBPath, String sDestDirPath, String sVolFileName)
	{
		return restoreNotesDB(sBackupDBPath, sDestDirPath, sVolFileName);
	}

	public String getTransLogStyle()
	{
		return getNotesTransLogStyle();
	}

	public String getLogTime()
	{
		return logTime == null ? "" : logTime;
	}

	/**
	 * Returns null without a native call when the path's extension is not a database extension.
	 * Otherwise it needs at least six elements: status, three strings, a case-sensitivity flag and
	 * an index category type.
	 */
	public LotusBackupManager$LotusDBInfo getDBInfo(String sDatabasePath) throws LotusExpt
	{
		if (!isDatabase(getExtension(sDatabasePath)))
		{
			return null;
		}

		String[] sValues = getNotesDBInfo(sDatabasePath);
		if (sValues == null || sValues.length < 1)
			throw new LotusExpt("Invalid return values");
		else if (!"AFC_LOTUS_SUCCESS".equals(sValues[0]))
			throw new LotusExpt(sValues[0]);

		if (sValues.length < 6)
		{
			throw new LotusExpt("Invalid number of return values for database info");
		}

		int iOffset = 1;
		boolean bIsCaseSensitiveSearch = false;
		int iIndexCategoryType = -1;
		try
		{
			// Parsing failures are swallowed and the defaults are kept: a flag of "0" gives false
			// with type -1, flags "1" and "3" give true with type 3, and a bad type value after a
			// non-zero flag gives true with -1.
			bIsCaseSensitiveSearch = Integer.parseInt(sValues[iOffset + 3]) != 0;
			if (bIsCaseSensitiveSearch)
			{
				iIndexCategoryType = Integer.parseInt(sValues[iOffset + 4]);
			}
		}
		catch (Exception e)
		{}

		return new LotusBackupManager$LotusDBInfo(this, sValues[iOffset], sValues[iOffset + 1], sValues[iOffset + 2], bIsCaseSensitiveSearch, iIndexCategoryType);
	}

	public String getTransactionLogDir()
	{
		return iniFileInfo.getLogDir();
	}

	protected native String initNotes(String _sAppDir, String _sDataDir, String _sProductName, final String _sMinVersion, final String _sMaxVersion);
	protected native void termNotes();

	protected native String initNotesThread();
	protected native void termNotesThread();

	protected native void setDebug(int _iDebugLevel);
	
	protected native void setPreBackupAction(int _iMinBufFreeSize, int _Param4);
	
	protected native String[] getNotesDBInfo(String sDatabasePath);
	
	protected native void enableWrapper(boolean enable);  // win32 64 bit only, enabling Wrapper

	public static boolean isDatabase(LotusFile _lotusFile)
	{
		return isDatabase(_lotusFile.getFileExtension());
	}

	public static boolean isDatabase(String sExtension)
	{
		return databaseExtensionList.contains(sExtension.toLowerCase());
	}

	public static boolean isTransLogFile(LotusFile _lotusFile)
	{
		return isTransLogFile(_lotusFile.getBackupPath());
	}

	/**
	 * Compares the path's extension, lowercased, with "txn" and "lfh"; "NLOGCTRL.LFH" therefore
	 * counts as a transaction log file.
	 */
	public static boolean isTransLogFile(String sFilePath)
	{
		String sFileExt = getExtension(sFilePath);
		return Arrays.asList(TRANS_LOG_EXTENSIONS).contains(sFileExt.toLowerCase());
	}

	/**
	 * Skips a directory-link entry that is also a linked file, and any database-extension file
	 * that is not a note file; each skipped file is logged in debug mode.
	 */
	private static boolean isSkipFile(LotusFile _file)
	{
		boolean bResult = (_file.isDirLink() && _file.isLinkedFile()) || (isDatabase(_file) && !_file.isNoteFile());
		if (bResult == true)
		{
			logDebug("[LotusBackupManager.isSkipFile] Lotus File '" + _file.getLogicalPath() + "' is skipped.");
		}
		return bResult;
	}
	
	/**
	 * Returns the text after the last ".", so "a.b.nsf" gives "nsf" and "x." gives "". A name with
	 * no dot at all has lastIndexOf -1, so the whole name comes back. A null name gives "".
	 */
	public static String getExtension(String sFileName)
	{
		if (sFileName == null)
		{
			return "";
		}
		int indexPeriod = sFileName.lastIndexOf('.');

		if (indexPeriod == sFileName.length())
		{
			return "";
		}
		else
		{
			return sFileName.substring(indexPeriod + 1, sFileName.length());
		}
	}

	static void logDebug(String sDebug)
	{
		if (debugEnabled)
		{
			System.out.println(sDebug);
		}
	}

	/**
	 * Returns null for times of zero or less, and otherwise formats in the JVM's default time
	 * zone.
	 */
	public static String getTimeString(long _lTime)
	{
		return (_lTime <= 0 ? null : DateUtil.format(new Date(_lTime), timeStampPattern));
	}
	
	public static String getTimeStringInGMT(long _lTime)
	{
		return (_lTime <= 0 ? null : DateUtil.format(new Date(_lTime), timeStampPattern, Locale.getDefault(), TimeZone.getTimeZone("GMT")));
	}

	/**
	 * Builds the root entry of the data directory: type "$DIR", an empty sub-path, time 0 and no
	 * parent.
	 */
	public LotusFile getLotusFileDataDir()
	{
		return createLotusFile("", "$DIR", "", 0, getDataDir(), null, null);
	}
	
	protected abstract LotusFile createLotusFile(String sFileExt, String sFileType, String sSubPath, long lastModified, String sDataDir, String sLogDir, LotusFile _parentLotusFile);

	public static String getNotesAppDir(String sIniPath, boolean isDomino) throws LotusExpt
	{
		return new LotusBackupManager$IniFileInfo(sIniPath, true).getAppDir();
	}

	public static String getNotesDataDir(String sIniPath) throws LotusExpt
	{
		return new LotusBackupManager$IniFileInfo(sIniPath, false).getDataDir();
	}

	@SneakyThrows
	public static void updateIniFileForRestoration(String sIniPath, String sLogDir)
	{
		try
		{
			LotusBackupManager$IniFileInfo _iniFileInfo = new LotusBackupManager$IniFileInfo(sIniPath, false);
			_iniFileInfo.setIniVariable("TRANSLOG_Recreate_Logctrl", 1);

			if (sLogDir != null && !"".equals(sLogDir))
			{
				_iniFileInfo.setIniEntry("TRANSLOG_Path", sLogDir);
				_iniFileInfo.setIniEntry("Previous_TRANSLOG_Path", sLogDir);
			}
			else
			{
				// With no directory given, the log directory already recorded in the ini file is
				// the one whose control file gets deleted.
				sLogDir = _iniFileInfo.getLogDir();
			}

			// delete the existing transaction log control file
			File logctrl = new File(sLogDir, "nlogctrl.lfh");
			if (FileUtil.exists(logctrl) && !FileUtil.delete(logctrl))
			{
				throw new Exception("Deleting transaction log control file \"" + logctrl.getAbsolutePath() + "\" failed");
			}
		}
		catch (Exception e)
		{
			throw new Exception("Initialize Lotus Restore failed, Reason:" + e.getMessage());
		}
	}

	private static LotusBackupManager openManager(boolean _isDomino, LotusBackupManager$RuntimeLibControl runtimeLibControl, String instanceName, String sIniPath, boolean bRenewWrapper) throws LotusExpt
	{
		// The ini paths are compared as exact strings, so paths that differ only in letter case or
		// separators count as different and cause the current manager to be released.
		if (currentManager != null && currentManager.getNotesIniPath().equals(sIniPath))
		{
			return currentManager;
		}
		else
		{
			releaseManager();
		}
		
		LotusBackupManager manager = null;
		LotusBackupManager$IniFileInfo iniFileInfo = new LotusBackupManager$IniFileInfo(sIniPath, true);
		String initError = _isDomino ? dominoInitError : notesInitError;
		String currentLibraryState = "Library runtime has already been initialized as Directory Path=" + iniFileInfo.getDataDir() + ", Lotus Executable Path=" + iniFileInfo.getAppDir();
		// After a successful init on directories D and A, the stored value is "…Directory Path=D,
		// Lotus Executable Path=A"; reopening with the same directories matches it and passes.
		// Other directories or a stored error message throw, which asks for an application
		// restart.
		if (initError != null && !"".equals(initError) && !currentLibraryState.equals(initError))
		{
			// Error encountered that requires app restart
			throw new LotusExpt("Fail to create Lotus Backup Manager. Please restart the application. Error=" + initError);			
		}
				
		if (_isDomino)
		{
			manager = new LotusBackupManager$Domino(runtimeLibControl, instanceName, iniFileInfo);
		}
		else
		{
			manager = new LotusBackupManager$Notes(runtimeLibControl, instanceName, iniFileInfo);
		}
		
		// win32 64 bit only, enabling Wrapper
		if (configureWrapper(manager, _isDomino) && !runtimeInitialized)			
		{
			try
			{
				manager.ensureWrapperRegistered(bRenewWrapper);
				
				runtimeInitialized = true;
			}
			catch (LotusExpt$ResetEnv e)
			{
				// ResetEnv comes when an outdated wrapper has just been replaced; storing its
				// message in both fields makes every later openManager throw until the application
				// restarts.
				dominoInitError = e.getMessage();  // should also indicate no longer initialize the library, re-start requires
				notesInitError = e.getMessage();
				throw e;
			}
		}
		
		// run the pre-init checks before the runtime is initialized
		manager.runPreInitChecks();
		manager.applyNativeDebug();
		manager.initRuntimeLib();

		// Records the state string only after native init returns, so later opens of the same
		// directories pass the initError check.
		if (_isDomino)
		{
			dominoInitError = currentLibraryState;
		}
		else
		{
			notesInitError = currentLibraryState;
		}
		
		try
		{
			// The native calls inside need a thread context; the finally block ends that context
			// even when a check fails.
			manager.initRuntimeLibThread();
			try
			{
				manager.checkArchiveLogMode();
				manager.applyPreBackupAction();
			}
			finally
			{
				manager.termRuntimeLibThread();
			}
		}
		catch (LotusExpt e)
		{
			// On failure the runtime is terminated and the exception rethrown; currentManager is
			// then still null because it was released above.
			closeManager(manager);
			throw e;
		}
			
		currentManager = manager;
		return manager;
	}
	
	public static LotusBackupManager getNotesManager(LotusBackupManager$RuntimeLibControl runtimeLibControl, String instanceName, String sIniPath, boolean bRenewWrapper) throws LotusExpt
	{
		return openManager(false, runtimeLibControl, instanceName, sIniPath, bRenewWrapper);
	}

	public static LotusBackupManager getDominoManager(LotusBackupManager$RuntimeLibControl runtimeLibControl, String instanceName, String sIniPath, boolean bRenewWrapper) throws LotusExpt
	{
		return openManager(true, runtimeLibControl, instanceName, sIniPath, bRenewWrapper);
	}

	/**
	 * Ends the native runtime for the current manager and clears it, so the next factory call
	 * builds a fresh manager.
	 */
	public static void releaseManager()
	{
		if (currentManager != null)
		{			
			closeManager(currentManager);
			currentManager = null;
		}
	}
	
	private static void closeManager(LotusBackupManager manager)
	{
		// A termination failure is stored as the init error for both products, so openManager will
		// then refuse to build a manager and ask for a restart.
		if (manager != null)
		{
			try
			{					
				manager.termRuntimeLib();
			}
			catch (Exception ex)
			{
				dominoInitError = ex.getMessage();
				notesInitError = ex.getMessage();
			}
		}
	}

	// Case-insensitive file finder.
	private static File findFileIgnoreCase(String sDir, String sTargetName)
	{
		// Returns the first entry in listing order whose name matches, ignoring case; a null or
		// empty directory, a missing directory or no match gives null.
		if (sDir == null || "".equals(sDir))
		{
			return null;
		}

		File _dir = new File(sDir);
		if (_dir.exists())
		{
			File[] _files = _dir.listFiles();
			for (int i = 0; _files != null && i < _files.length; i++)
			{
				File _f = _files[i];
				if (sTargetName.equalsIgnoreCase(_f.getName()))
				{
					return _f;
				}
			}
		}

		return null;
	}

	public static String getDefaultNotesIniPath(boolean isDomino) throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled
	{
		String sIniName = "notes.ini";

		if (AppConfig.isWindows)
		{
			// The notes.ini path is determined by the following steps
			// Step 1) Search notes.ini in the LotusBin , e.g. C:\Program Files\IBM\Domino
			// Step 2) Search notes.ini in the LotusBin\Data, e.g. C:\Program Files\IBM\Domino\Data
			// Step 3) Search notes.ini in the Local App Data, e.g. C:\Users\<UserName>\AppData\Local\Lotus\Notes\Data
			String sAppDir = getAppDirFromRegistry(isDomino);

			File _iniFile = null;

			// Step 1) Search notes.ini in the LotusBin , e.g. C:\Program Files\IBM\Domino
			_iniFile = findFileIgnoreCase(sAppDir, sIniName);
			if (_iniFile != null)
			{
				return _iniFile.getAbsolutePath();
			}

			// Step 2) Search notes.ini in the LotusBin\Data , e.g. C:\Program Files\IBM\Domino\Data
			_iniFile = findFileIgnoreCase(new File(sAppDir, "Data").getAbsolutePath(), sIniName);
			if (_iniFile != null)
			{
				return _iniFile.getAbsolutePath();
			}

			// Step 3) Search notes.ini in the Local App Data, e.g. C:\Users\<UserName>\AppData\Local\Lotus\Notes\Data
			String sIniPath = System.getProperty("user.home");
			sIniPath += File.separator + "AppData";
			sIniPath += File.separator + "Local";
			sIniPath += File.separator + "Lotus" + File.separator + "Notes";
			sIniPath += File.separator + "Data";

			_iniFile = new File(sIniPath, sIniName);
			if (FileUtil.exists(_iniFile))
			{
				return _iniFile.getAbsolutePath();
			}
		}
		else // Linux
		{
			// Try the value "/local/notesdata/" only
			File _iniFile = new File("/local/notesdata/" + sIniName);
			if (_iniFile.exists())
			{
				return _iniFile.getAbsolutePath();
			}
		}

		// Returns "" instead of throwing when no candidate exists.
		return "";
	}

	// return array of environment variable in "key"="value" format
	private static String[] buildEnvironment(String _sAppDir)
	{
		// On Windows it copies the whole environment as "key=value" strings and puts the app dir
		// at the front of PATH, whatever the letter case of the key: PATH=C:\x becomes
		// PATH=<appDir>;C:\x. On other systems it returns null.
		if (AppConfig.isWindows)
		{
			List _propList = new ArrayList();
			Map _envMap = System.getenv();
			if (_envMap != null)
			{
				for (Iterator it = _envMap.entrySet().iterator(); it.hasNext();)
				{
					Entry entry = (Entry) it.next();
					String _key = (String) entry.getKey();
					String _value = (String) entry.getValue();
					// PATH should be case insensitive in Windows
					if (_sAppDir != null && !"".equals(_sAppDir) && _key.equalsIgnoreCase("PATH"))
					{
						_value = _sAppDir + ";" + _value;
					}
					_propList.add(_key + "=" + _value);
				}
			}
			return (String[]) _propList.toArray(new String[_propList.size()]);
		}

		return null;
	}

	public boolean isSupportedVersion(String sVer)
	{
		try
		{
			// The parsed number is truncated toward zero: "8.5" gives 8 and true, "9.0" gives
			// true, "10.0" gives false, and text that is not a number gives false.
			double dVer = Double.parseDouble(sVer);
			return (((long) dVer) >= 8 && ((long) dVer) <= 9);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	// Runs the API crash test in a separate BM executable so that a crash does not take down the JVM
	protected void runApiCrashTest(String _sTestName) throws LotusExpt
	{
		// The helper is chosen by OS and install type (1 selects the x64 build). It counts as
		// passed when any output line contains the test name. Otherwise the last output line, or
		// an exception message, becomes the reason in the thrown LotusExpt.
		String _sErrorMessage = "";
		
		try
		{
			String _sExeName = null;
			if (AppConfig.isWindows)
			{
				if (getInstallType() == 1)
				{
					_sExeName = bmWinX64ExeName;
				}
				else
				{
					_sExeName = bmWinX86ExeName;
				}			
			}
			else
			{
				if (getInstallType() == 1)
				{
					_sExeName = bmLinX64LibName;
				}
				else
				{
					_sExeName = bmLinX86LibName;
				}
			}
			
			String _sExePath = findLibraryPath(_sExeName);
			
			// The test name and ini path go together in a single argument string with their own
			// quotes.
			String[] _cmd = new String[]{_sExePath, "\"TEST=" + _sTestName +"\" \"INI=" + getNotesIniPath() + "\""};
			CommandResult cmdResult = executeCommand(_cmd, null, true, getAppDir(), getDataDir(), instanceName);
			Collection _outputs = cmdResult.getOutputLines();
			if (_outputs != null)
			{
				logDebug("<API Crash Test raw output>");
				String _sLine = null;
				for (Iterator it = _outputs.iterator(); it.hasNext();)
				{
					_sLine = it.next().toString();
					logDebug(_sLine);
					
					if (_sLine.contains(_sTestName))
					{
						return;
					}
					// Only the final line is kept as the failure reason; earlier lines appear only
					// in the debug output.
					if (!it.hasNext())
					{
						_sErrorMessage = _sLine;
					}
				}				
			}
		}
		catch (Exception e)
		{			
			_sErrorMessage = e.getMessage() == null ? "" : e.getMessage();			
		}
				
		// When no reason was found, the message ends after "fails" with no ", Reason:" suffix.
		throw new LotusExpt("[LotusBackupManager.checkAPICrash] api crash test fails" + (_sErrorMessage == null || "".equals(_sErrorMessage) ? _sErrorMessage : ", Reason:" + _sErrorMessage));
	}
			
	/**
	 * Sends the level from the system property to native code; a missing or non-numeric value
	 * sends 0.
	 */
	protected void applyNativeDebug()
	{
		int _iDebugLevel = 0;
		try
		{
			String _str = nativeDebugLevel;
			if (_str != null && !"".equals(_str))
			{
				_iDebugLevel = Integer.valueOf(_str).intValue();
			}
		}
		catch (Exception e)
		{}
		
		setDebug(_iDebugLevel);
	}

	/**
	 * Sends the minimum free buffer size, -1 unless the property parses, plus 1 or 0 depending on
	 * isPlatformSupported, which may itself throw.
	 */
	protected void applyPreBackupAction() throws LotusExpt
	{
		int _iMinBufFreeSize = -1;

		try
		{
			String _str = nativeMinBufFreeSize;
			if (_str != null && !"".equals(_str))
			{
				_iMinBufFreeSize = Integer.valueOf(_str).intValue();
			}
		}
		catch (Exception e)
		{}
		
		setPreBackupAction(_iMinBufFreeSize, isPlatformSupported() ? 1 : 0);
	}
	
	protected abstract boolean isPlatformSupported() throws LotusExpt;
	
	/**
	 * The runtime-lib methods below only log and delegate to runtimeLibControl, which owns the
	 * native init and term calls.
	 */
	protected void initRuntimeLib() throws LotusExpt
	{
		LotusBackupManager.logDebug("[LotusBackupManager] initRuntimeLib");		
		runtimeLibControl.initNotes(this);
	}
	
	protected void termRuntimeLib() throws LotusExpt
	{
		LotusBackupManager.logDebug("[LotusBackupManager] termRuntimeLib");
		runtimeLibControl.termNotes(this);
	}
	
	public void initRuntimeLibThread() throws LotusExpt
	{
		LotusBackupManager.logDebug("[LotusBackupManager] initRuntimeLibThread");		
		runtimeLibControl.initNotesThread(this);
	}
	
	public void termRuntimeLibThread()
	{
		LotusBackupManager.logDebug("[LotusBackupManager] termRuntimeLibThread");
		runtimeLibControl.termNotesThread(this);
	}   
	
	/**
	 * On Windows the value comes from the registry view in which the install was found; on Linux
	 * it comes from the ELF header of libnotes.so in the app dir. Once it holds 0 or 1, it is
	 * cached for the instance.
	 */
	protected int detectInstallType(boolean isDomino) throws LotusExpt			
	{
		if (architectureCache != 0 && architectureCache != 1)
		{
			architectureCache = AppConfig.isWindows ? getRegistryInstallType(isDomino) : getElfArchitecture(getAppDir());
		}
		return architectureCache;
	}
	
	protected abstract int getInstallType() throws LotusExpt;
		
	/**
	 * Order matters: installation first, then nnotes.dll or libnotes.so in the app dir, then JVM
	 * bitness on Linux, then the ini install type, and last the out-of-process API crash test. The
	 * first failure throws.
	 */
	private void runPreInitChecks() throws LotusExpt
	{
		if (skipInitCheck)
		{
			logDebug("Skip Lotus pre-init checking");
			return;
		}

		logDebug("Check if Lotus domino/notes are installed...");
		checkInstalled();
		logDebug("Check if library file nnotes.dll / libnotes.so could be found...");
		String _sLibName = AppConfig.isWindows ? notesWinLibName : notesLinLibName;
		File libFile = new File(getAppDir(), _sLibName);
		if (!FileUtil.exists(libFile))
		{
			throw new LotusExpt("Fail to locate " + _sLibName);
		}
		
		if (!AppConfig.isWindows)
		{			
			logDebug("Check if JVM architecture matched with Domino/Notes architecture...");
			// Install type 0 requires a 32-bit JVM and any other type requires a 64-bit JVM,
			// because the JNI library is loaded according to JVM bitness.
			if (getInstallType() == 0)
			{
				if (AppConfig.is64Bit)
				{
					throw new LotusExpt$InvalidVM("Please use a 32-bit JVM to backup " + getProductName());
				}
			}
			else
			{
				if (!AppConfig.is64Bit)
				{
					throw new LotusExpt$InvalidVM("Please use a 64-bit JVM to backup " + getProductName());
				}
			}
		}
		
		// 4. Check whether the install type is matched with notes.ini
		logDebug("Check if InstallType of notes.ini matches backup set type...");
		checkInstallType();
		
		// 5. api crash check
		logDebug("Check if api call will cause crashing...");
		checkAPICrash();
		
		logDebug("End Lotus pre-init checking");
	}
	
	/**
	 * Runs only the supported-version check, after native init; it is skipped when skipInitCheck
	 * is set.
	 */
	protected void checkArchiveLogMode() throws LotusExpt
	{
		if (skipInitCheck)
		{
			logDebug("Skip Lotus post-init checking");
			return;
		}		
		
		logDebug("Check if installed version of Lotus product is supported...");
		checkIsSupportedVersion();
		logDebug("End Lotus post-init checking");		
	}
	
	private static boolean isWrapperRegistered(String sVersion)
	{
		// A plain substring test on the version reported by the native library; null never counts
		// as registered.
		return (sVersion != null && sVersion.contains("Lotus Com Server EXE x86--1.1"));
	}
	
	// win32 64 bit only
	private static boolean configureWrapper(LotusBackupManager manager, boolean isDomino) throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled
	{
		// Returns false on every non-Windows system without calling enableWrapper. On Windows the
		// wrapper is enabled only for a 64-bit JVM with a registry install type of 0, and registry
		// failures throw NotInstalled.
		if (!AppConfig.isWindows)
		{
			return false;
		}
		
		boolean enable = AppConfig.is64Bit && getRegistryInstallType(isDomino) == 0;
		manager.enableWrapper(enable);
		return enable;
	}
	
	private static void runRegServer(boolean needRunAsCmd) throws LotusExpt
	{
		try
		{		
			ArrayList cmdList = new ArrayList();
			// The command is [RunAsCmd32/64 when requested] <wrapper path> /regserver, with each
			// program resolved through java.library.path.
			if (needRunAsCmd) // run the registration through RunAsCmd
			{
				cmdList.add(findLibraryPath(AppConfig.is64Bit ? runAsCmd64Name : runAsCmd32Name));
			}
			cmdList.add(findLibraryPath(wrapperExeName));
			cmdList.add("/regserver");
			
			runCommand((String[])cmdList.toArray(new String[cmdList.size()]), null, null, false);
			// A fixed 5000 ms pause before callers read the library version again to confirm that
			// registration worked.
			Thread.sleep(5000);
		}
		catch (Exception e)
		{
			String sMsg = "[LotusBackupManager.regLotusWrapper] " + e.getMessage();
		    throw new LotusExpt(sMsg);
		}
	}
	
	private void ensureWrapperRegistered(boolean needRunAsCmd) throws LotusExpt
	{
		// Registers the wrapper if it is missing or outdated, then checks that the registered version is usable
		boolean _isReinit = false;
		String _sVer = getLibVersion();
		// An empty or null version means no wrapper, so registration runs without a reset
		// afterwards.
		if (_sVer == null || "".equals(_sVer))
		{
			logDebug("[LotusBackupManager.registerWrapper] wrapper not found");
		}
		else
		{
			logDebug("[LotusBackupManager.registerWrapper] ver: " + _sVer);

			if (isWrapperRegistered(_sVer))
			{
				return;
			}
			// A wrapper with the wrong version is replaced, and the reset at the end signals that
			// the running environment is stale.
			_isReinit = true;
		}
		
		runRegServer(needRunAsCmd);
		_sVer = getLibVersion();
		logDebug("[LotusBackupManager.registerWrapper] ver: " + _sVer);
		
		if (_sVer == null || "".equals(_sVer) || !isWrapperRegistered(_sVer))
		{
			throw new LotusExpt("Please manually run \"" + wrapperExeName + " /regserver\"");
		}
		
		// A successful replacement still throws ResetEnv; openManager then stores this message so
		// that a restart is required.
		if (_isReinit)
		{
			throw new LotusExpt$ResetEnv("Wrapper version updated");
		}
	}

	private static String findLibraryPath(String _sExe)
	{
		// java.library.path entries are separated by ";" on Windows and ":" on Linux
		String[] _libPaths = StringUtil.split(System.getProperty("java.library.path"), AppConfig.isWindows ? ";" : ":");
		// Returns the canonical path of the first directory that contains the file; when none
		// does, the bare name comes back unchanged.
		if (_libPaths != null)
		{
			for (String _sLibPath : _libPaths)
			{
				File _libFile = new File(_sLibPath + File.separator + _sExe);
				if (FileUtil.exists(_libFile))
				{
					try
					{
						return _libFile.getCanonicalPath(); // remove redundant things such as ".." in the full path
					}
					catch (Exception e)
					{
						return _libFile.getAbsolutePath();
					}
				}
			}
		}
		return _sExe;
	}

	protected static String getLinuxAppBin(String sDir)
	{
		// Takes the parent three times, then appends "bin": "/opt/a/b/c/d" becomes "/opt/a/bin".
		// It throws if the path runs out of parents first.
		String sInput = sDir;
		// go up three directory levels
		for (int i = 0; i < 3; i++)
		{
			sInput = FileUtil.getParent(sInput);
			if (sInput == null)
			{
				throw new RuntimeException("[LotusBackupManager.getLinuxLotusAppBin] Invalid path");
			}
		}
		return (new File(sInput, "bin")).getAbsolutePath();
	}
	
	/**
	 * Puts all exports and the command into a single shell string run through "su -l <owner> -c".
	 * Command parts are joined with spaces and not quoted here, which is why verifyDatabase quotes
	 * its paths first.
	 */
	private static String[] buildLinuxCommand(String[] _command, String _sOwner, String _sAppDir, String _sDataDir, String _sJavaDir)
	{
		final String LD_LIBRARY_PATH = "LD_LIBRARY_PATH";
		final String LOTUS = "LOTUS";
		final String NOTES_DATA_DIR = "NOTES_DATA_DIR";
		final String Notes_ExecDirectory = "Notes_ExecDirectory"; // domino/notes binary location
		final String PATH = "PATH";
		final String PATH_SEPARATOR = ":";
		
		String _sJavaLibPath = "";
		String[] _sSplitStrs = StringUtil.split(System.getProperty("java.library.path"), PATH_SEPARATOR);
		// Rebuilds java.library.path with empty entries removed, so "a::b" becomes "a:b".
		for (String sSplitStr : _sSplitStrs)
		{
			if (sSplitStr != null && !"".equals(sSplitStr))
			{
				if (!"".equals(_sJavaLibPath))
				{
					_sJavaLibPath += PATH_SEPARATOR;
				}
				_sJavaLibPath += sSplitStr;
			}
		}
		// LD_LIBRARY_PATH starts with <appDir>/bin, then _sJavaDir, then the cleaned
		// java.library.path.
		String _sLDLibraryPath = (new File(_sAppDir, "bin")).getAbsolutePath() + PATH_SEPARATOR + _sJavaDir + PATH_SEPARATOR + _sJavaLibPath;
		// LOTUS is the parent of getLinuxAppBin(_sJavaDir), which is three directory levels above
		// _sJavaDir.
		String _sLotus = getLinuxAppBin(_sJavaDir);
		_sLotus = FileUtil.getParent(_sLotus);
		String _sPath = _sDataDir + PATH_SEPARATOR + (new File(_sJavaDir, "res/C")).getAbsolutePath();
		
		Map _sysEnv = System.getenv();
		if (_sysEnv != null)
		{
			for (Iterator it = _sysEnv.entrySet().iterator(); it.hasNext();)
			{
				Entry entry = (Entry) it.next();
				String _envKey = (String) entry.getKey();
				String _envValue = (String) entry.getValue();

				// Existing non-empty values of these five variables are appended after the
				// computed ones, so the computed directories come first in each search list.
				if (LD_LIBRARY_PATH.equals(_envKey))
				{
					if (_envValue != null && !"".equals(_envValue))
					{
						_sLDLibraryPath += PATH_SEPARATOR + _envValue;
					}
				}
				else if (LOTUS.equals(_envKey))
				{
					if (_envValue != null && !"".equals(_envValue))
					{
						_sLotus += PATH_SEPARATOR + _envValue;
					}
				}
				else if (NOTES_DATA_DIR.equals(_envKey))
				{
					if (_envValue != null && !"".equals(_envValue))
					{
						_sDataDir += PATH_SEPARATOR + _envValue;
					}
				}
				else if (Notes_ExecDirectory.equals(_envKey))
				{
					if (_envValue != null && !"".equals(_envValue))
					{
						_sJavaDir += PATH_SEPARATOR + _envValue;
					}
				}
				else if (PATH.equals(_envKey))
				{
					if (_envValue != null && !"".equals(_envValue))
					{
						_sPath += PATH_SEPARATOR + _envValue;
					}
				}
			}
		}

		// Exports are separated by ";" so the shell runs them before the command, which follows
		// after a space.
		String _sSetEnvVar = "export " + LD_LIBRARY_PATH + "=" + _sLDLibraryPath + ";";
		_sSetEnvVar += "export " + LOTUS + "=" + _sLotus + ";";
		_sSetEnvVar += "export " + NOTES_DATA_DIR + "=" + _sDataDir + ";";
		_sSetEnvVar += "export " + Notes_ExecDirectory + "=" + _sJavaDir + ";";
		_sSetEnvVar += "export " + PATH + "=" + _sPath + ";";
		for (String commandPart : _command)
		{
			_sSetEnvVar += " " + commandPart;
		}

		String[] _finalCommand = new String[] { "su", "-l", _sOwner, "-c", _sSetEnvVar };
		return _finalCommand;
	}
	
	protected static CommandResult executeCommand(String[] _command, File _workingPath, boolean _suspendUntilFinished, String _sAppDir, String _sDataDir, String _sJavaDir)
	throws LotusExpt, IOException, InterruptedException
	{
		String[] _sEnv = buildEnvironment(_sAppDir);
		
		// Only on Linux is the command rebuilt to run as the data directory's owner.
		if (!AppConfig.isWindows) // Linux
		{
			if (fileOwner == null || "".equals(fileOwner)) // Linux only, and this only requires once
			{
				try
				{
					String[] cmd = new String[] { "stat", "-c", "%U", _sDataDir };
					CommandResult cmdResult = runCommand(cmd, null, null, true);
					Collection _output = cmdResult.getStdoutLines();
					// Takes the first stdout line of "stat -c %U"; any failure is swallowed and
					// leaves the owner empty, which the check below turns into a LotusExpt.
					fileOwner = (String) _output.iterator().next();
				}
				catch (Exception e)
				{}
			}
			
			if (fileOwner == null || "".equals(fileOwner))
			{
				throw new LotusExpt("Fail to get owner of \"" + _sDataDir + "\"");
			}
			
			_command = buildLinuxCommand(_command, fileOwner, _sJavaDir, _sDataDir, _sAppDir);
		}

		// On Linux _sEnv is null because buildEnvironment only builds an array on Windows.
		return runCommand(_command, _sEnv, _workingPath, _suspendUntilFinished);
	}

	protected static CommandResult runCommand(String[] _command, String[] _sEnv, File _workingPath, boolean _suspendUntilFinished) throws IOException, InterruptedException
	{
		// The joined command string is used only for the debug log; the array is what actually
		// runs.
		StringBuffer _sCmd = new StringBuffer();
		for (String commandPart : _command)
		{
			_sCmd.append(commandPart);
			_sCmd.append(" ");
		}

		long _lStartTime = System.currentTimeMillis();
		logDebug("[LotusBackupManager.executeCmd] execute \"" + _sCmd.toString() + "\"");
		CommandResult result = CommandExecutor.execute(_command, _sEnv, _workingPath, _suspendUntilFinished);
		long _lEstimateTime = System.currentTimeMillis() - _lStartTime;
		// Elapsed time is shown in whole seconds by integer division, so 2999 ms logs as "2s".
		logDebug("[LotusBackupManager.executeCmd] execute ends, time elasped = " + (_lEstimateTime / 1000) + "s");

		return result;
	}

	/**
	 * The library is picked by OS and JVM bitness, not by install type. Load errors become
	 * LotusExpt, and libraryLoaded stays false so a later call tries again.
	 */
	private void loadNativeLibrary() throws LotusExpt
	{
		if (libraryLoaded)
		{
			return;
		}
		
		String _sLibrary = null;
		if (AppConfig.isWindows)
		{
			_sLibrary = AppConfig.is64Bit ? jniWinX64LibName : jniWinX86LibName;
		}
		else
		{
			_sLibrary = AppConfig.is64Bit ? jniLinX64LibName : jniLinX86LibName;
		}
				
		try
		{
			System.loadLibrary(_sLibrary); // loads from java.library.path
			libraryLoaded = true;
		}
		catch (SecurityException e)
		{
			String _sMsg = "[SecurityException] Unable to load " + _sLibrary + ". Error=" + e.getMessage();
			throw new LotusExpt(_sMsg);
		} 
		catch (UnsatisfiedLinkError e)
		{
			String _sMsg = "[UnsatisfiedLinkError] Unable to load " + _sLibrary + ". Error=" + e.getMessage();
			throw new LotusExpt(_sMsg);
		}
	}
	
	/**
	 * Loads the native library only; instances made this way have no runtime control and no ini
	 * info, and registerWrapper uses them just for version and wrapper calls.
	 */
	LotusBackupManager() throws LotusExpt
	{
		loadNativeLibrary();
	}
	
	public LotusBackupManager(LotusBackupManager$RuntimeLibControl runtimeLibControl, String instanceName, LotusBackupManager$IniFileInfo iniFileInfo) throws LotusExpt
	{
		// A null control is replaced with a new default RuntimeLibControl, so runtime init and
		// term always have something to delegate to.
		if (runtimeLibControl == null)
		{
			this.runtimeLibControl = new LotusBackupManager$RuntimeLibControl();
		}
		else
		{
			this.runtimeLibControl = runtimeLibControl;
		}
		this.instanceName = instanceName;
		this.iniFileInfo = iniFileInfo;

		loadNativeLibrary();
	}
	
	public abstract boolean isRunning();
	
	protected abstract String getProductName();
	
	public abstract void checkInstalled() throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled;

	public abstract void checkIsSupportedVersion() throws LotusExpt$InvalidDominoVersion, LotusExpt$InvalidNotesVersion;
	
	public abstract void checkInstallType() throws LotusExpt;

	public static boolean isRunning(boolean isServer, String sAppDir)
	{
		// Checks the process table for the known executable names
		String[] _exeNames;
		// Server checks use nserver.exe on Windows and "server" on Linux; client checks use the
		// three Notes names.
		if (isServer)
		{
			_exeNames = AppConfig.isWindows ? serverExecutableNames : serverProcessNames;
		}
		else
		{
			_exeNames = AppConfig.isWindows ? notesExecutableNames : notesProcessNames;
		}

		Iterator _it;
		String _sLine;
		String _sCmdLine;
		
		for (String _sExe : _exeNames)
		{
			if (AppConfig.isWindows)
			{
				_sCmdLine = "TASKLIST /FI \"imagename eq " + _sExe + "\"";
			}
			else
			{
				// On Linux the name becomes the full path under sAppDir, and each ps line is
				// matched against that path.
				_sExe = (new File(sAppDir, _sExe)).getAbsolutePath();
				
				_sCmdLine = "ps aux";
			}
			
			logDebug("[LotusBackupManager.isRunning] sCmdLine='" + _sCmdLine + "' ");
			try
			{
				CommandResult cmdResult = CommandExecutor.execute(_sCmdLine, null, null, true);
				_it = cmdResult.getOutputLines().iterator();
				while (_it.hasNext())
				{
					_sLine = _it.next().toString();
					// A substring match on any output line counts as running; a failed command is
					// ignored and the next name is tried.
					if (_sLine.contains(_sExe))
					{
						logDebug(_sLine);
						return true;
					}					
				}
			}	
			catch (Throwable e)
			{}
		}
		return false;
	}
	
	protected static String[] readRegistryPaths(boolean isDomino, String _32Bits, String _64Bits) throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled
	{
		RegistryAccess registry = new RegistryAccess();		
		String _subKey = (isDomino ? "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Domino\\Path" : "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Notes\\Path");
		// A first lookup with flag 0 returns the path with the label for the JVM's own bitness.
		String _sPath_jvm = registry.getRegistryValue(_subKey, 0, 1);					
		
		if (!"".equals(_sPath_jvm))
		{
			return new String[] {_sPath_jvm, (AppConfig.is64Bit ? _64Bits : _32Bits)};
		}
		
		// If that finds nothing, the other registry view is tried: a 64-bit JVM then reports the
		// 32-bit label and a 32-bit JVM the 64-bit label.
		if (AppConfig.is64Bit)
		{
			_sPath_jvm = registry.getRegistryValue(_subKey, 512, 1);
			if (!"".equals(_sPath_jvm))
			{
				return new String[] {_sPath_jvm, _32Bits}; // using a 64 bit application talks to a 32 bit application
			}
		}
		else
		{
			_sPath_jvm = registry.getRegistryValue(_subKey, 256, 1);
			if (!"".equals(_sPath_jvm))
			{
				return new String[] {_sPath_jvm, _64Bits};
			}
		}		
		
		// When no view holds the path, the exception type depends on the product, so callers can
		// tell Domino from Notes.
		String _sErr = "Failed to read registry from \"" + _subKey + "\"";
		if (isDomino)
		{
			throw new LotusExpt$DominoNotInstalled(_sErr);
		}
		else
		{
			throw new LotusExpt$NotesNotInstalled(_sErr);
		}		
	}
	protected static String getAppDirFromRegistry(boolean isDomino) throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled
	{
		if (AppConfig.isWindows)
		{
			String[] _strs = readRegistryPaths(isDomino, "x32", "x64");		
			return _strs[0];
		}
		
		// On non-Windows systems an empty string is returned and the registry is never read.
		return "";
	}

	protected static int getRegistryInstallType(boolean isDomino) throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled
	{
		String[] _strs = readRegistryPaths(isDomino, "x32", "x64");
		// Maps "x32" to 0 and anything else to 1, matching the 0:x86 and 1:x64 convention of
		// architectureCache.
		return "x32".equals(_strs[1]) ? 0 : 1;
	}
	
	protected static int getElfArchitecture(String sAppDir) throws LotusExpt
	{
		try
		{
			// Any failure reading the ELF header becomes a LotusExpt carrying the same message.
			int _iArch = LotusBackupManager$ELFArchitectureIdentifier.getELFFileArchitecture((new File(sAppDir, "libnotes.so")).getAbsolutePath());
			return _iArch;
		}
		catch (Exception e)
		{
			throw new LotusExpt(e.getMessage());
		}
	}

	public void verifyDatabase(String _sDBPath, boolean isDomino) throws LotusExpt, IOException, InterruptedException
	{
		// Passes instanceName as the _sJavaDir argument of the static overload.
		verifyDatabase(_sDBPath, getAppDir(), getDataDir(), instanceName, isDomino);
	}

	/**
	 * Finds the fixup program in the app dir on Windows, or in getLinuxAppBin(appDir) on Linux,
	 * and throws FileNotFoundException if it is missing. It then runs it with -J for Domino or -C
	 * for Notes and scans every output line for error markers.
	 */
	public static void verifyDatabase(String _sDBPath, String _sAppDir, String _sDataDir, String _sJavaDir, boolean isDomino) throws LotusExpt, IOException, InterruptedException
	{
		String _sExeName = null;
		String _sAppBin = null;
		if (AppConfig.isWindows)
		{
			_sExeName = fixupWinExeName;
			_sAppBin = _sAppDir;
		}
		else
		{
			_sExeName = fixupLinName;
			_sAppBin = getLinuxAppBin(_sAppDir);
		}
		  
		File fixupFile = new File(_sAppBin, _sExeName);
		if (!fixupFile.exists())
		{
			throw new FileNotFoundException("Cannot find " + _sExeName + " under " + _sAppBin);
		}

		ArrayList cmdList = new ArrayList();
		// On Linux the arguments are single-quoted because buildLinuxCommand joins them into one
		// shell string.
		cmdList.add(AppConfig.isWindows ? fixupFile.getAbsolutePath() : quoteForShell(fixupFile.getAbsolutePath()));

		if (isDomino)
		{
			cmdList.add("-J"); // domino
		}
		else
		{
			cmdList.add("-C"); // notes
		}

		cmdList.add(AppConfig.isWindows ? _sDBPath : quoteForShell(_sDBPath));

		logDebug("[LotusBackupManager.verifyDatabase] start fixupDatabase of " + _sDBPath);
		String[] _command = (String[]) cmdList.toArray(new String[cmdList.size()]);
		
		CommandResult cmdResult = executeCommand(_command, null, true, _sAppDir, _sDataDir, _sJavaDir);
		Collection _output = cmdResult.getOutputLines();
		String _sLine = null;
		for (Iterator it = _output.iterator(); it.hasNext();)
		{
			_sLine = it.next().toString();
			
			// remove the database path and its file name from the line so that they are not taken as error markers
			String sShortFileName = StringUtil.replace(_sLine, _sDBPath, "");
			String sDBFileName = FileUtil.getFileName(_sDBPath);
			// Example: for "/d/mail/Error.nsf", the line "Error.nsf ok" first loses the full path
			// and then the name "Error.nsf", so no marker remains. When the path is only a bare
			// file name, the second removal is skipped.
			if (!_sDBPath.equals(sDBFileName))
			{
				sShortFileName = StringUtil.replace(sShortFileName, sDBFileName, "");
			}
			
			logDebug("[LotusBackupManager.verifyDatabase] check sCmdLine='" + _sLine + "' ");
			for (String _sErrorName : fixupErrorMarkers)
			{
				if (sShortFileName.contains(_sErrorName))
				{
					logDebug("[LotusBackupManager.verifyDatabase] error='" + _sLine + "' ");
					// The first matching line is thrown as the error; remaining output is not
					// examined.
					throw new LotusExpt(_sLine);
				}
			}							
		}
		
		logDebug("[LotusBackupManager.verifyDatabase] end fixupDatabase of " + _sDBPath + " successfully");
	}

	// Wraps a value in single quotes so the Linux shell keeps it as one argument
	private static String quoteForShell(String _sValue)
	{
		// Each embedded quote closes the quoted text, adds an escaped quote and reopens it: a'b
		// becomes 'a'\''b'.
		return "'" + _sValue.replace("'", "'\\''") + "'";
	}

	private static String getLibVersionOrUnknown(LotusBackupManager _manager)
	{
		String _sVersion = _manager.getLibVersion();
		if (_sVersion == null || "".equals(_sVersion))
		{
			// "Unknown" never passes isWrapperRegistered, so a missing version leads to
			// registration.
			_sVersion = "Unknown";
		}
		return _sVersion;
	}
	
	public static LotusBackupManager$RegisterLotusWrapperResult registerWrapper(boolean isDomino, boolean needRunAsCmd)
	{		
		// Every outcome, including any Throwable, is recorded in the result rather than thrown, so
		// callers read success or error from the returned object.
		LotusBackupManager$RegisterLotusWrapperResult result = new LotusBackupManager$RegisterLotusWrapperResult();
		
		try
		{
			LotusBackupManager _manager;
			if (isDomino)
			{
				_manager = new LotusBackupManager$Domino();
			}
			else
			{
				_manager = new LotusBackupManager$Notes();
			}
			boolean isSupported = configureWrapper(_manager, isDomino); 
			String _sVer = getLibVersionOrUnknown(_manager);
			result.addResult("Detected Lotus Wrapper version=" + _sVer);

			// Skip checking the version for windows 32 bit host.
			if (isSupported && !isWrapperRegistered(_sVer))
			{
				runRegServer(needRunAsCmd);
				_sVer = getLibVersionOrUnknown(_manager);
				if (isWrapperRegistered(_sVer))
				{
					result.addResult("Registered Lotus Wrapper version=" + _sVer);
				}
				else
				{
					throw new LotusExpt("Failed to register instance " + wrapperExeName);
				}
			}
			else
			{
				// Also reached when the wrapper already reports the expected version.
				result.addResult("Registration of Lotus Wrapper is not required");
			}
		}
		catch (Throwable e)
		{
			result.setError(e);
		}
		
		return result;
	}

	public static void main(String[] args) throws LotusExpt
	{
		// Opens a Domino manager with a default runtime control for a fixed ini path, then
		// releases it at once; the local ini path is not used.
		String _sIniPath = "C:\\Program Files\\IBM\\Lotus\\Domino\\notes.ini";
		getDominoManager(null, "/usr/local/cbp", "/100GB_thin/local/dominodata/notes.ini", false);
		releaseManager();
	}
}
