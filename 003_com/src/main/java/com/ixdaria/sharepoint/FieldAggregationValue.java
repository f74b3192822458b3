/*
 * Wraps a FieldAggregation constant, or text that no constant's label matches, so that values
 * outside the enum keep their text. of builds a value from a constant and parse from text; getName
 * picks the custom text before the constant's label, and equality and hashing use only that name.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class FieldAggregationValue implements Serializable
{
	private FieldAggregation kind;
	private String customName;
	
	public FieldAggregationValue()
	{
	}
	
	private FieldAggregationValue( FieldAggregation kind )
	{
		this( kind, null );
	}
	
	private FieldAggregationValue( FieldAggregation kind, String customName )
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
		if ( o instanceof FieldAggregationValue )
		{
			return this.getName().equals( ( ( FieldAggregationValue )( o ) ).getName() );
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public int hashCode()
	{
		return getName().hashCode();
	}
	
	/**
	 * Needs both the same ordinal and a name equal to kind.label. For example, parse("x") with no
	 * matching label gives UNKNOWN with name "x", so matches(UNKNOWN) is false.
	 */
	public boolean matches( FieldAggregation kind )
	{
		return this.kind.ordinal() == kind.ordinal() && getName().equals( kind.label );
	}
	
	public static FieldAggregationValue of( FieldAggregation kind )
	{
		return new FieldAggregationValue( kind );
	}
	
	public static FieldAggregationValue parse( String s )
	{
		FieldAggregation[] kindValues = FieldAggregation.values();
		
		for ( int i = 0; i < kindValues.length; i++ )
		{
			FieldAggregation kind = kindValues[ i ];
			
			// UNKNOWN is left out of the search so it can only be reached through the fallback
			// below.
			if (    kind.ordinal() != FieldAggregation.UNKNOWN.ordinal()
			      && kind.label.equals( s ) )
			{
				return new FieldAggregationValue( kind );
			}
		}
		
		return new FieldAggregationValue( FieldAggregation.UNKNOWN, s );
	}
}
