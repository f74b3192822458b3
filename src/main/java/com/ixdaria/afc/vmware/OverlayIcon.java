/*
 * Image icon loaded from a URL that can carry a second icon in overlayIcon, null unless given.
 */
package com.ixdaria.afc.vmware;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OverlayIcon extends ImageIcon
{
	protected Icon overlayIcon = null;

	public OverlayIcon(URL url)
	{
		super(url);
	}

	public OverlayIcon(URL url, Icon overlay)
	{
		this(url);
		this.overlayIcon = overlay;
	}
}
