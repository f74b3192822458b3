package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class SerializableStringEntity
		extends SerializableEntity
{
	private String	text;
	
	public void setValue( SerializationMode usage, String text ) throws IOException
	{
		// Text is kept only when the mode is readable and applied only when writable; with access
		// 1 it stays null and serialize throws.
		if( usage.isReadable() )
		{
			this.text = text;
		}
		else
		{
			this.text = null;
		}
		if( usage.isWritable() )
		{
			applyValue( usage, text );
		}
	}
	
	public String serialize()
	{
		if( text == null )
		{
			throw new RuntimeException( "[SerializableStringEntity.getDescriptor] Attribute is NULL" );
		}
		return text;
	}
	
	protected abstract void applyValue( SerializationMode usage, String text ) throws IOException;
}
