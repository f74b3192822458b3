/*
 * Wraps a cloud upload stream to enforce an upload time limit and to log progress. The constructor
 * schedules a one-shot timeout on the timer when uploadTimeoutMs is positive, and the first write
 * starts the progress-logging thread. The timeout task only sets error, so a timeout is noticed
 * when the next write returns, and that write rethrows it. close stops the timer and the progress
 * task even if closing the delegate fails.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.ani.util.FastPipedOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Timer;

class TimedUploadStream extends OutputStream {
	private OutputStream delegate;
	private String fileName;
	private long size;
	private String cloudName;
	private CloudEvent logger;
	/**
	 * Volatile because the progress thread reads this count while writes update it.
	 */
	private volatile long bytesWritten = 0;
	private long startTime = 0;
	private PeriodicAction progressTask = null;
	Timer timer = new Timer();
    volatile IOException error = null;
    private boolean started = false;

	public TimedUploadStream(ChunkedOutputStream owner, OutputStream delegate, String filename, long size,
			String cloudName, CloudEvent logger) {
		this.delegate = delegate;
		this.fileName = filename;
		this.size = size;
		this.cloudName = cloudName;
		this.logger = logger;
		startTime = System.currentTimeMillis();
		initTasks();
	}

    private void initTasks() {
        // schedule log progress
		progressTask = new TimedUploadStream$1(this, 600000L);
		
        // A zero or negative uploadTimeoutMs disables the time limit.
        if (ChunkedOutputStream.uploadTimeoutMs > 0) {
            // schedule checker for upload timeout.
            timer.schedule(new TimedUploadStream$2(this),
                    new Date(startTime + ChunkedOutputStream.uploadTimeoutMs));
        }
    }

	public void write(int oneByte) throws IOException {
		byte b[] = new byte[1];
		b[0] = (byte) (0xff & oneByte);
		write(b, 0, 1);
	}

	public void write(byte[] buffer) throws IOException {
		write(buffer, 0, buffer.length);
	}

	/**
	 * Synchronized so that the logger thread is started only once. error is checked after the
	 * delegate write, so the bytes of the write that hits the timeout have already been passed on.
	 */
	public synchronized void write(byte[] buffer, int offset, int len)
			throws IOException {
        if (!started) {
            // start the upload progress logger thread
            new Thread(progressTask, "[LogUploadProgress] " + fileName + " to "
                    + cloudName).start();
            started = true;
        }

		delegate.write(buffer, offset, len);
		bytesWritten += len;
		checkError();
	}

	public void flush() throws IOException {
		delegate.flush();
	}

	public void close() throws IOException {
        try {
    		delegate.close();
        } finally {
            timer.cancel();
            
            if (progressTask != null) {
            	progressTask.stop();
            }
        }
	}

    public void checkError() {
    	if (error != null) {
	    	// A piped delegate is also given the error through setWriteException.
	    	if (delegate instanceof FastPipedOutputStream) {
	    		((FastPipedOutputStream)delegate).setWriteException(error);
	    	}
    		// sneakyThrow lets the checked IOException escape from this method, which declares
    		// none.
    		throw sneakyThrow(error);
    	}
    }
    
	public void logProgress() {
		long runTime = System.currentTimeMillis() - startTime;
		long written = bytesWritten;
		String msg;
		if (size > 0) {
			// The percentage uses integer division; for example, 1500 of 4000 bytes logs as 37%.
			String percentage = Long.toString(written * 100 / size);
			msg = percentage + "% (" + written + "/" + size + ")";
			logger.logInfo("Uploaded " + msg + " of " + fileName + " to "
					+ cloudName + ". Runtime=" + runTime + "ms");
		} else {
			msg = written + " bytes";
			logger.logInfo("Uploaded " + msg + " of " + fileName + " to "
					+ cloudName + ". Runtime=" + runTime + "ms");
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}// TimedUploadStream
