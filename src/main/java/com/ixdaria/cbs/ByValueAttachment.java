/*
 * Attachment that carries its content inline. getProperties appends the attach method, render
 * position and raw data bytes to the AttachmentBase bindings, each written unconditionally.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.AttachMethod;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

public class ByValueAttachment extends AttachmentBase
{
	private int renderPosition;
	private byte[] attachData;

	/**
	 * The public constructor fixes attachNumber at -1; only subclasses can choose another number,
	 * through the protected constructor.
	 */
	public ByValueAttachment(String subject, String fileName, int renderPosition, byte[] attachData)
	{
		this(subject, fileName, renderPosition, attachData, -1);
	}

	protected ByValueAttachment(String subject, String fileName, int renderPosition, byte[] attachData, int attachNumber)
	{
		super(subject, fileName, attachNumber);
		this.renderPosition = renderPosition;
		this.attachData = attachData;
	}

	@Override
	public List<PropertyBinding<?>> getProperties() throws Exception
	{
		List<PropertyBinding<?>> result = super.getProperties();

		// The value comes from the overridable getAttachMethod, so a subclass changes it without
		// touching getProperties.
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag14085, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, this.getAttachMethod().getValue())));
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag3616, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, this.renderPosition)));
		result.add(new ShortPropertyBinding(PropertyConstants.binaryTag14081, new com.ixdaria.cbs.BinaryProperty(this.nodeFactory, this.attachData)));

		return result;
	}

	/**
	 * This default names the by-value method; the raw bytes are always written alongside it.
	 */
	protected AttachMethod getAttachMethod()
	{
		return AttachMethod.afByValue;
	}
}
