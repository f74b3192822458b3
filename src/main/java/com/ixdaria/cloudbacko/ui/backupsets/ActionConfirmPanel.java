/*
 * Confirms an authorization code typed into a DropboxAuthCodePanel. OK runs the owner's
 * validateCode on a worker thread with the buttons disabled. On success it goes on to the base OK
 * handling; on failure the owner shows the error and the panel stays open. init shows the panel on
 * the Swing event thread and then blocks its caller on this panel's monitor until the panel is
 * notified.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.ui.BasicConfirmController;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ActionConfirmPanel extends com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel
{
	final DropboxAuthCodePanel owner;

	public ActionConfirmPanel(DropboxAuthCodePanel owner, MainController mainController)
	{
		super(mainController);
		this.owner = owner;
		setSectionColor(owner.color);

		try
		{
			initButtonLabels();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initButtonLabels()
	{
		jOKButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.messageBundle.getMessage("OK"));
		jCancelButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.messageBundle.getMessage("CANCEL"));
	}

	@Override
	public void onEnter()
	{	
		// Validation runs off the calling thread with both buttons disabled; finally enables them
		// again after both success and failure.
		new Thread()
		{
			@Override
			public void run()
			{
				setButtonsEnabled(false);
				
				try
				{		
					owner.validateCode();				
				}
				catch(Throwable t)
				{					
					owner.showDialog(getMainController(), 0, t.getMessage());				
					return;
				}
				finally
				{
					setButtonsEnabled(true);
				}
				
				// Reached only when validateCode did not throw, since the catch returns; the base
				// OK handling then runs on this worker thread.
				ActionConfirmPanel.super.onEnter();
			}
		}.start();		
	}

	public void init()
	{
		if(mainController == null)
		{
			return;
		}

		// Clears any earlier choice before the panel is shown again.
		selectedOption = BasicConfirmController.OPTION.UNKNOWN;

		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				mainController.showPanel(dialogPanel, 1);
				dialogPanel.revalidate();
			}
		});

		// Block until the dialog is answered
		try
		{
			// Waits until another thread notifies this panel; an interrupt also ends the wait, and
			// it is ignored. setContentPanel synchronizes on the same monitor.
			synchronized(this)
			{
				wait();
			}
		}
		catch(InterruptedException ex)
		{
		}
	}

	public void initButtons()
	{
		// Removes the cancel button from the navigation bar; setButtonsEnabled still toggles it
		// afterwards.
		jNavigationButtonPanel.remove(jCancelButton);	
	}
	
	/** Clears the recorded choice and re-enables the buttons for a new code entry (DropboxAuthCodePanel.reset). */
	public void reset()
	{
		selectedOption = BasicConfirmController.OPTION.UNKNOWN;
		setButtonsEnabled(true);
	}

	protected void setButtonsEnabled(boolean enabled)
	{
		jOKButton.setEnabled(enabled);		
		jCancelButton.setEnabled(enabled);	
	}

	@Override
	protected synchronized void setContentPanel(JPanel newContentPanel)
	{
		super.setContentPanel(newContentPanel);
	}

}
