/*
 * Writes three strings in a fixed order. Each is wrapped as a StringValue2 and turned into an
 * entry by a subclass method that picks the tag.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * Items containing strings
 *
 */
public abstract class StringTripleItem extends PropertyItem
{
	private String firstValue;
	private String secondValue;
	private String thirdValue;

	public StringTripleItem(String firstValue, String secondValue, String thirdValue)
	{
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();

		// All three entries are added even when a value is null; only the tag choice is left to
		// the subclass.
		values.add(buildFirst(new StringValue2(context, firstValue)));
		values.add(buildSecond(new StringValue2(context, secondValue)));
		values.add(buildThird(new StringValue2(context, thirdValue)));

		return values;
	}

	protected abstract PropertyEntry buildFirst(PropertyValue val);

	protected abstract PropertyEntry buildSecond(PropertyValue val);

	protected abstract PropertyEntry buildThird(PropertyValue val);

}
