/*
 * Base for positioned byte sources that tracks name, position and length; readInternal drives a
 * subclass's readImpl in a loop bounded by available. Each read is bounded by a time budget taken
 * from the host's getLength. When the budget runs out, reachedSeekLimit records how far the caller
 * wanted to read and notifies the seek handler. markEnd clears that limit through the reset
 * handler once the position gets there. A subclass that reads through readInternal must override
 * readImpl.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.RandomAccessInput;

import java.io.IOException;

public abstract class AbstractSource2 implements RandomAccessInput 
{
	static final private boolean DEBUG = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.core.restore.file.ifdv2.source.AbstractSource.debug"));

	protected SourceHost source;
	protected String name;
	protected long position;
	protected long length;
	
	protected long openTime;
	protected long seekLimit;
  
  protected SourceSeekHandler progressHandler;
  protected SourceResetHandler resetHandler;

	public String getName() {
		return name;
	}

	public long getLength() {
		return length;
	}

	public void close() throws IOException {
		position = 0;
	}
	
	public void setPosition(long pos) {
		position = pos;
	}
	
	public long getPosition() {
		return position;
	}

	/** The built RandomAccessInput's seek: this source's setPosition. */
	@Override
	public void seek(long pos) throws IOException {
		setPosition(pos);
	}

	/** The built RandomAccessInput's getFilePointer: this source's getPosition. */
	@Override
	public long getFilePointer() throws IOException {
		return getPosition();
	}
	
  /**
   * Returns -1 for bad arguments or at end, and otherwise the smallest of the bytes left, len and
   * the room after off; length 1000, position 990, len 64 and a 32-byte buffer at off 0 give 10.
   */
  public int available(byte b[], int off, int len) {
  	if (b == null || off < 0 || off >= b.length || len <= 0 || len - off > b.length) {
  		return -1;
  	}
  	if (getPosition() >= getLength()) {
  		return -1;
  	}
  	
  	long rlen = length - position;
  	if (rlen > len) {
  		rlen = len;
  	}
  	if (rlen > b.length - off) {
  		rlen = b.length - off;
  	}
  	return (int) rlen;
  }
	
	public int read(byte b[]) throws IOException {		
		return read(b, 0, b.length);
	}
	
	@Override
	public abstract int read(byte b[], int off, int len) throws IOException;
	
	public abstract String getTag();

	public static void printLog(String tag, String message) {
		System.out.println(tag + ' ' + message);
	}
	
	/**
	 * getPosition may be overridden, so a failure there is logged as its message instead of
	 * breaking the log call.
	 */
	protected void logOperation(String msg) {
		String sp;
		try {
			sp = String.valueOf(getPosition());
		}
		catch (Exception e) {
			sp = e.getMessage();
		}
		printLog(getTag(), name + " (fox:" + sp + "), " + msg);
	}
	
	/**
	 * Starts the clock only when none is running and the host gives a positive budget, so a
	 * repeated call keeps the first start time.
	 */
	protected long markStart() {
		if (openTime == 0 && source.getLength() > 0) {
			openTime = System.currentTimeMillis();
		}
		return openTime;
	}
	
	protected void markEnd() {
		if (openTime == 0) {
			return;
		}
		if (seekLimit != 0) {
			if (position >= seekLimit) {
				resetSeekLimit();
			}
		}
		openTime = 0;
	}
	
	public boolean isTimedOut() {
		if (openTime == 0) {
			return false;
		}
		// The host's length serves as a budget in milliseconds: openTime 1000 with length 500
		// times out from 1500 on, and zero or less never times out.
		long timeout = source.getLength();
		return timeout > 0 && System.currentTimeMillis() >= openTime + timeout;
	}
	
	protected boolean reachedSeekLimit(int len) {
		boolean timedout = isTimedOut();
		// Moves the limit only forward; with position 100, len 50 and no limit yet, seekLimit
		// becomes 150.
		if (timedout && (seekLimit == 0 || position + len >= seekLimit)) {
			seekLimit = position + len;
      if (progressHandler != null) {
        progressHandler.onSourceSeek();
      }
		}
		return timedout;
	}
	
	protected void resetSeekLimit() {
		if (seekLimit == 0) {
			return;
		}
    if (resetHandler != null) {
      resetHandler.onSourceReset();
    }
		seekLimit = 0;
	}
	
	protected boolean isSeekable() {
		return true;
	}
	
	protected int readImpl(byte[] buf, int offset, int len) throws IOException {
		throw new IOException("Operation not support");
	}
	
	static protected int readInternal(AbstractSource2 as, byte[] buf, int off, int len) throws IOException {
		as.markStart();
		try {
			// A read that starts after the budget is spent returns 0 rather than -1, so callers do
			// not see end of stream.
			if (as.reachedSeekLimit(len)) {
				return 0;
			}
			if (!as.isSeekable()) {
				return 0;
			}
			int avail = as.available(buf, off, len);
			if (avail <= 0) {
				return avail;
			}
			int total = 0;
			boolean endOfStream = false;
			while (avail > 0) {
				if (as.reachedSeekLimit(avail)) {
					break;
				}
				int rlen = as.readImpl(buf, off + total, avail);
				if (rlen < 0) {
					endOfStream = true;
					break;
				}
				total += rlen;
				avail -= rlen;
				// position advances here, so readImpl reads from position but must not move it
				// itself.
				as.position += rlen;
			}		
			// Returns -1 only when the source ended before any byte was copied; otherwise the
			// partial count is returned.
			if (endOfStream && total <= 0) {
				return -1;
			}
			return total;
		}
		finally {
			as.markEnd();
		}
	}

}
