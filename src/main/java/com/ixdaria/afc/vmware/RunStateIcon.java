/*
 * Image icon loaded from a URL that also carries running and suspended variants, stored as passed
 * and returned by its getters, so either may be null.
 */
package com.ixdaria.afc.vmware;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class RunStateIcon extends ImageIcon
{
	protected Icon runningIcon;
	protected Icon suspendedIcon;

	public RunStateIcon(URL url, Icon runningStateIcon, Icon suspendedStateIcon)
	{
		super(url);

		this.runningIcon = runningStateIcon;
		this.suspendedIcon = suspendedStateIcon;
	}

	/** The running (powered-on) variant. */
	public Icon getActiveIcon()
	{
		return runningIcon;
	}

	public Icon getSuspendedIcon()
	{
		return suspendedIcon;
	}
}
