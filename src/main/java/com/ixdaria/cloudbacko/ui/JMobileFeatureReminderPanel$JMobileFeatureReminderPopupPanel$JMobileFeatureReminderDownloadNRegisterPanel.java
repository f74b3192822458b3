/*
 * Download-and-register panel used inside the reminder popup. Before a click reaches the base
 * handler, it may ask the user to confirm switching to a TOTP authenticator, because that switch
 * discards a pending mobile backup pairing. The confirmation is shown over the reminder panel,
 * which stays disabled until the confirmation closes.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.cloudbacko.MobileFeatureUtil;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.Color;
import java.awt.event.MouseEvent;

class JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel$JMobileFeatureReminderDownloadNRegisterPanel extends JMobileFeatureDownloadNRegisterPanel
{
	/**
	 * Gives access to the reminder panel's project info, controller and section colour for the
	 * confirmation.
	 */
	final JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel;
	
	public JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel$JMobileFeatureReminderDownloadNRegisterPanel(JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel parentPopup, MainController mainController, RuntimeStatus runtimeStatus, MobileBackupFlowModel flowModel, MobileAppInfo mobileAppInfo, Color sectionColor)
	{
		super(mainController, runtimeStatus, flowModel, mobileAppInfo, sectionColor);
		
		popupPanel = parentPopup;
	}
	
	@Override
	protected void onClick(final MouseEvent e)
	{
		// Clicks are ignored while totpPairLink is disabled.
		if (!totpPairLink.isEnabled()) // actionButton = the base panel's action link, totpPairLink (onClick)
		{
			return;
		}
		// The check and the base click run on a new thread, so confirmTotpSwitch and the inherited
		// onClick both run off the calling thread.
		new Thread()
		{
			@Override
			public void run()
			{
				// Switching to TOTP while a mobile backup pairing is pending needs confirmation
				boolean isNeedConfirm = /* getFeatureGroup = the panel's getFlowModel (the reminder's featureGroup) */ (MobileFeatureUtil.hasAuthFeature(getFlowModel())) && (getFlowModel().getAuthTask().getDevice().isTotp()) && (MobileFeatureUtil.hasBackupFeature(getFlowModel())) && (!getFlowModel().getBackupTask().isFinished());
				// Confirmation is needed only when all of these hold: an auth feature whose device
				// is TOTP, a backup feature, and an unfinished backup task. If the user declines,
				// the click is dropped.
				if ((isNeedConfirm) && (!confirmTotpSwitch()))
				{
					return;
				}
				
				// The qualified super call reaches the inherited onClick from inside the anonymous
				// thread.
				JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel$JMobileFeatureReminderDownloadNRegisterPanel.super.onClick(e);
			}
		}
				.start();
	}
	
	final boolean confirmTotpSwitch()
	{
		String totpApp = CoreMessages.Messages.getMessage("MOBILE_FEATURE_OTHER_TOTP_AUTHENTICATOR");
		String mb = CoreMessages.Messages.getMessage("MOBILE_FEATURE_MOBILE_BACKUP");
		// The message has three lines: the switch question, the warning that mobile backup will be
		// discarded (naming the user), and the alternate-setup note.
		String message = CoreMessages.Messages.getMessage("MOBILE_FEATURE_SWITCH_TO_TOTP_CONFIRM", new Object[] { totpApp }) + "\n" + CoreMessages.Messages.getMessage("MOBILE_FEATURE_SWITCH_TO_TOTP_DISCARD_MOB_WARNING", new Object[] { totpApp, mb, LoginHelper.getUserName(popupPanel.reminderPanel.projectInfo) }) + "\n" + CoreMessages.Messages.getMessage("MOBILE_FEATURE_SKIP_SETUP_ALTERNATE", new Object[] { LoginHelper.getUserName(popupPanel.reminderPanel.projectInfo), mb });
		JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel jMobileFeatureConfirmPanel = new JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel(popupPanel.mainController, popupPanel.reminderPanel);
		jMobileFeatureConfirmPanel.setSectionColor(popupPanel.reminderPanel.sectionColor);
		jMobileFeatureConfirmPanel.showMessage(3, message, true);
		
		return jMobileFeatureConfirmPanel.isYes();
	}
}
