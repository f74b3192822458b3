/*
 * Exposes one shared StartTimeDescComparator instance alongside what UsageComparators provides.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class RecordComparators extends UsageComparators
{
    public static final Comparator START_TIME_DESC   = new StartTimeDescComparator();
}
