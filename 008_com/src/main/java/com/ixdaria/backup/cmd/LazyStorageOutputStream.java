package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.SeekableOutput;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens the real writer only on first use, so a disk that is never written opens no stream.
 */
public class LazyStorageOutputStream extends OutputStream implements SeekableOutput {
	private final PveRestoreManager source;
	private final PveRestoreEntry streamFactory;

	private SeekableOutput stream = null;

	/**
	 * Constructor to initialize the instance with the PveRestoreEntry
	 * 
	 * @param source
	 *            PveRestoreManager to generate the stream for the current disk
	 * @param streamFactory
	 *            the PveRestoreEntry to generate stream for current disk
	 */
	public LazyStorageOutputStream(PveRestoreManager source, PveRestoreEntry streamFactory) {
		super();

		this.source = source;
		this.streamFactory = streamFactory;
	}

	/**
	 * Close the stream
	 */
	@Override
	public void close() throws IOException { // throws as SeekableOutput.close / OutputStream.close declare
		// Clearing stream means a write after close opens a new writer.
		if (stream != null) {
			stream.close();

			stream = null;
		}
	}

	@Override
	public void seek(long offset) throws IOException { // throws as SeekableOutput.seek declares
		SeekableOutput stream = getStream();
		stream.seek(offset);
	}

	@Override
	public void setFileSize(long size) throws IOException {
		SeekableOutput stream = getStream();
		stream.setFileSize(size);
	}

	@Override
	public void write(int b) throws IOException {
		byte[] buffer = { (byte) b };
		write(buffer, 0, buffer.length);
	}

	@Override
	public synchronized void write(byte[] b, int off, int len) throws IOException {
		SeekableOutput stream = getStream();
		stream.write(b, off, len);
	}

	/**
	 * The open happens under the factory's lock, so two threads cannot open two writers. Every
	 * failure reaches callers as an IOException.
	 */
	@SneakyThrows
	private SeekableOutput getStream() {
		try {
			synchronized (streamFactory) {
				if (stream == null)
					stream = streamFactory.openWriter(source);

				return stream;
			}

		} catch (Throwable error) {
			if (error instanceof IOException)
				throw (IOException) error;
			else
				throw new IOException(error);
		}
	}

}
