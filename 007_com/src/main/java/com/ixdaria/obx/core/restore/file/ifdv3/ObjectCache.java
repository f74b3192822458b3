package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.afc.util.ThreadInfo2;
import com.ixdaria.afc.util.DebugLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import lombok.SneakyThrows;

/**
 * A keyed cache. acquire takes a per-key lock from AccessControl. release parks the object in a
 * bounded pending list, where a later acquire with matching params can reuse it.
 */
public abstract class ObjectCache<O>
{
	private final int capacity;
	
	private final LinkedList<CacheEntry2<O>> pending = new LinkedList<CacheEntry2<O>>();
	
	protected final AccessControl cache;
	
	private int version = 0;
	
	public ObjectCache( int capacity, long timeout, int retryDelay, DebugLogger readerTracer )
	{
		this.capacity = capacity;
		
		if ( readerTracer == null )
		{
			readerTracer = new DebugLogger()
			{
				@Override
				public boolean isDebug() { return false; }
				
				@Override
				public void logInfo(String msg) { };
			};
		}
		
		cache = new AccessControl( timeout, retryDelay, readerTracer );
	}
	
	protected void setVersion( int version )
	{
		this.version = version;
	}
	
	public void flush()
	{
		synchronized ( pending )
		{
			for ( CacheEntry2<O> entry : pending )
				writeBack( entry.key, entry.value );
			
			pending.clear();
		}
	}
	
	@SneakyThrows(InterruptedException.class)
	public O acquire( String key, Object params, String requester )
	throws FileNotFoundException
	{
		ThreadInfo2 ti = cache.lock( key );
		
		try
		{
			synchronized ( pending )
			{
				// version only rises and tracks the highest access count seen from the lock.
				if ( version < ti.getAccessCount() )
					setVersion( ti.getAccessCount() );
				
				if ( pending.size() > 0 )
				{
					// The search starts from the newest entry, so the most recently released match
					// is reused.
					for ( int i = pending.size() - 1; i >= 0; i-- )
					{
						CacheEntry2<O> entry = pending.get( i );
						if ( entry.key.equals( key ) && matches( entry.value, params ) )
						{
							pending.remove( i );
							return reuse( key, entry.value, requester );
						}
					}
				}
			}
			
			// On IOException the key lock is released here. On success the caller holds the lock
			// until release.
			return open( key, params, requester );
		}
		catch ( IOException e )
		{
			cache.unlock( key );
			throw e;
		}
	}
	
	@SneakyThrows(InterruptedException.class)
	public O acquireUnversioned( String key, Object params, String requester )
	throws IOException
	{
		// This path takes an exclusive lock, calls create rather than open when nothing matches,
		// and leaves version unchanged.
		cache.lockExclusive( key );
		
		try
		{
			synchronized ( pending )
			{
				if ( pending.size() > 0 )
				{
					for ( int i = pending.size() - 1; i >= 0; i-- )
					{
						CacheEntry2<O> entry = pending.get( i );
						if ( entry.key.equals( key ) && matches( entry.value, params ) )
						{
							pending.remove( i );
							return reuse( key, entry.value, requester );
						}
					}
				}
			}
			
			return create( key, params, requester );
		}
		catch ( IOException e )
		{
			cache.unlock( key );
			throw e;
		}
	}
	
	public void release( String key, O obj, String requester )
	{
		// A null object is not parked, but the key is still unlocked.
		if ( obj != null )
		{
			synchronized ( pending )
			{
				// When the list is full, the oldest entry is written back and dropped before the
				// new one is added.
				if ( pending.size() >= capacity )
				{
					CacheEntry2<O> entry = pending.removeFirst();
					writeBack( entry.key, entry.value );
				}
				
				pending.add( new CacheEntry2<O>( this, key, prepare( key, obj, requester ) ) );
			}
		}
		
		// Every successful acquire must be matched by exactly one release.
		cache.unlock( key );
	}
	
	public void evict( String key )
	{
		synchronized ( pending )
		{
			for ( Iterator<CacheEntry2<O>> i = pending.iterator(); i.hasNext(); )
			{
				CacheEntry2<O> entry = i.next();
				if ( entry.key.equals( key ) )
				{
					// Every pending entry for the key is written back, whatever its params.
					writeBack( entry.key, entry.value );
					
					i.remove();
				}
			}
		}
	}
	
	protected abstract boolean matches( O obj, Object params );
	
	protected abstract O open( String key, Object params, String requester )
	throws FileNotFoundException;
	
	protected abstract O create( String key, Object params, String requester )
	throws IOException;
	
	protected abstract void writeBack( String key, O obj );
	
	protected O reuse( String key, O obj, String requester )
	{
		return obj;
	}
	
	protected O prepare( String key, O obj, String requester )
	{
		return obj;
	}
}
