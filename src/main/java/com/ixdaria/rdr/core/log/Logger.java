package com.ixdaria.rdr.core.log;

import com.ixdaria.afc.util.ExceptionUtil; // cbs.StackTraceFormatter/ExceptionMessages: the built exception text helpers (stack trace, message)
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.dbs.LogSystem;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.ServletContext;

import java.util.ArrayList;

/**
 * Sends log entries to the database through LogSystem and mirrors them to the servlet log.
 * logLevel decides what is written: -1 nothing, 0 messages without exception objects, 1
 * everything.
 */
public class Logger
{
  private ServletContext servletContext;
  /** instance of LogSystem in order to write system wide log to database */
  private LogSystem logSystem = new LogSystem();
  /**
   * Log level used by this server
   *  
   *  0 - Packaged version
   *  1 - Portal version
   * -1 - No logging
   */
  private byte logLevel;
  
  public Logger(ServletContext servletContext)
  {
    this.servletContext = servletContext;
    
    // Starts at the portal level, so exceptions reach both the database entry and the servlet log.
    logLevel = 1;
  }
  
  public ServletContext getServletContext()
  {
    return servletContext;
  }
  
  /**
   * Write the exception and system log when there is an error during
   * sending mail.
   * 
   * @param e the encounter exception
   * @param type the type of system log
   * @param subAction the action of system log (either CMD_ACTION or USR_ACTION)
   * @param sNodeName the node name that the action is triggered from
   */
  public void logMailError(Throwable e, SystemLog.Type type, String subAction, String sNodeName)
  {
    // A null e throws NullPointerException here, outside the writer's catch. A null message makes
    // the stored text begin with "null", since it is concatenated with the trace.
    writeSystemLogWithError(e.getMessage(), e, type, subAction, sNodeName);
  }
  
  /**
   * Write the exception and system log when there is an error during
   * sending mail.
   * 
   * @param errorString the detail error message
   * @param e the encounter exception
   * @param type the type of system log
   * @param subAction the action of system log (either CMD_ACTION or USR_ACTION)
   * @param sNodeName the node name that the action is triggered from
   */
  public void logMailError(String errorString, Throwable e, SystemLog.Type type, String subAction, String sNodeName)
  {
    writeSystemLogWithError(errorString, e, type, subAction, sNodeName);
  }
  
  /**
   * Write the detail message and system log during sending mail.
   * 
   * @param errorString the detail error message
   * @param type the type of system log
   * @param subAction the action of system log (either CMD_ACTION or USR_ACTION)
   * @param sNodeName the node name that the action is triggered from
   */
  public void logMailInfo(String errorString, SystemLog.Type type, String subAction, String sNodeName)
  {
    writeSystemLog(errorString, type, subAction, sNodeName);
  }
  
