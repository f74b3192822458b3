package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.EventListener;

/**
 * Told when the user picks the backup set to back up in the select-backup-set step.
 */
public interface SelectionListener extends EventListener
{
    public void onBSetSelected(BackupSet bSet);
}
