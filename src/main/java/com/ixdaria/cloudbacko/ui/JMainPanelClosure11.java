package com.ixdaria.cloudbacko.ui;

import java.util.ArrayList;

/**
 * License violation popup; closing it always leads on to the buy message.
 */
class JMainPanelClosure11 extends JLicenseViolationPanel
{
	final JMainPanel mainPanel;

	JMainPanelClosure11( JMainPanel panel, MainController controller, String versionText, ArrayList versions )
	{
		super( controller, versionText, versions );
		this.mainPanel = panel;
	}

	@Override
	protected void onDestroy() // onPopupClosed = the picked (006) panel's hook its popup calls on close
	{
		mainPanel.showBuyMessage();
	}
}
