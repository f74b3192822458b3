/*
 * Supplies the home-address tags for the postal address fields that PostalAddressProperties turns
 * into properties. Each create hook wraps the value it is handed. getAddressId marks the set as
 * the home address.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TagProperty;

/**
 * Class representing home postal address properties for contacts.
 *
 */
public class HomeAddressContact extends PostalAddressProperties
{
	/**
	 * All eight values are handed to PostalAddressProperties unchanged and in parameter order.
	 */
	public HomeAddressContact(String street, String city, String state, String postalCode, String country, String region, String fax, String phone)
	{
		super(street, city, state, postalCode, country, region, fax, phone);
	}
	
	/**
	 * Street, city, state, postal code, country and region use TagProperty, while fax and phone
	 * use NamedProperty. WorkAddressContact instead uses NamedProperty for every field.
	 */
	@Override
	protected Property createStreet(PropertyValue value)
	{
		return new TagProperty(PropertyTags.HOME_STREET, value);
	}

	@Override
	protected Property createCity(PropertyValue value)
	{
		return new TagProperty(PropertyTags.HOME_CITY, value);
	}
	
	@Override
	protected Property createState(PropertyValue value)
	{
		return new TagProperty(PropertyTags.HOME_STATE, value);
	}
	
	@Override
	protected Property createPostalCode(PropertyValue value)
	{
		return new TagProperty(PropertyTags.HOME_POSTAL_CODE, value);
	}

	@Override
	protected Property createCountry(PropertyValue value)
	{
		return new TagProperty(PropertyTags.HOME_COUNTRY, value);
	}
	
	@Override
	protected Property createRegion(PropertyValue value)
	{
		return new TagProperty(PropertyTags.HOME_REGION, value);
	}
	
	@Override
	protected Property createFax(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.HOME_FAX, value);
	}
	
	@Override
	protected Property createPhone(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.HOME_PHONE, value);
	}

	/**
	 * This id is what tells the base class which of the postal address sets these properties
	 * belong to.
	 */
	@Override
	protected PostalAddressId getAddressId()
	{
		return PostalAddressId.Home;
	}
}
