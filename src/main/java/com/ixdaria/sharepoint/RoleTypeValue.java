/*
 * Holds a RoleType constant or, for unrecognized text, that text under UNKNOWN. Unlike the other
 * value wrappers it reads the constant's value field instead of a label. getName prefers the
 * custom text, and equals compares names only.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class RoleTypeValue implements Serializable
{
	private RoleType kind;
	private String customName;
	
	private RoleTypeValue( RoleType kind )
	{
		this( kind, null );
	}
	
	private RoleTypeValue( RoleType kind, String customName )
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
			return kind.value;
		}
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( o instanceof RoleTypeValue )
		{
			return this.getName().equals( ( ( RoleTypeValue )( o ) ).getName() );
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Needs both the same ordinal and a name equal to kind.value, so unrecognized text stored
	 * under UNKNOWN does not match UNKNOWN.
	 */
	public boolean matches( RoleType kind )
	{
		return this.kind.ordinal() == kind.ordinal() && getName().equals( kind.value );
	}
	
	public static RoleTypeValue of( RoleType kind )
	{
		return new RoleTypeValue( kind );
	}
	
	/**
	 * UNKNOWN is never matched by the scan; without a match, s becomes the custom name of an
	 * UNKNOWN value.
	 */
	public static RoleTypeValue parse( String s )
	{
		RoleType[] kindValues = RoleType.values();
		
		for ( int i = 0; i < kindValues.length; i++ )
		{
			RoleType kind = kindValues[ i ];
			
			if (    kind.ordinal() != RoleType.UNKNOWN.ordinal()
			      && kind.value.equals( s ) )
			{
				return new RoleTypeValue( kind );
			}
		}
		
		return new RoleTypeValue( RoleType.UNKNOWN, s );
	}
}
