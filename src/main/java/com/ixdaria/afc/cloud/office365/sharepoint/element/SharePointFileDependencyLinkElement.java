/*
 * Represents a dependency link to a file within a SharePoint parent element. It forwards site,
 * drive, item and label to the link base with FileSystemObjectType.FILE. It reports the
 * DEPENDENCY_LINK entry of Constant.FileType as its file type name.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;

public class SharePointFileDependencyLinkElement extends SharePointDependencyLinkElement {
    public SharePointFileDependencyLinkElement(){
        super();
    }

    public SharePointFileDependencyLinkElement(SharePointParentElement aFolderElement, int aId, String aSiteId,
        String aDriveId, String aItemId, String aLabel, SharePointBaseManager aManager)
        {
            super(aFolderElement, aId, FileSystemObjectType.FILE, aSiteId, aDriveId, aItemId, aLabel, aManager);
        }

    @Override
    public String getTypeName() {
        return "SharePointFileDependencyLinkElement";
    }

    @Override
    public String getFileTypeName() {
        // Uses the constant's name(), so the result is the FileType constant's name and not any
        // display label.
        return Constant.FileType.DEPENDENCY_LINK.name();
    }
}
