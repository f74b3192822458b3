/*
 * Defines how a wrapped SharePoint object is produced for a site: subclasses implement load,
 * loadDefault calls it with page size 1, serialization mode 1 and no details, and loadOrNull
 * returns null unless a subclass overrides it.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

// base class used to load an element's source on demand.
public abstract class ElementLoader implements Serializable
{
	public abstract SerializableEntity load(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details) throws ServiceException2, InterruptedException;
	
	public SerializableEntity loadDefault(AbstractSharePointItem site) throws ServiceException2, InterruptedException
	{
		return load(site, 1, new SerializationMode(1), false);
	}

    
	public SerializableEntity loadOrNull(AbstractSharePointItem site)
	{
		return null;
	}
}
