/*
 * Downloads one full file on a background thread into a temporary RandomAccessFile and lets
 * readers block until enough bytes cover their segment. run decrypts the input, appends each read
 * under writeLock, then signals each waiter whose required size is now covered; readBytes reads
 * back under the same lock. At end of stream, waiters still pending fail with a size error. On an
 * I/O error or cancel, all waiters fail with that error, which later readBytes calls rethrow.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.ManagedTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

class DownloadTask implements ManagedTask {

    final SegmentHelper owner;

    private IOException downloadError;

    /**
     * Built once up front. cancel stores it as the download error and the run loop throws it after
     * cancel, so its message carries no sizes.
     */
    private IOException sizeError;

    private volatile RandomAccessFile outFile;

    /**
     * Guards the shared file pointer: the writer's seek and write, readBytes' seek and read, and
     * close all take it.
     */
    private final Object writeLock;

    private Idle idle;

    private volatile long bytesWritten;

    private boolean cancelled;

    private volatile boolean complete;

    private boolean closed;

    /**
     * -1 means the size is unknown and run reads to end of stream; otherwise reads are capped and
     * the loop stops once this many bytes are written.
     */
    private long expectedSize;

    private String tempDirPath;

    /**
     * Pending waiters keyed by the byte count each needs, iterated in ascending order; there is
     * one waiter per count.
     */
    private ConcurrentSkipListMap<Long, DownloadWaiter> waiters;

    public DownloadTask(SegmentHelper downloadVerifier, String sTempDir, long fileSize) {
        this.owner = downloadVerifier;
        this.downloadError = null;
        this.sizeError = new CloudInterruptedException("Downloaded full file does not meet required size "
                + ", sFullFilePath: " + owner.fullFilePath
                );
        this.writeLock = new Object();
        this.idle = new Idle();
        this.bytesWritten = 0L;
        this.cancelled = false;
        this.complete = false;
        this.closed = false;
        this.expectedSize = -1;
        this.waiters = new ConcurrentSkipListMap<Long, DownloadWaiter>();
        this.tempDirPath = sTempDir;
        this.expectedSize = fileSize;
    }

    /**
     * Does nothing once the download is complete. A new waiter for a count already registered
     * replaces the old one, which is signalled so its thread wakes instead of staying blocked.
     */
    synchronized void registerWaiter(long lRequiredSize, DownloadWaiter waiter) {
        if (this.complete) return;
        if (waiter == null) {
            throw new IllegalArgumentException(
                    "[DownloadTask.setRequiredSize] Required size check must provide lock"
                    );
        }
        DownloadWaiter oldWaiter = this.waiters.put(lRequiredSize, waiter);
        if (oldWaiter != null)
            oldWaiter.signalDone();
    }

    final DownloadWaiter getWaiter(long lRequiredSize) {
        return this.waiters.get(lRequiredSize);
    }

    final long getBytesWritten() {
        return this.bytesWritten;
    }

    final boolean isComplete() {
        return this.complete;
    }

    /**
     * Rethrows any stored download or cancel error before reading. Before run has opened the temp
     * file, returns without touching cData.
     */
    final void readBytes(byte[] cData, long segOffset, int iSegLength) throws IOException {
        if (this.downloadError != null) {
            throw this.downloadError;
        }
        if (this.outFile != null) {
            synchronized (this.writeLock) {
                outFile.seek(segOffset);
                try {
                    outFile.readFully(cData, 0, iSegLength);
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    throw ioe;
                }
            }
        }
    }

    /**
     * Signals waiters from the smallest count up and stops at the first one still out of reach:
     * with waiters at 100, 70000 and 200000 and 131072 bytes available, the first two are removed
     * and signalled and the third stays.
     */
    private void releaseWaiters(long bytesAvailable) {
        for (;;) {
            if (this.waiters.isEmpty())
                break;
            Map.Entry<Long, DownloadWaiter> e = this.waiters.firstEntry();
            if (e == null || e.getKey().longValue() > bytesAvailable)
                break;
            this.waiters.pollFirstEntry();
            e.getValue().signalDone();
        }
    }

    private IOException buildSizeError(long lRequiredSize, long lActualSize) {
        String sMsg;
        sMsg = "Downloaded full file does not meet required size"
                + ", sFullFilePath: " + this.owner.fullFilePath
                + ", lRequiredSize: " + lRequiredSize
                + ", lFileSize: " + lActualSize
                + ", sType: " + this.owner.type
                + ", sInJob: " + this.owner.inJob
                + ", sByJob: " + this.owner.byJob
                ;
        return new IOException(sMsg);
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Stores the cancel error before failing the waiters, so readers arriving later through
     * readBytes see the same error; then closes the file and wakes one thread waiting on this
     * task's monitor.
     */
    @Override
    public void cancel() {
        this.cancelled = true;
        this.downloadError = this.sizeError;
        failAllWaiters(sizeError);
        try {
            close();
        } catch (IOException e) {
            // ignore
        }
        synchronized (this) {
            notify();
        }
    }

    @Override
    public void run() {
        try {
            InputStream inOSS = this.owner.fileInfo.openInputStream(this.owner.inJob, this.owner.fullFilePath, this.owner.type, this.owner.byJob);
            InputStream in;
            try {
                in = this.owner.decryptor.decrypt(inOSS);
                in = this.owner.wrapInputStream(in, this.owner.fullFilePath);
            } catch (Throwable t) {
                // Any failure while decrypting or wrapping closes the raw stream and is reported
                // as an IOException carrying only the failure's message.
                try {
                    if (inOSS != null) inOSS.close();
                } catch (IOException closeError) {
                    // ignore
                }
                throw new IOException("Failed to decrypt full file \"" + this.owner.fullFilePath + "\". "
                        + "Reason=" + t.getMessage()
                        );
            }
            // A null stream, or one whose available reports -1, counts as a missing file: waiters
            // fail and the task ends before creating a temp file.
            if (in == null || in.available() == -1) {
                String sMsg = "[SegmentHelper.DownloadTask.run] Full file does not exist"
                        + ", sFullFilePath: " + this.owner.fullFilePath
                        + ", sType: " + this.owner.type
                        + ", sInJob: " + this.owner.inJob
                        + ", sByJob: " + this.owner.byJob
                        ;
                this.downloadError = new BackupException2(sMsg);
                failAllWaiters(this.downloadError);
                return;
            }

            if (tempDirPath != null) {
                File tmpDir = new File(tempDirPath);
                if (!FileUtil.exists(tmpDir)) {
                    FileUtil.mkdirs(tmpDir);
                }
            }
            File oFile = File.createTempFile(Long.toString(System.currentTimeMillis()), null,
                    new File(tempDirPath != null ? tempDirPath : "."));
            this.outFile = new RandomAccessFile(oFile, "rw");
            this.outFile.setLength(0);

            try {
                final byte[] cData = new byte[65536];
                for (;;) {
                    if (isCancelled()) {
                        throw sizeError;
                    }
                    int iLength = cData.length;
                    // do not read past the expected file size
                    if (-1L != this.expectedSize && this.expectedSize > this.bytesWritten
                            && iLength > this.expectedSize - this.bytesWritten) {
                        // Example: expectedSize 100000 with 65536 already written gives iLength
                        // 34464.
                        iLength = (int)(this.expectedSize - this.bytesWritten);
                    }
                    final int iRead = in.read(cData, 0, iLength);
                    // End of stream marks the download complete even when fewer than expectedSize
                    // bytes arrived; completeWaiters then fails whoever is left.
                    if (iRead < 0) {
                        this.complete = true;
                        break;
                    } else if (iRead == 0) {
                        // A read of zero bytes is retried after a 500 ms pause rather than treated
                        // as end of stream.
                        this.idle.sleep(500);
                    } else {
                        synchronized (this.writeLock) {
                            // readBytes moves the same file pointer, so the writer returns to the
                            // end of written data before appending.
                            if (this.outFile.getFilePointer() != this.bytesWritten) {
                                this.outFile.seek(this.bytesWritten);
                            }
                            this.outFile.write(cData, 0, iRead);
                            this.bytesWritten += iRead;
                        }
                        releaseWaiters(this.bytesWritten);
                        if (-1L != this.expectedSize && this.expectedSize <= this.bytesWritten) {
                            this.complete = true;
                            break;
                        }
                    }
                }
            } finally {
                in.close();
            }
            // Any waiter still registered here needs more bytes than the file produced, since
            // releaseWaiters already took every count up to bytesWritten.
            completeWaiters(this.bytesWritten);
        } catch (IOException ioe) {
            this.downloadError = ioe;
            failAllWaiters(ioe);
        }
    }

    public synchronized void completeWaiters(long lActualSize) {
        while (!waiters.isEmpty()) {
            Map.Entry<Long, DownloadWaiter> e = waiters.pollFirstEntry();
            e.getValue().failWith(buildSizeError(e.getKey().longValue(), lActualSize));
        }
    }

    public synchronized void failAllWaiters(IOException ioError) {
        while (!waiters.isEmpty()) {
            waiters.pollFirstEntry().getValue().failWith(ioError);
        }
    }

    /**
     * The closed flag makes repeated calls do nothing; closing under writeLock waits out any read
     * or write in progress.
     */
    public void close() throws IOException {
        if (this.closed) return;
        this.closed = true;
        if (this.outFile != null) {
            synchronized (this.writeLock) {
                this.outFile.close();
            }
        }
    }
}
