/*
 * Builds a settings list item for a mobile backup device. The constructor stores the display
 * panel's preferred height in the inherited state field and shows the device path as a colored
 * link beside the mobile icon. It then makes the edit and browse buttons visible.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.DeviceItem;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;

public abstract class JMobileBackupSettingListItem extends JMobileFeatureSettingListItem implements RestorePanel {

	public JMobileBackupSettingListItem(MobileBackupDevice backupDevice) {
		super(backupDevice);

		state = jDisplayPanel.getPreferredSize().height;

		applyDevice(backupDevice);

		editButton.setVisible(true);
		browseButton.setVisible(true);
	}

	protected void applyDevice(MobileBackupDevice backupDevice) {

		setIcon(DeviceItem.MOBILE_DEVICE_ICON);

		pathLink.setLinkText(backupDevice.getPath());

		pathLink.setForeground(LINK_COLOR);
	}
}
