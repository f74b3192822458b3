/*
 * Writes several backup files one after another into one shared chunk through ChunkedOutputStream.
 * Each file's bytes go through write, which refuses data that would overflow the current chunk.
 * close records where the file began in sharedBlockInfos and commits, or rewinds when the stream
 * is resumable. Callers register each file with addPendingFile, and flushBuffer checks that the
 * pending files and recorded starts line up end to end before closing the chunk. touch and
 * isActive track idleness against a timeout read once from a system property.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.aua.CloudManager;

/**
 * An output stream that writes several backup files into one shared block.
 *
 */
public class SharedBlockOutputStream extends ChunkedOutputStream {
    private static final String inactiveTimeProp = System.getProperty("com.ixdaria.afc.bfs.cloud.SharedBlockOutputStream.inactive.time");
    private static long inactiveTimeMillis = 60000;
    static {
        // The value is used as milliseconds; a non-positive or non-numeric value keeps the 60000
        // ms default, e.g. "5000" gives five seconds.
        if (inactiveTimeProp != null) {
            try {
                int inactiveTime = Integer.parseInt(inactiveTimeProp);
                if (inactiveTime > 0) {
                    inactiveTimeMillis = inactiveTime;
                }
            } catch (NumberFormatException e) {
                if (cloudDebug) {
                    e.printStackTrace();
                }
            }
        }
        if (cloudDebug) {
            System.out.println("[SharedBlockOutputStream] INACTIVE_TIME: " + inactiveTimeMillis);
        }
    }

    /**
     * One element is expected in each list per file placed in the chunk: close adds to
     * sharedBlockInfos and addPendingFile adds to pendingFiles, and flushBuffer requires equal
     * sizes.
     */
    private final List pendingFiles;
    private final List sharedBlockInfos;

    /**
     * Bytes written for the current file since its last close or rewind.
     */
    private volatile int thisBlockWritten = 0;
    private volatile long thisBlockStartOffset = 0;
    private volatile long lastActiveTime = System.currentTimeMillis();

