/*
 * Confirm panel for a Teams warning that offers only an OK button. It takes the location panel's
 * section color, relabels OK with the localized text and hides Cancel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JRestoreOffice365SelectLocationPanel$TeamsWarningConfirmPanel extends JBasicConfirmPanel
{
    final JRestoreOffice365SelectLocationPanel locationPanel;

    public JRestoreOffice365SelectLocationPanel$TeamsWarningConfirmPanel(JRestoreOffice365SelectLocationPanel panel, MainController mainController)
    {
        super(mainController);
        locationPanel = panel;
        setSectionColor(panel.sectionColor);
        jOKButton.setLabelText(Messages.bundle.getMessage("OK"));
        jCancelButton.setVisible(false);
    }
}
