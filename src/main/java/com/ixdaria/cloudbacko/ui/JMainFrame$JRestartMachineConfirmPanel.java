/*
 * Confirmation panel built on the base confirm panel whose OK and Cancel buttons read as localized
 * restart-now and restart-later choices each time a message is shown, holding the main frame
 * passed at construction.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JMainFrame$JRestartMachineConfirmPanel extends JBasicConfirmPanel {

    final JMainFrame mainFrame;

    public JMainFrame$JRestartMachineConfirmPanel(JMainFrame newMainFrame,
            MainController newController) {
        super(newController);
        mainFrame = newMainFrame;
    }

    // Relabels the confirm buttons as restart now / restart later before showing the message.
    @Override
    public void showMessage(int confirmType, String message,
            boolean hasAlert) {
        jOKButton.setText(Messages.messages.getMessage("RESTART_NOW"));
        jCancelButton.setText(Messages.messages.getMessage("RESTART_LATER"));

        // Button text is set on every call, so each message shown here carries the restart labels.
        super.showMessage(confirmType, message, hasAlert);
    }

}
