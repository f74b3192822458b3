/*
 * Callback contract for changes to model objects. There is one method per kind of change, and each
 * receives the affected object.
 */
package com.ixdaria.cbs;

import java.util.EventListener;
import com.ixdaria.ani.event.EventModel.ModelObject;

public  interface ModelObjectListener extends EventListener
{
	public void onObjectAdded(ModelObject<?> object);

	public void onObjectUpdated(ModelObject<?> object);

	public void onObjectDeleted(ModelObject<?> object);

	public void onObjectMoved(ModelObject<?> object);

	public void onObjectRefreshed(ModelObject<?> object);
}
