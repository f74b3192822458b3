package com.ixdaria.afc.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.Interruptible;

import java.util.LinkedList;

/**
 * Lists one folder when run is called and lets a consumer iterate the results. hasNext blocks
 * until run has finished, and entries are buffered one at a time in peeked.
 */
public class ListFilesTask implements RowIterator, Interruptible
{
	private LinkedList<FileAttribute> pending = new LinkedList<FileAttribute>();
	
	private volatile boolean done = false;

	private volatile boolean closed = false;

	private volatile Throwable error = null;

	private String path;

	private CloudStorage<? extends FileAttribute, ?> manager;
	
	private CloudEvent taskContext;
	
	private boolean listFolders;
	private boolean listFiles;
	
	private boolean sorted;
	
	private RowIterator<? extends FileAttribute> source;
	
	private FileAttribute peeked;
	
	private SyncOptions filter = null;

	public ListFilesTask(CloudStorage owner, CloudStorage cldmgr, String sPath, String sPrefix, boolean listFolders, boolean listFiles)
	{
		this(owner, cldmgr, sPath, sPrefix, listFolders, listFiles, null); 
	}

	public ListFilesTask(CloudStorage owner, CloudStorage cldmgr, String sPath, String sPrefix, boolean listFolders, boolean listFiles, SyncOptions filter)
	{
		this(owner, cldmgr, sPath, sPrefix, listFolders, listFiles, filter, false);
	}

	public ListFilesTask(CloudStorage owner, CloudStorage cldmgr, String sPath, String sPrefix, boolean listFolders, boolean listFiles, SyncOptions filter, boolean sorted)
	{
		this.manager = cldmgr;
		
		// Cached managers map the path through their resolver; other managers use sPath as given.
		if (this.manager instanceof AbstractCachedCloudManager)
		{
			this.path = ((AbstractCachedCloudManager) cldmgr).getPathResolver().resolve(sPath);
		}
		else
		{
			this.path = sPath;
		}
		
		// Created in the constructor, so an interrupt before run makes run return without listing.
		this.taskContext = cldmgr.createEvent();
		
		this.listFolders = listFolders;
		this.listFiles = listFiles;
		this.sorted = sorted;
		
		this.filter = filter;
	}

	@Override
	public synchronized void interrupt()
	{
		if (!taskContext.isInterrupted())
		{
			taskContext.interrupt();
		}
		
		notify();
	}

	@Override
	public synchronized void run()
	{
		final String LOG_PREFIX = "[" + CloudStorage.class.getSimpleName() + "." + ListFilesTask.class.getSimpleName() + ".run] ";

		if (CloudStorage.debug)
		{
			final String MESSAGE = LOG_PREFIX + "Listing " + path;

			taskContext.logInfo(MESSAGE);
		}
		
		try
		{
			if (this.taskContext.isInterrupted())
			{
				return;
			}

			taskContext.setPath(path);
			
			// Without a filter, a default SyncOptions is built from listFolders with an
			// all-matching ".*" pattern.
			source = manager.listFiles(path, listFolders, listFiles, false, "", filter == null ? new SyncOptions(!listFolders, !listFolders, ".*") : filter);
			
			if (source instanceof FileAttributeIterator)
			{
				((FileAttributeIterator) source).setListener(null);
			}
		} 
		catch (Throwable e)
		{
			this.error = e;
			
			taskContext.logError(LOG_PREFIX + "Failed to list " + path + ". Error=" + MessageUtil.formatError(e, true));
			taskContext.setListError(e);
		} 
		finally
		{
			try
			{
				// On failure, the source is closed through refresh. done is set in the inner
				// finally, so hasNext stops polling even if refresh throws.
				if (error != null)
				{
					refresh();
				}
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
		final String LOG_PREFIX = "[" + CloudStorage.class.getSimpleName() + "." + ListFilesTask.class.getSimpleName() + ".hasNext] ";
		final String EXCEPTION_MESSAGE = LOG_PREFIX + "Failed to list '" + path + "'";
		
		// Polls every 100 ms outside the lock, because run holds the monitor for the whole
		// listing. This never returns until run has completed. A thread interrupt becomes a
		// RuntimeException.
		while (!done)
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(EXCEPTION_MESSAGE, e);
			}
		}

		synchronized (this)
		{
			// Interrupts and listing errors surface as RuntimeException, since hasNext declares no
			// checked exceptions.
			if (taskContext.isInterrupted())
			{
				throw new RuntimeException(EXCEPTION_MESSAGE, new ListingInterruptedException(LOG_PREFIX + "Listing of '" + path + "' has been interrupted"));
			}
			
			if (error != null)
			{
				throw new RuntimeException(EXCEPTION_MESSAGE, error);
			}

			// Repeated hasNext calls return true without consuming another entry until next takes
			// the buffered one.
			if (peeked != null)
			{
				return true;				
			}
			
			boolean hasNext = source != null && source.hasNext();
			
			if (!hasNext)
			{
				return false;
			}

			FileAttribute a = source.next();
			
			String aName = a.getName();
			
			// Ignore hidden files/folders on Mac OS
			if (SystemInfo.IS_MAC && ".DS_Store".equals(aName))
			{
				return hasNext(); 		//Use recursive to remove all .DS_Store files
			}
			
			// Same type and name as the peeked entry
			if (peeked != null && a.getFileSystemObjectType() == peeked.getFileSystemObjectType() && a.getName().equals(peeked.getName()))
			{
				pending.add(a);
				
				return hasNext();
			}
			
			// Held until next or takeNext removes it.
			peeked = a;
			
			return true;
		}
	}
	
	@Override
	public Object next()
	{
		return takeNext();
	}

	/**
	 * Returns the buffered entry and clears the buffer. Returns null if hasNext was not called
	 * first or returned false.
	 */
	public FileAttribute takeNext()
	{
		FileAttribute t = peeked; 
		
		peeked = null;
		
		return t;
	}

	@Override
	public void remove()
	{
		// Delegates to the underlying listing, which exists only after run has listed
		// successfully.
		source.remove();
	}

	@Override
	public synchronized void refresh()
	{
		// Only the first call refreshes the source; later calls return at once. run also calls
		// this on error.
		if (closed)
			return;

		closed = true;

		if (source != null)
			source.refresh();
		
		notifyAll();
	}

	@Override
	public String toString()
	{
		return "ListFilesTask[" +
				"bCompleted=" + done +
				", bError=" + (error != null) +
				", cldmgr=" + manager +
				", sPath='" + path + "']";
	}

}
