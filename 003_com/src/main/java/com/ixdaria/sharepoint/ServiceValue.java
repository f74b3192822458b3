package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ServiceValue
		implements Serializable
{
	private ServiceKind	kind;
	private String			value;
	
	private ServiceValue( ServiceKind kind )
	{
		this( kind, null );
	}
	
	private ServiceValue( ServiceKind kind, String value )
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
		if( obj instanceof ServiceValue )
		{
			// Compares text only; the kind plays no part.
			return getValue().equals( ( (ServiceValue)obj ).getValue() );
		}
		return false;
	}
	
	public int hashCode()
	{
		return getValue().hashCode();
	}
	
	public static ServiceValue of( ServiceKind kind )
	{
		return new ServiceValue( kind );
	}
	
	public static ServiceValue fromString( String value )
	{
		// This is an exact, case-sensitive match against every label except UNKNOWN's. Unmatched
		// text becomes UNKNOWN carrying that text, and null reads back as UNKNOWN's label.
		for( ServiceKind constant : ServiceKind.all() )
		{
			if( constant != ServiceKind.UNKNOWN && constant.label.equals( value ) )
			{
				return new ServiceValue( constant );
			}
		}
		return new ServiceValue( ServiceKind.UNKNOWN, value );
	}
}
