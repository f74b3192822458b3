/*
 * Models the fields folder as a dummy folder element of type DEFAULT_FIELDS. Its id and type name
 * come from that folder type through the dummy base. Its contents are walked by a
 * SharePointPermissionIterator. Its index info is the default folder info, created fresh on each
 * request.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointPermissionIterator;

public class SharePointFieldsFolderElement extends  SharePointDummyFolderElement {
    public SharePointFieldsFolderElement() {
        super();
    }

    public SharePointFieldsFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_FIELDS);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointDummyFolderElement.Fields";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new SharePointPermissionIterator(this);
    }

    /**
     * Uses the dummy base's newIndexedInfo explicitly, returning a new DefaultFolderIndexedInfo on
     * every call.
     */
    @Override
	public SharePointElement.IndexedInfo getIndexedInfo() {
		return super.newIndexedInfo();
	}

    /**
     * Builds the name from DEFAULT_FIELDS via the dummy base, matching the id given to instances.
     */
    public static String defaultName() {
        return SharePointDummyFolderElement.defaultName(Constant.FolderType.DEFAULT_FIELDS);
    }
}
