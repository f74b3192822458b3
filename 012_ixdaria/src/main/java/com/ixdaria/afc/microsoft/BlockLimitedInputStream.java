/*
 * Streams a disk image file through the base compression stream, passing raw bytes through until a
 * byte limit is reached and then handing later reads to a delta encoder that writes to the given
 * output. The encoder is created on the first read made at or past the limit. From then on it
 * replaces the raw stream for both reading and closing. With a null output, reads never switch and
 * stay raw.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.CompressionStreamBase;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.sharepoint.DeltaEncoder;
import com.ixdaria.sharepoint.RollingChecksumImpl;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BlockLimitedInputStream extends CompressionStreamBase
{
	private DeltaEncoder encoder = null;

	private long limit = 0;

	private int blockSize = 0;

	private DataOutputStream output;

	private long position;
	
    public BlockLimitedInputStream(AbstractDiskImage pInput, DataOutputStream pOutput, long pLimit, int pBlockSize) throws FileNotFoundException
    {
        this(pInput, pOutput, pLimit, pBlockSize, new StreamOptions(false, false, true));
    }

	public BlockLimitedInputStream(AbstractDiskImage pInput, DataOutputStream pOutput, long pLimit, int pBlockSize, StreamOptions pStreamOptions) throws FileNotFoundException
	{
        super(new FileInputStream(pInput.getPath()), pInput.getFileLength(), pStreamOptions.isBufferEnabled(), pStreamOptions.isCompressionEnabled(), pStreamOptions.isChecksumEnabled());
		limit = pLimit;
		blockSize = pBlockSize;
		position = 0;
		output = pOutput;
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		int data = -1;
		if (output != null)
		{
			if (encoder != null)
			{
				data = encoder.read(b, off, len);
			}
			else if (position < limit)
			{
				// Keeps the raw phase from crossing the limit. For example, with limit 1000,
				// position 900 and len 256, len becomes 100, and the next call starts the encoder.
				if (position + len > limit)
				{
					len = (int) (limit - position);
				}
				data = inputStream.read(b, off, len);
			}
			else
			{
				// Past the limit, the rest of the stream is delta encoded
				encoder = new DeltaEncoder(inputStream, output, blockSize, blockSize, limit, new RollingChecksumImpl(blockSize), false);
				data = encoder.read(b, off, len);
			}
		}
		else
		{
			data = inputStream.read(b, off, len);
		}

		// Position grows by the bytes actually returned, including those from the encoder. A
		// return of -1 at end of stream leaves it unchanged.
		if (data != -1)
		{
			position += data;
		}
		return data;
	}

	public void close() throws IOException
	{
		// Once the encoder exists, only the encoder is closed, not the base stream.
		if (encoder != null)
		{
			encoder.close();
		}
		else
		{
			super.close();
		}
	}
}
