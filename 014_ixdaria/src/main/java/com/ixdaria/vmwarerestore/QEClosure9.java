package com.ixdaria.vmwarerestore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainFrame;
import com.ixdaria.cloudbacko.uicomponent.BusyIndicator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.Color;

/**
 * Immutable-destination warning for the delete panel. Cancelling first calls access$600 on the
 * panel with true, so the delete thread sees the cancel, and then runs the dialog's normal cancel
 * handling. This matches the anonymous dialogs built inline in QEClosure3.
 */
class QEClosure9 extends ImmutableDestinationWarningDialog
{
    final DeleteBackupDataPanel panel;

    QEClosure9(DeleteBackupDataPanel panel, MainFrame aH, Color color, BusyIndicator busyIndicator, BackupSet backupSet, AbstractDestination abstractDestination)
    {
        super(aH, color, busyIndicator, backupSet, abstractDestination);
        this.panel = panel;
    }

    @Override
    protected void onCancel()
    {
        DeleteBackupDataPanel.access$600(this.panel, true);
        super.onCancel();
    }
}
