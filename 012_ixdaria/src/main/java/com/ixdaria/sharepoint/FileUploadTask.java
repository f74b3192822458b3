/*
 * Uploads one stream from a PipeBuffer to a Backblaze B2 bucket, either in a single request or as
 * a large file split into parts. run reads the stream and picks the path by comparing its length
 * with manager.partSize; when the size is 0 it first spools the data to a temporary file. For
 * large files, the reading loop hands part buffers to PartUploadTask workers through a bounded
 * queue. The workers call back into uploadPart2, store each part's SHA-1 in partSha1s and report
 * errors through the shared failure field, which the loop checks between parts. At the end the
 * entry cache is updated, or the error is passed to the callback.
 */
package com.ixdaria.sharepoint;

import com.backblaze.b2.client.contentSources.B2ContentSource;
import com.backblaze.b2.client.exceptions.B2Exception;
import com.backblaze.b2.client.structures.B2FileVersion;
import com.backblaze.b2.client.structures.B2FinishLargeFileRequest;
import com.backblaze.b2.client.structures.B2GetUploadPartUrlRequest;
import com.backblaze.b2.client.structures.B2Part;
import com.backblaze.b2.client.structures.B2StartLargeFileRequest;
import com.backblaze.b2.client.structures.B2UploadFileRequest;
import com.backblaze.b2.client.structures.B2UploadPartRequest;
import com.backblaze.b2.client.structures.B2UploadPartUrlResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;

import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.cloud.backblaze.BackblazeManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

public class FileUploadTask implements ManagedTask
{
  final BackblazeManager manager;
  private String bucketId;
  private String fileName;
  private String localDir;
  private String tempFileName;
  private NonClosingInputStream source;
  private PipeBuffer callback;
  private long size;
  /**
   * Part SHA-1 hashes keyed by part number. The TreeMap keeps them in ascending part order for the
   * finish request, and the synchronized wrapper lets part workers on other threads insert at the
   * same time.
   */
  private Map partSha1s;
  private B2FileVersion fileVersion;
  /**
   * First error seen by this task or by any part worker. It is package-visible so PartUploadTask
   * can set it, and throwIfFailed checks it to stop the reading loop.
   */
  IOException failure;

  public FileUploadTask(BackblazeManager manager, String bucketId, String fileName, String localDir, String tempFileName, PipeBuffer callback, long size)
  {
    this.manager = manager;
    this.failure = null;
    this.bucketId = bucketId;
    this.fileName = fileName;
    this.localDir = localDir;
    this.tempFileName = tempFileName;
    this.callback = callback;
    this.source = new NonClosingInputStream(callback.getInputStream());
    this.size = size;
    this.partSha1s = Collections.synchronizedMap(new TreeMap());
  }

  /**
   * Wakes one thread waiting on this task's monitor; the retry pauses pass this object to
   * ProgressiveSleep.sleep.
   */
  @Override
  public void cancel()
  {
    synchronized(this)
    {
      this.notify();
    }
  }

