/*
 * Root of the property chain: every provider shares the codec from PstUtils, and getProperties
 * returns a fresh mutable list that each override appends to.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.pst.PstUtils;

import java.util.LinkedList;
import java.util.List;

public abstract class PropertyProvider
{
	protected final EndianCodec nodeFactory;

	public PropertyProvider()
	{
		super();
		this.nodeFactory = PstUtils.bufferFactory;
	}

	public List<PropertyBinding<?>> getProperties() throws Exception
	{
		return new LinkedList<>();
	}
}
