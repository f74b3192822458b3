/*
 * Decides whether a backup request task conflicts with another queued task, from the other task's
 * type and the two tasks' local full paths; any other type of task never conflicts.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class ConflictChecker {

  static boolean isOverlapping(BackupRequestTask task, Interruptible another) {
    boolean isOverlapping = false;
    BackupFileLocal file = task.getLocalFile();
    if (another instanceof ConflictChecker
        || another instanceof NewFileTask2) {
      BackupRequestTask antherTask = (BackupRequestTask) another;
      String sOldPath = file.getFullPath();
      String sNewPath = antherTask.localFile.getFullPath();
      // A conflict exists when the other task's local file is a directory whose full path is a
      // prefix of this task's path, e.g. /d/a.txt against directory /d.
      isOverlapping = (antherTask.localFile.isDir() && sOldPath.startsWith(sNewPath));

    } else if ((another instanceof DescendantTaskMatcher || another instanceof DeleteFileTask) &&
        (file.isFileSystemObject() || file.isFileSystemObjectToDir())) {
      BackupRequestTask receiver = (BackupRequestTask) another;
      // Here only an exact match of the two full paths conflicts.
      isOverlapping = file.getFullPath().equals(receiver.localFile.getFullPath());
    }

    return isOverlapping;
  }
}
