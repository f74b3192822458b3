/*
 * Merges up to three address groups into one property list, passing each the same address id so
 * the matching group can add the mailing copies. It then records that id as its own named
 * property.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;

import java.util.List;

public class ContactAddressProperties
extends PropertyProvider
{
	private HomeAddressContact primary;
	private WorkAddressContact secondary;
	private OtherAddressContact tertiary;
	private PostalAddressId addressId;

	public ContactAddressProperties(HomeAddressContact primary, WorkAddressContact secondary, OtherAddressContact tertiary, PostalAddressId addressId)
	{
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		// addressId must be non-null, because getProperties calls getValue on it even when all
		// three addresses are null.
		this.addressId = addressId;
	}

	@Override
	public List<Property> getProperties()
	throws Exception
	{
		List<Property> list = super.getProperties();

		// Groups are added in a fixed order: primary, secondary, tertiary.
		if (primary != null)
		{
			primary.addProperties(list, addressId);
		}

		if (secondary != null)
		{
			secondary.addProperties(list, addressId);
		}

		if (tertiary != null)
		{
			tertiary.addProperties(list, addressId);
		}

		list.add(new NamedProperty(PropertyDefinitions.POSTAL_ADDRESS_ID, new IntegerProperty(encoding, addressId.getValue())));

		return list;
	}
}
