/*
 * Drives one replication round for the sender through four phases in order: refreshing files not
 * yet logged, unsync mode, sync mode, and then logging mode followed by journal replication.
 * Progress lives in the in-memory flags unloggedRefreshed, unsyncDone and syncDone, and in the
 * saved settings state, where 0 means unsync is next, 1 means sync is next and 2 means logging.
 * doAction2 restores the flags from the state and calls each phase, and each phase method returns
 * early unless the earlier phases are done. Each phase runs its work through currentTask, which
 * stop, execute and DelayedUnsyncTask interrupt from other threads.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * Sender side of the replication, running the refresh, unsync, sync and logging modes in turn.
 */
class ReplicationSender extends RpsTask {

  /**
   * Start of the current run of IOExceptions in logging mode; 0 means there has been none since
   * the last success or reset.
   */
  private long ioErrorStart = 0;

  /**
   * Set only after a successful refresh and held only in memory, so after a restart the refresh
   * runs again before any other phase.
   */
  private boolean unloggedRefreshed = false;
  // a backup set asked for a full resync (reset with the other phase flags; set by no file)
  private boolean backupSet = false;

  /**
   * Restored from saved state 1 or 2 by doAction2; cleared by every full reset.
   */
  private boolean unsyncDone = false;

  private boolean syncDone = false;

  /**
   * Task of the phase now running, or null between phases. DelayedUnsyncTask reads it from its own
   * thread and interrupts it once it has started.
   */
  ReplicateFileBase currentTask;

  /**
   * Timer that ends unsync mode after the configured interval. It stays set across rounds until it
   * fires and is consumed, or until stop clears it.
   */
  private DelayedUnsyncTask delayedUnsync;

  /**
   * Start of the sync-mode retry window; 0 means no window is open.
   */
  private long syncStartTime = 0l;

  /**
   * When journal replication last started; used for the five-minute throttle.
   */
  private long journalReplicatedTime = 0l;

  public ReplicationSender(SenderConfig settings, RpsEventModel logger, File context, FlowEvent flowEvent, ConsoleEventListener consoleListener)
  {
    super(60100l, settings, logger, context, flowEvent, consoleListener);
    settings.reset();
  }

  @Override
  public final SenderConfig buildSettings()
  {
    return getSettings();
  }

  @Override
  public void execute()
  {
    // Interrupts whichever phase task is running.
    currentTask.interrupt();
  }

  /**
   * Starts a full resync when one is due, by resetting the settings and clearing every phase flag.
   * With a positive resyncTime, it is due once that much time has passed since the last full sync;
   * for example, an interval of 86400000 with the last sync 10 hours ago returns early. Otherwise
   * it is due once more than 31 days have passed, or during hour 13 of the day DateUtil gives for
   * this month, provided the last full sync is at least a day old. The reset stores the current
   * time, so the same hour cannot trigger a second resync.
   */
  private final void runMonthlyResync()
  {
    int hour = 13; // 1pm
    int nthDay = 7;
    int dayOfWeek = 1;

    Calendar now = Calendar.getInstance();
    int month = now.get(Calendar.MONTH) + 1;
    int year = now.get(Calendar.YEAR);

    Calendar firstDay = DateUtil.getDayInMonth(year, month, dayOfWeek, nthDay);
    int nthSunday = firstDay.get(Calendar.DAY_OF_MONTH);
    int currentHour = now.get(Calendar.HOUR_OF_DAY);
    int currentDay = now.get(Calendar.DAY_OF_MONTH);

    long intervalMillis = Long.parseLong(resyncTime);
    long lastResyncTime = this.getSettings().getLastFullSyncTime();
    long diffTime = System.currentTimeMillis() - lastResyncTime;

    if (intervalMillis > 0)
    {
      if (System.currentTimeMillis() - lastResyncTime < intervalMillis)
      {
        return;
      }
    }
    else
    {

      // no full sync for more than 31 days
      if (diffTime > 31l * 24l * 60l * 60l * 1000l)
      {
        getEventModel().info("[MonthlyJob] Resyncing all files again because it hasn't been run for the past 31 days");
      }
      else
      {
        if (currentHour != hour || currentDay != nthSunday)
        {
          return;
        }

        if (diffTime < 24l * 60l * 60l * 1000l)
        {
          return;
        }
      }
    }

    getEventModel().info("[MonthlyJob] Resyncing all files again");
    getSettings().reset();
    long resetTime = System.currentTimeMillis();
    getSettings().setLastFullSyncTime(resetTime);
    unloggedRefreshed = false;
    unsyncDone = false;
    syncDone = false;
    // Makes the next logging run ask the sender for its sequence instead of reusing one from
    // before the resync.
    LogReplicationTask.lastSentLogSeq = -1;
    this.getSettings().save();
  }

