/*
 * Callbacks for ProcessOutputEvent: stdout lines go to onOutput, stderr lines to onError and the
 * exit code to onExit.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

import java.util.EventListener;

public interface ProcessOutputListener extends EventListener {
	public abstract void onOutput(ModelObject<?> model);
	public abstract void onError(ModelObject<?> model);	
	public abstract void onExit(ModelObject<?> model);
}
