package com.ixdaria.cloudbacko.ui.backup;

import java.util.EventListener;

/**
 * Listener of one process row (JBackupProcessListItem.addListener): told when the row's status
 * (pending / running / stopped) changes. JBackupProcessPanel uses it to find out when the last row
 * has stopped.
 */
public interface BackupProcessListener extends EventListener
{
	public void onStatusChanged();
}
