package com.ixdaria.sharepoint;

import java.io.Serializable;

public class VersionValue
		implements Serializable
{
	private VersionKind	kind;
	private String			value;
	
	private VersionValue( VersionKind kind )
	{
		this( kind, null );
	}
	
	private VersionValue( VersionKind kind, String value )
	{
		this.kind = kind;
		this.value = value;
	}
	
	public String getValue()
	{
		// Without custom text, the kind's label is returned.
		return ( value != null ) ? value : kind.label;
	}
	
	public boolean equals( Object obj )
	{
		if( obj instanceof VersionValue )
		{
			// Equality compares text only, so different kinds with the same text are equal.
			return getValue().equals( ( (VersionValue)obj ).getValue() );
		}
		return false;
	}
	
	public int hashCode()
	{
		return getValue().hashCode();
	}
	
	public boolean matches( VersionKind constant )
	{
		// Kind and text must both agree; custom text unlike the label never matches.
		return ( ( kind.ordinal() == constant.ordinal() ) && getValue().equals( constant.label ) );
	}
	
	public static VersionValue of( VersionKind kind )
	{
		return new VersionValue( kind );
	}
}
