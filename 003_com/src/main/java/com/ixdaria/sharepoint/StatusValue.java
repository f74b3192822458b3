package com.ixdaria.sharepoint;

import java.io.Serializable;

public class StatusValue
		implements Serializable
{
	private StatusKind	kind;
	private String			value;
	
	private StatusValue( StatusKind kind )
	{
		this( kind, null );
	}
	
	private StatusValue( StatusKind kind, String value )
	{
		this.kind = kind;
		this.value = value;
	}
	
	public String getValue()
	{
		return ( value != null ) ? value : kind.label;
	}
	
	public boolean equals( Object obj )
	{
		if( obj instanceof StatusValue )
		{
			return getValue().equals( ( (StatusValue)obj ).getValue() );
		}
		return false;
	}
	
	public int hashCode()
	{
		return getValue().hashCode();
	}
	
	public boolean matches( StatusKind constant )
	{
		// Kind and text must both agree with the constant.
		return kind.ordinal() == constant.ordinal() && getValue().equals( constant.label );
	}
	
	public static StatusValue of( StatusKind kind )
	{
		return new StatusValue( kind );
	}
	
	public static StatusValue fromString( String value )
	{
		// Matching is exact and case-sensitive and skips UNKNOWN, so text that matches no label
		// becomes UNKNOWN keeping that text; a null reads back as UNKNOWN's label.
		for( StatusKind constant : StatusKind.all() )
		{
			if( constant != StatusKind.UNKNOWN && constant.label.equals( value ) )
			{
				return new StatusValue( constant );
			}
		}
		return new StatusValue( StatusKind.UNKNOWN, value );
	}
}
