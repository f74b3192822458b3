package com.ixdaria.sharepoint;

import java.io.Serializable;

// base class used to load an element's source on demand.
public abstract class ElementLoader implements Serializable
{
	public abstract Context load(AbstractSharePointItem site, int pageSize, DepthLimit params, boolean details) throws ServiceException2, InterruptedException;
	
	public Context loadDefault(AbstractSharePointItem site) throws ServiceException2, InterruptedException
	{
		// Uses a page size of 1 and depth 1 without details.
		return load(site, 1, new DepthLimit(1), false);
	}

    
	/**
	 * This base implementation always returns null.
	 */
	public Context loadOrNull(AbstractSharePointItem site)
	{
		return null;
	}
}
