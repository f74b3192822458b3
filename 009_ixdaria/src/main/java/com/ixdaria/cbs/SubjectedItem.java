/*
 * Stores an item's subject and writes it as the DISPLAY_NAME property when the property list is
 * built.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public abstract class SubjectedItem extends PropertyProvider
{
	protected String subject;

	protected SubjectedItem(String subject)
	{
		this.subject = subject;
	}

	@Override
	public List<Property> getProperties() throws Exception
	{
		List<Property> list = super.getProperties();
		// A null subject adds nothing; an empty string is still written.
		if (subject != null) list.add(new TaggedProperty(PropertyTag.DISPLAY_NAME, new StringProperty(encoding, subject)));
		return list;
	}
}
