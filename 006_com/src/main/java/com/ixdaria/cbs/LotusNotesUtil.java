package com.ixdaria.cbs;

import com.ixdaria.afc.util.WindowsFileOpener;

import java.util.Arrays;
import java.util.List;

/** Utility class for handling Lotus Notes */
public abstract class LotusNotesUtil
{
	/** debugEnabled activates informational messages throughout the class */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.debug"));

	/**
	 * Raw values of the system properties; null when a property is unset.
	 */
	protected final static String debugLevel = System.getProperty("com.ixdaria.afc.lotus.native.debuglevel");

	protected final static String minBufferSize = System.getProperty("com.ixdaria.afc.lotus.native.minbufreesize");

	protected final static boolean skipInitCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.lotus.skip.init.check"));

	/** initialized tracks whether the class has been initialized */
	private static boolean initialized = false;

	/** waitMillis is the number of milliseconds to wait when polling for changes in the Notes
	 * processes */
	private static int waitMillis = 5000; // 5 seconds

	/** maxWaitMillis is the maximum number of millseconds to wait when polling for changes in the
	 * Notes processes */
	private static int maxWaitMillis = waitMillis * 120; // 10 minutes

	/** timestamp format for logging */
	private static String timestampFormat = "MM/dd/yyyy HH:mm:ss";

	/** nservice.exe is used to figure out whether Domino server is running (Windows). */
	private static final String nserviceExecutables[] = { "nservice.exe" };

	/** nserver.exe is used to figure out whether Domino server is running (Windows). */
	private static final String nserverExecutables[] = { "nserver.exe" };

	/** server is used to figure out whether Domino server is running (Unix). */
	private static final String serverKeywords[] = { "server" };

	/** notes.exe, nlnotes.exe and notes2.exe are used to figure out whether Notes is running. */
	private static final String notesProcessNames[] = { "notes.exe", "nlnotes.exe", "notes2.exe" };

	/** notes, lnotes and notes2 are the Notes process names in Unix */
	private static final String notesProcessKeywords[] = { "notes", "lnotes", "notes2" };

	/** error is used to identify any error messages */
	private static final String errorKeywords[] = { "error" };

	/** corruption markers for going through the server logs */
	private static final String corruptionMarkers[] = { "**** DbMarkCorrupt", "Error", "Unable to fixup" };

	/** File names used by the LotusNotesDevice */
	public static String wrapperExe = "LotusNotesWrapper.exe";

	public static String runAsCmd32Exe = "RunAsCmd32.exe";

	public static String runAsCmd64Exe = "RunAsCmd64.exe";

	public static String jniWinX86Lib = "LotusJNIWinX86";

	public static String jniWinX64Lib = "LotusJNIWinX64";

	public static String jniLinX86Lib = "LotusJNILinX86";

	public static String jniLinX64Lib = "LotusJNILinX64";

	public static String bmWinX86Exe = "LotusBMWinX86.exe";

	public static String bmWinX64Exe = "LotusBMWinX64.exe";

	public static String bmLinX86Lib = "LotusBMLinX86";

	public static String bmLinX64Lib = "LotusBMLinX64";

	public static String notesDll = "nnotes.dll";

	public static String notesSo = "libnotes.so";

	public static String fixupExe = "nfixup.exe";

	public static String fixupName = "fixup";

	protected static boolean loaded = false;

	/** Reference to the Lotus Notes/Domino instance */
	protected static LotusNotesUtil instance = null;

	/** Path for Notes/Domino program */
	protected static String notesPath = null;

	/** Path for data files */
	protected static String dataPath = null;

	/** Contains error text */
	protected static String errorText = "";

	/** File extensions for Notes/Domino databases */
	public static final String databaseExtensions[] = { "box", "nsf", "ntf" };

	/** File extensions for Notes/Domino transactional logs */
	public static final String logExtensions[] = { "txn", "lfh" };

	/** List of file extensions for Notes/Domino databases */
	public static final List databaseExtensionList = Arrays.asList(databaseExtensions);

	/** debugPrint Prints a debug message to stdout when debugEnabled is true
	 * 
	 * @param sMsg The debug message to print */
	static void debugPrint(String sMsg)
	{
		if(debugEnabled) System.out.println(sMsg);
	}

	/** resolveNotesPath resolves the path for the installed Notes/Domino by reading notes.ini
	 * 
	 * @param iniPath Full path and filename for notes.ini
	 * @param isServerSide Not used
	 * @return Path for the installed Notes/Domino program
	 * @throws LotusException If notes.ini or the resolved path is invalid */
	public static String resolveNotesPath(String iniPath, boolean isServerSide) throws LotusException
	{
		NotesIniReader notesIni = new NotesIniReader(iniPath, true);
		return notesIni.getAppDir();
	}

	/** Read the registry for the specified key
	 * 
	 * @param isServerSide Boolean value to indicate whether we should read the Lotus/Domino Path
	 *            (true) or the Lotus/Notes Path (false)
	 * @param x32 Label returned for a 32-bit path
	 * @param x64 Label returned for a 64-bit path
	 * @return A String array containing the path from the registry, and whether the path is 32 or
	 *         64 bit
	 * @throws LotusRegistryException If the registry cannot be read (server side)
	 * @throws LotusPathException If the registry cannot be read (client side) */
	protected static String[] readRegistryPaths(boolean isServerSide, String x32, String x64) throws LotusException
	{
		WindowsFileOpener wfo = new WindowsFileOpener();
		String key;

		// Build key
		if(isServerSide) key = "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Domino\\Path";
		else key = "HKEY_LOCAL_MACHINE\\Software\\Lotus\\Notes\\Path";

		// Query registry with the default view
		String regValue = wfo.getRegistryValue(key, 0, 1);
		// The label names the bitness of the view the value came from, not the bitness of the
		// installation.
		if(!"".equals(regValue)) return new String[] { regValue, Platform.IS_64BIT_JVM ? x64 : x32 };
		else
		{
			if(Platform.IS_64BIT_JVM)
			{
				// Query the 32-bit registry view
				regValue = wfo.getRegistryValue(key, 512, 1);
				if(!"".equals(regValue)) return new String[] { regValue, x32 };
			}
			else
			{
				// Query the 64-bit registry view
				regValue = wfo.getRegistryValue(key, 256, 1);
				if(!"".equals(regValue)) return new String[] { regValue, x64 };
			}
			// Raise exception
			String errorMsg = "Failed to read registry from " + "\"" + key + "\"";

			// The exception type depends on the side: server gets a registry error, client gets a
			// path error.
			if(isServerSide) throw new LotusRegistryException(errorMsg);
			else throw new LotusPathException(errorMsg);
		}
	}
}
