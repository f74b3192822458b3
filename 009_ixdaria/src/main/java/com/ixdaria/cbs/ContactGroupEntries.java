/*
 * Holds a recipient list stored under the contact group entries tag. AbstractRecipientListProperty
 * does the work and asks propertyId for the tag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;

import java.util.List;

/**
 * Recipient list property holding the contact group entries.
 *
 */
public class ContactGroupEntries extends AbstractRecipientListProperty
{

	public ContactGroupEntries(List<RecipientEntry> recipients)
	{
		super(recipients);
	}

	@Override
	protected PropertyTag propertyId()
	{
		return PropertyTags.CONTACT_GROUP_ENTRIES;
	}
}
