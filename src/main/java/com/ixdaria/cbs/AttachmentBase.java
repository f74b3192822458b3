/*
 * Shared base for attachments; it appends the file name and attachment number after the
 * SubjectItem bindings, both written unconditionally.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

public abstract class AttachmentBase extends SubjectItem
{
	private String fileName;
	private int attachNumber;

	/**
	 * attachNumber is stored as given; ByValueAttachment's public constructor passes -1.
	 */
	public AttachmentBase(String subject, String fileName, int attachNumber)
	{
		super(subject);
		this.fileName = fileName;
		this.attachNumber = attachNumber;
	}

	@Override
	public List<PropertyBinding<?>> getProperties() throws Exception
	{
		List<PropertyBinding<?>> result = super.getProperties();

		result.add(new ShortPropertyBinding(PropertyConstants.stringTag14084, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.fileName)));
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag14091, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, this.attachNumber)));

		return result;
	}
}
