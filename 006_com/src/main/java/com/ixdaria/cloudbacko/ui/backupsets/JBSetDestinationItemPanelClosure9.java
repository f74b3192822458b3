/*
 * Proxy settings panel wired to the item panel. Confirming refreshes the panel's state and copies
 * the proxy settings from the backup set's profile, and cancelling unticks the panel's proxy check
 * box.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.core.ProjectInfo;

class JBSetDestinationItemPanelClosure9
extends JBSetProxySettingPanel {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure9(JBSetDestinationItemPanel panel, UiContext uiContext) {
        super(uiContext);
        this.panel = panel;
    }

    @Override
    public final void onConfirm() {
        JBSetDestinationItemPanel.refreshState(this.panel);
        ProjectInfo projectInfo = this.panel.backupSet.getProjectInfo();
        // A missing project info or profile leaves proxySettings at its previous value rather than
        // setting it to null.
        UserProfile profile = projectInfo != null ? projectInfo.getProfile() : null;
        if (profile != null) {
            this.panel.proxySettings = profile.getProxySettings();
        }
    }

    @Override
    public final void onCancel() {
        JBSetDestinationItemPanel.getProxyCheckBox(this.panel).setSelected(false);
    }
}
