/*
 * Thread that carries out the update once the restart question is confirmed. Under the settings
 * page's wait mask it begins the update, stops backup services and installs using the confirm
 * panel's input text. If the panel's UI context is a JMainFrame, it then logs off and closes it.
 * Any exception is reported in settings section 0 and rolled back. finally always ends the update
 * and lifts the mask. Each step reads the update manager again from the settings panel through its
 * static accessor.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.backup.cmd.UpdateManager; // cloudbacko.UpdateManager -> built backup.cmd.UpdateManager (what ProjectInfo.getUpdateManager returns)
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;

final class JSoftwareUpdateSettingPanelConfirmRestartComputerPanelClosure2
extends Thread {
    private final JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel confirmPanel;

    JSoftwareUpdateSettingPanelConfirmRestartComputerPanelClosure2(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel confirmPanel) {
        this.confirmPanel = confirmPanel;
    }

    @Override
    public void run() {
        JRunningPanel jRunningPanel = JSoftwareUpdateSettingPanel.getRunningPanel(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.getSettingPanel(this.confirmPanel));
        // The mask covers the page for the whole install, including rollback.
        jRunningPanel.showWaitMessage();
        try {
            UpdateManager updateManager = JSoftwareUpdateSettingPanel.getUpdateManager(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.getSettingPanel(this.confirmPanel));
            // Order matters: begin, then stop services, then install. An exception at any step
            // skips the steps after it and goes to rollback.
            updateManager.beginUpdate();
            updateManager = JSoftwareUpdateSettingPanel.getUpdateManager(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.getSettingPanel(this.confirmPanel));
            updateManager.stopBackupServices();
            updateManager = JSoftwareUpdateSettingPanel.getUpdateManager(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.getSettingPanel(this.confirmPanel));
            String inputText = this.confirmPanel.getInputText();
            updateManager.installUpdate(inputText);
            // Only a JMainFrame context is closed; any other context leaves the application open
            // after a successful install.
            if (JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.access$200(this.confirmPanel) /* getInputPanelOne: the panel's UiContext accessor */ instanceof JMainFrame) {
                JMainFrame jMainFrame = (JMainFrame)JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.access$300(this.confirmPanel) /* getInputPanelTwo: same accessor */;
                jMainFrame.logoffAndClose(1); // closeAsync (006 frame: close on a new thread) -> 008 logoffAndClose: the same close on its own thread; 1 = HIDE_ON_CLOSE
            }
        }
        catch (Exception exception) {
            // The error is shown before rollback runs. If rollback itself throws, finally still
            // ends the update and lifts the mask, and that exception leaves the thread.
            JSettingsSectionPanel.openSection(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.access$400(this.confirmPanel) /* getInputPanelThree: same accessor */, 0, exception.getMessage());
            UpdateManager updateManager = JSoftwareUpdateSettingPanel.getUpdateManager(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.getSettingPanel(this.confirmPanel));
            updateManager.rollback();
        }
        finally {
            UpdateManager updateManager;
            updateManager = JSoftwareUpdateSettingPanel.getUpdateManager(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.getSettingPanel(this.confirmPanel));
            // Runs after either a successful install or a rollback, so every beginUpdate that
            // returned is paired with an endUpdate.
            updateManager.endUpdate();
            jRunningPanel = JSoftwareUpdateSettingPanel.getRunningPanel(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.getSettingPanel(this.confirmPanel));
            jRunningPanel.removeMask();
        }
    }
}
