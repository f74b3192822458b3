// Written for this build: base of the folders of the element tree (meta, dummy and typed folders); the flattened 012 copy is SharePointFolderElementBase; members taken from its subclasses and that copy.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.backup.cmd.SharePointIterator;

/**
 * A folder of a given FolderType. Its stored name carries the type's prefix ("D915_" + name), as
 * 012's SharePointFolderElementBase encodes it; the children come from createAttributeBuilder().
 */
public abstract class FolderElement extends SharePointParentElement
{
	private FolderType folderType;

	public FolderElement()
	{
		super();
	}

	protected FolderElement(String sName, long lLastModified, String sSiteUrl, String sRelativeUrl, String sDisplayName, String sId,
			String sParentPath, String sParentDisplayPath, SharePointBaseManager mgr, FolderType folderType)
	{
		super(formatFolderName(sName, folderType), FileSystemObjectType.DIRECTORY, lLastModified, sSiteUrl, sRelativeUrl, sDisplayName, sId,
				sParentPath, sParentDisplayPath, mgr);
		this.folderType = folderType;
	}

	public FolderType getFolderType()
	{
		return folderType;
	}

	/** The stored name of a folder of the type: the type's code prefix and the name ("D005_x"). */
	public static String formatFolderName(String sName, FolderType folderType)
	{
		return folderType.getNameWithPrefix(sName);
	}

	/** A name made fit for a path segment (012's SharePointFolderElementBase.normalizeName): encodeUrl. */
	public static String toPathName(String sName)
	{
		return encodeUrl(sName);
	}

	/** The iterator over this folder's children. */
	public abstract SharePointIterator<SharePointAttribute, ?> createAttributeBuilder();

	@Override
	public SharePointIterator<SharePointAttribute, ?> createIterator()
	{
		return createAttributeBuilder();
	}

	/** "Type - path", as the element descriptions of the top site elements read. */
	// REVISIT: form taken from 008's two top-site elements; no copy of this class shows it.
	@Override
	public String getDescription()
	{
		return getElementType() + " - " + getDisplayPath();
	}
}
