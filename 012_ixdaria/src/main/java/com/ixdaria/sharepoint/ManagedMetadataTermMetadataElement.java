/*
 * Metadata element for a taxonomy term, named "meta" with creation time 0 and the term id, and
 * tagged with the term managed-metadata item type code.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataTermMetadataElement extends EntityMetadataElement
{
	public ManagedMetadataTermMetadataElement()
	{
	}

	public ManagedMetadataTermMetadataElement( ManagedMetadataTermInfo ei, String parentPath, String displayParentPath, String siteUrl, String path, MetaFolderFactory fm )
	{
		super( ei, "meta", 0, parentPath, displayParentPath, ei.getId(), siteUrl, path, fm, ItemTypeCode.TERM_MANAGED_METADATA );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointManagedMetadataElement.TermMetadata";
	}
}
