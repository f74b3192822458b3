/*
 * Thread that signals it is alive through a running status file in an IPC folder, and stops when a
 * stop status file appears or when stopRunning2 is called. run first clears both status files and
 * writes the running status. Each cycle then calls the beforeCycle hook, checks for a stop,
 * rewrites the running file when it has gone stale, may run a JVM-wide GC, and waits
 * pollIntervalMs on an Idle that stopRunning2 can wake. The finally block removes both status
 * files. Other callers read the status text through describeStatus, which parses "LABEL=value]"
 * fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.cbs.BackupSetEventDispatcher;

public class IpcThread extends Thread
{
  /**
   * Read once at class load from a system property; only "true" in any case turns it on.
   */
  public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.ipc.IpcThread.debug"));

  protected File ipcHome;
  private File   runningFile;
  private File   stopFile;
  protected IpcStatus runningLock;
  protected IpcStatus stopLock;

  private   long pollIntervalMs;
  protected long staleAfterMs;
  private   long gcIntervalMs;
  /**
   * Static, so one IpcThread running a GC resets the interval for all others in the JVM.
   */
  private static long lastGcTime = 0;

  protected String runningMessage;
  protected BackupTimestamp logger;
  protected Locale locale;
  /** The v10 job's event dispatcher, when the thread was made for one (the cbs IPC threads); else null. */
  protected BackupSetEventDispatcher dispatcher;

  private Idle idle = new Idle();
  /**
   * Set by stopRunning2 and checked after each wait.
   */
  private boolean stopRequested = false;

  /** A thread for the IPC folder given, without a logger (as IpcHandler's 3-argument constructor). */
  public IpcThread(File fIpcHome, String sRunningStatus, Locale locale)
  {
    // fIpcHome must be non-null here, since its name goes into the thread name.
    this("[IpcThread] " + fIpcHome.getName(), fIpcHome, sRunningStatus, locale, (BackupTimestamp) null);
  }

  public IpcThread(String sName, File fIpcHome, String sRunningStatus, Locale locale, BackupTimestamp logger)
  {
    // Defaults: stale after 20000 ms, GC every 30000 ms, poll every 2000 ms, so the running file
    // is refreshed about every 20 s at 2 s granularity.
    this(sName, fIpcHome, sRunningStatus, locale, logger, 20000L, 30000L, 2000L);
  }

  /** A thread of a v10 job: its messages go to the job's event dispatcher. */
  public IpcThread(String sName, File fIpcHome, String sRunningStatus, Locale locale, BackupSetEventDispatcher dispatcher)
  {
    this(sName, fIpcHome, sRunningStatus, locale, dispatcher, 20000L, 30000L, 2000L);
  }

  public IpcThread(String sName, File fIpcHome, String sRunningStatus, Locale locale, BackupSetEventDispatcher dispatcher,
                   long staleAfterMs, long gcIntervalMs, long pollIntervalMs)
  {
    // The dispatcher is set after the delegated constructor returns, so log calls made during
    // initHome go to standard output.
    this(sName, fIpcHome, sRunningStatus, locale, (BackupTimestamp) null, staleAfterMs, gcIntervalMs, pollIntervalMs);
    this.dispatcher = dispatcher;
  }

  public IpcThread(String sName, File fIpcHome, String sRunningStatus,     Locale locale, BackupTimestamp logger,
                   long staleAfterMs, long gcIntervalMs, long pollIntervalMs)
  {
    // locale and logger are set before initHome so that its debug logging can reach the logger.
    super(sName);

    this.locale = locale;
    this.logger = logger;

    initHome(fIpcHome, sRunningStatus);

    this.staleAfterMs = staleAfterMs;
    this.gcIntervalMs = gcIntervalMs;
    this.pollIntervalMs = pollIntervalMs;
  }

  /**
   * A null folder becomes File(""). A missing folder is created, then the folder and its parent
   * get mode 755 recursively, and chmod failures are ignored.
   */
  protected void initHome(File fIpcHome, String sRunningStatus)
  {
    if (debug) log(DebugLog.formatDebug("IpcThread", "init(File, String)", getName() + " Start initialization. fIpcHome:" + fIpcHome.getAbsolutePath() + ", " + "sRunningStatus:" + sRunningStatus));

    if (fIpcHome == null) fIpcHome = new File("");

    this.ipcHome = fIpcHome;

    if (!fIpcHome.exists())
    {
      FileUtil.mkdirs(fIpcHome, true);
    }

    try
    {
      FileUtil.chmodRecursive(fIpcHome, "755");
    }
    catch(Throwable t) {}

    try
    {
      FileUtil.chmodRecursive(fIpcHome.getParentFile(), "755");
    }
    catch(Throwable t) {}

    this.runningMessage = sRunningStatus;

    if (debug) log(DebugLog.formatDebug("IpcThread", "init(File, String)", getName() + " Finished initialization."));
  }

  public void run()
  {
    try
    {
      // Clears stop and running files left by an earlier run before the first heartbeat; an
      // IOException here goes to onError and the finally block.
      initLocks(runningMessage);

      while (true)
      {
        beforeCycle();

        // Stop is checked before the heartbeat, so a stop file ends the loop at the start of the
        // next cycle.
        if (isStopped2())
        {
          onStopped();

          break;
        }
        else
        {
          long currentTimeMs = System.currentTimeMillis();

          if (isHeartbeatDue(currentTimeMs))
          { // touch the running file to indicate we are alive
            writeRunningStatus(runningMessage);
          }

          // GC
          if (currentTimeMs - lastGcTime >= gcIntervalMs)
          {
            System.gc();
            System.runFinalization();
            lastGcTime = currentTimeMs;
          }

          // Returns after pollIntervalMs, or earlier when stopRunning2 wakes the Idle.
          idle.waitFor(pollIntervalMs);

          if (stopRequested) break;
        }
      }
    }
    catch (Throwable e)
    {
      if (debug)
      {
        log(DebugLog.formatDebug("IpcThread", "run()", getName() + " Error:" + e.getMessage()));
        e.printStackTrace();
      }

      // Subclass hook; by then the loop has ended, and the finally block still removes both status
      // files.
      onError(e);
    }
    finally
    {
      // Release lock so that others know we are gone
      releaseRunningLock();
      releaseStopLock();
    }
  }

  /**
   * Hook run at the start of every cycle, before the stop check; does nothing by default.
   */
  protected void beforeCycle()
  {
  }

  /**
   * Due when the file is missing or its age reaches staleAfterMs. Example: with 20000 ms, a file
   * modified 21000 ms ago is due.
   */
  protected boolean isHeartbeatDue(long currentTimeMs)
  {
    return !getRunningFile().exists() || (currentTimeMs - getRunningFile().lastModified()) >= staleAfterMs;
  }

  protected void onStopped()
  {
  }

  protected void onError(Throwable error)
  {
  }

  /**
   * Sends to the logger if present, else to the dispatcher, else to standard output.
   */
  protected void log(String message)
  {
    if (logger != null)
    {
      logger.log(new LogMessage(message, true, false));
    }
    else if (dispatcher != null)
    {
      dispatcher.fireDebugEvent(message);
    }
    else
    {
      System.out.println(message);
    }
  }

  protected String getRunningFileName()
  {
    return "running";
  }

  public String readRunningStatus() throws IOException
  {
    return readFirstLine(getRunningFile());
  }

  /**
   * Takes the text after the first occurrence of the label up to the next "]"; a missing label or
   * closing bracket gives "". Example: "[ACTION=BACKUP][RUN_BY=CDP]" with "ACTION=" gives
   * "BACKUP".
   */
  public static String extractField(String sIpcContent, String sLabel)
  {
    String sField = "";

    int iIndex = sIpcContent.indexOf(sLabel);

    if (iIndex != -1)
    {
      sIpcContent = sIpcContent.substring(iIndex + sLabel.length());
      iIndex = sIpcContent.indexOf("]");

      if (iIndex != -1) sField = sIpcContent.substring(0, iIndex);
    }

    return sField;
  }

  /**
   * An IOException, such as a missing running file, becomes an error text instead of propagating.
   */
  public String getRunningStatusMessage()
  {
    try
    {
      return describeStatus(locale, readRunningStatus());
    }
    catch (IOException e)
    {
      return "[IpcThread.getRunningErrorMessage] error. Reason=" + e.getMessage();
    }
  }

  /**
   * A null or empty content gives a fixed text. Otherwise the ACTION field selects a resource key
   * that is filled with the set name, and BACKUP is further split by RUN_BY. IMPORT_SETTINGS uses
   * no set name. Example: ACTION=BACKUP with RUN_BY=SCHEDULER uses RUN_BY_SCHEDULER_STATUS.
   */
  public static String describeStatus(Locale args, String sIpcContent)
  {
    if (sIpcContent == null || "".equals(sIpcContent))
    {
      return "sIpcContent == NULL";
    }
    else
    {
      String sBSetName = extractField(sIpcContent, "BSET_NAME=");
      String sAction = extractField(sIpcContent, "ACTION=");
      String sRunBy = extractField(sIpcContent, "RUN_BY=");

      if ("BACKUP".equals(sAction))
      {
        if ("SCHEDULER".equals(sRunBy)) return ObxResources.resources.getMessage("RUN_BY_SCHEDULER_STATUS", args, new Object[] { sBSetName });
        else if ("CDP".equals(sRunBy)) return ObxResources.resources.getMessage("BACKUP_CDP_RUNNING_STATUS", args, new Object[] { sBSetName });

        return ObxResources.resources.getMessage("BACKUP_JOB_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("SHADOW_COPY".equals(sAction))
      {
        return ObxResources.resources.getMessage("SHADOW_COPY_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("BACKUP_WINDOWS".equals(sAction))
      {
        return ObxResources.resources.getMessage("BACKUP_WINDOWS_RUNNING_STATUS", args, new Object[] {sBSetName});
      }
      else if ("BACKUP_EXCHANGE".equals(sAction))
      {
        return ObxResources.resources.getMessage("BACKUP_EXCHANGE_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("DATA_INTEGRITY_CHECK".equals(sAction))
      {
        return ObxResources.resources.getMessage("DATA_INTEGRITY_CHECK_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("SPACE_FREE_UP".equals(sAction))
      {
        return ObxResources.resources.getMessage("SPACE_FREE_UP_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("DELETE_FILE".equals(sAction))
      {
        return ObxResources.resources.getMessage("DELETE_FILE_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("RESTORE".equals(sAction))
      {
        return ObxResources.resources.getMessage("RESTORE_JOB_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("DELETE_BSET".equals(sAction))
      {
        return ObxResources.resources.getMessage("DELETE_BSET_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("DELETE_DEST".equals(sAction))
      {
        return ObxResources.resources.getMessage("DELETE_DEST_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else if ("IMPORT_SETTINGS".equals(sAction))
      {
        return ObxResources.resources.getMessage("IMPORT_SETTINGS_RUNNING_STATUS", args);
      }
      else if ("RESTORE_DRILL".equals(sAction))
      {
        return ObxResources.resources.getMessage("RESTORE_DRILL_JOB_RUNNING_STATUS", args, new Object[] { sBSetName });
      }
      else
      {
        return "Unknown IPC action = " + sAction;
      }
    }
  }

  protected String getStopFileName()
  {
    return "stop";
  }

  public String readStopStatus() throws IOException
  {
    return readFirstLine(getStopFile());
  }

  /**
   * Returns only the first line, or null for an empty file; a missing file throws
   * FileNotFoundException, and the reader is closed even when readLine fails.
   */
  protected String readFirstLine(File fStatusFile) throws IOException
  {
    BufferedReader reader = new BufferedReader(new FileReader(fStatusFile));

    String sStatus = "";

    try
    {
      sStatus = reader.readLine();
    }
    finally
    {
      reader.close();
    }

    return sStatus;
  }

  /**
   * Built once from getRunningFileName and cached, so a subclass's file name must not change after
   * the first call.
   */
  public File getRunningFile()
  {
    return (runningFile != null) ? runningFile : (this.runningFile = new File(ipcHome, getRunningFileName()));
  }

  protected IpcStatus getRunningLock()
  {
    // Passes staleAfterMs + 1000, one second beyond the heartbeat threshold (21000 with the
    // defaults).
    return (runningLock != null) ? runningLock : (this.runningLock = new FileIpc(getRunningFile(), staleAfterMs + 1000));
  }

  public File getStopFile()
  {
    return (stopFile != null) ? stopFile : (this.stopFile = new File(ipcHome, getStopFileName()));
  }

  protected IpcStatus getStopLock()
  {
    // The stop status is written for another process (auas shutdown exits right after writing
    // it), so the file must outlive its writer; the monitor removes it when it stops.
    return (stopLock != null) ? stopLock : (this.stopLock = new FileIpc(getStopFile(), 300000, false));
  }

  /**
   * Ends the loop after the current wait without calling onStopped, which runs only when the stop
   * file is seen.
   */
  public void stopRunning2()
  {
    if (debug) log(DebugLog.formatDebug("IpcThread", "stopRunning()", getName() + " Stop Running"));

    stopRequested = true;

    idle.wakeUp();
  }

  /**
   * Reads the running file's state, so any caller, including another thread, can poll it.
   */
  public boolean isRunning2()
  {
    boolean bIsRunning = getRunningLock().isSet();

    if (debug) log(DebugLog.formatDebug("IpcThread", "isRunning()", getName() + " bIsRunning:" + bIsRunning));

    return bIsRunning;
  }

  protected boolean isStopped2()
  {
    boolean bIsStopped = getStopLock().isSet();

    if (debug) log(DebugLog.formatDebug("IpcThread", "isStopped()", getName() + " bIsStopped:" + bIsStopped));

    return bIsStopped;
  }

  /**
   * IOException is swallowed so that the finally block in run still goes on to remove the stop
   * file.
   */
  protected void releaseRunningLock()
  {
    try
    {
      getRunningLock().removeStatus2();
    }
    catch (IOException e) {}
  }

  protected void releaseStopLock()
  {
    try
    {
      getStopLock().removeStatus2();
    }
    catch (IOException e) {}
  }

  /**
   * Both files are removed before writing, so a stop file left from before cannot end the new run
   * in its first cycle.
   */
  protected void initLocks(String sRunningStatus) throws IOException
  {
    // remove possible stop & running flags from a previous run
    getRunningLock().removeStatus2();
    getStopLock().removeStatus2();

    writeRunningStatus(sRunningStatus);
  }

  /**
   * A null or empty message only touches the file, refreshing its timestamp for isHeartbeatDue;
   * otherwise the message is written.
   */
  protected void writeRunningStatus(String sMessage) throws IOException
  {
    if (sMessage == null || "".equals(sMessage))
    {
      getRunningLock().touch();
    }
    else
    {
      getRunningLock().setStatus(sMessage);
    }
  }

  /**
   * Called from outside the loop to request a stop; the running thread sees it at its next
   * isStopped2 check, within about one poll interval.
   */
  public void writeStopStatus(String sMessage) throws IOException
  {
    if (sMessage == null || "".equals(sMessage))
    {
      getStopLock().touch();
    }
    else
    {
      getStopLock().setStatus(sMessage);
    }
  }
}
