package com.ixdaria.sharepoint;

public class TypedParameter
		extends QueryParameter
{
	String	type;
	
	public TypedParameter( String value, String type )
	{
		// Without an explicit name the parameter is named "Type".
		this( "Type", value, type );
	}
	
	public TypedParameter( String name, String value, String type )
	{
		super( name, value );
		this.type = type;
	}
}
