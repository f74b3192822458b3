package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Renders a list of OData values as a results array for ODataObject.render.
 */
public class ODataCollection extends ODataObject
{
	private List items = new LinkedList();
	
	public ODataCollection() { }
	
	/**
	 * The list is copied, so later changes to the caller's list are not seen; a null list leaves
	 * the collection empty.
	 */
	public ODataCollection( String typeName, List items )
	{
		super( typeName );
		
		if ( items != null )
		{
			this.items.addAll( items );
		}
	}
	
	
	/**
	 * Items must be ODataValue instances. An empty list still renders 'results':[], so render
	 * always adds it after the metadata.
	 */
	@Override
	protected String renderBody()
	{
		String returnValue = "";
		
		for ( Iterator i = items.iterator(); i.hasNext(); )
		{
			Object o = i.next();
			
			if ( ! "".equals( returnValue ) )
			{
				returnValue = returnValue + ",";
			}
			
			returnValue = returnValue + ( ( ODataValue )( o ) ).render();
		}
		
		returnValue = "'results':[" + returnValue + "]";
		
		return returnValue;
	}
}
