/*
 * Wraps a rebuildable tree value as an event-model object bound to the given EventModel.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.ani.event.EventModel;

public class RecoverModelObject extends EventModel.ModelObject<IBptree$IValueWithKeyRebuildable>
{

	public RecoverModelObject(EventModel aContext, IBptree$IValueWithKeyRebuildable value)
	{
		super(aContext, value);
	}

}
