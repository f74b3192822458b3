/*
 * Confirm panel drawn in the settings section color that offers to buy more licenses. Confirming
 * first asks the main panel to show its buy message and then runs the inherited submit.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

class JMainPanel$BuyLicMessagePanel extends JBasicConfirmPanel
{
	final JMainPanel mainPanel;

	public JMainPanel$BuyLicMessagePanel( JMainPanel panel, MainController controller )
	{
		super( controller );
		this.mainPanel = panel;
		setSectionColor( RestorePanel.SETTINGS_SECTION_COLOR );
		setOKButtonText( Messages.messages.getMessage( "BUY_MORE_LICENSES" ) );
		setCancelButtonText( Messages.messages.getMessage( "CANCEL" ) );
	}

	@Override
	public void submit()
	{
		mainPanel.showBuyMessage();
		super.submit();
	}

	@Override
	public void cancel()
	{
		super.cancel();
	}

}
