/*
 * Adds a file name and an index after the display name. Both are always written, so a null file
 * name, or the index -1 from BinaryAttachmentItem's public constructor, still produces entries.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class NamedIndexedItem extends ItemBase
{
	private String fileName;
	private int index;
	
	public NamedIndexedItem(String displayName, String fileName, int index)
	{
		super(displayName);
		this.fileName = fileName;
		this.index = index;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();
		
		values.add(new TaggedPropertyValue(PropertyConstants.stringTag14084, new StringValue2(context,fileName)));
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag14091, new Integer32Property(context,index)));
		
		return values;
	}

}
