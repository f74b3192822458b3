/*
 * Compares keys as text: compare casts both arguments to String, so any other type fails with
 * ClassCastException, and returns the result of StringUtil.compareTo unchanged.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.util.StringUtil;

import java.util.Comparator;

class BackupFileSelector$1
        implements Comparator
{
    BackupFileSelector$1(BackupFileSelector paramBackupFileSelector)
    {
    }

    public int compareKeys(String paramString1, String paramString2)
    {
        return StringUtil.compareTo(paramString1, paramString2);
    }

    public int compare(Object paramObject1, Object paramObject2) {
        return compareKeys((String) paramObject1, (String) paramObject2);
    }
}
