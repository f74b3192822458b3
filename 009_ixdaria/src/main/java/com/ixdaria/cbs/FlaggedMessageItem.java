/*
 * Adds a single boolean item flag to the properties produced by MessageBase, for message types
 * such as contacts that carry a flagged state.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;

import java.util.List;

public abstract class FlaggedMessageItem extends MessageBase
{
	private boolean flag;

	protected FlaggedMessageItem(String subject, String body, String category, List<MessageFlags> flags, boolean flag)
	{
		super(subject, body, category, flags);
		this.flag = flag;
	}

	@Override
	public List<Property> getProperties() throws Exception
	{
		List<Property> list = super.getProperties();
		// Written whether the flag is true or false, and always after every property the base
		// class returned.
		list.add(new NamedProperty(PropertyTag.ITEM_FLAG, new BooleanProperty(encoding, flag)));
		return list;
	}
}
