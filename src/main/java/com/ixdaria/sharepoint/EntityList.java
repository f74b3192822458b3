package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public abstract class EntityList
		extends SerializableEntity
{
	private List	items	= new LinkedList();
	
	public List getItems()
	{
		return items;
	}
	
	public void setItems( List items )
	{
		// Copies into the owned list, so later changes to the caller's list do not show here; null
		// just empties it.
		this.items.clear();
		if( items != null )
		{
			this.items.addAll( items );
		}
	}
	
	public String serialize() throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		JsonArrayWrapper array = new JsonArrayWrapper();
		for( Object obj : items )
		{
			// Each item is added as a string, so its JSON appears escaped inside the array; an
			// item that is not a SerializableEntity throws ClassCastException.
			array.addString( ( (SerializableEntity)obj ).serialize() );
		}
		return array.toString();
	}
}
