package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.RecoveryContext;
import com.ixdaria.cloudbacko.RecoveryEventHandler;

/**
 * Event handler tied to one popup. It only keeps the popup reference for its RecoveryContext.
 */
class JMobileAuthenticationRecoverPhonePanelJMobileAuthenticationRecoverPhonePopupPanelClosure2 extends RecoveryEventHandler {
	final JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel popupPanel;

	JMobileAuthenticationRecoverPhonePanelJMobileAuthenticationRecoverPhonePopupPanelClosure2(
			JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel popupPanel, RecoveryContext aContext)
	{
		super(aContext);
		this.popupPanel = popupPanel;
	}

}
