package com.ixdaria.afc.delta;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.GeneralEvent;

/**
 * Each fire method wraps obj in one ModelObject shared by every listener. Listeners are called
 * with R_LOCK held, which is released in finally. A listener that throws stops delivery to the
 * listeners after it.
 */
public class DeltaEventSource extends GeneralEvent<DeltaStatusListener>
{
	public DeltaEventSource()
	{
		super();
	}
	
	/**
	 * Start getting the checksum for the specified file path
	 * @param obj
	 */
	public void fireStartGettingChksum(Object obj)
	{
		ModelObject mo = new ModelObject(this, obj);
		
		R_LOCK.lock();
		
		try
		{
			for(DeltaStatusListener listener : llListeners)
			{
				listener.doStartGettingChksum(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}
	
	/**
	 * Completed getting the checksum for the specified file path
	 * @param obj
	 */
	public void fireEndGettingChksum(Object obj)
	{
		ModelObject mo = new ModelObject(this, obj);
		
		R_LOCK.lock();
		
		try
		{
			for(DeltaStatusListener listener : llListeners)
			{
				listener.doEndGettingChksum(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}		
	}
	
	/**
	 * Generating Delta for the file based on the index
	 * 
	 * @param obj
	 */
	public void fireGeneratingDeltaStatus(Object obj)
	{
		// obj is passed through as given. DeltaBuilder reuses one array of [percent, path], so a
		// listener that keeps it will see later values.
		ModelObject mo = new ModelObject(this, obj);
		
		R_LOCK.lock();
		
		try
		{
			for(DeltaStatusListener listener : llListeners)
			{
				listener.doGeneratingDeltaStatus(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}		
	}
	
	/**
	 * The event is fired when user interrupts the process
	 * @param obj
	 */
	public void fireInterruptedByUser(Object obj)
	{
		// DeltaBuilder's listener reacts by setting its interrupted flag.
		ModelObject mo = new ModelObject(this, obj);
		
		R_LOCK.lock();
		
		try
		{
			for(DeltaStatusListener listener : llListeners)
			{
				listener.doInterruptedByUser(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}				
	}
	
	/**
	 * The event is fired to start the merge deltas stage
	 * @param obj
	 */
	public void fireStartMergeDelta(Object obj)
	{
		ModelObject mo = new ModelObject(this, obj);
		
		R_LOCK.lock();
		
		try
		{
			for(DeltaStatusListener listener : llListeners)
			{
				listener.doStartMergeDelta(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}		
	}
	
	/**
	 * The event is fired to when the merge deltas stage is completed
	 * @param obj
	 */
	public void fireEndMergeDelta(Object obj)
	{
		ModelObject mo = new ModelObject(this, obj);
		
		R_LOCK.lock();
		
		try
		{
			for(DeltaStatusListener listener : llListeners)
			{
				listener.doEndMergeDelta(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}		
	}
	
	/**
	 * The event is fired when Generating CBT Delta
	 * @param obj
	 */
	public void fireGeneratingCBTDeltaStatus(Object obj)
	{	
		ModelObject mo = new ModelObject(this, obj);
		
		R_LOCK.lock();
		
		try
		{
			for(DeltaStatusListener listener : llListeners)
			{
				listener.doGeneratingCBTDeltaStatus(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}				
	}

	/**
	 * The event is fired when the deduplication is running
	 * @param obj
	 */
	public void fireDeduplicationStatus(Object obj)
	{
		ModelObject mo = new ModelObject(this, obj);
		
		R_LOCK.lock();
		
		try
		{
			for(DeltaStatusListener listener : llListeners)
			{
				listener.doDeduplicationStatus(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}		
	}
}
