/*
 * Wraps a ListTemplateType constant or, for text that matches no label, that text under UNKNOWN.
 * Values come from parse; getName prefers the stored text over the constant's label, and equals
 * and hashCode agree by using that name alone.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ListTemplateValue implements Serializable
{
	private ListTemplateType kind;
	private String customName;
	
	public ListTemplateValue()
	{
	}
	
	private ListTemplateValue( ListTemplateType kind )
	{
		this( kind, null );
	}
	
	private ListTemplateValue( ListTemplateType kind, String customName )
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
		if ( o instanceof ListTemplateValue )
		{
			return this.getName().equals( ( ( ListTemplateValue )( o ) ).getName() );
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
	 * Scans every constant except UNKNOWN for a label equal to s; with no match the text is kept
	 * as the custom name, so getName returns the input unchanged.
	 */
	public static ListTemplateValue parse( String s )
	{
		ListTemplateType[] kindValues = ListTemplateType.values();
		
		for ( int i = 0; i < kindValues.length; i++ )
		{
			ListTemplateType kind = kindValues[ i ];
			
			if (    kind.ordinal() != ListTemplateType.UNKNOWN.ordinal()
			      && kind.label.equals( s ) )
			{
				return new ListTemplateValue( kind );
			}
		}
		
		return new ListTemplateValue( ListTemplateType.UNKNOWN, s );
	}
}
