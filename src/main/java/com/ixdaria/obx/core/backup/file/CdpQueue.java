/*
 * Queue of CdpRecord entries stored as numbered log files in the backup set's temp folder. append
 * serializes records into an in-memory buffer, and once the buffer passes 5,242,880 bytes it is
 * written to the current file and the queue moves to the next sequence number. entriesSince reads
 * the files back in modification-time order through CdpQueue$1. The constructor resumes numbering
 * one past the newest file on disk.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

public class CdpQueue {
   /**
    * Matches the six-hex-digit names that updateFileName produces.
    */
   public static final Pattern CDP_LOG_PATTERN = Pattern.compile("cdp[\\da-fA-F]{6}\\.log");
   private ByteArrayOutputStream buffer;
   private DataOutputStream output;
   private final File folder;
   private volatile File currentFile;
   private volatile int sequence;

   public CdpQueue(BackupSet backupSet, AbstractDestination destination) {
      this.buffer = new ByteArrayOutputStream(5242880);
      this.output = new DataOutputStream(this.buffer);
      String tempFolder = backupSet.getRelativeTempFolder(destination, new File(backupSet.getWorkingDir(), backupSet.getID()).getPath());
      this.folder = new File(tempFolder);
      File[] files = this.listFiles();
      if (files != null && files.length != 0) {
         // The last file after sorting is the newest by modification time; for example,
         // "cdp00000a.log" gives 10, so the next file is number 11.
         int lastSequence = Integer.parseInt(StringUtil.rTrim(StringUtil.lTrim(files[files.length - 1].getName(), "cdp"), ".log"), 16);
         // Sequence numbers wrap within six hex digits
         this.sequence = lastSequence + 1 & 16777215;
      } else {
         this.sequence = 0;
      }

      this.updateFileName();
   }

   public boolean isBufferEmpty() {
      // True when nothing has been appended since the last flush.
      return this.output == null ? true : this.output.size() == 0;
   }

   public void deleteFiles() throws IOException {
      // Flushing first writes any buffered records to a file, so they are deleted along with the
      // rest.
      this.rollToNextFile();
      File[] files = this.listFiles();
      if (files != null) {
         File[] fileArray = files;
         int count = files.length;

         for(int i = 0; i < count; ++i) {
            File file = fileArray[i];
            FileUtil.delete(file);
         }
      }
   }

   public synchronized int rollToNextFile() throws IOException {
      this.flushBuffer();
      // The mask keeps the number within 0 to 16777215, so 16777215 rolls over to 0.
      this.sequence = (this.sequence + 1 & 16777215);
      this.updateFileName();
      return this.sequence;
   }

   public synchronized void append(CdpRecord record) throws IOException {
      record.write(this.output);
      // The size check follows the write, so a file can exceed 5,242,880 bytes by up to one
      // record.
      if (this.output.size() > 5242880) {
         this.output.close();
         this.rollToNextFile();
      }
   }

   public Iterator<CdpRecord> entriesSince(long cutoffTime, boolean deleteConsumed) {
      File[] files = this.listFiles();
      return new CdpQueue$1(this, deleteConsumed, files, cutoffTime);
   }

   private void flushBuffer() throws IOException {
      File parentFile = this.currentFile.getParentFile();
      if (parentFile != null && !FileUtil.exists(parentFile)) {
         FileUtil.mkdirs(parentFile);
      }

      OutputStream stream = RestoreOutputStream.open(this.currentFile.getPath());

      try {
         this.buffer.writeTo(stream);
      } finally {
         try {
            stream.close();
         } finally {
            // The reset and the new DataOutputStream run even if writing or closing fails, so the
            // buffer starts empty after every flush.
            this.buffer.reset();
            this.output = new DataOutputStream(this.buffer);
         }
      }

   }

   private void updateFileName() {
      String hex;
      // Left-pads the number to six hex digits; for example, sequence 300 is "12c", falls in the
      // 4095 branch and becomes "00012c".
      if (this.sequence <= 15) {
         hex = "00000" + Integer.toHexString(this.sequence & 16777215);
      } else if (this.sequence <= 255) {
         hex = "0000" + Integer.toHexString(this.sequence & 16777215);
      } else if (this.sequence <= 4095) {
         hex = "000" + Integer.toHexString(this.sequence & 16777215);
      } else if (this.sequence <= 65535) {
         hex = "00" + Integer.toHexString(this.sequence & 16777215);
      } else if (this.sequence <= 1048575) {
         hex = "0" + Integer.toHexString(this.sequence & 16777215);
      } else {
         hex = Integer.toHexString(this.sequence & 16777215);
      }

      this.currentFile = new File(this.folder, "cdp" + hex + ".log");
   }

   private File[] listFiles() {
      File[] files = this.folder.listFiles(new CdpQueue$2(this));
      // Null when the folder does not exist or cannot be listed, so callers must check for it.
      if (files == null) {
         return null;
      } else {
         Arrays.sort(files, new CdpQueue$3(this));
         return files;
      }
   }
}
