/*
 * Models the lists-and-libraries folder as a dummy folder element of type DEFAULT_LISTS_LIBRARIES.
 * Its id and type name come from that folder type through the dummy base. Its contents are walked
 * by a SharePointListsLibrariesIterator. Its index info is the plain default folder info.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointListsLibrariesIterator;

public class SharePointListsLibrariesFolderElement extends  SharePointDummyFolderElement {
    public SharePointListsLibrariesFolderElement() {
        super();
    }

    public SharePointListsLibrariesFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_LISTS_LIBRARIES);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointDummyFolderElement.ListsLibraries";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new SharePointListsLibrariesIterator(this);
    }

    /**
     * Calls the dummy base's newIndexedInfo explicitly, so each call yields a new
     * DefaultFolderIndexedInfo.
     */
    @Override
	public SharePointElement.IndexedInfo getIndexedInfo() {
		return super.newIndexedInfo();
	}

    /**
     * Builds the name from DEFAULT_LISTS_LIBRARIES via the dummy base, using the same id
     * derivation as the constructor.
     */
    public static String defaultName() {
        return SharePointDummyFolderElement.defaultName(Constant.FolderType.DEFAULT_LISTS_LIBRARIES);
    }
}
