package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.ServletContext;

/**
 * This class allows logging to both application log files via writeLog*() calls and to the CBS system log.
 */
public class ServletLogger
{
  /**
   * Servlet context that receives the server log entries.
   */
  private ServletContext context;
  /**
   * Specifies whether the logger is functional and, if it is, whether it logs just exception messages or stack traces.
   * The values are: -1 disabled, no log or system log will be written
   *                  0 write the exception message to the CBS system log; write the message without the throwable to the server log
   *                  1 write the full stack to the CBS system log; write the full stack to the server log (default)
   */
  private byte level;

  /**
   * Object which actually writes entries to the system log
   */
  private SystemLogger systemLog;

  /**
   * constructor creates a new ServletLogger, using the specified
   * servlet context and default logging level of 1
   *
   * @param context servlet context
   */
  public ServletLogger(ServletContext context)
  {
    this.systemLog = new SystemLogger();
    this.context = context;
    this.level = 1;
  }

  /**
   * logThrowable logs a throwable caught in the current servlet,
   * using the default log level if a cbs config can be loaded,
   * otherwise it displays the stack trace
   *
   * @param msg Text to be logged
   * @param t   throwable to be logged
   * @param type System log type.
   */
  public void logThrowable(String msg, Throwable t, SystemLog.Type type)
  {
    // If the utility config cannot be loaded, the stack trace goes to standard error, and the
    // level is never checked on that path, so even level -1 prints it.
    if( CbsConfig.loadUtilityConfig() != null)
    {
      logWithStack(msg, t, type);
    }
    else
    {
      t.printStackTrace();
    }
  }

  /**
   * logs message to the system log and the server log
   * @param msg Text to be logged
   * @param type System log type.
   **/
  public void log(String msg, SystemLog.Type type)
  {
    writeSystemLog(msg, type);
  }
  
  /**
   * logs message to the system log and the server log
   * @param msg Text to be logged
   * @param type System log type.
   **/
  public void logWarning(String msg, SystemLog.Type type)
  {
    writeSystemLog(msg, type);
  }
  
  /**
   * logs message to the system log and the server log
   * @param msg Text to be logged
   * @param type System log type.
   **/
  public void logError(String msg, SystemLog.Type type)
  {
    writeSystemLog(msg, type);
  }

  /**
   * logException logs exception;
   * @param  t exception object
   * @param  type System log type.
   */
  public void logException(Throwable t, SystemLog.Type type)
  {
    // A null exception message is concatenated as the text "null" by logWithStack.
    logWithException(t.getMessage(), t, type);
  }

  /**
   * logWithException logs msg and exception;
   * @param  msg   text to be logged
   * @param  t     exception object
   * @param  type  system log type.
   */
  public void logWithException(String msg, Throwable t, SystemLog.Type type)
  {
    logWithStack(msg, t, type);
  }

  /**
   * logDebug logs msg to system log;
   * @param  msg   text to be logged
   * @param  type  system log type.
   */
  public void logDebug(String msg, SystemLog.Type type)
  {
    writeSystemLog(msg, type);
  }

  /**
   * Writes to the servlet context log only. Every level except -1 writes.
   */
  public void writeLog(String msg)
  {
    if (level == -1) return;

    context.log(msg);
  }
  
  /**
   * At level 0 the throwable is dropped and only the message is logged. At level 1 it is passed on
   * so the context can log its stack.
   */
  public void writeLogWithTrace(String msg, Throwable t)
  {
    if (level == -1) return;

    if (level == 0)
      context.log(msg);
    else
      context.log(msg, t);
  }

  // Private methods
  
  private void writeSystemLog(String msg, SystemLog.Type type)
  {
    if (level == -1) return;

    // The system log is written before the server log. If the system log throws, the server log
    // still gets the message with an "[error]" prefix and the failure's stack.
    try
    {
      systemLog.logSystemMessage(msg, type);
      writeLog(msg);
    }
    catch (Throwable t)
    {
      writeLogWithTrace("[error] System log failed:" + msg, t);
    }
  }

  private void logWithStack(String msg, Throwable t, SystemLog.Type type)
  {
    if (level == -1) return;
    
    try
    {
      // The system log gets the message followed by the throwable's description. Level 0 writes it
      // as a plain message and level 1 writes it as an error carrying the throwable.
      String fullMsg = msg + ThrowableFormatter.describeThrowable(t);
      if (level == 0)
        systemLog.logSystemMessage(fullMsg, type);
      else
        systemLog.logSystemError(fullMsg, t, type);
      writeLogWithTrace(ServerLogger.appendStackTrace(msg, t), t);
    }
    catch (Throwable t2)
    {
      // Any failure while formatting or writing the system log ends here. Only the new failure t2
      // is passed to the server log, not the original t.
      writeLogWithTrace("[error] System log failed:" + msg, t2);
    }
  }

  /**
   * The callers' other names: a message with its type goes to log(msg, type), a message with a
   * throwable to logWithException(msg, t, type).
   */
  public void logInfo(String msg, SystemLog.Type type) { log(msg, type); }
  public void logMessage(String msg, SystemLog.Type type) { log(msg, type); }
  public void logEvent(String msg, SystemLog.Type type) { log(msg, type); }
  public void logErrorWithType(String msg, Throwable t, SystemLog.Type type) { logThrowable(msg, t, type); }
  public void logSystemMessage(String msg, SystemLog.Type type) { log(msg, type); }
  public void logError(String msg, Throwable t, SystemLog.Type type) { logWithException(msg, t, type); }
  public void logException(String msg, Throwable t, SystemLog.Type type) { logWithException(msg, t, type); }
  public void logSystemError(String msg, Throwable t, SystemLog.Type type) { logWithException(msg, t, type); }
  public void log(String msg, Throwable t, SystemLog.Type type) { logWithException(msg, t, type); }
  public void logJobError(String msg, Throwable t, SystemLog.Type type) { logWithException(msg, t, type); }

  /**
   * The forms with the ID of the item an entry concerns (RetentionPolicyJob passes the replication
   * receiver's ID, CrcCheckJob and both jobs' general entries -1 for none). The system log rows
   * have no column for it, so an ID of 0 or more is written after the message.
   */
  public void log(String msg, SystemLog.Type type, long itemId) { log(withItemId(msg, itemId), type); }
  public void logException(String msg, Throwable t, SystemLog.Type type, long itemId) { logWithException(withItemId(msg, itemId), t, type); }

  private static String withItemId(String msg, long itemId)
  {
    return itemId < 0 ? msg : msg + " (ID " + itemId + ")";
  }
}
