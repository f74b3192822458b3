package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.ProcessResult;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * This class provides the function to perform backup and restore on Lotus Domino/Notes through the native Lotus library.
 * 
 * It performs: <ul> <li>Read files under the data and transaction log directories</li> <li>Spool the archive log files to be backed up</li>
 * <li>Renew DBID when recovering a backup file</li> <li>Backup database file</li> </ul>
 */
public abstract class LotusBackupManager
{
	public final static boolean	debugEnabled=	"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.debug"));

	private static String		debugLevel		= System.getProperty("com.ixdaria.afc.lotus.native.debuglevel");

	private static String		minBufferFreeSize	= System.getProperty("com.ixdaria.afc.lotus.native.minbufreesize");

	private static boolean	skipInitCheck	= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.skip.init.check"));

	private final int zoneOffset	= Calendar.getInstance().get(java.util.Calendar.ZONE_OFFSET);
	private final int dstOffset	= Calendar.getInstance().get(java.util.Calendar.DST_OFFSET);

	private static boolean		nativeLibLoaded	= false;

	private static int									timeoutMillis	= 5000;


	private static String									timeFormatPattern	= "MM/dd/yyyy HH:mm:ss";

	private final static String[] domino32ProcessNames = new String[] {"nserver.exe"};
	private final static String[] domino64ProcessNames = new String[] {"server"};
	
	final static String[] notesWinProcessNames	= new String[] {"notes.exe", "nlnotes.exe", "notes2.exe"};
	private final static String[] notesUnixProcessNames	= new String[] {"notes", "lnotes", "notes2"};

	private final static String[] errorPatterns =	new String[] {"**** DbMarkCorrupt", "Error", "Unable to fixup"};
	
	private static String wrapperExeName	= "LotusNotesWrapper.exe";

	private static String jniWinX86Lib		= "LotusJNIWinX86";
	private static String jniWinX64Lib		= "LotusJNIWinX64";
	private static String jniLinX86Lib		= "LotusJNILinX86";
	private static String jniLinX64Lib		= "LotusJNILinX64";

	private static String bmWinX86Exe		= "LotusBMWinX86.exe";
	private static String bmWinX64Exe		= "LotusBMWinX64.exe";
	private static String bmLinX86Lib		= "LotusBMLinX86";
	private static String bmLinX64Lib		= "LotusBMLinX64";

	private static String libNotesWin		= "nnotes.dll";
	private static String libNotesUnix		= "libnotes.so";

	private static String fixupWinExe		= "nfixup.exe";
	private static String fixupUnixName		= "fixup";
	
	private static boolean		wrapperRegistered= false;
	private static LotusBackupManager	currentManager	= null;
	
	private static String		dominoInitError	= null;
	private static String		notesInitError	= null;


	private int architectureCache = -1;
	protected LotusBackupManager$IniFileInfo iniInfo = null;
	protected String dataPath = "";

	private String logTime = "";

	private LotusBackupManager$RuntimeLibControl runtimeLibControl= null;
	
	public String getNotesIniPath()
	{
		return iniInfo.getIniPath();
	}

	public String getAppDir()
	{
		return iniInfo.getAppDir();
	}

	public String getDataDir()
	{
		return iniInfo.getDataDir();
	}

	public String getVersion()
	{
		return getNotesVersion();
	}

	/**
	 * List get Lotus Database files under the specified directory in one level. Returns the files in the specified directory, but not files
	 * under its sub-directories.
	 * 
	 * @param option Listing option passed to the native library
	 * @param parentDir Parent directory to get the children LotusFile under
	 * @return LotusFile of child files in the parent directory or null if parentDir is null.
	 */
	public LotusFile[] listFiles(String option, LotusFile parentDir)
	{
		synchronized ("\"\"")
		{
			if (parentDir != null)
			{
				String[] javaResult= listNotesFiles(option, parentDir.getListLotusFilePath());
				LotusFile[] result= toLotusFiles(parentDir, javaResult);
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Convert the return value from native calls to LotusFile
	 * 
	 * @param iDirFile the parent directory which is used to find the root directory of Lotus product
	 * @param jniResult return value from native calls:
	 * 
	 * [0]: Error string
	 * [1]: Logical Path (relative path to Notes data directory)
	 * [2]: Lotus File type
	 * [3]: Linking Type
	 * [4]: Path to the file (FileDir)
	 * [5]: Date of the data
	 * [6]: Time of the data
	 * Each further group of six values describes the next file.
	 * 
	 * @return An array of LotusFile for the files in the specified directory, but not files under its sub-directories.
	 */
	@SneakyThrows
	private LotusFile[] toLotusFiles(LotusFile iDirFile, String[] jniResult)
	{
		if ((jniResult != null) && (jniResult.length > 0))
		{
			if ("AFC_LOTUS_SUCCESS".equals(jniResult[0]))
			{
				List files = new ArrayList();

				// After the status slot, each file takes six consecutive slots. With 13 entries,
				// (13-1)/6 gives 2 files, and any incomplete group left over is ignored.
				for (int i=0; i<((jniResult.length-1)/6); i++)
				{
					String logicalPath= jniResult[((i*6)+1)];
					String lotusFileType= jniResult[((i*6)+1)+1];
					String linkingType= jniResult[((i*6)+1)+2];
					String filePath= jniResult[((i*6)+1)+3];
					File pathFile = new File(filePath);

					try 
					{
						// The canonical path resolves links and relative segments. If that fails,
						// the absolute path is used so that the entry is still listed.
						filePath= pathFile.getCanonicalPath();
					}
					catch (Exception e) 
					{
						filePath= pathFile.getAbsolutePath();
					}

					String fileExtension = "";
					// A logical path with no dot splits into fewer than two parts, so its
					// extension stays empty.
					String[] arrFileExtension = (logicalPath != null) ? FileUtil.split(logicalPath, ".") : null; 
					if ((arrFileExtension != null) && (arrFileExtension.length >= 2)) {
						fileExtension = arrFileExtension[arrFileExtension.length - 1];
					}
					
					long fileLastModified = 0;
					// Only note files with a database extension take their time from the native
					// result. Every other entry falls back to the file system's last-modified
					// time.
					if (isDatabase(fileExtension) && "$NOTEFILE".equals(lotusFileType)) {
						String logicalDate=jniResult[(((i*6)+1)+4)];
						String logicalTime=jniResult[(((i*6)+1)+5)];
						// The native call returns the date and the time of day as separate
						// numbers. The date is turned into a Date, the time is added in
						// milliseconds, and both the zone and DST offsets are added to give a
						// local timestamp.
						long lastModified= DateUtil.toDate(Long.parseLong(logicalDate)).getTime()+Long.parseLong(logicalTime) + zoneOffset + dstOffset;

						fileLastModified = lastModified;
					}
					else {
						fileLastModified = new File(filePath).lastModified();
					}							

					LotusFile iLotusFile= createLogFile(logicalPath, lotusFileType, linkingType, fileLastModified, filePath, getDataDir(), iDirFile);

					boolean skipFile= false;
					// Linked directory entries and database-type entries that are not note files
					// are left out of the result.
					if (((iLotusFile.isDirLink()) && (iLotusFile.isLinkedFile())) ||
							((isDatabase(iLotusFile)) && (!iLotusFile.isNoteFile())))
					{
						skipFile= true;
					}

					if (skipFile)
					{
						logDebug("[LotusBackupManager.isSkipFile] Lotus File '"+iLotusFile.getLogicalPath()+"' is skipped.");
					}

					if (!skipFile)
					{
						files.add(iLotusFile);
					}
				}

				return (LotusFile[])files.toArray(new LotusFile[files.size()]);
			}
			else
			{
				throw new LotusExpt(jniResult[0]);
			}
		}
		else
		{
			throw new LotusExpt("Invalid return values");
		}
	}

	/**
	 * List Lotus Database files under the specified directory in one level. Returns the files in the specified directory, but not files
	 * under its sub-directories.
	 * 
	 * @param option Listing option passed to the native library
	 * 
	 * @param parentDir Parent directory to get the children LotusFile under
	 * @return An array of LotusFile for the files in the specified directory, but not files under its sub-directories or null if parentDir is
	 *         null.
	 */

	public LotusFile[] listDBFiles(String option, LotusFile parentDir)
	{
		synchronized ("\"\"")
		{
			if (parentDir != null)
			{
				String[] javaResult = listNotesDBFiles(option, parentDir.getListLotusFilePath()); // this do the listing of DBs
				LotusFile[] result = toLotusFiles(parentDir, javaResult);
				return result;
			}
		}
		return null;
	}

	/**
	 * List all transaction log files.
	 * 
	 * @return An array of LotusFile for the transaction log files or null if there is no transaction log files.
	 */
	public abstract LotusFile[] listLogFiles();

	/**
	 * Back up Lotus Database file. After the backup, this method will reset the last modified time of srcPath if <i>option</i> is the
	 * default option.
	 * 
	 * @param option Indicator to reset the last modified time
	 * @param destPath First path passed to the native backup call
	 * @param srcPath Second path passed to the native backup call
	 * @param lastModified last modified time of the database file
	 * @return Error message or empty string if backup is successful
	 */
	public String backupDB(String option, String destPath,	String srcPath, long lastModified)
	{
		String result = backupNotesDB(destPath, srcPath);

		// The last-modified time is restored only for the default option, which the short
		// overloads pass.
		if ("\"\"".equals(option))
		{
			File file= new File(srcPath);
			file.setLastModified(lastModified);
		}

		return result;
	}

	/**
	 * Copy file from Lotus data directory to a specified path and then update lastModifed time of the copy if <i>option</i> is the
	 * default option
	 * 
	 * @param option Indicator to update the last modified time
	 * @param filePath Source file path, relative paths are resolved against the data directory
	 * @param backupPath Destination file path
	 * @param fileLastModifedTime last modified time to set
	 * @return Error message or empty string if copy is successful
	 */
	public String copyDataFile(String option, String filePath, String backupPath, long fileLastModifedTime)
	{
		String result = "";

		String calculatedFilePath = filePath; // copy things over "filePath" string
		try
		{
			// Paths that start with neither a drive letter nor "/" are resolved against the data
			// directory.
			if ((calculatedFilePath.charAt(1) != ':') && (!calculatedFilePath.startsWith("/")))
			{
				calculatedFilePath= (new File(getDataDir(), filePath)).getAbsolutePath();
			}

			String javaResult = copyNotesFile(calculatedFilePath, backupPath);
			result = javaResult;

			if ("\"\"".equals(option))
			{
				File file = new File(backupPath);
				FileUtil.setLastModified(file, fileLastModifedTime); 
			}
		}
		catch (Exception e)
		{
			// Any exception is returned as its message instead of being thrown.
			result = e.getMessage();
		}

		return result;
	}

	/**
	 * Copy file from file system to a specified path
	 * 
	 * @param inputPath source path to copy the file
	 * @param destPath destination path to copy to
	 */
	public String copyFileAbsolute(String inputPath, String destPath)
	{
		String javaResult = copyNotesFile(inputPath, destPath);
		return javaResult;
	}

	/**
	 * Invoke Domino to archive the logs into a directory.
	 * 
	 * @param archiveDir the archive directory
	 * @return Error message/"" if succeeds
	 * 
	 */
	public String spoolArchiveLogs(String archiveDir)
	{
		return spoolArchiveLogs(archiveDir, "");
	}

	/**
	 * Invoke Domino to archive the logs into a directory.
	 * 
	 * @param archiveDir the archive directory
	 * @return Error message/"" if succeeds
	 * @param optionFlag option passed to the native library
	 * 
	 */
	public String spoolArchiveLogs(String archiveDir, String optionFlag)
	{
		String[] javaResult= spoolNotesArchiveLogs(archiveDir, optionFlag);

		// A result shorter than three entries is reported as invalid. Otherwise slot 0 is the
		// error text and slot 1 is the log time kept for getLogTime.
		if ((javaResult != null) && (javaResult.length >= 3))
		{
			logTime = javaResult[1];

			return javaResult[0];
		}
		else
		{
			return "Invalid return value";
		}
	}

	/*
	 * GetEnvironmentString
	 **/
	public String getEnvironmentString(String key)
	{
		String returnString= getNotesEnvironmentString(key);
		return returnString;
	}

	/**
	 * Recover the backup transaction log file or database file
	 * 
	 * @param sBackupFilePath log file or database file path
	 * @param time point in time to recover to, current time if not positive
	 * @param bRenewDBID
	 * @param bRenewRepID
	 * @param bRenewDBIDIfNecessary
	 * 
	 */
	public String recoverBackupFile(String sBackupFilePath, long time, boolean bRenewDBID, boolean bRenewRepID, boolean bRenewDBIDIfNecessary)
	{
		// A non-positive time means recover to now. The time goes to the native call as a GMT
		// string in timeFormatPattern.
		String sTimeString = getTimeStringInGMT(time <= 0 ? System.currentTimeMillis()/*now*/ : time);

		logDebug("[recoverBackupFile] sBackupFilePath=" + sBackupFilePath + ", lTime=" + sTimeString + "(" + time + "), bRenewDBID=" + bRenewDBID + ", bRenewRepID=" + bRenewRepID + ", bRenewDBIDIfNecessary=" + bRenewDBIDIfNecessary);

		return recoverNotesBackupFile(sBackupFilePath, sTimeString, bRenewDBID, bRenewRepID, bRenewDBIDIfNecessary);
	}

	/**
	 * @see LotusBackupManager#restoreNotesDB(String, String, String)
	 */
	public String restoreDB(String targetPath, String dbFileName, String restoreMode)
	{
		String javaResult = restoreNotesDB(targetPath, dbFileName, restoreMode);
		return javaResult;
	}

	/**
	 * Get the transaction log style
	 */
	public String getTransLogStyle()
	{
		String result= getNotesTransLogStyle();
		return result;
	}

	/**
	 * Get logTime
	 */
	public String getLogTime()
	{
		// A null log time from the native spool call is reported as "".
		return (logTime == null) ? "" : logTime;
	}

	/**
	 * Get DB Info
	 */
	@SneakyThrows
	public NotesDBInfo getDBInfo(String dbPath)
	{
		// Paths without a database extension return null without any native call.
		if (!isDatabase(getExtension(dbPath)))
		{
			return null;
		}

		String[] jniResult= getNotesDBInfo(dbPath);

		if ((jniResult != null) && (jniResult.length > 0))
		{
			if ("AFC_LOTUS_SUCCESS".equals(jniResult[0]))
			{
				// A successful result must carry at least six slots, otherwise it is rejected.
				if (jniResult.length >= 6)
				{
					boolean isReplicaBackupNeededWhenReplicaIDChanged = false;
					int iReplicaBackupLevel = -1;
					try {
						// Slot 4 is a flag. The level in slot 5 is read only when the flag is
						// non-zero, and otherwise stays at -1.
						int iFlag = Integer.parseInt(jniResult[4]);
						isReplicaBackupNeededWhenReplicaIDChanged = (iFlag != 0);
						if (isReplicaBackupNeededWhenReplicaIDChanged) {
							iReplicaBackupLevel = Integer.parseInt(jniResult[5]);
						}
					}
					// parsing errors keep the values parsed so far
					catch (Exception e) {
					}


					return new NotesDBInfo(this, jniResult[1], jniResult[2], jniResult[3], isReplicaBackupNeededWhenReplicaIDChanged, iReplicaBackupLevel);
				}
				else
				{
					throw new LotusExpt("Invalid number of return values for database info");
				}
			}
			else
			{
				throw new LotusExpt(jniResult[0]);
			}
		}
		else
		{
			throw new LotusExpt("Invalid return values");
		}
	}

	public abstract void checkInstalled() throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled;
	
	public abstract void checkIsSupportedVersion() throws LotusExpt$InvalidDominoVersion, LotusExpt$InvalidNotesVersion;
	
	/**
	 * Check if api calls will cause crashing
	 */
	public abstract void checkAPICrash() throws LotusExpt;
	
	public abstract void checkInstallType() throws LotusExpt;

	/*
	 * ChownNotes
	 */
	public native void chownNotes(String path);

	/*
	 * Mkdir
	 */
	public native void mkdirs(String filepath);

	/*
	 * GetNotesLibVersion
	 */
	protected native String getLibVersion();

	/**
	 * GetNotesVersion
	 */
	protected native String getNotesVersion();

	/**
	 * ListFiles
	 */
	protected native String[] listNotesFiles(String Option, String rootDir);

	/**
	 * This is the listNotesFiles for "listDBFiles"
	 * @see LotusBackupManager#listNotesFiles
	 */
	protected native String[] listNotesDBFiles(String option, String rootDir);

	/**
	 * BackupDB
	 */
	protected native String backupNotesDB(String backupDir, String srcFilePath);

	/**
	 * CopyDataFile
	 */
	protected native String copyNotesFile(String inputPath, String backupPath);

	/**
	 * SpoolArchiveLogs
	 */
	protected native String[] spoolNotesArchiveLogs(String archiveLogDirInput, String optionFlag);

	/**
	 * GetEnvironmentString
	 */
	protected native String getNotesEnvironmentString(String path);

	/**
	 * @see LotusBackupManager#recoverBackupFile(String, long, boolean, boolean, boolean)
	 */
	protected native String recoverNotesBackupFile(String sBackupFilePath, String sTime, boolean bRenewDBID, boolean bRenewRepID, boolean bRenewDBIDIfNecessary);

	/**
	 * @see LotusBackupManager#restoreDB(String, String, String)
	 */
	protected native String restoreNotesDB(String dbPath, String targetPath, String restoreMode);

	/**
	 * GetTransLogStyle
	 */
	protected native String getNotesTransLogStyle();

	/**
	 * Init Notes Library
	 * @param iniPath the notes ini file path
	 * @param dataPath the data diectory
	 * @param execPath the bin diectory
	 * @param tmpPath
	 * @param debuggerPath
	 * @return Error string
	 */
	protected native String initNotes(String iniPath, String dataPath, String execPath, String tmpPath, String debuggerPath);


	/*
	 * Free Notes Library
	 * @return: none
	 */
	protected native void termNotes();

	/*
	 * Init Notes Library Thread
	 */
	protected native String initNotesThread();

	/*
	 * Free Notes Library Thread
	 * @return: none
	 */
	protected native void termNotesThread();

	/**
	 * SetDebug
	 */
	protected native void setDebug(int level);

	/**
	 * Set the pre-backup action of the native library
	 */
	protected native void setPreBackupAction(int minBufferFreeSize, int option);
	
	/**
	 * get Notes Database Info
	 */
	protected native String[] getNotesDBInfo(String path);
	
	protected native void enableWrapper(boolean useWrapper);

	@SneakyThrows
	private static LotusBackupManager createManager(boolean isDomino, LotusBackupManager$RuntimeLibControl libControl, String dataPath,
			String iniFilePath, boolean setupWrapper)
	{
		// The native library is not reinitialised for the same notes.ini. The cached manager is
		// reused only when the ini path matches exactly.
		if ((currentManager != null) && (currentManager.getNotesIniPath().equals(iniFilePath)))
		{
			// there was no release manager before and this is the same notes
			return currentManager;
		}

		// Only one manager is held at a time, so the previous one's library is terminated before a
		// different ini is loaded.
		releaseManager(); // close the previous manager before creating a new one
		LotusBackupManager$IniFileInfo iniInfo= new LotusBackupManager$IniFileInfo(iniFilePath, true, (byte) 0);
		LotusBackupManager result= null;
		// After a successful init, the error slot holds the success message built below. Any other
		// non-empty text means an earlier init or termination failed, and creation is refused
		// until the application restarts.
		String jniInitFailMessage= (isDomino) ? dominoInitError : notesInitError;
		String pathSuccessMessage= "Library runtime has already been initialized as Directory Path="
			+ iniInfo.getDataDir() + ", Lotus Executable Path=" + iniInfo.getAppDir();
		if ((jniInitFailMessage != null) && (!"".equals(jniInitFailMessage)) && (!pathSuccessMessage.equals(jniInitFailMessage)))
		{
			throw new LotusExpt("Fail to create Lotus Backup Manager. " + "Please restart the application."
				+ " Error=" + jniInitFailMessage);
		}
		else
		{
			if (isDomino)
			{
				result= new LotusBackupManager$Domino(libControl, dataPath, iniInfo);
			}
			else
			{
				result= new LotusBackupManager$Notes(libControl, dataPath, iniInfo);
			}

			boolean isRegistered= false;
			if (AppConfig.isWindows)
			{
				// The wrapper is used only by a 64-bit JVM on Windows talking to a 32-bit product,
				// where bitness 0 means 32-bit.
				isRegistered= AppConfig.is64Bit && (result.getBitness() == 0);
				result.enableWrapper(isRegistered);
			}
			
			// Wrapper registration is checked once per process. The static flag skips it for later
			// managers.
			if (isRegistered && !wrapperRegistered)
			{
				try 
				{
					// an installed wrapper of another version requires a reset after the update
					boolean wasOutdated= false;
					String version= result.getLibVersion();

					if ((version != null) && (!"".equals(version)))
					{
						logDebug("[LotusBackupManager.registerWrapper] ver: " + version);
						// This records whether an older wrapper was already installed, as distinct
						// from no wrapper at all. Only the older-wrapper case needs the
						// environment reset below.
						wasOutdated= !isWrapperVersionOk(version);
					}
					else
					{
						logDebug("[LotusBackupManager.registerWrapper] wrapper not found");
					}

					if (!isWrapperVersionOk(version))
					{
						try 
						{
							List commandList= new ArrayList();
							commandList.add(findLibraryPath(wrapperExeName));
							commandList.add("/regserver");

							String[] command= (String[])commandList.toArray(new String[commandList.size()]);
							executeCommand(command, null, null, false);

							// This gives the registration time to take effect before the version
							// is queried again.
							Thread.sleep(5000);
						}
						catch (Exception e)
						{
							throw new LotusExpt("[LotusBackupManager.registerWrapper] " + e.getMessage());
						}

						version= result.getLibVersion();
						logDebug("[LotusBackupManager.registerWrapper] ver: " + version);

						if ((version == null) || ("".equals(version)) || !isWrapperVersionOk(version))
						{
							throw new LotusExpt("Please manually run \"" + wrapperExeName + " /regserver\"");
						}

						if (wasOutdated)
						{
							// The wrapper was replaced while an older one was in use, so the
							// caller has to restart. Both init error slots keep this message,
							// which blocks later managers until the restart.
							throw new LotusExpt$ResetEnv("Wrapper version updated");
						}
					}

					wrapperRegistered= true;
				}
				catch (LotusExpt$ResetEnv re)
				{
					notesInitError= dominoInitError= re.getMessage();
					throw re;
				}
			}

			if (skipInitCheck)
			{
				logDebug("Skip Lotus pre-init checking");
			}
			else
			{
				//first step
				logDebug("Check if Lotus domino/notes are installed...");
				result.checkInstalled();

				logDebug("Check if library file nnotes.dll / libnotes.so could be found...");
				
				if (!(FileUtil.exists(new File(result.getAppDir(), (AppConfig.isWindows) ? libNotesWin: libNotesUnix))))
				{
					throw new LotusExpt("Fail to locate " + (AppConfig.isWindows ? libNotesWin : libNotesUnix));
				}

				// On Windows a bitness mismatch is handled by the wrapper. Elsewhere the JVM must
				// match the product's bitness, where 1 means 64-bit and 0 means 32-bit.
				if (!AppConfig.isWindows)
				{
					logDebug("Check if JVM architecture matched with Domino/Notes architecture...");

					int jvmBitness= (AppConfig.is64Bit)?1:0;
					int notesBitness= result.getBitness();
					if (notesBitness == 0) // 32-bit Lotus
					{
						if (jvmBitness == 1)
						{
							throw new LotusExpt$InvalidVM("Please use a 32-bit JVM to backup " + result.getProductLabel());
						}
					}
					else // 64-bit Lotus
					{
						if (jvmBitness == 0)
						{
							throw new LotusExpt$InvalidVM("Please use a 64-bit JVM to backup " + result.getProductLabel());
						}
					}
				}

				// check if InstallType value match
				logDebug("Check if InstallType of notes.ini matches backup set type...");
				result.checkInstallType();

				// check if any API call will cause crashing
				logDebug("Check if api call will cause crashing...");
				result.checkAPICrash();
				
				logDebug("End Lotus pre-init checking");
			}

			// An absent or non-numeric debug-level property leaves the level at 0.
			int debugLevel= 0;
			try
			{
				if (LotusBackupManager.debugLevel != null && !"".equals(LotusBackupManager.debugLevel))
				{
					debugLevel= Integer.valueOf(LotusBackupManager.debugLevel).intValue();
				}
			}
			catch (Exception ignore)
			{
			}
			result.setDebug(debugLevel);
			// The init slot is set to the success message only after initNotesLib returns. If it
			// throws, the slot keeps its previous value.
			result.initNotesLib();
			// init successfully
			if (isDomino)
			{
				dominoInitError= pathSuccessMessage;
			}
			else
			{
				notesInitError= pathSuccessMessage;
			}

			try
			{
				// The native per-thread init must come before the version check and the pre-backup
				// option call. The finally block ends that thread scope even if they throw.
				result.initRuntimeLibThread(); // init the current thread first for subsequent calls
				try
				{
					result.checkPostInit(); // check installed version
					
					// The value -1 is passed when the minimum buffer size property is absent or
					// cannot be parsed.
					int minBufferFreeSize= -1;
					try
					{
						if (LotusBackupManager.minBufferFreeSize != null && !"".equals(LotusBackupManager.minBufferFreeSize))
						{
							minBufferFreeSize= Integer.valueOf(LotusBackupManager.minBufferFreeSize).intValue();
						}
					}
					catch (Exception ignore)
					{
					}

					result.setPreBackupAction(minBufferFreeSize, result.needsPreBackupAction()?1:0); // set the database backup related option
				}
				finally
				{
					result.termRuntimeLibThread(); // clean the current thread after everything is done
				}
			}
			catch (LotusExpt e)
			{
				// A failure after the library init terminates the library again, so that no
				// half-initialised manager stays loaded. The manager is not stored as current.
				closeManager(result);
				throw e;
			}

			// The manager is cached only after every check has passed.
			currentManager= result;
			return result;
		}
	}

	public static LotusBackupManager getNotesManager(LotusBackupManager$RuntimeLibControl libControl, String dataPath, String iniFilePath, boolean setupWrapper)
	{
		return createManager(false, libControl, dataPath, iniFilePath, setupWrapper);
	}

	public static LotusBackupManager getDominoManager(LotusBackupManager$RuntimeLibControl libControl, String dataPath, String iniFilePath, boolean setupWrapper)
	{
		return createManager(true, libControl, dataPath, iniFilePath, setupWrapper);
	}

	public static void terminate() { releaseManager(); }

	public static void releaseManager()
	{
		if (currentManager != null)
		{
			closeManager(currentManager);
			currentManager= null;
		}
	}

	private static void closeManager(LotusBackupManager lotusDB)
	{
		if (lotusDB != null)
		{
			try
			{
				lotusDB.termNotesLib();
			}
			catch (Exception e)
			{
				notesInitError= dominoInitError= e.getMessage();
			}
		}
	}

	private static File findFileIgnoreCase(String parentPath, String fileName)
	{
		if (parentPath != null && (!"".equals(parentPath)))
		{
			File parentFile= new File(parentPath);

			if (parentFile.exists())
			{
				File[] files= parentFile.listFiles();

				for (int i= 0; files != null && i < files.length; i++)
				{
					File file= files[i];

					if (fileName.equalsIgnoreCase(file.getName()))
					{
						return file;
					}
				}
			}
		}

		return null;
	}

	public static String getDefaultNotesIniPath(boolean isDomino) throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled
	{
		String notesIniFileName= "notes.ini";

		// first step: look for notes.ini in program path
		if (AppConfig.isWindows)
		{
			String[] installInfo = (AppConfig.isWindows ? getInstallPaths(isDomino, "x32", "x64"): null);
			String installPath= AppConfig.isWindows ? installInfo[0] : "";

			File notesIniFile= findFileIgnoreCase(installPath, notesIniFileName);

			if (notesIniFile!=null)
			{
				return notesIniFile.getAbsolutePath();
			}

			// second step: look for notes.ini in "Data" subfolder of program path
			File dataFolder= new File(installPath, "Data");
			notesIniFile= findFileIgnoreCase(dataFolder.getAbsolutePath(), notesIniFileName);

			if (notesIniFile!=null)
			{
				return notesIniFile.getAbsolutePath();
			}

			// third step: look for notes.ini in %LocalAppData%
			String mLocalAppDataRoot=	System.getProperty("user.home") + File.separator + "AppData" + File.separator + "Local";
			String notesIniPath = mLocalAppDataRoot + File.separator + "Lotus" + File.separator + "Notes" +
				File.separator + "Data";

			notesIniFile= new File(notesIniPath, notesIniFileName);

			if (FileUtil.exists(notesIniFile))
			{
				return notesIniFile.getAbsolutePath();
			}
		}
		else
		{
			File	iniFile= new File("/local/notesdata/" + notesIniFileName);

			if (iniFile.exists())
			{
				return iniFile.getAbsolutePath();
			}
		}

		return "";
	}

	/**
	 * Run api crash test by executing BM exe/dll with the given sTest
	 * 
	 * @param sTest test to run
	 */
	protected final void runApiCrashTest(String sTest) throws LotusExpt
	{
		String sError = "";
		try
		{
			String sBMExeName = (AppConfig.isWindows ? ((getBitness() == 1) ? bmWinX64Exe : bmWinX86Exe) : ((getBitness() == 1) ? bmLinX64Lib : bmLinX86Lib));
			String sBMExePath = findLibraryPath(sBMExeName);
			// On Windows both settings travel as one quoted argument. Elsewhere they are separate
			// arguments.
			String sCmd[] = (AppConfig.isWindows) ? new String[] {
					sBMExePath,
					"\"TEST=" + sTest + "\" \"INI=" + getNotesIniPath() + "\""
				} : new String[] {
					sBMExePath,
					"TEST=" + sTest,
					"INI=" + getNotesIniPath()
				};

			ProcessResult cmdResult = runCommandAsOwner(sCmd, null, true, getAppDir(), getDataDir(), dataPath);
			Collection cmdOutput = cmdResult.getAllLines();

			if (cmdOutput != null)
			{
				logDebug("<API Crash Test raw output>");
				for (Iterator ir = cmdOutput.iterator(); ir.hasNext(); )
				{
					String sCmdLine = ir.next().toString();
					logDebug(sCmdLine);

					// The test counts as passed once any output line echoes the test name.
					// Otherwise the last output line becomes the reported reason.
					if (sCmdLine.contains(sTest))
					{
						return;
					}
					else if (!ir.hasNext())
					{
						sError = sCmdLine;
					}
				}
			}
		}
		catch (Exception e)
		{
			String s = e.getMessage();
			sError = (s == null) ? "" : s;
		}

		// The reason suffix is added only when there is error text, so an empty run gives just the
		// base message.
		throw new LotusExpt("[LotusBackupManager.checkAPICrash] api crash test fails" + (("".equals(sError)) ? sError : (", Reason:" + sError)));
	}

	/**
	 * Check if we should issue pre-backup action to the db
	 */
	protected abstract boolean needsPreBackupAction() throws LotusExpt;
	
	/**
	 * Initialize Lotus Library. 
	 */
	protected void initNotesLib() throws LotusExpt
	{
		logDebug("[LotusBackupManager] initRuntimeLib");
		runtimeLibControl.initNotes(this);
	}

	/**
	 * Terminate Lotus Library Initialization.
	 */
	protected void termNotesLib() throws LotusExpt
	{
		logDebug("[LotusBackupManager] termRuntimeLib");
		runtimeLibControl.termNotes(this);
	}

	public void initRuntimeLibThread()
	{
		logDebug("[LotusBackupManager] initRuntimeLibThread");
		runtimeLibControl.initNotesThread(this);
	}
	
	public void termRuntimeLibThread()
	{
		logDebug("[LotusBackupManager] termRuntimeLibThread");
		runtimeLibControl.termNotesThread(this);
	}
	
	protected final int getArchitecture(boolean isDomino) throws LotusExpt
	{
		// Any value other than 0 or 1 means the architecture has not been worked out yet, so it is
		// computed once per instance.
		if ((architectureCache != 0) && (architectureCache != 1))
		{
			if (AppConfig.isWindows)
			{
				String[] installInfo= getInstallPaths(isDomino, "x32", "x64");
				// The second install-path element is the registry view label. The x32 label maps
				// to 0 and anything else maps to 1.
				architectureCache = "x32".equals(installInfo[1])? 0 : 1;
			}
			else
			{
				architectureCache = getLinuxArchitecture(getAppDir());
			}
		}
		
		return architectureCache;
	}
	
	protected abstract int getBitness() throws LotusExpt;
	
	public boolean isSupportedVersion(String s)
	{
		try
		{
			double d= Double.parseDouble(s);

			// The fractional part is dropped before comparing, so "8.5" and "9.0.1"-style values
			// with a parsable double pass. A value such as "10" fails, and so does any text that
			// cannot be parsed.
			if (((long)d >= 8) && ((long)d <= 9))
			{
				return true;
			}

			return false;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	protected void checkPostInit() throws LotusExpt
	{
		if (skipInitCheck)
		{
			logDebug("Skip Lotus post-init checking");
		}
		else
		{
			logDebug("Check if installed version of Lotus product is supported...");
			checkIsSupportedVersion();
			logDebug("End Lotus post-init checking");
		}
	}
	
	private static boolean isWrapperVersionOk(String sVersion)
	{
		// The wrapper counts as current only if the reported version text contains this exact
		// marker, so a wrapper that reports anything else is registered again.
		if (sVersion != null && sVersion.contains("Lotus Com Server EXE x86--1.1"))
		{
			return true;
		}
		return false;
	}

	// Written for this build: the start-up wrapper check that the v10 scheduler (008 BackupScheduler) calls, after the
	// 010 copy's registerWrapper, made of this class's own wrapper steps in createManager.
	private static final String runAsCmd32Name= "RunAsCmd32.exe";
	private static final String runAsCmd64Name= "RunAsCmd64.exe";

	/**
	 * Checks the Lotus COM wrapper for the default notes.ini of the product (Domino or Notes) and runs
	 * "LotusNotesWrapper.exe /regserver" (through RunAsCmd when needRunAsCmd) when it is missing or
	 * outdated. The wrapper is needed only by a 64-bit JVM on Windows with a 32-bit product. Every
	 * error is put into the result, not thrown.
	 */
	public static LotusBackupManager$RegisterLotusWrapperResult registerWrapper(boolean isDomino, boolean needRunAsCmd)
	{
		LotusBackupManager$RegisterLotusWrapperResult result= new LotusBackupManager$RegisterLotusWrapperResult();
		try
		{
			LotusBackupManager$IniFileInfo iniInfo= new LotusBackupManager$IniFileInfo(getDefaultNotesIniPath(isDomino), true, (byte) 0);
			LotusBackupManager manager= (isDomino) ? new LotusBackupManager$Domino(null, "", iniInfo) : new LotusBackupManager$Notes(null, "", iniInfo);
			boolean isSupported= AppConfig.isWindows && AppConfig.is64Bit && (manager.getBitness() == 0);
			if (AppConfig.isWindows)
			{
				manager.enableWrapper(isSupported);
			}
			String version= manager.getLibVersion();
			result.addResult("Detected Lotus Wrapper version=" + ((version == null || "".equals(version)) ? "Unknown" : version));

			if (isSupported && !isWrapperVersionOk(version))
			{
				List commandList= new ArrayList();
				if (needRunAsCmd)
				{
					commandList.add(findLibraryPath(AppConfig.is64Bit ? runAsCmd64Name : runAsCmd32Name));
				}
				commandList.add(findLibraryPath(wrapperExeName));
				commandList.add("/regserver");
				executeCommand((String[])commandList.toArray(new String[commandList.size()]), null, null, false);
				// registration is not waited on; give it time before the version is read again
				Thread.sleep(5000);

				version= manager.getLibVersion();
				if (!isWrapperVersionOk(version))
				{
					throw new LotusExpt("Failed to register instance " + wrapperExeName);
				}
				wrapperRegistered= true;
				result.addResult("Registered Lotus Wrapper version=" + version);
			}
			else
			{
				result.addResult("Registration of Lotus Wrapper is not required");
			}
		}
		catch (Throwable e)
		{
			result.setError(e);
		}
		return result;
	}
	
	private static String findLibraryPath(String fileName)
	{
		String paths= System.getProperty("java.library.path");
		String[] solvedPathArray= StringUtil.split(paths, (AppConfig.isWindows ? ";" : ":"));

		if (solvedPathArray != null)
		{
			for (String path:solvedPathArray)
			{
				File solvedPathFile= new File(path + File.separator + fileName);

				if (FileUtil.exists(solvedPathFile))
				{
					try 
					{
						return solvedPathFile.getCanonicalPath();
					}
					catch (Exception e) 
					{
						return solvedPathFile.getAbsolutePath();
					}
				}
			}
		}

		// If the file is not found on java.library.path, the bare name is returned and left for
		// the command runner to resolve.
		return fileName;
	}

	private static String getLinuxLotusBinDir(String path)
	{
		String result= path;

		// This goes three levels up from the executable directory and then into its bin folder.
		// For example, /opt/a/b/c/d gives /opt/a/bin. A path with fewer than three parents throws.
		for (int i= 0; i < 3; i++)
		{
			result= FileUtil.getParent(result);

			if (result == null)
			{
				throw new RuntimeException("[LotusBackupManager.getLinuxLotusAppBin] Invalid path");
			}
		}

		return new File(result, "bin").getAbsolutePath();
	}

	private static String[] buildSuCommand(String[] command, String owner, String backupMgrDir, String dataDir, String appDir)
	{
		String libPath= "";
		String[] paths= StringUtil.split(System.getProperty("java.library.path"), ":");

		for (String path:paths)
		{
			if ((path != null) && (!"".equals(path)))
			{
				if (!"".equals(libPath))
				{
					libPath= libPath + ":";
				}

				libPath= libPath + path;
			}
		}

		String notesdatadir= dataDir;
		String notesexecdir= appDir;
		// The child shell's library path lists the backup manager's bin first, then the product's
		// executable directory, then java.library.path, with any inherited LD_LIBRARY_PATH
		// appended after these.
		String ldpath= new File(backupMgrDir, "bin").getAbsolutePath() + ":" + notesexecdir + ":" + libPath;
		String lotus= FileUtil.getParent(getLinuxLotusBinDir(notesexecdir));
		String path= notesdatadir + ":" + new File(notesexecdir, "res/C").getAbsolutePath();

		// Inherited values of the same variables are appended after the computed ones rather than
		// replacing them.
		Map envMap= System.getenv();
		if (envMap != null)
		{
			for (Iterator it= envMap.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry= (Map.Entry)it.next();
				String key= (String)entry.getKey();
				String value= (String)entry.getValue();

				if ("LD_LIBRARY_PATH".equals(key))
				{
					if ((value != null) && (!"".equals(value)))
					{
						ldpath= ldpath + ":" + value;
					}
				}
				else if ("LOTUS".equals(key))
				{
					if ((value != null) && (!"".equals(value)))
					{
						lotus= lotus + ":" + value;
					}
				}
				else if ("NOTES_DATA_DIR".equals(key))
				{
					if ((value != null) && (!"".equals(value)))
					{
						notesdatadir= notesdatadir + ":" + value;
					}
				}
				else if ("Notes_ExecDirectory".equals(key))
				{
					if ((value != null) && (!"".equals(value)))
					{
						notesexecdir= notesexecdir + ":" + value;
					}
				}
				else if ("PATH".equals(key))
				{
					if ((value != null) && (!"".equals(value)))
					{
						path= path + ":" + value;
					}
				}
			}
		}

		// build environment variable
		String envStr= "export LD_LIBRARY_PATH=" + quoteShellArg(ldpath) + ";";

		envStr+= "export LOTUS=" + quoteShellArg(lotus) + ";";
		envStr+= "export NOTES_DATA_DIR=" + quoteShellArg(notesdatadir) + ";";
		envStr+= "export Notes_ExecDirectory=" + quoteShellArg(notesexecdir) + ";";
		envStr+= "export PATH=" + quoteShellArg(path) + ";";

		// build command
		for (String cmd:command)
		{
			// Every argument is single-quoted, so spaces and shell characters in paths reach the
			// command unchanged.
			envStr= envStr + " " + quoteShellArg(cmd);
		}

		// The whole export-and-command string runs as the data directory's owner through a login
		// shell.
		String[] suCommand= new String[] {"su", "-l", owner, "-c", envStr};

		return suCommand;
	}

	private static String quoteShellArg(String s)
	{
		// This closes the quote, adds an escaped quote and reopens the quote. For example, it's
		// becomes 'it'\''s'. A null becomes ''.
		return "'" + ((s == null) ? "" : s.replace("'", "'\\''")) + "'";
	}

	private static String libOwner= "";

	private static ProcessResult runCommandAsOwner(String[] command, File commandDir, boolean isWaitTillDone,
			String sAppDirPath, String sDataDirPath, String dataPath) throws LotusExpt
	{
		String[] envp= null;
		String appPathValue= sAppDirPath;

		if (AppConfig.isWindows)
		{
			ArrayList envList= new ArrayList();
			Map envMap= System.getenv();
			if (envMap != null)
			{
				for (Iterator it= envMap.entrySet().iterator(); it.hasNext();)
				{
					Map.Entry entry= (Map.Entry)it.next();
					String key= (String)entry.getKey();
					String value= (String)entry.getValue();

					// On Windows the product's application directory is put at the front of PATH
					// so that its DLLs are found first.
					if (appPathValue != null && !"".equals(appPathValue) && key.equalsIgnoreCase("PATH"))
					{
						value= appPathValue + ";" + value;
					}
					envList.add(key + "=" + value);
				}
			}
			envp= (String[])envList.toArray(new String[envList.size()]);
		}

		if (!AppConfig.isWindows)
		{
			// The owner is looked up with stat only once and then cached for the rest of the
			// process. A failed lookup leaves it empty and causes the error below.
			if ((libOwner==null) || ("".equals(libOwner)))
			{
				try 
				{
					String[] usernameCmd= new String[] {"stat", "-c", "%U", sDataDirPath};

					ProcessResult usernameResult= executeCommand(usernameCmd, null, null, true);
					libOwner = usernameResult.getOutputLines().iterator().next();
				}
				catch (Exception e)
				{	
				}
			}

			if (libOwner == null || "".equals(libOwner))
			{
				throw new LotusExpt("Fail to get owner of \"" + sDataDirPath + "\""); 
			}

			command= buildSuCommand(command, libOwner, dataPath, sDataDirPath, sAppDirPath);
		}

		return executeCommand(command, envp, null, true);
	}

	@SneakyThrows
	private static ProcessResult executeCommand(String[] command, String[] env, File dir, boolean isWaitTillDone)
	{
		StringBuffer infoBuffer= new StringBuffer();

		for (String str:command)
		{
			infoBuffer.append(str);
			infoBuffer.append(" ");
		}

		long startTime= System.currentTimeMillis();
		logDebug("[LotusBackupManager.executeCmd] execute \"" + infoBuffer.toString() + "\"");
		ProcessResult result= ProcessRunner.execute(command, env, dir, isWaitTillDone);
		logDebug("[LotusBackupManager.executeCmd] execute ends, time elasped = " + (System.currentTimeMillis() - startTime)/1000 + "s");
		return result;
	}

	public LotusBackupManager(LotusBackupManager$RuntimeLibControl libControl, String dataPath, LotusBackupManager$IniFileInfo iniInfo) throws LotusExpt
	{
		if (libControl == null)
		{
			this.runtimeLibControl = new LotusBackupManager$RuntimeLibControl();
		}
		else
		{
			this.runtimeLibControl = libControl;
		}

		this.dataPath= dataPath;
		this.iniInfo= iniInfo;

		// The JNI library is loaded at most once per process. Its name depends on the OS and the
		// JVM bitness, not on the product's bitness.
		String jniLibName= (nativeLibLoaded) ? "" : (AppConfig.isWindows) ?
				((AppConfig.is64Bit) ? jniWinX64Lib : jniWinX86Lib) : ((AppConfig.is64Bit) ? jniLinX64Lib : jniLinX86Lib);
		if (!nativeLibLoaded)
		{
			try
			{
				System.loadLibrary(jniLibName);
				nativeLibLoaded = true;
			}
			catch (SecurityException e)
			{
				throw new LotusExpt("[SecurityException] Unable to load " + jniLibName + ". Error=" + e.getMessage());
			}
			catch (UnsatisfiedLinkError e)
			{
				throw new LotusExpt("[UnsatisfiedLinkError] Unable to load " + jniLibName + ". Error=" + e.getMessage());
			}
		}
		
	}

	public LotusFile[] listFiles()
	{
		LotusFile rootDir = getLotusFileDataDir();
		LotusFile[] result = listFiles(rootDir);
		return result;
	}

	public LotusFile[] listFiles(LotusFile parentFile)
	{
		LotusFile[] result = listFiles("\"\"", parentFile);
		return result;
	}
	
	public LotusFile[] listDBFiles()
	{
		LotusFile rootDir = getLotusFileDataDir();
		LotusFile[] result = listDBFiles(rootDir);
		return result;
	}

	public LotusFile[] listDBFiles(LotusFile parentDir)
	{
		LotusFile[] result = listDBFiles("\"\"", parentDir);
		return result;
	}

	public String copyDataFile(String filePath, String destPath, long fileLastModifedTime)
	{
		String result = copyDataFile("\"\"", filePath, destPath, fileLastModifedTime);
		return result;
	}

	public String getTransactionLogDir()
	{
		return iniInfo.getLogDir();
	}
	
	public String backupDB(String destPath, String filePath, long fileLastModifedTime)
	{
		return backupDB("\"\"", destPath, filePath, fileLastModifedTime);
	}

	/**
	 * Returns string representation of the product for logging etc.
	 */
	protected abstract String getProductLabel();

	protected abstract LotusFile createLogFile(String logicalPath, String lotusFileType, String linkingType, long fileLastModifedTime,
		String filePath, String dataDir, LotusFile iDirFile);

	public abstract boolean isRunning();
	
	public static boolean isDatabase(LotusFile file)
	{
		return isDatabase(file.getFileExtension());
	}
	
	public static boolean isDatabase(String fileExtension)
	{
		// The extension is lowercased before the lookup, so "NSF" matches. A null extension
		// throws.
		return dbExtensionList.contains(fileExtension.toLowerCase());
	}

	public static boolean isDataExtension(String fileExtension) { return isDatabase(fileExtension); }

	public static boolean isTransLogFile(LotusFile file)
	{
		return isTransLogFile(file.getBackupPath());
	}

	public static boolean isTransLogFile(String filePath)
	{
		String extension = getExtension(filePath);
		return Arrays.asList(transLogExtensionArray).contains(extension.toLowerCase());
	}
	
	public static String getExtension(String dbPath)
	{
		if (dbPath == null)
		{
			return "";
		}
		
		int fileExtensionIndex = dbPath.lastIndexOf('.');

		// lastIndexOf never returns the string length, so a trailing dot or a missing dot reaches
		// the substring call. A trailing dot yields "", and no dot (-1) yields the whole path.
		if (fileExtensionIndex == dbPath.length())
		{
			return ""; 
		}
		
		String fileExtension = dbPath.substring(fileExtensionIndex + 1, dbPath.length());

		return fileExtension;
	}

	static void logDebug(String message)
	{
		if (debugEnabled)
		{
			System.out.println(message);
		}
	}
	
	public static String getTimeString(long time)
	{
		// A non-positive time gives null rather than a formatted string.
		if (time <= 0)
		{
			return null;
		}
		return DateUtil.format(new Date(time), timeFormatPattern);
	}
	public static String getTimeStringInGMT(long time)
	{
		if (time <= 0)
		{
			return null;
		}
		return DateUtil.format(new Date(time), timeFormatPattern, Locale.getDefault(), TimeZone.getTimeZone("GMT"));
	}

	/**
	 * Initialize a root directory LotusFile where data directory is the root directory for backup set
	 * 
	 * @return A root directory LotusFile
	 */
	public LotusFile getLotusFileDataDir()
	{
		LotusFile rootDataDir = createLogFile("", "$DIR", "", 0l, getDataDir(), null, null);
		return rootDataDir;
	}

	public static String getNotesAppDir(String notesIniPath, boolean isDomino) throws LotusExpt
	{
		return new LotusBackupManager$IniFileInfo(notesIniPath, true, (byte) 0).getAppDir();
	}
	
	public static String getNotesDataDir(String notesIniPath) throws LotusExpt
	{
		return new LotusBackupManager$IniFileInfo(notesIniPath, false, (byte) 0).getDataDir();
	}
	
	public static void updateIniFileForRestoration(final String notesIniPath, final String originalLogPath) throws Exception
	{
		try
		{
			// Step 1: get Data Directory
			LotusBackupManager$IniFileInfo iniFile = new LotusBackupManager$IniFileInfo(notesIniPath, false, (byte) 0);
			
			// Step 2: update TRANSLOG_Recreate_Logctrl to 1
			iniFile.setIniVariable("TRANSLOG_Recreate_Logctrl", 1);
			
			// Step 3: if originalLogPath is not empty, update TRANSLOG_Path & Previous_TRANSLOG_Path to be originalLogPath 
			String logPath = originalLogPath;
			// Without an original log path, the configured log directory is used and the ini path
			// entries are left unchanged.
			if ((logPath == null) || ("".equals(logPath)))
			{
				logPath = iniFile.getLogDir();
			}
			else
			{
				iniFile.updateIniEntry("TRANSLOG_Path", logPath);
				iniFile.updateIniEntry("Previous_TRANSLOG_Path", logPath);
			}
			
			// Step 4: delete nlogctrl.lfh under the logPath if it exist
				File file = new File(logPath, "nlogctrl.lfh");
				// A transaction log control file that cannot be deleted stops the preparation. All
				// step failures are rethrown with a common prefix.
				if (FileUtil.exists(file)) 
				{
					if (!FileUtil.delete(file))
					{
						throw new Exception("Deleting transaction log control file \"" + file.getAbsolutePath() + "\" failed");
					}
				}
		}
		catch (Exception e)
		{
			throw new Exception("Initialize Lotus Restore failed, Reason:" + e.getMessage());
		}
	}

	public static boolean isRunning(boolean isDomino, String sRefFile)
	{
		String[] processnames= (isDomino) ? ((AppConfig.isWindows) ? domino32ProcessNames : domino64ProcessNames) : ((AppConfig.isWindows) ? notesWinProcessNames : notesUnixProcessNames);
		for (String sProcessName : processnames)
		{
			String sCmdLine;
			if (AppConfig.isWindows)
			{
				sCmdLine= "TASKLIST /FI \"imagename eq " + sProcessName + "\"";
			}
			else
			{
				// On non-Windows systems the full executable path under sRefFile is searched for
				// in the ps output, so a process with the same bare name elsewhere does not match.
				sProcessName= new File(sRefFile, sProcessName).getAbsolutePath();
				sCmdLine= "ps aux";
			}
			logDebug("[LotusBackupManager.isRunning] sCmdLine='" + sCmdLine + "' ");
			try 
			{
				// Any failure to run or read the listing is treated as not running, and the loop
				// moves on to the next name.
				ProcessResult cmdResult= ProcessRunner.execute(sCmdLine, /* envp */ null, /* workingDir */ null, /* bWaitTillCmdFinish */ true);

				for (Iterator ir= cmdResult.getAllLines().iterator(); ir.hasNext();)
				{
					String sOutLine = ir.next().toString();

					if (sOutLine.contains(sProcessName))
					{
						logDebug(sOutLine);
						return true;
					}
				}
			}
			catch (Throwable e)
			{
			}
		}
		return false;
	}
	
	protected static String[] getInstallPaths(boolean isDomino, String x32, String x64) throws LotusExpt$DominoNotInstalled, LotusExpt$NotesNotInstalled
	{
		WindowsUtil r= new WindowsUtil();

		String installPath=	(isDomino) ? "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Domino\\Path" : "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Notes\\Path";

		String result= r.getRegistryValue(installPath, 0, 1);

		// The registry view that matches the JVM is tried first. If it is empty, the other view is
		// read and the opposite architecture label is reported.
		if (!"".equals(result))
		{
			String regArch= (AppConfig.is64Bit) ?  x64 : x32;
			return new String[] {result, regArch};
		}
		else
		{
			if (AppConfig.is64Bit)
			{
				// look in the 32-bit registry
				result= r.getRegistryValue(installPath, 512, 1);

				if (!"".equals(result))
				{
					String regArch= x32;
					return new String[] {result, regArch};
				}
			}
			else
			{
				// look in the 64-bit registry
				result= r.getRegistryValue(installPath, 256, 1);

				if (!"".equals(result))
				{
					String regArch= x64;
					return new String[] {result, regArch};
				}
			}
		}

		String errorMessage= "Failed to read registry from \"" + installPath + "\"";
		if (isDomino)
		{
			throw new LotusExpt$DominoNotInstalled(errorMessage);
		}
		
		throw new LotusExpt$NotesNotInstalled(errorMessage);
	}

	private static int getLinuxArchitecture(String appDir) throws LotusExpt
	{
		try
		{
			File libNotesFile = new File(appDir, libNotesUnix);
			return LotusBackupManager$ELFArchitectureIdentifier.getELFFileArchitecture(libNotesFile.getAbsolutePath());
		}
		catch (Exception e)
		{
			throw new LotusExpt(e.getMessage());
		}
	}
	
	public void verifyDatabase(String dbPath, boolean isOpenDB) throws LotusExpt, FileNotFoundException
	{
		this.verifyDatabase(dbPath, getAppDir(), getDataDir(), dataPath, isOpenDB);
	}
	
	public static void verifyDatabase
		(
			String dbPath, 
			String appDir, 
			String dataDir,
			String backupPlanHomeDir,
			boolean isOpenDB
		) throws LotusExpt, FileNotFoundException
	{
		String cmdName= (AppConfig.isWindows) ? fixupWinExe : fixupUnixName;
		String cmdDir= appDir;
		if (!(AppConfig.isWindows))
		{
			// On non-Windows systems the fixup tool is looked up in the bin directory three levels
			// above the executable directory.
			cmdDir= getLinuxLotusBinDir(appDir);
		}
		
		// check the existence of the backup tools
		File cmdFile= new File(cmdDir, cmdName);
		if (!cmdFile.exists())
		{
			throw new FileNotFoundException("Cannot find " + cmdName + " under " + cmdDir);
		}

		// build the command
		List commandList = new ArrayList();
		commandList.add(cmdFile.getAbsolutePath());
		// The switch depends on isOpenDB: -J is passed when it is true and -C when it is false.
		if (isOpenDB)
		{
			commandList.add("-J"); // parameter to enable -J
		}
		else
		{
			commandList.add("-C"); // parameter to enable -C
		}
		commandList.add(dbPath);
		logDebug("[LotusBackupManager.verifyDatabase] start fixupDatabase of " + dbPath);
		
		ProcessResult cmdResult = runCommandAsOwner((String[])commandList.toArray(new String[commandList.size()]), null, true,
			appDir, dataDir, backupPlanHomeDir);

		for (Iterator iterator = cmdResult.getAllLines().iterator(); iterator.hasNext();)
		{
			String sCmdLine = iterator.next().toString();
			logDebug("[LotusBackupManager.verifyDatabase] check sCmdLine='" + sCmdLine + "' ");

			for (String errorPattern : errorPatterns)
			{
				// The first output line that contains any error pattern aborts with that line as
				// the message. A run with no matching line counts as success.
				if (sCmdLine.contains(errorPattern))
				{
					logDebug("[LotusBackupManager.verifyDatabase] error='" + sCmdLine + "' ");
					throw new LotusExpt(sCmdLine);
				}
			}
		}
		
		logDebug("[LotusBackupManager.verifyDatabase] end fixupDatabase of " + dbPath + " successfully");
	}

	private static String[] dbExtensionArray = new String[]
		{	
			"box",
			"nsf",		// Regular Domino database (NSF)
			"ntf"		// Domino template (NTF)
		};
	
	private static String[] transLogExtensionArray = new String[]
		{
			"txn",		// Transaction log file
			"lfh"		// Transaction Log Control file 
		};
	
	private static List dbExtensionList = Arrays.asList(dbExtensionArray);
	
	public static void main(String args[])
	{
		LotusBackupManager.getDominoManager(null, "/usr/local/cbp", "/100GB_thin/local/dominodata/notes.ini", false);
		releaseManager();
	}
}
