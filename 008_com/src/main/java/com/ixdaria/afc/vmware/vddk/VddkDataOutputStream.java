/*
 * Writes a byte stream into a VDDK disk through fixed-size WriteCache blocks that only move
 * forward. The constructor opens the disk, writes the given meta data and starts a cache at offset
 * 0. write copies into the cache, and flushAndReset hands each full block either to a
 * WriteBehindTask on its own thread or straight to writeCacheBlock, then starts a new cache where
 * the old one ended. seek moves within the current block or flushes it and opens a block at the
 * target. close stops and joins the writer thread, writes the last block and closes the handle.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.io.SeekableOutput;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.VmwareException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class VddkDataOutputStream extends OutputStream implements SeekableOutput
{
    VddkLib vddkLib;

    private VddkDiskHandle diskHandle = null;

    private String diskName;
    private String filePath;

    private AbortableRequest handler;
    private boolean closed;
    private boolean writeBehind;
    private long totalWritten;

    private WriteCache writeCache;
    private int cacheSize;
    private Thread writeThread;
    private WriteBehindTask writeBehindTask;

    public VddkDataOutputStream(VddkLib vddkLib, String diskName, String filePath, List<String> metaData, AbortableRequest handler, int cacheSize, boolean writeBehind)
        throws VddkException
    {
        // Meta data is required before the disk is even opened, so an empty list fails without
        // touching VDDK.
        if (metaData == null || metaData.size() == 0) {
            throw new VddkException("Fail to create VDDK output stream", new VMOperationException("No meta data"));
        }
        diskHandle = VddkUtils.openDiskHandle(vddkLib, diskName, filePath, false, handler);

        if (!(diskHandle != null && (diskHandle.getSize() > 0))) {
            if (diskHandle != null) {
                try {
                    VddkUtils.closeDiskHandle(vddkLib, diskName, filePath);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
            throw new VddkException("Fail to create VDDK output stream", new VMOperationException("lVddkDiskManager is not valid"));
        }
        this.vddkLib = vddkLib;
        this.diskName = diskName;
        this.filePath = filePath;
        this.handler = handler;
        // Write the meta data to the disk.
        try {
            VddkUtils.writeMetaData(vddkLib, diskHandle, metaData);
        } catch (Throwable e) {
            try {
                // close runs here with no cache and no writer thread, so it only releases the disk
                // handle.
                this.close();
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            throw new VddkException("Fail to create VDDK output stream (Failed to write the meta data / create the data buffer)", e);
        }
        closed = false;
        totalWritten = 0;
        this.cacheSize = cacheSize;
        writeCache = new WriteCache(this, cacheSize, 0);
        this.writeBehind = writeBehind;
    }

    @Override
    public synchronized void seek(long position) throws IOException
    {
        if (writeCache == null) {
            throw new VmwareException("Fail to seek '" + position + "': Invalid cache");
        }
        // A seek inside the current block only moves its fill mark; seeking backward throws from
        // seekWithin.
        if (writeCache.seekWithin(position)) {
            return;
        }
        // The writer thread is created on first need, by the first write or by the first seek that
        // leaves the block.
        if (writeBehind && writeBehindTask == null) {
            writeBehindTask = new WriteBehindTask(this);
            writeThread = new Thread(writeBehindTask, "[VddkDataOutputStreamV2][WriteBehindThread] " + filePath);
            writeThread.start();
        }
        flushAndReset(position);
    }

    @Override
    public void write(int value) throws IOException
    {
        write(new byte[] { (byte) (value & 0xFF) }, 0, 1);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int length) throws IOException
    {
        if (closed) {
            return;
        }
        if (writeCache == null) {
            throw new VmwareException("Fail to write: Invalid cache");
        }

        if (!(buffer == null || (offset < 0) || offset >= buffer.length || length <= 0 || (length - offset) > buffer.length)) {
            if (writeBehind && writeBehindTask == null) {
                writeBehindTask = new WriteBehindTask(this);
                writeThread = new Thread(writeBehindTask, "[VddkDataOutputStreamV2][WriteBehindThread] " + filePath);
                writeThread.start();
            }
            while (length > 0) {
                // copyIn takes at most the room left in the block, so the loop alternates copy and
                // flush until the input is used up; each new block begins at the old block's
                // endOffset.
                int written = writeCache.copyIn(buffer, offset, length);

                if (writeCache.isFull()) {
                    flushAndReset(writeCache.endOffset());
                }

                offset += written;
                length -= written;
                totalWritten += written;
            }
        } else {
            throw new VmwareException("Fail to write: Invalid parameter");
        }
    }

    @Override
    public synchronized void close() throws IOException
    {
        if (closed) {
            return;
        }

        Throwable error = null;

        if (writeBehindTask != null) {
            writeBehindTask.stop();
            boolean interrupted = false;
            // Joins until the thread has really ended, remembering any interrupt and restoring it
            // afterwards so the caller still sees it.
            while (writeThread.isAlive()) {
                try {
                    writeThread.join();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

            // An error from the writer thread is kept, and the last block is then not written.
            if (writeBehindTask.error != null) {
                error = writeBehindTask.error;
            }
        }

        if (writeCache != null) {
            if (error == null) {
                try {
                    // Must run before closed is set below, because writeCacheBlock does nothing
                    // once closed is true.
                    writeCacheBlock(writeCache);
                } catch (Throwable e) {
                    error = e;
                }
            }

            writeCache.release();
            writeCache = null;
        }

        try {
            VddkUtils.closeDiskHandle(vddkLib, diskName, filePath);

            // closed is set only after the handle closes, so a failed handle close leaves the
            // stream open for another close call.
            closed = true;

            // The first error seen, from the thread or the final write, is rethrown only after the
            // handle is closed.
            if (error != null)
                throw error;

        } catch (Throwable e) {
            if (e instanceof IOException)
                throw (IOException) e;
            throw new VmwareException("Fail to close output stream for '" + filePath + "'", e);
        }
    }

    @Override
    public void setFileSize(long size) throws IOException
    {
        throw new IOException("File size is not editable");
    }

    private void flushAndReset(long offset) throws IOException
    {
        if (writeCache == null) {
            throw new VmwareException("Fail to flush: Invalid cache");
        }
        try {
            if (writeBehindTask != null) {
                try {
                    // On success the block belongs to the writer task, so it is dropped here
                    // without release; on failure it is released at once.
                    writeBehindTask.enqueue(writeCache);
                    writeCache = null;
                } catch (Throwable e) {
                    writeCache.release();
                    writeCache = null;
                    throw e;
                }
            } else {
                try {
                    writeCacheBlock(writeCache);
                } finally {
                    writeCache.release();
                    writeCache = null;
                }
            }
        } catch (Throwable e) {
            if (e instanceof IOException)
                throw (IOException) e;
            throw new VmwareException("Fail to flush output stream for '" + filePath + "'", e);
        }
        // Reached only when the old block was handed off or written.
        writeCache = new WriteCache(this, cacheSize, offset);
    }

    private void writeCacheBlock(WriteCache cache) throws IOException
    {
        if (cache == null || cache.data == null) {
            return;
        }

        // A block never given data, or left empty, writes nothing, e.g. a cache created by seek
        // and closed without writes.
        if (closed || cache.fill == 0) {
            return;
        }

        try {
            long sectorSize = vddkLib.sectorSize();
            if (sectorSize <= 0) {
                throw new VmwareException("Unexpected sector size '" + sectorSize + "'");
            }

            // The block start must be left unchanged by alignToSector before it is converted with
            // toDiskOffset and toDiskLength.
            if (cache.baseOffset != vddkLib.alignToSector(cache.baseOffset)) {
                throw new VmwareException("Target offset is not in unit of sector '" + sectorSize + "'");
            }
            long start = vddkLib.toDiskOffset(cache.baseOffset);
            long span = vddkLib.toDiskLength(cache.fill);
            VddkUtils.writeRange(vddkLib, diskHandle, start, span, cache.data, handler);
        } catch (Throwable e) {
            IOException e2 = new VmwareException(
                    "Fail to write '" + filePath + "' by VDDK output stream (Offset: " + cache.baseOffset + ", Length: " + cache.fill + ", Total Written Size: " +
                                                 totalWritten + ")",
                    e);

            if (VddkUtils.isLogEnabled(vddkLib, 1)) {
                VddkUtils.logMessage(vddkLib, e2.getMessage());
            }

            throw e2;
        }
    }

}
