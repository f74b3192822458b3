/*
 * Uploads one chunk of a ChunkedOutputStream to a pooled destination. It either sends an in-memory
 * buffer or, when there is no buffer, confirms an already written file by its CRC32. The
 * constructor registers a Chunk on the owner's chunk list. run wraps execute, which loops over
 * attempts under a RetryPolicy and reports success to the owner's manager. On failure execute
 * deletes the chunk's file and moves to the next destination, recursing through run until the
 * index cycles back to the start. Outcomes are published through the owner's shared error and
 * lastChunkSent fields rather than thrown. onFinish returns the buffer through storeBytes and
 * wakes pendingTasks waiters.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import com.ixdaria.cbs.Base64Codec;

import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.EncryptedInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FinishableManagedTask;
import com.ixdaria.afc.util.HexUtil;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.StringUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import com.ixdaria.aua.CloudManager;

class ChunkFlushTask implements FinishableManagedTask
{
   /**
    * Shared with every other task for the same stream: destination pool, current and starting
    * indexes, manager, error and lastChunkSent are read and written through it.
    */
   final ChunkedOutputStream owner;
   private Chunk chunk;
   /**
    * Thread running execute, volatile so cancel on another thread sees it; while it is still null,
    * cancel does nothing.
    */
   private volatile Thread worker;
   private UploadInfo info;
   private String fileName;
   /**
    * Bytes to upload; null means the file was already written and only needs checksum
    * verification, and onFinish then has nothing to release.
    */
   private byte[] buffer;

   /**
    * @param owner ChunkedOutputStream instance which scheduled this instance
    * @param fileName name of the file within the destination
    * @param buffer data to be written to the file within the destination
    * @param length number of bytes within the data to be written
    * @param offset offset of the chunk
    * @param info upload details reported once the upload completes
    */
   ChunkFlushTask(ChunkedOutputStream owner, String fileName, byte[] buffer, int length, long offset,
                  UploadInfo info)
   {
      this.owner = owner;
      this.worker = null;
      this.fileName = fileName;
      this.buffer = buffer;
      // The chunk joins the owner's list at construction, before any upload, with the idle flag
      // the owner reports at this moment.
      this.chunk = new Chunk(0, length, fileName, offset, owner.isIdle());
      this.owner.chunkList.add(this.chunk);
      this.info = info;
   }

   @Override
   public void cancel()
   {
      if (this.worker != null)
      {
         this.worker.interrupt();
      }
   }

   @Override
   public void run()
   {
      String preMsg = "[ChunkedOutputStream.FlushData.run] ";

      try
      {
         execute();
      }
      catch(Throwable e)
      {
         // An error already recorded by execute or another task is kept, so the first recorded
         // failure is the one reported.
         if (this.owner.error != null)
            return;

         String msg = "[ChunkedOutputStream.FlushData.run]  Failed to flush buffer ({0})"
                      + " to this destination. Error=''{1}''";
         msg = MessageFormat.format(msg, this.owner.file.getPath(), e.toString()); 
         this.owner.error = new BackupException2(msg, e);
      }
   }

   final void execute()
   {
      String preMsg = "[ChunkedOutputStream.FlushData.execute] ";
      
      this.worker = Thread.currentThread();
      
      boolean isQuotaExceeded = false;
      Throwable exception     = null;
      CloudManager cloud;
      RetryPolicy retryPolicy = null;

      String cloudFile = FileUtil.normalizePath(this.fileName);
      // Starts from the owner's current destination index; the failover step advances it and
      // writes it back to the owner.
      int idx = this.owner.destIdx;

      long lDestID = (this.owner.destination.isLocal() ? 0 : this.owner.destination.getDestinationId(idx));
      this.chunk.setDestinationId(lDestID);
      cloud = this.owner.destination.getCloudManager(idx);
      PartListBuilder partListBuilder = new PartListBuilder();
      // The upper sleep limit is held in minutes and converted to milliseconds here, so a value of
      // 5 becomes 300000 ms.
      retryPolicy = new RetryPolicy(RetryPolicy.DEFAULT, 2, ChunkedOutputStream.retryCount, ChunkedOutputStream.upperSleepLimit*60*1000);
      ProgressListener2 log = cloud.getCallback();
      // z counts retries and advances only in the generic failure branch; the loop ends by return
      // on success or by break on any failure that is not retried.
      for(int z = 0; true; )
      {
         OutputStream stream           = null;
         long oldSize                  = 0;
         UploadProgressStream progress = null;

         try
         {
            // Interruption is checked before each attempt and again before each 64 KB write, so an
            // interrupted job stops at the next write boundary.
            if (this.owner.manager.isInterrupted())
            {
               throw new CloudInterruptedException();
            }

            int length = this.chunk.getLength();

            if (ChunkedOutputStream.uploadDebug && log != null)
               log.logDebug("Upload " + this.fileName + " to " + cloud.getConfig().getName() + "  size=" + length);

            if (this.buffer != null)
            {
               long checksumValue = 0;

               // A file of the same name left by an earlier attempt is removed first, so every
               // attempt uploads the whole chunk from offset 0.
               cloud.removeExistingFile(cloudFile);

               // Give a fresh start to PartListBuilder before the upload
               partListBuilder.reset();
               // The builder collects part details during this upload and is built later for
               // onUploadCompleted.
               cloud.setPartListBuilder(this.fileName, partListBuilder);

               // This value is the one the chunk is marked completed with, whatever checksum form
               // the upload call receives below.
               checksumValue = cloud.computeChecksum(this.buffer, 0, length);

               // The checksum passed to the upload depends on the type of cloud manager
               if (cloud instanceof SyncCloudManager)
               {
                  // Sync managers receive the checksum computed above as a decimal string.
                  stream =
                         cloud.uploadFile(this.fileName,
                                                (long)length, 
                                                Long.toString(checksumValue),
                                                oldSize);
               }
               else if (cloud instanceof RemoteStorage)
               {
                  // Remote storage gets the Base64 form of StringUtil.digest over the bytes being
                  // sent.
                  String encodedChecksum = Base64Codec.encode(StringUtil.digest(this.buffer, 0, length));
                  stream = cloud.uploadFile(this.fileName,
                                   (long)length, 
                                   encodedChecksum,
                                   oldSize);
               }
               else if (cloud instanceof S3Client)
               {
                  // S3 clients get the hex form of the manager's own digest of the bytes.
                  String encodedChecksum = HexUtil.toHexString(cloud.computeDigest(this.buffer, 0, length));
                  stream = cloud.uploadFile(this.fileName,
                                   (long)length, 
                                   encodedChecksum,
                                   oldSize);
               }
               else if (cloud instanceof BaseHttpClient)
               {
            	   // Other HTTP clients choose by signature version: V2 gets the Base64 digest
            	   // form, every other version the hex digest form.
            	   if (((AwsCompatibleConfig) cloud.getConfig()).getSignatureVersion() == SignatureVersion.V2)
            	   {
                       String encodedChecksum = Base64Codec.encode(StringUtil.digest(this.buffer, 0, length));
                       stream = cloud.uploadFile(this.fileName,
                                        (long)length, 
                                        encodedChecksum,
                                        oldSize);            		   
            	   }
            	   else
            	   {
                       String encodedChecksum = HexUtil.toHexString(cloud.computeDigest(this.buffer, 0, length));
                       stream = cloud.uploadFile(this.fileName,
                                 (long)length, 
                                 encodedChecksum,
                                 oldSize);               		   
            	   }
               }
               else
               {
                  // Managers of any other type open their upload stream through the owner.
                  stream = owner.openStream(cloud, fileName, length, oldSize);
               }

               // The wrapper logs progress and enforces the optional time limit; when its error
               // field is set, the next write throws it.
               progress = new UploadProgressStream(owner, stream, this.fileName, length, cloud.getConfig().getName(), log);
               OutputStream out = progress;
 
               try
               {
                  int max = length;  
                  int offset = 0;
                  // Write at most 64 KB per call
                  while(offset < max)
                  {
                     if (this.owner.manager.isInterrupted())
                        throw new CloudInterruptedException();

                     // A 150000-byte chunk goes out as writes of 65536, 65536 and 18928 bytes.
                     int writeSize = Math.min(65536, max - offset);
                     out.write(this.buffer, offset, writeSize);
                     offset += writeSize;
                  }
               }
               finally
               {
                  // After a recorded stream error a sync manager's upload is aborted first; close
                  // and finishUpload then run whether or not the writes succeeded.
                  if (progress.error != null && cloud instanceof SyncCloudManager)
                  {
                     SyncCloudManager scm = (SyncCloudManager)cloud; 
                     scm.abortUpload(this.fileName);
                  }
                  
                  out.close();
                  cloud.finishUpload(this.fileName);
               }
               
               // Reached only when every write and the close succeeded.
               this.chunk.setCompleted(true, checksumValue);
            }
            else
            {
               // No buffer: the file has been written already, confirm it by its checksum
               long checksum2 = 0L;

               // Use the checksum of the written stream unless checksum is skipped or not available
               if (this.owner.skipChecksum || !(this.owner.stream instanceof CheckedOutputStream))
               {
                  // Read the file back from the destination to compute its checksum
                  byte[] b = new byte[EncryptedInputStream.BUFFER_SIZE];
                  // The read-back streams the whole stored file through a CRC32 and discards the
                  // bytes; the stream is closed in finally even if reading fails.
                  CRC32 crc2 = new CRC32();
                  cloud.prepareRead("", this.fileName);
                  InputStream stream2 = cloud.openInputStream(this.fileName);
                  InputStream checksumStream = new CheckedInputStream(stream2, crc2);

                  try
                  {
                     while(checksumStream.read(b) >= 0);
   
                     checksum2 = crc2.getValue();
                  }
                  finally
                  {
                     checksumStream.close();
                  }
               }
               else
               {
                  // Otherwise the CRC32 accumulated while the owner's stream was written is used,
                  // and no read-back is needed.
                  checksum2 = ((CheckedOutputStream)this.owner.stream).getChecksum().getValue();
               }

               // Verification runs before the chunk is marked completed, so an exception here
               // leaves it incomplete; with no buffer, the catch below gives up on this
               // destination without retrying.
               ChunkedOutputStream.verifyChecksum(this.owner.fileOutput, this.fileName, length, checksum2);

               this.chunk.setCompleted(true, checksum2);
            }
            
            if (ChunkedOutputStream.uploadDebug && log != null)
               log.logDebug("Completed Upload " + this.fileName + " to " + cloud.getConfig().getName() + "  size=" + length);

            UploadInfo uploadInfo = this.info;
            // The manager learns of the completed chunk with the source file details from
            // UploadInfo, the destination id, the chunk's size, stored size, position and
            // checksum, and the built part list.
            this.owner.manager.onUploadCompleted(uploadInfo.getBackupSetId(),
                                  uploadInfo.getBackupJobId(),
                                  uploadInfo.getFilePath(), 
                                  uploadInfo.getFileSize(),
                                  lDestID,
                                  length,
                                  this.chunk.getStoredSize(),
                                  this.owner.isSingleStream(),
                                  this.chunk.getPosition(),
                                  this.chunk.getChecksum(),
                                  partListBuilder != null? partListBuilder.build() : null,
                                  true);

            // The chunk length is passed twice, next to the stored size and part count.
            this.owner.manager.addUploadedSize(length, this.chunk.getStoredSize(), this.chunk.getPartCount(), length);

            // No further work to be done for this destination
            return;
         }
         catch(DiskFullException e)
         {
            if (ChunkedOutputStream.uploadDebug && log != null)
               log.logDebug("Failed to upload " + this.fileName + " to " + cloud.getConfig().getName() + " since disk is full");

            // Disk full ends attempts on this destination at once, without retry, and is flagged
            // as a quota failure so it wins when the final error is chosen.
            isQuotaExceeded = true;
            exception = e;
            break;
         }
         catch(FailedUploadException e)
         {
            if (ChunkedOutputStream.uploadDebug && log != null)
               log.logDebug("Failed to upload " + this.fileName + " to " + cloud.getConfig().getName() + " since quota exceeeded");

            // For OBS storage the failure becomes the error and the task returns without deleting
            // the file or trying another destination.
            if (IConstant$Cloud.OBS.name().equals(e.getStorageType()))
            {
               this.owner.error = e;
               return;
            }

            isQuotaExceeded = true;
            exception = e;
            break;
         }
         catch(CloudInterruptedException e)
         {
            if (ChunkedOutputStream.uploadDebug && log != null)
               log.logDebug("Failed to upload " + this.fileName + " to " + cloud.getConfig().getName() + " since backup job is interrupted");
            
            // If the owner is already closed the interruption ends quietly. Otherwise later chunks
            // are stopped through lastChunkSent, an interruption error naming the file is
            // recorded, and the loop exits so the partial file is deleted.
            if (this.owner.closed)
            {
               return;
            }

            this.owner.lastChunkSent = true;

            String msg = "[ChunkedOutputStream.FlushData.execute] OutputStream for backup file, {0}, has been interrupted";
            msg = MessageFormat.format(msg, this.owner.file.getPath());
            this.owner.error = new CloudInterruptedException(msg);
            break;
         }
         catch(Throwable e)
         {
            Throwable cause = e.getCause();

            // Without a buffer there is nothing to resend, so the failure is not retried.
            if (this.buffer == null)
            {
               exception = e;
               break;
            }

            // Check if it's caused by over quota problem
            cause = CloudManager.getQuotaException(e);
            // A quota cause found anywhere in the chain ends attempts here like disk full, and the
            // cause itself becomes the reported exception.
            if (cause != null)
            {
               if (ChunkedOutputStream.uploadDebug && log != null)
                  log.logDebug("Failed to upload " + this.fileName + " to " + cloud.getConfig().getName() + " since Quota exceeeded");

               isQuotaExceeded = true;
               exception = cause;
               break;
            }

            String msg = null;
            String record = null;
            RetryPolicy retry = null;

            // retry is always null at this point, so this block runs on every generic failure.
            // With retryCount 3, failures at z = 0, 1 and 2 are retried and the fourth failure
            // breaks, giving at most four attempts.
            if (retry == null)
            {
               // Retry
               if (z >= ChunkedOutputStream.retryCount)
               {
                  exception = e;
                  break;
               }

               if (BfsConstants.cloudDebug)
                  System.out.println("[ChunkedOutputStream.execute] Number of retry backup iteration: " + z + " (" + this.fileName + ")");

               // Restart the upload from the beginning
               oldSize = 0;
               z++;
               retry = retryPolicy;

               String msgCode1 = "Failed to upload file \"{0}\", will retry after {1} seconds (# of retry: {2}/{3})";
               String msgCode2 =
               "[ChunkedOutputStream.FlushData.execute] Will retry upload \"{0}\", reason = {1}: {2}, lDestID = {3}";
               msg =
               MessageFormat.format(msgCode1,
                                             new Object[] { this.fileName, retry.getSleepTime() / 1000,
                                                            retry.getRetryCount() + 1, ChunkedOutputStream.retryCount });
               record =
               MessageFormat.format(msgCode2,
                                             new Object[] {this.fileName,
                                                           e.getClass().getName(),
                                                           e.getMessage(),
                                                           lDestID });
            }

            exception = e;

            // Sleeping happens only while the job is not interrupted and the policy is not
            // exhausted; otherwise the loop breaks with this error.
            if (!this.owner.manager.isInterrupted() && !retry.isExhausted())
            {
               if (msg != null && log != null)
                  log.logWarning(msg);

               if (record != null && log != null)
                  log.logDebug(record);

               try
               {
                  retry.sleep(this.owner);
               }
               catch(InterruptedException e1)
               {
                  // The interrupt flag is restored, later chunks are stopped, and an interruption
                  // error is recorded unless one already exists.
                  Thread.currentThread().interrupt();
                  this.owner.lastChunkSent = true;
                  if (this.owner.error == null)
                     this.owner.error = new CloudInterruptedException(MessageFormat.format("[ChunkedOutputStream.FlushData.execute] OutputStream for backup file, {0}, has been interrupted", this.owner.file.getPath()));
                  break;
               }

               continue;
            }

            break;
         } // catch(Throwable e)
      } // for

      try
      {
         // After any break the chunk's file on this destination is deleted permanently, tagged
         // with the job time; a BackupException2 from the delete is ignored so failover still
         // proceeds.
         cloud.deleteFile(new DeleteOptions(DeleteMode.PERMANENT,this.owner.manager.getBackupJobTime()),this.fileName);
      }
      catch(BackupException2 e)
      {
      }

      // lastChunkSent is set by interruption or by an earlier task giving up, and it suppresses
      // failover.
      if (this.owner.lastChunkSent)
         // No further work to be done for this fileName
         return;

      // Move to next destination if multiple destination is allowed and there is one
      idx = (idx + 1) % this.owner.destination.size();
      // With three destinations and a start index of 1, failures walk 1, 2 and 0, then stop when
      // the index returns to 1; with one destination the first failure ends here.
      if (idx == this.owner.startDestIdx)
      {
         this.owner.lastChunkSent = true;

         String msg = null; 
         if (this.owner.destination.size() > 1)
            msg = "[ChunkedOutputStream.FlushData.execute] " 
                  + " Failed to flush buffer ({0}) to all destination(s) in this pool. Error=''{1}''";
         else
            msg = "[ChunkedOutputStream.FlushData.execute] "
                  + " Failed to flush buffer ({0}) to this destination. Error=''{1}''";

         msg = MessageFormat.format(msg, this.owner.file.getPath(), exception.toString());

         // Reach the end of all destinations - cannot flush this fileName anymore, save the error.
         // Give priority to DiskFullException and FailedUploadException.
         //
         if (isQuotaExceeded)
         {
            // Quota failures keep a DiskFullException or FailedUploadException as is and wrap any
            // other quota cause as a pooled-storage FailedUploadException, replacing any earlier
            // error. Other failures become a BackupException2 only if no error was recorded.
            if (exception instanceof DiskFullException)
            {
               this.owner.error = (DiskFullException)exception;
            }
            else if (exception instanceof FailedUploadException)
            {
               this.owner.error = (FailedUploadException)exception;
            }
            else
            {
               String storageName = IConstant$Cloud.Pooled.name();
               this.owner.error = new FailedUploadException(storageName, msg, exception);
            }
         }
         else if (this.owner.error == null)
            this.owner.error = new BackupException2(msg, exception);

         return;
      }
      else
      {
         // The new index is stored on the owner and the manager, and run restarts execute,
         // recursing once per destination tried.
         this.owner.destIdx = idx;
         this.owner.manager.setDestinationIndex(this.owner.destIdx);
         // Try another destination
         run();
      }
   }

   @Override
   public void onFinish()
   {
      String preMsg = "[ChunkedOutputStream.FlushData.runPostTask] ";

      // With no buffer this returns before the finally below, so pendingTasks waiters are not
      // notified.
      if (this.buffer == null)
         // No buffer to release
         return;
      
      try
      {
         try
         {
            // The buffer is handed back to the owner; a BackupFileException becomes the error only
            // if none was recorded.
            this.owner.storeBytes(this.buffer, this.owner.isSingleStream(), this.fileName);
         }
         catch(BackupFileException e)
         {
            if (this.owner.error == null)
            {
               String msg = "[ChunkedOutputStream.FlushData.runPostTask]  Failed to release chunk buffer";
               msg = MessageFormat.format(msg, this.owner.file.getPath());
               this.owner.error = new BackupException2(msg, e);
            }
         }
      }
      finally
      {
         // Wake up threads waiting on the pending tasks
         synchronized(this.owner.pendingTasks)
         {
            // Waiters are woken in finally so they re-check pending tasks even when releasing the
            // buffer failed.
            this.owner.pendingTasks.notifyAll();
         }
      }
   }
}
