package com.ixdaria.sharepoint;

/**
 * Forwards {@link BackupEvent}s to {@link JobLog} invocations.
 *
 */
class ProcessListener extends BackupEventAdapter
{
  //
  // Variables
  //

  final JobLog owner;

  final IntegrityCheckManager target;

  //
  // Constructors
  //

  ProcessListener (IntegrityCheckManager target, JobLog owner)
  {
    // Log events go to the job log. Only the done event touches the target manager.
    this.target = target;
    this.owner = owner;
  }

  //
  // Event Listeners
  //

  @Override
  public void onInfo (BackupEvent e)
  {
    owner.info (e);
  }

  @Override
  public void onWarning (BackupEvent e)
  {
    owner.warning (e);
  }

  @Override
  public void onError (BackupEvent e)
  {
    owner.error (e);
  }

  @Override
  public void onDebug (BackupEvent e)
  {
    owner.debug (e);
  }


  /**
   * Forwards the progress to the job log.
   */
  @Override
  public void onProgress(BackupEvent e)
  {
    owner.progress (e);
  }

  @Override
  public void onDone (BackupEvent e)
  {
    // A done event does not log anything; it cancels the integrity check manager.
    target.cancel();
  }
}
