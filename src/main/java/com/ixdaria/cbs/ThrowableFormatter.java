package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * debugEnabled is read from the "debug" system property once, at class load. Any case of "true"
 * turns it on.
 */
public class ThrowableFormatter
extends MessageUtil
{


  // Debug logging switch and optional module filters; with no filters every module is logged
  public static boolean       debugEnabled   = "true".equalsIgnoreCase(System.getProperty("debug"));
  public static ArrayList<String> debugFilters = new ArrayList<>();

	private static boolean filterMatched  = false;

	private static FileLogger logWriter = null;

	public static void startFileLogging(String logName, long maxFileSize, int rollingCount)
	{
		try
		{
		  // Debugging is switched on before the log file is opened, so it stays on even if opening
		  // fails and the exception is swallowed.
		  debugEnabled = true;
		  String cwd = new File(".").getCanonicalPath();
			File logFile = new File(cwd, logName + ".log");
			logWriter = new FileLogger(logFile, maxFileSize, rollingCount, 5000L);
			
			Thread thread = new Thread(logWriter, "[Thread][Logger]");
			// Daemon, so the logger thread does not keep the JVM alive.
			thread.setDaemon(true);
			
			thread.start();
		}
		catch (Exception e) {}
	}
	
	
	public static String currentThreadLabel()
	{
	  final Thread t = Thread.currentThread();
	  // Thread.threadId() needs Java 19 or later.
	  return t.getName() + "@" + t.threadId();
	}
	
	// Print to console
	public static void printLog(String msg)
	{
		System.out.println(DateUtil.getLogTime() + Thread.currentThread().getName() + msg);
	}

	// Print with "Debug:" label as prefix
	public static void printDebug(String mod, String func, String msg)
	{
		System.out.println(formatDebugMessage(mod, func, msg));
	}
	
	// Compose the debug message
	public static String formatDebugMessage(String mod, String func, String msg)
	{
		return "Debug: " + "[" + mod + "] " + (func != null ? "method [" + func + "] " : "") + msg;
	}

	// Print debug log if enabled and the module passes the filters
	public static void debug(String mod, String msg)
	{
		debugFiltered(mod, null, msg);
	}

	// Print debug log if enabled and the module passes the filters
	public static void debugFiltered(String mod, String func, String msg)
	{
		if (debugEnabled)
		{
			if (debugFilters.size() == 0)
      {
        filterMatched = true;
      }
      else
      {
        filterMatched = matchesFilter(mod);
      }
    
      if (filterMatched)
      {
        printDebug(mod, func, msg);
      }
    }
  }

	/**
	 * Debug.log is started lazily with a 262144-byte (256 KiB) size and 10 rolling files, unless
	 * startFileLogging already set a writer.
	 */
	public static void writeLog(String content)
	{
		if (debugEnabled)
		{
			// lazy start logger
			if (logWriter == null)
			{
				try
				{
				  String cwd = new File(".").getCanonicalPath();
					File logFile = new File(cwd, "Debug.log");
					logWriter = new FileLogger(logFile, 262144L, 10, 5000L);
		      
					Thread thread = new Thread(logWriter, "[Thread][Logger]");
					thread.setDaemon(true);
					
					thread.start();
				}
				catch (Exception e) {}
			}
			// write content to log
			logWriter.addMessage(content);
		}
	}


  /**
   * Module names must match exactly and case-sensitively. A null module matches no filter.
   */
  private static boolean matchesFilter(String finder)
  {
    for (int i = 0; i < debugFilters.size(); i++)
    {
      if (debugFilters.get(i).equals(finder))
      {
        return true;
      }
    }
    
    return false;
  }
  

	public static String describeThrowable(Throwable e)
	{
		return formatThrowable(e, debugEnabled);
	}

	/**
	 * A throwable as text for a log or a message: with bStackTrace its stack trace with the causes,
	 * otherwise its class and message (and those of its causes). describeThrowable(e) takes the
	 * debug switch as bStackTrace. The other names are the callers' names for the same text.
	 */
	public static String formatThrowable(Throwable e, boolean bStackTrace)
	{
		return bStackTrace ? getStackTrace(e, true) : getErrorMessage(e, true);
	}

	public static String describeThrowable(Throwable e, boolean bStackTrace) { return formatThrowable(e, bStackTrace); }
	public static String toDetailedText(Throwable e, boolean bStackTrace) { return formatThrowable(e, bStackTrace); }
	public static String toLogString(Throwable e, boolean bStackTrace) { return formatThrowable(e, bStackTrace); }
	public static String format(Throwable e) { return formatThrowable(e, false); }
	public static String toText(Throwable e) { return formatThrowable(e, false); }

	/** The callers' names of debugFiltered, writeLog and startFileLogging. */
	public static void debug(String mod, String func, String msg) { debugFiltered(mod, func, msg); }
	public static void logDebug(String mod, String func, String msg) { debugFiltered(mod, func, msg); }
	public static void debugLog(String content) { writeLog(content); }
	public static void openDebugLog(String logName, long maxFileSize, int rollingCount) { startFileLogging(logName, maxFileSize, rollingCount); }
}
