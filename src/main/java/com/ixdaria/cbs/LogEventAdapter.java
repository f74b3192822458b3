/*
 * Gives every LogEventListener2 callback an empty body, so a subclass overrides only the events it
 * handles.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.ani.event.EventModel.ModelObject;

public abstract class LogEventAdapter extends CloudEventAdapter implements LogEventListener2
{

	@Override
	public void onStart(ModelObject<?> mo) {}

	@Override
	public void onEnd(ModelObject<?> mo) {}

	@Override
	public void onInterrupt(ModelObject<?> mo) {}

	@Override
	public void onDetailInfo(ModelObject<?> mo) {}

	@Override
	public void onLogProgress(ModelObject<?> mo) {}
}
