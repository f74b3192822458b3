/*
 * Worker thread that sets up the download-and-register step. It relabels the skip link and the OK
 * button, then builds a download-and-register panel whose error, message and submit callbacks are
 * routed to the popup. It installs that panel as content and runs it with
 * MobileFeatureUtil.runTask behind a wait mask.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.MobileFeatureUtil;
import com.ixdaria.obx.core.CoreMessages;

class JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure extends Thread
{
	final JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel;
	
	JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure(JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel panel)
	{
		popupPanel = panel;
	}
	
	@Override
	public void run()
	{
		popupPanel.jDeleteItemTextLink.setLinkText(CoreMessages.Messages.getMessage("MOBILE_FEATURE_SKIP_BY", CoreMessages.Messages.getMessage("MOBILE_FEATURE_DEVICE_PAIRING")));
		
		popupPanel.setOKButtonText(Messages.messages.getMessage("NEXT"));
		
		// An anonymous subclass, so errors and messages appear in the popup rather than in the
		// panel itself.
		final JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel$JMobileFeatureReminderDownloadNRegisterPanel jMobileFeatureDownloadNRegisterPanel = new JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel$JMobileFeatureReminderDownloadNRegisterPanel( //
					popupPanel, popupPanel.mainController, popupPanel.reminderPanel.runtimeStatus, popupPanel.reminderPanel.featureGroup, popupPanel.reminderPanel.appInfo, popupPanel.reminderPanel.sectionColor)
		{
			@Override
			protected void onError(Throwable e)
			{
				// On error the mask is hidden, the message is shown with close enabled, and the
				// popup is reset.
				JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure.this.popupPanel.reminderPanel.runningPanel.hideMask();
				JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure.this.popupPanel.showMessage(0, e.getMessage(), true);
				JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure.this.popupPanel.resetPanel();
			}
			
			@Override
			protected void showMessage(int messageType, String message, boolean enableCloseButton)
			{
				JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure.this.popupPanel.showMessage(messageType, message, enableCloseButton);
			}
			
			@Override
			protected void submit()
			{
				JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure.this.popupPanel.submit();
			}
		};
		// The content panel is taken from reminderPanel.currentPanel after setCurrentPanel.
		popupPanel.setCurrentPanel(jMobileFeatureDownloadNRegisterPanel);
		popupPanel.setContentPanel(popupPanel.reminderPanel.currentPanel);
		// The skip link is shown only when TOTP is not enabled.
		popupPanel.jDeleteItemTextLink.setVisible(!popupPanel.reminderPanel.totpEnabled);
		popupPanel.reminderPanel.runningPanel.showMask(Messages.messages.getMessage("PLEASE_WAIT_MSG"));
		
		// The finally block hides the mask even when runTask throws; onError hides it too.
		try
		{
			MobileFeatureUtil.runTask(jMobileFeatureDownloadNRegisterPanel);
		}
		finally
		{
			popupPanel.reminderPanel.runningPanel.hideMask();
		}
	}
}
