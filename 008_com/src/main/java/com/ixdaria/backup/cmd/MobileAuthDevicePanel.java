package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

/**
 * This class is common for the MobileAuthentication panel that is used in mobile authentication device item
 * 
 */
public abstract class MobileAuthDevicePanel extends MobileAuthPanel implements BackupSetAware
{
	public MobileAuthDevicePanel(MobileAuthenticationDevice pMobileAuthDevice)
	{
		super(pMobileAuthDevice);

		// Records the text label height right after the parent is built and before updateView
		// changes the link text.
		super.textHeight = this.textLabel.getPreferredSize().height; // keep the preferred height of the text

		this.updateView(pMobileAuthDevice);
	}

	protected void updateView(MobileAuthenticationDevice mobileAuthDevice)
	{
		boolean isTotp = mobileAuthDevice.isTotp();
		// A TOTP device shows the password icon and an empty link; any other device shows the
		// notification icon and a repair link.
		this.setIcon(isTotp ? CloudBacko.passwordIcon : CloudBacko.notificationIcon);
		this.infoLink.setLinkText(!isTotp ? ObxResources.resources.getMessage("MOBILE_FEATURE_REPAIR_WITH_AUTHENTICATOR_LINK") : "");
		// The colours follow the text: the visible repair link gets the URL colour
		// and the empty link gets the disabled colour.
		this.infoLink.setForeground(isTotp ? textInfoDisabledColor : textUrlEnabledColor);
	}
}
