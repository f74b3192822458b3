/*
 * Buffers record entries per file in a PendingWriteQueue and flushes them from a background loop,
 * and reads records back either from the local disk or from a FileSystem store. write queues an
 * entry, run sleeps until the next interval boundary and calls flushOnce, and flushOnce wraps
 * flushQueue between the beforeFlush and afterFlush hooks. Reading goes through openInput, then
 * ConfigReader rows handed to the subclass's parseRecord, then closeInput. openPaths is shared by
 * readers and writers as a set of absolute paths in use: an open waits while its path is present
 * and then adds it, and a close removes it and wakes the waiters, so every open needs a matching
 * close.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LogPrefixProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public abstract class AbstractRecordFile
implements Runnable
{
   public static final String debugProperty = System
            .getProperty("com.ixdaria.afc.db.csv.AbstractRecordFile.debug");
   /**
    * Only the exact text "true", in any letter case, turns on the debug output; an unset property
    * leaves it off.
    */
   public static final boolean debug = "true".equalsIgnoreCase(debugProperty);

   /**
    * Volatile so that a change made by another thread is seen by the run loop on its next pass.
    */
   private volatile boolean stopped = false;
   private final FileSystem fileStore;
   /**
    * Holds the absolute paths that currently have a stream open; it is also the monitor that
    * waiting openers sleep on.
    */
   private final BackupFileList openPaths = new BackupFileList(
            null, BackupFileList.DEFAULT_MODE, 256);
   private final Idle idle = new Idle();
   /**
    * Entries are merged per file here until flushQueue drains them.
    */
   private final PendingWriteQueue writeQueue;
   private final long intervalMs; // in milliseconds
   final String charset;

   public AbstractRecordFile(long delay, int sessionCount, String charset,
            FileSystem aS3Config)
   {
      // Passing this lets each PendingWrite created by the queue reach back to its owner.
      writeQueue = new PendingWriteQueue(this, sessionCount);
      this.intervalMs = delay;
      this.charset = charset;
      fileStore = aS3Config;
   }

   @Override public void run()
   {
      // Clears stopped and the idle state, so calling run again starts a fresh loop.
      resetState();
      while (!stopped) {
         // multiple of 1 second
         long delay = this.intervalMs - System.currentTimeMillis()
         % this.intervalMs;
         // Rounds the wait up to the next whole second, and adds a full second when it is already
         // whole. For example, with a 5000 ms interval and now % 5000 = 3200, delay is 1800, 1800
         // % 1000 = 800, so 200 is added and the wait becomes 2000. intervalMs must be positive
         // because it is used as a divisor.
         delay += 1000L - delay % 1000L;
         // min of 1.5 seconds
         if (delay < 1500L) {
            // A 1000 ms interval always yields a rounded delay of 1000, so it is raised to 1500
            // here.
            delay = 1500L;
         }

         idle.sleep(delay);
         flushOnce();
      }
   }

   /**
    * afterFlush runs in the finally block, so it is called even when flushQueue throws.
    */
   public void flushOnce() {
      beforeFlush();

      try {
         flushQueue();
      } finally {
         afterFlush();
      }
   }

   public void write(RecordEntry entry)
   {
      try {
         writeQueue.write(entry);
      } catch (InterruptedException e) {
         // The InterruptedException is not kept as a cause; only the target file appears in the
         // message.
         throw new RuntimeException(
         "[AbstractRecordFile.write] Failed to write log to "
         + entry.getFile());
      }
   }

   public void beforeFlush() {}

   public void afterFlush() {}

   public final void flushQueue()
   {
      PendingWrite pWrite = null;
      // Each call to next removes the entry it returns from the queue, so an entry that is
      // re-queued below is only picked up again if it sorts after the current one.
      while ((pWrite = writeQueue.next(pWrite)) != null) {
         if (debug) {
            String sLogPath = pWrite.getFile().getAbsolutePath();
            String msg = LogPrefixProvider.getPrefix() + Thread.currentThread().getName()
            + "[AbstractRecordFile.flush] Flushing sLogPath=" + sLogPath;
            System.out.print(msg);
         }
         try {
            pWrite.flush();
         }
         catch (Exception e) {
            String msg = Thread.currentThread().getName() + " "
            + e.getMessage();
            System.out.println(msg);
            // retry
            try {
               // Clears the closed flag so that the re-queued write can take more entries, then
               // hands it back to enqueue, which merges it with any newer entry for the same file.
               pWrite.closed = false;
               writeQueue.enqueue(pWrite);
            }
            catch (InterruptedException e2) {
               System.out.println(Thread.currentThread().getName()
               + " [AbstractRecordFile.flush] Pending write dropped for "
               + pWrite.getFile());
               // Restores the interrupt flag that was cleared when InterruptedException was
               // caught, so the calling thread still sees the interrupt.
               Thread.currentThread().interrupt();
            }
         } finally {
            if (debug) {
               // Ends the line that was started with print before the flush, whether or not the
               // flush succeeded.
               System.out.println(" completed");
            }
         }
      }
   }

   private void resetState()
   {
      stopped = false;
      idle.reset();
   }

   /**
    * Turns one parsed row into an entry. A RecordParseException thrown here ends the read, and
    * readFiltered reports it as a corrupted file.
    */
   protected abstract RecordEntry parseRecord(File file, String[] row)
   throws RecordParseException;

   protected RecordEntry read(File file) throws IOException
   {
      // Long.MIN_VALUE and Long.MAX_VALUE make the time window cover every date, so this returns
      // the first accepted record.
      return readRange(file, Long.MIN_VALUE, Long.MAX_VALUE);
   }

   protected RecordEntry readRange(File file, long since, long till)
   throws IOException
   {
      // Empty filter strings are passed straight to accept, which by default ignores them.
      return readFiltered(file, since, till, "", "");
   }

   protected RecordEntry readFiltered(File file, long since, long till,
            String fieldName, String field)
   throws IOException
   {
      RecordEntry record = null;
      String sPath = file.getPath();
      if (debug) {
         String msg = LogPrefixProvider.getPrefix() + Thread.currentThread().getName()
         + "[AbstractRecordFile.read] Reading sPath=" + sPath;
         System.out.println(msg);
      }
      // The existence check goes to the local disk when no store is set, and to the store
      // otherwise. A missing file returns null rather than throwing.
      if (((fileStore == null) && (!file.exists()))
               || ((fileStore != null) && (!fileStore.exists(sPath))))
      {
         return record;
      }
      BufferedInputStream bis = null;
      try {
         bis = new BufferedInputStream(openInput(file), 65536);

         InputStreamReader isr = new InputStreamReader(bis, charset);
         ConfigReader reader = new ConfigReader(isr);
         // Rows starting with one of these characters are skipped as comments, and escapes such as
         // \n are turned into their control characters.
         reader.setCommentChars("#;!");
         reader.setEscapeChars("nrtf", "\n\r\t\f");

         try {
            String[] line;
            while ((line = reader.readRow()) != null)
            {
               record = this.parseRecord(file, line);
               if (accept(fieldName, field, record)) {
                  long recordTime = record.getDate().getTime();
                  // The window is half-open. For example, since=1000 and till=2000 accept a time
                  // of 1000 but reject 2000.
                  if ((recordTime >= since) && (recordTime < till)) {
                     return record;
                  }
               }
               else
                  record = null;
            }
         }
         finally {
            reader.close();
         }
      }
      catch (Throwable t)
      {
         String msg = LogPrefixProvider.getPrefix() + Thread.currentThread().getName()
         + " [AbstractRecordFile.read] File '" + file.getPath()
         + "' is corrupted. Error=" + t.getMessage();
         if (debug) {
            System.out.println(msg);
            t.printStackTrace();
         }
         // Any Throwable, a parse failure included, reaches the caller as an IOException that
         // keeps the original as its cause.
         throw new IOException(msg, t);
      }
      finally {
         // Removes the path from openPaths and wakes threads waiting for it; a failed open has
         // released it already.
         if (bis != null) closeInput(bis, file);
      }
      // Reached when no row passes both the filter and the time window.
      return null;
   }

   private OutputStream openOutput(File file) throws IOException
   {
      String prefix = "[AbstractRecordFile.getOutputStream] ";
      String sPath = file.getAbsolutePath();
      synchronized (openPaths) {
         // The deadline is fixed once before waiting, so the wakeups from notifyAll do not extend
         // the total wait past 30 seconds.
         long until = System.currentTimeMillis() + 30000L;
         while (openPaths.contains(sPath)) {
            if (until < System.currentTimeMillis()) {
               String msg = prefix
               + "Failed to obtain OutputStream for '" + sPath
               + "' within 30000ms";
               throw new IOException(msg);
            }
            try {
               // Releases the monitor while waiting. closeInput and closeOutput call notifyAll, so
               // a waiter wakes as soon as any path is released and then checks its own path
               // again.
               openPaths.wait(30000L);
            }
            catch (InterruptedException e) {
               String msg = prefix
               + "Failed to obtain OutputStream for '" + sPath
               + "'";
               IOException ioe = new IOException(msg);
               ioe.initCause(e);
               throw ioe;
            }
         }
         // The path is reserved before the stream is created, so a second opener of the same path
         // blocks even while the file is still being created.
         openPaths.add(sPath);
      }
      // For local files, the missing parent directories and the file itself are created first. The
      // stream is opened without append, so existing content is replaced.
      if (fileStore == null) {
         // Create parent folder if needed
         File dir = file.getParentFile();
         if (!dir.exists()) FileUtil.mkdirs(dir);

         // Create new log file if needed
         if (!file.exists()) FileUtil.createNewFile(file);

         return new FileOutputStream(file, false);
      }
      // For the store, only the parent folder is created; the write itself goes through the
      // store's own output stream.
      String path = FileUtil.getParentPath(sPath);
      // Create parent folder if needed
      if (!fileStore.exists(path)) {
         fileStore.mkdirs(path);
      }
      return fileStore.getOutputStream(sPath, false, true,
      "AbstractRecordFile.write");
   }

   /**
    * Opens the file for reading, waiting up to 30 seconds while the same path is in use.
    */
   protected InputStream openInput(File file) throws IOException
   {
      InputStream is = null;
      String prefix = "[AbstractRecordFile.getInputStream] ";
      String sPath = file.getAbsolutePath();
      synchronized (openPaths) {
         long until = System.currentTimeMillis() + 30000L;
         while (openPaths.contains(sPath)) {
            if (until < System.currentTimeMillis()) {
               String msg = prefix
               + "Failed to obtain inputstream for '" + sPath
               + "' within 30000ms";
               throw new IOException(msg);
            }
            try {
               openPaths.wait(30000L);
            }
            catch (InterruptedException e) {
               String msg = prefix
               + "Failed to obtain inputstream for '" + sPath
               + "'";
               IOException ioe = new IOException(msg);
               ioe.initCause(e);
               throw ioe;
            }
         }
         openPaths.add(sPath);
      }
      // The path is already reserved here, so callers must hand the stream to closeInput even when
      // reading fails. A failed open releases it here.
      try {
         if (fileStore == null) {
            is = new FileInputStream(file);
         }
         else {
            is = fileStore.getInputStream(sPath);
         }
      }
      catch (IOException | RuntimeException e) {
         closeInput(null, file);
         throw e;
      }
      return is;
   }

   /**
    * The path is released in the finally block even if close throws. This also accepts a null
    * stream, which is how a failed open frees its reservation.
    */
   protected void closeInput(InputStream is, File file) throws IOException
   {
      try {
         if (is != null) is.close();
      } finally {
         String sPath = file.getAbsolutePath();
         synchronized (openPaths) {
            // A false result means the path was not reserved; it is only reported when debug is
            // on.
            boolean b = openPaths.remove(sPath);
            if ((debug) && (!b)) {
               System.out.println(LogPrefixProvider.getPrefix()
               + Thread.currentThread().getName()
               + " [AbstractRecordFile.close] Invalid path: "
               + sPath);
            }
            openPaths.notifyAll();
         }
      }
   }

   /**
    * Mirrors closeInput for streams obtained from openOutput.
    */
   private void closeOutput(OutputStream os, File file) throws IOException
   {
      try {
         if (os != null) os.close();
      } finally {
         String sPath = file.getAbsolutePath();
         synchronized (openPaths) {
            boolean b = openPaths.remove(sPath);
            if ((debug) && (!b)) {
               System.out.println(LogPrefixProvider.getPrefix()
               + Thread.currentThread().getName()
               + " [AbstractRecordFile.close] Invalid path: "
               + sPath);
            }
            openPaths.notifyAll();
         }
      }
   }

   protected void onOpen(File _file) {}

   /**
    * The default accepts every record; subclasses can filter on fieldName and field.
    */
   protected boolean accept(String fieldName, String field, RecordEntry record)
   {
      return true;
   }
}
