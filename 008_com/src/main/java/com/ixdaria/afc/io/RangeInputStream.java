/*
 * Limits reading to length bytes starting at offset, taken from a file, a BufferedRandomAccessFile
 * or any other stream. File sources seek to offset in the constructor. A plain stream source
 * instead discards its first offset bytes on the first read. remaining caps every read, and once
 * it reaches zero the stream reports end. mark and reset work only with a stream source, by saving
 * and restoring the three counters together with the source's own mark.
 */
package com.ixdaria.afc.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * <p>
 * Title: RangeInputStream
 * </p>
 * <p>
 * Description: InputStream designed for reading a portion of the actual
 * stream.
 * </p>
 */
public class RangeInputStream extends InputStream {
	private long remaining;
	/**
	 * Used only with a stream source; the file constructors seek instead, and reads for those
	 * sources never look at it.
	 */
	private long bytesToSkip;
	private long totalRead = 0L;
	private InputStream source = null;
	private BufferedRandomAccessFile braf = null;
	private RandomAccessFile raf = null;
	private long markRemaining;
	private long markBytesToSkip;
	private long markTotalRead = 0L;
	
	public RangeInputStream(File file, long offset, long length) throws IOException {
		raf = new RandomAccessFile(file, "r");
		
		bytesToSkip = offset;
		remaining = length;
		
		raf.seek(offset);
	}
	
	public RangeInputStream(BufferedRandomAccessFile braf, long offset, long length) {
		this.braf = braf;
		bytesToSkip = offset;
		remaining = length;
		
		this.braf.seek(offset);
	}
	
	public RangeInputStream(InputStream source, long offset, long length) {
		this.source = source;
		bytesToSkip = offset;
		remaining = length;
		markBytesToSkip = offset;
		markRemaining = length;
	}

	public int read() throws IOException {
		byte[] abData = new byte[1];

		if (read(abData, 0, 1) == -1) {
			return -1;
		}

		return (abData[0] & 0xff);
	}

	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	public int read(byte[] abData, int iOffset, int iLength)
			throws IOException {
		int read;
		// The cast cannot overflow because the result is at most iLength; for example remaining 10
		// and iLength 4096 give 10.
		int length = (int) Math.min(remaining, iLength);

		// A zero-byte request returns 0 even when the range is used up, and this check runs before
		// the end-of-range test.
		if (iLength == 0) {
			return 0;
		}

		if (length == 0) {
			return -1;
		}

		if (source != null) {
			// skip bytes if needed
			while (bytesToSkip > 0) {
				// Short reads just reduce bytesToSkip by what arrived; an offset of 5000 could be
				// consumed as 2048, 2048 and then 904. If the source ends before the range starts,
				// the result is -1.
				byte[] skipData = new byte[2 * 1024];
				int skipLength = (int) Math.min(bytesToSkip, skipData.length);
				read = source.read(skipData, 0, skipLength);
				
				if (read == -1) {
					return -1;
				}
				
				bytesToSkip -= read;
			}
			read = source.read(abData, iOffset, length);
		} else if (raf != null) {
			read = raf.read(abData, iOffset, length);
		} else {
			read = braf.read(abData, iOffset, length);
		}

		if (read == -1) {
			return -1;
		}

		// add to total read
		remaining -= read;

		// totalRead is kept only for the stream source, where mark saves it and reset restores it.
		if (source != null) {
			totalRead += read;
		}

		return read;
	}

	public void close()  throws IOException {
		if (source != null) {
			source.close();
		} else if (raf != null) {
			raf.close();
		} else {
			braf.close();
		}
	}

	public void mark(int readlimit) {
		// For file sources the call does nothing, and markSupported reports false for them.
		if (source != null) {
			source.mark(readlimit);
			markRemaining = remaining;
			markBytesToSkip = bytesToSkip;
			markTotalRead = totalRead;
		}
	}

	/**
	 * Resets the source and restores remaining and bytesToSkip to the last mark.
	 */
	public void reset()  throws IOException {
		if (source == null) {
			throw new IOException("[RangeInputStream.reset()] reset() not supported");
		}
		
		source.reset();
		remaining = markRemaining;
		bytesToSkip = markBytesToSkip;
		totalRead = markTotalRead;
	}

	public boolean markSupported() {
		if (source == null) {
			return false;
		}
		
		return source.markSupported();
	}
	
	/**
	 * Bytes of the range not yet returned; this is the full length before the first read.
	 */
	public long getRemaining() {
		return remaining;
	}
}
