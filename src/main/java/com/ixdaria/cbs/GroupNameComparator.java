/*
 * Orders Google Workspace groups by name, ignoring case, and puts the group whose ID is
 * "Ungrouped" last.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

import java.util.Comparator;

public class GroupNameComparator implements Comparator
{
    public int compareByName(GoogleWorkspaceGroup group1, GoogleWorkspaceGroup group2)
    {
        // This is checked first, so two "Ungrouped" groups compare as 1 rather than 0.
        if (group1.getId().equals("Ungrouped"))
        {
            return 1;
        }
        if (group2.getId().equals("Ungrouped"))
        {
            return -1;
        }
        return StringUtil.compareToIgnoreCase(group1.getName(), group2.getName());
    }

    @Override
    public int compare(Object group1, Object group2)
    {
        // As a raw Comparator it casts both arguments, so any other type throws
        // ClassCastException.
        return compareByName((GoogleWorkspaceGroup) group1, (GoogleWorkspaceGroup) group2);
    }
}
