/*
 * Inserts a single boolean binding between the MessageItem bindings and those of subclasses such
 * as Contact2; it is written whether true or false.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.List;

public abstract class FlaggedItem extends MessageItem
{
	private boolean flagged;

	protected FlaggedItem(String subject, String bodyText, String bodyHtml, List<MessageFlags> messageFlags, boolean flagged)
	{
		super(subject, bodyText, bodyHtml, messageFlags);
		this.flagged = flagged;
	}

	@Override
	public List<PropertyBinding<?>> getProperties() throws Exception
	{
		List<PropertyBinding<?>> result = super.getProperties();

		result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.contactBooleanTag32789, new com.ixdaria.cbs.BooleanProperty(this.nodeFactory, this.flagged)));

		return result;
	}
}
