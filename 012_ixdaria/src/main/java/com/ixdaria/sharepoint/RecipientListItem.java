/*
 * Joins recipient display names into one text at construction and writes it under a tag chosen by
 * the subclass.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

/**
 * Items of this interface contain recipient information for mail items.
 *
 */
public abstract class RecipientListItem extends PropertyItem
{
	private String recipientsText;

	/**
	 * The text is fixed here, so later changes to the list do not show, and every element must be
	 * a RecipientItem. Example: names "Ann" and "Bo" give "Ann; Bo".
	 */
	public RecipientListItem(List recipients)
	{
		StringBuilder list = new StringBuilder();
		// Separating all the messaging recipients by a semicolon
		for (Iterator iter = recipients.iterator(); iter.hasNext();)
		{
			RecipientItem recipient = (RecipientItem) iter.next();
			if (list.length() > 0)
			{
				list.append("; ");
			}
			list.append(recipient.getDisplayName());
		}
		this.recipientsText = list.toString();
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();

		values.add(new TaggedPropertyValue(getNameTag(), new StringValue2(context, recipientsText)));

		return values;
	}

	protected abstract PropertyTag2 getNameTag();

}
