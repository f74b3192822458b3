/*
 * Models the current-theme folder as a dummy folder element of type DEFAULT_CURRENT_THEME, listed
 * by a SharePointItemAttributeIterator. It replaces the default folder index info with
 * CurrentThemeIndexedInfo. Both newIndexedInfo and getIndexedInfo route through newTheme, so every
 * path that asks for index info gets the theme variant.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointItemAttributeIterator;

public class SharePointCurrentThemeFolderElement extends SharePointDummyFolderElement {
    public SharePointCurrentThemeFolderElement() {
        super();
    }

    public SharePointCurrentThemeFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            super(aGroupName, aSiteId, aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_CURRENT_THEME);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointDummyFolderElement.CurrentTheme";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new SharePointItemAttributeIterator(this);
    }

    /**
     * Returns a new CurrentThemeIndexedInfo on each call; nothing is cached, so callers that need
     * the same instance must keep it themselves.
     */
    public CurrentThemeIndexedInfo newTheme() {
        return new CurrentThemeIndexedInfo();
    }

    /**
     * Overriding this also changes the dummy base's getIndexedInfo, which calls newIndexedInfo, so
     * CurrentThemeIndexedInfo must be a FolderIndexedInfo.
     */
    @Override
    public FolderIndexedInfo newIndexedInfo() {
        return newTheme();
    }

    @Override
    public SharePointElement.IndexedInfo getIndexedInfo() {
        return newTheme();
    }
}
