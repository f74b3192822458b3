/*
 * Shows a popup that edits the credentials of one backup-set destination. The popup builds a
 * JDestinationItemPanel on a background thread while the running panel's mask is shown. The
 * anonymous item panel copies its enabled state to the popup's OK, Cancel and Help buttons, so one
 * setEnabled call locks or unlocks the whole dialog. submit saves on a worker thread and calls the
 * base submit only when saveSettings returns true. openAndWait can block its caller on this
 * object's monitor until closePanel calls notify.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.afc.ErrorUtil; // built error-message helper
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.Color;

public class JDestinationItemPanel$JDestinationPopupPanel extends JWizardPopupBasePanel
{
	protected JRunningPanel runningPanel;
	protected BackupSet backupSet;
	protected AbstractDestination destination;
	protected JDestinationItemPanel itemPanel;
	protected Color sectionColor;

	/**
	 * The fields are stored before initialize runs, because configureButtons reads sectionColor.
	 */
	public JDestinationItemPanel$JDestinationPopupPanel(MainController mainController, Color sectionColor, final JRunningPanel runningPanel, final BackupSet backupSet, final AbstractDestination destination)
	{
		super(mainController);
		this.sectionColor = sectionColor;
		this.runningPanel = runningPanel;
		this.backupSet = backupSet;
		this.destination = destination;
		initialize();
	}

	private void initialize()
	{
		try
		{
			configureButtons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configureButtons()
	{
		setSectionColor(sectionColor);
		this.jDeleteItemTextLink.setVisible(false);
		this.jOKButton.setVisible(true);
		this.jCancelButton.setVisible(true);
	}

	public void buildUi()
	{
		// The item panel is built off the calling thread, so openAndWait can return or start
		// waiting while the content is still being created.
		new Thread()
		{
			public void run()
			{
				runningPanel.showMask(CoreMessages.messages.getMessage("MOBILE_AUTH_PLEASE_WAIT"));

				// No provider is passed, and the destination is given only by its ID, so
				// destination must be non-null here.
				itemPanel = new JDestinationItemPanel(mainController, sectionColor, new BackupSetWrapper(), backupSet, null, destination.getID())
				{
					@Override
					public void setEnabled(boolean enabled)
					{
						super.setEnabled(enabled);
						// The qualified this reaches the popup's setButtonsEnabled rather than a
						// method on the item panel.
						JDestinationItemPanel$JDestinationPopupPanel.this.setButtonsEnabled(enabled);
					}
				};
				setContentPanel(itemPanel);
				itemPanel.requestFocus();
				runningPanel.hideMask();
			}
		}.start();
	}

	/**
	 * When refresh is false, this returns right after buildUi starts its thread. When it is true,
	 * the caller waits on this object until closePanel calls notify.
	 */
	public void openAndWait(boolean refresh)
	{
		super.open();
		buildUi();
		if (refresh)
		{
			try
			{
				synchronized (this)
				{
					// The single wait returns on the first notify from closePanel. An interrupt
					// also ends the wait, and it is ignored.
					wait();
				}
			}
			catch (InterruptedException ex)
			{
			}
		}
	}

	@Override
	public void setButtonsEnabled(boolean enabled)
	{
		jOKButton.setEnabled(enabled);
		jCancelButton.setEnabled(enabled);
		jHelpButton.setEnabled(enabled);
	}

	@Override
	public void submit()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				// Disabling the item panel also disables the popup's buttons through the override
				// above, which blocks a second submit while the save runs.
				itemPanel.setEnabled(false);
				try
				{
					// When saveSettings returns false, the popup stays open and is only re-enabled
					// in finally.
					if (itemPanel.saveSettings())
					{
						backupSet.setAccessInfo(destination, null);
						// The base submit runs only after a successful save. The qualified super
						// reaches it from inside the anonymous thread.
						JDestinationItemPanel$JDestinationPopupPanel.super.submit();
						buildNavigationPanel();
					}
				}
				catch (Throwable t)
				{
					// Any failure, including one in the base submit or the hook, is shown as a
					// coloured message and the popup stays open.
					JMainPanel.showColoredMessage(mainController, RestorePanel.BACKUP_SETS_SECTION_COLOR, 0, ErrorUtil.getErrorMessage(t), true);
				}
				finally
				{
					itemPanel.setEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Subclasses can override this hook. It runs only after a successful save and base submit, and
	 * still on the worker thread.
	 */
	protected void buildNavigationPanel()
	{
		// No-op by default.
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
			// notify sits in finally so a caller blocked in openAndWait wakes even if the base
			// close throws. The method is synchronized because notify needs the monitor.
			notify();
		}
	}
}
