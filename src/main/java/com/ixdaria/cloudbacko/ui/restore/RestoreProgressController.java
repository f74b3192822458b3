package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Written for this build (in no file; the 008 twin is JRestoreOffice365QuickDownloadProcessPanel's
 * JProcessQuickDownloadPopupPanel): the popup that hosts a {@link RestoreProgressPanel} and owns its
 * Close (OK button, also shown as "done" when the run ends) and Stop (Cancel button) buttons.
 * display() blocks its caller until the popup is closed.
 */
public class RestoreProgressController extends JBasicConfirmPanel
{
	final RestoreProgressPanel panel;

	public RestoreProgressController(RestoreProgressPanel panel, MainController mainController)
	{
		super(mainController);
		this.panel = panel;
		setSectionColor(panel.accentColor);

		// A failure while setting labels is only logged, so the popup still opens.
		try
		{
			jOKButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
			jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** The progress panel shown inside the popup. */
	public void setPanel(JPanel content)
	{
		setContentPanel(content);
	}

	/** Stop: the run is cancelled and the restore panel's controls come back (twin onCancel). */
	@Override
	public void cancel()
	{
		panel.cancelByUser();
		if (panel.parentPanel != null)
		{
			panel.parentPanel.setControlsEnabled(true);
		}
	}

	/**
	 * Shows the popup on the Swing thread and waits until it is closed (closePanel notifies). Must
	 * not be called on the event thread.
	 */
	public void display()
	{
		if (mainController == null)
		{
			return;
		}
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
		catch (InterruptedException ex)
		{
		}
	}

	public void setStopEnabled(boolean b)
	{
		jCancelButton.setEnabled(b);
	}

	public void setStopVisible(boolean b)
	{
		jCancelButton.setVisible(b);
	}

	public void setCloseEnabled(boolean b)
	{
		jOKButton.setEnabled(b);
	}

	public void setDoneVisible(boolean b)
	{
		jOKButton.setVisible(b);
	}
}
