/*
 * List item for one authentication device that routes its actions to the panel: removal goes to
 * verifyDevice, and clearing local data starts a repair on a copy of the device.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.JMobileFeatureRepairDevicePanel$MfaDevice;
import com.ixdaria.obx.cxp.cloud.Mobile;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

class JAuthenticationSettingPanelClosure3 extends JAutheicationSettingListItem
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure3(JAuthenticationSettingPanel panel,
			MobileAuthenticationDevice mobileAuthenticationSetting)
	{
		super(mobileAuthenticationSetting);
		this.panel = panel;
	}

	@Override
	public void onEdit(Mobile mobile, JMobileFeatureSettingListItem listItem)
	{

	}

	@Override
	public void onRemove(Mobile mobile, JMobileFeatureSettingListItem listItem)
	{
		// Both casts throw ClassCastException if the item is handed other types.
		panel.verifyDevice((MobileAuthenticationDevice)mobile, (JAutheicationSettingListItem)listItem);
	}

	@Override
	public void onClearLocalData(Mobile mobile, JMobileFeatureSettingListItem listItem)
	{
		// Any other type is rejected up front, before anything is copied or started.
		if (!(mobile instanceof MobileAuthenticationDevice))
		{
			throw new IllegalArgumentException("mobile is not MobileAuthenticationDevice");
		}
		JMobileFeatureRepairDevicePanel$MfaDevice device = new JMobileFeatureRepairDevicePanel$MfaDevice();
		// The repair thread works on this clone, not on the device the item currently shows.
		mobile.clone(device);

		new JAuthenticationSettingPanelRepairDeviceThread(this, device, listItem).start();
	}
}
