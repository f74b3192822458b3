/*
 * Builds display paths from a VM name, a disk name and a child name, keeping state between calls.
 * VM nodes are recorded under their own path. Hard disks must lie under a recorded VM and are
 * recorded with their resolved path, and any other file must equal or lie under a resolved disk
 * path. Calls must therefore come parent first, and a path with no recorded parent raises
 * IOException.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class VmPathResolver
{
    private final Map<String, String> vmNames = new HashMap<String, String>();
    private final Map<String, String> resolvedPaths = new HashMap<String, String>();

    protected abstract boolean isVmNode(BackupFileMetadata file);
    protected abstract boolean isVmHardDisk(BackupFileMetadata file);
    
    /**
     * get VM name
     * @param file BackupFileMetadata
     * @return vm name
     */
    protected abstract String getVmName(BackupFileMetadata file);
    /**
     * get disk name
     * @param file BackupFileMetadata
     * @return disk name
     */
    protected abstract String getDiskName(BackupFileMetadata file);
    /**
     * get child name
     * @param file BackupFileMetadata
     * @return child name
     */
    protected abstract String getChildName(BackupFileMetadata file);

    /**
     * Example with / as separator: VM /x/vmA named A gives A, and disk /x/vmA/d1 named D1 gives
     * A/D1. A file /x/vmA/d1/p/q with child name q gives A/D1/q, since only the child name is
     * appended, not the rest of the path. The separator is taken from the path through FileUtil,
     * and null or empty paths return unchanged.
     */
    protected String resolvePath(String path, BackupFileMetadata file) throws IOException
    {
        if (path == null || "".equals(path))
        {
            return path;
        }

        if (isVmNode(file))
        {
            String vmName = getVmName(file);
            vmNames.put(path, vmName);
            return vmName;
        }
        else
        {
            String sep = FileUtil.getFileSeparatorString(path);
            if (isVmHardDisk(file))
            {
                String diskName = getDiskName(file);
                for (Iterator<Map.Entry<String, String>> i = vmNames.entrySet().iterator(); i.hasNext();)
                {
                    Map.Entry<String, String> e = i.next();
                    if (path.startsWith(e.getKey() + sep))
                    {
                        String resolvedPath = e.getValue() + sep + diskName;
                        resolvedPaths.put(path, resolvedPath);
                        return resolvedPath;
                    }
                }
                throw new IOException("Unable find vm parent for '" + path + "'");
            }
            else
            {
                for (Iterator<Map.Entry<String, String>> i = resolvedPaths.entrySet().iterator(); i.hasNext();)
                {
                    Map.Entry<String, String> e = i.next();
                    if (path.equals(e.getKey()))
                    {
                        return e.getValue();
                    }
                    else if (path.startsWith(e.getKey() + sep))
                    {
                        return e.getValue() + sep + getChildName(file);
                    }
                }
                throw new IOException("Unable find valid parent for '" + path + "'");
            }
        }
    }
}
