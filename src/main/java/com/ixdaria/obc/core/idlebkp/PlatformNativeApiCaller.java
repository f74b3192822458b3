package com.ixdaria.obc.core.idlebkp;

import com.ixdaria.afc.util.Sleeper;

public class PlatformNativeApiCaller implements Runnable
{
	private static final Object	instanceLock = new Object();
	private static PlatformNativeApiCaller instance = null;
	
	private static final Object	figureLock = new Object();
	/**
	 * Shared copy read by copyActivityFigure; guarded by figureLock. Only the first 5 slots are
	 * ever written.
	 */
	private long[] activityFigure = new long[10];
	
	public static volatile boolean stopRequested = false;	// Set by stop() to end the polling loop
	private static Sleeper sleeper = new Sleeper();		// Interruptible sleep, woken up by stop()
	
	// Methods to access functions from the native API library
	public static native int loadFuncPointers();
	public native int initSensors(long[] activityFigure, String[] appId);
	public native void fillActivityFigure(long[] activityFigure);
	
	/**
	 * Lazily creates the single instance and starts its polling thread; the lock stops two callers
	 * from starting two threads.
	 */
	public static PlatformNativeApiCaller getInstance()
	{
		synchronized(instanceLock)
		{
			if (instance == null)
			{
				instance = new PlatformNativeApiCaller();
				
				new Thread(instance, "Idlebkp-PlatformNativeApiCaller").start();	// Started once only
			}
		}
		return instance;
	}
	
	private PlatformNativeApiCaller()
	{

	}
	
	public void run()
	{
		// Local buffer the native code fills; readers never see it directly, only the locked copy.
		long[] activityFigure = new long[10];
		// Initialize the sensor
		initSensors(activityFigure, new String[]{"bJW", "ObmJW", "CDPService", "CDPService64", "SchedulerOBM", "AuaObmJW","bshJW", "AuaJW"});
		
		while (!stopRequested)
		{
			// Get the updated activity figure and save a copy for readers
			fillActivityFigure(activityFigure);
			synchronized (figureLock)
			{
				// Copies just slots 0 to 4 under the lock so a reader never gets a half-updated
				// set.
				for (int i = 0; i < 5; i++)
					this.activityFigure[i] = activityFigure[i];
			}
			
			// Take a break for 1 second
			try { sleeper.sleep(1000L); } catch (Exception e) { }
		}
	}
	
	/**
	 * Caller's array must hold at least 5 elements; all zero until the polling thread has filled
	 * it once.
	 */
	public void copyActivityFigure(long[] activityFigure)
	{
		synchronized (figureLock)
		{
			for(int i = 0; i < 5; i++)
				activityFigure[i] = this.activityFigure[i];
		}
	}
	
	public static void stop() // Use this method to signal the thread to stop
	{
		// Request a flag to stop instead of killing the thread
		
		// The thread stops only when the loop next checks this flag; the instance stays set, so
		// getInstance will not start a new thread.
		stopRequested = true;
		
		sleeper.wakeUp(); // Shorten the sleep in run()
	}
}
