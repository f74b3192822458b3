package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

/**
 * All items holding properties needing generation. It can generate itself.
 *
 */
 public abstract class PropertyItem
{
	/** Context for properties */
	protected final FtsContext context = Formats.DEFAULT_CONTEXT;
	
	/**
	 * Returns the properties for items implementing this interface.
	 *
	 * @return a List containing objects implementing PropertyEntry
	 * @throws UnsupportedEncodingException
	 */
	public List getProperties() throws UnsupportedEncodingException
	{
		// Each call returns a fresh mutable list that subclasses append to after calling super, so
		// the order runs from base class to subclass.
		return new LinkedList();
	}
}
