package com.ixdaria.sharepoint;

/**
 * Report listener that records warnings and errors on its integrity check manager.
 *
 */
public class ReportingListener extends ReportingListenerBase
{
  //
  // Variables
  //

  final IntegrityCheckManager owner;

  //
  // Constructors
  //

  public ReportingListener (IntegrityCheckManager owner, TaskContext task, IntegrityCheckDir dir, String fileName)
  {
    super (task, dir, fileName);

    this.owner = owner;
  }

  //
  // Event Listeners
  //

  /**
   * Augment the recovery file path if applicable.
   *
   * @param e is the event to augment.
   */
  @Override
  public void onFilter (BackupEvent e)
  {
    // The event is annotated with recovery details before the base class writes it.
    super.onFilter (IntegrityCheckManager.annotateRecovery (e));
  }

  /**
   * Marks the owner as having a warning.
   */
  @Override
  public void onSkip (BackupEvent e)
  {
    // The flag is set before delegation, so it is already recorded even if the base handler
    // throws.
    owner.hadWarning = true;
    super.onSkip (e);
  }

  /**
   * Marks the owner as having an error.
   */
  @Override
  public void onPass (BackupEvent e)
  {
    // A pass event is recorded as an error on the owner.
    owner.hadError = true;
    super.onPass (e);
  }
}
