/*
 * Models the all-files folder of a SharePoint site as an extra folder element tagged with the
 * DEFAULT_ALL_FILES folder type. Unlike its siblings, it reshapes the site id before handing it to
 * the parent constructor. Listing its contents is left to a SharePointAllFilesIterator built
 * around this element.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.SharePointAllFilesIterator;
import com.ixdaria.backup.cmd.SharePointIterator;

public class SharePointAllFilesFolderElement extends SharePointExtraFolderElement {
    public SharePointAllFilesFolderElement() {
        super();
    }

    /**
     * The site id goes through rTrim and then lTrim with "/" before a single "/" is prepended; the
     * other folder elements here pass the site id through unchanged.
     */
    public SharePointAllFilesFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
        SharePointBaseManager aBaseManager) {
            // Normalize the site path to a single leading slash and no trailing slash
            super(aGroupName,
                "/" + StringUtil.lTrim(StringUtil.rTrim(aSiteId, "/"), "/"),
                aListId, aName, aBaseManager,
                Constant.FolderType.DEFAULT_ALL_FILES);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointDummyFolderElement.AllFiles";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new SharePointAllFilesIterator(this);
    }

    /**
     * Passes DEFAULT_ALL_FILES to the parent's defaultName, so the name comes from the same folder
     * type the constructor uses.
     */
    public static String defaultName() {
        return SharePointExtraFolderElement.defaultName(Constant.FolderType.DEFAULT_ALL_FILES);
    }
}
