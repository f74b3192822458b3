/*
 * Relays each of the five backup events (begin, end, info, warning, error) unchanged to a
 * BackupTimestamp. RestoreSet.createRemoteBdb sets it as the listener of the ProgressListener2 it
 * hands to openBackupFile, so index events reach the config that carries the log listener.
 */
package com.ixdaria.sharepoint;

class RemoteBdbEventForwarder extends ExportCallbackAdapter
{
    final RestoreSet   restoreSet;
    final BackupTimestamp listener;

    RemoteBdbEventForwarder(RestoreSet restoreSet, BackupTimestamp listener)
    {
        this.restoreSet = restoreSet;
        this.listener = listener;
    }

    @Override
    public void onBegin(BackupEvent event)
    {
        listener.onBegin(event);
    }

    @Override
    public void onEnd(BackupEvent event)
    {
        listener.onEnd(event);
    }

    @Override
    public void onInfo(BackupEvent event)
    {
        listener.onInfo(event);
    }

    @Override
    public void onWarning(BackupEvent event)
    {
        listener.onWarning(event);
    }

    @Override
    public void onError(BackupEvent event)
    {
        listener.onError(event);
    }
}
