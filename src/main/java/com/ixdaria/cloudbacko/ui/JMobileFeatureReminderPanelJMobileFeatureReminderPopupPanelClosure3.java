/*
 * Worker thread that moves the reminder wizard forward one step when OK is pressed, then shows the
 * panel for the new step. Any error, including a wrong current panel, is shown as a message over
 * the reminder panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileFeatureUtil;

class JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure3 extends Thread
{
	final JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel;
	
	JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure3(JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel)
	{
		this.popupPanel = popupPanel;
	}
	
	@Override
	public void run()
	{
		try
		{
			// Advance the reminder wizard by one step
			if (popupPanel.reminderPanel.step == popupPanel.reminderPanel.stepDownload)
			{
				// With no backup or auth feature left there is nothing to register, so access$1000
				// is called and the step does not change.
				if ((!MobileFeatureUtil.hasBackupFeature(popupPanel.reminderPanel.featureGroup)) && (!MobileFeatureUtil.hasAuthFeature(popupPanel.reminderPanel.featureGroup)))
				{
					JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel.access$1000(popupPanel);
					return;
				}
				popupPanel.reminderPanel.step = popupPanel.reminderPanel.stepRegister;
			}
			else if (popupPanel.reminderPanel.step == popupPanel.reminderPanel.stepRegister)
			{
				if (!(popupPanel.reminderPanel.currentPanel instanceof JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel$JMobileFeatureReminderDownloadNRegisterPanel))
				{
					throw new RuntimeException("[JMobileFeatureReminderPopupPanel.doOK] JMobileFeatureReminderMainPanel is required.");
				}
				
				((JMobileFeatureDownloadNRegisterPanel) popupPanel.reminderPanel.currentPanel).startRegistration();
				
				// The step moves to complete only after startRegistration returns; if it throws,
				// the step stays at register.
				popupPanel.reminderPanel.step = popupPanel.reminderPanel.stepComplete;
			}
			else if (popupPanel.reminderPanel.step == popupPanel.reminderPanel.stepComplete)
			{
				if (!(popupPanel.reminderPanel.currentPanel instanceof JMobileFeatureRegistrationDonePanel))
				{
					throw new RuntimeException("[JMobileFeatureReminderPopupPanel.doOK] JMobileFeatureRegistrationDonePanel is required.");
				}
				
				// Finish when TOTP is off, there is no auth feature, or the auth task is finished.
				// For example, TOTP on with an unfinished auth task falls through and goes back to
				// register.
				if ((!popupPanel.reminderPanel.totpEnabled) || (!MobileFeatureUtil.hasAuthFeature(popupPanel.reminderPanel.featureGroup)) || (popupPanel.reminderPanel.featureGroup.getAuthTask().isFinished()))
				{
					try
					{
						if (popupPanel.reminderPanel.totpEnabled)
						{
							LoginHelper.updateLastAccessTime(AppContext.getProjectInfo(), popupPanel.reminderPanel.featureGroup.getAuthTask().getDevice());
						}
					}
					catch (Throwable t)
					{
						// A failed last-access update is printed only in debug mode, so
						// access$1300 still runs.
						if (popupPanel.reminderPanel.runtimeStatus.isDebug())
						{
							System.out.println("[JMobileFeatureReminderPopupPanel.doOK] Failed to update last access time. (Reason: " + t.getMessage() + ")");
						}
					}
					
					JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel.access$1300(popupPanel);
					
					return;
				}
				
				// Authentication not finished yet: go back to registration
				popupPanel.reminderPanel.step = popupPanel.reminderPanel.stepRegister;
				// The backup feature is dropped, so the repeated register step has no backup
				// feature.
				popupPanel.reminderPanel.featureGroup.setBackupFeature(null);
			}
			popupPanel.showCurrentPanel();
		}
		catch (Throwable e)
		{
			String msg = e.getMessage();
			// A null or empty message becomes "Unknown error".
			if ((msg == null) || ("".equals(msg)))
			{
				msg = "Unknown error";
			}
			
			JMobileFeatureReminderPanel.showFeatureMessage(popupPanel.mainController, popupPanel.reminderPanel.sectionColor, 0, msg, popupPanel.reminderPanel);
		}
	}
}
