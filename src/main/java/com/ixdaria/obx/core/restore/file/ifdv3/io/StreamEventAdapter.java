/*
 * Listener base whose onEvent ignores every event, so subclasses override only what they need.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListenerAdapter;

public abstract class StreamEventAdapter extends GeneralEventListenerAdapter implements StreamEventListener
{
	@Override
	public void onEvent(EventModel.ModelObject pInput)
	{}
	
}
