/*
 * Metadata element for a taxonomy group, named "meta" with creation time 0 and the group id, and
 * tagged with the group managed-metadata item type code.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataGroupMetadataElement extends EntityMetadataElement
{
	public ManagedMetadataGroupMetadataElement()
	{
	}

	public ManagedMetadataGroupMetadataElement( ManagedMetadataGroupInfo eg, String parentPath, String displayParentPath, String siteUrl, String path, MetaFolderFactory fm )
	{
		super( eg, "meta", 0, parentPath, displayParentPath, eg.getId(), siteUrl, path, fm, ItemTypeCode.GROUP_MANAGED_METADATA );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointManagedMetadataElement.GroupMetadata";
	}
}
