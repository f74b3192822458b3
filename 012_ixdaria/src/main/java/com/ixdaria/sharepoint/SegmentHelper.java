/*
 * Serves segment bytes for one full file, from a SegmentCache when present and otherwise from a
 * background download of the whole file. The first cache miss starts a DownloadTask on a daemon
 * thread. A miss that runs ahead of the download waits on a DownloadWaiter until enough bytes are
 * written, then reads them back from the task's temp file. cancel stops the task and pins fileSize
 * at -1.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.KeyProvider;

import java.io.IOException;
import java.io.InputStream;

public class SegmentHelper {
    volatile ChunkPathBuilder fileInfo;

    volatile String fullFilePath, inJob, type, byJob;

    private volatile DownloadTask downloadTask;

    private volatile boolean closed;

    KeyProvider decryptor;

    private String tempDir;

    /**
     * Copied into a DownloadTask when it is created; it becomes -1 after cancel, and -1 means no
     * size cap there.
     */
    private long fileSize;

    public void cancel() {
        if (this.closed) {
            return;
        }

        this.closed = true;

        if (this.downloadTask != null) {
            this.downloadTask.cancel();
        }
        this.fileSize = -1;
    }

    /**
     * Ignored after cancel; has no effect on a task already created.
     */
    public void setFileSize(long lSize) {
        if (-1L == this.fileSize) {
            return;
        }
        this.fileSize = lSize;
    }

    /**
     * Calls on one helper run one at a time, so only one task is started. While a caller waits for
     * the download only the waiter's monitor is released, so other callers queue here.
     */
    public synchronized int loadSegmentData(SegmentInfo segmentInfo, byte[] cData, SegmentQueue queue, SegmentCache fileCache) throws IOException {
        final String snapshotName = segmentInfo.getPathKey(queue.isAborted());
        final long lSegOffset = segmentInfo.getOffset();
        final int iSegLength = segmentInfo.getLength();
        if (segmentInfo.isIFDv3) {
            String sErr = "[SegmentHelper.loadSegmentData] Segment info is IFDv3, snapshotName: " + snapshotName + ", lSegOffset: " + lSegOffset + ", iSegLength: " + iSegLength;
            throw new BackupException2(sErr);
        } else {
            try {
                final int segmentId = segmentInfo.getDeltaBlockNumber();
                // The cache is keyed by delta block number; a hit skips the download entirely.
                boolean find = fileCache.readSegment(segmentId, cData, segmentInfo.getLength());
                if (!find) {
                    try {
                        readFromDownload(cData, lSegOffset, iSegLength);
                    } catch (IOException ioe) {
                        String sErr = "[SegmentHelper.loadSegmentData] Failed to open/read full file, sFullFilePath: " + this.fullFilePath
                                + ", sType: " + this.type
                                + ", sInJob: " + this.inJob
                                + ", sByJob: " + this.byJob
                                + ". Error=" + ioe.getMessage()
                                ;
                        throw new BackupException2(sErr, ioe);
                    } catch (InterruptedException ie) {
                        String sErr = "[SegmentHelper.loadSegmentData] Failed to open/read full file due to interrupted, sFullFilePath: " + this.fullFilePath
                                + ", sType: " + this.type
                                + ", sInJob: " + this.inJob
                                + ", sByJob: " + this.byJob
                                + ". Error=" + ie.getMessage()
                                ;
                        throw new CloudInterruptedException(sErr, ie);
                    }
                }
                return iSegLength;
            } catch (Exception ex) {
                // Wraps everything thrown above, including the two exceptions just built, in a
                // plain IOException; the IFDv3 error is outside this try and escapes unwrapped.
                throw new IOException("Failed to load segment data. Error="
                        + ex.getMessage(),
                        ex
                        );
            }
        }
    }

    private void readFromDownload(byte[] cData, long lSegOffset, int iSegLength) throws IOException, InterruptedException {
        if (this.downloadTask == null) {
            this.downloadTask = new DownloadTask(this, this.tempDir, this.fileSize);
            String sName = "[SegmentHelper.DownloadTask] sFullFilePath: " + this.fullFilePath;
            final Thread th = new Thread(Thread.currentThread().getThreadGroup(), downloadTask, sName);
            th.setDaemon(true);
            th.start();
        }

        // wait until the download has reached the end of the requested segment
        long lOffset = iSegLength + lSegOffset;
        // Example: offset 131072 and length 4096 wait until 135168 bytes are written, unless the
        // download is already complete.
        if (this.downloadTask.getBytesWritten() < lOffset && !this.downloadTask.isComplete()) {
            DownloadWaiter waiter = this.downloadTask.getWaiter(lOffset);
            // Reuses a pending waiter for the same end offset; a finished one would never be
            // signalled again, so a fresh one is made.
            if (waiter == null || waiter.isDone()) {
                waiter = new DownloadWaiter(this);
            }
            // Holding the waiter's monitor from registration until wait means signalDone, which
            // needs the same monitor, cannot run until this thread is waiting, so the signal is
            // not missed.
            synchronized (waiter) {
                this.downloadTask.registerWaiter(lOffset, waiter);
                waiter.wait();
                waiter.throwIfError();
            }
        }
        this.downloadTask.readBytes(cData, lSegOffset, iSegLength);
    }

    /**
     * Hook applied by DownloadTask after decryption; the base returns the stream unchanged.
     */
    protected InputStream wrapInputStream(InputStream in, String path) {
        return in;
    }
}
