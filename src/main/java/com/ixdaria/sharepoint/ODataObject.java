package com.ixdaria.sharepoint;

public abstract class ODataObject extends ODataValue
{
	public ODataObject()
	{
	}
	
	ODataObject( String typeName )
	{
		super( typeName );
	}
	
	
	/**
	 * The comma is added only before a non-empty body; for example, type "T" with no body renders
	 * {'__metadata':{'type':'T'}}.
	 */
	@Override
	protected String render()
	{
		String returnValue = renderBody();
		
		if ( ! "".equals( returnValue ) )
		{
			returnValue = "," + returnValue;
		}
		
		returnValue = "{'__metadata':{'type':'" + typeName + "'}" + returnValue + "}";
		
		return returnValue;
	}
	
	protected abstract String renderBody();
	
	/**
	 * For example, "Due Date" becomes "Due_x0020_Date" before JSON escaping.
	 */
	protected String escapeName( String name )
	{
		// spaces in field names are represented as _x0020_ while spaces in values need not be
		// escaped
		
		return XmlEscaper2.escapeJson( name.replaceAll( " ", "_x0020_" ) );
	}
}
