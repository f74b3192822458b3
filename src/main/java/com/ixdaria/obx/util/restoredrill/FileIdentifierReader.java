/*
 * Reads file identifiers back from a CSV file one at a time, turning each record into its subclass
 * through FileIdentifier.fromFields.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.cbs.CsvReader;

import java.io.Closeable;
import java.io.File;
import java.io.FileReader;

public class FileIdentifierReader implements Closeable
{
   public FileIdentifierReader(File file)
   {
      try
      {
         // A failure to open, such as a missing file, surfaces as the original checked exception
         // even though the constructor declares none.
         this.reader = new CsvReader(new FileReader(file));
      }
      catch (Throwable e)
      {
         throw rethrow(e);
      }
   }

   public FileIdentifier readNext()
   {
      while (true)
      {
         String[] arr = this.reader.nextRecord();
         if (arr == null)
         {
            return null;
         }
         FileIdentifier id = FileIdentifier.fromFields(arr);
         // Records with an unknown or missing type code come back as null and are skipped, so null
         // is returned only at end of file.
         if (id != null)
         {
            return id;
         }
      }
   }

   public void close()
   {
      this.reader.close();
   }

   // Rethrows the original exception unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      throw (T) thrown;
   }

   private final CsvReader reader;
}
