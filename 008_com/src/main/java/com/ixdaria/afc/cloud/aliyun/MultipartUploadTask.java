package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.aliyun.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.aliyun.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.restclient.UploadInputStream;
import com.ixdaria.afc.io.UploadCallback;
import com.ixdaria.afc.io.ObcsBackupInputStream;
import com.ixdaria.afc.util.Task2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Upload task for multipart uploading file to Aliyun server.
 *
 * <p>
 * This task will upload file with a single request if the data fits in a single part. Otherwise, this task will upload data by multiple part until the data is
 * uploaded. After all the data are successfully uploaded, a request is issued to notify the Aliyun server that this uploading is completed.
 *
 */
class MultipartUploadTask implements Task2
{
   final AliyunService owner;

   private String bucketName;
   private String objectKey;
   private String filePath;
   private String fileName;
   private UploadCallback callback;
   private UploadInputStream reader;
   private IOException error;
   private long size;

   /**
    * Constructor for MultipartUploadTask.
    *
    * @param owner the service that runs this task
    * @param bucketName bucket name
    * @param objectKey the target file hash key name
    * @param filePath the target file path
    * @param fileName the target file name
    * @param callback callback after this task is completed
    * @param size size of the data
    */
   MultipartUploadTask(AliyunService owner, String bucketName, String objectKey, String filePath, String fileName, UploadCallback callback, long size)
   {
      this.owner = owner;
      this.error = null;
      this.bucketName = bucketName;
      this.objectKey = objectKey;
      this.filePath = filePath;
      this.fileName = fileName;
      this.callback = callback;
      reader = new UploadInputStream(callback.getSource());
      this.size = size;
   }

   @Override
   public void wake()
   {
      synchronized (this)
      {
         this.notify();
      }
   }

