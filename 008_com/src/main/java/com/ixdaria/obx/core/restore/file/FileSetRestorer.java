// The file-set tree the 008 restore commands create (FileRestoreCmd.createFileSetTree, RestoreDestinationBase.createFileListTask): written for this build, in no file. Same role as the 007 CloudFileSetTree; like the 008 RestoreDestinationCmd it makes one file set per selected file of the restore context's job list.
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.RestoreCursor;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileSetRestorer implements FileSetTree
{
	protected final RestoreContext fileSet;
	protected final String threadName;

	private final ConcurrentLinkedQueue<DownloadFileSet> queue = new ConcurrentLinkedQueue<DownloadFileSet>();
	private final AtomicBoolean started = new AtomicBoolean(false);
	private volatile boolean finished = false;
	private volatile boolean closed = false;

	public FileSetRestorer(RestoreContext restoreContext, String threadName)
	{
		this.fileSet = restoreContext;
		this.threadName = threadName;
	}

	/**
	 * Lists the selected files once; a second call (by the job monitor or the reader's thread)
	 * returns at once.
	 */
	@Override
	public void run()
	{
		if (!started.compareAndSet(false, true))
		{
			return;
		}
		RestoreCursor<BackupFile> cursor = null;
		try
		{
			if (fileSet.jobListUtil == null)
			{
				throw new IllegalStateException("[FileSetRestorer.run] No job list for " + threadName);
			}
			cursor = fileSet.jobListUtil.listDefault();
			while (!closed && cursor.hasMore())
			{
				BackupFile file = cursor.next();
				if (file != null)
				{
					queue.add(DownloadFileSetFactory.createDefaultDownloadFileSet(fileSet.restoreSet, new RestoreFile(file)));
				}
			}
		}
		catch (Throwable t)
		{
			logRestoreFailure(t);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			finished = true;
		}
	}

	/** Starts the listing in its own thread when no one has run it yet. */
	protected void ensureStarted()
	{
		if (!started.get())
		{
			Thread t = new Thread(this, threadName);
			t.setDaemon(true);
			t.start();
		}
	}

	protected void logRestoreFailure(Throwable t)
	{
		fileSet.logger.logError("[FileSetRestorer] Unable to list the restore files. Reason=" + t);
	}

	@Override
	public DownloadFileSet poll()
	{
		ensureStarted();
		return queue.poll();
	}

	@Override
	public boolean isEmpty()
	{
		return queue.isEmpty();
	}

	@Override
	public boolean isFinished()
	{
		ensureStarted();
		return finished;
	}

	@Override
	public void close()
	{
		closed = true;
		queue.clear();
	}
}
