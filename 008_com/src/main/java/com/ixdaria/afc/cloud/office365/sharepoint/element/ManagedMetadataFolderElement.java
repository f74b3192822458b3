/*
 * Represents a dummy folder of type DEFAULT_MANAGED_METADATA whose attributes are produced by a
 * ManagedMetadataIterator over this folder. The type string returned by getElementType sets it
 * apart from the other dummy folders.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.ManagedMetadataIterator;
import com.ixdaria.backup.cmd.SharePointIterator;

/**
 * InnerMost Folder with no parent
 * <p>
 */
public class ManagedMetadataFolderElement extends DummyFolderElement
{
	public ManagedMetadataFolderElement()
	{
		super();
	}
	
	public ManagedMetadataFolderElement( String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, SharePointBaseManager mgr )
	{
		// The folder type is fixed here, so callers pass only the location, timestamp, ID and
		// manager.
		super( sSiteUrl, sRelativeUrl, sLastModified, sId, mgr, FolderType.DEFAULT_MANAGED_METADATA );
	}
	
	@Override
	public String getElementType()
	{
		return "SharePointDummyFolderElement.ManagedMetadata";
	}
	
	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		// Each call builds a fresh iterator bound to this folder, so one walk does not share
		// position with another.
		return new ManagedMetadataIterator( this );
	}
}
