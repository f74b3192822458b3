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

    /*
     * The migrator's other events (the migration log service has an entry for each: logChunkEnd,
     * logInvalidFolder, logPrintByJob, logError). As in GeneralEventListener, a listener overrides
     * the ones it handles; the others are ignored.
     */

    /** A chunk of a v6 file has been written to its v7 block file. */
    default void onChunkEnd(MigrateEventObject me) {}

    /** A folder under the backup set that is not a backup job folder was met and skipped. */
    default void onInvalidFolder(MigrateEventObject me) {}

    /** A plain text line for the job log. */
    default void onMessage(String msg) {}

    /** An error text for the job log (the failing item is skipped, the migration goes on). */
    default void onErrorMessage(String msg) {}
}
