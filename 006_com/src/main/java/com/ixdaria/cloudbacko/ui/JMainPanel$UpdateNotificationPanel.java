/*
 * Message panel announcing an available update: its OK button, labelled DETAILS, switches the main
 * panel to settings and hands the stored UpdateInfo to the settings panel before the default OK
 * handling.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.UpdateInfo;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

public class JMainPanel$UpdateNotificationPanel extends JMessagePanel
{
    private final JMainPanel mainPanel;
    /**
     * Kept from construction until OK is pressed.
     */
    private UpdateInfo updateInfo;
    
    @Override
    protected final void onOk() {
        this.mainPanel.showSettings();
        this.mainPanel.settingsPanel.showUpdateDetails(this.updateInfo);
        super.onOk();
    }
    
    public JMainPanel$UpdateNotificationPanel(final JMainPanel mainPanel, final UiContext uiContext, final UpdateInfo updateInfo) {
        super(uiContext);
        this.mainPanel = mainPanel;
        this.setSectionColor(SETTINGS_SECTION_COLOR);
        this.setOkText(Messages.messages.getMessage("DETAILS"));
        this.updateInfo = updateInfo;
    }
}
