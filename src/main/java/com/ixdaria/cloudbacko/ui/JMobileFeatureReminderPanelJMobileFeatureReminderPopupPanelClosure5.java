/*
 * Worker thread for skipping device pairing. After a yes on the confirmation, it may disable the
 * reminder, aborts any unfinished backup or auth task with a USER_INTERRUPTED error, and jumps the
 * wizard to the complete step. Unlike skipping setup, the features stay in the model.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileFeatureTask;
import com.ixdaria.cloudbacko.MobileFeatureUtil;
import com.ixdaria.obx.core.CoreMessages;

class JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure5 extends Thread
{
	final JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel;
	
	JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure5(JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel parentPopup)
	{
		popupPanel = parentPopup;
	}
	
	@Override
	public void run()
	{
		JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel jMobileFeatureConfirmPanel = new JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel(popupPanel.mainController, popupPanel.reminderPanel, popupPanel.reminderPanel.authenticationEnabled);
		jMobileFeatureConfirmPanel.setSectionColor(popupPanel.reminderPanel.sectionColor);
		String message = CoreMessages.Messages.getMessage("MOBILE_FEATURE_MOBILE");
		// The mobile label is lowercased where it sits inside a sentence.
		jMobileFeatureConfirmPanel.showMessage(3, CoreMessages.Messages.getMessage("MOBILE_FEATURE_SKIP_PAIRING_CONFIRM", new Object[] { CoreMessages.Messages.getMessage("MOBILE_FEATURE_DEVICE_PAIRING") }) + "\n" + CoreMessages.Messages.getMessage("MOBILE_FEATURE_SKIP_PAIRING", new Object[] { message.toLowerCase() }) + "\n" + CoreMessages.Messages.getMessage("MOBILE_FEATURE_SKIP_SETUP_ALTERNATE", LoginHelper.getUserName(popupPanel.reminderPanel.projectInfo), message.toLowerCase()), true);
		if (jMobileFeatureConfirmPanel.isYes())
		{
			// As with skipping setup, the reminder is disabled only when authentication is enabled
			// and the box is ticked.
			if ((popupPanel.reminderPanel.authenticationEnabled) && (jMobileFeatureConfirmPanel.init()))
			{
				popupPanel.disableMobileReminder();
			}
			
			// Abort any pairing task that is still running
			if ((MobileFeatureUtil.hasBackupFeature(popupPanel.reminderPanel.featureGroup)) && (!popupPanel.reminderPanel.featureGroup.getBackupTask().isFinished()))
				((MobileFeatureTask) popupPanel.reminderPanel.featureGroup.getBackupTask()).abort(new Exception(CoreMessages.Messages.getMessage("USER_INTERRUPTED")));
			// Each task is aborted only if its feature exists and the task is not finished; the
			// cast assumes the task is a MobileFeatureTask.
			if ((MobileFeatureUtil.hasAuthFeature(popupPanel.reminderPanel.featureGroup)) && (!popupPanel.reminderPanel.featureGroup.getAuthTask().isFinished()))
			{
				((MobileFeatureTask) popupPanel.reminderPanel.featureGroup.getAuthTask()).abort(new Exception(CoreMessages.Messages.getMessage("USER_INTERRUPTED")));
			}
			// The register step is skipped; showCurrentPanel then shows the panel for the complete
			// step.
			popupPanel.reminderPanel.step = popupPanel.reminderPanel.stepComplete;
			popupPanel.showCurrentPanel();
		}
	}
}
