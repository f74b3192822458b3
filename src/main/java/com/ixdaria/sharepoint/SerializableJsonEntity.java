package com.ixdaria.sharepoint;

public class SerializableJsonEntity
		extends SerializableEntity
{
	private JsonObjectWrapper	object;
	
	public void setObject( SerializationMode usage, JsonObjectWrapper object )
	{
		this.object = object;
	}
	
	public JsonObjectWrapper getObject()
	{
		return object;
	}
	
	public String serialize()
	{
		// Throws rather than returning null when no object has been set.
		if( object == null )
		{
			throw new RuntimeException( "[SerializableJsonEntity.getDescriptor] Attribute is NULL" );
		}
		return object.toString();
	}
}
