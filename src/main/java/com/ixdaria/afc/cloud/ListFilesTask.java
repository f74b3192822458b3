/*
 * Runs one cloud listing as a task and lets another thread read the result as a row iterator. run
 * obtains the underlying iterator from listFiles and records any failure in the error field and in
 * the options' list errors. Its finally block then sets done and calls notify. hasNext polls done
 * every 100 ms. Then, under the object's lock, it rethrows an interruption or a stored error as a
 * RuntimeException, or else reads one element ahead into peeked. next hands that element over and
 * clears it. Interruption goes through the flag on the shared options, which both run and hasNext
 * check.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.Task2;

import java.util.LinkedList;

public class ListFilesTask
implements
RowIterator,
Task2, Interruptible
{
	private LinkedList<FileAttribute> pending = new LinkedList<FileAttribute>();
	/**
	 * Set only in run's finally block and read by the polling loop in hasNext on another thread,
	 * hence volatile.
	 */
	private volatile boolean done = false;
	private volatile boolean closed = false;
	private volatile Throwable error = null;
	private String path;
	private CloudStorage<? extends FileAttribute, ?> cloudManager;
	private CloudOptions monitor;
	private boolean recursive;
	private boolean includeFolders;
	private boolean includeFiles;
	private RowIterator<? extends FileAttribute> iterator;
	/**
	 * One element read ahead by hasNext and handed out by next; null means nothing is buffered.
	 */
	private FileAttribute peeked;
	private FileListOption filter = null;

	public ListFilesTask(CloudStorage cloudStorage, CloudStorage cloudManager, String path, String extra,
						 boolean recursive, boolean includeFolders)
	{
		this(cloudStorage, cloudManager, path, extra, recursive, includeFolders, null);
	}

	public ListFilesTask(CloudStorage cloudStorage, CloudStorage cloudManager, String path, String extra,
						 boolean recursive, boolean includeFolders, FileListOption filter)
	{
		this(cloudStorage, cloudManager, path, extra, recursive, includeFolders, filter, false);
	}


	/**
	 * Construct a list files task
	 */
	public ListFilesTask(CloudStorage cloudStorage, CloudStorage cloudManager, String path, String extra,
			boolean recursive, boolean includeFolders, FileListOption filter, boolean includeFiles)
	{
		this.cloudManager    = cloudManager;
		
		// A cached manager normalizes the path through its path resolver first, so the listing,
		// the listing-path report and toString all use the validated form.
		if(this.cloudManager instanceof AbstractCachedCloudManager)
			this.path = ((AbstractCachedCloudManager)cloudManager).getPathResolver().validatePath(path);
		else
			this.path = path;
		
		this.monitor         = cloudManager.getOptions();
		this.recursive       = recursive;
		this.includeFolders  = includeFolders;
		this.includeFiles    = includeFiles;

		this.filter          = filter;
	}

	@Override
	public void interrupt()
	{
		if(!this.monitor.isInterrupted())
			this.monitor.setInterrupted();

		synchronized(this)
		{
			notify();
		}
	}

	@Override
	public synchronized void run()
	{
		String prefix = "[CloudManager.ListFilesTask.run] ";
		
		if(CloudStorage.debug)
		{
			String msg = prefix + "Listing " + this.path;
			this.monitor.fireDebugEvent(msg);
		}
		
		try
		{
			// Returning here still runs the finally block, so done becomes true and a waiting
			// hasNext goes on to report the interruption.
			if(this.monitor.isInterrupted())
				return;

			this.monitor.setListingPath(path);
			
			// Without a filter, a non-recursive listing passes true as the first two
			// FileListOption arguments and a recursive listing passes false; the pattern ".*"
			// matches any name.
			this.iterator = this.cloudManager.listFiles(this.path, this.recursive, this.includeFolders, false, "",
					this.filter == null ? new FileListOption(!recursive, !recursive, ".*") : this.filter);
			
			// seek(null) is called once on a FileAttributeIterator, before any consumer reads from
			// it.
			if(iterator instanceof FileAttributeIterator)
				((FileAttributeIterator)iterator).seek(null);
		}
		catch(Throwable t)
		{
			this.error = t;
			
			this.monitor.fireErrorEvent(prefix + "Failed to list " + this.path + ". Error=" + ExceptionFormatter.format(t, true));
			this.monitor.addListError(t);
		}

		finally
		{
			try
			{
				// The iterator is closed only on error, so a successful listing stays open for
				// hasNext to read. close ignores repeat calls through the closed flag.
				if(this.error != null)
					close();
			}
			finally
			{
				done = true;
				notify();
			}
		}
	}

	@Override
	public boolean hasNext()
	{
		String prefix = "[CloudManager.ListFilesTask.hasNext] ";
		
		String msg = prefix + "Failed to list '" + this.path + "'";
		
		// This loop polls instead of waiting on the monitor. If the consuming thread is
		// interrupted, that becomes a RuntimeException carrying the path.
		while(!done)
		{
			try
			{
				Thread.sleep(100);
			}
			catch(InterruptedException e)
			{
				throw new RuntimeException(msg, e);
			}
		}

		synchronized(this)
		{
			if(this.monitor.isInterrupted())
				throw new RuntimeException(msg, new JobInterruptedException(prefix + "Listing of '" + this.path + "' has been interrupted"));

			if(this.error != null)
				throw new RuntimeException(msg, this.error);

			// A buffered element is reported again until next takes it, so repeated hasNext calls
			// do not move the listing forward.
			if(this.peeked != null)
				return true;

			boolean hasNext = this.iterator != null && this.iterator.hasNext();

			if(!hasNext)
				return false;

			FileAttribute fa = iterator.next();
			
			String name = fa.getName();

			// ignore .DS_Store file on Mac
			if(SystemInfo.isMac && ".DS_Store".equals(name))
				return hasNext();
			
			if(this.peeked != null && 
			   (fa.getFileSystemObjectType() == this.peeked.getFileSystemObjectType()) && 
			   fa.getName().equals(this.peeked.getName()))
			{
				pending.add(fa);
				return hasNext();
			}

			this.peeked = fa;

			return true;
		}
	}
	
	/**
	 * Not synchronized; returns null when hasNext has not buffered an element.
	 */
	public FileAttribute takePeeked()
	{
		FileAttribute fa = peeked;
		peeked = null;
		return fa;
	}

	@Override
	public void remove()
	{
		this.iterator.remove();
	}

	@Override
	public synchronized void close()
	{
		if(closed)
			return;
		
		closed = true;

		if(this.iterator != null)
			this.iterator.close();

		this.notifyAll();
	}

	@Override
	public String toString()
	{
		return "ListFilesTask[" + "bCompleted=" + this.done + ", bError=" + (this.error != null) + ", cldmgr=" +
			   this.cloudManager + ", sPath='" + this.path + "']";
	}
	
	
	/**
	 * next depends on a preceding hasNext, so two calls to next in a row return null the second
	 * time.
	 */
	@Override
	public Object next() 
	{
		return takePeeked();
	}
}
