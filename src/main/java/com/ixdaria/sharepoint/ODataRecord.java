/*
 * One OData entity whose named properties are rendered as JSON members after the metadata.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ODataRecord extends ODataObject
{
	/**
	 * LinkedHashMap keeps insertion order, so properties render in the order they were added.
	 */
	private Map properties = new LinkedHashMap();
	
	public ODataRecord() { }
	
	public ODataRecord( String typeName, Map properties )
	{
		super( typeName );
		
		if ( properties != null )
		{
			this.properties.putAll( properties );
		}
	}
	
	
	/**
	 * Keys must be Strings and values ODataValue instances. A key "Due Date" becomes
	 * 'Due_x0020_Date'. An empty map yields an empty body, so only the metadata is written.
	 */
	@Override
	protected String renderBody()
	{
		String returnValue = "";
		
		for ( Iterator j = properties.entrySet().iterator(); j.hasNext(); )
		{
			Map.Entry property = ( Map.Entry )( j.next() );
			
			if ( ! "".equals( returnValue ) )
			{
				returnValue = returnValue + ",";
			}
			
			returnValue = returnValue + "'" + escapeName( ( String )( property.getKey() ) ) + "':" + ( ( ODataValue )( property.getValue() ) ).render();
		}
		
		return returnValue;
	}
}
