package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

/**
 * <p/>
 * No operation {@link LogListener}
 */
public class NoOpLogListener implements LogListener
{

	/**
	 * @see com.ixdaria.cbs.LogListener#onEvent(com.ixdaria.ani.event.EventModel.ModelObject)
	 */
	@Override
	public void onEvent(EventModel.ModelObject<?> e)
	{
		
	}
	
}
