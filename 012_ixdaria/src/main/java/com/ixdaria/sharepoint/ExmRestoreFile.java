/*
 * A RestoreFileSet for one backed-up node that writes to a status file given by RestoreFactory.
 * Target preparation and the pre- and post-restore hooks do nothing, and the restore path is the
 * set's file name. Its own output stream and those of its ExmOutputFile tasks all come from the
 * factory for entry2.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.OutputStream;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Restore file set writing to a temporary ".exm" file.
 */
class ExmRestoreFile extends RestoreFileSet {

  final FileNode entry2;

  final RestoreFactory factory;

  ExmRestoreFile(RestoreFactory fct, RestoreContext context, BackupSetInfo2 paramBISCab, File statusFile,
      String name, ArchiveWriter arc, ArchiveWriter arcAlt, FileNode paramBackupFile)
  {
    super(context, paramBISCab, statusFile, name, arc, arcAlt);
    this.factory = fct;
    this.entry2 = paramBackupFile;
  }

  @Override
  protected void restore() throws CloudOperationException, InterruptedException
  {
    // restoreIfNeeded is inherited; restore adds nothing around it.
    restoreIfNeeded();
  }

  @Override
  public boolean prepareTarget()
  {
    return true;
  }

  @Override
  protected void preRestore()
  {}

  @Override
  protected void postRestore()
  {}

  @Override
  public String getRestorePath()
  {
    return fileName;
  }

  @Override
  public File getOutputFile()
  {
    return restoreFile;
  }

  @Override
  public OutputStream openOutputStream()
  {
    return factory.createStream(entry2, restoreFile);
  }

  @Override
  public FileRestoreTask createFileTask(FileNode paramBackupFile,
      File aRestoreFile, File toRestoreFile, String label, boolean fqName)
  {
    // The new task gets this set twice, once as its owner and once as its RestoreFileSet argument.
    return new ExmOutputFile(this, context, paramBackupFile, this, aRestoreFile, toRestoreFile, label, fqName);
  }
}
