/*
 * Orders File objects by their last path component in descending String.compareTo order. Nulls and
 * non-File arguments throw RuntimeException. RecordComparator exposes the shared instance.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;
import java.util.Comparator;

final class FileNameDescComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        RecordComparator.checkBothNotNull(o1, o2, "cmpFileNameDesc");
        if (!(o1 instanceof File))
        {
            throw new RuntimeException("[cmpFileNameDesc] o1 is not an instance of File");
        }
        if (!(o2 instanceof File))
        {
            throw new RuntimeException("[cmpFileNameDesc] o2 is not an instance of File");
        }

        File f1 = (File) o1;
        File f2 = (File) o2;
        String fn1 = PlatformFileUtil.getLastPathComponent(f1.getAbsolutePath());
        String fn2 = PlatformFileUtil.getLastPathComponent(f2.getAbsolutePath());
        RecordComparator.checkBothNotNull(fn1, fn2, "cmpFileNameDesc.FileName");
        // The arguments are swapped to reverse the order, so "b.log" sorts before "a.log". Case
        // and full paths play no part beyond the name's characters.
        return fn2.compareTo(fn1);
    }
}
