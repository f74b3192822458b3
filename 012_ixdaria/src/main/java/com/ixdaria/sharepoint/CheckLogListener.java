/*
 * Turns integrity-checker events into log lines on its owner. Four handlers write a tagged info
 * line, and one forwards an integer payload as progress; every other event is ignored. Tagged
 * lines are written only while the owner's verbose flag is set. A WrappedMessage payload is
 * unwrapped first, or dropped when it is not loggable.
 */
package com.ixdaria.sharepoint;

/** Logs the restore events of the integrity checker. */
class CheckLogListener implements ItemEventListener
{
  //
  // Variables
  //

  final IntegrityChecker2 owner;

  //
  // Constructors
  //

  CheckLogListener (IntegrityChecker2 owner)
  {
    // The owner supplies the verbose flag read on each event and receives every log and progress
    // call made here.
    this.owner = owner;
  }

  //
  // MessageLog
  //

  @Override
  public void onAdded (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onRemoved (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onCreated (BackupEvent e) {
    // Checked before the payload is read, so with verbose off nothing is unwrapped or converted to
    // text.
    if (! owner.verbose) return;

    Object payload = e.getPayload ();
    if (payload instanceof WrappedMessage) {
      WrappedMessage submission = (WrappedMessage) payload;

      // A wrapped message marked not loggable is dropped entirely. Otherwise the inner object
      // replaces the wrapper, so its own toString is logged rather than the wrapper's.
      if (! submission.isLoggable ()) return;

      payload = submission.unwrap ();
    }
    // Expects a non-null payload or unwrapped value, since toString is called on it directly.
    String text = payload.toString ();
    owner.logInfo ("[ReHide] " + text);
  }

  @Override
  public void onChanged (BackupEvent e) {
    if (! owner.verbose) return;

    Object payload = e.getPayload ();
    if (payload instanceof WrappedMessage)
    {
      WrappedMessage submission = (WrappedMessage) payload;

      if (! submission.isLoggable ()) return;

      payload = submission.unwrap ();
    }
    String text = payload.toString ();
    owner.logInfo ("[ReInfo] " + text);
  }

  @Override
  public void onDeleted (BackupEvent e) {
    if (! owner.verbose) return;

    Object payload = e.getPayload ();
    if (payload instanceof WrappedMessage) {
      WrappedMessage submission = (WrappedMessage) payload;

      if (! submission.isLoggable ()) return;

      payload = submission.unwrap ();
    }
    String text = payload.toString ();
    owner.logInfo ("[ReWarn] " + text);
  }

  @Override
  public void onMoved (BackupEvent e) {

    // Log exception or message here.
    if (! owner.verbose) return;

    Object payload = e.getPayload ();
    if (payload instanceof WrappedMessage) {
      WrappedMessage submission = (WrappedMessage) payload;

      if (! submission.isLoggable ()) return;

      payload = submission.unwrap ();
    }

    // Exceptions are logged by message only; an exception without a message yields "[ReErro]
    // null", because string concatenation renders null that way.
    String text = (payload instanceof Exception) ? ((Exception) payload).getMessage () : payload.toString ();
    owner.logInfo ("[ReErro] " + text);
  }

  @Override
  public void onRenamed (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onCopied (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onLocked (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onUnlocked (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onStarted (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onFinished (BackupEvent e) {
    // The integer payload is the value to report to progress.
    Object payload = e.getPayload ();
    // Non-Integer payloads, including null, fail this test and are ignored; a payload of 40
    // reaches logProgress as 40.
    if (payload instanceof Integer) {
      int progress = (int) (Integer) payload;
      owner.logProgress (progress);
    }
  }

  @Override
  public void onFailed (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onSkipped (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onRetried (BackupEvent e) {
    // Not used.
  }

  @Override
  public void onUpdated (BackupEvent e)
  {
    // Not used.
  }

  @Override
  public void onTransferred (BackupEvent e1, BackupEvent e2,
                             BackupEvent e3)
  {
    // Not used.
  }

  @Override
  public void onCancelled (BackupEvent e)
  {
    // Not used.
  }
}
