/*
 * The same buy prompt as JBuyButton$JExpiredPanel, but with cancel shown again as a "buy later"
 * choice so the user can dismiss it, while OK still calls the button's onBuyClick.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

public class JBuyButton$JExpiryReminderPanel extends JBuyButton$JExpiredPanel

{

	final JBuyButton buyButton2;

	

	public JBuyButton$JExpiryReminderPanel(JBuyButton button, MainController mainController)

	{

		super(button, mainController);

		buyButton2 = button;

		

		// The parent constructor hid cancel, so it is re-shown after super returns.
		jCancelButton.setVisible(true);

		jCancelButton.setButtonText(Messages.messages.getMessage("BUY_LATER"));

	}



}
