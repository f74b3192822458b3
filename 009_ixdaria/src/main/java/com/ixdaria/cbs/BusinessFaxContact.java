/*
 * Supplies the business-specific tags for the fax properties that AbstractFaxContact.getProperties
 * adds in a fixed order: fax number 1, 2, 3, then fax type, then entry id. Each hook only wraps
 * the value it is handed, and the values themselves come from the base class.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TagProperty;

/**
 * Class representing business fax properties for contacts.
 *
 */
public class BusinessFaxContact extends AbstractFaxContact
{
	/**
	 * Only the first number is built as a TagProperty. The second and third numbers, the type and
	 * the entry id all use NamedProperty.
	 */
	@Override
	protected Property createFaxNumber1Property(PropertyValue value)
	{
		return new TagProperty(PropertyTags.BUSINESS_FAX_NUMBER1, value);
	}

	@Override
	protected Property createFaxTypeProperty(PropertyValue value)
	{
		 return new NamedProperty(PropertyTags.BUSINESS_FAX_TYPE, value);
	}
	
	@Override
	protected Property createFaxNumber2Property(PropertyValue value)
	{
		 return new NamedProperty(PropertyTags.BUSINESS_FAX_NUMBER2, value);
	}
	
	@Override
	protected Property createFaxNumber3Property(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.BUSINESS_FAX_NUMBER3, value);
	}
	
	@Override
	protected Property createEntryIdProperty(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.BUSINESS_FAX_ENTRY_ID, value);
	}
}
