package com.ixdaria.afc.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Stops a JAnimatedProgressBar's animation when the window it belongs to closes. */
class ProgressBarWindowListener extends WindowAdapter
{
	private final JAnimatedProgressBar bar;

	ProgressBarWindowListener(JAnimatedProgressBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		bar.setAnimating(false);
	}

	@Override
	public void windowClosed(WindowEvent e)
	{
		bar.setAnimating(false);
	}
}
