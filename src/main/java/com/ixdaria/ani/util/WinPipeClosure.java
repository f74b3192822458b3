/*
 * Exposes a WinPipe as an InputStream: every read goes to WindowsUtil.readHandle with the pipe's
 * handle and is refused once the pipe is flagged closed, and close closes the pipe itself.
 */
package com.ixdaria.ani.util;

import java.io.IOException;
import java.io.InputStream;

class WinPipeClosure extends InputStream {
	
	private WinPipe pipe;
	
	WinPipeClosure(WinPipe pipe) {
		this.pipe = pipe;
	}

	public int read(byte[] buffer, int offset, int count) throws IOException {
		if (pipe.closed) {
			throw new IOException("[WinPipe.Reader.read] Reader has been closed already");
		}
		return WinPipe.windowsUtil.readHandle(pipe.handle, buffer, offset, count);
	}

	public int read() throws IOException {
		byte[] b = new byte[1];
		int len;
		len = read(b, 0, 1);
		// The result is masked to 0..255, so a byte 0xFF comes back as 255 and only end of stream
		// gives -1.
		if (len == -1)
			return -1;
		else
			return b[0] & 0xff;
	}

	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	public long skip(long num) throws IOException {
		byte[] b = new byte[4096];
		long skipNum = 0;
		int len = 0;

		// Reads and discards in chunks of at most 4096. For example, skip(10000) reads 4096, 4096
		// and then 1808, stopping early at end of stream and returning the count actually skipped.
		while (num > 0 && (len = read(b, 0, (int) (Math.min(num, b.length)))) != -1) {
			skipNum += len;
			num -= len;
		}
		return skipNum;
	}

	public void close() {
		pipe.close();
	}

	public int available() {
		return 0;
	}

	public void mark(int readLimit) {
		throw new RuntimeException("[WinPipe.Reader.readlimit] Not supported");
	}

	public void reset() {
		throw new RuntimeException("[WinPipe.Reader.reset] Not supported");
	}

	public boolean markSupported() {
		throw new RuntimeException("[WinPipe.Reader.markSupported] Not supported");
	}
}
