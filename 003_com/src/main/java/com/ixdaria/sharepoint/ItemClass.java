/*
 * Names an item class either by a known ItemClassKind, whose value string serves as the name, or
 * by any other name held under UNKNOWN; equality and hashing use only the resolved name.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ItemClass implements Serializable
{
	
	private ItemClassKind type;

	/**
	 * Null for known kinds, in which case getName() falls back to the kind's value.
	 */
	private String name;


	private ItemClass( ItemClassKind type )
	{
		this( type, null );
	}


	private ItemClass( ItemClassKind type, String name )
	{
		this.type = type;
		this.name = name;
	}


	public String getName()
	{
		if ( name != null ) return name;
		
		return type.value;
	}


	public boolean equals( Object obj )
	{
		if ( obj instanceof ItemClass )
		{
			return getName().equals(((ItemClass)obj).getName());
		}
		
		return false;
	}


	public int hashCode()
	{
		return getName().hashCode();
	}
		

	public boolean matches( ItemClassKind type )
	{
		// Both the kind and the name must agree, so an UNKNOWN instance that carries a custom name
		// does not match UNKNOWN.
		return this.type.ordinal() == type.ordinal() && getName().equals(type.value);
	}
	
	
	
	public static ItemClass ofType( ItemClassKind type )
	{
		return new ItemClass( type );
	}
	
	
	
	public static ItemClass fromName( String name )
	{
		for ( ItemClassKind type : ItemClassKind.getValues())
		{
			// UNKNOWN is skipped, so a null or unmatched name falls through below; fromName(null)
			// stores a null name, and getName() then returns UNKNOWN's value.
			if ( type.ordinal() != ItemClassKind.UNKNOWN.ordinal() && type.value.equals( name )) return new ItemClass( type );
		}
			
		return new ItemClass( ItemClassKind.UNKNOWN, name );
	}
}
