/*
 * Input panel subclass that routes input locking to the owning select-location panel: lockInput
 * disables that panel's input and unlockInput enables it. All other behaviour comes from
 * JOffice365InputPanel, and the last two constructor arguments become its before-location-change
 * text and alternate-mode flag.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JRestoreOffice365SelectLocationPanelClosure extends JRestoreOffice365SelectLocationPanel$JOffice365InputPanel
{
    final JRestoreOffice365SelectLocationPanel locationPanel;

    JRestoreOffice365SelectLocationPanelClosure(JRestoreOffice365SelectLocationPanel locationPanel, MainController mainController, Color sectionColor, BackupSetWrapper backupSetWrapper, BackupSet backupSet, String className, boolean isShow)
    {
        super(locationPanel, mainController, sectionColor, backupSetWrapper, backupSet, className, isShow);
        this.locationPanel = locationPanel;
    }

    @Override
    protected void lockInput()
    {
        locationPanel.disableInput();
    }

    @Override
    protected void unlockInput()
    {
        locationPanel.enableInput();
    }
}
