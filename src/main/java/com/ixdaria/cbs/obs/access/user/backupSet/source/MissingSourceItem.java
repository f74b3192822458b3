/*
 * Marks a selected source path that the live listing lacks, always built as expandable.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import java.util.Locale;

public class MissingSourceItem extends SourceItem
{

    public MissingSourceItem(String parent, String nodeName, String name, Locale locale)
    {
        super(parent, nodeName, name, true, locale);
    }
}
