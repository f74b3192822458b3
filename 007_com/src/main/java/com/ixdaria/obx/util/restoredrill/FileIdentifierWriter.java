/*
 * Appends file identifiers to a CSV file, one record per identifier built from its toFields,
 * creating the parent directory first; close releases the underlying CSV writer.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CsvWriter;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileIdentifierWriter implements Closeable
{
   public FileIdentifierWriter(File file) throws IOException
   {
      FileUtil.ensureParentDirExistence(file);
      // The file is opened in append mode, so records from earlier runs stay in place.
      this.writer = new CsvWriter(new FileWriter(file, true));
   }

   public void write(FileIdentifier fileIdentifier) throws IOException
   {
      if (fileIdentifier != null)
      {
         this.writer.writeNext(fileIdentifier.toFields());
      }
   }

   public void close() throws IOException
   {
      this.writer.close();
   }

   private final CsvWriter writer;
}
