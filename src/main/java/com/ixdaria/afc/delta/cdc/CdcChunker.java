package com.ixdaria.afc.delta.cdc;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The content-defined chunking stream of the delta generator: each read returns one chunk, cut
 * where a rolling gear hash of the content hits a mask (FastCDC with normalized chunking).
 * Written for this build, in no file: the 007 cbs.DeltaFileGenerator creates it; the 003 renamed
 * copy (sharepoint.FastCdcInputStream) did the same job on the fastcdc4j library, which is not to
 * be had. Chunks run from half to twice the target size; the last one may be shorter.
 */
public class CdcChunker extends FilterInputStream
{
	/** Normalization level of the cut masks: a stricter mask below the target size, a looser one above. */
	private static final int NORMALIZATION = 2;

	/** Fixed 64-bit gear values, one per byte value (SplitMix64 sequence from a fixed seed, so cut points never change). */
	private static final long[] GEAR = new long[256];

	static
	{
		long x = 0x6A09E667F3BCC908L;
		for (int i = 0; i < GEAR.length; i++)
		{
			x += 0x9E3779B97F4A7C15L;
			long z = x;
			z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
			z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
			GEAR[i] = z ^ (z >>> 31);
		}
	}

	private final int minSize;
	private final int targetSize;
	private final int maxSize;
	private final long maskSmall;
	private final long maskLarge;

	/** Bytes read from the source and not yet handed out. */
	private final byte[] window;
	private int windowCount = 0;
	private boolean eof = false;

	/**
	 * @param in the data to cut
	 * @param length the length of the data, when known (not needed to find the cuts)
	 * @param targetSize the expected chunk size, a power of two
	 */
	public CdcChunker(InputStream in, long length, int targetSize)
	{
		super(in);
		if (targetSize < 64)
			throw new IllegalArgumentException("[CdcChunker] target size too small: " + targetSize);
		this.targetSize = targetSize;
		this.minSize = targetSize / 2;
		this.maxSize = targetSize * 2;
		int bits = 31 - Integer.numberOfLeadingZeros(targetSize);
		this.maskSmall = highBits(bits + NORMALIZATION);
		this.maskLarge = highBits(bits - NORMALIZATION);
		this.window = new byte[maxSize];
	}

	/** A mask of the top n bits (the gear hash mixes the most bytes into its high bits). */
	private static long highBits(int n)
	{
		return n <= 0 ? 0L : (-1L << (64 - n));
	}

	public int getMaxSize()
	{
		return maxSize;
	}

	/** One byte of the data, outside any chunking (chunks are read with read(byte[], int, int)). */
	@Override
	public int read() throws IOException
	{
		fill();
		if (windowCount == 0)
			return -1;
		int v = window[0] & 0xFF;
		System.arraycopy(window, 1, window, 0, windowCount - 1);
		windowCount--;
		return v;
	}

	/**
	 * Reads the next chunk into b. The room given must hold a largest chunk (twice the target size).
	 * Returns the chunk length, or -1 at the end of the data.
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (b.length - off < maxSize || len < maxSize)
			throw new IllegalArgumentException("[CdcChunker.read] bufferSize or length must be larger or equal to maxChunkSize. bufferSize=" + b.length + " offset=" + off + " length=" + len + " maxChunkSize=" + maxSize);

		fill();
		if (windowCount == 0)
			return -1;

		int cut = findCut(window, windowCount);
		System.arraycopy(window, 0, b, off, cut);
		System.arraycopy(window, cut, window, 0, windowCount - cut);
		windowCount -= cut;
		return cut;
	}

	/** Tops the window up to a largest chunk, or to the end of the data. */
	private void fill() throws IOException
	{
		while (!eof && windowCount < maxSize)
		{
			int n = in.read(window, windowCount, maxSize - windowCount);
			if (n < 0)
				eof = true;
			else
				windowCount += n;
		}
	}

	/** The length of the chunk at the front of buf (count bytes there). */
	private int findCut(byte[] buf, int count)
	{
		if (count <= minSize)
			return count;
		int n = Math.min(count, maxSize);
		int normal = Math.min(n, targetSize);
		long fp = 0;
		int i = minSize;
		for (; i < normal; i++)
		{
			fp = (fp << 1) + GEAR[buf[i] & 0xFF];
			if ((fp & maskSmall) == 0)
				return i + 1;
		}
		for (; i < n; i++)
		{
			fp = (fp << 1) + GEAR[buf[i] & 0xFF];
			if ((fp & maskLarge) == 0)
				return i + 1;
		}
		return n;
	}

	@Override
	public long skip(long n)
	{
		throw new UnsupportedOperationException("[CdcChunker.skip] chunks are read whole");
	}

	@Override
	public int available()
	{
		return windowCount;
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}
}
