/*
 * Represents a NON_ACCESSIBLE_FOLDER dummy folder that has no attribute builder. Its static
 * toFolderName formats a name with the same folder type, without needing an element.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;

/**
 * Folder for content the user does not have access rights to.
 * <p>
 */
public class NonAccessibleFolderElement extends DummyFolderElement
{
	public NonAccessibleFolderElement()
	{
		super();
	}
	
	public NonAccessibleFolderElement( String sParentPath, String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, SharePointBaseManager mgr )
	{
		// As in MetaHiddenFolderElement, the relative URL is passed both ahead of the parent path
		// and in the URL position; only the folder type differs.
		super( sRelativeUrl, sParentPath, sSiteUrl, sRelativeUrl, sLastModified, sId, mgr, FolderType.NON_ACCESSIBLE_FOLDER );
	}
	
	@Override
	public String getElementType()
	{
		return "SharePointDummyFolderElement.NonAccessibleFolder";
	}
	
	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		return null;
	}
	
	/**
	 * Being static, this lets a caller work out the folder name for a given name without building
	 * an instance.
	 */
	public static String toFolderName( String sName )
	{
		return formatFolderName( sName, FolderType.NON_ACCESSIBLE_FOLDER );
	}
}
