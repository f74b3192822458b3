package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.cloud.SystemInfo;

import java.util.Collection;
import java.util.HashMap;

/**
 * Base class for listing VSS database components through the native VSS database library.
 */
public abstract class VSSDatabaseManager implements VSSDatabaseProvider
{
	/** Debug log flag */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vssdatabase.debug"));

	/**
	 * Starts at -1, and nothing in this class sets or reads it.
	 */
	protected long lastUpdate = -1;

	/** Label for differential backup vss file. */
	public static String diffTag = "DIFF";

	/** Suffix of differential backup vss file. */
	public static String diffSuffix = ".diff";

	/** Label for incremental backup vss file. */
	public static String incTag = "INC";

	/** Suffix of incremental backup vss file. */
	public static String incSuffix = ".inc";

	/** the component map */
	protected HashMap componentMap = new HashMap();

	/** the client name */
	protected String clientName = null;

	/**
	 * Static, so one successful load serves every manager in the process.
	 */
	protected static boolean dllLoaded = false;

	/**
	 * Set by both constructors, so every constructed manager reports true.
	 */
	protected boolean initialized = false;

	/** Mapping full path to the collection of listed items. */
	protected HashMap resultsByPath = new HashMap(128);

	/**
	 * Nothing in this class sets or reads it.
	 */
	protected boolean listing = false;

	protected String basePath;

	protected String name;

	public HashMap componentsByName = new HashMap();

	protected String volumePath;

	public int loadStatus = -1;

	protected boolean loaded = false;

	/**
	 * List the VSS components through the native library
	 * 
	 * @param volumePath the volume path
	 * @param event the event used to report the listed items
	 * @param debug turn on to print debug message at DLL
	 */
	public native void listVSSComponent(String volumePath, VSSDatabaseEvent event, boolean debug);

	/**
	 * A constructor
	 * 
	 * @param basePath base path of vss backup file
	 * @param name name of vss backup file
	 * @param volumePath volume path of vss backup file
	 */
	public VSSDatabaseManager(String basePath, String name, String volumePath)
	{
		// Delegates with the platform's default client name.
		this(basePath, name, volumePath, SystemInfo.getDefaultClientName());
	}

	/**
	 * A constructor
	 * 
	 * @param basePath base path of vss backup file
	 * @param name name of vss backup file
	 * @param volumePath volume path of vss backup file
	 * @param clientName the client name
	 */
	public VSSDatabaseManager(String basePath, String name, String volumePath, String clientName)
	{
		this.basePath = basePath;
		this.name = name;
		this.volumePath = volumePath;
		this.clientName = clientName;
		initialized = true;
	}

	public boolean isDllLoaded()
	{
		return dllLoaded;
	}

	/**
	 * Reset variables
	 * 
	 * @param basePath base path of vss backup file
	 * @param name name of vss backup file
	 * @param volumePath volume path of vss backup file
	 */
	public void reset(String basePath, String name, String volumePath)
	{
		this.basePath = basePath;
		this.name = name;
		this.volumePath = volumePath;
		resultsByPath.clear();
	}

	/**
	 * Load DLL.
	 */
	protected synchronized void loadDll() throws VSSDatabaseException, LoadLibraryException
	{
		// Returns early once a load has succeeded, so the library is loaded at most once per
		// process.
		if (dllLoaded) return;

		try
		{
			// The library name follows the JVM bitness, since a 32-bit JVM cannot load a 64-bit
			// library and the reverse.
			String vssDllName = SystemInfo.IS_64_BIT ? "VSSDatabaseBackup64" : "VSSDatabaseBackup32";

			// When native loading is not allowed nothing is loaded, yet dllLoaded still ends up
			// true.
			if (SystemInfo.NATIVE_LOAD_ALLOWED)
			{
				if (debugEnabled)
				{
					System.out.println(TimeUtil.getCurrentDateTimeString() + " [VSSBackupManager.loadDLL] Loading " + vssDllName + ".dll");
				}
				System.loadLibrary(vssDllName);
			}
		}
		catch (SecurityException e)
		{
			String emsg = e.getMessage();
			if (debugEnabled)
			{
				System.out.println(TimeUtil.getCurrentDateTimeString() + " [VSSBackupManager.loadDLL][SecurityException] " + emsg);
				e.printStackTrace();
			}
			// The SecurityException is passed on as the cause, so callers can see what denied the
			// load.
			throw new LoadLibraryException(emsg, e);
		}
		catch (UnsatisfiedLinkError e)
		{
			String emsg = e.getMessage();
			if (debugEnabled)
			{
				System.out.println(TimeUtil.getCurrentDateTimeString() + " [VSSBackupManager.loadDLL][SecurityException] " + emsg);
				e.printStackTrace();
			}
			// The link error is not passed on as the cause, so only its message reaches the
			// caller.
			throw new LoadLibraryException(emsg);
		}

		// Set only after a load raised no error, so a failed attempt is tried again on the next
		// call.
		dllLoaded = true;
	}

	/**
	 * @param fullPath the full path of a component; an empty path lists the components again from the native library
	 * @exception MapiException
	 */
	public Collection list(String fullPath, VSSDatabaseEvent event) throws MapiException
	{
		String debugMessage;

		if (debugEnabled)
		{
			debugMessage = TimeUtil.getCurrentDateTimeString() + " [VSSBackupManager.list] FullPath='" + fullPath + "'";
			System.out.println(debugMessage);
		}

		// Only an empty path refreshes the results; any other path reads what the last refresh
		// stored.
		if ("".equals(fullPath))
		{
			// Cleared first so that results from an earlier listing cannot mix with the new one.
			resultsByPath.clear();
			listVSSComponent(volumePath, event, debugEnabled);
		}

		// Returns null when the path has no stored results, including an unknown path.
		return (Collection) resultsByPath.get(fullPath);
	}

	/**
	 * @param fileName the filename that is going to be detected if it is components.xml file
	 * @return true if the filename is "components.xml" or false if otherwise
	 */
	public static boolean isComponentsFile(String fileName)
	{
		// The match is exact and case-sensitive, and a null name returns false.
		return "components.xml".equals(fileName);
	}

	/**
	 * @param fileName the filename that is going to be detected if it is writers.xml file
	 * @return true if the filename is "writers.xml" or false if otherwise
	 */
	public static boolean isWritersFile(String fileName)
	{
		return "writers.xml".equals(fileName);
	}
}
