/*
 * Gives StringTripleItem its tags: the first value goes to stringTag66, the second to stringTag101
 * and the third to stringTag100. NoteItem and TaskItem hold instances of it as sentRepresentative
 * and senderInfo.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class StringTripleItemImpl extends StringTripleItem
{

	public StringTripleItemImpl(String firstValue, String secondValue, String thirdValue)
	{
		super(firstValue, secondValue, thirdValue);
	}

	protected PropertyEntry buildFirst(PropertyValue val)
	{
		return new TaggedPropertyValue(PropertyConstants.stringTag66, val);
	}

	protected PropertyEntry buildSecond(PropertyValue val)
	{
		return new TaggedPropertyValue(PropertyConstants.stringTag101, val);
	}

	protected PropertyEntry buildThird(PropertyValue val)
	{
		return new TaggedPropertyValue(PropertyConstants.stringTag100, val);
	}

}
