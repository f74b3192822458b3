/*
 * Reads a VDDK disk as a seekable byte stream of a caller-given size, either straight from the
 * disk in sector-aligned requests or through a read-ahead block. The constructor opens the disk
 * handle and fails unless it has a positive size. seek only moves filePointer, and each read
 * converts it with vddkLib.toDiskOffset before calling VddkUtils.readRange. With a buffer, read
 * loops over readWithBuffer, which copies from or refills the block, and read advances filePointer
 * by each returned count.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.VmwareException;
import com.ixdaria.afc.vmware.VmwareStateException;
import java.io.IOException;
import java.io.InputStream;

public class VddkDataInputStream extends InputStream implements SeekableInput
{
    private VddkLib vddkLib;

    private VddkDiskHandle diskHandle = null;

    private String diskName;
    private String filePath;
    private boolean closed;
    private long fileSize;
    private long filePointer;

    private AbortableRequest handler;

    private ReadAheadBuffer readBuffer;

    public VddkDataInputStream(VddkLib vddkLib, String diskName, String filePath, long fileSize, long bufferSize, AbortableRequest handler)
        throws VddkException
    {
        // The handle is checked before any other field is set, so on failure only the handle
        // itself is closed before the exception is thrown.
        diskHandle = VddkUtils.openDiskHandle(vddkLib, diskName, filePath, true, handler);

        if (diskHandle != null && (diskHandle.getSize() > 0)) {
            this.vddkLib = vddkLib;
            this.diskName = diskName;
            this.filePath = filePath;
            this.handler = handler;
            closed = false;

            this.fileSize = fileSize;
            filePointer = 0L;

            if (bufferSize > 0) {
                // A positive bufferSize sends every read down the read-ahead path; zero or
                // negative reads straight from the disk and imposes the alignment checks below.
                readBuffer = new ReadAheadBuffer(vddkLib.toDiskLength(bufferSize));
            } else {
                readBuffer = null;
            }
        } else {
            if (diskHandle != null) {
                try {
                    VddkUtils.closeDiskHandle(vddkLib, diskName, filePath);
                } catch (Throwable e) {
                    // The failure to create the stream is reported below.
                }
            }
            throw new VddkException("Fail to create VDDK inputstream",
                                    new VMOperationException("vddkDiskManagerHandle is not valid"));
        }

    }

    @Override
    public long getFileSize()
    {
        return fileSize;
    }

    @Override
    public void seek(long position)
    {
        // No range or alignment check happens here; a pointer at or past fileSize makes read
        // return -1, and on the unbuffered path a pointer that floorToSector would change fails
        // the next read.
        this.filePointer = position;
    }

    @Override
    public long getFilePointer()
    {
        return filePointer;
    }

    @Override
    public int read() throws IOException
    {
        byte[] buf = new byte[1];
        // Masks the byte to 0..255 so a stored 0xFF is not confused with the -1 end marker.
        return (read(buf, 0, 1) >= 0) ? (buf[0] & 0xFF) : -1;
    }

    @Override
    public int read(byte[] buffer) throws IOException
    {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        // Bad arguments and end of data both return -1 rather than throwing, so callers cannot
        // tell them apart.
        if (buffer == null || (offset < 0) || (offset >= buffer.length) || (length <= 0) || ((length + offset) > buffer.length) || (filePointer >= fileSize)) {
            return -1;
        }

        if (readBuffer != null) {
            int total = 0;
            // Each pass serves at most what one block holds past the pointer, so a request
            // crossing the block end refills it. Example: 300 bytes asked with 100 left in the
            // block copy 100, then refill and copy 200.
            while ((length > 0) && (filePointer < fileSize)) {
                int n = readWithBuffer(buffer, offset + total, length);
                total += n;
                length -= n;
                filePointer += n;
            }

            return total;
        } else {
            // Without a buffer both the position and the clamped length must be left unchanged by
            // floorToSector, else a VmwareException is thrown before any disk access.
            if (filePointer != vddkLib.floorToSector(filePointer)) {
                throw new VmwareException("Un-expected seek position '" + filePointer + "'");
            }

            long len = length;
            // The last read is clamped to fileSize, e.g. pointer 900, length 200, size 1000 gives
            // len 100, which must still pass the check below.
            if ((filePointer + len) > fileSize) {
                len = fileSize - filePointer;
            }

            if (len != vddkLib.floorToSector(len)) {
                throw new VmwareException("Un-expected length '" + len + "' (" + length + ")");
            }

            try {
                long start = vddkLib.toDiskOffset(filePointer);
                long span = vddkLib.toDiskLength(len);

                ArrayCursor cursor = new ArrayCursor(buffer, offset);
                VddkUtils.readRange(vddkLib, diskHandle, start, span, handler, cursor);

                // The count is taken from how far the cursor moved, not from the requested length.
                int n = cursor.position() - offset;
                filePointer += n;

                return n;
            } catch (Throwable e) {
                IOException e1 = new VmwareException(
                        "Fail to read '" + filePath + "' by VDDK input stream (Current Pos: " + filePointer + " , Read Len: " + length + " , Total Size: " + fileSize + ")",
                        e);
                // The message is logged only when VDDK logging at level 1 is enabled; the thrown
                // exception carries position, request and size either way.
                if (VddkUtils.isLogEnabled(vddkLib, 1)) {
                    VddkUtils.logMessage(vddkLib, e1.getMessage());
                }

                throw e1;
            }
        }
    }

    /**
     * Copies from the read-ahead block when filePointer lies inside it. Otherwise it refills the
     * block starting at the sector holding filePointer. It never advances filePointer; the caller does that with the
     * returned count.
     */
    private int readWithBuffer(byte[] buffer, int offset, int length) throws IOException
    {
        if (readBuffer == null) {
            throw new VmwareStateException("[VddkDataInputStreamV2.readWithBuffer] Internal buffer is not enabled.");
        } else {
            // Drops the block when the pointer falls outside bufferStart up to bufferStart plus
            // its size, e.g. after a seek, so bytes from another range are never served.
            if (readBuffer.cache.isFilled() && ((filePointer < readBuffer.bufferStart) || (filePointer >= (readBuffer.bufferStart + readBuffer.cache.size())))) {
                readBuffer.cache.setFilled(false);
            }

            try {
                if (readBuffer.cache.isFilled()) {
                    // Example: bufferStart 4096, block size 8192, pointer 5000 gives inBuffer 904
                    // and available 7288; a 100-byte request copies 100.
                    int inBuffer = (int) (filePointer - readBuffer.bufferStart);
                    int available = readBuffer.cache.size() - inBuffer;

                    int copyLength;
                    if (length < available) {
                        copyLength = length;
                    } else {
                        copyLength = available;
                    }

                    System.arraycopy(readBuffer.cache.data(), inBuffer, buffer, offset, copyLength);
                    return copyLength;
                } else {
                    long start = vddkLib.toDiskOffset(filePointer);
                    // Limits the refill to what is left before fileSize, so the block never
                    // reaches past the end of the stream.
                    long remaining = vddkLib.toDiskOffset(fileSize) - start;
                    long fill = readBuffer.capacity;
                    if (remaining < fill) {
                        fill = remaining;
                    }

                    readBuffer.cache.setSize((int) vddkLib.floorToSectorLength(fill));

                    VddkUtils.readRange(vddkLib, diskHandle, start, fill, handler, readBuffer.cache);

                    // The block now starts at the sector holding the current pointer, so the copy
                    // below takes from the pointer's offset within that sector.
                    readBuffer.bufferStart = vddkLib.floorToSector(filePointer);

                    int skip = (int) (filePointer - readBuffer.bufferStart);
                    int copied = (readBuffer.cache.size() - skip) < length ? (readBuffer.cache.size() - skip) : length;
                    System.arraycopy(readBuffer.cache.data(), skip, buffer, offset, copied);
                    return copied;
                }
            } catch (Throwable e) {
                IOException e1 = new VmwareException("Fail to read '" + filePath + "' by VDDK input stream (Current Pos: " + filePointer + " , Buffered Pos: " +
                                                      readBuffer.bufferStart + " , " + "Total Size: " + fileSize + ")", e);

                if (VddkUtils.isLogEnabled(vddkLib, 1)) {
                    VddkUtils.logMessage(vddkLib, e1.getMessage());
                }
                throw e1;
            }
        }
    }

    @Override
    public synchronized void close() throws IOException
    {
        if (closed) {
            return;
        }

        // closed is set before the handle is closed, so a failing close is not retried by a later
        // call.
        closed = true;

        try {
            VddkUtils.closeDiskHandle(vddkLib, diskName, filePath);

        } catch (Throwable e) {
            throw new VmwareException("Fail to close input stream for '" + filePath + "'", e);
        }
    }

    public VddkLib getVddkLib()
    {
        return vddkLib;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public String getDiskName()
    {
        return diskName;
    }
}
