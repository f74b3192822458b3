/*
 * Represents a dependency link to a folder within a SharePoint parent element. It passes
 * FileSystemObjectType.DIRECTORY to the link base. It reports Constant.FolderType.DEPENDENCY_LINK
 * as its file type name, where the file variant uses FileType instead.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;

public class SharePointFolderDependencyLinkElement extends SharePointDependencyLinkElement {
    public SharePointFolderDependencyLinkElement(){
        super();
    }

    public SharePointFolderDependencyLinkElement(SharePointParentElement aFolderElement, int aId, String aSiteId, String aDriveId, String aItemId, String aLabel, SharePointBaseManager manager) {
        super(aFolderElement, aId, FileSystemObjectType.DIRECTORY, aSiteId, aDriveId, aItemId, aLabel, manager);
    }

    @Override
    public String getTypeName() {
        return "SharePointFolderDependencyLinkElement";
    }

    @Override
    public String getFileTypeName() {
        // Takes the name from FolderType, not FileType, so a file link and a folder link can
        // report different names.
        return Constant.FolderType.DEPENDENCY_LINK.name();
    }
}
