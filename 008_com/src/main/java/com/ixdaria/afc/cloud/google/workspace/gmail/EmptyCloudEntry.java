package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.CacheHandlerBase;

/**
 * Cache entry that always reports absent and has no value.
 */
class EmptyCloudEntry extends CacheHandlerBase
{
	EmptyCloudEntry( String pID) { super( pID); }

	@Override
	public boolean exists() { return false; }

	@Override
	public String getValue() { return null; }
}
