package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.EventListener;

/**
 * Listener told of each new backup item (BackupFileEvent.notifyListeners).
 */
public interface BackupFileListener extends EventListener {
    void onBackupFile(BackupFileLocal file);
}
