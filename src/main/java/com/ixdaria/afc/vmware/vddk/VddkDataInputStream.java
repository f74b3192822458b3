/*
 * Exposes one virtual disk as a seekable byte stream backed by VddkManager sector reads. The
 * constructor opens the disk and chooses one of two read modes. With a positive buffer size, reads
 * go through readWithBuffer, which caches a run of whole sectors in ReadBuffer2 and serves later
 * reads from it. Otherwise each read must start on a sector boundary and cover whole sectors, with
 * only the final read at end of disk allowed to be shorter. Both modes advance the single position
 * cursor, seek only moves it, and close disconnects the disk once.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.AppIoException;
import com.ixdaria.sharepoint.ConfigRuntimeException;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;

public class VddkDataInputStream extends InputStream implements SeekableStream
{
	
	// task details
	private VddkDiskManager diskManager;
	private String diskPath;
	private String diskName;
	private NativeHandle diskHandle = null;
	private RetryPolicy accessConfig;
	
	// stream state
	private boolean closed;
	private long totalSize;
	private long position;
    
    // buffer control
    private ReadBuffer2 buffer;

	public VddkDataInputStream(VddkDiskManager diskManager, String vmMountPoint, String diskPath, long size, long bufferSize, RetryPolicy accessConfig)
		throws VddkException
	{
		this.diskHandle = VddkManager.openVirtualDisk(diskManager, vmMountPoint, diskPath, true, accessConfig);
        if (diskHandle == null || diskHandle.getHandle() <= 0)
            throw new VddkException("Fail to create VDDK inputstream", new AppException("vddkDiskManagerHandle is not valid"));

		this.diskManager = diskManager;
		// diskPath holds the VM mount point and diskName holds the disk path; close passes them to
		// disconnectVmDisk in that order.
		this.diskPath = vmMountPoint;
		this.diskName = diskPath;
		this.accessConfig = accessConfig;
		this.closed = false;
		this.totalSize = size;
		this.position = 0;
        // The buffer capacity is kept in sectors, rounded up. With 512-byte sectors, a bufferSize
        // of 1000 gives 2 sectors. Zero or a negative size disables buffering, so read takes the
        // sector-aligned path.
        if (bufferSize > 0)
            this.buffer = new ReadBuffer2(diskManager.bytesToSectorsRoundUp(bufferSize));
        else
            this.buffer = null;
	}

	@Override
	public long length() { return getTotalSize(); } // SeekableStream's name

	public long getTotalSize()
	{
		return totalSize;
	}

	@Override
	public void seek(long pos)
	{
		this.position = pos;
	}

	@Override
	public int read()
	{
		byte[] buf = new byte[1];
		int result = read(buf, 0, 1);
		// Masking to 0..255 keeps a 0xFF byte from being read as the -1 end marker.
		return result >= 0 ? (buf[0] & 0xFF) : -1;
	}
	
	@Override
	public int read(byte[] b)
	{
		return read(b, 0, b.length);
	}

	@Override
	@SneakyThrows
	public int read(byte[] b, int off, int len)
	{
        // Invalid arguments return -1 in the same way as end of disk, without throwing. This
        // includes len 0 and off equal to b.length.
        if (b == null || off < 0 || off >= b.length || len <= 0 || len + off > b.length || this.position >= this.totalSize)
            return -1;

        if (this.buffer != null)
        {
            int result = 0;
            // Each pass copies at most what the current cache holds, so a request that crosses the
            // cache end loops and refills. For example, with a 4096-byte cache at 0 and position
            // 4000, a 200-byte read first copies 96 bytes, then refills at 4096 for the other 104.
            // The loop stops early at totalSize and returns the bytes copied so far.
            while (len > 0 && this.position < this.totalSize)
            {
                int readLen = readWithBuffer(b, off + result, len);
                result += readLen;
                len -= readLen;
                this.position += readLen;
            }
            return result;
        }
        else
        { // sector aware block code, not buffer
            // ensure seek position at sector boundary
            if (this.position != this.diskManager.roundUpToSector(this.position))
                throw new AppIoException("Un-expected seek position '" + this.position + "'");

            // ensure read length is sector boundary or it is the end of file
            long readLen = len;
            // The length is clipped to the bytes left and must still be a sector multiple
            // afterwards. With 512-byte sectors and totalSize 10240, a 4096-byte read at 9728
            // becomes 512 and passes. A read of 1000 bytes at position 0 throws.
            if (this.position + readLen > this.totalSize)
                readLen = this.totalSize - this.position;
            if (readLen != this.diskManager.roundUpToSector(readLen))
                throw new AppIoException("Un-expected length '" + readLen + "' (" + len + ")");

            try
            {
                long startSector = this.diskManager.bytesToSectors(this.position);
                long readSector = this.diskManager.bytesToSectorsRoundUp(readLen);
                ReadBuffer rb = new ReadBuffer(b, off);
                VddkManager.readSectors(this.diskManager, this.diskHandle, startSector, readSector, this.accessConfig, rb);
                // The count is the ReadBuffer's buffered length minus off, because that buffer was
                // built to start filling b at index off.
                int result = rb.getBufferedLen() - off;
                this.position += result;
                return result;
            }
            catch (Throwable t)
            {
                // Any failure in the sector read is rewrapped with the disk name and stream state.
                // It is logged through the manager when that manager supports feature 1, then
                // rethrown. @SneakyThrows lets the checked IOException leave a method that
                // declares no exceptions.
                StringBuilder msg = new StringBuilder();
                msg.append("Fail to read '").append(this.diskName).append("' by VDDK input stream");
                msg.append(" (Current Pos: ").append(this.position);
                msg.append(" , Read Len: ").append(len);
                msg.append(" , Total Size: ").append(this.totalSize);
                msg.append(")");

                IOException ioe = new AppIoException(msg.toString(), t);
                if (VddkManager.supportsFeature(this.diskManager, 1))
                    VddkManager.logMessage(this.diskManager, ioe.getMessage());
                throw ioe;
            }
        }
    }

    /**
     * Copies bytes starting at position into b, refilling the cache first on a miss, and returns
     * the count copied. That count is at most len and at most what the cache holds past position.
     * This method never advances position; read does that.
     */
    @SneakyThrows
    private int readWithBuffer(byte[] b, int off, int len)
    {
        if (this.buffer == null)
            throw new ConfigRuntimeException("[VddkDataInputStreamV2.readWithBuffer] Internal buffer is not enabled.");

        if (this.buffer.data.isComplete())
        {
            // discard the buffered data if it does not contain the seek position
            if (this.position < this.buffer.bufferPos || this.position >= this.buffer.bufferPos + this.buffer.data.getBufferedLen())
            {
                this.buffer.data.setComplete(false);
            }
        }

        try
        {
            if (this.buffer.data.isComplete())
            { // optimize: only read from buffered data without call VDDK

                // determine the result length in buffer
                int bufferPos = (int) (this.position - this.buffer.bufferPos);
                int bufferLen = this.buffer.data.getBufferedLen() - bufferPos;
                len = len < bufferLen ? len : bufferLen;

                // copy buffered data
                System.arraycopy(this.buffer.data.getBuffer(), bufferPos, b, off, len);
                return len;
            }
            else
            {
                // determine the result length in buffer
                long startSector = this.diskManager.bytesToSectors(this.position);
                long lastSector = this.diskManager.bytesToSectors(this.totalSize);
                long bufferSector = lastSector - startSector;
                bufferSector = bufferSector < this.buffer.bufferSize ? bufferSector : this.buffer.bufferSize;

                this.buffer.data.allocate((int) this.diskManager.sectorsToBytes(bufferSector));
                VddkManager.readSectors(this.diskManager, this.diskHandle, startSector, bufferSector, this.accessConfig, this.buffer.data);
                // The data starts at startSector, so an unaligned position skips into the buffer.
                this.buffer.bufferPos = this.diskManager.sectorsToBytes(startSector);
                int skip = (int) (this.position - this.buffer.bufferPos);

                // Continuing that example, skip is 1000 - 512 = 488, so at most 4096 - 488 = 3608
                // bytes are copied.
                len = this.buffer.data.getBufferedLen() - skip < len ? this.buffer.data.getBufferedLen() - skip : len;
                System.arraycopy(this.buffer.data.getBuffer(), skip, b, off, len);
                return len;
            }
        }
        catch (Throwable t)
        {
            // Failures here are reported with the cache start instead of the read length and are
            // otherwise handled the same way as in read.
            StringBuilder msg = new StringBuilder();
            msg.append("Fail to read '").append(this.diskName).append("' by VDDK input stream");
            msg.append(" (Current Pos: ").append(this.position);
            msg.append(" , Buffered Pos: ").append(this.buffer.bufferPos);
            msg.append(" , Total Size: ").append(this.totalSize);
            msg.append(")");

            IOException ioe = new AppIoException(msg.toString(), t);
            if (VddkManager.supportsFeature(this.diskManager, 1))
                VddkManager.logMessage(this.diskManager, ioe.getMessage());
            throw ioe;
        }
    }

	@Override
	@SneakyThrows
	public synchronized void close()
	{
		// close can safely be called more than once and is synchronized. closed is set before the
		// disconnect, so a disconnect that throws is not retried by a later close.
		if (closed)
			return;
		
		closed = true;
		try
		{
			VddkManager.disconnectVmDisk(this.diskManager, this.diskPath, this.diskName);
		}
		catch (Throwable t)
		{
			throw new AppIoException("Fail to close input stream for '" + this.diskName + "'", t);
		}
	}
	
	public VddkDiskManager getDiskManager()
	{
		return diskManager;
	}

	public String getDiskName()
	{
		return diskName;
	}

	public String getDiskPath()
	{
		return diskPath;
	}

}
