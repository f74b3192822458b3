package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.ItemMatcher;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Checks whether one task's path is nested in another task's directory.
 *
 */
public class NestedDirectoryCheck
{
    /**
     * Check if the path of an item lies under the directory of a task.
     *
     * @param fileDeleteTask the containing task
     * @param item the item for the containment test
     * @return <code> true </code> if the task's record is a directory and the item's path starts with its path
     */
    static boolean isNestedIn(BackupRequestTask fileDeleteTask, ItemMatcher item)
    {
        // Containment is a plain string prefix test, so a directory "/a/b" also contains "/a/bc".
        // The task's own record must be a directory.
        BackupFileLocal deleteFile = fileDeleteTask.getFileRecord();
        if (item instanceof NestedDirectoryCheck || item instanceof FileDeleteTask)
        {
            BackupRequestTask nestedParent = (BackupRequestTask)item;
            String parentPath = deleteFile.getFullPath();
            String childPath = nestedParent.fileRecord.getFullPath();
            return deleteFile.isDir() && childPath.startsWith(parentPath);
        }
        else
        if (item instanceof RenameFileTask || item instanceof MoveFileTask)
        {
            BackupRequestTask nestedParent = (BackupRequestTask)item;
            String parentPath = deleteFile.getFullPath();
            // For renames and moves the item's source path (file path) is tested, not its target file
            // path.
            String childPath = nestedParent.getFileRecord().getFilePath();
            return deleteFile.isDir() && childPath.startsWith(parentPath);
        }
        else
        {
            // Items of any other type are never treated as nested.
            return false;
        }
    }
}
