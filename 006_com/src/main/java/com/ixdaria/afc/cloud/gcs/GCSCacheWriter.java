/*
 * Runs as a background task that drains the read side of a pipe, uploads the bytes to one GCS
 * object and then records the object in the cloud cache. A known small length, or a stream that
 * ends within one chunk, goes up in a single request. Longer streams go up chunk by chunk with
 * content ranges, using a look-ahead to flag the last chunk. Each attempt checks the cancel token,
 * may be throttled and reports progress, and failures are retried with backoff. A failure is
 * handed to the pipe; success writes a cache entry.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.InterruptedExpt;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.RetryBackoff;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class GCSCacheWriter implements ManagedTask
{
   final GcsCloud cloud;

   /**
    * Read side of the pipe; the underlying stream is closed only through closeUnderlying at the
    * end of run.
    */
   private NonClosingInputStream restStream;
   private String bucket;
   private String objectKey;
   private String fileName;
   private FastPipeOutputStream pipe;
   /**
    * When nonzero and no larger than the chunk size, run takes it as the exact byte count to
    * upload in one request.
    */
   private long offset;
   
   /**
    * Holds the latest failure and is cleared after each successful request; run passes a non-null
    * value to the pipe instead of saving to the cache.
    */
   private IOException ioException;

   GCSCacheWriter(GcsCloud cloud, String bucket, String objectKey, String fileName, FastPipeOutputStream pipe, long offset)
   {
      this.cloud = cloud;

      this.ioException = null;
      this.bucket = bucket;
      this.objectKey = objectKey;
      this.fileName = fileName;
      this.pipe = pipe;
      this.restStream = new NonClosingInputStream(pipe.getPipedInputStream());
      this.offset = offset;
   }

   /**
    * Wakes a thread waiting on this writer's monitor; both retry loops pass this writer to
    * waitBackoff.
    */
   public void cancel()
   {
      synchronized (this)
      {
         this.notify();
      }
   }

   @SuppressWarnings("resource")
   public void run()
   {
      // Becomes the size recorded in the cache and, in the chunked path, the start position of the
      // next part.
      long totalBytes = 0;

      try
      {
         try
         {
            // With a chunk size of 100, an offset of 60 uploads 60 bytes straight from the pipe;
            // an offset of 0 or 150 takes the buffered path.
            if (0 != offset && offset <= cloud.chunkSize)
            {
               uploadSingle(restStream, (int)offset);

               totalBytes = offset;
            }
            else
            {
               byte[] buf = new byte[cloud.chunkSize];

               boolean isEof = false;
               int iLength = 0;

               // fill the first chunk
               while (true)
               {
                  // A read may return fewer bytes than asked, so reading repeats until the buffer
                  // is full or the stream ends.
                  int iRead = restStream.read(buf, iLength, buf.length - iLength);

                  if (iRead == -1)
                     isEof = true;
                  else
                  {
                     iLength += iRead;

                     if (iLength < buf.length)
                        continue;
                  }

                  break;
               }

               // The stream ended before the first chunk filled, e.g. 70 bytes against a chunk of
               // 100, so a single request of 70 bytes from the array suffices.
               if (isEof)
               {
                  // whole content fits in a single chunk
                  InputStream in = new ByteArrayInputStream(buf, 0, iLength);

                  uploadSingle(in, iLength);

                  totalBytes = iLength;
               }
               else
               {
                  int iPartNumber = 1;
                  // One token from newTempName is shared by every part of this upload.
                  String sToken = cloud.newTempName(bucket, objectKey);

                  // Wrapping gives mark and reset for the look-ahead below.
                  InputStream inputStream = new BufferedInputStream(restStream);

                  int iMarkLimit = 1024;
                  byte[] buf2 = new byte[iMarkLimit];

                  // look ahead after the first full chunk to detect the end of the stream
                  inputStream.mark(iMarkLimit);
                  // Reading past a full chunk tells whether the stream ended exactly on the
                  // boundary; -1 marks the chunk just read as final, otherwise reset returns the
                  // peeked bytes for the next chunk.
                  if (inputStream.read(buf2, 0, iMarkLimit) == -1)
                     isEof = true;
                  else
                     inputStream.reset();

                  // A refill that yields no bytes ends the loop.
                  while (iLength != 0)
                  {
                     // Checked before every part, so cancelling stops between parts; the exception
                     // reaches the outer catch and then the pipe.
                     if (cloud.cancelToken.isCancelled())
                     {
                        throw new InterruptedExpt();
                     }

                     // upload chunk

                     uploadPart(iPartNumber, sToken, buf, iLength, totalBytes, isEof);

                     iPartNumber++;

                     // With a chunk of 100, parts start at 0, 100, 200 and so on.
                     totalBytes += iLength;

                     if (isEof)
                        break;

                     iLength = 0;

                     while (true)
                     {
                        int iRead = inputStream.read(buf, iLength, buf.length - iLength);

                        if (iRead == -1)
                           isEof = true;
                        else
                        {
                           iLength += iRead;

                           if (iLength < buf.length)
                              continue;
                        }

                        // A look-ahead runs only after a full chunk; a short read already set
                        // isEof.
                        if (!isEof && iLength == buf.length)
                        {
                           // look ahead to detect the end of the stream
                           inputStream.mark(iMarkLimit);
                           if (inputStream.read(buf2, 0, iMarkLimit) == -1)
                              isEof = true;
                           else
                              inputStream.reset();
                        }

                        break;
                     }
                  }
               }
            }
         }
         catch (Throwable t)
         {
            // The first failure wins; the upload methods store theirs before throwing, so it is
            // not replaced here.
            if (this.ioException == null)
            {
               if (t instanceof IOException)
               {
                  this.ioException = (IOException)t;
               }
               else
               {
                  this.ioException = new IOException(t);
               }
            }
         }
      }
      finally
      {
         try
         {
            // The error goes to the pipe so that the writing side sees the upload failed.
            if (this.ioException != null)
               pipe.setIOException(this.ioException);
            else
            {
               try
               {
                  // save to cache
                  FileAttribute fileAttribute = new FileAttribute(fileName, FileSystemObjectType.FILE, System.currentTimeMillis(), totalBytes, 0);
                  // Entry is keyed and path-named by objectKey, with the current time, totalBytes
                  // as size and CRC 0; a cache failure does not fail the upload.
                  GCSFileAttribute gcsAttribute = new GCSFileAttribute(objectKey, fileName, fileAttribute);
                  cloud.cache.save(objectKey, gcsAttribute); // write-back to cache
               }
               catch (Exception e)
               {
                  // ignore cache error
               }
            }
         }
         finally
         {
            try
            {
               // Runs on success and on failure so the pipe's read side is always released.
               restStream.closeUnderlying();
            }
            catch (Exception e)
            {
               // ignore
            }
         }
      }
   }

   /**
    * Uploads the whole stream in one request, retrying with backoff. A retry needs mark support to
    * rewind, so a stream without it fails on the first error.
    */
   private void uploadSingle(InputStream in, int iBufLength) throws IOException, InterruptedException
   {
      // ByteArrayInputStream supports mark; whether the pipe stream does decides if retries are
      // possible.
      boolean isTrueMark = in.markSupported();

      if (isTrueMark)
         in.mark(iBufLength);

      RetryBackoff backoff = new RetryBackoff();

      while (true)
      {
         if (cloud.cancelToken.isCancelled())
         {
            throw new InterruptedExpt();
         }

         try
         {
            InputStream stm = in;

            // Throttling and progress wrappers are rebuilt on every attempt around the same
            // rewound stream.
            if (cloud.isThrottled())
               stm = new ThrottledInputStream(stm, cloud.throttle);

            ProgressInputStream progressStream = new ProgressInputStream(stm, cloud.listener, iBufLength);

            // Sends iBufLength bytes to bucket and objectKey starting at position 0.
            GcsCloud.access$6900(cloud, bucket, objectKey, progressStream, 0L, iBufLength, false);

            this.ioException = null;

            break;
         }
         catch (Throwable t)
         {
            if (t instanceof IOException)
            {
               this.ioException = (IOException)t;
            }
            else
            {
               this.ioException = new IOException(t);
            }

            // Consumed bytes cannot be resent without a mark, so the error is thrown at once.
            if (!isTrueMark)
               throw this.ioException;

            // Rewinds before the limit check so the next attempt starts at the first byte.
            in.reset();

            if (backoff.isLimitReached())
            {
               throw this.ioException;
            }

            backoff.waitBackoff(this);
         }
      }
   }

   /**
    * Uploads one chunk as a ranged request, retrying with backoff; each attempt wraps the same
    * byte array afresh, so no mark is needed. Returns the ETag from the cloud call.
    */
   private String uploadPart(int iPartNumber, String sToken, byte[] pbPayload, int iPayloadLength, long beginPosn, boolean isFinal) throws IOException, InterruptedException
   {
      String sEtag = null;

      RetryBackoff backoff = new RetryBackoff();

      while (true)
      {
         if (cloud.cancelToken.isCancelled())
         {
            throw new InterruptedExpt();
         }

         try
         {
            // create streaming input

            InputStream stm = new ByteArrayInputStream(pbPayload, 0, iPayloadLength);

            // Throttling applies only when the cloud reports itself throttled.
            if (cloud.isThrottled())
               stm = new ThrottledInputStream(stm, cloud.throttle);

            ProgressInputStream progressStream = new ProgressInputStream(stm, cloud.listener, iPayloadLength);

            String sContentRange = "";
            if (isFinal)
               sContentRange = beginPosn + "-" + (beginPosn + iPayloadLength - 1) + "/" + (beginPosn + iPayloadLength);
            else
               sContentRange = beginPosn + "-" + (beginPosn + iPayloadLength - 1) + "/" + "*";

            // upload chunk and save ETag

            sEtag = cloud.uploadPartFromStream(bucket, objectKey, iPartNumber, sToken, progressStream, sContentRange, isFinal);

            this.ioException = null;

            break;
         }
         catch (Throwable t)
         {
            if (t instanceof IOException)
            {
               this.ioException = (IOException)t;
            }
            else
            {
               this.ioException = new IOException(t);
            }

            // When the backoff limit is reached, the last stored error is thrown.
            if (backoff.isLimitReached())
            {
               throw this.ioException;
            }

            backoff.waitBackoff(this);
         }
      }

      return sEtag;
   }
}
