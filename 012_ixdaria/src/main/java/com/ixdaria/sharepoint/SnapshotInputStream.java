/*
 * Wraps a dump stream so that closing it also releases the associated LvSnapshot, passing itself
 * as the releaser.
 */
package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SnapshotInputStream extends FilterInputStream {

  private final LvmLogger owner;

  private final String name;

  private final LvSnapshot snapshot;

  SnapshotInputStream(
      LvmLogger owner,
      String name,
      InputStream stream,
      LvSnapshot snapshot) {
    super(stream);
    this.owner = owner;
    this.name = name;
    this.snapshot = snapshot;
  }

  @Override
  public void close() throws IOException {
    // The snapshot is released even if closing the wrapped stream throws; a release failure is
    // only logged, so it never replaces the close exception.
    try {
      super.close();
    } finally {
      if (null != snapshot) {
        try {
          snapshot.release(this);
        } catch (Throwable ex) {
          owner.logError(
              new IOException(
                  "Fail to remove snapshot on '" + name + "'", ex));
        }
      }
    }
  }
}
