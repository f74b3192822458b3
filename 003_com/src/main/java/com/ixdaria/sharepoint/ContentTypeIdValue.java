/*
 * Holds a ContentTypeKind constant or, for text that matches no known label, that text under the
 * UNKNOWN kind. getName returns the stored text when present and the kind's label otherwise;
 * equals and hashCode compare only that name, so of(k) equals parse(k.label) for any k but
 * UNKNOWN.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ContentTypeIdValue implements Serializable
{
	private ContentTypeKind kind;
	private String customName;
	
	public ContentTypeIdValue()
	{
	}
	
	private ContentTypeIdValue( ContentTypeKind kind )
	{
		this( kind, null );
	}
	
	private ContentTypeIdValue( ContentTypeKind kind, String customName )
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
		if ( o instanceof ContentTypeIdValue )
		{
			return this.getName().equals( ( ( ContentTypeIdValue )( o ) ).getName() );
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
	
	public static ContentTypeIdValue of( ContentTypeKind kind )
	{
		return new ContentTypeIdValue( kind );
	}
	
	/**
	 * The scan never matches UNKNOWN; a null s matches nothing and yields UNKNOWN with no custom
	 * name, whose getName is then UNKNOWN's label.
	 */
	public static ContentTypeIdValue parse( String s )
	{
		ContentTypeKind[] kindValues = ContentTypeKind.values();
		
		for ( int i = 0; i < kindValues.length; i++ )
		{
			ContentTypeKind kind = kindValues[ i ];
			
			if (    kind.ordinal() != ContentTypeKind.UNKNOWN.ordinal()
			      && kind.label.equals( s ) )
			{
				return new ContentTypeIdValue( kind );
			}
		}
		
		return new ContentTypeIdValue( ContentTypeKind.UNKNOWN, s );
	}
}