   @Override
   public void run()
   {
      long uploadSize = 0;

      try
      {
         // A known size of 1 to partSize bytes goes up in one request; a size of 0 is treated as
         // unknown, so the stream is read to find its real length.
         if (0 != size && size <= owner.partSize)
         {
            uploadStream(reader, (int) size);
            uploadSize = size;
         }
         else
         {
            // The pooled buffer holds exactly one part, so each part is at most partSize bytes; it
            // must go back to the pool in the finally block below.
            byte[] buffer = ObcsBackupInputStream.BufferPool.getBuffer(owner.partSize);

            try
            {
               int fetchSize = 0;
               int partCount = 0;
               boolean isReachEOF = false;
               do
               {
                  // Fill the buffer until it is full or the end of the stream is reached
                  do
                  {
                     // read may return fewer bytes than asked for, so reading repeats until the
                     // buffer is full or the end of the stream is reached.
                     if ((fetchSize = reader.read(buffer, partCount, buffer.length - partCount)) == -1)
                     {
                        isReachEOF = true;
                     }
                     else
                     {
                        partCount += fetchSize;
                     }

                  }
                  while (!isReachEOF && partCount < buffer.length);

                  // If the whole stream fit in the first buffer, one single request is used and no
                  // multipart upload is started, even when size was larger.
                  if (isReachEOF)
                  {
                     uploadStream(new ByteArrayInputStream(buffer, 0, partCount), partCount);
                     uploadSize = partCount;
                     break;
                  }

                  // Part numbers start at 1, and each etag is recorded with its part number in the
                  // order the parts were sent.
                  int partNo = 1;
                  boolean isCompleted = false;
                  CompleteMultipartUpload completeMultipartUpload = new CompleteMultipartUpload();
                  String fullPath = AliyunService.getFullPath(filePath);
                  InitiateMultipartUploadResult res = owner.initiateMultipartUpload(bucketName, objectKey, fullPath);

                  try
                  {
                     String uploadId = res.getUploadId();
                     int loop = 0;
                     // A part is only sent when it holds data, so an empty final read never
                     // produces a zero-length part.
                     while (partCount != 0)
                     {
                        // The interrupt is checked before each part, so a cancelled job stops
                        // between parts and the upload is aborted in the finally block.
                        if (owner.runtimeContext.isInterrupted())
                        {
                           throw new JobInterruptedException();
                        }

                        String etag = uploadPart(partNo++, uploadId, buffer, partCount);
                        completeMultipartUpload.addPart(etag, String.valueOf(partNo - 1));

                        uploadSize += partCount;

                        // The last part read hit the end of the stream, so nothing remains to
                        // read.
                        if (isReachEOF)
                        {
                           break;
                        }

                        // Reset parameter
                        partCount = 0;

                        // Fill the buffer for the next part
                        do
                        {
                           if ((fetchSize = reader.read(buffer, partCount, buffer.length - partCount)) == -1)
                           {
                              isReachEOF = true;
                           }
                           else
                           {
                              partCount += fetchSize;
                           }

                        }
                        while (!isReachEOF && partCount < buffer.length);

                        // loop is incremented but never read.
                        loop++;
                     }

                     // This flag is set only when every part was sent without an exception.
                     isCompleted = true;
                  }
                  finally
                  {
                     String uploadId = res.getUploadId();
                     // The upload is completed only if all parts succeeded. If completing fails,
                     // the error is recorded and the upload is aborted, so the task reports
                     // failure.
                     if (isCompleted)
                     {
                        try
                        {
                           owner.completeMultipartUpload(bucketName, objectKey, fullPath, uploadId, completeMultipartUpload);
                        }
                        catch (Throwable e)
                        {
                           error = (e instanceof IOException) ? (IOException) e : new IOException(e);
                           owner.abortMultipartUpload(bucketName, objectKey, fullPath, uploadId);
                        }
                     }
                     else
                     {
                        owner.abortMultipartUpload(bucketName, objectKey, fullPath, uploadId);
                     }
                  }

                  break;
               }
               while (true);

            }
            finally
            {
               ObcsBackupInputStream.BufferPool.releaseBuffer(buffer);
            }
         }
      }
      catch (Throwable e)
      {
         // Only the first error is kept; a non-IOException is wrapped so the callback always gets
         // an IOException.
         if (error == null)
         {
            if (e instanceof IOException)
            {
               error = (IOException)e;
            }
            else
            {
               error = new IOException(e);
            }
         }
      }
      finally
      {
         try
         {
            // Handle error if any
            if (error != null)
            {
               // On error the file is not added to the cache.
               callback.onError(error);
            }
            else
            {
               try
               {
                  // uploadSize is the byte count actually read, which may differ from the size
                  // passed to the constructor. For example, size 0 with a 5-byte stream caches 5.
                  FileAttribute fileAttr = new FileAttribute(fileName, FileSystemObjectType.FILE, System.currentTimeMillis(), uploadSize, 0);
                  AliyunFileAttribute aliyunFileAttr = new AliyunFileAttribute(filePath, fileName, fileAttr);

                  // Add upload file details
                  owner.fileCache.saveFile(CloudCache.getParentPath(filePath), aliyunFileAttr);
               }
               catch (Exception e)
               {
                  // Caching failure is ignored
               }
            }
         }
         finally
         {
            // The stream is closed on every path, and a close failure is reported through the
            // callback even after a successful upload.
            try
            {
               // Close the InputStream
               reader.closeStream();
            }
            catch (IOException e)
            {
               callback.onError(e);
            }
            catch (Throwable e)
            {
               callback.onError(new IOException(e));
            }
         }
      }

   }

   /**
    * Upload the given input stream to the Aliyun server.
    *
    * @param inputStream source data
    * @param partCount length of the data
    * @throws JobInterruptedException if this job was interrupted
    */
   private void uploadStream(InputStream inputStream, int partCount) throws JobInterruptedException
   {
      // Upload with a single request
      owner.restClient.uploadFileSingle(bucketName, objectKey, AliyunService.getFullPath(filePath), inputStream, partCount, owner.isThrottleEnabled() ? owner.throttleSetting : null, owner.runtimeContext, owner.cloudOptions);
   }

   /**
    * Upload the given part of data to Aliyun server.
    *
    * @param partNo part no for the given part of data
    * @param uploadId unique id returned by Aliyun when doing InitiateMultipartUpload
    * @param buffer source data
    * @param partCount size of the given part of data
    * @return etag value to uniquely identify this part of data
    * @throws JobInterruptedException if this job is interrupted
    */
   private String uploadPart(int partNo, String uploadId, byte[] buffer, int partCount) throws JobInterruptedException
   {
      // Upload a single part
      return owner.restClient.uploadPart(bucketName, objectKey, AliyunService.getFullPath(filePath), partNo, uploadId, buffer, partCount, owner.isThrottleEnabled() ? owner.throttleSetting : null, owner.runtimeContext, owner.cloudOptions);
   }

}
