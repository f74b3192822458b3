/*
 * Shows the import-settings panel as popup content and makes open block the calling thread until
 * the popup closes. closePanel sets closed and calls notify under this monitor, and open waits in
 * a loop until closed is true. submit runs the owner's import on a worker thread and calls the
 * base submit only if the import does not throw. cancel clears the owner's updatedProfile, so the
 * owner returns null after a cancel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import javax.swing.JPanel;

public class JImportSettingsSelectionPanel$JImportSettingsSelectionPopupPanel extends JWizardPopupBasePanel
{
	final JImportSettingsSelectionPanel owner;

	private boolean closed;

	public JImportSettingsSelectionPanel$JImportSettingsSelectionPopupPanel(JImportSettingsSelectionPanel _owner, MainController mainController, JPanel contentPanel)
	{
		super(mainController);

		this.owner = _owner;

		// This calls owner.initLayout, which rebuilds the owner's components. The owner's tree
		// must therefore be added after this constructor finishes.
		buildNavigationPanel();

		setContentPanel(contentPanel);
	}

	private void buildNavigationPanel()
	{
		try
		{
			owner.initLayout();
			buildUi();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildUi()
	{
		setSectionColor(owner.sectionColor);
		jHelpButton.setVisible(false);
		jDeleteItemTextLink.setVisible(false);
	}

	final void setAllButtonsEnabled(boolean enabled)
	{
		jOKButton.setEnabled(enabled);
		jCancelButton.setEnabled(enabled);
		jHelpButton.setEnabled(enabled);
		jDeleteItemTextLink.setEnabled(enabled);
	}

	@Override
	public void cancel()
	{
		// This is cleared before the base cancel, so code woken by the close sees no result.
		owner.updatedProfile = null;
		super.cancel();
	}

	@Override
	public void submit()
	{
		new Thread()
		{
			public void run()
			{
				// Disabling the owner also disables the tree and all four buttons through its
				// setChildrenEnabled.
				owner.setEnabled(false);
				try
				{
					owner.doImportSettings();
					JImportSettingsSelectionPanel$JImportSettingsSelectionPopupPanel.super.submit();
				}
				catch (Throwable t)
				{
					// Only the throwable's message is shown, and the popup stays open for another
					// try.
					JMainPanel.showColoredMessage(mainController, owner.sectionColor, 0, t.getMessage());
				}
				finally
				{
					owner.setEnabled(true);
				}
			}
		}.start();
	}

	@Override
	protected synchronized void closePanel()
	{
		try
		{
			super.closePanel();
		}
		finally
		{
			// closed is set in finally, so the loop in open ends even if the base close throws.
			closed = true;
			notify();
		}
	}

	@Override
	public void open()
	{
		synchronized (this)
		{
			// closed is reset before opening, so an earlier close cannot release this wait at
			// once.
			closed = false;
		}
		super.open();
		try
		{
			synchronized (this)
			{
				// The loop repeats the wait if it wakes before closePanel has set closed.
				while (!closed)
				{
					wait();
				}
			}
		}
		catch (InterruptedException ex)
		{
		}
	}
}