  /**
   * Write the exception and system log when there is a system error.
   * 
   * @param errorString - Detail error message
   * @param e - Exception throws by system
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logSystemError(String errorString, Throwable e, SystemLog.Type type, String subAction, String sNodeName)
  {
    /*
     * while the database manager is not available yet, the error trace
     * is printed to the console instead
     */
    if (Config.getDbsMgr() != null)
    {
      // Only this method checks for the database manager; the other writers call LogSystem
      // regardless and fall back to the servlet log when it throws.
      writeSystemLogWithError(errorString, e, type, subAction, sNodeName);
    }
    else
    {
      // Only the trace is printed in this branch; errorString is not shown, and a null e throws
      // NullPointerException.
      e.printStackTrace();
    }
  }

  /**
   * Write detail information into system log.
   * 
   * @param info - Detail information
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logSystemInfo(String info, SystemLog.Type type, String subAction, String sNodeName)
  {
    writeSystemLog(info, type, subAction, sNodeName);
  }

  /**
   * Write the exception and system log when there is an error inside the Backup Management System site.
   * 
   * @param e - Exception throws by system
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logWwwError(Throwable e, SystemLog.Type type, String subAction, String sNodeName)
  {
    // Uses the exception message as the detail text, with the same null rules as logMailError.
    logWwwError(e.getMessage(), e, type, subAction, sNodeName);
  }

  /**
   * Write the exception and system log when there is an error inside the Backup Management System site.
   * 
   * @param errorString - Detail error message
   * @param e - Exception throws by system
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logWwwError(String errorString, Throwable e, SystemLog.Type type, String subAction, String sNodeName)
  {
    writeSystemLogWithError(errorString, e, type, subAction, sNodeName);
  }

  /**
   * Write detail information into system log.
   * 
   * @param info - Detail information
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logWwwInfo(String info, SystemLog.Type type, String subAction, String sNodeName)
  {
    writeSystemLog(info, type, subAction, sNodeName);
  }

  /**
   * Write the exception and system log for an error reported by a client.
   * 
   * @param errorString - Detail error message
   * @param e - Exception throws by system
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logObcError(String errorString, Throwable e, SystemLog.Type type, String subAction, String sNodeName)
  {
    writeSystemLogWithError(errorString, e, type, subAction, sNodeName);
  }

  /**
   * Write string into servlet log file.
   * 
   * @param log - Log file message
   */
  public void log2Context(String log)
  {
    if (logLevel == -1)
    {
      return;
    }
    
    servletContext.log(log);
  }

  /**
   * Write string and exception into servlet log file.
   * 
   * @param log - Log file message
   * @param e - Exception for the log file message
   */
  public void log2Context(String log, Throwable e)
  {
    if (logLevel == -1)
    {
      return;
    }
    
    // the packaged version logs the message only
    if (logLevel == 0)
    {
      // Level 0 drops the exception, so the servlet log gets the message without a trace.
      servletContext.log(log);
    }
    else
    {
      servletContext.log(log, e);
    }
  }

  /**
   * Write the system log to the database.
   * 
   * @param info - Message to output
   * @param type - What kind of system log to store
   * @param subAction - Where the log come from
   * @param sNodeName - Node name that the action is triggered from
   */
  private void writeSystemLog(String info, SystemLog.Type type, String subAction, String sNodeName)
  {
    /**
     * The log file should write to the dbs instead of servlet log file only
     */
    if (logLevel == -1)
    {
      return;
    }
    
    // Catches Throwable so a failed log write never reaches the caller.
    try
    {
      // The database write comes first; if it throws, the plain servlet line is skipped and the
      // catch writes the message with the failure instead.
      logSystem.doAction(info, type, subAction, sNodeName);
      // also write to the servlet log
      log2Context(info);
    }
    catch (Throwable e)
    {
      // The prefix marks entries whose database write failed; the exception logged is that
      // failure, not the original error.
      log2Context("[error] System log failed:" + info, e);
    }
  }

  /**
   * Write the system log to the database.
   * System will include the error stack trace information.
   * 
   * @param errorString - Detail error message
   * @param e - Exception throws by system
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  private void writeSystemLogWithError(String errorString, Throwable e, SystemLog.Type type, String subAction, String sNodeName)
  {
    /**
     * The log file should write to the dbs instead of servlet log file only
     */
    if (logLevel == -1)
    {
      return;
    }
    
    try
    {
      // rebuild info to include all stack trace
      String sFullError = errorString + ExceptionUtil.getStackTrace(e, true);
      // the packaged version does not pass the exception itself
      if (logLevel == 0)
      {
        // Level 0 stores the trace text only; level 1 also passes the exception object.
        logSystem.doAction(sFullError, type, subAction, sNodeName);
      }
      else
      {
        logSystem.doAction(sFullError, e, type, subAction, sNodeName);
      }
      // The servlet entry uses the message built from errorString and e, not sFullError;
      // log2Context drops e again at level 0.
      log2Context(errorString + ExceptionUtil.getMessage(e, true), e);
    }
    catch (Throwable x)
    {
      // Also catches failures from StackTraceFormatter and ExceptionMessages, not just from the
      // database write.
      log2Context("[error] System log failed:" + errorString, x);
    }
  }

  /**
   * Generate the system log file for Backup Management System web site.
   * 
   * @param sSource - Tag shown in brackets at the start of the log entry
   * @param sLoginName - Name of the user that action is triggered
   * @param sRemoteAddr - IP address of the use who in the system
   * @param alMessage - Messages for the log file
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logWwwInfo(String sSource, String sLoginName, String sRemoteAddr, ArrayList alMessage, SystemLog.Type type, String subAction, String sNodeName)
  {
    // Joins the messages as "a, b." for ["a", "b"]: ", " between items and one period at the end.
    // Elements go through string concatenation, so a null element shows as "null"; a null list
    // throws NullPointerException.
    String sActions   = "";
    for(int i = 0; i < alMessage.size(); i++)
    {
      sActions   += alMessage.get(i);
      
      if(i != alMessage.size() - 1)
      {
        sActions += ", ";
      }
    }
    
    // An empty list writes nothing at all, not even the user and IP.
    if(alMessage.size() > 0)
    {
      sActions += ".";
      // Goes through the logger held by Config, which need not be this instance. Example entry:
      // [src] User="u", IP="ip", a, b.
      Config.getLogger().logSystemInfo("[" + sSource + "] User=\"" + sLoginName + "\", IP=\"" + sRemoteAddr + "\", " + sActions, type, subAction, sNodeName);
    }
  }

  /**
   * Generate the system log file for Backup Management System web site.
   * 
   * @param sSource - Tag shown in brackets at the start of the log entry
   * @param sLoginName - Name of the user that action is triggered
   * @param sRemoteAddr - IP address of the use who in the system
   * @param sBackupSet - Backup set name that the action is target
   * @param alMessage - Messages for the log file
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logWwwInfo(String sSource, String sLoginName, String sRemoteAddr, String sBackupSet, ArrayList alMessage, SystemLog.Type type, String subAction, String sNodeName)
  {
    // Same joining and empty-list rule as the shorter logWwwInfo; the entry adds a Backup Set
    // field before the messages.
    String sActions   = "";
    for(int i = 0; i < alMessage.size(); i++)
    {
      sActions   += alMessage.get(i);
      
      if(i != alMessage.size() - 1)
      {
        sActions += ", ";
      }
    }
    
    if(alMessage.size() > 0)
    {
      sActions += ".";
      Config.getLogger().logSystemInfo("[" + sSource + "] User=\"" + sLoginName + "\", IP=\"" + sRemoteAddr + "\", Backup Set=\"" + sBackupSet + "\", " + sActions, type, subAction, sNodeName);
    }
  }

  /**
   * Generate the system log file for System API.
   * 
   * @param sApiName - Name of the API shown at the start of the log entry
   * @param sLoginName - Name of the user that action is triggered
   * @param sRemoteAddr - IP address of the use who in the system
   * @param alMessage - Messages for the log file
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logApiInfo(String sApiName, String sLoginName, String sRemoteAddr, ArrayList alMessage, SystemLog.Type type, String subAction, String sNodeName)
  {
    // Same joining and empty-list rule as logWwwInfo; the tag becomes [API:name].
    String sActions   = "";
    for(int i = 0; i < alMessage.size(); i++)
    {
      sActions   += alMessage.get(i);
      
      if(i != alMessage.size() - 1)
      {
        sActions += ", ";
      }
    }
    
    if(alMessage.size() > 0)
    {
      sActions += ".";
      Config.getLogger().logSystemInfo("[API:" + sApiName + "] User=\"" + sLoginName + "\", IP=\"" + sRemoteAddr + "\", " + sActions, type, subAction, sNodeName);
    }
  }

  /**
   * Generate the system log file for System API.
   * 
   * @param sApiName - Name of the API shown at the start of the log entry
   * @param sLoginName - Name of the user that action is triggered
   * @param sRemoteAddr - IP address of the use who in the system
   * @param sBackupSet - Backup set name that the action is target
   * @param alMessage - Messages for the log file
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logApiInfo(String sApiName, String sLoginName, String sRemoteAddr, String sBackupSet, ArrayList alMessage, SystemLog.Type type, String subAction, String sNodeName)
  {
    // Same as the shorter logApiInfo, plus a Backup Set field before the messages.
    String sActions   = "";
    for(int i = 0; i < alMessage.size(); i++)
    {
      sActions   += alMessage.get(i);
      
      if(i != alMessage.size() - 1)
      {
        sActions += ", ";
      }
    }
    
    if(alMessage.size() > 0)
    {
      sActions += ".";
      Config.getLogger().logSystemInfo("[API:" + sApiName + "] User=\"" + sLoginName + "\", IP=\"" + sRemoteAddr + "\", Backup Set=\"" + sBackupSet + "\", " + sActions, type, subAction, sNodeName);
    }
  }

  /**
   * Generate the system log file for Backup Management System system job.
   * 
   * @param sJobName - Name of the job shown at the start of the log entry
   * @param sLoginName - Name of the user that action is triggered
   * @param alMessage - Messages for the log file
   * @param type - Type of system log
   * @param subAction - Action of system log
   * @param sNodeName - Node name that the action is triggered from
   */
  public void logJobInfo(String sJobName, String sLoginName, ArrayList alMessage, SystemLog.Type type, String subAction, String sNodeName)
  {
    // Same joining and empty-list rule; the entry has a [JOB][name] tag and no IP field.
    String sActions   = "";
    for(int i = 0; i < alMessage.size(); i++)
    {
      sActions   += alMessage.get(i);
      
      if(i != alMessage.size() - 1)
      {
        sActions += ", ";
      }
    }
    
    if(alMessage.size() > 0)
    {
      sActions += ".";
      Config.getLogger().logSystemInfo("[JOB][" + sJobName + "] User=\"" + sLoginName + "\", " + sActions, type, subAction, sNodeName);
    }
  }

}
