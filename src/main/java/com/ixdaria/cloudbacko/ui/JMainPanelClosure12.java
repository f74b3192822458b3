/*
 * Background thread that calls showRestore(true) on the main panel and shows any throwable as a
 * message on the owner.
 */
package com.ixdaria.cloudbacko.ui;

class JMainPanelClosure12 extends Thread
{
	final JMainPanel mainPanel;

	JMainPanelClosure12( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	public void run()
	{
		try
		{
			mainPanel.showRestore( true );
		}
		catch( Throwable t )
		{
			JMainPanel.showMessage3( mainPanel.owner, 0, t.getMessage() );
		}
	}
}
