package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.util.LinkedList;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public class ListFilesTask2 implements ManagedTask, RowCursor
{
	/**
	 * Receives duplicate entries skipped in hasNext(); nothing here ever reads it.
	 */
	private LinkedList buffer = null;
	volatile private boolean finished = false;
	volatile private boolean cancelled = false;
	volatile private Throwable error = null;
	private String path = null;
	volatile private ArchiveWriter archiveWriter = null;
	private CloudManager cloudManager = null;
	private ProgressListener2 logger;
	private boolean recursive, includeFolders, strictMode;
	private FileListOption filter = null;

	private RowCursor fileIterator;
	private FileAttribute nextFile;

	final CloudManager owner;

	public ListFilesTask2(CloudManager owner, CloudManager cloudManager, String path, String name, boolean recursive, boolean includeFolders)
	{
		this(owner, cloudManager, path, name, recursive, includeFolders, null);
	}

	public ListFilesTask2(CloudManager owner, CloudManager cloudManager, String path, String name, boolean recursive, boolean includeFolders, FileListOption filter)
	{
		this(owner, cloudManager, path, name, recursive, includeFolders, filter, false);
	}

	public ListFilesTask2(CloudManager owner, CloudManager cloudManager, String path, String name, boolean recursive, boolean includeFolders, FileListOption filter, boolean strictMode)
	{
		this.owner = owner;
		this.buffer = new LinkedList();
		this.finished = false;
		this.cancelled = false;
		this.error = null;
		this.filter = null;

		this.cloudManager = cloudManager;
		// Resolve path for OBS
		if (this.cloudManager instanceof AbstractCachedCloudManager) {
			// OBS paths are resolved once here, so run(), hasNext() and toString() all use the
			// resolved form.
			this.path = ((AbstractCachedCloudManager)cloudManager).getStorage().resolvePath(path);
		}
		else {
			this.path = path;
		}
		this.logger = cloudManager.getLogger();
		this.recursive = recursive;
		this.includeFolders = includeFolders;
		this.strictMode = strictMode;
		this.filter = filter;
	}

	@Override
	public synchronized void cancel() {
		if (!this.logger.isCancelled()) {
			this.logger.cancel();
        }
		// Wakes any thread waiting on this monitor after the logger is marked cancelled.
		notify();
	}

	@Override
	public synchronized void run() {
		final String METHOD_NAME = "[CloudManager.ListFilesTask.run] ";
		if (CloudManager.DEBUG) {
			String buf = METHOD_NAME + "Listing " + this.path;
			logger.info(buf);
		}

		try {
			if (logger.isCancelled()) {
				return;
			}
			logger.startListing(this.path);
			// Without a caller filter, a filter depending on recursive with pattern ".*" is used.
			this.fileIterator = this.cloudManager.listFiles(this.path, recursive, includeFolders, false, "", this.filter == null ? new FileListOption(!recursive, !recursive, ".*") : this.filter);
			if (this.fileIterator instanceof FileAttributeIterator) {
				((FileAttributeIterator)this.fileIterator).setCurrentPath(null);
			}
		} catch (Throwable e) {
			this.error = e;
			logger.error(METHOD_NAME + "Failed to list " + this.path + ". Error=" + DebugMessages.getStackMessages(e, true));
			ProgressListener2 logInstance = logger;
			logInstance.logException(e);
		} finally {
			// finished is set and waiters are notified even if close() throws. Otherwise hasNext()
			// would poll forever.
			try {
				if (this.error != null) {
					close();
                }
			} finally {
				finished = true;
				notify();
			}
		}
	}

	@Override
	public boolean hasNext() {
		final String METHOD_NAME = "[CloudManager.ListFilesTask.hasNext] ";
		final String errorMsg = METHOD_NAME + "Failed to list '" + path + "'";
		// check if waiting is necessary
		while (!finished)
			try {
				// if thread is not finished, then sleep briefly before
				// trying again
				Thread.sleep(100);
			}
			catch (InterruptedException e) {
				// An interrupt while waiting becomes an unchecked exception, because
				// Iterator.hasNext() cannot throw checked ones.
				throw new RuntimeException(errorMsg, e);
			}

		synchronized (this)
		{
			// Cancellation is reported before any stored error.
			if (logger.isCancelled()) {
				throw new RuntimeException(errorMsg, new CloudInterruptedException(METHOD_NAME + "Listing of '" + path + "' has been interrupted"));
            }

			// if thread errored or threw exception, then throw an exception
			if (error != null)
				throw new RuntimeException(errorMsg, error);
			// if there are items then can get next item
			if (this.nextFile != null)
				return true;
			if (this.fileIterator != null && this.fileIterator.hasNext()) {
				FileAttribute fi = (FileAttribute)this.fileIterator.next();
				String filepath = fi.getPath();
				// On macOS an entry whose path is exactly ".DS_Store" is skipped by recursing to
				// the next entry.
				if (SystemInfo.IS_MAC_OS && ".DS_Store".equals(filepath)) {
					return hasNext();
					// skip duplicates
				} else if ((this.nextFile != null) && fi.getType() == this.nextFile.getType() && fi.getPath().equals(this.nextFile.getPath()))	{
					this.buffer.add(fi);
					return hasNext();
				}
				this.nextFile = fi;
				return true;
			}
		}

		return false;
	}

	public FileAttribute takeNext() {
		// Returns null unless hasNext() returned true first; each entry can be taken only once.
		FileAttribute currentFile = this.nextFile;
		this.nextFile = null;
		return currentFile;
	}

	@Override
	public void remove() {
		this.fileIterator.remove();
	}

	@Override
	public synchronized void close()
	{
		// The cancelled flag makes close() idempotent; later calls do nothing.
		if (cancelled) {
			return;
        }
		cancelled = true;
		if (this.fileIterator != null) {
			this.fileIterator.close();
        }
		notifyAll();
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("ListFilesTask[bCompleted=").append(this.finished)
			.append(", bError=").append(this.error != null)
			.append(", cldmgr=").append(this.cloudManager)
			.append(", sPath='").append(this.path).append('\'')
			.append(", bdbFiles=").append(this.archiveWriter).append(']');
		return buf.toString();
	}

	@Override
	public Object next()
	{
		return takeNext();
	}
}
