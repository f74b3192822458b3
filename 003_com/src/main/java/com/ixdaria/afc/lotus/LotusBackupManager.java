package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Provides base functionality for a Lotus Notes backup manager.
 */
public abstract class LotusBackupManager {
	public static final String FILE_SEPARATOR = File.separator;

	/**
	 * DATA_EXTENSION_LIST is a fixed-size list backed by this array. Entries must be lower case
	 * because isDataExtension lowercases its argument.
	 */
	public static final String[] DATA_EXTENSIONS = new String[] { "box", "nsf", "ntf" };
	public static final String[] LOG_EXTENSIONS = new String[] { "txn", "lfh" };
	public static final List DATA_EXTENSION_LIST = Arrays.asList(DATA_EXTENSIONS);

	/**
	 * These system properties are read once at class load, and later changes have no effect.
	 */
	public static final boolean DEBUG_ENABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.debug"));
	protected static final String NATIVE_DEBUG_LEVEL = System.getProperty("com.ixdaria.afc.lotus.native.debuglevel");
	protected static final String NATIVE_MIN_BUF_SIZE = System.getProperty("com.ixdaria.afc.lotus.native.minbufreesize");
	protected static final boolean SKIP_INIT_CHECK = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.skip.init.check"));
	private static boolean termDone = false;
	protected LotusNativeLib nativeLib;
	protected LotusRuntimeLib runtimeLib;
	private static int POLL_INTERVAL_MS = 5000;
	/**
	 * 5000 ms × 120 = 600000 ms, ten minutes.
	 */
	private static int MAX_WAIT_MS = POLL_INTERVAL_MS * 120;
	private static String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
	private static final String[] SERVICE_PROCESS_NAMES = { "nservice.exe" };
	private static final String[] SERVER_PROCESS_NAMES = { "nserver.exe" };
	private static final String[] SERVER_NAMES = { "server" };
	private static final String[] NOTES_PROCESS_NAMES = new String[] { "notes.exe", "nlnotes.exe", "notes2.exe" };
	private static final String[] NOTES_NAMES = new String[] { "notes", "lnotes", "notes2" };
	private static final String[] ERROR_NAMES = new String[] { "error" };
	private static final String[] CORRUPT_MARKERS = new String[] { "**** DbMarkCorrupt", "Error", "Unable to fixup" };

	// Native components
	public static String LOTUS_NOTES_WRAPPER_EXE = "LotusNotesWrapper.exe";
	public static String RUN_AS_CMD_32_EXE = "RunAsCmd32.exe";
	public static String RUN_AS_CMD_64_EXE = "RunAsCmd64.exe";
	// Native JNI libraries
	public static String LOTUS_JNI_WIN_X86 = "LotusJNIWinX86";
	public static String LOTUS_JNI_WIN_X64 = "LotusJNIWinX64";
	public static String LOTUS_JNI_LIN_X86 = "LotusJNILinX86";
	public static String LOTUS_JNI_LIN_X64 = "LotusJNILinX64";
	// Native backup manager
	public static String LOTUS_BM_WIN_X86 = "LotusBMWinX86.exe";
	public static String LOTUS_BM_WIN_X64 = "LotusBMWinX64.exe";
	public static String LOTUS_BM_LIN_X86 = "LotusBMLinX86";
	public static String LOTUS_BM_LIN_X64 = "LotusBMLinX64";
	// Native libraries
	public static String NNOTES_LIB = "nnotes.dll";
	public static String LIBNOTES_LIB = "libnotes.so";
	// Fixup application
	public static String NFIXUP_EXE = "nfixup.exe";
	public static String FIXUP_NAME = "fixup";

	// Library loading flag
	protected static boolean nativeLoaded = false;
	// Single instance of the backup manager
	protected static LotusBackupManager instance = null;
	// Last error encountered
	protected static String lastError = null;
	// Last error message encountered
	protected static String lastErrorMessage = null;
	// Native library path
	protected static String libraryPath = "";

	/**
	 * Returns the path to the Lotus Notes native code libraries.
	 * 
	 * @return the path to the Lotus Notes native code libraries
	 */
	public String getNativePath() {
		return nativeLib.getPath();
	}

	/**
	 * Terminates the Lotus Notes backup manager
	 */
	protected native void termNotes();

	/**
	 * Global termination handler
	 */
	public static void terminate() {
		// instance is cleared even when termination fails, since termInstance records the error
		// instead of throwing.
		if (instance != null) {
			termInstance(instance);
			instance = null;
		}
	}

