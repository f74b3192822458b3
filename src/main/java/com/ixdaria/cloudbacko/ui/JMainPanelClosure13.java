/*
 * Background thread that calls showSettings(true) on the main panel and shows any throwable as a
 * message on the owner.
 */
package com.ixdaria.cloudbacko.ui;

class JMainPanelClosure13 extends Thread
{
	final JMainPanel mainPanel;

	JMainPanelClosure13( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	public void run()
	{
		try
		{
			mainPanel.showSettings( true );
		}
		catch( Throwable t )
		{
			JMainPanel.showMessage3( mainPanel.owner, 0, t.getMessage() );
		}
	}
}
