/*
 * Fans backup-set job notifications out to registered ModelEventListener objects. Each public fire
 * method wraps its argument in one EventModel.ModelObject whose source is this dispatcher, then
 * passes that object to one fixed callback on every listener, in list order, while holding the
 * inherited R_LOCK. The listener list and the lock come from AbstractLogger, and the generic
 * overrides near the end route onto the specific fire methods here. Info-level messages pass
 * through a repeat throttle whose two fields are touched only under the lock. A separate volatile
 * stop flag is raised by acknowledge() and polled by isStopRequested(), and copyInto() carries the
 * id and listener list over to another dispatcher.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel;

import java.text.MessageFormat;
import java.util.List;

public class BackupSetEventDispatcher extends AbstractLogger<ModelEventListener> {

  /**
   * Read once when the class is loaded, so setting the system property later changes neither this
   * field nor debugEnabled; null when the property is absent.
   */
  public static final String debugProperty = System.getProperty("com.ixdaria.afc.event.BackupSetEvent.debug");

  /**
   * True only for the text true in any letter case; equalsIgnoreCase returns false for a null
   * argument, so an unset property turns off the console tracing in every fire method.
   */
  public static final boolean debugEnabled = "true".equalsIgnoreCase(BackupSetEventDispatcher.debugProperty);

  /**
   * Text of the last message that fireLogInfo passed on to listeners, compared with each new
   * message to decide whether it is a repeat; read and written only inside the locked block of
   * fireLogInfo.
   */
  private String lastMessage = "";

  /**
   * Count of suppressed repeats of lastMessage since it was last delivered; each delivery resets
   * it, so between calls it stays in the range 0 to 127.
   */
  private int repeatCount = 0;

  /**
   * Identifier of the backup set this dispatcher reports for; null when built with the no-argument
   * constructor, and copied as is by copyInto(). Being protected, it is also reachable from
   * subclasses and the package.
   */
  protected String backupSetId = null;

  // -- Init Block
  // ------------------------------------------------------------------
  public BackupSetEventDispatcher() {
  }

  public BackupSetEventDispatcher(String s) {
    // Delegating to this() means anything added to the no-argument constructor also runs on this
    // path, before the id is stored.
    this();
    backupSetId = s;
  }

  // -- Public Methods
  // --------------------------------------------------------------------
  public String getBackupSetId() {
    // Returns null unless the id was set by the one-argument constructor, by copyInto() or by a
    // subclass.
    return backupSetId;
  }

  /**
   * Set once a listener has taken in a stop request sent through this dispatcher (the restore
   * drill's onNotifyEvent calls acknowledge()); the job polls isStopRequested() between steps.
   * One-way; copy() and copyInto() do not carry it.
   */
  private volatile boolean stopRequested = false;

  public void acknowledge() {
    // The field is volatile, so a poller on another thread sees this write; acknowledge() takes no
    // lock, so a listener may call it from inside a fire method without blocking.
    stopRequested = true;
  }

  public boolean isStopRequested() {
    // A plain volatile read with no locking, cheap enough to poll between every step and never
    // held up by a listener callback that is holding R_LOCK.
    return stopRequested;
  }

  public BackupSetEventDispatcher copy() {
    // Always builds a plain BackupSetEventDispatcher, so copying a subclass instance this way
    // yields the base type with only the id and listeners carried over.
    return copyInto(new BackupSetEventDispatcher());
  }

  public BackupSetEventDispatcher copyInto(BackupSetEventDispatcher dest) {
    // A null target is not an error: the call falls back to copy() and returns a new dispatcher,
    // so callers must use the return value rather than the reference they passed.
    if (dest == null) { return (copy()); }
    // The id and the listener list are read under R_LOCK, the same lock each fire method takes;
    // only this dispatcher's lock is held, not the lock of dest.
    R_LOCK.lock();
    try {
      dest.backupSetId = backupSetId;
      // Clearing first makes the result a replacement, not a merge: with listeners A and B here
      // and C already on dest, C is removed and then A and B are handed to dest.addListener in
      // that order.
      dest.removeAllListeners();
      for (ModelEventListener l : llListeners) {
        dest.addListener(l);
      }
    } finally {
      R_LOCK.unlock();
    }
    // Returns dest itself so the call can be chained; the throttle fields of dest, lastMessage and
    // repeatCount, are left as they were.
    return (dest);
  }

  // ---------- Public Dispatch Methods -------------------------------------
  public void fireEvent(Object obj) {
    // Unlike most fire methods this one prints no debug trace even when debugEnabled is set, and
    // it goes straight to onLogEvent of each listener.
    R_LOCK.lock();
    try {
      // One event object is built per call, and that same instance reaches every listener in turn.
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      // The lock stays held across every callback, so a listener that blocks keeps R_LOCK held for
      // as long as it blocks. An exception from one listener skips the listeners after it and
      // propagates once finally has released the lock.
      for (ModelEventListener l : llListeners) {
        l.onLogEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireRawEvent(Object obj) {
    // Also untraced; it delivers to onLoadEvent and is where fireHideInfoEvent ends up.
    R_LOCK.lock();
    try {
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onLoadEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireLogInfoIfChanged(Object obj) {
    // Passing false leaves the decision to the repeat throttle in fireLogInfo, and both
    // fireDebugEvent and fireInfoEvent enter through here.
    this.fireLogInfo(obj, false);
  }

  public void fireLogInfo(Object obj, boolean p_force) {
    R_LOCK.lock();
    try {
      // The trace is printed before the throttle test, so repeats that listeners never see still
      // show on the console when debugging is on. A null obj throws NullPointerException here, and
      // at the toString call below even with tracing off.
      if (debugEnabled) {
        // MessageFormat fills {0} to {3} from the array by index, not by where they sit in the
        // pattern, so the array order must stay time, thread, obj, listener count. A doubled
        // single quote prints as one literal quote.
        String debugPrefix = "{0} [BackupSetEvent.fireLogInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      // The throttle compares message text, not objects, so two different objects with equal
      // toString results count as repeats.
      String p_msg = obj.toString();
      // Unless forced, a repeated identical message is only passed on once every 128 calls
      if (p_force || !lastMessage.equals(p_msg) || ((++repeatCount & 0x7F) <= 0)) {
        // Any delivery, forced or not, resets the counter, so a forced send of the same text
        // restarts the 128-call window.
        repeatCount = 0;
        lastMessage = p_msg;
        EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
        for (ModelEventListener l : llListeners) {
          // Info messages that pass the throttle reach listeners through onDebugEvent.
          l.onDebugEvent(evt);
        }
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireLogWarn(Object obj) {
    // Warnings are never throttled. Each call traces when enabled and reaches onGroupEvent of
    // every listener, and fireWarnEvent routes here as well.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onGroupEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireLogError(Object obj) {
    // Shared target of fireErrorEvent and fireSystemErrorEvent, so both kinds reach listeners
    // through the same onHashEvent callback.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onHashEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireInterruptedByUser(Object obj) {
    // Delivered through onAddEvent; like the methods below, it repeats the trace-then-deliver
    // pattern with only the label and the callback changed.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireInterruptedByUserEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onAddEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireInterruptedByRunning(Object obj) {
    // Delivered through onDeleteEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireInterruptedByRunning] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onDeleteEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireInterruptedByQuota(Object obj) {
    // Delivered through onBuildEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireInterruptedByQuotaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onBuildEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireInterruptedByModuleQuota(Object obj) {
    // Delivered through onPauseEvent, separate from the plain quota interruption above.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireInterruptedByModuleQuotaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onPauseEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireInterruptedByScheduler(Object obj) {
    // Delivered through onCompleteEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireInterruptedBySchedulerEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onCompleteEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireQuotaExceeded(Object obj) {
    // Delivered through onQueueEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireQuotaExceededEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onQueueEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireCompleted(Object obj) {
    // Callbacks are chosen by this fixed mapping, not by matching names: a completion reaches
    // listeners as onErrorEvent, so that is where a listener has to handle it.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireCompletedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onErrorEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireStartSnapShot(Object obj) {
    // Delivered through onResumeEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireStartSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onResumeEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireFinishSnapShot(Object obj) {
    // Delivered through onStartEvent, not the callback used for the start of the snapshot.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireFinishSnapShotEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onStartEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireStartBackup(Object obj) {
    // Delivered through onTerminateEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireStartBackupEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onTerminateEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireLogBackup(Object obj) {
    // Delivered through onMergeEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogBackupEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onMergeEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireLogUpload(Object obj) {
    // Delivered through onUpdateEvent; fireSystemInfoEvent also lands here, so system info and
    // upload log lines share one callback.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogUploadEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onUpdateEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireLogDelta(Object obj) {
    // Delivered through onVerifyEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogDeltaEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onVerifyEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireSetTotalPercent(Object obj) {
    // Progress updates are not throttled: every call takes the lock, delivers to onWriteEvent and,
    // with debugging on, prints one console line.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onWriteEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireSetTotalDeltaPercent(Object obj) {
    // Delivered through onExportEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireSetTotalDeltaPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onExportEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireSetEstimatedTimeLeftInfo(Object obj) {
    // Delivered through onYieldEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireSetEstimatedTimeLeftInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onYieldEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireSetUploadedInfo(Object obj) {
    // Delivered through onZipEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireSetUploadedInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onZipEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireSetTransferRate(Object obj) {
    // Delivered through onAbortEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireSetTransferRateEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onAbortEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireSetElapsedTime(Object obj) {
    // Delivered through onBackupEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireSetElapsedTimeEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onBackupEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireInterruptedByError(Object obj) {
    // Delivered through onCancelEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireInterruptedByErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onCancelEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireInterruptedByWarning(Object obj) {
    // Delivered through onDownloadEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireInterruptedByWarningEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onDownloadEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireCopyLocal(Object obj) {
    // Delivered through onEncryptEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireCopyLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onEncryptEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireSetTotalPercentRelayed(Object obj) {
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        // The trace label is the same one fireSetTotalPercent uses, so console output alone does
        // not tell the two apart; only the callback differs, onFlushEvent here.
        String debugPrefix = "{0} [BackupSetEvent.fireSetTotalPercentEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onFlushEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireStopByJobInterrupted(Object obj) {
    // Delivered through onGenerateEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireStopByJobInterruptedEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onGenerateEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireUpdateHeaderLocal(Object obj) {
    // Delivered through onHandleEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireUpdateHeaderLocalEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onHandleEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  // ---------- Public Dispatch Methods -------------------------------------
  @Override
  public void fireDebugEvent(Object obj) {
    // Debug and info messages share one throttled path, so an identical debug and info text count
    // as repeats of each other.
    this.fireLogInfoIfChanged(obj);
  }

  @Override
  public void fireHideInfoEvent(Object obj) {
    // Hidden info skips both tracing and throttling and reaches listeners through onLoadEvent.
    this.fireRawEvent(obj);
  }

  @Override
  public void fireInfoEvent(Object obj) {
    this.fireLogInfoIfChanged(obj);
  }

  @Override
  public void fireWarnEvent(Object obj) {
    this.fireLogWarn(obj);
  }

  @Override
  public void fireErrorEvent(Object obj) {
    this.fireLogError(obj);
  }

  @Override
  public void fireSystemInfoEvent(Object obj) {
    // Routed to the upload log method, so system info arrives as onUpdateEvent.
    this.fireLogUpload(obj);
  }

  @Override
  public void fireSystemErrorEvent(Object obj) {
    // Same path as fireErrorEvent; nothing in the event marks it as a system error.
    this.fireLogError(obj);
  }

  public synchronized void fireLogAllDestinationHideInfo(Object obj) {
    // This method is synchronized and also takes R_LOCK, so it first waits on the dispatcher's
    // monitor and then on the lock. It is therefore serialized against fireLogAllDestinationInfo
    // and any other synchronized code on this instance, and it delivers through onInitEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogAllDestinationHideInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onInitEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public synchronized void fireLogAllDestinationInfo(Object obj) {
    // Takes the monitor and R_LOCK in the same order as the hide-info variant above, and delivers
    // through onIndexEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogAllDestinationInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onIndexEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireLogAllDestinationWarn(Object obj) {
    // Not synchronized, unlike the two methods above, so only R_LOCK is taken; delivered through
    // onJobEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogAllDestinationWarnEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onJobEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireLogAllDestinationError(Object obj) {
    // Delivered through onKillEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireLogAllDestinationErrorEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onKillEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireStartBackupReady(Object obj) {
    // Delivered through onJoinEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireStartBackupReadyEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onJoinEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void firePreBackupError(Object obj) {
    // Delivered through onKeepEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.firePreBackupError] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onKeepEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireInterruptedByIpc(Object obj) {
    // Listener callbacks run here with R_LOCK held, and acknowledge() writes only the volatile
    // flag without taking a lock, so calling it from onNotifyEvent cannot block on this
    // dispatcher.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireInterruptedByIPC] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onNotifyEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  public void fireRemoveChangeToken(Object obj) {
    // Delivered through onLockEvent.
    R_LOCK.lock();
    try {
      if (debugEnabled) {
        String debugPrefix = "{0} [BackupSetEvent.fireRemoveChangeToken] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        System.out.println(
            MessageFormat.format(debugPrefix, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) }));
      }
      EventModel.ModelObject evt = new EventModel.ModelObject(this, obj);
      for (ModelEventListener l : llListeners) {
        l.onLockEvent(evt);
      }
    } finally {
      R_LOCK.unlock();
    }
  }

  // Object Override Methods
  // ---------------------------------------------------------------------------
  @Override
  public Object clone() {
    // Does not call Object.clone(), so no Cloneable check applies. The result is always a new
    // base-class dispatcher from copy(), with stopRequested false and its own fresh throttle
    // fields.
    return (this.copy());
  }
}
