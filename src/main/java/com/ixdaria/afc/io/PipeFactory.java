package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * A pipe between a thread that writes (this output stream) and a thread that reads
 * ({@link #getPipedInputStream()}), e.g. a backup that writes a file while an upload task sends
 * what it reads to the cloud. The bytes pass through a buffer of fixed size: a write waits while
 * the buffer is full, a read waits while it is empty.
 *
 * Errors cross the pipe: when the reader fails it calls {@link #setReadException(Throwable)} and
 * the writer's next write or close throws it; when the writer fails it calls
 * {@link #setWriteException(Throwable)} and the reader's next read throws it.
 *
 * With bWaitForReader, {@link #close()} waits until the reader has read everything and closed its
 * stream, so that the writer knows that the upload has ended, and throws the reader's error.
 */
public class PipeFactory extends OutputStream {

	public static final int DEFAULT_BUFFER_SIZE = 64 * 1024;

	private final byte[] buffer;
	private final boolean waitForReader;
	private int readPos = 0;
	private int count = 0;
	private boolean writerClosed = false;
	private boolean readerClosed = false;
	private Throwable readException = null;
	private Throwable writeException = null;
	private final InputStream input = new PipeInputStream();

	public PipeFactory() {
		this(DEFAULT_BUFFER_SIZE, false);
	}

	public PipeFactory(boolean bWaitForReader) {
		this(DEFAULT_BUFFER_SIZE, bWaitForReader);
	}

	public PipeFactory(int iBufferSize) {
		this(iBufferSize, false);
	}

	public PipeFactory(int iBufferSize, boolean bWaitForReader) {
		this.buffer = new byte[Math.max(1, iBufferSize)];
		this.waitForReader = bWaitForReader;
	}

	// ------------------------------------------------------------------ the writer's side

	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public synchronized void write(byte[] b, int off, int len) throws IOException {
		while (len > 0) {
			checkReader();
			if (writerClosed)
				throw new IOException("Pipe is closed");
			if (readerClosed)
				throw new IOException("Pipe reader is closed");
			if (count == buffer.length) {
				waitHere();
				continue;
			}
			int writePos = (readPos + count) % buffer.length;
			int n = Math.min(len, Math.min(buffer.length - count, buffer.length - writePos));
			System.arraycopy(b, off, buffer, writePos, n);
			count += n;
			off += n;
			len -= n;
			notifyAll();
		}
	}

	/** Ends the writing; with bWaitForReader it waits for the reader to finish (see the class). */
	@Override
	public void close() throws IOException {
		synchronized (this) {
			if (!writerClosed) {
				writerClosed = true;
				notifyAll();
			}
			if (waitForReader) {
				while (!readerClosed && readException == null)
					waitHere();
			}
			checkReader();
		}
	}

	/** Ends the writing with an error: the reader's next read throws it. */
	public synchronized void closeWriterWithError(Throwable t) {
		writeException = t;
		writerClosed = true;
		notifyAll();
	}

	public void setWriteException(Throwable t) { closeWriterWithError(t); }

	/** This output stream, for callers that keep the two ends apart. */
	public OutputStream getPipedOutputStream() {
		return this;
	}

	// ------------------------------------------------------------------ the reader's side

	/** The stream that reads what is written into the pipe. */
	public InputStream getPipedInputStream() {
		return input;
	}

	public InputStream getInputStream() { return getPipedInputStream(); }

	/** The reader failed: the writer's next write or close throws t. */
	public synchronized void setReadException(Throwable t) {
		readException = t;
		notifyAll();
	}

	/** The job was interrupted: the writer's next write or close throws InterruptedIOException. */
	public void setInterrupted(boolean bInterrupted) {
		if (bInterrupted)
			setReadException(new InterruptedIOException("Pipe is interrupted"));
	}

	/** The reader has finished and reads no more. */
	public synchronized void closeReader() {
		readerClosed = true;
		notifyAll();
	}

	private void checkReader() throws IOException {
		if (readException != null) {
			if (readException instanceof IOException)
				throw (IOException) readException;
			throw new IOException(readException.getMessage(), readException);
		}
	}

	private void waitHere() throws IOException {
		try {
			wait(1000L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new InterruptedIOException("Interrupted while waiting on the pipe");
		}
	}

	private class PipeInputStream extends InputStream {

		@Override
		public int read() throws IOException {
			byte[] b = new byte[1];
			int n = read(b, 0, 1);
			return n < 0 ? -1 : b[0] & 0xFF;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (len == 0)
				return 0;
			synchronized (PipeFactory.this) {
				while (count == 0) {
					if (writeException != null)
						throw writeException instanceof IOException ? (IOException) writeException
								: new IOException(writeException.getMessage(), writeException);
					if (writerClosed || readerClosed)
						return -1;
					waitHere();
				}
				int n = Math.min(len, Math.min(count, buffer.length - readPos));
				System.arraycopy(buffer, readPos, b, off, n);
				readPos = (readPos + n) % buffer.length;
				count -= n;
				PipeFactory.this.notifyAll();
				return n;
			}
		}

		@Override
		public int available() {
			synchronized (PipeFactory.this) {
				return count;
			}
		}

		@Override
		public void close() {
			closeReader();
		}
	}
}
