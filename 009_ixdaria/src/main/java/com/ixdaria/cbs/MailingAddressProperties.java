/*
 * Maps the five fax-contact values onto property definitions; only the first fax number uses a
 * tagged property, and the others are named.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

/**
 * It has no constructor of its own, so it relies on AbstractFaxContact having an accessible
 * no-argument one.
 */
public class MailingAddressProperties
extends AbstractFaxContact
{
	@Override
	protected Property createFaxNumber1Property(PropertyValue value)
	{
		// The value comes from the AbstractFaxContact base; this class only picks the definition.
		return new TaggedProperty(PropertyDefinitions.FAX_NUMBER_1, value);
	}

	@Override
	protected Property createFaxTypeProperty(PropertyValue value)
	{
		return new NamedProperty(PropertyDefinitions.FAX_TYPE, value);
	}

	@Override
	protected Property createFaxNumber2Property(PropertyValue value)
	{
		return new NamedProperty(PropertyDefinitions.FAX_NUMBER_2, value);
	}

	@Override
	protected Property createFaxNumber3Property(PropertyValue value)
	{
		return new NamedProperty(PropertyDefinitions.FAX_NUMBER_3, value);
	}

	@Override
	protected Property createEntryIdProperty(PropertyValue value)
	{
		return new NamedProperty(PropertyDefinitions.FAX_ENTRY_ID, value);
	}
}
