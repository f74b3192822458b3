/*
 * Delivers cache notifications to every registered CacheListener; ChunkDeleteCallback, for
 * example, fires moved events with chunk block IDs and changed events with chunk file paths. Each
 * fire method wraps its argument in a ModelObject whose source is this dispatcher, then calls the
 * matching callback on each listener while holding the inherited R_LOCK. The methods are also
 * synchronized, so one dispatcher never delivers two events at the same time.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel;

public class CacheEventDispatcher extends AbstractEvent<CacheListener>
{
   public synchronized void fireAdded(Object path)
	{
   	// All listeners of this event share one model object.
   	final EventModel.ModelObject<Object> model = new EventModel.ModelObject<Object>(this,path);
   	R_LOCK.lock();
   	try
   	{
   		for (final CacheListener l : llListeners)
   			l.onAdded(model);
   	}
   	finally
   	{
   		// The lock is released in finally, so a throwing listener still frees it. Later listeners
   		// then miss this event, and the exception reaches the caller.
   		R_LOCK.unlock();
   	}
	}
   
   public synchronized void fireRemoved(Object path)
	{
   	final EventModel.ModelObject<Object> model = new EventModel.ModelObject<Object>(this,path);
   	R_LOCK.lock();
   	try
   	{
   		for (final CacheListener l : llListeners)
   			l.onRemoved(model);
   	}
   	finally
   	{
   		R_LOCK.unlock();
   	}
	}
   
   public synchronized void fireUpdated(Object path)
	{
   	final EventModel.ModelObject<Object> model = new EventModel.ModelObject<Object>(this,path);
   	R_LOCK.lock();
   	try
   	{
   		for (final CacheListener l : llListeners)
   			l.onUpdated(model);
   	}
   	finally
   	{
   		R_LOCK.unlock();
   	}
	}
   
   public synchronized void fireMoved(Object path)
	{
   	final EventModel.ModelObject<Object> model = new EventModel.ModelObject<Object>(this,path);
   	R_LOCK.lock();
   	try
   	{
   		for (final CacheListener l : llListeners)
   			l.onMoved(model);
   	}
   	finally
   	{
   		R_LOCK.unlock();
   	}
	}
   
   public synchronized void fireCleared(Object path)
  	{
     	final EventModel.ModelObject<Object> model = new EventModel.ModelObject<Object>(this,path);
     	R_LOCK.lock();
     	try
     	{
     		for (final CacheListener l : llListeners)
     			l.onCleared(model);
     	}
     	finally
     	{
     		R_LOCK.unlock();
     	}
  	}
   
   public synchronized void fireChanged(Object path)
	{
   	final EventModel.ModelObject<Object> model = new EventModel.ModelObject<Object>(this,path);
   	R_LOCK.lock();
   	try
   	{
   		for (final CacheListener l : llListeners)
   			l.onChanged(model);
   	}
   	finally
   	{
   		R_LOCK.unlock();
   	}
	}
}
