/*
 * Returns a file's bytes and then, once they run out, the raw bytes of its extended attributes, so
 * a caller reads both as one stream. Each read variant switches the inner stream at the file's
 * first end and retries once on the attribute bytes. getTotalSize reports the combined length
 * using the file size measured at open. position counts bytes handed out, and skip reads and
 * discards data so that attribute bytes are skipped the same way.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.ani.util.MacExtendedAttributes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Title: MacInputStream
 * </p>
 * <p>
 * Description: Mac InputStream
 * </p>
 */
class MacInputStream extends InputStream {
	private String path;

	private InputStream inputStream;

	private MacExtendedAttributes extendedAttributes = null;

	private boolean attributesAppended = false;

	private long position = 0L;

	private long fileSize = 0L;

	public MacInputStream(String sPath, MacUtil util) throws IOException {
		path = sPath;
		inputStream = new FileInputStream(sPath);
		if (util != null) {
			// Attributes with a raw size of zero or less are dropped, so an empty attribute block
			// never causes a switch.
			if ((extendedAttributes = util.getExtendedAttributes(sPath)) != null && extendedAttributes.getRawSize() <= 0) {
				extendedAttributes = null;
			}
		}
		// The size is measured once here; if the file changes afterwards, getTotalSize no longer
		// matches what the reads return.
		fileSize = new File(sPath).length();
		if (BackupInputStream.debug) {
			System.out.println("Open file " + sPath + ". attrSize=" + (extendedAttributes != null ? extendedAttributes.getRawSize() : "null") + ", fileSize=" + fileSize);
		}
	}

	/**
	 * Closes the file stream and replaces it with the attribute bytes in memory. It returns true
	 * only on the first call with attributes present, so the next end of stream is final. Example:
	 * a 100-byte file with 20 attribute bytes reads 100, then -1 triggers the switch, the retry
	 * gives 20, and the next -1 is returned.
	 */
	private boolean appendAttributes() throws IOException {
		if (!attributesAppended && extendedAttributes != null) {
			if (BackupInputStream.debug) {
				System.out.println("append attributes to file " + path + ". attrSize=" + extendedAttributes.getRawSize());
			}
			inputStream.close();
			inputStream = new ByteArrayInputStream(extendedAttributes.getRawData());
			attributesAppended = true;
			return true;
		}
		return false;
	}

	@Override
	public int read() throws IOException {
		// Attempt read
		int bytesRead = inputStream.read();

		// End of file, attempt to append meta data
		if (bytesRead == -1 && appendAttributes()) {
			// Retry read operation
			bytesRead = inputStream.read();
		}

		if (BackupInputStream.debug) {
			System.out.println("Read " + path + " (from:" + position + ", read=single)");
		}

		// A single read advances position by one; -1 leaves it unchanged.
		if (bytesRead != -1) {
			position++;
		}

		return bytesRead;
	}

	@Override
	public int read(byte[] b) throws IOException {
		// Attempt read
		int bytesRead = inputStream.read(b);

		// End of file, attempt to append meta data
		if (bytesRead == -1 && appendAttributes()) {
			// Retry read operation
			bytesRead = inputStream.read(b);
		}

		if (BackupInputStream.debug) {
			System.out.println("Read " + path + " (from:" + position + ", read=" + bytesRead + ")");
		}

		// A byte count of 0 or -1 leaves position unchanged.
		if (bytesRead > 0) {
			position += bytesRead;
		}

		return bytesRead;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// Attempt read
		int bytesRead = inputStream.read(b, off, len);

		// End of file, attempt to append meta data
		if (bytesRead == -1 && appendAttributes()) {
			// Retry read operation
			bytesRead = inputStream.read(b, off, len);
		}

		if (BackupInputStream.debug) {
			System.out.println("Read " + path + " (from:" + position + ", read=" + bytesRead + ")");
		}

		if (bytesRead > 0) {
			position += bytesRead;
		}

		return bytesRead;
	}

	@Override
	public long skip(long n) throws IOException {
		long skip = 0L;
		// A new 64 KiB scratch buffer is allocated on each call.
		byte[] aby = new byte[1024 * 64];

		// Read and discard data, use this way to insure that xAttr will be included if any
		while (skip < n) {
			// The cast is safe because the value is at most 65536; n = 100000 reads 65536 and then
			// 34464.
			int bytesRead = read(aby, 0, (int) Math.min(aby.length, n - skip));

			// No more data to read, exit immediately
			if (bytesRead < 0)
				break;

			// Increment skip
			skip += bytesRead;
		}

		if (BackupInputStream.debug) {
			System.out.println("Skip " + path + " (from:" + position + ", skip=" + skip + ")");
		}

		if (skip > 0) {
			position += skip;
		}

		return skip;
	}

	@Override
	public void close() throws IOException {
		if (BackupInputStream.debug) {
			System.out.println("Close file " + path + ". attrSize=" + (extendedAttributes != null ? extendedAttributes.getRawSize() : "null") + ", fileSize=" + fileSize + " totalRead=" + position);
		}
		inputStream.close();
	}

	/**
	 * The sum of the file size at open and the attribute size; it equals the file size alone when
	 * no attributes were loaded.
	 */
	public long getTotalSize() {
		return fileSize + (extendedAttributes != null ? extendedAttributes.getRawSize() : 0L);
	}
}
