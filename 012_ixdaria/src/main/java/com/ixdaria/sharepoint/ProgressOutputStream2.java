/*
 * Passes writes on to a target stream while counting bytes, and reports percent progress to a
 * listener from a daemon thread that runs a ProgressTask2. The thread starts on the first
 * three-argument write; close stops it and then closes the target.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;
import com.ixdaria.afc.util.PeriodicTask;

public class ProgressOutputStream2 extends OutputStream {
	private OutputStream target;
	private long totalBytes;
	private String label;
	private ProgressListener2 logger;
	/**
	 * volatile so that the reporter thread reads the latest count.
	 */
	volatile private long bytesWritten;
	private PeriodicTask reporter = null;
	private boolean reporterStarted = false;
	
	public ProgressOutputStream2(OutputStream target, long totalBytes, long timerInterval, String label, ProgressListener2 logger) {
		this.target = target;
		this.totalBytes = totalBytes;
		this.label = label;
		this.logger = logger;
		this.reporter = new ProgressTask2(this, timerInterval);
	}

	final void reportProgress() {
		long currentBytes = this.bytesWritten;
		// Caps at 100 once the count reaches the total; 250 of 1000 gives 25, and a total of 0
		// gives 100 without dividing.
		int percCompleted = (currentBytes < this.totalBytes) ? (int) (100 * currentBytes / this.totalBytes) : 100;
		
		StringBuffer buf = new StringBuffer();
		buf.append(label).append(" ... ");
		buf.append(percCompleted).append("% ");
		buf.append('(').append(currentBytes).append('/').append(totalBytes).append(')');

		logger.progress(buf.toString());
	}

	@Override
	public void write(int b) throws IOException {
		target.write(b);
		bytesWritten++;
	}

	@Override
	public void write(byte[] buff) throws IOException {
		target.write(buff);
		bytesWritten += buff.length;
	}

	@Override
	public synchronized void write(byte[] buff, int offs, int len) throws IOException {
		// Only this overload starts the reporter; the single-byte and whole-array writes count
		// bytes but do not start it.
		if (!reporterStarted) {
			ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
			Thread thread = new Thread(threadGroup, reporter, "[CloudManager.ProgressOutputStream]" + label);
			thread.setDaemon(true);
			thread.start();
			reporterStarted = true;
		}
		target.write(buff, offs, len);
		bytesWritten += len;
	}
	
	@Override
	public void close() throws IOException {	
		try {
			this.reporter.stop();
		} finally {
			this.target.close();
		}
	}
}
