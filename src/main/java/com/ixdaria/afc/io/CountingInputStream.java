package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that counts the bytes read (and skipped) through it, so that the reader can
 * check a size against what it expected.
 */
public class CountingInputStream extends FilterInputStream {

	private long count = 0;
	private long mark = 0;

	public CountingInputStream(InputStream in) {
		super(in);
	}

	@Override
	public int read() throws IOException {
		int b = super.read();
		if (b >= 0)
			count++;
		return b;
	}

	@Override
	public int read(byte[] buf, int offset, int len) throws IOException {
		int n = super.read(buf, offset, len);
		if (n > 0)
			count += n;
		return n;
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = super.skip(n);
		if (skipped > 0)
			count += skipped;
		return skipped;
	}

	@Override
	public synchronized void mark(int readLimit) {
		super.mark(readLimit);
		mark = count;
	}

	@Override
	public synchronized void reset() throws IOException {
		super.reset();
		count = mark;
	}

	/** The bytes read and skipped so far. */
	public long getCount() {
		return count;
	}

	public long getByteCount() {
		return count;
	}

	public long getBytesRead() {
		return count;
	}
}
