/*
 * Moves the bytes of a PipeBuffer's input stream to a remote object store through the owner
 * GcsManager. run picks one of three paths. If a nonzero expected size fits one buffer, the data
 * goes up in a single uploadStream call. Otherwise one buffer is read: data that ends inside it
 * goes up whole, and longer data opens a multipart upload where each refill of the buffer becomes
 * a part sent by uploadChunk. readChunk fills the pooled buffer and reports the length, end of
 * stream and MD5. The first error is kept in failure and handed to the pipe; on success a file
 * attribute is saved in the owner's parent cache, and the pipe input is closed last.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cbs.Base64Codec;

import com.ixdaria.afc.io.LargeBufferedInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.buffer.ByteArrayPool;
import com.ixdaria.afc.util.HashAlgorithm;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.RetryableException;
import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.aua.CloudManager;

/**
 * Reads the file data from a pipe and uploads it to the remote store, in parts when it does not fit into
 * a single buffer. Any error is passed back to the pipe.
 */
class FileDownloadTask implements ManagedTask
{
  /**
   * Supplies the buffer size, abort flag, client, multipart calls, progress recording and parent
   * cache used by the upload paths.
   */
  final GcsManager owner;
  /**
   * Wraps the pipe's input; run's final step calls closeUnderlying on it.
   */
  private NonClosingInputStream reader;
  /**
   * First error caught by run; it is set only while still null and is then passed to
   * source.setException.
   */
  private IOException failure;
  private String account;
  private String path;
  private String fileName;
  private PipeBuffer source;
  /**
   * A nonzero value no larger than owner.defaultBufferSize selects the single-buffer path in run;
   * zero or a larger value selects the buffered path.
   */
  private long expectedSize;
  /**
   * Base64 MD5 of the whole data when known; when null, run buffers the data to compute it and
   * then stores the result here.
   */
  private String checksum;

  FileDownloadTask(GcsManager owner, String account, String path, String fileName, PipeBuffer source, long expectedSize, String checksum)
  {
    this.owner = owner;
    this.failure = null;
    this.account = account;
    this.path = path;
    this.fileName = fileName;
    this.source = source;
    this.reader = new NonClosingInputStream(source.getInputStream());
    this.expectedSize = expectedSize;
    this.checksum = checksum;
  }

  @Override
  public void cancel()
  {
    // Only notifies one thread waiting on this object's monitor and sets no state; the upload
    // loops stop on owner.abortFlag instead.
    synchronized (this)
    {
      notify();
    }
  }

  /**
   * Reads repeatedly because one read may return fewer bytes than asked, stopping at a full buffer
   * or at -1.
   */
  private ChunkReadResult readChunk(InputStream input, byte[] buffer) throws IOException
  {
    boolean endOfStream = false; int length = 0;
    do
    {
      int count = input.read(buffer, length, buffer.length - length);
      if (count == -1) {
        endOfStream = true;
        break;
      }
      length += count;
    } while (length < buffer.length);
    // a full buffer may end exactly at the end of the stream, so peek ahead to find out
    int probeSize = 1024; byte[] probe = new byte[probeSize];
    // Example: with a 4-byte buffer and a 4-byte stream the loop ends full without seeing -1; the
    // probe read returns -1, so endOfStream becomes true and run sends the data whole instead of
    // opening a multipart upload.
    if ((!endOfStream) && (length == buffer.length)) {
      input.mark(1024);
      if (input.read(probe, 0, probe.length) == -1)
        endOfStream = true;
      else {
        // The probe reads at most 1024 bytes, within the mark limit, so reset is valid and the
        // next call reads those bytes again.
        input.reset();
      }
    }
    // Only the first length bytes are hashed, so a short final chunk does not include stale bytes
    // left from an earlier fill.
    String md5 = Base64Codec.encode(StringUtil.digest(buffer, 0, length, HashAlgorithm.MD5));
    return new ChunkReadResult(this, length, endOfStream, md5);
  }

