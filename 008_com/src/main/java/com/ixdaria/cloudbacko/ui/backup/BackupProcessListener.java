package com.ixdaria.cloudbacko.ui.backup;

import java.util.EventListener;

/**
 * Told when a backup progress row (JBackupProcessListItem) changes its status, so the process
 * panel can check whether every row has stopped.
 */
public interface BackupProcessListener extends EventListener
{
    public void onStatusChanged();
}
