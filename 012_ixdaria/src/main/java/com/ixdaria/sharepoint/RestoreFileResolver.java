/*
 * Turns a full path into a FileNode by splitting it on its own separator and walking it one
 * element at a time. Each element is looked up through RestoreSet.getRestoreFile among the
 * children of the node found for the previous element, starting at the root.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

public class RestoreFileResolver
{
    public RestoreFileResolver()
    {
    }

    public FileNode resolveRestoreFile(RestoreSet restoreSet, String path, String scope, String driveId, String siteName, String folderName) throws BackupFileException
    {
        // A null or empty path resolves to null without touching the index.
        if (path == null || "".equals(path))
        {
            return null;
        }

        String[] elements = StringUtil.split(path, FileUtil.getSeparator(path));
        FileNode rf = null;

        // An element that is not found stops the walk, and the deepest node found so far is
        // returned: for "a/b/c" with c missing the result is the node for b, and it is null when
        // the first element fails.
        for (int i = 0; elements != null &&  i < elements.length; i++)
        {
            boolean lastEntry = (i == elements.length - 1);
            // Index 0 with count -1 lists every child. lastEntry is true only for the final
            // element, so the drive, site and folder checks of the "ALL" view run only there.
            // folderName is passed in the extType position.
            FileNode result = restoreSet.getRestoreFile(elements[i], rf, 0, -1, folderName, "", scope, driveId, siteName, lastEntry);

            if (result == null)
            {
                break;
            }
            else
            {
                rf = wrapRestoreFile(result);
            }
        }

        return rf;
    }

    /**
     * Hook for subclasses to replace each node found; here it returns the node as is.
     */
    protected FileNode wrapRestoreFile(FileNode f)
    {
        return f;
    }
}
