/*
 * One OData primitive rendered as a single-quoted, JSON-escaped string, or as null when no raw
 * value is set.
 */
package com.ixdaria.sharepoint;

public class ODataPrimitive extends ODataValue
{
	private String rawValue;
	
	public ODataPrimitive()
	{
	}
	
	/**
	 * The typed constructors build text that is already valid, so they skip validation.
	 */
	public ODataPrimitive( boolean b )
	{
		this( "Edm.Boolean", ( ( b ) ? ( "true" ) : ( "false" ) ), false );
	}
	
	public ODataPrimitive( int i )
	{
		this( "Edm.Int32", String.valueOf( i ), false );
	}
	
	public ODataPrimitive( double d )
	{
		this( "Edm.Double", String.valueOf( d ), false );
	}
	
	public ODataPrimitive( long l )
	{
		this( "Edm.Int64", String.valueOf( l ), false );
	}
	
	public ODataPrimitive( String s )
	{
		this( "Edm.String", s, false );
	}
	
	/**
	 * Only this public constructor validates, by parsing the text for the known numeric types, so
	 * bad text such as "abc" for Edm.Int32 throws NumberFormatException. Boolean.parseBoolean
	 * never throws, so Edm.Boolean accepts any text.
	 */
	public ODataPrimitive( String typeName, String rawValue )
	{
		this( typeName, rawValue, true );
	}
	
	private ODataPrimitive( String typeName, String rawValue, boolean doValidate )
	{
		// A null or empty type becomes Edm.String, while the check below still uses the original
		// name and so skips validation in that case.
		super( typeName == null || "".equals( typeName ) ? "Edm.String" : typeName );
		
		this.rawValue = rawValue;
		
		if ( doValidate )
		{
			if ( "Edm.Boolean".equalsIgnoreCase( typeName ) )
			{
				Boolean.parseBoolean( rawValue );
			}
			else if ( "Edm.Int32".equalsIgnoreCase( typeName ) )
			{
				Integer.parseInt( rawValue );
			}
			else if ( "Edm.Double".equalsIgnoreCase( typeName ) )
			{
				Double.parseDouble( rawValue );
			}
			else if ( "Edm.Int64".equalsIgnoreCase( typeName ) )
			{
				Long.parseLong( rawValue );
			}
		}
	}
	
	
	public String getRawValue() { return rawValue; }
	
	/**
	 * Numbers are quoted too: new ODataPrimitive(5) renders as '5'.
	 */
	@Override
	protected String render()
	{
		return rawValue != null ? ( "'" + XmlEscaper2.escapeJson( rawValue ) + "'" ) : "null";
	}
}
