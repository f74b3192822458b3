package com.ixdaria.backup.cmd;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.util.ArrayList;

public class DebugLog extends ExceptionFormatter
{
	//BEGIN: Debug options
	/* Turn on debug flag
	 * Note, to reduce the complexity of source code maintenance and reduce risk of introducing bugs
	 * The source code should be same for both release version and debug version. 
	 * Debug message are printed only if system property:debug is passed with "true" value
	*/
    public static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("debug"));
    
    public static ArrayList debugFilter = new ArrayList();
    private static boolean filterMatched = false;
    
    private static FileLogger debugLogger = null;

    /**
     * Constructor
     */
    public DebugLog()
    {
    }
    
    /**
     * Start write debug message to the file "<prefix>.log" in the current directory
     */
    public static void startFileLog(String debugFileNamePrefix, long logSize, int logRollOver)
    {
        try
        {
            // Debug output is switched on even if creating the file logger fails below; a failure
            // is ignored silently.
            debugEnabled = true;
            String currentDir = (new File(".")).getCanonicalPath();
            debugLogger = new FileLogger(new File(currentDir, debugFileNamePrefix + ".log"), logSize, logRollOver, 5000L);
            Thread loggerThread = new Thread(debugLogger, "[Thread][Logger]");
            // A daemon thread lets the JVM exit without waiting for the debug logger.
            loggerThread.setDaemon(true);
            loggerThread.start();
        }
        catch (Exception e)
        {
        }
    }
    
    public static String getThreadTag()
    {
    	Thread currentThread = Thread.currentThread();
        return (currentThread.getName() + "@" + currentThread.threadId());
    }
    
    /**
     * Print debug message to standard output
     */
    public static void printDebug(String message)
    {
    	System.out.println(DateUtil.getLogTimestamp() + 
                Thread.currentThread().getName() + 
                message);
    }
    
    public static void printDebugLine(String collaborator, String method, String msg)
    {
    	System.out.println(
    		formatDebug(collaborator, method, msg));
    }
    
	public static String formatDebug(String collaborator, String method, String msg) {
		return "Debug: [" + collaborator + "] " + (method != null ? "method [" + method + "] " : "") + msg;
	}
	
	public static void debugLog(String collaborator, String msg)
	{
		debugLogFiltered(collaborator, null, msg);
	}
    
    /**
     * filterMatched is a shared static field, so concurrent callers can overwrite each other's
     * result between the assignment and the check.
     */
    public static void debugLogFiltered(String collaborator, String method, String msg)
    {
        if (debugEnabled)
        {
            if (debugFilter.size() == 0)
            {
        	    filterMatched = true;
            }
            else
            {
        	    filterMatched = matchesFilter(collaborator);
            }
            if (filterMatched)
            {
                printDebugLine(collaborator, method, msg);
            }
        }
	}
	
    /**
     * Print debug message to "Debug.log" or file named by startFileLog
     */
    public static void writeDebug(String message)
    {
        if (debugEnabled)
        {
            if (debugLogger == null)
            {
            	try
                {
                    String currentDir = (new File(".")).getCanonicalPath();
                    debugLogger = new FileLogger(new File(currentDir, "Debug.log"), 262144L, 10, 5000L);
                    Thread loggerThread = new Thread(debugLogger, "[Thread][Logger]");
                    loggerThread.setDaemon(true);
                    loggerThread.start();
                }
                catch (Exception e)
                {
                }
            }
            debugLogger.addMessage(message);
        }
    }
    
    private static boolean matchesFilter(String sourceClassName)
    {
       	for (int i = 0; i < debugFilter.size(); i++) 
       	{
           	if (((String)debugFilter.get(i)).equals(sourceClassName)) 
           	{
           	    return true;
           	}
        }
		return false;
	}
    
    public static String getExceptionDetail(Throwable t)
    {
    	return getStackTraceText(t, debugEnabled);
    }

    /** The detail text with the stack trace shown or not as the caller asks (ControlManagerBase). */
    public static String getExceptionDetail(Throwable t, boolean bShowStack) { return getStackTraceText(t, bShowStack); }
    //END: Debug options
}