  /**
   * Runs the unlogged-file refresh once; later calls return at once until a failure or reset
   * clears unloggedRefreshed. On failure it waits 10 seconds and then rethrows as RpsException; on
   * success it pauses 3 seconds.
   */
  public final void refreshUnloggedFile() throws RpsException
  {
    if (isCancelled())
    {
      return;
    }
    if (unloggedRefreshed)
    {
      return;
    }

    String id = "[RPSSender.refreshUnloggedFile]";
    getEventModel().refreshStarted(id);
    currentTask = new UnloggedFileRefresher(this.getSettings(), getEventModel(), getFile(), getSession(), getPeer());

    try
    {
      currentTask.replicate();
      unloggedRefreshed = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      if (debug)
      {
        getEventModel().error("[Debug:RPS] Error in refreshing unlogged file. " + e.getMessage());
      }
      unloggedRefreshed = false;
      String cause = "[RPSSender.refreshUnloggedFile][Exception] " + e.getMessage();
      new IdleTask().sleep(10000l);
      throw new RpsException(cause, e);
    }
    finally
    {
      getEventModel().refreshFinished(id);
      // The finally block runs on both success and failure, so the target path is logged either
      // way.
      getEventModel().info(currentTask.getTargetPath());
    }
    currentTask = null;
    new IdleTask().sleep(3000l);
  }

  /**
   * Runs unsync mode only after the refresh and only until it is done.
   */
  public final void startUnsyncMode() throws RpsException
  {
    if (isCancelled())
    {
      getEventModel().info("[Debug:RPS] Skip starting unsync mode.");
      return;
    }

    if (!unloggedRefreshed)
    {
      if (debug)
      {
        getEventModel().info("[Debug:RPS] Skip starting unsync mode because refresh file has not been run.");
      }
      return;
    }
    if (unsyncDone)
    {
      if (debug)
      {
        getEventModel().info("[Debug:RPS] Skip starting unsync mode because it is run already.");
      }
      return;
    }

    String id = "[RPSSender.ReplicateFileUnsync]";
    getEventModel().unsyncStarted(id);
    currentTask = new UnsyncModeTask(this.getSettings(), getEventModel(), getFile(), getSession(), getPeer());

    try
    {
      if (debug)
      {
        // In debug mode the last sync time is zeroed, so the seven-day check below always passes.
        getSettings().setLastSyncTime(0);
      }
      // Unsync replication runs only when the last sync is more than seven days old. Otherwise, if
      // no delay timer is pending, the phase is marked done with no transfer.
      if (System.currentTimeMillis() - getSettings().getLastSyncTime() > 7l * 24l * 60l * 60l * 1000l)
      {
        // A positive interval starts a DelayedUnsyncTask thread that interrupts currentTask when
        // the interval expires, which bounds how long the transfer runs. A new timer is started
        // only if none is pending from an earlier round.
        if (getSettings().getIntervalMillis() > 0 && delayedUnsync == null)
        {
          delayedUnsync = new DelayedUnsyncTask(this, getSettings().getIntervalMillis());
          Thread t = new Thread(delayedUnsync, "[PRSSender.replicateFileUnsync]");

          t.start();
        }

        try
        {
          // If the timer has already expired, the transfer is skipped.
          if ((delayedUnsync == null) || !delayedUnsync.isFinished())
          {
            currentTask.replicate();
          }

        }
        catch (RpsException re)
        {
          // if ! interrupted
          if (!re.getMessage().equals("Interrupted!") || delayedUnsync == null
              || !delayedUnsync.isFinished())
          {
            String cause = re.getMessage();

            throw new RpsException(cause, re);
          }
          delayedUnsync.requestStop();
          delayedUnsync = null;
        }
      }

      // While a timer is still running the phase stays open with state 0, so the next round calls
      // this method again. For example, with a 2-hour interval and a transfer that ends after 1
      // hour, unsyncDone stays false until the timer fires.
      if (delayedUnsync == null || delayedUnsync != null && delayedUnsync.isFinished())
      {
        unsyncDone = true;
        // State 1 marks sync mode as the next phase, both for doAction2 and after a restart.
        getSettings().setState(( short ) 1);
        getSettings().save();
      }
    }
    catch (Throwable e)
    {
      getEventModel().error("[Debug:RPS] Error in unsync mode. " + e.getMessage());
      e.printStackTrace();
      unsyncDone = false;
      String cause = "[RPSSender.replicateFileUnsync][Exception] " + e.getMessage();

      RpsException e1 = new RpsException(cause, e);

      getEventModel().error(e1);
      throw e1;
    }
    finally
    {
      getEventModel().unsyncFinished(id);
      getEventModel().info(currentTask.getTargetPath());
    }
    currentTask = null;
    new IdleTask().sleep(3000l);
  }

