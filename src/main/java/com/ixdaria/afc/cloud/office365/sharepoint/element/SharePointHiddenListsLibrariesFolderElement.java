/*
 * Models the hidden lists-and-libraries folder as an extra folder element of type
 * DEFAULT_HIDDEN_LISTS_LIBRARIES. It lists its contents through a
 * SharePointListsLibrariesIterator, the same iterator as the visible lists-and-libraries folder.
 * It differs from that folder in its folder type, its type name and its parent class.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointListsLibrariesIterator;

public class SharePointHiddenListsLibrariesFolderElement extends SharePointExtraFolderElement {
    public SharePointHiddenListsLibrariesFolderElement() {
        super();
    }

    public SharePointHiddenListsLibrariesFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES);
    }

    @Override
    public String getTypeName() {
        return "SharePointDummyFolderElement.HiddenListsLibraries";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator() {
        // A fresh iterator is created on each call and bound to this element.
        return new SharePointListsLibrariesIterator(this);
    }

    /**
     * Uses the extra-folder parent's defaultName with DEFAULT_HIDDEN_LISTS_LIBRARIES, so the name
     * is tied to the folder type.
     */
    public static String defaultName() {
        return SharePointExtraFolderElement.defaultName(Constant.FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES);
    }
}
