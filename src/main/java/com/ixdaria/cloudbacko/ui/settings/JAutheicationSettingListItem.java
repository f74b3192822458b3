package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.DeviceIcons;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.obx.core.message.Messages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

/**
 * List item for one authentication device; subclasses supply the edit, remove and clear-local-data
 * actions.
 */
public abstract class JAutheicationSettingListItem extends JMobileFeatureSettingListItem implements RestorePanel
{
	/** Height of the display panel as the superclass built it, before the link text is set. */
	protected int itemHeight;

	public JAutheicationSettingListItem(MobileAuthenticationDevice device)
	{
		super(device);
		// Height is captured right after the superclass builds the display panel and before the
		// link text is set.
		itemHeight = jDisplayPanel.getPreferredSize().height;
		updateDeviceDisplay(device);
	}

	protected void updateDeviceDisplay(MobileAuthenticationDevice device)
	{
		boolean totp = device.isTotp();
		setItemIcon(totp ? DeviceIcons.TOTP_DEVICE_ICON : DeviceIcons.MOBILE_DEVICE_ICON); // setDeviceIcon: the built item icon setter

		// only non-TOTP devices get the repair link
		pathLink.setText2(!totp ? Messages.getMessage("MOBILE_FEATURE_REPAIR_WITH_AUTHENTICATOR_LINK") : "");
		pathLink.setForeground(!totp ? LINK_COLOR : textColor);
	}
}