  /**
   * Runs sync mode only after the refresh and unsync mode, and only until it is done. Clearing
   * lastSentLogSeq makes the later logging run take its starting sequence from the sender.
   */
  public final void startSyncMode() throws RpsException
  {
    if (isCancelled())
    {
      getEventModel().info("[Debug:RPS] Skip starting sync mode.");
      return;
    }

    if (!unloggedRefreshed)
    {
      if (debug)
      {
        getEventModel().info("[Debug:RPS] Skip starting sync mode because refresh file has not been run.");
      }
      return;
    }
    if (!unsyncDone)
    {
      if (debug)
      {
        getEventModel().info("[Debug:RPS] Skip starting sync mode because unsync mode has not been run.");
      }
      return;
    }
    if (syncDone)
    {
      if (debug)
      {
        getEventModel().fireDebugEvent("[Debug:RPS] Skip starting sync mode because it is run already.");
      }
      return;
    }

    String id = "[RPSSender.replicateFileSync]";
    getEventModel().syncStarted(id);
    LogReplicationTask.lastSentLogSeq = -1;
    currentTask = new SyncModeTask(this.getSettings(), getEventModel(), getFile(), getSession(), getPeer());

    try
    {
      // syncStartTime carries over across rounds, so the retry window is measured from the first
      // sync attempt.
      if (syncStartTime == 0)
      {
        syncStartTime = System.currentTimeMillis();
      }
      currentTask.replicate();
      boolean keepSyncing = false;

      // Example: with a retry of 3600000 and a first run at T, a run that ends at T+30 min keeps
      // syncDone false and the state at 1, so the next round syncs again. A run that ends after
      // T+60 min marks sync done. A paused configuration also stays in sync mode.
      if (getSettings().getRetryMillis() > 0)
      {
        keepSyncing = (System.currentTimeMillis() - syncStartTime < getSettings().getRetryMillis());
      }
      else
      {
        syncStartTime = 0;
      }

      if (getSettings().isPaused() || keepSyncing)
      {
        getEventModel().info("Replication keeps running in sync mode.");
      }
      else
      {
        syncDone = true;
        // The stored full-sync time feeds runMonthlyResync, and state 2 makes logging the next
        // phase.
        getSettings().setLastFullSyncTime(System.currentTimeMillis());
        getSettings().setState(( short ) 2);
        getSettings().save();
      }
    }
    catch (Throwable e)
    {
      // Any failure clears every phase flag and resets the settings before rethrowing, so the next
      // round starts again from the refresh.
      syncDone = false;
      String cause = "[RPSSender.replicateFileSync][Exception] " + e.getMessage();
      RpsException e1 = new RpsException(cause, e);

      if (debug)
      {
        getEventModel().info("Restarting from unsync mode.");
      }
      e.printStackTrace();
      unloggedRefreshed = false;
      syncDone = false;
      unsyncDone = false;
      this.getSettings().reset();
      getEventModel().error(e1);
      throw e1;
    }
    finally
    {
      getEventModel().syncFinished(id);
      getEventModel().info(currentTask.getTargetPath());
    }
    currentTask = null;
    new IdleTask().sleep(3000l);
  }

