/*
 * Presents an open virtual disk as a seekable byte stream. With a ReadBuffer, reads are served
 * from read-ahead data, which is refilled with up to its capacity in sectors whenever the position
 * leaves the buffered range. Without one, reads go straight to the disk, and position and length
 * must then be sector aligned. Both paths call VddkDiskUtil.readSector with the stream's retry
 * policy, advance the shared position field and wrap failures in a host runtime exception after
 * optional library logging. close disconnects the disk only once.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.vmware.UnsupportedConfigException;
import com.ixdaria.afc.vmware.VMHostRuntimeException;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * Input stream reading a virtual disk through VDDK.
 */
public class VddkInputStream extends InputStream implements SeekableStream
{
	private VddkDiskManager diskManager;
	private String vmdkPath;
	private String fileName;
	private DiskHandle diskHandle;
	private RetryPolicy2 retryPolicy;
	
	private boolean closed;
	private long size;
	private long position;
	
	// Buffered mode read
	private ReadBuffer buffer;
	
	@Override
	public void seek(long payload)
	{
		// No bounds check: a position at or past size makes reads return -1, and a position
		// outside the buffered range triggers a refill.
		position = payload;
	}

	@Override
	public long length()
	{
		return size;
	}

	public long getPosition()
	{
		return position;
	}

	@Override
	public int read()
	{
		byte[] b = new byte[1];
		// Returns -1 at end of stream and masks the byte to the range 0 to 255.
		if (read(b, 0, 1) >= 0)
		{
			return b[0] & 0xff;
		}
		return -1;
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
		// Invalid arguments, including a zero length, return -1 as at end of stream rather than
		// throwing.
		if (b == null || off < 0 || off >= b.length || len <= 0 || len + off > b.length)
		{
			return -1;
		}
		
		if (position >= size)
		{
			return -1;
		}
		
		if (buffer != null)
		{
			// Read input from buffer
			int done = 0;
			int n = 0;
			// Loops until the request is filled or the disk end is reached, so one call can span
			// several buffer refills.
			while (len > 0 && position < size)
			{
				n = readBuffered(b, off + done, len);
				done += n;
				len -= n;
				position += n;
			}
			return done;
		}
		else
		{
			// Buffer-less read
			if (position != diskManager.alignToSector(position))
			{
				// Without a buffer the disk is read in whole sectors only, so with 512-byte
				// sectors a position such as 100 is refused.
				throw new VMHostRuntimeException("Un-expected seek position '" + position + "'");
			}
			
			long readLen = len;
			// The last read is clipped to the disk end and must still be a sector multiple; a
			// 4096-byte request at size minus 1024 becomes 1024.
			if (position + readLen > size)
			{
				readLen = size - position;
			}
			if (readLen != diskManager.alignToSector(readLen))
			{
				throw new VMHostRuntimeException("Un-expected length '" + readLen + "' (" + len + ")");
			}
			
			try
			{
				long sectorPos = diskManager.bytesToSectors(position);
				long sectors = diskManager.bytesToSectorsCeil(readLen);
				
				// Read using the common method
				VddkReadBuffer readBuffer = new VddkReadBuffer(b, off);
				VddkDiskUtil.readSector(
					diskManager, diskHandle, sectorPos, sectors, retryPolicy, readBuffer);
				
				// Calculate how much data is actually read
				int totalRead = readBuffer.getBufferedLength() - off;
				position += totalRead;
				return totalRead;
			}
			catch (Throwable t)
			{
				String errMsg = "Fail to read '"
					+ fileName + "' by VDDK input stream (Current Pos: "
					+ position + " , Read Len: " + len
					+ " , Total Size: " + size + ")";
				IOException ex = new VMHostRuntimeException(errMsg, t);
				
				// Logs through the library only when mountVolume with 1 returns true; the
				// exception is thrown either way.
				if (VddkDiskUtil.mountVolume(diskManager, 1))
				{
					VddkDiskUtil.logToLibrary(diskManager, ex.getMessage());
				}
				throw ex;
			}
		}
	}

	@SneakyThrows
	private int readBuffered(byte[] b, int off, int len)
	{
		if (buffer == null)
		{
			throw new UnsupportedConfigException(
				"[VddkDataInputStreamV2.readWithBuffer] Internal buffer is not enabled.");
		}
		
		// Clearing the ready flag sends this call into the refill branch below.
		if (buffer.data.isReady() 
			&& (position < buffer.bufferStart 
				|| position >= buffer.bufferStart + buffer.data.getBufferedLength()))
		{
			// When read position is moved out of the current buffered data
			// Re-fill with new data
			buffer.data.setReady(false);
		}
		
		try
		{
			if (buffer.data.isReady())
			{
				// Data is ready, just go ahead to prepare the output
				int offset = (int)(position - buffer.bufferStart);
				// The offset is the position inside the buffer: a buffer starting at 4096 with
				// position 5000 gives 904; the copy is capped by len and by the bytes left after
				// it.
				int bufferedLen = buffer.data.getBufferedLength() - offset;
				int actualLen = (len < bufferedLen) ? len : bufferedLen;
				
				// Copy the ready data to the output data buffer
				System.arraycopy(buffer.data.getBuffer(), offset, b, off, actualLen);
				return actualLen;
			}
			else
			{
				long diskLen = diskManager.bytesToSectors(size);
				
				long startSector = diskManager.bytesToSectors(position);
				long numSector = diskLen - startSector;
				// Reads from the current sector to the disk end, capped at capacity: size 10240
				// with shift 9 and position 4096 gives 20 minus 8, so 12 sectors before the cap.
				if (numSector >= buffer.bufferCapacity)
				{
					numSector = buffer.bufferCapacity;
				}
				
				// Prepare read buffer
				buffer.data.allocate((int)diskManager.sectorsToBytes(numSector));
				
				// Read disk sectors to buffer
				VddkDiskUtil.readSector(
					diskManager, diskHandle, startSector, numSector, retryPolicy, buffer.data);
				
				// Set buffered data starting position in the file
				buffer.bufferStart = position;
				
				// bufferStart was just set to the current position, so the copy starts at index 0
				// of the new data.
				int actualCopied = (buffer.data.getBufferedLength() < len) 
					? buffer.data.getBufferedLength() 
					: len;
				System.arraycopy(buffer.data.getBuffer(), 0, b, off, actualCopied);
				return actualCopied;
			}
		}
		catch (Throwable t)
		{
			String errMsg = "Fail to read '"
				+ fileName + "' by VDDK input stream (Current Pos: "
				+ position + " , Buffered Pos: " + buffer.bufferStart
				+ " , Total Size: " + size + ")";
			IOException ex = new VMHostRuntimeException(errMsg, t);
			
			if (VddkDiskUtil.mountVolume(diskManager, 1))
			{
				VddkDiskUtil.logToLibrary(diskManager, ex.getMessage());
			}
			throw ex;
		}
	}

	@Override
	@SneakyThrows
	public synchronized void close()
	{
		// The flag makes repeated calls no-ops, and it is set before disconnecting, so a failed
		// disconnect is not attempted again.
		if (closed)
		{
			return;
		}
		closed = true;
		
		try
		{
			VddkDiskUtil.disconnectDisk(diskManager, vmdkPath, fileName);
		}
		catch (Throwable t)
		{
			throw new VMHostRuntimeException("Fail to close input stream for '" + fileName + "'", t);
		}
	}

	public VddkDiskManager getDiskManager()
	{
		return diskManager;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getVmdkPath()
	{
		return vmdkPath;
	}
	
}
