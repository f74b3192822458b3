/*
 * Adds start, end, interrupt, detail-info and log-progress callbacks, which LogEventBroadcaster
 * sends only to listeners implementing this interface.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.ani.event.EventModel.ModelObject;

public interface LogEventListener2 extends CloudEventListener
{

	public void onStart(ModelObject<?> eo);

	public void onEnd(ModelObject<?> eo);

	public void onInterrupt(ModelObject<?> eo);

	public void onDetailInfo(ModelObject<?> eo);

	public void onLogProgress(ModelObject<?> eo);
}
