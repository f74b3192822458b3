package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.StringUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Passes the input through unchanged and writes to the output the checksum list of what was read,
 * the list ChecksumList reads back for the next delta: one entry per block of blockSize bytes (the
 * last block may be shorter) with the block's rolling checksum as key, its MD5, its offset and its
 * length. With longKey the list starts with MIN_CHECKSUM and holds 64-bit keys (Checksum64),
 * otherwise 32-bit keys (Checksum32). With no output nothing is written. Closing closes the input;
 * the output stays open for its owner.
 */
public class BlockReader extends InputStream
{
	private final InputStream input;
	private final DataOutputStream output;
	private final RollingChecksum2 roll;
	private final boolean longKey;

	private final byte[] block;
	private int blockFill = 0;
	private long blockOffset;

	private boolean listStarted = false;
	private boolean finished = false;

	public BlockReader(InputStream input, DataOutputStream output, int blockSize, boolean longKey)
	{
		this(input, output, blockSize, blockSize, 0L, new RollingChecksum2(blockSize), longKey);
	}

	/**
	 * @param windowSize the window roll was made with (the short constructor makes one of blockSize)
	 * @param offset the offset of the first byte read, given to the first block
	 */
	public BlockReader(InputStream input, DataOutputStream output, int blockSize, int windowSize, long offset, RollingChecksum2 roll, boolean longKey)
	{
		this.input = input;
		this.output = output;
		this.block = new byte[blockSize];
		this.blockOffset = offset;
		this.roll = roll;
		this.longKey = longKey;
	}

	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		int n;
		while ((n = read(b, 0, 1)) == 0)
		{
		}
		return n < 0 ? -1 : b[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = input.read(b, off, len);
		if (n < 0)
		{
			finish();
			return n;
		}

		// Fill the block; each full block gets its entry.
		int pos = off;
		int end = off + n;
		while (pos < end)
		{
			int part = Math.min(end - pos, block.length - blockFill);
			System.arraycopy(b, pos, block, blockFill, part);
			blockFill += part;
			pos += part;
			if (blockFill == block.length)
			{
				writeEntry();
			}
		}
		return n;
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			finish();
		}
		finally
		{
			input.close();
		}
	}

	// Writes the entry of the short last block, once.
	private void finish() throws IOException
	{
		if (finished)
		{
			return;
		}
		finished = true;
		writeEntry();
		if (output != null)
		{
			output.flush();
		}
	}

	private void writeEntry() throws IOException
	{
		if (blockFill == 0 || output == null)
		{
			blockOffset += blockFill;
			blockFill = 0;
			return;
		}

		roll.reset();
		roll.update(block, 0, blockFill);
		long key = roll.getChecksum();
		byte[] digest = StringUtil.md5(block, 0, blockFill);

		Checksum2 entry;
		if (longKey)
		{
			if (!listStarted)
			{
				Checksum2.MIN_CHECKSUM.write(output);
			}
			entry = new Checksum64(key, digest, blockOffset, blockFill);
		}
		else
		{
			entry = new Checksum32((int) key, digest, blockOffset, blockFill);
		}
		listStarted = true;
		entry.write(output);

		blockOffset += blockFill;
		blockFill = 0;
	}
}
