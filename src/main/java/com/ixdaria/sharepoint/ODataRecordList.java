/*
 * Renders rows of named field values as one results array of plain JSON objects inside a single
 * OData object.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ODataRecordList extends ODataObject
{
	// each map holds the field names and values of one row
	private List rows = new LinkedList();
	
	public ODataRecordList() { }
	
	public ODataRecordList( String typeName, List rows )
	{
		super( typeName );
		
		if ( rows != null )
		{
			this.rows.addAll( rows );
		}
	}
	
	
	/**
	 * Each row becomes one inner object, and unlike ODataRecord these inner objects carry no
	 * metadata of their own. For example, two rows with one field each give
	 * 'results':[{'A':'1'},{'A':'2'}]. isFirst resets per row so commas separate fields only
	 * within a row.
	 */
	@Override
	protected String renderBody()
	{
		String returnValue = "";
		
		for ( Iterator i = rows.iterator(); i.hasNext(); )
		{
			Map fields = ( Map )( i.next() );
			
			if ( ! "".equals( returnValue ) )
			{
				returnValue = returnValue + ",";
			}
			
			returnValue = returnValue + "{";
			
			boolean isFirst = true;
			
			for ( Iterator j = fields.entrySet().iterator(); j.hasNext(); )
			{
				Map.Entry entry = ( Map.Entry )( j.next() );
				
				if ( ! isFirst )
				{
					returnValue = returnValue + ",";
				}
				
				returnValue = returnValue + "'" + escapeName( ( String )( entry.getKey() ) ) + "':" + ( ( ODataValue )( entry.getValue() ) ).render();
				
				isFirst = false;
			}
			
			returnValue = returnValue + "}";
		}
		
		returnValue = "'results':[" + returnValue + "]";
		
		return returnValue;
	}
}
