/*
 * Exposes a BufferedRandomAccessFile as a forward-only InputStream. Each read asks the file for
 * bytes at this stream's own position and moves that position on by the count returned, so the
 * stream does not use the file's shared pointer. Construction flags the file as in use and close
 * clears the flag. mark, reset, skip and available all throw.
 */
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Title: BrafInputStream</p>
 * <p>Description: A wrapped BufferedRandomAccessFile which acts
 * as an InputStream.
 *  </p>
 */
public class BrafInputStream extends FilterInputStream {
	/**
	 * Offset in braf of the next byte this stream returns; it starts at 0 whatever the file's own
	 * pointer is.
	 */
	protected long position = 0;
	protected long markPosition = -1;
	protected int openCount = 0;
	final BufferedRandomAccessFile braf;
	boolean closed = false;

	public BrafInputStream(BufferedRandomAccessFile braf) {
		this(braf, null);
	}

	public BrafInputStream(BufferedRandomAccessFile braf, InputStream in) {
		super(in);
			
		this.braf = braf;
		braf.inUse = true;
		this.position = 0;
	}

	public int read(byte[] b, int iStartIdx, int iLength) 
		throws IOException 
	{
		// The read is by explicit position, so other users of the same file cannot shift what this
		// stream sees; -1 or 0 leaves position as it was.
		int bytesRead = braf.readAt(position, b, iStartIdx, iLength);
		if (bytesRead > 0)
			position += bytesRead;

		return bytesRead;
	}

	public int available() {
		throw new RuntimeException("BrafInputStream does not support available()");
	}

	public void close() {
		// The flag is cleared on every call, and a second close has no further effect.
		braf.inUse = false;
		
		closed = true;
	}

	public void mark(int readLimit) {
		throw new RuntimeException("BrafInputStream does not support mark(int)");
	}

	public boolean markSupported() {
		return false;
	}

	public int read() 
		throws IOException 
	{
		byte[] b = new byte[1];

		// The one-byte array is reused as the transfer buffer; masking with 0xff maps a byte such
		// as -1 to 255, keeping -1 free to mean end of stream.
		if (read(b, 0, 1) == -1) {
			return -1;
		}

		return (b[0] & 0xff);
	}

	public int read(byte[] b) 
		throws IOException 
	{
		return read(b, 0, b.length);
	}

	public void reset() {
		throw new RuntimeException("BrafInputStream does not support reset()");
	}

	public long skip(long n) {
		throw new RuntimeException("BrafInputStream does not support skip()");
	}
}
