/*
 * Callback for when a backup set is selected or the selection is cleared.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

public interface BackupSetListener
{
    void onBackupSetSelected(BackupSet backupSet);
    
    void onSelectionCleared();
}
