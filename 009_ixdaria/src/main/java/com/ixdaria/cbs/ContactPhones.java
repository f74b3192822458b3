/*
 * Turns up to five general phone numbers of a contact into tagged string properties, appended
 * after those from PropertyProvider. Each number is optional: a null value produces no property,
 * so between zero and five phone entries follow the inherited ones.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TagProperty;

import java.util.List;

/**
 * Class representing general contact phones (not included in postal addresses).
 *
 */
public class ContactPhones extends PropertyProvider
{
	private String primaryPhone;
	private String mobilePhone;
	private String workPhone;
	private String pagerPhone;
	private String faxPhone;
	
	/**
	 * Arguments are stored as given. Nulls are allowed and mean the number is omitted.
	 */
	public ContactPhones(String primaryPhone, String mobilePhone, String workPhone, String pagerPhone, String faxPhone)
	{
		this.primaryPhone = primaryPhone;
		this.mobilePhone = mobilePhone;
		this.workPhone = workPhone;
		this.pagerPhone = pagerPhone;
		this.faxPhone = faxPhone;
	}

	@Override
	public List<Property> getProperties() throws Exception
	{
		List<Property> list = super.getProperties();
		
		// Only null is skipped, so an empty string still yields a PRIMARY_PHONE property. For
		// example, with only mobile and fax set, two properties are added: MOBILE_PHONE, then
		// FAX_PHONE.
		if (primaryPhone != null)
		{
			list.add(new TagProperty(PropertyTags.PRIMARY_PHONE, new StringProperty(encoding, primaryPhone)));
		}

		if (mobilePhone != null)
		{
			list.add(new TagProperty(PropertyTags.MOBILE_PHONE, new StringProperty(encoding, mobilePhone)));
		}

		if (workPhone != null)
		{
			list.add(new TagProperty(PropertyTags.WORK_PHONE, new StringProperty(encoding, workPhone)));
		}

		if (pagerPhone != null)
		{
			list.add(new TagProperty(PropertyTags.PAGER_PHONE, new StringProperty(encoding, pagerPhone)));
		}

		if (faxPhone != null)
		{
			list.add(new TagProperty(PropertyTags.FAX_PHONE, new StringProperty(encoding, faxPhone)));
		}

		return list;
	}
}
