/*
 * Recipient list stored under the contact group members tag. Everything except the tag choice is
 * inherited from AbstractRecipientListProperty.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;

import java.util.List;

/**
 * Recipient list property holding the contact group members.
 *
 */
public class ContactGroupMembers extends AbstractRecipientListProperty
{

	public ContactGroupMembers(List<RecipientEntry> recipients)
	{
		super(recipients);
	}

	@Override
	protected PropertyTag propertyId()
	{
		return PropertyTags.CONTACT_GROUP_MEMBERS;
	}
}
