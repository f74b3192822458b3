/*
 * Runs as its own thread to verify the item panel's Office 365 account. It shows a busy mask and
 * passes the item panel's controller, colour, backup set and that mask to
 * BSetHandler.checkOffice365Access, along with a callback. The callback notifies the owning
 * JBSetOffice365Panel through onDestinationVerified and then closes the item panel's popup. On a
 * verified result, proxy settings and the destination are reloaded from the item panel's backup
 * set. Failures are shown as a coloured message instead of being thrown.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BSetResult;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.core.resource.Messages;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

class JBSetOffice365PanelJBSetOffice365DestinationItemPanelClosure extends Thread
{
	final JBSetOffice365Panel$JBSetOffice365DestinationItemPanel destinationPanel;

	JBSetOffice365PanelJBSetOffice365DestinationItemPanelClosure(JBSetOffice365Panel$JBSetOffice365DestinationItemPanel itemPanel)
	{
		destinationPanel = itemPanel;
	}

	@Override
	public void run()
	{
		final JRunningPanel panel = new JRunningPanel(destinationPanel.mainController);
		panel.showMask(Messages.getMessage("VERIFYING_OFFICE_365_ACCOUNT"));
		try
		{
			final BSetResult result = BSetHandler.checkOffice365Access(
																																 destinationPanel.mainController,
																																 destinationPanel.sectionColor,
																																 destinationPanel.backupSet,
																																 panel,
																																 new com.ixdaria.afc.util.Callback()
																																 {
																																	 public Void verifyAndRefresh()
																																	 {
																																		 // The owner is notified only when it is a
																																		 // JBSetOffice365Panel; any other owner goes straight
																																		 // to closing the popup.
																																		 if (destinationPanel.panel instanceof JBSetOffice365Panel)
																																		 {
																																			 ((JBSetOffice365Panel) destinationPanel.panel).onDestinationVerified();
																																		 }
																																		 destinationPanel.closePopup();

																																		 return null;
																																	 }

																																	 @Override
																																	 public Void call() // Callback.call returns Void
																																	 {
																																		 return verifyAndRefresh();
																																	 }
																																 }
			);

			if (result.isVerified())
			{
				// Read from the item panel's backup set only after the check has returned.
				final Office365ExchangeOnlineDestination office365ExchangeOnlineDestination =
					destinationPanel.backupSet.getOffice365ExchangeOnlineDestination();
				destinationPanel.loadProxySettings();
				destinationPanel.loadDestination(office365ExchangeOnlineDestination);
				destinationPanel.dataLoaded = false; // modified = dataLoaded (changed -> dataLoaded)
			}

			// Access info is taken even when verification fails, but a null value never replaces
			// what the item panel already holds.
			if (result.accessInfo != null)
			{
				destinationPanel.accessInfo = result.accessInfo;
			}
		}
		catch (final Throwable e)
		{
			// Errors from the check or the reload are reported on the item panel's controller
			// rather than leaving run.
			JMainPanel.showColoredMessage(destinationPanel.mainController, destinationPanel.sectionColor, 0, ErrorUtil.getErrorMessage(e), true);
		}
	}
}
