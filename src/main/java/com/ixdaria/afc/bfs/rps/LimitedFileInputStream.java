package com.ixdaria.afc.bfs.rps;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * LimitedFileInputStream is to read only limited bytes from the file.
 */
public class LimitedFileInputStream extends FileInputStream
{
	/**
	 * This is the remaining byte budget. Reads stop with -1 once it reaches zero.
	 */
	private long maxReadCount = 0;

	/**
	 * Constructs an input stream to read only limited bytes from the file
	 *
	 * @param file file to read
	 * @param maxReadCount maximum number of bytes to read
	 * @throws FileNotFoundException thrown when file does not exist
	 */
	public LimitedFileInputStream(String file, long maxReadCount) throws FileNotFoundException
	{
		super(file);
		this.maxReadCount = maxReadCount;
	}

	/**
	 * Reads and returns the next byte value in this stream.
	 */
	@Override
	public int read() throws IOException
	{
		// Once the budget is used up, the file is not touched again.
		if (maxReadCount <= 0)
			return -1;
		else
			return super.read();
	}

	/**
	 * Skips over between a desired maximum and zero, inclusive, number of bytes in this stream.
	 *
	 * @param bytesToSkip number of bytes to skip
	 * @return actual or "effective" number of bytes skipped
	 */
	@Override
	public long skip(long bytesToSkip) throws IOException
	{
		// At most the remaining budget is skipped.
		if (maxReadCount <= 0)
			return 0;
		else
			return super.skip(Math.min(maxReadCount, bytesToSkip));
	}

	/**
	 * Reads into the whole buffer through the limited read below (FileInputStream's own
	 * read(byte[]) would bypass the limit).
	 */
	@Override
	public int read(byte[] buffer) throws IOException
	{
		return read(buffer, 0, buffer.length);
	}

	/**
	 * Reads and returns up to a maximum number of consecutive bytes, inclusive.
	 *
	 * @param buffer buffer to store what have read
	 * @param offset start position to read
	 * @param length maximum number of bytes to read
	 * @return effective number of bytes read
	 */
	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		int readCount = -1;

		// The request is cut to the budget. For example, a budget of 100 with length 8192 reads at
		// most 100 bytes, and the count read is then taken off the budget.
		if (maxReadCount <= 0)
			return -1;
		else if (maxReadCount < length)
			readCount = super.read(buffer, offset, (int) maxReadCount);
		else
			readCount = super.read(buffer, offset, length);

		maxReadCount -= readCount;

		return readCount;
	}
}
