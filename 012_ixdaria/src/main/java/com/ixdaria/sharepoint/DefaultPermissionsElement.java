/*
 * Builds a dependency entry for a role definition placed under the default-permissions dummy
 * folder, returning null whenever the role cannot be produced.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class DefaultPermissionsElement extends DependencyInfo
{
	/**
	 * Because PermissionElement.isSupported returns false, this returns null before any service
	 * call; past that gate it looks the role up by id on this element's web and wraps it, or
	 * returns null when no role comes back.
	 */
	public static DefaultPermissionsElement create( SharePointElement sf, String id, String name, int roleId )
	{
		if( !PermissionElement.isSupported() )
			return null; //ignore
		SharePointServiceWrapper ws = sf.getConnection().getService();
		PermissionRef r = ws.getRoleById( sf.getName(), roleId, null, new ServiceOption( sf.getConfig(), defaultDepth ) );
		if( r != null )
			return new DefaultPermissionsElement( id, name, String.valueOf( roleId ), new PermissionInfo( r ), ws.getSiteUrl(), sf.getName() );
		return null;
	}

	public DefaultPermissionsElement()
	{
	}

	private DefaultPermissionsElement( String id, String name, String sDisplayId, PermissionInfo r, String siteUrl, String webId )
	{
		super( SiteObjectType.PERMISSION, id, name, sDisplayId, PermissionElement.permissionPath( r ), siteUrl, webId, null );
	}

	@Override
	protected String getDefaultParentPath()
	{
		return "/" + AbstractDummyFolderElement.nameFor( SiteObjectType.DEFAULT_PERMISSIONS );
	}
}
