/*
 * Loads the 32- or 64-bit activity-observer library on supported Windows and counts it as loaded
 * only if the native function pointers also initialize with result zero. stopAll stops each
 * console in the instances map, clears the map, then shuts down TrafficMonitor and the native
 * caller thread.
 */
package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.TrafficMonitor;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Loads the native activity observer library and stops the running activity sensors.
 */
public class ActivityConsole
{
	/**
	 * Read once at class load; true only when the system property equals true ignoring case.
	 * ActivityFigureFiller also reads it.
	 */
	static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.idlebkp.ActivityConsole.debug"));

	public static void loadDLL() throws DllLoadException
	{
		// A failed or partial earlier load leaves loaded false, so the next call tries again.
		if (loaded == false)
		{
			loaded = false;

			// Only supported operating systems have the native library.
			if (SystemInfo.IS_WINDOWS == true && BackupSrcShortCutManagerWindows.isLegacyWindows() == false)
			{
				final String libName = SystemInfo.IS_64BIT ? "ComputerActivityObserver64" : "ComputerActivityObserver32";

				// Load the native library
				try
				{
					if (debug) { System.out.println(DateUtil.getTimestamp() + " [ActivityConsole.loadDLL] Loading [" + libName + ".dll]"); }
					System.loadLibrary(libName);
				} catch (SecurityException se)
				{
					String err = se.getMessage();
					if (debug) { System.out.println(DateUtil.getTimestamp() + " [ActivityConsole.loadDLL][SecurityException] " + err); se.printStackTrace(); }
					
					throw new DllLoadException(libName);
				} catch (UnsatisfiedLinkError u)
				{
					String err = u.getMessage();
					if (debug) { System.out.println(DateUtil.getTimestamp() + " [ActivityConsole.loadDLL][UnsatisfiedLinkError] " + err); u.printStackTrace(); }
					
					throw new DllLoadException(libName);
				}

				// Set true after loadLibrary succeeds, then cleared below if loadFuncPointers
				// returns nonzero; that case throws nothing, so callers must check isLoaded().
				loaded = true;

				// Load function pointers
				int zero = PlatformNativeApiCaller.loadFuncPointers(); // initialize and return zero if all is well

				// Only loaded if the function pointers were found
				loaded = loaded & (zero == 0);

				if (debug)
				{
					System.out.println(DateUtil.getTimestamp() + " [ActivityConsole.loadDLL] Loaded " + libName + ".dll successfully");
				}
			}
			else
			{
				// Non-Windows and legacy Windows throw on every call.
				throw new DllLoadException("[ActivityConsole.loadDLL] Unsupported operating system");
			}
		}
	}

	private static boolean loaded = false;

	public static boolean isLoaded() { return loaded; }

	private static final Object lock = new Object();
	private static HashMap instances = new LinkedHashMap();

	public static void stopAll()
	{
		for (Iterator it = instances.values().iterator(); it.hasNext();)
		{
			ActivityConsole ac = (ActivityConsole)it.next();
			if (ac != null)
			{
				ac.stop();
			}
		}
		instances.clear();

		TrafficMonitor.shutdown();

		PlatformNativeApiCaller.stop();
	}

	String label;
	int intervalMs;
	ActivityFigureFiller filler;

	public void stop()
	{
		this.filler.stop();
	}
}
