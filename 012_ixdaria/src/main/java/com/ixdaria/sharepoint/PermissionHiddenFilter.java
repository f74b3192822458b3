/*
 * Index entry storing whether a permission is hidden; hidden ones fail every search filter, and a
 * missing flag counts as visible.
 */
package com.ixdaria.sharepoint;

public class PermissionHiddenFilter extends DefaultIndexedInfo
{
	public PermissionHiddenFilter()
	{
	}

	protected PermissionHiddenFilter( PermissionInfo en )
	{
		attributes.setBoolean( "hide", en.isHidden() );
	}

	private boolean isHidden()
	{
		return attributes.getBoolean( "hide", false );
	}

	@Override
	public boolean matchesFilter( SearchFilter sf )
	{
		return !isHidden();
	}
}
