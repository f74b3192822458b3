/*
 * Runs one part upload on a ConcurrencyManager worker through FileUploadTask.uploadPart2. On
 * success the slot goes back on the shared queue, so the reading loop can reuse its buffer and
 * URL. On failure the error is stored in uploader.failure, which the loop checks between parts.
 */
package com.ixdaria.sharepoint;

import com.backblaze.b2.client.exceptions.B2Exception;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;

import com.ixdaria.afc.util.ManagedTask;

class PartUploadTask implements ManagedTask
{
  final FileUploadTask uploader;
  final int partNumber;
  final UploadPart part;
  final int length;
  final ArrayBlockingQueue queue;

  PartUploadTask(FileUploadTask uploader, int partNumber, UploadPart part, int length, ArrayBlockingQueue queue)
  {
    this.uploader = uploader;
    this.partNumber = partNumber;
    this.part = part;
    this.length = length;
    this.queue = queue;
  }

  @Override
  public void cancel()
  {
  }

  @Override
  public void run()
  {
    try
    {
      uploader.uploadPart2(partNumber, part.buffer, length, part.uploadUrl);
      // Hand the buffer back for the next part
      queue.offer(part);
    }
    catch(Throwable e)
    {
      IOException exception;
      if(e instanceof IOException)
      {
        exception = (IOException) e;
      }
      else
      {
        exception = new BackupException2("Unknown exception: " + (e instanceof B2Exception ? e.toString() : e.getMessage()), e);
      }

      // Only the first error is kept; later ones are dropped.
      if(uploader.failure == null)
      {
        uploader.failure = exception;
      }
    }
  }
}
