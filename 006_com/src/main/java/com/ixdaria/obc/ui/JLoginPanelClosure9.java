/*
 * Registration panel that re-evaluates the popup's OK button on every field change.
 */
package com.ixdaria.obc.ui;

class JLoginPanelClosure9 extends JRegistrationPanel
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure9(JLoginPanel jlogonpanel)
	{
		loginPanel = jlogonpanel;
		super();
	}

	protected final void onFieldsChanged()
	{
		// Keeps OK disabled while the registration input is invalid, matching the step 2 rule in
		// setControlsEnabled.
		JLoginPanel.popupPanelOf(loginPanel).setOkEnabled(JLoginPanel.registrationPanelOf(loginPanel).isInputValid());
	}	
}
