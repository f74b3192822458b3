package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Checksum;

/**
 * An input stream that counts the bytes read (and skipped) through it, so that the reader can
 * check a size against what it expected.
 */
public class CountingInputStream extends FilterInputStream {

	private long count = 0;
	private long mark = 0;
	// when set, every byte read through the stream is also added to it
	private Checksum checksum;

	public CountingInputStream(InputStream in) {
		super(in);
	}

	public CountingInputStream(InputStream in, Checksum checksum) {
		super(in);
		this.checksum = checksum;
	}

	public Checksum getChecksum() {
		return checksum;
	}

	@Override
	public int read() throws IOException {
		int b = super.read();
		if (b >= 0) {
			count++;
			if (checksum != null)
				checksum.update(b);
		}
		return b;
	}

	@Override
	public int read(byte[] buf, int offset, int len) throws IOException {
		int n = super.read(buf, offset, len);
		if (n > 0) {
			count += n;
			if (checksum != null)
				checksum.update(buf, offset, n);
		}
		return n;
	}

	@Override
	public long skip(long n) throws IOException {
		if (checksum != null) {
			// skipped bytes must reach the checksum too, so they are read through
			byte[] buf = new byte[512];
			long total = 0;
			while (total < n) {
				int r = read(buf, 0, (int) Math.min(buf.length, n - total));
				if (r < 0)
					break;
				total += r;
			}
			return total;
		}
		long skipped = super.skip(n);
		if (skipped > 0)
			count += skipped;
		return skipped;
	}

	@Override
	public boolean markSupported() {
		// a checksum cannot be rewound
		return checksum == null && super.markSupported();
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
