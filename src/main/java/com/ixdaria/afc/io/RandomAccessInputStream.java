/*
 * Exposes a BufferedRandomAccessFile as a forward-only InputStream that keeps its own read
 * position, setting the source's frozen flag on construction and clearing it on close. Reads go to
 * readAtPosition and advance by the count it returns, while mark, reset, skip and available throw.
 */
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RandomAccessInputStream extends FilterInputStream {
	protected long position = 0;
    protected long markPosition = -1;
    protected int markCount = 0;
    boolean closed = false;
    final BufferedRandomAccessFile source;

	public RandomAccessInputStream(BufferedRandomAccessFile source) {
		this(source, null);
	}

	public RandomAccessInputStream(BufferedRandomAccessFile source, InputStream oInputStream) {
		super(oInputStream);
		this.source = source;
		// The source stays frozen until close() clears this flag.
		this.source.frozen = true;
		position = 0;
	}
    
	public int read(byte bParam[], int iOffset, int iLength) throws IOException {
		int iCount = source.readAtPosition(position, bParam, iOffset, iLength);
		// Only a positive count moves the position, so an end-of-data result leaves it unchanged.
		if (iCount > 0)
			position += iCount;
		return iCount;
	}

	public int available() {
		throw new RuntimeException("BrafInputStream does not support available()");
	}

	public void close() {
		source.frozen = false;
        closed = true;
	}

	public void mark(int readlimit) {
		throw new RuntimeException("BrafInputStream does not support mark(int)");
	}

	public boolean markSupported() {
		return false;
	}

	public int read() throws IOException {
		byte b[] = new byte[1];

		read(b, 0, 1);

		// Masking maps the signed byte into 0..255, so -1 becomes 255.
		return b[0] & 0xff;
	}

	public int read(byte b[]) throws IOException {
		return read(b, 0, b.length);
	}

	public void reset() {
		throw new RuntimeException("BrafInputStream does not support reset()");
	}

	public long skip(long iCount) {
		throw new RuntimeException("BrafInputStream does not support skip()");
	}
}
