/*
 * Shows a buy prompt over the main window: OK is relabelled to buy the full version and calls back
 * the owning JBuyButton, and cancel is hidden so OK is the only choice.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import javax.swing.SwingUtilities;

public class JBuyButton$JExpiredPanel extends JBasicConfirmPanel

{

	final JBuyButton buyButton;



	public JBuyButton$JExpiredPanel(JBuyButton button, MainController mainController)

	{

		super(mainController);

		buyButton = button;

		setSectionColor(BUY_SECTION_COLOR);



		jOKButton.setButtonText(Messages.messages.getMessage("BUY_FULL_VERSION"));



		jCancelButton.setVisible(false);

	}



	@Override

	protected void submit()

	{

		// OK is routed to the button, so whatever the JBuyButton subclass does on a click also
		// happens here.
		buyButton.onBuyClick();

	}



	public void init()

	{

		// Dismisses the panel through the base cancel; JBuyButton.hidePanel calls this before
		// dropping its reference.
		super.cancel();

	}



	@Override

	public void showMessage(final int messageType, final String message, boolean modal)

	{

		// Without a controller there is no mask to show, so the message is dropped and even a
		// modal call returns at once.
		if (mainController == null)

			return;



		// Label and mask updates are queued on the Swing event thread, so the caller's thread does
		// not touch the components.
		SwingUtilities.invokeLater(new java.lang.Runnable()

		{

			public void run()

			{

				setMessageType(messageType);



				messageLabel.setText(message);



				mainController.showMaskPanel(jMaskPanel);

				jMaskPanel.revalidate();

			}

		});



		if (modal)

		{

			try

			{

				// A modal call blocks here until something notifies this panel's monitor; an
				// interrupt ends the wait quietly.
				synchronized (this)

				{

					wait();

				}

			}

			catch (InterruptedException e)

			{

				// do nothing

			}

		}

	}

}
