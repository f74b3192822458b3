/*
 * Worker thread for skipping mobile feature setup. It asks for confirmation, offering "do not show
 * again" only when authentication is enabled, and on yes it clears both features and submits the
 * popup.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.obx.core.CoreMessages;

class JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure4 extends Thread
{
	final JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel;
	
	JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure4(JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel)
	{
		this.popupPanel = popupPanel;
	}
	
	@Override
	public void run()
	{
		JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel jMobileFeatureConfirmPanel = new JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel(popupPanel.mainController, popupPanel.reminderPanel, popupPanel.reminderPanel.authenticationEnabled);
		jMobileFeatureConfirmPanel.setSectionColor(popupPanel.reminderPanel.sectionColor);
		String message = CoreMessages.Messages.getMessage("MOBILE_FEATURE_MOBILE");
		jMobileFeatureConfirmPanel.showMessage(3, CoreMessages.Messages.getMessage("MOBILE_FEATURE_SKIP_SETUP_CONFIRM", message) + "\n" + CoreMessages.Messages.getMessage("MOBILE_FEATURE_SKIP_SETUP_ALTERNATE", LoginHelper.getUserName(popupPanel.reminderPanel.projectInfo), message), true);
		// A no answer leaves the wizard unchanged.
		if (jMobileFeatureConfirmPanel.isYes())
		{
			// The reminder is disabled only if authentication is enabled and the box is ticked.
			if ((popupPanel.reminderPanel.authenticationEnabled) && (jMobileFeatureConfirmPanel.init()))
			{
				popupPanel.disableMobileReminder();
			}
			
			// Both features are set to null before submit, so submit sees no feature to set up.
			popupPanel.reminderPanel.featureGroup.setBackupFeature(null);
			popupPanel.reminderPanel.featureGroup.setAuthFeature(null);
			popupPanel.submit();
		}
	}
}
