/*
 * Writes the info, warning and error events raised while RestoreSet opens its remote index to the
 * task logger. Each line uses the "[RestoreSet.createRemoteBDB]" source, the "Restore" process
 * label and the event's own text. Begin and end events are received but not logged.
 */
package com.ixdaria.sharepoint;

class RemoteBdbLogListener extends BackupEventAdapter
{
    final RestoreSet restoreSet;
    final TaskLogger logger;

    RemoteBdbLogListener(RestoreSet restoreSet, TaskLogger logger)
    {
        this.restoreSet = restoreSet;
        this.logger = logger;
    }

    @Override
    public void onBegin(BackupEvent event)
    {
    }

    @Override
    public void onEnd(BackupEvent event)
    {
    }

    @Override
    public void onInfo(BackupEvent event)
    {
        logger.info("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
    }

    @Override
    public void onWarning(BackupEvent event)
    {
        logger.warning("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
    }

    @Override
    public void onError(BackupEvent event)
    {
        logger.error("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
    }
}
