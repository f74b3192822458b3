/*
 * Runs as its own thread to redo the item panel's Office 365 MFA sign-in while the panel is
 * disabled. It starts from access info with the user, password, tenant and client fields blanked
 * and lets BSetHandler.updateOffice365Mfa produce authorised info. The item panel then confirms
 * that info through testConnectWithMfa, and a null from either step ends the run quietly.
 * Confirmed info is stored on the destination and in the item panel, which is reloaded.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

class JBSetOffice365PanelJBSetOffice365DestinationItemPanelClosure2 extends Thread
{
	final JBSetOffice365Panel$JBSetOffice365DestinationItemPanel destinationPanel;

	JBSetOffice365PanelJBSetOffice365DestinationItemPanelClosure2(JBSetOffice365Panel$JBSetOffice365DestinationItemPanel itemPanel)
	{
		destinationPanel = itemPanel;
	}

	@Override
	public void run()
	{
		// Paired with enablePanel in the finally block, which also runs on the early returns
		// below.
		destinationPanel.disablePanel();

		try
		{
			AppCredentials tempInfo = destinationPanel.createAccessInfo("", "", "", destinationPanel.isPathStyleSelected());

			// Each credential field is also set to empty on the returned object, whatever
			// createAccessInfo put there.
			tempInfo.setUserName("");
			tempInfo.setPassword("");
			tempInfo.setTenantId(""); // setDomain: the organisation's tenant (domain) of the O365 access info
			tempInfo.setClientId("");
			tempInfo.setClientSecret("");

			final AppCredentials authorizedInfo = BSetHandler.updateOffice365Mfa(destinationPanel.mainController, destinationPanel.sectionColor, destinationPanel.backupSet, tempInfo, null);

			// A null result ends the run with no changes and no message; the finally block still
			// re-enables the panel.
			if (authorizedInfo == null)
			{
				return;
			}

			final AppCredentials confirmedInfo = destinationPanel.testConnectWithMfa(authorizedInfo, true, destinationPanel.isPathStyleSelected()); // tempInfo.isPathStyle: the flag tempInfo was built with; confirmAccessInfo -> testConnectWithMfa with verification skipped (authorize / consent the MFA-signed info, null on cancel)

			if (confirmedInfo == null)
			{
				return;
			}

			final Office365ExchangeOnlineDestination office365ExchangeOnlineDestination =
				destinationPanel.backupSet.getOffice365ExchangeOnlineDestination();

			office365ExchangeOnlineDestination.setAccessInfo(confirmedInfo);
			// The proxy flag follows the confirmed info: true exactly when that info carries proxy
			// settings.
			office365ExchangeOnlineDestination.setUsingProxy(confirmedInfo.getProxyInfo() != null);

			destinationPanel.loadProxySettings();

			destinationPanel.loadDestination(office365ExchangeOnlineDestination);
			destinationPanel.dataLoaded = false; // modified = dataLoaded (changed -> dataLoaded)

			// Stored last, after the view has been reloaded from the destination.
			destinationPanel.accessInfo = confirmedInfo;
		}
		catch (final Throwable e)
		{
			// Any failure is shown as a coloured message on the item panel's controller rather
			// than thrown from run.
			JMainPanel.showColoredMessage(destinationPanel.mainController, destinationPanel.sectionColor, 0, ErrorUtil.getErrorMessage(e), true);
		}
		finally
		{
			destinationPanel.enablePanel();
		}

	}
}
