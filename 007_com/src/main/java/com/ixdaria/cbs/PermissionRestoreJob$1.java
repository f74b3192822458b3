/*
 * Orders RestoreFile objects by the second path segment, for paths whose first segment is "Shared
 * Folders". Files outside that namespace sort first and are equal to each other. Segments that
 * both parse as long values are compared unsigned; otherwise they are compared as strings.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.UnsignedLongs;

import java.util.Comparator;

class PermissionRestoreJob$1 implements Comparator
{
    final String SEPARATOR = "/"; 

    /**
     * The job argument is not stored or used.
     */
    PermissionRestoreJob$1(PermissionRestoreJob job)
    {
    }

    public int compareSharedFolderIds(RestoreFile f1, RestoreFile f2)
    {
        String f1_child = null;
        String f2_child = null;

        String[] f1_segs = StringUtil.split(f1.getFullPath(), SEPARATOR);
        String[] f2_segs = StringUtil.split(f2.getFullPath(), SEPARATOR);

        // A path with only the "Shared Folders" segment has length 1, so its child stays null and
        // it sorts with the non-shared files.
        if (f1_segs.length > 1 && "Shared Folders".equals(f1_segs[0]))
        {
            f1_child = f1_segs[1];
        }

        if (f2_segs.length > 1 && "Shared Folders".equals(f2_segs[0]))
        {
            f2_child = f2_segs[1];
        }
        
        if (f1_child == null)
        {
            // Null children sort first. For example, "Docs/a" against "Shared Folders/5/x" gives
            // -1.
            return (f2_child == null) ? 0 : -1;
        }
        else if (f2_child == null)
        {
            return 1;
        }
        
        int result = 0;
        
        try
        {
            long l1 = Long.parseLong(f1_child);
            long l2 = Long.parseLong(f2_child);
            // Unsigned order. "9" before "12" gives a negative result. "-1" parses to a value that
            // counts as the largest unsigned, so it sorts after "12".
            result = UnsignedLongs.compare(l1, l2);
        }
        catch (NumberFormatException e)
        {
            // Reached if either segment fails to parse, and then both are compared as text. For
            // example, "10" against "abc" is negative because '1' is lower than 'a'.
            result = f1_child.compareTo(f2_child);
        }
        
        return result;
    }
    
    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareSharedFolderIds((RestoreFile)obj1, (RestoreFile)obj2);
    }
}
