package com.ixdaria.sharepoint;

public enum VersionKind
{
	V3( "v3" ),
	NONE( "None" ),
	UNKNOWN( "Unknown" );
	
	/**
	 * Text that getValue falls back to when no custom value is stored.
	 */
	final String	label;
	
	private VersionKind( String label )
	{
		this.label = label;
	}
}
