/*
 * Stand-in for the OBC advertisement panel (obc.ad.JAdPanel, 007), which read banners from a local
 * ad source before the parent's: the ad service is not rebuilt, so like the cloudbacko.ad.JAdPanel
 * stand-in it shows no ad.
 */
package com.ixdaria.obc.ad;

import java.awt.Container;

public class JAdPanel extends com.ixdaria.cloudbacko.ad.JAdPanel
{
	public JAdPanel(Container pHome, int pAdDisplayInterval, int panelHeight)
	{
		super(pHome, pAdDisplayInterval, panelHeight);
	}
}
