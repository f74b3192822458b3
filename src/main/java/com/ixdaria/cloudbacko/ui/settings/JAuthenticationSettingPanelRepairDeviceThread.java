/*
 * Thread that shows the device repair dialog for a copy of a device and, once repair completes,
 * puts the repaired copy in place. It disables the owner's panel for the run, re-enables it in
 * finally, and shows any throwable as an error message. On completion it closes the dialog,
 * replaces the matching entries in the panel's device list, points the list item at the copy,
 * stores the list in the panel's profile settings and revalidates the list panel.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ui.JMobileFeatureReminderPanel;
import com.ixdaria.cloudbacko.ui.JMobileFeatureRepairDevicePanel;
import com.ixdaria.cloudbacko.ui.JMobileFeatureRepairDevicePanel$MfaDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import javax.swing.JOptionPane;

class JAuthenticationSettingPanelRepairDeviceThread extends Thread
{
	final JAuthenticationSettingPanelClosure3 owner;

	final JMobileFeatureRepairDevicePanel$MfaDevice device;

	final JMobileFeatureSettingListItem listItem;

	JAuthenticationSettingPanelRepairDeviceThread(JAuthenticationSettingPanelClosure3 owner,
			final JMobileFeatureRepairDevicePanel$MfaDevice device,
			JMobileFeatureSettingListItem listItem)
	{
		this.owner = owner;
		this.device = device;
		this.listItem = listItem;
	}

	@Override
	public void run()
	{
		owner.panel.setEnabled(false);
		JMobileFeatureRepairDevicePanel p = null;
		try
		{
			p = new JMobileFeatureRepairDevicePanel(owner.panel.parentDialog, owner.panel.sectionColor, owner.panel.runtimeStatus, device)
			{
				@Override
				public void onDeviceUpdated(boolean isChangeSecretKey, boolean isSyncTotpDevice)
				{

				}

				@Override
				protected void onRepairCompleted()
				{
					closeDialog();
					JMobileFeatureRepairDevicePanel$MfaDevice repairedDevice = JAuthenticationSettingPanelRepairDeviceThread.this.device;
					// Nothing is written back unless the copy is non-null and reports itself
					// valid.
					if (repairedDevice != null && repairedDevice.isValid())
					{
						String secretKey = repairedDevice.getSecretKey();
						// Entries are matched by secret key through StringUtil.isEqual, and the
						// loop does not stop at the first hit, so every entry sharing the key is
						// replaced; for example, two entries with key K both become the repaired
						// device.
						for (int i = 0; i < owner.panel.devices.size(); ++i)
						{
							MobileAuthenticationDevice aDevice = owner.panel.devices.get(i);
							if (StringUtil.isEqual(secretKey, aDevice.getSecretKey()))
							{
								owner.panel.devices.set(i, repairedDevice);
							}
						}

						JAuthenticationSettingPanelRepairDeviceThread.this.listItem.setMobile(repairedDevice);
						MobileAuthenticationSettings mobileAuthenticationSettings = owner.panel.userProfile.getMobileAuthenticationSettings();
						// The list is stored in the settings only after the replacements, so the
						// settings carry the repaired entries.
						mobileAuthenticationSettings.setDeviceList(owner.panel.devices);
						owner.panel.jListPanel.revalidate();

					}
				}
			};
			p.showDialog();
		}
		catch (Throwable t)
		{
			JMobileFeatureReminderPanel.showFeatureMessage(owner.panel.parentDialog,
					owner.panel.sectionColor,
					JOptionPane.ERROR_MESSAGE,
					t.getMessage(),
					owner.panel);
			// The return still runs the finally block, so the panel is re-enabled.
			return;
		}
		finally
		{
			owner.panel.setEnabled(true);
		}

	}

}
