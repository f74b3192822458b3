/*
 * Writes file identifiers to a file as table rows, one row per identifier, creating the parent
 * directory first; null identifiers are skipped.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.TableWriter;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileIdentifierWriter implements Closeable
{
  private final TableWriter writer;

  public FileIdentifierWriter(File file) throws IOException
  {
    FileUtil.ensureParentDirExistence(file);

    // The true flag opens the file in append mode, so reopening a file adds rows after the earlier
    // ones instead of replacing them.
    this.writer = new TableWriter(new FileWriter(file, true));
  }

  public void writeIdentifier(final FileIdentifier fid) throws IOException
  {
    if (fid != null) writer.writeRow(fid.toFields());
  }
  
  public void close() throws IOException
  {
    writer.close();
  }
}
