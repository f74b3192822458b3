/*
 * Merges an index's sub-indices into the index named at construction, passing `mergeInto` that
 * name. Any failure is wrapped in an `IndexMergeException` whose message includes the original
 * error. `needsRebuild` and `skipCheck` both return false. The superclass receives a new empty
 * list.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.IndexMergeException;
import com.ixdaria.obx.core.backup.file.IndexOpenException;

import java.util.LinkedList;

public class TemporaryIndexMerge extends IndexMerger {

  private final String indexName;

  public TemporaryIndexMerge(AbstractCommandInfo aCmdInfo, RemoteBDB$Cloud aIndexFile, String anIndexName, BackupTimestamp aBackupTimestamp) throws IndexOpenException {
    super(aCmdInfo, aIndexFile, new LinkedList<>(), aBackupTimestamp, false);
    indexName = anIndexName;
  }

  @Override
  public void mergeSubIndices() throws IndexMergeException {
    try {
      mergeInto(indexName);
    }
    catch (Throwable t) {
      // The catch takes any `Throwable`, including `Error`s, and wraps it. The original error
      // stays attached as the cause.
      String msg = "Failed to temporarily merge sub indices into main: " + t;
      throw new IndexMergeException(msg, t);
    }
  }

  @Override
  protected boolean needsRebuild() {
    return false;
  }

  @Override
  protected boolean skipCheck() {
    return false;
  }
}
