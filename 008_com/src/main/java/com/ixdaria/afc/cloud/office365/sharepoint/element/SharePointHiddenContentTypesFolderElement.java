/*
 * Models the hidden content-types folder as an extra folder element of type
 * DEFAULT_HIDDEN_CONTENT_TYPES. It walks its contents with the same
 * SharePointListAttributeIterator as the visible content-types folder. It differs from that folder
 * in its folder type, its type name and its extra-folder parent.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointListAttributeIterator;

public class SharePointHiddenContentTypesFolderElement extends SharePointExtraFolderElement {
    public SharePointHiddenContentTypesFolderElement() {
        super();
    }

    public SharePointHiddenContentTypesFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_HIDDEN_CONTENT_TYPES);
    }

    @Override
    public String getTypeName() {
        return "SharePointDummyFolderElement.HiddenContentTypes";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator() {
        // A new iterator is built per call and bound to this element.
        return new SharePointListAttributeIterator(this);
    }

    /**
     * Delegates to the extra-folder parent's defaultName with DEFAULT_HIDDEN_CONTENT_TYPES rather
     * than to the dummy base.
     */
    public static String defaultName() {
        return SharePointExtraFolderElement.defaultName(Constant.FolderType.DEFAULT_HIDDEN_CONTENT_TYPES);
    }
}
