/*
 * Removes a device on its own thread. It asks the user to confirm, calls the sign-in service to
 * remove the device, and on success drops it from the stored profile, the panel's profile, the
 * panel's device list and the shown list item. The confirm panel, the service call and the error
 * message all use the panel's parent dialog, section color and runtime status. Any failure,
 * including a refusal reported by the service, is shown as one error message, and the steps after
 * the failing one are skipped.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.RecoveryClient; // CloudInternalWebService: the sign-in service client (as the recover-phone twin removes a device)
import com.ixdaria.cloudbacko.RecoveryResult; // CloudInternalWebServiceResult: its answer (error, status, status message)
import com.ixdaria.cloudbacko.LoginHelper; // ProductInformationFactory.create(pi): the sign-in service address of the project (LoginHelper.getServiceUrl)
import com.ixdaria.backup.cmd.RuntimeStatus; // RuntimeLogger: panel.runtimeStatus is a RuntimeStatus
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel;
import com.ixdaria.cloudbacko.ui.UserProfileProvider; // UserProfileManager.getUserProfile: the built profile provider
import com.ixdaria.obx.core.message.Messages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.util.List;

import javax.swing.JOptionPane;

class JAuthenticationSettingPanelClosure2 extends Thread
{
	final JAuthenticationSettingPanel panel;

	final MobileAuthenticationDevice device;

	final JAutheicationSettingListItem listItem;

	JAuthenticationSettingPanelClosure2(JAuthenticationSettingPanel panel, MobileAuthenticationDevice device, JAutheicationSettingListItem listItem)
	{
		this.panel = panel;
		this.device = device;
		this.listItem = listItem;
	}

	@Override
	public void run()
	{
		JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel confirmPanel = new JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel(panel.parentDialog, panel);
		confirmPanel.setSectionColor(panel.sectionColor);
		confirmPanel.showMessage(JOptionPane.QUESTION_MESSAGE,
								 Messages.getMessage("MOBILE_FEATURE_DELETE_DEVICE_CONFIRM_MSG",
													 Messages.getMessage("MOBILE_FEATURE_MOBILE_DEVICE"),
													 Messages.getMessage("TITLE_MULTI_FACTOR_AUTH")),
								 true);
		// A declined confirmation returns with nothing changed.
		if (!confirmPanel.isYes())
		{
			return;
		}

		// The device may have left the panel's list while the dialog was open; in that case no
		// service call is made.
		if (!panel.devices.contains(device))
		{
			return;
		}

		try
		{
			RuntimeStatus runtimeLogger = panel.runtimeStatus;
			RecoveryClient clRes = new RecoveryClient(runtimeLogger)
			{
			};
			// The service is reached at the URL derived from the panel's project info, and the
			// device is named by its user, device and customer IDs.
			RecoveryResult cloudFreeInternalWSResult = clRes.removeDevice(LoginHelper.getServiceUrl(panel.projectInfo), device.getUserID(), device.getDeviceID(), device.getCustomerId());
			String errorMessage = null;
			// A result error takes precedence over the status, and a null error message becomes
			// "Unknown error". Only status 1 or 4 passes: status 4 leaves errorMessage null and
			// removal goes on, while status 2 with no status message throws "Unknown status".
			if (cloudFreeInternalWSResult.getError() != null)
			{
				errorMessage = cloudFreeInternalWSResult.getError().getMessage();
				if (errorMessage == null)
				{
					errorMessage = "Unknown error";
				}
			}
			// any status other than 1 or 4 is reported as a failure
			else if (cloudFreeInternalWSResult.getStatus() != 1 && cloudFreeInternalWSResult.getStatus() != 4)
			{
				errorMessage = cloudFreeInternalWSResult.getStatusMessage();
				if (errorMessage == null)
				{
					errorMessage = "Unknown status";
				}
			}

			if (errorMessage != null)
			{
				// Thrown so the catch below reports a service refusal the same way as any other
				// failure.
				throw new Exception(errorMessage);
			}

			MobileAuthenticationSettings mobileAuthenticationSettings = UserProfileProvider.getUserProfile().getMobileAuthenticationSettings();
			List devices = mobileAuthenticationSettings.getDeviceList();
			// Removes only the first entry equal to the device and then stops, so a later
			// duplicate stays in the list.
			for (int i = 0; i < devices.size(); ++i)
			{
				Object aDevice = devices.get(i);
				if (device.equals(aDevice))
				{
					devices.remove(i);
					break;
				}
			}

			// The trimmed list is written back to the settings before the profile is saved.
			mobileAuthenticationSettings.setDeviceList(devices);

			LoginHelper.saveProfile(UserProfileProvider.getUserProfile()); // AuthUrlDialog.update: the profile is saved here (recover-phone twin)

			// The panel's own profile and device list change only after the save returns;
			// access$900 then receives the list item of the removed device.
			panel.userProfile.setMobileAuthenticationSettings(mobileAuthenticationSettings);
			panel.devices.remove(device);
			JAuthenticationSettingPanel.access$900(panel, listItem);
		}
		catch (Throwable t)
		{
			// Shows the throwable's message in the section color; nothing is retried.
			JMainPanel.showColoredMessage(panel.parentDialog, panel.sectionColor, JOptionPane.ERROR_MESSAGE, t.getMessage());
		}

	}

}
