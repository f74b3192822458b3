package com.ixdaria.afc.io;

/**
 * A pipe between a writing and a reading thread, as the cloud uploads name it; see
 * {@link PipeFactory}. The reader reports its error with setError, setException or
 * setIOException.
 */
public class PipeBuffer extends PipeFactory {

	/** The buffer of a pipe for a small file. */
	public static final int SMALL_BUFFER_SIZE = 8 * 1024;

	public PipeBuffer() {
		super();
	}

	public PipeBuffer(boolean bWaitForReader) {
		super(bWaitForReader);
	}

	public PipeBuffer(boolean bWaitForReader, boolean bSmallFile) {
		super(bSmallFile ? SMALL_BUFFER_SIZE : DEFAULT_BUFFER_SIZE, bWaitForReader);
	}

	public PipeBuffer(int iBufferSize, boolean bWaitForReader, boolean bSmallFile) {
		super(iBufferSize, bWaitForReader);
	}

	public void setError(Throwable t) { setReadException(t); }
	public void setException(Throwable t) { setReadException(t); }
	public void setIOException(Throwable t) { setReadException(t); }
}
