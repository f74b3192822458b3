/*
 * Wraps each fired input in a model object with this model as its source and hands it to every
 * registered listener in list order, holding the inherited read lock for the whole loop.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEvent;

import java.util.List;

public class StreamEventModel extends GeneralEvent
{
	public void fireEvent(Object pInput)
	{
		EventModel.ModelObject lObj = new EventModel.ModelObject(this, pInput);
		
		R_LOCK.lock();
		try
		{
			for (StreamEventListener lListener : (List<StreamEventListener>) llListeners)
			{
				lListener.onEvent(lObj);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}
}
