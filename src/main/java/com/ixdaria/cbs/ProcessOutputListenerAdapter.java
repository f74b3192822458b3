/*
 * Implements every ProcessOutputListener callback as a no-op, so subclasses override only the ones
 * they need.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

public class ProcessOutputListenerAdapter implements ProcessOutputListener {
	
	@Override
	public void onOutput(ModelObject<?> model) {
		
	}
	
	@Override
	public void onError(ModelObject<?> model) {
		
	}
	
	@Override
	public void onExit(ModelObject<?> model) {		
		
	}
}
