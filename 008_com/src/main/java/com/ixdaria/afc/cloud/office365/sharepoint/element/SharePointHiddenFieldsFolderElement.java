/*
 * Models the hidden fields folder as an extra folder element of type DEFAULT_HIDDEN_FIELDS. It
 * uses a SharePointPermissionIterator to list its contents, the same iterator the visible fields
 * folder uses. It differs from that folder in its folder type, its type name and its parent class.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointPermissionIterator;

public class SharePointHiddenFieldsFolderElement extends SharePointExtraFolderElement {
    public SharePointHiddenFieldsFolderElement() {
        super();
    }

    public SharePointHiddenFieldsFolderElement(String aGroupName, String             aSiteId,
                                               String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_HIDDEN_FIELDS);
    }

    @Override
    public String getTypeName() {
        return "SharePointDummyFolderElement.HiddenFields";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator() {
        // Each call returns a new SharePointPermissionIterator bound to this element.
        return new SharePointPermissionIterator(this);
    }

    /**
     * Passes DEFAULT_HIDDEN_FIELDS to the extra-folder parent's defaultName so the name follows
     * the folder type.
     */
    public static String defaultName() {
        return SharePointExtraFolderElement.defaultName(Constant.FolderType.DEFAULT_HIDDEN_FIELDS);
    }
}
