package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * <p>This is the dependent element for a permission. It refers to a role definition.</p>
 */
public class PermissionElement extends AbstractItemElement
{
	/**
	 * Returns null while PermissionElement2.isInheritable() is false, or when the role is not
	 * found. The role is looked up on the parent's site, not on sSiteUrl, and the resource ID is
	 * the role ID as text.
	 */
	public static PermissionElement loadPermission( SharePointElement parent, String sSiteUrl, String sRelativeUrl, int roleId ) throws SharePointException
	{
		// check if role object is to be excluded
		if ( !PermissionElement2.isInheritable() )
			return null;

		SharePointService service = parent.getManager().getService();

		// get the role object instance
		RoleDefinition role = service.getRole( parent.getSiteUrl(), roleId, null, new ServiceOption( parent.getContext(), defaultOptions ) );

		if ( role != null )
			return new PermissionElement( sSiteUrl, sRelativeUrl, String.valueOf( roleId ), new ProfileLoader( role ), service.getBaseUrl(), parent.getSiteUrl() );

		return null;
	}

	public PermissionElement()
	{
	}

	private PermissionElement( String sSiteUrl, String sRelativeUrl, String sResourceId, ProfileLoader role, String sBaseUrl, String sMasterUrl )
	{
		super( FolderType.PERMISSION, sSiteUrl, sRelativeUrl, sResourceId, PermissionElement2.pathOf( role ), sBaseUrl, sMasterUrl, null );
	}

	@Override
	protected String getTypeName()
	{
		return "/" + TypeFolders.getName( FolderType.DEFAULT_PERMISSIONS );
	}

}
