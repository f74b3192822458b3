/*
 * Null-tolerant checks of a backup item against a restore context's filter, by whole item or by
 * name; a null item never matches.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.restore.file.RestoreContext;

public class ItemMatchUtil implements SharePointConstants2
{
    public static boolean containsItem(final RestoreContext context, final BackupFileItem toMatch)
    {
        return toMatch != null && context.filter.contains(toMatch);
    }

    public static boolean containsName(final RestoreContext context, final BackupFileItem toMatch)
    {
        return toMatch != null && context.filter.containsName(toMatch.getName());
    }
}
