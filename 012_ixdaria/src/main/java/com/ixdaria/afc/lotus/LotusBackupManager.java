/*
 * Drives Notes and Domino backups through native methods. The public operations list, copy, back
 * up and spool files by calling a native routine. They then check the returned string arrays,
 * whose first element is a status token and whose remaining elements are fixed-width records.
 * Paths come from the iniFileInfo field, and runtime start and stop go through a
 * LotusNotesController. Static helpers find notes.ini, detect running Notes or Domino processes
 * and run the fixup tool; on Linux they wrap each command in su as the data directory's owner,
 * with Notes environment variables. Static fields hold the active manager, the last error and the
 * cached Linux owner, shared by all instances.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.sharepoint.CmdLineRunner;
import com.ixdaria.sharepoint.ProcessResult;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class LotusBackupManager
{
	public static final String sFileSeparator = File.separator;

	/**
	 * Read once at class load; setting the property to true, in any case, makes logMessage print
	 * to standard output.
	 */
	public static final boolean bDebugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.debug"));

	protected static final String sNativeDebugLevel = System.getProperty("com.ixdaria.afc.lotus.native.debuglevel");

	protected static final String sNativeMinBufFreeSize = System.getProperty("com.ixdaria.afc.lotus.native.minbufreesize");

	protected static final boolean bSkipInitCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.skip.init.check"));

	/**
	 * Added to native database timestamps in parseBackupFiles; both offsets are added as plain
	 * millisecond values.
	 */
	private int iOffsetMs;

	private int iOffsetSec;

	// --------------------------------------------------------------------------------

	private static boolean bRuntimeLoaded = false;

	private static int iWaitIntervalMs = 5000;

	/**
	 * 120 intervals of 5000 ms, so 600000 ms.
	 */
	private static int iMaxWaitMs = LotusBackupManager.iWaitIntervalMs * 120;

	private static String sDateFormat = "MM/dd/yyyy HH:mm:ss";

	protected static boolean bInitialized = false;

	/**
	 * The manager torn down by terminate(); shared by every instance.
	 */
	protected static LotusBackupManager manager = null;

	/**
	 * Set by terminateManager from a caught exception's message; the detail field receives the
	 * same text.
	 */
	protected static String sLastError = null;

	protected static String sLastErrorDetail = null;

	// Owner of the notes data directory, used to run commands on Linux
	protected static String linuxOwner = "";

	protected String sNotesDataDir;

	/**
	 * Set by spoolArchiveLogs from the second element of the native result; getArchiveLogDir maps
	 * null to an empty string.
	 */
	protected String sArchiveLogDir;

	protected NotesIniFile iniFileInfo;

	protected LotusNotesController notesController;

	public String getTransLogPath()
	{
		return iniFileInfo.getTransLogPath();
	}

	public String getIniPath()
	{
		return iniFileInfo.getIniPath();
	}

	public String getAppDir()
	{
		return iniFileInfo.getAppDir();
	}

	/**
	 * Yields the notes.ini Directory value, which NotesIniFile.getProgramDir returns.
	 */
	public String getDataDir()
	{
		return iniFileInfo.getProgramDir();
	}

	// --------------------------------------------------------------------------------

	public static final String[] sDatabaseExts = { "box", "nsf", "ntf" };

	public static final String[] sLogExts = { "txn", "lfh" };

	// Extensions of Notes database files
	public static final List dbExtList = Arrays.asList(sDatabaseExts);

	// --------------------------------------------------------------------------------

	public static String wrapperExeName = "LotusNotesWrapper.exe";

	public static String runAsCmd32Name = "RunAsCmd32.exe";

	public static String runAsCmd64Name = "RunAsCmd64.exe";

	public static String jniWinX86Lib = "LotusJNIWinX86";

	public static String jniWinX64Lib = "LotusJNIWinX64";

	public static String jniLinX86Lib = "LotusJNILinX86";

	public static String jniLinX64Lib = "LotusJNILinX64";

	public static String bmWinX86Exe = "LotusBMWinX86.exe";

	public static String bmWinX64Exe = "LotusBMWinX64.exe";

	public static String bmLinX86Lib = "LotusBMLinX86";

	public static String bmLinX64Lib = "LotusBMLinX64";

	public static String notesDllName = "nnotes.dll";

	public static String notesSoName = "libnotes.so";

	public static String fixupExeName = "nfixup.exe";

	public static String fixupName = "fixup";

	// --------------------------------------------------------------------------------
	// Public Method
	// --------------------------------------------------------------------------------

	/**
	 * Get the list of files in the Lotus database directory.
	 *
	 * @param sLotusOption
	 * @param lotusDoc
	 * @return list of entries, or <font color="blue">null</font> if lotusDoc is <font color="blue">null</font>
	 * @exception LotusException thrown if the Lotus Domino returns some error code
	 */
	public LotusDatabaseEntry[] listDatabaseFiles( String sLotusOption, LotusDatabaseEntry lotusDoc ) throws LotusException
	{
		// The lock is an interned string literal, so listings are serialized across every manager
		// instance, not just this one.
		synchronized ("\"\"")
		{
			if (lotusDoc == null)
			{
				return null;
			}

			String sDbPath = lotusDoc.getDatabasePath();
			// The native listing returns a status followed by six strings per file, which
			// parseBackupFiles decodes.
			String[] sFilesInfo = listNotesFiles(sLotusOption, sDbPath);
			return parseBackupFiles(lotusDoc, sFilesInfo);
		}
	}

	/**
	 * parseBackupFiles
	 *
	 * @param lotusDoc LotusDatabaseEntry
	 * @param sResults String[]
	 * @throws LotusException
	 * @return LotusDatabaseEntry[]
	 */
	protected LotusDatabaseEntry[] parseBackupFiles( LotusDatabaseEntry lotusDoc, String[] sResults ) throws LotusException
	{
		if (sResults == null || sResults.length < 1)
		{
			throw new LotusException("Invalid return values");
		}
		// Any status other than the success token becomes the exception message, so the native
		// error text reaches the caller.
		if (!"AFC_LOTUS_SUCCESS".equals(sResults[0]))
		{
			throw new LotusException(sResults[0]);
		}

		int startIndex = 1;
		int itemCount = 6;
		List lotusFileList = new ArrayList();
		// Integer division drops a trailing partial record: 13 elements give (13 - 1) / 6 = 2
		// entries, and a 14th element is ignored.
		for (int i = 0; i < ((sResults.length - startIndex) / itemCount); i++)
		{
			// Record i starts at 6i + 1; its fields are name, class, replica id, path, a date
			// value and extra milliseconds.
			int dataIndex = i * itemCount + startIndex;
			String sFileName = sResults[dataIndex];
			String sFileClass = sResults[dataIndex + 1];
			String sFileReplicaId = sResults[dataIndex + 2];
			String sFilePath = sResults[dataIndex + 3];
			File osFile = new File(sFilePath);
			String sCanonicalPath;
			try
			{
				sCanonicalPath = osFile.getCanonicalPath();
			}
			catch (Exception e)
			{
				// If canonicalization throws, the absolute path is used so the entry still gets a
				// path.
				sCanonicalPath = osFile.getAbsolutePath();
			}

			String sExt = "";
			// The extension is the last piece after splitting on dots; with fewer than two pieces
			// it stays empty.
			String aFileName[] = sFileName != null ? FileUtil.split(sFileName, ".") : null;
			if (aFileName != null && aFileName.length >= 2)
			{
				sExt = aFileName[aFileName.length - 1];
			}
			long lLastModified;
			// Only note files with a database extension use the native timestamp: DateUtil
			// converts the date field, then the millisecond field and both offsets are added.
			// Every other file takes the file system's modification time, which is 0 when the file
			// cannot be read.
			if (isDatabaseExtension(sExt) && "$NOTEFILE".equals(sFileClass))
			{
				// A non-numeric date or millisecond field throws NumberFormatException out of this
				// method.
				Date date = DateUtil.toDate(Long.parseLong(sResults[dataIndex + 4]));
				lLastModified = date.getTime() + Long.parseLong(sResults[dataIndex + 5]) + iOffsetMs + iOffsetSec;
			}
			else
			{
				lLastModified = new File(sCanonicalPath).lastModified();
			}
			// The subclass builds the entry, and isSkipFile decides whether it is kept.
			LotusDatabaseEntry file = createBackupFile(sFileName, sFileClass, sFileReplicaId, lLastModified, sCanonicalPath, getDataDir(), lotusDoc);
			if (!isSkipFile(file))
			{
				lotusFileList.add(file);
			}
		}
		return (LotusDatabaseEntry[]) lotusFileList.toArray(new LotusDatabaseEntry[lotusFileList.size()]);
	}

	/**
	 * Back up a database to the local backup path.
	 *
	 * @return the result returned by the native backup
	 */
	public String backupDatabase(String sLotusOption, String sLotusDbPath, String sLocalBackupRoot, long lDbModified)
	{
		// The backup is written before the timestamp is set, since writing the file afterwards
		// would change its modification time.
		String sReturnValue = backupNotesDB(sLotusDbPath, sLocalBackupRoot);
		// Set Last Modified Time
		if ("\"\"".equals(sLotusOption))
		{
			// Only the default option, the two-character string of two double quotes used by the
			// WithDefaultOption wrappers, applies lDbModified; any other option leaves the time as
			// written.
			File file = new File(sLocalBackupRoot);
			file.setLastModified(lDbModified);
		}
		return sReturnValue;
	}

	/**
	 * Copy a database file to the local backup path.
	 *
	 * @return the result returned by the native copy, or the error message of a caught exception
	 */
	public String copyDatabaseFile(String sLotusOption, String sLotusPath, String sLocalBackupRoot, long lLastModified)
	{
		String sLotusFilePath = sLotusPath;
		String sReturnValue;
		try
		{
			// a path that is neither a drive path nor starts with "/" is resolved against the data directory
			if (sLotusFilePath.charAt(1) != ':' && !sLotusFilePath.startsWith("/"))
			{
				// For example, mail\a.nsf becomes that path under the data directory, while
				// C:\x.nsf or /x.nsf is used as given.
				sLotusFilePath = new File(getDataDir(), sLotusPath).getAbsolutePath();
			}
			sReturnValue = copyNotesFile(sLotusFilePath, sLocalBackupRoot);

			// Set Last Modified Time
			if ("\"\"".equals(sLotusOption))
			{
				FileUtil.setLastModified(new File(sLocalBackupRoot), lLastModified);
			}
		}
		catch (Exception e)
		{
			// Every failure, including a path shorter than two characters that makes charAt throw,
			// is returned as text rather than thrown, so callers must inspect the string.
			sReturnValue = e.getMessage();
		}
		return sReturnValue;
	}

	/**
	 * copyFile - copy a file from source to destination
	 *
	 * @param sLocalSource String
	 * @param sDestination String
	 */
	public String copyFile(String sLocalSource, String sDestination)
	{
		// Uses the same native copy but does not resolve the path or set the modification time.
		return copyNotesFile(sLocalSource, sDestination);
	}

	/**
	 * Spool the archive logs to the local backup path.
	 *
	 * @return the result returned by the native spool, or "Invalid return value"
	 */
	public String spoolArchiveLogs(String sLocalBackupRoot, String sBatchSize)
	{
		// The native result holds the status, the archive log directory and a year value; fewer
		// than three elements yields the fixed error text and leaves sArchiveLogDir unchanged.
		String[] spoolResults = spoolNotesArchiveLogs(sLocalBackupRoot, sBatchSize);
		if (spoolResults == null || spoolResults.length < 3)
		{
			return "Invalid return value";
		}
		sArchiveLogDir = spoolResults[1];
		String sBackupYear = spoolResults[2];
		return spoolResults[0];
	}

	/**
	 * getArchiveLogDir
	 *
	 * @return String
	 */
	public String getArchiveLogDir()
	{
		return sArchiveLogDir == null ? "" : sArchiveLogDir;
	}

	/**
	 * getDatabaseInfo
	 *
	 * @param sNotesPath String
	 * @throws LotusException
	 * @return NotesDBInfo, or null if the path is not a database file
	 */
	public NotesDBInfo getDatabaseInfo(String sNotesPath) throws LotusException
	{
		// Non-database paths, including null, return null before any native call.
		String sExt = getFileExtension(sNotesPath);
		if (!isDatabaseExtension(sExt))
		{
			return null;
		}
		String[] fileInfo = this.getNotesDBInfo(sNotesPath);
		if (fileInfo == null || fileInfo.length < 1)
		{
			throw new LotusException("Invalid return values");
		}
		if (!"AFC_LOTUS_SUCCESS".equals(fileInfo[0]))
		{
			throw new LotusException(fileInfo[0]);
		}
		// The length check comes after the status check, so an error status with no further fields
		// still reports its own message.
		if (fileInfo.length < 6)
		{
			throw new LotusException("Invalid number of return values for database info");
		}
		// After the status come name, path, replica id, a flag indicator and, when the indicator
		// is non-zero, the flag value.
		int baseIndex = 1;
		boolean isFlagged = false;
		int flagValue = -1;
		// Parse failures are swallowed. A bad indicator leaves the entry unflagged with value -1.
		// A valid non-zero indicator followed by a bad value leaves it flagged with value -1.
		try
		{
			int i = Integer.parseInt(fileInfo[baseIndex + 3]);
			isFlagged = i != 0;
			if (isFlagged)
			{
				flagValue = Integer.parseInt(fileInfo[baseIndex + 4]);
			}
		}
		catch (Exception e)
		{
		}
		return new NotesDBInfo(this, fileInfo[baseIndex], fileInfo[baseIndex + 1], fileInfo[baseIndex + 2], isFlagged, flagValue);
	}

	// --------------------------------------------------------------------------------
	// Native Methods
	// --------------------------------------------------------------------------------

	public native void mkdirs(String sPath);

	public native void chownNotes(String sPath);

	// --------------------------------------------------------------------------------
	// Notes Native Methods
	// --------------------------------------------------------------------------------

	protected native String[] listNotesFiles(String sLotusOption, String sNotesDataDir);

	protected native String backupNotesDB(String sLotusFilePath, String sLocalDbName);

	protected native String[] getNotesDBInfo(String sLotusFilePath);

	protected native String copyNotesFile(String sLotusFilePath, String sLocalDbName);

	protected native String[] spoolNotesArchiveLogs(String sLotusFilePath, String sLocalFileName);

	protected native void termNotes();

	protected native String initNotesThread();

	protected native void termNotesThread();

	// --------------------------------------------------------------------------------
	// Common Methods
	// --------------------------------------------------------------------------------

	public static void terminate()
	{
		// Clears the static manager after termination, so a second call does nothing; failures are
		// recorded in sLastError, not thrown.
		if (manager != null)
		{
			terminateManager(manager);
			manager = null;
		}
	}

	private static void terminateManager(LotusBackupManager manager)
	{
		try
		{
			if (manager != null)
			{
				manager.terminateRuntimeLib();
			}
		}
		catch (Exception e)
		{
			sLastError = e.getMessage();
			sLastErrorDetail = sLastError;
		}
	}

	private static final String[] serviceExeNames = new String[] { "nservice.exe" };

	private static final String[] serverExeNames = new String[] { "nserver.exe" };

	private static final String[] serverProcessNames = new String[] { "server" };

	private static final String[] clientExeNames = new String[] { "notes.exe", "nlnotes.exe", "notes2.exe" };

	private static final String[] clientProcessNames = new String[] { "notes", "lnotes", "notes2" };

	private static final String[] errorKeywords = new String[] { "error" };

	/**
	 * fixupDatabase fails on the first output line that contains any of these substrings, matched
	 * case-sensitively.
	 */
	private static final String[] fixupErrorMarkers = new String[] { "**** DbMarkCorrupt", "Error", "Unable to fixup" };

	/**
	 * Case-insensitive lookup of a direct child. Returns null for an empty or missing directory or
	 * when no name matches; otherwise returns the first match in listing order.
	 */
	private static File findFileIgnoreCase(String path, String fileName)
	{
		if (path == null || "".equals(path))
		{
			return null;
		}
		File dir = new File(path);
		if (!dir.exists())
		{
			return null;
		}
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			File file = files[i];
			if (fileName.equalsIgnoreCase(file.getName()))
			{
				return file;
			}
		}
		return null;
	}

	/**
	 * On Windows it tries the registry program path, then its Data subfolder, then the per-user
	 * AppData Lotus Notes Data folder; elsewhere only /local/notesdata is checked. Returns an
	 * empty string when nothing is found, but a failed registry read throws instead of falling
	 * through.
	 */
	public static String getNotesIniPath(boolean isDomino) throws LotusTimeoutException, LotusNotFoundException
	{
		String sNotesURL = "notes.ini";
		File iniFile;
		if (SystemInfo.IS_WINDOWS)
		{
			String dataDir = getProgramPath(isDomino);
			if ((iniFile = findFileIgnoreCase(dataDir, sNotesURL)) != null)
			{
				return iniFile.getAbsolutePath();
			}
			dataDir = new File(dataDir, "Data").getAbsolutePath();
			if ((iniFile = findFileIgnoreCase(dataDir, sNotesURL)) != null)
			{
				return iniFile.getAbsolutePath();
			}

			dataDir = System.getProperty("user.home") + File.separator + "AppData" + File.separator + "Local" + File.separator + "Lotus" + File.separator + "Notes"
					+ File.separator + "Data";
			// Unlike the first two lookups, this one matches the file name exactly as given.
			iniFile = new File(dataDir, sNotesURL);
			if (FileUtil.exists(iniFile))
			{
				return iniFile.getAbsolutePath();
			}
		}
		else
		{
			iniFile = new File("/local/notesdata/" + sNotesURL);
			if (iniFile.exists())
			{
				return iniFile.getAbsolutePath();
			}
		}

		return "";
	}

	/**
	 * Returns null off Windows. On Windows it copies every variable as NAME=value and prepends
	 * sPathInfo and a semicolon to PATH: with PATH=C:\a and sPathInfo C:\bin, the entry becomes
	 * PATH=C:\bin;C:\a.
	 */
	private static String[] buildEnvironment(String sPathInfo)
	{
		if (!SystemInfo.IS_WINDOWS)
		{
			return null;
		}

		List envVars = new ArrayList();
		Map envMap = System.getenv();
		if (envMap != null)
		{
			for (Iterator iter = envMap.entrySet().iterator(); iter.hasNext();)
			{
				Map.Entry entry = (Map.Entry) iter.next();
				String varName = (String) entry.getKey();
				String varValue = (String) entry.getValue();
				if (sPathInfo != null && !"".equals(sPathInfo) && varName.equalsIgnoreCase("PATH"))
				{
					varValue = sPathInfo + ";" + varValue;
				}
				envVars.add(varName + "=" + varValue);
			}
		}
		return (String[]) envVars.toArray(new String[envVars.size()]);
	}

	/**
	 * termRuntimeLib
	 *
	 * @throws LotusException
	 */
	protected void terminateRuntimeLib() throws LotusException
	{
		logMessage("[LotusBackupManager] termRuntimeLib");
		// The Domino subclass runs this step first and then checks the server.
		notesController.terminateNotes(this);
	}

	/**
	 * initRuntimeLibThread
	 *
	 * @throws LotusException
	 */
	public void initRuntimeLib() throws LotusException
	{
		logMessage("[LotusBackupManager] initRuntimeLibThread");
		notesController.initializeNotes(this);
	}

	/**
	 * termRuntimeLibThread
	 */
	public void terminateRuntimeLibThread()
	{
		logMessage("[LotusBackupManager] termRuntimeLibThread");
		notesController.terminateNotesThread(this);
	}

	/*
	 * Goes up three directory levels from the notes binary directory and returns its "bin" sub-directory.
	 */
	protected static String getLinuxAppBin(String sNotesBin)
	{
		// For example, /opt/a/notes/latest/linux climbs to /opt/a/notes/latest, then /opt/a/notes,
		// then /opt/a, and the method returns /opt/a/bin; a null parent before the third step
		// throws RuntimeException.
		String sLotusBin = sNotesBin;
		for (int i = 0; i < 3; i++)
		{
			if ((sLotusBin = FileUtil.getParent(sLotusBin)) == null)
			{
				throw new RuntimeException("[LotusBackupManager.getLinuxLotusAppBin] Invalid path");
			}
		}
		File file = new File(sLotusBin, "bin");
		return file.getAbsolutePath();
	}

	/**
	 * Wraps the command for su -l as the given user, with a -c script that exports
	 * LD_LIBRARY_PATH, LOTUS, NOTES_DATA_DIR, Notes_ExecDirectory and PATH before running the
	 * quoted command words. Each built value is extended by a colon and the current environment's
	 * non-empty value of the same variable, matched case-sensitively.
	 */
	private static String[] buildLinuxCommand(String[] sCommands, String lotusUser, String sLotusDataDir, String sNotesDataDir, String sNotesBin)
	{
		String sLDLibraryPathTag = "LD_LIBRARY_PATH";
		String sLotusTag = "LOTUS";
		String sNotesDataDirTag = "NOTES_DATA_DIR";
		String sNotesExecDirTag = "Notes_ExecDirectory";
		String sPathInfoTag = "PATH";
		String sSep = ":";
		String sLibPath = "";
		String sJavaLibPath = System.getProperty("java.library.path");
		String[] aPaths = StringUtil.split(sJavaLibPath, sSep);
		// Rebuilds java.library.path as a colon-joined list, dropping any empty elements.
		for (int i = 0; i < aPaths.length; i++)
		{
			String sPath = aPaths[i];
			if (sPath == null || "".equals(sPath))
			{
				continue;
			}
			if (!"".equals(sLibPath))
			{
				sLibPath += sSep;
			}
			sLibPath += sPath;
		}

		String sLotusDir = sNotesBin;
		// Library path order: the Lotus data directory's bin, the notes binary directory, the
		// cleaned Java library path, then any inherited LD_LIBRARY_PATH.
		String sLDLibraryPath = new File(sLotusDataDir, "bin").getAbsolutePath();
		sLDLibraryPath += sSep + sLotusDir;
		sLDLibraryPath += sSep + sLibPath;

		// LOTUS is the parent of the derived bin directory, three levels above the binary
		// directory: /opt/a in the getLinuxAppBin example.
		String sLotusPath = getLinuxAppBin(sLotusDir);
		sLotusPath = FileUtil.getParent(sLotusPath);

		String sNotesDataPath = sNotesDataDir;

		String sExecPath = sNotesDataPath;
		// PATH starts with the notes data directory and the binary directory's res/C folder, then
		// the inherited PATH.
		sExecPath += sSep + new File(sLotusDir, "res/C").getAbsolutePath();

		Map envMap = System.getenv();
		if (envMap != null)
		{
			for (Iterator iter = envMap.entrySet().iterator(); iter.hasNext();)
			{
				Map.Entry entry = (Map.Entry) iter.next();
				String varName = (String) entry.getKey();
				String varValue = (String) entry.getValue();
				if (sLDLibraryPathTag.equals(varName))
				{
					if (varValue != null && !"".equals(varValue))
					{
						sLDLibraryPath += sSep + varValue;
					}
				}
				else if (sLotusTag.equals(varName))
				{
					if (varValue != null && !"".equals(varValue))
					{
						sLotusPath += sSep + varValue;
					}
				}
				else if (sNotesDataDirTag.equals(varName))
				{
					if (varValue != null && !"".equals(varValue))
					{
						sNotesDataPath += sSep + varValue;
					}
				}
				else if (sNotesExecDirTag.equals(varName))
				{
					if (varValue != null && !"".equals(varValue))
					{
						sLotusDir += sSep + varValue;
					}
				}
				else if (sPathInfoTag.equals(varName))
				{
					if (varValue != null && !"".equals(varValue))
					{
						sExecPath += sSep + varValue;
					}
				}
			}
		}
		String sCmdLine = "";
		sCmdLine += "export " + sLDLibraryPathTag + "=" + quoteShellArg(sLDLibraryPath) + ";";
		sCmdLine += "export " + sLotusTag + "=" + quoteShellArg(sLotusPath) + ";";
		sCmdLine += "export " + sNotesDataDirTag + "=" + quoteShellArg(sNotesDataPath) + ";";
		sCmdLine += "export " + sNotesExecDirTag + "=" + quoteShellArg(sLotusDir) + ";";
		sCmdLine += "export " + sPathInfoTag + "=" + quoteShellArg(sExecPath) + ";";
		for (int i = 0; i < sCommands.length; i++)
		{
			sCmdLine += " " + quoteShellArg(sCommands[i]);
		}

		// Because su -l starts a login shell, the variables are set by the exports inside the -c
		// script rather than by the caller's environment.
		return new String[] { "su", "-l", lotusUser, "-c", sCmdLine };
	}

	private static String quoteShellArg(String sArg)
	{
		if (sArg == null)
		{
			return "''";
		}
		// Wraps the value in single quotes and turns each embedded quote into '\'' so the shell
		// reads it literally, e.g. it's becomes 'it'\''s'; null becomes two quotes.
		return "'" + sArg.replace("'", "'\\''") + "'";
	}

	protected static ProcessResult executeCommand( String[] sCommands, File fdLotus, boolean bWait, String sPathInfo,
			final String sNotesDataDir, final String sLotusDataDir )
			throws LotusException, IOException, InterruptedException
	{
		// Off Windows this is null, and the environment travels inside the su script instead.
		String[] envs = buildEnvironment(sPathInfo);
		if (!SystemInfo.IS_WINDOWS)
		{
			// The owner is looked up with stat -c %U on the data directory only while the cached
			// value is empty. A failed lookup is swallowed and then reported by the check below.
			if (linuxOwner == null || "".equals(linuxOwner))
			{
				try
				{
					ProcessResult result = runCommand(new String[] { "stat", "-c", "%U", sNotesDataDir }, null, null, true);
					linuxOwner = (String) result.getStdoutLines().iterator().next();
				}
				catch (Exception ex)
				{
				}
			}
			if (linuxOwner == null || "".equals(linuxOwner))
			{
				throw new LotusException("Fail to get owner of \"" + sNotesDataDir + "\"");
			}
			// The sPathInfo argument serves here as the notes binary directory.
			sCommands = buildLinuxCommand(sCommands, linuxOwner, sLotusDataDir, sNotesDataDir, sPathInfo);
		}
		return runCommand(sCommands, envs, fdLotus, bWait);
	}

	protected static ProcessResult runCommand( String[] sCommands, String[] envs, File fdLotus, boolean bWait )
			throws IOException, InterruptedException
	{
		StringBuffer sb = new StringBuffer();
		// The joined string is used only in the log line; the array is passed to CmdLineRunner
		// unchanged.
		for (String sCmd : sCommands)
		{
			sb.append(sCmd).append(" ");
		}

		long lStartTime = System.currentTimeMillis();

		logMessage("[LotusBackupManager.executeCmd] execute \"" + sb.toString() + "\"");
		ProcessResult output = CmdLineRunner.execute(sCommands, envs, fdLotus, bWait);

		// Elapsed time is logged in whole seconds, truncated by integer division.
		logMessage("[LotusBackupManager.executeCmd] execute ends, time elasped = " + ((System.currentTimeMillis() - lStartTime) / 1000L) + "s");
		return output;
	}

	// --------------------------------------------------------------------------------

	/**
	 * Get the list of files in the Lotus database directory.
	 *
	 * @param lotusDoc
	 * @return list of entries, or <font color="blue">null</font> if lotusDoc is <font color="blue">null</font>
	 * @exception LotusException thrown if the Lotus Domino returns some error code
	 */
	public LotusDatabaseEntry[] getBackupFiles(LotusDatabaseEntry lotusDoc) throws LotusException
	{
		// The default option is the two-character string of two double quotes, the same value that
		// backupDatabase and copyDatabaseFile test before setting modification times.
		return listDatabaseFiles("\"\"", lotusDoc);
	}

	/**
	 * Copy a database file to the local backup path.
	 *
	 * @return the result returned by the native copy, or the error message of a caught exception
	 */
	public String copyDatabaseFileWithDefaultOption(String sLotusPath, String sLocalBackupRoot, long lLastModified)
	{
		return copyDatabaseFile("\"\"", sLotusPath, sLocalBackupRoot, lLastModified);
	}

	/**
	 * Back up a database to the local backup path.
	 *
	 * @return the result returned by the native backup
	 */
	public String backupDatabaseWithDefaultOption(String sLotusPath, String sLocalBackupRoot, long lLastModified)
	{
		return backupDatabase("\"\"", sLotusPath, sLocalBackupRoot, lLastModified);
	}

	protected abstract LotusDatabaseEntry createBackupFile( String sFileName, String sFileClass, String sFileReplicaId, long lLastModified, String sCanonicalPath, String dataDir,
			LotusDatabaseEntry lotusDoc );

	public abstract boolean isDominoRunning();

	public static boolean isDatabaseFile(LotusDatabaseEntry lotusFile)
	{
		String sFileExt = lotusFile.getExtension();
		return isDatabaseExtension(sFileExt);
	}

	public static boolean isDatabaseExtension(String sFileExt)
	{
		// Expects non-null input; it is lower-cased first, so NSF matches.
		return dbExtList.contains(sFileExt.toLowerCase());
	}

	private static boolean isSkipFile(LotusDatabaseEntry lotusFile)
	{
		// Skips entries that are both a directory link and linked, and files with a database
		// extension whose class is not a note file; each skip is logged.
		boolean bSkip = (lotusFile.isDirLink() && lotusFile.isLinked()) || (isDatabaseFile(lotusFile) && !lotusFile.isNoteFile());
		if (bSkip)
		{
			logMessage("[LotusBackupManager.isSkipFile] Lotus File '" + lotusFile.getDisplayPath() + "' is skipped.");
		}
		return bSkip;
	}

	/**
	 * Returns the text after the last dot. With no dot, lastIndexOf gives -1, so the whole name
	 * comes back; a trailing dot yields an empty string.
	 */
	public static String getFileExtension(String sFileName)
	{
		if (sFileName == null)
		{
			return "";
		}
		int iPos = sFileName.lastIndexOf('.');
		if (iPos == sFileName.length())
		{
			return "";
		}
		return sFileName.substring(iPos + 1, sFileName.length());
	}

	static void logMessage( String msg )
	{
		if (LotusBackupManager.bDebugEnabled)
		{
			System.out.println(msg);
		}
	}

	// --------------------------------------------------------------------------------
	// Notes backup
	// --------------------------------------------------------------------------------

	public LotusDatabaseEntry createDirEntry()
	{
		// Represents the data directory root: empty name and replica id, class $DIR, time 0, and
		// no data directory or parent entry.
		return createBackupFile("", "$DIR", "", 0L, getDataDir(), null, null);
	}

	// --------------------------------------------------------------------------------

	public static String readAppDir(String iniURL, boolean isDomino) throws LotusException
	{
		// Passing true makes NotesIniFile also resolve the binary directory, which must exist;
		// readDataDir passes false and skips that step.
		NotesIniFile iniInfo = new NotesIniFile(iniURL, true);
		return iniInfo.getAppDir();
	}

	public static String readDataDir(String iniURL) throws LotusException
	{
		NotesIniFile iniInfo = new NotesIniFile(iniURL, false);
		return iniInfo.getProgramDir();
	}

	/**
	 * Checks each candidate name in turn and returns true on the first output line containing it.
	 * Windows runs a TASKLIST image-name filter; elsewhere ps aux is searched for the full path
	 * under appPath, e.g. appPath/server. Command failures are swallowed and count as not found.
	 */
	public static boolean isRunning(boolean isDomino, String appPath)
	{
		String[] runningNames;
		if (isDomino)
		{
			runningNames = SystemInfo.IS_WINDOWS ? serverExeNames : serverProcessNames;
		}
		else
		{
			runningNames = SystemInfo.IS_WINDOWS ? clientExeNames : clientProcessNames;
		}
		for (String sCmdId : runningNames)
		{
			String sCmdLine;
			if (SystemInfo.IS_WINDOWS)
			{
				sCmdLine = "TASKLIST /FI \"imagename eq " + sCmdId + "\"";
			}
			else
			{
				sCmdId = new File(appPath, sCmdId).getAbsolutePath();
				sCmdLine = "ps aux";
			}
			logMessage("[LotusBackupManager.isRunning] sCmdLine='" + sCmdLine + "' ");
			try
			{
				ProcessResult output = CmdLineRunner.executeCommandLine(sCmdLine, null, null, true);
				for (Iterator itLines = output.getOutputLines().iterator(); itLines.hasNext();)
				{
					String sLine = itLines.next().toString();
					if (sLine.contains(sCmdId))
					{
						logMessage(sLine);
						return true;
					}
				}
			}
			catch (Throwable t)
			{
			}
		}
		return false;
	}

	// --------------------------------------------------------------------------------

	/**
	 * Read the program path from the registry.
	 *
	 * @throws LotusTimeoutException thrown on Domino if the registry value cannot be read
	 * @throws LotusNotFoundException thrown on Notes if the registry value cannot be read
	 */
	protected static String[] getRegistryPaths(boolean onDomino, String x86Path, String x64Path)
			throws LotusTimeoutException, LotusNotFoundException
	{
		// First reads the key with option 0 and pairs the value with this JVM's architecture
		// label. Otherwise it retries once with an alternate option and pairs the value with the
		// opposite label. Throws when both reads return an empty string.
		RegistryAccess registry = new RegistryAccess();
		String key = "HKEY_LOCAL_MACHINE\\Software\\Lotus\\" + (onDomino ? "Domino" : "Notes") + "\\Path";
		String values = registry.getRegistryValue(key, 0, 1);
		if (!"".equals(values))
		{
			String[] paths = new String[2];
			paths[0] = values;
			paths[1] = (SystemInfo.IS_64BIT) ? x64Path : x86Path;
			return paths;
		}

		if (SystemInfo.IS_64BIT)
		{
			values = registry.getRegistryValue(key, 512, 1);
			if (!"".equals(values))
			{
				return new String[] { values, x86Path };
			}
		}
		else
		{
			values = registry.getRegistryValue(key, 256, 1);
			if (!"".equals(values))
			{
				return new String[] { values, x64Path };
			}
		}

		String message = "Failed to read registry from \"" + key + "\"";
		if (onDomino)
		{
			throw new LotusTimeoutException(message);
		}
		throw new LotusNotFoundException(message);
	}

	protected static String getProgramPath(boolean onDomino) throws LotusTimeoutException, LotusNotFoundException
	{
		if (SystemInfo.IS_WINDOWS)
		{
			// Only the path is used and the label is discarded; non-Windows returns an empty
			// string.
			String[] paths = getRegistryPaths(onDomino, "x32", "x64");
			return paths[0];
		}
		return "";
	}

	public void verifyDatabase(String sNotesURL, boolean isCheck) throws LotusException, IOException, InterruptedException
	{
		// The app directory serves as the binary directory, the ini Directory value as the notes
		// data directory, and the sNotesDataDir field as the Lotus data directory in the Linux
		// environment.
		fixupDatabase(sNotesURL, this.getAppDir(), this.getDataDir(), this.sNotesDataDir, isCheck);
	}

	public static void fixupDatabase(String sNotesURL, String sNotesBin, String sNotesDataDir, String sLotusDataDir, boolean isCheck) throws LotusException, IOException,
			InterruptedException
	{
		String fixupExe;
		String sFixupDir = sNotesBin;
		if (SystemInfo.IS_WINDOWS)
		{
			fixupExe = fixupExeName;
		}
		else
		{
			fixupExe = fixupName;
			// On Linux the tool comes from the bin directory three levels above the binary
			// directory.
			sFixupDir = getLinuxAppBin(sNotesBin);
		}
		File fixupFile = new File(sFixupDir, fixupExe);
		if (!fixupFile.exists())
		{
			throw new FileNotFoundException("Cannot find " + fixupExe + " under " + sFixupDir);
		}

		List cmdLineArgs = new ArrayList();
		cmdLineArgs.add(fixupFile.getAbsolutePath());
		// -J is passed when only checking and -C otherwise; the database path goes last.
		if (isCheck)
		{
			cmdLineArgs.add("-J");
		}
		else
		{
			cmdLineArgs.add("-C");
		}
		cmdLineArgs.add(sNotesURL);
		logMessage("[LotusBackupManager.verifyDatabase] start fixupDatabase of " + sNotesURL);
		// sNotesBin is passed as the path info: it is prepended to PATH on Windows and used as the
		// binary directory on Linux.
		ProcessResult output = LotusBackupManager.executeCommand((String[]) cmdLineArgs.toArray(new String[cmdLineArgs.size()]), null, true, sNotesBin, sNotesDataDir, sLotusDataDir);
		for (Iterator itLines = output.getOutputLines().iterator(); itLines.hasNext();)
		{
			String message = itLines.next().toString();
			// The database path and file name are removed before marker matching, so a database
			// whose name contains Error does not count as a failure.
			String text = StringUtil.replace(message, sNotesURL, "");
			String sFileName = FileUtil.getName(sNotesURL);
			if (!sNotesURL.equals(sFileName))
			{
				text = StringUtil.replace(text, sFileName, "");
			}
			logMessage("[LotusBackupManager.verifyDatabase] check sCmdLine='" + message + "' ");
			for (String sErrorMarker : fixupErrorMarkers)
			{
				if (text.contains(sErrorMarker))
				{
					logMessage("[LotusBackupManager.verifyDatabase] error='" + message + "' ");
					// The first matching line aborts with that line as the message; the remaining
					// output is not inspected.
					throw new LotusException(message);
				}
			}
		}
		logMessage("[LotusBackupManager.verifyDatabase] end fixupDatabase of " + sNotesURL + " successfully");
	}
}
