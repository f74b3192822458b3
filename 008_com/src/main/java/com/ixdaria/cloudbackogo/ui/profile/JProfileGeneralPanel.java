/*
 * Adds a payments area to the inherited profile General panel. The constructor places a receipt
 * panel at the bottom of the general panel. loadSettings loads the inherited settings, creates a
 * BuyManager from the project info if none was passed in, and hands it to the receipt panel to
 * fetch invoices. After the inherited validation passes, validateSettings refreshes the account
 * name on the main frame.
 */
package com.ixdaria.cloudbackogo.ui.profile;

import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbackogo.util.buy.BuyManager;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;

@SuppressWarnings("serial")
public class JProfileGeneralPanel extends com.ixdaria.obc.ui.profile.JProfileGeneralPanel
{
	private BuyManager buyManager;

	private JProfileGeneralPaymentPanel paymentPanel;

	public JProfileGeneralPanel(MainController mainController, Color sectionColor, BuyManager buyManager)
	{
		super(mainController, sectionColor);
		this.buyManager = buyManager;
		this.paymentPanel = new JProfileGeneralPaymentPanel(mainController, sectionColor);
		jGeneralPanel.add(paymentPanel, BorderLayout.SOUTH);
	}

	@Override
	protected String getLoginNameKey()
	{
		return "ACCOUNT_ID";
	}

	@Override
	protected String getDisplayNameKey()
	{
		return "MY_NAME";
	}

	@Override
	public void loadSettings()
	{
		super.loadSettings();
		if (buyManager == null)
		{
			try
			{
				ProjectInfo pi = AppContext.getProjectInfo();
				buyManager = new BuyManager("cbp", pi);
			}
			catch (Throwable t)
			{
				// If the manager can't be built, loading ends with this unchecked exception, so
				// loadInvoices is never reached without a manager.
				throw new RuntimeException("[JProfileGeneralPanel] BuyManager is NULL. ");
			}
		}

		paymentPanel.loadInvoices(buyManager);
	}

	@Override
	public boolean validateSettings()
	{
		if (super.validateSettings())
		{
			Object obj = this.settings;
			if (obj instanceof JMainFrame)
			{
				((JMainFrame) obj).getMainPanel().updateAccountName(userProfile);
			}

			return true;
		}
		return false;
	}

}
