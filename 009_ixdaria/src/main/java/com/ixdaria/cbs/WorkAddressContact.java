/*
 * Supplies the work-address tags for the postal address fields that PostalAddressProperties turns
 * into properties. Each hook wraps its value, and getAddressId marks the set as the work address.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * Class representing work postal address properties for contacts.
 *
 */
public class WorkAddressContact extends PostalAddressProperties
{
	/**
	 * All eight values pass to PostalAddressProperties unchanged and in parameter order.
	 */
	public WorkAddressContact(String street, String city, String state, String postalCode, String country, String region, String fax, String phone)
	{
		super(street, city, state, postalCode, country, region, fax, phone);
	}
	
	/**
	 * Unlike the home and other address classes, street through region are built as NamedProperty
	 * here, the same way as fax and phone.
	 */
	@Override
	protected Property createStreet(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.WORK_STREET, value);
	}

	@Override
	protected Property createCity(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.WORK_CITY, value);
	}
	
	@Override
	protected Property createState(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.WORK_STATE, value);
	}
	
	@Override
	protected Property createPostalCode(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.WORK_POSTAL_CODE, value);
	}

	@Override
	protected Property createCountry(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.WORK_COUNTRY, value);
	}
	
	@Override
	protected Property createRegion(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.WORK_REGION, value);
	}
	
	@Override
	protected Property createFax(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.WORK_FAX, value);
	}
	
	@Override
	protected Property createPhone(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.WORK_PHONE, value);
	}

	/**
	 * Identifies these properties as the Work set for the base class.
	 */
	@Override
	protected PostalAddressId getAddressId()
	{
		return PostalAddressId.Work;
	}
}
