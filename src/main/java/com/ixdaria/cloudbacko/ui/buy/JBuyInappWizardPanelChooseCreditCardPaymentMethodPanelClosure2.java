/*
 * A border button for the credit-card choice dialog that forwards each click to its
 * try-another-card handler.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JBuyInappWizardPanelChooseCreditCardPaymentMethodPanelClosure2 extends JIxdariaBorderButton
{
	private final JBuyInappWizardPanel$ChooseCreditCardPaymentMethodPanel panel;

	JBuyInappWizardPanelChooseCreditCardPaymentMethodPanelClosure2(JBuyInappWizardPanel$ChooseCreditCardPaymentMethodPanel panel,
		JBuyInappWizardPanel wizardPanel)
	{
		super();
		this.panel = panel;
	}

	/**
	 * Every click calls onTryAnotherCard on the dialog panel given at construction.
	 */
	protected final void onMouseClicked(MouseEvent e)
	{
		panel.onTryAnotherCard();
	}
}
