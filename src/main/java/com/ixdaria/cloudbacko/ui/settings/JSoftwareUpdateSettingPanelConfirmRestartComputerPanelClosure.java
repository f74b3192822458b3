/*
 * Key listener for the confirm-restart panel: each key release calls the panel's static access$000
 * with the panel this listener was built for, so the panel can update its state after every
 * keystroke.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class JSoftwareUpdateSettingPanelConfirmRestartComputerPanelClosure
extends KeyAdapter {
    /**
     * Fixed at construction; every event acts on this one panel.
     */
    private final JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel confirmPanel;

    JSoftwareUpdateSettingPanelConfirmRestartComputerPanelClosure(JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel confirmPanel) {
        this.confirmPanel = confirmPanel;
    }

    public void keyReleased(KeyEvent keyEvent) {
        JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel.access$000(this.confirmPanel); // refreshState -> access$000 (the panel's key-listener accessor: updateButtonState)
    }
}
