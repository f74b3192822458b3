/*
 * Carries cloud progress and log notices to CloudEventListener objects. Each fireEventX method, E
 * through W, wraps this event and the given data in one EventModel.ModelObject and calls the
 * matching onEventX on every registered listener in llListeners while R_LOCK is held. Each returns
 * at once when no listener is registered. The short methods near the end route to the GeneralEvent
 * fire methods, and setInterrupted keeps a record of where the first interrupt came from.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.GeneralEvent;

public class CloudEvent extends GeneralEvent<CloudEventListener> implements IConstant
{
	/**
	 * Stays null until the first setInterrupted call; later calls leave it unchanged, so
	 * getInterruptCause reports the earliest interrupt.
	 */
	private Exception cause = null;
	
	@Override
	public void setInterrupted()
	{
		super.setInterrupted();
		// The base class's interrupted state is set on every call, but only the first call records
		// a cause.
		if(cause == null)
		{
			// A new Exception captures the stack of the thread calling setInterrupted, and its
			// message is stamped with the log time, so the caller of the first interrupt can be
			// traced.
			cause = new Exception(DateUtil.getLogTime() + "[CloudEvent.setInterrupted]");
		}
	}
	
	/**
	 * Returns null when setInterrupted was never called on this event.
	 */
	public Exception getInterruptCause()
	{
		return cause;
	}
	
	/**
	 * Fires event E; each fireEventX through W repeats these steps for its own onEventX callback.
	 */
	public void fireEventE(Object oData)
	{
		// Checked before locking, so firing with no listeners takes no lock and builds no model
		// object.
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			// One model object is shared by all listeners for this firing.
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				// A listener that throws ends the loop, so later listeners miss this event.
				listener.onEventE(mo);
			}
		}
		finally
		{
			// Released in finally, so a throwing listener does not leave R_LOCK held.
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventF(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventF(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventG(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventG(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventH(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventH(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventI(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventI(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventJ(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventJ(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventK(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		// Here the model is built before the lock is taken; listeners receive one shared object
		// either way.
		EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
		R_LOCK.lock();
		try
		{
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventK(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventL(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventL(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventM(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventM(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventN(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventN(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventO(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventO(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventP(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventP(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventQ(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventQ(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventR(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventR(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventS(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventS(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventT(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventT(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventU(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventU(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	public void fireEventV(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventV(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	/**
	 * onEventW is the last callback, so a new event letter needs a fire method here, a method in
	 * CloudEventListener and an empty body in CloudEventAdapter.
	 */
	public void fireEventW(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, oData);
			for(CloudEventListener listener : llListeners)
			{
				listener.onEventW(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}						
	}
	
	@Override
	public void fireDebugEvent(Object oData)
	{
		if(llListeners.isEmpty())
		{
			return;
		}
		
		// Debug events reach the base class only when the DEBUG constant is set and a listener is
		// registered.
		if(DEBUG)
		{
			super.fireDebugEvent(oData);
		}
	}

	// The short names CloudManager calls (its 008 twin calls the fire* forms)
	public void debug(Object oData) { fireDebugEvent(oData); }

	/**
	 * info goes to fireHideInfoEvent, while status below goes to fireInfoEvent, so the two names
	 * are not interchangeable.
	 */
	public void info(Object oData) { fireHideInfoEvent(oData); }

	public void status(Object oData) { fireInfoEvent(oData); }

	/**
	 * error and logError both fire the same error event.
	 */
	public void error(Object oData) { fireErrorEvent(oData); }

	/**
	 * Reports bytes moved by a stream (CountingInputStream, TransferOutputStream): the byte-count
	 * event, as MeteredInputStream fires it and the restore's listeners (FileRestoreOption) take it,
	 * an Integer count added to the bytes done.
	 */
	public void updateProgress(int bytes) { fireEventM(bytes); }

	// The names cloud.BackupSet's Microsoft 365 source checks call
	public void logError(Object oData) { fireErrorEvent(oData); }

	/**
	 * Warnings go through the base class's fireWarnEvent.
	 */
	public void logWarning(Object oData) { fireWarnEvent(oData); }
}
