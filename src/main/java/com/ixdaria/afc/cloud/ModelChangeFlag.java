/*
 * Event listener that sets a flag on the first interrupt event; nothing clears the flag, so
 * isChanged stays true from then on.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel.ModelObject;

public class ModelChangeFlag extends CloudEventAdapter
{
	private boolean changed = false;

	protected ModelChangeFlag()
	{
		super();
	}
	
	@Override
	public void onInterrupt(ModelObject<?> aobj)
	{
		changed = true;
	}
	
	public boolean isChanged()
	{
		return changed;
	}
}
