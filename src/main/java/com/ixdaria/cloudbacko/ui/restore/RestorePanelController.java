package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Written for this build (in no file; the 008 twin is JRestoreOffice365QuickDownloadPanel's
 * JQuickDownloadPopupPanel): the popup that hosts an {@link AbstractRestorePanel} with its Continue
 * (OK) and Back (Cancel) buttons. Continue runs the panel's restore off the event thread and closes
 * the popup only when the restore started without error; display() blocks its caller until the
 * popup is closed.
 */
public class RestorePanelController extends JBasicConfirmPanel
{
	final AbstractRestorePanel<?> panel;

	public RestorePanelController(AbstractRestorePanel<?> panel, MainController mainController)
	{
		super(mainController);
		this.panel = panel;
		setSectionColor(panel.accentColor);
		try
		{
			jOKButton.setButtonText(Messages.bundle.getMessage("CONTINUE"));
			jCancelButton.setButtonText(Messages.bundle.getMessage("BACK"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** The restore panel shown inside the popup. */
	public void setPanel(JPanel content)
	{
		setContentPanel(content);
	}

	/**
	 * The restore runs off the event thread with both buttons disabled; on failure the popup stays
	 * open with the message, so the user can retry or go back.
	 */
	@Override
	public void submit()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				setControlsEnabled(false);
				try
				{
					panel.startRestore();
					RestorePanelController.super.submit();
				}
				catch (Throwable t)
				{
					panel.showMessage(getMainController(), 0, t.getMessage());
				}
				finally
				{
					setControlsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Shows the popup on the event thread and blocks the calling thread until the popup is closed
	 * (closePanel notifies). Must not be called on the event thread.
	 */
	public void display()
	{
		if (mainController == null)
		{
			return;
		}
		option = com.ixdaria.obx.ui.BasicConfirmController.OPTION.UNKNOWN;
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				mainController.showOverlay(jMaskPanel);
				jMaskPanel.revalidate();
			}
		});
		try
		{
			synchronized (this)
			{
				wait();
			}
		}
		catch (InterruptedException e)
		{
		}
	}

	public void setControlsEnabled(boolean enabled)
	{
		jOKButton.setEnabled(enabled);
		jCancelButton.setEnabled(enabled);
	}
}
