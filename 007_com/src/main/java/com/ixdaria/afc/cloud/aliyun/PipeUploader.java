/*
 * Drains the read end of a pipe into an Aliyun object, using either one put request or a multipart
 * upload. run() reads through a PipeReader into a pooled buffer. Data shorter than one buffer goes
 * up with uploadStream; anything else is sent part by part with uploadPart, then completed, or
 * aborted on failure. Failures become an IOException handed to the pipe. On success the new file's
 * attribute is cached, and the pipe is closed in every case.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.aliyun.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.aliyun.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.restclient.PipeReader;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.util.Interruptible;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class PipeUploader implements Interruptible
{
    final AliyunCloudManager owner;

    private String bucketName;
    private String objectName;
    private String fileName;
    /**
     * A nonzero value up to owner.uploadBufferSize takes the direct single-put path in run(). Zero
     * or a larger value goes through the buffered path.
     */
    private long partSize;

    private String filePath;
    private PipeFactory pipe;
    private PipeReader pipeReader;
    /**
     * First failure seen by run(). When set, it is reported to the pipe instead of caching the
     * file attribute.
     */
    private IOException readException;

    PipeUploader(AliyunCloudManager owner, String bucketName, String objectName, String filePath, String fileName, PipeFactory pipe, long partSize)
    {
        this.owner = owner;
        this.readException = null;
        this.bucketName = bucketName;
        this.objectName = objectName;
        this.filePath = filePath;
        this.fileName = fileName;
        this.pipe = pipe;
        this.pipeReader = new PipeReader(pipe.getPipedInputStream());
        this.partSize = partSize;
    }

    @Override
    public void interrupt()
    {
        // notify() must be called while holding this object's monitor; it wakes one thread waiting
        // on it.
        synchronized (this)
        {
            notify();
        }
    }

    @Override
    public void run()
    {
        long totalSize = 0;

        try
        {
            // 1. singlepart stream upload
            if (0 != this.partSize && this.partSize <= owner.uploadBufferSize)
            {
                // Streams straight from the pipe with partSize as the declared length, without
                // buffering.
                this.uploadStream(pipeReader, (int) this.partSize);
                totalSize = this.partSize;
                return;
            }

            // 2. multipart upload
            byte[] buf = BufferPool.SINGLETON.allocByteArray(owner.uploadBufferSize);

            try
            {
                int cnt = 0;
                int len = 0;
                boolean isStop = false;

                while (true)
                {
                    // A short read just loops; the fill stops when the buffer is full or read
                    // returns -1.
                    cnt = this.pipeReader.read(buf, len, buf.length - len);
                    if (cnt == -1) isStop = true;
                    else len += cnt;

                    if (len < buf.length && !isStop)
                    {
                        continue;
                    }
                    else if (isStop)
                    {
                        // The whole stream fit in less than one buffer, so it is sent with one
                        // put. An empty stream becomes a zero-length put.
                        this.uploadStream(new ByteArrayInputStream(buf, 0, len), len);
                        totalSize = len;
                        return;
                    }

                    break;
                }

                int partCount = 1;
                boolean complete = false;
                CompleteMultipartUpload completeMultipartUpload = new CompleteMultipartUpload();

                String objKey = AliyunCloudManager.toObjectKey(filePath);
                // Starts only after a full buffer was read. A stream of exactly one buffer length
                // still becomes one part, since the next fill reads -1 with len 0 and ends the
                // loop.
                InitiateMultipartUploadResult initiateMultipartUploadResult = owner.initiateMultipartUpload(bucketName, objectName, objKey);

                try
                {
                    int times = 0;

                    while (len != 0)
                    {
                        // Checked before each part, so an interruption throws, leaves complete
                        // false and triggers the abort below.
                        if (owner.listener.isInterrupted())
                        {
                            throw new ListingInterruptedException();
                        }

                        String etag = uploadPart(partCount++, initiateMultipartUploadResult.getUploadId(), buf, len);

                        // partCount was already advanced, so partCount - 1 is the number just
                        // uploaded; parts are numbered from 1.
                        completeMultipartUpload.addPart(etag, String.valueOf(partCount - 1));

                        times++;
                        totalSize += len;

                        // no more data from pipe reader
                        if (isStop)
                        {
                            // The last fill reached the end of the stream, so this was the final,
                            // possibly short, part.
                            break;
                        }

                        // fill buffer again
                        len = 0;
                        while (true)
                        {
                            cnt = this.pipeReader.read(buf, len, buf.length - len);
                            if (cnt == -1)
                                isStop = true;
                            else
                                len += cnt;

                            if (len < buf.length && !isStop)
                            {
                                continue;
                            }

                            break;
                        }
                    }

                    complete = true;
                }
                finally
                {
                    String uploadId = initiateMultipartUploadResult.getUploadId();
                    if (complete)
                    {
                        try
                        {
                            owner.completeMultipartUpload(bucketName, objectName, objKey, uploadId, completeMultipartUpload);
                        }
                        catch (Throwable t)
                        {
                            // A failed completion still aborts the upload id before the error is
                            // rethrown.
                            owner.abortMultipartUpload(bucketName, objectName, objKey, uploadId);
                            throw t;
                        }
                    }
                    else
                    {
                        owner.abortMultipartUpload(bucketName, objectName, objKey, uploadId);
                    }
                }
            }
            finally
            {
                // The pooled buffer is returned even when initiation, a part or completion fails.
                BufferPool.SINGLETON.recycle(buf);
            }
        }
        catch (Throwable e)
        {
            // Only the first failure is kept. Other throwables are wrapped so the pipe receives an
            // IOException.
            if (readException == null)
            {
                if (e instanceof IOException)
                {
                    readException = (IOException) e;
                }
                else
                {
                    readException = new IOException(e);
                }
            }
        }
        finally
        {
            try
            {
                if (readException != null)
                {
                    // No attribute is cached for a failed upload.
                    pipe.setReadException(readException);
                }
                else
                {
                    // cache the attribute of the uploaded file
                    try
                    {
                        // Size is totalSize and the timestamp is the local time of caching, not a
                        // value reported by the server.
                        FileAttribute fileAttribute = new FileAttribute<>(fileName, FileSystemObjectType.FILE, System.currentTimeMillis(), totalSize, 0);
                        AliyunFileAttribute aliyunFileAtrribute = new AliyunFileAttribute(filePath, fileName, fileAttribute);
                        String filePathKey = CloudCache.toCacheKey(filePath);
                        owner.cacheHandler.put(filePathKey, aliyunFileAtrribute);
                    }
                    catch (Exception e)
                    {
                        // ignore cache failures
                    }
                }
            }
            finally
            {
                try
                {
                    // Closing runs whether or not the upload succeeded. A close failure is itself
                    // passed to the pipe, wrapped as an IOException if needed.
                    pipeReader.closePipe();
                }
                catch (IOException e)
                {
                    pipe.setReadException(e);
                }
                catch (Throwable t)
                {
                    pipe.setReadException(new IOException(t));
                }
            }
        }
    }

    private void uploadStream(InputStream contentStream, int contentLength) throws ListingInterruptedException
    {
        // The I/O context is passed only when owner.hasIoContext() is true, otherwise null.
        owner.restClient.putObject(bucketName, objectName, AliyunCloudManager.toObjectKey(filePath), contentStream, contentLength, (owner.hasIoContext() ? owner.ioContext : null), owner.listener, owner.client);
    }

    private String uploadPart(int partNumber, String uploadId, byte[] buf, int len) throws ListingInterruptedException
    {
        return owner.restClient.uploadPart(bucketName, objectName, AliyunCloudManager.toObjectKey(filePath), partNumber, uploadId, buf, len, (owner.hasIoContext() ? owner.ioContext : null), owner.listener, owner.client);
    }
}
