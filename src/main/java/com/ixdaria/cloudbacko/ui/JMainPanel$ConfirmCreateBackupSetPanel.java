package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import java.awt.Color;

/**
 * Confirmation panel for creating a backup set, shown in the caller's section color.
 */
public class JMainPanel$ConfirmCreateBackupSetPanel extends JBasicConfirmPanel
{
	final JMainPanel mainPanel;

	public JMainPanel$ConfirmCreateBackupSetPanel( JMainPanel panel, MainController controller, Color sectionColor )
	{
		super( controller );
		this.mainPanel = panel;
		setSectionColor( sectionColor );
		setOKButtonText( Messages.messages.getMessage( "CREATE_BACKUP_SET" ) );
		setCancelButtonText( Messages.messages.getMessage( "CANCEL" ) );
	}

	@Override
	public void submit()
	{
		// submit in the background while the running panel is shown
		new Thread()
		{
			@Override
			public void run()
			{
				// Buttons stay disabled until submit finishes, which blocks a second submit.
				setButtonsEnabled( false );
				mainPanel.runningPanel.start();
				try
				{
					if( mainController != null )
					{
						// The controller is reset before the base submit runs.
						mainController.showQuickStartIfNoBackupSets(); // reset -> the window's create-backup-set entry (007 twin controller.createBackupSet; shown here when no set exists)
					}

					JMainPanel$ConfirmCreateBackupSetPanel.super.submit();
				}
				finally
				{
					// The finally block always hides the progress and turns the buttons back on,
					// even when submit throws.
					mainPanel.runningPanel.stop();
					setButtonsEnabled( true );
				}
			}
		}.start();
	}
}
