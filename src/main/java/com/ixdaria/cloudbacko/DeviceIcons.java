// Written for this build (in no file) from its caller, JAutheicationSettingListItem: the icons of
// the paired two-step verification devices on the authentication settings page.
package com.ixdaria.cloudbacko;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class DeviceIcons
{
	/**
	 * The mobile authenticator image the mobile feature screens show for two-step verification
	 * (JMobileFeatureRegistrationDonePanel.MOBILE_AUTHENTICATION_ITEM_ICON).
	 */
	private static final String MOBILE_AUTHENTICATION_IMAGE = "/images/mobile_mfa_32.png";

	/** A device paired through the mobile app (push approval). */
	public static final Icon MOBILE_DEVICE_ICON = load(MOBILE_AUTHENTICATION_IMAGE);

	/**
	 * A TOTP authenticator device. No other device image is named in any file, so it shows the
	 * same authenticator image.
	 */
	public static final Icon TOTP_DEVICE_ICON = load(MOBILE_AUTHENTICATION_IMAGE);

	private DeviceIcons()
	{
	}

	/** The image at the resource path, or an empty icon when the resource is not packaged. */
	private static Icon load(String path)
	{
		URL url = DeviceIcons.class.getResource(path);
		return url != null ? new ImageIcon(url) : new ImageIcon();
	}
}
