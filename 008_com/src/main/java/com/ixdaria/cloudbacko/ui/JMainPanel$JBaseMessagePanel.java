/*
 * Message panel that shows its text on the main controller's mask layer. The update is scheduled
 * on the event thread, and a verbose call made off that thread blocks until something calls notify
 * on this panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

import javax.swing.SwingUtilities;

public class JMainPanel$JBaseMessagePanel extends JMessagePanel
{
	final JMainPanel mainPanel;

	public JMainPanel$JBaseMessagePanel( JMainPanel panel, MainController controller )
	{
		super( controller );
		this.mainPanel = panel;
	}

	@Override
	public void showMessage( int messageType, String message )
	{
		showMessage( messageType, message, false );
	}

	@Override
	public void showMessage( final int messageType, final String message, boolean verbose )
	{
		// Without a controller there is no mask to show, so the message is dropped and no caller
		// is blocked.
		if( mainController == null )
			return;

		SwingUtilities.invokeLater(
			new Runnable()
			{
				@Override
				public void run()
				{
					setMessageType( messageType );
					messageLabel.setText( message );
					mainController.showMask( jMaskPanel );
					jMaskPanel.revalidate();
				}
			} );

		// block a caller off the event thread until the panel notifies
		if( verbose && !SwingUtilities.isEventDispatchThread() )
		{
			try
			{
				synchronized( this )
				{
					wait();
				}
			}
			catch( InterruptedException ie )
			{
			}
		}
	}
}
