/*
 * Metadata element for a permission, named "meta" with creation time 0 and the role id, and tagged
 * with the permission-setting item type code.
 */
package com.ixdaria.sharepoint;

public class PermissionSettingMetadataElement extends EntityMetadataElement
{
	public PermissionSettingMetadataElement()
	{
	}

	public PermissionSettingMetadataElement( PermissionInfo en, String parentPath, String displayParentPath, String path, MetaFolderFactory fm )
	{
		super( en, "meta", 0, parentPath, "", String.valueOf( en.getId() ), displayParentPath, path, fm, ItemTypeCode.PERMISSION_SETTING );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointPermissionElement.Metadata";
	}
}