  /**
   * Runs logging mode only after all three earlier phases are done. An RpsException resets every
   * phase and is not rethrown. An IOException is rethrown after the error-window bookkeeping.
   */
  public final void startLoggingMode() throws IOException
  {
    if (isCancelled())
    {
      getEventModel().fireDebugEvent("[Debug:RPS] Skip starting logging.");
      return;
    }

    if (!unloggedRefreshed)
    {
      if (debug)
      {
        getEventModel().fireDebugEvent("[Debug:RPS] Skip starting logging mode because refresh file has not been run.");
      }
      return;
    }
    if (!unsyncDone)
    {
      if (debug)
      {
        getEventModel().fireDebugEvent("[Debug:RPS] Skip starting logging mode because unsync mode has not been run.");
      }
      return;
    }
    if (!syncDone)
    {
      if (debug)
      {
        getEventModel().fireDebugEvent("[Debug:RPS] Skip starting logging mode because sync mode has not been run.");
      }
      return;
    }

    String id = "[RPSSender.replicateLogFile]";
    getEventModel().loggingStarted(id);
    currentTask = new LogReplicationTask(this.getSettings(), getEventModel(), getFile(), getSession(), getPeer());

    try
    {
      currentTask.replicate();
      ioErrorStart = 0;
    }
    catch (RpsException re)
    {
      // After stop, a failure from the interrupted task is dropped without logging.
      if (isCancelled())
      {
        return;
      }
      re.printStackTrace();
      getEventModel().error("[Debug:RPS] Error in logging mode. " + re.getMessage());
      String cause = "[RPSSender.replicateLogFile][RPSException] " + re.getMessage();
      RpsException e1 = new RpsException(cause, re);
      getEventModel().error(e1);
      if (debug)
      {
        getEventModel().info("Restarting from unsync mode. Exception = " + re.getMessage());
      }
      ioErrorStart = 0;
      unloggedRefreshed = false;
      syncDone = false;
      unsyncDone = false;
      this.getSettings().reset();
      this.getSettings().save();
    }
    catch (IOException ioe)
    {
      if (isCancelled())
      {
        return;
      }
      if (debug)
      {
        ioe.printStackTrace();
        getEventModel().info("[RPSSender.replicateLogFile][IOException] '" + ioe.getMessage() + "'");
      }

      // IOExceptions are tolerated for three hours. The first one records the start time, later
      // ones within 3 hours are reported, and one after that resets every phase; each is rethrown.
      // Example: errors at 0:00, 1:00 and 3:01 start the clock, are reported, and then cause a
      // reset. A successful run clears the clock.
      if (ioErrorStart == 0)
      {
        ioErrorStart = System.currentTimeMillis();
      }
      else if (System.currentTimeMillis() - ioErrorStart < 3 * 60 * 60 * 1000)
      {
        String cause = "[RPSSender.replicateLogFile][IOException] '" + ioe.getMessage() + "'";
        RpsException e = new RpsException(cause, ioe);
        getEventModel().error(e);
      }
      else
      {
        if (debug)
        {
          getEventModel().info("Restarting unsync mode. Exception = " + ioe.getMessage());
        }
        ioErrorStart = 0;
        unloggedRefreshed = false;
        syncDone = false;
        unsyncDone = false;
        getSettings().reset();
        getSettings().save();
      }
      throw ioe;
    }
    finally
    {
      getEventModel().loggingFinished(id);
      getEventModel().info(currentTask.getTargetPath());
    }
    currentTask = null;
    new IdleTask().sleep(3000l);
  }

