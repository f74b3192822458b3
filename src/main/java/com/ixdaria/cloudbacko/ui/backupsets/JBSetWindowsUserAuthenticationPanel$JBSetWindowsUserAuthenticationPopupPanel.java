package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import java.awt.Color;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Confirm dialog around the authentication panel. While it is showing, isRunning makes
 * saveSettings always check credentials.
 */
public class JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel extends JBasicConfirmPanel
{
	private boolean running = false;
	final JBSetWindowsUserAuthenticationPanel panel;

	/**
	 * Creates new popup panel
	 * @param owner panel shown in this popup
	 * @param parent main controller
	 */
	public JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel(JBSetWindowsUserAuthenticationPanel owner, MainController parent)
	{
		super(parent);
		
		this.panel = owner;
		
		initUi();
	}

	private void initUi()
	{
		try
		{
			this.setupButtons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupButtons()
	{
		setSectionColor(JBSetWindowsUserAuthenticationPanel.BACKUP_SETS_SECTION_COLOR);
		setBackground(Color.WHITE);

		jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
		jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
	}

	/**
	 * Event: when user click confirm button.
	 * If failed to save, will show error.
	 */
	@Override
	public void doEnter()
	{
		// Saving runs off the calling thread. The credential check and its wait mask then don't
		// block the event thread.
		new Thread(){
			@Override
			public void run()
			{
				try
				{
					panel.saveSettings();
					// The dialog is confirmed only after saving succeeds. On failure an error is
					// shown and the dialog stays open.
					JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel.super.doEnter();
				}
				catch (Exception e)
				{
					JBackupSetDetailsPanel.showMessage(JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel.this.mainController, JOptionPane.ERROR_MESSAGE, e.getMessage());
				}
			}
		}.start();
	}
	
	public boolean showAndWait()
	{
		try
		{
			// The flag stays true for the whole time the dialog is open, and it is reset even when
			// showing fails.
			running = true;
			
			// showDialog -> the confirm panel's showMessage: blocks until the user answers (as ConfirmDialogPanel's)
			super.showMessage(3, "", true);
			
			// wait until user hide popup; waitForResult -> isYes (OK chosen)
			return isYes();
		}
		finally
		{
			running = false;
		}
	}

	@Override
	public synchronized void setContentPanel(JPanel panel)
	{
		super.setContentPanel(panel);
	}


	protected boolean isRunning()
	{
		return running;
	}
}
