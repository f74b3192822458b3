/*
 * Wraps one SharePoint list item as an external content type folder element that depends on
 * another element. lookup fetches the item by list and item ID through the dependent element's
 * client and builds the element from it. It returns null when no item comes back. The key joins
 * the list and item IDs, and the path comes from the item's name. Both helpers belong to
 * SharePointExternalContentTypeElement.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.backup.cmd.FileVersionData;
import com.ixdaria.backup.cmd.FileVersionWrapper;
import com.renronor.share.ServiceOption;
import com.renronor.share.SharePointListHelper;

public class ExternalContentTypeRefElement extends SharePointFolderElement
{
    /**
     * Uses the dependent element's context client for both the item fetch and the web URL, and
     * takes the site URL from the dependent element itself.
     */
    public static ExternalContentTypeRefElement lookup(SharePointElement oDependent, String sParentName, String sParentDisplayPath, String sListId, String sItemId) throws Exception
    {
        SharePointClient client = oDependent.getContext().getClient();

        FileVersionData content = SharePointListHelper.getItem(client, client.getWebUrl(), sItemId, sListId, new ServiceOption(oDependent.getCallback(), depOption));

        // A missing item gives no element rather than an exception, so callers must handle null.
        if (content == null)
        {
            return null;
        }

        // The key is listId-itemId, for example list "L1" and item "7" give "L1-7".
        return new ExternalContentTypeRefElement(sParentName, sParentDisplayPath, SharePointExternalContentTypeElement.combineKeys(sListId, sItemId),
                                                 new FileVersionWrapper(content), client.getWebUrl(), oDependent.getSiteUrl());
    }

    public ExternalContentTypeRefElement()
    {
        super();
    }

    private ExternalContentTypeRefElement(String sParentName, String sParentDisplayPath, String sKey, final FileVersionWrapper verWrapper, String sWebUrl, String sSiteUrl)
    {
        super(Constant.FolderType.EXTERNAL_CONTENT_TYPES, sParentName, sParentDisplayPath, sKey, SharePointExternalContentTypeElement.buildPath(verWrapper), sWebUrl, sSiteUrl, "");
    }

    @Override
    protected String getFolderPath()
    {
        // The folder path is a single segment built from the folder name of the default external
        // content types type, with a leading slash.
        return "/" + ParseRuntimeException.getFolderName(Constant.FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES);
    }
}
