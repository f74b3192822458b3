/*
 * Builds ExmRestoreFile sets for backed-up file nodes, along with the output streams they write
 * to. Subclasses supply the MessageHandler that receives each node's data.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Creates the restore tasks and output streams of backed up messages.
 */
public abstract class RestoreFactory {
  private long counter = 0;

  protected RestoreFactory() {}

  protected abstract MessageHandler createHandler(FileNode fNode);

  public RestoreFileSet createRestoreTask(RestoreContext l, FileNode paramBackupFile)
      throws IOException
  {
    // Nodes that are not files get null instead of a restore set.
    if (!paramBackupFile.isFile())
    {
      return null;
    }

    BackupSetInfo2 tx = RestoreHelper.openIterator(l.backupSet, paramBackupFile);
    // The counter gives each status file a distinct name within this factory, such as 0.exm and
    // then 1.exm, in the backup set's temp directory.
    File statusFile = new File(l.backupSet.getTempDir(), String.valueOf(counter++) + ".exm");

    String outputName = MailItemFile.buildDisplayPath(paramBackupFile.getPath(), paramBackupFile.getLabel(), l.getSettings().getPathFormat());

    ExmRestoreFile restore = new ExmRestoreFile(this, l, tx, statusFile, outputName, null, null, paramBackupFile);

    return restore;
  }

  OutputStream createStream(FileNode paramBackupFile, File paramFile) {

    long size = paramBackupFile.getSize();

    // Small files are buffered in memory, larger ones go through a file
    if (size <= DebugConfig.MAX_BUFFER_SIZE)
    {
      // A size equal to the limit still takes this branch. The node is passed twice, once as the
      // stream's node and once as the node the writer is created for.
      return new SmallOutputHandler(this, paramBackupFile, size, paramBackupFile);
    }

    return new LargeOutputHandler(this, paramBackupFile, paramFile, paramBackupFile);
  }

}
