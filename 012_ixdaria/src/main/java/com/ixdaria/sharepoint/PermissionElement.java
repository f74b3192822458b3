/*
 * Element for a permission role, named by the managed path of the role name; it iterates with
 * SharePointFileIterator and turns index entries into PermissionHiddenFilter values, which keep
 * hidden roles out of searches.
 */
package com.ixdaria.sharepoint;

public class PermissionElement extends AbstractEntityElement
{
	public PermissionElement()
	{
	}

	public PermissionElement( PermissionInfo en, String parentPath, String displayParentPath, String path, MetaFolderFactory fm )
	{
		super( en, permissionPath( en ), 0, parentPath, "", en.getName(), String.valueOf( en.getId() ), displayParentPath, path, fm, SiteObjectType.PERMISSION );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointPermissionElement";
	}

	@Override
	public ElementIterator createIterator()
	{
		return new SharePointFileIterator( this );
	}

	/**
	 * The ref is not read; the filter is built from the wrapped entity.
	 */
	public PermissionHiddenFilter createItem( PermissionRef qw )
	{
		return new PermissionHiddenFilter( ( PermissionInfo )getEntity() );
	}

	public static String permissionPath( PermissionInfo en )
	{
		return toManagedPath( en.getName() );
	}

	/**
	 * DefaultPermissionsElement.create checks this and returns null while it is false.
	 */
	public static boolean isSupported()
	{
		return false;
	}

	@Override
	public IndexedInfo createInfo( SerializableEntity pi )
	{
		return createItem( ( PermissionRef )pi );
	}
}
