/*
 * Callback contract for a migration run: each stage (start, progress, per file, per chunk, skip,
 * error, finish) is reported with a MigrateEvent, while onLog takes a plain message.
 */
package com.ixdaria.cbs;

public interface MigrateListener extends Listener
{
    void    onStart(MigrateEvent migrateEventObj);
    void    onFinish(MigrateEvent migrateEventObj);
    void    onError(MigrateEvent migrateEventObj);
    void    onProgress(MigrateEvent migrateEventObj);
    void    onFileMigrated(MigrateEvent migrateEventObj);
    void    onChunkMigrated(MigrateEvent migrateEventObj);
    void    onLog(String sLogMsg);
    void    onSkip(MigrateEvent migrateEventObj);
}
