/*
 * A single-button notice dialog: OK is relabelled and Cancel hidden before showing. Acknowledging
 * it also submits the popup, which disables the controls and starts the outer panel's background
 * task again.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

class JYearlySubscriptionBuyPanelClosure6 extends JBasicConfirmPanel {

	final JYearlySubscriptionBuyPanel outerPanel;

	JYearlySubscriptionBuyPanelClosure6(final JYearlySubscriptionBuyPanel buyPanel, final MainController mainController) {
		super(mainController);
		outerPanel = buyPanel;
	}

	@Override
	public void showMessage(int type, String msg, boolean yesNo) {
		jOKButton.setButtonText(Messages.messages.getMessage("OK"));
		jCancelButton.setVisible(false);
		super.showMessage(type, msg, yesNo);
	}

	@Override
	public void submit() {
		super.submit();
		// Runs after the dialog's own submit, so the dialog finishes its handling before the next
		// wizard step starts.
		outerPanel.popupPanel.submit();
	}
}
