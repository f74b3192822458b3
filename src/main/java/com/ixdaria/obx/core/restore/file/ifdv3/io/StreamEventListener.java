/*
 * Listener callback that receives each stream event wrapped in a model object.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListener;

public interface StreamEventListener extends GeneralEventListener
{
	public void onEvent(EventModel.ModelObject result);
}
