/*
 * Base panel that adds a Help button after OK and Cancel, but only when JavaFX support is
 * reported. Otherwise the button is still created but never placed on the panel.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.core.ProjectInfo;

public class JBasicSectionBasePanel extends JBasicBasePanel {
    protected JIxdariaBorderButton helpButton;

    public JBasicSectionBasePanel(UiContext listener) {
        super(listener);
        try {
            this.helpButton = new JBasicSectionBasePanel$1(this);

            if (ProjectInfo.isJavaFXSupported()) {
                this.helpButton.setButtonText(Messages.bundle.getMessage("HELP"));
                this.jNavigationButtonPanel.add(this.helpButton);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    } //constructor with listener support.

    /**
     * Empty by default; subclasses override it to respond to the Help button.
     */
    protected void onHelp() {
    }
}