  @Override
  public void run()
  {
    File resultDir = null;
    FileInputStream spoolStream = null;
    try
    {
      InputStream src;
      if(size == 0L)
      {
        // Unknown length: spool the data to a temporary file first
        File tempDir = manager.getSpoolDir();
        File targetDir = localDir != null ? new File(tempDir, localDir) : tempDir;
        FileUtil.mkdirs(targetDir);

        // resultDir is the spool file itself; the final block deletes it once its stream is
        // closed.
        resultDir = new File(targetDir, tempFileName);
        FileOutputStream fos = new FileOutputStream(resultDir);
        try
        {
          // Copies until read returns -1, using a pooled 64 KiB buffer that the inner finally
          // returns to the pool.
          byte[] buf = BufferPool.SHARED.acquire(65536);
          try
          {
            int read = 0;
            while((read = source.read(buf)) >= 0)
            {
              fos.write(buf, 0, read);
            }
            fos.flush();
          }
          finally
          {
            BufferPool.SHARED.release(buf);
          }
        }
        finally
        {
          fos.close();
        }

        src = spoolStream = new FileInputStream(resultDir);
        // The spooled file's length becomes the real size; an empty stream leaves it at 0, which
        // then takes the single-upload path.
        size = resultDir.length();
      }
      else
      {
        src = source;
      }

      // Example: with a partSize of 100 MB, a 40 MB stream is sent in one request, while a 250 MB
      // stream goes on to the part upload.
      if(size <= manager.partSize)
      {
        fileVersion = uploadSmallFile(src, (int) size);
        return;
      }

      // Part buffers are recycled through the queue once their upload finishes
      ArrayBlockingQueue queue = new ArrayBlockingQueue(4);
      try
      {
        byte[] buffer = BufferPool.SHARED.acquire(manager.partSize);
        // The first buffer is queued at once, so the finally block releases it on the early return
        // below. The loop's first poll then takes it back, still without a URL, and uploads the
        // already-read data as part 1.
        queue.offer(new UploadPart(this, null, buffer));

        // IOUtils.read fills the buffer until it is full or the stream ends. Fewer bytes than one
        // part means the data fits in a single upload after all, e.g. a declared 150 MB stream
        // that ends at 60 MB.
        int c = IOUtils.read(src, buffer);
        if(c < manager.partSize)
        {
          fileVersion = uploadSmallFile(new ByteArrayInputStream(buffer, 0, c), c);
          return;
        }

        boolean isSuccess = false;
        ConcurrencyManager cm = new ConcurrencyManager(4,1);
        B2StartLargeFileRequest sreq = B2StartLargeFileRequest.builder(bucketId, fileName, "b2/x-auto").build();
        String fileId = manager.client.startLargeFile(sreq).getFileId();

        int count = 0;
        try
        {
          for(int partNumber = 1; ; partNumber++)
          {
            UploadPart handle;
            checkCancelled();
            throwIfFailed();
            // Reuses a returned slot if one is waiting. Otherwise it allocates a new slot with its
            // own part URL while fewer than four have been created, and else it blocks.
            handle = (UploadPart) queue.poll();
            if(handle == null)
            {
              if(count < 4)
              {
                handle = new UploadPart(this, getPartUploadUrl(fileId), BufferPool.SHARED.acquire(manager.partSize));
                count++;
              }
              else
              {
                while(handle == null)
                {
                  checkCancelled();
                  throwIfFailed();
                  // The timed poll lets cancellation and part failures be noticed every 500 ms
                  // while all slots are busy.
                  handle = (UploadPart) queue.poll(500L, TimeUnit.MILLISECONDS);
                }
              }
            }
            else if(handle.uploadUrl == null)
            {
              // The initial slot was queued without a URL, so the URL is fetched on its first use.
              handle.uploadUrl = getPartUploadUrl(fileId);
            }

            // c is non-zero only for the pre-read first part; later parts read into the slot's own
            // buffer. A read of 0 bytes means the stream ended exactly on a part boundary.
            if(c != 0 || (c = IOUtils.read(src, handle.buffer)) != 0)
            {
              cm.submit(new PartUploadTask(this, partNumber, handle, c, queue), "BackBlazeManager.UploadTask-" + fileId + "-" + partNumber);
              // A short part is the last one: wait for all running parts, then surface any part
              // failure before finishing.
              if(c < manager.partSize)
              {
                cm.awaitIdle();
                throwIfFailed();
                isSuccess = true;
                break;
              }

              // Reset so that the next iteration reads fresh data into its slot.
              c = 0;
            }
            else
            {
              // This empty slot was never submitted, so its buffer goes straight back to the pool.
              BufferPool.SHARED.release(handle.buffer);
              cm.awaitIdle();
              throwIfFailed();
              isSuccess = true;
              break;
            }
          }
        }
        finally
        {
          if(isSuccess)
          {
            try
            {
              // partSha1s.values() comes out in part-number order. If finishing fails, the large
              // file is cancelled and the original error is rethrown.
              B2FinishLargeFileRequest freq = B2FinishLargeFileRequest.builder(fileId, new ArrayList(this.partSha1s.values())).build();
              fileVersion = manager.client.finishLargeFile(freq);
            }
            catch(Throwable e)
            {
              manager.client.cancelLargeFile(fileId);
              throw sneakyThrow(e);
            }
          }
          else
          {
            // On failure or cancellation, running parts are allowed to finish so that none is
            // still uploading when the large file is cancelled.
            try
            {
              cm.awaitIdle();
            }
            finally
            {
              manager.client.cancelLargeFile(fileId);
            }
          }
        }

      }
      finally
      {
        // Releases the pooled buffers of slots left in the queue, including slots that finished
        // workers put back.
        Iterator it = queue.iterator();
        while(it.hasNext())
        {
          UploadPart item = (UploadPart) it.next();
          BufferPool.SHARED.release(item.buffer);
        }
      }
    }
    catch(Throwable e)
    {
      // Keeps the first error, which a part worker may already have set; non-IO errors are
      // wrapped, and a B2Exception is described by its toString.
      if(failure == null)
      {
        if(e instanceof IOException)
        {
          failure = (IOException) e;
        }
        else
        {
          failure = new BackupException2("Unknown exception: " + (e instanceof B2Exception ? e.toString() : e.getMessage()), e);
        }
      }
    }
    finally
    {
      try
      {
        // Cache errors are ignored so they do not replace the upload result. On failure the cache
        // entry is dropped and the callback gets the error; on success the new file version is
        // saved under its parent path.
        if(failure != null)
        {
          try
          {
            manager.entryCache.removeEntry(fileName);
          }
          catch(Throwable ignored)
          {
            // ignored
          }
          callback.setError(failure);
        }
        else
        {
          try
          {
            manager.entryCache.saveEntry(CloudCache.getParentPath(fileName), new BackBlazeFileEntry(fileVersion));
          }
          catch(Exception ignored)
          {
            // ignored
          }
        }
        if(resultDir != null)
        {
          IOUtils.closeQuietly(spoolStream);
          FileUtil.delete(resultDir);
        }
      }
      finally
      {
        try
        {
          // Closes the stream held by the source wrapper last, after every read; errors from this
          // close also go to the callback.
          source.closeUnderlying();
        }
        catch(IOException e)
        {
          callback.setError(e);
        }
        catch(Throwable t)
        {
          callback.setError(new IOException(t));
        }
      }
    }

  }

