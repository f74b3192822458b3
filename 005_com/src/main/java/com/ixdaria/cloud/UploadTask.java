/*
 * Copies the data of a PipedStream into cloud storage on its own thread. It optionally encrypts
 * the data and records the result in the storage cache. Small inputs go up in one request. Larger
 * or unsized inputs are cut into buffer-sized chunks by readChunk and sent as a multipart upload
 * by uploadChunk, then committed, or aborted on failure. Any failure is handed back to the pipe
 * through setError, so the writing side sees it. Every attempt checks storage.cancelFlag, and both
 * upload methods retry through RetryController, which wakeUp can interrupt.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.BufferedFilterStream;
import com.ixdaria.afc.io.PipedStream;
import com.ixdaria.afc.util.DigestType;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.afc.util.RetryableException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WakeableTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudException;

class UploadTask implements WakeableTask
{

  /**
   * The pipe's input side is wrapped in a TrackedInputStream; run reads from it and finishes it
   * last. A non-null checksum is sent as-is on the small-upload path instead of hashing the data.
   */
  UploadTask( GwsCloudStorage storage, String sKey, String sFileId, String sName, PipedStream ic, long lSize, String sChecksum)
  {
    this.storage = storage;
    error = null;
    key = sKey;
    fileId   = sFileId;
    fileName = sName;
    source = ic;
    tracked = new TrackedInputStream( ic.getInputStream());
    expectedSize = lSize;
    checksum = sChecksum;
  }

  /**
   * Wakes one thread waiting on this task's monitor; run's retry loops pass this task to
   * RetryController.waitForRetry.
   */
  @Override
  public void wakeUp()
  {
    synchronized( this)
    {
      notify();
    }
  }

  @Override
  public void run()
  {
    int lBytesRead = 0;
    long lUploaded = 0;
    final TrackedInputStream tracker = tracked;
    String sMd5;

    try
    {
      // Direct path: a known nonzero size that fits one pooled buffer. A size of 0 is treated as
      // unknown and goes to the chunked path.
      if( ( expectedSize != 0) && ( expectedSize <= storage.bufferSize))
      {
        // With no checksum given, the whole input is read into the buffer so its MD5 can be
        // computed before the upload.
        if( checksum == null)
        {
          byte[] buf = BufferPool.SHARED.acquire( storage.bufferSize);

          try
          {
            ChunkRead r = readChunk( tracker, buf);

            // Fewer bytes than expectedSize, or data still left after a full buffer, means the
            // stream does not match its declared size. For example, 400 bytes for an expected 500
            // fail here with a CloudException.
            if( r.eof && ( r.count >= expectedSize))
            {
              try( ByteArrayInputStream bis = new ByteArrayInputStream( buf, 0, r.count))
              {
                uploadStream( bis, (int) expectedSize, r.md5);
              }
            }
            else
            {
              throw new CloudException( "Read InputStream result does not match with lExpectedSized");
            }
          }
          finally
          {
            BufferPool.SHARED.release( buf);
          }
        }
        else
        {
          // With a checksum already known, the tracked stream goes straight to the uploader
          // without buffering.
          uploadStream( tracked, (int) expectedSize, checksum);
        }

        lUploaded = expectedSize;
      }
      else
      {
        // The BufferedInputStream supplies the mark and reset that readChunk needs to peek past a
        // full buffer.
        BufferedInputStream bis = new BufferedInputStream( tracker);
        byte[] buf = BufferPool.SHARED.acquire( storage.bufferSize);

        // Read one chunk to determine whether we can upload directly
        try
        {
          ChunkRead r = readChunk( bis, buf);
          lBytesRead = r.count;

          boolean bAllRead = r.eof;
          sMd5 = r.md5;

          // If the first chunk holds the whole input, one plain upload is enough and no multipart
          // session is started.
          if( bAllRead)
          {
            uploadStream( new ByteArrayInputStream( buf, 0, lBytesRead), lBytesRead, sMd5);
            lUploaded = lBytesRead;
          }
          else
          {
            // Starts a multipart session. Its id ties every later uploadChunk, commitUpload and
            // abortUpload call to this file.
            String sUploadId = storage.startUpload( key, PathUtils.normalize( fileId)).getId();
            boolean bComplete = false;
            PartList parts = new PartList();

            try
            {
              int iPartNum = 1;

              // Example with a 1000-byte buffer and 2500 bytes of input: parts 1, 2 and 3 carry
              // 1000, 1000 and 500 bytes. The third read reports the end of the stream, so the
              // loop breaks with lUploaded at 2500.
              while( lBytesRead != 0)
              {
                if( storage.cancelFlag.isSet())
                {
                  throw new OperationCancelledException();
                }

                // Each part's returned id is stored under its part number as a string;
                // commitUpload needs these ids.
                parts.add( uploadChunk( iPartNum, sUploadId, buf, lBytesRead, lUploaded, bAllRead, sMd5), Integer.toString( iPartNum));

                lUploaded += lBytesRead;

                if( !bAllRead)
                {
                  ++iPartNum;
                  r = readChunk( bis, buf);
                  lBytesRead = r.count;
                  bAllRead = r.eof;
                  sMd5 = r.md5;
                }
                else
                {
                  break;
                }
              }

              bComplete = true;
            }
            finally
            {
              // bComplete is still false only if the loop threw, for example when the upload is
              // cancelled. In that case the session is aborted and the exception keeps
              // propagating.
              if( bComplete)
              {

                try
                {
                  storage.commitUpload( key, fileId, sUploadId, parts);
                }
                catch( CloudException e)
                {
                  try
                  {
                    // If the commit fails, an abort is attempted, a failure of the abort is
                    // dropped, and the commit's exception is rethrown.
                    storage.abortUpload( key, fileId, sUploadId);
                  }
                  catch( CloudException ee) {}

                  throw e;
                }
              }
              else
              {
                storage.abortUpload( key, fileId, sUploadId);
              }
            }
          }
        }
        finally
        {
          BufferPool.SHARED.release( buf);
        }
      }
    }
    catch( Throwable t)
    {
      // Every failure ends up as an IOException, and anything else is wrapped, because
      // PipedStream.setError takes that type.
      if( error == null)
      {
        if( t instanceof IOException)
        {
          error = (IOException) t;
        }
        else
        {
          error = new IOException( t);
        }
      }
    }
    finally
    {
      try
      {
        // On failure the error goes to the pipe. On success a FILE entry sized lUploaded with the
        // current time is cached, and a failure to cache does not fail the upload.
        if( error != null)
        {
          source.setError( error);
        }
        else
        {
          try
          {
            CloudEntryCopy copy = new CloudEntryCopy( fileName, EntryKind.FILE, System.currentTimeMillis(), lUploaded, 0);
            CachedEntry newEntry = new CachedEntry( fileId, fileName, copy);
            String key = CloudCache.cacheKey( fileId);

            storage.cache.put( key, newEntry);
          }
          catch( Exception ignore) {}

        }
      }
      finally
      {
        try
        {
          // finish always runs, even after a failure. An error it raises is also passed to the
          // pipe, with non-IOException throwables wrapped.
          tracked.finish();
        }
        catch( IOException e)
        {
          source.setError( e);
        }
        catch( Throwable t)
        {
          source.setError( new IOException( t));
        }
      }
    }
  }

  @SneakyThrows
  private void uploadStream( InputStream isContent, int lSize, String sMd5)
  {
    final boolean bMarkSupported = isContent.markSupported();

    if( bMarkSupported)
    {
      // The readlimit of lSize keeps the mark valid for a full pass over the content, so reset can
      // restart it from the beginning.
      isContent.mark( lSize);
    }

    RetryController retry = new RetryController();

    while( true)
    {
      if( storage.cancelFlag.isSet())
      {
        throw new OperationCancelledException();
      }

      try
      {
        FilterInputStream encrypted;

        // When the storage is encrypted, the data flows through KeyedInputStream, then
        // EncryptedInputStream, then a 262144-byte buffer. Otherwise it passes only through
        // EncryptedInputStream.
        if( storage.isEncrypted())
        {
          KeyedInputStream keyed = new KeyedInputStream( isContent, storage.cipherKey);
          EncryptedInputStream enc = new EncryptedInputStream( keyed, storage.cipher, lSize);
          encrypted = new BufferedFilterStream( enc, 262144);
        }
        else
        {
          encrypted = new EncryptedInputStream( isContent, storage.cipher, lSize);
        }

        storage.uploader.upload( key, PathUtils.normalize( fileId), encrypted, 0L, lSize, false, sMd5);

        return;
      }
      catch( Throwable t)
      {
        // A retry needs both a rewindable stream and retries left. Exceptions are translated, and
        // only RetryableException results are retried. Errors that are not Exceptions skip the
        // translation and are retried.
        if( bMarkSupported && !retry.isExhausted())
        {
          if( t instanceof Exception)
          {
            Exception e = new UploadRetryCall( this).translate( (Exception) t);

            if( !( e instanceof RetryableException))
            {
              throw e;
            }
          }

          // The stream is rewound to the mark before waiting, so the next attempt sends the
          // content again from its first byte.
          isContent.reset();
          retry.waitForRetry( this);
        }
        else
        {
          throw t;
        }
      }
    }
  }

  /**
   * Uploads one part from the shared buffer and returns the part id given by the uploader. Any
   * Throwable is retried until RetryController is exhausted.
   */
  private String uploadChunk( int iPartNum, String sUploadId, byte[] buf, int lBytesRead, long lBytesUploaded, boolean bAllRead, String sMd5) throws OperationCancelledException
  {
    RetryController retry = new RetryController();

    while( true)
    {
      if( storage.cancelFlag.isSet())
      {
        throw new OperationCancelledException();
      }

      try
      {
        // The stream is rebuilt from buf on every attempt, so a retry needs no rewinding. buf must
        // stay unchanged until this method returns.
        ByteArrayInputStream bis = new ByteArrayInputStream( buf, 0, lBytesRead);
        FilterInputStream encrypted;

        if( storage.isEncrypted())
        {
          KeyedInputStream keyed = new KeyedInputStream( bis, storage.cipherKey);
          EncryptedInputStream enc = new EncryptedInputStream( keyed, storage.cipher, lBytesRead);
          encrypted = new BufferedFilterStream( enc, 262144);
        }
        else
        {
          encrypted = new EncryptedInputStream( bis, storage.cipher, lBytesRead);
        }

        String sRange;

        if( bAllRead)
        {
          sRange = lBytesUploaded + "-" + (lBytesUploaded + lBytesRead - 1) + "/" + (lBytesUploaded + lBytesRead);
        }
        else
        {
          sRange = lBytesUploaded + "-" + (lBytesUploaded + lBytesRead - 1) + "/*";
        }

        return storage.uploader.uploadPart( key, PathUtils.normalize( fileId), iPartNum, sUploadId, encrypted, sMd5);
      }
      catch( Throwable t)
      {
        if( retry.isExhausted())
        {
          throw t;
        }
        else
        {
          retry.waitForRetry( this);
        }
      }
    }
  }

  /**
   * Fills buf as far as the stream allows and returns the byte count, an end-of-stream flag and
   * the MD5 of exactly those bytes as hex.
   */
  private ChunkRead readChunk( InputStream is, byte[] buf) throws IOException
  {
    boolean bAllRead = false;
    int iTotalBytesRead = 0;

    // The reads repeat because read may return fewer bytes than asked for. The loop stops when the
    // buffer is full or read returns -1.
    do
    {
      int iBytesRead = is.read( buf, iTotalBytesRead, buf.length - iTotalBytesRead);

      if( iBytesRead == -1)
      {
        bAllRead = true;

        break;
      }

      iTotalBytesRead += iBytesRead;
    }
    while( iTotalBytesRead < buf.length);

    // The hash is taken before the peek below, so peeked bytes never count toward this chunk.
    byte[] hash = StringUtil.digest( buf, 0, iTotalBytesRead, DigestType.MD5);

    String sHash = HexEncoder.encode( hash);

    {
      // a full buffer may still be the end of the stream, so peek ahead
      if( !bAllRead && ( iTotalBytesRead == buf.length))
      {
        byte[] temp = new byte[ 1024];

        // Example with a 1000-byte buffer: exactly 1000 bytes of input gives -1 here, so the chunk
        // is the last one. With 1001 bytes, one byte is read and reset puts it back for the next
        // chunk. This needs a stream that supports mark.
        is.mark( temp.length);

        if( is.read( temp, 0, temp.length) == -1)
        {
          bAllRead = true;
        }
        else
        {
          is.reset();
        }
      }
    }

    return new ChunkRead( this, iTotalBytesRead, bAllRead, sHash);
  }

  private String key;

  private String fileId;

  private String fileName;

  private PipedStream source;

  private long expectedSize;

  private TrackedInputStream tracked;

  private String checksum;

  /**
   * Holds the first failure recorded by run; it stays null on success.
   */
  private IOException error;

  final GwsCloudStorage storage;
}
