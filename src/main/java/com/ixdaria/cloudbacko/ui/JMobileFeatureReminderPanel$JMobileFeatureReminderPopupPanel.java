/*
 * A popup wizard for the mobile feature reminder that keeps all its state in the shared
 * JMobileFeatureReminderPanel (step, currentPanel, feature flags and app info). showCurrentPanel
 * first disables the buttons, then dispatches on step: 0 shows the ad panel, 1 starts a closure
 * thread and may save the reminder settings, 2 shows the registration-done panel. open blocks its
 * caller in wait() until closePanel calls notify. setCurrentPanel stops refreshing of the outgoing
 * panel before swapping it. The button handlers run their work in separate closure threads, which
 * reach the inherited submit through the static accessors.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.Refreshable;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileFeatureUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.obx.core.CoreMessages;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel extends JSectionPopupBasePanel
{
	/**
	 * Shared wizard state: this popup reads the flags and both reads and writes step and
	 * currentPanel.
	 */
	final JMobileFeatureReminderPanel reminderPanel;

	public JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel(JMobileFeatureReminderPanel reminderPanel, MainController controller)
	{
		super(controller);
		this.reminderPanel = reminderPanel;
		buildUi();
		setContentPanel(reminderPanel);
	}

	private void buildUi()
	{
		try
		{
			initSection();
			initOkButton();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initSection()
	{
		setSectionColor(reminderPanel.sectionColor);
		hideButtons();
	}

	/**
	 * Hides every button but re-enables them, so a step that later makes a button visible gets it
	 * enabled; buildNavigationPanel does the opposite and only disables them.
	 */
	protected void hideButtons()
	{
		jOKButton.setVisible(false);
		jCancelButton.setVisible(false);
		jHelpButton.setVisible(false);
		jDeleteItemTextLink.setVisible(false);
		jDeleteItemTextLink.setEnabled(true);
		jOKButton.setEnabled(true);
		jCancelButton.setEnabled(true);
	}

	protected void buildNavigationPanel()
	{
		jDeleteItemTextLink.setEnabled(false);
		jOKButton.setEnabled(false);
		jCancelButton.setEnabled(false);
	}

	final void initOkButton()
	{
		jOKButton.setButtonText(CoreMessages.Messages.getMessage("MOBILE_FEATURE_SETUP_NOW"));
	}

	private void showAdPanel()
	{
		// The ad panel needs a profile to apply, so a missing one aborts this step with an
		// exception.
		UserProfile userProfile = UserProfileProvider.getUserProfile();
		if (userProfile == null)
		{
			throw new RuntimeException("[JMobileFeatureReminderPanel.showReminderPanel] User profile not found.");
		}

		setCurrentPanel(new JMobileFeatureAdPanel(
			mainController,
			reminderPanel.sectionColor,
			reminderPanel.runtimeStatus,
			MobileFeatureUtil.hasBackupFeature(reminderPanel.featureGroup), // getAdTitle/getAdContent = the ad panel's backupAdVisible/authAdVisible: hasBackupFeature/hasAuthFeature
			MobileFeatureUtil.hasAuthFeature(reminderPanel.featureGroup),
			reminderPanel.appInfo));

		jDeleteItemTextLink.setLinkText(CoreMessages.Messages.getMessage("MOBILE_FEATURE_SKIP_FEATURE_SETUP"));
		jOKButton.setButtonText(CoreMessages.Messages.getMessage("MOBILE_FEATURE_SETUP_NOW"));
		jOKButton.setVisible(true);
		// The skip link is shown only when TOTP is not enabled.
		jDeleteItemTextLink.setVisible(!reminderPanel.totpEnabled);
		setContentPanel(reminderPanel.currentPanel);
		((JMobileFeatureAdPanel) reminderPanel.currentPanel).applyProfile(userProfile);
	}

	private void handleReminder()
	{
		new JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure(this).start();

		// The profile is saved only when at least one feature is enabled, app info exists and the
		// download link is not embedded; the backup reminder is switched off only when backup is
		// enabled, but the profile is saved either way.
		if ((reminderPanel.authenticationEnabled || reminderPanel.backupEnabled || reminderPanel.totpEnabled) && reminderPanel.appInfo != null && !reminderPanel.appInfo.getDownloadLinkInfo().isDownloadLinkEmbedded())
		{
			UserProfile userProfile = UserProfileProvider.getUserProfile();
			try
			{
				if (reminderPanel.backupEnabled)
				{
					userProfile.getMobileBackupSettings().setReminderEnable(false);
				}
				LoginHelper.saveUserProfile(userProfile);
			}
			catch (Throwable t)
			{
				// A save failure is shown as an error message in the popup rather than thrown to
				// the caller.
				JMessagePanel messagePanel = new JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure2(this, mainController);
				messagePanel.setSectionColor(reminderPanel.sectionColor);
				messagePanel.showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage(), false);
			}
		}
	}

	private void showRegistrationDone()
	{
		// The done panel may only follow the download-and-register panel; from any other panel
		// this step throws.
		if (reminderPanel.currentPanel instanceof JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel$JMobileFeatureReminderDownloadNRegisterPanel)
		{
			setCurrentPanel(new JMobileFeatureRegistrationDonePanel(mainController, reminderPanel.sectionColor, reminderPanel.featureGroup, reminderPanel.appInfo));
			jOKButton.setButtonText(Messages.instance.getMessage("OK"));
			jOKButton.setVisible(true);
			setContentPanel(reminderPanel.currentPanel);
		}
		else
		{
			throw new RuntimeException("[JMobileFeatureReminderPopupPanel.showRegDonePanel] JMobileFeatureReminderMainPanel is required.");
		}
	}

	final void showCurrentPanel()
	{
		buildNavigationPanel();

		// A step outside 0 to 2 changes nothing except leaving the buttons disabled by
		// buildNavigationPanel.
		switch (reminderPanel.step)
		{
			case 0:
			{
				showAdPanel();
				break;
			}
			case 1:
			{
				handleReminder();
				break;
			}
			case 2:
			{
				showRegistrationDone();
				break;
			}
		}
	}

	/**
	 * After a failed step the wizard goes back to its first step (the ad / download step), so the
	 * user can start the setup again or skip it.
	 */
	final void resetPanel()
	{
		reminderPanel.step = reminderPanel.stepDownload;
		showCurrentPanel();
	}

	@Override
	public void open()
	{
		super.open();
		// Wait until the popup is closed
		try
		{
			// The caller stays blocked here until closePanel calls notify; an interrupt ends the
			// wait early and is ignored.
			synchronized (this)
			{
				wait();
			}
		}
		catch (InterruptedException e1)
		{
			// do nothing
		}
	}

	@Override
	public void submit()
	{
		new JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure3(this).start();
	}

	@Override
	public void cancel()
	{
		// The pairing monitor is stopped before closing so it does not keep running behind a
		// closed popup.
		if (reminderPanel.currentPanel instanceof JMobileFeatureDownloadNRegisterPanel)
		{
			((JMobileFeatureDownloadNRegisterPanel) reminderPanel.currentPanel).getPairingMonitor().stop(); // getRegistrationMonitor = the panel's getPairingMonitor
		}
		super.cancel();
	}

	@Override
	protected synchronized void closePanel()
	{
		// Passing null stops refreshing of the current panel and skips hideButtons.
		setCurrentPanel(null);
		// Wake up the thread waiting in open()
		try
		{
			// notify sits in finally so the thread waiting in open is woken even if closing
			// throws; the method is synchronized because notify needs this object's monitor.
			super.closePanel();
		}
		finally
		{
			notify();
		}
	}

	@Override
	protected void addListeners()
	{
		// Step 0 and step 1 each start a closure thread, and step 1 also requires the
		// download-and-register panel; other steps add nothing.
		if (reminderPanel.step == 0)
		{
			new JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure4(this).start();
		}
		else if (reminderPanel.step == 1)
		{
			if (reminderPanel.currentPanel instanceof JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel$JMobileFeatureReminderDownloadNRegisterPanel)
			{
				new JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure5(this).start();
			}
			else
			{
				throw new RuntimeException("[JMobileFeatureReminderPopupPanel.doDeleteItem] JMobileFeatureReminderDownloadNRegisterPanel"
					+ "is required.");
			}
		}
	}

	final void disableMobileReminder()
	{
		// With no profile the call does nothing; this switches off the authentication reminder,
		// whereas handleReminder switches off the backup one.
		UserProfile userProfile = UserProfileProvider.getUserProfile();
		if (userProfile != null)
		{
			try
			{
				userProfile.getMobileAuthenticationSettings().setReminderEnable(false);
				LoginHelper.saveUserProfile(userProfile);
			}
			catch (Throwable t)
			{
				JMessagePanel messagePanel = new JMessagePanel(mainController);
				messagePanel.setSectionColor(reminderPanel.sectionColor);
				messagePanel.showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage(), false);
			}
		}
	}

	final void setCurrentPanel(JPanel currentPanel)
	{
		// The outgoing panel's refresh is stopped before the field is overwritten, since it can no
		// longer be reached afterwards.
		if (reminderPanel.currentPanel instanceof Refreshable)
		{
			((Refreshable) reminderPanel.currentPanel).stopRefresh();
		}

		if (currentPanel != null)
		{
			hideButtons();
		}
		reminderPanel.currentPanel = currentPanel;
	}

	/**
	 * Static accessors let the closure classes run the inherited submit; both do the same thing.
	 */
	static void access$1000(JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel panel)
	{
		panel.superSubmit();
	}

	static void access$1300(JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel panel)
	{
		panel.superSubmit();
	}

	// Lets the closures run the inherited submit action
	private void superSubmit()
	{
		// Calling super.submit skips this class's submit override, which would only start another
		// closure thread.
		super.submit();
	}
}
