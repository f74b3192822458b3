// Written for this build: the typed-folder generation's name for FolderElement (same 10-argument form; 012's flattened copy of both is SharePointFolderElementBase); members taken from its subclasses.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;

/**
 * A FolderElement whose subclasses name their type with getTypeName() and their children with
 * createIterator() (the names this generation of the element classes uses).
 */
public abstract class SharePointTypedFolderElement extends FolderElement
{
	public SharePointTypedFolderElement()
	{
		super();
	}

	protected SharePointTypedFolderElement(String sName, long lLastModified, String sSiteUrl, String sRelativeUrl, String sDisplayName, String sId,
			String sParentPath, String sParentDisplayPath, SharePointBaseManager mgr, FolderType folderType)
	{
		super(sName, lLastModified, sSiteUrl, sRelativeUrl, sDisplayName, sId, sParentPath, sParentDisplayPath, mgr, folderType);
	}

	public abstract String getTypeName();

	@Override
	public String getElementType()
	{
		return getTypeName();
	}

	@Override
	public abstract SharePointIterator<SharePointAttribute, ?> createIterator();

	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		return createIterator();
	}

	/** A folder id from a name: path characters escaped (012's normalizeName). */
	protected static String buildId(String sName)
	{
		return encodeUrl(sName);
	}

	/** The stored name of a folder with that id and type ("D101_Lists and Libraries"). */
	protected static String buildName(String sId, FolderType folderType)
	{
		return formatFolderName(sId, folderType);
	}
}
