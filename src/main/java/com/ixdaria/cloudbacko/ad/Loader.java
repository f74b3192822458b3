package com.ixdaria.cloudbacko.ad;

import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * The rotation thread of a JAdPanel: loads the panel's ads once (loadAds), then shows one gif ad
 * after the other in the panel's image label, setting the link a click opens (aClick). A panel
 * without a gif ad shows nothing. stopRotation holds the current ad until startRotation.
 */
class Loader extends Thread
{
	/** How long one ad stays before the next one is shown. */
	static final long ROTATION_INTERVAL_MS = 15000L;

	private final JAdPanel panel;
	private boolean rotating = true;

	Loader(JAdPanel panel)
	{
		super("AdLoader");
		this.panel = panel;
		setDaemon(true);
	}

	public synchronized void stopRotation()
	{
		rotating = false;
	}

	public synchronized void startRotation()
	{
		rotating = true;
		notifyAll();
	}

	private synchronized void waitForRotation() throws InterruptedException
	{
		while (!rotating)
		{
			wait();
		}
	}

	@Override
	public void run()
	{
		ArrayList<AdInfo> ads = panel.loadAds();
		if (!panel.hasGifAd(ads))
		{
			return;
		}
		try
		{
			int i = 0;
			while (true)
			{
				waitForRotation();
				AdInfo ai = ads.get(i);
				i = (i + 1) % ads.size();
				File f = null;
				try
				{
					f = panel.getAdImageFile(ai.getSource(), ai);
				}
				catch (Exception e)
				{
					if (JAdPanel.DEBUG)
					{
						e.printStackTrace();
					}
				}
				if (f != null)
				{
					show(f, ai.getLink());
				}
				Thread.sleep(ROTATION_INTERVAL_MS);
			}
		}
		catch (InterruptedException e)
		{
			// the panel is gone: the rotation ends
		}
	}

	private void show(final File f, final String link)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				panel.jGifImageAdLabel.setIcon(new ImageIcon(f.getPath()));
				panel.jGifImageAdLabel.setVisible(true);
				panel.aClick = link == null ? "" : link;
			}
		});
	}
}
