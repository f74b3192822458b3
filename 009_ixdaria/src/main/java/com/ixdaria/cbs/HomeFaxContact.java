package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TagProperty;

/**
 * Class representing home fax properties for contacts.
 *
 */
public class HomeFaxContact extends AbstractFaxContact
{
	/**
	 * Only the first fax number is a tag property; number 2, number 3, type and entry id are named
	 * properties, each under a HOME_FAX_ tag.
	 */
	@Override
	protected Property createFaxNumber1Property(PropertyValue value)
	{
		return new TagProperty(PropertyTags.HOME_FAX_NUMBER1, value);
	}
	
	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	@Override
	protected Property createFaxTypeProperty(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.HOME_FAX_TYPE, value);
	}

	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	@Override
	protected Property createFaxNumber2Property(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.HOME_FAX_NUMBER2, value);
	}

	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	@Override
	protected Property createFaxNumber3Property(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.HOME_FAX_NUMBER3, value);
	}

	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	@Override
	protected Property createEntryIdProperty(PropertyValue value)
	{
		// Receives the bytes of the one-off entry id built by the base class, stored under the
		// home fax entry id tag.
		return new NamedProperty(PropertyTags.HOME_FAX_ENTRY_ID, value);
	}	
}
