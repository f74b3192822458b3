package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.PeriodicAction;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps another stream and counts the bytes written through it. On the first write it starts a
 * daemon thread that periodically reports "description ... p% (written/total)" to the reporter.
 * close() stops that thread and closes the wrapped stream.
 */
public class ProgressOutputStream extends OutputStream {
	private OutputStream out;
	private long totalLength;
	private String description;
	private CloudEvent reporter;
	/**
	 * Volatile because the reporter thread reads this while the writing thread updates it.
	 */
	private volatile long bytesWritten;
	
	private final PeriodicAction progressTask;
	private boolean started = false;
	
	public ProgressOutputStream(OutputStream out, long totalLength, long interval, String description, CloudEvent reporter) {
		super();
		this.out = out;
		this.totalLength = totalLength;
		this.description = description;
		this.reporter = reporter;
		this.progressTask = new PeriodicAction(interval) {
			@Override
			public void doAction2() {
				reportProgress();
			}
		};
	}

    final void reportProgress() {
    	long bW = this.bytesWritten;
		// The percentage is capped at 100 once the count reaches the total, which also avoids
		// dividing by zero when totalLength is 0. For example, 250 of 1000 bytes gives 25, and
		// 1200 of 1000 gives 100.
		int p = (bW < totalLength) ? (int)((100 * bW) / totalLength) : 100;
		
		this.reporter.onProgress(this.description + " ... " + p + "% (" + bW + "/" + totalLength + ")");
    }
	
    /**
     * Writes the specified byte to this output stream. The general contract for
     * <code>write</code> is that one byte is written to the output stream. The
     * byte to be written is the eight low-order bits of the argument
     * <code>b</code>. The 24 high-order bits of <code>b</code> are ignored.
     * 
     * Subclasses of <code>OutputStream</code> must provide an implementation
     * for this method.
     * 
     * @param b the <code>byte</code>.
     * @exception IOException if an I/O error occurs. In particular, an
     *                <code>IOException</code> may be thrown if the output stream
     *                has been closed.
     */
	@Override
    public void write(int b) throws IOException {   
    	// The reporter thread starts lazily, so a stream that is never written to never creates a
    	// thread.
    	startReporter();
    	out.write(b);
    	// The count is raised only after the wrapped write returns, so bytes from a write that
    	// throws are not counted.
    	this.bytesWritten++;
    }

    /**
     * Writes <code>b.length</code> bytes from the specified byte array to this
     * output stream. The general contract for <code>write(b)</code> is that it
     * should have exactly the same effect as the call <code>write(b, 0,
     * b.length)</code>.
     * 
     * @param b the data.
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream#write(byte[], int, int)
     */
	@Override
    public void write(byte[] b) throws IOException {
    	startReporter();
    	out.write(b);
    	this.bytesWritten += b.length;
    }

    /**
     * Writes <code>len</code> bytes from the specified byte array starting at
     * offset <code>off</code> to this output stream. The general contract for
     * <code>write(b, off, len)</code> is that some of the bytes in the array
     * <code>b</code> are written to the output stream in order; element
     * <code>b[off]</code> is the first byte written and <code>b[off+len-1]</code>
     * is the last byte written by this operation.
     * 
     * <p>
     * The <code>write</code> method of <code>OutputStream</code> calls the write
     * method of one argument on each of the bytes to be written out. Subclasses
     * are encouraged to override this method and provide a more efficient
     * implementation.
     * 
     * <p>
     * If <code>b</code> is <code>null</code>, a
     * <code>NullPointerException</code> is thrown.
     * 
     * <p>
     * If <code>off</code> is negative, or <code>len</code> is negative, or
     * <code>off+len</code> is greater than the length of the array
     * <code>b</code>, then an <tt>IndexOutOfBoundsException</tt> is thrown.
     * 
     * @param b the data.
     * @param off the start offset in the data.
     * @param len the number of bytes to write.
     * @exception IOException if an I/O error occurs. In particular, an
     *                <code>IOException</code> is thrown if the output stream is
     *                closed.
     */
	@Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
		startReporter();
    	out.write(b, off, len);
    	this.bytesWritten += len;
    }

	private void startReporter() {
		// Locking on progressTask ensures concurrent first writes start only one thread, and lets
		// close() see a consistent started flag.
		synchronized(progressTask) {
			if (!started) {
			    ThreadGroup group = Thread.currentThread().getThreadGroup();
			    Thread t = new Thread(group, this.progressTask, "[CloudManager.ProgressOutputStream]" + this.description);
			    // Daemon, so the reporter thread never keeps the JVM running on its own.
			    t.setDaemon(true);
				t.start();
				started = true;
			}
		}
	}

    /**
     * Closes this output stream and releases any system resources associated
     * with this stream. The general contract of <code>close</code> is that it
     * closes the output stream. A closed stream cannot perform output
     * operations and cannot be reopened.
     * 
     * <p>
     * The <code>close</code> method of <code>OutputStream</code> does nothing.
     * 
     * @exception IOException if an I/O error occurs.
     */
	@Override
    public void close() throws IOException {
		// The finally block closes the wrapped stream even if stopping the reporter throws.
		try {
			synchronized(progressTask) {
				if (started) {
					progressTask.stop();
				}
			}
		} finally {
			out.close();
		}
    }	
}
