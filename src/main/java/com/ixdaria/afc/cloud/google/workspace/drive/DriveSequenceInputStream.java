package com.ixdaria.afc.cloud.google.workspace.drive;

import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.Enumeration;

/**
 * A sequence of chunk streams that rethrows the I/O errors of its enumeration.
 */
class DriveSequenceInputStream extends SequenceInputStream {

	/**
	 * The manager argument is accepted but not used.
	 */
	DriveSequenceInputStream(DriveManager m, Enumeration e) {
		super(e);
	} // DriveSequenceInputStream

	@Override
	public int read() throws IOException {
		// Single-byte reads go through read(byte[], int, int) so they get the same exception
		// unwrapping.
		byte[] b = new byte[1];
		if (read(b, 0, 1) == -1) {
			return -1;
		}
		return (b[0] & 0xff);
	} // read

	/**
	 * An IOException that the enumeration wrapped in a RuntimeException is unwrapped and
	 * rethrown; any other RuntimeException is rethrown as it is.
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		try {
			return super.read(b, off, len);
		} catch (RuntimeException e) {
			// openNextChunk wraps IOExceptions in RuntimeException; unwrapping them restores the
			// checked type for stream callers.
			Throwable t = e.getCause();
			if (t instanceof IOException) {
				throw (IOException)t;
			} else {
				throw e;
			}
		}
	} // read

} // Class DriveSequenceInputStream
