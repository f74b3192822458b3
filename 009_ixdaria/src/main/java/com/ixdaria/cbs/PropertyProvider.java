/*
 * Root of the item classes: each getProperties override calls up the chain, starts from the fresh
 * mutable list returned here, and appends its own properties using the shared default property
 * context.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.pst.PstDefaults;

import java.util.LinkedList;
import java.util.List;

public abstract class PropertyProvider
{
	protected final PropertyContext encoding = PstDefaults.propertyContext;

	public List<Property> getProperties() throws Exception
	{
		return new LinkedList<Property>();
	}
}
