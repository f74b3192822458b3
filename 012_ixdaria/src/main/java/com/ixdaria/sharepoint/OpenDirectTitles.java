package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

public class OpenDirectTitles
{

    /**
     * Get open direct title for a backup set.
     * 
     * @param bs backup set
     * @return a open direct title
     */
    public static String getTitle(BackupSet bs)
    {
        // A null backup set is treated as type "", giving the default title.
        String type = (bs != null) ? bs.getType() : "";
        return getTitleForType(type);
    }

    /**
     * Get open direct title for backup set type.
     * 
     * @param backupSetType backup set type
     * @return open direct title
     */
    static String getTitleForType(String backupSetType)
    {
        // Types named as granular restore get that title; all others get the open direct title.
        if (BackupSet.isOpenDirectNameAsGranularRestore(backupSetType))
            return Messages2.BUNDLE.getMessage("GRANULAR_RESTORE_TITLE");

        return Messages2.BUNDLE.getMessage("OPENDIRECT_TITLE");
    }

    /**
     * Get named title for a backup set.
     * 
     * @param bs backup set
     * @param isUpper true if an upper case
     * @return named title
     */
    public static String getNamedTitle(BackupSet bs, boolean isUpper)
    {
        String type = (bs != null) ? bs.getType() : "";

        if (BackupSet.isOpenDirectNameAsGranularRestore(type))
        {
            String namedTitle = (String) Messages2.BUNDLE.getMessage("GRANULAR_RESTORE");
            if (!isUpper)
            {
                // Lower case only for the granular restore name; the open direct title is returned
                // as stored.
                return namedTitle.toLowerCase();
            }
            return namedTitle;
        }

        return (String) Messages2.BUNDLE.getMessage("OPENDIRECT_TITLE");
    }
}
