/*
 * Cuts a buffered stream into content-defined chunks through the fastcdc4j chunker, returning one
 * whole chunk per array read. The stream position is passed to the chunker on each call and
 * advanced by each returned chunk or single byte, so byte reads and chunk reads can be mixed.
 */
package com.ixdaria.sharepoint;

import io.github.zabuzard.fastcdc4j.external.chunking.ChunkerBuilder;
import io.github.zabuzard.fastcdc4j.external.chunking.IterativeStreamChunkerCore;
import io.github.zabuzard.fastcdc4j.internal.util.Validations;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Splits the input into content-defined chunks; each array read returns one chunk. A single-byte
 * read returns the next byte outside any chunking.
 *
 */
public class FastCdcInputStream extends java.io.FilterInputStream implements DeltaConstants
{
	private final int minSize;
	private final int maxSize;
	private IterativeStreamChunkerCore chunker;
	private long length;
	private long position = 0;

	public FastCdcInputStream(InputStream is, long length, int avgSize, int minSize, int maxSize, int normalization)
	{
		super(new BufferedInputStream(is, 8192));

		// Sizes must satisfy min <= avg <= max, else construction fails before the chunker is
		// built.
		Validations.require(minSize <= avgSize, "Min size must be less equals expected size");
		Validations.require(maxSize >= avgSize, "Max size must be greater equals expected size");

		this.minSize = minSize;
		this.maxSize = maxSize;
		this.length = length;

		chunker = new ChunkerBuilder().fastCdc(avgSize, minSize, maxSize, normalization).buildCore();
	}

	public FastCdcInputStream(InputStream is, long length, ChecksumCache checksumSettings)
	{
		this(is, length, checksumSettings.getAvgSize(), checksumSettings.getMinSize(),
			 checksumSettings.getMaxSize(), checksumSettings.getNormalization());
	}

	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		if (in.read(b, 0, 1) == -1)
		{
			return -1;
		}
		// The next chunk starts after this byte.
		position++;
		return (b[0] & 0xFF);
	}


	/**
	 * Rejects buffers that could not hold a maximum-size chunk: with maxSize 65536, a 65536-byte
	 * array works at offset 0 but throws at offset 1. Returns the chunk length, or -1 at end of
	 * input.
	 */
	@Override
	public int read(byte[] b, int off, int len)
	{
		// must provide enough buffer space
		if (b.length - off < maxSize || len < maxSize)
		{
			throw new IllegalArgumentException("[FastCdcInputStream.read] bufferSize or length must be larger or equal to maxChunkSize. bufferSize=" + b.length + " offset=" + off + " length=" + len + " maxChunkSize=" + maxSize);
		}

		// read the next content-defined chunk into the buffer
		int size = chunker.readNextChunk(in, b, off, position);
		if (size == -1)
		{
			return -1;
		}

		// Keeping position in step lets the next call give the chunker the correct absolute
		// offset.
		position += size;

		return size;
	}
}
