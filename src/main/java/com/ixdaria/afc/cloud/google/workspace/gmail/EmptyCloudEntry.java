/*
 * Path validator built from an ID alone, reporting that no path prefix is used and none exists.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.FilePathValidator;

class EmptyCloudEntry extends FilePathValidator
{
	EmptyCloudEntry( String pID) { super( pID); }

	@Override
	public boolean usesPathPrefix() { return false; }

	@Override
	public String getPathPrefix() { return null; }
}
