/*
 * Holds the outcome of verifying one file; it is shared between threads.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;

class VerifyResult
{
  volatile FileIdentifierFile identifier;
  private volatile boolean complete;
  volatile Throwable error;
  String detail;

  public VerifyResult(FileIdentifierFile identifier)
  {
    this.complete = false;
    this.error = null;
    this.detail = null;

    this.identifier = identifier;
  }

  public synchronized void setResult(FileIdentifierFile identifier, String detail)
  {
    // Once complete, further results are ignored. Only a VALID or UNVERIFIABLE status completes
    // the result, so a later call can still replace any other status.
    if (!isComplete()) {
      if (identifier != null) {
        this.identifier = identifier;
        this.detail = detail;
        final Status status = identifier.getStatus();
        if (status == Status.VALID || status == Status.UNVERIFIABLE) complete = true;
      }
    }
  }

  final synchronized boolean isComplete()
  {
    // A recorded error also counts as complete, even though the complete flag stays false.
    return complete || error != null;
  }
}
