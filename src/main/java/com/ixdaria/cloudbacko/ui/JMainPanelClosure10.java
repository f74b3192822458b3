/*
 * Background thread that registers the main panel's running panel and then calls
 * JMainPanel.access$500. Any throwable is shown as a message on the owner.
 */
package com.ixdaria.cloudbacko.ui;

class JMainPanelClosure10 extends Thread
{
	final JMainPanel mainPanel;

	JMainPanelClosure10( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	public void run()
	{
		try
		{
			mainPanel.registerRunningPanel();

			JMainPanel.access$500( mainPanel );
		}
		catch( Throwable t )
		{
			JMainPanel.showMessage3( mainPanel.owner, 0, t.getMessage() );
		}
	}
}
