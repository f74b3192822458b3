/*
 * Represents an attachment as a property list. TitledItem contributes the subject, the filename as
 * the title and a sequence number, and this class appends the attach method, the attachment number
 * and the raw bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.AttachMethod;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public class AttachmentItem extends TitledItem
{
	private int attachNumber;

	private byte[] data;

	public AttachmentItem(String subject, String filename, int attachNumber, byte[] data)
	{
		// The public form fixes the sequence at -1; only subclasses can choose another sequence,
		// through the protected constructor.
		this(subject, filename, attachNumber, data, -1);
	}

	protected AttachmentItem(String subject, String filename, int attachNumber, byte[] data, int sequence)
	{
		super(subject, filename, sequence);
		this.attachNumber = attachNumber;
		this.data = data;
	}

	@Override
	public List<Property> getProperties() throws Exception
	{
		List<Property> list = super.getProperties();
		// These are appended after the inherited properties, so the list order is display name,
		// title, sequence, method, number, data.
		list.add(new TaggedProperty(PropertyTag.ATTACH_METHOD, new IntegerProperty(encoding, getAttachMethod().getVal())));
		list.add(new TaggedProperty(PropertyTag.ATTACH_NUMBER, new IntegerProperty(encoding, attachNumber)));
		list.add(new TaggedProperty(PropertyTag.ATTACH_DATA, new BinaryProperty(encoding, data)));
		return list;
	}

	/**
	 * Subclasses may override this to report another method; by default the data is stored by
	 * value.
	 */
	protected AttachMethod getAttachMethod()
	{
		return AttachMethod.afByValue;
	}
}
