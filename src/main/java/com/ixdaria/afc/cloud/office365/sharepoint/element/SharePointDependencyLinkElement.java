// Written for this build (in no file): the base of the SharePoint dependency link entries (a file or a
// folder that links the item of a document library to the dependency it needs), the 008 form of the
// flattened 012 SharePointDependencyLink. Members taken from its two subclasses: the entry is named by
// the link's decimal id under the FolderType / FileType DEPENDENCY_LINK code, as the 012 copy names it,
// and lies under the folder element it was found in.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

public abstract class SharePointDependencyLinkElement extends SharePointElement
{
	private int linkId;
	private String siteId;
	private String driveId;
	private String itemId;

	public SharePointDependencyLinkElement()
	{
		super();
	}

	protected SharePointDependencyLinkElement(SharePointParentElement aFolderElement, int aId, FileSystemObjectType fsoType,
		String aSiteId, String aDriveId, String aItemId, String aLabel, SharePointBaseManager aManager)
	{
		super(fsoType == FileSystemObjectType.DIRECTORY ? FolderType.DEPENDENCY_LINK.getNameWithPrefix(String.valueOf(aId))
				: FileType.DEPENDENCY_LINK.getNameWithPrefix(String.valueOf(aId)),
			fsoType, 0L,
			aFolderElement != null ? aFolderElement.getSiteUrl() : null,
			aFolderElement != null ? aFolderElement.getRelativeUrl() : null,
			aLabel, aItemId,
			aFolderElement != null ? aFolderElement.getFullPath() : null,
			aFolderElement != null ? aFolderElement.getDisplayPath() : null,
			aManager);
		this.linkId = aId;
		this.siteId = aSiteId;
		this.driveId = aDriveId;
		this.itemId = aItemId;
	}

	/** The number of the link within its folder. */
	public int getLinkId()
	{
		return linkId;
	}

	/** The site of the linked item. */
	public String getSiteId()
	{
		return siteId;
	}

	/** The drive (document library) of the linked item. */
	public String getDriveId()
	{
		return driveId;
	}

	/** The linked item. */
	public String getItemId()
	{
		return itemId;
	}

	/** The DEPENDENCY_LINK type name of the entry (FileType for a file link, FolderType for a folder link). */
	public abstract String getFileTypeName();

	@Override
	public String getElementType()
	{
		return getTypeName();
	}

	// The same form as SharePointMetadataElement.getDescription.
	@Override
	public String getDescription()
	{
		return getElementType() + " - " + getDisplayPath();
	}

	@Override
	public IndexedInfo getIndexedInfo()
	{
		return new IndexedInfo();
	}
}
