/*
 * Models the groups folder as a dummy folder element of type DEFAULT_GROUPS. Its contents are
 * listed through a DriveIterator bound to this element. Index info is the default folder info from
 * the dummy base. Unlike several siblings, it exposes no static defaultName.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.DriveIterator;
import com.ixdaria.backup.cmd.SharePointIterator;

public class SharePointGroupsFolderElement extends SharePointDummyFolderElement {
    public SharePointGroupsFolderElement() {
        super();
    }

    public SharePointGroupsFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_GROUPS);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointDummyFolderElement.Groups";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new DriveIterator(this);
    }

    /**
     * Returns the dummy base's DefaultFolderIndexedInfo, a new object per call.
     */
    @Override
	public SharePointElement.IndexedInfo getIndexedInfo() {
		return super.newIndexedInfo();
	}
}
