/*
 * Models the external-content-types folder as an extra folder element of type
 * DEFAULT_EXTERNAL_CONTENT_TYPES. It uses the parent's construction and index handling unchanged.
 * It only fixes its type name and hands listing to a SharePointFileAttributeIterator. It declares
 * no defaultName of its own.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointFileAttributeIterator;
import com.ixdaria.backup.cmd.SharePointIterator;

public class SharePointExternalContentTypesFolderElement extends SharePointExtraFolderElement {
    public SharePointExternalContentTypesFolderElement() {
        super();
    }

    public SharePointExternalContentTypesFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointDummyFolderElement.ExternalContentTypes";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        // Each call builds a new iterator bound to this element, so separate walks do not share
        // position.
        return new SharePointFileAttributeIterator(this);
    }
}
