/*
 * Confirm popup that shows the quick-download progress panel as its content, with its buttons
 * labelled Close and Cancel. Pressing OK runs the base confirm handling on a new background
 * thread. Both buttons are disabled before that handling and enabled again after it, with each
 * change queued onto the Swing event thread, and any throwable is reported through the owning
 * panel's message display. Cancel interrupts the owning panel's download and lets the
 * quick-download panel open its popup again. showAndWait queues the mask overlay and then blocks
 * the caller on this popup's monitor.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obx.ui.BasicConfirmController$OPTION;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JRestoreOffice365QuickDownloadProcessPanel$JProcessQuickDownloadPopupPanel extends JBasicConfirmPanel
{
	/**
	 * Owning process panel: it supplies the section color, the message display and the interrupt,
	 * and its quick-download panel is re-enabled on cancel.
	 */
	final JRestoreOffice365QuickDownloadProcessPanel panel;

	public JRestoreOffice365QuickDownloadProcessPanel$JProcessQuickDownloadPopupPanel(JRestoreOffice365QuickDownloadProcessPanel panel, MainController mainController)
	{
		super(mainController);

		this.panel = panel;
		setSectionColor(panel.sectionColor);

		try
		{
			// A failure while labelling the buttons is only printed, so construction still
			// completes.
			initButtons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initButtons()
	{
		jOKButton.setLabelText(Messages.bundle.getMessage("CLOSE"));
		jCancelButton.setLabelText(Messages.bundle.getMessage("CANCEL"));
	}

	@Override
	protected void onOk()
	{
		// The base OK handling runs off the event thread so it cannot block the UI; button changes
		// are queued back onto the event thread.
		new Thread()
		{
			@Override
			public void run()
			{
				setButtonsEnabledLater(false);
				try
				{
					access$000(JRestoreOffice365QuickDownloadProcessPanel$JProcessQuickDownloadPopupPanel.this);
				}
				catch (Throwable t)
				{
					// Message type 0 is passed unchanged, with the throwable's message, to the
					// owning panel's colored message display.
					panel.showMessage(getMainController(), 0, t.getMessage());
				}
				finally
				{
					// Runs after both success and failure, so the buttons are not left disabled
					// after the base handling ends.
					setButtonsEnabledLater(true);
				}
			}
		}.start();
	}

	@Override
	protected void onCancel()
	{
		// Stops the download first, then lets the quick-download panel open its popup again.
		panel.interrupt();
		panel.quickDownloadPanel.setPopupEnabled(true);
	}

	/**
	 * Show the ConfirmPopup and wait for user's operation.
	 *
	 */
	public void showAndWait()
	{
		// Nothing can be shown without a main controller
		if (mainController == null)
		{
			return;
		}
		// Reset before showing, so a choice from an earlier display is not read as this one.
		selectedOption = BasicConfirmController$OPTION.UNKNOWN;

		// Queued onto the event thread because the calling thread blocks in wait just below.
		javax.swing.SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				mainController.showOverlay(jMaskPanel, 1);
				jMaskPanel.revalidate();
			}
		});
		try
		{
			synchronized (this)
			{
				// Blocks the calling thread until this popup's monitor is notified.
				wait();
			}
		}
		catch (InterruptedException ex)
		{
			// Restores the interrupt flag, so the caller can still see the interruption after this
			// early return.
			Thread.currentThread().interrupt();
		}
	}

	protected void setOkEnabled(boolean b)
	{
		jOKButton.setEnabled(b);
	}

	/**
	 * Sets the enabled state of both the OK and the cancel button.
	 */
	protected void setButtonsEnabled(boolean b)
	{
		jOKButton.setEnabled(b);
		jCancelButton.setEnabled(b);
	}

	/**
	 * Version of setButtonsEnabled that can be called from any thread; the change is queued onto
	 * the Swing event thread.
	 */
	private void setButtonsEnabledLater(final boolean b)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				setButtonsEnabled(b);
			}
		});
	}

	protected void setCancelEnabled(boolean b)
	{
		jCancelButton.setEnabled(b);
	}

	protected void setOkVisible(boolean b)
	{
		jOKButton.setVisible(b);
	}

	protected void setCancelVisible(boolean b)
	{
		jCancelButton.setVisible(b);
	}

	@Override
	protected synchronized void setContentPanel(JPanel panel)
	{
		super.setContentPanel(panel);
	}

	/**
	 * Static bridge that lets the anonymous thread in onOk run the base class OK handling of the
	 * given popup.
	 */
	static void access$000(JRestoreOffice365QuickDownloadProcessPanel$JProcessQuickDownloadPopupPanel popupPanel)
	{
		popupPanel.runSuperOk();
	}

	/**
	 * Calls the inherited onOk directly, bypassing this class's threaded override.
	 */
	private void runSuperOk()
	{
		super.onOk();
	}

}
