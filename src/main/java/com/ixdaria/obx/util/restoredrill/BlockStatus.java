/*
 * Tracks one block's drill state across threads: its named identifier, a done flag, a size (-1
 * until known) and a failure detail. The flags, size and detail are volatile so other threads see
 * their updates.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;

class BlockStatus
{
  final NamedFileIdentifier fileIdentifier;
  volatile boolean done;
  volatile long size;
  volatile String detail;
  /** Set when the drill of this block is cancelled. */
  volatile boolean isCancelled;

  public BlockStatus(BlockDecryptDrill owner, NamedFileIdentifier fid)
  {
    done = false;
    size = -1L;
    detail = null;

    if (fid == null) {
      throw new IllegalArgumentException("[BlockStatus.<init>] fid is null");
    }

    fileIdentifier = fid;
  }

  /**
   * Synchronised so that the first invalidation wins: once the status is INVALID, later calls
   * return early and keep the earlier reason and detail.
   */
  public synchronized void markInvalid(StatusReason statusReason, String detail)
  {
    if (fileIdentifier.getStatus() == Status.INVALID) return;
    fileIdentifier.setStatus(Status.INVALID, statusReason);
    this.detail = detail;
  }

  public void setSize(long size)
  {
    this.size = size;
  }

  public boolean hasSize()
  {
    // Zero counts as a known size; only the initial -1 or another negative value means no size
    // yet.
    return size >= 0L;
  }
}
