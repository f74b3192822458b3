// Written for this build (in no file): the Office 365 root icons as CloudSourceExplorer.getExchangeOnlineRootIcon asks
// for them (Office365Icon.EXCHANGE_ONLINE.getImage()); only the members its caller uses.
package com.ixdaria.afc.cloud.office365;

import java.awt.image.BufferedImage;

import com.ixdaria.cbs.CachedIcon;

/**
 * The icon of an Office 365 source's root node. Exchange Online has no root image of its own among the
 * built icons, so its root takes the default Office 365 node icon (Office365Icons.defaultNodeIcon).
 */
public enum Office365Icon
{
	EXCHANGE_ONLINE(Office365Icons.defaultNodeIcon);

	private final CachedIcon icon;

	private Office365Icon(CachedIcon icon)
	{
		this.icon = icon;
	}

	/** The icon as an image; null when its resource could not be read (CachedIcon.renderImage). */
	public BufferedImage getImage()
	{
		return icon.renderImage();
	}
}
