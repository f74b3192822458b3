/*
 * Restores one backed-up file. It opens the source, either from cloud storage or, in streaming
 * mode, from the file set's restore listener, and decodes it only when not streaming and not in
 * test mode. The data is copied into a temp file or the task's output stream, then the timestamp
 * is set and the temp file is moved onto the target. run drives this through restoreWithRetry,
 * which asks for a new decryption key on key errors and retries other IO errors with a growing
 * delay while a non-local destination exists. The stop flag, the context's interruption check and
 * writeError (filled by ZeroBlockSkipListener) are checked between buffers.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.DecryptionException;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.LinkOutputStreamFactory;
import com.ixdaria.afc.io.PartitionedFileOutputStream;
import com.ixdaria.afc.io.SeekableOutputStream;
import com.ixdaria.afc.io.StreamCodec;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RecursiveTask;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.UniqueTask;
import com.ixdaria.afc.vssdatabase.VssDatabaseListener;
import com.ixdaria.ani.util.UnrecoverableException;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import lombok.SneakyThrows;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class Restorer
   implements UniqueTask, RestoreFileConfig
{
   /**
    * The owning restore task; it supplies the reporter, key resolution, the interruption check,
    * options and the task queue.
    */
   protected final RestoreTask context;

   private Idle idle = new Idle();

   protected RegistryAccess cache = null;

   /**
    * Set only by stop; checked between buffers in saveFile and before each retry in
    * restoreWithRetry.
    */
   private boolean stopped = false;

   /**
    * Message of the IOException that checkStopped throws when the restore stops without a user
    * interruption.
    */
   private String failureMessage = null;

   protected ParticipantNode sourceItem;

   protected RestoreFileSet task;

   private String path;

   private boolean useCompression;

   protected String label;

   /**
    * Resolved lazily through the context and replaced by restoreWithRetry after a key error; its
    * getKey() string is handed to the decoding codec.
    */
   private DecryptKey key = null;
   
   private EncryptionKeyHandler keyHandler;

   protected File tempFile;

   private boolean skipTimestamp;

   protected File targetFile;

   /**
    * run stores its final failure here; postRestore stores one only if none is set yet.
    */
   private Throwable lastError;

   protected RestoreFile metadata;

   private com.ixdaria.afc.util.Idle retryIdle = new com.ixdaria.afc.util.Idle();

   /**
    * Retry delay in milliseconds, starting at 5000; it is never reset, so later retries by the
    * same Restorer keep the longer delay.
    */
   private long retryDelayMs = 5000;

   protected AbstractCommandInfo settings = null;

   /**
    * True when the backup metadata has a delta source. The source then comes undecoded from the
    * restore listener, and zero blocks are skipped by seeking the output.
    */
   protected boolean streamingMode = false;

   protected VssDatabaseListener vssListener = new RestoreVssListener(this);

   /**
    * Failure recorded by ZeroBlockSkipListener while seeking past a zero block; the copy loop in
    * saveFile throws it before its next write.
    */
   IOException writeError = null;
   
   public Restorer(RestoreTask restoreTask, ParticipantNode item, RestoreFileSet subtask, File tempFile, File targetFile, String dateTime, boolean skipTimestamp)
   {
      settings = restoreTask.getTaskInfo();
      context = restoreTask;
      sourceItem = item;
      task = subtask;
      path = task.getFileSetName();
      metadata = task.getBackupSet();
      useCompression = (metadata != null) && metadata.isEncrypted();
      this.tempFile = tempFile;
      this.targetFile = targetFile;
      this.skipTimestamp = skipTimestamp;
      label = dateTime;
      cache = AbstractCommandInfo.getWindowsUtil();
      streamingMode = (metadata != null) && metadata.hasDeltaSource();
      stopped = false;
      keyHandler = new EncryptionKeyHandler(restoreTask);
      // onInit runs last, so a subclass hook sees every field already set.
      onInit();
   }

   @Override
   public boolean isExclusive()
   {
      // Returning false lets this task run beside other restorers; ordering between them comes
      // only from dependsOn.
      return false;
   }

   // true when the other restorer works on one of the parent paths of this one
   @Override
   public boolean dependsOn(RecursiveTask t)
   {
      if(!(t instanceof Restorer))
      {
         return false;
      }
      // For path "/a/b/c" and another restorer keyed "/a", the parents "/a/b" and then "/a" are
      // checked, and the second one matches.
      Restorer r2 = (Restorer) t;
      String n2 = r2.getUniqueKey();
      String parent = FileUtil.getParentPath(path);
      while(parent != null)
      {
         if(parent.equals(n2))
         {
            return true;
         }
         // Once a parent no longer starts with the other key, no shorter parent can equal it, so
         // the walk ends (e.g. key "/x" stops at "/a/b").
         if(!parent.startsWith(n2) || (parent.length() < n2.length()))
         {
            break;
         }
         parent = FileUtil.getParentPath(parent);
      }
      return false;
   }

   @Override
   public void stop()
   {
      // Sets the flag that the copy loop and the retry loop check, then wakes the idle waits so
      // neither keeps sleeping.
      stopped = true;
      context.reporter.setStatus(null);
      idle.wakeUp();
      // Ends a retry delay at once.
      retryIdle.wakeUp();
   }

   @Override
   public void run()
   {
      // Becomes true once the data is restored, so the generic error below appends the drill note
      // only when the data restore itself failed.
      boolean hasError = false;
      String msg4bs = null;
      // A file that its last restore drill found abnormal gets a note naming the status, reason
      // and drill job; the note is used in the warnings and errors below.
      if(BlockType.isAbnormal(sourceItem.getDrillStatus()))
      {
         msg4bs = " It was found to be " + sourceItem.getDrillStatus() + " due to " + sourceItem.getDrillReason() + " in restore drill job " + BackupFile2.formatBackupJob(sourceItem.getDrillJob()) + ".";
      }
      try
      {
         // Called before any data is read.
         task.onComplete();
         try
         {
            restoreWithRetry();
            hasError = true;
            if(msg4bs != null)
            {
               String msg = "File is restored but may be corrupted. " + sourceItem.getFullPath() + "." + msg4bs;
               context.reporter.logWarning(msg);
            }
            postRestore();
            if(!skipTimestamp)
            {
               task.postRestore();
            }
            task.finish(null);
         }
         catch(Throwable t)
         {
            // Whatever fails, the file set is finished with the error before the error is rethrown
            // to the handlers below, so the file set always learns the outcome.
            task.finish(t);
            throw t;
         }
      }
      catch(CommandAbortException ce)
      {
         // A skipped file is logged as a warning, or as an error carrying the drill note when the
         // drill had flagged it; the abort's own message, if any, is put in front.
         String msg = ObxResources.resources.getMessage("SKIPPED_RESTORING_THE_FILE", settings.getLocale(), new Object[]
         {
            path
         });
         String ceMsg = ce.getMessage();
         if(ceMsg != null && ! ceMsg.isEmpty())
         {
            msg = ceMsg + " " + msg;
         }
         if(msg4bs != null)
         {
            context.reporter.logError(msg + msg4bs);
         }
         else
         {
            context.reporter.logWarning(msg);
         }
      }
      catch(DiskFullRestoreException dfre)
      {
         String msg = ObxResources.resources.getMessage("DISK_FULL_ERROR", settings.getLocale());
         context.reporter.logFatal(msg);
      }
      catch(CommandException e)
      {
      }
      catch(Throwable e)
      {
         // Any other failure is logged with its stack trace and kept in lastError. A
         // VerificationException instead uses only its own message, which is also reported.
         String strace = DebugLog.getStackTrace(e, debugRset);
         String msg = "[Restorer.run] Path=" + path + ".";
         if(msg4bs != null && !hasError)
         {
            msg += msg4bs;
         }
         msg += "Throwable= " + strace;
         if(e instanceof VerificationException)
         {
            msg = ((VerificationException) e).getMessage();
            context.reporter.report(msg, "", -1);
         }
         context.reporter.logError(msg);
         lastError = e;
      }
   }

   protected void restoreData()
      throws CommandException,
         IOException,
         InterruptedException
   {
      // When the context's isRestoreEnabled() is true, the restore is treated as interrupted by
      // the user before any stream is opened.
      if(context.isRestoreEnabled())
      {
         throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", settings.getLocale()));
      }
      ByteCountingInputStream sourcein = null;
      InputStream in = null;
      long length = getItemSize(sourceItem);
      if(key == null)
      {
         key = context.resolveKey(null, null);
      }
      try
      {
         // Streamed sources are never decoded here. Test mode without streaming reads zeros of the
         // item's size instead of backup data, so nothing is fetched or decoded.
         boolean decompress = !streamingMode;
         if(task.isTestMode() && !streamingMode)
         {
            sourcein = new ByteCountingInputStream(new ZeroInputStream(length));
            decompress = false;
         }
         else
         {
            sourcein = openSourceStream();
         }
         in = sourcein;
         if(decompress)
         {
            in = wrapDecompression(sourcein, sourceItem.getObc(), key.getKey());
         }
         try
         {
            // After saveFile returns, any bytes left in the source are read and discarded in
            // 64-byte chunks, so the source is consumed to its end before both streams close.
            saveFile(in, task.getRestoreFilePath(), label, sourcein, length);
            byte[] buffer = new byte[64];
            while(sourcein.read(buffer) != -1)
            {
            }
         }
         finally
         {
            // Closes the decoding wrapper first; the outer finally then closes the counting
            // source, which is the same stream when nothing was wrapped.
            in.close();
         }
      }
      finally
      {
         if(sourcein != null)
         {
            sourcein.close();
         }
      }
   }

   /**
    * Runs restoreData until it succeeds or a failure is judged not retryable. Key errors, as
    * judged by describeError, ask the key handler for a new key and loop straight back. Other
    * IOExceptions are retried only while the restore is neither interrupted nor stopped and a
    * non-local destination exists. Everything else leaves this method, including the aborts from
    * requestKey.
    */
   public void restoreWithRetry()
      throws UnrecoverableException,
      CommandAbortException,
      IOException,
      InterruptedException
   {
      Throwable errorThrowable = null;
      // The key held before any retry; requestKey receives it each time as the previous key.
      DecryptKey prevkey = getKey();
      while(true)
      {
         try
         {
            restoreData();
            break; // restoreData is successful if no errors are thrown, so we can return
         }
         catch(CommandException e)
         {
            // An interruption ends the loop without rethrowing; run then continues to postRestore,
            // which makes its own interruption check.
            break;
         }
         catch(Exception e)
         {
            String errorMsg = keyHandler.describeError(e, task.getRestoreFilePath());
            if(errorMsg == null || "".equals(errorMsg))
            {
               // Not retryable: restore and verification failures raised by saveFile, a source
               // that is not a file, and, for compressed codecs, index or zip errors in the cause
               // chain.
               if(e instanceof RestoreException2)
               {
                  throw e;
               }
               if(e instanceof VerificationException)
               {
                  throw e;
               }
               if(e instanceof IOException)
               {
                  if(ExceptionUtil.isCausedBy(e, NotAFileException.class))
                  {
                     throw e;
                  }
                  StreamCodec c = new StreamCodec();
                  c.setCodec(sourceItem.getObc());
                  if(c.isCompressed() && ExceptionUtil.isCausedByAny(e,
                     new Class[]
                     {
                        IndexOutOfBoundsException.class,
                        ZipException.class
                     }))
                  {
                     throw e;
                  }
               }
               else
               {
                  // Non-IO exceptions that are not key problems are never retried.
                  throw e;
               }
               if(!context.isRestoreEnabled() && !stopped)
               {
                  if(canRetryBlock())
                  {
                     String errMsg = e.getMessage();
                     if(errMsg != null)
                     {
                        // The exception message is used as a resource key for the localized
                        // reason; without a message, the stack trace is used instead.
                        errMsg = ObxResources.resources.getMessage(errMsg, settings.getLocale());
                     }
                     else
                     {
                        errMsg = DebugLog.getStackTrace(e, debugRset);
                     }
                     // The notice gives the current delay in whole seconds, e.g. 5 for the first
                     // retry.
                     String retryMsg = ObxResources.resources.getMessage("BS_RETRY_BLOCK", settings.getLocale(), new Object[]
                     {
                        Long.valueOf(retryDelayMs / 1000)
                     });
                     context.reporter.log(retryMsg + ", Reason = " + errMsg);
                     context.reporter.report(errMsg, "", -1);
                     context.reporter.report(retryMsg, "", -1);
                     retryIdle.sleep(retryDelayMs);
                     // back off, doubling the delay up to 30 seconds
                     if(retryDelayMs != 30000)
                     {
                        // Delays go 5000, 10000, 20000, then 40000 clamped to 30000, and stay at
                        // 30000 after that.
                        retryDelayMs *= 2;
                        if(retryDelayMs > 30000)
                        {
                           retryDelayMs = 30000;
                        }
                     }
                  }
                  else
                  {
                     throw e;
                  }
               }
               else
               {
                  throw e;
               }
            }
            else
            {
               // The error text becomes the prompt's description; a CommandAbortException or
               // UnrecoverableException from the prompt leaves this method.
               key = keyHandler.requestKey(errorMsg, prevkey);
            }
         }
      }
   }

   /**
    * Called when the restore has to stop.
    *
    * @throws CommandException if it is stopped by user.
    * @throws IOException otherwise, carrying the failure message.
    */
   protected void checkStopped()
      throws CommandException,
         IOException
   {
      // Always throws: a CommandException when the context reports an interruption, otherwise an
      // IOException carrying failureMessage.
      if(context.isRestoreEnabled())
      {
         throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", settings.getLocale()));
      }
      throw new IOException(failureMessage);
   }

   @SneakyThrows
   protected void saveFile(InputStream in, String path, String dateTime, ByteCountingInputStream sourcein, long length)
   {
      RestoreProgress progress = createProgress(path, length, dateTime);
      try
      {
         if(context.isRestoreEnabled())
         {
            throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", settings.getLocale()));
         }
         boolean startRead = true;
         CRC32 crc = new CRC32();
         crc.update(path.getBytes());
         progress.startTracking(false);
         boolean primaryWriteOK = false;
         OutputStream primaryStream = openTargetStream();
         OutputStream mainOut = primaryStream;
         if(isEncrypted(path))
         {
            boolean partitionedFull = !metadata.hasDeltaSource();
            // For an encrypted task the output is wrapped by the file set; partitionedFull is true
            // when the metadata has no delta source.
            mainOut = task.wrapOutputStream(mainOut, path, partitionedFull);
         }
         if(mainOut == null)
         {
            throw new RuntimeException("[Restorer.saveFile] OutputStream cannot be NULL.");
         }
         // Only a seekable primary stream in streaming mode gets the zero-block listener. It is
         // attached to the unwrapped source, so that source's success events move the output
         // position instead of bytes being written.
         final SeekableOutputStream out = (primaryStream instanceof SeekableOutputStream) ? (SeekableOutputStream) primaryStream : null;
         if(out != null && streamingMode)
         {
            InputStream bin = in;
            if(bin instanceof ByteCountingInputStream)
            {
               bin = ((ByteCountingInputStream)in).getWrappedStream();
            }
            if(bin instanceof ListenableSource)
            {
               ZeroBlockSkipListener rcl = new ZeroBlockSkipListener(this, out, progress);
               ((ListenableSource)bin).addListener(rcl);
            }
         }
         try
         {
            if(length > 0)
            {
               byte[] buf = new byte[65536];
               int count = 0;
               while(true)
               {
                  // The stop check runs before each read, so a stop takes effect within one
                  // buffer.
                  if(context.isRestoreEnabled() || stopped)
                  {
                     checkStopped();
                  }
                  try
                  {
                     count = in.read(buf, 0, buf.length);
                     startRead = false;
                     if(count == -1)
                     {
                        break;
                     }
                     try
                     {
                        // In skip-merge test mode, data is read and counted but not written.
                        if(!task.isTestModeSkipMerge())
                        {
                           // A failed zero-block seek reported by the listener surfaces here,
                           // before the next write.
                           if(writeError != null)
                           {
                              throw writeError;
                           }
                           mainOut.write(buf, 0, count);
                        }
                        progress.addProgress(count, 0);
                        progress.trackSourceStream(sourcein);
                     }
                     catch(IOException e)
                     {
                        // A full disk becomes DiskFullRestoreException and verification failures
                        // pass unchanged; any other write error becomes RestoreException2 with the
                        // getErrorMessage text.
                        if(e instanceof DiskFullException)
                        {
                           throw new DiskFullRestoreException(e.getMessage());
                        }
                        if(e instanceof VerificationException)
                        {
                           throw e;
                        }
                        throw new RestoreException2(getErrorMessage(e));
                     }
                  }
                  catch(Exception e)
                  {
                     progress.finish(hasTarget(), e);
                     // startRead is cleared as soon as a read returns, so only a cipher or
                     // decryption error thrown by the very first read becomes
                     // UnrecoverableException; later ones are rethrown as they are.
                     if(startRead && ThrowableMatcher.matches(e, new Class[]
                     {
                         IllegalBlockSizeException.class,
                         BadPaddingException.class,
                         DecryptionException.class
                     }))
                     {
                        throw new UnrecoverableException(getErrorMessage(e));
                     }
                     if(DebugLog.debugEnabled)
                     {
                        DebugLog.debug("Restorer", "saveFile RestoreOutputStream", e.getMessage());
                     }
                     throw e;
                  }
               }
            }
            else
            {
               // A zero-length item still gets one empty write before close.
               mainOut.write(new byte[0], 0, 0);
            }
            primaryWriteOK = true;
            progress.finish(hasTarget(), null);
         }
         finally
         {
            try
            {
               mainOut.close();
            }
            catch(IOException e)
            {
               // Close errors are mapped like write errors. Any other IOException on close is
               // raised only when the copy itself succeeded, so it cannot hide the first failure.
               if(e instanceof DiskFullException)
               {
                  throw new DiskFullRestoreException(e.getMessage());
               }
               if(e instanceof VerificationException)
               {
                  throw e;
               }
               if(primaryWriteOK)
               {
                  throw new RestoreException2(getErrorMessage(e));
               }
            }
         }
      }
      catch(Throwable t)
      {
         // Cleanup as the file now may be incomplete
         if(tempFile != null && tempFile.exists())
         {
            tempFile.delete();
         }
         if(t instanceof IOException)
         {
            IOException x = (IOException) t;
            // An IOException whose message is exactly "NotInGZipFormat" becomes
            // UnrecoverableException. Other throwables are rethrown by type, and non-Exception
            // throwables are wrapped in an Exception.
            if("NotInGZipFormat".equals(x.getMessage()))
            {
               throw new UnrecoverableException();
            }
            throw (IOException) t;
         }
         if(t instanceof RuntimeException)
         {
            throw (RuntimeException) t;
         }
         if(t instanceof Exception)
         {
            throw (Exception) t;
         }
         throw new Exception(t);
      }
   }

   protected RestoreProgress createProgress(String path, long length, String dateTime)
   {
      // Subclass hook; by default the file set creates the progress tracker.
      return task.newProgress(context, sourceItem, path, length, dateTime);
   }

   protected InputStream wrapDecompression(InputStream in, String obc, String encryptKey)
      throws IOException,
      InterruptedException
   {
      // The codec name comes from the item, and a null key leaves the codec without encryption;
      // the wrapper uses 64 KiB buffers.
      StreamCodec c = new StreamCodec();
      c.setCodec(obc);
      if(encryptKey != null)
      {
         c.setEncryptionKey(encryptKey);
      }
      return c.wrap(in, 65536);
   }

   protected ByteCountingInputStream openSourceStream()
      throws IOException
   {
      RestoreSet backupset = context.restoreSet;
      CloudBasic source = backupset.getCloudBasic();
      String backupTime = sourceItem.getBackupTime();
      String obr = sourceItem.getFullPath();
      String obm = sourceItem.getObm();
      String ofn = sourceItem.getOfn();
      // The storage's working directory is set before either stream is opened.
      source.setWorkingDir(backupset.getWorkingDir().getPath());
      InputStream in = null;
      // With a restore listener in streaming mode, the stream comes from that listener and gets a
      // CorruptedBlockListener, so failed blocks are logged. Otherwise the item is read from
      // storage by backup time, path, obm and ofn.
      if(task.restoreListener != null && streamingMode)
      {
         in = task.restoreListener.openStream(sourceItem, metadata, context.encrypted, task.isRestoreEnabled());
         if(in instanceof ListenableSource)
         {
            CorruptedBlockListener ctl = new CorruptedBlockListener(this);
            ((ListenableSource) in).addListener(ctl);
         }
      }
      else
      {
         in = source.openInputStream(backupTime, obr, obm, ofn);
      }
      try
      {
         return new ByteCountingInputStream(in);
      }
      catch(Exception e)
      {
         // If wrapping fails, the raw stream is closed before the error is rethrown.
         in.close();
         throw e;
      }
   }

   /**
    * Empty hook, called at the end of the constructor.
    */
   protected void onInit()
   {
   }

   // true when at least one destination is not a local one
   protected boolean canRetryBlock()
   {
      CloudManager manager = context.restoreSet.getDest2Cloud();
      boolean result = false;
      try
      {
         // The loop ends at the first non-local destination, or when getCloud throws
         // IndexOutOfBoundsException past the last entry. For [local, remote] it returns true at
         // index 1; for [local] or an empty list it returns false.
         for (int i = 0; !result; i++)
         {
            if (manager.getCloud(i) instanceof LocalCloud)
            {
               continue;
            }
            result = true;
         }
      }
      catch (IndexOutOfBoundsException ioobe)
      {
         // end of the destination list
      }
      return result;
   }

   /**
    * Subclass hook; returning true makes postRestore delete the restored target.
    */
   protected boolean isSkipped(String backupTime, File file)
   {
      return false;
   }

   /**
    * Moves the restored temp file onto the target and reports it. Failures are logged, reported
    * and kept in lastError but never rethrown, so run still finishes the file set without an
    * error.
    */
   protected void postRestore()
      throws CommandException
   {
      if(context.isRestoreEnabled())
      {
         throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", settings.getLocale()));
      }
      try
      {
         // Without a temp or target file there is nothing to move, and no file-restored report is
         // made.
         if(tempFile == null || targetFile == null)
         {
            return;
         }
         else if(isSkipped(context.options.getBackupTime(), targetFile))
         {
            targetFile.delete();
            // Also removes the parent directory, which File.delete only does when that directory
            // is empty.
            targetFile.getParentFile().delete();
            return;
         }
         applyTimestamp();
         if(needsRename())
         {
            try
            {
               // Converting the target to a Path and a canonical path checks that the name is
               // usable before the existing target is deleted; a failure drops the temp file and
               // is reported as a rename error.
               targetFile.toPath();
               targetFile.getCanonicalPath();
            }
            catch(Throwable t)
            {
               FileUtil.deleteFile(tempFile);
               throw new IOException(ObxResources.resources.getMessage("RESTORE_MGR_ERROR", settings.getLocale(), new Object[]
               {
                  path, ObxResources.resources.getMessage("UNABLE_TO_RENAME_FILE", settings.getLocale()) + " from \"" + tempFile.getAbsolutePath() + "\" to \"" + targetFile.getAbsolutePath() + "\", Error = " + t.getMessage()
               }));
            }
            // move temp file to destination
            if(FileUtil.exists2(targetFile))
            {
               // An existing target is removed first so the rename can take its place.
               FileUtil.deleteFile(targetFile);
            }
            if(!FileUtil.renameFile(tempFile, targetFile))
            {
               FileUtil.deleteFile(tempFile);
               throw new IOException(ObxResources.resources.getMessage("RESTORE_MGR_ERROR", settings.getLocale(), new Object[]
               {
                  path, ObxResources.resources.getMessage("UNABLE_TO_RENAME_FILE", settings.getLocale()) + " from \"" + tempFile.getAbsolutePath() + "\" to \"" + targetFile.getAbsolutePath() + "\"."
               }));
            }
         }
         else
         {
            // Without a rename the data stays in the temp file, so the report names that file.
            targetFile = tempFile;
         }
         context.reporter.fileRestored(targetFile.getAbsolutePath());
         context.reporter.updateProgress(Long.valueOf(-1), Long.valueOf(-1), Long.valueOf(-1));
      }
      catch(Throwable t)
      {
         if(lastError == null)
         {
            lastError = t;
         }
         String msg = "[Restorer.postRestoreTask.run] Path=" + path + " Throwable= " + t.getMessage();
         context.reporter.logError(msg);
         context.reporter.report(ObxResources.resources.getMessage("FAIL_TO_DELETE_FOR_SYNC", settings.getLocale()), t.getMessage(), -1);
      }
   }

   protected void applyTimestamp()
   {
      if(skipTimestamp)
      {
         return;
      }
      Date modDate = metadata.getModifiedDate();
      // Uses the metadata's modified date and sets it on the temp file, before any rename.
      FileUtil.setLastModified(tempFile, modDate.getTime());
   }

   /**
    * Returns false when temp and target are the same file, or when a queued delta merge reads the
    * temp file; in the second case, that merge's output is set to the target as a side effect.
    */
   private boolean needsRename()
   {
      if(targetFile.equals(tempFile))
      {
         return false;
      }
      // a pending merge of the temp file writes to the target itself
      for (RecursiveTask t : (List<RecursiveTask>) context.taskQueue.getTasks())
      {
         if(!(t instanceof DeltaMergeTask))
         {
            continue;
         }
         DeltaMergeTask dm = (DeltaMergeTask) t;
         if(!tempFile.equals(dm.getFullFile()))
         {
            continue;
         }
         dm.setOutputFile(targetFile);
         return false;
      }
      return true;
   }

   @Override
   public String getUniqueKey()
   {
      // The file set name; dependsOn compares parent paths against this key.
      return path;
   }

   protected OutputStream openTargetStream()
      throws IOException
   {
      long length = sourceItem.getSize();
      OutputStream out = null;
      // Link entries are written through a link stream at the temp path. Other files go to the
      // task's own stream when there is no temp file, otherwise to a partitioned file given the
      // source item's size.
      if(FileTypeUtil.isLinkType(sourceItem.getFileType()))
      {
         out = LinkOutputStreamFactory.create(tempFile.getAbsolutePath());
      }
      else
      {
         if(tempFile == null)
         {
            out = task.getOutputStream();
         }
         else
         {
            out = PartitionedFileOutputStream.create(tempFile.getPath(),
               167772160,
               false,
               PartitionedFileOutputStream.DEFAULT_MODE,
               length);
         }
      }
      return out;
   }

   protected boolean hasTarget()
   {
      // A target counts only while the file set is not marked restored and a target file is set.
      return !task.isRestored() && targetFile != null;
   }

   /**
    * Example: an empty message with a cause saying "timeout" gives "timeout"; with no usable
    * message at all, an IOException gives Error from class "java.io.IOException".
    */
   public static String getErrorMessage(Throwable e)
   {
      String msg = e.getMessage();
      if(msg == null || "".equals(msg))
      {
         Throwable t = e.getCause();
         msg = (t != null) ? t.getMessage() : null;
      }
      if(msg == null || "".equals(msg))
      {
         msg = "Error from class \"" + e.getClass().getName() + "\"";
      }
      return msg;
   }

   protected boolean isEncrypted(String path)
   {
      // The path is ignored; the setting applies to the whole task.
      return context.encrypted;
   }

   public DecryptKey getKey()
   {
      if(key == null)
      {
         key = context.resolveKey(null, null);
      }
      return key;
   }

   public static RemoteBDB$Cloud getBackupSource(RestoreSet backupset, BackupEntry item)
   {
      // Multiple-host and sub-index backup sets use a per-item context; other sets share the
      // backup set's context.
      if(item != null && (backupset.getBackupSet().isMultipleHostBackupSet() || backupset.getBackupSet().isSubIndexType()))
      {
         return backupset.getBackupContext().forItem(item);
      }
      return backupset.getBackupContext();
   }

   public static CloudBasic getStorage(RestoreSet backupset, BackupEntry item)
   {
      return getBackupSource(backupset, item).getCloudBasic();
   }

   /**
    * An item that is not restorable counts 0, and a single-part file counts its own size.
    * Otherwise the part list is loaded from storage and its sizes are summed, and any failure
    * falls back to getEstimatedSize.
    */
   public static long getTotalSize(RestoreSet backupset, BackupFile2 parent)
   {
      if(!parent.isRestorable())
      {
         return 0;
      }
      if(parent.isSinglePart())
      {
         return getItemSize(parent);
      }
      long size = 0;
      RestoreFile rf = null;
      try
      {
         rf = RestoreFile.load(getStorage(backupset, parent), new ParticipantNode(parent));
         ArrayList<ParticipantNode> list = (ArrayList<ParticipantNode>) rf.getItems();
         for (ParticipantNode t : list)
         {
            size += getItemSize(t);
         }
      }
      catch(Throwable t)
      {
         size = getEstimatedSize(parent);
      }
      return size;
   }

   protected static long getItemSize(BackupEntry item)
   {
      return item.getSize();
   }

   public static long getEstimatedSize(BackupEntry item)
   {
      if(item.isSinglePart())
      {
         return item.getSize();
      }
      // A multipart item is estimated by its index size, falling back to the item size when the
      // index size is 0.
      long irfsize = item.getIndexSize();
      if(0 == irfsize)
      {
         irfsize = item.getSize();
      }
      return irfsize;
   }

   public static long getFileLength(BackupFile2 item)
   {
      // Returns the email subject's length in characters, or 0 when there is none.
      return ((item.hasEmailSubject()) ? item.getEmailSubject().length() : 0);
   }
}
