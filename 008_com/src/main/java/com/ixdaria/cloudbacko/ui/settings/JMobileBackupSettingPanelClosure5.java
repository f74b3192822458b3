/*
 * List row for one mobile backup device that sends edit and remove to the owning settings panel
 * and, for clear local data, opens the device's backup folder. The base item calls
 * onClearLocalData both when its path link is clicked and from its browse button. The casts rely
 * on the panel passing only MobileBackupDevice objects and items of this type; anything else
 * throws ClassCastException.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.JMobileFeatureReminderPanel;
import com.ixdaria.obx.cxp.cloud.Mobile;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;

import java.io.File;

class JMobileBackupSettingPanelClosure5 extends JMobileBackupSettingListItem {
	final JMobileBackupSettingPanel settingPanel;

	JMobileBackupSettingPanelClosure5(JMobileBackupSettingPanel settingPanel, MobileBackupDevice mobile) {
		super(mobile);
		this.settingPanel = settingPanel;
	}

	@Override
	public void onEdit(Mobile mobile, JMobileFeatureSettingListItem item) {
		settingPanel.updateDevicePath((MobileBackupDevice) mobile, (JMobileBackupSettingListItem) item);

	}

	@Override
	public void onRemove(Mobile mobile, JMobileFeatureSettingListItem item) {
		settingPanel.removeDevice((MobileBackupDevice) mobile, (JMobileBackupSettingListItem) item);
	}

	@Override
	public void onClearLocalData(Mobile mobile, JMobileFeatureSettingListItem item) {
		if (mobile instanceof MobileBackupDevice) {
			try {
				// When opening the device path throws, the exception message is shown in a feature
				// message on the panel's frame, in its section colour, with this row passed along.
				com.ixdaria.cloudbacko.ui.AuthUrlDialog.openPath(new File(((MobileBackupDevice) mobile).getPath()));

			} catch (Exception e) {
				JMobileFeatureReminderPanel.showFeatureMessage(settingPanel.frame, settingPanel.sectionColor, 0, e.getMessage(), this);
			}
		}
	}
}
