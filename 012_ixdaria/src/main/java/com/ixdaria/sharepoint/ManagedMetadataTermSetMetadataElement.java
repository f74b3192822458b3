/*
 * Metadata element for a taxonomy term set, named "meta" with creation time 0 and the term set id,
 * and tagged with the term-set managed-metadata item type code.
 */
package com.ixdaria.sharepoint;

public class ManagedMetadataTermSetMetadataElement extends EntityMetadataElement
{
	public ManagedMetadataTermSetMetadataElement()
	{
	}

	public ManagedMetadataTermSetMetadataElement( ManagedMetadataTermSetInfo el, String parentPath, String displayParentPath, String siteUrl , String path, MetaFolderFactory fm )
	{
		super( el, "meta", 0, parentPath, displayParentPath, el.getId(), siteUrl , path, fm, ItemTypeCode.TERMSET_MANAGED_METADATA );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointManagedMetadataElement.TermSetMetadata";
	}
}
