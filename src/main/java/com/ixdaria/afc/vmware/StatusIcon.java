/*
 * Image icon loaded from a URL that also carries not-responding and disconnected variants, stored
 * as passed and returned unchanged by its two getters.
 */
package com.ixdaria.afc.vmware;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StatusIcon extends ImageIcon
{
	protected Icon notRespondingIcon;
	protected Icon disconnectedIcon;

	public StatusIcon(URL url, Icon notResponding, Icon disconnected)
	{
		super(url);

		this.notRespondingIcon = notResponding;
		this.disconnectedIcon = disconnected;
	}

	public Icon getNotRespondingIcon()
	{
		return notRespondingIcon;
	}

	public Icon getDisconnectedIcon()
	{
		return disconnectedIcon;
	}
}
