/*
 * Maps a Dropbox team member's paths into the team's layout. A path whose first segment is a known
 * team folder name goes under Team Folders/, and every other path goes under Team Members/
 * followed by the logged-in member id. The constructor captures the member id and reads team
 * folder names from the values of the manager's metadata map, but only when mgr.hasTeamFolders()
 * returns false. A missing manager or member id, or a failure while reading the folders, ends
 * construction with RuntimeException.
 */
package com.ixdaria.sharepoint;

import java.util.HashSet;
import java.util.Map;

public class MigrationHelper implements com.ixdaria.afc.cloud.dropbox.IDropboxConstants
{
    private final String loginMemberId;
    private final HashSet teamFolderNames;

    public MigrationHelper(DropboxBusinessManager mgr)
    {
        if (mgr == null)
        {
            throw new RuntimeException("[MigrationHelper] mgr is null");
        }
        String sLoginTeamMemberID = mgr.getTeamMemberId2();
        if (sLoginTeamMemberID == null)
        {
            throw new RuntimeException("[MigrationHelper] sLoginTeamMemberID is null");
        }
        loginMemberId = sLoginTeamMemberID;
        try
        {
            HashSet hsTeamFolderNames = null;
            if (!mgr.hasTeamFolders())
            {
                Map mapTeamFolders = mgr.getTeamFolderMetadataMap();
                hsTeamFolderNames = new HashSet(mapTeamFolders.values());
            }
            // Left null when hasTeamFolders() is true; resolvePath then never produces a Team
            // Folders path.
            teamFolderNames = hsTeamFolderNames;
        }
        catch (Exception e)
        {
            throw new RuntimeException("[MigrationHelper] Failed to get team folder names", e);
        }
    }
    public String getTeamMembersPath()
    {
        return "Team Members/" + loginMemberId;
    }
    public String resolvePath(String sPath)
    {
        if (sPath == null)
        {
            return "";
        }

        // Only one leading slash is removed: //a becomes /a, whose first segment is empty.
        if (sPath.startsWith("/"))
        {
            sPath = sPath.substring(1);
        }
        if (sPath.isEmpty())
        {
            return "";
        }

        // Example: /Sales/q1.xlsx with Sales among the names gives Team Folders/Sales/q1.xlsx;
        // otherwise it gives Team Members/<member id>/Sales/q1.xlsx.
        if (teamFolderNames != null)
        {
            int iIndex = sPath.indexOf("/");
            String sTeamFolderName = (iIndex > -1) ? sPath.substring(0, iIndex) : sPath;
            if (teamFolderNames.contains(sTeamFolderName))
            {
                return "Team Folders/" + sPath;
            }
        }

        return getTeamMembersPath() + "/" + sPath;
    }
}
