/*
 * Yes/No confirmation panel built on a message panel. The OK and Cancel buttons are relabelled Yes
 * and No, and pressing either records CONFIRMED or CANCELLED before the usual submit or dismiss
 * notifies the listener. Showing a new message resets the state to NONE, so isConfirmed only
 * reflects an answer to the message shown now.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.Confirmable;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

public class JBasicConfirmPanel extends JMessagePanel
        implements Confirmable {
    protected ConfirmState confirmState = ConfirmState.NONE;

    public JBasicConfirmPanel(UiContext listener) {
        super(listener);
        try {
            okButton.setButtonText(Messages.bundle.getMessage("YES"));
            cancelButton.setButtonText(Messages.bundle.getMessage("NO"));
            jNavigationButtonPanel.add(cancelButton);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void onCancel() {
        // The state is set before the superclass call, so the listener already sees the answer
        // when it is notified.
        this.confirmState = ConfirmState.CANCELLED;
        super.onCancel();
    }

    protected void onOk() {
        this.confirmState = ConfirmState.CONFIRMED;
        super.onOk();
    }

    public final ConfirmState getConfirmState() {
        return this.confirmState;
    }

    public final boolean isConfirmed() {
        return (ConfirmState.CONFIRMED == this.confirmState);
    }

    public void showMessageDetailed(int type, String messsage, boolean hasLogFile) {
        this.confirmState = ConfirmState.NONE;
        super.showMessageDetailed(type, messsage, hasLogFile);
    }
}