	/**
	 * Terminates a specified backup manager instance
	 * 
	 * @param bm
	 *           the backup manager instance
	 */
	private static void termInstance(LotusBackupManager bm) {
		if (bm != null) {
			try {
				// Terminate the active backup manager
				bm.termRuntimeLib();
			} catch (Exception ex) {
				// Set the last error
				lastError = ex.getMessage();
				// Both fields hold the exception message, which may be null.
				lastErrorMessage = lastError;
			}
		}
	}

	/**
	 * Returns a file, ignoring case.
	 * 
	 * @param sDir
	 *           the directory to search
	 * @param strFileName
	 *           the file name to search for
	 * 
	 * @return the matching file; otherwise null
	 */
	private static File findFileIgnoreCase(String sDir, String strFileName) {
		// Returns the first entry whose name matches case-insensitively. A null or empty directory
		// gives null, and the loop guards the null that listFiles returns for a non-directory or
		// an I/O error.
		if (sDir != null && !"".equals(sDir)) {
			File f = new File(sDir);
			if (f.exists()) {
				File[] lstFile = f.listFiles();
				for (int c = 0; lstFile != null && c < lstFile.length; c++) {
					f = lstFile[c];
					if (strFileName.equalsIgnoreCase(f.getName())) {
						return f;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the path to NOTES.INI file.
	 * 
	 * @return the path to NOTES.INI file.
	 * 
	 * @throws LotusNotesPathException
	 * 
	 * @throws LotusRegistryException
	 */
	public static String getNotesIniPath(boolean isServer) throws LotusNotesPathException, LotusRegistryException {
		String sFileName = "notes.ini";
		// On Windows, the search order is the install directory, its Data subfolder, then the
		// user's AppData\Local\Lotus\Notes\Data. getNotesPath throws first if the registry lookup
		// fails. An empty string, not null, means nothing was found.
		if (SystemInfo.IS_WINDOWS) {
			String notesPath = getNotesPath(isServer);
			File f = findFileIgnoreCase(notesPath, sFileName);
			if (f != null) {
				return f.getAbsolutePath();
			}
			// The notes.ini file may also exist in the data folder
			f = findFileIgnoreCase(new File(notesPath, "Data").getAbsolutePath(), sFileName);
			if (f != null) {
				return f.getAbsolutePath();
			}
			// try the following path also
			String userHome = System.getProperty("user.home");
			String notesDataPath = userHome + File.separator + "AppData" + File.separator + "Local" + File.separator + "Lotus" + File.separator + "Notes" + File.separator + "Data";
			f = new File(notesDataPath, sFileName);
			if (FileUtil.exists2(f)) {
				return f.getAbsolutePath();
			}
		} else {
			// "/local/notesdata/notes.ini"
			File f = new File("/local/notesdata/" + sFileName);
			if (f.exists()) {
				return f.getAbsolutePath();
			}
		}
		return "";
	}

	/**
	 * Terminates the Lotus Notes runtime
	 * 
	 * @throws LotusException
	 */
	protected void termRuntimeLib() throws LotusException {
		debugLog("[LotusBackupManager] termRuntimeLib");
		runtimeLib.terminate(this);
	}

	/**
	 * Determines if the specified extension is a data file extension
	 * 
	 * @param sExtension
	 *           the specified extension
	 * 
	 * @return true if the specified extension is a data file extension
	 */
	public static boolean isDataExtension(String sExtension) {
		// Matching is case-insensitive. A null extension throws NullPointerException.
		return DATA_EXTENSION_LIST.contains(sExtension.toLowerCase());
	}

	/**
	 * Logs a debug message
	 * 
	 * @param message
	 *           the debug message to log
	 */
	static void debugLog(String message) {
		if (DEBUG_ENABLED) {
			System.out.println(message);
		}
	}

	/**
	 * Invokes and loads the LotusNotesWrapper application.
	 * 
	 * @param absolutePath
	 *           absolute path to NOTES.INI file.
	 * 
	 * @param is64Bit
	 *           not used; the native library is always created in init mode.
	 * 
	 * @return the path of the NOTES.INI parameter of the invoked application.
	 * 
	 * @throws LotusException
	 */
	public static String invokeNativeInit(String absolutePath, boolean is64Bit) throws LotusException {
		// This local instance hides the static instance field, which stays unchanged. is64Bit is
		// not used.
		LotusNativeLib instance = new LotusNativeLib(absolutePath, true);
		return instance.getPath();
	}

	/**
	 * Invokes the LotusNotesWrapper application with the specified command.
	 * 
	 * @param nativeCmd
	 *           the command to pass to the LotusNotesWrapper application.
	 * 
	 * @return the output from the LotusNotesWrapper application.
	 * 
	 * @throws LotusException
	 */
	public static String invokeNative(String nativeCmd) throws LotusException {
		// As above, the local instance leaves the static field untouched.
		LotusNativeLib instance = new LotusNativeLib(nativeCmd, false);
		return instance.getOutput();
	}

	public static boolean isProcessRunning(boolean isServer, String strNotesDir) {
		String strNotesExe = null;
		String sCmdLine = null;

		Object[] oFindNames = null;
		if (isServer) {
			oFindNames = (SystemInfo.IS_WINDOWS ? SERVER_PROCESS_NAMES : SERVER_NAMES);
		} else {
			oFindNames = (SystemInfo.IS_WINDOWS ? NOTES_PROCESS_NAMES : NOTES_NAMES);
		}

		// One command runs per candidate name, and the first output line containing the name
		// returns true. A failing command is ignored and the next name is tried.
		for (int c = 0; c < oFindNames.length; c++) {
			strNotesExe = (String) oFindNames[c];
			if (SystemInfo.IS_WINDOWS) {
				sCmdLine = "TASKLIST /FI \"imagename eq " + strNotesExe + "\"";
			} else {
				// let's search for full path as processes contain all argument of
				// command line
				strNotesExe = new File(strNotesDir, strNotesExe).getAbsolutePath();
				sCmdLine = "ps aux";
			}
			debugLog("[LotusBackupManager.isRunning] sCmdLine='" + sCmdLine + "' ");

			try {
				ProcessRunner processRunner = ProcessRunner.execute(sCmdLine, null, null, true);
				Collection results = processRunner.getOutputLines();
				for (Iterator iter = results.iterator(); iter.hasNext();) {
					String line = iter.next().toString();

					if (line.contains(strNotesExe)) {
						debugLog(line);
						return true;
					}
				}
			} catch (Throwable t) {
				// ignore
			}
		}

		return false;
	}

	/**
	 * Returns the paths found from Windows Registry.
	 * 
	 * @param isServer
	 *           flag to indicate whether server or client.
	 * 
	 * @param pathX86
	 *           the logical path to the X86 notes installation
	 * 
	 * @param pathX64
	 *           the logical path to the X64 notes installation
	 * 
	 * @return two paths: one real path, another logical path (either X86 or X64 depending on the OS).
	 * 
	 * @throws LotusNotesPathException
	 *            is thrown if server path is not found.
	 * 
	 * @throws LotusRegistryException
	 *            is thrown if client path is not found.
	 */
	protected static String[] getRegistryPaths(boolean isServer, String pathX86, String pathX64) throws LotusNotesPathException, LotusRegistryException {
		RegistryAccess reg = new RegistryAccess();
		String strNotesPath = null;
		String strKey = (isServer ? "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Domino\\Path" : "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Notes\\Path");
		// A hit on the first lookup pairs with the logical path for the running architecture, and
		// a hit on the second with the other one. If both are empty, a server gets
		// LotusNotesPathException and a client gets LotusRegistryException.
		strNotesPath = reg.getRegistryValue(strKey, 0, 1);
		if (!"".equals(strNotesPath)) {
			return new String[] { strNotesPath, SystemInfo.IS_64BIT ? pathX64 : pathX86 };
		}
		if (SystemInfo.IS_64BIT) {
			strNotesPath = reg.getRegistryValue(strKey, 512, 1);
			if (!"".equals(strNotesPath)) {
				return new String[] { strNotesPath, pathX86 };
			}
		} else {
			strNotesPath = reg.getRegistryValue(strKey, 256, 1);
			if (!"".equals(strNotesPath)) {
				return new String[] { strNotesPath, pathX64 };
			}
		}
		String msg = "Failed to read registry from \"" + strKey + "\"";
		if (isServer) {
			throw new LotusNotesPathException(msg);
		}
		throw new LotusRegistryException(msg);
	}

	/**
	 * Returns the path to Lotus Notes installation directory.
	 * 
	 * @param isServer
	 *           flag to indicate whether server or client.
	 * 
	 * @return the path to Notes installation.
	 * 
	 * @throws LotusNotesPathException
	 * 
	 * @throws LotusRegistryException
	 */
	protected static String getNotesPath(boolean isServer) throws LotusNotesPathException, LotusRegistryException {
		if (SystemInfo.IS_WINDOWS) {
			// Only the real path is used. The logical x32/x64 path is dropped, and systems other
			// than Windows get an empty string.
			String notesPath[] = getRegistryPaths(isServer, "x32", "x64");
			return notesPath[0];
		}
		return "";
	}
}
