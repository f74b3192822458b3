/*
 * Receives segment events from StreamEventModel, each payload wrapped in a ModelObject.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.GeneralEventListener;

public interface StreamEventListener extends GeneralEventListener
{
	public void onSegmentLoaded(ModelObject<?> moData);
	
	public void onSegmentFailed(ModelObject<?> moData);
}