    public SharedBlockOutputStream(ChunkPathBuilder cy, DestCloudMap map, BackupFile file, int len, byte[] buf, Runnable toInvoke) throws BackupFileException {
        super(cy, map, file, len, buf, toInvoke);
        pendingFiles = Collections.synchronizedList(new ArrayList(256)); // Backup file
        sharedBlockInfos = Collections.synchronizedList(new ArrayList(256));
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException  {
        // Example: chunkSize 1000 with bufferCount 900 leaves remain 100, so a 150-byte write
        // throws; a file's bytes must fit in the current chunk.
        int remain = chunkSize - bufferCount;
        if (remain < len) {
            throw new IOException("[SharedBlockOutputStream.write] File cannot use SharedBlockOutputStream, chunk wrote size = " + bufferCount + ", chunk remain = " + remain + ", current offset = " + off + ", length = " + len + ", MAX_CHUNK_SIZE = " + chunkSize + ", iThisBlockWritten = " + thisBlockWritten + ", lThisBlockStartOffset = " + thisBlockStartOffset);
        }

        super.write(buf, off, len);
        thisBlockWritten += len;
    }

    @Override
    public void close() throws IOException {
        // A resumable stream drops the current file's bytes through rewind and records no start,
        // so a retry begins at the same offset.
        if (getResumable()) {
            rewind(thisBlockWritten);
            thisBlockWritten = 0;
            return;
        }

        // save the start offset of this block in the shared block
        int thisBlockSize = bufferCount - thisBlockWritten;
        LongPair sharedBlock = new LongPair(thisBlockSize);
        sharedBlockInfos.add(sharedBlock);

        // an empty block still takes one byte in the shared block
        if (thisBlockWritten == 0) {
            // The padding byte goes through write, so it can fail on a full chunk and it advances
            // bufferCount for the next file's start.
            byte[] buf = new byte[1];
            write(buf, 0, buf.length);
        }
        thisBlockWritten = 0;

        if (stream != null && fileOutput != null) {
            // Commit fixes the bytes written so far; a committed position other than bufferCount
            // throws.
            fileOutput.commit();
            if (bufferCount != fileOutput.getPosition()) {
                throw new IOException("[SharedBlockOutputStream.close] Commit to offset " + bufferCount + " failed for Shared block \"" + path + "\". CurrentPos=" + fileOutput.getPosition());
            }
        }
    }

    /*
     * flush() is disabled; the data is sent by flushBuffer()
     */
    @Override
    public void flush() throws IOException {
        throw new IOException("[SharedBlockOutputStream.flush] Please call send() to flush all data");
    }

    /**
     * Checks that recorded starts and each pending file's block start chain from 0, e.g. sizes 750
     * and 151 give starts 0 and 750 and must end at bufferCount 901; super.close runs in finally
     * even when a check throws.
     */
    public void flushBuffer() throws IOException {
        try {
            if (pendingFiles.size() != sharedBlockInfos.size()) {
                String msg = "[SharedBlockOutputStream.send] Unmatched pending backup files and shared block infos array size. Expected=" + sharedBlockInfos.size() + " Actual=" + pendingFiles.size() + " info=" + sharedBlockInfos + " pending=" + pendingFiles;
                throw new IOException(msg);
            }

            int iNextBlockStart = 0;
            // The loop holds the pendingFiles lock while it indexes both lists.
            synchronized (pendingFiles) {
                for (int i = 0; i < pendingFiles.size(); i++) {
                    LongPair blockInfo = (LongPair) sharedBlockInfos.get(i);
                    // sharedBlockInfos start offset must start from the last sharedBlockInfos end offset
                    int iSharedBlockStart = blockInfo.getStart();
                    if (iNextBlockStart != iSharedBlockStart) {
                        String msg = "[SharedBlockOutputStream.send] (iNextBlockStart != iSharedBlockStart) Shared block start in shared blocks must start from previous block offset. iNextBlockStart=" + iNextBlockStart + " iSharedBlockStart=" + iSharedBlockStart + " info=" + sharedBlockInfos + " pending=" + pendingFiles;
                        throw new IOException(msg);
                    }

                    // backup file start offset must be the same as the last backup file save end offset
                    PendingFile pending = (PendingFile) pendingFiles.get(i);
                    BackupFile file = pending.getFile();
                    int iThisBlockStart = file.getBlockStart();
                    if (iNextBlockStart != iThisBlockStart) {
                        String msg = "[SharedBlockOutputStream.send] (iNextBlockStart != iThisBlockStart) Next backup file block start in shard blocks must start from previous block offset. iNextBlockStart=" + iNextBlockStart + " iThisBlockStart=" + iThisBlockStart + " info=" + sharedBlockInfos + " pending=" + pendingFiles;
                        throw new IOException(msg);
                    }
                    iNextBlockStart += file.getBlockSize();
                }
            }

            // After looping, iNextBlockStart must be equals to iCurrentChunkSize
            if (bufferCount != iNextBlockStart) {
                String msg = "[SharedBlockOutputStream.send] (iCurrentChunkSize!=iNextBlockStart) The last shared block must have saved all its data in shared block. iNextBlockStart=" + iNextBlockStart + " iCurrentChunkSize=" + bufferCount + " info=" + sharedBlockInfos + " pending=" + pendingFiles;
                throw new IOException(msg);
            }
        } finally {
            super.close();
        }
    }

    public List getSharedBlockInfos() {
        return sharedBlockInfos;
    }

    public int getThisBlockWritten() {
        return thisBlockWritten;
    }

    public int getCurrentChunkSize() {
        return bufferCount;
    }

    public void addPendingFile(String tag, BackupFile file) {
        pendingFiles.add(new PendingFile(tag, file));
    }

    public List getPendingFiles() {
        return pendingFiles;
    }

    public BackupFile getFile() {
        return file;
    }

    public void setFile(BackupFile file) {
        this.file = file;
        // The new file takes this stream's chunk list, so chunks recorded later belong to it.
        this.file.setChunks(chunkList);
    }

    public int getBlockLimit() {
        return destId;
    }

    public void addWritten(long written) {
        bytesWritten += written;
    }

    @Override
    protected void notifyFailure(FileStatistics stats) {
        // Removes every pending file permanently through the manager, because all of them share
        // the failed chunk.
        if (pendingFiles.isEmpty()) {
            return;
        }

        synchronized (pendingFiles) {
            Iterator iter = pendingFiles.iterator();
            while (iter.hasNext()) {
                PendingFile pf = (PendingFile) iter.next();
                manager.removeBackupFile(pf.getFile(), stats, false, true, new DeleteOptions(DeleteMode.PERMANENT, manager.isDropboxBusinessMigrationCompleted()));
            }
        }
    }

    @Override
    protected int isIdle() {
        // Returns the pending file count rather than a flag; 0 means no file has been registered.
        return pendingFiles.size();
    }

    @Override
    public void setBytesWritten(long bw) {
        // do nothing, not support.
    }

    public long getStartOffset() {
        return thisBlockStartOffset;
    }

    public void setStartOffset(long lStartOffset) {
        thisBlockStartOffset = lStartOffset;
    }

    @Override
    protected void rewind(int replay) throws IOException {
        // Aligns the underlying output with bufferCount after super.rewind, by rollback, by
        // reopening the file, or by seeking, depending on what the stream supports; a replay of 0
        // or less does nothing.
        if (replay <= 0) {
            // Nothing to do.
            return;
        }

        super.rewind(replay);

        if (stream != null) {
            if (fileOutput != null) {
                fileOutput.rollback();
                rewound = true;
                // Rollback must land exactly at bufferCount; any other position throws.
                if (bufferCount != fileOutput.getPosition()) {
                    throw new IOException("[SharedBlockOutputStream.setChunkedPointer] Rollback to offset " + bufferCount + " failed for Shared block \"" + path + "\". CurrentPos=" + fileOutput.getPosition());
                }

            } else if (!(stream instanceof SeekableStream)) {
                // reopen the stream at the current chunk size

                CloudManager cm = destination.getCloudManager(0L);
                String parent = FileUtil.getParentPath(path);
                String child = FileUtil.getFileName(path);

                stream.close();
                // The manager is cast to LocalFileSystem and the file reopened at bufferCount;
                // fileOutput becomes null, so later commit and rollback steps are skipped.
                stream = ((LocalFileSystem) cm).openFile(parent, child, bufferCount);
                fileOutput = null;

            } else {
                ((SeekableStream) stream).seek(bufferCount);
            }
        }
    }

    @Override
    public void handleFailure(FileStatistics stats) {
        // do nothing here
    }

    public void commitAll(FileStatistics stats) {
        // Runs the base class notifyFailure, bypassing the override above that deletes pending
        // files.
        super.notifyFailure(stats);
    }

    @Override
    protected void onFinish() {
        // do nothing
    }

    @Override
    protected boolean isSingleStream() {
        return true;
    }

    /*
        Methods for Checking the activeness of the active instance
    */

    public void touch() {
        lastActiveTime = System.currentTimeMillis();
    }

    public boolean isActive(long time) {
        // Active while no more than inactiveTimeMillis has passed since the last touch or
        // construction; with the 60000 ms default, 60000 ms is still active and 60001 ms is not.
        return (time - lastActiveTime) <= inactiveTimeMillis;
    }
}
