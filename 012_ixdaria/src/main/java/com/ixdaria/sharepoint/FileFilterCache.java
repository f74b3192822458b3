/*
 * Builds one FileFilter from the inherited pattern, type and target on the first call and keeps it
 * in the shared filter field; every later call returns that same filter and ignores its arguments.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;

public class FileFilterCache extends SearchSet
{
    public FileFilter getOrCreateFilter(boolean useFilter, Locale locale, String bSetType, String bSetVersion, String cloudProtocol, String cloudSrcType)
    {
        if (filter != null)
        {
            return filter;
        }

        filter = createFilter(useFilter, getPattern(), getType(), getTarget(), locale, bSetType, bSetVersion, cloudProtocol, cloudSrcType);
        return filter;
    }
}
