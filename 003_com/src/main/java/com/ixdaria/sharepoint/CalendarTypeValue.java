/*
 * Wraps a CalendarType constant, or text that matches no constant's label, so unrecognized names
 * are kept instead of lost. Instances come only from of or parse; getName gives the custom text
 * when set and the constant's label otherwise, and equals and hashCode both use that name.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class CalendarTypeValue implements Serializable
{
	private CalendarType kind;
	private String customName;
	
	private CalendarTypeValue( CalendarType kind )
	{
		this( kind, null );
	}
	
	private CalendarTypeValue( CalendarType kind, String customName )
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
		if ( o instanceof CalendarTypeValue )
		{
			return this.getName().equals( ( ( CalendarTypeValue )( o ) ).getName() );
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
	 * True only when the ordinals agree and the name equals that constant's label, so a value
	 * parsed from unrecognized text does not match UNKNOWN unless the text is UNKNOWN's own label.
	 */
	public boolean matches( CalendarType kind )
	{
		return this.kind.ordinal() == kind.ordinal() && getName().equals( kind.label );
	}
	
	public static CalendarTypeValue of( CalendarType kind )
	{
		return new CalendarTypeValue( kind );
	}
	
	/**
	 * UNKNOWN is skipped in the loop, so any text with no known label, including null, falls
	 * through to an UNKNOWN value that keeps the text as its name.
	 */
	public static CalendarTypeValue parse( String s )
	{
		CalendarType[] kindValues = CalendarType.values();
		
		for ( int i = 0; i < kindValues.length; i++ )
		{
			CalendarType kind = kindValues[ i ];
			
			if (    kind.ordinal() != CalendarType.UNKNOWN.ordinal()
			      && kind.label.equals( s ) )
			{
				return new CalendarTypeValue( kind );
			}
		}
		
		return new CalendarTypeValue( CalendarType.UNKNOWN, s );
	}
}
