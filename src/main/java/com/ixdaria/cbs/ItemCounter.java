/*
 * Keeps a name, an optional description and running counters, and turns them into bindings.
 * Callers bump the counters and set the flag through the mutators. Values are read only when
 * getProperties runs, so all updates must come before that call. The constructor registers the
 * five emitted tags in the inherited excludedProperties set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ItemCounter extends ContactPropertyBase
{
	private String name;
	private String description;
	private int itemCount = 0;
	private int subfolderCount = 0;
	private boolean hasSubfolders = false;

	/**
	 * The five excluded tags match the five getProperties can write; description may be null.
	 */
	public ItemCounter(String name, String description)
	{
		this.name = name;
		this.description = description;
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.stringTag12289);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.int32Tag13826);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.int32Tag13827);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.booleanTag13834);
		this.excludedProperties.add(com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants.stringTag13843);
	}

	@Override
	public List<PropertyBinding<?>> getProperties() throws UnsupportedEncodingException
	{
		List<PropertyBinding<?>> result = super.getProperties();

		result.add(new ShortPropertyBinding(PropertyConstants.stringTag12289, new StringValue2(this.itemKind, this.name)));
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag13826, new Integer32Property(this.itemKind, this.itemCount)));
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag13827, new Integer32Property(this.itemKind, this.subfolderCount)));
		result.add(new ShortPropertyBinding(PropertyConstants.booleanTag13834, new BooleanProperty(this.itemKind, this.hasSubfolders)));

		// Only the description is optional; name, both counts and the flag are always written,
		// zeros and false included.
		if (this.description != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag13843, new StringValue2(this.itemKind, this.description)));
		}

		return result;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * This flag is independent of subfolderCount: incrementing the count does not set it, and no
	 * method here clears it.
	 */
	public void markHasSubfolders()
	{
		this.hasSubfolders = true;
	}

	public void incrementItemCount()
	{
		// Counts are plain ints with no bound check, so they wrap past Integer.MAX_VALUE.
		this.itemCount++;
	}

	public void incrementSubfolderCount()
	{
		this.subfolderCount++;
	}
}
