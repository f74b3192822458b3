package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.cbs.RollingFileLogger;

import java.io.File;
import java.util.ArrayList;

/**
 * Debug helpers; logging to a file is switched on by the system property debug=true.
 */
public class PrintoutDebug
{
	/**
	 * Read once when the class loads; later changes to the property have no effect unless this
	 * field is set directly.
	 */
	public static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("debug")) ? true : false;

	public static ArrayList messages = new ArrayList();

	private static boolean loggerStarted = false;

	/**
	 * The object for recording messages
	 */
	private static RollingFileLogger logger = null;

	public static void printDebug(String pClassName, String pMethodName, String pMessage)
	{
		System.out.println(formatDebugMessage(pClassName, pMethodName, pMessage));
	}

	public static String formatDebugMessage(String pClassName, String pMethodName, String pMessage)
	{
		return "Debug: [" + pClassName + "] " + (pMethodName != null ? ("method [" + pMethodName + "] ") : "") + pMessage;
	}

	public static synchronized void log(String pMessage)
	{
		if (DEBUG)
		{
			// The logger is created on first use. If creating it fails, the error is printed once,
			// logger stays null and messages are not written.
			if (logger == null && !loggerStarted)
			{
				loggerStarted = true;
				try
				{
					String lDir = new File(".").getCanonicalPath();
					// Writes Debug.log in the working directory, rolling at 256 KB (262144 bytes)
					// and keeping 10 files; the last argument is 5000 ms.
					logger = new RollingFileLogger(new File(lDir, "Debug.log"), 256*1024L, 10, 5*1000L);

					new Thread(logger, "[Thread][Logger]").start();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}

			if (logger != null)
			{
				logger.enqueue(pMessage);
			}
		}
	}
}
