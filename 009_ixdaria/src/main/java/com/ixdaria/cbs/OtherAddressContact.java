/*
 * Supplies the tags for the contact's "other" postal address, the third address set alongside home
 * and work. PostalAddressProperties calls each create hook with a value and collects the resulting
 * properties. getAddressId identifies the set as Other.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TagProperty;

/**
 * Class representing other postal address properties for contacts.
 *
 */
public class OtherAddressContact extends PostalAddressProperties
{
	/**
	 * Values are forwarded unchanged, in parameter order, to PostalAddressProperties.
	 */
	public OtherAddressContact(String street, String city, String state, String postalCode, String country, String region, String fax, String phone)
	{
		super(street, city, state, postalCode, country, region, fax, phone);
	}
	
	/**
	 * As in HomeAddressContact, the six address fields use TagProperty, and only fax and phone
	 * below use NamedProperty.
	 */
	@Override
	protected Property createStreet(PropertyValue value)
	{
        return new TagProperty(PropertyTags.OTHER_STREET, value);
	}

	@Override
	protected Property createCity(PropertyValue value)
	{
        return new TagProperty(PropertyTags.OTHER_CITY, value);
	}

	@Override
	protected Property createState(PropertyValue value)
	{
        return new TagProperty(PropertyTags.OTHER_STATE, value);
	}
	
	@Override
	protected Property createPostalCode(PropertyValue value)
	{
        return new TagProperty(PropertyTags.OTHER_POSTAL_CODE, value);
	}
	
	@Override
	protected Property createCountry(PropertyValue value)
	{
        return new TagProperty(PropertyTags.OTHER_COUNTRY, value);
	}
	
	@Override
	protected Property createRegion(PropertyValue value)
	{
        return new TagProperty(PropertyTags.OTHER_REGION, value);
	}
	
	@Override
	protected Property createFax(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.OTHER_FAX, value);
	}

	@Override
	protected Property createPhone(PropertyValue value)
	{
        return new NamedProperty(PropertyTags.OTHER_PHONE, value);
	}
	
	/**
	 * Distinguishes this set from the Home and Work sets, which otherwise share the same field
	 * list.
	 */
	@Override
	protected PostalAddressId getAddressId()
	{
		return PostalAddressId.Other;
	}
}
