package com.ixdaria.sharepoint;

public class SerializableRawStringEntity
		extends SerializableEntity
{
	private String	text;
	
	public void setText( SerializationMode usage, String text )
	{
		this.text = text;
	}
	
	public String getText()
	{
		return text;
	}
	
	public String serialize()
	{
		// Returned verbatim, without JSON quoting; unset text throws instead.
		if( text == null )
		{
			throw new RuntimeException( "[SerializableRawStringEntity.getDescriptor] Attribute is NULL" );
		}
		return text;
	}
}
