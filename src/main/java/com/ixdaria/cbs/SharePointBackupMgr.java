/*
 * Thin subclass of the Office 365 SharePoint Online backup manager that passes its constructor
 * arguments through unchanged. It adds one static check that tells whether an element type string
 * names a known SharePoint folder type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointBackupMgr extends Office365SharePointOnlineBackupMgr
{
    public SharePointBackupMgr (BackupSet backupSet, AppCredentials credentials,
                                    String listTitle, boolean attachMode) {
        
        super(backupSet, credentials, listTitle, attachMode);
    }

    /** An entry of a SharePoint folder type: its element (ext) type names a known SharePoint FolderType. */
    public static boolean isSharePointItem(String elementType)
    {
        // Null or empty strings return false without a lookup; any other string counts only if
        // FolderType.getInstance maps it to something other than UNKNOWN.
        return elementType != null && !"".equals(elementType)
                && com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType.getInstance(elementType)
                   != com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType.UNKNOWN;
    }
}
