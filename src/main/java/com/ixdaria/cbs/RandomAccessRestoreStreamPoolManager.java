/*
 * Pools duplicates of RandomAccessRestoreStream per file path on top of ObjectCache, by filling in
 * its hooks. New entries are made from the request's template via duplicate, and any pooled stream
 * matches any request. Creating a write entry always fails. Entries handed to writeBack are
 * closed, with errors ignored. obtainStream is the entry point that readAt uses.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DebugLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.ObjectCache;

import lombok.SneakyThrows;

import java.io.IOException;

public class RandomAccessRestoreStreamPoolManager extends ObjectCache
{
		
	public RandomAccessRestoreStreamPoolManager(int capacity, long timeout,  int maxPerPool, DebugLogger utilContext)
	{
		super(capacity, timeout, maxPerPool, utilContext);
	}		
	
	@Override
	protected boolean matches(Object o, Object arg)
	{
		return matchesStream( (RandomAccessRestoreStream)o, arg );
	}
	
	/**
	 * StreamRequest.accepts returns true, so any pooled stream matches a StreamRequest; other
	 * argument types never match.
	 */
	protected boolean matchesStream (RandomAccessRestoreStream cloneBase, Object arg)
	{
		return arg instanceof StreamRequest && ((StreamRequest)arg).accepts( cloneBase );
	}

	@Override
	protected Object open (String lockID, Object arg, String callerName)
	{
		return createReadObject( lockID, arg, callerName );
	}
	
	/**
	 * Creates a read entry by duplicating the template, so it shares the template's chunk arrays;
	 * any other argument type throws a RuntimeException.
	 */
	protected RandomAccessRestoreStream createReadObject( String lockID, Object arg, String callerName ) 
	{
		if( arg instanceof StreamRequest)
		{
			RandomAccessRestoreStream cloneInstance = ((StreamRequest)arg).newCopy();
			if( cloneInstance.isDebugLogging() )
			{
				cloneInstance.logEvent( "RandomAccessRestoreStreamPoolManager", "(create-" + callerName + ") " + lockID, false );
			}
			
			return cloneInstance;
		}
		else
		{
			throw new RuntimeException( "[RandomAccessRestoreStreamPoolManager.createReadObject] Un-expected argu for '" + lockID + "'" );
		}
	}
	
	@Override
	protected Object create(String lockID, Object arg, String callerName)
	throws IOException
	{
		return createWriteObject( lockID, arg, callerName );
	}

	/**
	 * Write access is never supported: a StreamRequest gets an IOException, and anything else gets
	 * a RuntimeException.
	 */
	protected RandomAccessRestoreStream createWriteObject( String lockID, Object arg, String callerName ) 
	throws IOException
	{				
		if( arg instanceof StreamRequest)
		{
			throw new IOException( "Un-expected write access mode for '" + ((StreamRequest)arg).name + "'" );
		}			
		else
		{
			throw new RuntimeException( "[RandomAccessRestoreStreamPoolManager.createWriteObject] Un-expected argu for '" + lockID + "'" );
		}
	}
	
	@Override
	protected void writeBack(String lockID, Object object)
	{
		closeStream( lockID, (RandomAccessRestoreStream)object);
	}
	
	/**
	 * Closes a stream leaving the pool; any failure is swallowed so it never reaches the caller.
	 */
	protected void closeStream( String lockID, RandomAccessRestoreStream cloneBase )
	{				
		try
		{
			if( cloneBase.isDebugLogging())			
			{
				cloneBase.logEvent( "RandomAccessRestoreStreamPoolManager", "(destroy) " + lockID, false );
			}
			cloneBase.close();
		}
		catch( Throwable t )
		{
			// ignore
		}
	}
	
	@Override
	protected Object prepare(String lockID, Object object, String callerName)
	{
		return recycleStream( lockID, (RandomAccessRestoreStream)object, callerName );
	}
	
	/**
	 * Returns the same stream unchanged and only logs when debug logging is on; its position is
	 * not reset here.
	 */
	protected RandomAccessRestoreStream recycleStream( String lockID, RandomAccessRestoreStream cloneObject, String callerName )
	{
		if( cloneObject.isDebugLogging())
		{
			cloneObject.logEvent( "RandomAccessRestoreStreamPoolManager", "(recycle-" + callerName + ") " + lockID, false );
		}
		return cloneObject;
	}
	
	@Override
	protected Object reuse(String lockID, Object object, String callerName)
	{
		return reuseStream (lockID, (RandomAccessRestoreStream)object, callerName );
	}
	
	protected RandomAccessRestoreStream reuseStream( String lockID, RandomAccessRestoreStream cloneBase, String callerName )
	{
		if( cloneBase.isDebugLogging())
		{
			cloneBase.logEvent( "RandomAccessRestoreStreamPoolManager", "(reuse-" + callerName + ") " + lockID, false );
		}
		return cloneBase;
	}
	
    @SneakyThrows
    public RandomAccessRestoreStream obtainStream(String name, RandomAccessRestoreStream source, String callerName)
    {
        try
        {
            return (RandomAccessRestoreStream) acquire(name, new StreamRequest(name, source), callerName);
        }
        catch (Exception e)
        {
            // The built ObjectCache.acquire sneaky-throws the lock wait's InterruptedException
            if (!(e instanceof InterruptedException)) throw e;
            throw new IOException(e.getMessage());
        }
    }    
}
