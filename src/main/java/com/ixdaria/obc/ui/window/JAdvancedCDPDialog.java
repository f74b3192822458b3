/*
 * Shows a JAdvancedCDPPanel in a basic control dialog, loads it from the given backup set, and
 * writes it back when OK is pressed.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.JAdvancedCDPPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;

/**
 * <p>
 * Dialog for editing the advanced Continuous Data Protection (CDP) settings of a backup set.
 * </p>
 */

public class JAdvancedCDPDialog extends JBasicCtrlDialog {

    JAdvancedCDPPanel jAdvancedCDPPanel = new JAdvancedCDPPanel();

    public JAdvancedCDPDialog(Frame owner, BackupSet setting) {

        super(owner);
        initialize();
        // Runs after initialize, so the panel is already in the dialog with its settings listener
        // registered when it is filled.
        jAdvancedCDPPanel.setSettings(setting);
    }

    public JAdvancedCDPDialog(Dialog owner, BackupSet setting) {

        super(owner);
        initialize();
        jAdvancedCDPPanel.setSettings(setting);
    }


    private void initialize() {

        try {
            layoutComponents();
            applyTheme();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }

    private void layoutComponents() {

        jAdvancedCDPPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        setTitle(Messages.messages.getMessage("ADVANCED_CDP_SETTING"));

    }

    private void applyTheme() {
        // NORTH keeps the panel at its preferred height.
        getContentPanel().add(jAdvancedCDPPanel, BorderLayout.NORTH);

        jAdvancedCDPPanel.addSettingsListener(new CdpSettingsListener(this));
    }

    /**
     * super.onOk is reached only when saveSettings succeeds; otherwise the exception message is
     * shown and the dialog stays open.
     */
    protected void onOk() {
        try {
            jAdvancedCDPPanel.saveSettings();
        }
        catch(Exception e) {
            ErrorDialogs.showError(this, e.getMessage());
            return;
        }

        super.onOk();
    }
}
