/*
 * Adds one boolean, the flagged state, which is always written under contactBooleanTag32789 after
 * the common message values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class FlaggedItem extends MessageItem
{
	private boolean flagged;
	
	/**
	 * Uses the four-argument MessageItem constructor, so importance, sensitivity and priority take
	 * their default values.
	 */
	protected FlaggedItem(String displayName, String subject, String messageClass, List recipients, boolean flagged)
	{
		super(displayName, subject, messageClass, recipients);
		this.flagged = flagged;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();
		
		values.add(new NumericNamedPropertyValue(PropertyConstants.contactBooleanTag32789, new BooleanProperty(context, flagged)));
		
		return values;
	}

}
