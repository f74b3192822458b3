/*
 * Declares a RecoveryClient subclass that only keeps the phone popup panel and passes the runtime
 * status to the base constructor; it overrides no callbacks, so results get RecoveryClient's own
 * handling.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.RecoveryClient;

class JMobileAuthenticationRecoverPhonePanelJMobileAuthenticationRecoverPhonePopupPanelClosure2 extends RecoveryClient {
	final JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel popupPanel;

	JMobileAuthenticationRecoverPhonePanelJMobileAuthenticationRecoverPhonePopupPanelClosure2(
			JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel popupPanel, RuntimeStatus aContext)
	{
		super(aContext);
		this.popupPanel = popupPanel;
	}

}
