/*
 * Models the content-types folder of a SharePoint list as a dummy folder element of type
 * DEFAULT_CONTENT_TYPES. Its id and type name come from that folder type through the dummy base.
 * Contents are walked by a SharePointListAttributeIterator, and index info is the plain default
 * folder info.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointListAttributeIterator;

public class SharePointContentTypesFolderElement extends  SharePointDummyFolderElement {
    public SharePointContentTypesFolderElement() {
        super();
    }

    public SharePointContentTypesFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_CONTENT_TYPES);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointDummyFolderElement.ContentTypes";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new SharePointListAttributeIterator(this);
    }

    /**
     * Calls the dummy base's newIndexedInfo directly, so each call returns a fresh
     * DefaultFolderIndexedInfo, even if a subclass overrides newIndexedInfo.
     */
    @Override
	public SharePointElement.IndexedInfo getIndexedInfo() {
		return super.newIndexedInfo();
	}

    /**
     * Derives the name from DEFAULT_CONTENT_TYPES through the dummy base, so it is built from the
     * same id the constructor assigns.
     */
    public static String defaultName() {
        return SharePointDummyFolderElement.defaultName(Constant.FolderType.DEFAULT_CONTENT_TYPES);
    }
}
