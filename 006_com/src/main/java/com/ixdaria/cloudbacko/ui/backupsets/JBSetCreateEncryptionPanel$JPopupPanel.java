/*
 * A popup that holds a content panel for a backup set's encryption settings. It records in `state`
 * whether the user confirmed or cancelled. On OK it asks the owning encryption panel to validate
 * its settings and stores a hash of the encryption key on that panel's current backup set. Only
 * when that succeeds does it confirm. `close` posts a closure to the Swing event thread and then
 * blocks on this object's monitor until `notifyListener` calls `notify`.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class JBSetCreateEncryptionPanel$JPopupPanel extends JSectionPopupBasePanel
{
	/**
	 * Starts as NONE, is set to OK or CANCEL by the button handlers, and is reset to NONE by
	 * close.
	 */
	protected ConfirmState state = ConfirmState.NONE;

	private final JBSetCreateEncryptionPanel encryptionPanel;

	public JBSetCreateEncryptionPanel$JPopupPanel(//
		  JBSetCreateEncryptionPanel panel, UiContext uiContext, //
		  JPanel contentPanel)
	{
		super(uiContext);
		encryptionPanel = panel;

		// update UI
		try
		{
			// Any exception while restyling or removing the delete link and help button is printed
			// and ignored, so the content panel below is still set.
			setSectionColor(encryptionPanel.sectionColor);
			jNavigationPanel.remove(deleteLink);
			jNavigationButtonPanel.remove(helpButton);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		this.setContentPanel(contentPanel);
	}

	protected final void onCancel()
	{
		state = ConfirmState.CANCEL;
		super.onCancel();
	}

	/**
	 * Synchronized because notify must be called while holding this object's monitor; the finally
	 * block wakes a thread waiting in close even if the superclass notification throws.
	 */
	protected final synchronized void notifyListener()
	{
		try
		{
			super.notifyListener();
		}
		finally
		{
			notify();
		}
	}

	protected final void onOk()
	{
		try
		{
			// Any exception from validation or hashing is caught below: its message is shown with
			// type 0 and the method returns without changing state or calling super.onOk, so the
			// popup stays open.
			encryptionPanel.validateSettings();

			encryptionPanel.currentBackupSet.setHashedEncryptionKey(
				  BackupSet.hashEncryptionKey(encryptionPanel.currentBackupSet.getEncryptionKey()));
		}
		catch (Exception e)
		{
			showMessage(0, e.getMessage());
			return;
		}

		state = ConfirmState.OK;
		super.onOk();
	}
	
	
	public final void close()
	{
		// With no listener there is nothing to post, so the caller returns at once instead of
		// blocking.
		if (listener == null)
		{
			return;
		}

		this.state = ConfirmState.NONE;

		SwingUtilities.invokeLater(new JBSetCreateEncryptionPanelJPopupPanelClosure(this));

		try
		{
			synchronized (this)
			{
				// Returns once notifyListener calls notify; an InterruptedException also ends the
				// wait, with no further action.
				this.wait();
			}
		}
		catch (InterruptedException e)
		{
		}
	}

	// gives the closure access to the listener
	static UiContext getListener(JBSetCreateEncryptionPanel$JPopupPanel panel)
	{
		return panel.listener;
	}
}
