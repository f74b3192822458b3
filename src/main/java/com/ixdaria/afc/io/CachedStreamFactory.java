package com.ixdaria.afc.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffers the reads of a file opened without the system cache, so small reads do not each reach
 * the disk. The streams it makes are themselves CachedStreamFactory instances, which lets callers
 * see that a stream is buffered already.
 */
public class CachedStreamFactory extends BufferedInputStream
{
	/** The page size reads are aligned to; "-Dcom.ixdaria.afc.io.CachedStreamFactory.pageSize". */
	public static final int pageSize = Integer.getInteger("com.ixdaria.afc.io.CachedStreamFactory.pageSize", 4096);

	/** The buffer size, a whole number of pages. */
	public static final int BUFFER_SIZE = 64 * pageSize;

	/**
	 * When set, BackupInputStream keeps the path with each stream it opens (PathInputStream);
	 * "-Dcom.ixdaria.afc.io.CachedStreamFactory.enabled=true".
	 */
	public static final boolean enabled = Boolean.getBoolean("com.ixdaria.afc.io.CachedStreamFactory.enabled");

	private final String path;

	protected CachedStreamFactory(InputStream in, int bufferSize, String path)
	{
		super(in, bufferSize);
		this.path = path;
	}

	/**
	 * @return the stream buffered, or the stream itself if it is buffered already
	 */
	public static InputStream wrap(InputStream in, String path)
	{
		if (in instanceof CachedStreamFactory) return in;
		return new CachedStreamFactory(in, BUFFER_SIZE, path);
	}

	/**
	 * @return the path of the file read, or null if not known
	 */
	public String getPath()
	{
		return path;
	}
}
