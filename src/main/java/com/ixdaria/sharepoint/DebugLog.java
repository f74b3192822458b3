package com.ixdaria.sharepoint;

import java.io.File;
import java.util.ArrayList;

/**
 * This <code>DebugLog</code> class facilitate debug log related operation.<br/>
 * Property <tt>debug</tt> (Boolean)
 *   -<tt>-Ddebug=true</tt> will cause debug log to be printed to system console
 */
public class DebugLog extends ErrorFormatter{
	
	public static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("debug")); //$NON-NLS-1$
	
	public static ArrayList debugFilters = new ArrayList();
	
	private static boolean filterMatched = false;

	private static FileLogger logWriter = null;
	
	/**
	 * Turns debug on even without the debug property. The logger runs on a daemon thread so it
	 * does not keep the JVM alive. Any exception is ignored and logWriter keeps its previous
	 * value.
	 */
	public static void startLogger(String fname, long size, int backupFileCount){
		try {
			debugEnabled = true;
			
			File dir = new File(".");  //$NON-NLS-1$
			File logFile = new File(dir.getCanonicalPath(), fname + ".log"); //$NON-NLS-1$
			logWriter = new FileLogger(logFile, size, backupFileCount, 5000L);
			
			Thread f = new Thread(logWriter, "[Thread][Logger]");
	        f.setDaemon(true);
	        f.start();
	        
		} catch (Exception e){
			
		}
	}

	public static String getThreadLabel() {
		Thread thisThread = Thread.currentThread();
		// Gives labels such as "main@1".
		return thisThread.getName() + "@" + thisThread.threadId();
	}
	
	public static void printLine(String s){
		System.out.println(com.ixdaria.afc.util.LogUtil.getLogPrefix() + Thread.currentThread().getName() + s);
	}
	
	public static void printDebug(String clzz, String function, String msg) {
		System.out.println(formatDebug(clzz, function, msg));
	}

	public static String formatDebug(String clzz, String function, String msg) {
		// For example, ("A", null, "x") gives "Debug: [A] x", and ("A", "f", "x") gives "Debug:
		// [A] method [f] x".
		return "Debug: [" + clzz + "] "	+ (function != null ? ("method [" + function + "] ") : "") + msg; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void debug(String clzz, String msg) {
		debug(clzz, null, msg);
	}

	public static void debug(String clzz, String function, String msg) {
		// With an empty filter list every class prints. Otherwise only a label exactly equal to a
		// filter entry prints.
		if (debugEnabled){
			if(debugFilters.size() == 0)
				filterMatched = true;
			else
				filterMatched = matchesFilter(clzz);

			
			if (filterMatched)
				printDebug(clzz, function, msg);
		}
	}

	public static void logToFile(String msg) {
		if (debugEnabled){
			
			//Create log file
			if(logWriter == null){
				try{
					File dir = new File(".");  //$NON-NLS-1$
					File logFile = new File(dir.getCanonicalPath(), "Debug.log"); //$NON-NLS-1$
					logWriter = new FileLogger(logFile, 256L * 1024, 10, 5000L);
					
					Thread f = new Thread(logWriter, "[Thread][Logger]");
			        f.setDaemon(true);
			        f.start();
				}catch(Exception e){}
			}
			
			logWriter.log(msg);
		}
	}
	

	
	/**
	 * 
	 * @param label
	 * @return true if label is in filter, false otherwise.
	 */
	private static boolean matchesFilter(String label) {
		boolean ret = false;
		for (int i = 0; i < debugFilters.size(); ++i) {
			String match = (String) debugFilters.get(i);
			if (match.equals(label)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * 
	 * Add the given <code>Throwable</code> into the String.
	 */
	public static String getStackTraceText(Throwable t) {
		// How much detail is included follows debugEnabled.
		return formatThrowable(t, debugEnabled);
	}

	/** The name the update agent's callers use (AutoUpdateConfig, DropboxBusinessIndexMigrator): same as formatThrowable. */
	public static String getErrorMessage(Throwable t, boolean includeStackTrace) {
		return formatThrowable(t, includeStackTrace);
	}
	
}
