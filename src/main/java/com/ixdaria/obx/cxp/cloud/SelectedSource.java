/*
 * Records one selected path as a source entry, storing it through AbstractSource. This class adds
 * a type-checked equals, a labeled toString, and clone and copy helpers that follow the same
 * delegation pattern as the other settings classes.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;

public class SelectedSource extends AbstractSource
{
	public SelectedSource()
	{
		// Defaults to an empty path.
		this( "" );
	}
	
	public SelectedSource( String path )
	{
		super( "com.ixdaria.obx.cxp.cloud.SelectedSource", path );
	}
	
	// Object overrides ========================================================

	@Override
	public boolean equals( Object obj )
	{
		// Requires the same type before the inherited comparison decides.
		if ( !( obj instanceof SelectedSource ) )
		{
			return false;
		}
		
		if ( !super.equals( obj	) )
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append( "Selected Source: " );
		buffer.append( "Path = " ).append( getPath() );

		return buffer.toString();
	}
	
	// Cloneable implementation ================================================

	@Override
	public SelectedSource clone()
	{
		return ( SelectedSource ) clone( new SelectedSource() );
	}

	@Override
	public SelectedSource copy( IKey object )
	{
		if ( object == null )
		{
			return clone();
		}
		
		if ( !( object instanceof SelectedSource ) )
		{
			throw new IllegalArgumentException( "[SelectedSource.copy] Incompatible type, SelectedSource object is required." );
		}
		
		return copy( ( SelectedSource ) object	);
	}
	
	public SelectedSource copy( SelectedSource object	)
	{
		if ( object == null )
		{
			return clone();
		}
		
		// Hands the argument to the inherited copy and returns that argument, not this object.
		super.copy( object	);
		return object;
	}
}
