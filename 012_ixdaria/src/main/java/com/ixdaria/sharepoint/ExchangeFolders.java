/*
 * Maps a numeric ID or a constant name to a folder type, trying Office365FolderType before
 * StandardFolder and falling back to StandardFolder.UNKNOWN.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class ExchangeFolders
{
    public static IdentifiedType getFolder(int folderId)
    {
        // An ID valid for both enums resolves to the Office365 type, because this branch runs
        // first.
        if (Office365FolderType.isValidId(folderId))
        {
            return Office365FolderType.copyValues()[Office365FolderType.getOrdinal(folderId)];
        }
        else if (StandardFolder.isValidOrdinal(folderId))
        {
            return StandardFolder.copyValues()[StandardFolder.validateOrdinal(folderId)];
        }

        return StandardFolder.UNKNOWN;
    }


    public static IdentifiedType getFolderByName(String folderName)
    {
        if (folderName == null || "".equals(folderName))
        {
            return StandardFolder.UNKNOWN;
        }

        for (Office365FolderType f : Office365FolderType.copyValues())
        {
            if (StringUtil.isEqual(folderName, f.name()))
            {
                return f;
            }
        }

        // Matches on the constant name, such as SENT_ITEMS, not on the display name "Sent Items".
        for (StandardFolder f : StandardFolder.copyValues())
        {
            if (StringUtil.isEqual(folderName, f.name()))
            {
                return f;
            }
        }

        return StandardFolder.UNKNOWN;
    }
}
