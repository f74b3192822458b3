/*
 * Writes queued log messages to a UTF-8 file from a thread that executes run(), rotating numbered
 * backups once the file reaches a size limit. Callers add messages through log() and the level
 * helpers. The writer thread wakes every writeInterval, drains the whole queue through one
 * buffered writer, then waits again. stop() sets terminated, wakes the thread and waits until
 * run() signals on stopLock. flush() blocks new log() calls while it keeps waking the writer until
 * the queue is empty.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DateTimeUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes queued log entries to a file from a background thread,
 * rotating the file when it reaches the maximum size.
 *
 */
public class FileLogger extends AsyncLogBase implements Runnable {

	public static final String debugProperty = System.getProperty("com.ixdaria.afc.log.FileLogger.debug");
	public static final boolean debug = "true".equalsIgnoreCase(debugProperty);

	public static final String noStackTraceProperty = System.getProperty("com.ixdaria.afc.log.FileLogger.NoPrintStackTrace");
	public static final boolean noStackTrace = "true".equalsIgnoreCase(noStackTraceProperty);

	private long maxFileSize;
	private int maxBackups;
	private long writeInterval;
	private boolean terminated;
	private File file;
	private Idle idle = new Idle();

	private Object stopLock = new Object();
	private Object startLock = new Object();
	private Object rotateLock = new Object();
	private Object runLock = new Object();

	private int errorCount = 0;
	private boolean started = false;
	private boolean fileReady = false;
	private final Object flushLock = new Object();

	private static final String lineSeparator;

	static {
		lineSeparator = System.getProperty("line.separator");
	}

	public FileLogger(File oFile) {
		// Defaults are a 262144-byte (256 × 1024) rotation size, 10 backups and a write interval
		// of 3072 (3 × 1024).
		this(oFile, 256 * 1024L, 10, 3 * 1024L);
	}

	public FileLogger(File oFile, long lMaxFileSize, int iMaxBackups, long lWriteInterval) {
		file = oFile;
		maxFileSize = lMaxFileSize;
		maxBackups = iMaxBackups;
		writeInterval = lWriteInterval;
		terminated = false;
	}

	public File getFile() {
		return file;
	}

	@Override
	public void run() {
		// runLock keeps a second thread from running this loop on the same logger at the same
		// time.
		synchronized (runLock) {
			if (debug) {
				System.out.println("Starting FileLogger (" + this.hashCode() + ") ThreadName=" + Thread.currentThread().getName() + " ...");
				Thread.dumpStack();
			}
			terminated = false;
			idle.reset();

			LogEntry2 entry;
			// Sets started and wakes a stop() that may be waiting up to 15000 on startLock for the
			// thread to start.
			synchronized (startLock) {
				started = true;
				startLock.notifyAll();
				entry = null;
			}

			while (true) {
				if (debug) {
					System.out.println("Inside while loop thread " + Thread.currentThread().getName());
				}
				try {
					idle.sleep(writeInterval);

					// entry is non-null here only when the previous pass failed while writing it,
					// so that entry is retried instead of a new one being taken.
					if (entry == null) {
						entry = takeEntry();
					}

					if (entry != null) {
						rotate();
						if (!fileReady) {
							if (!FileUtil.exists(file)) {
								File location = file.getParentFile();
								if (location != null) {
									FileUtil.mkdirs(location, true);
								}
								FileUtil.createFile(file);
							}

							fileReady = true;
						}

						// The file is opened in append mode for each batch; the do-while writes
						// the entry already taken, then keeps taking entries until the queue
						// returns null.
						FileOutputStream fs = new FileOutputStream(file, true);
						OutputStreamWriter osw = new OutputStreamWriter(fs, "UTF8");
						Writer w = new BufferedWriter(osw, 32 * 1024);
						try {
							do {
								writeLine(w, entry.toString());
							} while ((entry = takeEntry()) != null);
						} finally {
							w.close();
						}
						// This number is used to prevent writing the stack trace over and over again.
						// It'll be written every 16 times the error repeats its self as to not fill the logs.
						errorCount = 0;

						// Reset to null just in case.
						entry = null;
					}
				} catch (Exception e) {
					// With the NoPrintStackTrace property set, a failure discards the queued
					// entries; otherwise only every 16th consecutive failure is printed, since
					// errorCount & 0xf is zero at 16, 32 and so on.
					if (noStackTrace) {
						clearQueue();
					} else {
						errorCount += 1;

						if ((errorCount & 0xf) == 0) {
							e.printStackTrace(System.err);
						}
					}
				}

				// terminated is checked only after a full pass, so entries taken in that pass are
				// written before the thread exits.
				if (terminated) {
					synchronized (stopLock) {
						if (debug) {
							System.out.println("Notifying oStopped...");
						}
						stopLock.notifyAll();
					}
					break;
				}
			}
		}
	}

