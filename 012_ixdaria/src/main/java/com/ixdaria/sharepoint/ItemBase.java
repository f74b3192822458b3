/*
 * Root for named items: adds the display name under stringTag12289 to the empty list PropertyItem
 * returns, and skips it when the name is null.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class ItemBase extends PropertyItem
{
	protected String displayName;
	
	protected ItemBase(String displayName)
	{
		this.displayName = displayName;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();

		if (displayName != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag12289, new StringValue2(context, displayName)));

		return values;
	}
	
}
