/*
 * Wizard popup whose close notifies the main controller rather than the listener, and does nothing
 * when no controller is set.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.UiContext;

public class JWizardPopupBasePanel extends JSectionPopupBasePanel {
	public JWizardPopupBasePanel(UiContext uiContext) {
		super(uiContext);
	}
	
	public void close() {
		if (mainController == null) {
			return;	
		}
		mainController.onWizardPopupClosed(this);
	}
}