  /**
   * Replicates the journal and free node files at most once per five minutes, and only after sync
   * is done. The start time is stored before replicate runs, so a failed run also waits: after a
   * run at 12:00, a call at 12:03 is skipped and one at 12:05:01 runs.
   */
  public final void replicateJournalFile() throws IOException
  {
    if (this.journalReplicatedTime + 5l * 60l * 1000l > System.currentTimeMillis())
    {
      getEventModel().fireDebugEvent("[Debug:RPS] Skip starting to replicate journal and free node files within 5 minutes.");
      return;
    }

    if (isCancelled())
    {
      getEventModel().fireDebugEvent("[Debug:RPS] Skip starting to replicate journal and free node files.");
      return;
    }

    if (!unloggedRefreshed)
    {
      if (debug)
      {
        getEventModel().fireDebugEvent("[Debug:RPS] Skip starting to replicate journal and free node files because refresh file has not been run.");
      }
      return;
    }
    if (!unsyncDone)
    {
      if (debug)
      {
        getEventModel().fireDebugEvent("[Debug:RPS] Skip starting to replicate journal and free node files because unsync mode has not been run.");
      }
      return;
    }
    if (!syncDone)
    {
      if (debug)
      {
        getEventModel().fireDebugEvent("[Debug:RPS] Skip starting to replicate journal and free node files because sync mode has not been run.");
      }
      return;
    }

    String id = "[RPSSender.replicateJournalFile]";
    getEventModel().journalStarted(id);
    currentTask = new JournalReplicationTask(this.getSettings(), getEventModel(), getFile(), getSession(), getPeer());

    this.journalReplicatedTime = System.currentTimeMillis();

    try
    {
      currentTask.replicate();
    }
    catch (RpsException re)
    {
      if (isCancelled())
      {
        return;
      }
      re.printStackTrace();
      getEventModel().error("[Debug:RPS] Error in replicating journal and free node files. " + re.getMessage());
      String cause = "[RPSSender.replicateJournalFile][RPSException] " + re.getMessage();

      RpsException e1 = new RpsException(cause, re);

      getEventModel().error(e1);
      if (debug)
      {
        getEventModel().info("Restarting from unsync mode. Exception = " + re.getMessage());
      }
      unloggedRefreshed = false;
      syncDone = false;
      unsyncDone = false;
      getSettings().reset();
      getSettings().save();
    }
    catch (IOException ioe)
    {
      if (isCancelled())
      {
        return;
      }
      if (debug)
      {
        ioe.printStackTrace();
        getEventModel().info("[RPSSender.replicateJournalFile][IOException] '" + ioe.getMessage() + "'");
      }
      throw ioe;
    }
    finally
    {
      getEventModel().journalFinished(id);
      getEventModel().info(currentTask.getTargetPath());
    }
    currentTask = null;
    new IdleTask().sleep(3000l);
  }

  /**
   * Clears any cancellation left by an earlier stop and records the current thread before running
   * the round on it.
   */
  @Override
  protected final void preStart2()
  {
    this.setCancelled(false);
    setThread(Thread.currentThread());
    getEventModel().threadStarted(Thread.currentThread());

    doAction2();
  }

  @Override
  public void doAction2()
  {
    // Order matters here: the resync check, then restoring flags from the saved state, then the
    // refresh, unsync, a forced reset, sync, and finally logging with the journal.
    try
    {
      if (debug)
      {
        getEventModel().fireDebugEvent("Checking for resync...");
      }
      runMonthlyResync();
      // Restores the in-memory flags from the saved state, so after a restart the finished phases
      // are not repeated.
      if (getSettings().getState() == 1)
      {
        unsyncDone = true;
      }
      else if (getSettings().getState() == 2)
      {
        unsyncDone = true;
        syncDone = true;
      }
      // The refresh is attempted every round until it succeeds. If it fails, the exception ends
      // the round at the catch below.
      refreshUnloggedFile();
      if (getSettings().getState() == 0)
      {
        if (debug)
        {
          getEventModel().fireDebugEvent("[Debug:RPS] Starting unsync mode.");
        }
        startUnsyncMode();
      }
      // A forced resync or a backup-set request clears the settings and every flag before the
      // state checks that follow.
      if (BfsConstants.forceResync || backupSet)
      {
        this.getSettings().reset();
        unloggedRefreshed = false;
        unsyncDone = false;
        syncDone = false;
      }
      // The state is read again at each check rather than cached, so a state saved by an earlier
      // phase in this round decides the next step.
      if (getSettings().getState() == 1)
      {
        if (debug)
        {
          getEventModel().fireDebugEvent("[Debug:RPS] Starting sync mode.");
        }
        startSyncMode();
      }
      if (getSettings().getState() == 2)
      {
        if (debug)
        {
          getEventModel().fireDebugEvent("[Debug:RPS] Starting logging mode.");
        }
        startLoggingMode();
        // The journal runs right after logging; an IOException from logging skips it for this
        // round.
        replicateJournalFile();
      }
      if (debug)
      {
        getEventModel().fireDebugEvent("[Debug:RPS] Replication Completed.");
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      getEventModel().logThrowable(e);
    }
  }

  @Override
  public void stop()
  {
    if (debug)
    {
      getEventModel().fireDebugEvent("[Debug.RPS] Sender is stopped.");
    }
    // Cancellation is set first, so phase methods that catch the resulting interrupt see it and
    // return quietly.
    this.setCancelled(true);
    if (delayedUnsync != null)
    {
      delayedUnsync.requestStop();
      delayedUnsync = null;
    }
    if (currentTask != null)
    {
      currentTask.interrupt();
    }
    super.stop();
  }

  @Override
  protected void postStop2()
  {
    getEventModel().threadStopped(Thread.currentThread());
  }
}
