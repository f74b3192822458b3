/*
 * Represents a virtual SharePoint folder of type DEFAULT_LISTS_LIBRARIES on top of
 * SharePointDummyFolderElement. The constructor fixes that folder type, a new ListIterator2 bound
 * to this element serves as its SharePointIterator, and its default name and indexed info come
 * from the superclass helpers.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.ListIterator2;
import com.ixdaria.cbs.SharePointIterator;

/**
 * <pre>
 * This objects handles virtual listsAndLibraries folder
 * </pre>
 */


public class ListsLibrariesFolderElement extends SharePointDummyFolderElement
{
	public ListsLibrariesFolderElement()
	{
	}

	/**
	 * Callers supply only naming, path and manager; the folder type is always
	 * DEFAULT_LISTS_LIBRARIES.
	 */
	public ListsLibrariesFolderElement(String name, String displayName, String vParentPath, String parentEntryURI, SharePointBaseManager factory)
	{
		super(name, displayName, vParentPath, parentEntryURI, factory, FolderType.DEFAULT_LISTS_LIBRARIES);
	}

	@Override
	public String getBackupSets()
	{
		return "SharePointDummyFolderElement.ListsLibraries";
	}

	@Override
	public SharePointIterator<SharePointAttribute, ?> getLoginName()
	{
		// A new iterator is built on every call.
		return new ListIterator2(this);
	}

	public static String getDefaultName()
	{
		// Static, so the name is available without an instance.
		return getFolderName(FolderType.DEFAULT_LISTS_LIBRARIES);
	}

	@Override
	public SharePointElement.IndexedInfo getClientType()
	{
		return super.getFolderIndexedInfo();
	}
}
