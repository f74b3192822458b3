package com.ixdaria.sharepoint;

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

		// A null display name is skipped rather than written.
		if (displayName != null)
			values.add(new TaggedPropertyValue(RecordTypes.DISPLAY_NAME, new StringValue2(context, displayName)));

		return values;
	}
	
}
