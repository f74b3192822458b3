/*
 * Streams a virtual disk file from start to end while keeping a CRC32 of every raw byte read. With
 * no output it is a plain checksummed read. With an output, bytes before dataOffset pass through
 * unchanged, and from dataOffset on a BlockReader takes over, given the output and a block-sized
 * rolling checksum. totalRead drives both the switch point and the progress percentage.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.delta.BlockReader; // v7 obcs.BlockInputStream: the block checksum list writer (as built DeltaReadStream uses it)
import com.ixdaria.afc.delta.RollingChecksum2; // v7 obcs.BlockBuffer: the block-sized rolling window
import com.ixdaria.obcs.UserInputStream;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class VirtualHardDisk$VirtualDiskInputStream extends UserInputStream
{
	private InputStream source;
	private DataOutputStream output;
	private BlockReader blockStream = null;
	private long totalRead, diskSize;
	private long dataOffset = 0;
	private int blockSize = 0;
	private CheckedInputStream checksumStream;

	public VirtualHardDisk$VirtualDiskInputStream(VirtualHardDisk vhd, DataOutputStream output, long dataOffset, int blockSize) throws FileNotFoundException
	{
		// Only the path is taken from the disk object; this opens a separate stream over the file.
		this.source = new FileInputStream(vhd.getPath());
		this.dataOffset = dataOffset;
		this.blockSize = blockSize;
		this.totalRead = 0;
		this.diskSize = vhd.getSize();
		this.checksumStream = new CheckedInputStream(this.source, new CRC32());
		// From here on, every byte read on either path passes through the CRC32, so getRawCRC
		// covers all bytes read so far.
		this.source = this.checksumStream;
		this.output = output;
	}

	public static UserInputStream getInstance(VirtualHardDisk vhd, DataOutputStream output) throws FileNotFoundException
	{
		return new VirtualHardDisk$VirtualDiskInputStream(vhd, output, vhd.getDataOffSet(), vhd.getBlockSize());
	}

	@Override
	public int read(byte[] buff) throws IOException
	{
		return read(buff, 0, buff.length);
	}

	@Override
	public int read(byte[] buff, int off, int len) throws IOException
	{
		int numOfBytesRead = -1;
		if (this.output != null)
		{
			if (this.blockStream != null)
			{
				numOfBytesRead = this.blockStream.read(buff, off, len);
			}
			else if (this.totalRead < this.dataOffset)
			{
				// Trims the read so it stops exactly at dataOffset. For example, with dataOffset
				// 512, totalRead 0 and len 4096, len becomes 512. If the read returns fewer bytes,
				// the next call stays in this branch.
				if (this.totalRead + len > this.dataOffset)
				{
					len = (int)(this.dataOffset - this.totalRead);
				}
				numOfBytesRead = this.source.read(buff, off, len);
			}
			else
			{
				// Created once, when totalRead first reaches dataOffset; every later read goes
				// through it.
				this.blockStream = new BlockReader(this.source, this.output, this.blockSize, this.blockSize, this.dataOffset, new RollingChecksum2(this.blockSize), false);
				numOfBytesRead = this.blockStream.read(buff, off, len);
			}
		}
		else
		{
			numOfBytesRead = this.source.read(buff, off, len);
		}

		// A -1 at end of stream is not added to the count.
		if (numOfBytesRead != -1)
		{
			this.totalRead += numOfBytesRead;
		}
		return numOfBytesRead;
	}

	/**
	 * Close the file
	 */
	@Override
	public void close() throws IOException
	{
		if (this.checksumStream != null)
		{
			// Closing the checksum wrapper also closes the FileInputStream under it.
			this.checksumStream.close();
		}
		else
		{
			this.source.close();
		}
	}

	/**
	 * @return the totalRead
	 */
	@Override
	public long getTotalReadSize()
	{
		return this.totalRead;
	}

	/*
	 * -----------------------------------------------------------------
	 * Override methods of class UserInputStream
	 *-----------------------------------------------------------------
	 */
	@Override
	public long getRawCRC()
	{
		return this.checksumStream.getChecksum().getValue();
	}

	@Override
	public long getRawReadSize()
	{
		return this.totalRead;
	}

	@Override
	public int getReadPercent()
	{
		// Uses integer division, so the result is rounded down. For example, 1,073,741,824 bytes
		// read of a 4,294,967,296-byte disk gives 25.
		return (int) ((this.totalRead * 100) / this.diskSize);
	}
}
