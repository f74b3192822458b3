/*
 * Runs file restores for one job through a single RestoreWorker and acts as that worker's
 * RestoreLogger by forwarding to backupSet. isIdle, isStopping and logDebug forward to
 * backupSet.isDebugEnabled, isTraceEnabled and logError respectively. cancel cleans up the worker
 * and flushes the log. pause blocks until the worker finishes, and does nothing when no file was
 * ever submitted.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.LinkedList;

public class RestoreJob implements RestoreLogger {
	protected final Logger5 backupSet;
	protected final RestoreSourceProvider workerPool;
	protected final RestoreTask context;
	protected final RestoreLimits sessionStore;
	protected final CacheControlBase userRequest;
	protected final File targetFile;
	protected final long timeout;
	protected final Marker cache;
	protected RestoreManager worker;
	protected final LinkedList pendingItems = new LinkedList();
	private final Object lock = new Object();
	/**
	 * Time in milliseconds of the last diagnostic dump, guarded by lock; the starting value of 0
	 * lets the first shutdown dump.
	 */
	private long lastReport = 0L;

	public RestoreJob(Logger5 backupSet, RestoreSourceProvider workerPool, RestoreTask context,
			RestoreLimits sessionStore, CacheControlBase userRequest, File targetFile, long timeout) {
		this.backupSet = backupSet;
		this.workerPool = workerPool;
		this.context = context;
		this.sessionStore = sessionStore;
		this.userRequest = userRequest;
		this.targetFile = targetFile;
		this.timeout = timeout;
		this.cache = new LruCache3(50);
	}

	public void cancel() {
		if (this.worker != null) {
			this.worker.cleanUp();
		}
		this.backupSet.flush();
	}

	/**
	 * Created on the first call and returned on later ones, with this job passed both as owner and
	 * as logger.
	 */
	private RestoreManager getWorker() {
		if (this.worker == null) {
			this.worker = new RestoreWorker(this, this, this.workerPool, this.context, this.sessionStore, this.userRequest,
					this.targetFile);
		}
		return this.worker;
	}

	public void pause() {
		if (this.worker != null) {
			this.worker.waitUntilFinished();
		}
	}

	public void submit(FileRestoreItem task) {
        getWorker().restoreFile(task);
	}

	@Override
	public boolean isIdle() {
		return this.backupSet.isDebugEnabled();
	}

	@Override
	public boolean isStopping() {
		return this.backupSet.isTraceEnabled();
	}

	@Override
	public boolean isLoggable(String m, String... tags) {
		return this.backupSet.hasTag(m, tags);
	}

	@Override
	public void logInfo(String message) {
		this.backupSet.logInfo(message);
	}

	@Override
	public void logException(String message, Throwable e) {
		this.backupSet.logException(message, e);
	}

	@Override
	public void logObject(Object message) {
		this.backupSet.logObject(message);
	}

	/**
	 * Flushes on every call but dumps at most once per 120 seconds. For calls at t, t+60 s and
	 * t+130 s, the first and third dump. The dump runs outside the lock.
	 */
	@Override
	public void shutdown() {
		synchronized (this.lock) {
			this.backupSet.flush();
			long t = System.currentTimeMillis();
			if (t - this.lastReport < 120000L)
				return;
			this.lastReport = t;
		}

		new JobLogger(this).dumpAll(16);
	}

	@Override
	public void logWarning(String message) {
		this.backupSet.logWarning(message);
	}

	@Override
	public void logDebug(String message) {
		this.backupSet.logError(message);
	}
}
