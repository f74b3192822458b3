package com.ixdaria.cbs;

import com.ixdaria.afc.event.BackupSetEvent;

/**
 * Written for this build (in no file): the dispatcher view of an afc.event.BackupSetEvent. The two
 * are twins (same fire methods and debug property; the 007 dispatcher's names drop the "Event"
 * suffix) on different listener bases, and the 007 RequestGenerator and its tasks log through a
 * dispatcher while the 008 commands hand them a BackupSetEvent. Every fire method with a twin is
 * passed to the event, so the event's BackupSetListeners receive it; fireLogInfoIfChanged goes
 * through fireLogInfo. The ones with no twin on BackupSetEvent (fireEvent, fireRawEvent,
 * fireInterruptedByModuleQuota, fireInterruptedByWarning, fireSetTotalPercentRelayed,
 * fireRemoveChangeToken) reach the ModelEventListeners added to this view, as on any dispatcher.
 */
public class BackupSetEventAdapter extends BackupSetEventDispatcher {

  private final BackupSetEvent event;

  /** The backup set id of the view is the event's destination id. */
  public BackupSetEventAdapter(BackupSetEvent event) {
    super(event.getDestinationID());
    this.event = event;
  }

  public BackupSetEvent getEvent() {
    return event;
  }

  /** A copy is another view of the same event, with this view's listeners. */
  @Override
  public BackupSetEventDispatcher copy() {
    return copyInto(new BackupSetEventAdapter(event));
  }

  @Override
  public void fireLogInfo(Object obj, boolean p_force) {
    event.fireLogInfoEvent(obj, p_force);
  }

  @Override
  public void fireLogWarn(Object obj) {
    event.fireLogWarnEvent(obj);
  }

  @Override
  public void fireLogError(Object obj) {
    event.fireLogErrorEvent(obj);
  }

  @Override
  public void fireInterruptedByUser(Object obj) {
    event.fireInterruptedByUserEvent(obj);
  }

  @Override
  public void fireInterruptedByRunning(Object obj) {
    event.fireInterruptedByRunning(obj);
  }

  @Override
  public void fireInterruptedByQuota(Object obj) {
    event.fireInterruptedByQuotaEvent(obj);
  }

  @Override
  public void fireInterruptedByScheduler(Object obj) {
    event.fireInterruptedBySchedulerEvent(obj);
  }

  @Override
  public void fireQuotaExceeded(Object obj) {
    event.fireQuotaExceededEvent(obj);
  }

  @Override
  public void fireCompleted(Object obj) {
    event.fireCompletedEvent(obj);
  }

  @Override
  public void fireStartSnapShot(Object obj) {
    event.fireStartSnapShotEvent(obj);
  }

  @Override
  public void fireFinishSnapShot(Object obj) {
    event.fireFinishSnapShotEvent(obj);
  }

  @Override
  public void fireStartBackup(Object obj) {
    event.fireStartBackupEvent(obj);
  }

  @Override
  public void fireLogBackup(Object obj) {
    event.fireLogBackupEvent(obj);
  }

  @Override
  public void fireLogUpload(Object obj) {
    event.fireLogUploadEvent(obj);
  }

  @Override
  public void fireLogDelta(Object obj) {
    event.fireLogDeltaEvent(obj);
  }

  @Override
  public void fireSetTotalPercent(Object obj) {
    event.fireSetTotalPercentEvent(obj);
  }

  @Override
  public void fireSetTotalDeltaPercent(Object obj) {
    event.fireSetTotalDeltaPercentEvent(obj);
  }

  @Override
  public void fireSetEstimatedTimeLeftInfo(Object obj) {
    event.fireSetEstimatedTimeLeftInfoEvent(obj);
  }

  @Override
  public void fireSetUploadedInfo(Object obj) {
    event.fireSetUploadedInfoEvent(obj);
  }

  @Override
  public void fireSetTransferRate(Object obj) {
    event.fireSetTransferRateEvent(obj);
  }

  @Override
  public void fireSetElapsedTime(Object obj) {
    event.fireSetElapsedTimeEvent(obj);
  }

  @Override
  public void fireInterruptedByError(Object obj) {
    event.fireInterruptedByErrorEvent(obj);
  }

  @Override
  public void fireCopyLocal(Object obj) {
    event.fireCopyLocalEvent(obj);
  }

  @Override
  public void fireStopByJobInterrupted(Object obj) {
    event.fireStopByJobInterruptedEvent(obj);
  }

  @Override
  public void fireUpdateHeaderLocal(Object obj) {
    event.fireUpdateHeaderLocalEvent(obj);
  }

  @Override
  public void fireDebugEvent(Object obj) {
    event.fireDebugEvent(obj);
  }

  @Override
  public void fireHideInfoEvent(Object obj) {
    event.fireHideInfoEvent(obj);
  }

  @Override
  public void fireInfoEvent(Object obj) {
    event.fireInfoEvent(obj);
  }

  @Override
  public void fireWarnEvent(Object obj) {
    event.fireWarnEvent(obj);
  }

  @Override
  public void fireErrorEvent(Object obj) {
    event.fireErrorEvent(obj);
  }

  @Override
  public void fireSystemInfoEvent(Object obj) {
    event.fireSystemInfoEvent(obj);
  }

  @Override
  public void fireSystemErrorEvent(Object obj) {
    event.fireSystemErrorEvent(obj);
  }

  @Override
  public void fireLogAllDestinationHideInfo(Object obj) {
    event.fireLogAllDestinationHideInfoEvent(obj);
  }

  @Override
  public void fireLogAllDestinationInfo(Object obj) {
    event.fireLogAllDestinationInfoEvent(obj);
  }

  @Override
  public void fireLogAllDestinationWarn(Object obj) {
    event.fireLogAllDestinationWarnEvent(obj);
  }

  @Override
  public void fireLogAllDestinationError(Object obj) {
    event.fireLogAllDestinationErrorEvent(obj);
  }

  @Override
  public void fireStartBackupReady(Object obj) {
    event.fireStartBackupReadyEvent(obj);
  }

  @Override
  public void firePreBackupError(Object obj) {
    event.firePreBackupError(obj);
  }

  @Override
  public void fireInterruptedByIpc(Object obj) {
    event.fireInterruptedByIPC(obj);
  }
}
