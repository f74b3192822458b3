/*
 * Holds one postal address and writes it into a caller's property list through addProperties,
 * since getProperties always throws. Subclasses pick the definition for each of the eight fields
 * and name the address id they answer to. When the caller's id matches, the same eight values are
 * written again under the shared mailing definitions.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class PostalAddressProperties
extends PropertyProvider
{
	private String street;
	private String city;
	private String state;
	private String postalCode;
	private String country;
	private String region;
	private String fax;
	private String phone;

	protected PostalAddressProperties(String street, String city, String state, String postalCode, String country, String region, String fax, String phone)
	{
		this.street = street;
		this.city = city;
		this.state = state;
		this.postalCode = postalCode;
		this.country = country;
		this.region = region;
		this.fax = fax;
		this.phone = phone;
	}

	@Override
	public List<Property> getProperties()
	throws Exception
	{
		// Any caller that asks for properties directly gets this exception; the fields reach a
		// list only through addProperties.
		throw new Exception("AddressGroup should be used");
	}

	protected void addProperties(List<Property> list, PostalAddressId id)
	throws UnsupportedEncodingException
	{
		// The eight type-specific properties are always added, in field order, whatever id is
		// passed.
		list.add(createStreet(new StringProperty(encoding, street)));
		list.add(createCity(new StringProperty(encoding, city)));
		list.add(createState(new StringProperty(encoding, state)));
		list.add(createPostalCode(new StringProperty(encoding, postalCode)));
		list.add(createCountry(new StringProperty(encoding, country)));
		list.add(createRegion(new StringProperty(encoding, region)));
		list.add(createFax(new StringProperty(encoding, fax)));
		list.add(createPhone(new StringProperty(encoding, phone)));

		// id must be non-null. For example, if the caller passes an id equal to this subclass's
		// getAddressId, the list grows by 16 entries; otherwise it grows by 8.
		if (id.equals(getAddressId()))
		{
			list.add(new TaggedProperty(PropertyDefinitions.MAILING_STREET, new StringProperty(encoding, street)));
			list.add(new TaggedProperty(PropertyDefinitions.MAILING_CITY, new StringProperty(encoding, city)));
			list.add(new TaggedProperty(PropertyDefinitions.MAILING_STATE, new StringProperty(encoding, state)));
			list.add(new TaggedProperty(PropertyDefinitions.MAILING_POSTAL_CODE, new StringProperty(encoding, postalCode)));
			list.add(new TaggedProperty(PropertyDefinitions.MAILING_COUNTRY, new StringProperty(encoding, country)));
			list.add(new TaggedProperty(PropertyDefinitions.MAILING_REGION, new StringProperty(encoding, region)));
			// Fax is the one mailing field written as a named property; the other seven are
			// tagged.
			list.add(new NamedProperty(PropertyDefinitions.MAILING_FAX, new StringProperty(encoding, fax)));
			list.add(new TaggedProperty(PropertyDefinitions.MAILING_PHONE, new StringProperty(encoding, phone)));
		}
	}

	protected abstract Property createStreet(PropertyValue value);

	protected abstract Property createCity(PropertyValue value);

	protected abstract Property createState(PropertyValue value);

	protected abstract Property createPostalCode(PropertyValue value);

	protected abstract Property createCountry(PropertyValue value);

	protected abstract Property createRegion(PropertyValue value);

	protected abstract Property createFax(PropertyValue value);

	protected abstract Property createPhone(PropertyValue value);

	/**
	 * Compared with the id passed to addProperties to decide whether this address is also the
	 * mailing address.
	 */
	protected abstract PostalAddressId getAddressId();
}
