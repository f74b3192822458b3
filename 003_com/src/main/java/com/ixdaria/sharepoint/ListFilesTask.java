/*
 * Runs a directory listing on one thread and hands its entries to a reader on another through the
 * RowCursor methods. run, which holds the lock, asks the cloud manager for the listing, forces it
 * to load, records any failure, and in every case sets finished and notifies. hasNext waits for
 * finished, then raises a stored interruption or error, and otherwise pulls the next entry into a
 * one-item lookahead that next returns and clears. cancel interrupts the progress monitor; close
 * closes the listing once.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CancellableTask;

import java.util.LinkedList;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.cloud.ServiceCloud;

public class ListFilesTask implements CancellableTask, RowCursor
{
	private LinkedList pendingEntries = new LinkedList();
	private volatile boolean finished = false;
	private volatile boolean cancelled = false;
	private volatile Throwable error = null;
	private String path;
	private CloudManager cloudManager;
	private ProgressListener2 monitor;
	private boolean includeFiles;
	private boolean recursive;
	private boolean forceReload;
	private RowCursor listing;
	private FileAttribute lookahead;
	private ListOptions filter = null;
	
	public ListFilesTask(
		CloudManager cldmgr,
		CloudManager cldmgr2,
		String sPath, String sQuery,
		boolean bListFiles2, boolean recursive2 )
	{
		this( cldmgr, cldmgr2, sPath, sQuery, bListFiles2, recursive2, null );
	}

	public ListFilesTask(
		CloudManager cldmgr,
		CloudManager cldmgr2,
		String sPath, String sQuery,
		boolean bListFiles2, boolean recursive2, ListOptions filter )
	{
		this( cldmgr, cldmgr2, sPath, sQuery, bListFiles2, recursive2, filter, false );
	}
	
	public ListFilesTask(
		CloudManager cldmgr,
		CloudManager cldmgr2,
		String sPath, String sQuery,
		boolean bListFiles2, boolean recursive2, ListOptions filter,
		boolean forceReload )
	{
		this.cloudManager = cldmgr2;

		// A ServiceCloud resolves the given path through its path resolver; any other manager uses
		// the path as given.
		if( this.cloudManager instanceof ServiceCloud )
		{
			this.path = ( (ServiceCloud)this.cloudManager ).getPathResolver().resolve( sPath );
		}
		else
		{
			this.path = sPath;
		}

		this.monitor = cldmgr2.getLogger();
		this.includeFiles = bListFiles2;
		this.recursive = recursive2;
		this.forceReload = forceReload;
		this.filter = filter;
	}

	@Override
	public void cancel()
	{
		// The monitor is interrupted only if it is not already; after the task finishes, hasNext
		// then throws with a CloudInterruptedException as cause.
		if( !this.monitor.isInterrupted() )
			this.monitor.interrupt();
		synchronized( this )
		{
			notify();
		}
	}

	@Override
	public synchronized void run()
	{
		String errPrefix = "[CloudManager.ListFilesTask.run] ";

		if( CloudManager.debugEnabled )
		{
			String sMsg = errPrefix + "Listing " + this.path;
			this.monitor.logDebug( sMsg );
		}

		String sMsg = null;

		try
		{

			// Returning here still runs the finally block, so finished is set and a waiting
			// hasNext stops waiting and reports the interruption.
			if(  this.monitor.isInterrupted() )
				return;

			this.monitor.setCurrentPath( this.path );

			// With no filter given, a ListOptions built from !includeFiles twice and the pattern
			// ".*" is passed instead.
			listing = this.cloudManager.list(
				this.path, this.includeFiles, this.recursive, false, "", this.filter == null ? new ListOptions( !this.includeFiles, !this.includeFiles, ".*" ) : this.filter );
			// findNextEntry calls ensureLoaded, so the load of the listing table happens on this
			// task's thread rather than in the reader's first hasNext.
			if( listing instanceof AbstractFileIterator )
				( (AbstractFileIterator)listing ).findNextEntry( null );
		}
		catch( Throwable e )
		{
			this.error = e;
			sMsg = errPrefix + "Failed to list " + this.path + ". Error="
				+ ErrorFormatter.format( this.error, true );
			this.monitor.logError( sMsg );
			this.monitor.reportError( e );
		}
		finally
		{
			try
			{
				// The listing is closed only on failure; on success it stays open for the reader.
				if( this.error != null )
					close();
			}
			finally
			{
				this.finished = true;
				notify();
			}
		}
	}

	@Override
	public boolean hasNext()
	{
		String errPrefix = "[CloudManager.ListFilesTask.hasNext] ";
		String errMsg = errPrefix + "Failed to list '" + this.path + "'";

		// Polls the volatile finished flag every 100 ms instead of waiting on the monitor; an
		// interrupt while sleeping becomes a RuntimeException.
		while( !this.finished )
		{
			try
			{
				Thread.sleep( 100L );
			}
			catch( InterruptedException e )
			{
				throw new RuntimeException( errMsg, e );
			}
		}

		boolean bResult = false;

		synchronized( this )
		{
			// Interruption is checked before the stored error, so an interrupted listing reports
			// CloudInterruptedException as the cause.
			if(  this.monitor.isInterrupted() )
				throw new RuntimeException( errMsg, new CloudInterruptedException( errPrefix
					+ "Listing of '" + this.path + "' has been interrupted" ) );

			if( this.error != null )
				throw new RuntimeException( errMsg, this.error );

			// Repeated hasNext calls without next keep returning true for the same buffered entry.
			if( this.lookahead != null )
			{
				return true;
			}

			if( listing != null && listing.hasNext() )
			{
				bResult = true;
			}
			
			if( !bResult )
			{
				return false;
			}

			FileAttribute nibResult = (FileAttribute)listing.next();

			String sName = nibResult.getPath();
			// On macOS an entry whose path is exactly ".DS_Store" is dropped and hasNext calls
			// itself for the following entry; the lock is reentrant.
			if( SystemInfo.isMacOS && ".DS_Store".equals( sName ) )
			{
				return hasNext();
			}
			if( lookahead != null && nibResult.getType() == lookahead.getType()
				&& nibResult.getPath().equals( lookahead.getPath() ) )
			{
				pendingEntries.add( nibResult );
				return hasNext();
			}

			this.lookahead = nibResult;
		}

		return true;
	}

	/**
	 * Gives null if hasNext was not called since the last take, because the buffer is emptied on
	 * each call.
	 */
	public FileAttribute takeLookahead()
	{
		FileAttribute item = this.lookahead;
		this.lookahead = null;
		return item;
	}

	@Override
	public void remove()
	{
		// Passed straight to the listing; AbstractFileIterator's remove throws RuntimeException.
		listing.remove();
	}

	@Override
	public synchronized void close()
	{
		// The cancelled flag makes close run only once; notifyAll wakes any thread waiting on this
		// object.
		if( this.cancelled )
			return;
		this.cancelled = true;
		if( listing != null )
			listing.close();
		notifyAll();
	}

	@Override
	public String toString()
	{
		return "ListFilesTask[bCompleted=" + this.finished + ", bError=" + ( this.error != null )
			+ ", cldmgr=" + this.cloudManager + ", sPath='" + this.path + "']";
	}


	@Override
	public Object next()
	{
		return takeLookahead();
	}
}
