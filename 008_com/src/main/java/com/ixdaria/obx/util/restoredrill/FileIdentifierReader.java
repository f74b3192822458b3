/*
 * Reads file identifiers from a CSV file one row at a time. readIdentifier skips rows that
 * parseFields cannot turn into an identifier, and returns null only when the rows run out.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.backup.cmd.CsvReader;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileIdentifierReader implements Closeable
{
  private final CsvReader reader;

  public FileIdentifierReader(File file) throws FileNotFoundException
  {
    this.reader = new CsvReader(new FileReader(file));
  }

  public FileIdentifier readIdentifier() throws IOException
  {
    FileIdentifier fid;

    do {
      final String[] fields = reader.readRow();
      if (fields == null) return null;

      fid = FileIdentifier.parseFields(fields);
    } while (fid == null);

    return fid;
  }

  public void close()
  {
    reader.close();
  }
}
