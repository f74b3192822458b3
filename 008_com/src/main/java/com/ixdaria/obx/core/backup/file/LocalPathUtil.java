/*
 * Tests whether another task's local path lies under the full local path of a given backup request
 * task, using a plain string prefix match. Only a fixed set of task types is considered. Each of
 * them is cast to BackupRequestTask and its path compared, and every other type yields false.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * a utility class in the package
 */
public class LocalPathUtil {
	/**
	 * Returns whether the other task's local path starts with this task's full local path.
	 */
	static boolean isInLocalPath(BackupRequestTask _this, Task2 otherTask) {
		// The receiver's full path is the prefix that every branch compares against; a task whose
		// path equals it also matches, since startsWith accepts an equal string.
		BackupFileLocal thisLocal = _this.getBackupFileLocal();
		if (otherTask instanceof BackupFileMarker) {
			// Each loop body runs once: it returns true on a match, otherwise break falls through
			// to the final false.
			while (true) {
				BackupRequestTask otherBFIT1 = ((BackupRequestTask)otherTask);
				BackupFileLocal otherLocal = otherBFIT1.getBackupFileLocal();
				String thisLocalPath = thisLocal.getFullPath();
				// Example: with this path /data/docs and the other path /data/docs/a.txt,
				// startsWith holds and true is returned.
				if (otherLocal.getFullPath().startsWith(thisLocalPath)) return true;
				break;
			}
		} else if (otherTask instanceof BackupFileMarkerTask) {
			while (true) {
				BackupRequestTask otherBFIT1 = ((BackupRequestTask)otherTask);
				BackupFileLocal otherLocal = otherBFIT1.getBackupFileLocal();
				String thisLocalPath = thisLocal.getFullPath();
				if (otherLocal.getFullPath().startsWith(thisLocalPath)) return true;
				break;
			}
		} else if (otherTask instanceof FileDataBackupTask || otherTask instanceof FileDataBackupDoneTask) {
			while (true) {
				BackupRequestTask otherBFIT1 = ((BackupRequestTask)otherTask);
				BackupFileLocal otherLocal = otherBFIT1.getBackupFileLocal();
				String thisLocalPath = thisLocal.getFullPath();
				if (otherLocal.getFullPath().startsWith(thisLocalPath)) return true;
				break;
			}
		} else if (otherTask instanceof FilePathBackupTask || otherTask instanceof FilePathBackupDoneTask) {
			while (true) {
				BackupRequestTask brt = ((BackupRequestTask)otherTask);
				String thisLocalPath = thisLocal.getFullPath();
				// this pair is matched on the file path, not the full path
				if (brt.getBackupFileLocal().getFilePath().startsWith(thisLocalPath)) return true;
				break;
			}
		} else if (otherTask instanceof FileDeltaBackupTask || otherTask instanceof FileDeltaBackupDoneTask) {
			while (true) {
				BackupRequestTask otherBFIT1 = ((BackupRequestTask)otherTask);
				BackupFileLocal otherLocal = otherBFIT1.getBackupFileLocal();
				String thisLocalPath = thisLocal.getFullPath();
				if (otherLocal.getFullPath().startsWith(thisLocalPath)) return true;
				break;
			}
		} else if (otherTask instanceof FileChunkBackupTask || otherTask instanceof FileChunkBackupDoneTask) {
			while (true) {
				BackupRequestTask otherBFIT1 = ((BackupRequestTask)otherTask);
				BackupFileLocal otherLocal = otherBFIT1.getBackupFileLocal();
				String thisLocalPath = thisLocal.getFullPath();
				if (otherLocal.getFullPath().startsWith(thisLocalPath)) return true;
				break;
			}
		} else if (otherTask instanceof BackupFileTaskBase || otherTask instanceof FileBackupTask) {
			while (true) {
				BackupRequestTask otherBFIT1 = ((BackupRequestTask)otherTask);
				BackupFileLocal otherLocal = otherBFIT1.getBackupFileLocal();
				String thisLocalPath = thisLocal.getFullPath();
				if (otherLocal.getFullPath().startsWith(thisLocalPath)) return true;
				break;
			}
		} else if (otherTask instanceof PendingFileBackupTask) {
			while (true) {
				BackupRequestTask otherBFIT1 = ((BackupRequestTask)otherTask);
				BackupFileLocal otherLocal = otherBFIT1.getBackupFileLocal();
				String thisLocalPath = thisLocal.getFullPath();
				if (otherLocal.getFullPath().startsWith(thisLocalPath)) return true;
				break;
			}
		}
		// Reached when no branch returned true, including for task types outside the listed ones.
		return false;
	}
}
