/*
 * Exposes a flush step and a check for whether merging has happened.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.IndexSaveException;
import com.ixdaria.obx.core.backup.file.IndexUpdateException;

public interface IndexMergeable {

  void flush() throws IndexUpdateException, IndexSaveException;

  boolean isMerged();
}
