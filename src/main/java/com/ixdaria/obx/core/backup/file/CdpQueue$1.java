/*
 * Iterates over the records of CDP log files, reading one whole file into memory at a time and
 * stopping at the first file modified after the cutoff. With deleteConsumed set, a file is deleted
 * once all its records have been returned and the iterator moves past it. next also removes each
 * record from the loaded list, so remove only checks that next came first.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.FileUtil;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

class CdpQueue$1 implements Iterator {
   /**
    * Index of the next file to read, so the loaded file is files[index - 1].
    */
   private int index;
   private Iterator entries;
   private boolean canRemove;
   final boolean deleteConsumed;
   final File[] files;
   final long cutoffTime;

   CdpQueue$1(CdpQueue queue, boolean deleteConsumed, File[] files, long cutoffTime) {
      this.deleteConsumed = deleteConsumed;
      this.files = files;
      this.cutoffTime = cutoffTime;
      this.index = 0;
      this.entries = null;
   }

   @Override
   public boolean hasNext() {
      try {
         if (this.entries == null || !this.entries.hasNext()) {
            // entries is non-null only once a file has been loaded, so this deletes the file just
            // finished.
            if (this.deleteConsumed && this.entries != null) {
               FileUtil.delete(this.files[this.index - 1]);
            }

            if (this.index == this.files.length) {
               return false;
            }

            // The files come sorted by modification time, so every later file is skipped as well.
            if (this.files[this.index].lastModified() > this.cutoffTime) {
               return false;
            }

            LinkedList records = new LinkedList();
            InputStream stream = BackupInputStream.open(this.files[this.index++].getPath(), false);

            try {
               DataInputStream dataInput = new DataInputStream(stream);

               // Read records until the end of the file
               try {
                  while(true) {
                     CdpRecord record = CdpRecord.read(dataInput);
                     records.add(record);
                  }
               } catch (EOFException e) {
                  dataInput.close();
               } catch (Throwable e) {
                  dataInput.close();
                  throw e;
               }
            } finally {
               stream.close();
            }

            this.entries = records.iterator();
         }

         // An empty file yields no record, so the recursive call moves straight on to the next
         // file.
         return this.entries.hasNext() || this.hasNext();
      } catch (IOException e) {
         throw new RuntimeException("[Iterator] Failed to list CDP queue row.", e);
      }
   }

   public CdpRecord nextEntry() {
      CdpRecord record = (CdpRecord)this.entries.next();
      this.entries.remove();
      this.canRemove = true;
      return record;
   }

   @Override
   public void remove() {
      // The returned record was already dropped from the list by nextEntry.
      if (!this.canRemove) {
         throw new IllegalStateException();
      }
      this.canRemove = false;
   }

   @Override
   public Object next() {
      return this.nextEntry();
   }
}
