/*
 * Collects pending transfer tasks for one controller and checks them in one pass. addTransfer
 * queues a copy task when a source is given and a plain task otherwise; findAttributes looks
 * targets up by path; flushTransfers verifies the verifiable tasks and then finishes the context;
 * reset empties the queue and clears currentState, which state events write. Handlers are kept by
 * key in a concurrent map.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Callback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.ixdaria.aua.CloudManager;

public class TransferFileController
{
	/**
	 * Enabled when the system property equals "true", ignoring case.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase( System
		.getProperty( "com.ixdaria.afc.cloud.cloudManager.TransferFileController.debug" ) );

	private final String name;
	private final Map handlers = new ConcurrentHashMap();
	private final ConcurrentLinkedQueue transfers = new ConcurrentLinkedQueue();
	HandleType currentState = null;
	TransferReporter reporter = null;

	public TransferFileController( String name )
	{
		this.name = name;
	}

	protected void flushTransfers( TransferContext ctx, Callback dest )
		throws InterruptedException
	{
		
		// With no queued tasks it returns before the try, so ctx.finish is not called.
		if( transfers.isEmpty() )
			return;
		
		try
		{
			Throwable error = null;
			for( Iterator iter = transfers.iterator(); iter.hasNext(); )
			{
				TransferTask task = ( TransferTask )iter.next();
				try
				{
					// Only verifiable tasks are checked; a failing check does not stop the others,
					// and the first failure is raised after them.
					if( task instanceof VerifiableTask )
						( ( VerifiableTask ) task ).verify();
				}
				catch( Throwable t )
				{
					// the first failure is raised once the others are verified
					if( error == null )
						error = t;
				}
			}
			// Unchecked failures are rethrown as they are; a checked one is wrapped in
			// RuntimeException.
			if( error instanceof RuntimeException )
				throw ( RuntimeException )error;
			if( error instanceof Error )
				throw ( Error )error;
			if( error != null )
				throw new RuntimeException( error );

		}
		finally
		{
			// Runs whether or not verification failed; the queue is left as it is for reset to
			// clear.
			ctx.finish( dest );
		}

	}

	protected void addTransfer( CloudManager cldmgr, String sourcePath, FileAttribute src,
		FileAttribute dest )
	{
		if( dest == null )
			return;
			
		transfers.add( src != null ? new TransferCopyTask( cldmgr, sourcePath, src, dest )
			: new TransferTask( cldmgr, sourcePath, dest ) );
	}


	public FileAttribute findAttributes( String path )
	{
		// Scans in insertion order and returns the target of the first task whose target path
		// equals the argument.
		for(Iterator iter =transfers.iterator();iter.hasNext();){
			TransferTask task = ((TransferTask)iter.next());
			if(task.target.getPath().equals(path))
			{
				return task.target;
			}
		}
		return null;
	}

	protected String getLogPrefix()
	{
		return "CloudManager.TransferFileController";
	}

	public void reset()
	{
		if( DEBUG )
		{
			System.out.println( "------------------" );
			System.out.println( "[" + getLogPrefix() + ".reset] " + this.name );
		}
		currentState = null;
		transfers.clear();
	}

	protected boolean canTransfer(
		CloudManager cldmgr, String sourceCLDRoot, FileAttribute source, TransferContext tctx )
	{
		return true;
	}

	public void registerHandler( String key, DeltaConfig handler )
	{
		// ConcurrentHashMap rejects null keys and values with NullPointerException.
		this.handlers.put( key, handler );
	}

	protected DeltaConfig getHandler( String key )
	{
		return ( DeltaConfig)handlers.get( key );
	}
	
	public void setReporter(TransferReporter reporter)
	{
		this.reporter = reporter;
	}
}
