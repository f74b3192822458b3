/*
 * Holds a SortOrder2 constant or, when text matches no label, that text under UNKNOWN. of and
 * parse create values; getName prefers the custom text over the constant's label, and equals
 * compares only those names.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class SortOrderValue implements Serializable
{
	private SortOrder2 kind;
	private String customName;
	
	public SortOrderValue()
	{
	}
	
	private SortOrderValue( SortOrder2 kind )
	{
		this( kind, null );
	}
	
	private SortOrderValue( SortOrder2 kind, String customName )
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
		if ( o instanceof SortOrderValue )
		{
			return this.getName().equals( ( ( SortOrderValue )( o ) ).getName() );
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Requires a matching ordinal and a name equal to kind.label, so a custom-named UNKNOWN fails
	 * unless its text is UNKNOWN's label.
	 */
	public boolean matches( SortOrder2 kind )
	{
		return this.kind.ordinal() == kind.ordinal() && getName().equals( kind.label );
	}
	
	public static SortOrderValue of( SortOrder2 kind )
	{
		return new SortOrderValue( kind );
	}
	
	/**
	 * Returns the known constant whose label equals s, never UNKNOWN; with no match s is kept as
	 * the name of an UNKNOWN value.
	 */
	public static SortOrderValue parse( String s )
	{
		SortOrder2[] kindValues = SortOrder2.values();
		
		for ( int i = 0; i < kindValues.length; i++ )
		{
			SortOrder2 kind = kindValues[ i ];
			
			if (    kind.ordinal() != SortOrder2.UNKNOWN.ordinal()
			      && kind.label.equals( s ) )
			{
				return new SortOrderValue( kind );
			}
		}
		
		return new SortOrderValue( SortOrder2.UNKNOWN, s );
	}
}
