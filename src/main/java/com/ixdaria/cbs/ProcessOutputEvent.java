/*
 * Delivers process output, error and exit notifications to every registered ProcessOutputListener.
 * Each fire method wraps the value in a ModelObject with this event as its source and calls the
 * matching callback on each listener while holding R_LOCK, which is released in finally.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel.ModelObject;

public class ProcessOutputEvent extends AbstractEvent<ProcessOutputListener>  {
	public void fireOutput(Object value) {
		ModelObject evt;
				
		R_LOCK.lock();
		try {
			evt = new ModelObject(this, value);
			
			// Listeners run on the firing thread, which for CommandExecutor is a stream reader; an
			// exception from one listener stops delivery to the rest.
			for (ProcessOutputListener listener : getListeners()) {
				listener.onOutput(evt);
			}			
		} finally {
			R_LOCK.unlock();
		}		
	}
	
	public void fireError(Object value) {
		ModelObject modelObject;

		R_LOCK.lock();
		try {
			modelObject = new ModelObject(this, value);
			
			for (ProcessOutputListener listener : getListeners()) {
				listener.onError(modelObject);
			}
			
		} finally {
			R_LOCK.unlock();
		}		
	}
	
	public void fireExit(Object value) {
		ModelObject modelObject;

		R_LOCK.lock();
		try {
			modelObject = new ModelObject(this, value);

			for (ProcessOutputListener listener : getListeners()) {
				listener.onExit(modelObject);
			}

		} finally {
			R_LOCK.unlock();
		}
	}	
}
