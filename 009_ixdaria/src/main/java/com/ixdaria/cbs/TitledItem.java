/*
 * Adds a title and a sequence number after the subject property, for items such as attachments.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public abstract class TitledItem extends SubjectedItem
{
	private String title;

	private int sequence;

	public TitledItem(String subject, String title, int sequence)
	{
		super(subject);
		this.title = title;
		this.sequence = sequence;
	}

	@Override
	public List<Property> getProperties() throws Exception
	{
		List<Property> list = super.getProperties();
		// Both are written unconditionally, so a null title still adds a property, and the
		// sequence is -1 when the item comes from AttachmentItem's public constructor.
		list.add(new TaggedProperty(PropertyTag.ATTACH_TITLE, new StringProperty(encoding, title)));
		list.add(new TaggedProperty(PropertyTag.ATTACH_SEQUENCE, new IntegerProperty(encoding, sequence)));
		return list;
	}
}
