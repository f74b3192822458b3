package com.ixdaria.cloudbacko.ui.backup;

import java.util.EventListener;

/**
 * Told when the user ticks or clears a destination row (JBackupOptionDestListItem) of the backup
 * options step.
 */
public interface DestSelectionListener extends EventListener
{
    public void selectionChanged();
}