  @Override
  public void run()
  {
    // Bytes sent so far; it feeds progress reports and the size in the saved file attribute.
    long uploadedSize = 0L;
    NonClosingInputStream input = this.reader;
    try {
      if ((0L != this.expectedSize) && (this.expectedSize <= this.owner.defaultBufferSize))
      {
        // With no checksum given, the data is read into memory first so its MD5 can be sent with
        // the upload.
        if (this.checksum == null) {
          byte[] buffer = ByteArrayPool.acquire(this.owner.defaultBufferSize);
          try {
            ChunkReadResult result = readChunk(input, buffer);
            // Example: with expectedSize 100 and a 90-byte stream, the read gives length 90 with
            // endOfStream true, and the length mismatch throws.
            if ((!result.endOfStream) || (result.length != this.expectedSize)) {
              throw new BackupException2("Read InputStream result does not match with lExpectedSized");
            }

            ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer, 0, result.length);
            try {
              uploadStream(byteStream, (int)this.expectedSize, result.md5);
              this.checksum = result.md5;
            } finally {
              byteStream.close();
            }
          } finally {
            // The buffer returns to the pool even when the read or the upload throws.
            ByteArrayPool.release(buffer);
          }
        } else {
          // With a known checksum the reader is streamed without buffering; uploadStream can retry
          // it only if it supports mark.
          uploadStream(this.reader, (int)this.expectedSize, this.checksum);
        }
        uploadedSize = this.expectedSize;
        // A single-buffer upload is reported as part 1.
        this.owner.recordProgress(this.path, 1, this.checksum, uploadedSize);
      } else {
        // BufferedInputStream gives readChunk the mark and reset its probe needs.
        BufferedInputStream bufferedStream = new BufferedInputStream(input);
        byte[] buffer = ByteArrayPool.acquire(this.owner.defaultBufferSize);
        try {
          ChunkReadResult result = readChunk(bufferedStream, buffer);
          int length = result.length;
          boolean endOfStream = result.endOfStream;
          String md5 = result.md5;
          // Data that ends within the first buffer is sent in one call without a multipart upload;
          // empty data also takes this branch with length 0.
          if (endOfStream) {
            uploadStream(new ByteArrayInputStream(buffer, 0, length), length, md5);
            uploadedSize = length;
          } else {
            String uploadId = this.owner.initiateMultipartUpload(this.account, CloudManager.normalizeName(this.path)).getUploadId();
            int partNumber = 1;
            boolean uploadCompleted = false;
            UploadChunkList chunkList = new UploadChunkList();
            try {
              while (true) {
                // A zero-length chunk adds no part and ends the loop as completed.
                if (length != 0) {
                  if (this.owner.abortFlag.isSet()) {
                    throw new CloudInterruptedException();
                  }
                  String token = uploadChunk(partNumber, uploadId, buffer, length, uploadedSize, endOfStream, md5);
                  // The part token becomes the chunk key and the part number its value, in upload
                  // order, for completeMultipartUpload.
                  chunkList.addChunk(token, String.valueOf(partNumber));
                  // Progress carries the offset before this part, because uploadedSize grows only
                  // afterwards; with a 1000-byte buffer, part 1 reports 0 and part 2 reports 1000.
                  this.owner.recordProgress(this.path, partNumber, md5, uploadedSize);
                  uploadedSize += length;
                  if (!endOfStream) {
                    partNumber++;
                    // The same pooled buffer is refilled only after the previous part has been
                    // sent.
                    result = readChunk(bufferedStream, buffer);
                    length = result.length;
                    endOfStream = result.endOfStream;
                    md5 = result.md5;
                    continue;
                  }
                }
                uploadCompleted = true;
                break;
              }
            } finally {
              // Only a loop that reached its end completes the upload; any exception, abort
              // included, leaves uploadCompleted false and aborts it.
              if (uploadCompleted) {
                try {
                  this.owner.completeMultipartUpload(this.account, CloudManager.normalizeName(this.path), uploadId, chunkList);
                } catch (BackupException2 completeError) {
                  try {
                    this.owner.abortMultipartUpload(this.account, CloudManager.normalizeName(this.path), uploadId);
                  } catch (BackupException2 abortError) {
                    // the completion failure is the one reported
                  }
                  throw completeError;
                }
              } else {
                this.owner.abortMultipartUpload(this.account, CloudManager.normalizeName(this.path), uploadId);
              }
            }
          }
        } finally {
          ByteArrayPool.release(buffer);
        }
      }
    } catch (Throwable t) {
      // Non-IO throwables are wrapped, so the pipe always receives an IOException.
      if (this.failure == null) {
        if ((t instanceof IOException))
          this.failure = ((IOException)t);
        else {
          this.failure = new IOException(t);
        }
      }
    }
    finally
    {
      try
      {
        if (this.failure != null) {
          // Handing the failure to the pipe lets the reading side see it.
          this.source.setException(this.failure);
        } else
          try {
            // Saving errors are ignored, so a failed cache update does not turn a finished upload
            // into a failure.
            FileAttribute fileAttribute = new FileAttribute(this.fileName, FileType2.FILE, System.currentTimeMillis(), uploadedSize, 0);
            GcsFileAttribute gcsAttribute = new GcsFileAttribute(this.path, this.fileName, fileAttribute);
            this.owner.parentFile.save(CloudCache.parentPath(this.path), gcsAttribute);
          }
          catch (Exception ignored) {
          }
      } finally {
        try {
          // Closed after the outcome is reported; a close error is also handed to the pipe.
          input.closeUnderlying();
        } catch (IOException e) {
          this.source.setException(e);
        } catch (Throwable t) {
          this.source.setException(new IOException(t));
        }
      }
    }
  }

  /**
   * Sends size bytes in one call under a RetryPolicy; a retry resets the stream to its mark, so
   * streams without mark support get no retry.
   */
  @SneakyThrows
  private void uploadStream(InputStream input, int size, String md5)
  {
    boolean markSupported = input.markSupported();
    if (markSupported)
      input.mark(size);
    RetryPolicy retryPolicy = new RetryPolicy();
    while (true) {
      if (this.owner.abortFlag.isSet()) {
        throw new CloudInterruptedException();
      }
      try {
        FilterInputStream uploadInput;
        // Some owners need the data wrapped in a TypedInputStream and buffered through 262144-byte
        // (256 KiB) reads.
        if (this.owner.requiresTypedStream()) {
          TypedInputStream typedStream = new TypedInputStream(input, this.owner.streamType);
          ChunkedOutputStream2 chunkedStream = new ChunkedOutputStream2(typedStream, this.owner.chunkSize, size);
          uploadInput = new LargeBufferedInputStream(chunkedStream, 262144);
        } else {
          uploadInput = new ChunkedOutputStream2(input, this.owner.chunkSize, size);
        }
        this.owner.gcsClient.uploadObject(this.account, CloudManager.normalizeName(this.path), uploadInput, 0L, size, false, md5);
      }
      catch (Throwable e)
      {
        // Without mark support, or once the retry limit is reached, the error is rethrown
        // unchanged.
        if ((markSupported) && (!retryPolicy.isRetryLimitReached())) {
          Exception translated;
          if ((e instanceof Exception))
          {
            // Errors that ErrorTranslator does not classify as RetryableException are thrown at
            // once; Throwables that are not Exceptions skip translation and are retried.
            translated = new ErrorTranslator(this).translate((Exception)e);
            if (!(translated instanceof RetryableException))
              throw translated;
          }
          input.reset();
          retryPolicy.waitBeforeRetry(this);
          continue;
        }
        throw e;
      }

      return;
    }
  }

  /**
   * Sends one part and returns the token from uploadPart. Each attempt builds a new
   * ByteArrayInputStream over the buffer, so a retry resends from the first byte without mark or
   * reset.
   */
  private String uploadChunk(int partNumber, String uploadId, byte[] buffer, int length, long offset, boolean lastPart, String md5)
    throws CloudInterruptedException
  {
    RetryPolicy retryPolicy = new RetryPolicy();
    while (true) {
      if (this.owner.abortFlag.isSet()) {
        throw new CloudInterruptedException();
      }
      try {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer, 0, length);
        FilterInputStream uploadInput;
        if (this.owner.requiresTypedStream()) {
          TypedInputStream typedStream = new TypedInputStream(byteStream, this.owner.streamType);
          ChunkedOutputStream2 chunkedStream = new ChunkedOutputStream2(typedStream, this.owner.chunkSize, length);
          uploadInput = new LargeBufferedInputStream(chunkedStream, 262144);
        } else {
          uploadInput = new ChunkedOutputStream2(byteStream, this.owner.chunkSize, length);
        }
        String contentRange;
        if (lastPart)
          contentRange = offset + "-" + (offset + length - 1L) + "/" + (offset + length);
        else {
          contentRange = offset + "-" + (offset + length - 1L) + "/*";
        }

        return this.owner.gcsClient.uploadPart(this.account, CloudManager.normalizeName(this.path), partNumber, uploadId, uploadInput, md5);
      } catch (Throwable e) {
        // Every Throwable is retried until the limit, with no translation step as in uploadStream.
        if (retryPolicy.isRetryLimitReached())
          throw e;
        retryPolicy.waitBeforeRetry(this);
      }

    }
  }
}
