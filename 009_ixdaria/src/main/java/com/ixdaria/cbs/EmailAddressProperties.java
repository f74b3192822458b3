/*
 * Writes up to two date values, each under both a tagged and a named property definition, and
 * skips any that are null.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public class EmailAddressProperties
extends PropertyProvider
{
	/**
	 * Either may be null; a null date adds neither of its two properties, so the list grows by 0,
	 * 2 or 4 entries.
	 */
	private DateTimeValue firstEmail;
	private DateTimeValue secondEmail;

	public EmailAddressProperties(DateTimeValue firstEmail, DateTimeValue secondEmail)
	{
		this.firstEmail = firstEmail;
		this.secondEmail = secondEmail;
	}

	@Override
	public List<Property> getProperties()
	throws Exception
	{
		List<Property> list = super.getProperties();

		if (firstEmail != null)
		{
			// Separate TimeProperty instances are made for the tagged and named copies of the same
			// value.
			list.add(new TaggedProperty(PropertyDefinitions.FIRST_EMAIL_DATE, new TimeProperty(encoding, firstEmail)));
			list.add(new NamedProperty(PropertyDefinitions.FIRST_EMAIL_DATE_NAMED, new TimeProperty(encoding, firstEmail)));
		}

		if (secondEmail != null)
		{
			list.add(new TaggedProperty(PropertyDefinitions.SECOND_EMAIL_DATE, new TimeProperty(encoding, secondEmail)));
			list.add(new NamedProperty(PropertyDefinitions.SECOND_EMAIL_DATE_NAMED, new TimeProperty(encoding, secondEmail)));
		}

		return list;
	}
}
