/*
 * Stand-in for the client's advertisement banner panel (cloudbacko.ad.JAdPanel, 008): the ad
 * service it loads banners from (AdSource/AdInfo/Loader, banners.xml downloads) is not rebuilt,
 * so this panel shows no ad. It keeps the size the main panels give it and the rotation calls
 * they make, which have no banner to rotate.
 */
package com.ixdaria.cloudbacko.ad;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;

public class JAdPanel extends JPanel
{
	protected Container container;
	protected int w;
	protected int h;

	public JAdPanel(Container c, int w, int h)
	{
		this.container = c;
		this.w = w;
		this.h = h;
		setOpaque(false);
		setPreferredSize(new Dimension(w, h));
	}

	/** No banner is shown, so there is no rotation to stop. */
	public void stopRotation()
	{
	}

	/** No banner is shown, so there is no rotation to start. */
	public void startRotation()
	{
	}
}
