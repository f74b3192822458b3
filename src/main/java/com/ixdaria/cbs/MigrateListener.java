package com.ixdaria.cbs;

/**
 * Callbacks run on the firing thread while the dispatcher holds its listener lock.
 */
public interface MigrateListener extends DispatcherListener {
    void onIterateDir(MigrateEventObject me);
    void onMigrateFile(MigrateEventObject me);
    void onChunkStart(MigrateEventObject me);
    void onSharedBlockStart(MigrateEventObject me);
    void onInvalidBackupFile(MigrateEventObject me);
}
