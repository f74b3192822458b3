package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.BackupFileLocal;

public class DirectoryMatcher
{
    /**
     * Returns true when the task's path lies under this task's changed file and that file is a
     * directory, so "/a/b" matches "/a/b/c" but not "/a/bc".
     */
    static boolean isChildOfDir(AbstractFileTask fileTask, ManagedTask task)
    {
        BackupFileLocal dir = fileTask.getChangedFile();
        if (task instanceof DirectoryMatcher || task instanceof FileDeleteTask)
        {
            AbstractFileTask fileDeleteTask = (AbstractFileTask) task;
            String dirPath = dir.getFilePath();
            String path = fileDeleteTask.changedFile.getFilePath();
            // Delete-type tasks are compared on their file path.
            if (dir.isDir() && MoveConflictChecker.isUnderDir(path, dirPath))
            {
                return true;
            }
        }
        else if (task instanceof PathOverlapChecker || task instanceof MoveFileTask)
        {
            // Overlap and move tasks are compared on their source path rather than their file
            // path.
            String dirPath = dir.getFilePath();
            String path = ((AbstractFileTask) task).getChangedFile().getPath();
            return dir.isDir() && MoveConflictChecker.isUnderDir(path, dirPath);
        }
        return false;
    }
}
