/*
 * Main window for this variant: it builds its login panel and main panel from this package, opens
 * the quick start wizard when there are no backup sets, and keeps a contact-us overlay whose layer
 * follows the panel most recently added. The main-panel factory and accessor overrides all lead to
 * one JMainPanel created by createMainPanel2, so callers get the same object whichever type they
 * ask for. Each static entry point builds a fresh frame.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.CloseListener;
import com.ixdaria.cloudbacko.ui.JAboutPanel;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel;
import com.ixdaria.cloudbacko.ui.report.JReportSectionPanel;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.settings.JSettingsSectionPanel;
import com.ixdaria.cloudbacko.ui.utilities.JUtilitiesSectionPanel;
import com.ixdaria.cloudbackogo.ui.backupsets.JQuickStartWizard;
import com.ixdaria.cloudbackogo.ui.buy.JYearlySubscriptionBuyPanel;
import com.ixdaria.cloudbackogo.ui.profile.JProfileSectionPanel;

import java.awt.Component;
import java.util.List;

public class JMainFrame extends com.ixdaria.obc.ui.JMainFrame {
    /**
     * Two layer numbers for the contact mask, 450 and 1; addComponentToLayer picks one for each
     * added panel.
     */
    private static final Integer contactMaskLayer = 450;
    private static final Integer contactMaskPosition = 1;
    private JContactUsMaskPanel contactUsMask;

    public static void registerListeners() {
        JMainFrame mainFrame = new JMainFrame();
        try {
            mainFrame.launch();
        } catch (Throwable t) {
            // Any throwable from launch is shown in the frame's own message panel instead of
            // propagating.
            mainFrame.getMessagePanel().showMessage(0, t.getMessage());
        }
    }

    public static void confirmExit() {
        JMainFrame mainFrame = new JMainFrame();
        // Exit is requested on a newly built frame.
        mainFrame.requestExit();
    }

    @Override
    public void showQuickStartIfNoBackupSets() {
        List backupSets = BSetHandler.currentBackupSets();
        // A null list is treated like an empty one.
        if (backupSets == null || backupSets.isEmpty()) {
            new JQuickStartWizard(this).open();
        }
    }

    @Override
    protected void showLogin(boolean loginDisabled) {
        JLoginPanel loginPanel = new JLoginPanel(this);
        // Login is disabled before display, so the panel is already disabled when it appears.
        if (loginDisabled) {
            loginPanel.disableLogin();
        }

        loginPanel.display();
    }

    /**
     * Re-adds the contact-us mask panel at a layer that depends on the panel being shown.
     */
    @Override
    protected void addComponentToLayer(Component component, Integer layer) {
        // The requested component is added first; the mask handling below runs only afterwards.
        super.addComponentToLayer(component, layer);

        // The mask is created on the first add of any component and placed at layer 450.
        if (contactUsMask == null) {
            contactUsMask = new JContactUsMaskPanel();
            contactUsMask.setVisible(true);
            super.addComponentToLayer(contactUsMask, contactMaskLayer);
        }

        // Section and wizard panels move the mask to the low layer; the main panel, quick start wizard and buy popup raise it again.
        if (component instanceof JProfileSectionPanel || component instanceof JBackupWizardPanel ||
                component instanceof JRestoreWizardPanel || component instanceof JBackupSetsSectionPanel ||
                component instanceof JSettingsSectionPanel || component instanceof JReportSectionPanel ||
                component instanceof JUtilitiesSectionPanel || component instanceof JAboutPanel.JAboutBasePanel)

        {
            // For example, adding a JSettingsSectionPanel re-adds the mask at layer 1, and adding
            // JMainPanel afterwards puts it back at 450. Components of any other type leave it on
            // its current layer.
            super.addComponentToLayer(contactUsMask, contactMaskPosition);
        } else if (component instanceof JMainPanel) {
            super.addComponentToLayer(contactUsMask, contactMaskLayer);
        } else if (component instanceof JQuickStartWizard) {
            super.addComponentToLayer(contactUsMask, contactMaskLayer);
        } else if (component instanceof JYearlySubscriptionBuyPanel.JPopupPanel) {
            super.addComponentToLayer(contactUsMask, contactMaskLayer);
        }
    }

    public void setContactMaskVisible(boolean isVisible) {
        // Before the first component is added there is no mask, so this does nothing.
        if (contactUsMask != null) {
            contactUsMask.setVisible(isVisible);
        }
    }

    protected JMainPanel createMainPanel2(CloseListener closeListener) {
        // The close listener is ignored; both createMainPanel and newMainPanel come here.
        return new JMainPanel(this);
    }

    /**
     * Returns the CBK Go main panel.
     */
    public JMainPanel canCloseWizards() {
        // The cast requires mainPanel to have come from createMainPanel2.
        return (JMainPanel) mainPanel;
    }

    /**
     * Returns the main panel typed as {@link com.ixdaria.obc.ui.JMainPanel}.
     */
    @Override
    public com.ixdaria.obc.ui.JMainPanel getIxdariaMainPanel() {
        return canCloseWizards();
    }

    @Override
    protected com.ixdaria.obc.ui.JMainPanel newMainPanel(CloseListener closeListener) {
        return createMainPanel2(closeListener);
    }

    @Override
    public com.ixdaria.cloudbacko.ui.JMainPanel getMainPanel() {
        return canCloseWizards();
    }

    @Override
    protected com.ixdaria.cloudbacko.ui.JMainPanel createMainPanel(CloseListener closeListener) {
        return createMainPanel2(closeListener);
    }

}
