/*
 * Records the outcome of one file transfer as the resulting file attribute and any error, with an
 * optional suppressed mark; the attribute and the error can each be replaced after construction.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.io.DiskFullException;

public class FileTransferResult {
  private FileAttribute fi;

  private Throwable t;

  private boolean suppressed = false;

  FileTransferResult(FileAttribute fi, Throwable t) {
    this(fi, t, false);
  }

  FileTransferResult(FileAttribute fi, Throwable t, boolean suppressed) {
    this.fi = fi;
    this.t = t;
    this.suppressed = suppressed;
  }

  public void setAttribute(FileAttribute fi) {
    this.fi = fi;
  }

  public boolean isSuccess() {
    boolean success = false;
    // Success needs both an attribute and no error.
    if (fi != null && t == null) {
      success = true;
    }
    return success;
  }

  public void setError(Throwable t) {
    this.t = t;
  }

  public boolean isDiskFull() {
    if (t == null) {
      return false;
    }

    // Only the error's cause is examined: a DiskFullException or any CodedCloudException there, or
    // a DiskFullException one level deeper, counts as disk full; the error itself is not checked.
    Throwable cause = t.getCause();
    if (cause == null) {
      return false;
    }
    else {
      return cause instanceof DiskFullException
          || cause instanceof CodedCloudException
          || cause.getCause() instanceof DiskFullException;
    }
  }

  /**
   * Whether this result was marked as suppressed.
   */
  final boolean isSuppressed() {
    return suppressed;
  }
}
