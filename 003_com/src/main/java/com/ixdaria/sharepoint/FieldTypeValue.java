/*
 * Pairs a FieldType constant with an optional custom name taken from text that matched no label.
 * of builds a value from a constant and parse from text; getName prefers the custom text, and
 * equals compares the resulting names.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class FieldTypeValue implements Serializable
{
	private FieldType kind;
	private String customName;
	
	public FieldTypeValue()
	{
	}
	
	private FieldTypeValue( FieldType kind )
	{
		this( kind, null );
	}
	
	private FieldTypeValue( FieldType kind, String customName )
	{
		this.kind = kind;
		this.customName = customName;
	}
	
	
	public String getName()
	{
		if ( customName != null )
		{
			return customName;
		}
		else
		{
			return kind.label;
		}
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( o instanceof FieldTypeValue )
		{
			return this.getName().equals( ( ( FieldTypeValue )( o ) ).getName() );
		}
		else
		{
			return false;
		}
	}
	
	public static FieldTypeValue of( FieldType kind )
	{
		return new FieldTypeValue( kind );
	}
	
	/**
	 * Returns the first non-UNKNOWN constant whose label equals s; otherwise an UNKNOWN value
	 * carrying s as its name, or carrying none when s is null.
	 */
	public static FieldTypeValue parse( String s )
	{
		FieldType[] kindValues = FieldType.values();
		
		for ( int i = 0; i < kindValues.length; i++ )
		{
			FieldType kind = kindValues[ i ];
			
			if (    kind.ordinal() != FieldType.UNKNOWN.ordinal()
			      && kind.label.equals( s ) )
			{
				return new FieldTypeValue( kind );
			}
		}
		
		return new FieldTypeValue( FieldType.UNKNOWN, s );
	}
}
