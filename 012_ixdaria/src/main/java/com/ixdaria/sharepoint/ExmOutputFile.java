/*
 * A FileRestoreTask that gets its output stream from the owning ExmRestoreFile's factory. The
 * stream is made for the owner's entry2 node and this task's target file, not for the node the
 * task was built with.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.OutputStream;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * File restore task writing through the owner's restore factory.
 */
class ExmOutputFile extends FileRestoreTask {

  final ExmRestoreFile owner;

  ExmOutputFile(ExmRestoreFile own, RestoreContext ctx, FileNode paramFNOD, RestoreFileSet xmlSet,
      File statusFile, File restoreFile, String label, boolean fqName)
  {
    super(ctx, paramFNOD, xmlSet, statusFile, restoreFile, label, fqName);
    this.owner = own;
  }

  @Override
  protected OutputStream createOutputStream()
  {
    return owner.factory.createStream(owner.entry2, targetFile);
  }
}
