/*
 * Puts this product's General panel into the inherited profile section. init builds it with the
 * given BuyManager only when no panel exists yet, then runs the inherited setup and passes any
 * failure to handleError.
 */
package com.ixdaria.cloudbackogo.ui.profile;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbackogo.util.buy.BuyManager;

@SuppressWarnings("serial")
public class JProfileSectionPanel extends com.ixdaria.obc.ui.profile.JProfileSectionPanel
{
	private BuyManager buyManager;

	public JProfileSectionPanel(MainController mainController, BuyManager buyManager)
	{
		super(mainController);
		this.buyManager = buyManager;
	}

	@Override
	protected void init()
	{
		try
		{
			if (profileGeneralPanel == null)
				profileGeneralPanel = new JProfileGeneralPanel(mainController, getSectionColor(), buyManager);
			super.init();
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}
}
