/*
 * A border button for the credit-card choice dialog that forwards each click to the dialog's retry
 * handler.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JBuyInappWizardPanelChooseCreditCardPaymentMethodPanelClosure extends JIxdariaBorderButton
{
	private final JBuyInappWizardPanel$ChooseCreditCardPaymentMethodPanel panel;

	JBuyInappWizardPanelChooseCreditCardPaymentMethodPanelClosure(JBuyInappWizardPanel$ChooseCreditCardPaymentMethodPanel panel,
		JBuyInappWizardPanel wizardPanel)
	{
		super();
		this.panel = panel;
	}

	/**
	 * Every click calls onRetry on the dialog panel given at construction.
	 */
	protected final void onMouseClicked(MouseEvent e)
	{
		panel.onRetry();
	}
}
