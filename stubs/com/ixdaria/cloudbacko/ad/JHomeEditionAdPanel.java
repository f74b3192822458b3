/*
 * Stand-in for the home edition's advertisement panel (cloudbacko.ad.JHomeEditionAdPanel, 008),
 * which read its banners from the home edition ad source: the ad service is not rebuilt, so like
 * the JAdPanel stand-in it shows no ad.
 */
package com.ixdaria.cloudbacko.ad;

import java.awt.Container;

public class JHomeEditionAdPanel extends JAdPanel
{
	public JHomeEditionAdPanel(Container c, int w, int h)
	{
		super(c, w, h);
	}
}
