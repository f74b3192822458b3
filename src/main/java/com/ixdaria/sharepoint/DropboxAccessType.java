package com.ixdaria.sharepoint;

/**
 * Access level to the Dropbox.
 *
 */
public enum DropboxAccessType
{
    /**
     * Access to the logged-in user's personal files only.
     */
    PERSONAL,
    /**
     * Access to the logged-in team member's files.
     */
    LOGIN_MEMBER,
    /**
     * Access to the files of the entire team.
     */
    ENTIRE_TEAM;

    /**
     * @return An array of all {@code DropboxAccessType} enums.
     */
    public static DropboxAccessType[] getAll()
    {
        // A clone is returned so that callers cannot change the shared values() array.
        return DropboxAccessType.values().clone();
    }

    public boolean isTeam()
    {
        return this != PERSONAL;
    }

    /**
     * Matching ignores case. Null or unknown names fall back to PERSONAL.
     */
    public static DropboxAccessType fromName(String fp_sName)
    {
        if (fp_sName == null)
        {
            return PERSONAL;
        }

        for (DropboxAccessType AccessType : getAll())
        {
            if (AccessType.name().equalsIgnoreCase(fp_sName))
            {
                return AccessType;
            }
        }

        return PERSONAL;
    }
}
