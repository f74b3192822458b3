package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.afc.util.Sleeper;

/**
 * A pseudo-singleton class encapsulating the behaviour of native platform API calling.
 * Call the static producer method to obtain the one and only instance.
 */
public class PlatformNativeApiCaller implements Runnable
{
	/**
	 * Returns zero only when every native entry point was found; ActivityConsole.loadDLL treats
	 * any other value as not loaded.
	 */
	public static native int loadFuncPointers(); // initialize and return zero if all is well
	public native int initSensors(long[] figure, String[] sensorNames);
	public native void fillActivityFigure(long[] figure);

	private static final Object instanceLock = new Object();
	private static PlatformNativeApiCaller instance = null;
	/**
	 * Creates the single instance and starts its polling thread on first call only; later calls
	 * return the same instance without starting another thread.
	 */
	public static PlatformNativeApiCaller produce()
	{
		synchronized (instanceLock)
		{
			if (instance == null)
			{
				instance = new PlatformNativeApiCaller();
				Thread thread = new Thread(instance, "Idlebkp-" + PlatformNativeApiCaller.class.getSimpleName());
				// Daemon so the polling loop never keeps the JVM alive on exit.
				thread.setDaemon(true);
				thread.start();
			}
		}
		return instance;
	}

	// the latest figure polled from the native sensors
	private final long[] latestFigure = new long[10];
	private static final Object figureLock = new Object();

	private PlatformNativeApiCaller() { /* compulsory private constructor */ }

	@Override
	public void run()
	{
		final long[] figure = new long[10];
		// The figure array is ten slots long, but only its first five entries are ever published
		// to readers.
		initSensors(figure, new String[] {
				"bJW", "ObmJW", "CDPService", "CDPService64", "SchedulerOBM", "AuaObmJW", "bshJW", "AuaJW"});
		while (stopRequested == false)
		{
			fillActivityFigure(figure);
			// copy within the lock so that readers never see a partly updated figure
			synchronized (figureLock)
			{
				// Only indices 0 to 4 are published; copyLatestFigureInto reads the same five, so
				// both bounds must change together.
				for (int idx = 0; idx < 5; idx++)
				{
					latestFigure[idx] = figure[idx];
				}
			}

			try
			{
				// Sleeper.wakeUp in stop() can end this wait early, so the loop rechecks
				// stopRequested right away.
				timer.sleep(1000);
			} catch (Exception e) {}
		}
	}

	// shared so that stop() can cut the current sleep short
	private static Sleeper timer = new Sleeper();

	/**
	 * Used by the thread which deserves a consistent view of whatever this class has done with the native code
	 * @param destination The array to copy the latest figure into
	 */
	public void copyLatestFigureInto(long[] destination)
	{
		synchronized(figureLock)
		{
			// The destination must hold at least five elements, or this throws
			// ArrayIndexOutOfBoundsException.
			for (int idx = 0; idx < 5; idx++)
			{
				destination[idx] = this.latestFigure[idx];
			}
		}
	}

	/**
	 * Sets the flag before waking the sleeper, so a loop that wakes early sees it and exits.
	 */
	public static void stop()
	{
		stopRequested = true;
		timer.wakeUp();
	}

	public static volatile boolean stopRequested = false;
}
