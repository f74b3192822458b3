/*
 * Represents an external content type item as a SharePoint folder element whose attributes are
 * walked by a file attribute iterator. The element wraps a FileVersionWrapper and takes its ID and
 * name from it. The static helpers buildPath and combineKeys are shared with
 * ExternalContentTypeRefElement, so the path and key formats here also apply to elements made
 * there. Each child is created empty.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.FileVersionData;
import com.ixdaria.backup.cmd.FileVersionWrapper;
import com.ixdaria.backup.cmd.SharePointFileAttributeIterator;
import com.ixdaria.backup.cmd.SharePointIterator;

public class SharePointExternalContentTypeElement extends SharePointElement2<FileVersionWrapper, FileVersionData>
{
    public SharePointExternalContentTypeElement()
    {
        super();
    }

    public SharePointExternalContentTypeElement(final FileVersionWrapper verWrapper,
                                                String sName,
                                                String sRelativePath,
                                                String sDisplayRelativePath,
                                                SharePointBaseManager manager)
    {
        // The timestamp is fixed at 0, and the path comes from buildPath, so it follows the item's
        // name and not sName.
        super(verWrapper, buildPath(verWrapper), 0, sName, "", verWrapper.getId(), verWrapper.getName(), sRelativePath, sDisplayRelativePath, manager, Constant.FolderType.EXTERNAL_CONTENT_TYPES);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointExternalContentTypeElement";
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        // Children come from iterating this element's file attributes rather than from list
        // queries.
        return new SharePointFileAttributeIterator(this);
    }

    @Override
    public SharePointExternalContentTypeChildElement createChild(FileVersionData dataItem)
    {
        // The data item is ignored, so every child starts empty and is filled elsewhere.
        return new SharePointExternalContentTypeChildElement();
    }

    /**
     * Turns the wrapped item's name into a path segment through toPathName, so two items with the
     * same name get the same path.
     */
    public static String buildPath(final FileVersionWrapper fileVersionWrapper)
    {
        return toPathName(fileVersionWrapper.getName());
    }

    /**
     * Joins the two IDs with a hyphen and does no escaping.
     */
    public static String combineKeys(String sListId, String sItemId)
    {
    	return sListId + "-" + sItemId;
    }
}
