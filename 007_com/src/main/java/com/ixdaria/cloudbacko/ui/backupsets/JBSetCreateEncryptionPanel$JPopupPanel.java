/*
 * Wraps a content panel in a section popup used by the backup set encryption step, with the cancel
 * button and separator removed. showAndWait opens it on the Swing event thread and blocks the
 * caller until finishAndNotify wakes it. result records how it ended: NO after a cancel, YES after
 * the key was saved and encoded, otherwise UNKNOWN.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.ui.BasicConfirmController;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class JBSetCreateEncryptionPanel$JPopupPanel extends JSectionPopupBasePanel
{
	final JBSetCreateEncryptionPanel encryptionPanel;
	protected BasicConfirmController.OPTION result = BasicConfirmController.OPTION.UNKNOWN;

	public JBSetCreateEncryptionPanel$JPopupPanel(JBSetCreateEncryptionPanel panel, MainController mainController, JPanel contentPanel)
	{
		super(mainController);
		this.encryptionPanel = panel;
		// Buttons are adjusted before the content panel is attached.
		init();
		setContentPanel(contentPanel);
	}

	private void init()
	{
		try
		{
			setupButtons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupButtons()
	{
		setSectionColor(encryptionPanel.sectionColor);
		jNavigationPanel.remove(navigationSeparator);
		jNavigationButtonPanel.remove(cancelButton);
	}

	@Override
	protected void onCancel()
	{
		// Set before the base handling, so the caller sees NO once it is woken.
		result = BasicConfirmController.OPTION.NO;
		super.onCancel();
	}

	@Override
	protected synchronized void finishAndNotify()
	{
		try
		{
			super.finishAndNotify();
		}
		finally
		{
			// notify runs in finally, so a waiting showAndWait caller is released even when the
			// base method throws. The method is synchronized because notify requires holding this
			// monitor.
			notify();
		}
	}

	@Override
	protected void startKeyEncoding()
	{
		// Saving and key encoding run on a new thread, off the event thread.
		new Thread()
		{

			@Override
			public void run()
			{
				try
				{
					encryptionPanel.saveSettings();
					EncryptionSettings encSettings = encryptionPanel.currentBackupSet.getEncryptionSettings();
					// If the backup set has no encryption settings, a null type and key are passed
					// to encodeEncryptionKey.
					String keyType = encSettings != null ? encSettings.getKeyType() : null;
					String key = encSettings != null ? encSettings.getKey() : null;
					encryptionPanel.currentBackupSet.setEncodedEncryptionKey(BackupSet.encodeEncryptionKey(keyType, key));
				}
				catch (Exception e)
				{
					// On failure the message is shown, the base encoding step is skipped and
					// result keeps its earlier value.
					showMessage(0, e.getMessage());
					return;
				}
				result = BasicConfirmController.OPTION.YES;
				JBSetCreateEncryptionPanel$JPopupPanel.super.startKeyEncoding();
			}
		}.start();
	}

	@Override
	public void showAndWait()
	{
		if (null == popupController)
		{
			return;
		}

		result = BasicConfirmController.OPTION.UNKNOWN;

		SwingUtilities.invokeLater(new Runnable()
		{

			@Override
			public void run()
			{
				popupController.openPopup(JBSetCreateEncryptionPanel$JPopupPanel.this);
			}
		});

		try
		{
			// Waits without a timeout. A caller on the event thread would stop the queued
			// openPopup from running.
			synchronized (this)
			{
				wait();
			}
		}
		catch (InterruptedException e)
		{
			// Ignore.
		}
	}
}
