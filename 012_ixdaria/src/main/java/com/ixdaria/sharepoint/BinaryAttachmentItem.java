/*
 * Builds the property list for a binary attachment: the display name, file name and index from the
 * superclasses, followed by the attach-method type, the raw attachMethod number and the data
 * bytes.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Binary data attachment to a {@link MessageItem}
 * 
 */
public class BinaryAttachmentItem extends NamedIndexedItem
{
	private int attachMethod;
	private byte[] data;

	public BinaryAttachmentItem(String displayName, String fileName, int attachMethod, byte[] data)
	{
		// Public callers get index -1; only subclasses can pass an explicit index.
		this(displayName, fileName, attachMethod, data, -1);
	}
	
	protected BinaryAttachmentItem(String displayName, String fileName, int attachMethod, byte[] data, int index)
	{
		super(displayName, fileName, index);
		this.attachMethod = attachMethod;
		this.data = data;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();
		
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag14085, new Integer32Property(context,getAttachMethodType().getCode())));
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag3616, new Integer32Property(context,attachMethod)));
		values.add(new TaggedPropertyValue(PropertyConstants.binaryTag14081, new BinaryProperty(context,data)));
		
		return values;
	}

	/**
	 * Overridable hook; this class always reports afByValue, which is written next to the separate
	 * attachMethod number.
	 */
	protected AttachmentMethod getAttachMethodType()
	{
		return AttachmentMethod.afByValue;
	}

}
