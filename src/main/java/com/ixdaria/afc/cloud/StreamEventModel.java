/*
 * Fires segment events to every registered listener, wrapping the payload in a ModelObject whose
 * source is this model. Each fire holds R_LOCK for the whole loop, so listeners run under that
 * lock. A listener that throws stops delivery to the listeners after it.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEvent;

import java.util.List;

public class StreamEventModel extends GeneralEvent<StreamEventListener>
{
	public void fireSegmentLoaded(Object data)
	{
		EventModel.ModelObject<Object> mo = new EventModel.ModelObject<Object>(this, data);

		try
		{
			R_LOCK.lock();

			for (StreamEventListener l : (List<StreamEventListener>) (List) llListeners)
			{
				l.onSegmentLoaded(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireSegmentFailed(Object data)
	{
		EventModel.ModelObject<Object> mo = new EventModel.ModelObject<Object>(this, data);

		try
		{
			R_LOCK.lock();
			
			for (StreamEventListener l : (List<StreamEventListener>) (List) llListeners)
			{
				l.onSegmentFailed(mo);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	
	}

}