	private void writeLine(Writer w, String line) throws IOException {
		w.write(line);
		w.write(lineSeparator);
	}

	public void stop() {
		if (debug) {
			System.out.println("Stopping FileLogger (" + this.hashCode() + ") ...");
		}
		if (terminated) {
			return;
		}

		// stopLock is held from setting terminated until wait(), so run() cannot send its
		// notifyAll before this thread is waiting for it.
		synchronized (stopLock) {
			boolean wasStarted;
			synchronized (startLock) {
				if (!started) {
					try {
						startLock.wait(15000);
					} catch (InterruptedException e) {
					}
				}
				wasStarted = started;
				started = false;
			}

			terminated = true;
			if (debug) {
				System.out.println("lWriteInterval = " + writeInterval + ", bTerminated is set to " + terminated + ", interrupting idle...");
			}
			idle.interrupt();
			// If the thread never reported started within the timeout, no run() will signal, so
			// stop() returns without waiting.
			if (wasStarted) {
				try {
					stopLock.wait();
				} catch (InterruptedException e) {
					System.err.println(e.getMessage());
				}
			}
		}
		if (debug) {
			System.out.println("FileLogger (" + this.hashCode() + ") stopped! ");
		}
	}

	private void rotate() throws IOException {
		// A negative maxFileSize turns rotation off.
		if (maxFileSize < 0) {
			return;
		}

		if (file.length() < maxFileSize) {
			return;
		}

		String filePath = file.getPath();
		// Shifts backups from the highest down: with 10 backups, app.log.9 goes to app.log.10,
		// then .8 to .9, through .1 to .2; then the live file becomes app.log.1 and a new empty
		// file is created.
		for (int l = maxBackups - 1; l >= 1; l--) {
			File oldFile = new File(filePath + "." + new Integer(l).toString());
			File newFile = new File(filePath + "." + new Integer(l + 1).toString());
			if (oldFile.exists()) {
				if (newFile.exists()) {
					newFile.delete();
				}
				oldFile.renameTo(newFile);
			}
		}

		File rotatedFile = new File(filePath + ".1");
		file.renameTo(rotatedFile);
		fileReady = false;
		file = new File(filePath);
		FileUtil.createFile(file);
		fileReady = true;
		if (debug) {
			System.out.println("new log file created");
		}
	}

	@Override
	public void log(String s) {
		// Shares flushLock with flush(), so new messages wait while a flush is draining the queue.
		synchronized (flushLock) {
			super.log(s);
		}
	}

	public void flush() {
		synchronized (flushLock) {
			Idle localIdle = new Idle();
			while (queueSize() > 0) {
				if (debug) {
					System.out.println("flush logs, remain : " + queueSize());
				}
				// Gives up when the writer has not started or is terminated, since nothing else
				// would drain the queue.
				if (!started || terminated) {
					break;
				}
				// Interrupts the writer's idle wait so it writes now instead of after
				// writeInterval, then polls again after 100.
				idle.interrupt();
				idle.reset();
				localIdle.sleep(100);
			}
			return;
		}
	}

	public boolean isTerminated() {
		return terminated;
	}

	public void logInfo(String message) {
		log(DateTimeUtil.getTimestamp() + "[Info] " + message);
	}

	public void logError(String message) {
		log(DateTimeUtil.getTimestamp() + "[Error] " + message);
	}

	public void logWarn(String message) {
		log(DateTimeUtil.getTimestamp() + "[Warn] " + message);
	}

	public void logDebug(String message) {
		logDebugIf(message, debug);
	}

	/**
	 * The debug parameter shadows the static flag; logDebug passes the property-based flag.
	 */
	protected void logDebugIf(String message, boolean debug) {
		if (debug) {
			log(DateTimeUtil.getTimestamp() + "[Debug] " + message);
		}
	}

}
