/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * What the sign-in service tells the GUI about the product's mobile app: its name, its
 * authenticator type, its icon, the device name a new pairing gets and how the download link
 * is shown. The service is not part of this build, so nothing hands out an instance:
 * ThemeColors.getMobileAppInfo() refuses with "not available" and its callers show no
 * pairing screen.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.obs.IConstant;

import javax.swing.ImageIcon;

public class MobileAppInfo
{
	/** How the service shows the app's download link: embedded as a QR code in the panel or not. */
	public static class DownloadLinkInfo
	{
		private final boolean downloadLinkEmbedded;

		public DownloadLinkInfo(boolean downloadLinkEmbedded)
		{
			this.downloadLinkEmbedded = downloadLinkEmbedded;
		}

		public boolean isDownloadLinkEmbedded()
		{
			return downloadLinkEmbedded;
		}
	}

	private final String name;
	private final String appName;
	private final String deviceName;
	private final IConstant.AuthenticatorType authenticatorType;
	private final ImageIcon icon;
	private final DownloadLinkInfo downloadLinkInfo;

	public MobileAppInfo(String name, String appName, String deviceName, IConstant.AuthenticatorType authenticatorType,
		ImageIcon icon, DownloadLinkInfo downloadLinkInfo)
	{
		this.name = name;
		this.appName = appName;
		this.deviceName = deviceName;
		this.authenticatorType = authenticatorType;
		this.icon = icon;
		this.downloadLinkInfo = downloadLinkInfo;
	}

	/** The product name shown in the "new feature" reminder. */
	public String getName()
	{
		return name;
	}

	/** The app's name in the store, shown beside its icon. */
	public String getAppName()
	{
		return appName;
	}

	/** The name a newly paired device is recorded under. */
	public String getDeviceName()
	{
		return deviceName;
	}

	public IConstant.AuthenticatorType getAuthenticatorType()
	{
		return authenticatorType;
	}

	/** The app icon; null when the app has none. */
	public ImageIcon getIcon()
	{
		return icon;
	}

	public DownloadLinkInfo getDownloadLinkInfo()
	{
		return downloadLinkInfo;
	}
}