  /**
   * Turns an interrupted event dispatcher into a CloudInterruptedException. sneakyThrow lets that
   * exception, or any error from the check itself, escape without a throws clause.
   */
  private void checkCancelled()
  {
    try
    {
      if(manager.getEventDispatcher().isInterrupted())
      {
        throw new CloudInterruptedException();
      }
    }
    catch(Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  private void throwIfFailed() throws IOException
  {
    if(failure != null)
    {
      throw failure;
    }
  }

  private B2UploadPartUrlResponse getPartUploadUrl(String fileId)
  {
    B2GetUploadPartUrlRequest req = B2GetUploadPartUrlRequest.builder(fileId).build();
    return manager.client.getUploadPartUrl(req);
  }

  /**
   * Uploads length bytes in one request, retrying with progressive pauses. Retries need
   * mark/reset: a ByteArrayInputStream supports it, but the spool path's FileInputStream does not,
   * so that path gets one attempt. failure is set on each failed attempt and cleared on success,
   * and the last failure is thrown after the loop.
   */
  private B2FileVersion uploadSmallFile(InputStream is, int length) throws IOException
  {
    boolean canMark = is.markSupported();
    if(canMark)
    {
      is.mark(length);
    }

    ProgressiveSleep rp = new ProgressiveSleep();
    while(true)
    {
      checkCancelled();

      try
      {
        FilterInputStream os;
        // When throttled, reads go through a ThrottledInputStream under the CloudInputStream,
        // buffered in 256 KiB chunks.
        if(manager.isThrottled())
        {
          ThrottledInputStream tis = new ThrottledInputStream(is, manager.getStorageOptions());
          CloudInputStream cos = new CloudInputStream(tis, manager.getEventDispatcher(), length);
          os = new BufferedInputStream(cos, 1024 * 256);
        }
        else
        {
          os = new CloudInputStream(is, manager.getEventDispatcher(), length);
        }

        B2ContentSource source = ContentSourceFactory.create(os, length);
        B2UploadFileRequest req = B2UploadFileRequest.builder(bucketId, fileName, "b2/x-auto", source).build();
        B2FileVersion fileVersion = manager.client.uploadSmallFile(req);
        failure = null;
        return fileVersion;
      }
      catch(Throwable e)
      {
        if(e instanceof IOException)
        {
          failure = (IOException)e;
        }
        else
        {
          failure = new BackupException2("Unknown exception: " + (e instanceof B2Exception ? e.toString() : e.getMessage()), e);
        }

        if(!canMark)
        {
          break;
        }

        // Rewinds to the mark so that the next attempt resends from the first byte.
        is.reset();
        if(rp.isExhausted())
        {
          break;
        }

        rp.sleep(this);
      }
    }
    throw failure;
  }

  /**
   * Runs on a worker thread for PartUploadTask. Each attempt wraps the same buffer in a new
   * ByteArrayInputStream, so retries need no reset. The part's SHA-1 is stored under its number
   * for finishLargeFile, and once ProgressiveSleep is exhausted the last error is rethrown for
   * PartUploadTask to record.
   */
  final void uploadPart2(int partNumber, byte[] buffer, int length, B2UploadPartUrlResponse uploadUrl)
  {
    try
    {
      ProgressiveSleep rp = new ProgressiveSleep();
      while(true)
      {
        checkCancelled();
        try
        {
          ByteArrayInputStream bais = new ByteArrayInputStream(buffer, 0, length);
          FilterInputStream os;
          if(manager.isThrottled())
          {
            ThrottledInputStream tis = new ThrottledInputStream(bais, manager.getStorageOptions());
            CloudInputStream cos = new CloudInputStream(tis, manager.getEventDispatcher(), length);
            os = new BufferedInputStream(cos, 1024 * 256);
          }
          else
          {
            os = new CloudInputStream(bais, manager.getEventDispatcher(), length);
          }

          B2UploadPartRequest req = B2UploadPartRequest.builder(partNumber, ContentSourceFactory.create(os, length)).build();
          B2Part part = manager.client.getWebifier().uploadPart(uploadUrl, req);
          partSha1s.put(partNumber, part.getContentSha1());
          return;
        }
        catch(Throwable e)
        {
          IOException canceledException;
          if(e instanceof IOException)
          {
            canceledException = (IOException) e;
          }
          else
          {
            canceledException = new BackupException2("Unknown exception: " + (e instanceof B2Exception ? e.toString() : e.getMessage()), e);
          }
          if(rp.isExhausted())
          {
            throw canceledException;
          }

          rp.sleep(this);
        }
      }
    }
    catch(Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
